/*
 * Holds four properties, three Integer ids and a text, each stored and returned unchanged through
 * its getter and setter. No property is derived from another and nothing is shared between
 * instances.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliAsortimaniVO implements ValueObject {

    private Integer artikliId;
    private Integer artikliAsortimaniId;
    /**
     * asortimanId and opisAsortiman are set independently. Changing the id leaves the text as it
     * was, so the two need setting together.
     */
    private Integer asortimanId;
    private String opisAsortiman;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getArtikliAsortimaniId() {
        return artikliAsortimaniId;
    }

    public void setArtikliAsortimaniId(Integer artikliAsortimaniId) {
        this.artikliAsortimaniId = artikliAsortimaniId;
    }

    public Integer getAsortimanId() {
        return asortimanId;
    }

    public void setAsortimanId(Integer asortimanId) {
        this.asortimanId = asortimanId;
    }

    public String getOpisAsortiman() {
        return opisAsortiman;
    }

    public void setOpisAsortiman(String opisAsortiman) {
        this.opisAsortiman = opisAsortiman;
    }
}
