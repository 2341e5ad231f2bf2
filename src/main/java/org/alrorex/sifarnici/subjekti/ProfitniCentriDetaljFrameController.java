/*
 * Backs the detail form of one profit centre: the record shown is the one whose id is in the
 * selected row of the frame's profit-centre grid. Every save or delete is committed at once and
 * then mirrored back into that grid. Inserts and deletes reload the grid. An update instead writes
 * code, name and status into grid columns 0 to 2 of the selected row, which must keep the order
 * SubjektGridFrame gives that grid. A new record takes its subject from the selected row of the
 * subject grid.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.subjekt.ProfitniCentriGridVO;
import org.alrorex.VOObjekti.subjekt.ProfitniCentriVO;
import org.alrorex.VOObjekti.subjekt.SubjektiGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * Form controller of the profit centre selected in the grid frame (table profitni_centri).
 */
public class ProfitniCentriDetaljFrameController extends FormController {

    /**
     * Shared frame; through it this controller reads both the subject grid and the profit-centre
     * grid.
     */
    private SubjektGridFrame gridFrame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public ProfitniCentriDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        int row = gridFrame.getGridPc().getSelectedRow();
        ArrayList values = new ArrayList();
        // With no selection (row -1) the query still runs, using id 0 as its parameter instead of
        // reading a row that does not exist.
        values.add(row == -1 ? 0 : ((ProfitniCentriGridVO) gridFrame.getGridPc().getVOListTableModel().getObjectForRow(row)).getProfitniCentriId());
        // Attribute names of ProfitniCentriVO mapped to qualified columns; the naziv column is
        // held in the attribute nazivPc.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("profitniCentriId", "profitni_centri.profitni_centri_id");
        attribute2dbField.put("profitniCentriSifra", "profitni_centri.profitni_centri_sifra");
        attribute2dbField.put("subjektiId", "profitni_centri.subjekti_id");
        attribute2dbField.put("nazivPc", "profitni_centri.naziv");
        attribute2dbField.put("status", "profitni_centri.status");
        // Single-row query by primary key, without GridParams, since the form loads one value
        // object.
        return QueryUtil.getQuery(conn, "SELECT profitni_centri.profitni_centri_id,profitni_centri.profitni_centri_sifra,profitni_centri.subjekti_id,profitni_centri.naziv,profitni_centri.status FROM profitni_centri WHERE profitni_centri.profitni_centri_id = ?",
                values, attribute2dbField, ProfitniCentriVO.class, "Y", "N", false);
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        ProfitniCentriVO vo = (ProfitniCentriVO) newPersistentObject;
        // A profit centre belongs to a subject; without one, nothing is written.
        if (vo.getSubjektiId() == null) {
            return new ErrorResponse("Morate uneti prvo Subjekt");
        }
        // The column map has no id, so the sequence supplies profitni_centri_id.
        Response res = QueryUtil.insertTable(conn, vo, "profitni_centri", kolone(), "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
            return res;
        }
        conn.commit();
        // Read after the commit but on the same connection; CURRVAL is per session, so it still
        // returns the id generated by this insert.
        ResultSet rset = conn.createStatement().executeQuery("SELECT CURRVAL('profitni_centri_profitni_centri_id_seq')");
        if (rset.next()) {
            vo.setProfitniCentriId(rset.getInt(1));
        }
        // dok se grid osvezava novi red se ne ucitava ponovo u formu
        gridFrame.getPcController().setPozivIzUnosa(1);
        // The flag is set to 1 before the grid is cleared and reloaded and is set back to 0 once
        // reloadData returns, so it covers only this reload.
        gridFrame.getGridPc().clearData();
        gridFrame.getGridPc().reloadData();
        gridFrame.getPcController().setPozivIzUnosa(0);
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // Same columns as for insert plus the id, which is the only member of pki and so forms the
        // WHERE of the update.
        Map attribute2dbField = kolone();
        attribute2dbField.put("profitniCentriId", "profitni_centri_id");
        HashSet pki = new HashSet();
        pki.add("profitniCentriId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "profitni_centri", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
            return res;
        }
        conn.commit();
        ProfitniCentriVO vo = (ProfitniCentriVO) persistentObject;
        // Columns 0, 1 and 2 are code, name and status, in the order SubjektGridFrame adds them to
        // gridPc. The grid is patched in place instead of reloaded, and nothing is patched when no
        // row is selected.
        int row = gridFrame.getGridPc().getSelectedRow();
        if (row != -1) {
            gridFrame.getGridPc().getVOListTableModel().setValue(vo.getProfitniCentriSifra(), row, 0);
            gridFrame.getGridPc().getVOListTableModel().setValue(vo.getNazivPc(), row, 1);
            gridFrame.getGridPc().getVOListTableModel().setValue(vo.getStatus(), row, 2);
        }
        return res;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        // On failure the work is rolled back and the driver message returned, with the grid
        // untouched; on success the grid is reloaded so the deleted row disappears.
        try (PreparedStatement stmt = conn.prepareStatement("delete from profitni_centri where profitni_centri_id = ?")) {
            stmt.setInt(1, ((ProfitniCentriVO) persistentObject).getProfitniCentriId());
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
        gridFrame.getGridPc().clearData();
        gridFrame.getGridPc().reloadData();
        return new VOResponse(persistentObject);
    }

    // novi profitni centar pripada izabranom subjektu, sa sledecom slobodnom sifrom
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        ProfitniCentriVO vo = (ProfitniCentriVO) persistentObject;
        // With no subject selected the subject id stays unset, and insertRecord then refuses the
        // record.
        int row = gridFrame.getGridSub().getSelectedRow();
        if (row != -1) {
            vo.setSubjektiId(((SubjektiGridVO) gridFrame.getGridSub().getVOListTableModel().getObjectForRow(row)).getSubjektiId());
        }
        // A new profit centre starts with status 0.
        vo.setStatus(0);
        try {
            // The maximum is taken over the whole table, so codes run across all subjects. On an
            // empty table max yields one NULL row, getInt returns 0 and the code becomes 1; a
            // highest code of 12 gives 13. On SQLException the stack trace is printed and the code
            // is left unset.
            ResultSet rset = conn.createStatement().executeQuery("SELECT max(profitni_centri.profitni_centri_sifra) FROM profitni_centri");
            vo.setProfitniCentriSifra(rset.next() ? rset.getInt(1) + 1 : 1);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writable columns without the key; updateRecord adds the key for its WHERE.
     */
    private Map kolone() {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("profitniCentriSifra", "profitni_centri_sifra");
        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("nazivPc", "naziv");
        attribute2dbField.put("status", "status");
        return attribute2dbField;
    }
}
