/*
 * Holds one discount group: a nullable Integer id, a name and a BigDecimal amount. The amount is
 * stored exactly as passed, including its scale, and may be null or negative, since the setter
 * checks nothing.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class GrupeRabatVO implements ValueObject {

    private Integer grupeRabatId;
    private String grupeRabatNaziv;
    private BigDecimal grupeRabatRabat;

    public Integer getGrupeRabatId() {
        return grupeRabatId;
    }

    public void setGrupeRabatId(Integer grupeRabatId) {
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
}
