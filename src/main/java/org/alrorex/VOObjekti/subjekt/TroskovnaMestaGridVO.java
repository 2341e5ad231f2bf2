/*
 * Keeps four properties as a mutable JavaBean that implements the OpenSwing ValueObject interface;
 * with no constructor, checks or equals override, two instances are equal only when they are the
 * same object.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class TroskovnaMestaGridVO implements ValueObject {

    private String kontakt;
    private String naziv;
    /**
     * Integer rather than int, so an unset id reads as null, not 0.
     */
    private Integer troskovnamestaId;
    /**
     * Also an Integer here, while TroskovnaMestaVO keeps a same-named property as a primitive int.
     */
    private Integer troskovnamestaSifra;

    public String getKontakt() {
        return kontakt;
    }

    public void setKontakt(String kontakt) {
        this.kontakt = kontakt;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getTroskovnamestaId() {
        return troskovnamestaId;
    }

    public void setTroskovnamestaId(Integer troskovnamestaId) {
        this.troskovnamestaId = troskovnamestaId;
    }

    public Integer getTroskovnamestaSifra() {
        return troskovnamestaSifra;
    }

    public void setTroskovnamestaSifra(Integer troskovnamestaSifra) {
        this.troskovnamestaSifra = troskovnamestaSifra;
    }
}
