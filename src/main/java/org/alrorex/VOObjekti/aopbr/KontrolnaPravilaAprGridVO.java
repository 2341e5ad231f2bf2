/*
 * Holds four properties, the Integers kontrolnaPravilaAprId and redosled and the Strings
 * brojPravila and statusPravila, each with a plain getter/setter pair. It omits kontrolnoPravilo,
 * komentar and napomena, which KontrolnaPravilaAprVO adds.
 */
package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObject;

public class KontrolnaPravilaAprGridVO implements ValueObject {

    private Integer kontrolnaPravilaAprId;
    /**
     * A String, so sorting as text puts "10" before "9" unless a caller compares the values
     * numerically.
     */
    private String brojPravila;
    private String statusPravila;
    private Integer redosled;

    public Integer getKontrolnaPravilaAprId() {
        return kontrolnaPravilaAprId;
    }

    public void setKontrolnaPravilaAprId(Integer kontrolnaPravilaAprId) {
        this.kontrolnaPravilaAprId = kontrolnaPravilaAprId;
    }

    public String getBrojPravila() {
        return brojPravila;
    }

    public void setBrojPravila(String brojPravila) {
        this.brojPravila = brojPravila;
    }

    public String getStatusPravila() {
        return statusPravila;
    }

    public void setStatusPravila(String statusPravila) {
        this.statusPravila = statusPravila;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }
}
