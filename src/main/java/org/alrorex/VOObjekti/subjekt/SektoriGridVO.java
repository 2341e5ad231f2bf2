/*
 * Holds kontakt, naziv, id and code out of SektoriVO, each an object type that starts null.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class SektoriGridVO implements ValueObject {

    private String kontakt;
    private String naziv;
    private Integer sektoriId;
    /**
     * An Integer here but an int in SektoriVO: a null code copied into SektoriVO.setSektoriSifra
     * throws NullPointerException, and a SektoriVO whose code was never set shows up here as 0.
     */
    private Integer sektoriSifra;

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

    public Integer getSektoriId() {
        return sektoriId;
    }

    public void setSektoriId(Integer sektoriId) {
        this.sektoriId = sektoriId;
    }

    public Integer getSektoriSifra() {
        return sektoriSifra;
    }

    public void setSektoriSifra(Integer sektoriSifra) {
        this.sektoriSifra = sektoriSifra;
    }
}
