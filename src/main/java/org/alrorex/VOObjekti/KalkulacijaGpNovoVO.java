/*
 * Holds two Integer keys, artikliId and varijanta, and two String properties. Nothing checks that
 * the Strings belong to the key.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class KalkulacijaGpNovoVO implements ValueObject {

    private Integer artikliId;
    /**
     * equals and hashCode are inherited from Object, so two objects holding the same artikliId and
     * varijanta are not equal. Nothing in this class keeps that pair unique.
     */
    private Integer varijanta;
    private String artikliNaziv;
    private String artikliJmer;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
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
