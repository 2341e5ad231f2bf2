/*
 * Carries one link between an assortment and an article, pairing each side's id with its text
 * (opisAsortiman, sifraArtikla, nazivArtikla), so one object holds both ids and their
 * descriptions. The fields are independent: setting an id does not update its text.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class AsortimanArtikliVO implements ValueObject {

    private Integer asortimanId;
    private String opisAsortiman;
    private Integer artikliId;
    private String sifraArtikla;
    private String nazivArtikla;
    /**
     * artikliAsortimaniId is a separate Integer from asortimanId and artikliId; it can be null
     * while both of those are set, as nothing here requires it.
     */
    private Integer artikliAsortimaniId;

    public Integer getAsortimanId() {
        return asortimanId;
    }

    public void setAsortimanId(Integer asortimanId) {
        this.asortimanId = asortimanId;
    }

    public String getOpisAsortiman() {
        return opisAsortiman;
    }

    public void setOpisAsortiman(String opisAsortiman) {
        this.opisAsortiman = opisAsortiman;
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

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public Integer getArtikliAsortimaniId() {
        return artikliAsortimaniId;
    }

    public void setArtikliAsortimaniId(Integer artikliAsortimaniId) {
        this.artikliAsortimaniId = artikliAsortimaniId;
    }
}
