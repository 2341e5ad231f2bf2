/*
 * Holds one record as an OpenSwing ValueObject: two Integer properties, shemaKontaOzId and rjId,
 * and twenty String properties, each a plain getter/setter pair. Eighteen of the Strings form nine
 * pairs of a name and a matching Pst field: netoZarada, porezZarada, the three Radnik entries, the
 * three Poslodavac entries and nenovcanaPrimanja. The class never fills one member of a pair from
 * the other. ozVrstaPrihodaId and kratakNazivVrstePrihoda are also separate fields, so nothing
 * here looks the second up from the first.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class ShemaKontaOzVO implements ValueObject {

    /**
     * Both Integer wrappers are null on a new object, so unboxing either to int before it is set
     * throws NullPointerException.
     */
    private Integer shemaKontaOzId;
    private Integer rjId;
    /**
     * A String, while the other ids here are Integers, so it compares as text: values that differ
     * only in case or surrounding spaces count as different.
     */
    private String ozVrstaPrihodaId;
    /**
     * The values from here to nenovcanaPrimanjaPst are stored exactly as given, with no trimming
     * or format check. A value with a trailing space stays different from the same value without
     * it.
     */
    private String netoZarada;
    /**
     * Each Pst field follows its partner and is independent of it; setting netoZarada leaves
     * netoZaradaPst null or as it was.
     */
    private String netoZaradaPst;
    private String porezZarada;
    private String porezZaradaPst;
    private String pioRadnik;
    private String pioRadnikPst;
    private String zdravstvoRadnik;
    private String zdravstvoRadnikPst;
    private String nezaposleniRadnik;
    private String nezaposleniRadnikPst;
    /**
     * The three Poslodavac entries repeat the three Radnik names above, each with its own pair of
     * fields, making six more Strings.
     */
    private String pioPoslodavac;
    private String pioPoslodavacPst;
    private String zdravstvoPoslodavac;
    private String zdravstvoPoslodavacPst;
    private String nezaposleniPoslodavac;
    private String nezaposleniPoslodavacPst;
    private String nenovcanaPrimanja;
    private String nenovcanaPrimanjaPst;
    /**
     * Kept beside ozVrstaPrihodaId but not derived from it, so changing the id leaves this text as
     * it was until it is set again.
     */
    private String kratakNazivVrstePrihoda;

    public Integer getShemaKontaOzId() {
        return shemaKontaOzId;
    }

    public void setShemaKontaOzId(Integer shemaKontaOzId) {
        this.shemaKontaOzId = shemaKontaOzId;
    }

    public Integer getRjId() {
        return rjId;
    }

    public void setRjId(Integer rjId) {
        this.rjId = rjId;
    }

    public String getOzVrstaPrihodaId() {
        return ozVrstaPrihodaId;
    }

    public void setOzVrstaPrihodaId(String ozVrstaPrihodaId) {
        this.ozVrstaPrihodaId = ozVrstaPrihodaId;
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

    public String getNezaposleniRadnik() {
        return nezaposleniRadnik;
    }

    public void setNezaposleniRadnik(String nezaposleniRadnik) {
        this.nezaposleniRadnik = nezaposleniRadnik;
    }

    public String getNezaposleniRadnikPst() {
        return nezaposleniRadnikPst;
    }

    public void setNezaposleniRadnikPst(String nezaposleniRadnikPst) {
        this.nezaposleniRadnikPst = nezaposleniRadnikPst;
    }

    public String getPioPoslodavac() {
        return pioPoslodavac;
    }

    public void setPioPoslodavac(String pioPoslodavac) {
        this.pioPoslodavac = pioPoslodavac;
    }

    public String getPioPoslodavacPst() {
        return pioPoslodavacPst;
    }

    public void setPioPoslodavacPst(String pioPoslodavacPst) {
        this.pioPoslodavacPst = pioPoslodavacPst;
    }

    public String getZdravstvoPoslodavac() {
        return zdravstvoPoslodavac;
    }

    public void setZdravstvoPoslodavac(String zdravstvoPoslodavac) {
        this.zdravstvoPoslodavac = zdravstvoPoslodavac;
    }

    public String getZdravstvoPoslodavacPst() {
        return zdravstvoPoslodavacPst;
    }

    public void setZdravstvoPoslodavacPst(String zdravstvoPoslodavacPst) {
        this.zdravstvoPoslodavacPst = zdravstvoPoslodavacPst;
    }

    public String getNezaposleniPoslodavac() {
        return nezaposleniPoslodavac;
    }

    public void setNezaposleniPoslodavac(String nezaposleniPoslodavac) {
        this.nezaposleniPoslodavac = nezaposleniPoslodavac;
    }

    public String getNezaposleniPoslodavacPst() {
        return nezaposleniPoslodavacPst;
    }

    public void setNezaposleniPoslodavacPst(String nezaposleniPoslodavacPst) {
        this.nezaposleniPoslodavacPst = nezaposleniPoslodavacPst;
    }

    public String getNenovcanaPrimanja() {
        return nenovcanaPrimanja;
    }

    public void setNenovcanaPrimanja(String nenovcanaPrimanja) {
        this.nenovcanaPrimanja = nenovcanaPrimanja;
    }

    public String getNenovcanaPrimanjaPst() {
        return nenovcanaPrimanjaPst;
    }

    public void setNenovcanaPrimanjaPst(String nenovcanaPrimanjaPst) {
        this.nenovcanaPrimanjaPst = nenovcanaPrimanjaPst;
    }

    public String getKratakNazivVrstePrihoda() {
        return kratakNazivVrstePrihoda;
    }

    public void setKratakNazivVrstePrihoda(String kratakNazivVrstePrihoda) {
        this.kratakNazivVrstePrihoda = kratakNazivVrstePrihoda;
    }
}
