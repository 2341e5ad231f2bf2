/*
 * Keeps four properties, kontoId, nazivKonta, sifplaKontoId and status, as a mutable JavaBean
 * ValueObject; SifplaKontoVO declares the same four with the same types, yet the two classes are
 * unrelated, so neither can be cast to the other.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObject;

public class SifplaKontoGridVO implements ValueObject {

    private String kontoId;
    private String nazivKonta;
    private String sifplaKontoId;
    /**
     * Integer, so status reads null until set.
     */
    private Integer status;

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

    public String getSifplaKontoId() {
        return sifplaKontoId;
    }

    public void setSifplaKontoId(String sifplaKontoId) {
        this.sifplaKontoId = sifplaKontoId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
