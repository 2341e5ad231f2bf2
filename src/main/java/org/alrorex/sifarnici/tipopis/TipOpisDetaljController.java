/*
 * Backs the detail form for one tip_opis row: it loads the row picked in the frame's grid, inserts
 * and updates it through OpenSwing's QueryUtil, and commits or rolls back the shared connection
 * after each write. New records get their id from maxBroj, which reads the current maximum plus
 * one, both when the form creates a record and when the frame copies one. validateControl checks a
 * typed id against the table. On a clash it makes the form read-only and moves the grid to the
 * existing row, reloading the grid through setSifru when that row is not loaded. Everything it
 * reads on screen comes from the TipOpisFrame passed in, so the frame must have its grid and form
 * built before these methods run.
 */
package org.alrorex.sifarnici.tipopis;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.tipopis.TipOpisGridVO;
import org.alrorex.VOObjekti.tipopis.TipOpisVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class TipOpisDetaljController extends FormController {
   private TipOpisFrame frame = null;
   /**
    * Connection taken once in the constructor from Konekcija and used for every read and write
    * here; commit and rollback act on it.
    */
   private Connection conn = null;
   /**
    * Id of the row to load. It is kept between calls, so when the grid has no selection loadData
    * reuses the last id, which is 0 before any selection.
    */
   private int pk;

   public TipOpisDetaljController(TipOpisFrame frame) {
        conn = Konekcija.uzmiKonekciju();
        this.frame =frame;

    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            
            int row = frame.getGrid().getSelectedRow();
            // A selected row of -1 means no selection, and in that case pk is left unchanged.
            if (row != -1) {
                TipOpisGridVO gridVO = (TipOpisGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getTipOpisId();
            }

            // Selects at most one row by its id; if no row has that id the result is empty.
            String sql = "SELECT tip_opis.tip_opis_id,tip_opis.naziv_opis,tip_opis.opis FROM  tip_opis "+
                    "WHERE tip_opis.tip_opis_id = "+pk;
                   

            // Maps each TipOpisVO attribute to the qualified column the query returns, so
            // QueryUtil can fill the value object from the result.
            Map attribute2dbField = new HashMap();
                    attribute2dbField.put("tipOpisId","tip_opis.tip_opis_id");
                    attribute2dbField.put("nazivOpis","tip_opis.naziv_opis");
                    attribute2dbField.put("opis","tip_opis.opis");
                    
            return QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(),
                attribute2dbField,
                TipOpisVO.class, "Y", "N", false);
         }
         catch (Exception ex) {
            // Any failure reaches the form as an ErrorResponse carrying the exception message
            // instead of being thrown.
            return new ErrorResponse(ex.getMessage());
         }
         
    }

    
    public void loadDataCompleted(boolean error) {
    }

    
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        
        // Insert and update map to bare column names because QueryUtil builds these statements
        // against the tip_opis table named in the call.
        Map attribute2dbField = new HashMap();
                attribute2dbField.put("tipOpisId", "tip_opis_id");
                attribute2dbField.put("nazivOpis", "naziv_opis");
                attribute2dbField.put("opis", "opis");

                Response res  =
             QueryUtil.insertTable(
             conn,
             newPersistentObject,
             "tip_opis",
             attribute2dbField, "Y", "N", false);
        // The transaction outcome follows the Response: an error rolls the insert back, anything
        // else commits it before the form sees the result.
        if (res.isError())
          conn.rollback();
        else
          conn.commit();
        return res;
    }

    
    public void afterInsertData(){
    }
    
    public void afterEditData(){
    }

    
    public Response updateRecord(
        ValueObject oldPersistentObject,
        ValueObject persistentObject) throws Exception {

        Map attribute2dbField = new HashMap();
                attribute2dbField.put("tipOpisId","tip_opis_id");
                attribute2dbField.put("nazivOpis","naziv_opis");
                attribute2dbField.put("opis","opis");

                // The key set tells updateTable that tipOpisId identifies the row to change; the
                // frame disables the id field in edit mode, so old and new objects carry the same
                // key.
                HashSet pki = new HashSet();
                pki.add("tipOpisId");

                Response res = QueryUtil.updateTable(
            conn,
            pki,
            oldPersistentObject,
            persistentObject,
            "tip_opis",
            attribute2dbField, "Y", "N", false);
        if (res.isError())
        conn.rollback();
        else
        conn.commit();
        return res;
    }

    
    // Metoda koja proverava jedinstvenost unete sifre prilikom unosa novog tipa opisa
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
      
        // Grid row to select when the typed id already exists; -1 means the id was not found among
        // the loaded rows.
        int selektujRed = -1; // Nijedan red nije selektovan

        // Only the id attribute (tipOpisId) is checked here; every other attribute ends in the final
        // return true, as does any path that leaves the try blocks through an exception.
        if (attributeName.equals("tipOpisId")){
            // Cuvam unetu sifru u promenljivu sifra
            int sifra = (Integer) newValue;

            // Ako je sifra uneta 0 onda fokus stavim na polje za sifru
            if (sifra == 0) {
                // An id of 0 is rejected: focus goes back to the id field and validation fails.
                frame.getTarifeId().requestFocus();
                return false;
            }else{
                // U suprotnome trazim datu sifru u bazi
                Statement stmt = null;
                try {
                    stmt = conn.createStatement();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                ResultSet rset = null;
                try {
                    rset = stmt.executeQuery("SELECT tip_opis.tip_opis_id FROM tip_opis " +
                                            "WHERE tip_opis.tip_opis_id = "+sifra);
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                // ako nadjem ne dozvolim unos i prikazem poruku da vec postoji
                try {
                    // A returned row means the id is taken. Example: typing 7 while the grid holds
                    // ids 3 and 7 shows the error, sets the form read-only, finds 7 at row 1,
                    // selects that row and reloads the form from it.
                    if(rset.next()){
                        OptionPane.showMessageDialog(null ,"Tip opisa postoji\n", "AisPmm (greška)",
                                               JOptionPane.ERROR_MESSAGE );
                               // Ne dozvoljvam update sifre
                               frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
                               // Idem na selektovan red i selektujim isti
                               // red u gridu i prikazujem ga u formi
                               // 1. Trazim dati red
                                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                                int nasaoSifru = 0;
                                selektujRed = -1;

                                for (int i=0;i<brojRedova;i++){
                                    // Column 0 holds the tipOpisId integer, because the frame adds
                                    // that column to the grid first.
                                    nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);

                                    if (sifra == nasaoSifru){
                                        selektujRed = i;
                                        break;
                                    }
                                }
                                // ako ga nisam nasao onda ponovo ucitavam grid iz baze
                                if (selektujRed == -1){
                                    // The id exists in the table but not among the loaded rows, so
                                    // it is stored on the frame and the grid is reloaded; the grid
                                    // controller's loadDataCompleted then searches for this id and
                                    // selects its row.
                                    frame.setSifru(sifra);
                                    frame.getGrid().clearData();
                                    frame.getGrid().reloadData();

                                }else{
                                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                                    frame.poveziSaGrid();
                                    frame.getFormPanel().executeReload();
                                }
                               
                            return false;

                    }      
                    // Ako nema podatka sifra se validira
                    // prelazi se na naredno polje
                    // i dozvoljava se upis tipa opisa
                    else{
                       // Nema greske pa se fokus premesta  na polje za naziv
                        frame.getTarifeNaziv().requestFocus();
                        rset.close();
                        // Free id: focus moves to the name field and validation passes.
                        return true;
                    }
                    
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }   

        return true;
    }

    
    public void createPersistentObject(ValueObject persistentObject) {
        // Runs when the form builds a new record and pre-fills its id with maxBroj. If that query
        // fails the trace is printed and the id keeps the value object's default.
        TipOpisVO vo = (TipOpisVO) persistentObject;
        try {
            vo.setTipOpisId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }


    
    /**
     * Returns the highest tip_opis_id plus one. Example: ids 1, 2 and 5 give 6. On an empty table
     * MAX yields SQL NULL, getInt reads that as 0, and the result is 1.
     */
    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset =
            stmt.executeQuery("SELECT max(tip_opis.tip_opis_id) FROM tip_opis");
        if (rset.next()) {
            broj = rset.getInt(1)+1;
        }

        rset.close();
        stmt.close();

        return broj;
    }
  
 
}
