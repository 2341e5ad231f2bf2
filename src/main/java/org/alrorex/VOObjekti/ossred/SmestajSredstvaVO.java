/*
 * Holds one row as an OpenSwing value object: an Integer id and a name, plus a troskovnamesta id
 * with two code-and-name pairs, each stored and returned unchanged.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObject;

public class SmestajSredstvaVO implements ValueObject {

    private Integer smestajSredstvaId;
    private String smestajSredstvaNaziv;
    /**
     * troskovnamestaId is a separate Integer; setting it does not fill sifraTm, nazivTm or the
     * troskovnamesta code and name, which callers must set themselves.
     */
    private Integer troskovnamestaId;
    /**
     * sifraTm/nazivTm and troskovnamestaSifra/troskovnamestaNaziv have the same types, but nothing
     * here keeps the two pairs equal. The codes are Integers, so a code entered as "007" is held
     * as 7 and its leading zeros are lost.
     */
    private Integer sifraTm;
    private String nazivTm;
    private Integer troskovnamestaSifra;
    private String troskovnamestaNaziv;

    public Integer getSmestajSredstvaId() {
        return smestajSredstvaId;
    }

    public void setSmestajSredstvaId(Integer smestajSredstvaId) {
        this.smestajSredstvaId = smestajSredstvaId;
    }

    public String getSmestajSredstvaNaziv() {
        return smestajSredstvaNaziv;
    }

    public void setSmestajSredstvaNaziv(String smestajSredstvaNaziv) {
        this.smestajSredstvaNaziv = smestajSredstvaNaziv;
    }

    public Integer getTroskovnamestaId() {
        return troskovnamestaId;
    }

    public void setTroskovnamestaId(Integer troskovnamestaId) {
        this.troskovnamestaId = troskovnamestaId;
    }

    public Integer getSifraTm() {
        return sifraTm;
    }

    public void setSifraTm(Integer sifraTm) {
        this.sifraTm = sifraTm;
    }

    public String getNazivTm() {
        return nazivTm;
    }

    public void setNazivTm(String nazivTm) {
        this.nazivTm = nazivTm;
    }

    public Integer getTroskovnamestaSifra() {
        return troskovnamestaSifra;
    }

    public void setTroskovnamestaSifra(Integer troskovnamestaSifra) {
        this.troskovnamestaSifra = troskovnamestaSifra;
    }

    public String getTroskovnamestaNaziv() {
        return troskovnamestaNaziv;
    }

    public void setTroskovnamestaNaziv(String troskovnamestaNaziv) {
        this.troskovnamestaNaziv = troskovnamestaNaziv;
    }
}
