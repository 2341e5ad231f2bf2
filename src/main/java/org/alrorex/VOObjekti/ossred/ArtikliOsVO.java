/*
 * Holds one record of many columns as an OpenSwing value object, pairing id fields with the naziv,
 * sifra and stopa fields that go with them (konto, isp konto, por and rac groups, vrsta and
 * smestaj sredstva, partneri). Each getter and setter stores and returns its own field as given.
 * No method reads another field, so setting an id never refreshes the name or rate next to it, and
 * the caller must set both. Every field is a reference type and starts null.
 */
package org.alrorex.VOObjekti.ossred;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * OpenSwing reads and writes value objects through get/set pairs found by attribute name, so
 * renaming an accessor changes the attribute name that callers must use.
 */
public class ArtikliOsVO implements ValueObject {

    /**
     * artikliId and artikliOsId are separate Integer ids; nothing here derives one from the other,
     * so each must be set on its own.
     */
    private Integer artikliId;
    private String inventarskiBroj;
    /**
     * Konto ids are Strings, so "0201" and "201" are different values and leading zeros are kept.
     */
    private String kontoId;
    /**
     * Integer here, while racGrupeId below is a String, matching PorAmortGrupeLookupVO.porGrupeId
     * and RacAmortGrupeLookupVO.racGrupeId; compare Integer ids with equals, because == on boxed
     * values outside -128 to 127 compares object references.
     */
    private Integer porGrupeId;
    private String ispKontoId;
    private Integer vrstaSredstvaId;
    private String racGrupeId;
    private String ispNazivKonta;
    private String nazivKonta;
    private String nazivPartnera;
    private String sifraPartnera;
    /**
     * BigDecimal equals counts scale: 100.0 and 100.00 are unequal under equals but compareTo
     * returns 0, so use compareTo when comparing amounts.
     */
    private BigDecimal iznosFakture;
    /**
     * Kept as a String, so no numeric check applies and text order differs from number order:
     * "999".compareTo("2010") is positive.
     */
    private String godinaGradnje;
    private String brojFakture;
    private String brojZapisnika;
    private String brojTrebovanja;
    /**
     * java.sql.Date objects are mutable and the setter keeps the caller's instance, so a later
     * setTime on that object also changes this field.
     */
    private Date datumNabavke;
    private Date datumFakture;
    private Integer artikliOsId;
    private Integer smestajSredstvaId;
    private String nazivVrsteSredstva;
    private String nazivSmestajSredstva;
    /**
     * porStopa and racStopa are stored next to the group ids, not looked up from them; setting
     * porGrupeId or racGrupeId leaves them unchanged.
     */
    private BigDecimal porStopa;
    private String porNazivGrupe;
    private BigDecimal racStopa;
    private String racNazivGrupe;
    private Integer partneriId;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getInventarskiBroj() {
        return inventarskiBroj;
    }

    public void setInventarskiBroj(String inventarskiBroj) {
        this.inventarskiBroj = inventarskiBroj;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public Integer getPorGrupeId() {
        return porGrupeId;
    }

    public void setPorGrupeId(Integer porGrupeId) {
        this.porGrupeId = porGrupeId;
    }

    public String getIspKontoId() {
        return ispKontoId;
    }

    public void setIspKontoId(String ispKontoId) {
        this.ispKontoId = ispKontoId;
    }

    public Integer getVrstaSredstvaId() {
        return vrstaSredstvaId;
    }

    public void setVrstaSredstvaId(Integer vrstaSredstvaId) {
        this.vrstaSredstvaId = vrstaSredstvaId;
    }

    public String getRacGrupeId() {
        return racGrupeId;
    }

    public void setRacGrupeId(String racGrupeId) {
        this.racGrupeId = racGrupeId;
    }

    public String getIspNazivKonta() {
        return ispNazivKonta;
    }

    public void setIspNazivKonta(String ispNazivKonta) {
        this.ispNazivKonta = ispNazivKonta;
    }

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public BigDecimal getIznosFakture() {
        return iznosFakture;
    }

    public void setIznosFakture(BigDecimal iznosFakture) {
        this.iznosFakture = iznosFakture;
    }

    public String getGodinaGradnje() {
        return godinaGradnje;
    }

    public void setGodinaGradnje(String godinaGradnje) {
        this.godinaGradnje = godinaGradnje;
    }

    public String getBrojFakture() {
        return brojFakture;
    }

    public void setBrojFakture(String brojFakture) {
        this.brojFakture = brojFakture;
    }

    public String getBrojZapisnika() {
        return brojZapisnika;
    }

    public void setBrojZapisnika(String brojZapisnika) {
        this.brojZapisnika = brojZapisnika;
    }

    public String getBrojTrebovanja() {
        return brojTrebovanja;
    }

    public void setBrojTrebovanja(String brojTrebovanja) {
        this.brojTrebovanja = brojTrebovanja;
    }

    public Date getDatumNabavke() {
        return datumNabavke;
    }

    public void setDatumNabavke(Date datumNabavke) {
        this.datumNabavke = datumNabavke;
    }

    public Date getDatumFakture() {
        return datumFakture;
    }

    public void setDatumFakture(Date datumFakture) {
        this.datumFakture = datumFakture;
    }

    public Integer getArtikliOsId() {
        return artikliOsId;
    }

    public void setArtikliOsId(Integer artikliOsId) {
        this.artikliOsId = artikliOsId;
    }

    public Integer getSmestajSredstvaId() {
        return smestajSredstvaId;
    }

    public void setSmestajSredstvaId(Integer smestajSredstvaId) {
        this.smestajSredstvaId = smestajSredstvaId;
    }

    public String getNazivVrsteSredstva() {
        return nazivVrsteSredstva;
    }

    public void setNazivVrsteSredstva(String nazivVrsteSredstva) {
        this.nazivVrsteSredstva = nazivVrsteSredstva;
    }

    public String getNazivSmestajSredstva() {
        return nazivSmestajSredstva;
    }

    public void setNazivSmestajSredstva(String nazivSmestajSredstva) {
        this.nazivSmestajSredstva = nazivSmestajSredstva;
    }

    public BigDecimal getPorStopa() {
        return porStopa;
    }

    public void setPorStopa(BigDecimal porStopa) {
        this.porStopa = porStopa;
    }

    public String getPorNazivGrupe() {
        return porNazivGrupe;
    }

    public void setPorNazivGrupe(String porNazivGrupe) {
        this.porNazivGrupe = porNazivGrupe;
    }

    public BigDecimal getRacStopa() {
        return racStopa;
    }

    public void setRacStopa(BigDecimal racStopa) {
        this.racStopa = racStopa;
    }

    public String getRacNazivGrupe() {
        return racNazivGrupe;
    }

    public void setRacNazivGrupe(String racNazivGrupe) {
        this.racNazivGrupe = racNazivGrupe;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }
}
