/*
 * Holds eleven nullable properties, four Integer, six BigDecimal and one String, each behind a
 * plain getter and setter with no other logic. Values go in and come out exactly as given: there
 * are no defaults and no range checks, and no field is computed from another.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Every field starts as null, so a new instance returns null from each getter until its setter
 * runs. Unboxing getArtikliObjektiId() into an int at that point throws NullPointerException.
 */
public class ArtikliObjektiVO implements ValueObject {

    private Integer artikliObjektiId;
    /**
     * The three plain stock amounts and the three ZamSum amounts are six separate BigDecimal
     * fields. Setting maxZaliha leaves maxZalihaZamSum unchanged, and none of the six is compared
     * with or derived from another.
     */
    private BigDecimal maxZaliha;
    private BigDecimal minZaliha;
    private BigDecimal optZaliha;
    private Integer artikliId;
    private Integer objektiId;
    private Integer objektiSifra;
    private String objektiNaziv;
    /**
     * Compare these amounts with compareTo rather than equals. BigDecimal.equals also compares
     * scale, so 5.0 and 5.00 are unequal under equals, while compareTo returns 0 for them.
     */
    private BigDecimal minZalihaZamSum;
    private BigDecimal maxZalihaZamSum;
    private BigDecimal optZalihaZamSum;

    public Integer getArtikliObjektiId() {
        return artikliObjektiId;
    }

    public void setArtikliObjektiId(Integer artikliObjektiId) {
        this.artikliObjektiId = artikliObjektiId;
    }

    public BigDecimal getMaxZaliha() {
        return maxZaliha;
    }

    public void setMaxZaliha(BigDecimal maxZaliha) {
        this.maxZaliha = maxZaliha;
    }

    public BigDecimal getMinZaliha() {
        return minZaliha;
    }

    public void setMinZaliha(BigDecimal minZaliha) {
        this.minZaliha = minZaliha;
    }

    public BigDecimal getOptZaliha() {
        return optZaliha;
    }

    public void setOptZaliha(BigDecimal optZaliha) {
        this.optZaliha = optZaliha;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public Integer getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(Integer objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    public BigDecimal getMinZalihaZamSum() {
        return minZalihaZamSum;
    }

    public void setMinZalihaZamSum(BigDecimal minZalihaZamSum) {
        this.minZalihaZamSum = minZalihaZamSum;
    }

    public BigDecimal getMaxZalihaZamSum() {
        return maxZalihaZamSum;
    }

    public void setMaxZalihaZamSum(BigDecimal maxZalihaZamSum) {
        this.maxZalihaZamSum = maxZalihaZamSum;
    }

    public BigDecimal getOptZalihaZamSum() {
        return optZalihaZamSum;
    }

    public void setOptZalihaZamSum(BigDecimal optZalihaZamSum) {
        this.optZalihaZamSum = optZalihaZamSum;
    }
}
