/*
 * Keeps ten properties as a mutable JavaBean ValueObject: its own troskovnamesta id and sifra, id
 * and sifra pairs under the profitniCentri and subjekti prefixes, and several name and contact
 * strings. Setters store their argument unchanged with no checks, and getters return it; every
 * field except troskovnamestaSifra starts as null.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class TroskovnaMestaVO implements ValueObject {

    private String kontakt;
    private String kratakNaziv;
    private String naziv;
    /**
     * nazivPc sits beside the profitniCentri id and sifra, but nothing in this class ties them
     * together; each is set on its own.
     */
    private String nazivPc;
    private Integer profitniCentriId;
    private Integer profitniCentriSifra;
    private Integer subjektiId;
    private Integer subjektiSifra;
    private Integer troskovnamestaId;
    /**
     * A primitive int, so it starts at 0 and can never be null; unboxing a null Integer to call
     * the setter throws NullPointerException, unlike the Integer form of this property in the grid
     * and lookup value objects.
     */
    private int troskovnamestaSifra;

    public String getKontakt() {
        return kontakt;
    }

    public void setKontakt(String kontakt) {
        this.kontakt = kontakt;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getNazivPc() {
        return nazivPc;
    }

    public void setNazivPc(String nazivPc) {
        this.nazivPc = nazivPc;
    }

    public Integer getProfitniCentriId() {
        return profitniCentriId;
    }

    public void setProfitniCentriId(Integer profitniCentriId) {
        this.profitniCentriId = profitniCentriId;
    }

    public Integer getProfitniCentriSifra() {
        return profitniCentriSifra;
    }

    public void setProfitniCentriSifra(Integer profitniCentriSifra) {
        this.profitniCentriSifra = profitniCentriSifra;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(Integer subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }

    public Integer getTroskovnamestaId() {
        return troskovnamestaId;
    }

    public void setTroskovnamestaId(Integer troskovnamestaId) {
        this.troskovnamestaId = troskovnamestaId;
    }

    public int getTroskovnamestaSifra() {
        return troskovnamestaSifra;
    }

    public void setTroskovnamestaSifra(int troskovnamestaSifra) {
        this.troskovnamestaSifra = troskovnamestaSifra;
    }
}
