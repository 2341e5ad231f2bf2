/*
 * Holds five properties as an OpenSwing ValueObject through plain accessors, mixing two primitive
 * flags with nullable wrapper fields.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaPorudzbineVO implements ValueObject {

    /**
     * aktivna and zakljucana are primitive booleans, so both start false and cannot be null,
     * unlike redosled and vrstaPorudzbineId, which start null.
     */
    private boolean aktivna;
    private String opis;
    private Integer redosled;
    private Integer vrstaPorudzbineId;
    private boolean zakljucana;

    public boolean isAktivna() {
        return aktivna;
    }

    public void setAktivna(boolean aktivna) {
        this.aktivna = aktivna;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public Integer getVrstaPorudzbineId() {
        return vrstaPorudzbineId;
    }

    public void setVrstaPorudzbineId(Integer vrstaPorudzbineId) {
        this.vrstaPorudzbineId = vrstaPorudzbineId;
    }

    public boolean isZakljucana() {
        return zakljucana;
    }

    public void setZakljucana(boolean zakljucana) {
        this.zakljucana = zakljucana;
    }
}
