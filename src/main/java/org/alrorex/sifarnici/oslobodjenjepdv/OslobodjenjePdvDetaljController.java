/*
 * Form controller for single rows of the oslobodjenje_pdv table, keyed by reasonid. loadData takes
 * the key from the selected row of the frame's grid and reads the full row. insertRecord and
 * updateRecord write all fourteen columns and commit. createPersistentObject pre-fills a new key
 * as the current maximum plus one. validateControl rejects a reasonId that already exists and
 * moves the grid and form to that record, asking the grid to reload through frame.setSifru() when
 * the row is not shown. The pk field links the methods: it holds the last key loaded or inserted.
 */
package org.alrorex.sifarnici.oslobodjenjepdv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.uslprod.OslobodjenjePdvGridVO;
import org.alrorex.VOObjekti.uslprod.OslobodjenjePdvVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class OslobodjenjePdvDetaljController extends FormController {

    /**
     * Owning frame, whose grid, form panel and key field this controller reads and drives.
     */
    private OslobodjenjePdvFrame frame = null;

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The last reasonid loaded or inserted; it starts at 0 and loadData falls back to it when no
     * grid row is selected.
     */
    private int pk;

    public OslobodjenjePdvDetaljController(OslobodjenjePdvFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {

        try {

            int row = frame.getGrid().getSelectedRow();
            // With no selected row, pk keeps its previous value; a first load with nothing
            // selected therefore queries reasonid = 0.
            if (row != -1) {
                OslobodjenjePdvGridVO gridVO = (OslobodjenjePdvGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getReasonId();
            }

            String sql = "SELECT oslobodjenje_pdv.reasonid,oslobodjenje_pdv.keyvarch,oslobodjenje_pdv.low,"
                    + "oslobodjenje_pdv.artikle,oslobodjenje_pdv.paragraf,oslobodjenje_pdv.textoslob,"
                    + "oslobodjenje_pdv.freeformnote,oslobodjenje_pdv.pointi,oslobodjenje_pdv.subpoint,"
                    + "oslobodjenje_pdv.activefrom,oslobodjenje_pdv.activeto,oslobodjenje_pdv.category,"
                    + "oslobodjenje_pdv.grupa,oslobodjenje_pdv.popdv "
                    + "FROM  oslobodjenje_pdv "
                    + "WHERE oslobodjenje_pdv.reasonid = " + pk;

            // Attribute "point" maps to column pointi; every other attribute keeps its column's
            // name.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("reasonId", "oslobodjenje_pdv.reasonid");
            attribute2dbField.put("keyvarch", "oslobodjenje_pdv.keyvarch");
            attribute2dbField.put("low", "oslobodjenje_pdv.low");
            attribute2dbField.put("artikle", "oslobodjenje_pdv.artikle");
            attribute2dbField.put("paragraf", "oslobodjenje_pdv.paragraf");
            attribute2dbField.put("textoslob", "oslobodjenje_pdv.textoslob");
            attribute2dbField.put("freeformnote", "oslobodjenje_pdv.freeformnote");
            attribute2dbField.put("point", "oslobodjenje_pdv.pointi");
            attribute2dbField.put("subpoint", "oslobodjenje_pdv.subpoint");
            attribute2dbField.put("activefrom", "oslobodjenje_pdv.activefrom");
            attribute2dbField.put("activeto", "oslobodjenje_pdv.activeto");
            attribute2dbField.put("category", "oslobodjenje_pdv.category");
            attribute2dbField.put("grupa", "oslobodjenje_pdv.grupa");
            attribute2dbField.put("popdv", "oslobodjenje_pdv.popdv");
            // This call has no grid parameters and fills OslobodjenjePdvVO from the single row
            // selected by the key.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                    OslobodjenjePdvVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // The fourteen placeholders follow the column list, so each setX index below must stay in
        // step with it. grupa is bound as int; activefrom and activeto are bound as strings like
        // the remaining fields.
        final String insert = "insert into oslobodjenje_pdv(reasonid,keyvarch,low,artikle,paragraf,textoslob,"
                + "freeformnote,pointi,subpoint,activefrom,activeto,category,"
                + "grupa,popdv) "
                + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(insert);
            OslobodjenjePdvVO vo = (OslobodjenjePdvVO) newPersistentObject;

            stmt.setInt(1, vo.getReasonId());
            stmt.setString(2, vo.getKeyvarch());
            stmt.setString(3, vo.getLow());
            stmt.setString(4, vo.getArtikle());
            stmt.setString(5, vo.getParagraf());
            stmt.setString(6, vo.getTextoslob());
            stmt.setString(7, vo.getFreeformnote());
            stmt.setString(8, vo.getPoint());
            stmt.setString(9, vo.getSubpoint());
            stmt.setString(10, vo.getActivefrom());
            stmt.setString(11, vo.getActiveto());
            stmt.setString(12, vo.getCategory());
            stmt.setInt(13, vo.getGrupa());
            stmt.setString(14, vo.getPopdv());
            stmt.execute();
            // Remembering the new key lets a later loadData with no grid selection read back the
            // row just inserted.
            pk = vo.getReasonId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // The statement is closed only if it was created, and the commit runs on both
                // success and failure.
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * CALLBACK method, called after insertRecord
     */
    public void afterInsertData() {
    }

    /**
     * CALLBACK method, called after updateRecord
     */
    public void afterEditData() {
    }

    /**
     * CALLBACK: makes an update of a record. If an exception is catched, an
     * ErrorResponse will be returned.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // reasonid is only the WHERE key (parameter 14) and is never changed. The row matched is
        // the one whose id equals the edited VO's reasonId, and oldPersistentObject is not read.
        final String update = "update oslobodjenje_pdv set keyvarch=?,low=?,artikle=?,paragraf=?,"
                + "textoslob=?,freeformnote=?,pointi=?,subpoint=?,"
                + "activefrom=?,activeto=?,category=?,grupa=?,popdv=? "
                + "where reasonid = ?";
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(update);
            OslobodjenjePdvVO vo = (OslobodjenjePdvVO) persistentObject;

            stmt.setString(1, vo.getKeyvarch());
            stmt.setString(2, vo.getLow());
            stmt.setString(3, vo.getArtikle());
            stmt.setString(4, vo.getParagraf());
            stmt.setString(5, vo.getTextoslob());
            stmt.setString(6, vo.getFreeformnote());
            stmt.setString(7, vo.getPoint());
            stmt.setString(8, vo.getSubpoint());
            stmt.setString(9, vo.getActivefrom());
            stmt.setString(10, vo.getActiveto());
            stmt.setString(11, vo.getCategory());
            stmt.setInt(12, vo.getGrupa());
            stmt.setString(13, vo.getPopdv());
            stmt.setInt(14, vo.getReasonId());
            stmt.execute();

            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The commit runs even after a failed update, and a SQLException raised while closing
            // or committing is ignored.
            try {
                stmt.close();
                conn.commit();

            } catch (SQLException ex1) {
            }
        }

    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // Only the reasonId field is checked here; every other attribute falls through to return
        // true.
        if (attributeName.equals("reasonId")) { // KOLONA Sifra u gridu

            // newValue is cast to Integer, so the field is expected to hold an integer value.
            int sifra = (Integer) newValue;
            Statement stmt = null;
            try {
                stmt = conn.createStatement();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            ResultSet rset = null;
            try {
                rset = stmt.executeQuery("SELECT oslobodjenje_pdv.reasonid " + "FROM oslobodjenje_pdv "
                        + "WHERE oslobodjenje_pdv.reasonid = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                // A hit means the id is already in use. The user is told, the form returns to mode
                // 0, and the code looks for that id in grid column 0.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Reason id postoji\n", "AisPmm (greška)", 0);
                    frame.getFormPanel().setMode(0);
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int nasaoSifru = 0;
                    int selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++) {
                        nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra == nasaoSifru) {
                            selektujRed = i;
                            break;
                        }
                    }

                    // If the row is not in the grid, the id is stored in the frame and the grid is
                    // reloaded. The grid controller's loadDataCompleted then selects the row whose
                    // id matches frame.getSifru(). The value is rejected either way.
                    if (selektujRed == -1) {
                        frame.setSifru(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }

                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormPanel().reload();
                    return false;
                } else {
                    // The id is free, so focus moves on to the key field and the value is
                    // accepted.
                    frame.getKey().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                // After a SQLException at this step the method falls through to return true, so
                // the value is accepted.
                Exceptions.printStackTrace(ex);
            }
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The new record's reasonId is pre-filled; if maxBroj fails, the VO keeps whatever value
        // it already had.
        OslobodjenjePdvVO vo = (OslobodjenjePdvVO) persistentObject;
        try {
            vo.setReasonId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Returns MAX(reasonid) + 1: a table whose highest id is 12 gives 13. An empty table makes MAX
     * return NULL, which getInt reads as 0, so the result is 1.
     */
    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(oslobodjenje_pdv.reasonid) " + "FROM oslobodjenje_pdv");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }
}
