/*
 * Holds four independent properties, each with a getter and setter and no checks: an id, a text, a
 * BigDecimal amount and an Integer kontiraSe.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class AkcizaGrupeVO implements ValueObject {

    private Integer akcizaId;
    private String opisAkcize;
    private BigDecimal iznosAkcize;
    /**
     * kontiraSe is an Integer, not a boolean, so any number or null can be stored. Unboxing null
     * into an int throws NullPointerException.
     */
    private Integer kontiraSe;

    public Integer getAkcizaId() {
        return akcizaId;
    }

    public void setAkcizaId(Integer akcizaId) {
        this.akcizaId = akcizaId;
    }

    public String getOpisAkcize() {
        return opisAkcize;
    }

    public void setOpisAkcize(String opisAkcize) {
        this.opisAkcize = opisAkcize;
    }

    public BigDecimal getIznosAkcize() {
        return iznosAkcize;
    }

    public void setIznosAkcize(BigDecimal iznosAkcize) {
        this.iznosAkcize = iznosAkcize;
    }

    public Integer getKontiraSe() {
        return kontiraSe;
    }

    public void setKontiraSe(Integer kontiraSe) {
        this.kontiraSe = kontiraSe;
    }
}
