/*
 * Mutable OpenSwing value object with one Integer id, one BigDecimal and five String fields, each
 * read and written by a plain accessor without validation.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriGridVO implements ValueObject {

    private String kratakNaziv;
    private String maticniBroj;
    private String mesto;
    private Integer partneriId;
    private String partneriSifra;
    /**
     * Text, so leading zeros and any separators are preserved.
     */
    private String pib;
    /**
     * Numeric, unlike the String partneriSifra, so it orders by value: 9 comes before 10, whereas
     * the strings "9" and "10" order the other way. Nothing here keeps it in step with
     * partneriSifra; each is set separately.
     */
    private BigDecimal sifraNum;

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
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

    public BigDecimal getSifraNum() {
        return sifraNum;
    }

    public void setSifraNum(BigDecimal sifraNum) {
        this.sifraNum = sifraNum;
    }
}
