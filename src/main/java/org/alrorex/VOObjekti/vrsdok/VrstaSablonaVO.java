/*
 * Holds vrstaSablonaId and opisVrsteSablona, which start as null, and the int vrstaVrstaSablona,
 * which starts at 0, each behind a plain getter and setter.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaSablonaVO implements ValueObject {

    private Integer vrstaSablonaId;
    private String opisVrsteSablona;
    /**
     * As an int, vrstaVrstaSablona reads 0 when never set, which cannot be told apart from a
     * stored 0.
     */
    private int vrstaVrstaSablona;

    public Integer getVrstaSablonaId() {
        return vrstaSablonaId;
    }

    public void setVrstaSablonaId(Integer vrstaSablonaId) {
        this.vrstaSablonaId = vrstaSablonaId;
    }

    public String getOpisVrsteSablona() {
        return opisVrsteSablona;
    }

    public void setOpisVrsteSablona(String opisVrsteSablona) {
        this.opisVrsteSablona = opisVrsteSablona;
    }

    public int getVrstaVrstaSablona() {
        return vrstaVrstaSablona;
    }

    public void setVrstaVrstaSablona(int vrstaVrstaSablona) {
        this.vrstaVrstaSablona = vrstaVrstaSablona;
    }
}
