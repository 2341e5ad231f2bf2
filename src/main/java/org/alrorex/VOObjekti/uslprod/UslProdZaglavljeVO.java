/*
 * Combines artikli properties, partneri properties, two boolean flags and proizvodjac fields in
 * one OpenSwing ValueObject behind plain accessors. It matches UslNabZaglavljeVO field for field,
 * so code written against one maps to the other through the same property names. No accessor ties
 * a flag to an id, or an id to its text fields.
 */
package org.alrorex.VOObjekti.uslprod;

import org.openswing.swing.message.receive.java.ValueObject;

public class UslProdZaglavljeVO implements ValueObject {

    private Integer artikliId;
    private String artikliJmer;
    private String artikliNaziv;
    private String artikliSifra;
    /**
     * izabranArtikal and izabranPartner are primitive booleans: each starts false, cannot be null
     * and is read through an is-prefixed getter.
     */
    private boolean izabranArtikal;
    private boolean izabranPartner;
    /**
     * mestoProizvodjaca and nazivProizvodjaca are set separately and are not derived from
     * proizvodjaciId.
     */
    private String mestoProizvodjaca;
    private String nazivProizvodjaca;
    /**
     * Integer, so partneriId starts null, the same as artikliId above.
     */
    private Integer partneriId;
    private String partneriMesto;
    private String partneriNaziv;
    private String partneriSifra;
    /**
     * Primitive int, unlike the Integer ids, so proizvodjaciId reads 0 when unset, and passing a
     * null Integer to setProizvodjaciId fails with NullPointerException during unboxing.
     */
    private int proizvodjaciId;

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

    public boolean isIzabranArtikal() {
        return izabranArtikal;
    }

    public void setIzabranArtikal(boolean izabranArtikal) {
        this.izabranArtikal = izabranArtikal;
    }

    public boolean isIzabranPartner() {
        return izabranPartner;
    }

    public void setIzabranPartner(boolean izabranPartner) {
        this.izabranPartner = izabranPartner;
    }

    public String getMestoProizvodjaca() {
        return mestoProizvodjaca;
    }

    public void setMestoProizvodjaca(String mestoProizvodjaca) {
        this.mestoProizvodjaca = mestoProizvodjaca;
    }

    public String getNazivProizvodjaca() {
        return nazivProizvodjaca;
    }

    public void setNazivProizvodjaca(String nazivProizvodjaca) {
        this.nazivProizvodjaca = nazivProizvodjaca;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriMesto() {
        return partneriMesto;
    }

    public void setPartneriMesto(String partneriMesto) {
        this.partneriMesto = partneriMesto;
    }

    public String getPartneriNaziv() {
        return partneriNaziv;
    }

    public void setPartneriNaziv(String partneriNaziv) {
        this.partneriNaziv = partneriNaziv;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public int getProizvodjaciId() {
        return proizvodjaciId;
    }

    public void setProizvodjaciId(int proizvodjaciId) {
        this.proizvodjaciId = proizvodjaciId;
    }
}
