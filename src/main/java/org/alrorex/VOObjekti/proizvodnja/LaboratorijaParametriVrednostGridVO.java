/*
 * Carries one value row with its own id, three name texts, and a laboratorijaParametriId of the
 * same name and type as the id in LaboratorijaParametriVO. All fields start null, and the setters
 * store what they get.
 */
package org.alrorex.VOObjekti.proizvodnja;

import org.openswing.swing.message.receive.java.ValueObject;

public class LaboratorijaParametriVrednostGridVO implements ValueObject {

    private Integer laboratorijaParametriVrednostId;
    private String nazivVrednosti;
    private String nazivVrednostiEng;
    private Integer laboratorijaParametriId;
    /**
     * The suffix here is Fran, not the Fra used in LaboratorijaParametriVO, so the bean property
     * name is nazivVrednostiFran, and any attribute name bound to it must match exactly.
     */
    private String nazivVrednostiFran;

    public Integer getLaboratorijaParametriVrednostId() {
        return laboratorijaParametriVrednostId;
    }

    public void setLaboratorijaParametriVrednostId(Integer laboratorijaParametriVrednostId) {
        this.laboratorijaParametriVrednostId = laboratorijaParametriVrednostId;
    }

    public String getNazivVrednosti() {
        return nazivVrednosti;
    }

    public void setNazivVrednosti(String nazivVrednosti) {
        this.nazivVrednosti = nazivVrednosti;
    }

    public String getNazivVrednostiEng() {
        return nazivVrednostiEng;
    }

    public void setNazivVrednostiEng(String nazivVrednostiEng) {
        this.nazivVrednostiEng = nazivVrednostiEng;
    }

    public Integer getLaboratorijaParametriId() {
        return laboratorijaParametriId;
    }

    public void setLaboratorijaParametriId(Integer laboratorijaParametriId) {
        this.laboratorijaParametriId = laboratorijaParametriId;
    }

    public String getNazivVrednostiFran() {
        return nazivVrednostiFran;
    }

    public void setNazivVrednostiFran(String nazivVrednostiFran) {
        this.nazivVrednostiFran = nazivVrednostiFran;
    }
}
