/*
 * Backs a detail form for the vrsta_robe_izvoz table, working together with the frame's grid.
 * loadData reads one record by the id taken from the grid's selected row. insertRecord and
 * updateRecord write that record on the shared connection and then commit or roll back.
 * validateControl checks a newly entered id before it is accepted. createPersistentObject proposes
 * the next free id through maxBroj. A duplicate id entered in the form is looked up in the grid
 * and its record is shown instead.
 */
package org.alrorex.sifarnici.izvoz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.tipdokumenta.VrstaRobeIzvozVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class VrstaRobeIzvozDetaljController extends FormController  {
    
    // referenca na unutrašnji frejm u okviru internal frame
    private VrstaRobeIzvozFrame frame = null;
    
    
    // connection objekat
    private Connection conn = Konekcija.uzmiKonekciju();

    

    // koji kljuc radi operaciju UPDATE or DELETE
    private int pk; // vrsta
    
    /** konstruktor
    */
    public VrstaRobeIzvozDetaljController(VrstaRobeIzvozFrame frame) {
       this.frame = frame;
    }
     /**
     * Overrides org.openswing.swing.form.client.FormController: loadData method. This method is called any time the FormController.reload() method is invoked.
     * Loads the record whose id is taken from the row selected in the grid (or the last loaded id if no row is selected).
     */
    public Response loadData(Class valueObjectClass) {
        try {
            // If no row is selected, pk keeps the id from the previous load, or 0 before any load,
            // so the form re-reads that record.
            int row = frame.getGrid().getSelectedRow();  
            if (row!=-1) { 
                VrstaRobeIzvozVO gridVO = (VrstaRobeIzvozVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getVrsta(); 

            }    
            // The query filters on the current pk, and its two columns fill the value object's
            // vrsta and opis attributes through the map below.
            String sql = "SELECT  "+
                         "vrsta_robe_izvoz.vrsta_robe_izvoz_id,"+
                         "vrsta_robe_izvoz.opis "+
                         "FROM  vrsta_robe_izvoz "+
                         "WHERE vrsta_robe_izvoz.vrsta_robe_izvoz_id = "+this.pk;
            Map attribute2dbField = new HashMap();
           
            
            attribute2dbField.put("vrsta","vrsta_robe_izvoz.vrsta_robe_izvoz_id");
            attribute2dbField.put("opis","vrsta_robe_izvoz.opis");
            
            return QueryUtil.getQuery(conn,sql,new ArrayList(),
                         attribute2dbField,
                         VrstaRobeIzvozVO.class,"Y","N",false
            );
            
        } catch (Exception ex) {
            // Any exception, including a failing query, is returned as an ErrorResponse carrying
            // its message, so the form reports the error instead of throwing.
            return new ErrorResponse(ex.getMessage());
        }
    }


    /**
     * Overrides org.openswing.swing.form.client.FormController: loadDataCompleted method. This method is called when loading of the data has finished.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }
    
     /**
     * Overrides org.openswing.swing.form.client.FormController: insertRecord method.
     * This method is called each time that the user is posting a record in insert mode.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
     
        // Insert and update map the attributes to bare column names of vrsta_robe_izvoz, while
        // loadData qualifies them with the table name.
        attribute2dbField.put("vrsta","vrsta_robe_izvoz_id");
        attribute2dbField.put("opis","opis");
        
        Response res = QueryUtil.insertTable(
        conn,
        newPersistentObject,
        "vrsta_robe_izvoz",
        attribute2dbField,
        "Y",
        "N",
        false);
        
        // On error the shared connection is rolled back, otherwise it is committed, so each insert
        // ends its own transaction; the response is returned unchanged either way.
        if (res.isError()) {
            conn.rollback();   	  
        }
        else {
            conn.commit();  

        }
        return res;
    }
    public void afterInsertData() {
    }
    
    public void afterEditData() {
    }
     
     /**
     * Overrides org.openswing.swing.form.client.FormController: updateRecord method.
     * This method is called each time that the user is posting a record in update mode.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        
        
       
        
        attribute2dbField.put("vrsta","vrsta_robe_izvoz_id");
        attribute2dbField.put("opis","opis");
           
        // vrsta is the only key attribute given to updateTable, so it alone identifies the row
        // being changed.
        HashSet pki = new HashSet();
        pki.add("vrsta");
        
        Response res = QueryUtil.updateTable(
                            conn,
                            pki,
                            oldPersistentObject,
                            persistentObject,
                            "vrsta_robe_izvoz",
                            attribute2dbField,
                            "Y",
                            "N",
                            false
        );
        
        // Same commit or rollback handling as insertRecord, ending the update's transaction on the
        // shared connection.
        if (res.isError()) {
            conn.rollback();   	  
        }
        else {
            conn.commit();  
        }
        return res;
    }
    
    
    
    /**
     * Overrides org.openswing.swing.form.client.FormController: validateControl method. Rejects a zero or an already existing
     * vrsta id; for an existing one the matching record is shown from the grid.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue){
        int brojRedova = 0;
        int nasaoSifru=0;
        int selektujRed = -1;
        // Only the vrsta attribute is checked; every other attribute is accepted as entered.
        if (attributeName.equals("vrsta")) {
            int sifra = (Integer) newValue;
            // A zero id is rejected, and focus moves to the frame's tarife id field so the user
            // can enter another.
            if (sifra == 0) {
                 frame.getTarifeId().requestFocus();
                  return false;
            }                
           
            Statement stmt = null;
            try {
                stmt = conn.createStatement();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            
            ResultSet rset = null;
            try {
                
                // Looks for an existing row with the same id. For example, entering 5 while id 5
                // already exists shows the error dialog and jumps to that record.
                rset = stmt.executeQuery("SELECT vrsta_robe_izvoz.vrsta_robe_izvoz_id FROM vrsta_robe_izvoz"+
                                         " WHERE vrsta_robe_izvoz_id = "+sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                if (rset.next()) {
                    OptionPane.showMessageDialog(null,"Vrsta Robe uneta\n","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);
                    rset.close();
                    return false;
                } else {
                    // A free id is accepted, and focus moves on to the naziv field.
                    frame.getTarifeNaziv().requestFocus();
                    
                    rset.close();
                    return true;
                }                    
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            
            
        }
        return true;
    }
    /**
     * Overrides org.openswing.swing.form.client.FormController: createPersistentObject method.
     * Sets the next free vrsta id on the new value object.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        VrstaRobeIzvozVO vo = (VrstaRobeIzvozVO) persistentObject;
        try {
            // A failure in maxBroj is only printed, and the value object's vrsta is left as it
            // was.
            vo.setVrsta(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    } 
    public int maxBroj() throws SQLException {
        int broj= 0;
        Statement stmt = conn.createStatement();
        // MAX over an empty table gives SQL NULL, which getInt reads as 0, so the first id
        // proposed is 1. With a current maximum of 7 the result is 8.
        ResultSet rset = stmt.executeQuery("SELECT max(vrsta_robe_izvoz.vrsta_robe_izvoz_id) FROM vrsta_robe_izvoz");
        if (rset.next()) {
           broj = rset.getInt(1)+1; 
        }
        rset.close();
        stmt.close();
        return broj;
    }
    private void nadjiUgrid(int sifra) {
        // The form leaves editing mode before the existing record is shown in it.
        frame.getFormPanel().setMode(Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for (int i = 0; i <brojRedova; i++) {
            // Column 0 of the grid is read as the Integer id of each loaded row.
            int nasaoSifru = (Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {
               selektujRed = i;
               break; 
            }
        }   
        // If the id is not among the loaded rows, the frame is given the id and the grid is
        // cleared and reloaded. Otherwise that row is selected and the form is reloaded, so
        // loadData reads the record through the selection.
        if (selektujRed == -1) { 
           frame.setSifru(sifra);
           frame.getGrid().clearData();
           frame.getGrid().reloadData();
        } 
        else {
           frame.poveziSaGrid();
           frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
           frame.getFormPanel().reload();
        }
    }
}
