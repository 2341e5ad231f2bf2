/*
 * Holds fourteen values for one record in getter/setter pairs that store and return them
 * unchanged, with no validation or derived values. It holds every property of KursnaListaGridVO
 * and adds datumPromene, primenaOd and primenaDo. It shares sifraValute, oznakaValute, vaziZa and
 * drzava with OznakeValutaVO by name and type. Implementing OpenSwing's ValueObject lets OpenSwing
 * controls bind to these properties by attribute name.
 */
package org.alrorex.VOObjekti.kursnaLista;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

public class KursnaListaVO implements ValueObject {

    private Integer brojListe;
    /**
     * Each java.sql.Date field holds the instance passed to its setter, and its getter returns
     * that same instance, so later changes made outside show through.
     */
    private Date datumPromene;
    private Date datumFormiranja;
    /**
     * Each rate keeps its scale, so 117.20 and 117.2 differ under equals, while compareTo treats
     * them as equal.
     */
    private BigDecimal prodajni;
    private BigDecimal kupovni;
    private BigDecimal srednji;
    /**
     * Nothing here checks that primenaOd is on or before primenaDo, and either one may be null.
     */
    private Date primenaDo;
    private Date primenaOd;
    private Integer sifraValute;
    /**
     * Nullable Integer key; null until set.
     */
    private Integer kursnaListaId;
    private BigDecimal kursFirma;
    private String oznakaValute;
    /**
     * Integer stored as given; no range is enforced.
     */
    private Integer vaziZa;
    private String drzava;

    public Integer getBrojListe() {
        return brojListe;
    }

    public void setBrojListe(Integer brojListe) {
        this.brojListe = brojListe;
    }

    public Date getDatumPromene() {
        return datumPromene;
    }

    public void setDatumPromene(Date datumPromene) {
        this.datumPromene = datumPromene;
    }

    public Date getDatumFormiranja() {
        return datumFormiranja;
    }

    public void setDatumFormiranja(Date datumFormiranja) {
        this.datumFormiranja = datumFormiranja;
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

    public Date getPrimenaDo() {
        return primenaDo;
    }

    public void setPrimenaDo(Date primenaDo) {
        this.primenaDo = primenaDo;
    }

    public Date getPrimenaOd() {
        return primenaOd;
    }

    public void setPrimenaOd(Date primenaOd) {
        this.primenaOd = primenaOd;
    }

    public Integer getSifraValute() {
        return sifraValute;
    }

    public void setSifraValute(Integer sifraValute) {
        this.sifraValute = sifraValute;
    }

    public Integer getKursnaListaId() {
        return kursnaListaId;
    }

    public void setKursnaListaId(Integer kursnaListaId) {
        this.kursnaListaId = kursnaListaId;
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
