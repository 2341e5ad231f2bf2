/*
 * Gathers 29 properties (ids, codes, names, contact strings and Integer flags) into one OpenSwing
 * ValueObject with a JavaBeans get/set pair per field and no other logic. No method touches more
 * than its own field, so nothing keeps an id in step with the text beside it. For example,
 * asortimanId and opisAsortiman, or referentiId and the three referent strings, change only when
 * each is set. No equals or hashCode is declared, so two instances holding identical values are
 * still unequal and both stay in a HashSet.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriObjektiVO implements ValueObject {

    private String adresa;
    private Integer asortimanId;
    /**
     * Any Integer is accepted, including null, zero or a negative number; the setter does no range
     * check.
     */
    private Integer danUnedelji;
    private String emailObjekt;
    /**
     * finansije and zamrzivac are Integer rather than boolean, so callers can see null as well as
     * any number; unboxing a null into int throws NullPointerException.
     */
    private Integer finansije;
    private String glnObjekt;
    private String jbkjs;
    private String kontaktObjekt;
    private String korisnik;
    private String lozinka;
    private String mesto;
    private String naziv;
    private String nazivPravca;
    /**
     * objektiId, objektiNaziv and objektiSifra are independent fields. objektiSifra is an Integer
     * while sifra is a String, so moving one code into the other needs an explicit conversion, for
     * example Integer 42 to "42".
     */
    private Integer objektiId;
    private String objektiNaziv;
    private Integer objektiSifra;
    private String opisAsortiman;
    /**
     * partneriId and partneriObjektiId are nullable Integer keys; compare them with equals, since
     * == on boxed values above 127 can be false even when the numbers match.
     */
    private Integer partneriId;
    private Integer partneriObjektiId;
    /**
     * Kept as a String, so the text comes back exactly as set, leading zeros included.
     */
    private String postanskiBroj;
    /**
     * pravciOtpremeId and nazivPravca are set separately; changing the id leaves the name
     * unchanged.
     */
    private Integer pravciOtpremeId;
    private String referentIme;
    private String referentNaziv;
    private String referentPrezime;
    /**
     * referentiId is not derived from referentIme, referentPrezime or referentNaziv, nor they from
     * it; setting only the id leaves the three strings holding whatever was set before.
     */
    private Integer referentiId;
    private String sifra;
    private String telefon;
    /**
     * telefon and telefonObjekt, like emailObjekt and kontaktObjekt, are free text; no format is
     * checked when they are set.
     */
    private String telefonObjekt;
    private Integer zamrzivac;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public Integer getAsortimanId() {
        return asortimanId;
    }

    public void setAsortimanId(Integer asortimanId) {
        this.asortimanId = asortimanId;
    }

    public Integer getDanUnedelji() {
        return danUnedelji;
    }

    public void setDanUnedelji(Integer danUnedelji) {
        this.danUnedelji = danUnedelji;
    }

    public String getEmailObjekt() {
        return emailObjekt;
    }

    public void setEmailObjekt(String emailObjekt) {
        this.emailObjekt = emailObjekt;
    }

    public Integer getFinansije() {
        return finansije;
    }

    public void setFinansije(Integer finansije) {
        this.finansije = finansije;
    }

    public String getGlnObjekt() {
        return glnObjekt;
    }

    public void setGlnObjekt(String glnObjekt) {
        this.glnObjekt = glnObjekt;
    }

    public String getJbkjs() {
        return jbkjs;
    }

    public void setJbkjs(String jbkjs) {
        this.jbkjs = jbkjs;
    }

    public String getKontaktObjekt() {
        return kontaktObjekt;
    }

    public void setKontaktObjekt(String kontaktObjekt) {
        this.kontaktObjekt = kontaktObjekt;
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

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getNazivPravca() {
        return nazivPravca;
    }

    public void setNazivPravca(String nazivPravca) {
        this.nazivPravca = nazivPravca;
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

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPartneriObjektiId() {
        return partneriObjektiId;
    }

    public void setPartneriObjektiId(Integer partneriObjektiId) {
        this.partneriObjektiId = partneriObjektiId;
    }

    public String getPostanskiBroj() {
        return postanskiBroj;
    }

    public void setPostanskiBroj(String postanskiBroj) {
        this.postanskiBroj = postanskiBroj;
    }

    public Integer getPravciOtpremeId() {
        return pravciOtpremeId;
    }

    public void setPravciOtpremeId(Integer pravciOtpremeId) {
        this.pravciOtpremeId = pravciOtpremeId;
    }

    public String getReferentIme() {
        return referentIme;
    }

    public void setReferentIme(String referentIme) {
        this.referentIme = referentIme;
    }

    public String getReferentNaziv() {
        return referentNaziv;
    }

    public void setReferentNaziv(String referentNaziv) {
        this.referentNaziv = referentNaziv;
    }

    public String getReferentPrezime() {
        return referentPrezime;
    }

    public void setReferentPrezime(String referentPrezime) {
        this.referentPrezime = referentPrezime;
    }

    public Integer getReferentiId() {
        return referentiId;
    }

    public void setReferentiId(Integer referentiId) {
        this.referentiId = referentiId;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getTelefonObjekt() {
        return telefonObjekt;
    }

    public void setTelefonObjekt(String telefonObjekt) {
        this.telefonObjekt = telefonObjekt;
    }

    public Integer getZamrzivac() {
        return zamrzivac;
    }

    public void setZamrzivac(Integer zamrzivac) {
        this.zamrzivac = zamrzivac;
    }
}
