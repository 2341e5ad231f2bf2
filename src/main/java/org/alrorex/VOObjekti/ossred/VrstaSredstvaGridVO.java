/*
 * Mutable OpenSwing value object pairing an Integer id with a String name; the setters store
 * whatever they are given, without checks.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaSredstvaGridVO implements ValueObject {

    /**
     * Integer rather than int, so an unset id stays null instead of reading as 0.
     */
    private Integer vrstaSredstvaId;
    private String vrstaSredstvaNaziv;

    public Integer getVrstaSredstvaId() {
        return vrstaSredstvaId;
    }

    public void setVrstaSredstvaId(Integer vrstaSredstvaId) {
        this.vrstaSredstvaId = vrstaSredstvaId;
    }

    public String getVrstaSredstvaNaziv() {
        return vrstaSredstvaNaziv;
    }

    public void setVrstaSredstvaNaziv(String vrstaSredstvaNaziv) {
        this.vrstaSredstvaNaziv = vrstaSredstvaNaziv;
    }
}
