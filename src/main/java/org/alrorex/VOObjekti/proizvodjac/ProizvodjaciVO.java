/*
 * Carries one record's thirteen properties as a plain mutable bean. Each private field is reached
 * only through its getter and setter pair, no setter checks or converts its argument, and every
 * field starts as null. The class adds no equals or hashCode, so two instances holding the same
 * values still compare unequal, and a hash set keeps both.
 */
package org.alrorex.VOObjekti.proizvodjac;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProizvodjaciVO implements ValueObject {

    private Integer proizvodjaciId;
    private String naziv;
    private String email;
    /**
     * BigDecimal keeps the exact decimal value given to the setter, scale included, so 10.0 and
     * 10.00 differ under equals and must be compared with compareTo.
     */
    private BigDecimal procruc;
    private Integer grupaReport;
    private String adresa;
    private String mesto;
    /**
     * Integer rather than int, so an unset value reads as null, not 0, and a caller that unboxes
     * it must check for null first.
     */
    private Integer nadpro;
    private Integer pozicija;
    private String drzava;
    private String www;
    private String iconName;
    private String tooltip;

    public Integer getProizvodjaciId() {
        return proizvodjaciId;
    }

    public void setProizvodjaciId(Integer proizvodjaciId) {
        this.proizvodjaciId = proizvodjaciId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public BigDecimal getProcruc() {
        return procruc;
    }

    public void setProcruc(BigDecimal procruc) {
        this.procruc = procruc;
    }

    public Integer getGrupaReport() {
        return grupaReport;
    }

    public void setGrupaReport(Integer grupaReport) {
        this.grupaReport = grupaReport;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public Integer getNadpro() {
        return nadpro;
    }

    public void setNadpro(Integer nadpro) {
        this.nadpro = nadpro;
    }

    public Integer getPozicija() {
        return pozicija;
    }

    public void setPozicija(Integer pozicija) {
        this.pozicija = pozicija;
    }

    public String getDrzava() {
        return drzava;
    }

    public void setDrzava(String drzava) {
        this.drzava = drzava;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
