/*
 * Loads, inserts and updates one porudzbina_meni row for PorudzbinaMeniFrame through OpenSwing's
 * QueryUtil, on a connection taken once at construction. The row id is kept in pk. loadData takes
 * it from the frame grid's selected row when there is one, and insertRecord sets it from the
 * table's sequence so the new row can be reloaded. Insert and update each end with an explicit
 * commit or rollback.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.PorudzbinaMeniVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/** Form controller of PorudzbinaMeniFrame: one porudzbina_meni row. */
public class PorudzbinaMeniDetaljController extends FormController {

    private PorudzbinaMeniFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the last loaded or inserted row. It starts at 0 and is kept between calls.
     */
    private int pk;

    public PorudzbinaMeniDetaljController(PorudzbinaMeniFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no selection (-1) the previous pk is reused, so after an insert the form
            // reloads the new row.
            if (row != -1) {
                PorudzbinaMeniVO gridVO = (PorudzbinaMeniVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPorudzbinaMeniId();
            }
            String sql = "SELECT porudzbina_meni.porudzbina_meni_id,porudzbina_meni.opis FROM porudzbina_meni WHERE porudzbina_meni.porudzbina_meni_id = " + pk;
            // Maps the VO attribute names to the selected columns so QueryUtil can fill
            // PorudzbinaMeniVO.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("porudzbinaMeniId", "porudzbina_meni.porudzbina_meni_id");
            attribute2dbField.put("opisMeni", "porudzbina_meni.opis");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PorudzbinaMeniVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // Only the description is written; the id column is left to the sequence.
        attribute2dbField.put("opisMeni", "opis");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "porudzbina_meni", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
            return res;
        }
        Statement stmtcur = conn.createStatement();
        // CURRVAL returns the value the sequence gave this session's insert just above, so it has
        // to run on the same connection.
        ResultSet rset = stmtcur.executeQuery("SELECT CURRVAL('porudzbina_meni_porudzbina_meni_id_seq')");
        if (rset.next()) {
            ((PorudzbinaMeniVO) newPersistentObject).setPorudzbinaMeniId(rset.getInt(1));
            pk = rset.getInt(1);
            frame.setSifru(pk);
        }
        rset.close();
        stmtcur.close();
        conn.commit();
        return res;
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("porudzbinaMeniId", "porudzbina_meni_id");
        attribute2dbField.put("opisMeni", "opis");
        // The primary-key set tells updateTable which attribute identifies the row to change.
        HashSet pki = new HashSet();
        pki.add("porudzbinaMeniId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "porudzbina_meni", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }
}
