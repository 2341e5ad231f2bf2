/*
 * Holds one record that joins an artNabavkaUslovId with artikli and partneri properties and
 * numeric values, as an OpenSwing ValueObject with plain accessors. Its fields overlap UslNabVO,
 * but it has no partneriMesto, partneriNaziv, textArtikal or textPartner, and it adds kalkulacija,
 * which UslNabVO does not have. Nothing here computes or checks the numbers, and each setter
 * stores its argument as given.
 */
package org.alrorex.VOObjekti.uslnab;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class UslNabGridVO implements ValueObject {

    /**
     * Integer, so a record that has not been given an id holds null here.
     */
    private Integer artNabavkaUslovId;
    private Integer artikliId;
    private String artikliJmer;
    private String artikliNaziv;
    private String artikliSifra;
    /**
     * cena, marza and rabat are BigDecimal, so the scale passed in is kept; values such as 1.0 and
     * 1.00 are unequal under BigDecimal.equals even though compareTo returns 0.
     */
    private BigDecimal cena;
    private String kalkulacija;
    private BigDecimal marza;
    private Integer partneriId;
    private String partneriSifra;
    private BigDecimal rabat;
    /**
     * Integer like the id fields, so an unset valuta is null, not zero.
     */
    private Integer valuta;

    public Integer getArtNabavkaUslovId() {
        return artNabavkaUslovId;
    }

    public void setArtNabavkaUslovId(Integer artNabavkaUslovId) {
        this.artNabavkaUslovId = artNabavkaUslovId;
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

    public String getKalkulacija() {
        return kalkulacija;
    }

    public void setKalkulacija(String kalkulacija) {
        this.kalkulacija = kalkulacija;
    }

    public BigDecimal getMarza() {
        return marza;
    }

    public void setMarza(BigDecimal marza) {
        this.marza = marza;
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

    public Integer getValuta() {
        return valuta;
    }

    public void setValuta(Integer valuta) {
        this.valuta = valuta;
    }
}
