/*
 * Holds one group row of a String id, a name and a BigDecimal rate, each stored and returned
 * unchanged with no validation.
 */
package org.alrorex.VOObjekti.ossred;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class RacAmortGrupeVO implements ValueObject {

    /**
     * As a String, the id keeps leading zeros, and equals compares it exactly, including case and
     * spaces.
     */
    private String racAmortGrupeId;
    private String racAmortGrupeNaziv;
    private BigDecimal racAmortGrupeStopa;

    public String getRacAmortGrupeId() {
        return racAmortGrupeId;
    }

    public void setRacAmortGrupeId(String racAmortGrupeId) {
        this.racAmortGrupeId = racAmortGrupeId;
    }

    public String getRacAmortGrupeNaziv() {
        return racAmortGrupeNaziv;
    }

    public void setRacAmortGrupeNaziv(String racAmortGrupeNaziv) {
        this.racAmortGrupeNaziv = racAmortGrupeNaziv;
    }

    public BigDecimal getRacAmortGrupeStopa() {
        return racAmortGrupeStopa;
    }

    public void setRacAmortGrupeStopa(BigDecimal racAmortGrupeStopa) {
        this.racAmortGrupeStopa = racAmortGrupeStopa;
    }
}
