/*
 * Carries eight properties as a mutable JavaBean ValueObject; each also exists with the same name
 * and type in TarifeVO, so a row can be filled from a TarifeVO by passing each getter's result to
 * the matching setter. Three of them, tarifeId, tarifeNaziv and tarifeStopa, also make up
 * TarifeLookupVO.
 */
package org.alrorex.VOObjekti.tarife;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class TarifeGridVO implements ValueObject {

    private Integer tarifeId;
    private String tarifeNaziv;
    /**
     * BigDecimal stored exactly as supplied, with no rounding or scale change.
     */
    private BigDecimal tarifeStopa;
    private Integer tarifeFiskal;
    private Integer tarifeVrsta;
    /**
     * kontoId is a String rather than a number, so a code such as 0123 keeps its leading zero.
     */
    private String kontoId;
    /**
     * Integer, so a row without a value holds null rather than 0.
     */
    private Integer redosled;
    private String oznakaFiskalizacija;

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

    public Integer getTarifeFiskal() {
        return tarifeFiskal;
    }

    public void setTarifeFiskal(Integer tarifeFiskal) {
        this.tarifeFiskal = tarifeFiskal;
    }

    public Integer getTarifeVrsta() {
        return tarifeVrsta;
    }

    public void setTarifeVrsta(Integer tarifeVrsta) {
        this.tarifeVrsta = tarifeVrsta;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public String getOznakaFiskalizacija() {
        return oznakaFiskalizacija;
    }

    public void setOznakaFiskalizacija(String oznakaFiskalizacija) {
        this.oznakaFiskalizacija = oznakaFiskalizacija;
    }
}
