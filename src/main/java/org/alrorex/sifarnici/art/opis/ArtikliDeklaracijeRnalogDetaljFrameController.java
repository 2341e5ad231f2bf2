/*
 * Edits the declaration fields of one article's description row in an OpenSwing form, and lets the
 * user pick which article that is. Typed text goes to unesenaSifraArtikla, which tries exact
 * matches on code, then name, then barcode. If none match, traziSifruArtikla opens a lookup
 * window, and a choice made with Enter there comes back through odabranEnterArtikal. Both paths
 * set idArtikla and call prikaziArtikal. It reloads the forms only when a description row exists.
 * loadData then reads that row and loadDataCompleted puts the form in edit mode. updateRecord
 * writes the row back and commits or rolls back on the shared connection.
 */
package org.alrorex.sifarnici.art.opis;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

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

/**
 * Besides driving its own form, this controller holds the selected article id and the Enter flag
 * that the fruit declaration controller reads through the frame.
 */
public class ArtikliDeklaracijeRnalogDetaljFrameController extends FormController {

    private ArtikliDeklaracijeRnalogFrame frame = null;
    /**
     * Obtained once per controller; every query here uses it, and updateRecord commits or rolls
     * back on it directly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Stays 0 until an article is resolved; loadData and proveraOpisa put this value straight into
     * their SQL, so at 0 they look for description rows of article id 0.
     */
    private int idArtikla = 0;
    private String strNazivArtikla = "";
    private String strSifraArtikla = "";
    //flag da li je artikal dodat entrom iz sifarnika
    private int enterIzSifarnika = 0;
    /**
     * Assigned only in traziSifruArtikla, so odabranEnterArtikal relies on the lookup window
     * having been opened from here first.
     */
    private PrikazSifarnikaDokument psd;

    public ArtikliDeklaracijeRnalogDetaljFrameController(ArtikliDeklaracijeRnalogFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {

        try {
            // The join keeps only the row with the lowest artikli_opis_id (ORDER BY plus LIMIT 1),
            // so an article with several description rows loads just its first; the parameter list
            // passed below is empty because the id is concatenated in.
            String sql = "SELECT " +
                    "artikli_opis.artikli_opis_id" +
                    "," +
                    "artikli_opis.artikli_id" +
                    "," +
                    "artikli.sifra" +
                    "," +
                    "artikli.naziv" +
                    "," +
                    "artikli.jedinicamere1" +
                    "," +
                    "artikli_opis.dekl_rnalog" +
                    "," +
                    "artikli_opis.deklaracijams" +
                    "," +
                    "artikli_opis.datum_proizvodnje_rnalog" +
                    "," +
                    "artikli_opis.broj_rnalog" +
                    "," +
                    "artikli_opis.dani_rnalog" +
                    "," +
                    "artikli_opis.tip_opis_id" +
                    "," +
                    "artikli_opis.vrsta" +
                    " FROM artikli_opis, artikli " +
                    "WHERE artikli.artikli_id = artikli_opis.artikli_id " +
                    "AND artikli_opis.artikli_id =" + getIdArtikla() +
                    " ORDER BY artikli_opis.artikli_opis_id LIMIT 1";

            // Keys are ArtikliOpisVO attribute names and values the qualified columns of the query
            // above, which getQuery uses to fill the value object from each row.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliOpisId", "artikli_opis.artikli_opis_id");
            attribute2dbField.put("artikliId", "artikli_opis.artikli_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jedMereArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("deklRnalog", "artikli_opis.dekl_rnalog");
            attribute2dbField.put("deklaracijams", "artikli_opis.deklaracijams");
            attribute2dbField.put("datumProizvodnjeRnalog", "artikli_opis.datum_proizvodnje_rnalog");
            attribute2dbField.put("brojRnalog", "artikli_opis.broj_rnalog");
            attribute2dbField.put("daniRnalog", "artikli_opis.dani_rnalog");
            attribute2dbField.put("tipOpisaId", "artikli_opis.tip_opis_id");
            attribute2dbField.put("vrsta", "artikli_opis.vrsta");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ArtikliOpisVO.class,
                    "Y", "N", false);
        } catch (Exception ex) {
            // Any failure, including a bad query, is returned as an ErrorResponse carrying only
            // the exception message rather than thrown to the form.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {

        // When the frame's reload flag is set, this completion only clears the flag and leaves
        // mode and focus alone, so the flag suppresses exactly one pass.
        if (frame.getDugmeReload() == false) {

            ArtikliOpisVO vo = (ArtikliOpisVO) frame.getFormArtikliOpis().getVOModel().getValueObject();

            // Without updating switched on, the frame's edit button is fired, which goes through
            // beforeEditData; focus moves to the declaration number only when the article was not
            // chosen with Enter in the lookup window.
            if (frame.getUkljucenoAzuriranje() == false) {

                frame.getEditButton().execute();
                if (getEnterIzSifarnika() == 0) {
                    frame.getBrojDeklaracijaRnalog().requestFocus();
                }

            } else {
                // This branch sets EDIT mode directly, so the beforeEditData check is not run
                // here.
                frame.getFormArtikliOpis().setMode(Consts.EDIT);

                // For a positive vrsta, the production date becomes today in both the visible
                // field and the value object, so the shown and saved dates match.
                if (vo.getVrsta() > 0) {
                    frame.getDatumProizvodnjeRnalog().setValue(getCurrentJavaSqlDate());
                    vo.setDatumProizvodnjeRnalog(getCurrentJavaSqlDate());
                }

                frame.getBrojDeklaracijaRnalog().requestFocus();
            }
        } else {
            frame.setDugmeReload(false);
        }
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // Only these attributes reach the UPDATE; the article columns, deklaracijams and
        // daniRnalog that loadData reads are left unchanged in the table.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliOpisId", "artikli_opis_id");
        attribute2dbField.put("deklRnalog", "dekl_rnalog");
        attribute2dbField.put("datumProizvodnjeRnalog", "datum_proizvodnje_rnalog");
        attribute2dbField.put("brojRnalog", "broj_rnalog");
        attribute2dbField.put("tipOpisaId", "tip_opis_id");
        attribute2dbField.put("vrsta", "vrsta");

        // artikliOpisId is the key attribute that identifies which artikli_opis row updateTable
        // changes.
        HashSet pki = new HashSet();
        pki.add("artikliOpisId");

        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "artikli_opis",
                attribute2dbField,
                "Y", "N", false);


        // The transaction is closed here on every call, rolled back when updateTable reports an
        // error and committed otherwise.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;

    }

    /**
     * Vetoes edit mode when the current article has no artikli_opis row, showing an informational
     * dialog over the description form.
     */
    public boolean beforeEditData(Form form) {

        if (proveraOpisa() == false) {
            OptionPane.showMessageDialog(frame.getFormArtikliOpis(), "Opis nije dodato\n ne možete izmeniti !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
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

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    /**
     * Returns true when at least one artikli_opis row exists for idArtikla, and false when none
     * exists or the query throws (the exception is only printed).
     */
    public boolean proveraOpisa() {
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT artikli_opis.artikli_id FROM artikli_opis WHERE artikli_opis.artikli_id = " + getIdArtikla());

            if (rset.next() == false) {
                return false;
            }
            return true;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return false;
    }

    /**
     * Today's date taken from the current millisecond time; each call builds a new object.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * Its name is handed to ArtikliSkracenoFrame as one of the two callback names; the body is
     * empty, so that callback changes nothing here.
     */
    public void setPrimKeySifraArtikla(int ID) {
    }

    /**
     * Input is tried in order as an exact code, an exact name and an exact barcode, all
     * case-insensitive; the first row of the first matching query wins. For example, typing "abc"
     * finds code "ABC" and skips the other two queries. Text that matches nothing is passed
     * unchanged to traziSifruArtikla.
     */
    public void unesenaSifraArtikla(String sifraArtikla) {
        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE upper(artikli.sifra) = upper(?)";

            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, sifraArtikla);
            ResultSet rset = stmt.executeQuery();

            if (rset.next()) {
                setIdArtikla(rset.getInt(1));
                strSifraArtikla = rset.getString(2);
                strNazivArtikla = rset.getString(3);
                prikaziArtikal();
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE upper(artikli.naziv) = upper(?)";

                stmt = conn.prepareStatement(query);
                stmt.setString(1, sifraArtikla);
                rset = stmt.executeQuery();

                if (rset.next()) {
                    setIdArtikla(rset.getInt(1));
                    strSifraArtikla = rset.getString(2);
                    strNazivArtikla = rset.getString(3);
                    prikaziArtikal();
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,barkod.barkod_id FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, sifraArtikla);
                    rset = stmt.executeQuery();

                    if (rset.next()) {
                        setIdArtikla(rset.getInt(1));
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

     /** Prikaz sifarnika za pretragu artikala */
    public void traziSifruArtikla(String sifra) {

        // tabela and polje tell the lookup window which table and column to filter on; if a query
        // throws below, both stay null.
        String tabela = null;
        String polje = null;

        // Empty input opens the full article list ordered by its code column, with no filter text.
        if (sifra.length() == 0)
        {
            //ako je enter za trazenje sifre artikla bez parametre
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        }
        else {

            try {
                // ~~ is the PostgreSQL LIKE operator, and the text is wrapped in % for a substring
                // match, so "12" finds a code such as "A123"; only the existence of a row matters,
                // not its content.
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");

                ResultSet rset = stmt.executeQuery();

                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");

                    rset = stmt.executeQuery();

                    // Only the name branch passes the filter text to the lookup window uppercased.
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");

                        rset = stmt.executeQuery();

                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            // When no partial match exists anywhere, the filter text is dropped
                            // and the unfiltered code list is shown.
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";
                        }
                    }
                }

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
        // Focus goes back to the code field before the lookup window is shown.
        frame.getSifraArtikla().requestFocus();

        // This controller and the names of its two callback methods are passed so that the lookup
        // window can call back into it.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(ArtikliDeklaracijeRnalogDetaljFrameController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);

        // A new display object is kept per search so that odabranEnterArtikal can close that same
        // window.
        psd = new PrikazSifarnikaDokument();

        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }

    /** Poziv iz sifarnika - kada enterom izaberemo podatak da pozove drugi frejm
     *
     */
    public void odabranEnterArtikal(int ID) {
        //zatvaranje sifarnha

        psd.skloniPrikazSifarnik();

        // The lookup window is closed before the article is read, so if the id matches no row, the
        // window is gone and the form keeps its previous article.
        try {

            Statement stmt = conn.createStatement();

            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE artikli.artikli_id = " + ID);

            if (rset.next()) {
                setIdArtikla(rset.getInt(1));
                strSifraArtikla = rset.getString(2);
                strNazivArtikla = rset.getString(3);
                // Marks the Enter selection so that loadDataCompleted here and in the fruit
                // controller does not move focus to the declaration number.
                setEnterIzSifarnika(1);
                prikaziArtikal();
            }

            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);

        }
    }

    /**
     * Shows the article's name and code, then branches on whether a description row exists.
     */
    private void prikaziArtikal() {
        frame.getNazivArtikla().setValue(strNazivArtikla);
        frame.getSifraArtikla().setValue(strSifraArtikla);


        if (proveraOpisa()) {
            // Each form is set read-only before its reload, so the loadDataCompleted that follows
            // starts from read-only and then moves it to edit mode itself.
            frame.getFormArtikliOpis().setMode(Consts.READONLY);
            frame.getFormArtikliOpis().reload();

            frame.getFormArtikliOpisVoce().setMode(Consts.READONLY);
            frame.getFormArtikliOpisVoce().reload();


        } else {
            // With no description row, the user chooses between printing a label and abandoning
            // the article.
            int odgovor = OptionPane.showConfirmDialog(frame.getFormArtikliOpis(), "<html><font color=red size=6>Deklaracija nije dodata" +
                    "<br>da li stampate NALEPNICU?</html>\n", "Ais (poruka)",
                    JOptionPane.YES_NO_OPTION);

            // Any answer other than Yes, including closing the dialog, clears both fields so that
            // a new code can be typed.
            if (odgovor != JOptionPane.YES_OPTION) {
                //brisanje podataka iz frejma
                frame.getNazivArtikla().setValue(null);
                frame.getSifraArtikla().setValue(null);
                frame.getSifraArtikla().requestFocus();

            } else {
                // Yes switches to the second tab (index 1) and focuses the label print control.
                frame.getjTabbedPane1().setSelectedIndex(1);
                frame.getStampaNalepnice().requestFocus();
            }

        }
    }

    public void setIdArtikla(int idArtikla) {
        this.idArtikla = idArtikla;
    }

    public int getIdArtikla() {
        return idArtikla;
    }

    public void setEnterIzSifarnika(int enterIzSifarnika) {
        this.enterIzSifarnika = enterIzSifarnika;
    }

    public int getEnterIzSifarnika() {
        return enterIzSifarnika;
    }


}
