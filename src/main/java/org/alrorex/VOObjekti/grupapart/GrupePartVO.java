/*
 * Holds seven values for one record in getter/setter pairs that store and return them unchanged,
 * with no validation. It adds three Strings to the property set of GrupePartGridVO. Through the
 * ValueObject contract, OpenSwing controls bind to these properties by attribute name.
 */
package org.alrorex.VOObjekti.grupapart;

import org.openswing.swing.message.receive.java.ValueObject;

public class GrupePartVO implements ValueObject {

    private Integer grupePartneraId;
    /**
     * Plain String; nothing here loads or checks anything named by it.
     */
    private String iconName;
    /**
     * Nullable; no check here stops it from equalling grupePartneraId.
     */
    private Integer nadpart;
    private String naziv;
    private String opis;
    private Integer pozicija;
    private String tooltip;

    public Integer getGrupePartneraId() {
        return grupePartneraId;
    }

    public void setGrupePartneraId(Integer grupePartneraId) {
        this.grupePartneraId = grupePartneraId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public Integer getNadpart() {
        return nadpart;
    }

    public void setNadpart(Integer nadpart) {
        this.nadpart = nadpart;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getPozicija() {
        return pozicija;
    }

    public void setPozicija(Integer pozicija) {
        this.pozicija = pozicija;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
