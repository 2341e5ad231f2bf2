/*
 * Keeps eight properties as a mutable JavaBean ValueObject: its own Integer id, five Strings and
 * two Integer properties under the vrstaDokumenta prefix. Setters store their arguments unchanged,
 * and every field starts as null.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObject;

public class BankeIzvozVO implements ValueObject {

    private Integer bankeIzvozId;
    private String funkcija;
    /**
     * kontoId and nazivKonta are stored side by side with no link enforced; setting one leaves the
     * other as it was.
     */
    private String kontoId;
    private String nazivBanke;
    private String nazivKonta;
    /**
     * A String, so separators and leading zeros in tekuciRacun are kept exactly as supplied.
     */
    private String tekuciRacun;
    private Integer vrstaDokumentaId;
    /**
     * vrstaDokumentaPk1 is a second Integer next to vrstaDokumentaId; the class keeps both and
     * never derives one from the other.
     */
    private Integer vrstaDokumentaPk1;

    public Integer getBankeIzvozId() {
        return bankeIzvozId;
    }

    public void setBankeIzvozId(Integer bankeIzvozId) {
        this.bankeIzvozId = bankeIzvozId;
    }

    public String getFunkcija() {
        return funkcija;
    }

    public void setFunkcija(String funkcija) {
        this.funkcija = funkcija;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public String getNazivBanke() {
        return nazivBanke;
    }

    public void setNazivBanke(String nazivBanke) {
        this.nazivBanke = nazivBanke;
    }

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }

    public String getTekuciRacun() {
        return tekuciRacun;
    }

    public void setTekuciRacun(String tekuciRacun) {
        this.tekuciRacun = tekuciRacun;
    }

    public Integer getVrstaDokumentaId() {
        return vrstaDokumentaId;
    }

    public void setVrstaDokumentaId(Integer vrstaDokumentaId) {
        this.vrstaDokumentaId = vrstaDokumentaId;
    }

    public Integer getVrstaDokumentaPk1() {
        return vrstaDokumentaPk1;
    }

    public void setVrstaDokumentaPk1(Integer vrstaDokumentaPk1) {
        this.vrstaDokumentaPk1 = vrstaDokumentaPk1;
    }
}
