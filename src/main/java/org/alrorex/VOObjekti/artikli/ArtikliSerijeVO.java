/*
 * Holds six nullable properties, two Integer, three String and one java.sql.Date, with one getter
 * and one setter each and no validation.
 */
package org.alrorex.VOObjekti.artikli;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliSerijeVO implements ValueObject {

    private Integer serijeId;
    /**
     * vrsta is typed String in this class, unlike the Integer vrsta in ArtikliVO and
     * ArtikliOpisVO. Values cannot move between them without conversion, and Integer.valueOf
     * throws NumberFormatException on non-numeric text.
     */
    private String vrsta;
    private Integer artikliId;
    private String brojSerije;
    private Date datumUpotrebe;
    private String atest;

    public Integer getSerijeId() {
        return serijeId;
    }

    public void setSerijeId(Integer serijeId) {
        this.serijeId = serijeId;
    }

    public String getVrsta() {
        return vrsta;
    }

    public void setVrsta(String vrsta) {
        this.vrsta = vrsta;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getBrojSerije() {
        return brojSerije;
    }

    public void setBrojSerije(String brojSerije) {
        this.brojSerije = brojSerije;
    }

    /**
     * Hands back the stored java.sql.Date reference itself. Changing it with setTime also changes
     * what this object holds, without going through setDatumUpotrebe.
     */
    public Date getDatumUpotrebe() {
        return datumUpotrebe;
    }

    public void setDatumUpotrebe(Date datumUpotrebe) {
        this.datumUpotrebe = datumUpotrebe;
    }

    public String getAtest() {
        return atest;
    }

    public void setAtest(String atest) {
        this.atest = atest;
    }
}
