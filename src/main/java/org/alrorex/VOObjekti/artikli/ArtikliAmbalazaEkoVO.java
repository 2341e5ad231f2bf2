/*
 * Holds eight properties: an artikli id, an ambalazaEko id, two BigDecimal quantities and three
 * descriptive strings, each behind a getter and setter. Nothing here ties the strings to
 * ambalazaEkoId. Changing the id does not refresh sifraAmbalaze, nazivAmbalaze or jmerAmbalaze, so
 * the caller must set them together.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliAmbalazaEkoVO implements ValueObject {

    private Integer artikliAmbalazaEkoId;
    /**
     * tezina and cena are independent BigDecimals, and each keeps the scale passed in. This class
     * computes no product or total from them.
     */
    private BigDecimal tezina;
    private BigDecimal cena;
    /**
     * artikliId and ambalazaEkoId are separate Integer fields that start as null, and the caller
     * must set both.
     */
    private Integer artikliId;
    private Integer ambalazaEkoId;
    private String sifraAmbalaze;
    private String nazivAmbalaze;
    private String jmerAmbalaze;

    public Integer getArtikliAmbalazaEkoId() {
        return artikliAmbalazaEkoId;
    }

    public void setArtikliAmbalazaEkoId(Integer artikliAmbalazaEkoId) {
        this.artikliAmbalazaEkoId = artikliAmbalazaEkoId;
    }

    public BigDecimal getTezina() {
        return tezina;
    }

    public void setTezina(BigDecimal tezina) {
        this.tezina = tezina;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getAmbalazaEkoId() {
        return ambalazaEkoId;
    }

    public void setAmbalazaEkoId(Integer ambalazaEkoId) {
        this.ambalazaEkoId = ambalazaEkoId;
    }

    public String getSifraAmbalaze() {
        return sifraAmbalaze;
    }

    public void setSifraAmbalaze(String sifraAmbalaze) {
        this.sifraAmbalaze = sifraAmbalaze;
    }

    public String getNazivAmbalaze() {
        return nazivAmbalaze;
    }

    public void setNazivAmbalaze(String nazivAmbalaze) {
        this.nazivAmbalaze = nazivAmbalaze;
    }

    public String getJmerAmbalaze() {
        return jmerAmbalaze;
    }

    public void setJmerAmbalaze(String jmerAmbalaze) {
        this.jmerAmbalaze = jmerAmbalaze;
    }
}
