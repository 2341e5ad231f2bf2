/*
 * Holds nazivOpis, opis and tipOpisId as an OpenSwing ValueObject through plain accessors. Its
 * fields are a superset of those in TipOpisGridVO, so values from that type copy across by
 * matching names.
 */
package org.alrorex.VOObjekti.tipopis;

import org.openswing.swing.message.receive.java.ValueObject;

public class TipOpisVO implements ValueObject {

    private String nazivOpis;
    private String opis;
    private Integer tipOpisId;

    public String getNazivOpis() {
        return nazivOpis;
    }

    public void setNazivOpis(String nazivOpis) {
        this.nazivOpis = nazivOpis;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getTipOpisId() {
        return tipOpisId;
    }

    public void setTipOpisId(Integer tipOpisId) {
        this.tipOpisId = tipOpisId;
    }
}
