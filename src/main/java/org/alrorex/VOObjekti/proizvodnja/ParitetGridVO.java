package org.alrorex.VOObjekti.proizvodnja;

import org.openswing.swing.message.receive.java.ValueObject;

public class ParitetGridVO implements ValueObject {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
