/*
 * Carries 122 nullable properties as Integer, String, BigDecimal and java.sql.Date fields, each
 * with exactly one getter and one setter that store and return the value untouched. Several groups
 * share a prefix or suffix, such as tarife, grupeRabat, grupeValuta, akciza, the Prodaja and
 * Nabavka sets, otkupSorta and otkupProgram. Every setter still writes only its own field, so an
 * id and the text or amount beside it agree only if the caller sets both. The class declares no
 * constructor, equals, hashCode or toString, so instances compare by identity.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * With no declared constructor, Java supplies a public no-argument one that leaves all 122 fields
 * null. An instance is therefore built empty and filled field by field through the setters.
 */
public class ArtikliVO implements ValueObject {

    /**
     * grupeId and nazivGrupe are stored apart: setGrupeId neither looks up nor clears nazivGrupe.
     * The same holds for proizvodjaciId with nazivProizvodjaca, and grupeWebId with nazivGrupeWeb.
     */
    private Integer grupeId;
    private String nazivGrupe;
    private Integer proizvodjaciId;
    private String nazivProizvodjaca;
    /**
     * artikliId is a boxed Integer, so compare two instances' ids with equals. == on Integer
     * compares references and is only dependable for the values Integer.valueOf caches, -128 to
     * 127. Ids such as 1000 may fail an == test even when equal.
     */
    private Integer artikliId;
    /**
     * vrsta is an Integer here, while ArtikliSerijeVO declares a String vrsta. Copying a value
     * between the two needs an explicit conversion such as Integer.valueOf, which throws
     * NumberFormatException on non-numeric text.
     */
    private Integer vrsta;
    /**
     * koefJmer1Jmer2 is kept independently of jedinicamere1 and jedinicamere2. No method here uses
     * it in arithmetic, so wherever it is applied, the multiplication or division happens outside
     * this class.
     */
    private BigDecimal koefJmer1Jmer2;
    private BigDecimal transPak;
    private BigDecimal komerPak;
    private BigDecimal zapremina;
    /**
     * tezina, tezinaOpasno and tezinaAkciza are three independent BigDecimal values, and none is
     * derived from or limited by another. Each keeps whatever scale its setter received, so 1.5
     * stays 1.5 and 1.500 stays 1.500.
     */
    private BigDecimal tezina;
    private BigDecimal tezinaOpasno;
    private BigDecimal tezinaAkciza;
    /**
     * kolicinaAkcija, kolicinaRabat, rabatKolicina and rabatAkcija are four distinct BigDecimal
     * fields whose names reuse the same words in swapped order. getKolicinaRabat and
     * getRabatKolicina return different fields, so a mixed-up call compiles and silently reads the
     * wrong value.
     */
    private BigDecimal kolicinaAkcija;
    private BigDecimal kolicinaRabat;
    private BigDecimal rabatKolicina;
    private BigDecimal rabatAkcija;
    /**
     * obracunRuc, deliSe and dozvoljenRabat are Integer rather than boolean or int, so each has a
     * null state distinct from every number. A test such as getDeliSe() == 1 unboxes the value and
     * throws NullPointerException when it is null. Integer.valueOf(1).equals(getDeliSe()) returns
     * false in that case instead.
     */
    private Integer obracunRuc;
    private Integer deliSe;
    private Integer dozvoljenRabat;
    private Integer grupeWebId;
    private String nazivGrupeWeb;
    /**
     * carinskaTarifaId is a String, unlike the Integer ids around it. It is not linked to
     * nazivCarinskeTarife or stopaCarinskeTarife further down, and setting it leaves both
     * unchanged.
     */
    private String carinskaTarifaId;
    /**
     * sifra, naziv and jedinicamere1 also appear in ArtikliPrikazVO under the same getter names.
     * The two classes share no type beyond ValueObject, so copying between them means calling each
     * getter and setter pair by hand.
     */
    private String sifra;
    private String naziv;
    private String jedinicamere1;
    private String jedinicamere2;
    /**
     * Nothing in the class keeps tarifeId, tarifeNaziv and tarifeStopa in step. setTarifeId writes
     * the id only, so after changing it, getTarifeNaziv and getTarifeStopa still return their old
     * values until their own setters run.
     */
    private Integer tarifeId;
    private String tarifeNaziv;
    private BigDecimal tarifeStopa;
    private String opisVrsteRobe;
    /**
     * kontoId is a String and dugujePotrazuje an Integer. Neither setter checks the other or
     * limits the range, so any Integer, including negatives and null, is accepted.
     */
    private String kontoId;
    private Integer dugujePotrazuje;
    private Integer indRobaUsluga;
    private String adresa;
    /**
     * kasaIdProdaja, vrstaProdaja, opisProdaja and procenatProdaja mirror the four Nabavka fields
     * name for name and type for type. The two sets are fully separate: writing a Prodaja field
     * never touches its Nabavka twin.
     */
    private Integer kasaIdProdaja;
    private String vrstaProdaja;
    private String opisProdaja;
    /**
     * procenatProdaja is a BigDecimal, so add or multiply on the returned value produces a new
     * object and never changes the stored one. The field changes only through setProcenatProdaja.
     */
    private BigDecimal procenatProdaja;
    private Integer kasaIdNabavka;
    private String vrstaNabavka;
    private String opisNabavka;
    private BigDecimal procenatNabavka;
    /**
     * The three grupeRabat fields and the three grupeValuta fields are all independent of one
     * another. grupeValutaValuta is a BigDecimal while valutaKupcu below is an Integer, so one
     * cannot be assigned to the other without conversion.
     */
    private Integer grupeRabatId;
    private String grupeRabatNaziv;
    private BigDecimal grupeRabatRabat;
    private Integer grupeValutaId;
    private String grupeValutaNaziv;
    private BigDecimal grupeValutaValuta;
    /**
     * statusId and nazivStatusa are independent, so setStatusId(null) leaves nazivStatusa as it
     * was.
     */
    private Integer statusId;
    private String nazivStatusa;
    private String kataloskibroj;
    private String transPakOpis;
    private String komerPakOpis;
    private String statistika;
    private String grupacc;
    /**
     * rabatKupcu, infoRabat, dodatniRabat, grupeRabatRabat, rabatKolicina and rabatAkcija are six
     * separate BigDecimal fields. The class never adds them or chooses among them, so any
     * combination of them is computed by the caller.
     */
    private BigDecimal rabatKupcu;
    private Integer valutaKupcu;
    /**
     * vpMarza, mpMarza, vpCena and mpCena are stored as given. Setting a marza does not recompute
     * a cena or the reverse, so after setVpMarza, getVpCena returns whatever was last passed to
     * setVpCena.
     */
    private BigDecimal vpMarza;
    private BigDecimal mpMarza;
    private BigDecimal vpCena;
    private BigDecimal mpCena;
    /**
     * vaga, varijanta, unoPoslato, saljeSe and akcija are Integer fields with no default. A new
     * instance returns null from each, not 0.
     */
    private Integer vaga;
    private String madaknaz;
    private Integer varijanta;
    /**
     * paletaSadrzi and transPak are BigDecimal amounts, while jmerTpak and transPakOpis are String
     * texts. No getter combines them into one value.
     */
    private BigDecimal paletaSadrzi;
    private String vrstaDpu;
    private Integer unoPoslato;
    private String jmerTpak;
    private Integer saljeSe;
    private String barkodUno;
    private Integer akcija;
    /**
     * datumAkcija and datumAkcijaDo are separate java.sql.Date fields. They are set independently
     * and never compared with each other or with akcija.
     */
    private Date datumAkcija;
    private Date datumAkcijaDo;
    private Integer nacinProdaje;
    private String nazivCarinskeTarife;
    private BigDecimal stopaCarinskeTarife;
    /**
     * akcizaId, opisAkcize and iznosAkcize form one group, and akcizaGrupeSefId, opisAkcizeSef and
     * vrednostAkcize form another. The class holds both sets side by side without choosing between
     * them. iznosAkcize and vrednostAkcize are two BigDecimal fields that can differ freely.
     */
    private Integer akcizaId;
    private String opisAkcize;
    private BigDecimal iznosAkcize;
    private Integer akcizaGrupeSefId;
    private String opisAkcizeSef;
    private BigDecimal vrednostAkcize;
    /**
     * lokacijaOdvajanjeId and opisOdvajanje are set separately, and a null id does not clear the
     * text.
     */
    private Integer lokacijaOdvajanjeId;
    private String opisOdvajanje;
    private String sifraTikves;
    private Integer isoIzvestaj;
    private Integer riflete;
    /**
     * nivelacija is an Integer, while cenaNivelacija and cenaNivelacijaVp are BigDecimal amounts.
     * Setting nivelacija does not set, clear or check either amount.
     */
    private Integer nivelacija;
    private BigDecimal cenaNivelacija;
    private BigDecimal cenaNivelacijaVp;
    private BigDecimal infoRabat;
    /**
     * jedinicamere3 and koefJmer1Jmer3 add a third set beside jedinicamere1, jedinicamere2 and
     * koefJmer1Jmer2. A null koefJmer1Jmer3 is returned as null. A caller that divides by it gets
     * NullPointerException for null and ArithmeticException from BigDecimal.divide for zero.
     */
    private String jedinicamere3;
    private BigDecimal koefJmer1Jmer3;
    /**
     * altSifra and altNaziv are stored apart from sifra and naziv. getSifra and getNaziv never
     * fall back to the alt fields when their own field is null.
     */
    private String altSifra;
    private String altNaziv;
    private Integer naknadnaRuc;
    private Integer promenaMpcene;
    /**
     * otkupSortaId with oznakaSorte and nazivSorte, and otkupProgramId with oznakaPrograma and
     * nazivPrograma, are two groups of an id plus two texts. Each field has its own setter, and
     * none is derived from its id.
     */
    private Integer otkupSortaId;
    private String oznakaSorte;
    private String nazivSorte;
    private Integer otkupProgramId;
    private String oznakaPrograma;
    private String nazivPrograma;
    /**
     * ekoTaksa is a BigDecimal amount beside the Integer fields primenaTakse and ekoNaruciArtikal.
     * The class applies nothing, so how ekoTaksa is used depends entirely on the caller's reading
     * of those Integers.
     */
    private BigDecimal ekoTaksa;
    private Integer primenaTakse;
    private Integer ekoNaruciArtikal;
    /**
     * akcijaMpCena is stored apart from mpCena and from cenaNivelacija; setting one of these
     * fields never changes another.
     */
    private BigDecimal akcijaMpCena;
    private String brojLota;
    private String transportKod;
    private BigDecimal dodatniRabat;
    /**
     * aktivan is an Integer, so code that filters on it must decide how to treat null, which every
     * new instance returns before setAktivan runs.
     */
    private Integer aktivan;
    private BigDecimal debljina;
    private String obrada;
    private String boja;
    private Integer rendom;
    /**
     * barkodPorudzbina and barkodUno are two separate String fields, and neither getter falls back
     * to the other when its own field is null.
     */
    private String barkodPorudzbina;
    /**
     * model, oznakaMasine, oznakaKategorije, oznakaBrenda and oznakaDuvan close the field list.
     * Their setters apply no length or format check.
     */
    private String model;
    private String oznakaMasine;
    private String oznakaKategorije;
    private String oznakaBrenda;
    private String oznakaDuvan;

    public Integer getGrupeId() {
        return grupeId;
    }

    public void setGrupeId(Integer grupeId) {
        this.grupeId = grupeId;
    }

    public String getNazivGrupe() {
        return nazivGrupe;
    }

    public void setNazivGrupe(String nazivGrupe) {
        this.nazivGrupe = nazivGrupe;
    }

    public Integer getProizvodjaciId() {
        return proizvodjaciId;
    }

    public void setProizvodjaciId(Integer proizvodjaciId) {
        this.proizvodjaciId = proizvodjaciId;
    }

    public String getNazivProizvodjaca() {
        return nazivProizvodjaca;
    }

    public void setNazivProizvodjaca(String nazivProizvodjaca) {
        this.nazivProizvodjaca = nazivProizvodjaca;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }

    public BigDecimal getKoefJmer1Jmer2() {
        return koefJmer1Jmer2;
    }

    public void setKoefJmer1Jmer2(BigDecimal koefJmer1Jmer2) {
        this.koefJmer1Jmer2 = koefJmer1Jmer2;
    }

    public BigDecimal getTransPak() {
        return transPak;
    }

    public void setTransPak(BigDecimal transPak) {
        this.transPak = transPak;
    }

    public BigDecimal getKomerPak() {
        return komerPak;
    }

    public void setKomerPak(BigDecimal komerPak) {
        this.komerPak = komerPak;
    }

    public BigDecimal getZapremina() {
        return zapremina;
    }

    public void setZapremina(BigDecimal zapremina) {
        this.zapremina = zapremina;
    }

    public BigDecimal getTezina() {
        return tezina;
    }

    public void setTezina(BigDecimal tezina) {
        this.tezina = tezina;
    }

    public BigDecimal getTezinaOpasno() {
        return tezinaOpasno;
    }

    public void setTezinaOpasno(BigDecimal tezinaOpasno) {
        this.tezinaOpasno = tezinaOpasno;
    }

    public BigDecimal getTezinaAkciza() {
        return tezinaAkciza;
    }

    public void setTezinaAkciza(BigDecimal tezinaAkciza) {
        this.tezinaAkciza = tezinaAkciza;
    }

    public BigDecimal getKolicinaAkcija() {
        return kolicinaAkcija;
    }

    public void setKolicinaAkcija(BigDecimal kolicinaAkcija) {
        this.kolicinaAkcija = kolicinaAkcija;
    }

    public BigDecimal getKolicinaRabat() {
        return kolicinaRabat;
    }

    public void setKolicinaRabat(BigDecimal kolicinaRabat) {
        this.kolicinaRabat = kolicinaRabat;
    }

    public BigDecimal getRabatKolicina() {
        return rabatKolicina;
    }

    public void setRabatKolicina(BigDecimal rabatKolicina) {
        this.rabatKolicina = rabatKolicina;
    }

    public BigDecimal getRabatAkcija() {
        return rabatAkcija;
    }

    public void setRabatAkcija(BigDecimal rabatAkcija) {
        this.rabatAkcija = rabatAkcija;
    }

    public Integer getObracunRuc() {
        return obracunRuc;
    }

    public void setObracunRuc(Integer obracunRuc) {
        this.obracunRuc = obracunRuc;
    }

    public Integer getDeliSe() {
        return deliSe;
    }

    public void setDeliSe(Integer deliSe) {
        this.deliSe = deliSe;
    }

    public Integer getDozvoljenRabat() {
        return dozvoljenRabat;
    }

    public void setDozvoljenRabat(Integer dozvoljenRabat) {
        this.dozvoljenRabat = dozvoljenRabat;
    }

    public Integer getGrupeWebId() {
        return grupeWebId;
    }

    public void setGrupeWebId(Integer grupeWebId) {
        this.grupeWebId = grupeWebId;
    }

    public String getNazivGrupeWeb() {
        return nazivGrupeWeb;
    }

    public void setNazivGrupeWeb(String nazivGrupeWeb) {
        this.nazivGrupeWeb = nazivGrupeWeb;
    }

    public String getCarinskaTarifaId() {
        return carinskaTarifaId;
    }

    public void setCarinskaTarifaId(String carinskaTarifaId) {
        this.carinskaTarifaId = carinskaTarifaId;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getJedinicamere1() {
        return jedinicamere1;
    }

    public void setJedinicamere1(String jedinicamere1) {
        this.jedinicamere1 = jedinicamere1;
    }

    public String getJedinicamere2() {
        return jedinicamere2;
    }

    public void setJedinicamere2(String jedinicamere2) {
        this.jedinicamere2 = jedinicamere2;
    }

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

    public String getOpisVrsteRobe() {
        return opisVrsteRobe;
    }

    public void setOpisVrsteRobe(String opisVrsteRobe) {
        this.opisVrsteRobe = opisVrsteRobe;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public Integer getDugujePotrazuje() {
        return dugujePotrazuje;
    }

    public void setDugujePotrazuje(Integer dugujePotrazuje) {
        this.dugujePotrazuje = dugujePotrazuje;
    }

    public Integer getIndRobaUsluga() {
        return indRobaUsluga;
    }

    public void setIndRobaUsluga(Integer indRobaUsluga) {
        this.indRobaUsluga = indRobaUsluga;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public Integer getKasaIdProdaja() {
        return kasaIdProdaja;
    }

    public void setKasaIdProdaja(Integer kasaIdProdaja) {
        this.kasaIdProdaja = kasaIdProdaja;
    }

    public String getVrstaProdaja() {
        return vrstaProdaja;
    }

    public void setVrstaProdaja(String vrstaProdaja) {
        this.vrstaProdaja = vrstaProdaja;
    }

    public String getOpisProdaja() {
        return opisProdaja;
    }

    public void setOpisProdaja(String opisProdaja) {
        this.opisProdaja = opisProdaja;
    }

    public BigDecimal getProcenatProdaja() {
        return procenatProdaja;
    }

    public void setProcenatProdaja(BigDecimal procenatProdaja) {
        this.procenatProdaja = procenatProdaja;
    }

    public Integer getKasaIdNabavka() {
        return kasaIdNabavka;
    }

    public void setKasaIdNabavka(Integer kasaIdNabavka) {
        this.kasaIdNabavka = kasaIdNabavka;
    }

    public String getVrstaNabavka() {
        return vrstaNabavka;
    }

    public void setVrstaNabavka(String vrstaNabavka) {
        this.vrstaNabavka = vrstaNabavka;
    }

    public String getOpisNabavka() {
        return opisNabavka;
    }

    public void setOpisNabavka(String opisNabavka) {
        this.opisNabavka = opisNabavka;
    }

    public BigDecimal getProcenatNabavka() {
        return procenatNabavka;
    }

    public void setProcenatNabavka(BigDecimal procenatNabavka) {
        this.procenatNabavka = procenatNabavka;
    }

    public Integer getGrupeRabatId() {
        return grupeRabatId;
    }

    public void setGrupeRabatId(Integer grupeRabatId) {
        this.grupeRabatId = grupeRabatId;
    }

    public String getGrupeRabatNaziv() {
        return grupeRabatNaziv;
    }

    public void setGrupeRabatNaziv(String grupeRabatNaziv) {
        this.grupeRabatNaziv = grupeRabatNaziv;
    }

    public BigDecimal getGrupeRabatRabat() {
        return grupeRabatRabat;
    }

    public void setGrupeRabatRabat(BigDecimal grupeRabatRabat) {
        this.grupeRabatRabat = grupeRabatRabat;
    }

    public Integer getGrupeValutaId() {
        return grupeValutaId;
    }

    public void setGrupeValutaId(Integer grupeValutaId) {
        this.grupeValutaId = grupeValutaId;
    }

    public String getGrupeValutaNaziv() {
        return grupeValutaNaziv;
    }

    public void setGrupeValutaNaziv(String grupeValutaNaziv) {
        this.grupeValutaNaziv = grupeValutaNaziv;
    }

    public BigDecimal getGrupeValutaValuta() {
        return grupeValutaValuta;
    }

    public void setGrupeValutaValuta(BigDecimal grupeValutaValuta) {
        this.grupeValutaValuta = grupeValutaValuta;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public String getNazivStatusa() {
        return nazivStatusa;
    }

    public void setNazivStatusa(String nazivStatusa) {
        this.nazivStatusa = nazivStatusa;
    }

    public String getKataloskibroj() {
        return kataloskibroj;
    }

    public void setKataloskibroj(String kataloskibroj) {
        this.kataloskibroj = kataloskibroj;
    }

    public String getTransPakOpis() {
        return transPakOpis;
    }

    public void setTransPakOpis(String transPakOpis) {
        this.transPakOpis = transPakOpis;
    }

    public String getKomerPakOpis() {
        return komerPakOpis;
    }

    public void setKomerPakOpis(String komerPakOpis) {
        this.komerPakOpis = komerPakOpis;
    }

    public String getStatistika() {
        return statistika;
    }

    public void setStatistika(String statistika) {
        this.statistika = statistika;
    }

    public String getGrupacc() {
        return grupacc;
    }

    public void setGrupacc(String grupacc) {
        this.grupacc = grupacc;
    }

    public BigDecimal getRabatKupcu() {
        return rabatKupcu;
    }

    public void setRabatKupcu(BigDecimal rabatKupcu) {
        this.rabatKupcu = rabatKupcu;
    }

    public Integer getValutaKupcu() {
        return valutaKupcu;
    }

    public void setValutaKupcu(Integer valutaKupcu) {
        this.valutaKupcu = valutaKupcu;
    }

    public BigDecimal getVpMarza() {
        return vpMarza;
    }

    public void setVpMarza(BigDecimal vpMarza) {
        this.vpMarza = vpMarza;
    }

    public BigDecimal getMpMarza() {
        return mpMarza;
    }

    public void setMpMarza(BigDecimal mpMarza) {
        this.mpMarza = mpMarza;
    }

    public BigDecimal getVpCena() {
        return vpCena;
    }

    public void setVpCena(BigDecimal vpCena) {
        this.vpCena = vpCena;
    }

    /**
     * Returns the stored BigDecimal. Because BigDecimal is immutable, getMpCena().multiply(x)
     * yields a new value and leaves mpCena as it was.
     */
    public BigDecimal getMpCena() {
        return mpCena;
    }

    public void setMpCena(BigDecimal mpCena) {
        this.mpCena = mpCena;
    }

    public Integer getVaga() {
        return vaga;
    }

    public void setVaga(Integer vaga) {
        this.vaga = vaga;
    }

    public String getMadaknaz() {
        return madaknaz;
    }

    public void setMadaknaz(String madaknaz) {
        this.madaknaz = madaknaz;
    }

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }

    public BigDecimal getPaletaSadrzi() {
        return paletaSadrzi;
    }

    public void setPaletaSadrzi(BigDecimal paletaSadrzi) {
        this.paletaSadrzi = paletaSadrzi;
    }

    public String getVrstaDpu() {
        return vrstaDpu;
    }

    public void setVrstaDpu(String vrstaDpu) {
        this.vrstaDpu = vrstaDpu;
    }

    public Integer getUnoPoslato() {
        return unoPoslato;
    }

    public void setUnoPoslato(Integer unoPoslato) {
        this.unoPoslato = unoPoslato;
    }

    public String getJmerTpak() {
        return jmerTpak;
    }

    public void setJmerTpak(String jmerTpak) {
        this.jmerTpak = jmerTpak;
    }

    public Integer getSaljeSe() {
        return saljeSe;
    }

    public void setSaljeSe(Integer saljeSe) {
        this.saljeSe = saljeSe;
    }

    public String getBarkodUno() {
        return barkodUno;
    }

    public void setBarkodUno(String barkodUno) {
        this.barkodUno = barkodUno;
    }

    public Integer getAkcija() {
        return akcija;
    }

    public void setAkcija(Integer akcija) {
        this.akcija = akcija;
    }

    /**
     * Returns the stored Date itself. A caller holding this reference and calling setTime changes
     * datumAkcija without going through setDatumAkcija.
     */
    public Date getDatumAkcija() {
        return datumAkcija;
    }

    public void setDatumAkcija(Date datumAkcija) {
        this.datumAkcija = datumAkcija;
    }

    public Date getDatumAkcijaDo() {
        return datumAkcijaDo;
    }

    public void setDatumAkcijaDo(Date datumAkcijaDo) {
        this.datumAkcijaDo = datumAkcijaDo;
    }

    public Integer getNacinProdaje() {
        return nacinProdaje;
    }

    public void setNacinProdaje(Integer nacinProdaje) {
        this.nacinProdaje = nacinProdaje;
    }

    public String getNazivCarinskeTarife() {
        return nazivCarinskeTarife;
    }

    public void setNazivCarinskeTarife(String nazivCarinskeTarife) {
        this.nazivCarinskeTarife = nazivCarinskeTarife;
    }

    public BigDecimal getStopaCarinskeTarife() {
        return stopaCarinskeTarife;
    }

    public void setStopaCarinskeTarife(BigDecimal stopaCarinskeTarife) {
        this.stopaCarinskeTarife = stopaCarinskeTarife;
    }

    public Integer getAkcizaId() {
        return akcizaId;
    }

    public void setAkcizaId(Integer akcizaId) {
        this.akcizaId = akcizaId;
    }

    public String getOpisAkcize() {
        return opisAkcize;
    }

    public void setOpisAkcize(String opisAkcize) {
        this.opisAkcize = opisAkcize;
    }

    public BigDecimal getIznosAkcize() {
        return iznosAkcize;
    }

    public void setIznosAkcize(BigDecimal iznosAkcize) {
        this.iznosAkcize = iznosAkcize;
    }

    public Integer getAkcizaGrupeSefId() {
        return akcizaGrupeSefId;
    }

    public void setAkcizaGrupeSefId(Integer akcizaGrupeSefId) {
        this.akcizaGrupeSefId = akcizaGrupeSefId;
    }

    public String getOpisAkcizeSef() {
        return opisAkcizeSef;
    }

    public void setOpisAkcizeSef(String opisAkcizeSef) {
        this.opisAkcizeSef = opisAkcizeSef;
    }

    public BigDecimal getVrednostAkcize() {
        return vrednostAkcize;
    }

    public void setVrednostAkcize(BigDecimal vrednostAkcize) {
        this.vrednostAkcize = vrednostAkcize;
    }

    public Integer getLokacijaOdvajanjeId() {
        return lokacijaOdvajanjeId;
    }

    public void setLokacijaOdvajanjeId(Integer lokacijaOdvajanjeId) {
        this.lokacijaOdvajanjeId = lokacijaOdvajanjeId;
    }

    public String getOpisOdvajanje() {
        return opisOdvajanje;
    }

    public void setOpisOdvajanje(String opisOdvajanje) {
        this.opisOdvajanje = opisOdvajanje;
    }

    public String getSifraTikves() {
        return sifraTikves;
    }

    public void setSifraTikves(String sifraTikves) {
        this.sifraTikves = sifraTikves;
    }

    public Integer getIsoIzvestaj() {
        return isoIzvestaj;
    }

    public void setIsoIzvestaj(Integer isoIzvestaj) {
        this.isoIzvestaj = isoIzvestaj;
    }

    public Integer getRiflete() {
        return riflete;
    }

    public void setRiflete(Integer riflete) {
        this.riflete = riflete;
    }

    public Integer getNivelacija() {
        return nivelacija;
    }

    public void setNivelacija(Integer nivelacija) {
        this.nivelacija = nivelacija;
    }

    public BigDecimal getCenaNivelacija() {
        return cenaNivelacija;
    }

    public void setCenaNivelacija(BigDecimal cenaNivelacija) {
        this.cenaNivelacija = cenaNivelacija;
    }

    public BigDecimal getCenaNivelacijaVp() {
        return cenaNivelacijaVp;
    }

    public void setCenaNivelacijaVp(BigDecimal cenaNivelacijaVp) {
        this.cenaNivelacijaVp = cenaNivelacijaVp;
    }

    public BigDecimal getInfoRabat() {
        return infoRabat;
    }

    public void setInfoRabat(BigDecimal infoRabat) {
        this.infoRabat = infoRabat;
    }

    public String getJedinicamere3() {
        return jedinicamere3;
    }

    public void setJedinicamere3(String jedinicamere3) {
        this.jedinicamere3 = jedinicamere3;
    }

    public BigDecimal getKoefJmer1Jmer3() {
        return koefJmer1Jmer3;
    }

    public void setKoefJmer1Jmer3(BigDecimal koefJmer1Jmer3) {
        this.koefJmer1Jmer3 = koefJmer1Jmer3;
    }

    public String getAltSifra() {
        return altSifra;
    }

    public void setAltSifra(String altSifra) {
        this.altSifra = altSifra;
    }

    public String getAltNaziv() {
        return altNaziv;
    }

    public void setAltNaziv(String altNaziv) {
        this.altNaziv = altNaziv;
    }

    public Integer getNaknadnaRuc() {
        return naknadnaRuc;
    }

    public void setNaknadnaRuc(Integer naknadnaRuc) {
        this.naknadnaRuc = naknadnaRuc;
    }

    public Integer getPromenaMpcene() {
        return promenaMpcene;
    }

    public void setPromenaMpcene(Integer promenaMpcene) {
        this.promenaMpcene = promenaMpcene;
    }

    public Integer getOtkupSortaId() {
        return otkupSortaId;
    }

    public void setOtkupSortaId(Integer otkupSortaId) {
        this.otkupSortaId = otkupSortaId;
    }

    public String getOznakaSorte() {
        return oznakaSorte;
    }

    public void setOznakaSorte(String oznakaSorte) {
        this.oznakaSorte = oznakaSorte;
    }

    public String getNazivSorte() {
        return nazivSorte;
    }

    public void setNazivSorte(String nazivSorte) {
        this.nazivSorte = nazivSorte;
    }

    public Integer getOtkupProgramId() {
        return otkupProgramId;
    }

    public void setOtkupProgramId(Integer otkupProgramId) {
        this.otkupProgramId = otkupProgramId;
    }

    public String getOznakaPrograma() {
        return oznakaPrograma;
    }

    public void setOznakaPrograma(String oznakaPrograma) {
        this.oznakaPrograma = oznakaPrograma;
    }

    public String getNazivPrograma() {
        return nazivPrograma;
    }

    public void setNazivPrograma(String nazivPrograma) {
        this.nazivPrograma = nazivPrograma;
    }

    public BigDecimal getEkoTaksa() {
        return ekoTaksa;
    }

    public void setEkoTaksa(BigDecimal ekoTaksa) {
        this.ekoTaksa = ekoTaksa;
    }

    public Integer getPrimenaTakse() {
        return primenaTakse;
    }

    public void setPrimenaTakse(Integer primenaTakse) {
        this.primenaTakse = primenaTakse;
    }

    public Integer getEkoNaruciArtikal() {
        return ekoNaruciArtikal;
    }

    public void setEkoNaruciArtikal(Integer ekoNaruciArtikal) {
        this.ekoNaruciArtikal = ekoNaruciArtikal;
    }

    public BigDecimal getAkcijaMpCena() {
        return akcijaMpCena;
    }

    public void setAkcijaMpCena(BigDecimal akcijaMpCena) {
        this.akcijaMpCena = akcijaMpCena;
    }

    public String getBrojLota() {
        return brojLota;
    }

    public void setBrojLota(String brojLota) {
        this.brojLota = brojLota;
    }

    public String getTransportKod() {
        return transportKod;
    }

    public void setTransportKod(String transportKod) {
        this.transportKod = transportKod;
    }

    public BigDecimal getDodatniRabat() {
        return dodatniRabat;
    }

    public void setDodatniRabat(BigDecimal dodatniRabat) {
        this.dodatniRabat = dodatniRabat;
    }

    public Integer getAktivan() {
        return aktivan;
    }

    public void setAktivan(Integer aktivan) {
        this.aktivan = aktivan;
    }

    public BigDecimal getDebljina() {
        return debljina;
    }

    public void setDebljina(BigDecimal debljina) {
        this.debljina = debljina;
    }

    public String getObrada() {
        return obrada;
    }

    public void setObrada(String obrada) {
        this.obrada = obrada;
    }

    public String getBoja() {
        return boja;
    }

    public void setBoja(String boja) {
        this.boja = boja;
    }

    public Integer getRendom() {
        return rendom;
    }

    public void setRendom(Integer rendom) {
        this.rendom = rendom;
    }

    public String getBarkodPorudzbina() {
        return barkodPorudzbina;
    }

    public void setBarkodPorudzbina(String barkodPorudzbina) {
        this.barkodPorudzbina = barkodPorudzbina;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOznakaMasine() {
        return oznakaMasine;
    }

    public void setOznakaMasine(String oznakaMasine) {
        this.oznakaMasine = oznakaMasine;
    }

    public String getOznakaKategorije() {
        return oznakaKategorije;
    }

    public void setOznakaKategorije(String oznakaKategorije) {
        this.oznakaKategorije = oznakaKategorije;
    }

    public String getOznakaBrenda() {
        return oznakaBrenda;
    }

    public void setOznakaBrenda(String oznakaBrenda) {
        this.oznakaBrenda = oznakaBrenda;
    }

    /**
     * Strings are immutable, so returning the stored reference lets no caller change this field;
     * only setOznakaDuvan replaces it.
     */
    public String getOznakaDuvan() {
        return oznakaDuvan;
    }

    public void setOznakaDuvan(String oznakaDuvan) {
        this.oznakaDuvan = oznakaDuvan;
    }
}
