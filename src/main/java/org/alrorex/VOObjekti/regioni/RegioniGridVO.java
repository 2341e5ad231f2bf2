/*
 * Holds four of RegioniVO's properties with identical names and types for a lighter row, and
 * nothing copies between the two automatically.
 */
package org.alrorex.VOObjekti.regioni;

import org.openswing.swing.message.receive.java.ValueObject;

public class RegioniGridVO implements ValueObject {

    /**
     * An Integer of the same type as regioniId, and nothing in this class checks that it names an
     * existing row or differs from this row's own id.
     */
    private Integer nadregionId;
    private String nazivRegiona;
    private Integer pozicija;
    private Integer regioniId;

    public Integer getNadregionId() {
        return nadregionId;
    }

    public void setNadregionId(Integer nadregionId) {
        this.nadregionId = nadregionId;
    }

    public String getNazivRegiona() {
        return nazivRegiona;
    }

    public void setNazivRegiona(String nazivRegiona) {
        this.nazivRegiona = nazivRegiona;
    }

    public Integer getPozicija() {
        return pozicija;
    }

    public void setPozicija(Integer pozicija) {
        this.pozicija = pozicija;
    }

    public Integer getRegioniId() {
        return regioniId;
    }

    public void setRegioniId(Integer regioniId) {
        this.regioniId = regioniId;
    }
}
