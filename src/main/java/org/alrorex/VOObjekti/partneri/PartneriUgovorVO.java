/*
 * Holds partneriId, partneriUgovorId and the String ugovor as an OpenSwing ValueObject; get/set
 * only, null until set.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriUgovorVO implements ValueObject {

    private Integer partneriId;
    /**
     * Separate from partneriId; equals, not ==, is the reliable comparison for these boxed ids.
     */
    private Integer partneriUgovorId;
    private String ugovor;

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPartneriUgovorId() {
        return partneriUgovorId;
    }

    public void setPartneriUgovorId(Integer partneriUgovorId) {
        this.partneriUgovorId = partneriUgovorId;
    }

    public String getUgovor() {
        return ugovor;
    }

    public void setUgovor(String ugovor) {
        this.ugovor = ugovor;
    }
}
