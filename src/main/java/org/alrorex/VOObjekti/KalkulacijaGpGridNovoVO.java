/*
 * Holds one editable grid row as an OpenSwing ValueObject: four Integer keys, three String
 * properties and six BigDecimal amounts. Each accessor only stores or returns its field, so no
 * amount is derived here. vrednost and unetaVrednost keep whatever was last set, and changing
 * kolicinaNormativ, rastur or cenaKostanja leaves them as they were until a caller sets them
 * again. All five properties of KalkulacijaGpGridVO appear here with the same names and types, so
 * those values can be copied across by name.
 */
package org.alrorex.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class KalkulacijaGpGridNovoVO implements ValueObject {

    /**
     * The Integer keys are wrappers and start as null on a new row, so reading one into an int
     * before it is set throws NullPointerException.
     */
    private Integer kalkulacijaGpId;
    private Integer artikliId;
    private Integer varijanta;
    private Integer sirovinaId;
    private String sirovinaSifra;
    private String sirovinaNaziv;
    private String sirovinaJmer;
    /**
     * BigDecimal is immutable, so returning the stored reference cannot let a caller change the
     * number held here. A null amount means nothing was set, and it must be checked before calling
     * add or multiply on it.
     */
    private BigDecimal kolicinaNormativ;
    private BigDecimal rastur;
    private BigDecimal cenaKostanja;
    private BigDecimal vrednost;
    private BigDecimal unetaCena;
    /**
     * Set independently of unetaCena and kolicinaNormativ, so it holds no product of the two
     * unless a caller stores one.
     */
    private BigDecimal unetaVrednost;

    public Integer getKalkulacijaGpId() {
        return kalkulacijaGpId;
    }

    public void setKalkulacijaGpId(Integer kalkulacijaGpId) {
        this.kalkulacijaGpId = kalkulacijaGpId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }

    public Integer getSirovinaId() {
        return sirovinaId;
    }

    public void setSirovinaId(Integer sirovinaId) {
        this.sirovinaId = sirovinaId;
    }

    public String getSirovinaSifra() {
        return sirovinaSifra;
    }

    public void setSirovinaSifra(String sirovinaSifra) {
        this.sirovinaSifra = sirovinaSifra;
    }

    public String getSirovinaNaziv() {
        return sirovinaNaziv;
    }

    public void setSirovinaNaziv(String sirovinaNaziv) {
        this.sirovinaNaziv = sirovinaNaziv;
    }

    public String getSirovinaJmer() {
        return sirovinaJmer;
    }

    public void setSirovinaJmer(String sirovinaJmer) {
        this.sirovinaJmer = sirovinaJmer;
    }

    public BigDecimal getKolicinaNormativ() {
        return kolicinaNormativ;
    }

    public void setKolicinaNormativ(BigDecimal kolicinaNormativ) {
        this.kolicinaNormativ = kolicinaNormativ;
    }

    public BigDecimal getRastur() {
        return rastur;
    }

    public void setRastur(BigDecimal rastur) {
        this.rastur = rastur;
    }

    public BigDecimal getCenaKostanja() {
        return cenaKostanja;
    }

    public void setCenaKostanja(BigDecimal cenaKostanja) {
        this.cenaKostanja = cenaKostanja;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public BigDecimal getUnetaCena() {
        return unetaCena;
    }

    public void setUnetaCena(BigDecimal unetaCena) {
        this.unetaCena = unetaCena;
    }

    public BigDecimal getUnetaVrednost() {
        return unetaVrednost;
    }

    public void setUnetaVrednost(BigDecimal unetaVrednost) {
        this.unetaVrednost = unetaVrednost;
    }
}
