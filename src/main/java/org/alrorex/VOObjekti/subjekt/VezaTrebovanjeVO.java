/*
 * Keeps six properties as a mutable JavaBean ValueObject, sharing nazivObjekta, objektiId,
 * sifraObjekta and vezniObjektiId with VezaCenovnikVO, with vezaTrebovanjeId as its own id. Every
 * field is a reference type and starts as null.
 */
package org.alrorex.VOObjekti.subjekt;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class VezaTrebovanjeVO implements ValueObject {

    private String nazivObjekta;
    private Integer objektiId;
    /**
     * BigDecimal, so scale survives round trips: 2.5 and 2.50 differ under equals but match under
     * compareTo; null means not yet set.
     */
    private BigDecimal rasturObjekta;
    private Integer sifraObjekta;
    private Integer vezaTrebovanjeId;
    /**
     * Kept apart from objektiId; nothing here relates the two ids.
     */
    private Integer vezniObjektiId;

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public BigDecimal getRasturObjekta() {
        return rasturObjekta;
    }

    public void setRasturObjekta(BigDecimal rasturObjekta) {
        this.rasturObjekta = rasturObjekta;
    }

    public Integer getSifraObjekta() {
        return sifraObjekta;
    }

    public void setSifraObjekta(Integer sifraObjekta) {
        this.sifraObjekta = sifraObjekta;
    }

    public Integer getVezaTrebovanjeId() {
        return vezaTrebovanjeId;
    }

    public void setVezaTrebovanjeId(Integer vezaTrebovanjeId) {
        this.vezaTrebovanjeId = vezaTrebovanjeId;
    }

    public Integer getVezniObjektiId() {
        return vezniObjektiId;
    }

    public void setVezniObjektiId(Integer vezniObjektiId) {
        this.vezniObjektiId = vezniObjektiId;
    }
}
