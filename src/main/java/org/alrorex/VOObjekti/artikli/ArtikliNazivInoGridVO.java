/*
 * Holds one grid row of seven properties, four Integers and three strings, each behind a getter
 * and setter. It shares six property names and types with ArtikliNazivInoVO and adds
 * artikliNazivInoiId, which has no counterpart there.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliNazivInoGridVO implements ValueObject {

    private Integer artikliNazivInoId;
    /**
     * drzaveId, oznakaDrzave and nazivDrzave are set separately, and changing the id does not
     * update the two strings.
     */
    private Integer drzaveId;
    private String nazivIno;
    private Integer artikliId;
    /**
     * artikliNazivInoiId is a separate field from artikliNazivInoId. Setting one leaves the other
     * untouched, so callers must pick the one they mean.
     */
    private Integer artikliNazivInoiId;
    private String oznakaDrzave;
    private String nazivDrzave;

    public Integer getArtikliNazivInoId() {
        return artikliNazivInoId;
    }

    public void setArtikliNazivInoId(Integer artikliNazivInoId) {
        this.artikliNazivInoId = artikliNazivInoId;
    }

    public Integer getDrzaveId() {
        return drzaveId;
    }

    public void setDrzaveId(Integer drzaveId) {
        this.drzaveId = drzaveId;
    }

    public String getNazivIno() {
        return nazivIno;
    }

    public void setNazivIno(String nazivIno) {
        this.nazivIno = nazivIno;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getArtikliNazivInoiId() {
        return artikliNazivInoiId;
    }

    public void setArtikliNazivInoiId(Integer artikliNazivInoiId) {
        this.artikliNazivInoiId = artikliNazivInoiId;
    }

    public String getOznakaDrzave() {
        return oznakaDrzave;
    }

    public void setOznakaDrzave(String oznakaDrzave) {
        this.oznakaDrzave = oznakaDrzave;
    }

    public String getNazivDrzave() {
        return nazivDrzave;
    }

    public void setNazivDrzave(String nazivDrzave) {
        this.nazivDrzave = nazivDrzave;
    }
}
