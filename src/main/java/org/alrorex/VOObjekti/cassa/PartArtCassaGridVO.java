/*
 * Holds eleven values for one grid row through getter/setter pairs that store and return values
 * unchanged. Every property also exists, with the same name and type, in PartArtCassaVO, which
 * adds four more. No method relates one field to another, so whatever fills a row must set each
 * field it needs, including both forms of the flag pair below.
 */
package org.alrorex.VOObjekti.cassa;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartArtCassaGridVO implements ValueObject {

    private Integer artPartneriCassaId;
    /**
     * Primitive boolean, so it reads false until set and cannot be null. It is stored apart from
     * the Integer cassaJeRabat, and neither setter updates the other, so the two can disagree,
     * e.g. true here with 0 or null there.
     */
    private boolean cassaJeRabatB;
    private BigDecimal cassaProc;
    private String artikliSifra;
    private Integer partneriId;
    private String artikliNaziv;
    private String artikliJmer;
    private Integer cassaDana;
    private String partneriSifra;
    /**
     * Nullable Integer counterpart of cassaJeRabatB; a row built without calling this setter
     * returns null here.
     */
    private Integer cassaJeRabat;
    private Integer artikliId;

    public Integer getArtPartneriCassaId() {
        return artPartneriCassaId;
    }

    public void setArtPartneriCassaId(Integer artPartneriCassaId) {
        this.artPartneriCassaId = artPartneriCassaId;
    }

    public boolean isCassaJeRabatB() {
        return cassaJeRabatB;
    }

    public void setCassaJeRabatB(boolean cassaJeRabatB) {
        this.cassaJeRabatB = cassaJeRabatB;
    }

    public BigDecimal getCassaProc() {
        return cassaProc;
    }

    public void setCassaProc(BigDecimal cassaProc) {
        this.cassaProc = cassaProc;
    }

    public String getArtikliSifra() {
        return artikliSifra;
    }

    public void setArtikliSifra(String artikliSifra) {
        this.artikliSifra = artikliSifra;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getArtikliNaziv() {
        return artikliNaziv;
    }

    public void setArtikliNaziv(String artikliNaziv) {
        this.artikliNaziv = artikliNaziv;
    }

    public String getArtikliJmer() {
        return artikliJmer;
    }

    public void setArtikliJmer(String artikliJmer) {
        this.artikliJmer = artikliJmer;
    }

    public Integer getCassaDana() {
        return cassaDana;
    }

    public void setCassaDana(Integer cassaDana) {
        this.cassaDana = cassaDana;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public Integer getCassaJeRabat() {
        return cassaJeRabat;
    }

    public void setCassaJeRabat(Integer cassaJeRabat) {
        this.cassaJeRabat = cassaJeRabat;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }
}
