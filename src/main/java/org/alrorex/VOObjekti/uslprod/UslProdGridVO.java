/*
 * Holds one record joining an artProdajaUslovId with artikli and partneri properties and four
 * BigDecimal amounts, as an OpenSwing ValueObject with plain accessors. Unlike UslProdVO it has no
 * partneriMesto, partneriNaziv, textArtikal or textPartner, and unlike UslNabGridVO it has
 * deviznaCena and rabatProizvodjac in place of marza and kalkulacija. No value is computed here:
 * cena and deviznaCena are stored independently, and valuta does not convert between them.
 */
package org.alrorex.VOObjekti.uslprod;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class UslProdGridVO implements ValueObject {

    /**
     * Integer, so a record without an id holds null.
     */
    private Integer artProdajaUslovId;
    private Integer artikliId;
    private String artikliJmer;
    private String artikliNaziv;
    private String artikliSifra;
    /**
     * BigDecimal keeps the scale it is given, so equals treats 5.0 and 5.00 as different while
     * compareTo treats them as the same.
     */
    private BigDecimal cena;
    private BigDecimal deviznaCena;
    private Integer partneriId;
    private String partneriSifra;
    private BigDecimal rabat;
    /**
     * rabatProizvodjac is a separate field from rabat, and neither is combined with cena here.
     */
    private BigDecimal rabatProizvodjac;
    /**
     * Integer, so valuta may be null and must be checked before unboxing.
     */
    private Integer valuta;

    public Integer getArtProdajaUslovId() {
        return artProdajaUslovId;
    }

    public void setArtProdajaUslovId(Integer artProdajaUslovId) {
        this.artProdajaUslovId = artProdajaUslovId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getArtikliJmer() {
        return artikliJmer;
    }

    public void setArtikliJmer(String artikliJmer) {
        this.artikliJmer = artikliJmer;
    }

    public String getArtikliNaziv() {
        return artikliNaziv;
    }

    public void setArtikliNaziv(String artikliNaziv) {
        this.artikliNaziv = artikliNaziv;
    }

    public String getArtikliSifra() {
        return artikliSifra;
    }

    public void setArtikliSifra(String artikliSifra) {
        this.artikliSifra = artikliSifra;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public BigDecimal getDeviznaCena() {
        return deviznaCena;
    }

    public void setDeviznaCena(BigDecimal deviznaCena) {
        this.deviznaCena = deviznaCena;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public BigDecimal getRabat() {
        return rabat;
    }

    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }

    public BigDecimal getRabatProizvodjac() {
        return rabatProizvodjac;
    }

    public void setRabatProizvodjac(BigDecimal rabatProizvodjac) {
        this.rabatProizvodjac = rabatProizvodjac;
    }

    public Integer getValuta() {
        return valuta;
    }

    public void setValuta(Integer valuta) {
        this.valuta = valuta;
    }
}
