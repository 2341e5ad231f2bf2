/*
 * Mutable OpenSwing value object with three Integer and five String fields, a superset of
 * PartneriKontaktiGridVO. The accessors pass values through with no checks, and equality stays by
 * reference because equals is not overridden.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriKontaktiVO implements ValueObject {

    /**
     * funkcija, vaznost and zvanje exist only here, so a name-matched copy into the grid object
     * leaves them behind.
     */
    private String funkcija;
    private String kontakt;
    private String kontaktOsoba;
    private Integer partneriId;
    private Integer partneriKontaktiId;
    /**
     * Shared with the grid object under the same name and type.
     */
    private String tip;
    /**
     * Integer with no range check: negative values and null are stored as passed, and null stays
     * distinct from 0.
     */
    private Integer vaznost;
    private String zvanje;

    public String getFunkcija() {
        return funkcija;
    }

    public void setFunkcija(String funkcija) {
        this.funkcija = funkcija;
    }

    public String getKontakt() {
        return kontakt;
    }

    public void setKontakt(String kontakt) {
        this.kontakt = kontakt;
    }

    public String getKontaktOsoba() {
        return kontaktOsoba;
    }

    public void setKontaktOsoba(String kontaktOsoba) {
        this.kontaktOsoba = kontaktOsoba;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPartneriKontaktiId() {
        return partneriKontaktiId;
    }

    public void setPartneriKontaktiId(Integer partneriKontaktiId) {
        this.partneriKontaktiId = partneriKontaktiId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public Integer getVaznost() {
        return vaznost;
    }

    public void setVaznost(Integer vaznost) {
        this.vaznost = vaznost;
    }

    public String getZvanje() {
        return zvanje;
    }

    public void setZvanje(String zvanje) {
        this.zvanje = zvanje;
    }
}
