/*
 * Holds the four fields of one row behind getter/setter pairs with no other logic. Each value,
 * null included, is stored and returned unchanged.
 */
package org.alrorex.VOObjekti.proizvodjac;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProizvodjaciGridVO implements ValueObject {

    private Integer proizvodjaciId;
    private String naziv;
    private Integer pozicija;
    /**
     * nadpro is an Integer like proizvodjaciId and pozicija, and any of them may be null until
     * set.
     */
    private Integer nadpro;

    public Integer getProizvodjaciId() {
        return proizvodjaciId;
    }

    public void setProizvodjaciId(Integer proizvodjaciId) {
        this.proizvodjaciId = proizvodjaciId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getPozicija() {
        return pozicija;
    }

    public void setPozicija(Integer pozicija) {
        this.pozicija = pozicija;
    }

    public Integer getNadpro() {
        return nadpro;
    }

    public void setNadpro(Integer nadpro) {
        this.nadpro = nadpro;
    }
}
