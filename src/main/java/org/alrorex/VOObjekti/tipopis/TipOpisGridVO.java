/*
 * Holds nazivOpis and tipOpisId as an OpenSwing ValueObject; it is TipOpisVO without the opis
 * field, with the same accessor names for the two fields they share.
 */
package org.alrorex.VOObjekti.tipopis;

import org.openswing.swing.message.receive.java.ValueObject;

public class TipOpisGridVO implements ValueObject {

    private String nazivOpis;
    private Integer tipOpisId;

    public String getNazivOpis() {
        return nazivOpis;
    }

    public void setNazivOpis(String nazivOpis) {
        this.nazivOpis = nazivOpis;
    }

    public Integer getTipOpisId() {
        return tipOpisId;
    }

    public void setTipOpisId(Integer tipOpisId) {
        this.tipOpisId = tipOpisId;
    }
}
