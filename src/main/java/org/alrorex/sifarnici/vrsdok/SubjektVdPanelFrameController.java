/*
 * Loads, checks and saves one subjektvd_opis record, which ties a subject (subjekti) to a document
 * type (vrstadokumenta) with a description and a foreign-language description. loadData takes the
 * id from the panel grid's selected row and reads that record joined with the subject and
 * document-type tables. insertRecord and updateRecord write through QueryUtil on the shared
 * connection, which is taken once at construction, and commit or roll back themselves.
 * validateControl and insertRecord both use proveriDokument to detect a subject/document-type pair
 * that already exists. proveriDokument also writes the matching id, or 0, into the form's current
 * value object.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.Color;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.vrsdok.SubjektVdOpisGridVO;
import org.alrorex.VOObjekti.vrsdok.SubjektVdOpisVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class SubjektVdPanelFrameController extends FormController{
    private SubjektVdPanel frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record loadData reads; it is set from the selected grid row, or to 0 when no row
     * is selected.
     */
    private int pk=0;
    
    public SubjektVdPanelFrameController(SubjektVdPanel frame) {
        this.frame = frame;
    }
  
    public void afterReloadData() {
    }
    
    public void modeChanged(int currentMode) {
    }
    
    
    /**
     * With no grid row selected, pk is 0, so the WHERE clause matches only a record whose id is 0.
     */
    public Response loadData(Class valueObjectClass) {
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            SubjektVdOpisGridVO gridVO = (SubjektVdOpisGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getSubjektvdopisId();
        } else {
            pk=0;
        }
        
        try{
            String sql = "SELECT subjektvd_opis.subjektvdopis_id,"+
                            "subjektvd_opis.subjekti_id,"+
                            "subjekti.subjekti_sifra,"+
                            "subjekti.kratak_naziv,"+
                            "subjektvd_opis.vrstadokumenta_id,"+
                            "vrstadokumenta.naziv,"+                            
                            "subjektvd_opis.opis,"+
                            "subjektvd_opis.opisino"+
                            " FROM subjektvd_opis, vrstadokumenta,subjekti "+
                            "WHERE subjektvd_opis.subjekti_id = subjekti.subjekti_id "+
                            "AND subjektvd_opis.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id "+
                            "AND subjektvd_opis.subjektvdopis_id = " + pk;
            // Maps each SubjektVdOpisVO attribute to a table-qualified column, because the same
            // column names occur in more than one of the three joined tables.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("subjektvdopisId","subjektvd_opis.subjektvdopis_id");
            attribute2dbField.put("subjektiId","subjektvd_opis.subjekti_id");
            attribute2dbField.put("subjektiSifra","subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv","subjekti.kratak_naziv");
            attribute2dbField.put("vrstaDokumentaId","subjektvd_opis.vrstadokumenta_id");
            attribute2dbField.put("nazivDokumenta","vrstadokumenta.naziv");
            attribute2dbField.put("opis","subjektvd_opis.opis");
            attribute2dbField.put("opisIno","subjektvd_opis.opisino");
            
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,SubjektVdOpisVO.class,"1","0",false);
            
            
        } catch(Exception ex) {
            // Any failure, including a SQL error, reaches the form as an ErrorResponse carrying
            // the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    
    
    public void loadDataCompleted(boolean error) {
    }
    
    
    
    public boolean beforeInsertData(Form form) {
        return true;
    }
    
    
    
    public void afterInsertData(Form form) {
    }
    
    
    
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        
        SubjektVdOpisVO voNew = (SubjektVdOpisVO)newPersistentObject;
        // A pair that already has a description is rejected before anything is written, so each
        // subject and document type gets at most one row through this path.
        if (proveriDokument(voNew.getSubjektiId(),voNew.getVrstaDokumentaId())) return new ErrorResponse("Dupli opis dokumenta... ! ");
        
        // The id column is not mapped. The database assigns it, and the CURRVAL query below
        // fetches it.
        Map attribute2dbField = new HashMap();
        
        attribute2dbField.put("subjektiId","subjekti_id");
        attribute2dbField.put("vrstaDokumentaId","vrstadokumenta_id");
        attribute2dbField.put("opis","opis");
        attribute2dbField.put("opisIno","opisino");
        
        Response res = QueryUtil.insertTable(conn,newPersistentObject,"subjektvd_opis",attribute2dbField,"Y","N",false);
        
        // On a failed insert the transaction is rolled back and QueryUtil's error response is
        // returned unchanged.
        if (res.isError()) {
            conn.rollback();
        }
        else {
       
            SubjektVdOpisVO vo = (SubjektVdOpisVO)newPersistentObject;
            
            // In PostgreSQL, CURRVAL returns the value this session last drew from the sequence,
            // so this is the id the insert above was just given; it is copied into the VO so the
            // form shows it.
            String query = "SELECT CURRVAL('subjektvd_opis_subjektvdopis_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
 
            if( rset.next() ) {
                vo.setSubjektvdopisId(rset.getInt(1));
            }
            else {
                // Returns without committing or rolling back the insert.
                return new ErrorResponse("Greska ocitavanja current value..."); 
            }      
          // The commit happens only after the new id has been read into the VO.
          conn.commit();
        } 
        
        return res;
    }
    
    
    public void afterInsertData() {
    }
    
    
    
    /**
     * subjektvdopisId is the only key, and only the two descriptions are mapped, so an update
     * never changes the subject or the document type of a record.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
         Map attribute2dbField = new HashMap();
        attribute2dbField.put("subjektvdopisId","subjektvdopis_id");
        attribute2dbField.put("opis","opis");
        attribute2dbField.put("opisIno","opisino");
        HashSet pki = new HashSet();
        pki.add("subjektvdopisId");

        Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject,"subjektvd_opis",attribute2dbField,"Y","N",false);

        if (res.isError()) {
            conn.rollback();
        }
        else {
          conn.commit();
        }
        return res;
    }
    
    
    
    /**
     * Always returns true. A duplicate pair only shows a red warning and beeps here; the actual
     * rejection happens in insertRecord.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        
        if(attributeName.equals("subjektiId")){
            // newValue must be a non-null Integer, because it is unboxed into proveriDokument's
            // int parameter.
            Integer subjektId = (Integer)newValue;
            // Only the changed attribute arrives as newValue, so the other half of the pair is
            // read from the form's current value object.
            SubjektVdOpisVO vo = (SubjektVdOpisVO) frame.getformObjektVdOpis().getVOModel().getValueObject();
            if (proveriDokument(subjektId,vo.getVrstaDokumentaId())) dokumentPostoji();
            else {
                frame.getPoruka().setForeground(Color.black);
                frame.getPoruka().setText("Poruka");
            }          
        }
        if(attributeName.equals("vrstaDokumentaId")){
            SubjektVdOpisVO vo = (SubjektVdOpisVO) frame.getformObjektVdOpis().getVOModel().getValueObject();
            Integer vd = (Integer)newValue;
            if (proveriDokument(vo.getSubjektiId(),vd)) dokumentPostoji();
            else {
                frame.getPoruka().setForeground(Color.black);
                frame.getPoruka().setText("Poruka");
            }          
        }
        return true;
    }
    
    
    /**
     * Starts a new record with both combos on their first entry, if they have any.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        SubjektVdOpisVO vo = (SubjektVdOpisVO) persistentObject;       
        
        if (frame.getVrstaDokumentaCombo().getRowCount() > 0) {
            frame.getVrstaDokumentaCombo().setSelectedIndex(0);
        }
        
        if (frame.getObjektCombo().getRowCount() > 0) {
            frame.getObjektCombo().setSelectedIndex(0);
        }
        
    }
    
    
    /**
     * Today's date and time in milliseconds, wrapped as a java.sql.Date.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
    
    /**
     * Returns true if any row has this pair. Example: for subject 5 and type 3 with an existing
     * row 12, the form VO gets id 12 and the result is true. With no match the VO id becomes 0. On
     * an SQLException the trace is printed, the VO is left unchanged and the result is false.
     */
    public boolean proveriDokument(int subjektiId,int vrstadokumentaId ) {
        SubjektVdOpisVO vo = (SubjektVdOpisVO) frame.getformObjektVdOpis().getVOModel().getValueObject();
        
        ResultSet rset;
        try {
            String query = "SELECT subjektvd_opis.subjektvdopis_id FROM subjektvd_opis "+
                            "WHERE subjektvd_opis.subjekti_id = "+subjektiId +" "+
                            "AND subjektvd_opis.vrstadokumenta_id = "+ vrstadokumentaId;
            Statement stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            if(rset.next()) {
                vo.setSubjektvdopisId(rset.getInt(1));  
                return true;
            }
            else {
                vo.setSubjektvdopisId(0);
                return false;
            }    
          
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        return false;
    }
    
     /**
      * Red text plus a beep; validateControl restores the black "Poruka" text once the pair is
      * free again.
      */
     public void dokumentPostoji() {
        frame.getPoruka().setText("Opis je već unet...!");
        frame.getPoruka().setForeground(Color.red);
        java.awt.Toolkit.getDefaultToolkit().beep(); 
        
    }
   
    
}
