/*
 * Pairs an Integer id with a String description for use as an OpenSwing ValueObject; both start as
 * null and the setters store whatever they are given without checks.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class LokacijaOdvajanjeVO implements ValueObject {

    private Integer lokacijaOdvajanjeId;
    private String opisOdvajanje;

    public Integer getLokacijaOdvajanjeId() {
        return lokacijaOdvajanjeId;
    }

    public void setLokacijaOdvajanjeId(Integer lokacijaOdvajanjeId) {
        this.lokacijaOdvajanjeId = lokacijaOdvajanjeId;
    }

    public String getOpisOdvajanje() {
        return opisOdvajanje;
    }

    public void setOpisOdvajanje(String opisOdvajanje) {
        this.opisOdvajanje = opisOdvajanje;
    }
}
