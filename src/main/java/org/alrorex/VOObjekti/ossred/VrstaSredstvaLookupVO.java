/*
 * Mutable OpenSwing value object with the same Integer id as VrstaSredstvaGridVO and
 * VrstaSredstvaVO, but it exposes its name property as nazivVrsteSredstva.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaSredstvaLookupVO implements ValueObject {

    private Integer vrstaSredstvaId;
    /**
     * The other two classes call this property vrstaSredstvaNaziv, so any binding or copy that
     * matches by attribute name must use this spelling here.
     */
    private String nazivVrsteSredstva;

    public Integer getVrstaSredstvaId() {
        return vrstaSredstvaId;
    }

    public void setVrstaSredstvaId(Integer vrstaSredstvaId) {
        this.vrstaSredstvaId = vrstaSredstvaId;
    }

    public String getNazivVrsteSredstva() {
        return nazivVrsteSredstva;
    }

    public void setNazivVrsteSredstva(String nazivVrsteSredstva) {
        this.nazivVrsteSredstva = nazivVrsteSredstva;
    }
}
