/*
 * Mutable OpenSwing value object with one Integer id and four String fields; the accessors pass
 * values straight through, so nulls and empty strings stay as given.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriBezPrometaGridVO implements ValueObject {

    private String mestoPartnera;
    private String nazivPartnera;
    /**
     * The only numeric field; an unset id reads as null, and auto-unboxing it to int throws
     * NullPointerException.
     */
    private Integer partneriId;
    /**
     * Compared as a String, character by character: "10" comes before "9".
     */
    private String pibPartnera;
    private String sifraPartnera;

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPibPartnera() {
        return pibPartnera;
    }

    public void setPibPartnera(String pibPartnera) {
        this.pibPartnera = pibPartnera;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }
}
