/*
 * Loads, inserts and updates one artikli_kasa record for the form of ArtikliKasaFrame. The record
 * shown is the row selected in the frame's grid, and its id is kept in pk. An insert also sets pk
 * to the new id, so the next load shows the new record. Inserts and updates commit on success and
 * roll back on failure, on the connection taken at construction.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.ArtikliKasaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/** Form controller of ArtikliKasaFrame: one artikli_kasa row; vrsta follows the frame's combo (N nabavka, P prodaja). */
public class ArtikliKasaDetaljController extends FormController {

    private ArtikliKasaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record last loaded or inserted; stays 0 until one exists, and is reused when no
     * grid row is selected.
     */
    private int pk;

    public ArtikliKasaDetaljController(ArtikliKasaFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        try {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                ArtikliKasaVO gridVO = (ArtikliKasaVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtikliKasaId();
            }
            // pk is an int, so only a number is placed in the query text.
            String sql = "SELECT artikli_kasa.artikli_kasa_id,artikli_kasa.vrsta,artikli_kasa.opis,artikli_kasa.procenat FROM artikli_kasa WHERE artikli_kasa.artikli_kasa_id = " + pk;
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliKasaId", "artikli_kasa.artikli_kasa_id");
            attribute2dbField.put("vrsta", "artikli_kasa.vrsta");
            attribute2dbField.put("opis", "artikli_kasa.opis");
            attribute2dbField.put("procenat", "artikli_kasa.procenat");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, ArtikliKasaVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        ArtikliKasaVO vo = (ArtikliKasaVO) newPersistentObject;
        // Combo index 1 stores P; any other index, including -1 for no selection, stores N.
        vo.setVrsta(frame.getVrsta().getSelectedIndex() == 1 ? "P" : "N");
        Map attribute2dbField = new HashMap();
        // The id column is left out, so the database assigns it from the sequence read below.
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("procenat", "procenat");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "artikli_kasa", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
            return res;
        }
        Statement stmtcur = conn.createStatement();
        // CURRVAL returns the value this session last drew from the sequence, which is the id just
        // given to the inserted row; it needs the insert to have run first on the same connection.
        ResultSet rset = stmtcur.executeQuery("SELECT CURRVAL('artikli_kasa_artikli_kasa_id_seq')");
        if (rset.next()) {
            vo.setArtikliKasaId(rset.getInt(1));
            pk = vo.getArtikliKasaId();
        }
        rset.close();
        stmtcur.close();
        // The commit comes after the id is read, so the insert and the id lookup form one
        // transaction.
        conn.commit();
        return res;
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // vrsta is not mapped, so an update never changes the kind chosen at insert;
        // artikliKasaId, named in pki, picks the row to update.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliKasaId", "artikli_kasa_id");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("procenat", "procenat");
        HashSet pki = new HashSet();
        pki.add("artikliKasaId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "artikli_kasa", attribute2dbField, "Y", "N", false);
        if (res.isError()) conn.rollback();
        else conn.commit();
        return res;
    }
}
