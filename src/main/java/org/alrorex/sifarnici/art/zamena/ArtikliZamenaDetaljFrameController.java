/*
 * Backs the detail form for one replacement-article row: it loads a row from artikli_zamena joined
 * to artikli, inserts and updates rows, and lets the user pick the replacement article by code,
 * name or barcode. All queries and commits go through one connection taken in the constructor. The
 * primary key in pk is shared between loadData and insertRecord, so a freshly inserted row can be
 * reloaded. Lookup runs from validateControl to unesenaSifra, falls back to traziSifru and its
 * selection dialog, and the choice returns through odabranEnterArtikal. Every path that fills in a
 * replacement ends in kontrolaDupli, which rejects a replacement already recorded for the same
 * parent article.
 */
package org.alrorex.sifarnici.art.zamena;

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

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ZamenaArtiklaGridVO;
import org.alrorex.VOObjekti.artikli.ZamenaArtiklaVO;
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

/**
 * Form controller tied to one ArtikliZamenaFrame, whose grid, form fields and parent-article key
 * it reads and writes directly.
 */
public class ArtikliZamenaDetaljFrameController extends FormController {
   
    /**
     * Owning frame; its grid supplies the selected row and its controller supplies the parent
     * article id used as artikli_id.
     */
    private ArtikliZamenaFrame frame = null;
    /**
     * Connection used for every query, commit and rollback here, so commits affect anything else
     * done on it.
     */
    private Connection conn;
    /**
     * Key of the row the form shows; set from the grid selection or from the id of the last
     * inserted row.
     */
    private int pk;
    private JFrame jfr;
    /**
     * Lookup dialog opened by traziSifru and disposed by odabranEnterArtikal when an article is
     * chosen.
     */
    private DialogSifarnik jdlg ;
  
    public ArtikliZamenaDetaljFrameController(ArtikliZamenaFrame frame) {
        // The connection is fetched once and kept for the controller's lifetime.
        this.conn= Konekcija.uzmiKonekciju();
        this.frame = frame;
    }

    /**
     * Builds the row for the form from pk; the join adds the code, name and unit of the
     * replacement article, which are not stored in artikli_zamena.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {

            // ako zelimo da nadjemo zamena sifru odn. pk
            int row = frame.getGrid().getSelectedRow();
            // With no grid selection (-1), pk keeps its last value, so after insertRecord the new
            // row is the one reloaded.
            if (row != -1) {
                ZamenaArtiklaGridVO gridVO = (ZamenaArtiklaGridVO)
                        frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtikliZamenaId();
            }

            // pk is an int, so concatenating it cannot inject text; the empty ArrayList below
            // means there are no bind values.
            String sql = "SELECT " +
                    "artikli_zamena.artikli_zamena_id," +
                    "artikli_zamena.artikli_id," +
                    "artikli_zamena.artikli_za_zamenu_id," +
                    "artikli.sifra," +
                    "artikli.naziv," +
                    "artikli.jedinicamere1," +
                    "artikli_zamena.procenat," +
                    "artikli_zamena.kolicina," +
                    "artikli_zamena.koeficijent " +
                    "FROM artikli_zamena, artikli " +
                    "WHERE artikli_zamena.artikli_zamena_id =" + pk +
                    " AND artikli_zamena.artikli_za_zamenu_id = artikli.artikli_id";

            // Maps each value-object attribute to a qualified column of the query; the three
            // Zamene attributes come from the joined artikli row.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliZamenaId", "artikli_zamena.artikli_zamena_id");
            attribute2dbField.put("artikliId", "artikli_zamena.artikli_id");
            attribute2dbField.put("artikliZaZamenuId", "artikli_zamena.artikli_za_zamenu_id");
            attribute2dbField.put("sifraZamene", "artikli.sifra");
            attribute2dbField.put("nazivZamene", "artikli.naziv");
            attribute2dbField.put("jmerZamene", "artikli.jedinicamere1");
            attribute2dbField.put("procenat", "artikli_zamena.procenat");
            attribute2dbField.put("kolicina", "artikli_zamena.kolicina");
            attribute2dbField.put("koeficijent", "artikli_zamena.koeficijent");

            // QueryUtil fills a ZamenaArtiklaVO from the result using the map; the same
            // "Y"/"N"/false arguments are passed in every QueryUtil call here.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ZamenaArtiklaVO.class,
                    "Y", "N", false);
        } catch (Exception ex) {
            // Any failure is returned as an ErrorResponse carrying only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

       @Override
   public void loadDataCompleted(boolean error) {
       }

    /**
     * Inserts a new row and then reads back the key the database assigned, so the form and pk
     * refer to the stored row.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // artikliZamenaId is left out so the database fills the key from its sequence.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("artikliZaZamenuId", "artikli_za_zamenu_id");
        attribute2dbField.put("procenat", "procenat");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("koeficijent", "koeficijent");

        Response res = QueryUtil.insertTable(conn,
                newPersistentObject,
                "artikli_zamena",
                attribute2dbField,
                "Y", "N", false);
        // A failed insert is rolled back; a successful one is committed only after the new id has
        // been read.
        if (res.isError()) {
            conn.rollback();
        } else {
            // popuni id koji je dodeljen slogu koji je unet u bazu
            ZamenaArtiklaVO vo = (ZamenaArtiklaVO) newPersistentObject;
            // PostgreSQL CURRVAL returns the value last produced by the sequence in this session,
            // so it must run on the same connection after the insert.
            String query = "SELECT CURRVAL('artikli_zamena_artikli_zamena_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (!rset.next()) {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            vo.setArtikliZamenaId(rset.getInt(1));
            // pk is set so that a later loadData with no grid selection loads this new row.
            pk = vo.getArtikliZamenaId(); //postavljam pk za novi slog
            //commit
            conn.commit();
        }
        return res;
    }

   

    /**
     * Updates the row by comparing old and new value objects, then commits or rolls back on the
     * shared connection.
     */
    @Override
   public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // Unlike the insert map, this one includes artikliZamenaId because it is needed to find
        // the row.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliZamenaId", "artikli_zamena_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("artikliZaZamenuId", "artikli_za_zamenu_id");
        attribute2dbField.put("procenat", "procenat");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("koeficijent", "koeficijent");
        

        // odredjivanje PK za update upita
        HashSet pki = new HashSet();
        // artikliZamenaId is the only attribute named as a key, so the update targets exactly one
        // artikli_zamena row.
        pki.add("artikliZamenaId");

        Response res = QueryUtil.updateTable(conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "artikli_zamena",
                attribute2dbField,
                "Y", "N", false);

        // Each update is its own transaction: rollback on error, commit otherwise.
        if (res.isError()) {
            conn.rollback();
        } else
            conn.commit();
        return res;
    }

    /**
     * No form-level check before insert; every insert is allowed to proceed.
     */
    @Override
    public boolean beforeInsertData(Form form) {
        // validacija na nivou forme, ako zelis
        return true;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

     /**
      * Only sifraZamene is checked. A non-null value is never accepted as typed: it returns false
      * either way, and when it is not a duplicate unesenaSifra sets the code, name and unit from
      * the database itself.
      */
     @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
		
	if (attributeName.equals("sifraZamene")){
           String novaVrednost = (String) newValue;
           if(novaVrednost!=null){ 
               // A code already used as a replacement for this parent article is rejected before
               // any lookup.
               if (kontrolaDupli(novaVrednost)) return false;
                  // An empty string is rejected without a lookup, but only after the duplicate
                  // check has run on it.
                  if (novaVrednost==null || novaVrednost.length()==0){
                      return false;
               }
                unesenaSifra((String) newValue);
                return false;
           }
                
	}
	// Other attributes, and a null code, pass unchecked.
	return true;
    }
     /**
     * inicijalna postavka na formi
     * spooljniKljuc -> artikli_id
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        ZamenaArtiklaVO vo = (ZamenaArtiklaVO) persistentObject;
        vo.setArtikliId(frame.getController().getSpooljniKljuc());
    }

   /*
    * prim key dolazi sa kontrole
    */
    public void setPrimKeySifra(int ID){
       // ne dam mu da radi nista nema shanse ftv
    }

    /**
     * Resolves what the user typed with exact, case-insensitive matches, first on article code,
     * then on name, then on barcode, and takes the first row of the first query that finds one.
     * With no match it hands the text to traziSifru, which opens the lookup dialog.
     */
    public void unesenaSifra(String novaSifra) {

        // The value object being edited; the matched article is written both to it and to the
        // visible fields.
        ZamenaArtiklaVO stavkaVO = (ZamenaArtiklaVO) frame.getFormUnos().getVOModel().getValueObject();
        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                    "FROM artikli " +
                    "WHERE upper(artikli.sifra) = upper(?)";
            // The typed text is bound as a parameter, so quotes in it are matched literally.
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            //da li smo nasli proizvod sa unesenom sifrom u zamenu
            if (rset.next()) {
                stavkaVO.setArtikliZaZamenuId(rset.getInt(1));
                stavkaVO.setSifraZamene(rset.getString(2));
                stavkaVO.setNazivZamene(rset.getString(3));
                stavkaVO.setJmerZamene(rset.getString(4));
                frame.getTextSifra().setValue(rset.getString(2));
                frame.getNaziv().setValue(rset.getString(3));
                frame.getJmer().setValue(rset.getString(4));
                // The duplicate check's result is ignored here; if it finds a duplicate it shows
                // its own message and resets the form.
                kontrolaDupli(stavkaVO.getSifraZamene());
                prikaziArtikal();
            } else {
                // probaj da li je pretraga
                // tekst NAZIV umesto sifre
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                //da li smo nasli proizvod sa unesenim tekstom u nazivu
                if (rset.next()) {

                    stavkaVO.setArtikliZaZamenuId(rset.getInt(1));
                    stavkaVO.setSifraZamene(rset.getString(2));
                    stavkaVO.setNazivZamene(rset.getString(3));
                    stavkaVO.setJmerZamene(rset.getString(4));
                    frame.getTextSifra().setValue(rset.getString(2));
                    frame.getNaziv().setValue(rset.getString(3));
                    frame.getJmer().setValue(rset.getString(4));
                    kontrolaDupli(stavkaVO.getSifraZamene());
                    prikaziArtikal();
                } else {
                    // Third attempt: the text is treated as a barcode, joined back to its article.
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {

                        stavkaVO.setArtikliZaZamenuId(rset.getInt(1));
                        stavkaVO.setSifraZamene(rset.getString(2));
                        stavkaVO.setNazivZamene(rset.getString(3));
                        stavkaVO.setJmerZamene(rset.getString(4));
                        frame.getTextSifra().setValue(rset.getString(2));
                        frame.getNaziv().setValue(rset.getString(3));
                        frame.getJmer().setValue(rset.getString(4));
                        kontrolaDupli(stavkaVO.getSifraZamene());
                        prikaziArtikal();

                    } else {
                        // Nothing matched exactly, so a filtered selection list is opened instead.
                        traziSifru(novaSifra);
                    }
                }//else

            }
        } catch (SQLException ex) {
            // On a database error the stack trace is printed and the form is left as it was.
            Exceptions.printStackTrace(ex);
        }
    }//unesenaSifra

    /**
     * Chooses the table, column and filter text for the lookup dialog using substring matches
     * (PostgreSQL ~~ is LIKE, with the text wrapped in %), then opens the dialog. For example,
     * "MLEK" matching no code but the name "MLEKO 1L" gives table artikli, column naziv and filter
     * "MLEK".
     */
    public void traziSifru(String sifra) {
        String tabela = null;
        String polje = null;

        // Empty input opens the article list with no filter, ordered on the code column.
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
                try {
                    String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper('%' || ? || '%')";
                    PreparedStatement stmt = conn.prepareStatement(query);
                    stmt.setString(1, sifra);
                    ResultSet rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "sifra";
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper('%' || ? || '%')";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, sifra);
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "artikli";
                            polje = "naziv";
                            // Only the name filter is upper-cased before being passed to the
                            // dialog.
                            sifra = sifra.toUpperCase();
                        } else {
                            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper('%' || ? || '%')";
                            stmt = conn.prepareStatement(query);
                            stmt.setString(1, sifra);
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
                    // On a database error tabela and polje may stay null when they reach the
                    // dialog.
                    Exceptions.printStackTrace(ex);
                }
            }
            frame.getTextSifra().requestFocus();
            // The two callback methods are passed by name as strings, so renaming setPrimKeySifra
            // or odabranEnterArtikal would not be caught by the compiler.
            ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(ArtikliZamenaDetaljFrameController.class, this, "setPrimKeySifra", "odabranEnterArtikal", sifra, tabela, polje);
            // Kept in jdlg so the selection callback can close it.
            jdlg = new DialogSifarnik(null, true);
            jdlg.setTitle("Ažuriranje artikala");
            jdlg.setPanel(prf);
            jdlg.pack();
            // The dialog is aligned with the right edge of the browser component: with the main
            // component at x 0 and 800 wide, the browser 400 wide and the dialog 300 wide, x is 0
            // + 800 + (400 - 300) = 900.
            TopComponent win=(TopComponent)WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
            TopComponent wins=(TopComponent)WindowManager.getDefault().findTopComponent("BrowserTopComponent");
            Rectangle bound = win.getBounds();
            Rectangle bounds = wins.getBounds();
            Point lokacija = (Point) win.getLocationOnScreen();
            int sirina = (int) jdlg.getPreferredSize().getWidth();
            double lokacijaX=lokacija.getX()+bound.getWidth()+(bounds.getWidth()-sirina);
            double lokacijaY=lokacija.getY();
            Dimension dim= wins.getSize();
            // Height is taken from the browser component so the dialog spans the same height,
            // starting at the main component's top.
            jdlg.setSize(sirina, (int) dim.height);
            jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
            jdlg.setVisible(true);
            jdlg.paint(jdlg.getGraphics());
    }//traziSifru

    /**
     * Called with the chosen article id: it closes the dialog, loads that article into the edited
     * value object and fields, and checks for a duplicate.
     */
    public void odabranEnterArtikal(int ID){
        jdlg.dispose();
        try {
            Statement stmt = conn.createStatement();
            ZamenaArtiklaVO vo = (ZamenaArtiklaVO) frame.getFormUnos().getVOModel().getValueObject();
            // ID is an int, so concatenating it into the SQL stays numeric.
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE artikli.artikli_id = "+ID);
            if (rset.next()) {
                vo.setArtikliZaZamenuId(ID);
                vo.setSifraZamene(rset.getString(2) );
                vo.setNazivZamene(rset.getString(3));
                vo.setJmerZamene(rset.getString(4));
                prikaziArtikal();
                // When the VSTDOK parameter equals 2 the duplicate check is skipped and the same
                // replacement may be chosen again.
                if(ParametriNadzor.getIntegerVrednost("VSTDOK")!=2){
                    if (kontrolaDupli(vo.getSifraZamene())){
                        rset.close();
                        stmt.close();
                        // On a duplicate the method returns before the focus request, leaving the
                        // form as kontrolaDupli set it.
                        return;
                    }
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    // Focus is requested through invokeLater so it runs after the events already queued on the
    // Swing event thread.
    SwingUtilities.invokeLater(new Runnable() {
        public void run() {
            frame.getTextSifra().requestFocus();
        }
    });
    }

/**
 * Copies the replacement's code, name and unit from the edited value object into the three visible
 * fields.
 */
private void prikaziArtikal(){
       ZamenaArtiklaVO stavkaVO = (ZamenaArtiklaVO) frame.getFormUnos().getVOModel().getValueObject();
       frame.getTextSifra().setValue(stavkaVO.getSifraZamene());
       frame.getNaziv().setValue(stavkaVO.getNazivZamene());
       frame.getJmer().setValue(stavkaVO.getJmerZamene());
    }//prikaziArtikal


/**
 * Returns true when the parent article already has a replacement with exactly this code. The
 * comparison is case-sensitive, unlike the upper() lookups. On true it shows an error, makes the
 * form read-only and moves the grid to the existing row; on false it moves focus to the percentage
 * field.
 */
private boolean kontrolaDupli(String sifra){
    boolean tacno=false;
    PreparedStatement stmt = null;
    ResultSet rset=null;
    try {
            // The parent key is concatenated while the code is bound as a parameter.
            String sql="SELECT artikli_zamena.artikli_zamena_id " +
                    "FROM artikli_zamena, artikli " +
                    "WHERE artikli_zamena.artikli_id = "+frame.getController().getSpooljniKljuc() +
                    " AND artikli_zamena.artikli_za_zamenu_id = artikli.artikli_id " +
                    "AND artikli.sifra = ?";
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, sifra);
            rset = stmt.executeQuery();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    try {
        if (rset.next()){
            OptionPane.showMessageDialog( null, "Zamena artikla uneta\n","AisPmm (greška)",
                JOptionPane.ERROR_MESSAGE );
            frame.getFormUnos().setMode(Consts.READONLY);
                // Grid column 1 is compared with the text in the code field, not with the sifra
                // argument.
                int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
                int selektujRed=-1;
                for(int i=0;i<brojRedova;i++){
                    String nasaoSifru=(String)frame.getGrid().getVOListTableModel().getValueAt(i,1);
                    if(frame.getTextSifra().getText().equals(nasaoSifru)){
                         selektujRed=i;
                        break;
                    }
                }
            // If the existing row is not in the grid, the frame gets the code and the grid is
            // cleared and reloaded.
            if(selektujRed==-1){
                 // unela sam ono sto nema u prikazu
                // ubacim novu sifru na mesto stare
                // pa opet refresujem
                frame.setSifru(sifra);
                frame.getGrid().clearData();
                frame.getGrid().reloadData();   
            }
            else{
                 // The matching row is selected and the form reload is queued so it runs after the
                 // selection change.
                 frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
                 frame.getFormUnos().setMode(Consts.READONLY);
                 SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        frame.getFormUnos().reload();
                    }
                });
            }
            // True tells callers to abandon the current entry.
            tacno=true;
            return tacno ;
            }
            else{
                // No duplicate, so input continues in the percentage field.
                frame.getProcenat().requestFocus();
                rset.close();

               tacno=false;
            }
    } catch (SQLException ex) {
        Exceptions.printStackTrace(ex);
       }
   return tacno;
}

}
