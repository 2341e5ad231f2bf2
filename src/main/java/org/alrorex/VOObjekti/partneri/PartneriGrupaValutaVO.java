/*
 * Mutable OpenSwing value object with two BigDecimal, two Integer and two String fields, the same
 * shape as PartneriGrupaRabataVO but with one BigDecimal fewer.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriGrupaValutaVO implements ValueObject {

    /**
     * A String id, so "7" and the Integer 7 are never equal through equals.
     */
    private String grupeValutaId;
    private String grupeValutaNaziv;
    private BigDecimal grupeValutaValuta;
    /**
     * Integer and nullable; unboxing an unset value throws NullPointerException.
     */
    private Integer partneriGrupeValutaId;
    private Integer partneriId;
    /**
     * valuta and grupeValutaValuta are separate fields, and setting one leaves the other
     * unchanged. BigDecimal keeps the values exact, and null means unset rather than zero.
     */
    private BigDecimal valuta;

    public String getGrupeValutaId() {
        return grupeValutaId;
    }

    public void setGrupeValutaId(String grupeValutaId) {
        this.grupeValutaId = grupeValutaId;
    }

    public String getGrupeValutaNaziv() {
        return grupeValutaNaziv;
    }

    public void setGrupeValutaNaziv(String grupeValutaNaziv) {
        this.grupeValutaNaziv = grupeValutaNaziv;
    }

    public BigDecimal getGrupeValutaValuta() {
        return grupeValutaValuta;
    }

    public void setGrupeValutaValuta(BigDecimal grupeValutaValuta) {
        this.grupeValutaValuta = grupeValutaValuta;
    }

    public Integer getPartneriGrupeValutaId() {
        return partneriGrupeValutaId;
    }

    public void setPartneriGrupeValutaId(Integer partneriGrupeValutaId) {
        this.partneriGrupeValutaId = partneriGrupeValutaId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public BigDecimal getValuta() {
        return valuta;
    }

    public void setValuta(BigDecimal valuta) {
        this.valuta = valuta;
    }
}
