/*
 * Supplies the frame's grid with all rows of the otkup_program table and keeps the frame's detail
 * form in step with the grid. As GridDataLocator it runs a fixed query through QueryUtil, which
 * adds the grid's filters and sorting. As GridController it handles double-clicks, row changes,
 * load completion, deletes and export, calling back into the frame through its getters. One JDBC
 * connection, taken when the controller is created, serves both queries and deletes. When the grid
 * has no rows after a load or a delete, the form is put into insert mode with focus on oznaka.
 */
package org.alrorex.sifarnici.otkupprogram;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.otkup.OtkupProgramGridVO;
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

public class OtkupProgramGridController extends GridController implements GridDataLocator {

    private OtkupProgramFrame frame = null;
    /**
     * Taken once when the controller is created and shared by loadData and deleteRecords;
     * deleteRecords commits on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public OtkupProgramGridController(OtkupProgramFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(
            int rowNumber,
            ValueObject persistentObject) {

        // The clicked row is selected first so that the linked form reloads that row rather than
        // the one selected before.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        //set form in READONLY mode
        frame.getFormPanel().setMode(org.openswing.swing.util.client.Consts.READONLY);
        //call FormController.loadData()
        frame.getFormPanel().reload();
        //move focus to the form
        frame.getFormPanel().requestFocus();
    }

    /**
     * Callback method invoked after loading completion from server.
     * @param error <code>true</code> if the loading process went wrong
     */
    @Override
    public void loadDataCompleted(boolean error) {
        // An empty table after a load puts the form straight into insert mode, so the first record
        // can be typed without pressing a button.
        if (frame.getGrid().getTable().getVOListTableModel().getRowCount() <= 0) {
            frame.getInsertStavke().doClick();
            frame.getOznakaPrograma().requestFocus();
        }
    }

    @Override
    public Color getBackgroundColor(
            int row,
            String attributedName,
            Object value) {
        return super.getBackgroundColor(
                row,
                attributedName,
                value);
    }

    /**
     * Builds the fixed query ordered by oznaka_programa and a map from value-object attributes to
     * table columns, which QueryUtil uses to turn the grid's filter and sort settings into SQL.
     * Any exception becomes an ErrorResponse carrying its message, which the grid receives instead
     * of rows.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            String sql = "SELECT otkup_program.otkup_program_id,otkup_program.oznaka_programa,otkup_program.naziv_programa"
                    + " FROM otkup_program"
                    + " ORDER BY otkup_program.oznaka_programa";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("otkupProgramId", "otkup_program.otkup_program_id");
            attribute2dbField.put("oznakaPrograma", "otkup_program.oznaka_programa");
            attribute2dbField.put("nazivPrograma", "otkup_program.naziv_programa");

            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OtkupProgramGridVO.class,
                    "1",
                    "0",
                    new GridParams(action,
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

    public Response deleteRecords(ArrayList persistentObjects)
            throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for all records, deleting each by its id in list
            // order.
            stmt = conn.prepareStatement("delete from otkup_program WHERE otkup_program_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OtkupProgramGridVO vo = (OtkupProgramGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getOtkupProgramId());
                stmt.execute();
            }
            // Deferred until the current event handling finishes; it selects the last row and
            // reloads the form, or starts an insert when no row ends up selected.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                            frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    } else {
                        frame.getInsertStavke().doClick();
                        frame.getOznakaPrograma().requestFocus();
                    }
                }
            });
            // Returning a successful VOResponse tells the grid that the delete succeeded.
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit sits in finally, so it runs after the deletes whether they all
                // succeeded or a SQLException stopped the loop partway.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are used, and their title is set to "Otkup
        // program".
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Otkup program";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // The form is reloaded on a row change only in READONLY mode, so selecting another row
        // never replaces values being inserted or edited; -1 means no row is selected.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == org.openswing.swing.util.client.Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            //call FormController.loadData()
            frame.getFormPanel().reload();
        }
    }
}
