/*
 * Holds five properties, two of them BigDecimal, each behind a getter and setter that store and
 * return the value with no rounding or checks. Names and types match AdresaArtikalaVO, so values
 * transfer by property name.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class AdresaArtikalaGridVO implements ValueObject {

    private Integer adresaArtikalaId;
    private String oznakaAdresa;
    /**
     * BigDecimal keeps the scale it was given: 2.5 and 2.50 are unequal under equals, but
     * compareTo returns 0 for them. Compare odstojanje and kapacitet with compareTo.
     */
    private BigDecimal odstojanje;
    private BigDecimal kapacitet;
    private Integer vrstaAdrese;

    public Integer getAdresaArtikalaId() {
        return adresaArtikalaId;
    }

    public void setAdresaArtikalaId(Integer adresaArtikalaId) {
        this.adresaArtikalaId = adresaArtikalaId;
    }

    public String getOznakaAdresa() {
        return oznakaAdresa;
    }

    public void setOznakaAdresa(String oznakaAdresa) {
        this.oznakaAdresa = oznakaAdresa;
    }

    public BigDecimal getOdstojanje() {
        return odstojanje;
    }

    public void setOdstojanje(BigDecimal odstojanje) {
        this.odstojanje = odstojanje;
    }

    public BigDecimal getKapacitet() {
        return kapacitet;
    }

    public void setKapacitet(BigDecimal kapacitet) {
        this.kapacitet = kapacitet;
    }

    public Integer getVrstaAdrese() {
        return vrstaAdrese;
    }

    public void setVrstaAdrese(Integer vrstaAdrese) {
        this.vrstaAdrese = vrstaAdrese;
    }
}
