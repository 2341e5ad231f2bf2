/*
 * Mutable OpenSwing value object with an Integer id and two String fields, matching OtkupSortaVO
 * property for property.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObject;

public class OtkupSortaGridVO implements ValueObject {

    private String nazivSorte;
    /**
     * Unboxing a null id, as in int id = vo.getOtkupSortaId(), throws NullPointerException.
     */
    private Integer otkupSortaId;
    private String oznakaSorte;

    public String getNazivSorte() {
        return nazivSorte;
    }

    public void setNazivSorte(String nazivSorte) {
        this.nazivSorte = nazivSorte;
    }

    public Integer getOtkupSortaId() {
        return otkupSortaId;
    }

    public void setOtkupSortaId(Integer otkupSortaId) {
        this.otkupSortaId = otkupSortaId;
    }

    public String getOznakaSorte() {
        return oznakaSorte;
    }

    public void setOznakaSorte(String oznakaSorte) {
        this.oznakaSorte = oznakaSorte;
    }
}
