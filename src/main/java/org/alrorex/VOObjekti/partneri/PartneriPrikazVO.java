/*
 * Holds five properties, four Strings and an Integer partneriId, as an OpenSwing ValueObject of
 * get/set pairs; each matches a PartneriVO property in name and type.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriPrikazVO implements ValueObject {

    private String kratakNaziv;
    private String mesto;
    /**
     * Nullable key; use equals rather than == to compare two instances' ids outside the boxed
     * cache of -128 to 127.
     */
    private Integer partneriId;
    private String partneriSifra;
    private String pib;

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

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }
}
