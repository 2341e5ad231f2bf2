/*
 * Carries seven properties of one object row, with objektiId and objektiSifra as separate
 * Integers. No check here ties the code to the id or keeps either unique.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ObjektiGridVO implements ValueObject {

    private String liceZaKontakt;
    /**
     * Held only as an Integer; this class attaches no meaning to its values and rejects none.
     */
    private Integer nacinStampeSeo;
    private String naziv;
    private Integer objektiId;
    private Integer objektiSifra;
    /**
     * An Integer that starts null, so code sorting rows by it must place or reject null entries
     * itself, since Integer.compareTo throws NullPointerException on null.
     */
    private Integer redosled;
    private Integer vrsta;

    public String getLiceZaKontakt() {
        return liceZaKontakt;
    }

    public void setLiceZaKontakt(String liceZaKontakt) {
        this.liceZaKontakt = liceZaKontakt;
    }

    public Integer getNacinStampeSeo() {
        return nacinStampeSeo;
    }

    public void setNacinStampeSeo(Integer nacinStampeSeo) {
        this.nacinStampeSeo = nacinStampeSeo;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public Integer getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(Integer objektiSifra) {
        this.objektiSifra = objektiSifra;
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
}
