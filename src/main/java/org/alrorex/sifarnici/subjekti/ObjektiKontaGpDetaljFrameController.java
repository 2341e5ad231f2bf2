/*
 * A form controller that reads and writes the single objekti_konta_gp row for whichever object is
 * currently selected in the grid frame's objekti panel. Every load and insert reads that parent
 * value object again, so a parent row must be selected before the form is used. All queries share
 * one connection, and each write either commits or rolls back its own work. beforeInsertData
 * refuses a new row when the object already has one. After a delete, the konta panel is put back
 * into insert state.
 */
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

import org.alrorex.VOObjekti.subjekt.ObjektiKontaGpVO;
import org.alrorex.VOObjekti.subjekt.ObjektiVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class ObjektiKontaGpDetaljFrameController extends FormController {

    private int pk = 0;
    private SubjektGridFrame gridFrame = null;
    /**
     * Fetched once when the controller is built; every query, commit and rollback in this class
     * goes through this one connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public ObjektiKontaGpDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // The selected parent object supplies the objekti_id that filters the query, so the
            // form shows only that object's row.
            ObjektiVO vo = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
            // The join with objekti keeps only rows whose parent still exists; for objektiId 7 the
            // statement ends in "AND objekti_konta_gp.objekti_id =7".
            String sql = "SELECT objekti_konta_gp.objekti_konta_gp_id,"
                        + "objekti_konta_gp.objekti_id,"
                        + "objekti_konta_gp.zaliha,"
                        + "objekti_konta_gp.razlikauceni,"
                        + "objekti_konta_gp.nv_domace,"
                        + "objekti_konta_gp.nv_izvoz,"
                        + "objekti_konta_gp.pr_robadomace,"
                        + "objekti_konta_gp.pr_robaizvoz,"
                        + "objekti_konta_gp.nv_upotrebrobe,"
                        + "objekti_konta_gp.pr_upotrebrobe,"
                        + "objekti_konta_gp.pr_uslugedomace,"
                        + "objekti_konta_gp.pr_uslugeizvoz,"
                        + "objekti_konta_gp.kalo,"
                        + "objekti_konta_gp.manjak,"
                        + "objekti_konta_gp.poklon,"
                        + "objekti_konta_gp.reprezentacija,"
                        + "objekti_konta_gp.sopstpotrosnja"
                        + " FROM objekti, objekti_konta_gp"
                        + " WHERE objekti.objekti_id = objekti_konta_gp.objekti_id"
                        + " AND objekti_konta_gp.objekti_id =" + vo.getObjektiId();
            // Keys are ObjektiKontaGpVO attribute names and values are the qualified columns
            // selected above, which lets QueryUtil copy each column into the matching property.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("objektiKontaGpId","objekti_konta_gp.objekti_konta_gp_id");
            attribute2dbField.put("objektiId","objekti_konta_gp.objekti_id");
            attribute2dbField.put("zaliha", "objekti_konta_gp.zaliha");
            attribute2dbField.put("razlikauceni", "objekti_konta_gp.razlikauceni");
            attribute2dbField.put("nvDomace", "objekti_konta_gp.nv_domace");
            attribute2dbField.put("nvIzvoz", "objekti_konta_gp.nv_izvoz");
            attribute2dbField.put("prRobaDomace", "objekti_konta_gp.pr_robadomace");
            attribute2dbField.put("prRobaIzvoz", "objekti_konta_gp.pr_robaizvoz");
            attribute2dbField.put("nvUpotrebRobe", "objekti_konta_gp.nv_upotrebrobe");
            attribute2dbField.put("prUpotrebRobe", "objekti_konta_gp.pr_upotrebrobe");
            attribute2dbField.put("prUslugeDomace", "objekti_konta_gp.pr_uslugedomace");
            attribute2dbField.put("prUslugeIzvoz", "objekti_konta_gp.pr_uslugeizvoz");
            attribute2dbField.put("kalo", "objekti_konta_gp.kalo");
            attribute2dbField.put("manjak", "objekti_konta_gp.manjak");
            attribute2dbField.put("poklon", "objekti_konta_gp.poklon");
            attribute2dbField.put("reprezentacija", "objekti_konta_gp.reprezentacija");
            attribute2dbField.put("sopstPotrosnja", "objekti_konta_gp.sopstpotrosnja");
            // The parameter list is empty because the object id is already built into the SQL
            // text.
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,ObjektiKontaGpVO.class,"Y","N",false);
        } catch (Exception ex) {
            // Any failure here becomes an error response carrying the exception message. This
            // includes a cast failure, or a null value object when no parent is selected.
            return new ErrorResponse(ex.getMessage());
        }
    }
    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        ObjektiVO voObj = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
        // The parent id is forced onto the new row, so the saved row always belongs to the
        // selected object whatever the form held.
        ObjektiKontaGpVO newVO = (ObjektiKontaGpVO)newPersistentObject;
        newVO.setObjektiId(voObj.getObjektiId());
        // objektiKontaGpId is left out of this map, so the insert leaves the id column for the
        // database to fill from its sequence.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("objektiId","objekti_id");
        attribute2dbField.put("zaliha", "zaliha");
        attribute2dbField.put("razlikauceni", "razlikauceni");
        attribute2dbField.put("nvDomace", "nv_domace");
        attribute2dbField.put("nvIzvoz", "nv_izvoz");
        attribute2dbField.put("prRobaDomace", "pr_robadomace");
        attribute2dbField.put("prRobaIzvoz", "pr_robaizvoz");
        attribute2dbField.put("nvUpotrebRobe", "nv_upotrebrobe");
        attribute2dbField.put("prUpotrebRobe", "pr_upotrebrobe");
        attribute2dbField.put("prUslugeDomace", "pr_uslugedomace");
        attribute2dbField.put("prUslugeIzvoz", "pr_uslugeizvoz");
        attribute2dbField.put("kalo", "kalo");
        attribute2dbField.put("manjak", "manjak");
        attribute2dbField.put("poklon", "poklon");
        attribute2dbField.put("reprezentacija", "reprezentacija");
        attribute2dbField.put("sopstPotrosnja", "sopstpotrosnja");
        Response res = QueryUtil.insertTable(conn,newPersistentObject,"objekti_konta_gp",attribute2dbField,"Y","N",false);
        if (res.isError()) conn.rollback();
        else conn.commit();
        // CURRVAL returns the value this database session last drew from the sequence, which here
        // is the id just generated by the insert on the same connection. Writing it back into the
        // value object gives later updates and deletes of this row their key.
        String query = "SELECT CURRVAL('objekti_konta_gp_objekti_konta_gp_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if(rset.next()) {
            ObjektiKontaGpVO curVO = (ObjektiKontaGpVO)newPersistentObject;
            curVO.setObjektiKontaGpId(rset.getInt(1));
        }
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // Unlike the insert map, this one includes the id, because pki below names
        // objektiKontaGpId as the attribute that locates the row to update.
        attribute2dbField.put("objektiKontaGpId","objekti_konta_gp_id");
        attribute2dbField.put("objektiId","objekti_id");
        attribute2dbField.put("zaliha", "zaliha");
        attribute2dbField.put("razlikauceni", "razlikauceni");
        attribute2dbField.put("nvDomace", "nv_domace");
        attribute2dbField.put("nvIzvoz", "nv_izvoz");
        attribute2dbField.put("prRobaDomace", "pr_robadomace");
        attribute2dbField.put("prRobaIzvoz", "pr_robaizvoz");
        attribute2dbField.put("nvUpotrebRobe", "nv_upotrebrobe");
        attribute2dbField.put("prUpotrebRobe", "pr_upotrebrobe");
        attribute2dbField.put("prUslugeDomace", "pr_uslugedomace");
        attribute2dbField.put("prUslugeIzvoz", "pr_uslugeizvoz");
        attribute2dbField.put("kalo", "kalo");
        attribute2dbField.put("manjak", "manjak");
        attribute2dbField.put("poklon", "poklon");
        attribute2dbField.put("reprezentacija", "reprezentacija");
        attribute2dbField.put("sopstPotrosnja", "sopstpotrosnja");
        HashSet pki = new HashSet();
        pki.add("objektiKontaGpId");
        Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject, "objekti_konta_gp",attribute2dbField,"Y","N",false);
        if (res.isError()) conn.rollback();
        else conn.commit();
        return res;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The delete targets a single row by its primary key taken from the value object.
            stmt = conn.prepareStatement("delete from objekti_konta_gp where objekti_konta_Gp_id =?");
            ObjektiKontaGpVO vo = (ObjektiKontaGpVO)persistentObject;
            stmt.setInt(1, vo.getObjektiKontaGpId());
            stmt.execute();
            // Once the row is gone, the konta panel is reset with setMode(0) and insert().
            gridFrame.getObjektiKontaGpPanel().setMode(0);
            gridFrame.getObjektiKontaGpPanel().insert();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The finally block closes the statement and commits whether the delete succeeded or
            // raised an SQLException.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) { }
        }
    }

    /**
     * Returns false, blocking the insert, when the selected object already has a row. If the check
     * query fails, kontrolaJedanObjektiKonta reports false, so the insert is allowed.
     */
    @Override
    public boolean beforeInsertData(Form form) {
        ObjektiVO vo = (ObjektiVO) gridFrame.getObjektiPanel().getVOModel().getValueObject();
        if (kontrolaJedanObjektiKonta(vo.getObjektiId())){
            return false;
        } 
        return true;
    }
    /**
     * Returns true only when at least one objekti_konta_gp row references objektiId. On an SQL
     * error the stack trace is printed and false is returned.
     */
    private boolean kontrolaJedanObjektiKonta(int objektiId){
        boolean postDok = false;
        try {
            String query = "SELECT objekti_konta_gp.objekti_konta_gp_id"
                    + " FROM objekti_konta_gp"
                    + " WHERE objekti_konta_gp.objekti_id = " + objektiId;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                postDok = true;
            } else {
                postDok = false;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return postDok;
    }
}
