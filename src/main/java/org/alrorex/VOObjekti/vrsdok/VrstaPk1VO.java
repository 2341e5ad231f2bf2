/*
 * Holds the full set of vrstaPk1 values. The vrstaPk1Id Integer and the naziv and opis Strings
 * start as null, and the twelve int fields from prodajnoMesto to ulaziUkd start at 0. Each
 * accessor only stores or returns its field, with no validation or link between fields.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaPk1VO implements ValueObject {

    private Integer vrstaPk1Id;
    private String naziv;
    private String opis;
    private int prodajnoMesto;
    /**
     * pazar is int here but boolean in VrstaDokumentaVO, so copying between them needs an explicit
     * mapping in each direction.
     */
    private int pazar;
    /**
     * kolonaPk1 is Integer in VrstaPk1GridVO; passing a null value from there into this setter
     * throws NullPointerException on unboxing.
     */
    private int kolonaPk1;
    private int porez;
    private int evidkd;
    /**
     * kolonaTk, kolonaEpo and kolonaKepu share their names and the int type with VrstaDokumentaVO,
     * while kolonaTekuci has no counterpart there.
     */
    private int kolonaTk;
    private int kolonaEpo;
    private int kolonaKepu;
    private int kolonaTekuci;
    private int racunUplata;
    private int trosakPrihod;
    private int ulaziUkd;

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

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public int getProdajnoMesto() {
        return prodajnoMesto;
    }

    public void setProdajnoMesto(int prodajnoMesto) {
        this.prodajnoMesto = prodajnoMesto;
    }

    public int getPazar() {
        return pazar;
    }

    public void setPazar(int pazar) {
        this.pazar = pazar;
    }

    public int getKolonaPk1() {
        return kolonaPk1;
    }

    public void setKolonaPk1(int kolonaPk1) {
        this.kolonaPk1 = kolonaPk1;
    }

    public int getPorez() {
        return porez;
    }

    public void setPorez(int porez) {
        this.porez = porez;
    }

    public int getEvidkd() {
        return evidkd;
    }

    public void setEvidkd(int evidkd) {
        this.evidkd = evidkd;
    }

    public int getKolonaTk() {
        return kolonaTk;
    }

    public void setKolonaTk(int kolonaTk) {
        this.kolonaTk = kolonaTk;
    }

    public int getKolonaEpo() {
        return kolonaEpo;
    }

    public void setKolonaEpo(int kolonaEpo) {
        this.kolonaEpo = kolonaEpo;
    }

    public int getKolonaKepu() {
        return kolonaKepu;
    }

    public void setKolonaKepu(int kolonaKepu) {
        this.kolonaKepu = kolonaKepu;
    }

    public int getKolonaTekuci() {
        return kolonaTekuci;
    }

    public void setKolonaTekuci(int kolonaTekuci) {
        this.kolonaTekuci = kolonaTekuci;
    }

    public int getRacunUplata() {
        return racunUplata;
    }

    public void setRacunUplata(int racunUplata) {
        this.racunUplata = racunUplata;
    }

    public int getTrosakPrihod() {
        return trosakPrihod;
    }

    public void setTrosakPrihod(int trosakPrihod) {
        this.trosakPrihod = trosakPrihod;
    }

    public int getUlaziUkd() {
        return ulaziUkd;
    }

    public void setUlaziUkd(int ulaziUkd) {
        this.ulaziUkd = ulaziUkd;
    }
}
