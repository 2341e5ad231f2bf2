/*
 * Holds subjektiId, opis, subjektNotesTabletId, subjektiSifra and kratakNaziv as Integer and
 * String fields that start as null and pass through plain getters and setters with no checks. The
 * fields match SubjektNotesOpisGridVO by name and type, and only their declaration order differs.
 * That order changes no behavior, because the fields are private and reached only through their
 * named accessors.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class SubjektNotesOpisVO implements ValueObject {

    private Integer subjektiId;
    private String opis;
    private Integer subjektNotesTabletId;
    private Integer subjektiSifra;
    private String kratakNaziv;

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getSubjektNotesTabletId() {
        return subjektNotesTabletId;
    }

    public void setSubjektNotesTabletId(Integer subjektNotesTabletId) {
        this.subjektNotesTabletId = subjektNotesTabletId;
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
}
