/*
 * Pairs one item with a second item in a mutable OpenSwing ValueObject. The fields form two
 * parallel groups: id, variant, sifra, naziv and jmer for the first item, and the same set with
 * the Kopija suffix, plus koeficijentKopija, for the second. No setter touches the other group, so
 * filling one side never fills the other, and all values stay null until set.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProizvodNormativVO implements ValueObject {

    private Integer artikliId;
    /**
     * varijanta and varijantaKopija are independent Integers. Both may be null, and unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer varijanta;
    /**
     * koeficijentKopija is stored unscaled and unchecked, so zero, negative or null pass through.
     * When comparing it, use compareTo rather than equals, since 2.0 and 2.00 differ under equals.
     */
    private BigDecimal koeficijentKopija;
    private String sifraArtikla;
    private String nazivArtikla;
    private String jmerArtikla;
    /**
     * artikliIdKopija is not tied to artikliId. The two may hold the same id or different ones,
     * since nothing here compares them.
     */
    private Integer artikliIdKopija;
    private String sifraKopija;
    private String nazivKopija;
    private String jmerKopija;
    private Integer varijantaKopija;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }

    public BigDecimal getKoeficijentKopija() {
        return koeficijentKopija;
    }

    public void setKoeficijentKopija(BigDecimal koeficijentKopija) {
        this.koeficijentKopija = koeficijentKopija;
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

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public Integer getArtikliIdKopija() {
        return artikliIdKopija;
    }

    public void setArtikliIdKopija(Integer artikliIdKopija) {
        this.artikliIdKopija = artikliIdKopija;
    }

    public String getSifraKopija() {
        return sifraKopija;
    }

    public void setSifraKopija(String sifraKopija) {
        this.sifraKopija = sifraKopija;
    }

    public String getNazivKopija() {
        return nazivKopija;
    }

    public void setNazivKopija(String nazivKopija) {
        this.nazivKopija = nazivKopija;
    }

    public String getJmerKopija() {
        return jmerKopija;
    }

    public void setJmerKopija(String jmerKopija) {
        this.jmerKopija = jmerKopija;
    }

    public Integer getVarijantaKopija() {
        return varijantaKopija;
    }

    public void setVarijantaKopija(Integer varijantaKopija) {
        this.varijantaKopija = varijantaKopija;
    }
}
