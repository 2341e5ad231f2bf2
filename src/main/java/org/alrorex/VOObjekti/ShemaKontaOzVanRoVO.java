/*
 * Holds one row of data as a plain bean: two Integer keys and ten String values, each read and
 * written through its own getter/setter pair with no validation and no derived values. OpenSwing
 * reaches bean properties by attribute name through these accessor pairs, so renaming a getter or
 * setter changes the attribute name that code elsewhere has to use.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class ShemaKontaOzVanRoVO implements ValueObject {

    /**
     * Boxed Integer, so a key that was never set stays null rather than 0; unboxing it to int
     * before it is set throws NullPointerException.
     */
    private Integer shemaKontaOzVanRoId;
    private Integer rjId;
    /**
     * Declared as String even though the other keys here are Integer, so comparing it with an
     * Integer key needs an explicit conversion.
     */
    private String ozVrstaPrihodaVanRoId;
    /**
     * Each base value has a companion field ending in Pst; the two are stored independently, and
     * nothing in the class keeps them consistent.
     */
    private String netoZarada;
    private String netoZaradaPst;
    private String porezZarada;
    private String porezZaradaPst;
    private String pioRadnik;
    private String pioRadnikPst;
    private String zdravstvoRadnik;
    private String zdravstvoRadnikPst;
    private String kratakNazivVrstePrihodaVanRo;

    public Integer getShemaKontaOzVanRoId() {
        return shemaKontaOzVanRoId;
    }

    public void setShemaKontaOzVanRoId(Integer shemaKontaOzVanRoId) {
        // Stores the argument unchanged, including null. The class has no equals or hashCode
        // override, so two beans with the same id remain distinct entries in a collection.
        this.shemaKontaOzVanRoId = shemaKontaOzVanRoId;
    }

    public Integer getRjId() {
        return rjId;
    }

    public void setRjId(Integer rjId) {
        this.rjId = rjId;
    }

    public String getOzVrstaPrihodaVanRoId() {
        return ozVrstaPrihodaVanRoId;
    }

    public void setOzVrstaPrihodaVanRoId(String ozVrstaPrihodaVanRoId) {
        this.ozVrstaPrihodaVanRoId = ozVrstaPrihodaVanRoId;
    }

    public String getNetoZarada() {
        return netoZarada;
    }

    public void setNetoZarada(String netoZarada) {
        this.netoZarada = netoZarada;
    }

    public String getNetoZaradaPst() {
        return netoZaradaPst;
    }

    public void setNetoZaradaPst(String netoZaradaPst) {
        this.netoZaradaPst = netoZaradaPst;
    }

    public String getPorezZarada() {
        return porezZarada;
    }

    public void setPorezZarada(String porezZarada) {
        this.porezZarada = porezZarada;
    }

    public String getPorezZaradaPst() {
        return porezZaradaPst;
    }

    public void setPorezZaradaPst(String porezZaradaPst) {
        this.porezZaradaPst = porezZaradaPst;
    }

    public String getPioRadnik() {
        return pioRadnik;
    }

    public void setPioRadnik(String pioRadnik) {
        this.pioRadnik = pioRadnik;
    }

    public String getPioRadnikPst() {
        return pioRadnikPst;
    }

    public void setPioRadnikPst(String pioRadnikPst) {
        this.pioRadnikPst = pioRadnikPst;
    }

    public String getZdravstvoRadnik() {
        return zdravstvoRadnik;
    }

    public void setZdravstvoRadnik(String zdravstvoRadnik) {
        this.zdravstvoRadnik = zdravstvoRadnik;
    }

    public String getZdravstvoRadnikPst() {
        return zdravstvoRadnikPst;
    }

    public void setZdravstvoRadnikPst(String zdravstvoRadnikPst) {
        this.zdravstvoRadnikPst = zdravstvoRadnikPst;
    }

    public String getKratakNazivVrstePrihodaVanRo() {
        return kratakNazivVrstePrihodaVanRo;
    }

    public void setKratakNazivVrstePrihodaVanRo(String kratakNazivVrstePrihodaVanRo) {
        this.kratakNazivVrstePrihodaVanRo = kratakNazivVrstePrihodaVanRo;
    }
}
