/*
 * A form controller for the detail form of one packaging row (artikli_ambalaza), which links a
 * packaging article to the parent article selected in ArtikliAmbalazaFrame. loadData reads the row
 * whose id is held in pk, joined with artikli to show the packaging code, name and unit.
 * insertRecord and updateRecord write through QueryUtil on the shared connection, then commit or
 * roll back. When a packaging code is typed, validateControl rejects codes already linked to the
 * parent, then tries exact matches on code, name and barcode. If none match, it opens a modal
 * search dialog, which calls back odabranEnter by name; that method fills the value object and
 * closes the dialog stored in jdlg.
 */
package org.alrorex.sifarnici.art.ambalaza;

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
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliAmbalazaVO;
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
import org.openswing.swing.util.java.Consts;

/*
 * Kontroler za detalj stavke
 */
public class ArtikliAmbalazaDetaljFrameController extends FormController {

    /**
     * Parent frame that supplies the grid, the input form, the code, name, unit and weight fields,
     * and the parent article id through its controller.
     */
    private ArtikliAmbalazaFrame frame = null;
    /*pristup bazi podataka*/
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the row to load. loadData takes it from the grid selection and insertRecord takes it
     * from the sequence, so with no selection loadData reloads the last value (0 at first).
     */
    private int pk;
    private JFrame jfr;
    /**
     * Search dialog created by traziSifruSirovine and disposed in odabranEnter, so odabranEnter
     * relies on traziSifruSirovine having run first.
     */
    private DialogSifarnik jdlg;

    public ArtikliAmbalazaDetaljFrameController(ArtikliAmbalazaFrame frame) {
        this.frame = frame;
    }

    /*
     * Ucitava podatke za uneti pk
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        String sql;
        // Stays empty because pk is written straight into the SQL text.
        ArrayList params = new ArrayList();
        try {
            // uzimati PK selektovanog sloga
            int row = frame.getGrid().getSelectedRow();
            // With no grid selection pk keeps its previous value, so a row just inserted can still
            // be reloaded.
            if (row != -1) {
                ArtikliAmbalazaVO gridVO = (ArtikliAmbalazaVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtikliAmbalazaId();
            }

            // napraviti  upit na bazu podataka
            sql = "SELECT "
                    + "artikli_ambalaza.artikli_ambalaza_id,"
                    + "artikli_ambalaza.artikli_id,"
                    + "artikli_ambalaza.ambalaza_id,"
                    + "artikli_ambalaza.pakovanje_po_jm,"
                    + "artikli_ambalaza.redosled,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1 "
                    + "FROM artikli_ambalaza, artikli "
                    + "WHERE artikli_ambalaza.artikli_ambalaza_id =" + pk + " AND artikli_ambalaza.ambalaza_id = artikli.artikli_id";

            /*Pomocna mapa za dohvatanje polja iz baze u VO objekat*/
            Map attribute2dbField = new HashMap();

            // Keys are attribute names of ArtikliAmbalazaVO and values are the selected columns;
            // QueryUtil copies each column into the matching attribute.
            attribute2dbField.put("artikliAmbalazaId", "artikli_ambalaza.artikli_ambalaza_id");
            attribute2dbField.put("artikliId", "artikli_ambalaza.artikli_id");
            attribute2dbField.put("ambalazaId", "artikli_ambalaza.ambalaza_id");
            attribute2dbField.put("sifraAmbalaze", "artikli.sifra");
            attribute2dbField.put("nazivAmbalaze", "artikli.naziv");
            attribute2dbField.put("jmerAmbalaze", "artikli.jedinicamere1");
            attribute2dbField.put("pakovanjePoJm", "artikli_ambalaza.pakovanje_po_jm");
            attribute2dbField.put("redosled", "artikli_ambalaza.redosled");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    params,
                    attribute2dbField,
                    ArtikliAmbalazaVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            // Any failure is turned into an ErrorResponse carrying the exception message, so the
            // form reports the error instead of throwing.
            return new ErrorResponse(ex.getMessage());

        }

    }

    /**
     * Method called after loadData.
     * You can override it in order to perform any UI action, based on data
     * loaded.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /*
     * Metoda obavlja unos novog sloga
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // definisati mapu
        Map attribute2dbField = new HashMap();

        // mapirati iz promenljivih u polja baze podataka
        attribute2dbField.put("artikliId", "artikli_id");
        // artikliAmbalazaId is not mapped, so the id is left to the database; it is read back
        // below from the sequence.
        attribute2dbField.put("ambalazaId", "ambalaza_id");
        attribute2dbField.put("pakovanjePoJm", "pakovanje_po_jm");
        attribute2dbField.put("redosled", "redosled");

        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "artikli_ambalaza",
                attribute2dbField,
                "Y",
                "N",
                false);
        // The insert and the sequence read share one transaction on conn, which is committed only
        // on success and rolled back on error.
        if (res.isError()) {
            // undo sekvenca
            conn.rollback();
        } else {
            // The object was built by createPersistentObject, so it is an ArtikliAmbalazaVO.
            ArtikliAmbalazaVO vo = (ArtikliAmbalazaVO) newPersistentObject;
            // uzeti dodeljeni primarni kljuc iz sekvence
            String query = "SELECT CURRVAL('artikli_ambalaza_artikli_ambalaza_id_seq')";
            java.sql.Statement stmtcur = conn.createStatement();
            java.sql.ResultSet rset = stmtcur.executeQuery(query);
            if (!rset.next()) {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            // popunjavanje atributa VO za GUI
            vo.setArtikliAmbalazaId(rset.getInt(1));
            // Kept so that a later loadData with no grid selection reloads this new row.
            pk = vo.getArtikliAmbalazaId();
            // potvrda transakcije
            conn.commit();
        }
        return res;
    }

    /*
     * Metoda obavlja azuriranje sloga
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliAmbalazaId", "artikli_ambalaza_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("ambalazaId", "ambalaza_id");
        attribute2dbField.put("pakovanjePoJm", "pakovanje_po_jm");
        attribute2dbField.put("redosled", "redosled");

        // napraviti primarni kljuc
        HashSet pki = new HashSet();
        // artikliAmbalazaId is the only key attribute, so updateTable finds the row by that id
        // alone.
        pki.add("artikliAmbalazaId");

        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "artikli_ambalaza",
                attribute2dbField,
                "Y",
                "N",
                false);

        // Each update is its own transaction: commit on success, rollback when QueryUtil reports
        // an error.
        if (res.isError()) {
            // undo sekvenca
            conn.rollback();
        } else {
            // potvrda transakcije
            conn.commit();
        }
        return res;

    }

    /**
     * Method called before the form enters insert mode.
     */
    @Override
    public boolean beforeInsertData(Form form) {
        return true;
    }

    /**
     * Metoda // You can override it in order to perform any UI action when user
     * clicks insert button.
     */
    @Override
    public void afterInsertData() {
    }

    /*
     * Metoda // You can override it in order to perform any UI action when user
     * clicks edit button.
     */
    @Override
    public void afterEditData() {
    }

    /*
     * Metoda vrsi kontrolu unetih vrednosti polja
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // Returning false refuses the new value. BigDecimal.equals also compares scale, so 0 is
        // refused but 0.00 is not.
        if (attributeName.equals("pakovanjePoJm")) {
            BigDecimal sifra = (BigDecimal) newValue;
            if (sifra.equals(BigDecimal.ZERO)) {
                return false;
            }
        }
        if (attributeName.equals("tezina")) {
            BigDecimal sifra = (BigDecimal) newValue;
            if (sifra.equals(BigDecimal.ZERO)) {
                return false;
            }
        }
        if (attributeName.equals("zapremina")) {
            BigDecimal sifra = (BigDecimal) newValue;
            if (sifra.equals(BigDecimal.ZERO)) {
                return false;
            }
        }
        // A typed packaging code is never accepted as typed. A code already linked to the parent
        // is refused outright; any other non-empty code is resolved by unesenaSifraSirovine, which
        // writes the VO and fields itself. An empty string is refused, and only null passes.
        if (attributeName.equals("sifraAmbalaze")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost != null) {
                if (kontrolaDupli(novaVrednost)) {
                    return false;
                }
                if (novaVrednost != null && novaVrednost.length() != 0) {
                    unesenaSifraSirovine((String) newValue);
                    return false;
                } else {
                    return false;
                }
            }

        }
        return true;
    }

    /*
     * Metoda postavlja pocetne vrednosti novog sloga
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Defaults for a new row. The parent article id comes from the parent frame's controller,
        // so the row belongs to the article selected there.
        ArtikliAmbalazaVO vo = (ArtikliAmbalazaVO) persistentObject;
        vo.setPakovanjePoJm(BigDecimal.ZERO);
        vo.setRedosled(0);
        vo.setTezina(BigDecimal.ZERO);
        vo.setZapremina(BigDecimal.ZERO);
        vo.setArtikliId(frame.getController().getSpooljniKljuc());
    }

    /**
     * Its name is passed to the search panel as a callback, but the body is empty; only
     * odabranEnter acts on a chosen article.
     */
    public void setPrimKeySifraSirovine(int iD) {
    }

    /**
     * Resolves typed text with three exact, case-insensitive lookups in turn: article code,
     * article name, then barcode. The first hit fills the VO and the three display fields; if none
     * hits, traziSifruSirovine opens the search dialog.
     */
    public void unesenaSifraSirovine(String novaSifra) {

        // The value object currently shown in the form; it is changed in place.
        ArtikliAmbalazaVO stavkaVO = (ArtikliAmbalazaVO) frame.getFormUnos().getVOModel().getValueObject();
        //radi priklupljanja dodatnih podataka iz tabela
        PreparedStatement stmt = null;
        String query = null;
        ResultSet rset = null;
        try {
            // trazeno je tacno uneta sifra sirovine-trazi se prepoznavanjem u bazi
            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) = upper(?)";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            // Only the first returned row is used, so if several articles share a name, one of
            // them is taken.
            if (rset.next()) {
                stavkaVO.setAmbalazaId(rset.getInt(1));
                stavkaVO.setSifraAmbalaze(rset.getString(2));
                stavkaVO.setNazivAmbalaze(rset.getString(3));
                stavkaVO.setJmerAmbalaze(rset.getString(4));
                // prikazati rezultat na ekranu
                frame.getTextSifra().setValue(rset.getString(2));
                frame.getNaziv().setValue(rset.getString(3));
                frame.getJmer().setValue(rset.getString(4));
            } else {
                //drugi pokusaj
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setAmbalazaId(rset.getInt(1));
                    stavkaVO.setSifraAmbalaze(rset.getString(2));
                    stavkaVO.setNazivAmbalaze(rset.getString(3));
                    stavkaVO.setJmerAmbalaze(rset.getString(4));
                    // prikazati rezultat na ekranu
                    frame.getTextSifra().setValue(rset.getString(2));
                    frame.getNaziv().setValue(rset.getString(3));
                    frame.getJmer().setValue(rset.getString(4));
                } else {
                    //treci pokusaj pretrage
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setAmbalazaId(rset.getInt(1));
                        stavkaVO.setSifraAmbalaze(rset.getString(2));
                        stavkaVO.setNazivAmbalaze(rset.getString(3));
                        stavkaVO.setJmerAmbalaze(rset.getString(4));
                        // prikazati rezultat na ekranu
                        frame.getTextSifra().setValue(rset.getString(2));
                        frame.getNaziv().setValue(rset.getString(3));
                        frame.getJmer().setValue(rset.getString(4));
                    } else {
                        // u ovoj tabeli ne postoji sifra sirovine
                        traziSifruSirovine(novaSifra);
                    }
                }
            }
        } catch (SQLException ex) {
            // On an SQL error the stack trace is printed and the form is left as it was.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Picks which table and column the search dialog should filter on, using substring matches,
     * then opens the dialog.
     */
    public void traziSifruSirovine(String sifra) {

        String tabela = null;
        String polje = null;

        // Empty input opens the dialog on artikli.sifra with no filter.
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
            try {
                PreparedStatement stmt = null;
                String query = null;
                ResultSet rset = null;
                // prvo se trazi u tabeli artikli sa sifra
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    // trazeno u tabeli artikli sa nazivom
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    // A match by name passes the text upper-cased as the dialog's starting filter.
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        sifra = sifra.toUpperCase();
                    } else {
                        // trazeno u tabeli barkod
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            //ako nije nadjena sifra ni kao barkod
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

        // The search panel is created with this controller and the names of the two callback
        // methods, plus the starting filter, table and column chosen above.
        frame.getTextSifra().requestFocus();
        // otvoriti sifarnik sirovina

        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(ArtikliAmbalazaDetaljFrameController.class,
                this,
                "setPrimKeySifraSirovine", "odabranEnter", sifra, tabela, polje);

        // The dialog is modal, so setVisible below blocks until odabranEnter disposes it.
        jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Ažuriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();

        // Both windows are looked up by id and must be open, since their bounds and screen
        // location are read directly.
        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");

        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        Point lokacija = win.getLocationOnScreen();

            int sirina = (int) jdlg.getPreferredSize().getWidth();
            // The dialog's right edge is aligned with the right edge of the second window, taken
            // to sit to the right of the first. For example, with the first at x 0 and 800 wide,
            // the second 400 wide and the dialog 300 wide: X is 0 + 800 + 100 = 900, so the dialog
            // spans 900 to 1200.
            double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
            double lokacijaY = lokacija.getY();
            Dimension dim = wins.getSize();
            // The height is matched to the second window and the top to the first window's top.
            jdlg.setSize(sirina, dim.height);
            jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());
    }

    /*nakon odabira sirovine pritiskom na enter*/
    public void odabranEnter(int idArtikal) {

        //zatvara se prozor za pretragu
        jdlg.dispose();
        try {
            Statement stmt = conn.createStatement();
            ArtikliAmbalazaVO vo = (ArtikliAmbalazaVO) frame.getFormUnos().getVOModel().getValueObject();
            // The article is read by the id that the dialog returned.
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id "
                    + "FROM artikli WHERE artikli.artikli_id = " + idArtikal);
            // If no article has that id, the VO is left untouched and only the focus request below
            // runs.
            if (rset.next()) {
                vo.setAmbalazaId(idArtikal);
                vo.setSifraAmbalaze(rset.getString(2));
                vo.setNazivAmbalaze(rset.getString(3));
                vo.setJmerAmbalaze(rset.getString(4));

                // Pushes the new VO values to the display fields.
                prikaziArtikal();
                //kontrola u VO
                if (ParametriNadzor.getIntegerVrednost("VSTDOK") != 2) {
                    if (kontrolaDupli(vo.getSifraAmbalaze())) {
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
        // The focus request is queued on the event thread so it runs after the events of the
        // dialog closing.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                frame.getTextSifra().requestFocus();
            }
        });
    }

    /*metoda prikazuje podatke o artiklu*/
    private void prikaziArtikal() {

        // Copies code, name and unit from the form's VO into the three display fields.
        ArtikliAmbalazaVO stavkaVO = (ArtikliAmbalazaVO) frame.getFormUnos().getVOModel().getValueObject();
        frame.getTextSifra().setValue(stavkaVO.getSifraAmbalaze());
        frame.getNaziv().setValue(stavkaVO.getNazivAmbalaze());
        frame.getJmer().setValue(stavkaVO.getJmerAmbalaze());

    }

    /*proverava da li je ambalaza vec uneta za artikal*/
    private boolean kontrolaDupli(String sifra) {
        // Returns true when the parent article already has a packaging row whose article code
        // equals sifra exactly; this check is case-sensitive, unlike the lookups. On a duplicate
        // it also warns the user and points the grid and form at the existing row.
        boolean tacno = false;
        int brojRedova = 0;
        String nasaoSifru = null;
        int selektujRed = -1;

        PreparedStatement stmt = null;

        ResultSet rset = null;

        try {
            // The parent id comes from the parent frame's controller, and the code is bound as a
            // parameter.
            String sql = "SELECT artikli_ambalaza.artikli_ambalaza_id FROM artikli_ambalaza, artikli WHERE artikli_ambalaza.artikli_id = " + frame.getController().getSpooljniKljuc() + " AND artikli_ambalaza.ambalaza_id = artikli.artikli_id AND artikli.sifra = ?";
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, sifra);
            rset = stmt.executeQuery();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }


        try {

            if (rset.next()) {
                OptionPane.showMessageDialog(null,
                        "Ambalaža uneta\n",
                        "AisPmm (greška)",
                        JOptionPane.ERROR_MESSAGE);

                // forma se vraca u mod pregleda
                frame.getFormUnos().setMode(Consts.READONLY);

                // pronalazenje sloga najverovatnije u gridu
                brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                nasaoSifru = null;
                selektujRed = -1;
                for (int i = 0; i < brojRedova; i++) {
                    nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                    if (frame.getTextSifra().getText().equals(nasaoSifru)) {
                        selektujRed = i;
                        break;
                    }
                }
                // Not in the loaded rows: the frame's code filter is set to sifra and the grid is
                // cleared and reloaded.
                if (selektujRed == -1) {
                    frame.setSifru(sifra);
                    frame.getGrid().clearData();
                    frame.getGrid().reloadData();
                } else {
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    //sacekati da se grid izvede
                    frame.getFormUnos().setMode(Consts.READONLY);
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            frame.getFormUnos().reload();
                        }
                    });

                }
                tacno = true;
            } else {
                // No duplicate, so input moves on to the weight field.
                frame.getTezina().requestFocus();
                rset.close();
                tacno = false;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return tacno;
    }
}
