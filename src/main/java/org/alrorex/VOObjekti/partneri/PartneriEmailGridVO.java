/*
 * Mutable OpenSwing value object with one Integer id, one BigDecimal and seven String fields, each
 * reached only through its plain getter and setter. No field is derived from another, so the
 * caller must fill each one it needs.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriEmailGridVO implements ValueObject {

    /**
     * Stored as any String; its format is not checked here.
     */
    private String email;
    private String kratakNaziv;
    private String mesto;
    private Integer partneriId;
    private String partneriSifra;
    private String pravac;
    /**
     * BigDecimal keeps decimal amounts exact in arithmetic, so 0.1 plus 0.2 gives exactly 0.3.
     * BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal, while compareTo returns
     * 0 for them.
     */
    private BigDecimal promet;
    private String referent;
    private String region;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getPravac() {
        return pravac;
    }

    public void setPravac(String pravac) {
        this.pravac = pravac;
    }

    public BigDecimal getPromet() {
        return promet;
    }

    public void setPromet(BigDecimal promet) {
        this.promet = promet;
    }

    public String getReferent() {
        return referent;
    }

    public void setReferent(String referent) {
        this.referent = referent;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
