/*
 * Stores one parameter record as a mutable bean whose name, options and interval texts each come
 * in three separate properties: unsuffixed, Eng and Fra. No getter falls back to another language
 * when its own field is null, so a caller wanting a fallback must pick it itself. Every field
 * starts null and every setter stores its argument unchanged.
 */
package org.alrorex.VOObjekti.proizvodnja;

import org.openswing.swing.message.receive.java.ValueObject;

public class LaboratorijaParametriVO implements ValueObject {

    private Integer laboratorijaParametriId;
    private String nazivParametra;
    private String nazivParametraEng;
    private String nazivParametraFra;
    /**
     * Options are held as one String, and nothing here splits or parses it, so any separator
     * format is left to the code that reads it.
     */
    private String opcijeParametra;
    private String opcijeParametraEng;
    private String opcijeParametraFra;
    /**
     * The interval is text, not a pair of numbers, so no range check or ordering of bounds happens
     * in this class.
     */
    private String intervalParametra;
    private String intervalParametraEng;
    private String intervalParametraFra;
    /**
     * Status is an Integer that starts null, so code testing it with == against an int unboxes it
     * and throws NullPointerException when it was never set.
     */
    private Integer status;

    public Integer getLaboratorijaParametriId() {
        return laboratorijaParametriId;
    }

    public void setLaboratorijaParametriId(Integer laboratorijaParametriId) {
        this.laboratorijaParametriId = laboratorijaParametriId;
    }

    public String getNazivParametra() {
        return nazivParametra;
    }

    public void setNazivParametra(String nazivParametra) {
        this.nazivParametra = nazivParametra;
    }

    public String getNazivParametraEng() {
        return nazivParametraEng;
    }

    public void setNazivParametraEng(String nazivParametraEng) {
        this.nazivParametraEng = nazivParametraEng;
    }

    public String getNazivParametraFra() {
        return nazivParametraFra;
    }

    public void setNazivParametraFra(String nazivParametraFra) {
        this.nazivParametraFra = nazivParametraFra;
    }

    public String getOpcijeParametra() {
        return opcijeParametra;
    }

    public void setOpcijeParametra(String opcijeParametra) {
        this.opcijeParametra = opcijeParametra;
    }

    public String getOpcijeParametraEng() {
        return opcijeParametraEng;
    }

    public void setOpcijeParametraEng(String opcijeParametraEng) {
        this.opcijeParametraEng = opcijeParametraEng;
    }

    public String getOpcijeParametraFra() {
        return opcijeParametraFra;
    }

    public void setOpcijeParametraFra(String opcijeParametraFra) {
        this.opcijeParametraFra = opcijeParametraFra;
    }

    public String getIntervalParametra() {
        return intervalParametra;
    }

    public void setIntervalParametra(String intervalParametra) {
        this.intervalParametra = intervalParametra;
    }

    public String getIntervalParametraEng() {
        return intervalParametraEng;
    }

    public void setIntervalParametraEng(String intervalParametraEng) {
        this.intervalParametraEng = intervalParametraEng;
    }

    public String getIntervalParametraFra() {
        return intervalParametraFra;
    }

    public void setIntervalParametraFra(String intervalParametraFra) {
        this.intervalParametraFra = intervalParametraFra;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
