/*
 * Holds five fields behind getter/setter pairs with no other logic. All five also exist with the
 * same types in WebPartneriVO, which adds nine more, but neither class converts to the other.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class WebPartneriGridVO implements ValueObject {

    private String korisnik;
    private String nazivPartnera;
    /**
     * partneriB2bId and partneriId are two separate Integer ids held side by side. Nothing here
     * requires either to be set or ties one to the other.
     */
    private Integer partneriB2bId;
    private Integer partneriId;
    private String sifraPartnera;

    public String getKorisnik() {
        return korisnik;
    }

    public void setKorisnik(String korisnik) {
        this.korisnik = korisnik;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public Integer getPartneriB2bId() {
        return partneriB2bId;
    }

    public void setPartneriB2bId(Integer partneriB2bId) {
        this.partneriB2bId = partneriB2bId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }
}
