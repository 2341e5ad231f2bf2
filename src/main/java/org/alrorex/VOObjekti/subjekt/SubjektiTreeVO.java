/*
 * Carries one row of subjekti tree data: a BigDecimal broj, Integer iD, sifra and tabBroj, and the
 * strings iconName, opis and vrsta. Every field is an object type that reads back null until set,
 * and no setter checks its value.
 */
package org.alrorex.VOObjekti.subjekt;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class SubjektiTreeVO implements ValueObject {

    /**
     * Because broj is a BigDecimal, equals compares scale as well as value: 1.0 and 1.00 are not
     * equal, while compareTo returns 0 for them.
     */
    private BigDecimal broj;
    /**
     * The accessors are getiD and setiD, so JavaBeans introspection exposes a property named iD,
     * not id or ID; anything that binds by property name must use iD.
     */
    private Integer iD;
    private String iconName;
    private String opis;
    private Integer sifra;
    private Integer tabBroj;
    private String vrsta;

    public BigDecimal getBroj() {
        return broj;
    }

    public void setBroj(BigDecimal broj) {
        this.broj = broj;
    }

    public Integer getiD() {
        return iD;
    }

    public void setiD(Integer iD) {
        this.iD = iD;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getSifra() {
        return sifra;
    }

    public void setSifra(Integer sifra) {
        this.sifra = sifra;
    }

    public Integer getTabBroj() {
        return tabBroj;
    }

    public void setTabBroj(Integer tabBroj) {
        this.tabBroj = tabBroj;
    }

    public String getVrsta() {
        return vrsta;
    }

    public void setVrsta(String vrsta) {
        this.vrsta = vrsta;
    }
}
