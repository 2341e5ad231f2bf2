/*
 * Backs the grid of purchase varieties read from the otkup_sorta table. The grid shows each row's
 * id, code and name, ordered by code, and selected rows can be deleted by id. It also keeps the
 * frame's form panel in step with the grid: a double click, or a row change while the form is in
 * mode 0, reloads the form. When the grid is empty after a load or a delete, it clicks the frame's
 * insert button and puts focus on the code field. One connection, taken when the controller is
 * built, serves both the query and the deletes.
 */
package org.alrorex.sifarnici.otkupsorta;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.otkup.OtkupSortaGridVO;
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

public class OtkupSortaGridController extends GridController implements GridDataLocator {

    private OtkupSortaFrame frame = null;
    /**
     * Fetched once per controller and reused by every call; deleteRecords commits on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public OtkupSortaGridController(OtkupSortaFrame frame) {
        this.frame = frame;
    }

    /**
     * The clicked row is selected before the form switches to mode 0 and reloads, so the reload
     * picks up that row.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) { // duplim klikom otvaramo detalja.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // The error flag is not checked, so a failed load that leaves no rows also starts a new
        // entry.
        if (frame.getGrid().getTable().getVOListTableModel().getRowCount() <= 0) {
            frame.getInsertStavke().doClick();
            frame.getOznakaSorte().requestFocus();
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * The SQL is fixed. Grid filters and sorting reach QueryUtil only through GridParams, together
     * with the attribute-to-column map below.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql = "SELECT otkup_sorta.otkup_sorta_id,"
                    + "otkup_sorta.oznaka_sorte,"
                    + "otkup_sorta.naziv_sorte FROM otkup_sorta "
                    + "ORDER BY otkup_sorta.oznaka_sorte";

            // Keys must match OtkupSortaGridVO property names; values are the qualified columns
            // they read from.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("otkupSortaId", "otkup_sorta.otkup_sorta_id");
            attribute2dbField.put("oznakaSorte", "otkup_sorta.oznaka_sorte");
            attribute2dbField.put("nazivSorte", "otkup_sorta.naziv_sorte");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OtkupSortaGridVO.class,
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
            // Any exception, including one from QueryUtil, is returned as an ErrorResponse
            // carrying only its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Deletes the rows in list order, reusing one prepared statement. If an SQLException
     * interrupts the loop, the rows deleted before it stay deleted, because the finally block
     * commits either way.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from otkup_sorta WHERE otkup_sorta_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                // Every element must be an OtkupSortaGridVO; any other type throws
                // ClassCastException.
                OtkupSortaGridVO vo = (OtkupSortaGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getOtkupSortaId());
                stmt.execute();
            }

            // This runs later on the event thread, after the grid has processed the delete. It
            // selects the last remaining row and reloads the form, or starts an insert when no row
            // ends up selected.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    } else {
                        frame.getInsertStavke().doClick();
                        frame.getOznakaSorte().requestFocus();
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
            } catch (SQLException ex) {
            }
        }

    }

    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options receive the title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Otkup sorta";
        gridOpts.setTitle(naslov);
    }

    public void rowChanged(int rowNumber) {
        // A -1 row is ignored, and outside mode 0 the form keeps its current content so edits in
        // progress are not replaced.
        if (rowNumber != -1) {
            if (frame.getFormPanel().getMode() == 0) {
                frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormPanel().reload();
            }
        }
    }
}
