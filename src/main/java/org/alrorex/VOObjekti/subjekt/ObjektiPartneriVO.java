/*
 * Holds one row that pairs an objekti id with a partneri id under its own objektiPartneriId, with
 * four partner text fields carried beside them, and passes it around as an OpenSwing ValueObject.
 * Every field is an object type, so each getter returns null until its setter is called, and no
 * setter checks or converts its argument. equals and hashCode come from Object, so two instances
 * with the same three ids are still different keys in a Set or Map.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ObjektiPartneriVO implements ValueObject {

    private String adresaPartner;
    private String mestoPartner;
    private String nazivPartner;
    private Integer objektiId;
    /**
     * objektiPartneriId is kept apart from the two ids below it; setting objektiId or partneriId
     * never changes it, so all three must be filled on their own.
     */
    private Integer objektiPartneriId;
    private Integer partneriId;
    private String sifraPartner;

    public String getAdresaPartner() {
        return adresaPartner;
    }

    public void setAdresaPartner(String adresaPartner) {
        this.adresaPartner = adresaPartner;
    }

    public String getMestoPartner() {
        return mestoPartner;
    }

    public void setMestoPartner(String mestoPartner) {
        this.mestoPartner = mestoPartner;
    }

    public String getNazivPartner() {
        return nazivPartner;
    }

    public void setNazivPartner(String nazivPartner) {
        this.nazivPartner = nazivPartner;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public Integer getObjektiPartneriId() {
        return objektiPartneriId;
    }

    public void setObjektiPartneriId(Integer objektiPartneriId) {
        this.objektiPartneriId = objektiPartneriId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getSifraPartner() {
        return sifraPartner;
    }

    public void setSifraPartner(String sifraPartner) {
        this.sifraPartner = sifraPartner;
    }
}
