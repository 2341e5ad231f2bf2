/*
 * Links one item, by artikliId, to a porudzbinaMeniId with a kolicina, as a mutable OpenSwing
 * ValueObject. It also carries several descriptive strings for the item. Each setter stores its
 * argument unchanged, and all fields start as null.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PorudzbinaMeniArtikliVO implements ValueObject {

    private Integer porudzbinaMeniArtikliId;
    private Integer porudzbinaMeniId;
    /**
     * kolicina keeps the caller's scale and is not range-checked, so zero, negative or null values
     * pass through as given.
     */
    private BigDecimal kolicina;
    private Integer artikliId;
    /**
     * textArtikal, nazivArtikla, jmerArtikla and opisArtikal are independent strings. Setting
     * artikliId fills none of them, so each stays null until its own setter is called.
     */
    private String textArtikal;
    private String nazivArtikla;
    private String jmerArtikla;
    private String opisArtikal;

    public Integer getPorudzbinaMeniArtikliId() {
        return porudzbinaMeniArtikliId;
    }

    public void setPorudzbinaMeniArtikliId(Integer porudzbinaMeniArtikliId) {
        this.porudzbinaMeniArtikliId = porudzbinaMeniArtikliId;
    }

    public Integer getPorudzbinaMeniId() {
        return porudzbinaMeniId;
    }

    public void setPorudzbinaMeniId(Integer porudzbinaMeniId) {
        this.porudzbinaMeniId = porudzbinaMeniId;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getTextArtikal() {
        return textArtikal;
    }

    public void setTextArtikal(String textArtikal) {
        this.textArtikal = textArtikal;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public String getOpisArtikal() {
        return opisArtikal;
    }

    public void setOpisArtikal(String opisArtikal) {
        this.opisArtikal = opisArtikal;
    }
}
