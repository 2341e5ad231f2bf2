/*
 * Holds one lookup row of an Integer artikliId and two Strings, sifraArtikla and nazivArtikla.
 * These reverse the word order of ArtikliLookupVO's artikliSifra and artikliNaziv, so name-based
 * binding does not match them across the two classes.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProizvodNormativLookupVO implements ValueObject {

    private Integer artikliId;
    private String sifraArtikla;
    private String nazivArtikla;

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
}
