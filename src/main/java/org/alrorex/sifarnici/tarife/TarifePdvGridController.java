/*
 * Grid controller for the tarife list, shown in redosled order with a subset of columns. It keeps
 * the detail form on the same TarifePdv frame in step with the selected row. Grid edits write back
 * only the id, rate, order and fiscal mark columns, and deletion removes rows by id, committing
 * the shared connection. After each load it selects the row whose id the frame holds, set by the
 * detail controller; otherwise it selects the first row, or starts a new insert when the grid is
 * empty.
 */
package org.alrorex.sifarnici.tarife;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.tarife.TarifeGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class TarifePdvGridController extends GridController implements GridDataLocator {

    private TarifePdv frame = null;
    /**
     * Connection obtained when the controller is created and used for every load, update, delete
     * and commit in this class.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public TarifePdvGridController(TarifePdv frame) {
        this.frame = frame;
    }

    /**
     * Double-clicking selects the row and shows it in the form in mode 0.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        int selektujRed = -1;
        // An id of 0 on the frame means no particular row was requested.
        if (frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                int nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0)).intValue();
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                // The grid is empty, so the selection is cleared.
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }
        int row = frame.getGrid().getSelectedRow();
        // The same mode switch and binding happen in both branches; only what follows differs.
        if (row != -1) {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            // With no rows to show, a new record is started through the frame's insert button and
            // the cursor is placed in the id field.
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Every cell of the tarifeStopa column is painted red, whatever its value.
        if (attributedName.equals("tarifeStopa")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // Only the columns shown in the grid are read; the detail controller reads the full
            // row.
            String sql = "SELECT tarife.tarife_id,tarife.tarifenaziv,tarife.tarifestopa,tarife.tarifefiskal,tarife.tarifevrsta,tarife.konto_id,"+
                    "tarife.redosled,tarife.oznaka_fiskalizacija FROM tarife "+
                    "ORDER BY tarife.redosled";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("tarifeId", "tarife.tarife_id");
            attribute2dbField.put("tarifeNaziv", "tarife.tarifenaziv");
            attribute2dbField.put("tarifeStopa", "tarife.tarifestopa");
            attribute2dbField.put("tarifeFiskal", "tarife.tarifefiskal");
            attribute2dbField.put("tarifeVrsta", "tarife.tarifevrsta");
            attribute2dbField.put("kontoId", "tarife.konto_id");
            attribute2dbField.put("redosled", "tarife.redosled");
            attribute2dbField.put("oznakaFiskalizacija", "tarife.oznaka_fiskalizacija");
            // GridParams passes the grid's action, start index, filters and sort columns on to
            // QueryUtil together with the base SQL.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    TarifeGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // Only these four attributes are mapped, so a grid update never writes the other columns.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("tarifeId", "tarife_id");
        attribute2dbField.put("tarifeStopa", "tarifestopa");
        attribute2dbField.put("redosled", "redosled");
        attribute2dbField.put("oznakaFiskalizacija", "oznaka_fiskalizacija");
        HashSet pk = new HashSet();
        pk.add("tarifeId");
        // Each row is updated in turn. The first error rolls back every row already updated in
        // this call and is returned; a single commit follows only when all rows succeed.
        for (int i = 0; i < persistentObjects.size(); i++) {
            TarifeGridVO oldVO = (TarifeGridVO) oldPersistentObjects.get(i);
            TarifeGridVO newVO = (TarifeGridVO) persistentObjects.get(i);
            Response res = QueryUtil.updateTable(
                    conn,
                    pk,
                    oldVO,
                    newVO,
                    "tarife",
                    attribute2dbField,
                    "Y",
                    "N",
                    false);
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, binding each row's id in turn.
            stmt = conn.prepareStatement("delete from tarife WHERE tarife_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                TarifeGridVO vo = (TarifeGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getTarifeId());
                stmt.execute();
            }
            // The selection runs after the current event is processed. It selects the last row
            // (count minus 1, which is -1 when no rows remain) and reloads the form only if a row
            // ended up selected.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                            frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing the statement and committing run whatever the outcome; an SQLException
            // raised here is ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex2) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are read, and only their title is set.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Tarife PDV";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // The form follows the grid only while it is in mode 0, so a form being inserted or edited
        // is not reloaded when the row changes.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == 0) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }

    }

}
