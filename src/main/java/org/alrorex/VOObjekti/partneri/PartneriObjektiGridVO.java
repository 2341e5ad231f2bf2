/*
 * Holds six properties, two Integer ids and four Strings, as an OpenSwing ValueObject of get/set
 * pairs only; each getter returns what its setter last stored, or null before any set.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriObjektiGridVO implements ValueObject {

    private String adresa;
    private String mesto;
    private String naziv;
    private Integer partneriId;
    /**
     * Kept apart from partneriId with nothing linking them, so setting one leaves the other as it
     * was; each has to be filled on its own.
     */
    private Integer partneriObjektiId;
    private String sifra;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPartneriObjektiId() {
        return partneriObjektiId;
    }

    public void setPartneriObjektiId(Integer partneriObjektiId) {
        this.partneriObjektiId = partneriObjektiId;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }
}
