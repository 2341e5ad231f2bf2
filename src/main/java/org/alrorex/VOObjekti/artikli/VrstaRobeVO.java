package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Mutable OpenSwing ValueObject describing one vrsta with a kontoId, two Integer indicators, an
 * opisVrsteRobe and an rbevpdv string. All fields are null until set and stored unchanged.
 */
public class VrstaRobeVO implements ValueObject {

    private Integer vrsta;
    private String kontoId;
    /**
     * dugujePotrazuje and indRobaUsluga are plain Integers with no allowed range enforced here.
     * Any value, or null, is accepted.
     */
    private Integer dugujePotrazuje;
    private Integer indRobaUsluga;
    private String opisVrsteRobe;
    private String rbevpdv;

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public Integer getDugujePotrazuje() {
        return dugujePotrazuje;
    }

    public void setDugujePotrazuje(Integer dugujePotrazuje) {
        this.dugujePotrazuje = dugujePotrazuje;
    }

    public Integer getIndRobaUsluga() {
        return indRobaUsluga;
    }

    public void setIndRobaUsluga(Integer indRobaUsluga) {
        this.indRobaUsluga = indRobaUsluga;
    }

    public String getOpisVrsteRobe() {
        return opisVrsteRobe;
    }

    public void setOpisVrsteRobe(String opisVrsteRobe) {
        this.opisVrsteRobe = opisVrsteRobe;
    }

    public String getRbevpdv() {
        return rbevpdv;
    }

    public void setRbevpdv(String rbevpdv) {
        this.rbevpdv = rbevpdv;
    }
}
