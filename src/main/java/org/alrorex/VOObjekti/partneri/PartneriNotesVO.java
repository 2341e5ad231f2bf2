/*
 * Carries a String opis and an Integer partneriId through plain get/set pairs as an OpenSwing
 * ValueObject; both start null and are stored unchecked.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriNotesVO implements ValueObject {

    private String opis;
    private Integer partneriId;

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }
}
