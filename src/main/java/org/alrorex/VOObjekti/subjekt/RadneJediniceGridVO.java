/*
 * Holds kontakt, naziv, rjId and rjSifra out of RadneJediniceVO, all object types that read back
 * null until set.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class RadneJediniceGridVO implements ValueObject {

    private String kontakt;
    private String naziv;
    private Integer rjId;
    /**
     * An Integer here but an int in RadneJediniceVO, so a null code cannot be copied into that
     * class without a NullPointerException.
     */
    private Integer rjSifra;

    public String getKontakt() {
        return kontakt;
    }

    public void setKontakt(String kontakt) {
        this.kontakt = kontakt;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getRjId() {
        return rjId;
    }

    public void setRjId(Integer rjId) {
        this.rjId = rjId;
    }

    public Integer getRjSifra() {
        return rjSifra;
    }

    public void setRjSifra(Integer rjSifra) {
        this.rjSifra = rjSifra;
    }
}
