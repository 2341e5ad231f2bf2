/*
 * Holds seven nullable properties, three Integer and four String, with a getter and setter apiece
 * and no logic beyond storing and returning each value.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliPartnerSifraVO implements ValueObject {

    /**
     * artPartnerSifraId, artikliId and partneriId are plain Integers. The class does not link
     * partneriId to sifraPartnera, nazivPartnera or mestoPartnera, so changing the id leaves those
     * strings as they were.
     */
    private Integer artPartnerSifraId;
    private Integer artikliId;
    private Integer partneriId;
    private String sifraPartnera;
    private String nazivPartnera;
    private String mestoPartnera;
    private String sifraPartnerSifra;

    public Integer getArtPartnerSifraId() {
        return artPartnerSifraId;
    }

    public void setArtPartnerSifraId(Integer artPartnerSifraId) {
        this.artPartnerSifraId = artPartnerSifraId;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    /**
     * sifraPartnerSifra is a field of its own, distinct from sifraPartnera. The two getters differ
     * only in their suffix, and a call to the wrong one compiles and reads the other value.
     */
    public String getSifraPartnerSifra() {
        return sifraPartnerSifra;
    }

    public void setSifraPartnerSifra(String sifraPartnerSifra) {
        this.sifraPartnerSifra = sifraPartnerSifra;
    }
}
