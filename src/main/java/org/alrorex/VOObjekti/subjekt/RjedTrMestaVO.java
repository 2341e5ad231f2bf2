/*
 * Holds one row that links an rjId to a troskovnamesta id under its own rjedTrmestaId, with the
 * troskovnamesta name and code carried beside them. The troskovnamesta fields match
 * ObjektiTrMestaVO in name and type, so values can be copied getter to setter between the two
 * classes with no conversion. All fields are object types and start null.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class RjedTrMestaVO implements ValueObject {

    private Integer rjId;
    private Integer rjedTrmestaId;
    private Integer troskovnamestaId;
    private String troskovnamestaNaziv;
    private Integer troskovnamestaSifra;

    public Integer getRjId() {
        return rjId;
    }

    public void setRjId(Integer rjId) {
        this.rjId = rjId;
    }

    public Integer getRjedTrmestaId() {
        return rjedTrmestaId;
    }

    public void setRjedTrmestaId(Integer rjedTrmestaId) {
        this.rjedTrmestaId = rjedTrmestaId;
    }

    public Integer getTroskovnamestaId() {
        return troskovnamestaId;
    }

    public void setTroskovnamestaId(Integer troskovnamestaId) {
        this.troskovnamestaId = troskovnamestaId;
    }

    public String getTroskovnamestaNaziv() {
        return troskovnamestaNaziv;
    }

    public void setTroskovnamestaNaziv(String troskovnamestaNaziv) {
        this.troskovnamestaNaziv = troskovnamestaNaziv;
    }

    public Integer getTroskovnamestaSifra() {
        return troskovnamestaSifra;
    }

    public void setTroskovnamestaSifra(Integer troskovnamestaSifra) {
        this.troskovnamestaSifra = troskovnamestaSifra;
    }
}
