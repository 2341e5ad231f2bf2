/*
 * Holds four values for one lookup result, each stored and returned unchanged by a getter/setter
 * pair. Each property matches a same-named, same-typed property of PartArtCassaVO and of
 * PartArtCassaZaglavljeVO, so a name-based copy fills those objects without renaming.
 */
package org.alrorex.VOObjekti.cassa;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartArtCassaLookupVO implements ValueObject {

    /**
     * The only non-String field; null until set.
     */
    private Integer partneriId;
    private String partneriSifra;
    private String partneriNaziv;
    private String partneriMesto;

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getPartneriNaziv() {
        return partneriNaziv;
    }

    public void setPartneriNaziv(String partneriNaziv) {
        this.partneriNaziv = partneriNaziv;
    }

    public String getPartneriMesto() {
        return partneriMesto;
    }

    public void setPartneriMesto(String partneriMesto) {
        this.partneriMesto = partneriMesto;
    }
}
