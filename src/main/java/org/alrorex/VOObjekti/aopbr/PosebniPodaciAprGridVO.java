package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObject;

public class PosebniPodaciAprGridVO implements ValueObject {

    private Integer posebniPodaciAprId;

    public Integer getPosebniPodaciAprId() {
        return posebniPodaciAprId;
    }

    public void setPosebniPodaciAprId(Integer posebniPodaciAprId) {
        this.posebniPodaciAprId = posebniPodaciAprId;
    }
}
