/*
 * Drives the detail form of SubjektNotesPanel with JDBC over a single connection. loadData fetches
 * the note for the grid's selected row, joined with the subject's code and short name.
 * insertRecord refuses a second note for the same subject and otherwise adds the note and takes
 * its new id from the sequence; updateRecord changes only the text. proveriDokument is the shared
 * duplicate check: it also writes the found note id, or 0, into the form's current value object,
 * and dokumentPostoji shows the red warning in the panel's message label. Every insert or update
 * commits on success and rolls back on an error response.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.Color;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.vrsdok.SubjektNotesOpisGridVO;
import org.alrorex.VOObjekti.vrsdok.SubjektNotesOpisVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class SubjektNotesPanelFrameController extends FormController{
    
    private SubjektNotesPanel frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the note last asked for by loadData; 0 when no grid row was selected.
     */
    private int pk = 0;
    
    public SubjektNotesPanelFrameController(SubjektNotesPanel frame){
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        // getSelectedRow gives -1 when no row is selected, and pk then stays 0.
        int row = frame.getGrid().getSelectedRow();
        if(row!=-1){ 
            SubjektNotesOpisGridVO gridVO = (SubjektNotesOpisGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getSubjektNotesTabletId();
        } else pk = 0;

        try {
            // Example: a selected row with id 7 ends the query with "= 7"; the join with subjekti
            // adds the code and short name that the form combo shows.
            String sql = "SELECT subjekt_notes_tablet.subjekt_notes_tablet_id,"
                    + "subjekt_notes_tablet.subjekti_id,"
                    + "subjekti.subjekti_sifra,"
                    + "subjekti.kratak_naziv,"
                    + "subjekt_notes_tablet.opis "
                    + "FROM subjekt_notes_tablet "
                    + ",subjekti "
                    + "WHERE subjekt_notes_tablet.subjekti_id = subjekti.subjekti_id "
                    + "AND subjekt_notes_tablet.subjekt_notes_tablet_id = " + pk;
           
            // Maps each VO attribute to its qualified column, so QueryUtil fills
            // SubjektNotesOpisVO from the result set.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("subjektNotesTabletId", "subjekt_notes_tablet.subjekt_notes_tablet_id");
            attribute2dbField.put("subjektiId", "subjekt_notes_tablet.subjekti_id");
            attribute2dbField.put("subjektiSifra", "subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv", "subjekti.kratak_naziv");
            attribute2dbField.put("opis", "subjekt_notes_tablet.opis");

            return QueryUtil.getQuery(conn,sql, new ArrayList(),attribute2dbField,SubjektNotesOpisVO.class,"1","0",false);
        } catch (Exception ex) {
            // Any exception becomes an error response carrying its message instead of being thrown
            // to the form.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        
    }
    
    @Override
    public boolean beforeInsertData(Form form) {
            return true;
    }

    public void afterInsertData(Form form) {

    }
    
    @Override
    public void afterReloadData() {

    }
    
    @Override
    public void modeChanged(int currentMode) {
        
    }
    
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        SubjektNotesOpisVO voNew = (SubjektNotesOpisVO) newPersistentObject;
        // An insert is rejected when the chosen subject already has a note; the check also writes
        // that note's id into the form's value object.
        if (proveriDokument(voNew.getSubjektiId())){
            return new ErrorResponse("Dupli opis dokumenta... ! ");
        };
        Map attribute2dbField = new HashMap();
        // Only the subject and the text are inserted; the id column is left out and is then read
        // back from the sequence.
        attribute2dbField.put("subjektiId", "subjekti_id"); 
        attribute2dbField.put("opis", "opis");
        
        Response res = QueryUtil.insertTable(conn,newPersistentObject,"subjekt_notes_tablet",attribute2dbField,"Y","N",false);
        if (res.isError()) {
          conn.rollback();
        } else {
            SubjektNotesOpisVO vo = (SubjektNotesOpisVO)newPersistentObject;
            // CURRVAL gives the value the sequence last returned in this session, which is used as
            // the new note's id. Example: if it returns 42, the VO gets 42 before the commit, so
            // the form holds the key of the row it just saved.
            String query = "SELECT CURRVAL('subjekt_notes_tablet_subjekt_notes_tablet_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if(rset.next()){
                vo.setSubjektNotesTabletId(rset.getInt(1));
                
            }else{
                return new ErrorResponse("Greska ocitavanja current value...");
            }
          conn.commit();
        }
        return res;
    }

    @Override
    public void afterInsertData() {
      
    }
    
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        
        Map attribute2dbField = new HashMap();
        // The id is used as the key through pki, and opis is the only column written, so the
        // subject of a saved note never changes here.
        attribute2dbField.put("subjektNotesTabletId", "subjekt_notes_tablet_id"); 
        attribute2dbField.put("opis", "opis");
        HashSet pki = new HashSet();
        pki.add("subjektNotesTabletId");
        
        Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject, persistentObject,"subjekt_notes_tablet",attribute2dbField,"Y","N",false);
        if (res.isError()) {
          conn.rollback();
        } else {
          conn.commit();
        }
        return res;
    }
    
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Reacts only to the subject attribute and always returns true, so no value is ever rejected;
        // the check only changes the message line.
        if (attributeName.equals("subjektiId")) {
            Integer subjektId = (Integer) newValue;
            SubjektNotesOpisVO vo = (SubjektNotesOpisVO) (SubjektNotesOpisVO) frame.getformObjektVdOpis().getVOModel().getValueObject();
            if (proveriDokument(subjektId)){
                dokumentPostoji();
            } else {
                frame.getPoruka().setForeground(Color.black);
                frame.getPoruka().setText("Poruka");
            }
            
        }
       return true;
        
    }
    
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        SubjektNotesOpisVO vo = (SubjektNotesOpisVO) persistentObject;
        // A new record starts with the first subject preselected when the combo has rows; an empty
        // combo is left unselected.
        if (frame.getObjektCombo().getRowCount()>0)
            frame.getObjektCombo().setSelectedIndex(0);
            
    }
  
    /**
     * Builds a java.sql.Date from the current time in milliseconds.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today= new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
    public boolean proveriDokument(int subjektiId){
        SubjektNotesOpisVO vo = (SubjektNotesOpisVO) frame.getformObjektVdOpis().getVOModel().getValueObject();
        
        try {
            // Example: if subject 15 already has note 7, the form's VO gets id 7 and the method
            // returns true; with no row the id is set to 0 and it returns false.
            String query = "SELECT subjekt_notes_tablet.subjekt_notes_tablet_id FROM subjekt_notes_tablet WHERE subjekt_notes_tablet.subjekti_id = " + subjektiId;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if(rset.next()){
                vo.setSubjektNotesTabletId(rset.getInt(1));
                return true;
            } else {
                vo.setSubjektNotesTabletId(0);
                return false;
            }
        }
        catch (SQLException ex) {
            // On an SQLException the stack trace is printed and false is returned, so a failed
            // check counts as "no duplicate".
            Exceptions.printStackTrace(ex);
        }
        return false;
    }
    
    public void dokumentPostoji(){
        // Sets the red warning "already entered" and beeps; validateControl restores the neutral
        // text once no note is found.
        frame.getPoruka().setText("Opis je već unet...!");
        frame.getPoruka().setForeground(Color.red);
        Toolkit.getDefaultToolkit().beep();
    } 
}
