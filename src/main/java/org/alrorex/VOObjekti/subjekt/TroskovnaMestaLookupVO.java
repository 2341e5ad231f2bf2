/*
 * Carries three properties as a mutable JavaBean ValueObject; each getter returns exactly what its
 * setter stored, and every field starts as null.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class TroskovnaMestaLookupVO implements ValueObject {

    private Integer troskovnamestaId;
    /**
     * Named troskovnamestaNaziv here, while the grid and full value objects use naziv, so anything
     * matching properties by name must use this spelling.
     */
    private String troskovnamestaNaziv;
    private Integer troskovnamestaSifra;

    public Integer getTroskovnamestaId() {
        return troskovnamestaId;
    }

    public void setTroskovnamestaId(Integer troskovnamestaId) {
        this.troskovnamestaId = troskovnamestaId;
    }

    public String getTroskovnamestaNaziv() {
        return troskovnamestaNaziv;
    }

    public void setTroskovnamestaNaziv(String troskovnamestaNaziv) {
        this.troskovnamestaNaziv = troskovnamestaNaziv;
    }

    public Integer getTroskovnamestaSifra() {
        return troskovnamestaSifra;
    }

    public void setTroskovnamestaSifra(Integer troskovnamestaSifra) {
        this.troskovnamestaSifra = troskovnamestaSifra;
    }
}
