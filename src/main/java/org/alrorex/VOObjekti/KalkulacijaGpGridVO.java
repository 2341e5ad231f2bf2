/*
 * Holds one grid row of five properties for OpenSwing: an Integer sirovinaId, three Strings and
 * one BigDecimal cenaKostanja. The field order differs from the getter order, which has no effect
 * because OpenSwing binds attributes by property name.
 */
package org.alrorex.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class KalkulacijaGpGridVO implements ValueObject {

    private String sirovinaSifra;
    /**
     * Stays null until it is set, so any sum over rows has to handle a null amount before calling
     * BigDecimal methods on it.
     */
    private BigDecimal cenaKostanja;
    private Integer sirovinaId;
    private String sirovinaNaziv;
    private String sirovinaJmer;

    public String getSirovinaSifra() {
        return sirovinaSifra;
    }

    public void setSirovinaSifra(String sirovinaSifra) {
        this.sirovinaSifra = sirovinaSifra;
    }

    public BigDecimal getCenaKostanja() {
        return cenaKostanja;
    }

    public void setCenaKostanja(BigDecimal cenaKostanja) {
        this.cenaKostanja = cenaKostanja;
    }

    public Integer getSirovinaId() {
        return sirovinaId;
    }

    public void setSirovinaId(Integer sirovinaId) {
        this.sirovinaId = sirovinaId;
    }

    public String getSirovinaNaziv() {
        return sirovinaNaziv;
    }

    public void setSirovinaNaziv(String sirovinaNaziv) {
        this.sirovinaNaziv = sirovinaNaziv;
    }

    public String getSirovinaJmer() {
        return sirovinaJmer;
    }

    public void setSirovinaJmer(String sirovinaJmer) {
        this.sirovinaJmer = sirovinaJmer;
    }
}
