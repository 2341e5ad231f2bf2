/*
 * Holds a String label and an Integer code behind getter/setter pairs with no logic. Its
 * sifraTabele matches the same-named Integer property of KamStopeVO.
 */
package org.alrorex.VOObjekti.kamata;

import org.openswing.swing.message.receive.java.ValueObject;

public class KamTabelaVO implements ValueObject {

    private String nazivTabele;
    private Integer sifraTabele;

    public String getNazivTabele() {
        return nazivTabele;
    }

    public void setNazivTabele(String nazivTabele) {
        this.nazivTabele = nazivTabele;
    }

    public Integer getSifraTabele() {
        return sifraTabele;
    }

    public void setSifraTabele(Integer sifraTabele) {
        this.sifraTabele = sifraTabele;
    }
}
