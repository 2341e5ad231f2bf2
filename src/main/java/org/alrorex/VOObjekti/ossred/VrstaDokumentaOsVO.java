/*
 * Holds one row as an OpenSwing value object: an Integer id, a name and four Integer fields
 * (amortizacija, otudjenje, status, nabavka), each stored and returned as given.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaDokumentaOsVO implements ValueObject {

    /**
     * VrstaDokumentaOsGridVO has only id, naziv and status, so an instance filled from a grid row
     * has amortizacija, otudjenje and nabavka null until they are set.
     */
    private Integer vrstaDokumentaOsId;
    private String vrstaDokumentaOsNaziv;
    /**
     * These four are Integers, not booleans; the class stores any value, including null or
     * negatives, so code reading them decides what each value means and must handle null before
     * unboxing.
     */
    private Integer vrstaDokumentaOsAmortizacija;
    private Integer vrstaDokumentaOsOtudjenje;
    private Integer vrstaDokumentaOsStatus;
    private Integer vrstaDokumentaOsNabavka;

    public Integer getVrstaDokumentaOsId() {
        return vrstaDokumentaOsId;
    }

    public void setVrstaDokumentaOsId(Integer vrstaDokumentaOsId) {
        this.vrstaDokumentaOsId = vrstaDokumentaOsId;
    }

    public String getVrstaDokumentaOsNaziv() {
        return vrstaDokumentaOsNaziv;
    }

    public void setVrstaDokumentaOsNaziv(String vrstaDokumentaOsNaziv) {
        this.vrstaDokumentaOsNaziv = vrstaDokumentaOsNaziv;
    }

    public Integer getVrstaDokumentaOsAmortizacija() {
        return vrstaDokumentaOsAmortizacija;
    }

    public void setVrstaDokumentaOsAmortizacija(Integer vrstaDokumentaOsAmortizacija) {
        this.vrstaDokumentaOsAmortizacija = vrstaDokumentaOsAmortizacija;
    }

    public Integer getVrstaDokumentaOsOtudjenje() {
        return vrstaDokumentaOsOtudjenje;
    }

    public void setVrstaDokumentaOsOtudjenje(Integer vrstaDokumentaOsOtudjenje) {
        this.vrstaDokumentaOsOtudjenje = vrstaDokumentaOsOtudjenje;
    }

    public Integer getVrstaDokumentaOsStatus() {
        return vrstaDokumentaOsStatus;
    }

    public void setVrstaDokumentaOsStatus(Integer vrstaDokumentaOsStatus) {
        this.vrstaDokumentaOsStatus = vrstaDokumentaOsStatus;
    }

    public Integer getVrstaDokumentaOsNabavka() {
        return vrstaDokumentaOsNabavka;
    }

    public void setVrstaDokumentaOsNabavka(Integer vrstaDokumentaOsNabavka) {
        this.vrstaDokumentaOsNabavka = vrstaDokumentaOsNabavka;
    }
}
