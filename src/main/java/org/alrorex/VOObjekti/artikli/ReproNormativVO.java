/*
 * Pairs a sirovine item with a second item in a mutable OpenSwing ValueObject. The sirovine group
 * has id, sifra, naziv, jmer and variant, and the Kopija-suffixed group has the same set plus
 * koeficijentKopija. The two groups are filled independently; nothing here looks one up from the
 * other.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class ReproNormativVO implements ValueObject {

    private Integer sirovineId;
    private String sirovineSifra;
    /**
     * Property names follow the getters as written, such as sirovineSifra next to nazivSirovine.
     * Any binding by name must use those exact spellings.
     */
    private String nazivSirovine;
    private String jmerSirovine;
    /**
     * artikliIdKopija is not compared with sirovineId, so the pair may hold any two ids, including
     * the same one.
     */
    private Integer artikliIdKopija;
    private String sifraKopija;
    private String nazivKopija;
    private String jmerKopija;
    private Integer varijantaKopija;
    /**
     * koeficijentKopija is unchecked, so zero, negative or null values pass through. Compare it
     * with compareTo rather than equals because of BigDecimal scale.
     */
    private BigDecimal koeficijentKopija;
    /**
     * sirovineVarijanta and varijantaKopija are independent Integers. Either may be null, and
     * unboxing a null into an int throws NullPointerException.
     */
    private Integer sirovineVarijanta;

    public Integer getSirovineId() {
        return sirovineId;
    }

    public void setSirovineId(Integer sirovineId) {
        this.sirovineId = sirovineId;
    }

    public String getSirovineSifra() {
        return sirovineSifra;
    }

    public void setSirovineSifra(String sirovineSifra) {
        this.sirovineSifra = sirovineSifra;
    }

    public String getNazivSirovine() {
        return nazivSirovine;
    }

    public void setNazivSirovine(String nazivSirovine) {
        this.nazivSirovine = nazivSirovine;
    }

    public String getJmerSirovine() {
        return jmerSirovine;
    }

    public void setJmerSirovine(String jmerSirovine) {
        this.jmerSirovine = jmerSirovine;
    }

    public Integer getArtikliIdKopija() {
        return artikliIdKopija;
    }

    public void setArtikliIdKopija(Integer artikliIdKopija) {
        this.artikliIdKopija = artikliIdKopija;
    }

    public String getSifraKopija() {
        return sifraKopija;
    }

    public void setSifraKopija(String sifraKopija) {
        this.sifraKopija = sifraKopija;
    }

    public String getNazivKopija() {
        return nazivKopija;
    }

    public void setNazivKopija(String nazivKopija) {
        this.nazivKopija = nazivKopija;
    }

    public String getJmerKopija() {
        return jmerKopija;
    }

    public void setJmerKopija(String jmerKopija) {
        this.jmerKopija = jmerKopija;
    }

    public Integer getVarijantaKopija() {
        return varijantaKopija;
    }

    public void setVarijantaKopija(Integer varijantaKopija) {
        this.varijantaKopija = varijantaKopija;
    }

    public BigDecimal getKoeficijentKopija() {
        return koeficijentKopija;
    }

    public void setKoeficijentKopija(BigDecimal koeficijentKopija) {
        this.koeficijentKopija = koeficijentKopija;
    }

    public Integer getSirovineVarijanta() {
        return sirovineVarijanta;
    }

    public void setSirovineVarijanta(Integer sirovineVarijanta) {
        this.sirovineVarijanta = sirovineVarijanta;
    }
}
