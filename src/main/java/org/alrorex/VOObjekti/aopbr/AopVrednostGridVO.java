/*
 * Holds an Integer aopvredId and three BigDecimal values through plain getter/setter pairs with no
 * logic.
 */
package org.alrorex.VOObjekti.aopbr;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class AopVrednostGridVO implements ValueObject {

    private Integer aopvredId;
    /**
     * Typed BigDecimal here, while AopVrednostVO declares aopId as Integer, so moving the value
     * between the two needs an explicit conversion such as intValue or BigDecimal.valueOf.
     */
    private BigDecimal aopId;
    /**
     * BigDecimal equality includes scale, so 10.0 and 10.00 are unequal under equals even though
     * compareTo returns 0 for them.
     */
    private BigDecimal vrednost;
    private BigDecimal vrednostPocetak;

    public Integer getAopvredId() {
        return aopvredId;
    }

    public void setAopvredId(Integer aopvredId) {
        this.aopvredId = aopvredId;
    }

    public BigDecimal getAopId() {
        return aopId;
    }

    public void setAopId(BigDecimal aopId) {
        this.aopId = aopId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public BigDecimal getVrednostPocetak() {
        return vrednostPocetak;
    }

    public void setVrednostPocetak(BigDecimal vrednostPocetak) {
        this.vrednostPocetak = vrednostPocetak;
    }
}
