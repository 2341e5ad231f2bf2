/*
 * Holds seven values for one grid row behind getter/setter pairs that store and return them
 * unchanged, with no validation. It shares only artikliId, an Integer, with ArtikliOsOpisVO.
 */
package org.alrorex.VOObjekti.ossred;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliOsGridVO implements ValueObject {

    private Integer artikliOsId;
    private String sifraArtikla;
    private String nazivArtikla;
    /**
     * The two BigDecimal values are independent, and neither is computed from the other. Each
     * keeps its scale, so 20 and 20.00 differ under equals.
     */
    private BigDecimal porStopa;
    private BigDecimal racStopa;
    /**
     * Plain String stored as given; no method here applies it to anything.
     */
    private String filter;
    private Integer artikliId;

    public Integer getArtikliOsId() {
        return artikliOsId;
    }

    public void setArtikliOsId(Integer artikliOsId) {
        this.artikliOsId = artikliOsId;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public BigDecimal getPorStopa() {
        return porStopa;
    }

    public void setPorStopa(BigDecimal porStopa) {
        this.porStopa = porStopa;
    }

    public BigDecimal getRacStopa() {
        return racStopa;
    }

    public void setRacStopa(BigDecimal racStopa) {
        this.racStopa = racStopa;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }
}
