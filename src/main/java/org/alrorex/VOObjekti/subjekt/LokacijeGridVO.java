/*
 * Holds the seven properties shown per location row, with the same names as in LokacijeVO, which
 * adds four text properties. Fields start null, setters store their arguments unchanged, and
 * nothing validates ranges.
 */
package org.alrorex.VOObjekti.subjekt;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class LokacijeGridVO implements ValueObject {

    private BigDecimal kapacitet;
    private Integer lokacijeId;
    /**
     * Integer here but int in LokacijeVO, so copying a null from this field into
     * LokacijeVO.setLokacijeSifra unboxes it and throws NullPointerException. Copying back turns
     * an unset code into 0.
     */
    private Integer lokacijeSifra;
    private String naziv;
    private Integer objektiId;
    /**
     * kapacitet and odstojanje are BigDecimal, so a value such as 2.50 keeps its two-place scale
     * as given.
     */
    private BigDecimal odstojanje;
    private Integer vrstaLokacije;

    public BigDecimal getKapacitet() {
        return kapacitet;
    }

    public void setKapacitet(BigDecimal kapacitet) {
        this.kapacitet = kapacitet;
    }

    public Integer getLokacijeId() {
        return lokacijeId;
    }

    public void setLokacijeId(Integer lokacijeId) {
        this.lokacijeId = lokacijeId;
    }

    public Integer getLokacijeSifra() {
        return lokacijeSifra;
    }

    public void setLokacijeSifra(Integer lokacijeSifra) {
        this.lokacijeSifra = lokacijeSifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public BigDecimal getOdstojanje() {
        return odstojanje;
    }

    public void setOdstojanje(BigDecimal odstojanje) {
        this.odstojanje = odstojanje;
    }

    public Integer getVrstaLokacije() {
        return vrstaLokacije;
    }

    public void setVrstaLokacije(Integer vrstaLokacije) {
        this.vrstaLokacije = vrstaLokacije;
    }
}
