/*
 * Loads, inserts and updates the single ostali_rezultat_apr record shown in the frame's detail
 * form. The pk field ties the calls together: loadData takes it from the selected grid row, or
 * keeps its last value when nothing is selected, and insertRecord sets it to the new row's id.
 * Inserts and updates commit on success and roll back on error, all on the one connection taken at
 * construction.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.aopbr.OstaliRezultatAprGridVO;
import org.alrorex.VOObjekti.aopbr.OstaliRezultatAprVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class OstaliRezultatAprDetaljController extends FormController {

    private OstaliRezultatAprFrame frame = null;
    private java.sql.Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record the form shows; it starts at 0 and persists between calls, so a reload with
     * no grid selection reads the last loaded or inserted record.
     */
    private int pk;

    public OstaliRezultatAprDetaljController(OstaliRezultatAprFrame frame) {
        super();
        this.frame = frame;
    }

    /**
     * Without a selected row, pk is left as is. After an insert it holds the new id, so the reload
     * fetches the new record.
     */
    public Response loadData(Class valueObjectClass) {
        try {
            //uhvatiti id grid-a kliknutog
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                //ako kliknutim ne u novom redu                
                OstaliRezultatAprGridVO gridVO = (OstaliRezultatAprGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOstaliRezultatAprId();
            }

            String sql = "SELECT"
                    + " ostali_rezultat_apr.ostali_rezultat_apr_id,"
                    + "ostali_rezultat_apr.aop_id,"
                    + "ostali_rezultat_apr.gruparacuna,"
                    + "ostali_rezultat_apr.pozicija,"
                    + "ostali_rezultat_apr.redosled,"
                    + "ostali_rezultat_apr.podnaslov"
                    + " FROM  ostali_rezultat_apr"
                    + " WHERE"
                    + " ostali_rezultat_apr.ostali_rezultat_apr_id = " + pk;

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ostaliRezultatAprId", "ostali_rezultat_apr.ostali_rezultat_apr_id");
            attribute2dbField.put("aopId", "ostali_rezultat_apr.aop_id");
            attribute2dbField.put("gruparacuna", "ostali_rezultat_apr.gruparacuna");
            attribute2dbField.put("pozicija", "ostali_rezultat_apr.pozicija");
            attribute2dbField.put("redosled", "ostali_rezultat_apr.redosled");
            attribute2dbField.put("podnaslov", "ostali_rezultat_apr.podnaslov");
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OstaliRezultatAprVO.class,
                    "Y",
                    "N",
                    false
                    );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // The id is not mapped, so the database assigns it on insert and it is read back
        // afterwards.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("aopId", "aop_id");
        attribute2dbField.put("gruparacuna", "gruparacuna");
        attribute2dbField.put("pozicija", "pozicija");
        attribute2dbField.put("redosled", "redosled");
        attribute2dbField.put("podnaslov", "podnaslov");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "ostali_rezultat_apr", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            OstaliRezultatAprVO vo = (OstaliRezultatAprVO) newPersistentObject;
            //uhvati trenutnu vrednost sekvence
            Statement stmtcur = null;
            // Reads the sequence's current value on the same connection as the insert, which
            // returns the id that insert just generated.
            String query = "SELECT CURRVAL('ostali_rezultat_apr_ostali_rezultat_apr_id_seq')";
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setOstaliRezultatAprId(rset.getInt(1));           //set ID
            } else {
                // Returns without a commit or rollback, leaving the insert in the open
                // transaction.
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            // Remembering the new id lets the following loadData reload this record.
            pk = vo.getOstaliRezultatAprId();
            conn.commit();
        }
        return res;
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // Unlike the insert, the update maps the id, and it doubles as the key for the WHERE
        // clause through pki.
        attribute2dbField.put("ostaliRezultatAprId", "ostali_rezultat_apr_id");
        attribute2dbField.put("aopId", "aop_id");
        attribute2dbField.put("gruparacuna", "gruparacuna");
        attribute2dbField.put("pozicija", "pozicija");
        attribute2dbField.put("redosled", "redosled");
        attribute2dbField.put("podnaslov", "podnaslov");
        HashSet pki = new HashSet();
        pki.add("ostaliRezultatAprId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "ostali_rezultat_apr", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Accepts every field change, so no per-field validation happens here.
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
    }
}
