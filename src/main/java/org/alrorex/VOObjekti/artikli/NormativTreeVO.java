/*
 * Holds fifteen values behind get/set pairs for use as an OpenSwing ValueObject, with no logic or
 * computed fields; every field starts as null. iconName and tabBroj are only stored, and this
 * class gives them no meaning of its own.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class NormativTreeVO implements ValueObject {

    private String sifraArtikla;
    private String nazivArtikla;
    /**
     * broj is a BigDecimal here, unlike the Integer broj of NormativTreeFormVO; a value such as
     * 1.5 fits here but has no exact Integer form there.
     */
    private BigDecimal broj;
    private String iconName;
    private BigDecimal kolicina;
    private BigDecimal rasturKalo;
    /**
     * artikliVarijantaId is its own property name and does not match artikliVarijanteId on
     * NormativVO, so copies by name leave it unset.
     */
    private Integer artikliVarijantaId;
    private Integer artikliId;
    /**
     * sumaKolicina and sumaRastur are set by the caller; this class never derives them from
     * kolicina and rasturKalo, so the four values agree only if the caller makes them agree.
     */
    private BigDecimal sumaKolicina;
    private BigDecimal sumaRastur;
    /**
     * varijanta and artikliVarijantaId are separate fields with no link kept between them.
     */
    private Integer varijanta;
    private Integer normativiId;
    private Integer sirovineId;
    private Integer sirovineVarijanta;
    /**
     * tabBroj is an Integer stored without range checks; zero, negative values and null are all
     * accepted.
     */
    private Integer tabBroj;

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

    public BigDecimal getBroj() {
        return broj;
    }

    public void setBroj(BigDecimal broj) {
        this.broj = broj;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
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

    public Integer getArtikliVarijantaId() {
        return artikliVarijantaId;
    }

    public void setArtikliVarijantaId(Integer artikliVarijantaId) {
        this.artikliVarijantaId = artikliVarijantaId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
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

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }

    public Integer getNormativiId() {
        return normativiId;
    }

    public void setNormativiId(Integer normativiId) {
        this.normativiId = normativiId;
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

    public Integer getTabBroj() {
        return tabBroj;
    }

    public void setTabBroj(Integer tabBroj) {
        this.tabBroj = tabBroj;
    }
}
