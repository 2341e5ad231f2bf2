/*
 * Holds eight values behind plain get/set pairs for use as an OpenSwing ValueObject, with no
 * logic, validation or derived fields. Every property name here also appears on NormativDrvoVO
 * with the same type, except that sirovineId is an Integer here and an int there.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class NormativDrvoGridVO implements ValueObject {

    private Integer normativiId;
    /**
     * Being an Integer, sirovineId can be null here; passing it into
     * NormativDrvoVO.setSirovineId(int) unboxes it and throws NullPointerException when it is
     * null.
     */
    private Integer sirovineId;
    private Integer sirovineVarijanta;
    /**
     * kolicina and rastur are stored as given, with no scale or rounding applied and no relation
     * enforced between them.
     */
    private BigDecimal kolicina;
    private BigDecimal rastur;
    private String nazivSirovine;
    private String sirovineSifra;
    private Integer redosled;

    public Integer getNormativiId() {
        return normativiId;
    }

    public void setNormativiId(Integer normativiId) {
        this.normativiId = normativiId;
    }

    public Integer getSirovineId() {
        return sirovineId;
    }

    public void setSirovineId(Integer sirovineId) {
        this.sirovineId = sirovineId;
    }

    public Integer getSirovineVarijanta() {
        return sirovineVarijanta;
    }

    public void setSirovineVarijanta(Integer sirovineVarijanta) {
        this.sirovineVarijanta = sirovineVarijanta;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getRastur() {
        return rastur;
    }

    public void setRastur(BigDecimal rastur) {
        this.rastur = rastur;
    }

    public String getNazivSirovine() {
        return nazivSirovine;
    }

    public void setNazivSirovine(String nazivSirovine) {
        this.nazivSirovine = nazivSirovine;
    }

    public String getSirovineSifra() {
        return sirovineSifra;
    }

    public void setSirovineSifra(String sirovineSifra) {
        this.sirovineSifra = sirovineSifra;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }
}
