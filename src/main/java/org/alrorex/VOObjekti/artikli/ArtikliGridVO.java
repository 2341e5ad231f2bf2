package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliGridVO implements ValueObject {

    private Integer artikliId;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }
}
