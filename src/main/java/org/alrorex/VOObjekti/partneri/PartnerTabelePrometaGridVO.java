/*
 * Mutable OpenSwing value object with two Integer and two String fields, plain accessors and no
 * computed values.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartnerTabelePrometaGridVO implements ValueObject {

    /**
     * Set only from outside; nothing here counts anything, so the value is whatever the caller
     * supplies.
     */
    private Integer brojStavki;
    private Integer partneriId;
    /**
     * Free-form String; no set of allowed values is enforced.
     */
    private String status;
    private String tabela;

    public Integer getBrojStavki() {
        return brojStavki;
    }

    public void setBrojStavki(Integer brojStavki) {
        this.brojStavki = brojStavki;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTabela() {
        return tabela;
    }

    public void setTabela(String tabela) {
        this.tabela = tabela;
    }
}
