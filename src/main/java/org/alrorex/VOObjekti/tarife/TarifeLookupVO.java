package org.alrorex.VOObjekti.tarife;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Three properties, tarifeId, tarifeStopa and tarifeNaziv, kept as a mutable JavaBean ValueObject;
 * all three exist with the same names and types in TarifeGridVO and TarifeVO. Each starts as null,
 * and no setter checks its argument.
 */
public class TarifeLookupVO implements ValueObject {

    private Integer tarifeId;
    private BigDecimal tarifeStopa;
    private String tarifeNaziv;

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }
}
