/*
 * Holds fifteen values for one record, each in a private field behind a getter/setter pair that
 * stores and returns it unchanged, with no validation or derived values. It is the widest type in
 * its package. It contains every property of PartArtCassaGridVO, ArtPartCassaLookupVO and
 * PartArtCassaLookupVO under the same names and types, and adds textPartner and textArtikal.
 * Implementing OpenSwing's ValueObject lets OpenSwing controls bind to its properties by attribute
 * name.
 */
package org.alrorex.VOObjekti.cassa;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartArtCassaVO implements ValueObject {

    /**
     * The boolean and Integer forms of the flag are separate fields: setCassaJeRabatB leaves
     * cassaJeRabat untouched, and the reverse holds too, so code that fills one must fill the
     * other itself. The boolean starts false and the Integer starts null.
     */
    private boolean cassaJeRabatB;
    private Integer cassaJeRabat;
    private Integer artPartneriCassaId;
    private Integer partneriId;
    private String partneriSifra;
    /**
     * Plain String with no link to partneriSifra or partneriNaziv. No getter here builds it from
     * them, so it holds only what a caller sets.
     */
    private String textPartner;
    private String partneriNaziv;
    private String partneriMesto;
    /**
     * BigDecimal equality depends on scale: 3.0 and 3.00 are unequal by equals, yet compareTo
     * returns 0 for them.
     */
    private BigDecimal cassaProc;
    private Integer cassaDana;
    private Integer artikliId;
    private String artikliSifra;
    private String artikliNaziv;
    private String artikliJmer;
    private String textArtikal;

    public boolean isCassaJeRabatB() {
        return cassaJeRabatB;
    }

    public void setCassaJeRabatB(boolean cassaJeRabatB) {
        this.cassaJeRabatB = cassaJeRabatB;
    }

    public Integer getCassaJeRabat() {
        return cassaJeRabat;
    }

    public void setCassaJeRabat(Integer cassaJeRabat) {
        this.cassaJeRabat = cassaJeRabat;
    }

    public Integer getArtPartneriCassaId() {
        return artPartneriCassaId;
    }

    public void setArtPartneriCassaId(Integer artPartneriCassaId) {
        this.artPartneriCassaId = artPartneriCassaId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getTextPartner() {
        return textPartner;
    }

    public void setTextPartner(String textPartner) {
        this.textPartner = textPartner;
    }

    public String getPartneriNaziv() {
        return partneriNaziv;
    }

    public void setPartneriNaziv(String partneriNaziv) {
        this.partneriNaziv = partneriNaziv;
    }

    public String getPartneriMesto() {
        return partneriMesto;
    }

    public void setPartneriMesto(String partneriMesto) {
        this.partneriMesto = partneriMesto;
    }

    public BigDecimal getCassaProc() {
        return cassaProc;
    }

    public void setCassaProc(BigDecimal cassaProc) {
        this.cassaProc = cassaProc;
    }

    public Integer getCassaDana() {
        return cassaDana;
    }

    public void setCassaDana(Integer cassaDana) {
        this.cassaDana = cassaDana;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getArtikliSifra() {
        return artikliSifra;
    }

    public void setArtikliSifra(String artikliSifra) {
        this.artikliSifra = artikliSifra;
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

    public String getTextArtikal() {
        return textArtikal;
    }

    public void setTextArtikal(String textArtikal) {
        this.textArtikal = textArtikal;
    }
}
