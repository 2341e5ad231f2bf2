/*
 * Edits normativi rows, each linking an artikli_id/varijanta pair to a
 * sirovine_id/sirovine_varijanta pair with kolicina and rasturkalo. loadData reads the sirovine
 * pair from the frame's repro form and returns the matching artikli details as a NormativUnosVO.
 * loadDataCompleted then refills the variant combos and the normativ grid. Typed codes go from
 * validateControl to unesenaSifraArtikla, which looks the article up and otherwise opens a
 * selection dialog whose callback is odabranEnterArtikal; the frame's goreDole flag, set in
 * validateControl, decides whether the sirovine or the artikli fields receive the article.
 * insertRecord, obrisiCeoNormativ and uvecajNormativ write through conn and call commit or
 * rollback on it themselves.
 */
package org.alrorex.sifarnici.art.reprogp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.NormativUnosVO;
import org.alrorex.VOObjekti.artikli.ReproNormativVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class ReproGpObradaFrameController extends FormController {

    /**
     * Frame whose forms, combos, grid and message label this controller reads and updates; it is
     * set once, in the constructor.
     */
    private ReproGpFrame frame = null;
    /**
     * Connection taken when the controller is built; every query, insert, delete and update in
     * this class runs on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Article selection dialog created anew by each traziSifruArtikla call and disposed by
     * odabranEnterArtikal once an article is chosen.
     */
    private DialogSifarnik jdlg;

    public ReproGpObradaFrameController(ReproGpFrame frame) {
        this.frame = frame;
    }

    /**
     * Metod koji ucitava izabrane podatke u panel
     * TABELA normativi
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {

            // The sirovine pair comes from the repro form's current value object, so that form
            // must already hold a ReproNormativVO before this panel loads.
            ReproNormativVO vo = (ReproNormativVO) frame.getFormRepro().getVOModel().getValueObject();

            Map attribute2dbField = new HashMap();
            String sql = null;

            // The DISTINCT subquery reduces all normativi rows for the pair to one row, so
            // products that share the same sirovine pair do not multiply the joined artikli row.
            sql =
                    "SELECT a.sirovine_id, a.sirovine_varijanta, " +
                    "artikli.sifra, artikli.naziv, artikli.jedinicamere1 " +
                    "FROM (SELECT DISTINCT normativi.sirovine_id, normativi.sirovine_varijanta " +
                    "FROM normativi WHERE normativi.sirovine_id = " + vo.getSirovineId() + " and " +
                    "normativi.sirovine_varijanta = " + vo.getSirovineVarijanta() + " ) a, artikli " +
                    "WHERE artikli.artikli_id = a.sirovine_id";

            // sirovineVarijanta and sirovineVarijantaCombo both map to a.sirovine_varijanta, so
            // the text field and the combo attribute are filled from one column.
            attribute2dbField.put("sirovineId", "a.sirovine_id");
            attribute2dbField.put("sirovineVarijanta", "a.sirovine_varijanta");
            attribute2dbField.put("sirovineVarijantaCombo", "a.sirovine_varijanta");
            attribute2dbField.put("sirovineSifra", "artikli.sifra");
            attribute2dbField.put("nazivSirovine", "artikli.naziv");
            attribute2dbField.put("jmerSirovine", "artikli.jedinicamere1");
            // The parameter list is empty because the pair values are already part of the SQL
            // text; QueryUtil builds the NormativUnosVO from the columns through
            // attribute2dbField.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    NormativUnosVO.class,
                    "1",
                    "0",
                    false);

        } catch (Exception ex) {
            // Any exception is turned into an ErrorResponse carrying its message, so the form
            // reports an error and is not left with a thrown exception.
            return new ErrorResponse(ex.getMessage());
        }

    }

   /**
     * Posle ucitavanja podataka postavlja combo varijanti
     * i osvezava grid normativa
     */
    @Override
    public void loadDataCompleted(boolean error) {


        // The repro variant combo index is read before any reload and is then reused as the
        // position to select in the sirovine variant combo.
        ReproNormativVO voRepro = (ReproNormativVO) frame.getFormRepro().getVOModel().getValueObject();
        int varij = frame.getVarijantaReproCombo().getSelectedIndex();

        NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

        // Postavlja locator za varijantu artikla u comboBox
        frame.getComboLocatorVarijantaSirovina().setArtikal(vo.getSirovineId());
        // reloadItems must follow setArtikal so the combo lists only the variants of the article
        // just located, not those of the previous one.
        frame.getSirovineVarijantaCombo().reloadItems();

        // With an empty combo, selecting and copying are skipped and vo keeps the sirovine variant
        // that loadData returned.
        if (frame.getSirovineVarijantaCombo().getRowCount() > 0) {
            frame.getSirovineVarijantaCombo().setSelectedIndex(varij);
            // The field and the VO both get the repro form's variant, so what is shown and what is
            // saved agree.
            frame.getSirovineVarijanta().setValue(voRepro.getSirovineVarijanta());
            vo.setSirovineVarijanta(voRepro.getSirovineVarijanta());
        }

        // The artikli side is located the same way, but its combo always starts at its first
        // variant.
        frame.getComboLocatorVarijantaArtikal().setArtikal(vo.getArtikliId());
        frame.getVarijantaCombo().reloadItems();
        if (frame.getVarijantaCombo().getRowCount() > 0) {
            frame.getVarijantaCombo().setSelectedIndex(0);
        }

        // The grid is cleared before it reloads, so no rows of the earlier sirovine pair remain
        // while the new pair is queried.
        frame.getGridNormativ().clearData();
        frame.getGridNormativ().reloadData();

    }

    /**
     * Prikazuje panel za unos samo kad forma nije u browse modu
     */
    public void modeChanged(int currentMode) {

        // ukoliko je objekat u browse modu
        if (currentMode == 0) {
            // Hiding panelRoot keeps the entry fields out of reach until the form leaves mode 0.
            frame.getPanelRoot().setVisible(false);
        } else {
            // ukoliko je objekat u bilo kom od INSERT ili EDIT modova
            frame.getPanelRoot().setVisible(true);
        }

    }

    /**
     * Metod koji se pokrece pre nego sto se otvori polje za unos
     */
    @Override
    public boolean beforeInsertData(Form form) {
        // No check is made before insert; the checks run in validateControl while typing and in
        // insertRecord on save.
        return true;
    }

    /**
     * Metod koji se pokrece posle unosa
     */
    @Override
    public void afterInsertData() {
        // reproCombo is reloaded first so the newly inserted sirovine is among its rows when
        // postaviNovouneseniArtikal searches them by code.
        frame.getReproCombo().reloadItems();

        postaviNovouneseniArtikal();
        // The variant is chosen after the article because postaviNovounesenuVarijantu points the
        // variant combo at vo's sirovineId and reloads it.
        postaviNovounesenuVarijantu();
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

            }
        });

    }

    /**
     * Metod kojim se u tabelu upisuju vrednosti normativa
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        NormativUnosVO vo = (NormativUnosVO) newPersistentObject;

        // A row whose product and sirovine are the same article is refused, and focus goes back to
        // the product code field.
        if (vo.getArtikliId() == vo.getSirovineId()) {
            frame.getSifraArtikla().requestFocus();
            return new ErrorResponse("Artikal sa varijantom je unet\n" +
                    "Šifra:" + vo.getSirovineSifra() +
                    "\nNaziv:" + vo.getNazivSirovine() +
                    "\nVarijanta:" + vo.getSirovineVarijanta() +
                    "\nIsti id artikla i id repra");
        }

        // A sirovine pair that already appears anywhere in normativi is refused; e.g. sirovine 12
        // variant 0 used in any product blocks a new insert with 12/0, so a fresh variant is
        // needed (prikaziArtikal suggests one).
        if (kontrolaUneseneVarijanteRepro(vo.getSirovineId(), vo.getSirovineVarijanta())) {
            frame.getVarijanta().requestFocus();
            return new ErrorResponse("Artikal sa varijantom je unet\n" +
                    "Šifra:" + vo.getSirovineSifra() +
                    "\nNaziv:" + vo.getNazivSirovine() +
                    "\nVarijanta:" + vo.getSirovineVarijanta() +
                    "\n");
        }

        // Da li postoji ovako uneta Varijanta za matericnu sifru
        if (vo.getVarijanta() != 0) {
            // A nonzero product variant passes only if normativi already holds a row with this
            // artikli_id and varijanta; e.g. artikli 40 with rows only for variants 0 and 1
            // rejects variant 2, while variant 0 needs no lookup.
            if (!(vo.getVarijanta() == 0 || kontrolaUneseneVarijanteArtikal(vo.getArtikliId(), vo.getVarijanta()))) {
                frame.getVarijanta().requestFocus();
                return new ErrorResponse("Varijanta za Artikal Gotov proizvod\n" +
                        "mora biti 0 ili već uneta Varijanta\n" +
                        "Šifra:" + vo.getSifraArtikla() +
                        "\nNaziv:" + vo.getNazivArtikla() +
                        "\nVarijanta:" + vo.getVarijanta() +
                        "\n");
            }
        }
        // Only ids, variants, kolicina and rastur are written; rastur goes to column rasturkalo,
        // and the code, name and unit attributes stay in the VO only.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("varijanta", "varijanta");
        attribute2dbField.put("sirovineId", "sirovine_id");
        attribute2dbField.put("sirovineVarijanta", "sirovine_varijanta");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rastur", "rasturkalo");
        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "normativi",
                attribute2dbField,
                "Y",
                "N",
                false);
        // The insert is committed or rolled back at once, so no open transaction is carried into
        // the next call; the response goes back to the form unchanged.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    /**
     * Kad se unesu sve vrednosti u komponente, onda se putem ovog metoda
     * koriguju nekoliko vrednosti za Normativ
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The sirovine pair is overwritten with the repro form's current pair, so the saved row
        // uses the pair shown there whatever the entry fields hold.
        ReproNormativVO voRepro = (ReproNormativVO) frame.getFormRepro().getVOModel().getValueObject();
        NormativUnosVO vo = (NormativUnosVO) persistentObject;
        vo.setSirovineId(voRepro.getSirovineId());
        vo.setSirovineVarijanta(voRepro.getSirovineVarijanta());
    }

    /**
     * Validate control je posebnost oko unosa vrednosti
     * On kontrolise da li je u redu uneti podatak
     * i ukoliko je u redu uskok u selekcionu listu
     * i prikaz insertovanog artikla
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // For sifraArtikla, goreDole becomes 1 so the lookup fills the artikli fields; the method
        // returns false for this attribute in every case, and empty input does nothing beyond
        // setting the flag.
        if (attributeName.equals("sifraArtikla")) {
            String novaVrednost = (String) newValue;
            frame.setGoreDole(1);
            if (novaVrednost == null || novaVrednost.length() == 0) {
            } else {
                unesenaSifraArtikla((String) oldValue, (String) newValue);
            }
            return false;
        }


        // Same as the branch above, but goreDole 0 sends the found article to the sirovine fields.
        if (attributeName.equals("sirovineSifra")) {
            String novaVrednost = (String) newValue;
            frame.setGoreDole(0);
            if (novaVrednost == null || novaVrednost.length() == 0) {
            } else {
                unesenaSifraArtikla((String) oldValue, (String) newValue);
            }
            return false;
        }

        if (attributeName.equals("varijanta")) {
            Integer novaVrednost = (Integer) newValue;

            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

            // A nonzero product variant must already exist in normativi for the current artikliId;
            // otherwise the label turns red, the toolkit beeps, focus returns and the value is
            // refused.
            if (novaVrednost != 0) {
                if (!kontrolaUneseneVarijanteArtikal(vo.getArtikliId(), novaVrednost)) {
                    frame.getLabelPoruka().setText("Ne postoji varijanta");
                    frame.getLabelPoruka().setForeground(Color.red);
                    Toolkit.getDefaultToolkit().beep();
                    frame.getVarijanta().requestFocus();
                    return false;

                }
            }
            // Zero or a found variant resets the label and falls through to the final return true.
            frame.getLabelPoruka().setText("Poruka");
            frame.getLabelPoruka().setForeground(Color.black);


        }

        // The sirovine variant rule is the reverse of the product one: it is refused when already
        // present in normativi, the same check insertRecord makes, so the user sees it before
        // saving.
        if (attributeName.equals("sirovineVarijanta")) {
            Integer novaVrednost = (Integer) newValue;
            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

            if (kontrolaUneseneVarijanteRepro(vo.getSirovineId(), novaVrednost)) {
                frame.getLabelPoruka().setText("Uneta varijanta");
                frame.getLabelPoruka().setForeground(Color.red);
                Toolkit.getDefaultToolkit().beep();
                frame.getSirovineVarijanta().requestFocus();
                return false;
            } else {
                frame.getLabelPoruka().setText("Poruka");
                frame.getLabelPoruka().setForeground(Color.black);
            }
        }


        // The varijanta value follows the combo's choice only when the sirovine variant combo has
        // rows; otherwise both vo and the field are set to 0.
        if (attributeName.equals("varijantaCombo")) {
            Integer novaVrednost = (Integer) newValue;

            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
            if (frame.getSirovineVarijantaCombo().getRowCount() > 0) {
                vo.setVarijanta(novaVrednost);
                frame.getVarijanta().setValue(novaVrednost);
            } else {
                vo.setVarijanta(new Integer(0));
                frame.getVarijanta().setValue(new Integer(0));
            }
        }

        // Attributes not handled above, and values that passed their checks, are accepted.
        return true;
    }

    /**
     * Brise sve normative RAWMATERIAL tj repro, dakle
     * izbacuje ga iz kompleta gotovih proizvoda
     */
    public void obrisiCeoNormativ() {

        // Both selections are read before deleting; -1 in either means there is nothing to delete,
        // and the method stops after a message.
        int selIndRepro = frame.getReproCombo().getSelectedIndex();
        int selIndVarijanta = frame.getVarijantaReproCombo().getSelectedIndex();

        if (selIndRepro == -1 || selIndVarijanta == -1) {
            OptionPane.showMessageDialog(null, "Nema podataka u normativu\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The pair deleted comes from the entry form's VO; the combo indexes only decide whether
        // deletion runs and where the selection moves afterwards.
        NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        int izbor = OptionPane.showConfirmDialog(frame.getFormPanel(), "Da li brišete repro iz svih normativa ?\n" +
                "Artikli id..." + vo.getSirovineId() +
                "\nŠifra......" + vo.getSirovineSifra() +
                "\nVarijanta..." + vo.getSirovineVarijanta() +
                "\nNaziv......" + vo.getNazivSirovine() +
                "\nJoš jednom proverite !!!!", "Brisanje komplet repra iz svih normativa",
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // Any answer other than Yes, including closing the dialog, returns without touching the
        // database.
        if (izbor != JOptionPane.YES_OPTION) {
            return;
        }

        PreparedStatement stmt = null;

        try {
            // Brise repro iz svih normativa

            stmt = conn.prepareStatement("DELETE FROM normativi WHERE sirovine_id = ? AND sirovine_varijanta = ?");
            stmt.setInt(1, vo.getSirovineId());
            stmt.setInt(2, vo.getSirovineVarijanta());

            // This removes every normativi row using the pair, across all products at once.
            stmt.execute();
            OptionPane.showMessageDialog(null, "Obrisan Normativ\n" +
                    "Artikli id..." + vo.getSirovineId() +
                    "\nŠifra......" + vo.getSirovineSifra() +
                    "\nVarijanta..." + vo.getSirovineVarijanta() +
                    "\nNaziv......" + vo.getNazivSirovine() +
                    "\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);


            int brojRedovaVarijanta = 0;
            int brojRedovaProizvod = 0;
            // Posle brisanja pomera izbor u combo

            frame.getVarijantaReproCombo().reloadItems();

            // After the reload, a variant combo that still has rows moves its selection up one
            // place; e.g. deleting the variant at index 2 selects index 1.
            brojRedovaVarijanta = frame.getVarijantaReproCombo().getRowCount();
            // No variants left for this sirovine: the repro combo is checked next, and if it has
            // rows the selection moves up one place, e.g. from 3 to 2.
            if (brojRedovaVarijanta == 0) { // On je izbrisao poslednju varijantu reproa
                frame.getVarijantaReproCombo().reloadItems();
                brojRedovaProizvod = frame.getReproCombo().getRowCount();
                if (brojRedovaProizvod == 0) { // on je izbrisao sve normative
                    OptionPane.showMessageDialog(null, "Obrisani svi Normativi\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                    // Returning here still runs the finally block, so the delete is committed.
                    return;
                }
                frame.getReproCombo().setSelectedIndex(selIndRepro - 1);
            } else {
                frame.getVarijantaReproCombo().setSelectedIndex(selIndVarijanta - 1);
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            // The commit sits in finally, so the delete is committed even when the combo handling
            // after it throws; SQLExceptions from close or commit are swallowed.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * setPrimKeySifraArtikla je neupotrebljavan, ovde samo zbog kontrakta
     */
    public void setPrimKeySifraArtikla(int iD) {
    }

    /**
     * Trazi artikal cija je sifra, naziv ili barkod jednak unetom stringu,
     * a ako ga ne nadje otvara dijalog za izbor artikla
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {

        // The VO is filled in place; goreDole 0 fills the sirovine fields and any other value
        // fills the artikli fields.
        NormativUnosVO stavkaVO = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

        PreparedStatement stmt = null;
        String query = null;
        ResultSet rset = null;

        try {
            // Three exact, case-insensitive lookups run in order: sifra, then naziv, then
            // barkod_id; the first that returns a row wins and only that first row is read. E.g.
            // input "ab12" with no such sifra but a naziv "AB12" is filled from the naziv query.
            query =
                    "SELECT " +
                    "artikli.artikli_id,artikli.sifra,artikli.naziv," +
                    "artikli.jedinicamere1 " +
                    "FROM artikli WHERE upper(artikli.sifra) = upper(?)";

            stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);

            rset = stmt.executeQuery();
            if (rset.next()) {
                if (frame.getGoreDole() == 0) {
                    stavkaVO.setSirovineId(rset.getInt(1));
                    stavkaVO.setSirovineSifra(rset.getString(2));
                    stavkaVO.setNazivSirovine(rset.getString(3));
                    stavkaVO.setJmerSirovine(rset.getString(4));
                } else {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                }
                // prikaziArtikal copies the VO into the frame fields and reloads the matching
                // variant combo.
                prikaziArtikal();
            } else {
                query =
                        "SELECT " +
                        "artikli.artikli_id,artikli.sifra,artikli.naziv," +
                        "artikli.jedinicamere1 " +
                        "FROM artikli WHERE upper(artikli.naziv) = upper(?)";

                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);

                rset = stmt.executeQuery();
                if (rset.next()) {
                    if (frame.getGoreDole() == 0) {
                        stavkaVO.setSirovineId(rset.getInt(1));
                        stavkaVO.setSirovineSifra(rset.getString(2));
                        stavkaVO.setNazivSirovine(rset.getString(3));
                        stavkaVO.setJmerSirovine(rset.getString(4));
                    } else {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setSifraArtikla(rset.getString(2));
                        stavkaVO.setNazivArtikla(rset.getString(3));
                        stavkaVO.setJmerArtikla(rset.getString(4));
                    }
                    prikaziArtikal();
                } else {
                    // The barkod lookup joins barkod to artikli on artikli_id; its fifth column,
                    // barkod_id, is selected but never read.
                    query =
                            "SELECT " +
                            "artikli.artikli_id,artikli.sifra,artikli.naziv," +
                            "artikli.jedinicamere1,barkod.barkod_id " +
                            "FROM artikli,barkod " +
                            "WHERE " +
                            "artikli.artikli_id = barkod.artikli_id AND " +
                            "upper(barkod.barkod_id) = upper(?)";

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);

                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        if (frame.getGoreDole() == 0) {
                            stavkaVO.setSirovineId(rset.getInt(1));
                            stavkaVO.setSirovineSifra(rset.getString(2));
                            stavkaVO.setNazivSirovine(rset.getString(3));
                            stavkaVO.setJmerSirovine(rset.getString(4));
                        } else {
                            stavkaVO.setArtikliId(rset.getInt(1));
                            stavkaVO.setSifraArtikla(rset.getString(2));
                            stavkaVO.setNazivArtikla(rset.getString(3));
                            stavkaVO.setJmerArtikla(rset.getString(4));
                        }
                        prikaziArtikal();
                    } else {
                        /*
                         * Ako ne nadje takav artikal ni po sifri ni po nazivu
                         * ni po barkodu onda startuje dialog
                         */
                        traziSifruArtikla(novaSifra);
                    }
                }
            }

        } catch (SQLException ex) {
            // On an SQLException the trace is printed through Exceptions and the VO keeps whatever
            // was set before the failure.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Ako uneta sifra nije dala rezultate ili je polje za sifru ostalo
     * prazno, onda startuje dijalog za izbor artikla, sa pretragom po
     * sifri, nazivu ili barkodu koji sadrze uneti string
     */
    public void traziSifruArtikla(String sifra) {

        // tabela, polje and sifra become the initial search table, column and text passed to
        // ArtikliSkracenoFrame.
        String tabela = null;
        String polje = null;

        // Empty input opens the dialog on artikli.sifra with no filter text.
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
            try {
                PreparedStatement stmt = null;
                String query = null;
                ResultSet rset = null;

                // ~~ is PostgreSQL's LIKE; the input is wrapped in % so it matches anywhere, e.g.
                // "12" becomes "%12%" and matches "A123".
                query =
                        "SELECT " +
                        "artikli.artikli_id,artikli.sifra,artikli.naziv," +
                        "artikli.jedinicamere1 " +
                        "FROM artikli " +
                        "WHERE upper(artikli.sifra) ~~ upper(?)";

                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");

                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query =
                            "SELECT " +
                            "artikli.artikli_id,artikli.sifra,artikli.naziv," +
                            "artikli.jedinicamere1 " +
                            "FROM artikli " +
                            "WHERE upper(artikli.naziv) ~~ upper(?)";

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");

                    rset = stmt.executeQuery();
                    // On a naziv match the filter text is passed uppercased.
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        sifra = sifra.toUpperCase();
                    } else {
                        query =
                                "SELECT " +
                                "artikli.artikli_id,artikli.sifra,artikli.naziv," +
                                "artikli.jedinicamere1 " +
                                "FROM artikli, barkod " +
                                "WHERE " +
                                "artikli.artikli_id = barkod.artikli_id AND " +
                                "upper(barkod.barkod_id) ~~ upper(?)";

                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");

                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            // Without any partial match the dialog opens on artikli.sifra with an
                            // empty filter, as for empty input.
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

        // The two method names are passed as strings, so they must stay in step with
        // setPrimKeySifraArtikla and odabranEnterArtikal in this class.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(
                ReproGpObradaFrameController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);

        jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Ažuriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();

        // The dialog is placed against two NetBeans top components looked up by their ids; its
        // height is taken from BrowserTopComponent.
        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();

        Point lokacija = win.getLocationOnScreen();

        int sirina = (int) jdlg.getPreferredSize().getWidth();
        // X is the main window's left edge plus its width plus the browser width less the dialog
        // width; e.g. main at x 0 and 800 wide, browser 400 wide, dialog 300 wide gives x 900.
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();

        Dimension dim = wins.getSize();

        jdlg.setSize(sirina, dim.height);
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());

    }

    /**
     * Po dobijenom artiklu uz pomoc njegovog idPolja vraca ostale podatke
     * za taj jedini artikal
     */
    public void odabranEnterArtikal(int iD) {


        // The dialog is disposed before the lookup, so the form is usable again whatever the query
        // does.
        jdlg.dispose();

        try {
            Statement stmt = conn.createStatement();
            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

            // The chosen id fills the side chosen by goreDole, in the same way as
            // unesenaSifraArtikla, and then prikaziArtikal updates the fields.
            ResultSet rset = stmt.executeQuery(
                    "SELECT " +
                    "artikli.artikli_id,artikli.sifra," +
                    "artikli.naziv,artikli.jedinicamere1 " +
                    "FROM artikli " +
                    "WHERE " +
                    "artikli.artikli_id = " + iD);

            if (rset.next()) {
                if (frame.getGoreDole() == 0) {
                    vo.setSirovineId(rset.getInt(1));
                    vo.setSirovineSifra(rset.getString(2));
                    vo.setNazivSirovine(rset.getString(3));
                    vo.setJmerSirovine(rset.getString(4));
                } else {
                    vo.setArtikliId(rset.getInt(1));
                    vo.setSifraArtikla(rset.getString(2));
                    vo.setNazivArtikla(rset.getString(3));
                    vo.setJmerArtikla(rset.getString(4));
                }
                prikaziArtikal();
            }

            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        // The focus move is queued with invokeLater so it runs after the current event and the
        // dialog disposal; it goes to the variant combo of the side just filled.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                if (frame.getGoreDole() == 0) {
                    frame.getSirovineVarijantaCombo().requestFocus();
                } else {
                    frame.getVarijantaCombo().requestFocus();
                }
            }
        });
    }

    /**
     * Posle unosa sifre i pronalaska artikla ili selekcije combo
     * ide na prikaz artikla
     */
    private void prikaziArtikal() {

        // Copies the VO to the side chosen by goreDole and proposes a variant for that side.
        NormativUnosVO stavkaVO = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        if (frame.getGoreDole() == 0) {
            frame.getSirovineId().setValue(stavkaVO.getSirovineId());
            frame.getSifraSirovine().setValue(stavkaVO.getSirovineSifra());
            frame.getNazivSirovine().setValue(stavkaVO.getNazivSirovine());
            frame.getJmerSirovine().setValue(stavkaVO.getJmerSirovine());

            // Postavlja locator za varijantu artikla u comboBox
            frame.getComboLocatorVarijantaSirovina().setArtikal(stavkaVO.getSirovineId());
            frame.getSirovineVarijantaCombo().reloadItems();
            if (frame.getSirovineVarijantaCombo().getRowCount() > 0) {
                frame.getSirovineVarijantaCombo().setSelectedIndex(0);
                // Uzima poslednju varijantu i predlaze sledecu
                String posled = frame.getSirovineVarijantaCombo().getValueAt(frame.getSirovineVarijantaCombo().getRowCount() - 1).trim();
                Integer umetniVarijantu = Integer.parseInt(posled);
                frame.getSirovineVarijanta().setValue(umetniVarijantu + 1);
                stavkaVO.setSirovineVarijanta(umetniVarijantu + 1);
            } else {
                // An article with no variants yet starts at variant 0.
                frame.getSirovineVarijanta().setValue(new Integer(0));
                stavkaVO.setSirovineVarijanta(new Integer(0));
            }
            frame.getSirovineVarijanta().requestFocus();

        } else {
            frame.getArtikliId().setValue(stavkaVO.getArtikliId());
            frame.getSifraArtikla().setValue(stavkaVO.getSifraArtikla());
            frame.getNazivArtikla().setValue(stavkaVO.getNazivArtikla());
            frame.getJmerArtikla().setValue(stavkaVO.getJmerArtikla());

            // Postavlja locator za varijantu artikla u comboBox
            frame.getComboLocatorVarijantaArtikal().setArtikal(stavkaVO.getArtikliId());
            frame.getVarijantaCombo().reloadItems();
            if (frame.getVarijantaCombo().getRowCount() > 0) {
                frame.getVarijantaCombo().setSelectedIndex(0);
                // Uzima prvu varijantu artikla
                String posled = frame.getVarijantaCombo().getValueAt(frame.getVarijantaCombo().getSelectedIndex()).trim();
                Integer umetniVarijantu = Integer.parseInt(posled);
                frame.getVarijanta().setValue(umetniVarijantu);
                stavkaVO.setVarijanta(umetniVarijantu);
            } else {
                // Without variants the product variant is 0, which validateControl and
                // insertRecord accept without a lookup.
                frame.getVarijanta().setValue(new Integer(0));
                stavkaVO.setVarijanta(new Integer(0));
            }
            frame.getVarijanta().requestFocus();
        }

    }

    /**
     * Dobije sifru i varijantu i gleda da li postoji tako nesto
     * u tabeli normativ, ako postoji vratice true
     */
    public boolean kontrolaUneseneVarijanteArtikal(int artikal, int varijanta) {
        // Returns true only when some normativi row has this artikli_id and varijanta; on an
        // SQLException it stays false, so validateControl treats the variant as missing.
        boolean tacno = false;
        try {
            Statement stmt = conn.createStatement();

            ResultSet rset = stmt.executeQuery(
                    "SELECT normativi.artikli_id,normativi.varijanta " +
                    "FROM normativi " + "WHERE normativi.artikli_id = " + artikal + " " +
                    "AND normativi.varijanta = " + varijanta);
            if (rset.next()) {
                tacno = true;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Dobije sifru i varijantu i gleda da li postoji tako nesto
     * u repro normativnoj tabeli, ako postoji vratice true i onda
     * se ne moze takva varijanta upisati jer vec postoji
     */
    public boolean kontrolaUneseneVarijanteRepro(int artikal, int varijanta) {
        // Returns true when the sirovine pair is already in normativi; on an SQLException it stays
        // false, so the duplicate checks let the value through.
        boolean tacno = false;
        try {
            Statement stmt = conn.createStatement();

            ResultSet rset = stmt.executeQuery(
                    "SELECT normativi.sirovine_id,normativi.sirovine_varijanta " +
                    "FROM normativi " + "WHERE normativi.sirovine_id = " + artikal + " " +
                    "AND normativi.sirovine_varijanta = " + varijanta);
            if (rset.next()) {
                tacno = true;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Prosto nakon unosa novog artikla se taj artikal fokusira u
     * repro combo
     */
    public void postaviNovouneseniArtikal() {

        // Selects the first reproCombo row whose text contains the sirovine code; a null code or
        // no match leaves the selection as it was.
        int brojRedova = 0;
        int selektujRed = -1;

        NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

        if (vo.getSirovineSifra() != null) {
            brojRedova = frame.getReproCombo().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                // contains matches substrings, so code "12" also matches a row showing "A123" if
                // that row comes first.
                if (frame.getReproCombo().getValueAt(i).contains(vo.getSirovineSifra())) {
                    selektujRed = i;
                    break;
                }
            }
        }
        if (selektujRed != -1) {
            frame.getReproCombo().setSelectedIndex(selektujRed);
        }
    }

    /**
     * Points the repro variant combo at vo's sirovineId, reloads it and selects the row whose
     * trimmed numeric value equals vo's sirovine variant; with no equal row the selection is left
     * as it was.
     */
    public void postaviNovounesenuVarijantu() {

        int brojRedova = 0;
        int selektujRed = -1;
        Integer varij = 0;

        NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        frame.getComboLocatorVarijantaRepro().setArtikal(vo.getSirovineId());
        frame.getVarijantaReproCombo().reloadItems();
        selektujRed = -1;
        brojRedova = frame.getVarijantaReproCombo().getRowCount();
        for (int i = 0; i < brojRedova; i++) {

            varij = Integer.parseInt(frame.getVarijantaReproCombo().getValueAt(i).trim());
            if (varij.intValue() == vo.getSirovineVarijanta()) {
                selektujRed = i;
                break;
            }
        }
        if (selektujRed != -1) {
            frame.getVarijantaReproCombo().setSelectedIndex(selektujRed);
        }
    }

    /**
     * Multiplies kolicina in every normativi row of the form's sirovine pair by koeficijent, e.g.
     * 1.1 turns 2.0 into 2.2, then commits and reloads the grid; on an SQLException neither the
     * commit nor the reload happens.
     */
    public void uvecajNormativ(Double koeficijent) {
        try {
            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
            PreparedStatement stmt = null;
            stmt = conn.prepareStatement(
                    "UPDATE normativi SET " +
                    "kolicina = kolicina*? " +
                    "WHERE sirovine_id = ? AND sirovine_varijanta = ?");
            stmt.setDouble(1, koeficijent);
            stmt.setInt(2, vo.getSirovineId());
            stmt.setInt(3, vo.getSirovineVarijanta());
            stmt.execute();
            conn.commit();
            frame.getGridNormativ().clearData();
            frame.getGridNormativ().reloadData();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
