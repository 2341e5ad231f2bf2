/*
 * Holds one lookup entry: an Integer id, three String descriptors and a BigDecimal amount, each
 * exposed through a plain getter/setter pair with no other logic.
 */
package org.alrorex.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class SirovinaLookupVO implements ValueObject {

    private Integer sirovinaId;
    private String sirovinaSifra;
    private String sirovinaNaziv;
    private String sirovinaJmer;
    /**
     * BigDecimal keeps the scale it was created with, so equals treats 2.5 and 2.50 as different;
     * compare amounts with compareTo, which returns 0 for that pair.
     */
    private BigDecimal cenaKostanja;

    public Integer getSirovinaId() {
        return sirovinaId;
    }

    public void setSirovinaId(Integer sirovinaId) {
        this.sirovinaId = sirovinaId;
    }

    public String getSirovinaSifra() {
        return sirovinaSifra;
    }

    public void setSirovinaSifra(String sirovinaSifra) {
        this.sirovinaSifra = sirovinaSifra;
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

    public BigDecimal getCenaKostanja() {
        return cenaKostanja;
    }

    /**
     * Stores the reference as given. BigDecimal is immutable, so a caller keeping the same
     * instance cannot change this bean's amount afterwards.
     */
    public void setCenaKostanja(BigDecimal cenaKostanja) {
        this.cenaKostanja = cenaKostanja;
    }
}
