/*
 * Holds ten properties: an artikli id, an ambalaza id, three BigDecimal measures, a redosled
 * Integer and three strings, each read and written through a getter and setter. Nothing is
 * computed. pakovanjePoJm, tezina and zapremina are stored separately, and the strings are not
 * refreshed when ambalazaId changes.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliAmbalazaVO implements ValueObject {

    private Integer artikliAmbalazaId;
    /**
     * pakovanjePoJm keeps the scale it was given, so 12 and 12.0 are unequal under equals but
     * equal under compareTo.
     */
    private BigDecimal pakovanjePoJm;
    /**
     * redosled is an Integer that can be null. Sorting rows by it needs a rule for null, or a
     * natural-order Comparator.comparing throws NullPointerException at the first null.
     */
    private Integer redosled;
    private BigDecimal tezina;
    private BigDecimal zapremina;
    private Integer artikliId;
    private Integer ambalazaId;
    private String sifraAmbalaze;
    private String nazivAmbalaze;
    private String jmerAmbalaze;

    public Integer getArtikliAmbalazaId() {
        return artikliAmbalazaId;
    }

    public void setArtikliAmbalazaId(Integer artikliAmbalazaId) {
        this.artikliAmbalazaId = artikliAmbalazaId;
    }

    public BigDecimal getPakovanjePoJm() {
        return pakovanjePoJm;
    }

    public void setPakovanjePoJm(BigDecimal pakovanjePoJm) {
        this.pakovanjePoJm = pakovanjePoJm;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public BigDecimal getTezina() {
        return tezina;
    }

    public void setTezina(BigDecimal tezina) {
        this.tezina = tezina;
    }

    public BigDecimal getZapremina() {
        return zapremina;
    }

    public void setZapremina(BigDecimal zapremina) {
        this.zapremina = zapremina;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getAmbalazaId() {
        return ambalazaId;
    }

    public void setAmbalazaId(Integer ambalazaId) {
        this.ambalazaId = ambalazaId;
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
