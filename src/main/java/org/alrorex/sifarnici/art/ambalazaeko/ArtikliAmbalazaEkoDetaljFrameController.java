/*
 * Backs the entry form for one eco-packaging row of an article: it loads a single
 * artikli_ambalaza_eko row joined with the packaging article's code, name and unit, inserts and
 * updates such rows, and turns a typed packaging code into an article. The row to load comes from
 * the grid row selected in the frame, or from the last key kept in pk, which insertRecord also
 * sets. Typing a code into sifraAmbalaze first runs kontrolaDupli against the parent article's
 * existing rows, then unesenaSifraSirovine tries exact matches on code, name and barcode. If none
 * of them matches, traziSifruSirovine opens a picker dialog that calls odabranEnter back with the
 * chosen article id. The parent article id always comes from the frame's grid controller through
 * getSpooljniKljuc.
 */
package org.alrorex.sifarnici.art.ambalazaeko;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliAmbalazaEkoVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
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

public class ArtikliAmbalazaEkoDetaljFrameController extends FormController {

    private ArtikliAmbalazaEkoFrame frame = null;
    /**
     * One connection, taken when the controller is built, serves every query, commit and rollback
     * in this class.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the row shown in the form; it keeps its value between calls, so a reload with no grid
     * selection loads the same row again.
     */
    private int pk;
    private JFrame jfr;
    /**
     * Set by traziSifruSirovine and disposed by odabranEnter, so odabranEnter needs a dialog to
     * have been opened first.
     */
    private DialogSifarnik jdlg;

    public ArtikliAmbalazaEkoDetaljFrameController(ArtikliAmbalazaEkoFrame frame) {
        this.frame = frame;
    }

    /**
     * Callback method invoked to fetch data to exceute a reload action.
     * Return a ErrorResponse or a VOResponse object; in the latter case, the VO
     * bean must be instance of valueObjectClass.
     */
    public Response loadData(Class valueObjectClass) {

        try {

            // With no selected row (-1) pk is left as it is, so the previous or freshly inserted
            // key is used.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                ArtikliAmbalazaEkoVO gridVO = (ArtikliAmbalazaEkoVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtikliAmbalazaEkoId();
            }
            // The int key is joined into the SQL text; the inner join returns the row only when
            // its packaging article exists in artikli.
            String sql = "SELECT artikli_ambalaza_eko.artikli_ambalaza_eko_id,artikli_ambalaza_eko.artikli_id,artikli_ambalaza_eko.ambalaza_eko_id,artikli_ambalaza_eko.tezina,artikli_ambalaza_eko.cena,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli_ambalaza_eko, artikli WHERE artikli_ambalaza_eko.artikli_ambalaza_eko_id =" + pk + " AND artikli_ambalaza_eko.ambalaza_eko_id = artikli.artikli_id";

            // QueryUtil fills ArtikliAmbalazaEkoVO by matching these attribute names to the
            // selected columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliAmbalazaEkoId", "artikli_ambalaza_eko.artikli_ambalaza_eko_id");
            attribute2dbField.put("artikliId", "artikli_ambalaza_eko.artikli_id");
            attribute2dbField.put("ambalazaEkoId", "artikli_ambalaza_eko.ambalaza_eko_id");
            attribute2dbField.put("sifraAmbalaze", "artikli.sifra");
            attribute2dbField.put("nazivAmbalaze", "artikli.naziv");
            attribute2dbField.put("jmerAmbalaze", "artikli.jedinicamere1");
            attribute2dbField.put("tezina", "artikli_ambalaza_eko.tezina");
            attribute2dbField.put("cena", "artikli_ambalaza_eko.cena");

            // This getQuery call has no GridParams and is the form form of the query, returning
            // one value object or an error.
            return QueryUtil.getQuery(
                    conn, sql,
                    new ArrayList(),
                    attribute2dbField,
                    ArtikliAmbalazaEkoVO.class,
                    "Y", "N",
                    false);
        } catch (Exception ex) {
            // Any exception, including a failed cast of the grid row, comes back as an
            // ErrorResponse carrying only its message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Callback method invoked when data loading is finished.
     */
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Callback method invoked when persistent object insertion is commanded.
     * Return a ErrorResponse or a VOResponse object.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // The key column is not mapped, so the database supplies it and it is read back after the
        // insert.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("ambalazaEkoId", "ambalaza_eko_id");
        attribute2dbField.put("tezina", "tezina");
        attribute2dbField.put("cena", "cena");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "artikli_ambalaza_eko", attribute2dbField, "Y", "N", false);
        // Rolling back on error undoes the failed insert on the shared connection before the
        // response goes back.
        if (res.isError()) {
            conn.rollback();
        } else {

            // id novog reda uzima se iz sekvence
            ArtikliAmbalazaEkoVO vo = (ArtikliAmbalazaEkoVO) newPersistentObject;
            Statement stmtcur = null;
            // PostgreSQL CURRVAL gives the value this session last drew from the sequence, so it
            // has to run on the same connection right after the insert.
            String query = "SELECT CURRVAL('artikli_ambalaza_eko_artikli_ambalaza_eko_id_seq')";

            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setArtikliAmbalazaEkoId(rset.getInt(1));
                // Storing the new key in pk lets a later loadData with no grid selection show the
                // row just inserted.
                pk = vo.getArtikliAmbalazaEkoId();
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            // The commit comes only after the new key has been read into the value object.
            conn.commit();
        }
        return res;
    }

    /**
     * Callback method invoked when persistent object updating is commanded.
     * Return a ErrorResponse or a VOResponse object.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        Map attribute2dbField = new HashMap();

        // The key is listed in pki below, and updateTable uses it to find the row; the other four
        // attributes are the columns written.
        attribute2dbField.put("artikliAmbalazaEkoId", "artikli_ambalaza_eko.artikli_ambalaza_eko_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("ambalazaEkoId", "ambalaza_eko_id");
        attribute2dbField.put("tezina", "tezina");
        attribute2dbField.put("cena", "cena");

        HashSet pki = new HashSet();
        pki.add("artikliAmbalazaEkoId");

        Response res = QueryUtil.updateTable(
                conn, pki,
                oldPersistentObject, persistentObject,
                "artikli_ambalaza_eko", attribute2dbField,
                "Y", "N",
                false);



        // Each update is committed or rolled back at once, so no update stays open on the shared
        // connection.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;

    }

    /**
     * Callback method invoked before inserting data.
     * @param form form instance
     */
    public boolean beforeInsertData(Form form) {
        // Inserting is never blocked here.
        return true;
    }

    /**
     * Callback method invoked after data insertion.
     */
    public void afterInsertData() {
    }

    /**
     * Callback method invoked after data editing.
     */
    public void afterEditData() {
    }

    /**
     * Allow validation of the specified attribute.
     *
     * @param attributeName attribute name
     * @param oldValue previous value
     * @param newValue new value
     * @return a boolean value representing the validation state: true if the new value is valid, false otherwise
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // A zero packaging amount is rejected; BigDecimal.equals also compares scale, so 0 is
        // rejected while 0.00 is not.
        if (attributeName.equals("pakovanjePoJm")) {
            BigDecimal sifra = (BigDecimal) newValue;
            if (sifra.equals(BigDecimal.ZERO)) {
                return false;
            }
        }
        // A null code passes, but any non-null code returns false: a duplicate or empty code is
        // refused, and otherwise the lookup writes the code, name and unit itself.
        if (attributeName.equals("sifraAmbalaze")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost != null) {
                if (kontrolaDupli(novaVrednost)) {
                    return false;
                }
                if (novaVrednost == null || novaVrednost.length() == 0) {
                    return false;
                }
                unesenaSifraSirovine((String) newValue);
                return false;
            }
        }
        return true;
    }

    /**
     * Allows adding default data in a not-persistent ValueObject created when inserting a new row, then pressing "insert" button.
     *
     * @param persistentObject a not-persistent ValueObject created when inserting a new row
     */
    public void createPersistentObject(ValueObject persistentObject) {

        // A new row starts with weight and price zero and belongs to the article whose key the
        // grid controller holds.
        ArtikliAmbalazaEkoVO vo = (ArtikliAmbalazaEkoVO) persistentObject;
        vo.setTezina(BigDecimal.ZERO);
        vo.setCena(BigDecimal.ZERO);
        vo.setArtikliId(frame.getController().getSpooljniKljuc());

    }

    /**
     * Its name is handed to ArtikliSkracenoFrame together with odabranEnter; the body is empty.
     */
    public void setPrimKeySifraSirovine(int iD) {
    }

    /**
     * Tries three exact, case-insensitive matches in turn, on article code, then name, then
     * barcode; the first hit fills the value object and the three text fields. Example: typing
     * "abc" finds the code "ABC", because both sides go through upper().
     */
    public void unesenaSifraSirovine(String novaSifra) {

        // The form's current value object is changed in place, so the form sees the new values
        // without a reload.
        ArtikliAmbalazaEkoVO stavkaVO = (ArtikliAmbalazaEkoVO) frame.getFormUnos().getVOModel().getValueObject();

        PreparedStatement stmt = null;
        String query = null;
        ResultSet rset = null;

        try {
            query =
                    "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                    "FROM artikli " +
                    "WHERE upper(artikli.sifra) = upper(?)";

            stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setAmbalazaEkoId(rset.getInt(1));
                stavkaVO.setSifraAmbalaze(rset.getString(2));
                stavkaVO.setNazivAmbalaze(rset.getString(3));
                stavkaVO.setJmerAmbalaze(rset.getString(4));
                frame.getTextSifra().setValue(rset.getString(2));
                frame.getNaziv().setValue(rset.getString(3));
                frame.getJmer().setValue(rset.getString(4));
            } else {
                query =
                        "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                        "FROM artikli " +
                        "WHERE upper(artikli.naziv) = upper(?)";

                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setAmbalazaEkoId(rset.getInt(1));
                    stavkaVO.setSifraAmbalaze(rset.getString(2));
                    stavkaVO.setNazivAmbalaze(rset.getString(3));
                    stavkaVO.setJmerAmbalaze(rset.getString(4));
                    frame.getTextSifra().setValue(rset.getString(2));
                    frame.getNaziv().setValue(rset.getString(3));
                    frame.getJmer().setValue(rset.getString(4));
                } else {

                    // Only the first matching row is used if a barcode query returns several.
                    query =
                            "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id " +
                            "FROM artikli,barkod " +
                            "WHERE artikli.artikli_id = barkod.artikli_id " +
                            "AND upper(barkod.barkod_id) = upper(?)";

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setAmbalazaEkoId(rset.getInt(1));
                        stavkaVO.setSifraAmbalaze(rset.getString(2));
                        stavkaVO.setNazivAmbalaze(rset.getString(3));
                        stavkaVO.setJmerAmbalaze(rset.getString(4));
                        frame.getTextSifra().setValue(rset.getString(2));
                        frame.getNaziv().setValue(rset.getString(3));
                        frame.getJmer().setValue(rset.getString(4));
                    } else {
                        // No exact match was found, so the user picks from a list.
                        traziSifruSirovine(novaSifra);
                    }
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Chooses the table, column and start text for the picker with substring LIKE searches (~~ in
     * PostgreSQL), in the same code, name, barcode order. Empty input or no hit opens the picker
     * on artikli.sifra with an empty filter. Example: for "mle", if no code contains MLE but some
     * name does, the picker opens on artikli.naziv with "MLE".
     */
    public void traziSifruSirovine(String sifra) {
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

                query =
                        "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                        "FROM artikli " +
                        "WHERE upper(artikli.sifra) ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                // Wrapping the text in % makes this a substring match; any % or _ the user types
                // also act as wildcards.
                stmt.setString(1, "%" + sifra + "%");
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query =
                            "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                            "FROM artikli " +
                            "WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        sifra = sifra.toUpperCase();
                    } else {
                        query =
                                "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                                "FROM artikli, barkod " +
                                "WHERE artikli.artikli_id = barkod.artikli_id " + "" +
                                "AND upper(barkod.barkod_id) ~~ upper(?)";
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
                Exceptions.printStackTrace(ex);
            }
        }

        // prikaz liste artikala za izbor
        frame.getTextSifra().requestFocus();
        // The picker gets this controller and the names of its two callbacks, so a chosen article
        // comes back through odabranEnter.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(ArtikliAmbalazaEkoDetaljFrameController.class, this, "setPrimKeySifraSirovine", "odabranEnter", sifra, tabela, polje);

        // A new dialog is made on each search and kept in jdlg so that odabranEnter can close it.
        this.jdlg = new DialogSifarnik(null, true);
        this.jdlg.setTitle("Ažuriranje artikala");
        this.jdlg.setPanel(prf);
        this.jdlg.pack();

        // The dialog's place and height come from two window-system components looked up by their
        // ids.
        TopComponent win =
                WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins =
                WindowManager.getDefault().findTopComponent("BrowserTopComponent");

        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();

        Point lokacija = win.getLocationOnScreen();

        int sirina = (int) jdlg.getPreferredSize().getWidth();

        // Places the dialog's right edge at the right edge of BrowserTopComponent, which starts
        // where AlrorexTopComponent ends. Example: window at x=0 and 800 wide, browser 400 wide,
        // dialog 300 wide gives x = 0 + 800 + (400 - 300) = 900.
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();

        // The dialog is as tall as BrowserTopComponent and as wide as its own preferred size.
        Dimension dim = wins.getSize();

        this.jdlg.setSize(sirina, dim.height);
        this.jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
        this.jdlg.setVisible(true);
        this.jdlg.paint(this.jdlg.getGraphics());
    }

    /**
     * Closes the picker, reads the chosen article by id, fills the value object and shows it
     * through prikaziArtikal. After that it may run the duplicate check, and it finally puts focus
     * back on the code field.
     */
    public void odabranEnter(int idArtikal) {
        jdlg.dispose();
        try {
            Statement stmt;
            stmt = conn.createStatement();
            ArtikliAmbalazaEkoVO vo = (ArtikliAmbalazaEkoVO) frame.getFormUnos().getVOModel().getValueObject();
            // The chosen id is an int and is joined straight into the query text.
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id " + "FROM artikli " + "WHERE artikli.artikli_id = " + idArtikal);
            if (rset.next()) {
                vo.setAmbalazaEkoId(idArtikal);
                vo.setSifraAmbalaze(rset.getString(2));
                vo.setNazivAmbalaze(rset.getString(3));
                vo.setJmerAmbalaze(rset.getString(4));
                prikaziArtikal();
                // When the VSTDOK parameter is 2 the duplicate check is skipped; if a duplicate is
                // found, the method returns before the focus request.
                if (ParametriNadzor.getIntegerVrednost("VSTDOK") != 2) {
                    if (kontrolaDupli(vo.getSifraAmbalaze()))
                    {
                        rset.close();
                        stmt.close();
                        return;
                    }
                }
            }
            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }



        // invokeLater lets the focus request run after the events still waiting, such as the
        // dialog closing.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                frame.getTextSifra().requestFocus();
            }
        });
    }

    /**
     * Copies code, name and unit from the form's value object into the three text fields.
     */
    private void prikaziArtikal() {
        ArtikliAmbalazaEkoVO stavkaVO = (ArtikliAmbalazaEkoVO) frame.getFormUnos().getVOModel().getValueObject();
        frame.getTextSifra().setValue(stavkaVO.getSifraAmbalaze());
        frame.getNaziv().setValue(stavkaVO.getNazivAmbalaze());
        frame.getJmer().setValue(stavkaVO.getJmerAmbalaze());
    }

    /**
     * Returns true when the parent article already has a row whose packaging code equals sifra
     * exactly; this comparison is case-sensitive, unlike the lookups. On a duplicate it shows an
     * error and points the grid at the existing row. With no duplicate it moves focus to the
     * quantity field and returns false.
     */
    private boolean kontrolaDupli(String sifra) {

        boolean tacno = false;
        int brojRedova = 0;
        String nasaoSifru = null;
        int selektujRed = -1;

        PreparedStatement stmt = null;
        ResultSet rset = null;

        try {

            // The parent key comes from the grid controller and is joined into the SQL; only the
            // code goes in as a parameter.
            String sql = "SELECT artikli_ambalaza_eko.artikli_ambalaza_eko_id FROM artikli_ambalaza_eko, artikli WHERE artikli_ambalaza_eko.artikli_id = " + frame.getController().getSpooljniKljuc() + " AND artikli_ambalaza_eko.ambalaza_eko_id = artikli.artikli_id AND artikli.sifra = ?";

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, sifra);
            rset = stmt.executeQuery();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        try {
            if (rset.next()) {

                OptionPane.showMessageDialog(null, "Ambalaža uneta\n", "AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
                frame.getFormUnos().setMode(0);
                brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

                // pronalazi red koji treba selektovati u Grid-u
                nasaoSifru = null;
                selektujRed = -1;
                for (int i = 0; i < brojRedova; i++) {
                    // Grid column 1 is compared with the text now in the code field, not with the
                    // sifra argument.
                    nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                    if (frame.getTextSifra().getText().equals(nasaoSifru)) {
                        selektujRed = i;
                        break;
                    }
                }
                if (selektujRed == -1) {
                    // When the duplicate is not among the loaded grid rows, the code is handed to
                    // the frame and the grid reloads from the database.
                    frame.setSifru(sifra);
                    frame.getGrid().clearData();
                    frame.getGrid().reloadData();
                } else {
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.getFormUnos().setMode(0);
                    // The form reload is deferred with invokeLater so that it runs after the
                    // selection change above has been handled.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            frame.getFormUnos().reload();
                        }
                    });
                }
                tacno = true;
                return tacno;
            }
            // No duplicate was found, so entry moves on to the quantity field.
            frame.getKolicina().requestFocus();
            rset.close();
            tacno = false;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

}
