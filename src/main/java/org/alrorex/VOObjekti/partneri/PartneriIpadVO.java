/*
 * Mutable OpenSwing value object with two Integer ids and one String, stored and returned as
 * given.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriIpadVO implements ValueObject {

    /**
     * Both ids start null.
     */
    private Integer partneriId;
    private Integer partneriIpadId;
    /**
     * A plain String; neither its length nor its content is checked.
     */
    private String ugovor;

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPartneriIpadId() {
        return partneriIpadId;
    }

    public void setPartneriIpadId(Integer partneriIpadId) {
        this.partneriIpadId = partneriIpadId;
    }

    public String getUgovor() {
        return ugovor;
    }

    public void setUgovor(String ugovor) {
        this.ugovor = ugovor;
    }
}
