/*
 * Mutable OpenSwing value object with an Integer id, two Strings and an Integer veza, laid out
 * like EfaktureXmlVO except that its id property is efaktureRabatId.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class EfaktureRabatVO implements ValueObject {

    private Integer efaktureRabatId;
    private String naziv;
    private String opis;
    /**
     * Integer and nullable; no check is made on its value.
     */
    private Integer veza;

    public Integer getEfaktureRabatId() {
        return efaktureRabatId;
    }

    public void setEfaktureRabatId(Integer efaktureRabatId) {
        this.efaktureRabatId = efaktureRabatId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getVeza() {
        return veza;
    }

    public void setVeza(Integer veza) {
        this.veza = veza;
    }
}
