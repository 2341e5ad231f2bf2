// Stand-in for the NBS and e-invoice (SEF) servers' data: reads the user's data file and computes their answers.
package org.alrorex.nbs.lokalni;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fajl podataka: red po zapis, polja odvojena sa ';' (redovi sa '#' i prazni se preskacu):
 * PRIJAVA;korisnik;lozinka;licenca | APIKEY;kljuc |
 * KURS;vrsta;valuta;datum;primena;broj;kupovni;srednji;prodajni |
 * FIRMA;maticni;pib;naziv;kratakNaziv;adresa;mesto;sifraOpstine;sifraDelatnosti;nazivDelatnosti;sef;jbkjs |
 * RACUN;maticni;banka-broj-kontrolni;nazivBanke;status;blokada;vrsta;datumOtvaranja(yyyy-MM-dd)
 */
public final class NbsPodaci {

    private final List<String[]> redovi = new ArrayList<>();

    public NbsPodaci(String putanja) throws IOException {
        for (String red : Files.readAllLines(Paths.get(putanja), StandardCharsets.UTF_8)) {
            if (red.trim().length() > 0 && !red.trim().startsWith("#")) {
                String[] p = red.split(";", -1);
                for (int i = 0; i < p.length; i++) p[i] = p[i].trim();
                redovi.add(p);
            }
        }
    }

    /** Fajl iz podesavanja nbs.podaci (sistemsko svojstvo, pa ./sifarnici.properties). */
    public static NbsPodaci izPodesavanja() {
        String put = System.getProperty("nbs.podaci");
        File f = new File("sifarnici.properties");
        if (put == null && f.isFile()) {
            Properties p = new Properties();
            try (InputStream is = new FileInputStream(f)) {
                p.load(is);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            put = p.getProperty("nbs.podaci");
        }
        if (put == null) throw new IllegalStateException("Nije zadat fajl podataka nbs.podaci");
        try {
            return new NbsPodaci(put);
        } catch (IOException ex) {
            throw new IllegalStateException("Ne mogu da procitam " + put, ex);
        }
    }

    private List<String[]> vrsta(String v) {
        List<String[]> l = new ArrayList<>();
        for (String[] r : redovi) if (r[0].equals(v)) l.add(r);
        return l;
    }

    private static String p(String[] r, int i) {
        return i < r.length ? r[i] : "";
    }

    private static long broj(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Ne prazna vrednost postaje element; prazna se izostavlja. */
    private static void tag(StringBuilder sb, String ime, String v) {
        if (v.length() > 0) sb.append('<').append(ime).append('>').append(xml(v)).append("</").append(ime).append('>');
    }

    /** Kada fajl ima red PRIJAVA, zaglavlje mora da se poklapa s njim. */
    public void proveriPrijavu(String korisnik, String lozinka, String licenca) {
        for (String[] r : vrsta("PRIJAVA"))
            if (!(p(r, 1).equals(korisnik) && p(r, 2).equals(lozinka) && p(r, 3).equals(licenca)))
                throw new IllegalStateException("Neispravna prijava na web servis NBS");
    }

    /** Kursevi valute za datume od..do (yyyyMMdd) i vrstu liste (1 devize, 2 efektiva). */
    public String kursevi(int valuta, String od, String doDatuma, int vrstaListe) {
        StringBuilder sb = new StringBuilder("<ExchangeRateDataSet>");
        for (String[] r : vrsta("KURS")) {
            String d = p(r, 3);
            String ymd = d.length() == 10 ? d.substring(6) + d.substring(3, 5) + d.substring(0, 2) : "";
            if (broj(p(r, 1)) == vrstaListe && broj(p(r, 2)) == valuta && ymd.compareTo(od) >= 0 && ymd.compareTo(doDatuma) <= 0) {
                sb.append("<ExchangeRate>");
                tag(sb, "ExchangeRateListNumber", p(r, 5));
                tag(sb, "CreateDate", d);
                tag(sb, "DateTo", p(r, 4).length() > 0 ? p(r, 4) : d);
                tag(sb, "CurrencyCode", p(r, 2));
                tag(sb, "BuyingRate", p(r, 6));
                tag(sb, "MiddleRate", p(r, 7));
                tag(sb, "SellingRate", p(r, 8));
                sb.append("</ExchangeRate>");
            }
        }
        return sb.append("</ExchangeRateDataSet>").toString();
    }

    private String[] firmaPoMaticnom(String mb) {
        for (String[] f : vrsta("FIRMA")) if (broj(p(f, 1)) == broj(mb)) return f;
        return null;
    }

    /** Racuni koji ispunjavaju sve zadate uslove (0 i "" znace: bez uslova), stavke od start do end. */
    public String racuni(long mb, String pib, long banka, long racun, int kontrolni, String naziv, String mesto, long start, long end) {
        StringBuilder sb = new StringBuilder("<CompanyAccountDataSet>");
        int n = 0;
        for (String[] r : vrsta("RACUN")) {
            String[] f = firmaPoMaticnom(p(r, 1));
            String[] d = p(r, 2).split("-");
            if (f == null || d.length != 3) continue;
            if ((mb != 0 && broj(p(f, 1)) != mb) || (pib != null && pib.trim().length() > 0 && !p(f, 2).equals(pib.trim()))
                    || (banka != 0 && broj(d[0]) != banka) || (racun != 0 && broj(d[1]) != racun)
                    || (kontrolni != 0 && broj(d[2]) != kontrolni)
                    || (naziv != null && !p(f, 3).toLowerCase().contains(naziv.toLowerCase()))
                    || (mesto != null && !p(f, 6).toLowerCase().contains(mesto.toLowerCase())))
                continue;
            if (n++ < start || (end > 0 && n > end)) continue;
            sb.append("<CompanyAccount>");
            tag(sb, "Account", p(r, 2));
            tag(sb, "BankCode", d[0]);
            tag(sb, "BankName", p(r, 3));
            tag(sb, "CompanyName", p(f, 3));
            tag(sb, "NationalIdentificationNumber", p(f, 1));
            tag(sb, "TaxIdentificationNumber", p(f, 2));
            tag(sb, "Address", p(f, 5));
            tag(sb, "MunicipalityCode", p(f, 7));
            tag(sb, "MunicipalityName", p(f, 6));
            tag(sb, "ActivityCode", p(f, 8));
            tag(sb, "ActivityName", p(f, 9));
            tag(sb, "CompanyAccountStatusID", p(r, 4));
            tag(sb, "CompanyAccountBlockadeStatusID", p(r, 5));
            tag(sb, "CompanyAccountTypeID", p(r, 6));
            tag(sb, "InitializationDate", p(r, 7).length() > 0 ? p(r, 7) + "T00:00:00" : "");
            sb.append("</CompanyAccount>");
        }
        return sb.append("</CompanyAccountDataSet>").toString();
    }

    /** Odgovor SOAP 1.2 na GetCompany: podaci firme sa trazenim PIB-om, kao tekst u GetCompanyResult. */
    public String getCompany(String soapZahtev) {
        proveriPrijavu(element(soapZahtev, "UserName"), element(soapZahtev, "Password"), element(soapZahtev, "LicenceID"));
        String pib = element(soapZahtev, "taxIdentificationNumber");
        StringBuilder sb = new StringBuilder("<CompanyDataSet>");
        for (String[] f : vrsta("FIRMA")) {
            if (pib.length() > 0 && p(f, 2).equals(pib)) {
                sb.append("<Company>");
                String[][] t = {{"Name", p(f, 3)}, {"ShortName", p(f, 4)}, {"Address", p(f, 5)}, {"City", p(f, 6)},
                    {"ActivityName", p(f, 9)}, {"TaxIdentificationNumber", p(f, 2)}, {"NationalIdentificationNumber", p(f, 1)}};
                for (String[] e : t) sb.append('<').append(e[0]).append('>').append(xml(e[1])).append("</").append(e[0]).append('>');
                sb.append("</Company>");
                break;
            }
        }
        sb.append("</CompanyDataSet>");
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap:Body><GetCompanyResponse xmlns=\"http://communicationoffice.nbs.rs\"><GetCompanyResult>"
                + xml(sb.toString()) + "</GetCompanyResult></GetCompanyResponse></soap:Body></soap:Envelope>";
    }

    /** Tekst prvog elementa s tim lokalnim imenom (bez obzira na prefiks). */
    private static String element(String x, String ime) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + ime + "(?:\\s[^>]*)?>([^<]*)</").matcher(x);
        return m.find() ? m.group(1).trim().replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : "";
    }

    private static String json(String x, String ime) {
        Matcher m = Pattern.compile("\"" + ime + "\"\\s*:\\s*\"([^\"]*)\"").matcher(x);
        return m.find() ? m.group(1).trim() : null;
    }

    /** Provera prijave na SEF: {kod, telo}; trazi po jbkjs, registrationNumber ili vatNumber. */
    public Object[] sef(String apiKey, String telo) {
        // With no APIKEY row in the file, any key passes here, unlike the public e-invoice
        // service, which turns away a key it does not know.
        for (String[] r : vrsta("APIKEY"))
            if (!p(r, 1).equals(apiKey)) return new Object[]{401, "{\"Message\":\"Invalid ApiKey\"}"};
        String jbkjs = json(telo, "jbkjs"), mb = json(telo, "registrationNumber"), pib = json(telo, "vatNumber");
        if (jbkjs == null && mb == null && pib == null) return new Object[]{400, "{\"Message\":\"No company identifier given\"}"};
        for (String[] f : vrsta("FIRMA")) {
            boolean nadjen = jbkjs != null ? broj(p(f, 11)) == broj(jbkjs) && broj(jbkjs) >= 0
                    : mb != null ? broj(p(f, 1)) == broj(mb) && broj(mb) >= 0 : p(f, 2).equals(pib);
            if (nadjen && jbkjs == null && p(f, 11).length() > 0)
                return new Object[]{400, "{\"Message\":\"Company " + (mb != null ? mb : pib) + " is a budget user, JBKJS is required\"}"};
            if (nadjen) return new Object[]{200, "{\"EFakturaRegisteredCompany\":" + p(f, 10).equals("1") + "}"};
        }
        return new Object[]{200, "{\"EFakturaRegisteredCompany\":false}"};
    }
}
