/*
 * Holds the id, parameter name and status of one row, a three-property subset of
 * LaboratorijaParametriVO with matching names and types. The classes share no supertype besides
 * ValueObject, so a row reaches the full form by copying each property, not by casting.
 */
package org.alrorex.VOObjekti.proizvodnja;

import org.openswing.swing.message.receive.java.ValueObject;

public class LaboratorijaParametriGridVO implements ValueObject {

    private Integer laboratorijaParametriId;
    private String nazivParametra;
    private Integer status;

    public Integer getLaboratorijaParametriId() {
        return laboratorijaParametriId;
    }

    public void setLaboratorijaParametriId(Integer laboratorijaParametriId) {
        this.laboratorijaParametriId = laboratorijaParametriId;
    }

    public String getNazivParametra() {
        return nazivParametra;
    }

    public void setNazivParametra(String nazivParametra) {
        this.nazivParametra = nazivParametra;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
