/*
 * Backs the grid of old-to-new account pairs stored in the izmena_konta table. Rows are loaded
 * through OpenSwing's QueryUtil, and edits and deletions go through prepared statements that
 * commit when they finish. All queries run on one connection taken when the controller is built.
 * The grid callbacks keep the frame's form panel in step with the selected row: after a load, a
 * row change or a delete, the form reloads, but only while it is read-only.
 */
package org.alrorex.sifarnici.kontniPlan;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.IzmenaKontaGridVO;
import org.alrorex.VOObjekti.IzmenaKontaVO;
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
import org.openswing.swing.util.java.Consts;

public class IzmenaKontaGridController extends GridController implements GridDataLocator {

    private IzmenaKontaFrame frame = null;
    /**
     * Taken from Konekcija once in the constructor and reused by every query here. Updates and
     * deletes commit explicitly in their finally blocks.
     */
    private Connection conn;
    private String pkKonto;

    public IzmenaKontaGridController(IzmenaKontaFrame frame) {
        conn = Konekcija.uzmiKonekciju();
        this.frame = frame;

    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        // The clicked row is selected before the reload, and the panel is forced read-only first,
        // so the form shows that row and not an edit in progress.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();

    }

    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {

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
            String sql = "SELECT izmena_konta.stari_konto,izmena_konta.novi_konto FROM izmena_konta ORDER BY izmena_konta.stari_konto";
            // Maps the value-object properties to the qualified columns, so QueryUtil can turn
            // grid filters and sort requests into SQL on the right fields.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("stariKonto", "izmena_konta.stari_konto");
            attribute2dbField.put("noviKonto", "izmena_konta.novi_konto");

            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    IzmenaKontaGridVO.class,
                    "Y",
                    "N",
                    new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure, not only an SQL error, comes back as an ErrorResponse carrying the
            // exception message for the grid to report.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects)
            throws Exception {
        PreparedStatement stmt = null;
        try {
            // The single statement is re-bound for each edited row. Because the row is found by
            // stari_konto, that column cannot be changed this way, and a row with no match updates
            // nothing without raising an error.
            stmt =
                    conn.prepareStatement("update izmena_konta set novi_konto =? " + "where stari_konto = ?");

            for (Object persistentObject : persistentObjects) {

                IzmenaKontaGridVO vo = (IzmenaKontaGridVO) persistentObject;
                stmt.setString(1, vo.getNoviKonto());
                stmt.setString(2, vo.getStariKonto());

                stmt.execute();
            }

            // The edited objects are returned as they are, with the "more rows" flag false and the
            // list size as the count.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }

                // The commit sits in finally, so it runs even when a later row failed; rows
                // already updated in the loop are committed.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }

    }

    @Override
    public void loadDataCompleted(boolean b) {

        // Each load ends with the last row selected; with 5 rows, the range is 4 to 4, and the
        // form then shows that row read-only.
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                    frame.getGrid().getVOListTableModel().getRowCount() - 1);
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.getFormPanel().reload();
        } else {

            // With an empty grid, the form is cleared only in read-only mode, so a record being
            // typed in insert or edit mode is kept. Focus then moves to the stariKonto field.
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                frame.getFormPanel().getVOModel().setValueObject(new IzmenaKontaVO());
                frame.getFormPanel().pull();
            }

            frame.getStariKonto().requestFocus();
        }

    }

    @Override
    public void rowChanged(int rowNumber) {

        // A row number of -1 means there is no selection. The form is also left alone while it is
        // being edited, so moving through the grid cannot overwrite unsaved input.
        if (rowNumber == -1
                || frame.getFormPanel().getMode() != Consts.READONLY) {
            return;
        }
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().reload();


    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Each deleted grid object removes its row by stari_konto, reusing one statement for
            // all of them.
            stmt = conn.prepareStatement("delete from izmena_konta WHERE stari_konto = ?");
            for (Object persistentObject : persistentObjects) {
                IzmenaKontaGridVO vo = (IzmenaKontaGridVO) persistentObject;
                stmt.setString(1, vo.getStariKonto());
                stmt.execute();
            }
            // The reselection is queued on the Swing event thread to run after the current event.
            // It selects the last remaining row; if none remain, getSelectedRow stays -1 and the
            // form is not reloaded.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    int rowCount = frame.getGrid().getVOListTableModel().getRowCount();
                    if (rowCount > 0) {
                        frame.getGrid().setRowSelectionInterval(rowCount - 1, rowCount - 1);
                    }
                    int rowNumber = frame.getGrid().getSelectedRow();
                    if (rowNumber != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }

                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions options) {
        // Only the first component's export options are used and cast to grid options; the export
        // gets a fixed title.
        GridExportOptions gridOpts = (GridExportOptions) options.getComponentsExportOptions().get(0);
        String naslov = "Izmena konta";

        gridOpts.setTitle(naslov);

    }
}
