/*
 * Loads, inserts and updates single rows of the grupe_rabat table for the detail form of
 * GrupeRabatFrame, using OpenSwing's QueryUtil on one shared JDBC connection. The form calls these
 * methods. loadData takes the key from the row selected in the frame's grid. The pk field carries
 * the key between calls, so a record saved by insertRecord is the one loadData reads back when no
 * grid row is selected. Each write method ends its own transaction, committing on success and
 * rolling back when QueryUtil reports an error.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.GrupeRabatVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class GrupeRabatDetaljController extends FormController {

    private GrupeRabatFrame frame = null;
    /**
     * Taken once, when the controller is built, and used by every query and transaction here;
     * nothing in this class closes it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record the form shows. loadData sets it from the selected grid row and
     * insertRecord sets it from the sequence. It starts at 0, so a load with no selection and no
     * earlier insert asks for id 0.
     */
    private int pk;

    public GrupeRabatDetaljController(GrupeRabatFrame frame) {
        super();
        this.frame = frame;
    }

    /**
     * Loads the record for the row selected in the grid (or the last known primary key if no row is selected).
     */
    public Response loadData(Class valueObjectClass) {
        try {
            // getSelectedRow returns -1 when no row is selected; pk then keeps its previous value
            // and that record is reloaded.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                GrupeRabatVO gridVO = (GrupeRabatVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getGrupeRabatId();
            }
            // pk is an int, so the concatenated text can only be a number.
            String sql =
                "SELECT  grupe_rabat.grupe_rabat_id,grupe_rabat.grupe_rabat_naziv,grupe_rabat.grupe_rabat_rabat FROM  grupe_rabat WHERE grupe_rabat.grupe_rabat_id = " +
                pk;
            // Keys are GrupeRabatVO property names and values are qualified columns of the SELECT.
            // QueryUtil fills the VO through this map, so a column missing here is not copied.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("grupeRabatId", "grupe_rabat.grupe_rabat_id");
            attribute2dbField.put("grupeRabatNaziv", "grupe_rabat.grupe_rabat_naziv");
            attribute2dbField.put("grupeRabatRabat", "grupe_rabat.grupe_rabat_rabat");
            // The empty list means the query has no bind parameters. The same "Y"/"N" pair and
            // false flag are passed to every QueryUtil call in this class.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, GrupeRabatVO.class, "Y", "N",
                false);
        } catch (Exception ex) {
            // Any failure, including a bad cast of the grid row, reaches the form as an error
            // response rather than an exception.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * Create a single new VO to persist.
     * @param newPersistentObject value object to persist
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // grupeRabatId is left out on purpose, so the INSERT omits the id column and the database
        // fills it from the sequence read below.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("grupeRabatNaziv", "grupe_rabat_naziv");
        attribute2dbField.put("grupeRabatRabat", "grupe_rabat_rabat");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "grupe_rabat", attribute2dbField, "Y", "N",
            false);
        // The rollback undoes the failed INSERT; the error response is still returned to the form.
        if (res.isError())
            conn.rollback();
        else {
            GrupeRabatVO vo = (GrupeRabatVO) newPersistentObject;
            // CURRVAL gives the value this session last drew from the sequence, so it must run on
            // the same connection as the INSERT and before the commit.
            String query = "SELECT CURRVAL('grupe_rabat_grupe_rabat_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            // With no row, the INSERT is still committed and the form gets an error, so a saved
            // row can exist without the VO learning its id.
            if (!rset.next()) {
                conn.commit();
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            vo.setGrupeRabatId(rset.getInt(1));
            // The new id is stored so a later loadData with no grid selection shows the record
            // just inserted.
            pk = vo.getGrupeRabatId();
            conn.commit();
            rset.close();
            stmtcur.close();
        }
        return res;
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    /**
     * Update a single VO.
     * @param oldPersistentObject original value object
     * @param persistentObject value object to modify
     */
    public Response updateRecord(ValueObject oldPersistentObject,
                                 ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // Unlike the insert map, the id is mapped here because it identifies the row being
        // updated.
        attribute2dbField.put("grupeRabatId", "grupe_rabat_id");
        attribute2dbField.put("grupeRabatNaziv", "grupe_rabat_naziv");
        attribute2dbField.put("grupeRabatRabat", "grupe_rabat_rabat");
        // Names the key attribute. QueryUtil uses it to pick the row by its id instead of matching
        // on every column.
        HashSet pki = new HashSet();
        pki.add("grupeRabatId");
        Response res =
            QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "grupe_rabat",
                                  attribute2dbField, "Y", "N", false);
        if (res.isError())
            conn.rollback();
        else
            conn.commit();
        return res;
    }

    /**
     * Method invoked when a field value changes; always accepts the change.
     * @param attributeName attribute name of the VO bound to the changed field
     * @param oldValue old field value
     * @param newValue new field value
     */
    public boolean validateControl(String attributeName, Object oldValue,
                                   Object newValue) {
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        GrupeRabatVO vo = (GrupeRabatVO) persistentObject;
    }


}
