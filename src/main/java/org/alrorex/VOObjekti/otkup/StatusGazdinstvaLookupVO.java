/*
 * Mutable OpenSwing value object with only the name and id of StatusGazdinstvaVO; it has no
 * statusPdvGazdinstva property, so that value is absent wherever this type is used.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObject;

public class StatusGazdinstvaLookupVO implements ValueObject {

    private String nazivStatusaGazdinstva;
    private Integer statusGazdinstvaId;

    public String getNazivStatusaGazdinstva() {
        return nazivStatusaGazdinstva;
    }

    public void setNazivStatusaGazdinstva(String nazivStatusaGazdinstva) {
        this.nazivStatusaGazdinstva = nazivStatusaGazdinstva;
    }

    public Integer getStatusGazdinstvaId() {
        return statusGazdinstvaId;
    }

    public void setStatusGazdinstvaId(Integer statusGazdinstvaId) {
        this.statusGazdinstvaId = statusGazdinstvaId;
    }
}
