package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.StatusArtiklaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * Controller za detalje
 */
public class StatusArtiklaDetaljController extends FormController {

    private StatusArtiklaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * pk survives between calls. If no row is selected, loadData reads the record with the last
     * stored pk, which is 0 before any row or insert sets it.
     */
    private int pk;//primary key u bazi

    public StatusArtiklaDetaljController(StatusArtiklaFrame frame) {
        this.frame = frame;
    }

    /**
     * Load data method: it must return a VOResponse object, that wraps the value object just loaded.
     * @return VOResponse object, that wraps the value object just loaded
     */
    public Response loadData(final Class valueObjectClass) {
        try {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                StatusArtiklaVO gridVO = (StatusArtiklaVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getStatusId();
            }

            String sql = "SELECT  status_artikala.status_id,status_artikala.opis "
                    + "FROM  status_artikala"
                    + " WHERE status_artikala.status_id = " + pk;

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("statusId", "status_artikala.status_id");
            attribute2dbField.put("opis", "status_artikala.opis");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, StatusArtiklaVO.class, "Y", "N", false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Callback method invoked when data loading is completed.
     */
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Insert method: it must return a VOResponse object, that wraps the value object just inserted.
     * @param newPersistentObject new value object to insert
     * @return VOResponse object, that wraps the value object just inserted
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // build sql INSERT statement...
        Map attribute2dbField = new HashMap();
        // Only opis is written. status_id is left for the database to fill from its sequence,
        // which is read back below.
        attribute2dbField.put("opis", "opis");


        Response res = QueryUtil.insertTable(conn, newPersistentObject, "status_artikala", attribute2dbField, "Y", "N",false);


        // The failed insert is rolled back here. Successful paths commit explicitly below.
        if (res.isError()) {
            conn.rollback();
        } else {

            StatusArtiklaVO vo = (StatusArtiklaVO) newPersistentObject;
            // CURRVAL returns the value this session's last nextval produced for the sequence. It
            // must run on the same connection, after the insert, before any commit that could end
            // the session state.
            String query = "SELECT CURRVAL('status_artikala_status_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (!rset.next()) {
                // The insert is committed even when the id cannot be read back, so the row stays
                // while the caller receives an error.
                conn.commit();
                rset.close();
                stmtcur.close();
                //cur value nije bilo moguce procitati
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            vo.setStatusId(rset.getInt(1));
            // pk is updated so the next loadData shows the newly inserted row, even though the
            // grid selection has not moved to it.
            pk = vo.getStatusId();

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
     * Update method: it must return a VOResponse object, that wraps the value object just updated.
     * @param oldPersistentObject value object to substitute
     * @param persistentObject new value object
     * @return VOResponse object, that wraps the value object just updated
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject)
            throws Exception {

        // build sql UPDATE statement...
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("statusId", "status_id");
        attribute2dbField.put("opis", "opis");


        HashSet pki = new HashSet();
        // statusId is the key used to locate the old row in the UPDATE's WHERE clause. It is also
        // mapped in attribute2dbField so it resolves to status_id.
        pki.add("statusId");

        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "status_artikala",
                attribute2dbField, "Y", "N",false
                );

        // Every update ends in an explicit rollback or commit, so no change stays open on the
        // shared connection.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }


        return res;

    }

    /**
     * Method called after Validation process,
     * if no check error occours.
     * Developer can override the method to add some controls
     * on the whole value object.
     *
     * @param attributeName name of the changed attribute
     * @param oldValue old attribute value
     * @param newValue new attribute value
     * @return true if validation is passed, false otherwise
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    /**
     * Method called when user commits a new or edited record.
     * Developer can override the method to put value object association.
     *
     * @param persistentObject the value object bounded to the form
     */
    public void createPersistentObject(ValueObject persistentObject) {
        StatusArtiklaVO vo = (StatusArtiklaVO) persistentObject;

    }
}
