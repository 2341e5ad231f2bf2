/*
 * Holds one grid row for an item as a mutable OpenSwing ValueObject. It carries a normative
 * quantity, a production quantity and value, a price, a varijanta, and the item's id, sifra, naziv
 * and jmer. No field is derived from another, and every value stays null until its setter is
 * called.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class UtrosakProizvodGridVO implements ValueObject {

    private String nazivArtikla;
    private BigDecimal kolNormativ;
    /**
     * kolNormativ and kolProizvodnja are independent. Nothing here compares them or computes their
     * difference.
     */
    private BigDecimal kolProizvodnja;
    /**
     * vredProizvodnja is not computed from kolProizvodnja and cenaProizvoda. For 2 and 4.50 it
     * stays at whatever was set, not 9.00.
     */
    private BigDecimal vredProizvodnja;
    private String jmerArtikla;
    /**
     * varijanta is an Integer that may be null. Unboxing it into an int throws
     * NullPointerException.
     */
    private Integer varijanta;
    private BigDecimal cenaProizvoda;
    private Integer artikliId;
    private String sifraArtikla;

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public BigDecimal getKolNormativ() {
        return kolNormativ;
    }

    public void setKolNormativ(BigDecimal kolNormativ) {
        this.kolNormativ = kolNormativ;
    }

    public BigDecimal getKolProizvodnja() {
        return kolProizvodnja;
    }

    public void setKolProizvodnja(BigDecimal kolProizvodnja) {
        this.kolProizvodnja = kolProizvodnja;
    }

    public BigDecimal getVredProizvodnja() {
        return vredProizvodnja;
    }

    public void setVredProizvodnja(BigDecimal vredProizvodnja) {
        this.vredProizvodnja = vredProizvodnja;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }

    public BigDecimal getCenaProizvoda() {
        return cenaProizvoda;
    }

    public void setCenaProizvoda(BigDecimal cenaProizvoda) {
        this.cenaProizvoda = cenaProizvoda;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }
}
