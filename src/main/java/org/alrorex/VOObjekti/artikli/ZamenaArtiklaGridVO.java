/*
 * Holds five nullable values for one row, each behind a getter that returns the stored reference
 * and a setter that overwrites it, with no checks or derived values. All five property names and
 * types also appear in ZamenaArtiklaVO, so values can be moved between the two by matching name.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ZamenaArtiklaGridVO implements ValueObject {

    /**
     * Null until set; as an Integer it has no default of zero.
     */
    private Integer artikliZamenaId;
    private String nazivZamene;
    private String jmerZamene;
    private BigDecimal procenat;
    private String sifraZamene;

    public Integer getArtikliZamenaId() {
        return artikliZamenaId;
    }

    public void setArtikliZamenaId(Integer artikliZamenaId) {
        this.artikliZamenaId = artikliZamenaId;
    }

    public String getNazivZamene() {
        return nazivZamene;
    }

    public void setNazivZamene(String nazivZamene) {
        this.nazivZamene = nazivZamene;
    }

    public String getJmerZamene() {
        return jmerZamene;
    }

    public void setJmerZamene(String jmerZamene) {
        this.jmerZamene = jmerZamene;
    }

    public BigDecimal getProcenat() {
        return procenat;
    }

    public void setProcenat(BigDecimal procenat) {
        this.procenat = procenat;
    }

    public String getSifraZamene() {
        return sifraZamene;
    }

    public void setSifraZamene(String sifraZamene) {
        this.sifraZamene = sifraZamene;
    }
}
