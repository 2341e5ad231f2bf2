/*
 * Backs a detail form that ties an article to a partner together with a partner-specific code,
 * stored in art_partner_sifra and shown with the partner's code, short name and place. loadData
 * reads the record whose key comes from the selected grid row, and insertRecord and updateRecord
 * write through QueryUtil, then commit or roll back on the shared connection. Validating the
 * partner code field first checks for a partner already linked to this article, then resolves the
 * typed text by exact code, name or account. If none match, it opens a partner picker that calls
 * back into odabranEnterPartnera. The fields pk and psd carry state between these calls.
 */
package org.alrorex.sifarnici.art.sifpart;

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

import org.alrorex.VOObjekti.artikli.ArtikliPartnerSifraVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class ArtikliPartnerSifraDetaljFrameController extends FormController {
    private ArtikliPartnerSifraFrame frame =null ;
    private Connection conn;
    /**
     * Key of the record the form shows. It is set from the selected grid row in loadData and from
     * the new sequence value in insertRecord, and it keeps its last value otherwise.
     */
    private int pk ;
    private JFrame jfr ;
    /**
     * Picker display created by traziSifruPartnera and closed by odabranEnterPartnera, so the
     * picker must be opened before that callback can run.
     */
    private PrikazSifarnikaDokument psd ;
    
    public ArtikliPartnerSifraDetaljFrameController(ArtikliPartnerSifraFrame frame){
        // One connection is taken at construction, and every query, insert, update, commit and
        // rollback in this controller goes through it.
        this.conn = Konekcija.uzmiKonekciju() ; 
        this.frame = frame;
    }
    

    public Response loadData(Class valueObjectClass) {
        try {
            int row = frame.getGrid().getSelectedRow(); // odabrani red u tabeli
            // With no row selected, pk is left as it was, so right after an insert the form
            // reloads the record just created under its new key.
            if (row == -1) ; 
            else {
                ArtikliPartnerSifraVO gridVO = (ArtikliPartnerSifraVO) frame.getGrid().getVOListTableModel().getObjectForRow(row); 
                pk = gridVO.getArtPartnerSifraId(); // uzmi primarni kljuc
            } // else
            // The join with partneri returns the partner's code, name and place for display, so a
            // link whose partneri_id has no partner row yields nothing.
            String sql = "SELECT art_partner_sifra.art_partner_sifra_id,art_partner_sifra.artikli_id,art_partner_sifra.partneri_id,art_partner_sifra.sifra,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM art_partner_sifra, partneri WHERE art_partner_sifra.art_partner_sifra_id ="+pk+" AND art_partner_sifra.partneri_id = partneri.partneri_id";
            // The keys are ArtikliPartnerSifraVO attribute names and the values are the qualified
            // result columns QueryUtil uses to fill the value object.
            Map attribute2dbField = new HashMap(); // mapiranje value object i tabele
            attribute2dbField.put("artPartnerSifraId", "art_partner_sifra.art_partner_sifra_id");
            attribute2dbField.put("artikliId", "art_partner_sifra.artikli_id");
            attribute2dbField.put("partneriId", "art_partner_sifra.partneri_id");
            attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera", "partneri.mesto");
            attribute2dbField.put("sifraPartnerSifra", "art_partner_sifra.sifra");
            // The bind-value list is empty because the key is already written into the SQL text.
            return QueryUtil.getQuery(
                    this.conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField, // mapiranje VO i tabele
                    ArtikliPartnerSifraVO.class,//Value Object
                    "Y",
                    "N",
                    false//true if the table to query is in DataBaseSynchro.setSynchronizedTableNames
                    );
        }
        catch (Exception ex) {
            // Any failure, including a bad cast of the grid row, is returned to the form as an
            // error response carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    } // loadData


    public void loadDataCompleted(boolean error) {
    } // loadDataCompleted

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // art_partner_sifra_id is not mapped, so the insert leaves the key to the table's sequence
        // and only the article, partner and code columns are written.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("sifraPartnerSifra","sifra");
        Response res = QueryUtil.insertTable(
            this.conn,
            newPersistentObject, // Objekat za insertovanje u tabelu
            "art_partner_sifra", // Tabela u bazi
            attribute2dbField, // mapiranje value object i tabele
            "Y",
            "N",
            false//true if the table to insert is in DataBaseSynchro.setSynchronizedTableNames
        );
        // A failed insert is rolled back and its error response is returned unchanged.
        if (res.isError()) this.conn.rollback();
        else {
            ArtikliPartnerSifraVO vo = (ArtikliPartnerSifraVO) newPersistentObject; 
            // CURRVAL is PostgreSQL's per-session last value of the sequence, so on this same
            // connection it gives the id the insert just drew. That id is stored in the value
            // object and in pk so later loads find the new row.
            String query = "SELECT CURRVAL('art_partner_sifra_art_partner_sifra_id_seq')" ;
            Statement stmtcur = this.conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) vo.setArtPartnerSifraId(rset.getInt(1));
            else {
                // This path returns an error without committing or rolling back the insert made
                // above.
                return new ErrorResponse("Greska ocitavanja current value...");
            } // else
            pk = vo.getArtPartnerSifraId();
            this.conn.commit();
        } // else
        return res;
    } // insertRecord


    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // artikliId is not mapped, so an update can change the partner and its code but never
        // moves the link to another article.
        Map attribute2dbField = new HashMap(); // veze atributa sa value objekta i poljima u bazi sa kojima su vezani
        attribute2dbField.put("artPartnerSifraId", "art_partner_sifra_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("sifraPartnerSifra","sifra");
        // The key attribute set tells QueryUtil which attribute identifies the row to update.
        HashSet pki = new HashSet();
        pki.add("artPartnerSifraId");
        Response res = QueryUtil.updateTable(
            this.conn,
            pki, 
            oldPersistentObject,
            persistentObject,
            "art_partner_sifra",
            attribute2dbField,
            "Y",
            "N",
            false//true if the table to update is in DataBaseSynchro.setSynchronizedTableNames
        );
        if (res.isError()) this.conn.rollback();
        else this.conn.commit();
        return res;
    } // updateRecord

    @Override
    public boolean beforeInsertData(Form form) {
        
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
        // Only the sifraPartnera attribute is checked, and any other attribute is accepted as
        // typed.
        if (attributeName.equals("sifraPartnera")) {
            String novaVrednost  = (String) newValue ;
            if (novaVrednost != null ) {
            // A partner code already linked to this article is rejected here, after kontrolaDupli
            // has shown the message and selected the existing row.
            if ( kontrolaDupli(novaVrednost) )  return false  ;
            // For a non-empty code the lookup writes the partner into the value object and pulls
            // it into the form. Returning false then keeps the raw typed text from being stored.
            // An empty code skips the lookup and is also rejected, while a null value reaches the
            // final return true.
            if (novaVrednost != null && novaVrednost.length() != 0) { // nema duplih i unova sifra nije empty
                unesenaSifraPartnera((String) oldValue,(String) newValue);
                return false ;
            } // if novaVrednost != null
            return false;
            } // if newValue nije null
        } // if
        return true; 
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        ArtikliPartnerSifraVO vo = (ArtikliPartnerSifraVO) persistentObject;
        // Each new record gets its article id from the parent frame's controller, which ties it to
        // the article being edited there.
        vo.setArtikliId(frame.getController().getSpooljniKljuc());
    }
    
/** 
 * Proverava da li je partner sa datom sifrom vec unet za artikal;
 * ako jeste - prikazuje poruku, selektuje postojeci red i vraca true
 ***/ 
    private boolean kontrolaDupli(String sifra) {
        boolean tacno = false ;
        int brojRedova = 0 ;
        String nasaoSifru = null ;
        int selektujRed = -1 ;
        PreparedStatement stmt = null ; 
        ResultSet rset = null ;
        try {
            // Matches the partner code exactly and case-sensitively, only among links of the
            // current article, unlike the upper() lookups below.
            String sql = "SELECT art_partner_sifra.art_partner_sifra_id FROM art_partner_sifra, partneri WHERE art_partner_sifra.artikli_id = "+frame.getController().getSpooljniKljuc()+" AND art_partner_sifra.partneri_id = partneri.partneri_id AND partneri.partneri_sifra = ?" ;
            stmt = this.conn.prepareStatement(sql);
            stmt.setString(1, sifra);
            rset = stmt.executeQuery();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } // catch
        try {
            if (rset.next())  {  // postoji
                OptionPane.showMessageDialog(null, "Partner unet\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                frame.getFormUnos().setMode(0); 
                brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                nasaoSifru = null ;
                selektujRed = -1 ;
                // Looks for the row whose column 1 equals the text in the frame's code field. The
                // first match wins, and selektujRed stays -1 if no row matches.
                for (int i=0; i<brojRedova; i++) {
                    nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                    if ( frame.getTextSifra().getText().equals(nasaoSifru)) {
                        selektujRed = i ;
                        break ;
                    } // if
                } // for
                if (selektujRed == -1) {
                    // When no grid row matches, the code is handed to the frame and the grid is
                    // cleared and reloaded from its source.
                    frame.setSifru(sifra); 
                    frame.getGrid().clearData();
                    frame.getGrid().reloadData();
                } // if
                 else {
                    frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
                    frame.getFormUnos().setMode(0);
                    // The form reload is queued on the event thread, so it runs after the current
                    // validation call and the row selection have finished.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() { frame.getFormUnos().reload(); 
                        }
                } ); // Runnable
                } // else
                 tacno = true ;
                 return tacno ;
            } else { // return false ne postoji 
            // When there is no duplicate, focus moves on to the partner-specific code field.
            frame.getSifraPartnerSifra().requestFocus();
            rset.close();
            tacno = false ;
            } // else
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    } // kontrolaDupli

    /**
     * Its name is passed to the partner picker as a callback and the body does nothing.
     */
    public void setPrimKeySifraPartnera(int iD) {
    
    }
 
/** 
 * Trazi partnera po sifri, nazivu ili tekucem racunu i upisuje ga u stavku;
 * ako ga ne nadje otvara sifarnik partnera
 ***/ 
        public void unesenaSifraPartnera(String staraSifra, String novaSifra) {
        // This is the form's live value object. The setters below change it, and prikaziPartnera
        // copies the display values into the controls.
        ArtikliPartnerSifraVO stavkaVO = (ArtikliPartnerSifraVO) frame.getFormUnos().getVOModel().getValueObject();
        try {        
// 1. pretraga po sifri
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.partneri_sifra) = upper(?)"; 
            // Each step runs only if the previous one found nothing, and the same typed text is
            // tried as code, then short name, then account number, all case-insensitively. Only
            // the first returned row is used. For example "abc" matches code "ABC" before any name
            // is tried.
            PreparedStatement stmt = this.conn.prepareStatement(query);  
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setSifraPartnera(rset.getString(2));
                stavkaVO.setNazivPartnera(rset.getString(3));
                stavkaVO.setMestoPartnera(rset.getString(4));
                prikaziPartnera();
// 2. pretraga po nazivu
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.kratak_naziv) = upper(?)";
                stmt = this.conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery(); 
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setSifraPartnera(rset.getString(2));
                    stavkaVO.setNazivPartnera(rset.getString(3));
                    stavkaVO.setMestoPartnera(rset.getString(4));
                    prikaziPartnera();
// 3. pretraga po tekucem 
                } else {
                    // Account numbers live in partneri_tekuci, so this step joins back to partneri
                    // to return the same four partner columns.
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) = upper(?)";
                    stmt = this.conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setSifraPartnera(rset.getString(2));
                        stavkaVO.setNazivPartnera(rset.getString(3));
                        stavkaVO.setMestoPartnera(rset.getString(4));
                        prikaziPartnera();
                    } else {
// 4, trazi u sifarniku                
                        traziSifruPartnera(novaSifra);
                    } // else
                } // else
            } // else
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } // catch
    } // unesenaSifraPartnera
        
/** 
 * Metoda dobija sifru partnera i otvara sifarnik partnera sa filtriranim podacima da izabere
 ***/          
    public void traziSifruPartnera(String sifra) {
            String tabela = null ;
            String polje = null ;
            // Empty input opens the picker filtered on partneri_sifra with an empty value.
            if (sifra.length() == 0) {
                tabela = "partneri"; 
                polje = "partneri_sifra" ;
                sifra=""; // nije je uneo sesuri sve...
            } else {
// 2.1 pretraga proizvoljno u tabeli partneri po polju partneri_sifra
                try {
                // ~~ is PostgreSQL's LIKE, and the value is wrapped in % so it matches anywhere in
                // the field. For example "12" becomes "%12%" and finds a code "A123". The first of
                // the three searches that returns any row decides the table and field the picker
                // filters on.
                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.partneri_sifra) ~~ upper(?)"; 
                PreparedStatement stmt = this.conn.prepareStatement(query);
                stmt.setString(1, "%"+sifra+"%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri"; 
                    polje = "partenri_sifra" ;
            } else {
// 2.2 pretraga proizvoljno u tabeli partneri po polju kratak_naziv
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.kratak_naziv) ~~ upper(?)";
                stmt = this.conn.prepareStatement(query);
                stmt.setString(1, "%"+sifra+"%");
                rset = stmt.executeQuery(); // ima ih je
                if (rset.next()) {
                    tabela = "partneri" ;
                    polje = "kratak_naziv";
                    // For a name match the filter text is upper-cased before it goes to the
                    // picker.
                    sifra = sifra.toUpperCase();
                } else { 
// 2.3 pretraga proizvoljno u tabeli partneri_tekuci po polju tekuciracun
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) ~~ upper(?)";
                    stmt = this.conn.prepareStatement(query);
                    stmt.setString(1, "%"+sifra+"%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "partneri_tekuci";
                        polje = "tekuciracun";
                    } else { // 2.4 
                        // When none of the three searches finds a row, the picker opens on
                        // partneri_sifra with an empty filter.
                        tabela = "partneri" ;
                        polje = "partneri_sifra" ; 
                        sifra = "";
                    } // else
                } // else
            } // else
        } catch (SQLException ex) {
           Exceptions.printStackTrace(ex);
        } // catch
    } // else           
       frame.getSifraPartnera().requestFocus();
       // The picker receives this controller, the names of its two callback methods, and the
       // filter text, table and field chosen above.
       PartneriSkracenoFrame prf = new PartneriSkracenoFrame(ArtikliPartnerSifraDetaljFrameController.class,this,null,"setPrimKeySifraPartnera","odabranEnterPartnera",sifra,tabela,polje) ;
       // The display is kept in psd so the selection callback can close this same display.
       psd = new PrikazSifarnikaDokument();
       psd.prikaziSifarnik(frame,prf,"Ažuriranje partnera");
 }
    /**
     * Called with the chosen partner's id. It first closes the picker display opened by
     * traziSifruPartnera, then loads that partner into the form's value object.
     */
    public void odabranEnterPartnera(int iD) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = this.conn.createStatement() ;
            ArtikliPartnerSifraVO vo = (ArtikliPartnerSifraVO) frame.getFormUnos().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.partneri_id = "+iD);
            // If no partner has that id, the value object and the form are left unchanged.
            if (rset.next())  {
                vo.setPartneriId(iD);
                vo.setSifraPartnera(rset.getString(2)); 
                vo.setNazivPartnera(rset.getString(3));
                vo.setMestoPartnera(rset.getString(4));
                prikaziPartnera();
            } // if
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }  
              // Focus is queued on the event thread so it lands on the partner code field after
              // the picker has closed.
              SwingUtilities.invokeLater(new Runnable() {
                                public void run() { frame.getSifraPartnera().requestFocus(); }
            } );
    }
    
    private void prikaziPartnera() {
                // Copies the three display attributes from the value object into their bound
                // controls. partneriId is only set on the value object and is not pulled.
                frame.getFormUnos().pull("sifraPartnera");
                frame.getFormUnos().pull("nazivPartnera");
                frame.getFormUnos().pull("mestoPartnera");
    }
 }
