/*
 * Holds an Integer id and a name as an OpenSwing value object, using the same two attribute names
 * and types as the first two fields of SmestajSredstvaVO.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObject;

public class SmestajSredstvaGridVO implements ValueObject {

    private Integer smestajSredstvaId;
    private String smestajSredstvaNaziv;

    public Integer getSmestajSredstvaId() {
        return smestajSredstvaId;
    }

    public void setSmestajSredstvaId(Integer smestajSredstvaId) {
        this.smestajSredstvaId = smestajSredstvaId;
    }

    public String getSmestajSredstvaNaziv() {
        return smestajSredstvaNaziv;
    }

    public void setSmestajSredstvaNaziv(String smestajSredstvaNaziv) {
        this.smestajSredstvaNaziv = smestajSredstvaNaziv;
    }
}
