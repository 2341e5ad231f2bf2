/*
 * Holds vrstaKnjizenjaId, nazivVrsteKnjizenja and opisVrsteKnjizenja, which start as null, and two
 * int fields that start at 0; every accessor stores or returns its value unchanged.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaKnjizenjaVO implements ValueObject {

    private Integer vrstaKnjizenjaId;
    private String nazivVrsteKnjizenja;
    private String opisVrsteKnjizenja;
    /**
     * Both int fields accept any int with no range check, and since they cannot be null, a 0 from
     * the getter may mean either never set or set to 0.
     */
    private int pdvVrstaKnjizenja;
    private int dugujePotrazujeVrstaKnjizenja;

    public Integer getVrstaKnjizenjaId() {
        return vrstaKnjizenjaId;
    }

    public void setVrstaKnjizenjaId(Integer vrstaKnjizenjaId) {
        this.vrstaKnjizenjaId = vrstaKnjizenjaId;
    }

    public String getNazivVrsteKnjizenja() {
        return nazivVrsteKnjizenja;
    }

    public void setNazivVrsteKnjizenja(String nazivVrsteKnjizenja) {
        this.nazivVrsteKnjizenja = nazivVrsteKnjizenja;
    }

    public String getOpisVrsteKnjizenja() {
        return opisVrsteKnjizenja;
    }

    public void setOpisVrsteKnjizenja(String opisVrsteKnjizenja) {
        this.opisVrsteKnjizenja = opisVrsteKnjizenja;
    }

    public int getPdvVrstaKnjizenja() {
        return pdvVrstaKnjizenja;
    }

    public void setPdvVrstaKnjizenja(int pdvVrstaKnjizenja) {
        this.pdvVrstaKnjizenja = pdvVrstaKnjizenja;
    }

    public int getDugujePotrazujeVrstaKnjizenja() {
        return dugujePotrazujeVrstaKnjizenja;
    }

    public void setDugujePotrazujeVrstaKnjizenja(int dugujePotrazujeVrstaKnjizenja) {
        this.dugujePotrazujeVrstaKnjizenja = dugujePotrazujeVrstaKnjizenja;
    }
}
