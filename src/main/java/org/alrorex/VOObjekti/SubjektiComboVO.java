/*
 * Holds an Integer id and two String values for one entry, exposed only through plain
 * getter/setter pairs.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class SubjektiComboVO implements ValueObject {

    /**
     * Boxed, so it is null until set, and code that unboxes it to int before then gets a
     * NullPointerException.
     */
    private Integer subjektiId;
    private String mesto;
    private String kratakNaziv;

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }
}
