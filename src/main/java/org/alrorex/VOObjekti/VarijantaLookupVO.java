/*
 * Holds two Integer ids and a String description for one entry, each with a plain getter/setter
 * pair.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class VarijantaLookupVO implements ValueObject {

    /**
     * The two Integer ids are separate fields with no check linking them, so a caller can set
     * either one without the other and both may be null.
     */
    private Integer artikliVarijanteId;
    private Integer varijantaId;
    private String varijantaOpis;

    public Integer getArtikliVarijanteId() {
        return artikliVarijanteId;
    }

    public void setArtikliVarijanteId(Integer artikliVarijanteId) {
        this.artikliVarijanteId = artikliVarijanteId;
    }

    public Integer getVarijantaId() {
        return varijantaId;
    }

    public void setVarijantaId(Integer varijantaId) {
        this.varijantaId = varijantaId;
    }

    public String getVarijantaOpis() {
        return varijantaOpis;
    }

    public void setVarijantaOpis(String varijantaOpis) {
        this.varijantaOpis = varijantaOpis;
    }
}
