/*
 * Holds the fields of ProfitniCentriVO under the same names, minus subjektiId, with every value an
 * object type so each can be null.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProfitniCentriGridVO implements ValueObject {

    private String nazivPc;
    private Integer profitniCentriId;
    /**
     * An Integer here but an int in ProfitniCentriVO: passing a null from this getter into
     * ProfitniCentriVO.setProfitniCentriSifra throws NullPointerException on unboxing, and copying
     * the other way turns a never-set code into a non-null 0.
     */
    private Integer profitniCentriSifra;
    private Integer status;

    public String getNazivPc() {
        return nazivPc;
    }

    public void setNazivPc(String nazivPc) {
        this.nazivPc = nazivPc;
    }

    public Integer getProfitniCentriId() {
        return profitniCentriId;
    }

    public void setProfitniCentriId(Integer profitniCentriId) {
        this.profitniCentriId = profitniCentriId;
    }

    public Integer getProfitniCentriSifra() {
        return profitniCentriSifra;
    }

    public void setProfitniCentriSifra(Integer profitniCentriSifra) {
        this.profitniCentriSifra = profitniCentriSifra;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
