/*
 * Backs an entry form that adds a normativi row linking the header panel's article and variant to
 * a second article (sirovineId, sirovineVarijanta) with a kolicina and rasturkalo. loadData reads
 * the row selected in the normativ grid. createPersistentObject and insertRecord copy the header
 * values into a new row, check it and write it to normativi, and afterInsertData then reloads the
 * grid. Text typed into sifraArtikla goes through validateControl to unesenaSifraArtikla, which
 * tries exact matches and otherwise falls back to the traziSifruArtikla lookup dialog, whose
 * callback odabranEnterArtikal fills the form. Every query uses the one connection held in conn.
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

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.NormativProizvodGridVO;
import org.alrorex.VOObjekti.artikli.NormativReproVO;
import org.alrorex.VOObjekti.artikli.NormativUnosVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class ReproGpUnosFrameController extends FormController {

    private ReproGpFrame frame = null;
    /**
     * Obtained once per controller instance and used by every query, insert, commit and rollback
     * below.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the normativi row to load: taken from the selected grid row, or 0 when nothing is
     * selected, then concatenated directly into the loadData query.
     */
    private int pk;
    /**
     * Lookup dialog opened by traziSifruArtikla; odabranEnterArtikal disposes it, so that call
     * needs this field set by an earlier lookup.
     */
    private DialogSifarnik jdlg;

    public ReproGpUnosFrameController(ReproGpFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        int row;
        try {
            row = frame.getGridNormativ().getSelectedRow();
            // getSelectedRow returns -1 when no row is selected; only a real selection refreshes
            // the variant locator before pk is set.
            if (row != -1) {
                NormativProizvodGridVO gridVO = (NormativProizvodGridVO) frame.getGridNormativ().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getNormativiId();
                // Points the variant combo locator at the row's article and reloads its items so
                // they match the row being loaded.
                frame.getComboLocatorVarijantaArtikalUnos().setArtikal(gridVO.getArtikliId());
                frame.getSirovineVarijantaComboUnos().reloadItems();
            } else {
                pk = 0;
            }
            // Maps each NormativReproVO attribute to a selected column; varijantaCombo and
            // varijanta both read normativi.varijanta, so the combo and the plain field start with
            // the same value.
            Map attribute2dbField = new HashMap();
            String sql = "";
            sql = "select normativi.artikli_id,"
                    + "normativi.varijanta,normativi.sirovine_id,"
                    + "normativi.sirovine_varijanta,"
                    + "artikli.sifra,artikli.naziv,artikli.jedinicamere1,"
                    + "normativi.kolicina,normativi.rasturkalo,"
                    + "normativi.normativi_id FROM normativi, artikli "
                    + "WHERE normativi.normativi_id = " + pk + " "
                    + "AND artikli.artikli_id = normativi.artikli_id";

            attribute2dbField.put("sirovineId", "normativi.sirovine_id");
            attribute2dbField.put("sirovineVarijanta", "normativi.sirovine_varijanta");
            attribute2dbField.put("varijantaCombo", "normativi.varijanta");
            attribute2dbField.put("artikliId", "normativi.artikli_id");
            attribute2dbField.put("varijanta", "normativi.varijanta");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("kolicina", "normativi.kolicina");
            attribute2dbField.put("rastur", "normativi.rasturkalo");
            attribute2dbField.put("normativiId", "normativi.normativi_id");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, NormativReproVO.class, "1", "0", false);
        } catch (Exception ex) {
            // Any exception, including one raised while reading the grid row, is reported as an
            // ErrorResponse that carries only its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean beforeInsertData(Form form) {
        return true;
    }

    @Override
    public void afterInsertData() {
        // Reloads the grid's bottom table so the newly inserted row appears there.
        frame.getGridNormativ().getBottomTable().reload();
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // The header panel's value object holds the values shared by every row entered under it;
        // createPersistentObject has already copied artikliId and varijanta from it.
        NormativUnosVO voZag = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        NormativReproVO vo = (NormativReproVO) newPersistentObject;

        // da iz forme potegnemo primarni kljuc glavnog artikla
        vo.setSirovineId(voZag.getSirovineId());
        vo.setSirovineVarijanta(voZag.getSirovineVarijanta());

        // da proverimo da nije isti artikal za repro
        if (voZag.getSirovineId() == vo.getArtikliId()) {
            frame.getSifraSirovine().requestFocus();
            return new ErrorResponse("Artikal sa varijantom je unet\n"
                    + "Šifra:" + voZag.getSifraArtikla() + "\nNaziv:" + voZag.getNazivArtikla() + "\n"
                    + "Varijanta:" + voZag.getVarijanta() + "\n"
                    + "Isti id artikla i id repra");
        }
        // varijanta repra mora biti 0 ili već uneta varijanta
        if (vo.getSirovineVarijanta() != 0
                && !kontrolaUneseneVarijante(vo.getArtikliId(), vo.getVarijanta())) {
            frame.getVarijanta().requestFocus();
            return new ErrorResponse("Varijanta za Artikal repro\n"
                    + "mora biti 0 ili već uneta Varijanta\n"
                    + "Šifra:" + vo.getSifraArtikla() + "\nNaziv:" + vo.getNazivArtikla() + "\n"
                    + "Varijanta:" + vo.getVarijanta() + "\n");
        }

        String noviNaziv = vo.getSifraArtikla().concat("-").concat(vo.getNazivArtikla()).concat("-V") + vo.getVarijanta();

        // Only these six attributes are written; normativi_id is left out of the map and is read
        // back from the sequence afterwards.
        Map attribute2dbField = new HashMap();

        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("varijanta", "varijanta");
        attribute2dbField.put("sirovineId", "sirovine_id");
        attribute2dbField.put("sirovineVarijanta", "sirovine_varijanta");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rastur", "rasturkalo");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "normativi",
                attribute2dbField, "Y", "N", false);

        // The insert's outcome decides between commit and rollback on the shared connection, and
        // that happens before the id lookup.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        // da postavim id novog reda
        java.sql.Statement stmtcur = null;
        String query = "";
        // PostgreSQL's CURRVAL returns the value nextval last gave this sequence in the same
        // session; when the insert took its id from it, that value is the new row's key, and it is
        // stored on the value object.
        query = "SELECT CURRVAL('normativi_normativi_id_seq')";
        stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            NormativReproVO curVO = (NormativReproVO) newPersistentObject;
            curVO.setNormativiId(rset.getInt(1));
        }
        return res;
    }

    /**
     * Fills the new row with the article and variant from the header panel.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        NormativUnosVO voPanel = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        NormativReproVO vo = (NormativReproVO) persistentObject;
        // Only artikliId and varijanta are set here; insertRecord adds sirovineId and
        // sirovineVarijanta from the same panel at save time.
        vo.setArtikliId(voPanel.getArtikliId());
        vo.setVarijanta(voPanel.getVarijanta());
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // For sifraArtikla this branch always returns false, so the framework never commits the
        // typed text; the lookup fills the value object and fields itself. If proveraArtikla finds
        // the code already in the grid, nothing more is done.
        if (attributeName.equals("sifraArtikla")) {
            if (proveraArtikla()) {
                return false;
            }
            String novaVrednost = (String) newValue;
            if (novaVrednost != null && novaVrednost.length() != 0) {
                // Non-empty text starts the chain of exact matches on sifra, naziv and barkod;
                // empty text is rejected without any lookup.
                unesenaSifraArtikla((String) oldValue, (String) newValue);
                return false;
            } else {
                return false;
            }
        }
        if (attributeName.equals("varijanta")) {
            Integer novaVrednost = (Integer) newValue;
            NormativReproVO vo = (NormativReproVO) frame.getFormPanelUnos().getVOModel().getValueObject();
            // Variant 0 always passes. Any other value must already exist in normativi for the
            // row's sirovineId: for example, sirovineId 7 with variant 2 passes only if a row has
            // artikli_id 7 and varijanta 2. On failure the label turns red and focus goes back to
            // the variant field.
            if (novaVrednost != 0
                    && !kontrolaUneseneVarijante(vo.getSirovineId(), novaVrednost)) {
                frame.getLabelPorukaUnos().setText("Ne postoji varijanta");
                frame.getLabelPorukaUnos().setForeground(Color.red);
                frame.getSirovineVarijantaUnos().requestFocus();
                return false;
            } else {
                frame.getLabelPorukaUnos().setText("Poruka");
                frame.getLabelPorukaUnos().setForeground(Color.black);
            }
        }
        // Copies the combo choice into both the value object and the varijanta field; when the
        // combo has no rows, variant 0 is used for both instead.
        if (attributeName.equals("varijantaCombo")) {
            Integer novaVrednost = (Integer) newValue;
            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanelUnos().getVOModel().getValueObject();
            if (frame.getVarijantaCombo().getRowCount() > 0) {
                vo.setVarijanta(novaVrednost);
                frame.getVarijanta().setValue(novaVrednost);
            } else {
                vo.setVarijanta(0);
                frame.getVarijanta().setValue(0);
            }
        }
        return true;
    }

    /**
     * Its name is passed as a callback to ArtikliSkracenoFrame in traziSifruArtikla; its body does
     * nothing.
     */
    public void setPrimKeySifraArtikla(int iD) {
    }

    /**
     * Turns the typed text into one article by trying, in order, a case-insensitive exact match on
     * artikli.sifra, then on artikli.naziv, then on a barkod_id joined to artikli. The first hit
     * fills the row's value object and is displayed by prikaziArtikal. When several rows match,
     * the first one returned is used.
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {
        NormativReproVO stavkaVO = (NormativReproVO) frame.getFormPanelUnos().getVOModel().getValueObject();

        PreparedStatement stmt = null;
        String query = null;
        ResultSet rset = null;
        try {
            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,"
                    + "artikli.jedinicamere1 FROM artikli "
                    + "WHERE upper(artikli.sifra) = upper(?)";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setSifraArtikla(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                stavkaVO.setJmerArtikla(rset.getString(4));
                prikaziArtikal();
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,"
                        + "artikli.jedinicamere1 FROM artikli "
                        + "WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                    prikaziArtikal();
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,"
                            + "artikli.jedinicamere1,barkod.barkod_id "
                            + "FROM artikli,barkod "
                            + "WHERE artikli.artikli_id = barkod.artikli_id "
                            + "AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setSifraArtikla(rset.getString(2));
                        stavkaVO.setNazivArtikla(rset.getString(3));
                        stavkaVO.setJmerArtikla(rset.getString(4));
                        prikaziArtikal();
                    } else {
                        // None of the three exact matches hit, so the text is passed on to the
                        // partial-match search and the lookup dialog.
                        traziSifruArtikla(novaSifra);
                    }

                }

            }
        } catch (SQLException ex) {
            // SQL errors are only printed; the value object and fields keep their previous values.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Chooses the table and column the lookup dialog filters on, using PostgreSQL's ~~ (LIKE) with
     * the text wrapped in %, so any substring matches. The first of sifra, naziv and barkod with a
     * hit wins. When none hit, or the text is empty, the dialog opens on artikli.sifra with an
     * empty filter.
     */
    public void traziSifruArtikla(String sifra) {
        String tabela = null;
        String polje = null;

        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
            try {
                PreparedStatement stmt = null;
                String query = null;
                ResultSet rset = null;
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,"
                        + "artikli.jedinicamere1 FROM artikli "
                        + "WHERE upper(artikli.sifra) ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                // For example, "ab" becomes "%ab%", which matches a sifra such as "XAB12" because
                // both sides are upper-cased.
                stmt.setString(1, "%" + sifra + "%");
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,"
                            + "artikli.jedinicamere1 FROM artikli "
                            + "WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // Only the naziv case upper-cases the filter text handed to the dialog;
                        // the sifra and barkod cases pass it unchanged.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,"
                                + "artikli.jedinicamere1 FROM artikli, barkod "
                                + "WHERE artikli.artikli_id = barkod.artikli_id "
                                + "AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";
                        }
                    }
                }
            } catch (SQLException ex) {
                // If an SQL error occurs here, tabela and polje stay null and the dialog is still
                // built with them.
                Exceptions.printStackTrace(ex);
            }
        }

        // The dialog panel receives this controller, the names of its methods
        // setPrimKeySifraArtikla and odabranEnterArtikal, and the filter text, table and column
        // chosen above.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(ReproGpUnosFrameController.class, this, null,
                "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);
        // Kept in jdlg so that odabranEnterArtikal can dispose it once an article is chosen.
        jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Ažuriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();
        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        //Lokacija prozora komponente
        Point lokacija = win.getLocationOnScreen();
        int sirina = (int) jdlg.getPreferredSize().getWidth();
        // The x position is the first window's screen x plus its width plus the second window's
        // width minus the dialog width. For example, x 0 with widths 300 and 800 and a dialog
        // width of 500 gives 0 + 300 + (800 - 500) = 600. The height comes from the second window.
        double lokacijaX = lokacija.getX() + bound.getWidth()
                + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();
        Dimension dim = wins.getSize();
        jdlg.setSize(sirina, dim.height);
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());


    }

    /**
     * Callback for a chosen article: closes the dialog, loads the article by id into the row's
     * value object and displays it. If proveraArtikla finds that sifra already in the grid, the
     * method returns at once. Otherwise, including when no article has that id, focus moves to the
     * variant combo.
     */
    public void odabranEnterArtikal(int iD) {
        jdlg.dispose();
        try {
            Statement stmt = conn.createStatement();

            NormativReproVO vo = (NormativReproVO) frame.getFormPanelUnos().getVOModel().getValueObject();

            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,"
                    + "artikli.jedinicamere1 FROM artikli "
                    + "WHERE artikli.artikli_id = " + iD);
            if (rset.next()) {
                vo.setArtikliId(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setJmerArtikla(rset.getString(4));
                prikaziArtikal();
                if (proveraArtikla()) {
                    rset.close();
                    stmt.close();
                    return;
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        // invokeLater defers the focus request until the current Swing event has been handled.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                frame.getSirovineVarijantaComboUnos().requestFocus();
            }
        });
    }

    /**
     * Copies the value object's article fields into the entry components, points the variant combo
     * at that article and preselects its first entry, which is also stored as sirovineVarijanta.
     * For example, a first entry " 3 " is trimmed, parsed to 3 and set on both the field and the
     * value object; with no entries, 0 is stored.
     */
    private void prikaziArtikal() {
        NormativReproVO stavkaVO = (NormativReproVO) frame.getFormPanelUnos().getVOModel().getValueObject();
        frame.getSirovineIdUnos().setValue(stavkaVO.getArtikliId());
        frame.getSifraSirovineUnos().setValue(stavkaVO.getSifraArtikla());
        frame.getNazivSirovineUnos().setValue(stavkaVO.getNazivArtikla());
        frame.getJmerSirovineUnos().setValue(stavkaVO.getJmerArtikla());
        frame.getComboLocatorVarijantaArtikalUnos().setArtikal(stavkaVO.getArtikliId());
        frame.getSirovineVarijantaComboUnos().reloadItems();

        if (frame.getSirovineVarijantaComboUnos().getRowCount() > 0) {
            frame.getSirovineVarijantaComboUnos().setSelectedIndex(0);
            String posled = frame.getSirovineVarijantaComboUnos().
                    getValueAt(frame.getSirovineVarijantaComboUnos().getSelectedIndex()).trim();
            Integer umetniVarijantu = Integer.parseInt(posled);
            frame.getSirovineVarijantaUnos().setValue(umetniVarijantu);
            stavkaVO.setSirovineVarijanta(umetniVarijantu);
        } else {
            frame.getSirovineVarijantaUnos().setValue(new Integer(0));
            stavkaVO.setSirovineVarijanta(new Integer(0));
        }
        frame.getSirovineVarijantaUnos().requestFocus();
    }

    /**
     * Returns true when at least one normativi row has the given artikli_id and varijanta. It
     * returns false when none does or when the query fails, because the SQLException is printed
     * and not rethrown.
     */
    public boolean kontrolaUneseneVarijante(int artikal, int varijanta) {
        boolean tacno = false;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT normativi.artikli_id,"
                    + "normativi.varijanta FROM normativi "
                    + "WHERE normativi.artikli_id = " + artikal + " "
                    + "AND normativi.varijanta = " + varijanta);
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
     * Scans column 1 of the normativ grid for the sifra currently in the entry field, using an
     * exact, case-sensitive comparison unlike the upper() lookups. The first equal row is
     * selected, the panel is reloaded from it, a red message and a beep signal the duplicate, and
     * true is returned. With no match, or when the sifra field is null, the label resets and false
     * is returned.
     */
    public boolean proveraArtikla() {
        int brojRedova = 0;
        String nasaoSifru = "";
        int selektujRed = -1;

        if (frame.getSifraSirovineUnos() != null) {
            brojRedova = frame.getGridNormativ().getVOListTableModel().getRowCount();
            nasaoSifru = "";
            selektujRed = -1;

            for (int i = 0; i < brojRedova; i++) {
                nasaoSifru = (String) frame.getGridNormativ().getVOListTableModel().getValueAt(i, 1);
                if (frame.getSifraSirovineUnos().getText().equals(nasaoSifru)) {
                    selektujRed = i;
                    break;
                }
            }
        }

        if (selektujRed == -1) {
            frame.getLabelPorukaUnos().setText("Poruka");
            frame.getLabelPorukaUnos().setForeground(Color.black);
            return false;
        } else {
            frame.getGridNormativ().setRowSelectionInterval(selektujRed, selektujRed);
            // The panel is set to mode 0 and linked to the grid, so executeReload runs against the
            // row just selected, which loadData reads from the grid.
            frame.getFormPanelUnos().setMode(0);
            frame.poveziSaNormativGrid();
            frame.getFormPanelUnos().executeReload();
            frame.getLabelPorukaUnos().setText("Artikal je unet...!");
            frame.getLabelPorukaUnos().setForeground(Color.red);
            Toolkit.getDefaultToolkit().beep();
            return true;
        }

    }
}
