/*
 * Carries one objekti record: its own id and code, the ids of the subjekti and profitni centri it
 * points to, two text fields and three Integer settings. Setters store each argument exactly as
 * given, with no checks.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ObjektiVO implements ValueObject {

    /**
     * objektiId and objektiSifra are primitive int, so they can never be null; a fresh instance
     * reports 0 for both, and 0 cannot be told apart from a value that was never set.
     */
    private int objektiId;
    private int objektiSifra;
    /**
     * The other numeric fields are Integer and stay null until set; passing one where an int is
     * expected, as in setObjektiSifra(getRedosled()), throws NullPointerException while it is
     * null.
     */
    private Integer subjektiId;
    private Integer profitniCentriId;
    private String naziv;
    private String liceZaKontakt;
    private Integer redosled;
    private Integer vrsta;
    private Integer nacinStampeSeo;

    public int getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(int objektiId) {
        this.objektiId = objektiId;
    }

    public int getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(int objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getProfitniCentriId() {
        return profitniCentriId;
    }

    public void setProfitniCentriId(Integer profitniCentriId) {
        this.profitniCentriId = profitniCentriId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getLiceZaKontakt() {
        return liceZaKontakt;
    }

    public void setLiceZaKontakt(String liceZaKontakt) {
        this.liceZaKontakt = liceZaKontakt;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }

    public Integer getNacinStampeSeo() {
        return nacinStampeSeo;
    }

    public void setNacinStampeSeo(Integer nacinStampeSeo) {
        this.nacinStampeSeo = nacinStampeSeo;
    }
}
