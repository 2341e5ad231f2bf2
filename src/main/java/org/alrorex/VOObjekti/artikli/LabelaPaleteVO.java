/*
 * Holds one flat record of 28 independent values, each private and reached only through its own
 * get/set pair, for use as an OpenSwing ValueObject. No method reads or changes more than one
 * field, nothing is computed or validated, and no equals or hashCode is declared, so two instances
 * compare by identity. Every field is a reference type and starts as null; a caller fills the ones
 * it needs through the setters in any order and reads them back unchanged.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Each get/set pair defines a property name such as brojPalete for OpenSwing's accessor-based
 * handling of value objects, so renaming a method changes the property name that name-based
 * bindings see.
 */
public class LabelaPaleteVO implements ValueObject {

    private Integer labelaPaleteId;
    private Integer subjektiId;
    private Integer artikliId;
    /**
     * brojPalete, brojPaleta and numberPalete are three separate Integer fields; setting one
     * leaves the other two untouched, so code that fills one must not expect the others to follow.
     */
    private Integer brojPalete;
    /**
     * Both date fields use java.sql.Date, so the setters accept only that type or a subclass; a
     * plain java.util.Date must be converted first, for example with new
     * java.sql.Date(utilDate.getTime()).
     */
    private Date datum;
    private Integer brojKutija;
    private Date datumUpotrebe;
    private String brojLota;
    /**
     * barKod1 to barKod4 are held as Strings exactly as set, with no length or format checks, and
     * each is independent of the others and of sscc.
     */
    private String barKod1;
    private String barKod2;
    private String sifraArtikla;
    private String nazivArtikla;
    private String jmerArtikla;
    private String transportKod;
    private String lidlBarkod;
    private String opis;
    private String barKod3;
    private String barKod4;
    private String brojPorudzbine;
    private String warehouse;
    private String country;
    private String logistics;
    /**
     * Keeping sscc as a String preserves any leading zeros that an Integer or Long would drop.
     */
    private String sscc;
    private Integer brojPaleta;
    /**
     * brutoTezina and netoTezina are separate BigDecimal values and nothing here checks one
     * against the other; compare them with compareTo rather than equals, since BigDecimal.equals
     * treats 1.0 and 1.00 as different.
     */
    private BigDecimal brutoTezina;
    private BigDecimal netoTezina;
    private String isporuka;
    private Integer numberPalete;

    public Integer getLabelaPaleteId() {
        return labelaPaleteId;
    }

    public void setLabelaPaleteId(Integer labelaPaleteId) {
        this.labelaPaleteId = labelaPaleteId;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getBrojPalete() {
        return brojPalete;
    }

    public void setBrojPalete(Integer brojPalete) {
        this.brojPalete = brojPalete;
    }

    public Date getDatum() {
        return datum;
    }

    /**
     * The setter keeps the caller's Date object itself, not a copy, and the getter hands out that
     * same object, so changing it through either reference changes this field.
     */
    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public Integer getBrojKutija() {
        return brojKutija;
    }

    public void setBrojKutija(Integer brojKutija) {
        this.brojKutija = brojKutija;
    }

    public Date getDatumUpotrebe() {
        return datumUpotrebe;
    }

    public void setDatumUpotrebe(Date datumUpotrebe) {
        this.datumUpotrebe = datumUpotrebe;
    }

    public String getBrojLota() {
        return brojLota;
    }

    public void setBrojLota(String brojLota) {
        this.brojLota = brojLota;
    }

    public String getBarKod1() {
        return barKod1;
    }

    public void setBarKod1(String barKod1) {
        this.barKod1 = barKod1;
    }

    public String getBarKod2() {
        return barKod2;
    }

    public void setBarKod2(String barKod2) {
        this.barKod2 = barKod2;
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

    public String getTransportKod() {
        return transportKod;
    }

    public void setTransportKod(String transportKod) {
        this.transportKod = transportKod;
    }

    public String getLidlBarkod() {
        return lidlBarkod;
    }

    public void setLidlBarkod(String lidlBarkod) {
        this.lidlBarkod = lidlBarkod;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getBarKod3() {
        return barKod3;
    }

    public void setBarKod3(String barKod3) {
        this.barKod3 = barKod3;
    }

    public String getBarKod4() {
        return barKod4;
    }

    public void setBarKod4(String barKod4) {
        this.barKod4 = barKod4;
    }

    public String getBrojPorudzbine() {
        return brojPorudzbine;
    }

    public void setBrojPorudzbine(String brojPorudzbine) {
        this.brojPorudzbine = brojPorudzbine;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public Integer getBrojPaleta() {
        return brojPaleta;
    }

    public void setBrojPaleta(Integer brojPaleta) {
        this.brojPaleta = brojPaleta;
    }

    public BigDecimal getBrutoTezina() {
        return brutoTezina;
    }

    public void setBrutoTezina(BigDecimal brutoTezina) {
        this.brutoTezina = brutoTezina;
    }

    public BigDecimal getNetoTezina() {
        return netoTezina;
    }

    public void setNetoTezina(BigDecimal netoTezina) {
        this.netoTezina = netoTezina;
    }

    public String getIsporuka() {
        return isporuka;
    }

    public void setIsporuka(String isporuka) {
        this.isporuka = isporuka;
    }

    public Integer getNumberPalete() {
        return numberPalete;
    }

    public void setNumberPalete(Integer numberPalete) {
        this.numberPalete = numberPalete;
    }
}
