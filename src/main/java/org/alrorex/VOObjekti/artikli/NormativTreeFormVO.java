/*
 * Holds sixteen values behind get/set pairs for use as an OpenSwing ValueObject; all are reference
 * types that start as null, and none is computed. It shares twelve property names with
 * NormativTreeVO, but broj is an Integer here and a BigDecimal there, so that value cannot move
 * between the two without conversion.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class NormativTreeFormVO implements ValueObject {

    private Integer normativiId;
    private Integer artikliId;
    private Integer varijanta;
    private Integer sirovineId;
    private Integer sirovineVarijanta;
    /**
     * The property is sifraSirovine, while NormativDrvoVO, NormativDrvoGridVO and NormativUnosVO
     * name theirs sirovineSifra, so name-based copies do not pair them.
     */
    private String sifraSirovine;
    private String jmerSirovine;
    private String nazivSirovine;
    /**
     * Compare these with compareTo: new BigDecimal("2.0").equals(new BigDecimal("2.00")) is false,
     * while compareTo returns 0.
     */
    private BigDecimal kolicina;
    /**
     * rasturKalo uses an upper-case K, matching NormativTreeVO but not the rasturkalo of
     * NormativVO and NormativGridVO.
     */
    private BigDecimal rasturKalo;
    /**
     * broj is an Integer; taking NormativTreeVO's BigDecimal broj needs a conversion such as
     * intValueExact(), which returns 3 for 3.0 but throws ArithmeticException for 2.5.
     */
    private Integer broj;
    private String sifraArtikla;
    private String nazivArtikla;
    private String jmerArtikla;
    /**
     * sumaKolicina and sumaRastur are only stored; nothing here adds up kolicina or rasturKalo, so
     * they can disagree with those fields unless the caller keeps them in step.
     */
    private BigDecimal sumaKolicina;
    private BigDecimal sumaRastur;

    public Integer getNormativiId() {
        return normativiId;
    }

    public void setNormativiId(Integer normativiId) {
        this.normativiId = normativiId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }

    public Integer getSirovineId() {
        return sirovineId;
    }

    public void setSirovineId(Integer sirovineId) {
        this.sirovineId = sirovineId;
    }

    public Integer getSirovineVarijanta() {
        return sirovineVarijanta;
    }

    public void setSirovineVarijanta(Integer sirovineVarijanta) {
        this.sirovineVarijanta = sirovineVarijanta;
    }

    public String getSifraSirovine() {
        return sifraSirovine;
    }

    public void setSifraSirovine(String sifraSirovine) {
        this.sifraSirovine = sifraSirovine;
    }

    public String getJmerSirovine() {
        return jmerSirovine;
    }

    public void setJmerSirovine(String jmerSirovine) {
        this.jmerSirovine = jmerSirovine;
    }

    public String getNazivSirovine() {
        return nazivSirovine;
    }

    public void setNazivSirovine(String nazivSirovine) {
        this.nazivSirovine = nazivSirovine;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getRasturKalo() {
        return rasturKalo;
    }

    public void setRasturKalo(BigDecimal rasturKalo) {
        this.rasturKalo = rasturKalo;
    }

    public Integer getBroj() {
        return broj;
    }

    public void setBroj(Integer broj) {
        this.broj = broj;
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

    public BigDecimal getSumaKolicina() {
        return sumaKolicina;
    }

    public void setSumaKolicina(BigDecimal sumaKolicina) {
        this.sumaKolicina = sumaKolicina;
    }

    public BigDecimal getSumaRastur() {
        return sumaRastur;
    }

    public void setSumaRastur(BigDecimal sumaRastur) {
        this.sumaRastur = sumaRastur;
    }
}
