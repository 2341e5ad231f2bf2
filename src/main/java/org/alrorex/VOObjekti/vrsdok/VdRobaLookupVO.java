/*
 * Pairs a vrstaDokumentaId Integer with a nazivDokumenta String, both null until set and passed
 * through plain accessors unchanged; the names match the same two properties in ObjektVdOpisVO and
 * SubjektVdOpisVO.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VdRobaLookupVO implements ValueObject {

    private Integer vrstaDokumentaId;
    private String nazivDokumenta;

    public Integer getVrstaDokumentaId() {
        return vrstaDokumentaId;
    }

    public void setVrstaDokumentaId(Integer vrstaDokumentaId) {
        this.vrstaDokumentaId = vrstaDokumentaId;
    }

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }
}
