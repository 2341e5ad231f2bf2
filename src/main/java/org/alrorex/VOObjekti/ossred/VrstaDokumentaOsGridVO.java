/*
 * Holds three of the six fields of VrstaDokumentaOsVO, with the same names and types, as an
 * OpenSwing value object: an Integer id, a name and an Integer status.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaDokumentaOsGridVO implements ValueObject {

    private Integer vrstaDokumentaOsId;
    private String vrstaDokumentaOsNaziv;
    /**
     * status is an Integer with no allowed values defined here; unboxing a null status to int
     * throws NullPointerException.
     */
    private Integer vrstaDokumentaOsStatus;

    public Integer getVrstaDokumentaOsId() {
        return vrstaDokumentaOsId;
    }

    public void setVrstaDokumentaOsId(Integer vrstaDokumentaOsId) {
        this.vrstaDokumentaOsId = vrstaDokumentaOsId;
    }

    public String getVrstaDokumentaOsNaziv() {
        return vrstaDokumentaOsNaziv;
    }

    public void setVrstaDokumentaOsNaziv(String vrstaDokumentaOsNaziv) {
        this.vrstaDokumentaOsNaziv = vrstaDokumentaOsNaziv;
    }

    public Integer getVrstaDokumentaOsStatus() {
        return vrstaDokumentaOsStatus;
    }

    public void setVrstaDokumentaOsStatus(Integer vrstaDokumentaOsStatus) {
        this.vrstaDokumentaOsStatus = vrstaDokumentaOsStatus;
    }
}
