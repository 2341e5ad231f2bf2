/*
 * Holds an id and four other properties, each in a private field behind a getter and setter with
 * no checks. Its properties match TokoviGotovineAprVO by name and by type.
 */
package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObject;

public class TokoviGotovineAprGridVO implements ValueObject {

    private Integer tokoviGotovineAprId;

    public Integer getTokoviGotovineAprId() {
        return tokoviGotovineAprId;
    }

    public void setTokoviGotovineAprId(Integer tokoviGotovineAprId) {
        this.tokoviGotovineAprId = tokoviGotovineAprId;
    }

    /**
     * These fields sit below the id accessors but behave exactly as if declared at the top,
     * because field order in the source has no effect on the bean properties.
     */
    private Integer aopId;
    private String pozicija;
    private Integer redosled;
    private Integer podnaslov;

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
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

    public Integer getPodnaslov() {
        return podnaslov;
    }

    public void setPodnaslov(Integer podnaslov) {
        this.podnaslov = podnaslov;
    }
}
