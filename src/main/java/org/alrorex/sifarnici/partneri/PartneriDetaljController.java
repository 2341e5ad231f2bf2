/*
 * Loads, inserts and updates one row of the partneri table for a partner detail form. The partner
 * id comes from the selected grid row, and lookup tables are joined so the form can show display
 * names. Attribute-to-column maps are handed to the OpenSwing QueryUtil helpers. As fields change,
 * the controller rejects a duplicate partner code or a malformed e-document email, and it reports
 * the last used code when a new record starts. Group, region and shipping-route names typed into
 * the form are resolved by exact lookup, or else through a modal picker that calls a setPrimKey
 * method back by name. Every query shares one Connection taken at construction, and the pk field
 * carries the id from a grid selection or the last insert into the next load.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Pattern;
import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.partneri.PartneriGridVO;
import org.alrorex.VOObjekti.partneri.PartneriVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.grupepart.GrupePartFrame;
import org.alrorex.sifarnici.pravac.PravciFrame;
import org.alrorex.sifarnici.region.RegioniFrame;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * <p>Title: ReadContoller for Master</p>
 * <p>Description: Controller that implements the loadData method used to load a single valueObject</p>
 */


public class PartneriDetaljController extends FormController {

    /**
     * Owning frame that supplies the grid, the form panel, the input controls and the message
     * label used throughout.
     */
    private PartneriFrame frame = null;
    /**
     * Taken once when the controller is created and shared by every query here; insertRecord,
     * updateRecord and proveraPanelaZabrane call commit or rollback on it directly, so those
     * methods also end whatever work earlier lookups left open on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the partner that loadData reads. It is set from the selected grid row or from the
     * sequence after an insert, and it keeps its last value when no row is selected (0 before any
     * is set).
     */
    private int pk;
    /**
     * Holds the display helper used to show the web service panel opened by
     * uvuciPodatkeWebServiceNbs.
     */
    private PrikazSifarnikaDokument psd;



    /**
     * Only stores the frame; the connection comes from the field initializer, so one is taken per
     * controller instance.
     */
    public PartneriDetaljController(PartneriFrame frame) {
        this.frame = frame;


    }


    /**
     * Returns the single partner value object for the form. If a grid row is selected, its id
     * replaces pk; otherwise the previous pk is reused, which lets the form reload a just-inserted
     * row. Every lookup is a LEFT OUTER JOIN, so the partner still loads when a foreign id is null
     * or points nowhere, and the matching name columns come back null. For example, regioni_id 5
     * with no region 5 gives naziv_regiona null but keeps the row.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // getSelectedRow gives -1 when nothing is selected, which skips the pk update below.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPartneriId();
            }

            // The id is appended into the text of the query, so no bind values are passed to
            // getQuery. With pk still 0 the query finds a row only if a partner with id 0 exists.
            String sql = "SELECT  partneri.partneri_id,partneri.regioni_id," +
                    "a.naziv as naziv_regiona,partneri.partneri_sifra," +
                    "partneri.vlasnik,partneri.kratak_naziv," +
                    "partneri.dugi_naziv,partneri.adresa," +
                    "partneri.postanski_broj,partneri.mesto," +
                    "partneri.pib,partneri.pdvbroj," +
                    "partneri.maticnibroj,partneri.sifradelatnosti," +
                    "partneri.indikatorpdv,partneri.kamata," +
                    "partneri.rabat,partneri.valuta,partneri.zabrana," +
                    "partneri.limituvaluti,partneri.vrsta,partneri.jmbg," +
                    "partneri.pravci_otpreme_id,b.naziv as naziv_pravca," +
                    "partneri.opis,partneri.vrednost_limit," +
                    "partneri.grupepartnera_id,partneri.devizno,partneri.limitmp," +
                    "partneri.uno_dobavljac,partneri.uno_kupac," +
                    "partneri.drzave_id,partneri.ima_ugovor," +
                    "partneri.ima_menicu,partneri.mesecni_iznos," +
                    "partneri.ugovor_prodaja," +
                    "partneri.rabat_akcija,partneri.poc_akcija,partneri.kraj_akcija," +
                    "partneri.broj_resenja,partneri.broj_gazdinstva," +
                    "partneri.status_kooperanta_id,partneri.status_gazdinstva_id," +
                    "partneri.javni_sektor," +
                    "c.naziv as naziv_grupe," +
                    "partneri.referenti_id," +
                    "d.naziv_referenta,d.prezime_referenta,d.ime_referenta," +
                    "e.naziv_statusa_kooperanta,e.status_pdv_kooperanta," +
                    "f.naziv_statusa_gazdinstva,f.status_pdv_gazdinstva," +
                    "partneri.e_racun," +
                    "partneri.datum_prijave,partneri.zamrzivac,partneri.danu_nedelji," +
                    "partneri.stampa_racun,partneri.max_vrednost_limit," +
                    "partneri.devizni_kurs,partneri.e_mail_racun," +
                    "partneri.kask_rabat1,partneri.kask_rabat2," +
                    "partneri.kask_rabat3," +
                    "partneri.ftp_server,partneri.ftp_port," +
                    "partneri.ftp_user,partneri.ftp_pass," +
                    "partneri.ftp_folder," +
                    "partneri.prefiks_racuna," +
                    "partneri.salje_pdf," +
                    "partneri.folder_slanje," +
                    "partneri.mesto_slanje," +
                    "partneri.jbkjs," +
                    "partneri.gln_partner," +
                    "partneri.dug_valuta," +
                    "partneri.dug_ambalaza," +
                    "partneri.vrsta_slanja," +
                    "partneri.delatnost," +
                    "partneri.broj_ugovora_kupac," +
                    "partneri.broj_ugovora_dobavljac," +
                    "partneri.salje_crf," +
                    "partneri.e_fakture_xml_id," +
                    "partneri.godisnji_rabat," +
                    "partneri.email_eotpremnica," +
                    "partneri.telefon_eotpremnica," +
                    "partneri.kontakt_eotpremnica," +
                    "partneri.kasni_dana_valuta," +
                    "g.naziv_efaktureXml," +
                    "g.veza_efaktureXml " +
                    "FROM  partneri LEFT OUTER JOIN  " +
                    "(SELECT regioni.regioni_id, " +
                    "regioni.naziv  " +
                    "FROM regioni) a ON partneri.regioni_id = a.regioni_id " +
                    "LEFT OUTER JOIN  " +
                    "( SELECT pravci_otpreme.pravci_otpreme_id,  pravci_otpreme.naziv " +
                    "FROM pravci_otpreme ) b ON partneri.pravci_otpreme_id = b.pravci_otpreme_id " +
                    "LEFT OUTER JOIN  " +
                    "( SELECT grupepartnera.grupepartnera_id,  grupepartnera.naziv " +
                    "FROM grupepartnera ) c ON partneri.grupepartnera_id = c.grupepartnera_id " +
                    "LEFT OUTER JOIN  " +
                    "(SELECT referenti.referenti_id,  referenti.naziv as naziv_referenta, " +
                    "referenti.prezime as prezime_referenta, " +
                    "referenti.ime as ime_referenta " +
                    "FROM referenti) d ON partneri.referenti_id = d.referenti_id " +
                    "LEFT OUTER JOIN  " +
                    "(SELECT status_kooperanta.status_kooperanta_id,  status_kooperanta.naziv_statusa as naziv_statusa_kooperanta, " +
                    "status_kooperanta.status_pdv as status_pdv_kooperanta " +
                    "FROM status_kooperanta) e ON partneri.status_kooperanta_id = e.status_kooperanta_id " +
                    "LEFT OUTER JOIN  " +
                    "(SELECT status_gazdinstva.status_gazdinstva_id,  status_gazdinstva.naziv_statusa as naziv_statusa_gazdinstva, " +
                    "status_gazdinstva.status_pdv as status_pdv_gazdinstva " +
                    "FROM status_gazdinstva) f ON partneri.status_gazdinstva_id = f.status_gazdinstva_id " +
                    "LEFT OUTER JOIN  " +
                    "(SELECT e_fakture_xml.e_fakture_xml_id,  e_fakture_xml.naziv as naziv_efaktureXml, " +
                    "e_fakture_xml.veza as veza_efaktureXml " +
                    "FROM e_fakture_xml) g ON partneri.e_fakture_xml_id = g.e_fakture_xml_id " +
                    "WHERE partneri.partneri_id = " + pk;

            // Keys must match PartneriVO property names, and values must match the select list.
            // Joined names use either their alias alone (naziv_regiona, naziv_pravca, naziv_grupe)
            // or the subquery-qualified alias (d., e., f., g.); each form has to match what the
            // select list produces.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriId", "partneri.partneri_id");
            attribute2dbField.put("regioniId", "partneri.regioni_id");
            attribute2dbField.put("nazivRegiona", "naziv_regiona");
            attribute2dbField.put("partneriSifra", "partneri.partneri_sifra");
            attribute2dbField.put("vlasnik", "partneri.vlasnik");
            attribute2dbField.put("kratakNaziv", "partneri.kratak_naziv");
            attribute2dbField.put("dugiNaziv", "partneri.dugi_naziv");
            attribute2dbField.put("adresa", "partneri.adresa");
            attribute2dbField.put("postanskiBroj", "partneri.postanski_broj");
            attribute2dbField.put("mesto", "partneri.mesto");
            attribute2dbField.put("pib", "partneri.pib");
            attribute2dbField.put("pdvBroj", "partneri.pdvbroj");
            attribute2dbField.put("maticniBroj", "partneri.maticnibroj");
            attribute2dbField.put("sifraDelatnosti", "partneri.sifradelatnosti");
            attribute2dbField.put("indikatorPdv", "partneri.indikatorpdv");
            attribute2dbField.put("kamata", "partneri.kamata");
            attribute2dbField.put("rabat", "partneri.rabat");
            attribute2dbField.put("valuta", "partneri.valuta");
            attribute2dbField.put("zabrana", "partneri.zabrana");
            attribute2dbField.put("limituValuti", "partneri.limituvaluti");
            attribute2dbField.put("vrsta", "partneri.vrsta");
            attribute2dbField.put("jmbg", "partneri.jmbg");
            attribute2dbField.put("pravciOtpremeId", "partneri.pravci_otpreme_id");
            attribute2dbField.put("nazivPravca", "naziv_pravca");
            attribute2dbField.put("opis", "partneri.opis");
            attribute2dbField.put("vrednostLimit", "partneri.vrednost_limit");
            attribute2dbField.put("grupePartneraId", "partneri.grupepartnera_id");
            attribute2dbField.put("nazivGrupe", "naziv_grupe");
            attribute2dbField.put("dinarskiDevizno", "partneri.devizno");
            attribute2dbField.put("limitmp", "partneri.limitmp");
            attribute2dbField.put("unoDobavljac", "partneri.uno_dobavljac");
            attribute2dbField.put("unoKupac", "partneri.uno_kupac");
            attribute2dbField.put("drzaveId", "partneri.drzave_id");
            attribute2dbField.put("imaUgovor", "partneri.ima_ugovor");
            attribute2dbField.put("imaMenicu", "partneri.ima_menicu");
            attribute2dbField.put("mesecniIznos", "partneri.mesecni_iznos");
            attribute2dbField.put("ugovorProdaja", "partneri.ugovor_prodaja");
            attribute2dbField.put("rabatAkcija", "partneri.rabat_akcija");
            attribute2dbField.put("pocAkcija", "partneri.poc_akcija");
            attribute2dbField.put("krajAkcija", "partneri.kraj_akcija");
            attribute2dbField.put("brojResenja", "partneri.broj_resenja");
            attribute2dbField.put("brojGazdinstva", "partneri.broj_gazdinstva");
            attribute2dbField.put("javniSektor", "partneri.javni_sektor");
            attribute2dbField.put("referentiId", "partneri.referenti_id");
            attribute2dbField.put("referentNaziv", "d.naziv_referenta");
            attribute2dbField.put("referentPrezime", "d.prezime_referenta");
            attribute2dbField.put("referentIme", "d.ime_referenta");
            attribute2dbField.put("statusKooperantaId", "partneri.status_kooperanta_id");
            attribute2dbField.put("nazivStatusaKooperanta", "e.naziv_statusa_kooperanta");
            attribute2dbField.put("statusPdvKooperanta", "e.status_pdv_kooperanta");
            attribute2dbField.put("statusGazdinstvaId", "partneri.status_gazdinstva_id");
            attribute2dbField.put("nazivStatusaGazdinstva", "f.naziv_statusa_gazdinstva");
            attribute2dbField.put("statusPdvGazdinstva", "f.status_pdv_gazdinstva");
            attribute2dbField.put("elRacun", "partneri.e_racun");
            attribute2dbField.put("datumPrijave", "partneri.datum_prijave");
            attribute2dbField.put("zamrzivac", "partneri.zamrzivac");
            attribute2dbField.put("danUnedelji", "partneri.danu_nedelji");
            attribute2dbField.put("stampaRacun", "partneri.stampa_racun");
            attribute2dbField.put("maxVrednostLimit", "partneri.max_vrednost_limit");
            attribute2dbField.put("devizniKurs", "partneri.devizni_kurs");
            attribute2dbField.put("emailRacun", "partneri.e_mail_racun");
            attribute2dbField.put("kaskRabat1", "partneri.kask_rabat1");
            attribute2dbField.put("kaskRabat2", "partneri.kask_rabat2");
            attribute2dbField.put("kaskRabat3", "partneri.kask_rabat3");
            attribute2dbField.put("godisnjiRabat", "partneri.godisnji_rabat");
            attribute2dbField.put("ftpServer", "partneri.ftp_server");
            attribute2dbField.put("ftpPort", "partneri.ftp_port");
            attribute2dbField.put("ftpUser", "partneri.ftp_user");
            attribute2dbField.put("ftpPass", "partneri.ftp_pass");
            attribute2dbField.put("ftpFolder", "partneri.ftp_folder");
            attribute2dbField.put("prefiksRacuna", "partneri.prefiks_racuna");
            attribute2dbField.put("saljePdf", "partneri.salje_pdf");
            attribute2dbField.put("folderSlanje", "partneri.folder_slanje");
            attribute2dbField.put("mestoSlanje", "partneri.mesto_slanje");
            attribute2dbField.put("jbkjs", "partneri.jbkjs");
            attribute2dbField.put("dugValuta", "partneri.dug_valuta");
            attribute2dbField.put("dugAmbalaza", "partneri.dug_ambalaza");
            attribute2dbField.put("vrstaSlanja", "partneri.vrsta_slanja");
            attribute2dbField.put("delatnost", "partneri.delatnost");
            attribute2dbField.put("brojUgovoraKupac", "partneri.broj_ugovora_kupac");
            attribute2dbField.put("brojUgovoraDobavljac", "partneri.broj_ugovora_dobavljac");
            attribute2dbField.put("efaktureXmlid", "partneri.e_fakture_xml_id");
            attribute2dbField.put("naziveFaktureXml", "g.naziv_efaktureXml");
            attribute2dbField.put("vezaeFaktureXml", "g.veza_efaktureXml");
            attribute2dbField.put("glnPartner", "partneri.gln_partner");
            attribute2dbField.put("saljeCrf", "partneri.salje_crf");
            attribute2dbField.put("emailEotpremnica","partneri.email_eotpremnica");
            attribute2dbField.put("telefonEotpremnica","partneri.telefon_eotpremnica");
            attribute2dbField.put("kontaktEotpremnica","partneri.kontakt_eotpremnica");
            attribute2dbField.put("kasniDanaValuta","partneri.kasni_dana_valuta");
            // The "1" and "0" arguments are the column values read as true and false for boolean
            // attributes, and "1" is the number of rows. The result is a response carrying one
            // PartneriVO, or an error response if no row matches.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PartneriVO.class, "1", "0", false);
        } catch (Exception ex) {
            // Any failure, including a bad cast or a SQL error, is turned into an ErrorResponse
            // carrying the exception message instead of propagating to the form.
            return new ErrorResponse(ex.getMessage());
        }

    }





    /**
     * Empty hook; nothing runs after a load finishes, successful or not.
     */
    @Override
    public void loadDataCompleted(boolean error) {

    }

    /**
     * Inserts a new partner. partneriId is left out of the column map so the database assigns it,
     * then the id is read back from the sequence on the same connection. The id is stored both in
     * the VO and in pk so the follow-up load shows the inserted row. A failed insert is rolled
     * back and its error response returned unchanged.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();

        PartneriVO voOld = (PartneriVO) newPersistentObject;
        // The boolean zabrana is copied into the Integer zabranaInt, because the map below writes
        // the zabrana column from zabranaInt: true becomes 1 and false becomes 0.
        voOld.setZabranaInt((voOld.isZabrana() == false ? new Integer(0) : new Integer(1)));

        attribute2dbField.put("regioniId", "regioni_id");
        attribute2dbField.put("partneriSifra", "partneri_sifra");
        attribute2dbField.put("vlasnik", "vlasnik");
        attribute2dbField.put("kratakNaziv", "kratak_naziv");
        attribute2dbField.put("dugiNaziv", "dugi_naziv");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("postanskiBroj", "postanski_broj");
        attribute2dbField.put("mesto", "mesto");
        attribute2dbField.put("pib", "pib");
        attribute2dbField.put("pdvBroj", "pdvbroj");
        attribute2dbField.put("maticniBroj", "maticnibroj");
        attribute2dbField.put("sifraDelatnosti", "sifradelatnosti");
        attribute2dbField.put("indikatorPdv", "indikatorpdv");
        attribute2dbField.put("kamata", "kamata");
        attribute2dbField.put("rabat", "rabat");
        attribute2dbField.put("valuta", "valuta");
        attribute2dbField.put("zabranaInt", "zabrana");
        attribute2dbField.put("limituValuti", "limituvaluti");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("jmbg", "jmbg");
        attribute2dbField.put("pravciOtpremeId", "pravci_otpreme_id");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("vrednostLimit", "vrednost_limit");
        attribute2dbField.put("grupePartneraId", "grupepartnera_id");
        attribute2dbField.put("dinarskiDevizno", "devizno");
        attribute2dbField.put("limitmp", "limitmp");
        attribute2dbField.put("unoDobavljac", "uno_dobavljac");
        attribute2dbField.put("unoKupac", "uno_kupac");
        attribute2dbField.put("drzaveId", "drzave_id");
        attribute2dbField.put("imaUgovor", "ima_ugovor");
        attribute2dbField.put("imaMenicu", "ima_menicu");
        attribute2dbField.put("mesecniIznos", "mesecni_iznos");
        attribute2dbField.put("ugovorProdaja", "ugovor_prodaja");
        attribute2dbField.put("rabatAkcija", "rabat_akcija");
        attribute2dbField.put("pocAkcija", "poc_akcija");
        attribute2dbField.put("krajAkcija", "kraj_akcija");
        attribute2dbField.put("brojResenja", "broj_resenja");
        attribute2dbField.put("brojGazdinstva", "broj_gazdinstva");
        attribute2dbField.put("referentiId", "referenti_id");
        attribute2dbField.put("statusKooperantaId", "status_kooperanta_id");
        attribute2dbField.put("statusGazdinstvaId", "status_gazdinstva_id");
        attribute2dbField.put("elRacun", "e_racun");
        attribute2dbField.put("datumPrijave", "datum_prijave");
        attribute2dbField.put("javniSektor", "javni_sektor");
        attribute2dbField.put("zamrzivac", "zamrzivac");
        attribute2dbField.put("danUnedelji", "danu_nedelji");
        attribute2dbField.put("stampaRacun", "stampa_racun");
        attribute2dbField.put("maxVrednostLimit", "max_vrednost_limit");
        attribute2dbField.put("devizniKurs", "devizni_kurs");
        attribute2dbField.put("emailRacun", "e_mail_racun");
        attribute2dbField.put("kaskRabat1", "kask_rabat1");
        attribute2dbField.put("kaskRabat2", "kask_rabat2");
        attribute2dbField.put("kaskRabat3", "kask_rabat3");
        attribute2dbField.put("godisnjiRabat", "godisnji_rabat");
        attribute2dbField.put("ftpServer", "ftp_server");
        attribute2dbField.put("ftpPort", "ftp_port");
        attribute2dbField.put("ftpUser", "ftp_user");
        attribute2dbField.put("ftpPass", "ftp_pass");
        attribute2dbField.put("ftpFolder", "ftp_folder");
        attribute2dbField.put("prefiksRacuna", "prefiks_racuna");
        attribute2dbField.put("saljePdf", "salje_pdf");
        attribute2dbField.put("folderSlanje", "folder_slanje");
        attribute2dbField.put("mestoSlanje", "mesto_slanje");
        attribute2dbField.put("jbkjs", "jbkjs");
        attribute2dbField.put("dugValuta", "dug_valuta");
        attribute2dbField.put("dugAmbalaza", "dug_ambalaza");
        attribute2dbField.put("vrstaSlanja", "vrsta_slanja");
        attribute2dbField.put("delatnost", "delatnost");
        attribute2dbField.put("brojUgovoraKupac", "broj_ugovora_kupac");
        attribute2dbField.put("brojUgovoraDobavljac", "broj_ugovora_dobavljac");
        attribute2dbField.put("efaktureXmlid", "e_fakture_xml_id");
        attribute2dbField.put("glnPartner", "gln_partner");
        attribute2dbField.put("saljeCrf", "salje_crf");
        attribute2dbField.put("emailEotpremnica","email_eotpremnica");
        attribute2dbField.put("telefonEotpremnica","telefon_eotpremnica");
        attribute2dbField.put("kontaktEotpremnica","kontakt_eotpremnica");
        attribute2dbField.put("kasniDanaValuta","kasni_dana_valuta");



        // The "Y" and "N" arguments are the values written for true and false boolean attributes
        // on insert.
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "partneri", attribute2dbField, "Y", "N", false);

        if (res.isError()) {
            conn.rollback();
        } else {
            PartneriVO vo = (PartneriVO) newPersistentObject;
            // Ocitavanje current value id key primary
            String query = "SELECT CURRVAL('partneri_partneri_id_seq')";
            // CURRVAL is session-local in PostgreSQL, so it must run on this same connection right
            // after the insert to get the id this insert just drew.
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            // With no row returned, the insert is still committed, but the caller gets an error
            // message and the VO keeps no new id.
            if (!rset.next()) {
                conn.commit();
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            } else {
                vo.setPartneriId(rset.getInt(1));
                this.pk = vo.getPartneriId();
            }
            // The insert becomes permanent only here, after the id was read; closing the statement
            // and result set follows the commit.
            conn.commit();
            rset.close();
            stmtcur.close();

        }



        // On success this is the insertTable response, whose value object now also carries the new
        // partneriId.
        return res;
    }



    /**
     * Empty hook; no extra step after an insert completes.
     */
    @Override
    public void afterInsertData() {

    }



    /**
     * Empty hook; no extra step after an edit completes.
     */
    @Override
    public void afterEditData() {

    }

    /**
     * Saves changes to an existing partner. zabranaInt is recomputed on both the old and the new
     * VO, so the mapped zabrana column gets a value from each object handed to updateTable. Unlike
     * the insert map, this map includes partneriId, because pki names it as the attribute that
     * identifies the row to update. The outcome is committed on success and rolled back on error
     * before the response is returned.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        PartneriVO voOld = (PartneriVO) oldPersistentObject;
        voOld.setZabranaInt((voOld.isZabrana() == false ? new Integer(0) : new Integer(1)));
        PartneriVO voNew = (PartneriVO) persistentObject;
        voNew.setZabranaInt((voNew.isZabrana() == false ? new Integer(0) : new Integer(1)));


        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("regioniId", "regioni_id");
        attribute2dbField.put("partneriSifra", "partneri_sifra");
        attribute2dbField.put("vlasnik", "vlasnik");
        attribute2dbField.put("kratakNaziv", "kratak_naziv");
        attribute2dbField.put("dugiNaziv", "dugi_naziv");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("postanskiBroj", "postanski_broj");
        attribute2dbField.put("mesto", "mesto");
        attribute2dbField.put("pib", "pib");
        attribute2dbField.put("pdvBroj", "pdvbroj");
        attribute2dbField.put("maticniBroj", "maticnibroj");
        attribute2dbField.put("sifraDelatnosti", "sifradelatnosti");
        attribute2dbField.put("indikatorPdv", "indikatorpdv");
        attribute2dbField.put("kamata", "kamata");
        attribute2dbField.put("rabat", "rabat");
        attribute2dbField.put("valuta", "valuta");
        attribute2dbField.put("zabranaInt", "zabrana");
        attribute2dbField.put("limituValuti", "limituvaluti");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("jmbg", "jmbg");
        attribute2dbField.put("pravciOtpremeId", "pravci_otpreme_id");
        attribute2dbField.put("opis", "opis");

        attribute2dbField.put("vrednostLimit", "vrednost_limit");
        attribute2dbField.put("grupePartneraId", "grupepartnera_id");

        attribute2dbField.put("dinarskiDevizno", "devizno");
        attribute2dbField.put("limitmp", "limitmp");
        attribute2dbField.put("unoDobavljac", "uno_dobavljac");
        attribute2dbField.put("unoKupac", "uno_kupac");
        attribute2dbField.put("drzaveId", "drzave_id");
        attribute2dbField.put("imaUgovor", "ima_ugovor");
        attribute2dbField.put("imaMenicu", "ima_menicu");
        attribute2dbField.put("mesecniIznos", "mesecni_iznos");
        attribute2dbField.put("ugovorProdaja", "ugovor_prodaja");
        attribute2dbField.put("rabatAkcija", "rabat_akcija");
        attribute2dbField.put("pocAkcija", "poc_akcija");
        attribute2dbField.put("krajAkcija", "kraj_akcija");
        attribute2dbField.put("brojResenja", "broj_resenja");
        attribute2dbField.put("brojGazdinstva", "broj_gazdinstva");
        attribute2dbField.put("referentiId", "referenti_id");
        attribute2dbField.put("statusKooperantaId", "status_kooperanta_id");
        attribute2dbField.put("statusGazdinstvaId", "status_gazdinstva_id");
        attribute2dbField.put("elRacun", "e_racun");
        attribute2dbField.put("datumPrijave", "datum_prijave");
        attribute2dbField.put("javniSektor", "javni_sektor");
        attribute2dbField.put("zamrzivac", "zamrzivac");
        attribute2dbField.put("danUnedelji", "danu_nedelji");
        attribute2dbField.put("stampaRacun", "stampa_racun");
        attribute2dbField.put("maxVrednostLimit", "max_vrednost_limit");
        attribute2dbField.put("devizniKurs", "devizni_kurs");
        attribute2dbField.put("emailRacun", "e_mail_racun");
        attribute2dbField.put("kaskRabat1", "kask_rabat1");
        attribute2dbField.put("kaskRabat2", "kask_rabat2");
        attribute2dbField.put("kaskRabat3", "kask_rabat3");
        attribute2dbField.put("godisnjiRabat", "godisnji_rabat");
        attribute2dbField.put("ftpServer", "ftp_server");
        attribute2dbField.put("ftpPort", "ftp_port");
        attribute2dbField.put("ftpUser", "ftp_user");
        attribute2dbField.put("ftpPass", "ftp_pass");
        attribute2dbField.put("ftpFolder", "ftp_folder");
        attribute2dbField.put("prefiksRacuna", "prefiks_racuna");
        attribute2dbField.put("saljePdf", "salje_pdf");
        attribute2dbField.put("folderSlanje", "folder_slanje");
        attribute2dbField.put("mestoSlanje", "mesto_slanje");
        attribute2dbField.put("jbkjs", "jbkjs");
        attribute2dbField.put("dugValuta", "dug_valuta");
        attribute2dbField.put("dugAmbalaza", "dug_ambalaza");
        attribute2dbField.put("vrstaSlanja", "vrsta_slanja");
        attribute2dbField.put("delatnost", "delatnost");
        attribute2dbField.put("brojUgovoraKupac", "broj_ugovora_kupac");
        attribute2dbField.put("brojUgovoraDobavljac", "broj_ugovora_dobavljac");
        attribute2dbField.put("efaktureXmlid", "e_fakture_xml_id");
        attribute2dbField.put("glnPartner", "gln_partner");
        attribute2dbField.put("saljeCrf", "salje_crf");
        attribute2dbField.put("emailEotpremnica","email_eotpremnica");
        attribute2dbField.put("telefonEotpremnica","telefon_eotpremnica");
        attribute2dbField.put("kontaktEotpremnica","kontakt_eotpremnica");
        attribute2dbField.put("kasniDanaValuta","kasni_dana_valuta");

       

        // Set of key attribute names; updateTable uses partneriId from these objects to locate the
        // row.
        HashSet pki = new HashSet();
        pki.add("partneriId");
        // The "Y" and "N" arguments are again the true and false values for boolean attributes.
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "partneri", attribute2dbField, "Y", "N", false);

        // Each update is its own transaction on the shared connection: rolled back on an error
        // response, committed otherwise.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }


     /**
      * Called as the user changes a field; returning false rejects the new value. For
      * partneriSifra, a cleared field or an already used code is rejected. For emailEotpremnica,
      * an empty or null value is allowed, and any other value must match the pattern below.
      */
     @Override
      public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
//            Ispitivanje polje partner
        if (attributeName.equals("partneriSifra")) {
            String sifra = (String) newValue;
            // A cleared code is rejected at once and focus goes back to the code field, without
            // touching the database.
            if (sifra == null) {
                frame.getSifraArtikla().requestFocus();
                return false;
            } else {
                // proveraPartnera returns true when the code already exists; it also shows the
                // message and moves the grid to the existing row.
                if (proveraPartnera(sifra)) {
                    return false;
                }


            }
        }
        if (attributeName.equals("emailEotpremnica")){
            String email = (String) newValue;
            if(email != null && email.length() > 0){
                String EMAIL_REGEX = "^[a-zA-Z0-9_+&*-]+(?:\\."+ "[a-zA-Z0-9_+&*-]+)*@" +"(?:[a-zA-Z0-9-]+\\.)+[a-z" +"A-Z]{2,7}$";

                // The pattern is compiled on every validation of this field.
                Pattern p = Pattern.compile(EMAIL_REGEX);

                        // Match the given string with the pattern
                 if(!p.matcher(email).matches()){
                        // The dialog has no parent, so it is centred independently of the partner
                        // frame; focus then returns to the email field and the value is rejected.
                        OptionPane.showMessageDialog(
                                null,
                                "E_Mail nije ispravan\n",
                                "Ais (greška)",
                                JOptionPane.ERROR_MESSAGE);
                        frame.getEmailOtpremnica().requestFocus();
                        return false;

                 }


             }

        }

        // Every other attribute, and every value that passed the checks above, is accepted.
        return true;
    }

    /**
     * Fills the defaults of a new partner before the form shows it: vrsta, indikatorPdv,
     * ugovorProdaja, javniSektor and devizniKurs are 0, and drzaveId, danUnedelji, delatnost and
     * efaktureXmlid are 1. It then writes the last used code into the message label. A SQL error
     * there is only printed, and the defaults stay set.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        PartneriVO vo = (PartneriVO) (persistentObject);
        vo.setVrsta(0);
        vo.setIndikatorPdv(0);
        vo.setDrzaveId(1);
        vo.setUgovorProdaja(0);
        vo.setJavniSektor(0);
        vo.setDanUnedelji(1);
        vo.setDevizniKurs(0);
        vo.setDelatnost(1);
        vo.setEfaktureXmlid(1);
        
        try {
            // Black resets the red colour that proveraPartnera leaves after a duplicate code.
            frame.getPoruka().setForeground(Color.black);
            frame.getPoruka().setText(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Builds the "last code" text. The ZAD_SIFP parameter picks the query: when it is 1, the
     * database function sifra_string_to_numeric gives a numeric maximum. Otherwise codes are
     * left-padded to 10 characters and sorted descending. Padding makes longer codes sort first,
     * so "10" (eight spaces then 10) ranks above "9" (nine spaces then 9). PostgreSQL lpad also
     * cuts codes longer than 10 characters to their first 10.
     */
    public String maxBroj() throws SQLException {
        String broj;
        Statement stmt = conn.createStatement();
         // The Integer is unboxed in the comparison below.
         Integer zadnjaSifra = ParametriNadzor.getIntegerVrednost("ZAD_SIFP");
        String upit;
        if(zadnjaSifra == 1){
             upit = "SELECT Max(sifra_string_to_numeric(partneri.partneri_sifra)) FROM partneri";
        }else{
             upit = "SELECT lpad(partneri.partneri_sifra,10) FROM partneri ORDER BY lpad(partneri.partneri_sifra,10) desc LIMIT 1";            
        }

         ResultSet rset = stmt.executeQuery(upit);
          // An empty table gives a NULL maximum in the first query and no row in the second; both
          // cases end in the "= 0" text.
          if (rset.next() && rset.getString(1) != null) {

                 // trim removes the spaces that lpad added, so the label shows the bare code.
                 broj = "Poslednja šifra : " + rset.getString(1).trim();
          }else{
               broj = "Poslednja šifra = 0 ";
          }
        rset.close();
        stmt.close();
        return broj;
    }

    /**
     * Callback invoked by name ("setPrimKeyGrupa") from the group picker opened in traziGrupu. It
     * reads the chosen group and copies its id and name into the value object currently bound to
     * the form, then shows the name. An id with no group row leaves the VO and the field
     * unchanged.
     */
    public void setPrimKeyGrupa(int grupaId) {
        try {
            Statement stmt = conn.createStatement();
            PartneriVO vo = (PartneriVO) frame.getFormArtikliPanel().getVOModel().getValueObject();

            ResultSet rset = stmt.executeQuery("SELECT grupepartnera.grupepartnera_id,grupepartnera.naziv FROM " +
                    "grupepartnera WHERE grupepartnera.grupepartnera_id = " + grupaId);
            if (rset.next()) {
                vo.setGrupePartneraId(grupaId);
                vo.setNazivGrupe(rset.getString(2));
                frame.getNazivGrupe().setValue(vo.getNazivGrupe());

            }

            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }


    }

    /**
     * Resolves a group name typed into the form. Empty text clears both the group id and the name.
     * An exact name match sets the id and writes the stored name back into the field. Anything
     * else opens the picker filtered by the typed text, and the choice comes back through
     * setPrimKeyGrupa.
     */
    public void unesenNazivGrupe() {

        PartneriVO stavkaVO = (PartneriVO) frame.getFormArtikliPanel().getVOModel().getValueObject();

        // Only an empty string counts as cleared; text made only of spaces is looked up like any
        // other name.
        if (frame.getNazivGrupe().getText().length() != 0) {
            stavkaVO.setNazivGrupe(frame.getNazivGrupe().getText());
            try {
                String query = "SELECT grupepartnera.grupepartnera_id,grupepartnera.naziv FROM grupepartnera " +
                        "WHERE grupepartnera.naziv = ?";

                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getNazivGrupe());

                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setGrupePartneraId(rset.getInt(1));
                    frame.getNazivGrupe().setValue(rset.getString(2));
                } else {
                    // No exact match, so the typed text is kept in the VO and handed to the picker
                    // as its filter.
                    traziGrupu(stavkaVO.getNazivGrupe());
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        } else {
            stavkaVO.setGrupePartneraId(null);
            stavkaVO.setNazivGrupe(null);
        }
    }

    /**
     * Opens the group picker as a modal dialog. It passes this controller and the method name so
     * the picker can call setPrimKeyGrupa with the selected id, and it passes the typed name as a
     * filter. The dialog is placed by the main and browser window positions and takes the browser
     * window's height.
     */
    public void traziGrupu(String nazivGrupe) {

        GrupePartFrame prf = new GrupePartFrame(PartneriDetaljController.class, this,
                "setPrimKeyGrupa", nazivGrupe);

        DialogSifarnik jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Grupe partnera");
        jdlg.setPanel(prf);
        jdlg.pack();
        //        Pozicioniranje pop frame-a na ekranu


        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        // Both windows are found by id in the window manager, and their bounds drive the dialog
        // position.
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");

        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        Point lokacija = win.getLocationOnScreen();
        int sirina = (int) jdlg.getPreferredSize().getWidth();
        // x = main left + main width + (browser width − dialog width), so the dialog's right edge
        // lands at main left + main width + browser width. For example, main at 0 with width 1000,
        // browser width 300 and dialog width 250 give x = 1050, with the right edge at 1300.
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();

        Dimension dim = wins.getSize();
        // The width stays the packed preferred width, and only the height follows the browser
        // window.
        jdlg.setSize(sirina, dim.height);
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);


        // The dialog is modal, so this call returns only after the picker closes, by which point
        // any callback has already updated the form.
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());

    }

    /**
     * Callback invoked by name ("setPrimKeyRegion") from the region picker. It works like
     * setPrimKeyGrupa: a found id fills regioniId and nazivRegiona in the bound VO and updates the
     * field, and a missing id changes nothing.
     */
    public void setPrimKeyRegion(int regionId) {
        try {
            Statement stmt = conn.createStatement();
            PartneriVO vo = (PartneriVO) frame.getFormArtikliPanel().getVOModel().getValueObject();

            ResultSet rset = stmt.executeQuery("SELECT regioni.regioni_id,regioni.naziv FROM " +
                    "regioni WHERE regioni.regioni_id = " + regionId);
            if (rset.next()) {
                vo.setRegioniId(regionId);
                vo.setNazivRegiona(rset.getString(2));
                frame.getNazivRegiona().setValue(vo.getNazivRegiona());

            }

            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }


    }

    /**
     * Same flow as unesenNazivGrupe for regions. Empty text clears regioniId and nazivRegiona, an
     * exact match sets the id and the stored name, and otherwise the region picker opens with the
     * typed text.
     */
    public void unesenNazivRegiona() {

        PartneriVO stavkaVO = (PartneriVO) frame.getFormArtikliPanel().getVOModel().getValueObject();

        if (frame.getNazivRegiona().getText().length() != 0) {
            stavkaVO.setNazivRegiona(frame.getNazivRegiona().getText());
            try {
                String query = "SELECT regioni.regioni_id,regioni.naziv FROM regioni " +
                        "WHERE regioni.naziv = ?";

                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getNazivRegiona());

                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setRegioniId(rset.getInt(1));
                    frame.getNazivRegiona().setValue(rset.getString(2));
                } else {
                    // No exact region name match, so the picker decides, reporting back through
                    // setPrimKeyRegion.
                    traziRegion(stavkaVO.getNazivRegiona());
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        } else {
            stavkaVO.setRegioniId(null);
            stavkaVO.setNazivRegiona(null);
        }
    }

    /**
     * Opens the region picker modally with setPrimKeyRegion as its callback, using the same
     * placement rule as traziGrupu.
     */
    public void traziRegion(String nazivRegiona) {

        RegioniFrame prf = new RegioniFrame(PartneriDetaljController.class, this,
                "setPrimKeyRegion", nazivRegiona);

        DialogSifarnik jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Regioni");
        jdlg.setPanel(prf);
        jdlg.pack();
        //        Pozicioniranje pop frame-a na ekranu


        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        // Window lookups and the geometry below repeat traziGrupu, so a change to the dialog
        // placement has to be made in all three picker methods.
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");

        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        Point lokacija = win.getLocationOnScreen();
        int sirina = (int) jdlg.getPreferredSize().getWidth();
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();

        Dimension dim = wins.getSize();
        jdlg.setSize(sirina, dim.height);
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);


        // Blocks until the modal region picker is closed.
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());

    }

    /**
     * Callback invoked by name ("setPrimKeyPravac") from the shipping-route picker. A found id
     * fills pravciOtpremeId and nazivPravca in the bound VO and updates the field; an unknown id
     * changes nothing.
     */
    public void setPrimKeyPravac(int pravacId) {
        try {
            Statement stmt = conn.createStatement();
            PartneriVO vo = (PartneriVO) frame.getFormArtikliPanel().getVOModel().getValueObject();

            ResultSet rset = stmt.executeQuery("SELECT pravci_otpreme.pravci_otpreme_id,pravci_otpreme.naziv FROM " +
                    "pravci_otpreme WHERE pravci_otpreme.pravci_otpreme_id = " + pravacId);
            if (rset.next()) {
                vo.setPravciOtpremeId(pravacId);
                vo.setNazivPravca(rset.getString(2));
                frame.getNazivPravca().setValue(vo.getNazivPravca());

            }

            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }


    }

    /**
     * Same flow as the group and region versions for shipping routes. Empty text clears
     * pravciOtpremeId and nazivPravca, an exact match sets the id, and otherwise the route picker
     * opens.
     */
    public void unesenNazivPravca() {

        PartneriVO stavkaVO = (PartneriVO) frame.getFormArtikliPanel().getVOModel().getValueObject();

        if (frame.getNazivPravca().getText().length() != 0) {
            stavkaVO.setNazivPravca(frame.getNazivPravca().getText());
            try {
                String query = "SELECT pravci_otpreme.pravci_otpreme_id,pravci_otpreme.naziv FROM pravci_otpreme " +
                        "WHERE pravci_otpreme.naziv = ?";

                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getNazivPravca());

                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPravciOtpremeId(rset.getInt(1));
                    frame.getNazivPravca().setValue(rset.getString(2));
                } else {
                    // No exact route name match, so the picker is shown with the typed text as
                    // filter.
                    traziPravac(stavkaVO.getNazivPravca());
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        } else {
            stavkaVO.setPravciOtpremeId(null);
            stavkaVO.setNazivPravca(null);
        }
    }

    /**
     * Opens the shipping-route picker modally with setPrimKeyPravac as its callback, placed with
     * the same formula as the other two pickers.
     */
    public void traziPravac(String nazivPravca) {

        PravciFrame prf = new PravciFrame(PartneriDetaljController.class, this,
                "setPrimKeyPravac", nazivPravca);

        DialogSifarnik jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Regioni");
        jdlg.setPanel(prf);
        jdlg.pack();
        //        Pozicioniranje pop frame-a na ekranu


        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        // Same two windows and the same position arithmetic as traziGrupu and traziRegion.
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");

        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        Point lokacija = win.getLocationOnScreen();
        int sirina = (int) jdlg.getPreferredSize().getWidth();
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();

        Dimension dim = wins.getSize();
        jdlg.setSize(sirina, dim.height);
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);


        // Blocks until the modal route picker is closed.
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());

    }

    /**
     * Returns true when the code already exists in partneri. In that case it shows an error, marks
     * the message label red, puts the form in mode 0, and moves the grid to the existing partner.
     * It returns false and moves focus to the name field when the code is free. A SQL error is
     * only printed and leaves the result false, so the code is accepted.
     */
    private boolean proveraPartnera(String sifra) {
        boolean tacno = false;
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT partneri.partneri_sifra FROM partneri " +
                    "WHERE partneri.partneri_sifra = ?");
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {

                OptionPane.showMessageDialog(
                        frame,
                        "Sifra " + sifra + " postoji\n",
                        "AisPmm (greška)",
                        JOptionPane.ERROR_MESSAGE);

                // The red text stays until createPersistentObject resets the colour for the next
                // new record.
                frame.getPoruka().setForeground(Color.red);
                frame.getPoruka().setText(sifra + "-Dupla sifra");

                // Prvo vrati formu u read-only mode, i onda nadji duplu sifru u gridu
                frame.getFormArtikliPanel().setMode(0);
                // Only rows already loaded in the grid model are searched; the scan reads column 1
                // of that model as the partner code.
                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

                int selektujRed = -1;
                for (int i = 0; i < brojRedova; i++) {
                    String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                    // Exact, case-sensitive comparison; the first matching row wins and the loop
                    // stops.
                    if ((sifra.equals(nasaoSifru))) {
                        selektujRed = i;
                        break;
                    }
                }
                // The code exists in the database but not among the loaded rows. The frame is
                // given the code, and the button that opens the initial list is clicked
                // programmatically.
                if (selektujRed == -1) {
                    frame.setSifru(sifra);
                    frame.getIzaberiPocetniSifarnik().doClick();
                } else {
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                }
                tacno = true;
            } else {
                frame.getNazivArtikla().requestFocus();
                tacno = false;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Opens the web service panel only when kontrolaWebServisa finds the three parameters set. The
     * panel receives this controller and the method name osveziPodatke to call back. Otherwise an
     * information message is shown and nothing is opened.
     */
    public void uvuciPodatkeWebServiceNbs() {
        if (kontrolaWebServisa()) {
            PartneriWebNbsFrame prf = new PartneriWebNbsFrame(PartneriDetaljController.class, this, "osveziPodatke");
            psd = new PrikazSifarnikaDokument();
            psd.prikaziSifarnik(frame, prf, "Web service Nbs");
        } else {
            OptionPane.showMessageDialog(
                    frame,
                    "Nemate podatke o web servisu\n" +
                    "Narodne banke Srbije\n",
                    "Ais-Pmm poruka za vas",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Callback for the web service panel: switches the header panel to mode 0 and then to mode 1.
     * It then empties the grid and reloads it from the database so imported data shows, and
     * finally focuses the grid.
     */
    public void osveziPodatke() {
        frame.getFormJVZaglavljePanel().setMode(0);
        frame.getFormJVZaglavljePanel().setMode(1);
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
        frame.getGrid().requestFocus();

    }

    /**
     * True only when WNBSUSER, WNBSPASS and WNBSLIC are all non-null and non-empty. For example,
     * user "x", password "" and licence "y" gives false.
     */
    public boolean kontrolaWebServisa() {
        boolean tacno = true;
        String userName = ParametriNadzor.getStringVrednost("WNBSUSER");
        String passw = ParametriNadzor.getStringVrednost("WNBSPASS");
        String licenca = ParametriNadzor.getStringVrednost("WNBSLIC");
        // The null checks run first, so the length checks below only run on non-null values.
        if (userName == null) {
            tacno = false;
        } else if (passw == null) {
            tacno = false;
        } else if (licenca == null) {
            tacno = false;
        }
        if (tacno) {
            if (userName != null && (userName.length() == 0)) {
                tacno = false;
            }
            if (passw != null && (passw.length() == 0)) {
                tacno = false;
            }
            if (licenca != null && (licenca.length() == 0)) {
                tacno = false;
            }

        }
        return tacno;
    }

    /**
     * True only when the current user's row in referenti, matched by naziv, has partner_zabrana
     * equal to 1. No row, any other value or a SQL error all give false.
     */
    public boolean proveraPanelaZabrane() {
        boolean tacno = false;
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT referenti.partner_zabrana " +
                    "FROM referenti " +
                    "WHERE referenti.naziv = ?");
            // String.valueOf turns the user object from Konekcija into text for the match against
            // referenti.naziv.
            stmt.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                if (rset.getInt(1) == 1) {
                    tacno = true;
                }
            }
            rset.close();
            stmt.close();
            // Commits after the read so the select does not leave a transaction open on the shared
            // connection.
            conn.commit();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    

}
