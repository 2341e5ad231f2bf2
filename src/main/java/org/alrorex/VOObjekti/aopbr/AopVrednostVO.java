/*
 * Holds an Integer aopvredId, two BigDecimal amounts and the Integer ids aopId and subjektiId
 * through plain getter/setter pairs. Nothing in the class computes one amount from another.
 */
package org.alrorex.VOObjekti.aopbr;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class AopVrednostVO implements ValueObject {

    private Integer aopvredId;
    /**
     * Set independently of vrednost; the class neither derives one amount from the other nor
     * checks the sign or scale of either.
     */
    private BigDecimal vrednostPocetak;
    private BigDecimal vrednost;
    private Integer aopId;
    /**
     * Boxed Integer that stays null unless a caller sets it; AopVrednostGridVO has no matching
     * property, so it is lost when a row is copied into that bean.
     */
    private Integer subjektiId;

    public Integer getAopvredId() {
        return aopvredId;
    }

    public void setAopvredId(Integer aopvredId) {
        this.aopvredId = aopvredId;
    }

    public BigDecimal getVrednostPocetak() {
        return vrednostPocetak;
    }

    public void setVrednostPocetak(BigDecimal vrednostPocetak) {
        this.vrednostPocetak = vrednostPocetak;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
