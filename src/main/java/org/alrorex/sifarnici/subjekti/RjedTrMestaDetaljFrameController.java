/*
 * Manages the single cost-center link (table rjed_trmesta) of the work unit currently shown in
 * SubjektGridFrame's work-unit panel. Loading joins that link to troskovnamesta to fetch the cost
 * center's code and name. Insert, update and delete each commit or roll back on the controller's
 * connection. Before a new record, createPersistentObject points the cost-center combo at the
 * unit's subject. beforeInsertData refuses a second link for the same unit.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.subjekt.RadneJediniceVO;
import org.alrorex.VOObjekti.subjekt.RjedTrMestaVO;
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
import org.openswing.swing.util.java.Consts;

public class RjedTrMestaDetaljFrameController extends FormController {

    private int pk = 0;
    private SubjektGridFrame gridFrame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    private PrikazSifarnikaDokument psd;

    public RjedTrMestaDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {

            // The work unit is taken from the panel's current VO, so this form always follows
            // whatever that panel shows.
            RadneJediniceVO vo = (RadneJediniceVO)gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();

            // Inner join of the link to its unit and its cost center; LIMIT 1 means at most one
            // link is loaded even if several rows exist for the unit.
            String sql = "SELECT " +
                    "rjed_trmesta.rjed_trmesta_id, " +
                    "rjed_trmesta.rj_id, " +
                    "rjed_trmesta.troskovnamesta_id, " +
                    "troskovnamesta.troskovnamesta_sifra, " +
                    "troskovnamesta.naziv " +
                    "FROM " +
                    "radne_jedinice, " +
                    "rjed_trmesta, " +
                    "troskovnamesta " +
                    "WHERE " +
                    "rjed_trmesta.rj_id = radne_jedinice.rj_id AND " +
                    "rjed_trmesta.troskovnamesta_id = troskovnamesta.troskovnamesta_id AND " +
                    "rjed_trmesta.rj_id =" + vo.getRjId() + " LIMIT 1";


            Map attribute2dbField = new HashMap();
            attribute2dbField.put("rjedTrmestaId", "rjed_trmesta.rjed_trmesta_id");
            attribute2dbField.put("rjId", "rjed_trmesta.rj_id");
            attribute2dbField.put("troskovnamestaId", "rjed_trmesta.troskovnamesta_id");
            attribute2dbField.put("troskovnamestaSifra", "troskovnamesta.troskovnamesta_sifra");
            attribute2dbField.put("troskovnamestaNaziv", "troskovnamesta.naziv");

            // This is the single-object form of getQuery, with no grid paging or filter
            // parameters.
            return QueryUtil.getQuery(conn, sql, new ArrayList(),
            attribute2dbField,
            RjedTrMestaVO.class,
            "Y", "N", false);


        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // The unit id comes from the panel rather than from the form, so the new link is always
        // attached to the displayed work unit.
        RadneJediniceVO voObj = (RadneJediniceVO)gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();

        RjedTrMestaVO newVO = (RjedTrMestaVO)newPersistentObject;
        newVO.setRjId(voObj.getRjId());

        // Only the unit and cost center are written; rjed_trmesta_id is left for the database to
        // generate.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("rjId","rj_id");
        attribute2dbField.put("troskovnamestaId", "troskovnamesta_id");

        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "rjed_trmesta",
                attribute2dbField, "Y", "N",
                false);
        if (res.isError())
            conn.rollback();
        else
            conn.commit();


    // CURRVAL gives the last value this session took from the link sequence, and it is stored in
    // the VO so later updates and deletes can find the new row by id.
    String query = "SELECT CURRVAL('rjed_trmesta_rjed_trmesta_id_seq')";
        java.sql.Statement stmtcur = conn.createStatement();
        java.sql.ResultSet rset = stmtcur.executeQuery(query);

        if (rset.next()) {

            RjedTrMestaVO curVO = (RjedTrMestaVO)newPersistentObject;
            curVO.setRjedTrmestaId(rset.getInt(1));

        }
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // rjedTrmestaId is listed as the key, so it goes into the WHERE clause; only the cost
        // center is changed, and rj_id is not mapped, so the link stays on its unit.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("rjedTrmestaId","rjed_trmesta_id");
        attribute2dbField.put("troskovnamestaId", "troskovnamesta_id");

        HashSet pki = new HashSet();
        pki.add("rjedTrmestaId");
        Response res = QueryUtil.updateTable(
                conn, pki,
                oldPersistentObject,
                persistentObject,
                "rjed_trmesta",
                attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            // Deletes the link by its own id, not by the unit id.
            stmt = conn.prepareStatement("delete from rjed_trmesta where rjed_trmesta_id =?");

            RjedTrMestaVO vo = (RjedTrMestaVO) persistentObject;

            stmt.setInt(1, vo.getRjedTrmestaId());

            stmt.execute();

            // After deletion the ObjektiTrMestaPanel is set to read-only and started on a new
            // record.
            gridFrame.getObjektiTrMestaPanel().setMode(Consts.READONLY);
            gridFrame.getObjektiTrMestaPanel().insert();
            return new VOResponse(vo);

        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());
        } finally {

            // The commit runs after success and after an SQLException alike, and any SQLException
            // from closing or committing is ignored.
            try {
                stmt.close();
                conn.commit();

            } catch (SQLException ex) {
            }

        }
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Every attribute value is accepted here.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {

        // The combo locator is given the unit's subjektiId before reloading, so the combo lists
        // cost centers for that subject, and a non-empty list defaults to its first entry.
        RadneJediniceVO vo = (RadneJediniceVO)gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();
        gridFrame.getRjTroskovnaMestaComboLocator().setSubjekt(vo.getSubjektiId());
        gridFrame.getTroskovnaMestaRjedCombo().reloadItems();
        if (gridFrame.getTroskovnaMestaRjedCombo().getRowCount()>0) {
            gridFrame.getTroskovnaMestaRjedCombo().setSelectedIndex(0);
        }
    }

    @Override
    public boolean beforeInsertData(Form form) {
        RadneJediniceVO vo = (RadneJediniceVO)gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();

        // Returning false cancels the insert whenever the unit already has any link row, so this
        // form keeps each work unit to one cost center.
        if (kontrolaJedanObjektiPartneri(vo.getRjId())) {
            return false;
        }

        return true;

    }

    // true if the work unit already has a cost center assigned
    private boolean kontrolaJedanObjektiPartneri(int objektiId) {
        // Stays false if the query throws, so a failed check lets the insert proceed.
        boolean postDok = false;

        try {
            // Existence test only: one returned row is enough to report a link.
            String query = "SELECT rjed_trmesta.rjed_trmesta_id FROM rjed_trmesta WHERE rjed_trmesta.rj_id = " + objektiId;

            java.sql.Statement stmt = conn.createStatement();
            java.sql.ResultSet rset = stmt.executeQuery(query);

            if (rset.next()) {
                postDok = true;
            } else {
                postDok = false;
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // The read is followed by a commit, which ends the transaction it opened on the
                // connection.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        return postDok;
    }
}
