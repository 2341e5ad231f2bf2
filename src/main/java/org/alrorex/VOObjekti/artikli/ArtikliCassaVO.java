/*
 * Holds six properties. cassaJeRabat is an Integer and cassaJeRabatB a primitive boolean, and the
 * two are separate fields. Setting one never changes the other, so callers must keep them in step
 * themselves.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliCassaVO implements ValueObject {

    private Integer cassaJeRabat;
    /**
     * As a primitive, cassaJeRabatB starts false and cannot be null. Its getter uses the is
     * prefix, so its bean property name is cassaJeRabatB.
     */
    private boolean cassaJeRabatB;
    private Integer artikliCassaId;
    private Integer artikliId;
    private BigDecimal procenat;
    private Integer dana;

    public Integer getCassaJeRabat() {
        return cassaJeRabat;
    }

    public void setCassaJeRabat(Integer cassaJeRabat) {
        this.cassaJeRabat = cassaJeRabat;
    }

    public boolean isCassaJeRabatB() {
        return cassaJeRabatB;
    }

    public void setCassaJeRabatB(boolean cassaJeRabatB) {
        this.cassaJeRabatB = cassaJeRabatB;
    }

    public Integer getArtikliCassaId() {
        return artikliCassaId;
    }

    public void setArtikliCassaId(Integer artikliCassaId) {
        this.artikliCassaId = artikliCassaId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public BigDecimal getProcenat() {
        return procenat;
    }

    public void setProcenat(BigDecimal procenat) {
        this.procenat = procenat;
    }

    public Integer getDana() {
        return dana;
    }

    public void setDana(Integer dana) {
        this.dana = dana;
    }
}
