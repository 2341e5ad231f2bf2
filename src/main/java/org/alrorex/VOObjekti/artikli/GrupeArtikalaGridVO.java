/*
 * Small row bean for an article group: an id, a name and a pozicija number. pozicija is an Integer
 * with no range or uniqueness check, so two rows may hold the same value or null.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class GrupeArtikalaGridVO implements ValueObject {

    private Integer grupeId;
    private String nazivGrupe;
    private Integer pozicija;

    public Integer getGrupeId() {
        return grupeId;
    }

    public void setGrupeId(Integer grupeId) {
        this.grupeId = grupeId;
    }

    public String getNazivGrupe() {
        return nazivGrupe;
    }

    public void setNazivGrupe(String nazivGrupe) {
        this.nazivGrupe = nazivGrupe;
    }

    public Integer getPozicija() {
        return pozicija;
    }

    public void setPozicija(Integer pozicija) {
        this.pozicija = pozicija;
    }
}
