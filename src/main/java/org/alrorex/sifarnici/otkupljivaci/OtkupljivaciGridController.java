/*
 * Backs a grid of buyers (rows of otkupljivaci) that works alongside a form panel in the same
 * frame. loadData fetches the rows through QueryUtil, and row changes, double clicks and deletes
 * keep the form panel showing the grid's selected row. When a load or a delete leaves the grid
 * empty, the frame's insert button is clicked and focus moves to getSifraPalete. One connection
 * from Konekcija is taken at construction and shared by reads and deletes.
 */
package org.alrorex.sifarnici.otkupljivaci;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.otkup.OtkupljivaciGridVO;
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

public class OtkupljivaciGridController extends GridController implements GridDataLocator {

    /**
     * Frame that owns the grid, the form panel and the insert button; every callback reads and
     * steers the UI through it.
     */
    private OtkupljivaciFrame frame = null;
    /**
     * Taken once when the controller is built and reused by loadData and deleteRecords;
     * deleteRecords commits on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public OtkupljivaciGridController(OtkupljivaciFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Selecting the clicked row before the reload keeps the grid's selection and the record
        // shown in the read-only form together.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean isError) {
        // Runs after each grid load, failed ones included; a row count of zero switches the frame
        // to inserting a new record.
        if (frame.getGrid().getTable().getVOListTableModel().getRowCount() <= 0) {
            frame.getInsertStavke().doClick();
            frame.getSifraPalete().requestFocus();
        }
    }

    @Override
    public Color getBackgroundColor(int row, String columnName, Object value) {
        return super.getBackgroundColor(row, columnName, value);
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
            String sql = "SELECT "
                    + "otkupljivaci.otkupljivaci_id,"
                    + "otkupljivaci.sifra_otkupljivaca,"
                    + "otkupljivaci.prezime_otkupljivaca,"
                    + "otkupljivaci.ime_otkupljivaca"
                    + " FROM otkupljivaci"
                    + " ORDER BY otkupljivaci.sifra_otkupljivaca";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("otkupljivaciId", "otkupljivaci.otkupljivaci_id");
            attribute2dbField.put("sifraOtkupljivaca", "otkupljivaci.sifra_otkupljivaca");
            attribute2dbField.put("prezimeOtkupljivaca", "otkupljivaci.prezime_otkupljivaca");
            attribute2dbField.put("imeOtkupljivaca", "otkupljivaci.ime_otkupljivaca");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OtkupljivaciGridVO.class,
                    "1", "0",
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
            //statement for DELETED record
            stmt = conn.prepareStatement("delete from otkupljivaci WHERE otkupljivaci_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OtkupljivaciGridVO vo = (OtkupljivaciGridVO) persistentObjects.get(i);
                //set WHERE parameters
                stmt.setInt(1, vo.getOtkupljivaciId());
                //execute DELETE STATEMENT
                stmt.execute();
            }
            // Deferred with invokeLater so the grid and form are adjusted later on the event
            // thread, after this method has returned its response.
            SwingUtilities.invokeLater(
                    new Runnable() {

                        @Override
                        public void run() {
                            // Selects the last row, e.g. with rows 0 to 3 left it selects row 3;
                            // the selection is then read back and -1 is treated as an empty grid.
                            frame.getGrid().setRowSelectionInterval(
                                    frame.getGrid().getVOListTableModel().getRowCount() - 1,
                                    frame.getGrid().getVOListTableModel().getRowCount() - 1);
                            int row = frame.getGrid().getSelectedRow();
                            if (row != -1) {
                                frame.getFormPanel().reload();
                            } else {
                                frame.getInsertStavke().doClick();
                                frame.getSifraPalete().requestFocus();
                            }
                        }
                    });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOption) {
        // Only the first component's export options get the title, and the cast expects that entry
        // to be a GridExportOptions.
        GridExportOptions gridOpts = (GridExportOptions) exportOption.getComponentsExportOptions().get(0);
        String naslov = "Otkupljivači";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected, so there is nothing to show.
        if (rowNumber == -1) {
            return;
        }
        // Only a read-only form follows the selection; in the other modes the form is not
        // reloaded.
        if (frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
