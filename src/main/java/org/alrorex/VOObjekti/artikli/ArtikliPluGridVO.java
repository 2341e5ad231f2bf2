/*
 * Holds nine nullable properties, four Integer, three String and two BigDecimal, each with a bare
 * getter and setter. newNaziv, newTarifeId and newStopa are stored apart from plunaziv, tarifeId
 * and stopa, and no method copies values between the two sets.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliPluGridVO implements ValueObject {

    private Integer artikliPluId;
    private Integer artikliId;
    private String sifraArtikla;
    private String plunaziv;
    private String newNaziv;
    /**
     * Setting newTarifeId leaves newStopa untouched, just as setting tarifeId leaves stopa
     * untouched. No setter here writes more than one field.
     */
    private Integer newTarifeId;
    private BigDecimal newStopa;
    private Integer tarifeId;
    private BigDecimal stopa;

    public Integer getArtikliPluId() {
        return artikliPluId;
    }

    public void setArtikliPluId(Integer artikliPluId) {
        this.artikliPluId = artikliPluId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public String getPlunaziv() {
        return plunaziv;
    }

    public void setPlunaziv(String plunaziv) {
        this.plunaziv = plunaziv;
    }

    public String getNewNaziv() {
        return newNaziv;
    }

    public void setNewNaziv(String newNaziv) {
        this.newNaziv = newNaziv;
    }

    public Integer getNewTarifeId() {
        return newTarifeId;
    }

    public void setNewTarifeId(Integer newTarifeId) {
        this.newTarifeId = newTarifeId;
    }

    public BigDecimal getNewStopa() {
        return newStopa;
    }

    public void setNewStopa(BigDecimal newStopa) {
        this.newStopa = newStopa;
    }

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    /**
     * stopa and newStopa are BigDecimal, so an equals check between them also compares scale. For
     * example, 20 and 20.00 are unequal under equals, while compareTo returns 0.
     */
    public BigDecimal getStopa() {
        return stopa;
    }

    public void setStopa(BigDecimal stopa) {
        this.stopa = stopa;
    }
}
