/*
 * Links barcodes to articles in a detail form: it loads one barcode joined with its article,
 * inserts new barcode rows, and turns whatever the user types in the article field into a full
 * article. The typed text is tried as an exact code, then an exact name, then an exact barcode. If
 * nothing matches, a search dialog opens, pre-filtered by a substring match, and the choice comes
 * back through odabranEnterArtikal. Each article found is written into the form's value object and
 * copied to the frame's fields. Before saving, unesenBarKod reads a parameter and, unless
 * duplicates are allowed, looks for the barcode in the database and jumps the grid to the existing
 * row.
 */
package org.alrorex.sifarnici.brzibarkod;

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
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.BrziBarKodGridVO;
import org.alrorex.VOObjekti.artikli.BrziBarKodVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class BrziBarKodDetaljFrameController extends FormController {

    private BrziBarKodFrame frame = null;
    /**
     * Taken once when the controller is built and used by every query here; insertRecord ends its
     * own transaction on it with commit or rollback.
     */
    private java.sql.Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Barcode id of the grid row last selected; it keeps its earlier value when no row is
     * selected, so loadData then reads that earlier record, or null before any selection.
     */
    private String pk;
    private JFrame jfr;
    /**
     * Set by traziSifruArtikla and disposed by odabranEnterArtikal, so the second relies on the
     * first having opened the dialog.
     */
    private DialogSifarnik jdlg;    

    /**
     * The frame supplies the grid, the entry form and the field components that every method reads
     * and writes.
     */
    public BrziBarKodDetaljFrameController(BrziBarKodFrame frame) {
       
        this.frame = frame;

    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            
            // getSelectedRow gives -1 when no row is selected, and pk is then left unchanged.
            int row = (frame.getGrid().getSelectedRow());
            if (row != -1) {
               BrziBarKodGridVO gridVO = (BrziBarKodGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
               pk = gridVO.getBarKodId();
            }
           

            String sql = "SELECT barkod.artikli_id,barkod.barkod_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM barkod, artikli "
                    + "WHERE barkod.barkod_id = ? AND barkod.artikli_id = artikli.artikli_id";
            ArrayList values = new ArrayList();
            values.add(pk);
            // Maps value-object attribute names to the qualified columns of the join, so QueryUtil
            // can fill BrziBarKodVO from the result columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "barkod.artikli_id");
            attribute2dbField.put("barKodId", "barkod.barkod_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    values,
                    attribute2dbField,
                    BrziBarKodVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            // Any failure is returned as an error response carrying the exception message instead
            // of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // Only the article id and barcode id are stored; code, name and unit are display values
        // that come from the join in loadData.
        Map attribute2dbField = new HashMap();
//      value object encapsulates informations to be persisted:
        BrziBarKodVO vo = (BrziBarKodVO) newPersistentObject;
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("barKodId", "barkod_id");

        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "barkod",
                attribute2dbField,
                "Y",
                "N", false);
        // The connection's transaction is closed either way: rolled back on an error response,
        // committed otherwise.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // For the article field the typed value is never accepted as entered: empty input is
        // rejected without a lookup, and other text starts the lookup, which fills the fields
        // itself. For example, typing "ab12" runs unesenaSifraArtikla(old, "ab12") and still
        // returns false. Every other attribute passes.
        if (attributeName.equals("sifraArtikla")) {
            String novaVrednost = (String) newValue;

            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            }

             else {
                unesenaSifraArtikla((String) oldValue, (String) newValue);
                return false;
            }
           
        }
        return true;

    }

    @Override
    public void createPersistentObject(ValueObject persistentObject)  {
       BrziBarKodVO vo = (BrziBarKodVO) persistentObject;
       
    }

    /**
     * Its name is passed to the search panel in traziSifruArtikla together with
     * odabranEnterArtikal.
     */
    public void setPrimKeySifraArtikal(int iD) {
       
    }

    /**
     * Runs up to three exact, case-insensitive lookups in a fixed order (code, name, barcode), and
     * the first that finds a row wins. Only that row's first result is used.
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {
      BrziBarKodVO stavkaVO = (BrziBarKodVO) frame.getFormUnos().getVOModel().getValueObject();

      //pronazim da li postoji sifra u bazi artikli  
      try {
            // upper() on both sides makes the match ignore case, so "ab12" finds code "AB12".
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli "
                         + "WHERE upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset;
            rset = stmt.executeQuery();

            //ako sam pronasao ispisem nazive i skace na formu
            if (rset.next()) {
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setSifraArtikla(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                stavkaVO.setJmerArtikla(rset.getString(4));
                
                frame.getArtikliId().setValue(rset.getInt(1));              
                frame.getTextSifra().setValue(rset.getString(2));
                frame.getNaziv().setValue(rset.getString(3));
                frame.getJmer().setValue(rset.getString(4));
                // prikaziArtikal copies the same four values from the value object, so the fields
                // end up with what was just set above.
                prikaziArtikal();
            } else {
                //ako nisam pronasao sifru pronadjem naziv artikla
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli "
                         + "WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();

                //ako sam pronasao ispisem nazive i skace na formu
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                    
                    frame.getArtikliId().setValue(rset.getInt(1));
                    frame.getTextSifra().setValue(rset.getString(2));
                    frame.getNaziv().setValue(rset.getString(3));
                    frame.getJmer().setValue(rset.getString(4));
                    prikaziArtikal();
                } else {
                    //ako nisam pronasao naziv pronadjem bar kod artikla
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id FROM artikli,barkod "
                                + "WHERE artikli.artikli_id = barkod.artikli_id "
                                + "AND upper(barkod.barkod_id) = upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, novaSifra);
                        rset = stmt.executeQuery();

                        //ako sam pronasao ispisem nazive i skace na formu
                        if (rset.next()) {
                            stavkaVO.setArtikliId(rset.getInt(1));
                            stavkaVO.setSifraArtikla(rset.getString(2));
                            stavkaVO.setNazivArtikla(rset.getString(3));
                            stavkaVO.setJmerArtikla(rset.getString(4));

                            prikaziArtikal();
                        }
                        //ako nisam ispisem sve nazive artikala
                        else {
                            // No exact match of any kind, so the text becomes the filter for the
                            // search dialog.
                            traziSifruArtikla(novaSifra);
                        }
                    }
                }
            }
         catch (SQLException ex) {
            // SQL errors are only printed, and the value object keeps whatever it held before.
            Exceptions.printStackTrace(ex);
        }
                    
    }

    /**
     * When sifra is empty only local variables are set and no dialog opens; validateControl
     * already stops empty text before it reaches here.
     */
    public void traziSifruArtikla(String sifra) {
         //Pronalazim novi dijalog sifarnici i ispuni ga
        if (sifra.length() == 0) {
            String tabela = "artikli";
            String polje = "sifra";
            sifra = "";
        } else {
                    
           try {
                // ~~ is PostgreSQL's LIKE, and the % on both sides of the parameter turns it into
                // a substring test, so "12" matches code "A120".
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli "
                        + "WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset;
                rset = stmt.executeQuery();
                String tabela;
                String polje;
                // The table and field passed to the search panel name the first column that
                // contains the text, checked as code, then name, then barcode. If none does, the
                // panel gets the code column with an empty filter.
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli "
                        + "WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // Only the name search passes its filter in upper case.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod " 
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
                // The two method names are callbacks on this controller; odabranEnterArtikal
                // receives the id of the chosen article.
                ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(BrziBarKodDetaljFrameController.class, this, "setPrimKeySifraArtikal", "odabranEnterArtikal", sifra, tabela, polje);
                // A modal dialog with no owner, so setVisible(true) below blocks until the dialog
                // is closed.
                jdlg = new DialogSifarnik((java.awt.Frame) null, true);
                jdlg.setTitle("Ažuriranje artikala");                                

                jdlg.setPanel(prf);
                jdlg.pack();

                TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
                TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");

                // Worked example: main window at x=0 and 800 wide, browser 400 wide, dialog 300
                // wide gives x = 0 + 800 + (400 - 300) = 900. The y position is the main window's
                // top, and the height equals the browser's height.
                Rectangle bound = win.getBounds();
                Rectangle bounds = wins.getBounds();
                Point lokacija = win.getLocationOnScreen();

                int sirina = (int) jdlg.getPreferredSize().getWidth();

                double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
                double lokacijaY = lokacija.getY();

                Dimension dim = wins.getSize();
                jdlg.setSize(sirina, dim.height);

                jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
                jdlg.setVisible(true);

                jdlg.paint(jdlg.getGraphics());

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Called when an article is chosen in the search panel; it closes the dialog first, then
     * reloads the article by id.
     */
    public void odabranEnterArtikal(int idArtikal) {
        jdlg.dispose();

        try {
            Statement stmt = conn.createStatement();
            BrziBarKodVO vo = (BrziBarKodVO) frame.getFormUnos().getVOModel().getValueObject();

            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli "
                    + "WHERE artikli.artikli_id = " + idArtikal);
            // Only the first row is read; if the id is not found, the value object and fields stay
            // as they were.
            if (rset.next()) {
                vo.setArtikliId(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setJmerArtikla(rset.getString(4));
                
                prikaziArtikal();
            }
           
            rset.close();
            stmt.close();
           
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Keeps the form display in step with the value object by copying its four article values into
     * the frame's fields.
     */
    private void prikaziArtikal() {
        BrziBarKodVO stavkaVO = (BrziBarKodVO) frame.getFormUnos().getVOModel().getValueObject();

        frame.getArtikliId().setValue(stavkaVO.getArtikliId());
        frame.getTextSifra().setValue(stavkaVO.getSifraArtikla());
        frame.getNaziv().setValue(stavkaVO.getNazivArtikla());
        frame.getJmer().setValue(stavkaVO.getJmerArtikla());
    }

    /**
     * Saves the entered barcode, checking first for a duplicate unless the DUPL_BARK parameter
     * allows duplicates.
     */
    public void unesenBarKod() {
        Integer proveraDupli = ParametriNadzor.getIntegerVrednost("DUPL_BARK");
        System.out.println(proveraDupli);
      //u parametre upisem da li dozvolim dupli bar kod
        if (proveraDupli ==1) {
          frame.snimiPodatke();

        } else {

            BrziBarKodVO stavkaVO = (BrziBarKodVO) frame.getFormUnos().getVOModel().getValueObject();
            // The barcode text is copied into the value object first, so the check and a later
            // save use the same value.
            stavkaVO.setBarKodId(frame.getBarKod().getText());
           
            try {
               
                // Unlike the article lookups, this match is exact and keeps case, with no upper().
                String query = "SELECT barkod.artikli_id,barkod.barkod_id,artikli.sifra,artikli.naziv " +
                        "FROM artikli,barkod "+
                        "WHERE artikli.artikli_id = barkod.artikli_id " +
                        "AND barkod.barkod_id = ?";

                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getBarKodId());
                ResultSet rset;
                rset = stmt.executeQuery();

                if (rset.next()) {
                    // The message lists the existing barcode, article code and article name, each
                    // on its own line.
                    String dupliKljuc = rset.getString(2) + "\n" + rset.getString(3) + "\n"
                        + rset.getString(4) + "\n";

                OptionPane.showMessageDialog(frame, "Dupli bar kod" + "\n" + dupliKljuc, "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                // After a duplicate the record is not saved; the grid moves to the row that
                // already holds the barcode.
                pronadjiDupli(rset.getString(2));
                }
                else {
                    frame.snimiPodatke();
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Switches the form to mode 0, selects the grid row for the barcode and reloads the form, so
     * it shows the existing record.
     */
    public void pronadjiDupli(String barKod) {
        frame.getFormUnos().setMode(0);
        //pretrazim po tabeli bar kod
        int selektujRed = traziUtabeli(barKod);

        // When the barcode is not among the loaded rows, the grid data is cleared and fetched
        // again before the selection.
        if (selektujRed == -1) {
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        }
        frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        frame.getFormUnos().reload();
    }

    /**
     * Scans the grid model's column 0 in order and returns the index of the first exact,
     * case-sensitive match, or -1. For example, rows "111" and "222" with barKod "222" give 1.
     */
    public int traziUtabeli(String barKod) {
      

        int selektujRed = -1;
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        for (int i = 0; i < brojRedova; i++) {

            String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 0);               

            if (barKod.equals(nasaoSifru)) {
                selektujRed = i;
                break;
            }
        }

        return selektujRed;
    }
}
