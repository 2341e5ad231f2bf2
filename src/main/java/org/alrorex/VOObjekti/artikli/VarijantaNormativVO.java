package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Mutable OpenSwing ValueObject linking an artikliId to a varijantaId, with its own
 * artikliVarijanteId and a varijantaOpis. All four start as null and are stored as given.
 */
public class VarijantaNormativVO implements ValueObject {

    private Integer artikliVarijanteId;
    private Integer artikliId;
    /**
     * varijantaId and artikliVarijanteId are separate Integers. Nothing here keeps them related or
     * rejects duplicates.
     */
    private Integer varijantaId;
    private String varijantaOpis;

    public Integer getArtikliVarijanteId() {
        return artikliVarijanteId;
    }

    public void setArtikliVarijanteId(Integer artikliVarijanteId) {
        this.artikliVarijanteId = artikliVarijanteId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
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
