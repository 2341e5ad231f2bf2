/*
 * Holds seven properties as an OpenSwing ValueObject: the same set as PartneriPlanGridVO plus an
 * Integer proizvodjaciId. It is get/set only, and every field is null until set.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriPlanVO implements ValueObject {

    /**
     * Null means never set, which differs from BigDecimal.ZERO; calling add on a null field throws
     * NullPointerException, so callers summing quantities have to handle null first.
     */
    private BigDecimal kolicina;
    private String nazivProizvodjaca;
    private Integer partneriId;
    private Integer partneriPlanId;
    private Integer period;
    /**
     * proizvodjaciId and nazivProizvodjaca are set separately; changing the id leaves the name as
     * it was.
     */
    private Integer proizvodjaciId;
    private BigDecimal rabat;

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public String getNazivProizvodjaca() {
        return nazivProizvodjaca;
    }

    public void setNazivProizvodjaca(String nazivProizvodjaca) {
        this.nazivProizvodjaca = nazivProizvodjaca;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPartneriPlanId() {
        return partneriPlanId;
    }

    public void setPartneriPlanId(Integer partneriPlanId) {
        this.partneriPlanId = partneriPlanId;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Integer getProizvodjaciId() {
        return proizvodjaciId;
    }

    public void setProizvodjaciId(Integer proizvodjaciId) {
        this.proizvodjaciId = proizvodjaciId;
    }

    public BigDecimal getRabat() {
        return rabat;
    }

    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }
}
