/*
 * Carries twenty nullable properties: two java.sql.Date, nine Integer and nine String, each
 * reached only through its getter and setter. Nothing is computed, validated or defaulted. Every
 * setter stores the argument as given and every getter returns the stored reference, so null means
 * the field was never set or was set to null.
 */
package org.alrorex.VOObjekti.artikli;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliOpisVO implements ValueObject {

    /**
     * datumProizvodnje and datumProizvodnjeRnalog are independent fields, and setting one never
     * fills the other. The same holds for the pairs broj/brojRnalog and dani/daniRnalog, and for
     * the group deklaracija/deklRnalog/deklRnalogDef.
     */
    private Date datumProizvodnje;
    private Integer broj;
    private Integer artikliOpisId;
    private Integer artikliId;
    private String sifraArtikla;
    private String nazivArtikla;
    private String jedMereArtikla;
    private String deklaracijasr;
    private Integer dani;
    private Integer tipOpisaId;
    private Integer vrsta;
    private Date datumProizvodnjeRnalog;
    private String deklRnalog;
    private String deklaracijams;
    private Integer brojRnalog;
    private Integer daniRnalog;
    private Integer salamura;
    private String opis;
    private String deklaracija;
    private String deklRnalogDef;

    /**
     * Returns the stored java.sql.Date object itself, not a copy. java.sql.Date can be changed
     * through setTime, so a caller that changes the returned date also changes the value this
     * object holds.
     */
    public Date getDatumProizvodnje() {
        return datumProizvodnje;
    }

    public void setDatumProizvodnje(Date datumProizvodnje) {
        this.datumProizvodnje = datumProizvodnje;
    }

    /**
     * broj, dani and their Rnalog counterparts are boxed Integers. Comparing two of them with ==
     * compares references, which is only reliable for values from -128 to 127 that Integer.valueOf
     * caches. Two Integers of 500 can fail an == test, so use equals.
     */
    public Integer getBroj() {
        return broj;
    }

    public void setBroj(Integer broj) {
        this.broj = broj;
    }

    public Integer getArtikliOpisId() {
        return artikliOpisId;
    }

    public void setArtikliOpisId(Integer artikliOpisId) {
        this.artikliOpisId = artikliOpisId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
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

    public String getJedMereArtikla() {
        return jedMereArtikla;
    }

    public void setJedMereArtikla(String jedMereArtikla) {
        this.jedMereArtikla = jedMereArtikla;
    }

    /**
     * deklaracijasr, deklaracijams and deklaracija are three separate String fields with no
     * fallback between them. A null in one is returned as null even when another is set.
     */
    public String getDeklaracijasr() {
        return deklaracijasr;
    }

    public void setDeklaracijasr(String deklaracijasr) {
        this.deklaracijasr = deklaracijasr;
    }

    public Integer getDani() {
        return dani;
    }

    public void setDani(Integer dani) {
        this.dani = dani;
    }

    public Integer getTipOpisaId() {
        return tipOpisaId;
    }

    public void setTipOpisaId(Integer tipOpisaId) {
        this.tipOpisaId = tipOpisaId;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }

    public Date getDatumProizvodnjeRnalog() {
        return datumProizvodnjeRnalog;
    }

    public void setDatumProizvodnjeRnalog(Date datumProizvodnjeRnalog) {
        this.datumProizvodnjeRnalog = datumProizvodnjeRnalog;
    }

    public String getDeklRnalog() {
        return deklRnalog;
    }

    public void setDeklRnalog(String deklRnalog) {
        this.deklRnalog = deklRnalog;
    }

    public String getDeklaracijams() {
        return deklaracijams;
    }

    public void setDeklaracijams(String deklaracijams) {
        this.deklaracijams = deklaracijams;
    }

    public Integer getBrojRnalog() {
        return brojRnalog;
    }

    public void setBrojRnalog(Integer brojRnalog) {
        this.brojRnalog = brojRnalog;
    }

    public Integer getDaniRnalog() {
        return daniRnalog;
    }

    public void setDaniRnalog(Integer daniRnalog) {
        this.daniRnalog = daniRnalog;
    }

    public Integer getSalamura() {
        return salamura;
    }

    public void setSalamura(Integer salamura) {
        this.salamura = salamura;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getDeklaracija() {
        return deklaracija;
    }

    public void setDeklaracija(String deklaracija) {
        this.deklaracija = deklaracija;
    }

    public String getDeklRnalogDef() {
        return deklRnalogDef;
    }

    public void setDeklRnalogDef(String deklRnalogDef) {
        this.deklRnalogDef = deklRnalogDef;
    }
}
