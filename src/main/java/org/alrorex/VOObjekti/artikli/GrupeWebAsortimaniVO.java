/*
 * Links a web article group to an assortment and carries the assortment's description alongside,
 * so one object holds both ids, the link's own id and the text.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class GrupeWebAsortimaniVO implements ValueObject {

    private Integer grupeWebId;
    /**
     * grupeartikalaWebAsortimaniId is independent of grupeWebId and asortimanId; any of the three
     * may be null, and setting one never changes the others.
     */
    private Integer grupeartikalaWebAsortimaniId;
    private Integer asortimanId;
    private String opisAsortiman;

    public Integer getGrupeWebId() {
        return grupeWebId;
    }

    public void setGrupeWebId(Integer grupeWebId) {
        this.grupeWebId = grupeWebId;
    }

    public Integer getGrupeartikalaWebAsortimaniId() {
        return grupeartikalaWebAsortimaniId;
    }

    public void setGrupeartikalaWebAsortimaniId(Integer grupeartikalaWebAsortimaniId) {
        this.grupeartikalaWebAsortimaniId = grupeartikalaWebAsortimaniId;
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
