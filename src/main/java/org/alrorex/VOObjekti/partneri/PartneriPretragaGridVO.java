/*
 * Holds eleven properties, mostly Strings plus two BigDecimal amounts and Integer partneriId and
 * zabrana, as an OpenSwing ValueObject of get/set pairs. Nothing is computed, and all fields start
 * null.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriPretragaGridVO implements ValueObject {

    private String kratakNaziv;
    /**
     * The getter is getLimituvaluti, so the property name is limituvaluti. PartneriVO spells it
     * limituValuti, so anything matching properties by exact name will not pair the two.
     */
    private BigDecimal limituvaluti;
    private String mesto;
    private Integer partneriId;
    private String partneriSifra;
    private String pib;
    /**
     * pravac, referent and region are plain Strings here with no id beside them, unlike the
     * id-and-name pairs in PartneriVO.
     */
    private String pravac;
    private String referent;
    private String region;
    private BigDecimal vrednostLimit;
    /**
     * An Integer here, read through getZabrana, whereas PartneriVO keeps zabrana as a primitive
     * boolean read through isZabrana; values don't carry across by name without conversion.
     */
    private Integer zabrana;

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public BigDecimal getLimituvaluti() {
        return limituvaluti;
    }

    public void setLimituvaluti(BigDecimal limituvaluti) {
        this.limituvaluti = limituvaluti;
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

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public String getPravac() {
        return pravac;
    }

    public void setPravac(String pravac) {
        this.pravac = pravac;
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

    public BigDecimal getVrednostLimit() {
        return vrednostLimit;
    }

    public void setVrednostLimit(BigDecimal vrednostLimit) {
        this.vrednostLimit = vrednostLimit;
    }

    public Integer getZabrana() {
        return zabrana;
    }

    public void setZabrana(Integer zabrana) {
        this.zabrana = zabrana;
    }
}
