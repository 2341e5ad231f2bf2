/*
 * Holds seven properties, five Strings plus the Integers redosled and kontrolnaPravilaAprId,
 * through plain getter/setter pairs with no logic. It carries every property of
 * KontrolnaPravilaAprGridVO plus kontrolnoPravilo, komentar and napomena, so copying into the
 * smaller bean drops those three values.
 */
package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObject;

public class KontrolnaPravilaAprVO implements ValueObject {

    private String brojPravila;
    /**
     * Free text of any length; the class neither parses nor checks it, and nothing here links it
     * to brojPravila.
     */
    private String kontrolnoPravilo;
    private Integer redosled;
    private Integer kontrolnaPravilaAprId;
    /**
     * Stored as free text; the class does not restrict it to a fixed set of values.
     */
    private String statusPravila;
    /**
     * komentar and napomena are separate fields with no length limit and no link between them;
     * either can be null while the other is set.
     */
    private String komentar;
    private String napomena;

    public String getBrojPravila() {
        return brojPravila;
    }

    public void setBrojPravila(String brojPravila) {
        this.brojPravila = brojPravila;
    }

    public String getKontrolnoPravilo() {
        return kontrolnoPravilo;
    }

    public void setKontrolnoPravilo(String kontrolnoPravilo) {
        this.kontrolnoPravilo = kontrolnoPravilo;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public Integer getKontrolnaPravilaAprId() {
        return kontrolnaPravilaAprId;
    }

    public void setKontrolnaPravilaAprId(Integer kontrolnaPravilaAprId) {
        this.kontrolnaPravilaAprId = kontrolnaPravilaAprId;
    }

    public String getStatusPravila() {
        return statusPravila;
    }

    public void setStatusPravila(String statusPravila) {
        this.statusPravila = statusPravila;
    }

    public String getKomentar() {
        return komentar;
    }

    public void setKomentar(String komentar) {
        this.komentar = komentar;
    }

    public String getNapomena() {
        return napomena;
    }

    public void setNapomena(String napomena) {
        this.napomena = napomena;
    }
}
