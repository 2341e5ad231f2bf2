/*
 * Pairs an opis text with an Integer vrsta as an OpenSwing ValueObject; both start null, and the
 * setters apply no checks.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaRobeIzvozVO implements ValueObject {

    private String opis;
    private Integer vrsta;

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }
}
