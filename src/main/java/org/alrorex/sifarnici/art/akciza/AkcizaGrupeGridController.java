/*
 * Supplies the grid's rows from the akciza_grupe table, deletes selected rows, and keeps the
 * frame's form in step with the grid's selection. loadData maps VO attributes to table columns and
 * hands the SQL and the grid's filter and sort parameters to QueryUtil.getQuery, turning any
 * exception into an ErrorResponse. After each load, loadDataCompleted selects the row whose id
 * matches frame.getSifru(), or the first row, and reloads the form; if the grid is empty it starts
 * an insert instead. One Connection, obtained in the constructor, serves both queries and deletes.
 */
package org.alrorex.sifarnici.art.akciza;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.AkcizaGrupeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class AkcizaGrupeGridController extends GridController implements GridDataLocator {

    private AkcizaGrupeFrame frame = null;
    /**
     * Fetched once in the constructor and reused by loadData and deleteRecords for the
     * controller's whole lifetime.
     */
    private Connection conn;

    public AkcizaGrupeGridController(AkcizaGrupeFrame frame) {
        super();
        conn = Konekcija.uzmiKonekciju();
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Double-clicking selects the row, puts the form into mode 0 and reloads it from that row.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean isError) {
        // Stays -1 unless a nonzero code from frame.getSifru() is found among the loaded rows.
        int selektujRed = -1;
        if (frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                // Column 0 is cast to Integer, so it must hold akcizaId.
                int nasaoSifru1 = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru1) {
                    selektujRed = i;
                    break;
                }
            }
        }
        // No match, or no code set: the first row is selected, or (-1, -1) when the grid is empty.
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }
        // getSelectedRow is -1 only when the grid has no rows; otherwise the form is relinked and
        // reloaded from the chosen row.
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            // With nothing to show, the insert button is clicked so a new record can be typed, and
            // focus goes to the id.
            frame.getInsertStavke().doClick();
            frame.getAkcizaId().requestFocus();
        }

    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Cells of the attribute drzaveId get a light red background; all others keep the default.
        if (attributedName.equals("drzaveId")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    @Override
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        // Rows come in id order; grid filters and sorts are applied by QueryUtil through the
        // attribute-to-column map below.
        String sql = "SELECT akciza_grupe.akciza_id,akciza_grupe.opis,akciza_grupe.iznos " +
                         "FROM akciza_grupe " +
                         "ORDER BY akciza_grupe.akciza_id";

        // Keys must match the grid's column names and the form's attribute names.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("akcizaId", "akciza_grupe.akciza_id");
        attribute2dbField.put("opisAkcize", "akciza_grupe.opis");
        attribute2dbField.put("iznosAkcize", "akciza_grupe.iznos");
        try {
            // The empty ArrayList means the SQL has no bind values; any exception becomes an
            // ErrorResponse carrying its message instead of propagating to the grid.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    AkcizaGrupeVO.class,
                    "1",
                    "0",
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
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused: each VO's id is bound and executed in turn.
            String sql = "delete from akciza_grupe WHERE akciza_id = ?";
            stmt = conn.prepareStatement(sql);
            for (int i = 0; i < persistentObjects.size(); i++) {
                AkcizaGrupeVO vo = (AkcizaGrupeVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getAkcizaId());
                stmt.execute();
            }           
            // select the last row and reload the form once the grid is updated
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // Selects the last row after the grid refreshes; with an empty grid both
                    // indexes are -1, getSelectedRow returns -1 and no reload happens.
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });

            return new VOResponse(true);

        } catch (SQLException ex) {
            // The finally block still closes the statement and commits whether or not the loop
            // failed; exceptions from close or commit are ignored.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // change some export properties...
        // called to perform some operation on the export options to be used to export the current grid...
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Akciza grupe";
        gridOpts.setTitle(naslov);
    }

    public void rowChanged(int rowNumber) {
        // Selection drives the form only in mode 0, so moving through rows while inserting or
        // editing does not replace the typed values.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == 0) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
