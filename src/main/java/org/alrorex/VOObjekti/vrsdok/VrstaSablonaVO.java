package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaSablonaVO implements ValueObject {

    private Integer vrstaSablonaId;
    private String opisVrsteSablona;
    private Integer vrstaVrstaSablona;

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

    public Integer getVrstaVrstaSablona() {
        return vrstaVrstaSablona;
    }

    public void setVrstaVrstaSablona(Integer vrstaVrstaSablona) {
        this.vrstaVrstaSablona = vrstaVrstaSablona;
    }
}
