/*
 * Mirrors StatistickiIzvestajAprGridVO, with the same seven properties and types in a different
 * declaration order. Nothing is derived, validated or shared between instances, so each object
 * holds only the last value passed to each setter.
 */
package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObject;

public class StatistickiIzvestajAprVO implements ValueObject {

    private Integer statistickiIzvestajAprId;
    private Integer aopId;
    private String gruparacuna;
    private String pozicija;
    /**
     * redosled, like the other Integer fields, is null until set, so code that sorts by it must
     * handle null.
     */
    private Integer redosled;
    private Integer grupa;
    private Integer podnaslov;

    /**
     * The getter and setter names define the bean property names. Renaming a pair here without
     * renaming it in StatistickiIzvestajAprGridVO breaks the one-to-one match between the two
     * classes.
     */
    public Integer getStatistickiIzvestajAprId() {
        return statistickiIzvestajAprId;
    }

    public void setStatistickiIzvestajAprId(Integer statistickiIzvestajAprId) {
        this.statistickiIzvestajAprId = statistickiIzvestajAprId;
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

    public String getPozicija() {
        return pozicija;
    }

    public void setPozicija(String pozicija) {
        this.pozicija = pozicija;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public Integer getGrupa() {
        return grupa;
    }

    public void setGrupa(Integer grupa) {
        this.grupa = grupa;
    }

    public Integer getPodnaslov() {
        return podnaslov;
    }

    public void setPodnaslov(Integer podnaslov) {
        this.podnaslov = podnaslov;
    }
}
