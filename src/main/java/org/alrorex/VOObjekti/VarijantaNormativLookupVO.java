/*
 * Wraps a single Integer value in a bean with one getter/setter pair and no other logic; null is
 * accepted.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class VarijantaNormativLookupVO implements ValueObject {

    private Integer varijanta;

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }
}
