/*
 * Drives the detail form for one normativi row, which links an article and a variant to a sirovina
 * with a kolicina and a rasturkalo. The row shown is the one selected in the frame's normativ
 * grid, and its normativi_id is kept in pk. Inserts and updates go through QueryUtil on one shared
 * connection, then commit or roll back depending on the response. The sirovina can be typed as a
 * code, a name or a barcode: unesenaSifraSirovine tries exact matches in that order, and otherwise
 * traziSifruSirovine opens an article search dialog that is handed setPrimKeySifraSirovine and
 * odabranEnter by name.
 */
package org.alrorex.sifarnici.normativ;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.NormativGridVO;
import org.alrorex.VOObjekti.artikli.NormativVO;
import org.alrorex.VOObjekti.artikli.VarijantaNormativVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * Klasa za rad sa tabelom normativi
 */
public class NormativDetaljFrameController extends FormController {

    /**
     * Owning frame. It gives access to the normativ grid, the variant combo, the entry form and
     * the sirovina text fields.
     */
    private NormativFrame frame = null;
    /**
     * Connection shared by every query, insert, update, commit and rollback in this controller.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * normativi_id of the row being shown. It is set from the grid selection on load and from the
     * sequence after an insert, and it is kept when no row is selected.
     */
    private int pk;
    /**
     * Search dialog opened by traziSifruSirovine; it is kept here so that odabranEnter can dispose
     * it.
     */
    private DialogSifarnik jdlg;

    public NormativDetaljFrameController(NormativFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // When no grid row is selected (row -1), the previous pk is reused.
            int row = frame.getGridNormativ().getSelectedRow();
            if (row != -1) {
                NormativGridVO gridVO = (NormativGridVO) frame.getGridNormativ().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getNormativiId();
            }

            // Joins normativi to artikli on sirovine_id so that the form also gets the sifra,
            // naziv and jedinicamere1 of the sirovina, restricted to the normativi row whose id
            // equals pk.
            String sql = "SELECT "
                    + "normativi.normativi_id,"
                    + "normativi.artikli_id,"
                    + "normativi.varijanta,"
                    + "normativi.sirovine_id,"
                    + "normativi.kolicina,"
                    + "normativi.rasturkalo,"
                    + "normativi.artikli_varijante_id,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "normativi.artikli_varijante_id "
                    + "FROM normativi, artikli "
                    + "WHERE normativi.normativi_id =" + pk + " AND normativi.sirovine_id = artikli.artikli_id";

            // Attribute-to-column map. QueryUtil uses it to fill the NormativVO fields, including
            // the joined artikli fields.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("normativiId", "normativi.normativi_id");
            attribute2dbField.put("artikliId", "normativi.artikli_id");
            attribute2dbField.put("varijanta", "normativi.varijanta");
            attribute2dbField.put("sirovineId", "normativi.sirovine_id");
            attribute2dbField.put("sifraSirovine", "artikli.sifra");
            attribute2dbField.put("nazivSirovine", "artikli.naziv");
            attribute2dbField.put("jmerSirovine", "artikli.jedinicamere1");
            attribute2dbField.put("kolicina", "normativi.kolicina");
            attribute2dbField.put("rasturkalo", "normativi.rasturkalo");
            attribute2dbField.put("artikliVarijanteId", "normativi.artikli_varijante_id");

            // This overload takes no GridParams, because the form loads one value object and not a
            // page of rows.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, NormativVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // normativi_id is not mapped, so the database assigns it; the joined artikli fields are
        // not written.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("varijanta", "varijanta");
        attribute2dbField.put("sirovineId", "sirovine_id");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rasturkalo", "rasturkalo");
        attribute2dbField.put("artikliVarijanteId", "artikli_varijante_id");

        // insertTable builds the INSERT for table normativi from the mapping and the value
        // object's attributes.
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "normativi", attribute2dbField, "Y", "N", false);

        if (res.isError()) {
            // A failed insert is rolled back, and the error response is returned unchanged.
            conn.rollback();
        } else {
            NormativVO vo = (NormativVO) newPersistentObject;
            // CURRVAL gives the id this session's insert just drew from the sequence. It is stored
            // on the value object and in pk so that a later load shows the new row.
            String query = "SELECT CURRVAL('normativi_normativi_id_seq')";
            Statement stmtcur = conn.createStatement();
            java.sql.ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setNormativiId(rset.getInt(1));
                pk = vo.getNormativiId();
            } else {
                // Returning here skips the commit below.
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            // The commit runs only after the new id has been read back.
            conn.commit();
        }

        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // normativiId is mapped here, unlike in the insert, because it is the key of the row to
        // update.
        attribute2dbField.put("normativiId", "normativi_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("varijanta", "varijanta");
        attribute2dbField.put("sirovineId", "sirovine_id");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rasturkalo", "rasturkalo");
        attribute2dbField.put("artikliVarijanteId", "artikli_varijante_id");

        // normativiId is the key attribute that QueryUtil uses to find the row to update.
        HashSet pki = new HashSet();
        pki.add("normativiId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "normativi", attribute2dbField, "Y", "N", false);

        // An update error is rolled back and a success is committed; either way the response goes
        // back to the form.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    /**
     * Kontrola pre unosa: mora postojati bar jedna varijanta normativa
     */
    @Override
    public boolean beforeInsertData(Form form) {
        // An empty variant combo means the article has no variant yet, and the message asks for
        // the zero variant. The insert is blocked only when the message closes with OK; any other
        // result lets it proceed.
        if (frame.getVarijantaVOCombo().getRowCount() == 0) {
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti\n nultu varijantu\n");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    /**
     * Ne dozvoljava nultu kolicinu; promena varijante ponovo ucitava grid
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // A kolicina equal to zero at any scale is rejected, because compareTo ignores scale, so
        // 0.00 counts as 0. A null value is accepted.
        if (attributeName.equals("kolicina")) {
            BigDecimal sifra = (BigDecimal) newValue;
            if (sifra != null && sifra.compareTo(BigDecimal.ZERO) == 0) {
                return false;
            }
        }
        // Changing the variant combo clears and reloads the normativ grid, and the change itself
        // is accepted.
        if (attributeName.equals("varijantaCombo")) {

            frame.getGridNormativ().clearData();
            frame.getGridNormativ().reloadData();
        }
        return true;
    }

    /**
     * Postavlja pocetne vrednosti nove stavke normativa
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The variant chosen in the combo supplies varijanta and artikliVarijanteId; when nothing
        // is selected, both stay unset.
        VarijantaNormativVO varVO = (VarijantaNormativVO) frame.getVarijantaVOCombo().getComboBox().getSelectedItem();
        NormativVO vo = (NormativVO) persistentObject;
        // kolicina and rasturkalo start at zero, and artikliId is taken from the key held by the
        // frame's normativ controller.
        vo.setKolicina(BigDecimal.ZERO);
        vo.setRasturkalo(BigDecimal.ZERO);
        vo.setArtikliId(frame.getNormativController().getSpooljniKljuc());
        if (varVO != null) {
            vo.setVarijanta(varVO.getVarijantaId());
            vo.setArtikliVarijanteId(varVO.getArtikliVarijanteId());
        }
    }

    /**
     * Opisi za odabrane sifre u stavkama normativa
     *
     * @param iD
     */
    public void setPrimKeySifraSirovine(int iD) {
        // Callback from the article search with the chosen artikli_id. It fills the form's value
        // object and the three display fields from that article, and changes nothing if no article
        // has that id.
        try {
            Statement stmt = conn.createStatement();
            NormativVO vo = (NormativVO) frame.getFormUnosNormativa().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                    + "FROM artikli WHERE artikli.artikli_id = " + iD);
            // Only the first row is used, and sirovineId is set to the id that was passed in.
            if (rset.next()) {
                vo.setSirovineId(iD);
                vo.setSifraSirovine(rset.getString(2));
                vo.setNazivSirovine(rset.getString(3));
                vo.setJmerSirovine(rset.getString(4));
                frame.getTextSifraSirovine().setValue(vo.getSifraSirovine());
                frame.getNazivSirovine().setValue(vo.getNazivSirovine());
                frame.getJmerSirovine().setValue(vo.getJmerSirovine());
            }
            // The result set and statement are closed only on the normal path, not when the query
            // throws.
            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            // SQL errors are printed, and the form keeps its previous values.
            Exceptions.printStackTrace(ex);

        }
    }

    /**
     * Ukoliko korisnik unese ispravnu sifru, naziv ili barkod sistem odmah
     * prikazuje podatke o sirovini, inace otvara pretragu artikala
     */
    public void unesenaSifraSirovine() {
        // Empty input does nothing. Otherwise three exact, case-insensitive lookups run in turn,
        // on artikli.sifra, then artikli.naziv, then barkod.barkod_id. The first hit fills the
        // value object and the fields, and when none of them hits, the typed text goes to the
        // search dialog.
        if (frame.getTextSifraSirovine().getText().length() != 0) {
            NormativVO stavkaVO = (NormativVO) frame.getFormUnosNormativa().getVOModel().getValueObject();
            // The typed text is stored first, so the later lookups and the fallback search all
            // read it from the value object.
            stavkaVO.setSifraSirovine(frame.getTextSifraSirovine().getText());
            java.sql.PreparedStatement stmt = null;
            String query = null;
            java.sql.ResultSet rset = null;
            try {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli WHERE upper(artikli.sifra) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getSifraSirovine());
                rset = stmt.executeQuery();
                // When several articles match, the first row returned wins.
                if (rset.next()) {
                    stavkaVO.setSirovineId(rset.getInt(1));
                    stavkaVO.setSifraSirovine(rset.getString(2));
                    stavkaVO.setNazivSirovine(rset.getString(3));
                    stavkaVO.setJmerSirovine(rset.getString(4));
                    frame.getTextSifraSirovine().setValue(rset.getString(2));
                    frame.getNazivSirovine().setValue(rset.getString(3));
                    frame.getJmerSirovine().setValue(rset.getString(4));

                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                            + "FROM artikli WHERE upper(artikli.naziv) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, stavkaVO.getSifraSirovine());
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setSirovineId(rset.getInt(1));
                        stavkaVO.setSifraSirovine(rset.getString(2));
                        stavkaVO.setNazivSirovine(rset.getString(3));
                        stavkaVO.setJmerSirovine(rset.getString(4));
                        frame.getTextSifraSirovine().setValue(rset.getString(2));
                        frame.getNazivSirovine().setValue(rset.getString(3));
                        frame.getJmerSirovine().setValue(rset.getString(4));

                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id "
                                + "FROM artikli,barkod "
                                + "WHERE artikli.artikli_id = barkod.artikli_id "
                                + "AND upper(barkod.barkod_id) = upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, stavkaVO.getSifraSirovine());
                        rset = stmt.executeQuery();
                        // A barcode hit may still return several rows when one article has several
                        // barcodes; the first is used.
                        if (rset.next()) {
                            stavkaVO.setSirovineId(rset.getInt(1));
                            // On a barcode hit the value object's sifraSirovine holds the barcode
                            // (column 5), while the text field shows the article's sifra (column
                            // 2).
                            stavkaVO.setSifraSirovine(rset.getString(5));
                            stavkaVO.setNazivSirovine(rset.getString(3));
                            stavkaVO.setJmerSirovine(rset.getString(4));
                            frame.getTextSifraSirovine().setValue(rset.getString(2));
                            frame.getNazivSirovine().setValue(rset.getString(3));
                            frame.getJmerSirovine().setValue(rset.getString(4));

                        } else {
                            // No exact match was found, so the typed text becomes the search term
                            // for the dialog.
                            traziSifruSirovine(stavkaVO.getSifraSirovine());
                        }
                    }
                }
            } catch (SQLException ex) {
                // SQL errors are only printed, and the form keeps whatever was set before the
                // failure.
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Picks the table and column the search dialog filters on by testing substring matches in the
     * same order as the exact lookup: sifra, then naziv, then barcode. For example, if "ab12"
     * occurs in no sifra but in some naziv, the dialog gets artikli.naziv and the term "AB12".
     */
    public void traziSifruSirovine(String sifra) {
        try {
            java.sql.PreparedStatement stmt = null;
            String query = null;
            java.sql.ResultSet rset = null;
            String tabela = null;
            String polje = null;
            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                    + "FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
            stmt = conn.prepareStatement(query);
            // ~~ is the LIKE operator. With % on both sides and upper() on both values, it becomes
            // a case-insensitive substring test.
            stmt.setString(1, "%" + sifra + "%");
            rset = stmt.executeQuery();
            if (rset.next()) {
                tabela = "artikli";
                polje = "sifra";
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "naziv";
                    // Only in the naziv case is the term upper-cased before it is passed to the
                    // dialog.
                    sifra = sifra.toUpperCase();
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                            + "FROM artikli, barkod "
                            + "WHERE artikli.artikli_id = barkod.artikli_id "
                            + "AND upper(barkod.barkod_id) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "barkod";
                        polje = "barkod_id";
                    } else {
                        // When nothing matches anywhere, the dialog opens on artikli.sifra with an
                        // empty term.
                        tabela = "artikli";
                        polje = "sifra";
                        sifra = "";
                    }
                }
            }
            // setPrimKeySifraSirovine and odabranEnter are passed as strings, so the compiler does
            // not tie those arguments to the methods of this class.
            ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(NormativDetaljFrameController.class, this, "setPrimKeySifraSirovine", "odabranEnter", sifra, tabela, polje);
            // The dialog is created with no owner window.
            jdlg = new DialogSifarnik(null, true);
            jdlg.setTitle("Ažuriranje artikala");
            jdlg.setPanel(prf);
            jdlg.pack();
            // Placement uses two top components found by id. Their bounds and screen location are
            // read directly, so both must be open.
            TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
            TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
            Rectangle bound = win.getBounds();
            Rectangle bounds = wins.getBounds();
            Point lokacija = win.getLocationOnScreen();
            int sirina = (int) jdlg.getPreferredSize().getWidth();
            // x is the main window's left edge plus its width plus the browser width minus the
            // dialog width. For example, a window at x=0 that is 800 wide, with a browser 400 wide
            // and a dialog 300 wide, gives x=900, so the dialog's right edge falls at 1200.
            double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
            double lokacijaY = lokacija.getY();
            Dimension dim = wins.getSize();
            // The width is the dialog's preferred width, the height is the browser component's
            // height, and the top is aligned with the main window's top.
            jdlg.setSize(sirina, dim.height);
            jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
            jdlg.setVisible(true);
            jdlg.paint(jdlg.getGraphics());

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Called when a choice is confirmed in the search dialog. Focus moves to the kolicina field
     * first, then the dialog is disposed and a Home key press is sent to the focused component.
     */
    public void odabranEnter(int idArtikal) {
        try {
            frame.getKolicina().requestFocus();
            jdlg.dispose();
            // java.awt.Robot injects a key event at the system level, so it reaches whichever
            // component holds focus at that moment.
            Robot robot = new Robot();
            robot.keyPress(KeyEvent.VK_HOME);

        } catch (AWTException ex) {
            // AWTException is thrown when the platform does not allow Robot; it is printed, and
            // the dialog is already disposed by then.
            Exceptions.printStackTrace(ex);
        }
    }
}
