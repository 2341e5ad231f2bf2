/*
 * Holds an Integer code and a String label behind getter/setter pairs with no logic.
 * KamTabelaLookupVO has the identical pair, but KamTabelaVO's pair lacks the Combo suffix, so the
 * names do not match.
 */
package org.alrorex.VOObjekti.kamata;

import org.openswing.swing.message.receive.java.ValueObject;

public class KamSifraTabelaVO implements ValueObject {

    private Integer sifraTabeleCombo;
    private String nazivTabeleCombo;

    public Integer getSifraTabeleCombo() {
        return sifraTabeleCombo;
    }

    public void setSifraTabeleCombo(Integer sifraTabeleCombo) {
        this.sifraTabeleCombo = sifraTabeleCombo;
    }

    public String getNazivTabeleCombo() {
        return nazivTabeleCombo;
    }

    public void setNazivTabeleCombo(String nazivTabeleCombo) {
        this.nazivTabeleCombo = nazivTabeleCombo;
    }
}
