package org.alrorex.sifarnici.art.pakovanje;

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

import org.alrorex.VOObjekti.artikli.PakovanjeArtiklaGridVO;
import org.alrorex.VOObjekti.artikli.PakovanjeArtiklaVO;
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

/**
 * <p>Description: Controller class for the Form JInternalFrame.</p>
 */
public class ArtikliPakovanjeDetaljFrameController extends FormController {
    
    private ArtikliPakovanjeFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    private JFrame jfr;
    private DialogSifarnik jdlg;
    

    /** 
     * @param frame ArtikliPakovanjeFrame
     */
    public ArtikliPakovanjeDetaljFrameController(ArtikliPakovanjeFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Load data from a data locator.
     * This method can be overridden by user.
     * @param valueObjectClass Class value object class
     * @return Response VOResponse if data are correctly loaded, ErrorResponse otherwise
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        
        try {
            // With no grid row selected, pk keeps its last value: the key read after an insert, or
            // 0 before any load.
            int row = this.frame.getGrid().getSelectedRow();
            if (row != -1) {
                PakovanjeArtiklaGridVO gridVO =
                        (PakovanjeArtiklaGridVO)frame.getGrid().getVOListTableModel().
                        getObjectForRow(row);
                this.pk = gridVO.getPakovanjeId(); 
                
            }
 
            String sql =
                    "SELECT "+
    "artikli_pakovanje.pakovanje_id"+","+
    "artikli_pakovanje.artikli_id"+","+
    "artikli_pakovanje.artikli_pakovanje_id"+","+
    "artikli.sifra"+","+ 
    "artikli.naziv"+","+
    "artikli.jedinicamere1"+","+
    "artikli_pakovanje.procenat"+","+
    "artikli_pakovanje.kolicina"+","+        
    "artikli_pakovanje.koeficijent"+        
    " FROM artikli_pakovanje, artikli WHERE artikli_pakovanje.pakovanje_id ="+
    this.pk+" AND artikli_pakovanje.artikli_pakovanje_id = artikli.artikli_id";           
   
            
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("pakovanjeId","artikli_pakovanje.pakovanje_id");
            attribute2dbField.put("artikliId","artikli_pakovanje.artikli_id");
            attribute2dbField.put("artikliPakovanjeId","artikli_pakovanje.artikli_pakovanje_id");
            attribute2dbField.put("sifraPakovanje", "artikli.sifra"); 
            attribute2dbField.put("nazivPakovanje", "artikli.naziv");
            attribute2dbField.put("jmerPakovanje", "artikli.jedinicamere1"); 
            attribute2dbField.put("procenat", "artikli_pakovanje.procenat");
            attribute2dbField.put("kolicina", "artikli_pakovanje.kolicina");          
            attribute2dbField.put("koeficijent", "artikli_pakovanje.koeficijent");
            

            // The column order in the SELECT must match the attribute map; sifra, naziv and
            // jedinicamere1 come from the joined packaging article, not from the owning article.
            return QueryUtil.getQuery(this.conn, sql, new ArrayList(), attribute2dbField, PakovanjeArtiklaVO.class, "Y", "N", false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
        
    }
    
    
    /**
     * Callback method invoked after loading operation (this method can be overrided by developer).
     * @param error boolean load operation failed?
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    
    /**
     * Insert a new record.
     * This method can be overrided by user.
     * @param newPersistentObject ValueObject new record to save
     * @return VOResponse if operation is successful and persistentObject contains inserted row
     * @throws Exception
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("artikliPakovanjeId","artikli_pakovanje_id");
        attribute2dbField.put("procenat","procenat");
        attribute2dbField.put("kolicina","kolicina");
        attribute2dbField.put("koeficijent","koeficijent");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "artikli_pakovanje", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            // Transactions are controlled by hand on this connection: a failed insert is rolled
            // back here, and a successful one is committed only after its generated key has been
            // read.
            conn.rollback();
        } 
        else {
            PakovanjeArtiklaVO vo = (PakovanjeArtiklaVO)newPersistentObject;
            // CURRVAL returns the value this session's last insert took from the sequence, so it
            // must run on the same connection as the insert and before any other insert into
            // artikli_pakovanje; read later, the new key would belong to the wrong row.
            String query = "SELECT CURRVAL('artikli_pakovanje_pakovanje_id_seq')"; 
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (!rset.next()) {
                conn.rollback();
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            else vo.setPakovanjeId(rset.getInt(1));
            // Keeping the new key in pk means the next loadData, run without a selected grid row,
            // shows the row just inserted.
            this.pk = vo.getPakovanjeId();
            
            // The commit comes after reading the key, so the insert and the key lookup belong to
            // the same transaction.
            conn.commit();
        }
        return res;
                    
    }


    /**
     * Update a given record.
     * This method can be overrided by user.
     * @param oldPersistentObject ValueObject old value object; it contains old values and old primary key values
     * @param persistentObject ValueObject value object to update; it contains new values and (possibly) new primary key values
     * @return VOResponse if operation is successful and persistentObject contains updated row (refreshed)
     * @throws Exception
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        
         Map attribute2dbField = new HashMap();
        attribute2dbField.put("pakovanjeId","pakovanje_id");
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("artikliPakovanjeId","artikli_pakovanje_id");
        attribute2dbField.put("procenat","procenat");
        attribute2dbField.put("kolicina","kolicina");
        attribute2dbField.put("koeficijent","koeficijent");
        // Rows are matched on pakovanjeId alone, so the value object must carry the key set by
        // loadData or insertRecord.
        HashSet pki = new HashSet();
        pki.add("pakovanjeId");
        Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject, persistentObject, "artikli_pakovanje", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } 
        else conn.commit();
        
        return res;
                   
    }


    /**
     * Callback method invoked by the Form, before performing the insert operation: the implementation can block the operation
     * returning false value or modify the value object in the case of auto-increment value.
     * This method can be overrided by user.
     * @param form Form Form that invoked this method
     * @return boolean true to indicate that the insert operation can be performed, false to block the operation
     */
    @Override
    public boolean beforeInsertData(Form form) {
         return true;
    }

    /**
     * Callback method invoked by the Form, after performing the insert operation;
     * the implementation can execute some operations that depend on last inserted record,
     * for example inserts to child tables.
     * This method can be overrided by user.
     */
    @Override
    public void afterInsertData() {
    }

    /**
     * Callback method invoked by the Form, after performing the edit operation;
     * the implementation can execute some operations that depend on last edited record,
     * for example edit operations on child tables.
     * This method can be overrided by user.
     */
    @Override
    public void afterEditData() {
    }
    
    @Override
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        
        // Only the package code field is checked here. A typed value is never accepted as is:
        // false is returned in every branch, and the field is filled only by the lookup in
        // unesenaSifra or by the chooser.
        if (attributeName.equals("sifraPakovanje")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost != null) {
                // A code that is already packed for this article is rejected; kontrolaDupli has
                // already shown the message and moved the grid and form.
                if (this.kontrolaDupli(novaVrednost)){
                   return false;
                }
                else {
                    // An empty string skips the lookup, so the chooser does not open on a blank
                    // field.
                    if (novaVrednost != null && novaVrednost.length() != 0) {
                        unesenaSifra((String)newValue);
                        return false;
                    }
                    else return false;
                }
            }
        }
        return true;         

    }
    
    /**
     * Populate a ValueObject using the control values; this method can be overrided by user.
     * @param persistentObject ValueObject to populate
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        PakovanjeArtiklaVO vo = (PakovanjeArtiklaVO)persistentObject;
        // A new row belongs to the article selected in the parent controller; procenat, kolicina
        // and koeficijent start at zero.
        vo.setArtikliId(this.frame.getController().getSpooljniKljuc());
        vo.setProcenat(BigDecimal.ZERO);
        vo.setKolicina(BigDecimal.ZERO);
        vo.setKoeficijent(BigDecimal.ZERO);

    }
    
    /** uziman pozivom chooser sifarnika artikala **/
    public void setPrimKeySifra(int iD) {
                
    }
    /**
     * Unesi Sifra for artikal.
     */
    public void unesenaSifra(String novaSifra) {
  
        // Lookup order is exact code, then exact name, then exact barcode, all case-insensitive;
        // only when all three miss does the chooser open with the typed text.
        PakovanjeArtiklaVO stavkaVO = (PakovanjeArtiklaVO)this.frame.getFormUnos().getVOModel().getValueObject();  
        try {            
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) = upper(?)";           
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setArtikliPakovanjeId(rset.getInt(1));
                stavkaVO.setSifraPakovanje(rset.getString(2));
                stavkaVO.setNazivPakovanje(rset.getString(3));
                stavkaVO.setJmerPakovanje(rset.getString(4));  
               
                this.frame.getTextSifra().setValue(rset.getString(2));
                this.frame.getNaziv().setValue(rset.getString(3));
                this.frame.getJmer().setValue(rset.getString(4));           
                // The result is ignored here, because the duplicate check resets the form and grid
                // itself and shows its own message.
                this.kontrolaDupli(stavkaVO.getSifraPakovanje());
                this.prikaziArtikal();
            }
           else {                  
                 query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) = upper(?)";           
                 stmt = conn.prepareStatement(query);
                 stmt.setString(1, novaSifra);
                 rset = stmt.executeQuery();
                 if (rset.next()) {
                    stavkaVO.setArtikliPakovanjeId(rset.getInt(1));
                    stavkaVO.setSifraPakovanje(rset.getString(2));
                    stavkaVO.setNazivPakovanje(rset.getString(3));
                    stavkaVO.setJmerPakovanje(rset.getString(4));  
               
                    this.frame.getTextSifra().setValue(rset.getString(2));
                    this.frame.getNaziv().setValue(rset.getString(3));
                    this.frame.getJmer().setValue(rset.getString(4));           
                    this.kontrolaDupli(stavkaVO.getSifraPakovanje());
                    this.prikaziArtikal();
                }
                else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";           
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setArtikliPakovanjeId(rset.getInt(1));
                        stavkaVO.setSifraPakovanje(rset.getString(2));
                        stavkaVO.setNazivPakovanje(rset.getString(3));
                        stavkaVO.setJmerPakovanje(rset.getString(4));  
               
                        this.frame.getTextSifra().setValue(rset.getString(2));
                        this.frame.getNaziv().setValue(rset.getString(3));
                        this.frame.getJmer().setValue(rset.getString(4));           
                        this.kontrolaDupli(stavkaVO.getSifraPakovanje());
                        this.prikaziArtikal();
                }
                    else {
                        this.traziSifru(novaSifra);   
                }
            }
        }
        } catch (SQLException ex) {
        Exceptions.printStackTrace(ex);
     }
    }
    
     /**
     * Prikazi listu artikala od interesa
     */
    public void traziSifru(String sifra) {
        
        String tabela = null;
        String polje = null;
        // An empty search opens the chooser over all articles by code with no filter.
        if (sifra.length() == 0) {
           tabela = "artikli";
           polje = "sifra";
           sifra = "";
        }
        else {
            try {
                // "~~" is PostgreSQL LIKE. The value is wrapped in %, so any substring matches:
                // "12" finds "A123". These queries only decide which table and field the chooser
                // searches; their rows are not used.
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");

                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela="artikli";
                    polje="sifra";
                }
                else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela="artikli";
                        polje="naziv";
                        // A match on name gives the chooser the term in upper case, while code and
                        // barcode matches give it the term as typed.
                        sifra = sifra.toUpperCase();
                    }
                    else {
                       query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                       stmt = conn.prepareStatement(query);
                       stmt.setString(1, "%" + sifra + "%");
                       rset = stmt.executeQuery();
                       if (rset.next()) {
                            tabela="barkod";
                            polje="barkod_id";
                       }
                       else {
                        // When nothing matches anywhere, the chooser opens unfiltered instead of
                        // on an empty list.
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
        this.frame.getTextSifra().requestFocus();
        // The chooser calls back by method name, "setPrimKeySifra" and "odabranEnterArtikal", so
        // renaming either method breaks the selection silently.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(ArtikliPakovanjeDetaljFrameController.class,this,"setPrimKeySifra","odabranEnterArtikal",sifra,tabela,polje);
        jdlg = new DialogSifarnik(null,true);
        jdlg.setTitle("Ažuriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();
        // Both top components must be open: the dialog is placed on screen, to the right of
        // AlrorexTopComponent and aligned with the right edge of BrowserTopComponent, and given the
        // browser's height.
        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        Point lokacija = win.getLocationOnScreen();
        int sirina  = (int)jdlg.getPreferredSize().getWidth();
        // Example: the Alrorex window at x=0, 300 wide, the browser 800 wide and the dialog 500 wide
        // give x = 0 + 300 + (800 - 500) = 600.
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();
        Dimension dim = wins.getSize();
        jdlg.setSize(sirina,dim.height);
        jdlg.setLocation((int)lokacijaX, (int)lokacijaY);
     
        // The dialog is modal, so this call blocks until the chooser disposes it in
        // odabranEnterArtikal.
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());
    }

    /**    uziman pozivom chooser-a artikala    */
    public void odabranEnterArtikal(int iD) {
        // The modal chooser dialog is closed first, which lets traziSifru return.
        jdlg.dispose();
        try {
            Statement stmt = conn.createStatement(); 
            PakovanjeArtiklaVO vo = (PakovanjeArtiklaVO)this.frame.getFormUnos().getVOModel().getValueObject();
            ResultSet rset   = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE artikli.artikli_id = "+iD);
            if (rset.next()) {
                vo.setArtikliPakovanjeId(iD);
                vo.setSifraPakovanje(rset.getString(2));
                vo.setNazivPakovanje(rset.getString(3));
                vo.setJmerPakovanje(rset.getString(4));
                this.prikaziArtikal();
                // When the VSTDOK parameter is 2, the duplicate check is skipped for a chosen
                // article. Otherwise a duplicate returns early and skips the focus request, since
                // kontrolaDupli has already reset the form.
                if (ParametriNadzor.getIntegerVrednost("VSTDOK").intValue()!=2 && this.kontrolaDupli(vo.getSifraPakovanje())){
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
        SwingUtilities.invokeLater(new Runnable()  {
         @Override
         public void run() {
             frame.getTextSifra().requestFocus();
         }
        }
        );
     }
     /**
      * Prikazuje sifru, naziv i jedinicu mere pakovanja iz value objekta forme.
      */
    private void prikaziArtikal() {
        PakovanjeArtiklaVO stavkaVO = (PakovanjeArtiklaVO)this.frame.getFormUnos().getVOModel().getValueObject();
       
        this.frame.getTextSifra().setValue(stavkaVO.getSifraPakovanje());
        this.frame.getNaziv().setValue(stavkaVO.getNazivPakovanje());
        this.frame.getJmer().setValue(stavkaVO.getJmerPakovanje());
       
                
    }
    /**
     * provera da li vec ima pakovanje sa tom sifrom interesa
     * @param sifra sifra artikla pakovanja
     * @return true ako pakovanje sa tom sifrom vec postoji
     */
   private boolean kontrolaDupli(String sifra) {
        boolean tacno = false;
        PreparedStatement stmt = null;
        ResultSet rset = null;
         try {
             // A duplicate is another packaging row of the same parent article whose packaged
             // article has exactly this code (case-sensitive here, unlike the lookups).
             String sql = "SELECT artikli_pakovanje.pakovanje_id FROM artikli_pakovanje, artikli WHERE artikli_pakovanje.artikli_id = "+frame.getController().getSpooljniKljuc()+" AND artikli_pakovanje.artikli_pakovanje_id = artikli.artikli_id AND artikli.sifra = ?";
             stmt = conn.prepareStatement(sql);
             stmt.setString(1, sifra);
             rset = stmt.executeQuery();
         } catch (SQLException ex) {
             Exceptions.printStackTrace(ex);
         }
         
         
         try {
             if (rset.next()){
                 OptionPane.showMessageDialog(null, "Pakovanje uneto\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                 // Mode 0 leaves edit or insert mode, dropping the unsaved row.
                 this.frame.getFormUnos().setMode(0);
                 int brojRedova = this.frame.getGrid().getVOListTableModel().getRowCount();
                 int selektujRed = -1;
                 for (int i=0;i<brojRedova;i++){
                    // Column 1 of the grid is compared with the code now in the text field, to
                    // find the existing packaging row.
                    String nasaoSifru = (String)this.frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                    if (this.frame.getTextSifra().getText().equals(nasaoSifru)) {
                        selektujRed = i;
                        break;
                    }
                 }
                 if (selektujRed == -1) {  //nije naso sifru sa datom sifrom
                     // When the existing row is not in the grid, the grid is reloaded filtered on
                     // this code so that row is shown.
                     this.frame.setSifru(sifra);
                     this.frame.getGrid().clearData();
                     this.frame.getGrid().reloadData();
                 }
                 else {                 //sifra je naslo nakon sifre dolaska u ovu metodu, zato je selektujem i pri readonly je puni formom
                    this.frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
                    this.frame.getFormUnos().setMode(0);
                    SwingUtilities.invokeLater(new Runnable()  {
                        @Override
                        public void run() {
               
                            // The reload is deferred so it runs after the selection change has
                            // been processed and fills the read-only form from the selected row.
                            frame.getFormUnos().reload();
                        }
                    }
                );
                 }
                 tacno = true;
                 return tacno;
             }
             else {
                 // When the code is not a duplicate, focus moves on to the percentage field.
                 this.frame.getProcenat().requestFocus();
             }
             rset.close();
             tacno = false;
         } catch (SQLException ex) {
             Exceptions.printStackTrace(ex);
         }
         return tacno;
    }
}
