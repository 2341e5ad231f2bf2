/*
 * Holds the same Integer id, BigDecimal rate and name as PorAmortGrupeVO, but under the names
 * porGrupeId, porStopa and porNazivGrupe, which are also the attribute names and types in
 * ArtikliOsVO and ArtikliSredstvaVO, so values can be copied across by matching name.
 */
package org.alrorex.VOObjekti.ossred;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PorAmortGrupeLookupVO implements ValueObject {

    private Integer porGrupeId;
    private BigDecimal porStopa;
    private String porNazivGrupe;

    public Integer getPorGrupeId() {
        return porGrupeId;
    }

    public void setPorGrupeId(Integer porGrupeId) {
        this.porGrupeId = porGrupeId;
    }

    public BigDecimal getPorStopa() {
        return porStopa;
    }

    public void setPorStopa(BigDecimal porStopa) {
        this.porStopa = porStopa;
    }

    public String getPorNazivGrupe() {
        return porNazivGrupe;
    }

    public void setPorNazivGrupe(String porNazivGrupe) {
        this.porNazivGrupe = porNazivGrupe;
    }
}
