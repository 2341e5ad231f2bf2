/*
 * Mutable OpenSwing value object with an Integer id, naziv, opis and an Integer veza; it shares
 * naziv, opis and veza with EfaktureRabatVO and efaktureXmlid with EfaktureLookupXmlVO.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class EfaktureXmlVO implements ValueObject {

    private Integer efaktureXmlid;
    private String naziv;
    private String opis;
    /**
     * Stored as given; null and 0 stay distinct.
     */
    private Integer veza;

    public Integer getEfaktureXmlid() {
        return efaktureXmlid;
    }

    public void setEfaktureXmlid(Integer efaktureXmlid) {
        this.efaktureXmlid = efaktureXmlid;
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
