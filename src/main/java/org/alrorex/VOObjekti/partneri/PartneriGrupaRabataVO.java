/*
 * Mutable OpenSwing value object with three BigDecimal, two Integer and two String fields, and
 * plain accessors only. Nothing computes one value from another, so rabat, rabatProizvodjac and
 * grupeRabatRabat stay independent unless the caller links them.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriGrupaRabataVO implements ValueObject {

    /**
     * Typed String, while partneriGrupeRabatId and partneriId are Integer, so equals between this
     * value and an Integer always returns false.
     */
    private String grupeRabatId;
    private String grupeRabatNaziv;
    private BigDecimal grupeRabatRabat;
    private Integer partneriGrupeRabatId;
    private Integer partneriId;
    /**
     * Null stays distinct from BigDecimal.ZERO. Because BigDecimal.equals checks scale, 5.0 and
     * 5.00 differ under equals, while compareTo treats them as equal.
     */
    private BigDecimal rabat;
    private BigDecimal rabatProizvodjac;

    public String getGrupeRabatId() {
        return grupeRabatId;
    }

    public void setGrupeRabatId(String grupeRabatId) {
        this.grupeRabatId = grupeRabatId;
    }

    public String getGrupeRabatNaziv() {
        return grupeRabatNaziv;
    }

    public void setGrupeRabatNaziv(String grupeRabatNaziv) {
        this.grupeRabatNaziv = grupeRabatNaziv;
    }

    public BigDecimal getGrupeRabatRabat() {
        return grupeRabatRabat;
    }

    public void setGrupeRabatRabat(BigDecimal grupeRabatRabat) {
        this.grupeRabatRabat = grupeRabatRabat;
    }

    public Integer getPartneriGrupeRabatId() {
        return partneriGrupeRabatId;
    }

    public void setPartneriGrupeRabatId(Integer partneriGrupeRabatId) {
        this.partneriGrupeRabatId = partneriGrupeRabatId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public BigDecimal getRabat() {
        return rabat;
    }

    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }

    public BigDecimal getRabatProizvodjac() {
        return rabatProizvodjac;
    }

    public void setRabatProizvodjac(BigDecimal rabatProizvodjac) {
        this.rabatProizvodjac = rabatProizvodjac;
    }
}
