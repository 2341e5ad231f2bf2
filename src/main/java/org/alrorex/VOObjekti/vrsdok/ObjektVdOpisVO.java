/*
 * Holds the objektvdopis values of ObjektVdOpisGridVO plus an opisIno string, each behind a plain
 * getter and setter with no checks. The Integer and String fields start as null, while objektiId
 * and vrstaDokumentaId are primitive int and so start at 0 and can never be null.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class ObjektVdOpisVO implements ValueObject {

    /**
     * Because these two are int, an unset value reads back as 0, so code here cannot tell an unset
     * id from a stored 0; the grid class's Integer fields can.
     */
    private int objektiId;
    private int vrstaDokumentaId;
    private String opis;
    private Integer objektvdopisId;
    private String opisIno;
    private Integer objektiSifra;
    private String objektiNaziv;
    private String nazivDokumenta;

    public int getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(int objektiId) {
        this.objektiId = objektiId;
    }

    public int getVrstaDokumentaId() {
        return vrstaDokumentaId;
    }

    public void setVrstaDokumentaId(int vrstaDokumentaId) {
        this.vrstaDokumentaId = vrstaDokumentaId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getObjektvdopisId() {
        return objektvdopisId;
    }

    public void setObjektvdopisId(Integer objektvdopisId) {
        this.objektvdopisId = objektvdopisId;
    }

    public String getOpisIno() {
        return opisIno;
    }

    public void setOpisIno(String opisIno) {
        this.opisIno = opisIno;
    }

    public Integer getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(Integer objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }
}
