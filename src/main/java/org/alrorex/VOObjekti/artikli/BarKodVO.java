/*
 * Pairs an article id with a bar code held as a String, so leading zeros and any characters are
 * kept as entered rather than parsed into a number.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class BarKodVO implements ValueObject {

    private Integer artikliId;
    private String barKodId;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getBarKodId() {
        return barKodId;
    }

    public void setBarKodId(String barKodId) {
        this.barKodId = barKodId;
    }
}
