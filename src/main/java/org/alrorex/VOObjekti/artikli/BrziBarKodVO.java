/*
 * Carries an article id with its sifraArtikla, nazivArtikla, jmerArtikla and one bar code string,
 * all changed only through plain accessors. Its fields match those of BrziBarKodGridVO, but a
 * rename or type change here does not carry over there, so the two must be edited together if they
 * are to stay alike.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class BrziBarKodVO implements ValueObject {

    private Integer artikliId;
    private String sifraArtikla;
    private String nazivArtikla;
    private String jmerArtikla;
    private String barKodId;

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

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public String getBarKodId() {
        return barKodId;
    }

    public void setBarKodId(String barKodId) {
        this.barKodId = barKodId;
    }
}
