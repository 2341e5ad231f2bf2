/*
 * Holds one grid row keyed by labelaPaleteId: the article's id, sifraArtikla, nazivArtikla and
 * jmerArtikla text, the brojKutija and brojPalete amounts, a date and a subjektiId. Fields are
 * stored and returned as given, and none is derived from another.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

public class LabelaPaleteGridVO implements ValueObject {

    private Integer labelaPaleteId;
    private String sifraArtikla;
    private String nazivArtikla;
    /**
     * brojKutija and brojPalete are BigDecimal rather than Integer, so fractional amounts such as
     * 2.5 are accepted. Nothing computes one from the other or rejects negative values.
     */
    private BigDecimal brojKutija;
    private BigDecimal brojPalete;
    /**
     * datum is a java.sql.Date, and the setter keeps the caller's instance, so later setTime calls
     * on that object change this row's value.
     */
    private Date datum;
    /**
     * subjektiId is a nullable Integer, and no relation to the other fields is enforced here.
     */
    private Integer subjektiId;
    private Integer artikliId;
    private String jmerArtikla;

    public Integer getLabelaPaleteId() {
        return labelaPaleteId;
    }

    public void setLabelaPaleteId(Integer labelaPaleteId) {
        this.labelaPaleteId = labelaPaleteId;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public BigDecimal getBrojKutija() {
        return brojKutija;
    }

    public void setBrojKutija(BigDecimal brojKutija) {
        this.brojKutija = brojKutija;
    }

    public BigDecimal getBrojPalete() {
        return brojPalete;
    }

    public void setBrojPalete(BigDecimal brojPalete) {
        this.brojPalete = brojPalete;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }
}
