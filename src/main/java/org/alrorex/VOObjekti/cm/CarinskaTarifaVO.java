/*
 * Holds five values for one record, each stored and returned unchanged by a getter/setter pair,
 * with no validation or derived values. Implementing OpenSwing's ValueObject lets OpenSwing
 * controls bind to its properties by attribute name. It holds every property of
 * CarinskaTarifaGridVO.
 */
package org.alrorex.VOObjekti.cm;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class CarinskaTarifaVO implements ValueObject {

    /**
     * Null until set; nothing here trims or checks the value.
     */
    private String carinskaTarifaId;
    private String nazivCarinskeTarife;
    private String opisCarinskeTarife;
    private String jedMereCarinskeTarife;
    /**
     * Scale is kept as given, so 5 and 5.00 differ under equals but compare as equal with
     * compareTo.
     */
    private BigDecimal stopaCarinskeTarife;

    public String getCarinskaTarifaId() {
        return carinskaTarifaId;
    }

    public void setCarinskaTarifaId(String carinskaTarifaId) {
        this.carinskaTarifaId = carinskaTarifaId;
    }

    public String getNazivCarinskeTarife() {
        return nazivCarinskeTarife;
    }

    public void setNazivCarinskeTarife(String nazivCarinskeTarife) {
        this.nazivCarinskeTarife = nazivCarinskeTarife;
    }

    public String getOpisCarinskeTarife() {
        return opisCarinskeTarife;
    }

    public void setOpisCarinskeTarife(String opisCarinskeTarife) {
        this.opisCarinskeTarife = opisCarinskeTarife;
    }

    public String getJedMereCarinskeTarife() {
        return jedMereCarinskeTarife;
    }

    public void setJedMereCarinskeTarife(String jedMereCarinskeTarife) {
        this.jedMereCarinskeTarife = jedMereCarinskeTarife;
    }

    public BigDecimal getStopaCarinskeTarife() {
        return stopaCarinskeTarife;
    }

    public void setStopaCarinskeTarife(BigDecimal stopaCarinskeTarife) {
        this.stopaCarinskeTarife = stopaCarinskeTarife;
    }
}
