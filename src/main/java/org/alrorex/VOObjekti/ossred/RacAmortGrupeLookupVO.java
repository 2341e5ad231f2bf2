/*
 * Carries a String id, a BigDecimal rate and a name under racGrupeId, racStopa and racNazivGrupe,
 * the same names and types used in ArtikliOsVO and ArtikliSredstvaVO, so a selected row can be
 * copied into them attribute by attribute.
 */
package org.alrorex.VOObjekti.ossred;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class RacAmortGrupeLookupVO implements ValueObject {

    private String racGrupeId;
    private BigDecimal racStopa;
    private String racNazivGrupe;

    public String getRacGrupeId() {
        return racGrupeId;
    }

    public void setRacGrupeId(String racGrupeId) {
        this.racGrupeId = racGrupeId;
    }

    public BigDecimal getRacStopa() {
        return racStopa;
    }

    public void setRacStopa(BigDecimal racStopa) {
        this.racStopa = racStopa;
    }

    public String getRacNazivGrupe() {
        return racNazivGrupe;
    }

    public void setRacNazivGrupe(String racNazivGrupe) {
        this.racNazivGrupe = racNazivGrupe;
    }
}
