package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Holds three Integer ids and three referent name strings as an OpenSwing ValueObject of get/set
 * pairs only; every field starts null and is stored as given.
 */
public class PartneriReferentiVO implements ValueObject {

    private Integer partneriId;
    private String referentIme;
    /**
     * referentNaziv is its own field, not built from referentIme and referentPrezime; changing
     * either name leaves it as it was.
     */
    private String referentNaziv;
    private String referentPrezime;
    private Integer referentiId;
    /**
     * A third Integer id, separate from partneriId and referentiId; none is derived from the
     * others.
     */
    private Integer referentiPartneriId;

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getReferentIme() {
        return referentIme;
    }

    public void setReferentIme(String referentIme) {
        this.referentIme = referentIme;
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

    public Integer getReferentiId() {
        return referentiId;
    }

    public void setReferentiId(Integer referentiId) {
        this.referentiId = referentiId;
    }

    public Integer getReferentiPartneriId() {
        return referentiPartneriId;
    }

    public void setReferentiPartneriId(Integer referentiPartneriId) {
        this.referentiPartneriId = referentiPartneriId;
    }
}
