/*
 * Carries one profitni centri record: its id, its code, the owning subjekti id, a name and a
 * status. Values are stored as given, and equality is by reference only.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProfitniCentriVO implements ValueObject {

    private Integer profitniCentriId;
    /**
     * The only primitive field, so it reads 0 on a new instance and can never hold null, while
     * profitniCentriId stays null until set; a fresh record therefore shows id null with code 0.
     */
    private int profitniCentriSifra;
    private Integer subjektiId;
    private String nazivPc;
    private Integer status;

    public Integer getProfitniCentriId() {
        return profitniCentriId;
    }

    public void setProfitniCentriId(Integer profitniCentriId) {
        this.profitniCentriId = profitniCentriId;
    }

    public int getProfitniCentriSifra() {
        return profitniCentriSifra;
    }

    public void setProfitniCentriSifra(int profitniCentriSifra) {
        this.profitniCentriSifra = profitniCentriSifra;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getNazivPc() {
        return nazivPc;
    }

    public void setNazivPc(String nazivPc) {
        this.nazivPc = nazivPc;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
