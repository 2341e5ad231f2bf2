/*
 * Holds one currency group entry: a nullable Integer id, a name and a BigDecimal value. The
 * setters store references without checks, so null, zero or negative values are kept as given.
 * BigDecimal scale is also preserved, so 1.50 stays distinct from 1.5 under equals.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class GrupeValutaVO implements ValueObject {

    private Integer grupeValutaId;
    private String grupeValutaNaziv;
    private BigDecimal grupeValutaValuta;

    public Integer getGrupeValutaId() {
        return grupeValutaId;
    }

    public void setGrupeValutaId(Integer grupeValutaId) {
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
}
