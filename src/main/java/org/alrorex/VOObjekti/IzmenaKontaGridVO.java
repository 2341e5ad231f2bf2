/*
 * Holds two String properties, stariKonto and noviKonto, for one grid row. Its fields match
 * IzmenaKontaVO one for one, so a row can be copied across property by property.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class IzmenaKontaGridVO implements ValueObject {

    private String stariKonto;
    private String noviKonto;

    public String getStariKonto() {
        return stariKonto;
    }

    public void setStariKonto(String stariKonto) {
        this.stariKonto = stariKonto;
    }

    public String getNoviKonto() {
        return noviKonto;
    }

    public void setNoviKonto(String noviKonto) {
        this.noviKonto = noviKonto;
    }
}
