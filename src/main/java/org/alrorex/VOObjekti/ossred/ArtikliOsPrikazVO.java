/*
 * Carries one row of four values, an Integer id and three Strings, as an OpenSwing value object:
 * each field has a plain getter and setter, nothing is computed or checked, and every field is
 * null until set.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliOsPrikazVO implements ValueObject {

    /**
     * A boxed Integer, so unboxing it into an int while it is unset throws NullPointerException.
     */
    private Integer artikliId;
    private String sifraArtikla;
    private String nazivArtikla;
    private String jedinicamere1;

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

    public String getJedinicamere1() {
        return jedinicamere1;
    }

    public void setJedinicamere1(String jedinicamere1) {
        this.jedinicamere1 = jedinicamere1;
    }
}
