/*
 * Keeps twelve properties as a mutable JavaBean ValueObject: an Integer id, a boolean flag and ten
 * Strings. Setters store their argument unchanged with no validation; the object fields start as
 * null and aktivan starts as false.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObject;

public class RadniciVO implements ValueObject {

    /**
     * The field eMail has the getter getEMail, so JavaBeans introspection names the property
     * EMail, not eMail, because a name whose first two letters are capitals is left as it is;
     * bindings by name must use EMail.
     */
    private String eMail;
    private String adresa;
    /**
     * A primitive boolean read through isAktivan, so a new instance reports false and the value
     * can never be null.
     */
    private boolean aktivan;
    private String brojDokumenta;
    private String dokument;
    private String ime;
    /**
     * jmbg and lkBroj are Strings, so leading zeros survive; no length or digit check is made
     * here.
     */
    private String jmbg;
    private String lkBroj;
    private String mesto;
    private String prezime;
    private Integer radnikId;
    private String telefon;

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public boolean isAktivan() {
        return aktivan;
    }

    public void setAktivan(boolean aktivan) {
        this.aktivan = aktivan;
    }

    public String getBrojDokumenta() {
        return brojDokumenta;
    }

    public void setBrojDokumenta(String brojDokumenta) {
        this.brojDokumenta = brojDokumenta;
    }

    public String getDokument() {
        return dokument;
    }

    public void setDokument(String dokument) {
        this.dokument = dokument;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getJmbg() {
        return jmbg;
    }

    public void setJmbg(String jmbg) {
        this.jmbg = jmbg;
    }

    public String getLkBroj() {
        return lkBroj;
    }

    public void setLkBroj(String lkBroj) {
        this.lkBroj = lkBroj;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    public Integer getRadnikId() {
        return radnikId;
    }

    public void setRadnikId(Integer radnikId) {
        this.radnikId = radnikId;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }
}
