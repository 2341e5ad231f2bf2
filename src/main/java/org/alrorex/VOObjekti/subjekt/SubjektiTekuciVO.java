/*
 * Carries one subjekti tekuci row: its own subjektiTekuciId, the subjektiId it belongs to, three
 * strings (naRacunu, nazivBanke, tekuciRacun) and an Integer vaznost. All fields are object types
 * that start null and are set without validation.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class SubjektiTekuciVO implements ValueObject {

    private String naRacunu;
    private String nazivBanke;
    private Integer subjektiId;
    private Integer subjektiTekuciId;
    private String tekuciRacun;
    /**
     * No range check is made, so any value, including a negative number or null, is kept as given;
     * code that sorts several rows by vaznost must handle null.
     */
    private Integer vaznost;

    public String getNaRacunu() {
        return naRacunu;
    }

    public void setNaRacunu(String naRacunu) {
        this.naRacunu = naRacunu;
    }

    public String getNazivBanke() {
        return nazivBanke;
    }

    public void setNazivBanke(String nazivBanke) {
        this.nazivBanke = nazivBanke;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getSubjektiTekuciId() {
        return subjektiTekuciId;
    }

    public void setSubjektiTekuciId(Integer subjektiTekuciId) {
        this.subjektiTekuciId = subjektiTekuciId;
    }

    public String getTekuciRacun() {
        return tekuciRacun;
    }

    public void setTekuciRacun(String tekuciRacun) {
        this.tekuciRacun = tekuciRacun;
    }

    public Integer getVaznost() {
        return vaznost;
    }

    public void setVaznost(Integer vaznost) {
        this.vaznost = vaznost;
    }
}
