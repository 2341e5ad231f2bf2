/*
 * Holds three values behind getter/setter pairs with no logic. Its artikliId has the same name and
 * Integer type as in ArtikliOsGridVO, and both id fields are null until set.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliOsOpisVO implements ValueObject {

    private Integer artikliOpisId;
    private String opis;
    private Integer artikliId;

    public Integer getArtikliOpisId() {
        return artikliOpisId;
    }

    public void setArtikliOpisId(Integer artikliOpisId) {
        this.artikliOpisId = artikliOpisId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }
}
