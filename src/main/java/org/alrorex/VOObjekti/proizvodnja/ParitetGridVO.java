/*
 * Holds a String id with a name and a short name. ParitetVO has the same three properties, yet the
 * classes are unrelated types, so values pass between them only by copying.
 */
package org.alrorex.VOObjekti.proizvodnja;

import org.openswing.swing.message.receive.java.ValueObject;

public class ParitetGridVO implements ValueObject {

    private String id;
    private String naziv;
    private String kratakNaziv;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }
}
