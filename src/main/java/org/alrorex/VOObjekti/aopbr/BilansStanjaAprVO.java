/*
 * Holds the same seven properties as BilansStanjaAprGridVO: the Integers aopId, mikro, redosled,
 * bilansStanjaAprId and podnaslov, and the Strings gruparacuna and pozicija. Each is a plain
 * getter/setter pair with no validation, so any combination of values, including all nulls, can be
 * stored.
 */
package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObject;

public class BilansStanjaAprVO implements ValueObject {

    private Integer aopId;
    private String gruparacuna;
    private String pozicija;
    private Integer mikro;
    /**
     * No uniqueness or range rule is enforced here, so two beans can carry the same redosled
     * value.
     */
    private Integer redosled;
    /**
     * Declared after the data fields, but it is reached only through its accessors, so its
     * position in the field list makes no difference to OpenSwing or to callers.
     */
    private Integer bilansStanjaAprId;
    private Integer podnaslov;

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

    public Integer getMikro() {
        return mikro;
    }

    public void setMikro(Integer mikro) {
        this.mikro = mikro;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public Integer getBilansStanjaAprId() {
        return bilansStanjaAprId;
    }

    public void setBilansStanjaAprId(Integer bilansStanjaAprId) {
        this.bilansStanjaAprId = bilansStanjaAprId;
    }

    public Integer getPodnaslov() {
        return podnaslov;
    }

    public void setPodnaslov(Integer podnaslov) {
        this.podnaslov = podnaslov;
    }
}
