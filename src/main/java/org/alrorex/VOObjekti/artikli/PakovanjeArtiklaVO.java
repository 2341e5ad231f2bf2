/*
 * Holds packaging data for one item as a mutable bean that implements OpenSwing's ValueObject, so
 * OpenSwing grids and forms can read and write it through its getter/setter pairs. The class
 * computes and checks nothing: each setter stores its argument as given. Every field starts as
 * null because the class relies on the implicit no-argument constructor.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PakovanjeArtiklaVO implements ValueObject {

    private Integer pakovanjeId;
    private Integer artikliId;
    /**
     * procenat, kolicina and koeficijent keep whatever scale the caller passes. BigDecimal.equals
     * compares scale, so 1.0 and 1.00 are unequal under equals while compareTo returns 0 for them.
     */
    private BigDecimal procenat;
    private BigDecimal kolicina;
    private BigDecimal koeficijent;
    /**
     * artikliPakovanjeId is kept apart from artikliId. Setting one leaves the other untouched, so
     * both must be filled when both are needed.
     */
    private Integer artikliPakovanjeId;
    private String sifraPakovanje;
    private String nazivPakovanje;
    /**
     * sifraPakovanje, nazivPakovanje and jmerPakovanje are plain strings that are not looked up
     * from pakovanjeId. They stay null until set individually.
     */
    private String jmerPakovanje;

    public Integer getPakovanjeId() {
        return pakovanjeId;
    }

    public void setPakovanjeId(Integer pakovanjeId) {
        this.pakovanjeId = pakovanjeId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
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

    public Integer getArtikliPakovanjeId() {
        return artikliPakovanjeId;
    }

    public void setArtikliPakovanjeId(Integer artikliPakovanjeId) {
        this.artikliPakovanjeId = artikliPakovanjeId;
    }

    public String getSifraPakovanje() {
        return sifraPakovanje;
    }

    public void setSifraPakovanje(String sifraPakovanje) {
        this.sifraPakovanje = sifraPakovanje;
    }

    public String getNazivPakovanje() {
        return nazivPakovanje;
    }

    public void setNazivPakovanje(String nazivPakovanje) {
        this.nazivPakovanje = nazivPakovanje;
    }

    public String getJmerPakovanje() {
        return jmerPakovanje;
    }

    public void setJmerPakovanje(String jmerPakovanje) {
        this.jmerPakovanje = jmerPakovanje;
    }
}
