package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Holds opis, a BigDecimal rabat and two Integer ids as an OpenSwing ValueObject; get/set only,
 * every field null until set.
 */
public class PartneriRabatiDobavljacVO implements ValueObject {

    private String opis;
    private Integer partneriId;
    private Integer partneriRabatiDobId;
    /**
     * Null until set, which is distinct from zero; scale is kept, so 10 and 10.00 are unequal
     * under equals but equal under compareTo.
     */
    private BigDecimal rabat;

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

    public Integer getPartneriRabatiDobId() {
        return partneriRabatiDobId;
    }

    public void setPartneriRabatiDobId(Integer partneriRabatiDobId) {
        this.partneriRabatiDobId = partneriRabatiDobId;
    }

    public BigDecimal getRabat() {
        return rabat;
    }

    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }
}
