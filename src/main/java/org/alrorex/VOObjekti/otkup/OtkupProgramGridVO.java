/*
 * Mutable OpenSwing value object with an Integer id and two String fields; its property names and
 * types match OtkupProgramVO exactly.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObject;

public class OtkupProgramGridVO implements ValueObject {

    private String nazivPrograma;
    /**
     * Nullable Integer: a row built without calling the setter reports null, which callers must
     * handle before unboxing it to int.
     */
    private Integer otkupProgramId;
    private String oznakaPrograma;

    public String getNazivPrograma() {
        return nazivPrograma;
    }

    public void setNazivPrograma(String nazivPrograma) {
        this.nazivPrograma = nazivPrograma;
    }

    public Integer getOtkupProgramId() {
        return otkupProgramId;
    }

    public void setOtkupProgramId(Integer otkupProgramId) {
        this.otkupProgramId = otkupProgramId;
    }

    public String getOznakaPrograma() {
        return oznakaPrograma;
    }

    public void setOznakaPrograma(String oznakaPrograma) {
        this.oznakaPrograma = oznakaPrograma;
    }
}
