/*
 * Keeps a grid of `vrsta_pk1` rows in step with the form panel of a `VrstaPk1Frame`. Rows are
 * loaded through OpenSwing's `QueryUtil` and deleted with a prepared statement, both on one
 * connection from `Konekcija`. After each load, double click or delete, the controller picks a row
 * to select, binds the form to it with `poveziSaGrid` and reloads the form read-only. When the
 * grid is left empty, the form opens a new record instead. On double click, the selected row's id
 * is also handed to any caller object the frame holds, by calling a method looked up by name
 * through reflection.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.vrsdok.VrstaPk1GridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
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

public class VrstaPk1GridController extends GridController implements GridDataLocator {

    private VrstaPk1Frame frame = null;
    /**
     * One connection is taken when the controller is built and shared by `loadData` and
     * `deleteRecords`; `deleteRecords` commits on it itself.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public VrstaPk1GridController(VrstaPk1Frame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The form is bound to the current grid row and reloaded read-only before any caller
        // callback runs.
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
        // When the frame was opened by another controller, the selected row's id goes back to it.
        // The method named by `getFunkcijaEnter()` is looked up on `getControllerKlasa()` with one
        // `int` parameter and invoked. Reflection failures are only printed, so the double click
        // still completes.
        if (frame.getControllerPoziv() != null) {
            Method metod;
            try {
                int row = frame.getGrid().getSelectedRow();
                VrstaPk1GridVO gridVO = (VrstaPk1GridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                // The id is passed as an `int` argument, matching the `int.class` parameter type
                // looked up.
                metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getVrstaPk1Id());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // The panel caller gets the same treatment, using the method named by
        // `getFunkcijaPrimKey()`. If both callers are set, both blocks run in order.
        if (frame.getPanelPoziv() != null) {
            Method metod;
            try {
                int row = frame.getGrid().getSelectedRow();
                VrstaPk1GridVO gridVO = (VrstaPk1GridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), new Class[]{int.class});
                metod.invoke(frame.getPanelPoziv(), gridVO.getVrstaPk1Id());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // -1 means no matching row. For example, with `getSifru()` = 7 and column 0 holding 3, 7,
        // 9, the loop stops with `selektujRed` = 1.
        int selektujRed = -1;
        if (frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            int nasaoSifru;
            for (int i = 0; i < brojRedova; i++) {
                // Column 0 must hold the `Integer` id, since it is unboxed to compare with the
                // frame's value.
                nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        // With no match, the first row is selected, or the selection is cleared when the grid is
        // empty.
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
        if (row != -1) {//Moram javiti Formi da se promenio red
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            // With no rows, the form is switched into entry of a new record by clicking the
            // frame's insert button, and focus goes to the id field.
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getInsertStavke().doClick();
            frame.getVrsDokId().requestFocus();
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Cells of the `status` attribute whose value is exactly "Potražno" get a light red
        // background; every other cell uses the superclass colour.
        if (attributedName.equals("status") && (value.equals("Potražno"))) {
            return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        try {
            // The base query fixes the column set and a default ordering by id.
            // `attribute2dbField` maps each value object property to its column, so `QueryUtil`
            // can apply the grid's filters and sorting passed in `GridParams`.
            String sql = "SELECT vrsta_pk1.vrsta_pk1_id,vrsta_pk1.naziv,vrsta_pk1.kolonapk1 FROM vrsta_pk1  ORDER BY vrsta_pk1.vrsta_pk1_id";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vrstaPk1Id", "vrsta_pk1.vrsta_pk1_id");
            attribute2dbField.put("naziv", "vrsta_pk1.naziv");
            attribute2dbField.put("kolonaPk1", "vrsta_pk1.kolonapk1");
            // "Y" and "N" are the values `QueryUtil` treats as boolean true and false.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                    VrstaPk1GridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns,
                    currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure is returned as an `ErrorResponse` with the exception message instead of
            // being thrown to the grid.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(final ArrayList persistentObjects) throws Exception {
        // The selected index before deletion is captured so the deferred code can choose the row
        // to select afterwards.
        final int preDelete = frame.getGrid().getSelectedRow();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from vrsta_pk1 WHERE vrsta_pk1_id = ?");
            // Each value object is deleted by its id with the same statement. Nothing is committed
            // until the `finally` block, after all deletions.
            for (int i = 0; i < persistentObjects.size(); i++) {
                VrstaPk1GridVO vo = (VrstaPk1GridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getVrstaPk1Id());
                stmt.execute();
            }
            // Selection is deferred with `invokeLater`, so it runs on the Swing event thread after
            // the current event, not inside this call.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    // The last row is selected first; on an empty grid this passes -1.
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().
                            getVOListTableModel().getRowCount() - 1, frame.getGrid().
                            getVOListTableModel().getRowCount() - 1);
                    if (brojRedova == 0) {
                        frame.getFormPanel().insert();
                        frame.getVrsDokId().requestFocus();
                        return;
                    }
                    // Example with 5 rows. If row 4 (the last) is deleted, `brojRedova` 4 equals
                    // `preDelete`, so row 3 is selected. If row 2 is deleted, 4 > 2, so row 2 is
                    // selected, which now holds the following record. When `brojRedova` <
                    // `preDelete`, the last-row selection stays and the form is not reloaded.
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
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Close and commit run whether or not the deletions succeeded; an `SQLException` here
            // is swallowed.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are used; its title is set to fixed text.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Vrste dokumenata Pk1";
        gridOpts.setTitle(naslov);
    }
}
