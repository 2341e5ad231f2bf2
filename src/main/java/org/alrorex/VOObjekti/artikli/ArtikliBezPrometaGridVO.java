/*
 * Holds one grid row of five properties: an Integer id, three strings and a BigDecimal stopa. Each
 * sits behind a getter and setter, with no validation and no derived value.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliBezPrometaGridVO implements ValueObject {

    private Integer artikliId;
    private String sifraArtikla;
    private String nazivArtikla;
    private String jedMere;
    /**
     * stopa keeps the scale it was given, so 20 and 20.00 compare equal with compareTo but not
     * with equals.
     */
    private BigDecimal stopa;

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

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getJedMere() {
        return jedMere;
    }

    public void setJedMere(String jedMere) {
        this.jedMere = jedMere;
    }

    public BigDecimal getStopa() {
        return stopa;
    }

    public void setStopa(BigDecimal stopa) {
        this.stopa = stopa;
    }
}
