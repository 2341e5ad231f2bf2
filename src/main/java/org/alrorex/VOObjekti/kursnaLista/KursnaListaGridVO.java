/*
 * Holds eleven values for one grid row, each behind a getter/setter pair that stores and returns
 * it unchanged, with no validation, rounding or derived values. Every property appears with the
 * same name and type in KursnaListaVO, which adds three dates. Four properties also match
 * OznakeValutaVO, so data from either type can be copied into a row by property name.
 */
package org.alrorex.VOObjekti.kursnaLista;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

public class KursnaListaGridVO implements ValueObject {

    private Integer kursnaListaId;
    /**
     * The getter returns the stored java.sql.Date itself rather than a copy, so mutating it alters
     * this row.
     */
    private Date datumFormiranja;
    private Integer brojListe;
    private Integer sifraValute;
    /**
     * The four BigDecimal values are independent, and no setter derives one from another. Each
     * keeps its scale, so 1.10 and 1.1 are unequal by equals but equal by compareTo.
     */
    private BigDecimal prodajni;
    private BigDecimal kupovni;
    private BigDecimal srednji;
    private BigDecimal kursFirma;
    private String oznakaValute;
    private Integer vaziZa;
    private String drzava;

    public Integer getKursnaListaId() {
        return kursnaListaId;
    }

    public void setKursnaListaId(Integer kursnaListaId) {
        this.kursnaListaId = kursnaListaId;
    }

    public Date getDatumFormiranja() {
        return datumFormiranja;
    }

    public void setDatumFormiranja(Date datumFormiranja) {
        this.datumFormiranja = datumFormiranja;
    }

    public Integer getBrojListe() {
        return brojListe;
    }

    public void setBrojListe(Integer brojListe) {
        this.brojListe = brojListe;
    }

    public Integer getSifraValute() {
        return sifraValute;
    }

    public void setSifraValute(Integer sifraValute) {
        this.sifraValute = sifraValute;
    }

    public BigDecimal getProdajni() {
        return prodajni;
    }

    public void setProdajni(BigDecimal prodajni) {
        this.prodajni = prodajni;
    }

    public BigDecimal getKupovni() {
        return kupovni;
    }

    public void setKupovni(BigDecimal kupovni) {
        this.kupovni = kupovni;
    }

    public BigDecimal getSrednji() {
        return srednji;
    }

    public void setSrednji(BigDecimal srednji) {
        this.srednji = srednji;
    }

    public BigDecimal getKursFirma() {
        return kursFirma;
    }

    public void setKursFirma(BigDecimal kursFirma) {
        this.kursFirma = kursFirma;
    }

    public String getOznakaValute() {
        return oznakaValute;
    }

    public void setOznakaValute(String oznakaValute) {
        this.oznakaValute = oznakaValute;
    }

    public Integer getVaziZa() {
        return vaziZa;
    }

    public void setVaziZa(Integer vaziZa) {
        this.vaziZa = vaziZa;
    }

    public String getDrzava() {
        return drzava;
    }

    public void setDrzava(String drzava) {
        this.drzava = drzava;
    }
}
