/*
 * Holds one lookup row of an Integer referentiId and three String properties, each a plain
 * getter/setter pair.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class ReferentiLookupVO implements ValueObject {

    private Integer referentiId;
    /**
     * A field of its own, not built from referentPrezime and referentIme. Setting those two leaves
     * it unchanged, so a caller that wants them combined must set this too.
     */
    private String referentNaziv;
    private String referentPrezime;
    private String referentIme;

    public Integer getReferentiId() {
        return referentiId;
    }

    public void setReferentiId(Integer referentiId) {
        this.referentiId = referentiId;
    }

    public String getReferentNaziv() {
        return referentNaziv;
    }

    public void setReferentNaziv(String referentNaziv) {
        this.referentNaziv = referentNaziv;
    }

    public String getReferentPrezime() {
        return referentPrezime;
    }

    public void setReferentPrezime(String referentPrezime) {
        this.referentPrezime = referentPrezime;
    }

    public String getReferentIme() {
        return referentIme;
    }

    public void setReferentIme(String referentIme) {
        this.referentIme = referentIme;
    }
}
