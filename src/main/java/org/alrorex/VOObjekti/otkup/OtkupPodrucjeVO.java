/*
 * Mutable OpenSwing value object holding a String name and an Integer id, each read and written
 * through a plain getter and setter with no validation.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObject;

public class OtkupPodrucjeVO implements ValueObject {

    private String nazivPodrucja;
    private Integer podrucjeId;

    public String getNazivPodrucja() {
        return nazivPodrucja;
    }

    public void setNazivPodrucja(String nazivPodrucja) {
        this.nazivPodrucja = nazivPodrucja;
    }

    public Integer getPodrucjeId() {
        return podrucjeId;
    }

    public void setPodrucjeId(Integer podrucjeId) {
        this.podrucjeId = podrucjeId;
    }
}
