/*
 * Carries only a String kontoId and nazivKonta for a lookup. Both start as null, and equals is
 * inherited from Object, so two objects with the same kontoId are not equal.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class KontniPlanLookupVO implements ValueObject {

    private String kontoId;
    private String nazivKonta;

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }
}
