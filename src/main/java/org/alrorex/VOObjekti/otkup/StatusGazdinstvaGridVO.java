/*
 * Mutable OpenSwing value object holding a String name and two Integer fields, with the same three
 * properties as StatusGazdinstvaVO. The setters do no range checks.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObject;

public class StatusGazdinstvaGridVO implements ValueObject {

    private String nazivStatusaGazdinstva;
    private Integer statusGazdinstvaId;
    /**
     * Integer and nullable: an unset value reads as null, which is distinct from every number,
     * including 0.
     */
    private Integer statusPdvGazdinstva;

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

    public Integer getStatusPdvGazdinstva() {
        return statusPdvGazdinstva;
    }

    public void setStatusPdvGazdinstva(Integer statusPdvGazdinstva) {
        this.statusPdvGazdinstva = statusPdvGazdinstva;
    }
}
