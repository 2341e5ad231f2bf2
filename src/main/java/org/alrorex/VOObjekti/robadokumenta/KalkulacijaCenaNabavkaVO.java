/*
 * Carries the figures of one calculation as a mutable bean with no computing logic: every value is
 * set from outside and read back unchanged. Ten BigDecimal fields start at BigDecimal.ZERO and the
 * other eight start at null, so arithmetic on a fresh instance's values throws
 * NullPointerException only for the second group. Setters accept null for every field, which
 * replaces the zero default.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class KalkulacijaCenaNabavkaVO implements ValueObject {

    /**
     * objektiVrsta and objektiId are separate Integers, and nothing here checks that they agree.
     */
    private Integer objektiVrsta;
    /**
     * Starts at BigDecimal.ZERO, whose scale is 0, so equals against a computed 0.00 is false;
     * test for zero with compareTo or signum.
     */
    private BigDecimal vpCena = BigDecimal.ZERO;
    private BigDecimal stopaPdv = BigDecimal.ZERO;
    private BigDecimal mpCena = BigDecimal.ZERO;
    private BigDecimal cenaDobavljaca = BigDecimal.ZERO;
    private BigDecimal procenatRuc = BigDecimal.ZERO;
    /**
     * Kept as raw text rather than a number, and nothing here parses it, so its format and any
     * error from reading it belong to the caller.
     */
    private String rabatString;
    private Integer objektiId;
    private BigDecimal fiksnaRuc = BigDecimal.ZERO;
    /**
     * Starts null, unlike the zero-defaulted fields above, so summing it with vrednostTrosak or
     * the other null-defaulted amounts needs a null check until a setter has run.
     */
    private BigDecimal vrednostRabat;
    private BigDecimal vrednostTrosak;
    private BigDecimal procenatRucMp = BigDecimal.ZERO;
    private BigDecimal fiksniTrosak = BigDecimal.ZERO;
    private Integer subjektiId;
    private BigDecimal vrednostPdv;
    private BigDecimal vrednostRuc;
    /**
     * Null by default as well, so a calculation that treats a missing value as zero must
     * substitute BigDecimal.ZERO itself.
     */
    private BigDecimal akciza;
    private BigDecimal fiksnaRucMp = BigDecimal.ZERO;
    private BigDecimal procenatTrosak = BigDecimal.ZERO;
    private BigDecimal cenaKostanja;
    private BigDecimal vrednostRucMp;
    /**
     * pdv and stopaPdv are separate fields with different defaults, null and zero, and nothing
     * keeps them in step, so setting one leaves the other as it was.
     */
    private BigDecimal pdv;

    public Integer getObjektiVrsta() {
        return objektiVrsta;
    }

    public void setObjektiVrsta(Integer objektiVrsta) {
        this.objektiVrsta = objektiVrsta;
    }

    public BigDecimal getVpCena() {
        return vpCena;
    }

    /**
     * Stores the reference given; BigDecimal is immutable, so sharing it with the caller cannot
     * change this value later.
     */
    public void setVpCena(BigDecimal vpCena) {
        this.vpCena = vpCena;
    }

    public BigDecimal getStopaPdv() {
        return stopaPdv;
    }

    public void setStopaPdv(BigDecimal stopaPdv) {
        this.stopaPdv = stopaPdv;
    }

    public BigDecimal getMpCena() {
        return mpCena;
    }

    public void setMpCena(BigDecimal mpCena) {
        this.mpCena = mpCena;
    }

    public BigDecimal getCenaDobavljaca() {
        return cenaDobavljaca;
    }

    public void setCenaDobavljaca(BigDecimal cenaDobavljaca) {
        this.cenaDobavljaca = cenaDobavljaca;
    }

    public BigDecimal getProcenatRuc() {
        return procenatRuc;
    }

    public void setProcenatRuc(BigDecimal procenatRuc) {
        this.procenatRuc = procenatRuc;
    }

    public String getRabatString() {
        return rabatString;
    }

    public void setRabatString(String rabatString) {
        this.rabatString = rabatString;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public BigDecimal getFiksnaRuc() {
        return fiksnaRuc;
    }

    public void setFiksnaRuc(BigDecimal fiksnaRuc) {
        this.fiksnaRuc = fiksnaRuc;
    }

    public BigDecimal getVrednostRabat() {
        return vrednostRabat;
    }

    public void setVrednostRabat(BigDecimal vrednostRabat) {
        this.vrednostRabat = vrednostRabat;
    }

    public BigDecimal getVrednostTrosak() {
        return vrednostTrosak;
    }

    public void setVrednostTrosak(BigDecimal vrednostTrosak) {
        this.vrednostTrosak = vrednostTrosak;
    }

    public BigDecimal getProcenatRucMp() {
        return procenatRucMp;
    }

    public void setProcenatRucMp(BigDecimal procenatRucMp) {
        this.procenatRucMp = procenatRucMp;
    }

    public BigDecimal getFiksniTrosak() {
        return fiksniTrosak;
    }

    public void setFiksniTrosak(BigDecimal fiksniTrosak) {
        this.fiksniTrosak = fiksniTrosak;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public BigDecimal getVrednostPdv() {
        return vrednostPdv;
    }

    public void setVrednostPdv(BigDecimal vrednostPdv) {
        this.vrednostPdv = vrednostPdv;
    }

    public BigDecimal getVrednostRuc() {
        return vrednostRuc;
    }

    public void setVrednostRuc(BigDecimal vrednostRuc) {
        this.vrednostRuc = vrednostRuc;
    }

    public BigDecimal getAkciza() {
        return akciza;
    }

    public void setAkciza(BigDecimal akciza) {
        this.akciza = akciza;
    }

    public BigDecimal getFiksnaRucMp() {
        return fiksnaRucMp;
    }

    public void setFiksnaRucMp(BigDecimal fiksnaRucMp) {
        this.fiksnaRucMp = fiksnaRucMp;
    }

    public BigDecimal getProcenatTrosak() {
        return procenatTrosak;
    }

    public void setProcenatTrosak(BigDecimal procenatTrosak) {
        this.procenatTrosak = procenatTrosak;
    }

    public BigDecimal getCenaKostanja() {
        return cenaKostanja;
    }

    public void setCenaKostanja(BigDecimal cenaKostanja) {
        this.cenaKostanja = cenaKostanja;
    }

    public BigDecimal getVrednostRucMp() {
        return vrednostRucMp;
    }

    public void setVrednostRucMp(BigDecimal vrednostRucMp) {
        this.vrednostRucMp = vrednostRucMp;
    }

    public BigDecimal getPdv() {
        return pdv;
    }

    public void setPdv(BigDecimal pdv) {
        this.pdv = pdv;
    }
}
