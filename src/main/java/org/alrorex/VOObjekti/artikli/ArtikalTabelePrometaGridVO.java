/*
 * Holds one grid row of four properties, two strings and two Integers. Each is stored and returned
 * as given through its getter and setter.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikalTabelePrometaGridVO implements ValueObject {

    private String tabela;
    private Integer artikliId;
    /**
     * brojStavki is null until set, which is not the same as 0, so code that sums it must handle
     * null separately.
     */
    private Integer brojStavki;
    private String status;

    public String getTabela() {
        return tabela;
    }

    public void setTabela(String tabela) {
        this.tabela = tabela;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getBrojStavki() {
        return brojStavki;
    }

    public void setBrojStavki(Integer brojStavki) {
        this.brojStavki = brojStavki;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
