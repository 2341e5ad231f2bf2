/*
 * Adds activefrom, activeto, freeformnote, low and textoslob to the nine fields of
 * OslobodjenjePdvGridVO, as an OpenSwing ValueObject. The accessors are plain: setters store their
 * argument unchanged, null included, and no getter derives or formats a value.
 */
package org.alrorex.VOObjekti.uslprod;

import org.openswing.swing.message.receive.java.ValueObject;

public class OslobodjenjePdvVO implements ValueObject {

    /**
     * activefrom and activeto are plain strings, not dates, so no parsing, format or ordering
     * check happens here; a pair whose activeto sorts before activefrom is stored as given.
     */
    private String activefrom;
    private String activeto;
    private String artikle;
    private String category;
    private String freeformnote;
    /**
     * Integer, so grupa is null until set, and callers must check it before unboxing.
     */
    private Integer grupa;
    private String keyvarch;
    private String low;
    private String paragraf;
    private String point;
    private String popdv;
    /**
     * reasonId is also an Integer and starts null, like grupa.
     */
    private Integer reasonId;
    private String subpoint;
    /**
     * textoslob is independent of the other text fields; nothing here builds it from paragraf,
     * point or subpoint.
     */
    private String textoslob;

    public String getActivefrom() {
        return activefrom;
    }

    public void setActivefrom(String activefrom) {
        this.activefrom = activefrom;
    }

    public String getActiveto() {
        return activeto;
    }

    public void setActiveto(String activeto) {
        this.activeto = activeto;
    }

    public String getArtikle() {
        return artikle;
    }

    public void setArtikle(String artikle) {
        this.artikle = artikle;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFreeformnote() {
        return freeformnote;
    }

    public void setFreeformnote(String freeformnote) {
        this.freeformnote = freeformnote;
    }

    public Integer getGrupa() {
        return grupa;
    }

    public void setGrupa(Integer grupa) {
        this.grupa = grupa;
    }

    public String getKeyvarch() {
        return keyvarch;
    }

    public void setKeyvarch(String keyvarch) {
        this.keyvarch = keyvarch;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getParagraf() {
        return paragraf;
    }

    public void setParagraf(String paragraf) {
        this.paragraf = paragraf;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPopdv() {
        return popdv;
    }

    public void setPopdv(String popdv) {
        this.popdv = popdv;
    }

    public Integer getReasonId() {
        return reasonId;
    }

    public void setReasonId(Integer reasonId) {
        this.reasonId = reasonId;
    }

    public String getSubpoint() {
        return subpoint;
    }

    public void setSubpoint(String subpoint) {
        this.subpoint = subpoint;
    }

    public String getTextoslob() {
        return textoslob;
    }

    public void setTextoslob(String textoslob) {
        this.textoslob = textoslob;
    }
}
