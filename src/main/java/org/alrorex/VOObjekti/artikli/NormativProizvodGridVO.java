/*
 * Holds eight values behind get/set pairs for use as an OpenSwing ValueObject, with no logic. All
 * eight property names also appear on NormativReproVO, which adds three more; the types match
 * except for artikliId.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class NormativProizvodGridVO implements ValueObject {

    private String nazivArtikla;
    /**
     * kolicina and rastur are stored at the caller's scale, with no rounding and no relation kept
     * between them.
     */
    private BigDecimal kolicina;
    private BigDecimal rastur;
    private Integer varijanta;
    private Integer normativiId;
    private Integer sirovineId;
    private String sifraArtikla;
    /**
     * artikliId is an Integer here but an int on NormativReproVO, so moving a null value into
     * NormativReproVO.setArtikliId(int) throws NullPointerException on unboxing, and a fresh
     * instance here reads null rather than 0.
     */
    private Integer artikliId;

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getRastur() {
        return rastur;
    }

    public void setRastur(BigDecimal rastur) {
        this.rastur = rastur;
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

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }
}
