/*
 * Holds four fields behind getter/setter pairs. All four exist with the same names and types in
 * PravciVO, which adds iconName, opisPravca and tooltip, and neither class refers to the other.
 */
package org.alrorex.VOObjekti.pravac;

import org.openswing.swing.message.receive.java.ValueObject;

public class PravciGridVO implements ValueObject {

    /**
     * Nullable like every Integer here; no setter checks it against pravciOtpremeId or pozicija.
     */
    private Integer nadpravacId;
    private String nazivPravca;
    private Integer pozicija;
    private Integer pravciOtpremeId;

    public Integer getNadpravacId() {
        return nadpravacId;
    }

    public void setNadpravacId(Integer nadpravacId) {
        this.nadpravacId = nadpravacId;
    }

    public String getNazivPravca() {
        return nazivPravca;
    }

    public void setNazivPravca(String nazivPravca) {
        this.nazivPravca = nazivPravca;
    }

    public Integer getPozicija() {
        return pozicija;
    }

    public void setPozicija(Integer pozicija) {
        this.pozicija = pozicija;
    }

    public Integer getPravciOtpremeId() {
        return pravciOtpremeId;
    }

    public void setPravciOtpremeId(Integer pravciOtpremeId) {
        this.pravciOtpremeId = pravciOtpremeId;
    }
}
