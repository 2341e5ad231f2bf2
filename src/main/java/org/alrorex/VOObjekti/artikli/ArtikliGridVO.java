/*
 * Holds one grid row of seven properties, two Integers, four strings and a BigDecimal rate, each
 * behind a getter and setter. No property is computed from another. filter is only a stored string
 * and is not applied to any other field here.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliGridVO implements ValueObject {

    private Integer artikliId;
    /**
     * vrsta is an Integer here, while ArtikliGarancijeVO and ArtikliKasaVO declare vrsta as a
     * String.
     */
    private Integer vrsta;
    private String sifra;
    private String naziv;
    private String jedinicamere1;
    /**
     * tarifeStopa keeps the scale it was given, so compare it with compareTo, not equals.
     */
    private BigDecimal tarifeStopa;
    private String filter;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getJedinicamere1() {
        return jedinicamere1;
    }

    public void setJedinicamere1(String jedinicamere1) {
        this.jedinicamere1 = jedinicamere1;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
