/*
 * Maintains rows of the lokacija_odvajanje table for the form half of its owning frame. loadData
 * reads the record whose id matches the selected grid row. insertRecord and updateRecord write
 * through OpenSwing's QueryUtil on one shared JDBC connection, and each commits or rolls back
 * straight after its write. New records get an id one above the table's current maximum. When the
 * user changes the id, validateControl looks that id up in the database and, if it exists, moves
 * the grid and form to that row and rejects the value. Every method reaches the grid and form
 * through the frame passed to the constructor.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.LokacijaOdvajanjeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class LokacijaOdvajanjeDetaljController extends FormController {

    private LokacijaOdvajanjeFrame frame = null;
    
    /**
     * Taken once when the controller is built and shared by every query and write below, so each
     * commit or rollback applies to whatever is pending on this one connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    
    /**
     * Key of the record to load, set anew on every loadData call.
     */
    private int pk;
    
    public LokacijaOdvajanjeDetaljController(LokacijaOdvajanjeFrame frame) {
        this.frame = frame;
    }
    
    public Response loadData(Class valueObjectClass) {
        try {
            // With no selected row (-1) the key becomes 0, so the query only finds a row whose id
            // is 0.
            int row = frame.getGrid().getSelectedRow();
            if(row != -1 ){
                LokacijaOdvajanjeVO gridVO = (LokacijaOdvajanjeVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                
                pk = gridVO.getLokacijaOdvajanjeId();
            } else {
                pk = 0;
            }
                    
            // The key is written into the SQL text, which is why the bind-value list handed to
            // getQuery is empty.
            String sql = "SELECT lokacija_odvajanje.lokacija_odvajanje_id,lokacija_odvajanje.opis FROM lokacija_odvajanje "+
                         " WHERE lokacija_odvajanje.lokacija_odvajanje_id = " + pk;

            // Maps value-object attributes to the qualified columns of the select, so QueryUtil
            // can fill LokacijaOdvajanjeVO from the result set.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("lokacijaOdvajanjeId", "lokacija_odvajanje.lokacija_odvajanje_id");
            attribute2dbField.put("opisOdvajanje", "lokacija_odvajanje.opis");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    org.alrorex.VOObjekti.artikli.LokacijaOdvajanjeVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            // Any failure, including a grid row that is not a LokacijaOdvajanjeVO, comes back as
            // an error response rather than being thrown to the caller.
            return new ErrorResponse(ex.getMessage());
        }

    }

  public void loadDataCompleted(boolean error) {
  }

  public Response insertRecord(ValueObject newPersistentObject) throws Exception {

   Map attribute2dbField = new HashMap();
    // Insert and update use unqualified column names, unlike the select in loadData.
    attribute2dbField.put("lokacijaOdvajanjeId", "lokacija_odvajanje_id");
    attribute2dbField.put("opisOdvajanje", "opis");
    Response res = QueryUtil.insertTable(conn,
                                          newPersistentObject,
                                          "lokacija_odvajanje",
                                          attribute2dbField,
                                          "Y",
                                          "N",
                                          false);
    // The write is ended here on the shared connection: roll back on an error response, commit
    // otherwise, so no later statement on it takes over this work.
    if (res.isError())
        conn.rollback();
    else
        conn.commit();
    return res;

  }

  public void afterInsertData() {
  }

  public void afterEditData() {
  }

  public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception {


   Map attribute2dbField = new HashMap();
    attribute2dbField.put("lokacijaOdvajanjeId", "lokacija_odvajanje_id");
    attribute2dbField.put("opisOdvajanje", "opis");

    // lokacijaOdvajanjeId is the only key attribute, so the row is found by the old object's id
    // and the other mapped columns are written from the new object.
    HashSet pki = new HashSet();
    pki.add("lokacijaOdvajanjeId");
    Response res = QueryUtil.updateTable(conn,
                                          pki,
                                          oldPersistentObject,
                                          persistentObject,
                                          "lokacija_odvajanje",
                                          attribute2dbField,
                                          "Y",
                                          "N",
                                          false);
    if (res.isError())
        conn.rollback();
    else
        conn.commit();
    return res;
  }
    
    
    /**
     * Only the id attribute is checked; every other attribute passes. Returning false rejects the
     * typed id.
     */
    @Override
  public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // ako uneta sifra vec postoji, selektuj postojeci red u gridu
        if (attributeName.equals("lokacijaOdvajanjeId")) {
            Statement  stmt;
            ResultSet rset;

            // Expects the numeric id control to deliver an Integer.
            int sifra = ((Integer) newValue).intValue();
            try { 
                stmt = conn.createStatement();
                rset = stmt.executeQuery("SELECT lokacija_odvajanje.lokacija_odvajanje_id FROM lokacija_odvajanje WHERE lokacija_odvajanje.lokacija_odvajanje_id = " + sifra);
                // A matching row means the id is taken: show the error, drop the form to
                // read-only, then look for that id among the grid's loaded rows.
                if(rset.next()){
                    OptionPane.showMessageDialog(null, "Lokacija odvajanje postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    // Column 0 of the grid model holds the id. For example, with rows 5, 7, 9 and
                    // sifra 7 the loop stops with selektujRed 1.
                    for (int i = 0; i < brojRedova; i++) {
                        int nasaoSifru = (int) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra == nasaoSifru) {
                            selektujRed = i;
                            break;
                        }
                    }
                    // The id is in the table but not among the loaded rows. It is stored on the
                    // frame, the grid is reloaded, and the value is still rejected.
                    if(selektujRed == -1){
                        frame.setSifru(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        rset.close();
                        stmt.close();
                        return false;
                    }
                    // Select the existing row, relink the form to the grid and reload it, so the
                    // form shows that record instead of the rejected entry.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormPanel().executeReload();
                    rset.close();
                    stmt.close();
                    return false;
                }else {
                    // The id is free: focus moves on to the description field and the value is
                    // accepted.
                    frame.getVrsDokNaziv().requestFocus();
                    rset.close();
                    stmt.close();
                    return true;
                }
            } catch (SQLException ex) {
                // If the lookup itself fails, the id is accepted unchecked.
                Exceptions.printStackTrace(ex);
                return true;
            }
        }
        return true;
    }  
    
  public void createPersistentObject(ValueObject persistentObject) {
        // Prefills a new record's id with the next free value. On a database error the id is left
        // as it was.
        LokacijaOdvajanjeVO vo = (LokacijaOdvajanjeVO)persistentObject;
        try {
            vo.setLokacijaOdvajanjeId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
  }
    
   // sledeci slobodan id (max + 1)
   public int maxBroj() throws SQLException{
       // Stays 0 only if no row comes back. MAX over an empty table is SQL NULL, which getInt
       // reads as 0, so an empty table gives 1. Ids 3, 8 and 12 give 13.
       int broj = 0;
        Statement stmt;
        ResultSet rset;
        
        stmt = conn.createStatement();
        rset = stmt.executeQuery("SELECT max(lokacija_odvajanje.lokacija_odvajanje_id) FROM lokacija_odvajanje");
        if(rset.next()){
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
   } 
    
    
}
