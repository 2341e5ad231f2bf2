/*
 * Holds five values behind get/set pairs for use as an OpenSwing ValueObject; all start as null,
 * and the setters store what they receive without checks.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PakovanjeArtiklaGridVO implements ValueObject {

    private Integer pakovanjeId;
    private String nazivPakovanje;
    private String jmerPakovanje;
    /**
     * kolicina is a BigDecimal kept at the caller's scale, so 5 and 5.00 differ under equals but
     * are equal under compareTo.
     */
    private BigDecimal kolicina;
    /**
     * sifraPakovanje is independent of pakovanjeId; nothing here keeps the two in step.
     */
    private String sifraPakovanje;

    public Integer getPakovanjeId() {
        return pakovanjeId;
    }

    public void setPakovanjeId(Integer pakovanjeId) {
        this.pakovanjeId = pakovanjeId;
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

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public String getSifraPakovanje() {
        return sifraPakovanje;
    }

    public void setSifraPakovanje(String sifraPakovanje) {
        this.sifraPakovanje = sifraPakovanje;
    }
}
