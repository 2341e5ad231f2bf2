/*
 * Holds an Integer id, an Integer sifra and two String values for one lookup entry, with plain
 * getter/setter pairs and no other logic.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class SubjektiLookupVO implements ValueObject {

    private Integer subjektiId;
    /**
     * Stored as an Integer rather than a String, so a value entered as 007 comes back as 7;
     * leading zeros are not kept.
     */
    private Integer subjektiSifra;
    private String kratakNaziv;
    private String mesto;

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
}
