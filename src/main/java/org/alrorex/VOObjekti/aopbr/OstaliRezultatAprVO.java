/*
 * Holds the same six properties as OstaliRezultatAprGridVO, four Integers and two Strings, in a
 * different field order that does not affect the bean properties. Every method reads or writes
 * exactly one field, so no value is derived and none is checked.
 */
package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObject;

public class OstaliRezultatAprVO implements ValueObject {

    private Integer aopId;
    private String gruparacuna;
    private String pozicija;
    private Integer redosled;
    /**
     * Boxed key, null until set. There is no equals override, so matching beans by key requires
     * comparing this value explicitly.
     */
    private Integer ostaliRezultatAprId;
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

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public Integer getOstaliRezultatAprId() {
        return ostaliRezultatAprId;
    }

    public void setOstaliRezultatAprId(Integer ostaliRezultatAprId) {
        this.ostaliRezultatAprId = ostaliRezultatAprId;
    }

    public Integer getPodnaslov() {
        return podnaslov;
    }

    public void setPodnaslov(Integer podnaslov) {
        this.podnaslov = podnaslov;
    }
}
