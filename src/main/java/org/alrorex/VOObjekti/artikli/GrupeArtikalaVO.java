/*
 * Holds the editable data of one article group: ids, name, parent group id, flags, a discount
 * amount, icon name, a numeric code and tooltip text. Each field is independent and set only
 * through its accessor, with no validation or derived values.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class GrupeArtikalaVO implements ValueObject {

    private Integer grupeId;
    private String naziv;
    /**
     * nadgrupaId is a nullable Integer, and nothing here stops it from equalling grupeId, so a
     * group may name itself as its parent unless a caller prevents it.
     */
    private Integer nadgrupaId;
    /**
     * webNaruciB and restoranB are primitive booleans that default to false, while webNaruci and
     * restoran below are nullable Integers. No code here keeps each boolean in step with its
     * Integer, so setting one leaves the other unchanged.
     */
    private boolean webNaruciB;
    private boolean restoranB;
    /**
     * BigDecimal keeps the discount exact, but its scale is whatever the caller supplies: 5 and
     * 5.00 are stored as given and are not equal under equals.
     */
    private BigDecimal rabat;
    private Integer restoran;
    private Integer webNaruci;
    private String iconName;
    private Integer grupeSifra;
    private String tooltip;

    public Integer getGrupeId() {
        return grupeId;
    }

    public void setGrupeId(Integer grupeId) {
        this.grupeId = grupeId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getNadgrupaId() {
        return nadgrupaId;
    }

    public void setNadgrupaId(Integer nadgrupaId) {
        this.nadgrupaId = nadgrupaId;
    }

    public boolean isWebNaruciB() {
        return webNaruciB;
    }

    public void setWebNaruciB(boolean webNaruciB) {
        this.webNaruciB = webNaruciB;
    }

    public boolean isRestoranB() {
        return restoranB;
    }

    public void setRestoranB(boolean restoranB) {
        this.restoranB = restoranB;
    }

    public BigDecimal getRabat() {
        return rabat;
    }

    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }

    public Integer getRestoran() {
        return restoran;
    }

    public void setRestoran(Integer restoran) {
        this.restoran = restoran;
    }

    public Integer getWebNaruci() {
        return webNaruci;
    }

    public void setWebNaruci(Integer webNaruci) {
        this.webNaruci = webNaruci;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public Integer getGrupeSifra() {
        return grupeSifra;
    }

    public void setGrupeSifra(Integer grupeSifra) {
        this.grupeSifra = grupeSifra;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
