package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaPk1VO implements ValueObject {

    private Integer vrstaPk1Id;
    private String naziv;
    private String opis;
    private Integer prodajnoMesto;
    private Integer pazar;
    private Integer kolonaPk1;
    private Integer porez;
    private Integer evidkd;
    private Integer kolonaTk;
    private Integer kolonaEpo;
    private Integer kolonaKepu;
    private Integer kolonaTekuci;
    private Integer racunUplata;
    private Integer trosakPrihod;
    private Integer ulaziUkd;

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

    public Integer getProdajnoMesto() {
        return prodajnoMesto;
    }

    public void setProdajnoMesto(Integer prodajnoMesto) {
        this.prodajnoMesto = prodajnoMesto;
    }

    public Integer getPazar() {
        return pazar;
    }

    public void setPazar(Integer pazar) {
        this.pazar = pazar;
    }

    public Integer getKolonaPk1() {
        return kolonaPk1;
    }

    public void setKolonaPk1(Integer kolonaPk1) {
        this.kolonaPk1 = kolonaPk1;
    }

    public Integer getPorez() {
        return porez;
    }

    public void setPorez(Integer porez) {
        this.porez = porez;
    }

    public Integer getEvidkd() {
        return evidkd;
    }

    public void setEvidkd(Integer evidkd) {
        this.evidkd = evidkd;
    }

    public Integer getKolonaTk() {
        return kolonaTk;
    }

    public void setKolonaTk(Integer kolonaTk) {
        this.kolonaTk = kolonaTk;
    }

    public Integer getKolonaEpo() {
        return kolonaEpo;
    }

    public void setKolonaEpo(Integer kolonaEpo) {
        this.kolonaEpo = kolonaEpo;
    }

    public Integer getKolonaKepu() {
        return kolonaKepu;
    }

    public void setKolonaKepu(Integer kolonaKepu) {
        this.kolonaKepu = kolonaKepu;
    }

    public Integer getKolonaTekuci() {
        return kolonaTekuci;
    }

    public void setKolonaTekuci(Integer kolonaTekuci) {
        this.kolonaTekuci = kolonaTekuci;
    }

    public Integer getRacunUplata() {
        return racunUplata;
    }

    public void setRacunUplata(Integer racunUplata) {
        this.racunUplata = racunUplata;
    }

    public Integer getTrosakPrihod() {
        return trosakPrihod;
    }

    public void setTrosakPrihod(Integer trosakPrihod) {
        this.trosakPrihod = trosakPrihod;
    }

    public Integer getUlaziUkd() {
        return ulaziUkd;
    }

    public void setUlaziUkd(Integer ulaziUkd) {
        this.ulaziUkd = ulaziUkd;
    }
}
