/*
 * Holds five values for one grid row through getter/setter pairs with no checks. All five appear
 * with the same names and types in KamStopeVO, which adds sifraTabele.
 */
package org.alrorex.VOObjekti.kamata;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

public class KamStopeGridVO implements ValueObject {

    private Integer kamStopeId;
    /**
     * java.sql.Date is mutable and the getter returns this same instance, so changing the returned
     * object changes the row.
     */
    private Date datumStope;
    private BigDecimal stopa;
    /**
     * An Integer that is null when unset; no range is enforced.
     */
    private Integer dana;
    private Integer nacinObracuna;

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

    public Integer getNacinObracuna() {
        return nacinObracuna;
    }

    public void setNacinObracuna(Integer nacinObracuna) {
        this.nacinObracuna = nacinObracuna;
    }
}
