/*
 * Holds ten values behind get/set pairs for use as an OpenSwing ValueObject; every field is a
 * reference type starting as null, and nothing is computed or checked. All five properties of
 * NormativGridVO appear here with the same names and types.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class NormativVO implements ValueObject {

    private Integer normativiId;
    /**
     * kolicina keeps the caller's scale, so equals on two BigDecimals can differ where compareTo
     * finds them equal.
     */
    private BigDecimal kolicina;
    /**
     * rasturkalo is spelled with a lower-case k, as in NormativGridVO; NormativTreeVO and
     * NormativTreeFormVO use rasturKalo, which name-based copying treats as a different property.
     */
    private BigDecimal rasturkalo;
    private Integer artikliId;
    /**
     * varijanta and artikliVarijanteId are held separately; setting one does not look up or change
     * the other.
     */
    private Integer varijanta;
    private Integer artikliVarijanteId;
    /**
     * sirovineId sits beside sifraSirovine, nazivSirovine and jmerSirovine, but nothing ties them
     * together, so callers must keep them consistent.
     */
    private Integer sirovineId;
    private String sifraSirovine;
    private String nazivSirovine;
    private String jmerSirovine;

    public Integer getNormativiId() {
        return normativiId;
    }

    public void setNormativiId(Integer normativiId) {
        this.normativiId = normativiId;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getRasturkalo() {
        return rasturkalo;
    }

    public void setRasturkalo(BigDecimal rasturkalo) {
        this.rasturkalo = rasturkalo;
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

    public Integer getArtikliVarijanteId() {
        return artikliVarijanteId;
    }

    public void setArtikliVarijanteId(Integer artikliVarijanteId) {
        this.artikliVarijanteId = artikliVarijanteId;
    }

    public Integer getSirovineId() {
        return sirovineId;
    }

    public void setSirovineId(Integer sirovineId) {
        this.sirovineId = sirovineId;
    }

    public String getSifraSirovine() {
        return sifraSirovine;
    }

    public void setSifraSirovine(String sifraSirovine) {
        this.sifraSirovine = sifraSirovine;
    }

    public String getNazivSirovine() {
        return nazivSirovine;
    }

    public void setNazivSirovine(String nazivSirovine) {
        this.nazivSirovine = nazivSirovine;
    }

    public String getJmerSirovine() {
        return jmerSirovine;
    }

    public void setJmerSirovine(String jmerSirovine) {
        this.jmerSirovine = jmerSirovine;
    }
}
