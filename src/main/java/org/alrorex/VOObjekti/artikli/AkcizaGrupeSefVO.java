/*
 * Holds one record of seven properties: an Integer id, five strings and one BigDecimal amount.
 * Each sits in a private field that is read and written through a getter and setter with no
 * validation. No property is derived from another, so setting vrednostAkcize changes nothing else.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class AkcizaGrupeSefVO implements ValueObject {

    private Integer akcizaGrupeSefId;
    private String opisAkcizeSef;
    private String kategorija;
    private String tipPakovanja;
    private String sifraRobneMarke;
    /**
     * vrednostAkcize is stored at whatever scale the caller used, so 10 and 10.00 differ under
     * equals. Comparisons and totals should use compareTo or an explicit setScale.
     */
    private BigDecimal vrednostAkcize;
    /**
     * tipPakNikotin and tipPakovanja are separate fields, and writing one never updates the other.
     */
    private String tipPakNikotin;

    public Integer getAkcizaGrupeSefId() {
        return akcizaGrupeSefId;
    }

    public void setAkcizaGrupeSefId(Integer akcizaGrupeSefId) {
        this.akcizaGrupeSefId = akcizaGrupeSefId;
    }

    public String getOpisAkcizeSef() {
        return opisAkcizeSef;
    }

    public void setOpisAkcizeSef(String opisAkcizeSef) {
        this.opisAkcizeSef = opisAkcizeSef;
    }

    public String getKategorija() {
        return kategorija;
    }

    public void setKategorija(String kategorija) {
        this.kategorija = kategorija;
    }

    public String getTipPakovanja() {
        return tipPakovanja;
    }

    public void setTipPakovanja(String tipPakovanja) {
        this.tipPakovanja = tipPakovanja;
    }

    public String getSifraRobneMarke() {
        return sifraRobneMarke;
    }

    public void setSifraRobneMarke(String sifraRobneMarke) {
        this.sifraRobneMarke = sifraRobneMarke;
    }

    public BigDecimal getVrednostAkcize() {
        return vrednostAkcize;
    }

    public void setVrednostAkcize(BigDecimal vrednostAkcize) {
        this.vrednostAkcize = vrednostAkcize;
    }

    public String getTipPakNikotin() {
        return tipPakNikotin;
    }

    public void setTipPakNikotin(String tipPakNikotin) {
        this.tipPakNikotin = tipPakNikotin;
    }
}
