/*
 * Holds twenty values behind get/set pairs for use as an OpenSwing ValueObject, with no logic
 * between them. It carries every property of NormativUnosVO under the same name and type, plus
 * iconName, normativiId and tooltip, so a name-based copy from NormativUnosVO fills all but those
 * three. Its two ids are primitive ints that start at 0, while every other field starts as null.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class NormativDrvoVO implements ValueObject {

    /**
     * sirovineId and artikliId are primitive int, so they can never be null; a new instance reads
     * 0 until set, and passing a null Integer to either setter fails with NullPointerException on
     * unboxing.
     */
    private int sirovineId;
    private String sirovineSifra;
    private int artikliId;
    private String naziv;
    /**
     * iconName and tooltip are plain Strings stored as given; nothing in this class picks or
     * formats them.
     */
    private String iconName;
    /**
     * sirovineVarijanta and sirovineVarijantaCombo are separate fields, as are varijanta and
     * varijantaCombo; setting one of a pair never updates the other, so callers that need them
     * equal must set both.
     */
    private Integer sirovineVarijanta;
    private String nazivSirovine;
    private String jmerSirovine;
    /**
     * kolicina and rastur keep whatever scale the caller gives; compare them with compareTo,
     * because BigDecimal.equals also compares scale.
     */
    private BigDecimal kolicina;
    private BigDecimal rastur;
    private Integer varijanta;
    /**
     * Unlike the two int ids, normativiId is an Integer and stays null until set.
     */
    private Integer normativiId;
    private String sifraArtikla;
    private String nazivArtikla;
    private String jmerArtikla;
    private Integer sirovineVarijantaCombo;
    private Integer varijantaCombo;
    private String operacija;
    /**
     * redosled is only stored; this class does not sort by it or keep its values unique.
     */
    private Integer redosled;
    private String tooltip;

    public int getSirovineId() {
        return sirovineId;
    }

    public void setSirovineId(int sirovineId) {
        this.sirovineId = sirovineId;
    }

    public String getSirovineSifra() {
        return sirovineSifra;
    }

    public void setSirovineSifra(String sirovineSifra) {
        this.sirovineSifra = sirovineSifra;
    }

    public int getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(int artikliId) {
        this.artikliId = artikliId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public Integer getSirovineVarijanta() {
        return sirovineVarijanta;
    }

    public void setSirovineVarijanta(Integer sirovineVarijanta) {
        this.sirovineVarijanta = sirovineVarijanta;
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

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getRastur() {
        return rastur;
    }

    public void setRastur(BigDecimal rastur) {
        this.rastur = rastur;
    }

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }

    public Integer getNormativiId() {
        return normativiId;
    }

    public void setNormativiId(Integer normativiId) {
        this.normativiId = normativiId;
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

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public Integer getSirovineVarijantaCombo() {
        return sirovineVarijantaCombo;
    }

    public void setSirovineVarijantaCombo(Integer sirovineVarijantaCombo) {
        this.sirovineVarijantaCombo = sirovineVarijantaCombo;
    }

    public Integer getVarijantaCombo() {
        return varijantaCombo;
    }

    public void setVarijantaCombo(Integer varijantaCombo) {
        this.varijantaCombo = varijantaCombo;
    }

    public String getOperacija() {
        return operacija;
    }

    public void setOperacija(String operacija) {
        this.operacija = operacija;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
