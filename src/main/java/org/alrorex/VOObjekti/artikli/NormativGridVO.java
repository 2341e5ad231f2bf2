/*
 * Holds five values behind get/set pairs for use as an OpenSwing ValueObject, with no logic. Each
 * property, with the same name and type, also exists on NormativVO, which adds five more.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class NormativGridVO implements ValueObject {

    private Integer normativiId;
    private String sifraSirovine;
    private String nazivSirovine;
    private BigDecimal kolicina;
    /**
     * The property is rasturkalo with a lower-case k, unlike rasturKalo in NormativTreeVO and
     * NormativTreeFormVO, so a copy by property name pairs it only with NormativVO.
     */
    private BigDecimal rasturkalo;

    public Integer getNormativiId() {
        return normativiId;
    }

    public void setNormativiId(Integer normativiId) {
        this.normativiId = normativiId;
    }

    public String getSifraSirovine() {
        return sifraSirovine;
    }

    public void setSifraSirovine(String sifraSirovine) {
        this.sifraSirovine = sifraSirovine;
    }

    public String getNazivSirovine() {
        return nazivSirovine;
    }

    public void setNazivSirovine(String nazivSirovine) {
        this.nazivSirovine = nazivSirovine;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getRasturkalo() {
        return rasturkalo;
    }

    public void setRasturkalo(BigDecimal rasturkalo) {
        this.rasturkalo = rasturkalo;
    }
}
