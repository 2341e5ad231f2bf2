package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaKnjizenjaVO implements ValueObject {

    private Integer vrstaKnjizenjaId;
    private String nazivVrsteKnjizenja;
    private String opisVrsteKnjizenja;
    private Integer pdvVrstaKnjizenja;
    private Integer dugujePotrazujeVrstaKnjizenja;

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

    public Integer getPdvVrstaKnjizenja() {
        return pdvVrstaKnjizenja;
    }

    public void setPdvVrstaKnjizenja(Integer pdvVrstaKnjizenja) {
        this.pdvVrstaKnjizenja = pdvVrstaKnjizenja;
    }

    public Integer getDugujePotrazujeVrstaKnjizenja() {
        return dugujePotrazujeVrstaKnjizenja;
    }

    public void setDugujePotrazujeVrstaKnjizenja(Integer dugujePotrazujeVrstaKnjizenja) {
        this.dugujePotrazujeVrstaKnjizenja = dugujePotrazujeVrstaKnjizenja;
    }
}
