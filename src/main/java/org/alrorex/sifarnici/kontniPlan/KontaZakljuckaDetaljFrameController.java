/*
 * Edits the shema_konta record, one row of kon_* account columns, through a single OpenSwing form.
 * loadData reads the first row, and insert and update go through QueryUtil with a
 * property-to-column map, then commit or roll back based on the response. After an insert, the
 * sequence's current value is written back into the value object as its id. beforeInsertData
 * refuses a new insert while any row exists, so at most one record is created from this form.
 * Deleting the record returns the shema konta panel of the owning frame to insert mode.
 */
package org.alrorex.sifarnici.kontniPlan;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.ShemaKontaVO;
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

public class KontaZakljuckaDetaljFrameController extends FormController {

    private int pk = 0;
    /**
     * The owning frame, used only by deleteRecord to reset its shema konta panel.
     */
    private ShemaKontaFrame gridFrame = null;
    /**
     * One connection, taken at construction, is shared by every query here; each write commits or
     * rolls back explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public KontaZakljuckaDetaljFrameController(ShemaKontaFrame gridFrame) {
        this.gridFrame = gridFrame;

    }

    public Response loadData(Class valueObjectClass) {
        try {


            // LIMIT 1 fits the single-record rule. With no ORDER BY, the database picks which row
            // comes back if there were several.
            String sql = "SELECT shema_konta.shema_konta_id,shema_konta.kon_5990,shema_konta.kon_6990,"
                    + "shema_konta.kon_7100,shema_konta.kon_7110,shema_konta.kon_7120,shema_konta.kon_7200,"
                    + "shema_konta.kon_7210,shema_konta.kon_7220,shema_konta.kon_7230,shema_konta.kon_7240,"
                    + "shema_konta.kon_3410,shema_konta.kon_3510 FROM shema_konta LIMIT 1";

            // Qualified column names are used here because they must match the fields of the
            // SELECT above.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("shemaKontaId", "shema_konta.shema_konta_id");
            attribute2dbField.put("kon5990", "shema_konta.kon_5990");
            attribute2dbField.put("kon6990", "shema_konta.kon_6990");
            attribute2dbField.put("kon7100", "shema_konta.kon_7100");
            attribute2dbField.put("kon7110", "shema_konta.kon_7110");
            attribute2dbField.put("kon7120", "shema_konta.kon_7120");
            attribute2dbField.put("kon7200", "shema_konta.kon_7200");
            attribute2dbField.put("kon7210", "shema_konta.kon_7210");
            attribute2dbField.put("kon7220", "shema_konta.kon_7220");
            attribute2dbField.put("kon7230", "shema_konta.kon_7230");
            attribute2dbField.put("kon7230", "shema_konta.kon_7230");
            attribute2dbField.put("kon7240", "shema_konta.kon_7240");
            attribute2dbField.put("kon3410", "shema_konta.kon_3410");
            attribute2dbField.put("kon3510", "shema_konta.kon_3510");



            // This overload takes no grid parameters and builds one ShemaKontaVO from the query
            // for the form.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ShemaKontaVO.class,
                    "Y",
                    "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response insertRecord(ValueObject newpersistentObject) throws Exception {

        // shemaKontaId is left out, so the insert does not supply the id and the database
        // generates it.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("kon5990", "kon_5990");
        attribute2dbField.put("kon6990", "kon_6990");
        attribute2dbField.put("kon7100", "kon_7100");
        attribute2dbField.put("kon7110", "kon_7110");
        attribute2dbField.put("kon7120", "kon_7120");
        attribute2dbField.put("kon7200", "kon_7200");
        attribute2dbField.put("kon7210", "kon_7210");
        attribute2dbField.put("kon7220", "kon_7220");
        attribute2dbField.put("kon7230", "kon_7230");
        attribute2dbField.put("kon7230", "kon_7230");
        attribute2dbField.put("kon7240", "kon_7240");
        attribute2dbField.put("kon3410", "kon_3410");
        attribute2dbField.put("kon3510", "kon_3510");


        Response res = QueryUtil.insertTable(conn, newpersistentObject, "shema_konta", attribute2dbField, "Y", "N",false);

        // The outcome of insertTable decides between rollback and commit.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        
        // In PostgreSQL, CURRVAL gives the value this session last drew from the sequence. Running
        // it on the same connection returns the id just generated for this insert. Storing it in
        // the value object gives later updates and deletes the key they need.
        String query = "SELECT CURRVAL('shema_konta_shema_konta_id_seq')";

        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            ShemaKontaVO curVO = (ShemaKontaVO) newpersistentObject;
            curVO.setShemaKontaId(rset.getInt(1));
        }

        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        Map attribute2dbField = new HashMap();
        // Unlike the insert map, the id is mapped here, because the key set below names it as the
        // row identifier.
        attribute2dbField.put("shemaKontaId", "shema_konta_id");
        attribute2dbField.put("kon5990", "kon_5990");
        attribute2dbField.put("kon6990", "kon_6990");
        attribute2dbField.put("kon7100", "kon_7100");
        attribute2dbField.put("kon7110", "kon_7110");
        attribute2dbField.put("kon7120", "kon_7120");
        attribute2dbField.put("kon7200", "kon_7200");
        attribute2dbField.put("kon7210", "kon_7210");
        attribute2dbField.put("kon7220", "kon_7220");
        attribute2dbField.put("kon7230", "kon_7230");
        attribute2dbField.put("kon7230", "kon_7230");
        attribute2dbField.put("kon7240", "kon_7240");
        attribute2dbField.put("kon3410", "kon_3410");
        attribute2dbField.put("kon3510", "kon_3510");

        // The set marks shemaKontaId as the key attribute that updateTable uses to pick the row to
        // change.
        HashSet pki = new HashSet();
        pki.add("shemaKontaId");
        Response res =
                QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "shema_konta",
                attribute2dbField,
                "Y",
                "N", false);

        // As in insertRecord, the update commits only when the response is not an error.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        return res;
    }

    // dozvoljen je samo jedan zapis sheme konta
    @Override
    public boolean beforeInsertData(Form form) {

        // Returning false cancels the insert. If the table already holds a row, the check is true
        // and the form stays out of insert mode.
        if (kontrolaJedanShemaKonta()) {
            return false;
        }
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject)
            throws Exception {
        PreparedStatement stmt = null;
        try {
            // The row is deleted by its generated id, set by loadData or by insertRecord's
            // sequence read.
            stmt = conn.prepareStatement("delete from shema_konta where shema_konta_id =?");

            ShemaKontaVO vo = (ShemaKontaVO) persistentObject;
            stmt.setInt(1, vo.getShemaKontaId());

            stmt.execute();
            // With the only record gone, the panel is set read-only and then switched into insert
            // mode, so a replacement can be entered at once.
            gridFrame.getShemaKontaPanel().setMode(Consts.READONLY);
            gridFrame.getShemaKontaPanel().insert();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }

                // The commit is in finally, so it runs after a failed delete as well as after a
                // successful one.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Returns true when shema_konta has at least one row. On an SQLException it prints the stack
     * trace and returns false, so beforeInsertData then lets the insert go ahead.
     */
    private boolean kontrolaJedanShemaKonta() {
        boolean postDok = false;
        try {
            // Only whether a row exists matters, so one id row is enough.
            String query = "SELECT shema_konta.shema_konta_id FROM shema_konta LIMIT 1";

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
