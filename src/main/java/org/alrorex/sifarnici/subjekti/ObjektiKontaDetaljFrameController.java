/*
 * Loads and saves the objekti_konta row for the objekt currently shown in the frame's objekti
 * panel, reading that panel's ObjektiVO to get objekti_id. loadData reads the row joined to
 * objekti. insertRecord ties the new row to that objekt and then reads the generated
 * objekti_konta_id back from its sequence. updateRecord locates the row by objektiKontaId, and
 * deleteRecord removes it and resets the panel. beforeInsertData refuses a new row when the objekt
 * already has one. All statements share one connection fetched at construction, and each write
 * commits or rolls back on it directly.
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

import org.alrorex.VOObjekti.subjekt.ObjektiKontaVO;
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
import org.openswing.swing.util.java.Consts;

/**
 * loadData, insertRecord and beforeInsertData read the objekti panel's current value object, so
 * that panel must hold an ObjektiVO before they run.
 */
public class ObjektiKontaDetaljFrameController extends FormController {

    private int pk = 0;
    private SubjektGridFrame gridFrame = null;
    /**
     * The sequence read in insertRecord relies on running on the same connection as the insert,
     * which this shared field ensures.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public ObjektiKontaDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    /**
     * For an objekt with id 15 the query ends in "AND objekti_konta.objekti_id =15", and the join
     * returns the row only while its parent objekt exists. Any exception, including a missing
     * value object in the objekti panel, becomes an ErrorResponse with its message.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            ObjektiVO vo = (ObjektiVO) gridFrame.getObjektiPanel().getVOModel().getValueObject();
            String sql = "SELECT objekti_konta.objekti_konta_id,objekti_konta.objekti_id,objekti_konta.zaliha,objekti_konta.razlikauceni,objekti_konta.nv_domace,objekti_konta.nv_izvoz,objekti_konta.pr_robadomace,objekti_konta.pr_robaizvoz,objekti_konta.nv_upotrebrobe,objekti_konta.pr_upotrebrobe,objekti_konta.pr_uslugedomace,objekti_konta.pr_uslugeizvoz,objekti_konta.kalo,objekti_konta.manjak,objekti_konta.poklon,objekti_konta.reprezentacija,objekti_konta.sopstpotrosnja,objekti_konta.dorada,objekti_konta.gratis,objekti_konta.matpl_prihod_dt,objekti_konta.matpl_prihod_ino,objekti_konta.matpl_prihod_usl_dt,objekti_konta.matpl_prihod_usl_ino,objekti_konta.povpl_prihod_dt,objekti_konta.povpl_prihod_ino,objekti_konta.povpl_prihod_usl_dt,objekti_konta.povpl_prihod_usl_ino "
                    + "FROM objekti, objekti_konta "
                    + "WHERE objekti.objekti_id = objekti_konta.objekti_id "
                    + "AND objekti_konta.objekti_id =" + vo.getObjektiId();
            // The SELECT list and the maps here, in insertRecord and in updateRecord carry the
            // same 27 columns (insertRecord leaves out the id). Adding or renaming a column means
            // changing all four together, and keys must match ObjektiKontaVO attribute names.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("objektiKontaId", "objekti_konta.objekti_konta_id");
            attribute2dbField.put("objektiId", "objekti_konta.objekti_id");
            attribute2dbField.put("zaliha", "objekti_konta.zaliha");
            attribute2dbField.put("razlikauceni", "objekti_konta.razlikauceni");
            attribute2dbField.put("nvDomace", "objekti_konta.nv_domace");
            attribute2dbField.put("nvIzvoz", "objekti_konta.nv_izvoz");
            attribute2dbField.put("prRobaDomace", "objekti_konta.pr_robadomace");
            attribute2dbField.put("prRobaIzvoz", "objekti_konta.pr_robaizvoz");
            attribute2dbField.put("nvUpotrebRobe", "objekti_konta.nv_upotrebrobe");
            attribute2dbField.put("prUpotrebRobe", "objekti_konta.pr_upotrebrobe");
            attribute2dbField.put("prUslugeDomace", "objekti_konta.pr_uslugedomace");
            attribute2dbField.put("prUslugeIzvoz", "objekti_konta.pr_uslugeizvoz");
            attribute2dbField.put("kalo", "objekti_konta.kalo");
            attribute2dbField.put("manjak", "objekti_konta.manjak");
            attribute2dbField.put("poklon", "objekti_konta.poklon");
            attribute2dbField.put("reprezentacija", "objekti_konta.reprezentacija");
            attribute2dbField.put("sopstPotrosnja", "objekti_konta.sopstpotrosnja");
            attribute2dbField.put("dorada", "objekti_konta.dorada");
            attribute2dbField.put("gratis", "objekti_konta.gratis");

            attribute2dbField.put("matplPrihodDt", "objekti_konta.matpl_prihod_dt");
            attribute2dbField.put("matplPrihodIno", "objekti_konta.matpl_prihod_ino");
            attribute2dbField.put("matplPrihodUslDt", "objekti_konta.matpl_prihod_usl_dt");
            attribute2dbField.put("matplPrihodUslIno", "objekti_konta.matpl_prihod_usl_ino");

            attribute2dbField.put("povplPrihodDt", "objekti_konta.povpl_prihod_dt");
            attribute2dbField.put("povplPrihodIno", "objekti_konta.povpl_prihod_ino");
            attribute2dbField.put("povplPrihodUslDt", "objekti_konta.povpl_prihod_usl_dt");
            attribute2dbField.put("povplPrihodUslIno", "objekti_konta.povpl_prihod_usl_ino");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ObjektiKontaVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Nothing is done after a load, whether it succeeded or failed.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        ObjektiVO voObj = (ObjektiVO) gridFrame.getObjektiPanel().getVOModel().getValueObject();
        ObjektiKontaVO newVO = (ObjektiKontaVO) newPersistentObject;
        // objekti_id comes from the objekti panel, not from the form, so the new row belongs to
        // the objekt on screen. objektiKontaId is absent from the map below, so insertTable does
        // not write that column and its value is read from the sequence afterwards.
        newVO.setObjektiId(voObj.getObjektiId());
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("objektiId", "objekti_id");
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
        attribute2dbField.put("dorada", "dorada");
        attribute2dbField.put("gratis", "gratis");

        attribute2dbField.put("matplPrihodDt", "matpl_prihod_dt");
        attribute2dbField.put("matplPrihodIno", "matpl_prihod_ino");
        attribute2dbField.put("matplPrihodUslDt", "matpl_prihod_usl_dt");
        attribute2dbField.put("matplPrihodUslIno", "matpl_prihod_usl_ino");

        attribute2dbField.put("povplPrihodDt", "povpl_prihod_dt");
        attribute2dbField.put("povplPrihodIno", "povpl_prihod_ino");
        attribute2dbField.put("povplPrihodUslDt", "povpl_prihod_usl_dt");
        attribute2dbField.put("povplPrihodUslIno", "povpl_prihod_usl_ino");

        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "objekti_konta",
                attribute2dbField,
                "Y",
                "N",
                false);
        // The transaction is rolled back on an error result and committed otherwise, before the
        // key is read.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        // take the generated key from the sequence into the value object
        String query = "SELECT CURRVAL('objekti_konta_objekti_konta_id_seq')";
        // CURRVAL gives the value that sequence last produced on this connection, so it has to run
        // on conn after the insert. If 42 was generated, the value object gets objektiKontaId 42,
        // and later updates and deletes use that key.
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        // When no row comes back, the id on the value object stays as it was.
        if (rset.next()) {
            ObjektiKontaVO curVO = (ObjektiKontaVO) newPersistentObject;
            curVO.setObjektiKontaId(rset.getInt(1));
        }
        return res;

    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("objektiKontaId", "objekti_konta_id");
        attribute2dbField.put("objektiId", "objekti_id");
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
        attribute2dbField.put("dorada", "dorada");
        attribute2dbField.put("gratis", "gratis");

        attribute2dbField.put("matplPrihodDt", "matpl_prihod_dt");
        attribute2dbField.put("matplPrihodIno", "matpl_prihod_ino");
        attribute2dbField.put("matplPrihodUslDt", "matpl_prihod_usl_dt");
        attribute2dbField.put("matplPrihodUslIno", "matpl_prihod_usl_ino");

        attribute2dbField.put("povplPrihodDt", "povpl_prihod_dt");
        attribute2dbField.put("povplPrihodIno", "povpl_prihod_ino");
        attribute2dbField.put("povplPrihodUslDt", "povpl_prihod_usl_dt");
        attribute2dbField.put("povplPrihodUslIno", "povpl_prihod_usl_ino");
        // Unlike the insert map, this one includes objektiKontaId. pki names objektiKontaId as the
        // key updateTable uses to find the row, and updateTable receives both the old and the new
        // value object.
        HashSet pki = new HashSet();
        pki.add("objektiKontaId");

        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "objekti_konta",
                attribute2dbField,
                "Y",
                "N",
                false);
        // The result decides between rollback and commit, as in insertRecord.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    /**
     * Returning false stops the form from entering insert mode. It does so when
     * kontrolaJedanObjektiKonta finds a row for the current objekt, so a second row cannot be
     * started from here.
     */
    @Override
    public boolean beforeInsertData(Form form) {
        ObjektiVO vo = (ObjektiVO) gridFrame.getObjektiPanel().getVOModel().getValueObject();
        if (kontrolaJedanObjektiKonta(vo.getObjektiId())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true as soon as the query yields a row for objektiId: for objekt 15 with an existing
     * row the result is true, and with none it is false. An SQLException is printed and also gives
     * false, so beforeInsertData then allows the insert.
     */
    private boolean kontrolaJedanObjektiKonta(int objektiId) {
        boolean postDok = false;
        try {
            String query = "SELECT objekti_konta.objekti_konta_id "
                    + "FROM objekti_konta WHERE objekti_konta.objekti_id = " + objektiId;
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

    /**
     * Deletes by objektiKontaId. The panel is set back to read-only with insert() only after the
     * statement succeeds, so a failed delete leaves the panel unchanged. The deleted value object
     * is returned in the VOResponse, and the commit in finally runs after every path out of the
     * try.
     */
    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from objekti_konta where objekti_konta_id =?");
            ObjektiKontaVO vo = (ObjektiKontaVO) persistentObject;
            stmt.setInt(1, vo.getObjektiKontaId());
            stmt.execute();
            gridFrame.getObjektiKontaPanel().setMode(Consts.READONLY);
            gridFrame.getObjektiKontaPanel().insert();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException sQLException) {
            }
        }
    }
}
