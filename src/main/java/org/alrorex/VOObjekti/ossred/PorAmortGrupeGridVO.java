/*
 * Holds one group row of an Integer id, a name and a BigDecimal rate as an OpenSwing value object,
 * with the same three fields, names and types as PorAmortGrupeVO; the two are separate classes, so
 * a change to one is not reflected in the other.
 */
package org.alrorex.VOObjekti.ossred;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PorAmortGrupeGridVO implements ValueObject {

    private Integer porAmortGrupeId;
    private String porAmortGrupeNaziv;
    private BigDecimal porAmortGrupeStopa;

    public Integer getPorAmortGrupeId() {
        return porAmortGrupeId;
    }

    public void setPorAmortGrupeId(Integer porAmortGrupeId) {
        this.porAmortGrupeId = porAmortGrupeId;
    }

    public String getPorAmortGrupeNaziv() {
        return porAmortGrupeNaziv;
    }

    public void setPorAmortGrupeNaziv(String porAmortGrupeNaziv) {
        this.porAmortGrupeNaziv = porAmortGrupeNaziv;
    }

    public BigDecimal getPorAmortGrupeStopa() {
        return porAmortGrupeStopa;
    }

    public void setPorAmortGrupeStopa(BigDecimal porAmortGrupeStopa) {
        this.porAmortGrupeStopa = porAmortGrupeStopa;
    }
}
