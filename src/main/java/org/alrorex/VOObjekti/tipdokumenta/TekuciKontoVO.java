/*
 * Carries kontoId, nazivKonta, status and tekuciRacunId as an OpenSwing ValueObject with plain
 * accessors; setters store whatever they are given, null included, with no checks.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObject;

public class TekuciKontoVO implements ValueObject {

    private String kontoId;
    private String nazivKonta;
    /**
     * Integer rather than int, so code that reads status as a number must handle null before
     * unboxing.
     */
    private Integer status;
    private String tekuciRacunId;

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTekuciRacunId() {
        return tekuciRacunId;
    }

    public void setTekuciRacunId(String tekuciRacunId) {
        this.tekuciRacunId = tekuciRacunId;
    }
}
