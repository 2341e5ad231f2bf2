/*
 * Carries a vrstaKnjizenjaId Integer and a nazivVrsteKnjizenja String, both null until set and
 * passed through plain accessors; they match the first two fields of VrstaKnjizenjaVO by name and
 * type, so they copy across without conversion.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaKnjizenjaGridVO implements ValueObject {

    private Integer vrstaKnjizenjaId;
    private String nazivVrsteKnjizenja;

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
}
