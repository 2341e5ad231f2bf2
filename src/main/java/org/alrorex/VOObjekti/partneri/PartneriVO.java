/*
 * Gathers 92 properties into one OpenSwing ValueObject: identifiers, names, addresses, Integer
 * flags and codes, eleven BigDecimal amounts, three java.sql.Date values, FTP and e-mail strings,
 * and name strings beside several ids. Each field has exactly one get/set pair that reads or
 * writes only that field, so no rule across fields is enforced. Ids and names, limits and date
 * ranges stay as each setter left them. Only zabrana is primitive and starts false; every other
 * field starts null. No equals or hashCode is declared, so comparison is by identity.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriVO implements ValueObject {

    private String adresa;
    private String brojGazdinstva;
    private String brojResenja;
    private String brojUgovoraDobavljac;
    private String brojUgovoraKupac;
    /**
     * Any Integer is accepted, including null, zero or a negative number; no range check happens
     * on set.
     */
    private Integer danUnedelji;
    /**
     * java.sql.Date is mutable and the setter keeps the caller's reference, so a later setTime on
     * that same object changes what getDatumPrijave returns.
     */
    private Date datumPrijave;
    private Integer delatnost;
    /**
     * An Integer, so it holds whole numbers only; a value such as 117.5 cannot be stored unless
     * the caller first rounds or truncates it.
     */
    private Integer devizniKurs;
    private Integer dinarskiDevizno;
    /**
     * drzaveId and nazivDrzave are independent; setting the id leaves the name as it was, and the
     * reverse.
     */
    private Integer drzaveId;
    /**
     * dugAmbalaza and dugValuta are Integer, so either can be null; a caller unboxing one to int
     * gets NullPointerException on null.
     */
    private Integer dugAmbalaza;
    private Integer dugValuta;
    private String dugiNaziv;
    /**
     * efaktureXmlid, naziveFaktureXml and vezaeFaktureXml are three separate fields. Property
     * names follow the getters, so getEfaktureXmlid yields efaktureXmlid.
     */
    private Integer efaktureXmlid;
    private String elRacun;
    private String emailEotpremnica;
    private String emailRacun;
    /**
     * folderSlanje is a String while mestoSlanje and vrstaSlanja are Integer codes; none is
     * checked against the others on set.
     */
    private String folderSlanje;
    private String ftpFolder;
    private String ftpPass;
    /**
     * Integer rather than int, so an unset port is null, not 0; the String FTP fields around it
     * are stored as given with no format check.
     */
    private Integer ftpPort;
    private String ftpServer;
    private String ftpUser;
    private String glnPartner;
    /**
     * BigDecimal keeps scale: new BigDecimal("2.5").equals(new BigDecimal("2.50")) is false while
     * compareTo gives 0. This holds for every BigDecimal field here.
     */
    private BigDecimal godisnjiRabat;
    /**
     * grupePartneraId and nazivGrupe are set separately; nothing here keeps the name in step with
     * the id.
     */
    private Integer grupePartneraId;
    /**
     * imaMenicu and imaUgovor are Integer, not boolean, so they can hold null or any number;
     * zabrana is the only boolean in this class.
     */
    private Integer imaMenicu;
    private Integer imaUgovor;
    private Integer indikatorPdv;
    private Integer javniSektor;
    private String jbkjs;
    private String jmbg;
    private BigDecimal kamata;
    /**
     * kaskRabat1, kaskRabat2 and kaskRabat3 are three independent BigDecimal fields; the class
     * never combines or orders them.
     */
    private BigDecimal kaskRabat1;
    private BigDecimal kaskRabat2;
    private BigDecimal kaskRabat3;
    /**
     * kasniDanaValuta, valuta and dugValuta are separate Integer fields; none is derived from
     * another.
     */
    private Integer kasniDanaValuta;
    private String kontaktEotpremnica;
    /**
     * krajAkcija and pocAkcija are not checked against each other, so an end earlier than the
     * start is accepted; both are mutable java.sql.Date references kept as passed.
     */
    private Date krajAkcija;
    private String kratakNaziv;
    /**
     * limitmp is an Integer while limituValuti, vrednostLimit and maxVrednostLimit are BigDecimal.
     * Comparing them needs a conversion such as BigDecimal.valueOf(limitmp), after a null check.
     */
    private Integer limitmp;
    /**
     * The getter makes the property name limituValuti. PartneriPretragaGridVO uses limituvaluti,
     * so matching by exact name does not pair them.
     */
    private BigDecimal limituValuti;
    private String maticniBroj;
    /**
     * maxVrednostLimit and vrednostLimit are not compared on set; a vrednostLimit above the max is
     * stored as given.
     */
    private BigDecimal maxVrednostLimit;
    private BigDecimal mesecniIznos;
    private String mesto;
    private Integer mestoSlanje;
    private String nazivDrzave;
    private String nazivGrupe;
    /**
     * nazivPravca, nazivRegiona and the two status names sit beside pravciOtpremeId, regioniId,
     * statusGazdinstvaId and statusKooperantaId, but every pair is set separately.
     */
    private String nazivPravca;
    private String nazivRegiona;
    private String nazivStatusaGazdinstva;
    private String nazivStatusaKooperanta;
    private String naziveFaktureXml;
    private String opis;
    /**
     * Nullable Integer key; compare with equals, since == on two boxed 1000s can be false.
     */
    private Integer partneriId;
    private String partneriSifra;
    /**
     * pdvBroj, pib, jmbg and maticniBroj are Strings, so the text, leading zeros included, comes
     * back exactly as set.
     */
    private String pdvBroj;
    private String pib;
    private Date pocAkcija;
    private String postanskiBroj;
    private Integer pravciOtpremeId;
    private String prefiksRacuna;
    /**
     * rabat and rabatAkcija are stored side by side; no method here picks one over the other by
     * date or otherwise.
     */
    private BigDecimal rabat;
    private BigDecimal rabatAkcija;
    /**
     * referentNaziv is not built from referentIme and referentPrezime, and setting referentiId
     * changes none of the three.
     */
    private String referentIme;
    private String referentNaziv;
    private String referentPrezime;
    private Integer referentiId;
    private Integer regioniId;
    /**
     * saljeCrf and saljePdf are Integer codes, not booleans; a null left in either throws
     * NullPointerException if a caller unboxes it to int.
     */
    private Integer saljeCrf;
    private Integer saljePdf;
    private String sifraDelatnosti;
    private String stampaRacun;
    private Integer statusGazdinstvaId;
    private Integer statusKooperantaId;
    /**
     * statusPdvGazdinstva and statusPdvKooperanta are Integer values kept apart from
     * statusGazdinstvaId and statusKooperantaId; none is derived from another.
     */
    private Integer statusPdvGazdinstva;
    private Integer statusPdvKooperanta;
    private String telefonEotpremnica;
    private Integer ugovorProdaja;
    /**
     * unoDobavljac and unoKupac are Strings kept apart from brojUgovoraDobavljac and
     * brojUgovoraKupac; no setter copies one into another.
     */
    private String unoDobavljac;
    private String unoKupac;
    private Integer valuta;
    private Integer vezaeFaktureXml;
    private String vlasnik;
    private BigDecimal vrednostLimit;
    private Integer vrsta;
    private Integer vrstaSlanja;
    /**
     * Primitive boolean, so it starts false and cannot be null. It is separate from zabranaInt,
     * and setting either leaves the other unchanged, so zabrana can be true while zabranaInt is
     * still null.
     */
    private boolean zabrana;
    private Integer zabranaInt;
    private Integer zamrzivac;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getBrojGazdinstva() {
        return brojGazdinstva;
    }

    public void setBrojGazdinstva(String brojGazdinstva) {
        this.brojGazdinstva = brojGazdinstva;
    }

    public String getBrojResenja() {
        return brojResenja;
    }

    public void setBrojResenja(String brojResenja) {
        this.brojResenja = brojResenja;
    }

    public String getBrojUgovoraDobavljac() {
        return brojUgovoraDobavljac;
    }

    public void setBrojUgovoraDobavljac(String brojUgovoraDobavljac) {
        this.brojUgovoraDobavljac = brojUgovoraDobavljac;
    }

    public String getBrojUgovoraKupac() {
        return brojUgovoraKupac;
    }

    public void setBrojUgovoraKupac(String brojUgovoraKupac) {
        this.brojUgovoraKupac = brojUgovoraKupac;
    }

    public Integer getDanUnedelji() {
        return danUnedelji;
    }

    public void setDanUnedelji(Integer danUnedelji) {
        this.danUnedelji = danUnedelji;
    }

    public Date getDatumPrijave() {
        return datumPrijave;
    }

    public void setDatumPrijave(Date datumPrijave) {
        this.datumPrijave = datumPrijave;
    }

    public Integer getDelatnost() {
        return delatnost;
    }

    public void setDelatnost(Integer delatnost) {
        this.delatnost = delatnost;
    }

    public Integer getDevizniKurs() {
        return devizniKurs;
    }

    public void setDevizniKurs(Integer devizniKurs) {
        this.devizniKurs = devizniKurs;
    }

    public Integer getDinarskiDevizno() {
        return dinarskiDevizno;
    }

    public void setDinarskiDevizno(Integer dinarskiDevizno) {
        this.dinarskiDevizno = dinarskiDevizno;
    }

    public Integer getDrzaveId() {
        return drzaveId;
    }

    public void setDrzaveId(Integer drzaveId) {
        this.drzaveId = drzaveId;
    }

    public Integer getDugAmbalaza() {
        return dugAmbalaza;
    }

    public void setDugAmbalaza(Integer dugAmbalaza) {
        this.dugAmbalaza = dugAmbalaza;
    }

    public Integer getDugValuta() {
        return dugValuta;
    }

    public void setDugValuta(Integer dugValuta) {
        this.dugValuta = dugValuta;
    }

    public String getDugiNaziv() {
        return dugiNaziv;
    }

    public void setDugiNaziv(String dugiNaziv) {
        this.dugiNaziv = dugiNaziv;
    }

    public Integer getEfaktureXmlid() {
        return efaktureXmlid;
    }

    public void setEfaktureXmlid(Integer efaktureXmlid) {
        this.efaktureXmlid = efaktureXmlid;
    }

    public String getElRacun() {
        return elRacun;
    }

    public void setElRacun(String elRacun) {
        this.elRacun = elRacun;
    }

    public String getEmailEotpremnica() {
        return emailEotpremnica;
    }

    public void setEmailEotpremnica(String emailEotpremnica) {
        this.emailEotpremnica = emailEotpremnica;
    }

    public String getEmailRacun() {
        return emailRacun;
    }

    public void setEmailRacun(String emailRacun) {
        this.emailRacun = emailRacun;
    }

    public String getFolderSlanje() {
        return folderSlanje;
    }

    public void setFolderSlanje(String folderSlanje) {
        this.folderSlanje = folderSlanje;
    }

    public String getFtpFolder() {
        return ftpFolder;
    }

    public void setFtpFolder(String ftpFolder) {
        this.ftpFolder = ftpFolder;
    }

    public String getFtpPass() {
        return ftpPass;
    }

    public void setFtpPass(String ftpPass) {
        this.ftpPass = ftpPass;
    }

    public Integer getFtpPort() {
        return ftpPort;
    }

    public void setFtpPort(Integer ftpPort) {
        // No range check: 0, negative values or values above 65535 are stored as given, and null
        // is accepted.
        this.ftpPort = ftpPort;
    }

    public String getFtpServer() {
        return ftpServer;
    }

    public void setFtpServer(String ftpServer) {
        this.ftpServer = ftpServer;
    }

    public String getFtpUser() {
        return ftpUser;
    }

    public void setFtpUser(String ftpUser) {
        this.ftpUser = ftpUser;
    }

    public String getGlnPartner() {
        return glnPartner;
    }

    public void setGlnPartner(String glnPartner) {
        this.glnPartner = glnPartner;
    }

    public BigDecimal getGodisnjiRabat() {
        return godisnjiRabat;
    }

    public void setGodisnjiRabat(BigDecimal godisnjiRabat) {
        this.godisnjiRabat = godisnjiRabat;
    }

    public Integer getGrupePartneraId() {
        return grupePartneraId;
    }

    public void setGrupePartneraId(Integer grupePartneraId) {
        this.grupePartneraId = grupePartneraId;
    }

    public Integer getImaMenicu() {
        return imaMenicu;
    }

    public void setImaMenicu(Integer imaMenicu) {
        this.imaMenicu = imaMenicu;
    }

    public Integer getImaUgovor() {
        return imaUgovor;
    }

    public void setImaUgovor(Integer imaUgovor) {
        this.imaUgovor = imaUgovor;
    }

    public Integer getIndikatorPdv() {
        return indikatorPdv;
    }

    public void setIndikatorPdv(Integer indikatorPdv) {
        this.indikatorPdv = indikatorPdv;
    }

    public Integer getJavniSektor() {
        return javniSektor;
    }

    public void setJavniSektor(Integer javniSektor) {
        this.javniSektor = javniSektor;
    }

    public String getJbkjs() {
        return jbkjs;
    }

    public void setJbkjs(String jbkjs) {
        this.jbkjs = jbkjs;
    }

    public String getJmbg() {
        return jmbg;
    }

    public void setJmbg(String jmbg) {
        this.jmbg = jmbg;
    }

    public BigDecimal getKamata() {
        return kamata;
    }

    public void setKamata(BigDecimal kamata) {
        this.kamata = kamata;
    }

    public BigDecimal getKaskRabat1() {
        return kaskRabat1;
    }

    public void setKaskRabat1(BigDecimal kaskRabat1) {
        this.kaskRabat1 = kaskRabat1;
    }

    public BigDecimal getKaskRabat2() {
        return kaskRabat2;
    }

    public void setKaskRabat2(BigDecimal kaskRabat2) {
        this.kaskRabat2 = kaskRabat2;
    }

    public BigDecimal getKaskRabat3() {
        return kaskRabat3;
    }

    public void setKaskRabat3(BigDecimal kaskRabat3) {
        this.kaskRabat3 = kaskRabat3;
    }

    public Integer getKasniDanaValuta() {
        return kasniDanaValuta;
    }

    public void setKasniDanaValuta(Integer kasniDanaValuta) {
        this.kasniDanaValuta = kasniDanaValuta;
    }

    public String getKontaktEotpremnica() {
        return kontaktEotpremnica;
    }

    public void setKontaktEotpremnica(String kontaktEotpremnica) {
        this.kontaktEotpremnica = kontaktEotpremnica;
    }

    public Date getKrajAkcija() {
        return krajAkcija;
    }

    /**
     * Keeps the passed reference; a caller that later mutates its Date object changes the stored
     * value too.
     */
    public void setKrajAkcija(Date krajAkcija) {
        this.krajAkcija = krajAkcija;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public Integer getLimitmp() {
        return limitmp;
    }

    public void setLimitmp(Integer limitmp) {
        this.limitmp = limitmp;
    }

    public BigDecimal getLimituValuti() {
        return limituValuti;
    }

    public void setLimituValuti(BigDecimal limituValuti) {
        this.limituValuti = limituValuti;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public BigDecimal getMaxVrednostLimit() {
        return maxVrednostLimit;
    }

    public void setMaxVrednostLimit(BigDecimal maxVrednostLimit) {
        this.maxVrednostLimit = maxVrednostLimit;
    }

    public BigDecimal getMesecniIznos() {
        return mesecniIznos;
    }

    public void setMesecniIznos(BigDecimal mesecniIznos) {
        this.mesecniIznos = mesecniIznos;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public Integer getMestoSlanje() {
        return mestoSlanje;
    }

    public void setMestoSlanje(Integer mestoSlanje) {
        this.mestoSlanje = mestoSlanje;
    }

    public String getNazivDrzave() {
        return nazivDrzave;
    }

    public void setNazivDrzave(String nazivDrzave) {
        this.nazivDrzave = nazivDrzave;
    }

    public String getNazivGrupe() {
        return nazivGrupe;
    }

    public void setNazivGrupe(String nazivGrupe) {
        this.nazivGrupe = nazivGrupe;
    }

    public String getNazivPravca() {
        return nazivPravca;
    }

    public void setNazivPravca(String nazivPravca) {
        this.nazivPravca = nazivPravca;
    }

    public String getNazivRegiona() {
        return nazivRegiona;
    }

    public void setNazivRegiona(String nazivRegiona) {
        this.nazivRegiona = nazivRegiona;
    }

    public String getNazivStatusaGazdinstva() {
        return nazivStatusaGazdinstva;
    }

    public void setNazivStatusaGazdinstva(String nazivStatusaGazdinstva) {
        this.nazivStatusaGazdinstva = nazivStatusaGazdinstva;
    }

    public String getNazivStatusaKooperanta() {
        return nazivStatusaKooperanta;
    }

    public void setNazivStatusaKooperanta(String nazivStatusaKooperanta) {
        this.nazivStatusaKooperanta = nazivStatusaKooperanta;
    }

    public String getNaziveFaktureXml() {
        return naziveFaktureXml;
    }

    public void setNaziveFaktureXml(String naziveFaktureXml) {
        this.naziveFaktureXml = naziveFaktureXml;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getPdvBroj() {
        return pdvBroj;
    }

    public void setPdvBroj(String pdvBroj) {
        this.pdvBroj = pdvBroj;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public Date getPocAkcija() {
        return pocAkcija;
    }

    public void setPocAkcija(Date pocAkcija) {
        this.pocAkcija = pocAkcija;
    }

    public String getPostanskiBroj() {
        return postanskiBroj;
    }

    public void setPostanskiBroj(String postanskiBroj) {
        this.postanskiBroj = postanskiBroj;
    }

    public Integer getPravciOtpremeId() {
        return pravciOtpremeId;
    }

    public void setPravciOtpremeId(Integer pravciOtpremeId) {
        this.pravciOtpremeId = pravciOtpremeId;
    }

    public String getPrefiksRacuna() {
        return prefiksRacuna;
    }

    public void setPrefiksRacuna(String prefiksRacuna) {
        this.prefiksRacuna = prefiksRacuna;
    }

    public BigDecimal getRabat() {
        return rabat;
    }

    /**
     * Stores the reference as given; BigDecimal is immutable, so sharing it with the caller cannot
     * change the value later.
     */
    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }

    public BigDecimal getRabatAkcija() {
        return rabatAkcija;
    }

    public void setRabatAkcija(BigDecimal rabatAkcija) {
        this.rabatAkcija = rabatAkcija;
    }

    public String getReferentIme() {
        return referentIme;
    }

    public void setReferentIme(String referentIme) {
        this.referentIme = referentIme;
    }

    public String getReferentNaziv() {
        return referentNaziv;
    }

    public void setReferentNaziv(String referentNaziv) {
        this.referentNaziv = referentNaziv;
    }

    public String getReferentPrezime() {
        return referentPrezime;
    }

    public void setReferentPrezime(String referentPrezime) {
        this.referentPrezime = referentPrezime;
    }

    public Integer getReferentiId() {
        return referentiId;
    }

    public void setReferentiId(Integer referentiId) {
        this.referentiId = referentiId;
    }

    public Integer getRegioniId() {
        return regioniId;
    }

    public void setRegioniId(Integer regioniId) {
        this.regioniId = regioniId;
    }

    public Integer getSaljeCrf() {
        return saljeCrf;
    }

    public void setSaljeCrf(Integer saljeCrf) {
        this.saljeCrf = saljeCrf;
    }

    public Integer getSaljePdf() {
        return saljePdf;
    }

    public void setSaljePdf(Integer saljePdf) {
        this.saljePdf = saljePdf;
    }

    public String getSifraDelatnosti() {
        return sifraDelatnosti;
    }

    public void setSifraDelatnosti(String sifraDelatnosti) {
        this.sifraDelatnosti = sifraDelatnosti;
    }

    public String getStampaRacun() {
        return stampaRacun;
    }

    public void setStampaRacun(String stampaRacun) {
        this.stampaRacun = stampaRacun;
    }

    public Integer getStatusGazdinstvaId() {
        return statusGazdinstvaId;
    }

    public void setStatusGazdinstvaId(Integer statusGazdinstvaId) {
        this.statusGazdinstvaId = statusGazdinstvaId;
    }

    public Integer getStatusKooperantaId() {
        return statusKooperantaId;
    }

    public void setStatusKooperantaId(Integer statusKooperantaId) {
        this.statusKooperantaId = statusKooperantaId;
    }

    public Integer getStatusPdvGazdinstva() {
        return statusPdvGazdinstva;
    }

    public void setStatusPdvGazdinstva(Integer statusPdvGazdinstva) {
        this.statusPdvGazdinstva = statusPdvGazdinstva;
    }

    public Integer getStatusPdvKooperanta() {
        return statusPdvKooperanta;
    }

    public void setStatusPdvKooperanta(Integer statusPdvKooperanta) {
        this.statusPdvKooperanta = statusPdvKooperanta;
    }

    public String getTelefonEotpremnica() {
        return telefonEotpremnica;
    }

    public void setTelefonEotpremnica(String telefonEotpremnica) {
        this.telefonEotpremnica = telefonEotpremnica;
    }

    public Integer getUgovorProdaja() {
        return ugovorProdaja;
    }

    public void setUgovorProdaja(Integer ugovorProdaja) {
        this.ugovorProdaja = ugovorProdaja;
    }

    public String getUnoDobavljac() {
        return unoDobavljac;
    }

    public void setUnoDobavljac(String unoDobavljac) {
        this.unoDobavljac = unoDobavljac;
    }

    public String getUnoKupac() {
        return unoKupac;
    }

    public void setUnoKupac(String unoKupac) {
        this.unoKupac = unoKupac;
    }

    public Integer getValuta() {
        return valuta;
    }

    public void setValuta(Integer valuta) {
        this.valuta = valuta;
    }

    public Integer getVezaeFaktureXml() {
        return vezaeFaktureXml;
    }

    public void setVezaeFaktureXml(Integer vezaeFaktureXml) {
        this.vezaeFaktureXml = vezaeFaktureXml;
    }

    public String getVlasnik() {
        return vlasnik;
    }

    public void setVlasnik(String vlasnik) {
        this.vlasnik = vlasnik;
    }

    public BigDecimal getVrednostLimit() {
        return vrednostLimit;
    }

    public void setVrednostLimit(BigDecimal vrednostLimit) {
        this.vrednostLimit = vrednostLimit;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }

    public Integer getVrstaSlanja() {
        return vrstaSlanja;
    }

    public void setVrstaSlanja(Integer vrstaSlanja) {
        this.vrstaSlanja = vrstaSlanja;
    }

    /**
     * The is- prefix is allowed for a primitive boolean, so the property is still named zabrana;
     * PartneriPretragaGridVO exposes an Integer zabrana through getZabrana instead.
     */
    public boolean isZabrana() {
        return zabrana;
    }

    /**
     * Takes a primitive boolean; passing a Boolean that is null throws NullPointerException during
     * unboxing, before this method runs.
     */
    public void setZabrana(boolean zabrana) {
        this.zabrana = zabrana;
    }

    public Integer getZabranaInt() {
        return zabranaInt;
    }

    /**
     * Stores the Integer as given and leaves zabrana untouched; a caller that wants both to agree
     * has to set both.
     */
    public void setZabranaInt(Integer zabranaInt) {
        this.zabranaInt = zabranaInt;
    }

    public Integer getZamrzivac() {
        return zamrzivac;
    }

    /**
     * Accepts null as well as any number; like the other Integer flags here, it has no range
     * check.
     */
    public void setZamrzivac(Integer zamrzivac) {
        this.zamrzivac = zamrzivac;
    }
}
