/*
 * Holds one lookup row of an Integer sirovineId and the Strings sirovineSifra and nazivSirovine,
 * each stored as given.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class ReproNormativLookupVO implements ValueObject {

    /**
     * Named sirovineId, while KalkulacijaGpGridNovoVO and KalkulacijaGpGridVO use sirovinaId, so
     * name-based copying between them does not carry the key across.
     */
    private Integer sirovineId;
    private String sirovineSifra;
    private String nazivSirovine;

    public Integer getSirovineId() {
        return sirovineId;
    }

    public void setSirovineId(Integer sirovineId) {
        this.sirovineId = sirovineId;
    }

    public String getSirovineSifra() {
        return sirovineSifra;
    }

    public void setSirovineSifra(String sirovineSifra) {
        this.sirovineSifra = sirovineSifra;
    }

    public String getNazivSirovine() {
        return nazivSirovine;
    }

    public void setNazivSirovine(String nazivSirovine) {
        this.nazivSirovine = nazivSirovine;
    }
}
