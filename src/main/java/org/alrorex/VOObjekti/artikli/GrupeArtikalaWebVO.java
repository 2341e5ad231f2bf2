/*
 * Holds one web article group: its id, parent web group id, name, icon name, tooltip text and two
 * order flags. Each flag is kept twice, once as a nullable Integer and once as a primitive
 * boolean. The class only stores values; nothing derives, validates or copies between fields.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class GrupeArtikalaWebVO implements ValueObject {

    private Integer grupeWebId;
    /**
     * webNaruci/webNaruciB and webEkoNaruci/webEkoNaruciB are separate fields. For example,
     * setWebNaruciB(true) leaves webNaruci as it was, possibly null, so a caller reading the
     * Integer after setting the boolean sees the old value unless it sets both.
     */
    private Integer webNaruci;
    private boolean webNaruciB;
    private Integer webEkoNaruci;
    private boolean webEkoNaruciB;
    private String nazivWeb;
    private String iconName;
    private Integer nadgrupaWebId;
    private String tooltip;

    public Integer getGrupeWebId() {
        return grupeWebId;
    }

    public void setGrupeWebId(Integer grupeWebId) {
        this.grupeWebId = grupeWebId;
    }

    public Integer getWebNaruci() {
        return webNaruci;
    }

    public void setWebNaruci(Integer webNaruci) {
        this.webNaruci = webNaruci;
    }

    public boolean isWebNaruciB() {
        return webNaruciB;
    }

    public void setWebNaruciB(boolean webNaruciB) {
        this.webNaruciB = webNaruciB;
    }

    public Integer getWebEkoNaruci() {
        return webEkoNaruci;
    }

    public void setWebEkoNaruci(Integer webEkoNaruci) {
        this.webEkoNaruci = webEkoNaruci;
    }

    public boolean isWebEkoNaruciB() {
        return webEkoNaruciB;
    }

    public void setWebEkoNaruciB(boolean webEkoNaruciB) {
        this.webEkoNaruciB = webEkoNaruciB;
    }

    public String getNazivWeb() {
        return nazivWeb;
    }

    public void setNazivWeb(String nazivWeb) {
        this.nazivWeb = nazivWeb;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public Integer getNadgrupaWebId() {
        return nadgrupaWebId;
    }

    public void setNadgrupaWebId(Integer nadgrupaWebId) {
        this.nadgrupaWebId = nadgrupaWebId;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
