/*
 * Minimal bean for an assortment: a nullable Integer id and its description text, each reached
 * only through a getter and setter with no validation.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class AsortimanVO implements ValueObject {

    private Integer asortimanId;
    private String opisAsortiman;

    public Integer getAsortimanId() {
        return asortimanId;
    }

    public void setAsortimanId(Integer asortimanId) {
        this.asortimanId = asortimanId;
    }

    public String getOpisAsortiman() {
        return opisAsortiman;
    }

    public void setOpisAsortiman(String opisAsortiman) {
        this.opisAsortiman = opisAsortiman;
    }
}
