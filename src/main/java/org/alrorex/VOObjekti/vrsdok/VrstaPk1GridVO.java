/*
 * Carries vrstaPk1Id, naziv and kolonaPk1, all null until set and passed through plain accessors.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaPk1GridVO implements ValueObject {

    private Integer vrstaPk1Id;
    private String naziv;
    /**
     * VrstaPk1VO holds kolonaPk1 as int, so a null here cannot be copied into it without a check.
     */
    private Integer kolonaPk1;

    public Integer getVrstaPk1Id() {
        return vrstaPk1Id;
    }

    public void setVrstaPk1Id(Integer vrstaPk1Id) {
        this.vrstaPk1Id = vrstaPk1Id;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getKolonaPk1() {
        return kolonaPk1;
    }

    public void setKolonaPk1(Integer kolonaPk1) {
        this.kolonaPk1 = kolonaPk1;
    }
}
