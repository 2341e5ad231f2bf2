/*
 * Holds one lookup row of four properties: an Integer objektiId, an Integer objektiSifra, a String
 * objektiNaziv and an Integer objektiVrsta. Each is stored and returned as given.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class ObjektiLookupVO implements ValueObject {

    private Integer objektiId;
    /**
     * Stored as an Integer, unlike the String Sifra fields of the other lookups here, so leading
     * zeros are lost; a value of 007 parsed into it becomes 7.
     */
    private Integer objektiSifra;
    private String objektiNaziv;
    private Integer objektiVrsta;

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public Integer getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(Integer objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    public Integer getObjektiVrsta() {
        return objektiVrsta;
    }

    public void setObjektiVrsta(Integer objektiVrsta) {
        this.objektiVrsta = objektiVrsta;
    }
}
