/*
 * Row bean for a web article group: an id, a name and a pozicija number, laid out like
 * GrupeArtikalaGridVO but with web-prefixed names. All three are nullable wrappers with no checks,
 * so a sort on pozicija meets null for any row where it was never set.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class GrupeArtikalaWebGridVO implements ValueObject {

    private Integer grupeWebId;
    private String nazivGrupeWeb;
    private Integer pozicija;

    public Integer getGrupeWebId() {
        return grupeWebId;
    }

    public void setGrupeWebId(Integer grupeWebId) {
        this.grupeWebId = grupeWebId;
    }

    public String getNazivGrupeWeb() {
        return nazivGrupeWeb;
    }

    public void setNazivGrupeWeb(String nazivGrupeWeb) {
        this.nazivGrupeWeb = nazivGrupeWeb;
    }

    public Integer getPozicija() {
        return pozicija;
    }

    public void setPozicija(Integer pozicija) {
        this.pozicija = pozicija;
    }
}
