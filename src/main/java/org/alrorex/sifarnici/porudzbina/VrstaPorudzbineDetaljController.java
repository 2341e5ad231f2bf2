/*
 * Drives the detail form for order types (vrsta_porudzbine), reading, inserting and updating one
 * record at a time over plain JDBC on a connection shared by the whole controller. The pk field
 * links the steps: loadData takes the key from the grid's selected row when there is one,
 * otherwise from the last load or insert. When a new record is created its id is preset to the
 * table maximum plus one. Validating the id field rejects zero and rejects ids already in the
 * table, then moves the grid and form to the existing record. Boolean flags are stored as 0/1
 * integers and read back as zero = false, nonzero = true.
 */
package org.alrorex.sifarnici.porudzbina;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.tipdokumenta.VrstaPorudzbineVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class VrstaPorudzbineDetaljController extends FormController {

    private VrstaPorudzbineFrame frame=null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record the form shows; it is set by loadData from the selected grid row and by
     * insertRecord from the new record.
     */
    private int pk;
    
    public VrstaPorudzbineDetaljController(VrstaPorudzbineFrame frame) {
        this.frame=frame;
    }
    
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        ResultSet rset = null;
        try {
            VrstaPorudzbineVO gridVO=null;
            // With no selected row the previous pk is kept; after an insert this is the new
            // record's id.
            int row = frame.getGrid().getSelectedRow();
            if(row!=-1) {
                gridVO=(VrstaPorudzbineVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getVrstaPorudzbineId();
            }
            stmt = conn.createStatement();
            // pk is an int, so it is joined straight into the SQL text.
            String query="SELECT  vrsta_porudzbine.vrsta_porudzbine_id,vrsta_porudzbine.opis,vrsta_porudzbine.aktivna,vrsta_porudzbine.zakljucana,vrsta_porudzbine.redosled FROM  vrsta_porudzbine WHERE vrsta_porudzbine.vrsta_porudzbine_id = " + pk;
            rset = stmt.executeQuery(query);
            VrstaPorudzbineVO vo=null;
            
            if(rset.next()) {
                vo=new VrstaPorudzbineVO();
                vo.setVrstaPorudzbineId(rset.getInt(1));
                vo.setOpis(rset.getString(2));
                // Any nonzero value in aktivna or zakljucana reads as TRUE; e.g. 1 or 2 give TRUE
                // and 0 gives FALSE.
                vo.setAktivna(rset.getInt(3)==0? Boolean.FALSE:Boolean.TRUE);
                vo.setZakljucana(rset.getInt(4)==0? Boolean.FALSE:Boolean.TRUE);
                vo.setRedosled(rset.getInt(5));
                
                return new VOResponse(vo);
            }
            else
                return new ErrorResponse("Ne Postoji.");
        }
        catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                // Only the statement is closed; under JDBC this also closes the result set it
                // produced.
                stmt.close();

            }
            catch (SQLException ex1) {
            }
        }
    }

    public void loadDataCompleted(boolean error) {
    } 
    
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into vrsta_porudzbine(vrsta_porudzbine_id,opis,aktivna,zakljucana,redosled) values(?,?,?,?,?)");
            VrstaPorudzbineVO vo = (VrstaPorudzbineVO)newPersistentObject;
            stmt.setInt(1,vo.getVrstaPorudzbineId());
            stmt.setString(2,vo.getOpis());
            // Booleans are written as 1 for true and 0 for false, matching how loadData reads them
            // back.
            stmt.setInt(3,vo.isAktivna()==false?0:1);
            stmt.setInt(4,vo.isZakljucana()==false?0:1);
            stmt.setInt(5,vo.getRedosled()==0?0:vo.getRedosled());
            
            stmt.execute();
            // Remembering the inserted id lets the following loadData fetch this record even when
            // no grid row is selected.
            pk=vo.getVrstaPorudzbineId();
            return new VOResponse(vo);
        }
        catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                // Commit happens in finally after the close, and any SQLException from close or
                // commit is ignored.
                stmt.close();
                conn.commit();
            }
            catch (SQLException ex1) {
            }
        }
    }
    
    public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id is used only in the WHERE clause, so an update never changes a record's key.
            stmt = conn.prepareStatement("update vrsta_porudzbine set opis=?, aktivna=?, zakljucana=?, redosled=? where vrsta_porudzbine_id = ?");
            VrstaPorudzbineVO vo = ((VrstaPorudzbineVO)persistentObject);
            
            stmt.setString(1,vo.getOpis());
            stmt.setInt(2,vo.isAktivna()==false?0:1);            
            stmt.setInt(3,vo.isZakljucana()==false?0:1);
            stmt.setInt(4,vo.getRedosled()==0?0:vo.getRedosled());
            stmt.setInt(5,vo.getVrstaPorudzbineId());

            stmt.execute();
            return new VOResponse(vo);
        }
        catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                if(stmt!=null)
                    stmt.close();
                conn.commit();
            }
            catch (SQLException ex1) {

            }
        }
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the id field is checked; every other attribute is accepted unchecked.
        if(attributeName.equals("vrstaPorudzbineId")) {
            int sifra = (Integer)newValue;
            // Zero is never a valid id; focus goes back to the id field and the value is rejected.
            if(sifra==0) {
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
                rset = stmt.executeQuery("SELECT vrsta_porudzbine.vrsta_porudzbine_id FROM vrsta_porudzbine WHERE vrsta_porudzbine_id = "+sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                // A row with this id already exists, so the user is told, the existing record is
                // shown and the entry is rejected.
                if(rset.next()) {
                    OptionPane.showMessageDialog(null,"Vrsta porudzbine uneta\n","AisPmm (gre\u0161ka)",JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);
                    rset.close();
                    return false;
                } else
                    frame.getTarifeNaziv().requestFocus();
                rset.close();
                return true;
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        // Reached for other attributes and also when a SQLException above was caught and printed.
        return true;
    }
    /**
     * Brings up an existing record by id: it first puts the form in READONLY, then scans column 0
     * of the grid for the id.
     */
    private void nadjiUgrid(int sifra){
        frame.getFormPanel().setMode(Consts.READONLY);
        int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed=-1;
        for(int i=0;i<brojRedova;i++) {
            int nasaoSifru = (Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if(sifra==nasaoSifru) {
                selektujRed=i;
                break;
            }
        }
        // Not loaded in the grid: the id is stored on the frame with setSifru and the grid is
        // cleared and reloaded from the database.
        if(selektujRed==-1) {
            frame.setSifru(sifra);
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } else{
            frame.poveziSaGrid();
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }
    }

    public void createPersistentObject(ValueObject persistentObject) {
        VrstaPorudzbineVO vo=(VrstaPorudzbineVO)persistentObject;
        // New records start with the next free id rather than a blank one.
        vo.setVrstaPorudzbineId(maxBroj());
    }
    /**
     * Returns max(id)+1, e.g. ids 1, 2, 5 give 6; on an empty table max is SQL NULL, getInt reads
     * it as 0 and the result is 1. A SQLException returns 0.
     */
    public int maxBroj(){
      int broj=0;
      try {
            Statement stmt = conn.createStatement();
            ResultSet rset=stmt.executeQuery("SELECT max(vrsta_porudzbine.vrsta_porudzbine_id) FROM vrsta_porudzbine");
            if(rset.next())
                broj=rset.getInt(1)+1;
            rset.close();
            stmt.close();
            return broj;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return broj;
        }
        finally{
            try {
                // Commits on the shared connection after the read; errors are only printed.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    public void afterInsertData() {}
    
    public void afterEditData() {}
    
}
