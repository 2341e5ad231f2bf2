/*
 * Holds one grid row of eight properties: four Integers, a name string and three BigDecimal
 * levels, each behind a getter and setter. minZaliha, maxZaliha and optZaliha are stored
 * separately with no ordering check, so a row with a minimum of 10 and a maximum of 5 is accepted
 * as given.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliObjektiGridVO implements ValueObject {

    private Integer artikliObjektiId;
    private Integer artikliId;
    private Integer objektiId;
    /**
     * objektiSifra is an Integer, so it cannot keep leading zeros: setting 7 reads back as 7, not
     * 007.
     */
    private Integer objektiSifra;
    private String objektiNaziv;
    /**
     * Each level keeps its own scale, so compare levels with compareTo. 5.0 and 5 are equal under
     * compareTo but not under equals.
     */
    private BigDecimal minZaliha;
    private BigDecimal maxZaliha;
    private BigDecimal optZaliha;

    public Integer getArtikliObjektiId() {
        return artikliObjektiId;
    }

    public void setArtikliObjektiId(Integer artikliObjektiId) {
        this.artikliObjektiId = artikliObjektiId;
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

    public BigDecimal getMinZaliha() {
        return minZaliha;
    }

    public void setMinZaliha(BigDecimal minZaliha) {
        this.minZaliha = minZaliha;
    }

    public BigDecimal getMaxZaliha() {
        return maxZaliha;
    }

    public void setMaxZaliha(BigDecimal maxZaliha) {
        this.maxZaliha = maxZaliha;
    }

    public BigDecimal getOptZaliha() {
        return optZaliha;
    }

    public void setOptZaliha(BigDecimal optZaliha) {
        this.optZaliha = optZaliha;
    }
}
