/*
 * Holds six values for one record in getter/setter pairs that store and return them unchanged. It
 * holds every property of KamStopeGridVO. Its sifraTabele name matches KamTabelaVO, not the
 * Combo-suffixed properties of KamSifraTabelaVO and KamTabelaLookupVO.
 */
package org.alrorex.VOObjekti.kamata;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

public class KamStopeVO implements ValueObject {

    /**
     * BigDecimal keeps its scale, so 7.5 and 7.50 differ under equals; use compareTo to compare by
     * value.
     */
    private BigDecimal stopa;
    private Integer dana;
    private Integer kamStopeId;
    /**
     * The same mutable java.sql.Date instance is both stored and returned.
     */
    private Date datumStope;
    private Integer nacinObracuna;
    private Integer sifraTabele;

    public BigDecimal getStopa() {
        return stopa;
    }

    public void setStopa(BigDecimal stopa) {
        this.stopa = stopa;
    }

    public Integer getDana() {
        return dana;
    }

    public void setDana(Integer dana) {
        this.dana = dana;
    }

    public Integer getKamStopeId() {
        return kamStopeId;
    }

    public void setKamStopeId(Integer kamStopeId) {
        this.kamStopeId = kamStopeId;
    }

    public Date getDatumStope() {
        return datumStope;
    }

    public void setDatumStope(Date datumStope) {
        this.datumStope = datumStope;
    }

    public Integer getNacinObracuna() {
        return nacinObracuna;
    }

    public void setNacinObracuna(Integer nacinObracuna) {
        this.nacinObracuna = nacinObracuna;
    }

    public Integer getSifraTabele() {
        return sifraTabele;
    }

    public void setSifraTabele(Integer sifraTabele) {
        this.sifraTabele = sifraTabele;
    }
}
