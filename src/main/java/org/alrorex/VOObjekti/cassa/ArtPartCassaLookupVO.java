/*
 * Holds four values for one lookup result through getter/setter pairs with no checks. Each
 * property has a same-named, same-typed counterpart in PartArtCassaVO, so a name-based mapping
 * from a lookup row into that record lines up one to one.
 */
package org.alrorex.VOObjekti.cassa;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtPartCassaLookupVO implements ValueObject {

    /**
     * The only numeric field; the other three are Strings that start as null.
     */
    private Integer artikliId;
    private String artikliSifra;
    private String artikliNaziv;
    private String artikliJmer;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getArtikliSifra() {
        return artikliSifra;
    }

    public void setArtikliSifra(String artikliSifra) {
        this.artikliSifra = artikliSifra;
    }

    public String getArtikliNaziv() {
        return artikliNaziv;
    }

    public void setArtikliNaziv(String artikliNaziv) {
        this.artikliNaziv = artikliNaziv;
    }

    public String getArtikliJmer() {
        return artikliJmer;
    }

    public void setArtikliJmer(String artikliJmer) {
        this.artikliJmer = artikliJmer;
    }
}
