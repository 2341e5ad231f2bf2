/*
 * Carries one set of settings as 24 independent properties: twelve kon String values, eleven
 * nazivKon String values and the Integer shemaKontaId. Every accessor only reads or writes its own
 * field, with no validation, trimming or cross-field logic, so a value set through one setter is
 * never reflected in another. OpenSwing resolves bean properties through getter and setter names,
 * so those names, not the field order, decide the attribute names other code refers to.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class ShemaKontaVO implements ValueObject {

    /**
     * The kon values are Strings, so a value such as "0123" keeps its leading zero exactly as
     * given; the class never parses or checks their format.
     */
    private String kon5990;
    private String kon7100;
    private String kon7120;
    private String kon7210;
    private String kon7230;
    private String kon3410;
    private String kon6990;
    private String kon7110;
    private String kon7200;
    private String kon7220;
    private String kon7240;
    private String kon3510;
    /**
     * The nazivKon fields are set separately from the kon fields. A caller who changes a kon value
     * must update any related description itself, because no setter here touches more than one
     * field.
     */
    private String nazivKon5990;
    private String nazivKon6690;
    private String nazivKon7200;
    private String nazivKon7110;
    private String nazivKon7120;
    private String nazivKon7210;
    private String nazivKon7220;
    private String nazivKon7230;
    private String nazivKon7240;
    private String nazivKon3410;
    private String nazivKon3510;
    /**
     * Boxed Integer key that is null until a caller sets it. It is declared last, but that
     * placement has no effect on how it is accessed.
     */
    private Integer shemaKontaId;

    public String getKon5990() {
        return kon5990;
    }

    /**
     * Like every setter in this class, stores the reference as given; null and empty strings are
     * both accepted.
     */
    public void setKon5990(String kon5990) {
        this.kon5990 = kon5990;
    }

    public String getKon7100() {
        return kon7100;
    }

    public void setKon7100(String kon7100) {
        this.kon7100 = kon7100;
    }

    public String getKon7120() {
        return kon7120;
    }

    public void setKon7120(String kon7120) {
        this.kon7120 = kon7120;
    }

    public String getKon7210() {
        return kon7210;
    }

    public void setKon7210(String kon7210) {
        this.kon7210 = kon7210;
    }

    public String getKon7230() {
        return kon7230;
    }

    public void setKon7230(String kon7230) {
        this.kon7230 = kon7230;
    }

    public String getKon3410() {
        return kon3410;
    }

    public void setKon3410(String kon3410) {
        this.kon3410 = kon3410;
    }

    public String getKon6990() {
        return kon6990;
    }

    public void setKon6990(String kon6990) {
        this.kon6990 = kon6990;
    }

    public String getKon7110() {
        return kon7110;
    }

    public void setKon7110(String kon7110) {
        this.kon7110 = kon7110;
    }

    public String getKon7200() {
        return kon7200;
    }

    public void setKon7200(String kon7200) {
        this.kon7200 = kon7200;
    }

    public String getKon7220() {
        return kon7220;
    }

    public void setKon7220(String kon7220) {
        this.kon7220 = kon7220;
    }

    public String getKon7240() {
        return kon7240;
    }

    public void setKon7240(String kon7240) {
        this.kon7240 = kon7240;
    }

    public String getKon3510() {
        return kon3510;
    }

    public void setKon3510(String kon3510) {
        this.kon3510 = kon3510;
    }

    public String getNazivKon5990() {
        return nazivKon5990;
    }

    public void setNazivKon5990(String nazivKon5990) {
        this.nazivKon5990 = nazivKon5990;
    }

    public String getNazivKon6690() {
        return nazivKon6690;
    }

    public void setNazivKon6690(String nazivKon6690) {
        this.nazivKon6690 = nazivKon6690;
    }

    public String getNazivKon7200() {
        return nazivKon7200;
    }

    public void setNazivKon7200(String nazivKon7200) {
        this.nazivKon7200 = nazivKon7200;
    }

    public String getNazivKon7110() {
        return nazivKon7110;
    }

    public void setNazivKon7110(String nazivKon7110) {
        this.nazivKon7110 = nazivKon7110;
    }

    public String getNazivKon7120() {
        return nazivKon7120;
    }

    public void setNazivKon7120(String nazivKon7120) {
        this.nazivKon7120 = nazivKon7120;
    }

    public String getNazivKon7210() {
        return nazivKon7210;
    }

    public void setNazivKon7210(String nazivKon7210) {
        this.nazivKon7210 = nazivKon7210;
    }

    public String getNazivKon7220() {
        return nazivKon7220;
    }

    public void setNazivKon7220(String nazivKon7220) {
        this.nazivKon7220 = nazivKon7220;
    }

    public String getNazivKon7230() {
        return nazivKon7230;
    }

    public void setNazivKon7230(String nazivKon7230) {
        this.nazivKon7230 = nazivKon7230;
    }

    public String getNazivKon7240() {
        return nazivKon7240;
    }

    public void setNazivKon7240(String nazivKon7240) {
        this.nazivKon7240 = nazivKon7240;
    }

    public String getNazivKon3410() {
        return nazivKon3410;
    }

    public void setNazivKon3410(String nazivKon3410) {
        this.nazivKon3410 = nazivKon3410;
    }

    public String getNazivKon3510() {
        return nazivKon3510;
    }

    public void setNazivKon3510(String nazivKon3510) {
        this.nazivKon3510 = nazivKon3510;
    }

    public Integer getShemaKontaId() {
        return shemaKontaId;
    }

    /**
     * With no equals or hashCode override, two beans carrying the same shemaKontaId are not
     * treated as equal; matching beans requires comparing this value explicitly.
     */
    public void setShemaKontaId(Integer shemaKontaId) {
        this.shemaKontaId = shemaKontaId;
    }
}
