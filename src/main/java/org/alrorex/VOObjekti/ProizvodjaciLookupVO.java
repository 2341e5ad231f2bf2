/*
 * Holds one lookup row: an Integer proizvodjaciId and two String properties, nazivProizvodjaca and
 * mestoProizvodjaca, each stored and returned as given.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProizvodjaciLookupVO implements ValueObject {

    /**
     * A wrapper that is null until set. equals is not overridden, so collections treat two rows
     * with the same id as different objects.
     */
    private Integer proizvodjaciId;
    private String nazivProizvodjaca;
    private String mestoProizvodjaca;

    public Integer getProizvodjaciId() {
        return proizvodjaciId;
    }

    public void setProizvodjaciId(Integer proizvodjaciId) {
        this.proizvodjaciId = proizvodjaciId;
    }

    public String getNazivProizvodjaca() {
        return nazivProizvodjaca;
    }

    public void setNazivProizvodjaca(String nazivProizvodjaca) {
        this.nazivProizvodjaca = nazivProizvodjaca;
    }

    public String getMestoProizvodjaca() {
        return mestoProizvodjaca;
    }

    public void setMestoProizvodjaca(String mestoProizvodjaca) {
        this.mestoProizvodjaca = mestoProizvodjaca;
    }
}
