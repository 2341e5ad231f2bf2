/*
 * Carries one prodajna mesta row: its own id, a lokacije id, an Integer code and a text
 * description. All four fields are object types that read back null until set; setters do no
 * validation, and two instances are equal only when they are the same object.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProdajnaMestaVO implements ValueObject {

    private Integer prodajnaMestaId;
    private Integer lokacijeId;
    private Integer sifraPm;
    private String opis;

    public Integer getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId(Integer prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public Integer getLokacijeId() {
        return lokacijeId;
    }

    public void setLokacijeId(Integer lokacijeId) {
        this.lokacijeId = lokacijeId;
    }

    public Integer getSifraPm() {
        return sifraPm;
    }

    public void setSifraPm(Integer sifraPm) {
        this.sifraPm = sifraPm;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }
}
