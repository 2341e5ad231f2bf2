/*
 * Holds sixteen private fields for one record, each read and written only through its
 * getter/setter pair. No setter validates, trims or converts, so every value, null included, is
 * stored exactly as passed and returned unchanged by its getter. Every field except devizno is an
 * object type that starts out null.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Typed as an OpenSwing ValueObject, the class adds no behaviour beyond plain property access. It
 * defines no equals or hashCode, so two instances with equal fields still compare unequal by
 * equals.
 */
public class PartneriWebServisNbsVO implements ValueObject {

    private String adresa;
    /**
     * This field is a primitive, so it is false until set and can never be null, unlike the boxed
     * fields around it.
     */
    private boolean devizno;
    private String dugiNaziv;
    /**
     * A boxed Integer, where null means no value. A caller that unboxes it into an int gets a
     * NullPointerException while it is unset.
     */
    private Integer indikatorPdv;
    /**
     * jmbg, maticniBroj, pib and postanskiBroj are Strings rather than numbers, so any leading
     * zeros are kept, and no length or digit check is made.
     */
    private String jmbg;
    private String kratakNaziv;
    private String maticniBroj;
    private String mesto;
    private String opis;
    /**
     * A nullable Integer, so an instance filled in before this value is known carries null here.
     */
    private Integer partneriId;
    private String partneriSifra;
    private String pib;
    private String postanskiBroj;
    private String sifraDelatnosti;
    private String tekuciRacuni;
    private Integer vrsta;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    /**
     * Uses the is prefix that JavaBeans allows for a primitive boolean getter, so the property is
     * still named devizno.
     */
    public boolean isDevizno() {
        return devizno;
    }

    public void setDevizno(boolean devizno) {
        this.devizno = devizno;
    }

    public String getDugiNaziv() {
        return dugiNaziv;
    }

    public void setDugiNaziv(String dugiNaziv) {
        this.dugiNaziv = dugiNaziv;
    }

    public Integer getIndikatorPdv() {
        return indikatorPdv;
    }

    public void setIndikatorPdv(Integer indikatorPdv) {
        this.indikatorPdv = indikatorPdv;
    }

    public String getJmbg() {
        return jmbg;
    }

    public void setJmbg(String jmbg) {
        this.jmbg = jmbg;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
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

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public String getPostanskiBroj() {
        return postanskiBroj;
    }

    public void setPostanskiBroj(String postanskiBroj) {
        this.postanskiBroj = postanskiBroj;
    }

    public String getSifraDelatnosti() {
        return sifraDelatnosti;
    }

    public void setSifraDelatnosti(String sifraDelatnosti) {
        this.sifraDelatnosti = sifraDelatnosti;
    }

    public String getTekuciRacuni() {
        return tekuciRacuni;
    }

    public void setTekuciRacuni(String tekuciRacuni) {
        this.tekuciRacuni = tekuciRacuni;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }
}
