/*
 * Holds the full set of settings for one vrstadokumenta record as private fields, each with a
 * getter and setter that store and return the value unchanged, with no validation, defaults or
 * links between fields. Integer and String fields start as null, primitive int fields start at 0,
 * and primitive boolean fields start as false. A new instance therefore reads 0 for every int and
 * false for every flag until its setters run. Among the numeric fields only vrstadokumentaId,
 * tipDokumenta and objektiId can be null.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaDokumentaVO implements ValueObject {

    /**
     * This spelling, vrstadokumentaId with a lowercase d, matches VrstaDokumentaGridVO, so the
     * accessor names line up between the two classes. The other classes in this package spell it
     * vrstaDokumentaId, so their accessors do not match these by name.
     */
    private Integer vrstadokumentaId;
    private String naziv;
    private String opis;
    private String status;
    /**
     * avans and the other int setters accept any int; nothing here limits them to particular
     * values.
     */
    private int avans;
    /**
     * tipDokumenta is Integer here but String in VrstaDokumentaGridVO, so the same property name
     * has different types and cannot be copied between the classes without conversion.
     */
    private Integer tipDokumenta;
    /**
     * kolonaTk, kolonaPk1, kolonaEpo and kolonaKepu share their names and the int type with fields
     * of VrstaPk1VO, so they copy across directly; VrstaPk1GridVO holds kolonaPk1 as Integer
     * instead.
     */
    private int kolonaTk;
    private int kolonaPk1;
    private int kolonaEpo;
    private int kolonaKepu;
    private String oznakaNaloga;
    private String uDetalji;
    private String uStavke;
    /**
     * Primitive booleans cannot be null, so an unset flag is indistinguishable from one set to
     * false.
     */
    private boolean pstanje;
    private boolean kolicinaVrednost;
    private boolean koristiPc;
    private boolean drugaKolicina;
    private boolean ideukepu;
    private boolean troskovnoMesto;
    private boolean prenos;
    private boolean nivelacija;
    private boolean kontiranje;
    private boolean pdvEvidencija;
    private boolean objekat;
    /**
     * pazar is a boolean here but an int in VrstaPk1VO, so the same name holds different types in
     * the two classes.
     */
    private boolean pazar;
    private boolean evidencijaKd;
    private boolean viseObjekata;
    private boolean menjaCenZal;
    private boolean menjaProdCen;
    private boolean samoJednaStavka;
    private boolean vodiSeLager;
    private boolean cenaNaDokumentu;
    private boolean menjaCenuUCenovniku;
    private boolean stampaFfiskal;
    private boolean prosNabCen;
    /**
     * The String fields from kontoId through rasknjizenje are stored exactly as given, with no
     * trimming or empty-to-null handling, so an empty string and null stay different values.
     */
    private String kontoId;
    private String klasaEkran;
    private String stampa;
    private String rekapitulacija;
    private String knjizenje;
    private String rasknjizenje;
    /**
     * objektiId is Integer here, while ObjektVdOpisVO holds a property of the same name as int.
     */
    private Integer objektiId;
    private boolean magacinPartner;
    /**
     * vezaTip and the int fields after it, through tovarniList, return 0 when their setter was
     * never called. A getter result of 0 therefore means either unset or set to 0.
     */
    private int vezaTip;
    private int internaSifra;
    private String tipProdaje;
    private boolean magacinLozinka;
    private int povracajRobe;
    private String kontoPartner;
    private int kontirase;
    private int restauracija;
    private boolean rabatDokument;
    /**
     * tokoviGotovine is int here but Integer in VrstaDokumentaGridVO; passing a null grid value to
     * setTokoviGotovine throws NullPointerException on unboxing.
     */
    private int tokoviGotovine;
    private int realizacijaNabavka;
    private int izmenaZaglavlja;
    private String oznakaEfaktura;
    private int fiskalizacija;
    private String nazivEfaktura;
    private int indikatorSef;
    private int xmlPrilog;
    private String oznakaZbirnaId;
    private int analizaIsporuke;
    private int obracunRuc;
    private int tovarniList;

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

    public int getAvans() {
        return avans;
    }

    public void setAvans(int avans) {
        this.avans = avans;
    }

    public Integer getTipDokumenta() {
        return tipDokumenta;
    }

    /**
     * setTipDokumenta stores null as given, so getTipDokumenta may return null, and a caller that
     * unboxes the result to int would throw NullPointerException.
     */
    public void setTipDokumenta(Integer tipDokumenta) {
        this.tipDokumenta = tipDokumenta;
    }

    public int getKolonaTk() {
        return kolonaTk;
    }

    public void setKolonaTk(int kolonaTk) {
        this.kolonaTk = kolonaTk;
    }

    public int getKolonaPk1() {
        return kolonaPk1;
    }

    public void setKolonaPk1(int kolonaPk1) {
        this.kolonaPk1 = kolonaPk1;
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

    public String getOznakaNaloga() {
        return oznakaNaloga;
    }

    public void setOznakaNaloga(String oznakaNaloga) {
        this.oznakaNaloga = oznakaNaloga;
    }

    /**
     * Introspector.decapitalize keeps "uDetalji" as it is, so the bean property behind getuDetalji
     * and setuDetalji is uDetalji, matching the field. Renaming the accessor to getUDetalji would
     * give the property "UDetalji" instead, because decapitalize leaves a name that begins with
     * two capitals unchanged.
     */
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

    /**
     * The boolean getters mix "is" and "get" prefixes, and JavaBeans introspection accepts both
     * for a primitive boolean, so isPstanje and getKolicinaVrednost each define a readable
     * property. Switching a prefix keeps the property name, but any caller that uses the old
     * method name stops compiling.
     */
    public boolean isPstanje() {
        return pstanje;
    }

    public void setPstanje(boolean pstanje) {
        this.pstanje = pstanje;
    }

    public boolean getKolicinaVrednost() {
        return kolicinaVrednost;
    }

    public void setKolicinaVrednost(boolean kolicinaVrednost) {
        this.kolicinaVrednost = kolicinaVrednost;
    }

    public boolean getKoristiPc() {
        return koristiPc;
    }

    public void setKoristiPc(boolean koristiPc) {
        this.koristiPc = koristiPc;
    }

    public boolean getDrugaKolicina() {
        return drugaKolicina;
    }

    public void setDrugaKolicina(boolean drugaKolicina) {
        this.drugaKolicina = drugaKolicina;
    }

    public boolean getIdeukepu() {
        return ideukepu;
    }

    public void setIdeukepu(boolean ideukepu) {
        this.ideukepu = ideukepu;
    }

    public boolean getTroskovnoMesto() {
        return troskovnoMesto;
    }

    public void setTroskovnoMesto(boolean troskovnoMesto) {
        this.troskovnoMesto = troskovnoMesto;
    }

    public boolean getPrenos() {
        return prenos;
    }

    public void setPrenos(boolean prenos) {
        this.prenos = prenos;
    }

    public boolean getNivelacija() {
        return nivelacija;
    }

    public void setNivelacija(boolean nivelacija) {
        this.nivelacija = nivelacija;
    }

    public boolean getKontiranje() {
        return kontiranje;
    }

    public void setKontiranje(boolean kontiranje) {
        this.kontiranje = kontiranje;
    }

    public boolean getPdvEvidencija() {
        return pdvEvidencija;
    }

    public void setPdvEvidencija(boolean pdvEvidencija) {
        this.pdvEvidencija = pdvEvidencija;
    }

    public boolean getObjekat() {
        return objekat;
    }

    public void setObjekat(boolean objekat) {
        this.objekat = objekat;
    }

    public boolean getPazar() {
        return pazar;
    }

    public void setPazar(boolean pazar) {
        this.pazar = pazar;
    }

    public boolean getEvidencijaKd() {
        return evidencijaKd;
    }

    public void setEvidencijaKd(boolean evidencijaKd) {
        this.evidencijaKd = evidencijaKd;
    }

    public boolean getViseObjekata() {
        return viseObjekata;
    }

    public void setViseObjekata(boolean viseObjekata) {
        this.viseObjekata = viseObjekata;
    }

    public boolean getMenjaCenZal() {
        return menjaCenZal;
    }

    public void setMenjaCenZal(boolean menjaCenZal) {
        this.menjaCenZal = menjaCenZal;
    }

    public boolean getMenjaProdCen() {
        return menjaProdCen;
    }

    public void setMenjaProdCen(boolean menjaProdCen) {
        this.menjaProdCen = menjaProdCen;
    }

    public boolean getSamoJednaStavka() {
        return samoJednaStavka;
    }

    public void setSamoJednaStavka(boolean samoJednaStavka) {
        this.samoJednaStavka = samoJednaStavka;
    }

    public boolean getVodiSeLager() {
        return vodiSeLager;
    }

    public void setVodiSeLager(boolean vodiSeLager) {
        this.vodiSeLager = vodiSeLager;
    }

    public boolean getCenaNaDokumentu() {
        return cenaNaDokumentu;
    }

    public void setCenaNaDokumentu(boolean cenaNaDokumentu) {
        this.cenaNaDokumentu = cenaNaDokumentu;
    }

    public boolean getMenjaCenuUCenovniku() {
        return menjaCenuUCenovniku;
    }

    public void setMenjaCenuUCenovniku(boolean menjaCenuUCenovniku) {
        this.menjaCenuUCenovniku = menjaCenuUCenovniku;
    }

    public boolean getStampaFfiskal() {
        return stampaFfiskal;
    }

    public void setStampaFfiskal(boolean stampaFfiskal) {
        this.stampaFfiskal = stampaFfiskal;
    }

    /**
     * isProsNabCen, like isPstanje, isMagacinPartner, isMagacinLozinka and isRabatDokument, uses
     * the "is" prefix. Code that finds accessors by building "get" plus the property name would
     * miss these five.
     */
    public boolean isProsNabCen() {
        return prosNabCen;
    }

    public void setProsNabCen(boolean prosNabCen) {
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

    /**
     * Like the other Integer setters, this accepts null. After setObjektiId(null), assigning
     * getObjektiId() to an int throws NullPointerException, while assigning it to an Integer just
     * gives null.
     */
    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public boolean isMagacinPartner() {
        return magacinPartner;
    }

    public void setMagacinPartner(boolean magacinPartner) {
        this.magacinPartner = magacinPartner;
    }

    public int getVezaTip() {
        return vezaTip;
    }

    public void setVezaTip(int vezaTip) {
        this.vezaTip = vezaTip;
    }

    public int getInternaSifra() {
        return internaSifra;
    }

    public void setInternaSifra(int internaSifra) {
        this.internaSifra = internaSifra;
    }

    public String getTipProdaje() {
        return tipProdaje;
    }

    public void setTipProdaje(String tipProdaje) {
        this.tipProdaje = tipProdaje;
    }

    public boolean isMagacinLozinka() {
        return magacinLozinka;
    }

    public void setMagacinLozinka(boolean magacinLozinka) {
        this.magacinLozinka = magacinLozinka;
    }

    public int getPovracajRobe() {
        return povracajRobe;
    }

    public void setPovracajRobe(int povracajRobe) {
        this.povracajRobe = povracajRobe;
    }

    public String getKontoPartner() {
        return kontoPartner;
    }

    public void setKontoPartner(String kontoPartner) {
        this.kontoPartner = kontoPartner;
    }

    public int getKontirase() {
        return kontirase;
    }

    public void setKontirase(int kontirase) {
        this.kontirase = kontirase;
    }

    public int getRestauracija() {
        return restauracija;
    }

    public void setRestauracija(int restauracija) {
        this.restauracija = restauracija;
    }

    public boolean isRabatDokument() {
        return rabatDokument;
    }

    public void setRabatDokument(boolean rabatDokument) {
        this.rabatDokument = rabatDokument;
    }

    public int getTokoviGotovine() {
        return tokoviGotovine;
    }

    public void setTokoviGotovine(int tokoviGotovine) {
        this.tokoviGotovine = tokoviGotovine;
    }

    public int getRealizacijaNabavka() {
        return realizacijaNabavka;
    }

    public void setRealizacijaNabavka(int realizacijaNabavka) {
        this.realizacijaNabavka = realizacijaNabavka;
    }

    public int getIzmenaZaglavlja() {
        return izmenaZaglavlja;
    }

    public void setIzmenaZaglavlja(int izmenaZaglavlja) {
        this.izmenaZaglavlja = izmenaZaglavlja;
    }

    public String getOznakaEfaktura() {
        return oznakaEfaktura;
    }

    public void setOznakaEfaktura(String oznakaEfaktura) {
        this.oznakaEfaktura = oznakaEfaktura;
    }

    public int getFiskalizacija() {
        return fiskalizacija;
    }

    public void setFiskalizacija(int fiskalizacija) {
        this.fiskalizacija = fiskalizacija;
    }

    public String getNazivEfaktura() {
        return nazivEfaktura;
    }

    public void setNazivEfaktura(String nazivEfaktura) {
        this.nazivEfaktura = nazivEfaktura;
    }

    public int getIndikatorSef() {
        return indikatorSef;
    }

    public void setIndikatorSef(int indikatorSef) {
        this.indikatorSef = indikatorSef;
    }

    public int getXmlPrilog() {
        return xmlPrilog;
    }

    public void setXmlPrilog(int xmlPrilog) {
        this.xmlPrilog = xmlPrilog;
    }

    public String getOznakaZbirnaId() {
        return oznakaZbirnaId;
    }

    public void setOznakaZbirnaId(String oznakaZbirnaId) {
        this.oznakaZbirnaId = oznakaZbirnaId;
    }

    public int getAnalizaIsporuke() {
        return analizaIsporuke;
    }

    public void setAnalizaIsporuke(int analizaIsporuke) {
        this.analizaIsporuke = analizaIsporuke;
    }

    public int getObracunRuc() {
        return obracunRuc;
    }

    public void setObracunRuc(int obracunRuc) {
        this.obracunRuc = obracunRuc;
    }

    public int getTovarniList() {
        return tovarniList;
    }

    public void setTovarniList(int tovarniList) {
        this.tovarniList = tovarniList;
    }
}
