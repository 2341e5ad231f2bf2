/*
 * Mutable OpenSwing value object with four properties, one Integer id and three Strings, which
 * form a subset of OtkupljivaciVO that leaves out its two other String fields.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObject;

public class OtkupljivaciGridVO implements ValueObject {

    private String imeOtkupljivaca;
    /**
     * The only non-String field; it stays null until its setter is called, so a new row has no id.
     */
    private Integer otkupljivaciId;
    private String prezimeOtkupljivaca;
    /**
     * Held as a String, so leading zeros are kept: "007" stays "007".
     */
    private String sifraOtkupljivaca;

    public String getImeOtkupljivaca() {
        return imeOtkupljivaca;
    }

    public void setImeOtkupljivaca(String imeOtkupljivaca) {
        this.imeOtkupljivaca = imeOtkupljivaca;
    }

    public Integer getOtkupljivaciId() {
        return otkupljivaciId;
    }

    public void setOtkupljivaciId(Integer otkupljivaciId) {
        this.otkupljivaciId = otkupljivaciId;
    }

    public String getPrezimeOtkupljivaca() {
        return prezimeOtkupljivaca;
    }

    public void setPrezimeOtkupljivaca(String prezimeOtkupljivaca) {
        this.prezimeOtkupljivaca = prezimeOtkupljivaca;
    }

    public String getSifraOtkupljivaca() {
        return sifraOtkupljivaca;
    }

    public void setSifraOtkupljivaca(String sifraOtkupljivaca) {
        this.sifraOtkupljivaca = sifraOtkupljivaca;
    }
}
