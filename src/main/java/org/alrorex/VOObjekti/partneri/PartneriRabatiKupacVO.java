package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Holds five properties as an OpenSwing ValueObject: the shape of PartneriRabatiDobavljacVO plus
 * rabatProizvodjac, keyed by its own partneriRabatiKupId instead of partneriRabatiDobId.
 */
public class PartneriRabatiKupacVO implements ValueObject {

    private String opis;
    private Integer partneriId;
    private Integer partneriRabatiKupId;
    private BigDecimal rabat;
    /**
     * Stored apart from rabat; the class never combines the two or checks one against the other.
     */
    private BigDecimal rabatProizvodjac;

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPartneriRabatiKupId() {
        return partneriRabatiKupId;
    }

    public void setPartneriRabatiKupId(Integer partneriRabatiKupId) {
        this.partneriRabatiKupId = partneriRabatiKupId;
    }

    public BigDecimal getRabat() {
        return rabat;
    }

    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }

    public BigDecimal getRabatProizvodjac() {
        return rabatProizvodjac;
    }

    public void setRabatProizvodjac(BigDecimal rabatProizvodjac) {
        this.rabatProizvodjac = rabatProizvodjac;
    }
}
