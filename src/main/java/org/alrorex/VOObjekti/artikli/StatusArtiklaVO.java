package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Mutable OpenSwing ValueObject pairing an Integer statusId with a String opis. Both are null
 * until set, and the setters store values unchanged.
 */
public class StatusArtiklaVO implements ValueObject {

    private Integer statusId;
    private String opis;

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }
}
