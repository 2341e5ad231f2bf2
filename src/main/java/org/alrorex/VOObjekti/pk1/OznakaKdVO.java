/*
 * Holds four fields behind getter/setter pairs, two of which match OznakaKdGridVO by name and
 * type. Every value, null included, is stored and returned unchanged.
 */
package org.alrorex.VOObjekti.pk1;

import org.openswing.swing.message.receive.java.ValueObject;

public class OznakaKdVO implements ValueObject {

    private Integer oznakaId;
    private String kdNaziv;
    private Integer kdVrsta;
    /**
     * An Integer rather than a boolean, so it can be null or any int. The class does not limit it
     * to particular values.
     */
    private Integer prenosiSe;

    public Integer getOznakaId() {
        return oznakaId;
    }

    public void setOznakaId(Integer oznakaId) {
        this.oznakaId = oznakaId;
    }

    public String getKdNaziv() {
        return kdNaziv;
    }

    public void setKdNaziv(String kdNaziv) {
        this.kdNaziv = kdNaziv;
    }

    public Integer getKdVrsta() {
        return kdVrsta;
    }

    public void setKdVrsta(Integer kdVrsta) {
        this.kdVrsta = kdVrsta;
    }

    public Integer getPrenosiSe() {
        return prenosiSe;
    }

    public void setPrenosiSe(Integer prenosiSe) {
        this.prenosiSe = prenosiSe;
    }
}
