package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaDokumentaVO implements ValueObject {

    private Integer vrstadokumentaId;
    private String naziv;
    private String opis;
    private String status;
    private Integer avans;
    private Integer tipDokumenta;
    private Integer kolonaTk;
    private Integer kolonaPk1;
    private Integer kolonaEpo;
    private Integer kolonaKepu;
    private String oznakaNaloga;
    private String uDetalji;
    private String uStavke;
    private Boolean pstanje;
    private Boolean kolicinaVrednost;
    private Boolean koristiPc;
    private Boolean drugaKolicina;
    private Boolean ideukepu;
    private Boolean troskovnoMesto;
    private Boolean prenos;
    private Boolean nivelacija;
    private Boolean kontiranje;
    private Boolean pdvEvidencija;
    private Boolean objekat;
    private Boolean pazar;
    private Boolean evidencijaKd;
    private Boolean viseObjekata;
    private Boolean menjaCenZal;
    private Boolean menjaProdCen;
    private Boolean samoJednaStavka;
    private Boolean vodiSeLager;
    private Boolean cenaNaDokumentu;
    private Boolean menjaCenuUCenovniku;
    private Boolean stampaFfiskal;
    private Boolean prosNabCen;
    private String kontoId;
    private String klasaEkran;
    private String stampa;
    private String rekapitulacija;
    private String knjizenje;
    private String rasknjizenje;
    private Integer objektiId;
    private Boolean magacinPartner;
    private Integer vezaTip;
    private Integer internaSifra;
    private String tipProdaje;
    private Boolean magacinLozinka;
    private Integer povracajRobe;
    private String kontoPartner;
    private Integer kontirase;
    private Integer restauracija;
    private Boolean rabatDokument;
    private Integer tokoviGotovine;
    private Integer realizacijaNabavka;
    private Integer izmenaZaglavlja;
    private String oznakaEfaktura;
    private Integer fiskalizacija;
    private String nazivEfaktura;
    private Integer indikatorSef;
    private Integer xmlPrilog;
    private String oznakaZbirnaId;
    private Integer analizaIsporuke;
    private Integer obracunRuc;
    private Integer tovarniList;

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getAvans() {
        return avans;
    }

    public void setAvans(Integer avans) {
        this.avans = avans;
    }

    public Integer getTipDokumenta() {
        return tipDokumenta;
    }

    public void setTipDokumenta(Integer tipDokumenta) {
        this.tipDokumenta = tipDokumenta;
    }

    public Integer getKolonaTk() {
        return kolonaTk;
    }

    public void setKolonaTk(Integer kolonaTk) {
        this.kolonaTk = kolonaTk;
    }

    public Integer getKolonaPk1() {
        return kolonaPk1;
    }

    public void setKolonaPk1(Integer kolonaPk1) {
        this.kolonaPk1 = kolonaPk1;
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

    public String getOznakaNaloga() {
        return oznakaNaloga;
    }

    public void setOznakaNaloga(String oznakaNaloga) {
        this.oznakaNaloga = oznakaNaloga;
    }

    public String getuDetalji() {
        return uDetalji;
    }

    public void setuDetalji(String uDetalji) {
        this.uDetalji = uDetalji;
    }

    public String getuStavke() {
        return uStavke;
    }

    public void setuStavke(String uStavke) {
        this.uStavke = uStavke;
    }

    public Boolean isPstanje() {
        return pstanje;
    }

    public void setPstanje(Boolean pstanje) {
        this.pstanje = pstanje;
    }

    public Boolean getKolicinaVrednost() {
        return kolicinaVrednost;
    }

    public void setKolicinaVrednost(Boolean kolicinaVrednost) {
        this.kolicinaVrednost = kolicinaVrednost;
    }

    public Boolean getKoristiPc() {
        return koristiPc;
    }

    public void setKoristiPc(Boolean koristiPc) {
        this.koristiPc = koristiPc;
    }

    public Boolean getDrugaKolicina() {
        return drugaKolicina;
    }

    public void setDrugaKolicina(Boolean drugaKolicina) {
        this.drugaKolicina = drugaKolicina;
    }

    public Boolean getIdeukepu() {
        return ideukepu;
    }

    public void setIdeukepu(Boolean ideukepu) {
        this.ideukepu = ideukepu;
    }

    public Boolean getTroskovnoMesto() {
        return troskovnoMesto;
    }

    public void setTroskovnoMesto(Boolean troskovnoMesto) {
        this.troskovnoMesto = troskovnoMesto;
    }

    public Boolean getPrenos() {
        return prenos;
    }

    public void setPrenos(Boolean prenos) {
        this.prenos = prenos;
    }

    public Boolean getNivelacija() {
        return nivelacija;
    }

    public void setNivelacija(Boolean nivelacija) {
        this.nivelacija = nivelacija;
    }

    public Boolean getKontiranje() {
        return kontiranje;
    }

    public void setKontiranje(Boolean kontiranje) {
        this.kontiranje = kontiranje;
    }

    public Boolean getPdvEvidencija() {
        return pdvEvidencija;
    }

    public void setPdvEvidencija(Boolean pdvEvidencija) {
        this.pdvEvidencija = pdvEvidencija;
    }

    public Boolean getObjekat() {
        return objekat;
    }

    public void setObjekat(Boolean objekat) {
        this.objekat = objekat;
    }

    public Boolean getPazar() {
        return pazar;
    }

    public void setPazar(Boolean pazar) {
        this.pazar = pazar;
    }

    public Boolean getEvidencijaKd() {
        return evidencijaKd;
    }

    public void setEvidencijaKd(Boolean evidencijaKd) {
        this.evidencijaKd = evidencijaKd;
    }

    public Boolean getViseObjekata() {
        return viseObjekata;
    }

    public void setViseObjekata(Boolean viseObjekata) {
        this.viseObjekata = viseObjekata;
    }

    public Boolean getMenjaCenZal() {
        return menjaCenZal;
    }

    public void setMenjaCenZal(Boolean menjaCenZal) {
        this.menjaCenZal = menjaCenZal;
    }

    public Boolean getMenjaProdCen() {
        return menjaProdCen;
    }

    public void setMenjaProdCen(Boolean menjaProdCen) {
        this.menjaProdCen = menjaProdCen;
    }

    public Boolean getSamoJednaStavka() {
        return samoJednaStavka;
    }

    public void setSamoJednaStavka(Boolean samoJednaStavka) {
        this.samoJednaStavka = samoJednaStavka;
    }

    public Boolean getVodiSeLager() {
        return vodiSeLager;
    }

    public void setVodiSeLager(Boolean vodiSeLager) {
        this.vodiSeLager = vodiSeLager;
    }

    public Boolean getCenaNaDokumentu() {
        return cenaNaDokumentu;
    }

    public void setCenaNaDokumentu(Boolean cenaNaDokumentu) {
        this.cenaNaDokumentu = cenaNaDokumentu;
    }

    public Boolean getMenjaCenuUCenovniku() {
        return menjaCenuUCenovniku;
    }

    public void setMenjaCenuUCenovniku(Boolean menjaCenuUCenovniku) {
        this.menjaCenuUCenovniku = menjaCenuUCenovniku;
    }

    public Boolean getStampaFfiskal() {
        return stampaFfiskal;
    }

    public void setStampaFfiskal(Boolean stampaFfiskal) {
        this.stampaFfiskal = stampaFfiskal;
    }

    public Boolean isProsNabCen() {
        return prosNabCen;
    }

    public void setProsNabCen(Boolean prosNabCen) {
        this.prosNabCen = prosNabCen;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public String getKlasaEkran() {
        return klasaEkran;
    }

    public void setKlasaEkran(String klasaEkran) {
        this.klasaEkran = klasaEkran;
    }

    public String getStampa() {
        return stampa;
    }

    public void setStampa(String stampa) {
        this.stampa = stampa;
    }

    public String getRekapitulacija() {
        return rekapitulacija;
    }

    public void setRekapitulacija(String rekapitulacija) {
        this.rekapitulacija = rekapitulacija;
    }

    public String getKnjizenje() {
        return knjizenje;
    }

    public void setKnjizenje(String knjizenje) {
        this.knjizenje = knjizenje;
    }

    public String getRasknjizenje() {
        return rasknjizenje;
    }

    public void setRasknjizenje(String rasknjizenje) {
        this.rasknjizenje = rasknjizenje;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public Boolean isMagacinPartner() {
        return magacinPartner;
    }

    public void setMagacinPartner(Boolean magacinPartner) {
        this.magacinPartner = magacinPartner;
    }

    public Integer getVezaTip() {
        return vezaTip;
    }

    public void setVezaTip(Integer vezaTip) {
        this.vezaTip = vezaTip;
    }

    public Integer getInternaSifra() {
        return internaSifra;
    }

    public void setInternaSifra(Integer internaSifra) {
        this.internaSifra = internaSifra;
    }

    public String getTipProdaje() {
        return tipProdaje;
    }

    public void setTipProdaje(String tipProdaje) {
        this.tipProdaje = tipProdaje;
    }

    public Boolean isMagacinLozinka() {
        return magacinLozinka;
    }

    public void setMagacinLozinka(Boolean magacinLozinka) {
        this.magacinLozinka = magacinLozinka;
    }

    public Integer getPovracajRobe() {
        return povracajRobe;
    }

    public void setPovracajRobe(Integer povracajRobe) {
        this.povracajRobe = povracajRobe;
    }

    public String getKontoPartner() {
        return kontoPartner;
    }

    public void setKontoPartner(String kontoPartner) {
        this.kontoPartner = kontoPartner;
    }

    public Integer getKontirase() {
        return kontirase;
    }

    public void setKontirase(Integer kontirase) {
        this.kontirase = kontirase;
    }

    public Integer getRestauracija() {
        return restauracija;
    }

    public void setRestauracija(Integer restauracija) {
        this.restauracija = restauracija;
    }

    public Boolean isRabatDokument() {
        return rabatDokument;
    }

    public void setRabatDokument(Boolean rabatDokument) {
        this.rabatDokument = rabatDokument;
    }

    public Integer getTokoviGotovine() {
        return tokoviGotovine;
    }

    public void setTokoviGotovine(Integer tokoviGotovine) {
        this.tokoviGotovine = tokoviGotovine;
    }

    public Integer getRealizacijaNabavka() {
        return realizacijaNabavka;
    }

    public void setRealizacijaNabavka(Integer realizacijaNabavka) {
        this.realizacijaNabavka = realizacijaNabavka;
    }

    public Integer getIzmenaZaglavlja() {
        return izmenaZaglavlja;
    }

    public void setIzmenaZaglavlja(Integer izmenaZaglavlja) {
        this.izmenaZaglavlja = izmenaZaglavlja;
    }

    public String getOznakaEfaktura() {
        return oznakaEfaktura;
    }

    public void setOznakaEfaktura(String oznakaEfaktura) {
        this.oznakaEfaktura = oznakaEfaktura;
    }

    public Integer getFiskalizacija() {
        return fiskalizacija;
    }

    public void setFiskalizacija(Integer fiskalizacija) {
        this.fiskalizacija = fiskalizacija;
    }

    public String getNazivEfaktura() {
        return nazivEfaktura;
    }

    public void setNazivEfaktura(String nazivEfaktura) {
        this.nazivEfaktura = nazivEfaktura;
    }

    public Integer getIndikatorSef() {
        return indikatorSef;
    }

    public void setIndikatorSef(Integer indikatorSef) {
        this.indikatorSef = indikatorSef;
    }

    public Integer getXmlPrilog() {
        return xmlPrilog;
    }

    public void setXmlPrilog(Integer xmlPrilog) {
        this.xmlPrilog = xmlPrilog;
    }

    public String getOznakaZbirnaId() {
        return oznakaZbirnaId;
    }

    public void setOznakaZbirnaId(String oznakaZbirnaId) {
        this.oznakaZbirnaId = oznakaZbirnaId;
    }

    public Integer getAnalizaIsporuke() {
        return analizaIsporuke;
    }

    public void setAnalizaIsporuke(Integer analizaIsporuke) {
        this.analizaIsporuke = analizaIsporuke;
    }

    public Integer getObracunRuc() {
        return obracunRuc;
    }

    public void setObracunRuc(Integer obracunRuc) {
        this.obracunRuc = obracunRuc;
    }

    public Integer getTovarniList() {
        return tovarniList;
    }

    public void setTovarniList(Integer tovarniList) {
        this.tovarniList = tovarniList;
    }
}
