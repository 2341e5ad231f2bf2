package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProfitniCentriVO implements ValueObject {

    private Integer profitniCentriSifra;

    public Integer getProfitniCentriSifra() {
        return profitniCentriSifra;
    }

    public void setProfitniCentriSifra(Integer profitniCentriSifra) {
        this.profitniCentriSifra = profitniCentriSifra;
    }
}
