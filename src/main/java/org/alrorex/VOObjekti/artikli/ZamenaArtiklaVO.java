/*
 * Holds nine values for one record behind getter/setter pairs, with no validation, no derived
 * values and no link between fields, so each setter changes only its own field. Implementing
 * OpenSwing's ValueObject lets OpenSwing controls bind to these properties by attribute name, so
 * renaming a getter/setter pair changes the name callers must use. It holds every property of
 * ZamenaArtiklaGridVO, under the same names and types.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ZamenaArtiklaVO implements ValueObject {

    private Integer artikliZamenaId;
    private Integer artikliId;
    /**
     * Integer like the two id fields above; all three start as null, and nothing here checks that
     * they are set or that they differ.
     */
    private Integer artikliZaZamenuId;
    private String sifraZamene;
    private String nazivZamene;
    private String jmerZamene;
    /**
     * The three BigDecimal fields are independent, so setting one never recomputes another.
     * BigDecimal equality depends on scale, so 2.0 and 2.00 are unequal by equals.
     */
    private BigDecimal procenat;
    private BigDecimal kolicina;
    private BigDecimal koeficijent;

    public Integer getArtikliZamenaId() {
        return artikliZamenaId;
    }

    public void setArtikliZamenaId(Integer artikliZamenaId) {
        this.artikliZamenaId = artikliZamenaId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getArtikliZaZamenuId() {
        return artikliZaZamenuId;
    }

    public void setArtikliZaZamenuId(Integer artikliZaZamenuId) {
        this.artikliZaZamenuId = artikliZaZamenuId;
    }

    public String getSifraZamene() {
        return sifraZamene;
    }

    public void setSifraZamene(String sifraZamene) {
        this.sifraZamene = sifraZamene;
    }

    public String getNazivZamene() {
        return nazivZamene;
    }

    public void setNazivZamene(String nazivZamene) {
        this.nazivZamene = nazivZamene;
    }

    public String getJmerZamene() {
        return jmerZamene;
    }

    public void setJmerZamene(String jmerZamene) {
        this.jmerZamene = jmerZamene;
    }

    public BigDecimal getProcenat() {
        return procenat;
    }

    public void setProcenat(BigDecimal procenat) {
        this.procenat = procenat;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getKoeficijent() {
        return koeficijent;
    }

    public void setKoeficijent(BigDecimal koeficijent) {
        this.koeficijent = koeficijent;
    }
}
