/*
 * Holds twenty private fields behind getter/setter pairs. Five are Integer: broj3sku, broj4sku,
 * period, planKlasterId and proizvodjaciId. nazivProizvodjaca is a String. The other fourteen are
 * BigDecimal kolicina and rabat fields with matching suffixes (none, 2, 3, 4, 5, 3sku, 4sku).
 * Setters store what they are given, null included, and getters return it unchanged. Nothing in
 * the class links a kolicina field to the rabat field with the same suffix or checks any range;
 * those pairings exist only in the names.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Its kolicina, nazivProizvodjaca, period, planKlasterId and rabat fields share name and type with
 * PlanKlasterGridVO. The remaining fifteen exist only here, so a grid row never carries them.
 */
public class PlanKlasterVO implements ValueObject {

    /**
     * These are Integer, unlike the BigDecimal kolicina3sku and kolicina4sku they share a suffix
     * with. They hold whole numbers only and start as null.
     */
    private Integer broj3sku;
    private Integer broj4sku;
    /**
     * Every kolicina and rabat field is a BigDecimal that starts null. Arithmetic on an unset one,
     * such as getRabat2().add(x), throws NullPointerException, so callers must check or default
     * them first.
     */
    private BigDecimal kolicina;
    private BigDecimal kolicina2;
    private BigDecimal kolicina3;
    private BigDecimal kolicina3sku;
    private BigDecimal kolicina4;
    private BigDecimal kolicina4sku;
    private BigDecimal kolicina5;
    private String nazivProizvodjaca;
    private Integer period;
    private Integer planKlasterId;
    /**
     * proizvodjaciId and nazivProizvodjaca are set independently, and the class does not keep them
     * consistent with each other.
     */
    private Integer proizvodjaciId;
    /**
     * BigDecimal is immutable, so storing the caller's reference is enough. Setting 10 and reading
     * it back returns that same value, and 10 and 10.00 compare equal with compareTo but not with
     * equals.
     */
    private BigDecimal rabat;
    private BigDecimal rabat2;
    private BigDecimal rabat3;
    private BigDecimal rabat3sku;
    private BigDecimal rabat4;
    private BigDecimal rabat4sku;
    private BigDecimal rabat5;

    public Integer getBroj3sku() {
        return broj3sku;
    }

    public void setBroj3sku(Integer broj3sku) {
        this.broj3sku = broj3sku;
    }

    public Integer getBroj4sku() {
        return broj4sku;
    }

    public void setBroj4sku(Integer broj4sku) {
        this.broj4sku = broj4sku;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getKolicina2() {
        return kolicina2;
    }

    public void setKolicina2(BigDecimal kolicina2) {
        this.kolicina2 = kolicina2;
    }

    public BigDecimal getKolicina3() {
        return kolicina3;
    }

    public void setKolicina3(BigDecimal kolicina3) {
        this.kolicina3 = kolicina3;
    }

    public BigDecimal getKolicina3sku() {
        return kolicina3sku;
    }

    public void setKolicina3sku(BigDecimal kolicina3sku) {
        this.kolicina3sku = kolicina3sku;
    }

    public BigDecimal getKolicina4() {
        return kolicina4;
    }

    public void setKolicina4(BigDecimal kolicina4) {
        this.kolicina4 = kolicina4;
    }

    public BigDecimal getKolicina4sku() {
        return kolicina4sku;
    }

    public void setKolicina4sku(BigDecimal kolicina4sku) {
        this.kolicina4sku = kolicina4sku;
    }

    public BigDecimal getKolicina5() {
        return kolicina5;
    }

    public void setKolicina5(BigDecimal kolicina5) {
        this.kolicina5 = kolicina5;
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

    public Integer getProizvodjaciId() {
        return proizvodjaciId;
    }

    public void setProizvodjaciId(Integer proizvodjaciId) {
        this.proizvodjaciId = proizvodjaciId;
    }

    public BigDecimal getRabat() {
        return rabat;
    }

    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }

    public BigDecimal getRabat2() {
        return rabat2;
    }

    public void setRabat2(BigDecimal rabat2) {
        this.rabat2 = rabat2;
    }

    public BigDecimal getRabat3() {
        return rabat3;
    }

    public void setRabat3(BigDecimal rabat3) {
        this.rabat3 = rabat3;
    }

    public BigDecimal getRabat3sku() {
        return rabat3sku;
    }

    public void setRabat3sku(BigDecimal rabat3sku) {
        this.rabat3sku = rabat3sku;
    }

    public BigDecimal getRabat4() {
        return rabat4;
    }

    public void setRabat4(BigDecimal rabat4) {
        this.rabat4 = rabat4;
    }

    public BigDecimal getRabat4sku() {
        return rabat4sku;
    }

    public void setRabat4sku(BigDecimal rabat4sku) {
        this.rabat4sku = rabat4sku;
    }

    public BigDecimal getRabat5() {
        return rabat5;
    }

    public void setRabat5(BigDecimal rabat5) {
        this.rabat5 = rabat5;
    }
}
