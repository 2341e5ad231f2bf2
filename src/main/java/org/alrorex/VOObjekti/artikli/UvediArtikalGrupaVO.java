/*
 * Mutable OpenSwing ValueObject holding a proizvodjaci id with its name and a grupe id with its
 * name. The names are stored separately and are not looked up from the ids.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class UvediArtikalGrupaVO implements ValueObject {

    private Integer proizvodjaciId;
    private String nazivProizvodjaca;
    /**
     * grupeId and proizvodjaciId are Integers that may be null. Unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer grupeId;
    private String nazivGrupe;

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

    public Integer getGrupeId() {
        return grupeId;
    }

    public void setGrupeId(Integer grupeId) {
        this.grupeId = grupeId;
    }

    public String getNazivGrupe() {
        return nazivGrupe;
    }

    public void setNazivGrupe(String nazivGrupe) {
        this.nazivGrupe = nazivGrupe;
    }
}
