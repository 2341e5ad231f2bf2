/*
 * Holds four values for one grid row behind getter/setter pairs with no logic. Each value also
 * appears, with the same name and type, in GrupePartVO.
 */
package org.alrorex.VOObjekti.grupapart;

import org.openswing.swing.message.receive.java.ValueObject;

public class GrupePartGridVO implements ValueObject {

    private Integer grupePartneraId;
    /**
     * Nullable Integer stored as given; nothing here checks it against grupePartneraId.
     */
    private Integer nadpart;
    private String naziv;
    /**
     * An Integer, so it is null when unset rather than 0.
     */
    private Integer pozicija;

    public Integer getGrupePartneraId() {
        return grupePartneraId;
    }

    public void setGrupePartneraId(Integer grupePartneraId) {
        this.grupePartneraId = grupePartneraId;
    }

    public Integer getNadpart() {
        return nadpart;
    }

    public void setNadpart(Integer nadpart) {
        this.nadpart = nadpart;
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
}
