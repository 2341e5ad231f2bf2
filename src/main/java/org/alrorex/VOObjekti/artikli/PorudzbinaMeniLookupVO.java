/*
 * Holds a porudzbinaMeniId and its opisMeni for lookup use as a mutable OpenSwing ValueObject.
 * Both fields start as null and the setters store values unchanged, so opisMeni reads as null
 * until it is set.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class PorudzbinaMeniLookupVO implements ValueObject {

    private Integer porudzbinaMeniId;
    private String opisMeni;

    public Integer getPorudzbinaMeniId() {
        return porudzbinaMeniId;
    }

    public void setPorudzbinaMeniId(Integer porudzbinaMeniId) {
        this.porudzbinaMeniId = porudzbinaMeniId;
    }

    public String getOpisMeni() {
        return opisMeni;
    }

    public void setOpisMeni(String opisMeni) {
        this.opisMeni = opisMeni;
    }
}
