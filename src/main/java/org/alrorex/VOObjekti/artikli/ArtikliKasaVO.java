/*
 * Holds four properties, an id, two strings and a BigDecimal procenat. Each is stored and returned
 * as given, with no checks.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliKasaVO implements ValueObject {

    private Integer artikliKasaId;
    /**
     * vrsta is a String, unlike the Integer vrsta of ArtikliGridVO.
     */
    private String vrsta;
    private String opis;
    /**
     * procenat accepts any BigDecimal, including a negative value or null, because no range is
     * enforced here.
     */
    private BigDecimal procenat;

    public Integer getArtikliKasaId() {
        return artikliKasaId;
    }

    public void setArtikliKasaId(Integer artikliKasaId) {
        this.artikliKasaId = artikliKasaId;
    }

    public String getVrsta() {
        return vrsta;
    }

    public void setVrsta(String vrsta) {
        this.vrsta = vrsta;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public BigDecimal getProcenat() {
        return procenat;
    }

    public void setProcenat(BigDecimal procenat) {
        this.procenat = procenat;
    }
}
