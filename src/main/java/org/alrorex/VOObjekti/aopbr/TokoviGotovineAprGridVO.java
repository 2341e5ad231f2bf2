package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObject;

public class TokoviGotovineAprGridVO implements ValueObject {

    private Integer tokoviGotovineAprId;

    public Integer getTokoviGotovineAprId() {
        return tokoviGotovineAprId;
    }

    public void setTokoviGotovineAprId(Integer tokoviGotovineAprId) {
        this.tokoviGotovineAprId = tokoviGotovineAprId;
    }
}
