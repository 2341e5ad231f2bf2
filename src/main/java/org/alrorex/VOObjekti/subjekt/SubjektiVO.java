/*
 * Carries one subjekti record in 74 independent fields: 53 String, 16 Integer, three BigDecimal,
 * one int and one boolean. Each field has a plain getter and setter that store and return the
 * value as given, with no validation, trimming or conversion, and no field is derived from
 * another. Object-typed fields read back null until set, while subjektiSifra starts at 0 and
 * pdvBool at false. Several names appear twice with different capitalisation and are separate
 * properties with their own storage.
 */
package org.alrorex.VOObjekti.subjekt;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class SubjektiVO implements ValueObject {

    private String adresa;
    /**
     * The two key strings are stored apart; a value set through one accessor pair is never seen
     * through the other, and whitespace is kept as given.
     */
    private String apiKeyOtpremnica;
    private String apiKeyPoreska;
    private String bankaZarade;
    private String brojResenja;
    private String brojZaPio;
    /**
     * An Integer count with no bound check; setBrojZaposlenih(-3) or setBrojZaposlenih(null) is
     * stored as is.
     */
    private Integer brojZaposlenih;
    /**
     * An Integer, not a boolean; nothing here limits which numbers it may hold.
     */
    private Integer brutoNeto;
    private String carlsbergHttp;
    private String cocaColaHttp;
    private Integer cocaColaId;
    private String dugiNaziv;
    private String elektronskaPosta;
    /**
     * emailLozinka, emailNaziv and emailPoruka are independent strings; setting one leaves the
     * others null or at their earlier values.
     */
    private String emailLozinka;
    private String emailNaziv;
    private String emailPoruka;
    private String folderSlanjaCc;
    /**
     * Kept as a String, so a code with leading zeros such as 0123 keeps them, where an int would
     * read back 123.
     */
    private String glnKod;
    private String httpPass;
    /**
     * httpPass, httpServer and httpUser are set one by one; nothing checks that all three are
     * present, and an empty or null value is accepted.
     */
    private String httpServer;
    private String httpUser;
    private String jbkjs;
    private String jmbgPoreskiSavetnik;
    /**
     * An Integer with no range check, like nacinObracuna, razvrstano and vlasnistvo further down;
     * each reads back null until set.
     */
    private Integer knjige;
    private String kratakNaziv;
    private String lidlBarkod;
    private String logotip;
    /**
     * logotipSirina and logotipVisina are independent Integers; nothing relates them to logotip or
     * to each other, so setting one leaves the other unchanged.
     */
    private Integer logotipSirina;
    private Integer logotipVisina;
    /**
     * maticniBroj and maticnibroj on the next line are two distinct fields with two accessor
     * pairs; JavaBeans introspection sees two properties, and a value set through setMaticniBroj
     * reads back null from getMaticnibroj.
     */
    private String maticniBroj;
    private String maticnibroj;
    private Integer meseciPoslovanja;
    private String mesto;
    private Integer nacinObracuna;
    /**
     * obicneAkcije and prioritetAkcije are separate Integers; neither is computed from the other.
     */
    private Integer obicneAkcije;
    private String opstinaPdv;
    private String ovlascenoLice;
    /**
     * pdv (Integer) and pdvBool (boolean) are not linked: setPdv(1) leaves isPdvBool() false, and
     * on a new instance pdv is null while pdvBool is false.
     */
    private Integer pdv;
    /**
     * A primitive boolean, so it can never be null, and its getter follows the JavaBeans
     * is-prefix: isPdvBool gives the property pdvBool.
     */
    private boolean pdvBool;
    private String pdvbroj;
    private String pib;
    private String pibPoreskiSavetnik;
    private String poreskiSavetnik;
    /**
     * postBroj and postbroj on the next line are separate fields with their own accessors, so
     * setPostBroj("11000") leaves getPostbroj() null.
     */
    private String postBroj;
    private String postbroj;
    private String prijavaPdvpp;
    private Integer prioritetAkcije;
    /**
     * Three BigDecimal fields that start null; equals compares scale, so 2.5 and 2.50 differ under
     * equals, while compareTo returns 0.
     */
    private BigDecimal prosekZaposlenihAgMesec;
    private BigDecimal prosekZaposlenihMesec;
    private BigDecimal prosekZaposlenihVolMesec;
    private String racunZaSubjekt;
    private Integer razvrstano;
    /**
     * Independent of regBrojZarade in RadneJediniceVO; the two names differ, and nothing copies
     * one into the other.
     */
    private String regbrZarade;
    private String sifraCC;
    private String sifraDelatnosti;
    private String sifraDobavljaca;
    private String sifraObveznika;
    private String sifraVeza;
    /**
     * stranaLica and stranaLica10 are separate Integers, and nothing here derives one from the
     * other.
     */
    private Integer stranaLica;
    private Integer stranaLica10;
    /**
     * subjektiId is an Integer and starts null, while subjektiSifra below is an int and starts at
     * 0. SubjektiGridVO and the other classes that copy a subjekti code keep it as Integer, so
     * passing a null from them into setSubjektiSifra throws NullPointerException.
     */
    private Integer subjektiId;
    private int subjektiSifra;
    private String tekuciZarade;
    /**
     * The two token strings are independent; setting one never clears or changes the other.
     */
    private String token;
    private String tokenCarlsberg;
    /**
     * The three URL fields are plain Strings; no java.net.URL parsing happens here, so a malformed
     * value is accepted and returned unchanged.
     */
    private String urlOtpremnicaSef;
    private String urlPoreska;
    private String urlPrethodniPdv;
    private String vlasnik;
    private Integer vlasnistvo;
    private String zaradeHost;
    /**
     * All four of these are Strings, the port included, so a caller needing a number must parse
     * it, as Integer.parseInt("1234") gives 1234, and a non-numeric port is accepted here without
     * complaint.
     */
    private String zaradePassword;
    private String zaradePort;
    private String zaradeUser;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getApiKeyOtpremnica() {
        return apiKeyOtpremnica;
    }

    public void setApiKeyOtpremnica(String apiKeyOtpremnica) {
        this.apiKeyOtpremnica = apiKeyOtpremnica;
    }

    public String getApiKeyPoreska() {
        return apiKeyPoreska;
    }

    public void setApiKeyPoreska(String apiKeyPoreska) {
        this.apiKeyPoreska = apiKeyPoreska;
    }

    public String getBankaZarade() {
        return bankaZarade;
    }

    public void setBankaZarade(String bankaZarade) {
        this.bankaZarade = bankaZarade;
    }

    public String getBrojResenja() {
        return brojResenja;
    }

    public void setBrojResenja(String brojResenja) {
        this.brojResenja = brojResenja;
    }

    public String getBrojZaPio() {
        return brojZaPio;
    }

    public void setBrojZaPio(String brojZaPio) {
        this.brojZaPio = brojZaPio;
    }

    public Integer getBrojZaposlenih() {
        return brojZaposlenih;
    }

    public void setBrojZaposlenih(Integer brojZaposlenih) {
        this.brojZaposlenih = brojZaposlenih;
    }

    public Integer getBrutoNeto() {
        return brutoNeto;
    }

    public void setBrutoNeto(Integer brutoNeto) {
        this.brutoNeto = brutoNeto;
    }

    public String getCarlsbergHttp() {
        return carlsbergHttp;
    }

    public void setCarlsbergHttp(String carlsbergHttp) {
        this.carlsbergHttp = carlsbergHttp;
    }

    public String getCocaColaHttp() {
        return cocaColaHttp;
    }

    public void setCocaColaHttp(String cocaColaHttp) {
        this.cocaColaHttp = cocaColaHttp;
    }

    public Integer getCocaColaId() {
        return cocaColaId;
    }

    public void setCocaColaId(Integer cocaColaId) {
        this.cocaColaId = cocaColaId;
    }

    public String getDugiNaziv() {
        return dugiNaziv;
    }

    public void setDugiNaziv(String dugiNaziv) {
        this.dugiNaziv = dugiNaziv;
    }

    public String getElektronskaPosta() {
        return elektronskaPosta;
    }

    public void setElektronskaPosta(String elektronskaPosta) {
        this.elektronskaPosta = elektronskaPosta;
    }

    public String getEmailLozinka() {
        return emailLozinka;
    }

    public void setEmailLozinka(String emailLozinka) {
        this.emailLozinka = emailLozinka;
    }

    public String getEmailNaziv() {
        return emailNaziv;
    }

    public void setEmailNaziv(String emailNaziv) {
        this.emailNaziv = emailNaziv;
    }

    public String getEmailPoruka() {
        return emailPoruka;
    }

    public void setEmailPoruka(String emailPoruka) {
        this.emailPoruka = emailPoruka;
    }

    public String getFolderSlanjaCc() {
        return folderSlanjaCc;
    }

    public void setFolderSlanjaCc(String folderSlanjaCc) {
        this.folderSlanjaCc = folderSlanjaCc;
    }

    public String getGlnKod() {
        return glnKod;
    }

    public void setGlnKod(String glnKod) {
        this.glnKod = glnKod;
    }

    public String getHttpPass() {
        return httpPass;
    }

    public void setHttpPass(String httpPass) {
        this.httpPass = httpPass;
    }

    public String getHttpServer() {
        return httpServer;
    }

    public void setHttpServer(String httpServer) {
        this.httpServer = httpServer;
    }

    public String getHttpUser() {
        return httpUser;
    }

    public void setHttpUser(String httpUser) {
        this.httpUser = httpUser;
    }

    public String getJbkjs() {
        return jbkjs;
    }

    public void setJbkjs(String jbkjs) {
        this.jbkjs = jbkjs;
    }

    public String getJmbgPoreskiSavetnik() {
        return jmbgPoreskiSavetnik;
    }

    public void setJmbgPoreskiSavetnik(String jmbgPoreskiSavetnik) {
        this.jmbgPoreskiSavetnik = jmbgPoreskiSavetnik;
    }

    public Integer getKnjige() {
        return knjige;
    }

    public void setKnjige(Integer knjige) {
        this.knjige = knjige;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getLidlBarkod() {
        return lidlBarkod;
    }

    public void setLidlBarkod(String lidlBarkod) {
        this.lidlBarkod = lidlBarkod;
    }

    public String getLogotip() {
        return logotip;
    }

    public void setLogotip(String logotip) {
        this.logotip = logotip;
    }

    public Integer getLogotipSirina() {
        return logotipSirina;
    }

    public void setLogotipSirina(Integer logotipSirina) {
        this.logotipSirina = logotipSirina;
    }

    public Integer getLogotipVisina() {
        return logotipVisina;
    }

    public void setLogotipVisina(Integer logotipVisina) {
        this.logotipVisina = logotipVisina;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public String getMaticnibroj() {
        return maticnibroj;
    }

    public void setMaticnibroj(String maticnibroj) {
        this.maticnibroj = maticnibroj;
    }

    public Integer getMeseciPoslovanja() {
        return meseciPoslovanja;
    }

    public void setMeseciPoslovanja(Integer meseciPoslovanja) {
        this.meseciPoslovanja = meseciPoslovanja;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public Integer getNacinObracuna() {
        return nacinObracuna;
    }

    public void setNacinObracuna(Integer nacinObracuna) {
        this.nacinObracuna = nacinObracuna;
    }

    public Integer getObicneAkcije() {
        return obicneAkcije;
    }

    public void setObicneAkcije(Integer obicneAkcije) {
        this.obicneAkcije = obicneAkcije;
    }

    public String getOpstinaPdv() {
        return opstinaPdv;
    }

    public void setOpstinaPdv(String opstinaPdv) {
        this.opstinaPdv = opstinaPdv;
    }

    public String getOvlascenoLice() {
        return ovlascenoLice;
    }

    public void setOvlascenoLice(String ovlascenoLice) {
        this.ovlascenoLice = ovlascenoLice;
    }

    public Integer getPdv() {
        return pdv;
    }

    public void setPdv(Integer pdv) {
        this.pdv = pdv;
    }

    /**
     * Uses the is-prefix because the field is a primitive boolean; it returns false until
     * setPdvBool(true) is called.
     */
    public boolean isPdvBool() {
        return pdvBool;
    }

    public void setPdvBool(boolean pdvBool) {
        this.pdvBool = pdvBool;
    }

    public String getPdvbroj() {
        return pdvbroj;
    }

    public void setPdvbroj(String pdvbroj) {
        this.pdvbroj = pdvbroj;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public String getPibPoreskiSavetnik() {
        return pibPoreskiSavetnik;
    }

    public void setPibPoreskiSavetnik(String pibPoreskiSavetnik) {
        this.pibPoreskiSavetnik = pibPoreskiSavetnik;
    }

    public String getPoreskiSavetnik() {
        return poreskiSavetnik;
    }

    public void setPoreskiSavetnik(String poreskiSavetnik) {
        this.poreskiSavetnik = poreskiSavetnik;
    }

    public String getPostBroj() {
        return postBroj;
    }

    public void setPostBroj(String postBroj) {
        this.postBroj = postBroj;
    }

    public String getPostbroj() {
        return postbroj;
    }

    public void setPostbroj(String postbroj) {
        this.postbroj = postbroj;
    }

    public String getPrijavaPdvpp() {
        return prijavaPdvpp;
    }

    public void setPrijavaPdvpp(String prijavaPdvpp) {
        this.prijavaPdvpp = prijavaPdvpp;
    }

    public Integer getPrioritetAkcije() {
        return prioritetAkcije;
    }

    public void setPrioritetAkcije(Integer prioritetAkcije) {
        this.prioritetAkcije = prioritetAkcije;
    }

    /**
     * BigDecimal is immutable, so the caller gets the stored reference but cannot change the
     * stored amount through it; arithmetic returns new objects that must be passed back through
     * the setter.
     */
    public BigDecimal getProsekZaposlenihAgMesec() {
        return prosekZaposlenihAgMesec;
    }

    public void setProsekZaposlenihAgMesec(BigDecimal prosekZaposlenihAgMesec) {
        this.prosekZaposlenihAgMesec = prosekZaposlenihAgMesec;
    }

    public BigDecimal getProsekZaposlenihMesec() {
        return prosekZaposlenihMesec;
    }

    public void setProsekZaposlenihMesec(BigDecimal prosekZaposlenihMesec) {
        this.prosekZaposlenihMesec = prosekZaposlenihMesec;
    }

    public BigDecimal getProsekZaposlenihVolMesec() {
        return prosekZaposlenihVolMesec;
    }

    public void setProsekZaposlenihVolMesec(BigDecimal prosekZaposlenihVolMesec) {
        this.prosekZaposlenihVolMesec = prosekZaposlenihVolMesec;
    }

    public String getRacunZaSubjekt() {
        return racunZaSubjekt;
    }

    public void setRacunZaSubjekt(String racunZaSubjekt) {
        this.racunZaSubjekt = racunZaSubjekt;
    }

    public Integer getRazvrstano() {
        return razvrstano;
    }

    public void setRazvrstano(Integer razvrstano) {
        this.razvrstano = razvrstano;
    }

    public String getRegbrZarade() {
        return regbrZarade;
    }

    public void setRegbrZarade(String regbrZarade) {
        this.regbrZarade = regbrZarade;
    }

    public String getSifraCC() {
        return sifraCC;
    }

    public void setSifraCC(String sifraCC) {
        this.sifraCC = sifraCC;
    }

    public String getSifraDelatnosti() {
        return sifraDelatnosti;
    }

    public void setSifraDelatnosti(String sifraDelatnosti) {
        this.sifraDelatnosti = sifraDelatnosti;
    }

    public String getSifraDobavljaca() {
        return sifraDobavljaca;
    }

    public void setSifraDobavljaca(String sifraDobavljaca) {
        this.sifraDobavljaca = sifraDobavljaca;
    }

    public String getSifraObveznika() {
        return sifraObveznika;
    }

    public void setSifraObveznika(String sifraObveznika) {
        this.sifraObveznika = sifraObveznika;
    }

    public String getSifraVeza() {
        return sifraVeza;
    }

    public void setSifraVeza(String sifraVeza) {
        this.sifraVeza = sifraVeza;
    }

    public Integer getStranaLica() {
        return stranaLica;
    }

    public void setStranaLica(Integer stranaLica) {
        this.stranaLica = stranaLica;
    }

    public Integer getStranaLica10() {
        return stranaLica10;
    }

    public void setStranaLica10(Integer stranaLica10) {
        this.stranaLica10 = stranaLica10;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    /**
     * Returns a primitive int, so callers get 0, never null, when no code was set.
     */
    public int getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(int subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }

    public String getTekuciZarade() {
        return tekuciZarade;
    }

    public void setTekuciZarade(String tekuciZarade) {
        this.tekuciZarade = tekuciZarade;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenCarlsberg() {
        return tokenCarlsberg;
    }

    public void setTokenCarlsberg(String tokenCarlsberg) {
        this.tokenCarlsberg = tokenCarlsberg;
    }

    public String getUrlOtpremnicaSef() {
        return urlOtpremnicaSef;
    }

    public void setUrlOtpremnicaSef(String urlOtpremnicaSef) {
        this.urlOtpremnicaSef = urlOtpremnicaSef;
    }

    public String getUrlPoreska() {
        return urlPoreska;
    }

    public void setUrlPoreska(String urlPoreska) {
        this.urlPoreska = urlPoreska;
    }

    public String getUrlPrethodniPdv() {
        return urlPrethodniPdv;
    }

    public void setUrlPrethodniPdv(String urlPrethodniPdv) {
        this.urlPrethodniPdv = urlPrethodniPdv;
    }

    public String getVlasnik() {
        return vlasnik;
    }

    public void setVlasnik(String vlasnik) {
        this.vlasnik = vlasnik;
    }

    public Integer getVlasnistvo() {
        return vlasnistvo;
    }

    public void setVlasnistvo(Integer vlasnistvo) {
        this.vlasnistvo = vlasnistvo;
    }

    public String getZaradeHost() {
        return zaradeHost;
    }

    public void setZaradeHost(String zaradeHost) {
        this.zaradeHost = zaradeHost;
    }

    public String getZaradePassword() {
        return zaradePassword;
    }

    public void setZaradePassword(String zaradePassword) {
        this.zaradePassword = zaradePassword;
    }

    public String getZaradePort() {
        return zaradePort;
    }

    public void setZaradePort(String zaradePort) {
        this.zaradePort = zaradePort;
    }

    public String getZaradeUser() {
        return zaradeUser;
    }

    public void setZaradeUser(String zaradeUser) {
        this.zaradeUser = zaradeUser;
    }
}
