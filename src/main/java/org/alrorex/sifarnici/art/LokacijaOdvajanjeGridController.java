package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.LokacijaOdvajanjeVO;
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
import org.openswing.swing.util.java.Consts;

/**
 *
 * OpenSwing>Framework GridController for <i>lokacija_odvajanje</i> grid.
 */
public class LokacijaOdvajanjeGridController extends GridController implements GridDataLocator {
// frame na kome je grid

    private LokacijaOdvajanjeFrame frame = null;
// generisemo konekciju
    private final Connection conn = Konekcija.uzmiKonekciju();

    public LokacijaOdvajanjeGridController(LokacijaOdvajanjeFrame frame) {
        this.frame = frame;
    }

    /**
     * @param rowNumber selektovani row
     * @param persistentObject odgovara vo-u kog punimo
     *
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The form is bound to the grid's current row before reloading, so it shows the clicked
        // record.
        frame.poveziSaGrid();

        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
    }

    /**
     * @param error boolean da li je try success
     */
    public void loadDataCompleted(boolean error) {
        int selektujRed = -1;
        if (frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                // The cast assumes column 0 holds a non-null Integer id; a null or other type
                // there throws instead of skipping the row.
                int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        // With no remembered id, or an id no longer in the list, the first row is selected, and an
        // empty grid clears the selection.
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            // With nothing selected the form goes straight into inserting a new item, so an empty
            // list opens ready for entry.
            frame.getInsertStavke().doClick();
            frame.getVrsDokId().requestFocus();
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Method called by the grid to reload grid data.
     * @param action action performed: can be Consts.RELOAD, Consts.FIRST_BLOCK_FORWARD, Consts.BLOCK_FORWARD or
     * 			Consts.BLOCK_BACKWARD
     * @param startIndex current index (0-based)
     * @param filteredColumns filtering columns
     * @param currentSortedColumns sorting columns (ordered collection of SortedColumn objects)
     * @param currentSortedVersusColumns ordering verses (ordered collection of Boolean: true=ASC, false=DESC)
     * @param valueObjectType requested value object class name (el. "org.openswing.swing.demos.java"
     * @param otherGridParams a Map object containing other grid parameters
     * @return Response object, that can be:
     * <ul>
     * <li>VOListResponse: list of value objects (dataset page) plus a flag
     * to indicate if there are other pages to load; on error, a
     * LoadVOsErrorResponse object is returned</li>
     * <li>ErrorResponse: in case of errors</li>
     * </ul>
     */

    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams
    ) {
        try {
            // Default order is by id; loadDataCompleted relies on column 0 holding that id.
            String sql =
                     "SELECT lokacija_odvajanje.lokacija_odvajanje_id,lokacija_odvajanje.opis "+
                    "FROM lokacija_odvajanje  " +
                    "ORDER BY lokacija_odvajanje.lokacija_odvajanje_id";
            // Maps value-object attributes to columns so the grid's filters and sorts apply to the
            // right database fields.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("lokacijaOdvajanjeId", "lokacija_odvajanje.lokacija_odvajanje_id");
            attribute2dbField.put("opisOdvajanje", "lokacija_odvajanje.opis");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    LokacijaOdvajanjeVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                    ),
                    false
            );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Method invoked by the grid to delete records.
     * @param persistentObjects list of value objects to delete
     * @return Response object, that can be:
     * <ul>
     * <li>VOResponse: records deleted server-side</li>
     * <li>ErrorResponse: in case of errors</li>
     * </ul>
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
// napravio qry stmt
        int preDelete = frame.getGrid().getSelectedRow();
        PreparedStatement stmt = null;
        try {
// napisali sql
            stmt = conn.prepareStatement("delete from lokacija_odvajanje WHERE lokacija_odvajanje_id = ?");
            // Each object must be a LokacijaOdvajanjeVO; rows are deleted one statement at a time
            // by their id.
            for (Object persistentObject : persistentObjects) {
                LokacijaOdvajanjeVO vo = (LokacijaOdvajanjeVO) persistentObject;
                stmt.setInt(1, vo.getLokacijaOdvajanjeId());
                stmt.execute();
            }
            // Selection is deferred to the event thread so it runs after the grid has removed the
            // deleted rows from its model.
            SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                            // This selects the last row before the checks below; on an empty grid
                            // it passes -1 and leaves nothing selected.
                            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                            if (brojRedova == 0) {
                                frame.getFormPanel().insert();
                                frame.getVrsDokId().requestFocus();
                                return;
                            }
                            // preDelete is the row that was selected before the delete. When the
                            // row count equals it, that row was the last, so its predecessor is
                            // selected; when the count is greater, the row that moved into its
                            // place is selected.
                            if (brojRedova == preDelete) {
                                frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                                frame.getFormPanel().executeReload();
                                return;
                            }
                            if (brojRedova > preDelete) {
                                frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                                frame.getFormPanel().executeReload();
                                return;
                            }
                        }
                    }
            );
            return new VOResponse(Boolean.TRUE);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs in finally, so rows deleted before a failing statement are still
                // committed, and commit errors are silently ignored.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Exporting data to external file.
     * @param exportOptions excel export options
     */
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's options get the title; the cast assumes that component is a
        // grid.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Lokacija odvajanje";
        gridOpts.setTitle(naslov);
    }

    /**
     * Selection follows the cursor only in read-only mode, so moving rows never drops edits in
     * progress.
     */
    public void rowChanged(int rowNumber) {
        if (rowNumber != -1) {
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormPanel().reload();
            }
        }
    }
}
