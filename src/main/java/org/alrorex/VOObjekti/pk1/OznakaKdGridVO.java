/*
 * Holds two fields, oznakaId and kdNaziv, with getter/setter pairs. Both also appear with the same
 * types in OznakaKdVO, which adds kdVrsta and prenosiSe.
 */
package org.alrorex.VOObjekti.pk1;

import org.openswing.swing.message.receive.java.ValueObject;

public class OznakaKdGridVO implements ValueObject {

    private Integer oznakaId;
    private String kdNaziv;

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
}
