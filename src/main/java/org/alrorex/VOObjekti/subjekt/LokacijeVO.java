/*
 * Full location record: the seven properties of LokacijeGridVO plus domen, odgovornoLice, stampac
 * and tcpipAdress, all as plain getter and setter pairs. Every field except lokacijeSifra starts
 * null, and no setter checks or reformats its input.
 */
package org.alrorex.VOObjekti.subjekt;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class LokacijeVO implements ValueObject {

    private String domen;
    private BigDecimal kapacitet;
    private Integer lokacijeId;
    /**
     * A primitive int, so it can never hold null. A new instance reports 0, which cannot be told
     * apart from a code that was really set to 0.
     */
    private int lokacijeSifra;
    private String naziv;
    private Integer objektiId;
    private String odgovornoLice;
    private BigDecimal odstojanje;
    /**
     * Also just a String, and no printer lookup happens in this class.
     */
    private String stampac;
    /**
     * Stored as text exactly as given. Nothing here parses, resolves or checks the address format,
     * so an empty or malformed value passes through.
     */
    private String tcpipAdress;
    private Integer vrstaLokacije;

    public String getDomen() {
        return domen;
    }

    public void setDomen(String domen) {
        this.domen = domen;
    }

    public BigDecimal getKapacitet() {
        return kapacitet;
    }

    public void setKapacitet(BigDecimal kapacitet) {
        this.kapacitet = kapacitet;
    }

    public Integer getLokacijeId() {
        return lokacijeId;
    }

    public void setLokacijeId(Integer lokacijeId) {
        this.lokacijeId = lokacijeId;
    }

    public int getLokacijeSifra() {
        return lokacijeSifra;
    }

    public void setLokacijeSifra(int lokacijeSifra) {
        this.lokacijeSifra = lokacijeSifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getOdgovornoLice() {
        return odgovornoLice;
    }

    public void setOdgovornoLice(String odgovornoLice) {
        this.odgovornoLice = odgovornoLice;
    }

    public BigDecimal getOdstojanje() {
        return odstojanje;
    }

    public void setOdstojanje(BigDecimal odstojanje) {
        this.odstojanje = odstojanje;
    }

    public String getStampac() {
        return stampac;
    }

    public void setStampac(String stampac) {
        this.stampac = stampac;
    }

    public String getTcpipAdress() {
        return tcpipAdress;
    }

    public void setTcpipAdress(String tcpipAdress) {
        this.tcpipAdress = tcpipAdress;
    }

    public Integer getVrstaLokacije() {
        return vrstaLokacije;
    }

    public void setVrstaLokacije(Integer vrstaLokacije) {
        this.vrstaLokacije = vrstaLokacije;
    }
}
