/*
 * Drives the detail form for one row of the subjekti table, reading, inserting, updating and
 * deleting it through one JDBC connection that is taken when the controller is built and shared by
 * every method. The form framework calls loadData, which takes the key from the row selected in
 * the parent frame's subject grid, and then loadDataCompleted, which refreshes three dependent
 * grids on that frame. insertRecord and updateRecord map value-object attributes to columns,
 * commit or roll back on the shared connection, and then push the result back into the subject
 * grid. createPersistentObject fills defaults for a new subject and proposes the next code from
 * getMaxSifra, kontrolaSifre checks a typed code against the table, and kopirajSubjekt copies a
 * chosen subject through a database function.
 */
package org.alrorex.sifarnici.subjekti;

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

import org.alrorex.VOObjekti.subjekt.SubjektiGridVO;
import org.alrorex.VOObjekti.subjekt.SubjektiVO;
import org.alrorex.api.Konekcija;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class SubjektDetaljFrameController extends FormController {

    /**
     * Key of the subject the form shows; it is set again on every loadData call from the grid
     * selection and becomes 0 when nothing is selected.
     */
    private int pk = 0;
    /**
     * Parent frame whose grids, fields and panels every method reads or refreshes; it is set only
     * by the constructor, and no method checks it for null.
     */
    private SubjektGridFrame gridFrame = null;
    /**
     * Taken once, when the controller object is created; all queries, inserts, updates, deletes
     * and explicit commit or rollback calls in this class run on this one connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Screen bounds, used only by kopirajSubjekt to place the copy dialog.
     */
    private Rectangle bounds;

    public SubjektDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // The selection is read when the framework asks for data, so the form shows whatever
            // grid row is selected at that moment.
            int row = gridFrame.getGridSub().getSelectedRow();
            if (row != -1) {
                SubjektiGridVO gridVO = (SubjektiGridVO) gridFrame.getGridSub().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getSubjektiId();
            } else {
                // With no selected row, the key falls back to 0, and the query below is built for
                // subjekti_id=0.
                pk = 0;
            }

            // The key is an int appended to the SQL, so no bound parameters are needed; every
            // column here must also have an entry in the map below, or QueryUtil cannot place it
            // in the value object.
            String sql =
                    "SELECT subjekti.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv,subjekti.dugi_naziv,subjekti.adresa,subjekti.postbroj,subjekti.mesto,subjekti.pib,subjekti.maticnibroj,subjekti.sifradelatnosti,subjekti.knjige,subjekti.pdv,subjekti.logotip,subjekti.vlasnik,subjekti.sifraobveznika,subjekti.brojresenja,subjekti.brojzapio,subjekti.pdvbroj,subjekti.sifra_veza,subjekti.nacin_obracuna,subjekti.bruto_neto,subjekti.tekuci_zarade,subjekti.regbr_zarade,subjekti.racun_za_subjekt,subjekti.banka_zarade,subjekti.elektronska_posta,subjekti.poreski_savetnik,subjekti.pibporeski_savetnik,subjekti.jmbgporeski_savetnik,subjekti.ovlasceno_lice,subjekti.opstina_pdv,subjekti.broj_zaposlenih,subjekti.razvrstano,subjekti.meseci_poslovanja,subjekti.vlasnistvo,subjekti.strana_lica,subjekti.strana_lica10,subjekti.lidl_barkod,subjekti.email_naziv,subjekti.email_lozinka,subjekti.cocacolaid,subjekti.coca_cola_http,subjekti.token,subjekti.folder_slanje_cc,subjekti.url_poreska,subjekti.api_key_poreska,subjekti.jbkjs,subjekti.prosek_zaposlenih_mesec,subjekti.prosek_zaposlenih_ag_mesec,subjekti.prosek_zaposlenih_vol_mesec,subjekti.obicne_akcije,subjekti.prioritet_akcije,subjekti.gln_kod,subjekti.sifra_dobavljaca,subjekti.carlsberg_http,subjekti.token_carlsberg,subjekti.prijava_pdvpp,subjekti.sifra_cc,subjekti.email_poruka,subjekti.http_server,subjekti.http_user,subjekti.http_pass,subjekti.url_prethodni_pdv,subjekti.url_otpremnica_sef,subjekti.api_key_otpremnica,subjekti.zarade_user,subjekti.zarade_password,subjekti.zarade_host,subjekti.zarade_port FROM subjekti  WHERE subjekti.subjekti_id=" + pk;
            // Maps SubjektiVO attribute names to fully qualified column names of the query above,
            // so QueryUtil can copy each result column into the matching attribute.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("subjektiId", "subjekti.subjekti_id");
            attribute2dbField.put("subjektiSifra", "subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv", "subjekti.kratak_naziv");
            attribute2dbField.put("dugiNaziv", "subjekti.dugi_naziv");
            attribute2dbField.put("adresa", "subjekti.adresa");
            attribute2dbField.put("postBroj", "subjekti.postbroj");
            attribute2dbField.put("mesto", "subjekti.mesto");
            attribute2dbField.put("pib", "subjekti.pib");
            attribute2dbField.put("maticniBroj", "subjekti.maticnibroj");
            attribute2dbField.put("sifraDelatnosti", "subjekti.sifradelatnosti");
            attribute2dbField.put("knjige", "subjekti.knjige");
            // On read, the integer pdv column feeds the checkbox attribute pdvBool; insertRecord
            // and updateRecord turn pdvBool back into the integer attribute pdv before writing.
            attribute2dbField.put("pdvBool", "subjekti.pdv");
            attribute2dbField.put("vlasnik", "subjekti.vlasnik");
            attribute2dbField.put("logotip", "subjekti.logotip");
            attribute2dbField.put("sifraObveznika", "subjekti.sifraobveznika");
            attribute2dbField.put("brojResenja", "subjekti.brojresenja");
            attribute2dbField.put("brojZaPio", "subjekti.brojzapio");
            attribute2dbField.put("pdvbroj", "subjekti.pdvbroj");
            attribute2dbField.put("sifraVeza", "subjekti.sifra_veza");
            attribute2dbField.put("nacinObracuna", "subjekti.nacin_obracuna");
            attribute2dbField.put("brutoNeto", "subjekti.bruto_neto");
            attribute2dbField.put("tekuciZarade", "subjekti.tekuci_zarade");
            attribute2dbField.put("regbrZarade", "subjekti.regbr_zarade");
            attribute2dbField.put("racunZaSubjekt", "subjekti.racun_za_subjekt");
            attribute2dbField.put("bankaZarade", "subjekti.banka_zarade");
            attribute2dbField.put("elektronskaPosta", "subjekti.elektronska_posta");
            attribute2dbField.put("poreskiSavetnik", "subjekti.poreski_savetnik");
            attribute2dbField.put("pibPoreskiSavetnik", "subjekti.pibporeski_savetnik");
            attribute2dbField.put("jmbgPoreskiSavetnik", "subjekti.jmbgporeski_savetnik");
            attribute2dbField.put("ovlascenoLice", "subjekti.ovlasceno_lice");
            attribute2dbField.put("opstinaPdv", "subjekti.opstina_pdv");
            attribute2dbField.put("brojZaposlenih", "subjekti.broj_zaposlenih");
            attribute2dbField.put("razvrstano", "subjekti.razvrstano");
            attribute2dbField.put("meseciPoslovanja", "subjekti.meseci_poslovanja");
            attribute2dbField.put("vlasnistvo", "subjekti.vlasnistvo");
            attribute2dbField.put("stranaLica", "subjekti.strana_lica");
            attribute2dbField.put("stranaLica10", "subjekti.strana_lica10");
            attribute2dbField.put("lidlBarkod", "subjekti.lidl_barkod");
            attribute2dbField.put("emailNaziv", "subjekti.email_naziv");
            attribute2dbField.put("emailLozinka", "subjekti.email_lozinka");
            attribute2dbField.put("cocaColaId", "subjekti.cocacolaid");
            attribute2dbField.put("cocaColaHttp", "subjekti.coca_cola_http");
            attribute2dbField.put("token", "subjekti.token");
            attribute2dbField.put("folderSlanjaCc", "subjekti.folder_slanje_cc");
            attribute2dbField.put("urlPoreska", "subjekti.url_poreska");
            attribute2dbField.put("apiKeyPoreska", "subjekti.api_key_poreska");
            attribute2dbField.put("jbkjs", "subjekti.jbkjs");
            attribute2dbField.put("prosekZaposlenihMesec", "subjekti.prosek_zaposlenih_mesec");
            attribute2dbField.put("prosekZaposlenihAgMesec", "subjekti.prosek_zaposlenih_ag_mesec");
            attribute2dbField.put("prosekZaposlenihVolMesec", "subjekti.prosek_zaposlenih_vol_mesec");
            attribute2dbField.put("obicneAkcije", "subjekti.obicne_akcije");
            attribute2dbField.put("prioritetAkcije", "subjekti.prioritet_akcije");
            attribute2dbField.put("glnKod", "subjekti.gln_kod");
            attribute2dbField.put("sifraDobavljaca", "subjekti.sifra_dobavljaca");
            attribute2dbField.put("carlsbergHttp", "subjekti.carlsberg_http");
            attribute2dbField.put("tokenCarlsberg", "subjekti.token_carlsberg");
            attribute2dbField.put("prijavaPdvpp", "subjekti.prijava_pdvpp");
            attribute2dbField.put("sifraCC", "subjekti.sifra_cc");
            attribute2dbField.put("emailPoruka", "subjekti.email_poruka");
            attribute2dbField.put("httpServer", "subjekti.http_server");
            attribute2dbField.put("httpUser", "subjekti.http_user");
            attribute2dbField.put("httpPass", "subjekti.http_pass");
            attribute2dbField.put("urlPrethodniPdv", "subjekti.url_prethodni_pdv");
            attribute2dbField.put("urlOtpremnicaSef", "subjekti.url_otpremnica_sef");
            attribute2dbField.put("apiKeyOtpremnica", "subjekti.api_key_otpremnica");
            attribute2dbField.put("zaradeUser", "subjekti.zarade_user");
            attribute2dbField.put("zaradePassword", "subjekti.zarade_password");
            attribute2dbField.put("zaradeHost", "subjekti.zarade_host");
            attribute2dbField.put("zaradePort", "subjekti.zarade_port");
            // The empty list means no bind values are passed; the "1"/"0" pair differs from the
            // "Y"/"N" pair that the insert and update calls pass for the same argument positions.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    SubjektiVO.class,
                    "1",
                    "0",
                    false
            );
        } catch (Exception ex) {
            // Any failure in this method, such as a SQL error or a failed cast of the grid row, is
            // returned to the framework as an ErrorResponse carrying only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Runs after every load, with or without an error; each child grid is cleared before it is
        // reloaded, so rows of the previously shown subject do not stay visible.
        gridFrame.getGridTekuci().clearData();
        gridFrame.getGridTekuci().reloadData();
        gridFrame.getGridKontakti().clearData();
        gridFrame.getGridKontakti().reloadData();
        gridFrame.getGridPc().clearData();
        gridFrame.getGridPc().reloadData();
    }

    /**
     * Intentionally empty; defaults for a new record are set in createPersistentObject instead.
     */
    @Override
    public void afterInsertData() {
    }

    /**
     * Intentionally empty; edit mode needs no extra preparation.
     */
    @Override
    public void afterEditData() {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        //vrednost koji je smestio cekbox u VO obj se prebacuje u var i menja kao i u DB //
        SubjektiVO voOld = (SubjektiVO) newPersistentObject;
        // A value equal to Boolean.FALSE gives pdv 0 and any other value gives 1; for example, an
        // unticked box stores 0 and a ticked one stores 1.
        voOld.setPdv(voOld.isPdvBool() == Boolean.FALSE ? new Integer(0) : new Integer(1));
        // The map has no subjektiId, so the id is left for the database to assign, and it is read
        // back from the sequence below; names are not qualified, because insertTable writes to the
        // single table "subjekti".
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("subjektiSifra", "subjekti_sifra");
        attribute2dbField.put("kratakNaziv", "kratak_naziv");
        attribute2dbField.put("dugiNaziv", "dugi_naziv");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("postBroj", "postbroj");
        attribute2dbField.put("mesto", "mesto");
        attribute2dbField.put("pib", "pib");
        attribute2dbField.put("maticniBroj", "maticnibroj");
        attribute2dbField.put("sifraDelatnosti", "sifradelatnosti");
        attribute2dbField.put("knjige", "knjige");
        attribute2dbField.put("pdv", "pdv");
        attribute2dbField.put("vlasnik", "vlasnik");
        attribute2dbField.put("logotip", "logotip");
        attribute2dbField.put("sifraObveznika", "sifraobveznika");
        attribute2dbField.put("brojResenja", "brojresenja");
        attribute2dbField.put("brojZaPio", "brojzapio");
        attribute2dbField.put("pdvbroj", "pdvbroj");
        attribute2dbField.put("sifraVeza", "sifra_veza");
        attribute2dbField.put("nacinObracuna", "nacin_obracuna");
        attribute2dbField.put("brutoNeto", "bruto_neto");
        attribute2dbField.put("tekuciZarade", "tekuci_zarade");
        attribute2dbField.put("regbrZarade", "regbr_zarade");
        attribute2dbField.put("racunZaSubjekt", "racun_za_subjekt");
        attribute2dbField.put("bankaZarade", "banka_zarade");
        attribute2dbField.put("elektronskaPosta", "elektronska_posta");
        attribute2dbField.put("poreskiSavetnik", "poreski_savetnik");
        attribute2dbField.put("pibPoreskiSavetnik", "pibporeski_savetnik");
        attribute2dbField.put("jmbgPoreskiSavetnik", "jmbgporeski_savetnik");
        attribute2dbField.put("ovlascenoLice", "ovlasceno_lice");
        attribute2dbField.put("opstinaPdv", "opstina_pdv");
        attribute2dbField.put("brojZaposlenih", "broj_zaposlenih");
        attribute2dbField.put("razvrstano", "razvrstano");
        attribute2dbField.put("meseciPoslovanja", "meseci_poslovanja");
        attribute2dbField.put("vlasnistvo", "vlasnistvo");
        attribute2dbField.put("stranaLica", "strana_lica");
        attribute2dbField.put("stranaLica10", "strana_lica10");
        attribute2dbField.put("lidlBarkod", "lidl_barkod");
        attribute2dbField.put("emailNaziv", "email_naziv");
        attribute2dbField.put("emailLozinka", "email_lozinka");
        attribute2dbField.put("cocaColaId", "cocacolaid");
        attribute2dbField.put("cocaColaHttp", "coca_cola_http");
        attribute2dbField.put("token", "token");
        attribute2dbField.put("folderSlanjaCc", "folder_slanje_cc");
        attribute2dbField.put("urlPoreska", "url_poreska");
        attribute2dbField.put("apiKeyPoreska", "api_key_poreska");
        attribute2dbField.put("jbkjs", "jbkjs");
        attribute2dbField.put("prosekZaposlenihMesec", "prosek_zaposlenih_mesec");
        attribute2dbField.put("prosekZaposlenihAgMesec", "prosek_zaposlenih_ag_mesec");
        attribute2dbField.put("prosekZaposlenihVolMesec", "prosek_zaposlenih_vol_mesec");
        attribute2dbField.put("obicneAkcije", "obicne_akcije");
        attribute2dbField.put("prioritetAkcije", "prioritet_akcije");
        attribute2dbField.put("glnKod", "gln_kod");
        attribute2dbField.put("sifraDobavljaca", "sifra_dobavljaca");
        attribute2dbField.put("carlsbergHttp", "carlsberg_http");
        attribute2dbField.put("tokenCarlsberg", "token_carlsberg");
        attribute2dbField.put("prijavaPdvpp", "prijava_pdvpp");
        attribute2dbField.put("sifraCC", "sifra_cc");
        attribute2dbField.put("emailPoruka", "email_poruka");
        attribute2dbField.put("httpServer", "http_server");
        attribute2dbField.put("httpUser", "http_user");
        attribute2dbField.put("httpPass", "http_pass");
        attribute2dbField.put("urlPrethodniPdv", "url_prethodni_pdv");
        attribute2dbField.put("urlOtpremnicaSef", "url_otpremnica_sef");
        attribute2dbField.put("apiKeyOtpremnica", "api_key_otpremnica");
        attribute2dbField.put("zaradeUser", "zarade_user");
        attribute2dbField.put("zaradePassword", "zarade_password");
        attribute2dbField.put("zaradeHost", "zarade_host");
        attribute2dbField.put("zaradePort", "zarade_port");
        // Builds and runs the INSERT from the value object and the map; the result tells whether
        // the transaction is committed or rolled back below.
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "subjekti", attribute2dbField, "Y", "N", false);
        // The transaction on the shared connection is ended either way, so later statements in
        // this and other methods do not run inside it.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        // In PostgreSQL, CURRVAL returns the value this session last drew from the sequence, so
        // after the insert it is the new row's id; storing it in the value object leaves the form
        // holding the key of the row just saved.
        String query = "SELECT CURRVAL('subjekti_subjekti_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            SubjektiVO curVO = (SubjektiVO) newPersistentObject;
            curVO.setSubjektiId(rset.getInt(1));
        }

        // setuj kontroler subjekta na unos
        gridFrame.getSubController().setPozivIzUnosa(1);
        // Clears and reloads the subject grid so the new subject shows up in the list; this runs
        // whether or not the insert reported an error.
        gridFrame.getGridSub().clearData();
        gridFrame.getGridSub().reloadData();
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        //vrednost koji je smestio cekbox u VO obj se prebacuje u var i menja kao i u DB //
        SubjektiVO voOld = (SubjektiVO) oldPersistentObject;
        // Both the old and the new object get the same conversion, so updateTable compares pdv
        // values that were derived the same way on both sides.
        voOld.setPdv(voOld.isPdvBool() == Boolean.FALSE ? new Integer(0) : new Integer(1));

        SubjektiVO voNew = (SubjektiVO) persistentObject;
        voNew.setPdv(voNew.isPdvBool() == Boolean.FALSE ? new Integer(0) : new Integer(1));
        Map attribute2dbField = new HashMap();
        // Unlike the insert map, this one includes the id, because it is named as the key
        // attribute below.
        attribute2dbField.put("subjektiId", "subjekti_id");

        attribute2dbField.put("subjektiSifra", "subjekti_sifra");
        attribute2dbField.put("kratakNaziv", "kratak_naziv");
        attribute2dbField.put("dugiNaziv", "dugi_naziv");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("postBroj", "postbroj");
        attribute2dbField.put("mesto", "mesto");
        attribute2dbField.put("pib", "pib");
        attribute2dbField.put("maticniBroj", "maticnibroj");
        attribute2dbField.put("sifraDelatnosti", "sifradelatnosti");
        attribute2dbField.put("knjige", "knjige");
        attribute2dbField.put("pdv", "pdv");
        attribute2dbField.put("vlasnik", "vlasnik");
        attribute2dbField.put("logotip", "logotip");
        attribute2dbField.put("sifraObveznika", "sifraobveznika");
        attribute2dbField.put("brojResenja", "brojresenja");
        attribute2dbField.put("brojZaPio", "brojzapio");
        attribute2dbField.put("pdvbroj", "pdvbroj");
        attribute2dbField.put("sifraVeza", "sifra_veza");
        attribute2dbField.put("nacinObracuna", "nacin_obracuna");
        attribute2dbField.put("brutoNeto", "bruto_neto");
        attribute2dbField.put("tekuciZarade", "tekuci_zarade");
        attribute2dbField.put("regbrZarade", "regbr_zarade");
        attribute2dbField.put("racunZaSubjekt", "racun_za_subjekt");
        attribute2dbField.put("bankaZarade", "banka_zarade");
        attribute2dbField.put("elektronskaPosta", "elektronska_posta");
        attribute2dbField.put("poreskiSavetnik", "poreski_savetnik");
        attribute2dbField.put("pibPoreskiSavetnik", "pibporeski_savetnik");
        attribute2dbField.put("jmbgPoreskiSavetnik", "jmbgporeski_savetnik");
        attribute2dbField.put("ovlascenoLice", "ovlasceno_lice");
        attribute2dbField.put("opstinaPdv", "opstina_pdv");
        attribute2dbField.put("brojZaposlenih", "broj_zaposlenih");
        attribute2dbField.put("razvrstano", "razvrstano");
        attribute2dbField.put("meseciPoslovanja", "meseci_poslovanja");
        attribute2dbField.put("vlasnistvo", "vlasnistvo");
        attribute2dbField.put("stranaLica", "strana_lica");
        attribute2dbField.put("stranaLica10", "strana_lica10");
        attribute2dbField.put("lidlBarkod", "lidl_barkod");
        attribute2dbField.put("emailNaziv", "email_naziv");
        attribute2dbField.put("emailLozinka", "email_lozinka");
        attribute2dbField.put("cocaColaId", "cocacolaid");
        attribute2dbField.put("cocaColaHttp", "coca_cola_http");
        attribute2dbField.put("token", "token");
        attribute2dbField.put("folderSlanjaCc", "folder_slanje_cc");
        attribute2dbField.put("urlPoreska", "url_poreska");
        attribute2dbField.put("apiKeyPoreska", "api_key_poreska");
        attribute2dbField.put("jbkjs", "jbkjs");
        attribute2dbField.put("prosekZaposlenihMesec", "prosek_zaposlenih_mesec");
        attribute2dbField.put("prosekZaposlenihAgMesec", "prosek_zaposlenih_ag_mesec");
        attribute2dbField.put("prosekZaposlenihVolMesec", "prosek_zaposlenih_vol_mesec");
        attribute2dbField.put("obicneAkcije", "obicne_akcije");
        attribute2dbField.put("prioritetAkcije", "prioritet_akcije");
        attribute2dbField.put("glnKod", "gln_kod");
        attribute2dbField.put("sifraDobavljaca", "sifra_dobavljaca");
        attribute2dbField.put("carlsbergHttp", "carlsberg_http");
        attribute2dbField.put("tokenCarlsberg", "token_carlsberg");
        attribute2dbField.put("prijavaPdvpp", "prijava_pdvpp");
        attribute2dbField.put("sifraCC", "sifra_cc");
        attribute2dbField.put("emailPoruka", "email_poruka");
        attribute2dbField.put("httpServer", "http_server");
        attribute2dbField.put("httpUser", "http_user");
        attribute2dbField.put("httpPass", "http_pass");
        attribute2dbField.put("urlPrethodniPdv", "url_prethodni_pdv");
        attribute2dbField.put("urlOtpremnicaSef", "url_otpremnica_sef");
        attribute2dbField.put("apiKeyOtpremnica", "api_key_otpremnica");
        attribute2dbField.put("zaradeUser", "zarade_user");
        attribute2dbField.put("zaradePassword", "zarade_password");
        attribute2dbField.put("zaradeHost", "zarade_host");
        attribute2dbField.put("zaradePort", "zarade_port");
        // Set of attribute names that form the key; updateTable uses it to find the row, here by
        // subjektiId alone.
        HashSet pki = new HashSet();
        pki.add("subjektiId");

        // Passes both the old and the new object; the update is built from these objects, this map
        // and the key set.
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "subjekti", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        SubjektiVO vo = (SubjektiVO) persistentObject;

        // osvežavanje grida
        int row = gridFrame.getGridSub().getSelectedRow();
        // Rather than reloading the grid, writes code, short name and place into columns 0, 1 and
        // 2 of the selected row, so those three values show at once; this relies on that column
        // order and runs even when the update failed.
        gridFrame.getGridSub().getVOListTableModel().setValue(vo.getSubjektiSifra(), row, 0);
        gridFrame.getGridSub().getVOListTableModel().setValue(vo.getKratakNaziv(), row, 1);
        gridFrame.getGridSub().getVOListTableModel().setValue(vo.getMesto(), row, 2);
        return res;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        // Kept outside the try so that the finally block can close it.
        PreparedStatement stmt = null;
        try {
            // Unlike the other queries in this class, the id is bound as a parameter instead of
            // being appended to the SQL.
            stmt = conn.prepareStatement("delete from subjekti where subjekti_id =?");
            SubjektiVO vo = (SubjektiVO) persistentObject;
            stmt.setInt(1, vo.getSubjektiId());
            stmt.execute();
            // Reloads the whole frame right after the delete runs, and before the commit in the
            // finally block.
            gridFrame.reloadData();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            // A SQL failure is turned into an ErrorResponse; the finally block still runs
            // afterwards.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on every path: it closes the statement and commits on the shared connection,
            // and any SQLException from either call is ignored.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    // postavlja početne vrednosti novog subjekta
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Defaults for a new subject: the pdv checkbox on the frame and both pdv attributes are
        // set together so the form and the value object agree, then fixed starting values are set,
        // with the counters at 0.
        SubjektiVO vo = (SubjektiVO) persistentObject;
        gridFrame.getPdv().setSelected(true);
        vo.setPdv(1);
        vo.setPdvBool(true);
        vo.setKnjige(1);
        vo.setMeseciPoslovanja(12);
        vo.setVlasnistvo(2);
        vo.setRazvrstano(1);
        vo.setBrojZaposlenih(0);
        vo.setStranaLica(0);
        vo.setStranaLica10(0);
        try {
            // If the lookup fails, the code stays unset and only the stack trace is printed; the
            // object is still created with the other defaults.
            vo.setSubjektiSifra(getMaxSifra());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    // sledeća slobodna šifra subjekta
    public int getMaxSifra() throws SQLException {
        // Returns the highest existing code plus 1, so 57 gives 58; on an empty table MAX yields
        // SQL NULL, getInt reads it as 0 and the result is 1.
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(subjekti.subjekti_sifra) FROM subjekti");
        if (rset.next()) {
            return rset.getInt(1) + 1;
        }
        // Reached only if the aggregate query returns no row.
        return 1;
    }

    // provjerava željenu šifru i ako postoji pronalazi i selektuje subjekt
    public void kontrolaSifre() {
        // The field's value is turned into text and then parsed; a missing or non-numeric value
        // throws before any query runs, and the SQLException handlers below do not catch that.
        int sifra = Integer.parseInt(gridFrame.getSifraSubjekta().getValue().toString());
        gridFrame.getSubController().setPozivIzUnosa(0); // setuj kontroler subjekta na izmjenu 
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // Fetches code and short name, so the warning below can show which subject already
            // uses the code.
            rset = stmt.executeQuery("SELECT subjekti.subjekti_sifra, subjekti.kratak_naziv FROM subjekti WHERE subjekti.subjekti_sifra = " + sifra);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // A returned row means the code is taken: the user is warned, and the matching subject
            // is looked for among the rows loaded in the grid.
            if (rset.next()) {
                // obavijest da šifra već postoji
                OptionPane.showMessageDialog(null,
                        "Šifra postoji" + "\n" + "Sb šifra..." + rset.getString(1)
                        + "\n" + "Sb naziv..." + rset.getString(2) + "\n", "AisPmm (greška)", 0);

                // pronalazi id objekta u grid-u i selektuje ga radi daljne izmene
                int brojRedova = gridFrame.getGridSub().getVOListTableModel().getRowCount();
                // Holds the code read from each grid row; column 0 of the grid model is cast to
                // Integer.
                int nasaoSifru = 0;
                // Stays -1 unless a loaded row has the same code; the first match ends the loop,
                // for example code 12 in row 3 selects row 3.
                int selektujRed = -1;
                for (int i = 0; i < brojRedova; i++) {
                    nasaoSifru = (Integer) gridFrame.getGridSub().getVOListTableModel().getValueAt(i, 0);
                    if (sifra == nasaoSifru) {
                        selektujRed = i;
                        break;
                    }
                }
                // The code exists in the table but in no loaded grid row, so the field gets the
                // next free code and keeps focus, and entry can go on as a new subject.
                if (selektujRed == -1) {
                    gridFrame.getSifraSubjekta().setValue(getMaxSifra());
                    gridFrame.getSifraSubjekta().requestFocus();
                    return;
                } else {
                    // Selects the matching row so the existing subject can be edited, then sets
                    // the panel to mode 0 and reloads it.
                    gridFrame.getGridSub().setRowSelectionInterval(selektujRed, selektujRed);
                    // postavi mode panela TM
                    gridFrame.getTroskovnaMestaPanel().setMode(0);
                    // uradi control za TM mode
                    gridFrame.getTroskovnaMestaPanel().executeReload();
                }
            } else {
                // The code is free: the result set is closed, focus moves to the short-name field,
                // and the controller flag is set to 0 again.
                rset.close();
                gridFrame.getKratakNaziv().requestFocus();
                gridFrame.getSubController().setPozivIzUnosa(0); // setuj kontroler subjekta na izmjenu 
                return;
            }

        } catch (SQLException ex) {
            // SQL errors raised while reading the result only get their stack trace printed; the
            // method then returns normally.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Flow: a dialog picks the subject to copy, the user confirms it twice, and then the database
     * function kopiraj_subjekt does the copy, after which the subject grid is refreshed.
     */
    public void kopirajSubjekt() {
        SubjektiDialog pcdlg = new SubjektiDialog(null, true);
        //pronalazenje prozora i pozicioniranje u sredinu ekrana
        bounds = gridFrame.getGraphicsConfiguration().getBounds();
        // Puts the dialog's top-left corner at the screen centre, moved 200 pixels left and 75 up;
        // a 1920x1080 screen gives (760, 465).
        pcdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 75);

        // The values below are read right after this call returns, so the flow depends on
        // setVisible blocking until the dialog closes.
        pcdlg.setVisible(true);
        Integer idPc = pcdlg.getPc();
        // The message uses the name and id chosen in the dialog; it is built here but shown only
        // after the dialog's own confirmation check below.
        String poruka = "Subjekt: " + pcdlg.getNazivPc() + "\n"
                + "ID: " + pcdlg.getPc() + "\n"
                + "Kopirate Subjekt ?\n\n";

        // ako nije potvrdio kopiranje odustani
        if (pcdlg.getPotvrda() != 1) {
            // Only a confirmation value of exactly 1 lets the copy go on.
            return;
        }

        // traži potvrdu pa pozovi funkciju za kopiranje i osveži prozor
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Kopiranje subjekta", NotifyDescriptor.OK_CANCEL_OPTION);
        // provjera kliknuo li je cancel pa odustane
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.CANCEL_OPTION) {
            // Only the Cancel result stops here; any other result returned by notify, including
            // closing the window, lets the copy proceed.
            return;
        }

        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // The copy is done by the database function kopiraj_subjekt, called through SELECT
            // with the chosen id appended to the SQL.
            rset = stmt.executeQuery("SELECT kopiraj_subjekt(" + idPc + ")");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // ako je kopiranje uspesno refresh komponente
            if (rset != null) {
                // Refreshes the subject grid only if the function call returned a row.
                if (rset.next()) {
                    gridFrame.requestFocus();
                    gridFrame.getGridSub().clearData();
                    gridFrame.getGridSub().reloadData();
                }
                rset.close();
            }
            if (stmt != null) {
                stmt.close();
            }

            // Shown whenever this block gets here without an SQLException, including when no
            // result set was obtained.
            OptionPane.showMessageDialog(null,
                    "Subjekt kopiran" + "\n", "AisPmm (poruka)", 1);

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
