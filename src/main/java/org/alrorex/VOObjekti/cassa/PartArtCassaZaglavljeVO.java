/*
 * Holds nine values for one header record in getter/setter pairs that store and return them
 * unchanged. The four partneri properties match PartArtCassaLookupVO by name and type. The artikli
 * properties match those in PartArtCassaVO, though there is no artikliSifra here.
 */
package org.alrorex.VOObjekti.cassa;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartArtCassaZaglavljeVO implements ValueObject {

    private Integer partneriId;
    private String partneriSifra;
    private String partneriNaziv;
    private String partneriMesto;
    /**
     * Primitive booleans, so both flags read false on a new instance. Nothing here sets either one
     * from whether partneriId or artikliId is non-null, so callers must keep the flags and the ids
     * consistent.
     */
    private boolean izabranPartner;
    private boolean izabranArtikal;
    /**
     * Nullable, unlike the two flags above; it is set independently of izabranArtikal.
     */
    private Integer artikliId;
    private String artikliJmer;
    private String artikliNaziv;

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getPartneriNaziv() {
        return partneriNaziv;
    }

    public void setPartneriNaziv(String partneriNaziv) {
        this.partneriNaziv = partneriNaziv;
    }

    public String getPartneriMesto() {
        return partneriMesto;
    }

    public void setPartneriMesto(String partneriMesto) {
        this.partneriMesto = partneriMesto;
    }

    public boolean isIzabranPartner() {
        return izabranPartner;
    }

    public void setIzabranPartner(boolean izabranPartner) {
        this.izabranPartner = izabranPartner;
    }

    public boolean isIzabranArtikal() {
        return izabranArtikal;
    }

    public void setIzabranArtikal(boolean izabranArtikal) {
        this.izabranArtikal = izabranArtikal;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getArtikliJmer() {
        return artikliJmer;
    }

    public void setArtikliJmer(String artikliJmer) {
        this.artikliJmer = artikliJmer;
    }

    public String getArtikliNaziv() {
        return artikliNaziv;
    }

    public void setArtikliNaziv(String artikliNaziv) {
        this.artikliNaziv = artikliNaziv;
    }
}
