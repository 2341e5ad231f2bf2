/*
 * Holds eleven values behind get/set pairs for use as an OpenSwing ValueObject, with no logic
 * between them. Every field but artikliId is a reference type that starts as null; artikliId is a
 * primitive int that starts at 0.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class NormativReproVO implements ValueObject {

    /**
     * varijanta and varijantaCombo are independent fields; the setter of one does not touch the
     * other, so both must be set when they are meant to agree.
     */
    private Integer varijanta;
    private String nazivArtikla;
    private Integer varijantaCombo;
    /**
     * kolicina and rastur keep the caller's scale; no rounding is done here.
     */
    private BigDecimal kolicina;
    private Integer sirovineVarijanta;
    private Integer normativiId;
    private String sifraArtikla;
    private BigDecimal rastur;
    /**
     * sirovineId is an Integer and may be null, whereas artikliId below is an int.
     */
    private Integer sirovineId;
    private String jmerArtikla;
    /**
     * Because artikliId is a primitive, passing a null Integer to setArtikliId throws
     * NullPointerException on unboxing, and a stored 0 cannot be told apart from a value that was
     * never set.
     */
    private int artikliId;

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public Integer getVarijantaCombo() {
        return varijantaCombo;
    }

    public void setVarijantaCombo(Integer varijantaCombo) {
        this.varijantaCombo = varijantaCombo;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public Integer getSirovineVarijanta() {
        return sirovineVarijanta;
    }

    public void setSirovineVarijanta(Integer sirovineVarijanta) {
        this.sirovineVarijanta = sirovineVarijanta;
    }

    public Integer getNormativiId() {
        return normativiId;
    }

    public void setNormativiId(Integer normativiId) {
        this.normativiId = normativiId;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public BigDecimal getRastur() {
        return rastur;
    }

    public void setRastur(BigDecimal rastur) {
        this.rastur = rastur;
    }

    public Integer getSirovineId() {
        return sirovineId;
    }

    public void setSirovineId(Integer sirovineId) {
        this.sirovineId = sirovineId;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public int getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(int artikliId) {
        this.artikliId = artikliId;
    }
}
