/*
 * Holds four nullable properties, an Integer id and three Strings, each set and read through its
 * own accessor with no further logic.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliPrikazVO implements ValueObject {

    /**
     * getArtikliId returns a boxed Integer that is null until setArtikliId runs. Unboxing it into
     * an int before then throws NullPointerException.
     */
    private Integer artikliId;
    private String sifra;
    private String naziv;
    private String jedinicamere1;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getJedinicamere1() {
        return jedinicamere1;
    }

    public void setJedinicamere1(String jedinicamere1) {
        this.jedinicamere1 = jedinicamere1;
    }
}
