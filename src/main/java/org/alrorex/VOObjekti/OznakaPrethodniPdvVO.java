/*
 * Holds the full record for one entry: a String key, kratakNaziv and naziv plus four Integer
 * properties. Apart from the key's name, these are the same properties as OznakaPoPdvVO, and each
 * accessor stores or returns its field unchanged.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class OznakaPrethodniPdvVO implements ValueObject {

    /**
     * Present only here and not in OznakaPrethodniPdvGridVO, so an object filled from a grid row
     * by name is left with naziv null.
     */
    private String naziv;
    private String oznakaPrethodniPdvId;
    private String kratakNaziv;
    private Integer aopBroj;
    private Integer vrednost;
    private Integer grupa;
    private Integer pozicija;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getOznakaPrethodniPdvId() {
        return oznakaPrethodniPdvId;
    }

    public void setOznakaPrethodniPdvId(String oznakaPrethodniPdvId) {
        this.oznakaPrethodniPdvId = oznakaPrethodniPdvId;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public Integer getAopBroj() {
        return aopBroj;
    }

    public void setAopBroj(Integer aopBroj) {
        this.aopBroj = aopBroj;
    }

    public Integer getVrednost() {
        return vrednost;
    }

    public void setVrednost(Integer vrednost) {
        this.vrednost = vrednost;
    }

    public Integer getGrupa() {
        return grupa;
    }

    public void setGrupa(Integer grupa) {
        this.grupa = grupa;
    }

    public Integer getPozicija() {
        return pozicija;
    }

    public void setPozicija(Integer pozicija) {
        this.pozicija = pozicija;
    }
}
