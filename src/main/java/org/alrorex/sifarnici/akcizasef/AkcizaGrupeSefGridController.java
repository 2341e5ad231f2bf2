package org.alrorex.sifarnici.akcizasef;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.AkcizaGrupeSefVO;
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
 * Grid controller for the akciza_grupe_sef table; it loads rows, deletes them and keeps the
 * frame's form panel in step with the selected grid row.
 */
public class AkcizaGrupeSefGridController extends GridController implements GridDataLocator {

    private AkcizaGrupeSefFrame frame = null;
    /**
     * One connection is taken when the controller is built and is shared by every load and delete
     * it makes.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public AkcizaGrupeSefGridController(AkcizaGrupeSefFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {

        // Column 0 of the table model holds the integer id, and a non-zero frame.getSifru() names
        // the row to select once loading ends.
        int nasaoSifru = 0;
        int selektujRed = -1;

        if (frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }

        }

        // When the wanted id is not in the loaded rows, or no id was asked for, the first row is
        // selected; with no rows the selection is cleared.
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
        // With a row selected the form shows that record read-only; with an empty grid the insert
        // button is clicked so the user starts a new record at once.
        if (row != -1) {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getInsertStavke().doClick();
            frame.getAkcizaGrupeSefId().requestFocus();
        }
    }

    /**
     * Getter for cell background color. If the field <i>attributedName</i> is "drzaveId"
     * the background is red and
     * <i>otherwise</i> it calls the super method.
     * @param row row index position
     * @param attributedName column id
     * @param value cell value
     * @return background color for the specified cell
     */
    @Override
    public java.awt.Color getBackgroundColor(int row, String attributedName, Object value) {
        // The drzaveId column is painted red; other columns keep the default colour.
        if (attributedName.equals("drzaveId")) {
            return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Method invoked each time the grid requests to the server for data.
     * This method is called also when sorting buttons are pressed.
     * It executes a query on the akciza_grupe_sef table ordered by akciza_grupe_sef_id.
     *
     * @param action int
     * @param startIndex int
     * @param filteredColumns HashMap
     * @param currentSortedColumns ArrayList
     * @param currentSortedVersusColumns ArrayList
     * @param valueObjectType Class
     * @param otherGridParams Map
     * @return Response server answer
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {

            // The fixed ORDER BY keeps rows in id order, which the id scan in loadDataCompleted
            // walks through from the top.
            String sql = "SELECT akciza_grupe_sef.akciza_grupe_sef_id,akciza_grupe_sef.opis,akciza_grupe_sef.vrednost,akciza_grupe_sef.kategorija,akciza_grupe_sef.tip_pakovanja FROM akciza_grupe_sef ORDER BY akciza_grupe_sef.akciza_grupe_sef_id";
            // Keys are the AkcizaGrupeSefVO attribute names and values are the qualified columns;
            // an attribute left out of this map is not filled from the query.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("akcizaGrupeSefId", "akciza_grupe_sef.akciza_grupe_sef_id");
            attribute2dbField.put("opisAkcizeSef", "akciza_grupe_sef.opis");
            attribute2dbField.put("vrednostAkcize", "akciza_grupe_sef.vrednost");
            attribute2dbField.put("kategorija", "akciza_grupe_sef.kategorija");
            attribute2dbField.put("tipPakovanja", "akciza_grupe_sef.tip_pakovanja");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, AkcizaGrupeSefVO.class, "1", "0",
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

    /**
     * Called when a record is deleted from grid.
     * It executes a query of the type:
     * delete from akciza_grupe_sef WHERE akciza_grupe_sef_id = ?
     *
     * @param persistentObjects ArrayList
     * @return Response
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {

            // One prepared statement is reused for every selected record, so a batch of n rows
            // runs n single-row deletes.
            stmt = conn.prepareStatement("delete from akciza_grupe_sef WHERE akciza_grupe_sef_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                AkcizaGrupeSefVO vo = (AkcizaGrupeSefVO) persistentObjects.get(i);

                stmt.setInt(1, vo.getAkcizaGrupeSefId());

                stmt.execute();
            }

            // Selection changes are put on the event thread so they run after the grid has handled
            // this response, selecting the last remaining row.
            SwingUtilities.invokeLater(
                    new Runnable() {
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                            frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
            return new VOResponse(Boolean.TRUE);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs in finally, so the deletes done before a failure are still
                // committed, and any SQLException from close or commit is dropped.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Export callback method, called when the Export button in the grid has been clicked.
     * Export grid in this method and customize grid data
     * @param exportOptions export options data object; call methods in order to setup print/export parameters or components
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // This takes the first component export options as the grid's own and sets only the export
        // title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Akciza grupe";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        if (rowNumber != -1) {

            // The form follows grid navigation only while read-only, so a record being edited or
            // inserted is not overwritten by a row change.
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormPanel().reload();
            }
        }
    }
}
