/*
 * Holds one lookup row: an Integer artikliId plus the Strings proizvodSifra and proizvodNaziv,
 * each a plain property.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProizvodLookupVO implements ValueObject {

    /**
     * Same name and type as artikliId in ArtikliLookupVO, so the key passes between the two
     * unchanged. Their String properties have different names and do not line up.
     */
    private Integer artikliId;
    private String proizvodSifra;
    private String proizvodNaziv;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getProizvodSifra() {
        return proizvodSifra;
    }

    public void setProizvodSifra(String proizvodSifra) {
        this.proizvodSifra = proizvodSifra;
    }

    public String getProizvodNaziv() {
        return proizvodNaziv;
    }

    public void setProizvodNaziv(String proizvodNaziv) {
        this.proizvodNaziv = proizvodNaziv;
    }
}
