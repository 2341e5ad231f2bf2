package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Holds five properties, two Strings and three Integers, as an OpenSwing ValueObject of get/set
 * pairs. It has the same names and types as PartneriTekuciVO, so the two can be copied field for
 * field.
 */
public class PartneriTekuciGridVO implements ValueObject {

    private String nazivBanke;
    private Integer partneriId;
    private Integer partneriTekuciId;
    /**
     * A String, so the account text is kept exactly as set, leading zeros included, with no format
     * check.
     */
    private String tekuciRacun;
    /**
     * Integer, so null is possible besides any number, and there is no range check; unboxing a
     * null to int throws NullPointerException.
     */
    private Integer vaznost;

    public String getNazivBanke() {
        return nazivBanke;
    }

    public void setNazivBanke(String nazivBanke) {
        this.nazivBanke = nazivBanke;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPartneriTekuciId() {
        return partneriTekuciId;
    }

    public void setPartneriTekuciId(Integer partneriTekuciId) {
        this.partneriTekuciId = partneriTekuciId;
    }

    public String getTekuciRacun() {
        return tekuciRacun;
    }

    public void setTekuciRacun(String tekuciRacun) {
        this.tekuciRacun = tekuciRacun;
    }

    public Integer getVaznost() {
        return vaznost;
    }

    public void setVaznost(Integer vaznost) {
        this.vaznost = vaznost;
    }
}
