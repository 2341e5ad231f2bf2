/*
 * Loads and edits the contract text stored in partneri_ugovor for the partner shown in
 * PartneriNotesFrame, committing after each write. The before-insert, before-edit and
 * before-delete hooks ask postojiUgovor whether the partner already has a contract: insert goes
 * ahead only when none exists, edit and delete only when one does. Through this form a partner
 * gets at most one contract row. All statements run on the connection captured when the controller
 * is built.
 */
package org.alrorex.sifarnici.partneri;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PartneriUgovorVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PartneriUgovorDetaljController extends FormController {
    private PartneriNotesFrame frame = null; 
    /**
     * The connection is taken once, at construction; every query, commit and rollback in this
     * controller uses it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds the partner id after loadData and the new contract id after a successful insertRecord.
     */
    private int pk;

    public PartneriUgovorDetaljController(PartneriNotesFrame frame) {
        this.frame = frame; 
    }
     public Response loadData(Class valueObjectClass) {
       try {
           // The partner id from the frame is appended straight into the WHERE clause.
           pk = frame.getPartneriId(); 
            String sql = "SELECT " +
                    " partneri_ugovor.partneri_ugovor_id,partneri_ugovor.partneri_id,partneri_ugovor.ugovor FROM " +
                    " partneri_ugovor WHERE partneri_ugovor.partneri_id = " + pk;
                    
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("partneriUgovorId", "partneri_ugovor.partneri_ugovor_id");
      attribute2dbField.put("partneriId","partneri_ugovor.partneri_id");
      attribute2dbField.put("ugovor","partneri_ugovor.ugovor");
      
      return QueryUtil.getQuery(conn,
              sql,
              new ArrayList(),
              attribute2dbField,
              PartneriUgovorVO.class,
                "1",
                "0",
              false);
    }
    catch (Exception ex) {
      return new ErrorResponse(ex.getMessage());
    }
  }
      public void loadDataCompleted(boolean error) {
     
    }
    /**
     * Inserts only partneriId and ugovor, so the id comes from the table's sequence. A failed
     * insert is rolled back; a successful one reads the new id and commits.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
       Map attribute2dbField = new HashMap();
     attribute2dbField.put("partneriId","partneri_id");
      attribute2dbField.put("ugovor","ugovor");
      Response res = QueryUtil.insertTable(conn,newPersistentObject,"partneri_ugovor",attribute2dbField,"Y","N",false);
      if(res.isError())  conn.rollback();
      else {
        //set primary key...
        PartneriUgovorVO vo = (PartneriUgovorVO)newPersistentObject;
        // PostgreSQL's currval is per session, so on this connection it returns the id just drawn
        // by the insert. It is stored into the value object so the form shows the new key.
        String query = "SELECT CURRVAL('partneri_ugovor_partneri_ugovor_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        // When no row comes back, the insert is still committed, but the returned ErrorResponse
        // reports the failure.
        if(!rset.next()) {
            conn.commit();
            rset.close();
            stmtcur.close();
          return new ErrorResponse("Greska ocitavanja current value...");
}
        vo.setPartneriUgovorId(rset.getInt(1));
        pk = vo.getPartneriUgovorId();
        conn.commit();
        rset.close();
        stmtcur.close();
      }
      return res;
    }

    /**
     * Updates only ugovor, keyed on partneriUgovorId; partneriId is not in the map and never
     * changes. The update commits on success and rolls back on error.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
      attribute2dbField.put("partneriUgovorId","partneri_ugovor_id");
      attribute2dbField.put("ugovor","ugovor");
      HashSet pki = new HashSet();
      pki.add("partneriUgovorId");
      Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject,"partneri_ugovor",attribute2dbField,"Y","N",false);
      if (res.isError()) conn.rollback();
      else {
        conn.commit();
      }
      return res;
    }
    @Override
    public boolean beforeInsertData(Form form) {
        if(postojiUgovor(frame.getPartneriId())) {
          OptionPane.showMessageDialog(form,
                  "Ugovor je unet !",
                  "Unos podataka",
                  JOptionPane.INFORMATION_MESSAGE);
          return false;
        }
      return true;
    }
    @Override
    public boolean beforeEditData(Form form) {
        // Edit and delete are refused with a message when the partner has no contract yet, because
        // there is nothing to change.
        if(!postojiUgovor(frame.getPartneriId())) {
          OptionPane.showMessageDialog(form,
                  "Ugovor nije unet !",
                  "Izmena podataka",
                  JOptionPane.INFORMATION_MESSAGE);
          return false;
        }
        return true;
    }

    @Override
    public boolean beforeDeleteData(Form form) {
        if(!postojiUgovor(frame.getPartneriId())) {
          OptionPane.showMessageDialog(form,
                  "Ugovor nije unet !",
                  "Brisanje podataka",
                  JOptionPane.INFORMATION_MESSAGE);
          return false;
        }
        return true;
    }
     public void afterInsertData() {
       
    }

    @Override
    public void afterEditData() {
        frame.getFormUgovorPanel().requestFocus(); 
    }
     /**
      * Accepts every value change without checks.
      */
     public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
         return true;
    }
     /**
      * Deletes the contract by its id and then clears the form on the event thread. It switches to
      * INSERT before cleanUp and back to READONLY. The commit in finally also runs after a failed
      * delete.
      */
     public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from partneri_ugovor where partneri_ugovor_id =?");
            PartneriUgovorVO vo = (PartneriUgovorVO) persistentObject;
            stmt.setInt(1, vo.getPartneriUgovorId());
            stmt.execute();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    frame.getFormUgovorPanel().setMode(Consts.INSERT);
                    frame.getFormUgovorPanel().cleanUp();
                    frame.getFormUgovorPanel().setMode(Consts.READONLY);
                    
                }
            });
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());

        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();

            } catch (SQLException ex1) {
            }
        }
  }
     /**
      * Fills the master key from the frame so a new contract belongs to the partner currently
      * shown.
      */
     public void createPersistentObject(ValueObject persistentObject) {
        // set master id
        PartneriUgovorVO vo = (PartneriUgovorVO) persistentObject;
        vo.setPartneriId(frame.getPartneriId());
    }
     /**
      * Returns true when any contract row exists for the partner. On an SQL error the trace is
      * printed and false is returned, which lets an insert go ahead.
      */
     public boolean postojiUgovor(int partneriId){
        boolean postUgovor = false;
        try { 
            String query = "SELECT partneri_ugovor.partneri_ugovor_id,partneri_ugovor.partneri_id FROM partneri_ugovor WHERE partneri_ugovor.partneri_id = " + partneriId;
            Statement stmt = conn.createStatement();

            ResultSet rset = stmt.executeQuery(query);

            if (rset.next()) {
                postUgovor = true;
                
            } else {
                postUgovor = false;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        
        } 
        return postUgovor;
    }  
}
