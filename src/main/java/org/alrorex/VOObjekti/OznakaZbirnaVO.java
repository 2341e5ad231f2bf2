/*
 * Holds the full record for one entry: the four properties of OznakaZbirnaGridVO plus a String
 * naziv, each a plain getter/setter pair.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class OznakaZbirnaVO implements ValueObject {

    /**
     * Only this class carries naziv, so an object built from a grid row needs naziv set
     * separately, or it stays null.
     */
    private String naziv;
    private String oznakaZbirnaId;
    private String kratakNaziv;
    private Integer grupa;
    private Integer pozicija;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getOznakaZbirnaId() {
        return oznakaZbirnaId;
    }

    public void setOznakaZbirnaId(String oznakaZbirnaId) {
        this.oznakaZbirnaId = oznakaZbirnaId;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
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
