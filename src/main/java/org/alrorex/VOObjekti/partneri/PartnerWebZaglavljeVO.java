/*
 * Mutable OpenSwing value object with five String fields and no id, each with one getter and one
 * setter and no logic between them.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartnerWebZaglavljeVO implements ValueObject {

    /**
     * Kept as a String, so digits with leading zeros survive: "0123" keeps its first 0, which an
     * integer type would drop.
     */
    private String maticniBrojZaglavlje;
    private String pibZaglavlje;
    /**
     * Three separate numbered fields rather than a list; each is set and read on its own, and any
     * of them may be left null.
     */
    private String tekuci1Zaglavlje;
    private String tekuci2Zaglavlje;
    private String tekuci3Zaglavlje;

    public String getMaticniBrojZaglavlje() {
        return maticniBrojZaglavlje;
    }

    public void setMaticniBrojZaglavlje(String maticniBrojZaglavlje) {
        this.maticniBrojZaglavlje = maticniBrojZaglavlje;
    }

    public String getPibZaglavlje() {
        return pibZaglavlje;
    }

    public void setPibZaglavlje(String pibZaglavlje) {
        this.pibZaglavlje = pibZaglavlje;
    }

    public String getTekuci1Zaglavlje() {
        return tekuci1Zaglavlje;
    }

    public void setTekuci1Zaglavlje(String tekuci1Zaglavlje) {
        this.tekuci1Zaglavlje = tekuci1Zaglavlje;
    }

    public String getTekuci2Zaglavlje() {
        return tekuci2Zaglavlje;
    }

    public void setTekuci2Zaglavlje(String tekuci2Zaglavlje) {
        this.tekuci2Zaglavlje = tekuci2Zaglavlje;
    }

    public String getTekuci3Zaglavlje() {
        return tekuci3Zaglavlje;
    }

    public void setTekuci3Zaglavlje(String tekuci3Zaglavlje) {
        this.tekuci3Zaglavlje = tekuci3Zaglavlje;
    }
}
