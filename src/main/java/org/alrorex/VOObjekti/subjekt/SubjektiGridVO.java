/*
 * Holds adresa, kratakNaziv, mesto, subjektiId and subjektiSifra under the names SubjektiVO uses,
 * all object types that start null.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class SubjektiGridVO implements ValueObject {

    private String adresa;
    private String kratakNaziv;
    private String mesto;
    private Integer subjektiId;
    /**
     * An Integer here but an int in SubjektiVO: passing a null from this getter to
     * SubjektiVO.setSubjektiSifra throws NullPointerException, while a value of 15 copies through
     * unchanged.
     */
    private Integer subjektiSifra;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(Integer subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }
}
