/*
 * Holds fourteen private fields behind getter/setter pairs: Integer ids and codes, plus String
 * names and text. Setters store the given value, null included, and getters return it unchanged;
 * there is no validation, defaulting or derived value. The class carries the five fields of
 * WebPartneriGridVO under the same names and types, plus nine more of its own.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class WebPartneriVO implements ValueObject {

    /**
     * asortimanId and opisAsortiman are set separately, so nothing keeps the description matching
     * the id.
     */
    private Integer asortimanId;
    /**
     * eko and finansije are boxed Integer rather than boolean, so each can be null as well as any
     * int. The class gives no meaning to particular values.
     */
    private Integer eko;
    private Integer finansije;
    private String korisnik;
    private String lozinka;
    private String mestoPartnera;
    private String nazivPartnera;
    /**
     * objektiId, objektiNaziv and objektiSifra are independent fields; setting one neither updates
     * nor clears the others.
     */
    private Integer objektiId;
    private String objektiNaziv;
    /**
     * objektiSifra is an Integer while sifraPartnera is a String, so the two codes cannot be
     * compared or formatted the same way without a conversion.
     */
    private Integer objektiSifra;
    private String opisAsortiman;
    private Integer partneriB2bId;
    private Integer partneriId;
    private String sifraPartnera;

    public Integer getAsortimanId() {
        return asortimanId;
    }

    public void setAsortimanId(Integer asortimanId) {
        this.asortimanId = asortimanId;
    }

    public Integer getEko() {
        return eko;
    }

    public void setEko(Integer eko) {
        this.eko = eko;
    }

    public Integer getFinansije() {
        return finansije;
    }

    public void setFinansije(Integer finansije) {
        this.finansije = finansije;
    }

    public String getKorisnik() {
        return korisnik;
    }

    public void setKorisnik(String korisnik) {
        this.korisnik = korisnik;
    }

    public String getLozinka() {
        return lozinka;
    }

    public void setLozinka(String lozinka) {
        this.lozinka = lozinka;
    }

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    public Integer getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(Integer objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public String getOpisAsortiman() {
        return opisAsortiman;
    }

    public void setOpisAsortiman(String opisAsortiman) {
        this.opisAsortiman = opisAsortiman;
    }

    public Integer getPartneriB2bId() {
        return partneriB2bId;
    }

    public void setPartneriB2bId(Integer partneriB2bId) {
        this.partneriB2bId = partneriB2bId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }
}
