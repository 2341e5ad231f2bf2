/*
 * Carries four properties as a mutable JavaBean ValueObject, the three of DrzaveLookupVO plus
 * valutaDrzave. Setters store their arguments without checks, so null or empty strings pass
 * through.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObject;

public class DrzaveVO implements ValueObject {

    private Integer drzaveId;
    private String nazivDrzave;
    private String oznakaDrzave;
    /**
     * A String, so whatever code format the caller uses is kept unchanged; nothing here checks its
     * length or case.
     */
    private String valutaDrzave;

    public Integer getDrzaveId() {
        return drzaveId;
    }

    public void setDrzaveId(Integer drzaveId) {
        this.drzaveId = drzaveId;
    }

    public String getNazivDrzave() {
        return nazivDrzave;
    }

    public void setNazivDrzave(String nazivDrzave) {
        this.nazivDrzave = nazivDrzave;
    }

    public String getOznakaDrzave() {
        return oznakaDrzave;
    }

    public void setOznakaDrzave(String oznakaDrzave) {
        this.oznakaDrzave = oznakaDrzave;
    }

    public String getValutaDrzave() {
        return valutaDrzave;
    }

    public void setValutaDrzave(String valutaDrzave) {
        this.valutaDrzave = valutaDrzave;
    }
}
