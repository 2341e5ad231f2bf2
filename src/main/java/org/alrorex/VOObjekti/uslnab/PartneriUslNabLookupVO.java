/*
 * Carries four partneri properties as an OpenSwing ValueObject with plain accessors and no checks.
 * All four names also appear in UslNabVO and UslNabZaglavljeVO, but UslNabGridVO shares only
 * partneriId and partneriSifra, so copying by name into that type leaves out mesto and naziv.
 */
package org.alrorex.VOObjekti.uslnab;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriUslNabLookupVO implements ValueObject {

    private Integer partneriId;
    private String partneriMesto;
    private String partneriNaziv;
    private String partneriSifra;

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriMesto() {
        return partneriMesto;
    }

    public void setPartneriMesto(String partneriMesto) {
        this.partneriMesto = partneriMesto;
    }

    public String getPartneriNaziv() {
        return partneriNaziv;
    }

    public void setPartneriNaziv(String partneriNaziv) {
        this.partneriNaziv = partneriNaziv;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }
}
