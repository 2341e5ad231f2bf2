/*
 * Backs the detail form for one tokovi_gotovine_apr record. loadData reads the single row whose id
 * is held in the pk field, taking that id from the grid's selected row when one exists.
 * insertRecord writes a new row, reads back the id the database sequence assigned, and stores it
 * in pk, so a later load with no grid row selected shows the new record. updateRecord rewrites the
 * row matched by id. Each write commits or rolls back on the connection taken at construction.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.aopbr.TokoviGotovineAprGridVO;
import org.alrorex.VOObjekti.aopbr.TokoviGotovineAprVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class TokoviGotovineAprDetaljController extends FormController {

    private TokoviGotovineAprFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record last loaded or inserted. It starts at 0 and is kept unchanged when no grid
     * row is selected.
     */
    private int pk;

    public TokoviGotovineAprDetaljController(TokoviGotovineAprFrame frame) {
        this.frame = frame;

    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {

            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                TokoviGotovineAprGridVO gridVO = (TokoviGotovineAprGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getTokoviGotovineAprId();
            }

            // pk is an int joined straight into the SQL, so the parameter list passed to QueryUtil
            // stays empty.
            String sql = "SELECT tokovi_gotovine_apr.tokovi_gotovine_apr_id,tokovi_gotovine_apr.aop_id,tokovi_gotovine_apr.pozicija,tokovi_gotovine_apr.redosled,tokovi_gotovine_apr.podnaslov"
                    + " FROM  tokovi_gotovine_apr"
                    + " WHERE tokovi_gotovine_apr.tokovi_gotovine_apr_id = " + pk;

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("tokoviGotovineAprId", "tokovi_gotovine_apr.tokovi_gotovine_apr_id");
            attribute2dbField.put("aopId", "tokovi_gotovine_apr.aop_id");
            attribute2dbField.put("pozicija", "tokovi_gotovine_apr.pozicija");
            attribute2dbField.put("redosled", "tokovi_gotovine_apr.redosled");
            attribute2dbField.put("podnaslov", "tokovi_gotovine_apr.podnaslov");

            //
            // execute query...
            //
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(), // valueObject attr. related to sql params => sql can have params...
                    attribute2dbField, TokoviGotovineAprVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // tokovi_gotovine_apr_id is left unmapped, so the database assigns it on insert.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("aopId", "aop_id");
        attribute2dbField.put("pozicija", "pozicija");
        attribute2dbField.put("redosled", "redosled");
        attribute2dbField.put("podnaslov", "podnaslov");

        //
        // execute update...
        //
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "tokovi_gotovine_apr", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            // On failure the insert is rolled back and its error response is returned unchanged.
            conn.rollback();
        } else {
            ///prihvati vrednost PK nakon insert operacije
            TokoviGotovineAprVO vo = (TokoviGotovineAprVO) newPersistentObject;
            Statement stmtcur = null;
            String query;

            // In PostgreSQL, CURRVAL returns the value this session's last nextval on the sequence
            // produced. It must therefore run on the same connection as the insert. If the
            // sequence gave 42, the value object's id and pk both become 42.
            query = "SELECT CURRVAL('tokovi_gotovine_apr_tokovi_gotovine_apr_id_seq')";
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            if (rset.next()) {
                vo.setTokoviGotovineAprId(rset.getInt(1));
            } else {
                // This return happens before any commit or rollback, so the insert is still
                // pending on the connection.
                return new ErrorResponse("Greska ocitavanja current value...");
            }

            pk = vo.getTokoviGotovineAprId();
            conn.commit();
        }

        return res;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }
    
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("tokoviGotovineAprId", "tokovi_gotovine_apr_id");
        attribute2dbField.put("aopId", "aop_id");
        attribute2dbField.put("pozicija", "pozicija");
        attribute2dbField.put("redosled", "redosled");
        attribute2dbField.put("podnaslov", "podnaslov");

        // the PKs must be valorized...
        HashSet pki = new HashSet();
        pki.add("tokoviGotovineAprId");

        //
        // execute update...
        //
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "tokovi_gotovine_apr", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Every field change is accepted, so no value is rejected while the user edits.
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
    }
}
