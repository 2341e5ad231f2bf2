/*
 * Holds the subjektvdopis values of SubjektVdOpisGridVO plus an opisIno string, each behind a
 * plain getter and setter with no checks. The Integer and String fields start as null, while
 * subjektiId and vrstaDokumentaId are primitive int, so they start at 0 and can never hold null.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class SubjektVdOpisVO implements ValueObject {

    /**
     * Since an int cannot be null, an unset subjektiId reads back as 0 and cannot be told apart
     * from a stored 0.
     */
    private int subjektiId;
    private int vrstaDokumentaId;
    private String opis;
    private Integer subjektvdopisId;
    /**
     * opisIno exists only in this class; SubjektVdOpisGridVO has no matching property to receive
     * it.
     */
    private String opisIno;
    private Integer subjektiSifra;
    private String kratakNaziv;
    private String nazivDokumenta;

    public int getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(int subjektiId) {
        this.subjektiId = subjektiId;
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

    public Integer getSubjektvdopisId() {
        return subjektvdopisId;
    }

    public void setSubjektvdopisId(Integer subjektvdopisId) {
        this.subjektvdopisId = subjektvdopisId;
    }

    public String getOpisIno() {
        return opisIno;
    }

    public void setOpisIno(String opisIno) {
        this.opisIno = opisIno;
    }

    public Integer getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(Integer subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }
}
