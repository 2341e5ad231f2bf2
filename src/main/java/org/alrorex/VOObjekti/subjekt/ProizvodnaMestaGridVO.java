/*
 * Holds just kontakt, naziv, id and code out of ProizvodnaMestaVO, under the same names, each as
 * an object type so any value may be null.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProizvodnaMestaGridVO implements ValueObject {

    private String kontakt;
    private String naziv;
    private Integer proizvodnaMestaId;
    /**
     * An Integer here but an int in ProizvodnaMestaVO; a null from this getter passed to that
     * class's setter throws NullPointerException, while a value of 12 passes through as 12.
     */
    private Integer proizvodnaMestaSifra;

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

    public Integer getProizvodnaMestaId() {
        return proizvodnaMestaId;
    }

    public void setProizvodnaMestaId(Integer proizvodnaMestaId) {
        this.proizvodnaMestaId = proizvodnaMestaId;
    }

    public Integer getProizvodnaMestaSifra() {
        return proizvodnaMestaSifra;
    }

    public void setProizvodnaMestaSifra(Integer proizvodnaMestaSifra) {
        this.proizvodnaMestaSifra = proizvodnaMestaSifra;
    }
}
