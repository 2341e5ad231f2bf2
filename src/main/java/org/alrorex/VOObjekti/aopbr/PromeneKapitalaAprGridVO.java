/*
 * Holds one row of data as eight independent properties, each a private field with a getter and
 * setter that does no validation, computes no value and shares no state, so the calls can happen
 * in any order. Its property names and types match PromeneKapitalaAprVO one for one, so a row can
 * be copied between the two by property name.
 */
package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObject;

public class PromeneKapitalaAprGridVO implements ValueObject {

    /**
     * Every field uses a wrapper type, so each property reads as null until its setter runs.
     * Unboxing a null Integer into an int throws NullPointerException.
     */
    private Integer promeneKapitalaAprId;
    private Integer redniBroj;
    private Integer aopId;
    private String gruparacuna;
    private Integer grupa;
    private Integer redosled;
    private Integer podnaslov;
    private String pozicija;

    public Integer getPromeneKapitalaAprId() {
        return promeneKapitalaAprId;
    }

    public void setPromeneKapitalaAprId(Integer promeneKapitalaAprId) {
        this.promeneKapitalaAprId = promeneKapitalaAprId;
    }

    public Integer getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(Integer redniBroj) {
        this.redniBroj = redniBroj;
    }

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
    }

    public String getGruparacuna() {
        return gruparacuna;
    }

    public void setGruparacuna(String gruparacuna) {
        this.gruparacuna = gruparacuna;
    }

    public Integer getGrupa() {
        return grupa;
    }

    public void setGrupa(Integer grupa) {
        this.grupa = grupa;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public Integer getPodnaslov() {
        return podnaslov;
    }

    public void setPodnaslov(Integer podnaslov) {
        this.podnaslov = podnaslov;
    }

    public String getPozicija() {
        return pozicija;
    }

    public void setPozicija(String pozicija) {
        this.pozicija = pozicija;
    }
}
