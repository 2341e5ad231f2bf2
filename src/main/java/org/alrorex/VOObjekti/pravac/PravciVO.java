/*
 * Holds seven fields behind getter/setter pairs, with no validation or derived values. Four of
 * them match PravciGridVO by name and type.
 */
package org.alrorex.VOObjekti.pravac;

import org.openswing.swing.message.receive.java.ValueObject;

public class PravciVO implements ValueObject {

    /**
     * iconName and tooltip are plain Strings stored as given. The class neither loads an icon nor
     * checks that the name resolves to anything.
     */
    private String iconName;
    private Integer nadpravacId;
    private String nazivPravca;
    private String opisPravca;
    /**
     * pozicija is a nullable Integer, so code that sorts by it must handle rows where it was never
     * set.
     */
    private Integer pozicija;
    private Integer pravciOtpremeId;
    private String tooltip;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public Integer getNadpravacId() {
        return nadpravacId;
    }

    public void setNadpravacId(Integer nadpravacId) {
        this.nadpravacId = nadpravacId;
    }

    public String getNazivPravca() {
        return nazivPravca;
    }

    public void setNazivPravca(String nazivPravca) {
        this.nazivPravca = nazivPravca;
    }

    public String getOpisPravca() {
        return opisPravca;
    }

    public void setOpisPravca(String opisPravca) {
        this.opisPravca = opisPravca;
    }

    public Integer getPozicija() {
        return pozicija;
    }

    public void setPozicija(Integer pozicija) {
        this.pozicija = pozicija;
    }

    public Integer getPravciOtpremeId() {
        return pravciOtpremeId;
    }

    public void setPravciOtpremeId(Integer pravciOtpremeId) {
        this.pravciOtpremeId = pravciOtpremeId;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
