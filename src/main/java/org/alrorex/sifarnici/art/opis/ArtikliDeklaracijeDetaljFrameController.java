/*
 * Shows and edits an article's declaration record in artikli_opis. The user picks the article by
 * typing into the code field. unesenaSifraArtikla tries exact matches on code, name and barcode;
 * on a miss, traziSifruArtikla opens an ArtikliSkracenoFrame lookup, and an Enter choice there
 * comes back through odabranEnterArtikal. Each route sets pk and ends in prikaziArtikal, which
 * reloads the form only when a declaration row exists. loadData, proveraOpisa and the
 * enterIzSifarnika flag read in loadDataCompleted all depend on that shared state.
 */
package org.alrorex.sifarnici.art.opis;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.ArtikliOpisVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class ArtikliDeklaracijeDetaljFrameController extends FormController {
    private ArtikliDeklaracijeFrame frame = null;
    private Connection conn;
    /**
     * Id of the chosen article. The lookup methods set it, and loadData and proveraOpisa read it.
     */
    private int pk = 0;
    private String strNazivArtikla = "";
    private String strSifraArtikla = "";
    /**
     * Set to 1 when the article came from the lookup via Enter, so loadDataCompleted focuses the
     * date field instead of broj. loadDataCompleted resets it to 0.
     */
    private int enterIzSifarnika = 0;
    /**
     * Kept so that odabranEnterArtikal can close the lookup it opened.
     */
    private PrikazSifarnikaDokument psd;

    public ArtikliDeklaracijeDetaljFrameController(ArtikliDeklaracijeFrame frame) {
        conn = Konekcija.uzmiKonekciju();
        this.frame = frame;
    }

    /**
     * Load data method (POJO).
     */
    public Response loadData(Class valueObjectClass) {
        try {
            // create the SQL query to fetch data from database...
            String sql =
                    "SELECT artikli_opis.artikli_opis_id,artikli_opis.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli_opis.deklaracijasr,artikli_opis.datum_proizvodnje,artikli_opis.broj,artikli_opis.dani,artikli_opis.tip_opis_id,artikli_opis.vrsta "
                    + "FROM artikli_opis, artikli "
                    + "WHERE artikli.artikli_id = artikli_opis.artikli_id "
                    + "AND artikli_opis.artikli_id =" + pk;
            // mapa naziva atributa i dbFielda
            Map attribute2dbField = new HashMap();
            // Maps ArtikliOpisVO attributes to the joined columns. sifraArtikla, nazivArtikla and
            // jedMereArtikla come from artikli and are only read, because updateRecord maps
            // artikli_opis columns alone.
            attribute2dbField.put("artikliOpisId", "artikli_opis.artikli_opis_id");
            attribute2dbField.put("artikliId", "artikli_opis.artikli_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jedMereArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("deklaracijasr", "artikli_opis.deklaracijasr");
            attribute2dbField.put("datumProizvodnje", "artikli_opis.datum_proizvodnje");
            attribute2dbField.put("broj", "artikli_opis.broj");
            attribute2dbField.put("dani", "artikli_opis.dani");
            attribute2dbField.put("tipOpisaId", "artikli_opis.tip_opis_id");
            attribute2dbField.put("vrsta", "artikli_opis.vrsta");
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ArtikliOpisVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * If the frame's reload-button flag is set, the load is skipped once and the flag is cleared.
     * Otherwise, outside update mode, the edit button is fired and the record is prefilled with
     * today's date and broj 1, in both the VO and the visible fields so they agree. In update mode
     * the form only switches to EDIT with focus on the date.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        if (!frame.getDugmeReload()) {
            ArtikliOpisVO vo = (ArtikliOpisVO)frame.getFormArtikliOpis().getVOModel().getValueObject();
            if (!frame.getUkljucenoAzuriranje()) {
                frame.getEditButton().execute();
                vo.setDatumProizvodnje(getCurrentJavaSqlDate());
                vo.setBroj(1);
                frame.getDatumProizvodnje().setValue(getCurrentJavaSqlDate());
                frame.getBroj().setValue(1);
                // A typed code puts focus on broj, and a lookup selection puts it on the date.
                // Clearing the flag limits its effect to this one load.
                if (enterIzSifarnika == 0)
                    frame.getBroj().requestFocus();
                else {
                    frame.getDatumProizvodnje().requestFocus();
                    enterIzSifarnika = 0;
                }
            } else {
                frame.getFormArtikliOpis().setMode(Consts.EDIT);
                frame.getDatumProizvodnje().requestFocus();
            }
        } else 
            frame.setDugmeReload(false);
    }


    /**
     * Confirm update record into the server (POJO).
     */
    @Override
    public Response updateRecord(
            ValueObject oldPersistentObject,
            ValueObject persistentObject) throws Exception {
        // Only artikli_opis columns are mapped, so fields joined from artikli are never written.
        // artikliOpisId is the key that picks the row.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliOpisId", "artikli_opis_id");
        attribute2dbField.put("deklaracijasr", "deklaracijasr");
        attribute2dbField.put("datumProizvodnje", "datum_proizvodnje");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("dani", "dani");
        attribute2dbField.put("tipOpisaId", "tip_opis_id");
        attribute2dbField.put("vrsta", "vrsta");
        HashSet pki = new HashSet();
        pki.add("artikliOpisId");
        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "artikli_opis",
                attribute2dbField,
                "Y",
                "N",
                false);
        // The shared connection is rolled back on error and committed on success before the
        // response reaches the form.
        if (res.isError())
            conn.rollback();
        else
            conn.commit();
        return res;
    }

    @Override
    public boolean beforeEditData(Form form) {
        if (!proveraOpisa()) {
            OptionPane.showMessageDialog(
                                frame.getFormArtikliOpis(),
                                "Opis nije dodato\n ne možete izmeniti !!!\n",
                                "AisPmm (greška)",
                                1);
            return false;
        }
        return true;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
        
    }

    /**
     * Returns true when at least one artikli_opis row has artikli_id pk. Returns false when none
     * does or when the query throws, in which case the exception is printed.
     */
    public boolean proveraOpisa() {
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT artikli_opis.artikli_id " +
                    "FROM artikli_opis " +
                    "WHERE artikli_opis.artikli_id = " + pk);
            if (rset.next())
                return true;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;
    }

    /**
     * Today's date as java.sql.Date, built from the current time in milliseconds.
     */
    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new Date(today.getTime());
    }

    public void setPrimKeySifraArtikla(int id) {
    }

    /**
     * Resolves typed text to one article in three exact, case-insensitive steps: code, then name,
     * then barcode through the barkod join. The first step that returns a row wins, and only its
     * first row is used. Example: typing abc matches code ABC at the first step. If all three
     * miss, the same text goes to traziSifruArtikla.
     */
    public void unesenaSifraArtikla(String sifraArtikla) {
        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id " +
                    "FROM artikli " +
                    "WHERE upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, sifraArtikla);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                pk = rset.getInt(1);
                strSifraArtikla = rset.getString(2);
                strNazivArtikla = rset.getString(3);
                prikaziArtikal();
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id " +
                        "FROM artikli " +
                        "WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, sifraArtikla);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    pk = rset.getInt(1);
                    strSifraArtikla = rset.getString(2);
                    strNazivArtikla = rset.getString(3);
                    prikaziArtikal();
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,barkod.barkod_id " +
                            "FROM artikli,barkod " +
                            "WHERE artikli.artikli_id = barkod.artikli_id " +
                            "AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, sifraArtikla);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        pk = rset.getInt(1);
                        strSifraArtikla = rset.getString(2);
                        strNazivArtikla = rset.getString(3);
                        prikaziArtikal();
                    } else {
                        traziSifruArtikla(sifraArtikla);
                    }
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }        
    }

    /**
     * Chooses which table and column the lookup frame filters on, and with what text, by probing
     * with PostgreSQL's ~~ (LIKE) operator on %text%. Empty input opens the lookup unfiltered on
     * artikli.sifra.
     */
    public void traziSifruArtikla(String sifre) {
        String tabela = null;
        String polje = null;
        if (sifre.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifre = "";
        } else {
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                    "FROM artikli " +
                    "WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifre + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                            "FROM artikli " +
                            "WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifre + "%");
                    rset = stmt.executeQuery();
                    // Example: typing ab with no code containing AB but a name that does sets
                    // polje to naziv and the filter text to AB.
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        sifre = sifre.toUpperCase();
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                                "FROM artikli, barkod " +
                                "WHERE artikli.artikli_id = barkod.artikli_id " +
                                "AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifre + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            tabela = "artikli";
                            polje = "sifra";
                            sifre = "";
                        }
                    }
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Focus returns to the code field before the lookup frame is shown.
        frame.getSifraArtikla().requestFocus();
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(
                ArtikliDeklaracijeDetaljFrameController.class,   // klasa u kojoj je metoda
                this,                   // objekat koji poziva
                null,                   // parametri
                "setPrimKeySifraArtikla",            // metoda izvršena u slucaju duplog klika
                "odabranEnterArtikal",             // metoda izvršena u slucaju pritiska na enter
                sifre,
                tabela,
                polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }
    
    /**
     * Closes the lookup first, then reads the chosen article by id. enterIzSifarnika is set before
     * prikaziArtikal so the form load that follows focuses the date field. An id with no row
     * leaves pk and the fields unchanged.
     */
    public void odabranEnterArtikal(int id) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id " +
                    "FROM artikli " +
                    "WHERE artikli.artikli_id = " + id);
        if (rset.next()) {
                pk = rset.getInt(1);
                strSifraArtikla = rset.getString(2);
                strNazivArtikla = rset.getString(3);
                enterIzSifarnika = 1;
                prikaziArtikal();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }    
    }

    /**
     * Shows the chosen code and name, then reloads the form read-only, which runs loadData for pk
     * and then loadDataCompleted. Without a declaration row, an error dialog appears, both fields
     * are cleared and focus returns to the code field.
     */
    private void prikaziArtikal() {
        frame.getNazivArtikla().setValue(strNazivArtikla);
        frame.getSifraArtikla().setValue(strSifraArtikla);
        if (proveraOpisa()) {
            frame.getFormArtikliOpis().setMode(Consts.READONLY);
            frame.getFormArtikliOpis().reload();
        } else {
            OptionPane.showMessageDialog(
                                frame.getFormArtikliOpis(),
                                "<html><font color=red size=6>Deklaracija nije dodata<br>ne možete štampati !!!</html>\n",
                                "Ais (greška)",
                                1);
            frame.getNazivArtikla().setValue(null);
            frame.getSifraArtikla().setValue(null);
            frame.getSifraArtikla().requestFocus();
        }
    }
}
