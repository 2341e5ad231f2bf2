/*
 * Holds five fields with getter/setter pairs and no other logic. The same names and types also
 * appear in PlanKlasterVO, but neither class refers to the other, so moving data between them
 * means copying each field.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PlanKlasterGridVO implements ValueObject {

    /**
     * BigDecimal equality depends on scale: 5.0 and 5.00 are not equal by equals, but compareTo
     * returns 0. Compare kolicina and rabat values with compareTo.
     */
    private BigDecimal kolicina;
    private String nazivProizvodjaca;
    private Integer period;
    private Integer planKlasterId;
    private BigDecimal rabat;

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public String getNazivProizvodjaca() {
        return nazivProizvodjaca;
    }

    public void setNazivProizvodjaca(String nazivProizvodjaca) {
        this.nazivProizvodjaca = nazivProizvodjaca;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Integer getPlanKlasterId() {
        return planKlasterId;
    }

    public void setPlanKlasterId(Integer planKlasterId) {
        this.planKlasterId = planKlasterId;
    }

    public BigDecimal getRabat() {
        return rabat;
    }

    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }
}
