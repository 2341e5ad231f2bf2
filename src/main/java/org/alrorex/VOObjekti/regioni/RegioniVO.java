/*
 * Full record of the region properties: the four that RegioniGridVO also has, plus a description,
 * an icon name and a tooltip. Each is null until its setter runs, and no setter validates input.
 */
package org.alrorex.VOObjekti.regioni;

import org.openswing.swing.message.receive.java.ValueObject;

public class RegioniVO implements ValueObject {

    /**
     * Only the icon's name is kept here, as a String, so loading the image, and handling a null
     * name, is left to whoever reads this value.
     */
    private String iconName;
    private Integer nadregionId;
    private String nazivRegiona;
    private String opisRegiona;
    private Integer pozicija;
    private Integer regioniId;
    private String tooltip;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public Integer getNadregionId() {
        return nadregionId;
    }

    public void setNadregionId(Integer nadregionId) {
        this.nadregionId = nadregionId;
    }

    public String getNazivRegiona() {
        return nazivRegiona;
    }

    public void setNazivRegiona(String nazivRegiona) {
        this.nazivRegiona = nazivRegiona;
    }

    public String getOpisRegiona() {
        return opisRegiona;
    }

    public void setOpisRegiona(String opisRegiona) {
        this.opisRegiona = opisRegiona;
    }

    public Integer getPozicija() {
        return pozicija;
    }

    public void setPozicija(Integer pozicija) {
        this.pozicija = pozicija;
    }

    public Integer getRegioniId() {
        return regioniId;
    }

    public void setRegioniId(Integer regioniId) {
        this.regioniId = regioniId;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
