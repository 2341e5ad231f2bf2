package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.subjekt.ObjektiTrMestaVO;
import org.alrorex.VOObjekti.subjekt.ObjektiVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * Form controller for the single cost center assigned to an object; every query and commit runs on
 * the one connection taken when the controller is created.
 */
public class ObjektiTrMestaDetaljFrameController extends FormController {
    private int pk =0;

    private SubjektGridFrame gridFrame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    private PrikazSifarnikaDokument psd;

    
    
    public ObjektiTrMestaDetaljFrameController(SubjektGridFrame f) {
        gridFrame = f;
    }
 

    
    @Override
    public Response loadData(Class valueObjectClass) {
            try {
                ObjektiVO vo = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
                // Loads the cost center linked to the object selected in the objects panel; LIMIT
                // 1 keeps the form to a single row even if more than one link exists for that
                // object.
                String sql = "SELECT objekti_trmesta.objekti_trmesta_id,objekti_trmesta.objekti_id,objekti_trmesta.troskovnamesta_id,troskovnamesta.troskovnamesta_sifra,troskovnamesta.naziv FROM objekti, objekti_trmesta, troskovnamesta WHERE objekti_trmesta.objekti_id = objekti.objekti_id AND objekti_trmesta.troskovnamesta_id = troskovnamesta.troskovnamesta_id AND objekti_trmesta.objekti_id ="+vo.getObjektiId() + " LIMIT 1";
                // build map composed by pairs: [VO attribute name, corresponding table column name]
                Map attribute2dbField = new HashMap();


                // Keys are ObjektiTrMestaVO attribute names, values are the qualified columns in
                // the SELECT above, so both lists must change together.
                attribute2dbField.put("objektiTrmestaId","objekti_trmesta.objekti_trmesta_id");
                attribute2dbField.put("objektiId","objekti_trmesta.objekti_id");
                attribute2dbField.put("troskovnamestaId","objekti_trmesta.troskovnamesta_id");
                attribute2dbField.put("troskovnamestaSifra","troskovnamesta.troskovnamesta_sifra");
                attribute2dbField.put("troskovnamestaNaziv","troskovnamesta.naziv");
                
                // The query takes no bind parameters, hence the empty list; the object id is
                // concatenated into the SQL text instead.
                return QueryUtil.getQuery(
                        conn,
                        sql,
                        new ArrayList(),
                        attribute2dbField,
                        ObjektiTrMestaVO.class,
                        "Y",
                        "N",
                        false
                        );
            }
            catch (Exception ex) {
                // Any failure, including a missing selection in the objects panel, comes back as
                // an error response rather than an exception.
                return new ErrorResponse(ex.getMessage());
            }
        
    }
    



    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // The new link always belongs to the object currently selected in the grid, whatever the
        // form holds for objektiId.
        ObjektiVO voObj = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
        ObjektiTrMestaVO newVO = (ObjektiTrMestaVO)newPersistentObject;
        newVO.setObjektiId(voObj.getObjektiId());

                // Only the two foreign keys are written; the row id is left to the database
                // sequence.
                Map attribute2dbField = new HashMap();
                attribute2dbField.put("objektiId","objekti_id");
                attribute2dbField.put("troskovnamestaId","troskovnamesta_id");
                                
                Response res = QueryUtil.insertTable(conn,newPersistentObject,"objekti_trmesta",attribute2dbField,"Y","N", false);
                // Commit or rollback happens here because the shared connection is driven with
                // explicit transactions.
                if (res.isError())
                    conn.rollback();
                else
                    conn.commit();
                
        // read the id generated for the inserted row back into the value object
        String query = "SELECT CURRVAL('objekti_trmesta_objekti_trmesta_id_seq')";
        // CURRVAL returns the value last issued by the sequence in this session, so it has to run
        // on the same connection that did the insert; it is read even when the insert failed.
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if(rset.next()){
            ObjektiTrMestaVO curVO = (ObjektiTrMestaVO)newPersistentObject;
            curVO.setObjektiTrmestaId(rset.getInt(1));
        }
                
                return res;
            
        
    }







    /**
     * PUT operation.
     * This method is called when the user tries to update the current row in the form.
     * @param oldPersistentObject value object representing the persistent state of the VO, before editing it on the form
     * @param persistentObject value object representing the form state (after editing)
     * @return Response object (VOResponse if the operation is successfull, ErrorReponse if some error occours)
     * @throws Exception any exception generated on server side
     */
    public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception {

                        Map attribute2dbField = new HashMap();
                        // The row id is the only key listed, so the update matches the row by
                        // objektiTrmestaId and can change the cost center.
                        attribute2dbField.put("objektiTrmestaId","objekti_trmesta_id");
                        attribute2dbField.put("troskovnamestaId","troskovnamesta_id");

                        HashSet pki = new HashSet();
                        pki.add("objektiTrmestaId");                        

                        // update the db table objekti_trmesta based on the change of the attributes listed in pki.
                        // the OLD values in such attributes are saved in oldPersistentObject value object, while the NEW values
                        // are stored in persistentObject value object...
                        Response res =  QueryUtil.updateTable(
                                conn,
                                pki,
                                oldPersistentObject,
                                persistentObject,
                                "objekti_trmesta",
                                attribute2dbField,
                                "Y",
                                "N",
                                false
                        );
                           
                        
                        if (res.isError())
                            conn.rollback();
                        else
                            conn.commit();
                                
                        return res;
            
    }

   
        
    
    
    /**
     * DELETE operation.
     * This method is called when the user click the delete button in the navigator bar.
     * @param persistentObject value object representing the record to delete
     * @return Response object (VOResponse if the operation is successfull, ErrorReponse if some error occours)
     */
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        // Deletes by row id only, then resets the detail panel to insert mode so a replacement
        // cost center can be entered right away.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from objekti_trmesta where objekti_trmesta_id =?");
            ObjektiTrMestaVO vo = (ObjektiTrMestaVO)persistentObject; 
            stmt.setInt(1, vo.getObjektiTrmestaId());
            
            stmt.execute();
            
                        gridFrame.getObjektiTrMestaPanel().setMode(0);
                        gridFrame.getObjektiTrMestaPanel().insert();
            return new VOResponse(vo);
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // The commit in finally also runs after an SQLException; close and commit errors are
            // dropped silently.
            try {
                stmt.close();
                conn.commit();
            }
            catch (SQLException ex1) {}
        }
    }


    
    /**
     * Callback method invoked when an attribute value is about to be changed by the user into the form.
     * @param attributeName name of the attribute to validate
     * @param oldValue old attribute value
     * @param newValue new attribute value
     * @return <code>true</code> if the new attribute value is valid, <code>false</code> otherwise
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        return true;
    }




    /**
     * Callback method invoked when a new value-object is created, when doing an INSERT operation.
     * @param persistentObject new value-object
     */
    public void createPersistentObject(ValueObject persistentObject) {
        // Limits the cost center combo to entries of the selected object's subject and preselects
        // the first one when the list is not empty.
        ObjektiVO vo = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
        gridFrame.getTroskovnaMestaComboLocator().setSubjekt(vo.getSubjektiId());
        gridFrame.getTroskovnaMestaCombo().reloadItems();
        if(gridFrame.getTroskovnaMestaCombo().getRowCount() > 0)
    gridFrame.getTroskovnaMestaCombo().setSelectedIndex(0);
        

        
    }

    





    /**
     * Allows insert only if the selected object has no cost center assigned yet.
     * @param form Form
     * @return boolean
     */
    public boolean beforeInsertData(Form form) {
        ObjektiVO vo = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
        if(kontrolaJedanObjektiPartneri(vo.getObjektiId()))
            return false;
        else
            return true;
    }



    /**
     * True when any objekti_trmesta row exists for the given object; on an SQL error it logs the
     * error and returns false, which lets the insert proceed.
     */
    private boolean kontrolaJedanObjektiPartneri(int objektiId){
            
	boolean postDok = false;
	try{
					String query = "SELECT objekti_trmesta.objekti_trmesta_id FROM objekti_trmesta WHERE objekti_trmesta.objekti_id = " + objektiId;
					Statement stmt = conn.createStatement();
                                        ResultSet rset = stmt.executeQuery(query);
                                        

                                        if(rset.next()){
                                        postDok = true;

                                        }
                                        else
                                        postDok = false;

	}
	catch(SQLException ex){
            Exceptions.printStackTrace(ex);
            
            
	}
        return postDok;
	}    




    
}
