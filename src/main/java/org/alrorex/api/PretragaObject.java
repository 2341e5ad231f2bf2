/*
 * Plain holder for a group's id and name and its parent group's id and name. Values come from the
 * four-argument constructor or the setters. The parent name has neither getter nor setter here, so
 * only the constructor sets it.
 */
package org.alrorex.api;

/**
 * Grupa u stablu pretrage: sifra i naziv grupe i nadgrupe.
 */
public class PretragaObject {

    private int idGrupe;
    private String nazivGrupe;
    private int idNadgrupe;
    private String nazivNadgrupe;

    public PretragaObject() {
    }

    public PretragaObject(int idGrupe, String nazivGrupe, int idNadgrupe, String nazivNadgrupe) {
        this.idGrupe = idGrupe;
        this.nazivGrupe = nazivGrupe;
        this.idNadgrupe = idNadgrupe;
        this.nazivNadgrupe = nazivNadgrupe;
    }

    public int getIdGrupe() {
        return idGrupe;
    }

    public void setIdGrupe(int idGrupe) {
        this.idGrupe = idGrupe;
    }

    public String getNazivGrupe() {
        return nazivGrupe;
    }

    public void setNazivGrupe(String nazivGrupe) {
        this.nazivGrupe = nazivGrupe;
    }

    public int getIdNadgrupe() {
        return idNadgrupe;
    }

    public void setIdNadgrupe(int idNadgrupe) {
        this.idNadgrupe = idNadgrupe;
    }
}
