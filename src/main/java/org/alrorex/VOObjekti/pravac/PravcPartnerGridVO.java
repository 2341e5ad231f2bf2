/*
 * Holds the eight fields of one row behind getter/setter pairs: Integer ids and redosled, String
 * names and code, and daljina as BigDecimal. Setters store values as given and getters return them
 * unchanged. The class itself neither sorts by redosled nor sums daljina.
 */
package org.alrorex.VOObjekti.pravac;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PravcPartnerGridVO implements ValueObject {

    /**
     * BigDecimal keeps exact decimal digits, so totals across rows should use add. Note that 1.5
     * and 1.50 compare equal with compareTo but not with equals.
     */
    private BigDecimal daljina;
    private String kratakNaziv;
    private Integer partneriId;
    private Integer partneriObjektiId;
    private String partneriObjektiNaziv;
    private String partneriSifra;
    private Integer pravciOtpremeId;
    /**
     * A nullable Integer. A comparator that unboxes it, such as
     * Comparator.comparingInt(PravcPartnerGridVO::getRedosled), throws NullPointerException on any
     * row where it is unset.
     */
    private Integer redosled;

    public BigDecimal getDaljina() {
        return daljina;
    }

    public void setDaljina(BigDecimal daljina) {
        this.daljina = daljina;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPartneriObjektiId() {
        return partneriObjektiId;
    }

    public void setPartneriObjektiId(Integer partneriObjektiId) {
        this.partneriObjektiId = partneriObjektiId;
    }

    public String getPartneriObjektiNaziv() {
        return partneriObjektiNaziv;
    }

    public void setPartneriObjektiNaziv(String partneriObjektiNaziv) {
        this.partneriObjektiNaziv = partneriObjektiNaziv;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public Integer getPravciOtpremeId() {
        return pravciOtpremeId;
    }

    public void setPravciOtpremeId(Integer pravciOtpremeId) {
        this.pravciOtpremeId = pravciOtpremeId;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }
}
