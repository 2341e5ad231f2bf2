/*
 * Holds three properties, two Integer ids and an opis string. Each sits behind a getter and setter
 * that store and return values unchanged.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliKategorijeVO implements ValueObject {

    /**
     * kategorijeId and artikliId are independent and both start as null.
     */
    private Integer kategorijeId;
    private Integer artikliId;
    private String opis;

    public Integer getKategorijeId() {
        return kategorijeId;
    }

    public void setKategorijeId(Integer kategorijeId) {
        this.kategorijeId = kategorijeId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }
}
