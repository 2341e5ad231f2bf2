/*
 * Holds one grid row for an item as a mutable OpenSwing ValueObject. Quantity, price and value
 * each appear in a Normativ variant and a Trebovano variant, alongside a razlika and the item's
 * id, sifra, naziv and jmer. The class performs no arithmetic: each amount is exactly what its
 * setter last received, and each field is null until set.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProizvodUtrosakGridVO implements ValueObject {

    private String nazivArtikla;
    /**
     * The BigDecimal amounts keep the caller's scale. Sorting or comparing them should use
     * compareTo, because equals treats 5.0 and 5.00 as different.
     */
    private BigDecimal kolicinaNormativ;
    private BigDecimal kolicinaTrebovano;
    /**
     * vrednostNormativ is not recomputed from kolicinaNormativ and cenaNormativ. For 3 and 2.00 it
     * stays at whatever was set, not 6.00.
     */
    private BigDecimal vrednostNormativ;
    private BigDecimal vrednostTrebovano;
    /**
     * razlika is stored as given, not derived. After setVrednostTrebovano changes a value, the old
     * razlika remains until setRazlika is called.
     */
    private BigDecimal razlika;
    private BigDecimal cenaNormativ;
    private BigDecimal cenaTrebovano;
    private String sifraArtikla;
    private String jmerArtikla;
    /**
     * artikliId is null until set. Unboxing it into an int then throws NullPointerException.
     */
    private Integer artikliId;

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public BigDecimal getKolicinaNormativ() {
        return kolicinaNormativ;
    }

    public void setKolicinaNormativ(BigDecimal kolicinaNormativ) {
        this.kolicinaNormativ = kolicinaNormativ;
    }

    public BigDecimal getKolicinaTrebovano() {
        return kolicinaTrebovano;
    }

    public void setKolicinaTrebovano(BigDecimal kolicinaTrebovano) {
        this.kolicinaTrebovano = kolicinaTrebovano;
    }

    public BigDecimal getVrednostNormativ() {
        return vrednostNormativ;
    }

    public void setVrednostNormativ(BigDecimal vrednostNormativ) {
        this.vrednostNormativ = vrednostNormativ;
    }

    public BigDecimal getVrednostTrebovano() {
        return vrednostTrebovano;
    }

    public void setVrednostTrebovano(BigDecimal vrednostTrebovano) {
        this.vrednostTrebovano = vrednostTrebovano;
    }

    public BigDecimal getRazlika() {
        return razlika;
    }

    public void setRazlika(BigDecimal razlika) {
        this.razlika = razlika;
    }

    public BigDecimal getCenaNormativ() {
        return cenaNormativ;
    }

    public void setCenaNormativ(BigDecimal cenaNormativ) {
        this.cenaNormativ = cenaNormativ;
    }

    public BigDecimal getCenaTrebovano() {
        return cenaTrebovano;
    }

    public void setCenaTrebovano(BigDecimal cenaTrebovano) {
        this.cenaTrebovano = cenaTrebovano;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }
}
