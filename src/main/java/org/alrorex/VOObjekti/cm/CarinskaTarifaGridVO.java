/*
 * Holds four values for one grid row through getter/setter pairs with no checks. All four
 * properties appear with the same names and types in CarinskaTarifaVO, which adds one more String.
 */
package org.alrorex.VOObjekti.cm;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class CarinskaTarifaGridVO implements ValueObject {

    /**
     * The key is a String, unlike the Integer ids elsewhere in these types. It compares by content
     * with equals and sorts lexically, e.g. "10" before "9".
     */
    private String carinskaTarifaId;
    private String jedMereCarinskeTarife;
    private BigDecimal stopaCarinskeTarife;
    private String nazivCarinskeTarife;

    public String getCarinskaTarifaId() {
        return carinskaTarifaId;
    }

    public void setCarinskaTarifaId(String carinskaTarifaId) {
        this.carinskaTarifaId = carinskaTarifaId;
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

    public String getNazivCarinskeTarife() {
        return nazivCarinskeTarife;
    }

    public void setNazivCarinskeTarife(String nazivCarinskeTarife) {
        this.nazivCarinskeTarife = nazivCarinskeTarife;
    }
}
