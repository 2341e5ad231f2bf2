/*
 * Holds one record of seven properties as an OpenSwing ValueObject through plain JavaBean
 * accessors, with no validation or derived values. Property names follow the accessor names, so
 * renaming a getter or setter changes the name that any binding code must use.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObject;

public class VozilaVO implements ValueObject {

    /**
     * Primitive boolean, so a new instance starts as false and can never hold null; its getter
     * uses the is prefix that JavaBean introspection expects for boolean properties.
     */
    private boolean aktivan;
    private String brojMotora;
    private String brojSasije;
    private String naziv;
    private String prevoznik;
    private String regbroj;
    /**
     * Integer, so a freshly built object has a null vozilaId until one is set.
     */
    private Integer vozilaId;

    public boolean isAktivan() {
        return aktivan;
    }

    public void setAktivan(boolean aktivan) {
        this.aktivan = aktivan;
    }

    public String getBrojMotora() {
        return brojMotora;
    }

    public void setBrojMotora(String brojMotora) {
        this.brojMotora = brojMotora;
    }

    public String getBrojSasije() {
        return brojSasije;
    }

    public void setBrojSasije(String brojSasije) {
        this.brojSasije = brojSasije;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getPrevoznik() {
        return prevoznik;
    }

    public void setPrevoznik(String prevoznik) {
        this.prevoznik = prevoznik;
    }

    public String getRegbroj() {
        return regbroj;
    }

    public void setRegbroj(String regbroj) {
        this.regbroj = regbroj;
    }

    public Integer getVozilaId() {
        return vozilaId;
    }

    public void setVozilaId(Integer vozilaId) {
        this.vozilaId = vozilaId;
    }
}
