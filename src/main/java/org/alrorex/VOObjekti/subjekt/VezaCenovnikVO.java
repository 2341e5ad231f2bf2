/*
 * Keeps seven properties as a mutable JavaBean ValueObject; four of them, nazivObjekta, objektiId,
 * sifraObjekta and vezniObjektiId, also appear in VezaTrebovanjeVO, which has rasturObjekta where
 * this class has marzaObjekta and zaokruzenje. No setter checks or converts its argument.
 */
package org.alrorex.VOObjekti.subjekt;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class VezaCenovnikVO implements ValueObject {

    /**
     * BigDecimal keeps the scale it is given, so 10 and 10.00 match under compareTo but not under
     * equals.
     */
    private BigDecimal marzaObjekta;
    private String nazivObjekta;
    private Integer objektiId;
    private Integer sifraObjekta;
    private Integer vezaCenovniciId;
    private Integer vezniObjektiId;
    /**
     * Stored as given; nothing here applies it to marzaObjekta or to any other value.
     */
    private Integer zaokruzenje;

    public BigDecimal getMarzaObjekta() {
        return marzaObjekta;
    }

    public void setMarzaObjekta(BigDecimal marzaObjekta) {
        this.marzaObjekta = marzaObjekta;
    }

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

    public Integer getSifraObjekta() {
        return sifraObjekta;
    }

    public void setSifraObjekta(Integer sifraObjekta) {
        this.sifraObjekta = sifraObjekta;
    }

    public Integer getVezaCenovniciId() {
        return vezaCenovniciId;
    }

    public void setVezaCenovniciId(Integer vezaCenovniciId) {
        this.vezaCenovniciId = vezaCenovniciId;
    }

    public Integer getVezniObjektiId() {
        return vezniObjektiId;
    }

    public void setVezniObjektiId(Integer vezniObjektiId) {
        this.vezniObjektiId = vezniObjektiId;
    }

    public Integer getZaokruzenje() {
        return zaokruzenje;
    }

    public void setZaokruzenje(Integer zaokruzenje) {
        this.zaokruzenje = zaokruzenje;
    }
}
