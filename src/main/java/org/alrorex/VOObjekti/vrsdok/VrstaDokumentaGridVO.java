/*
 * Carries five properties: vrstadokumentaId, naziv, status, tipDokumenta and tokoviGotovine, each
 * null until set and passed through a plain getter and setter.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaDokumentaGridVO implements ValueObject {

    private Integer vrstadokumentaId;
    private String naziv;
    private String status;
    /**
     * VrstaDokumentaVO declares tipDokumenta as Integer and tokoviGotovine as int. Moving values
     * between the two classes therefore needs a String-to-Integer conversion for tipDokumenta and
     * a null check before unboxing tokoviGotovine.
     */
    private String tipDokumenta;
    private Integer tokoviGotovine;

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTipDokumenta() {
        return tipDokumenta;
    }

    public void setTipDokumenta(String tipDokumenta) {
        this.tipDokumenta = tipDokumenta;
    }

    public Integer getTokoviGotovine() {
        return tokoviGotovine;
    }

    public void setTokoviGotovine(Integer tokoviGotovine) {
        this.tokoviGotovine = tokoviGotovine;
    }
}
