/*
 * Holds one record of twenty-four fields as an OpenSwing value object: five Integers (two of them
 * ids) and nineteen Strings, each behind a getter and setter that store and return the value
 * unchanged. No field is validated or derived from another, and all start null. artikliId has the
 * same name and type as in ArtikliOsVO, ArtikliSredstvaVO and ArtikliOsPrikazVO, and it is the
 * only field this class shares with them.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliOsVoziloVO implements ValueObject {

    /**
     * Two Integer ids: this record's own, and artikliId, which nothing here checks against any
     * other record.
     */
    private Integer artikliVoziloId;
    private Integer artikliId;
    private String marka;
    private String tip;
    private String zemljaProizvodnje;
    private String brojSasije;
    private String brojMotora;
    private String osnovnaBoja;
    private String vrstaGoriva;
    /**
     * These three are Integers, so unboxing an unset one to int throws NullPointerException; the
     * class sets no range, so zero or negative values are stored as given.
     */
    private Integer brojTockova;
    private Integer brojVrata;
    /**
     * godinaProizvodnje is an Integer while ArtikliOsVO.godinaGradnje is a String, so moving a
     * value between them needs a conversion.
     */
    private Integer godinaProizvodnje;
    /**
     * Stored as a String, like snagaMotora through brojMestaStajanje, so the class parses nothing;
     * arithmetic needs Integer.parseInt or new BigDecimal, which throw NumberFormatException on
     * non-numeric text, and sorting as text puts "9" after "10".
     */
    private String kilometraza;
    private String vrsta;
    private String snagaMotora;
    private String radnaZapremina;
    private String masaPraznog;
    private String dozvoljenaNosivost;
    private String brojMestaSedenje;
    private String brojMestaStajanje;
    /**
     * A plain String; equals is exact, so differences in case or spacing make two values unequal.
     */
    private String regBroj;
    private String motorOpis;
    private String tipTransmisije;
    /**
     * vrstaNp, like vrsta and vrstaGoriva, is free text; no set of allowed values is enforced
     * here.
     */
    private String vrstaNp;

    public Integer getArtikliVoziloId() {
        return artikliVoziloId;
    }

    public void setArtikliVoziloId(Integer artikliVoziloId) {
        this.artikliVoziloId = artikliVoziloId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getMarka() {
        return marka;
    }

    public void setMarka(String marka) {
        this.marka = marka;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getZemljaProizvodnje() {
        return zemljaProizvodnje;
    }

    public void setZemljaProizvodnje(String zemljaProizvodnje) {
        this.zemljaProizvodnje = zemljaProizvodnje;
    }

    public String getBrojSasije() {
        return brojSasije;
    }

    public void setBrojSasije(String brojSasije) {
        this.brojSasije = brojSasije;
    }

    public String getBrojMotora() {
        return brojMotora;
    }

    public void setBrojMotora(String brojMotora) {
        this.brojMotora = brojMotora;
    }

    public String getOsnovnaBoja() {
        return osnovnaBoja;
    }

    public void setOsnovnaBoja(String osnovnaBoja) {
        this.osnovnaBoja = osnovnaBoja;
    }

    public String getVrstaGoriva() {
        return vrstaGoriva;
    }

    public void setVrstaGoriva(String vrstaGoriva) {
        this.vrstaGoriva = vrstaGoriva;
    }

    public Integer getBrojTockova() {
        return brojTockova;
    }

    public void setBrojTockova(Integer brojTockova) {
        this.brojTockova = brojTockova;
    }

    public Integer getBrojVrata() {
        return brojVrata;
    }

    public void setBrojVrata(Integer brojVrata) {
        this.brojVrata = brojVrata;
    }

    public Integer getGodinaProizvodnje() {
        return godinaProizvodnje;
    }

    public void setGodinaProizvodnje(Integer godinaProizvodnje) {
        this.godinaProizvodnje = godinaProizvodnje;
    }

    public String getKilometraza() {
        return kilometraza;
    }

    public void setKilometraza(String kilometraza) {
        this.kilometraza = kilometraza;
    }

    public String getVrsta() {
        return vrsta;
    }

    public void setVrsta(String vrsta) {
        this.vrsta = vrsta;
    }

    public String getSnagaMotora() {
        return snagaMotora;
    }

    public void setSnagaMotora(String snagaMotora) {
        this.snagaMotora = snagaMotora;
    }

    public String getRadnaZapremina() {
        return radnaZapremina;
    }

    public void setRadnaZapremina(String radnaZapremina) {
        this.radnaZapremina = radnaZapremina;
    }

    public String getMasaPraznog() {
        return masaPraznog;
    }

    public void setMasaPraznog(String masaPraznog) {
        this.masaPraznog = masaPraznog;
    }

    public String getDozvoljenaNosivost() {
        return dozvoljenaNosivost;
    }

    public void setDozvoljenaNosivost(String dozvoljenaNosivost) {
        this.dozvoljenaNosivost = dozvoljenaNosivost;
    }

    public String getBrojMestaSedenje() {
        return brojMestaSedenje;
    }

    public void setBrojMestaSedenje(String brojMestaSedenje) {
        this.brojMestaSedenje = brojMestaSedenje;
    }

    public String getBrojMestaStajanje() {
        return brojMestaStajanje;
    }

    public void setBrojMestaStajanje(String brojMestaStajanje) {
        this.brojMestaStajanje = brojMestaStajanje;
    }

    public String getRegBroj() {
        return regBroj;
    }

    public void setRegBroj(String regBroj) {
        this.regBroj = regBroj;
    }

    public String getMotorOpis() {
        return motorOpis;
    }

    public void setMotorOpis(String motorOpis) {
        this.motorOpis = motorOpis;
    }

    public String getTipTransmisije() {
        return tipTransmisije;
    }

    public void setTipTransmisije(String tipTransmisije) {
        this.tipTransmisije = tipTransmisije;
    }

    public String getVrstaNp() {
        return vrstaNp;
    }

    public void setVrstaNp(String vrstaNp) {
        this.vrstaNp = vrstaNp;
    }
}
