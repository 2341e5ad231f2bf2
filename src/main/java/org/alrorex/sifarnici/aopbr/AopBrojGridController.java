/*
 * Loads, edits, deletes and exports rows of the aop_brojevi table for the grid in AopBrojFrame and
 * keeps the frame's detail form in step with the grid selection. loadData reads all rows ordered
 * by aop_id into AopBrojGridVO objects through QueryUtil. updateRecords writes aopId and mikro per
 * row in one transaction, and deleteRecords deletes by aop_id. After every load, loadDataCompleted
 * picks the row to select and either reloads the form or starts an insert. All database work
 * shares one connection and commits or rolls back on it explicitly.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.aopbr.AopBrojGridVO;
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

public class AopBrojGridController extends GridController implements GridDataLocator {

    private AopBrojFrame frame = null;
    /**
     * Taken once, when the controller is created, and used by every load, update and delete.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    /** Creates a new instance of AopBrojGridController */
    public AopBrojGridController(AopBrojFrame frame) {
        this.frame = frame;
    }

    /**
     * Relinks the form, then reloads it read-only from the double-clicked row and focuses it.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
    }

    /**
     * Selects the row whose first column equals frame.getSifru(), else the first row; for example,
     * code 5 with loaded aopIds 3, 5 and 7 selects row 1. With a selected row the form is
     * reloaded. With an empty grid an insert is started instead.
     */
    public void loadDataCompleted(boolean error) {
        int brojRedova = 0;
        int nasaoSifru = 0;
        int selektujRed = -1;
        if (frame.getSifru() != 0) {
            brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            nasaoSifru = 0;
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                // Reads column 0 as an Integer; the search stops at the first match.
                nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        // Reached when the code is 0, is not found, or the grid is empty.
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
            frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
            frame.poveziSaGrid();
            // doClick sends only an action event, so the insert button's mouse-release handler
            // does not run; the next line sets the focus itself.
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();
        }
    }

    /**
     * Callback method invoked by the grid when a reload action has been requested.
     * @param action grid has requested an insert action
     * 		  Consts.NEXT_BLOCK_ACTION: grid has requested the data for the next block
     *        Consts.PREVIOUS_BLOCK_ACTION: grid has requested the data for the previous block
     *        Consts.LAST_BLOCK_ACTION: grid has requested the data for the last block
     *        Consts.FIRST_BLOCK_ACTION: grid has requested the data for the first block
     *        Consts.RELOAD: grid has requested a reload action
     *		  Consts.REFRESH: grid has requested a refresh action
     * @param startIndex position of the first row to load
     * @param filteredColumns list of prefiltered columns (column name => filtering condition)
     * @param currentSortedColumns list of sorted columns
     * @param currentSortedVersusColumns for each sorted column: true->ascending, false->descending
     * @param valueObjectType type of business object
     * @param otherGridParams other grid parameters (os optional grid setting, if configured in the grid)
     *
     * @return Response object: VOListResponse if data have been loaded successfully, ErrorResponse in case of errors
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // Always reads the whole table; filter, sort and paging requests reach QueryUtil
            // through the GridParams argument below.
            String sql = "SELECT aop_brojevi.aop_id,"
                    + "aop_brojevi.gruparacuna,"
                    + "aop_brojevi.pozicija,"
                    + "aop_brojevi.mikro "
                    + "FROM aop_brojevi "
                    + "ORDER BY aop_brojevi.aop_id";
            // Keys are the grid's column names and values are qualified table columns, letting
            // QueryUtil map grid attributes to SQL fields.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("aopId", "aop_brojevi.aop_id");
            attribute2dbField.put("gruparacuna", "aop_brojevi.gruparacuna");
            attribute2dbField.put("pozicija", "aop_brojevi.pozicija");
            attribute2dbField.put("mikro", "aop_brojevi.mikro");

            // execute the query...
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    AopBrojGridVO.class,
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
            // Any failure, not only an SQL one, is returned as an ErrorResponse carrying the
            // exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Callback method invoked when data of the grid have been modified: you can save data into the data source.
     * The modified (updated) records are retrieved by invoking VOListTableModel.getUpdatedRecords(): it returns the modifed records, and a list with row indexes of modified records. Each modified record is an ValueObject instance.
     * The model is not informed about the update results. The grid control automatically reload data from the server
     * and refresh the model, if this method returns a VOListResponse object or a VOResponse.
     *
     * @param rowNumbers list with row indexes of modified records
     * @param oldPersistentObjects list of modifed persistent objects (to use in the WHERE condition)
     * @param persistentObjects records to modify
     *
     * @return Response object: VOListResponse is update is successfully,
     * or ErrorResponse in case of errors...
     */
    public Response updateRecords(int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects) throws Exception {

        // build a map <java bean prop., db field> to perform insert/update queries...
        Map attribute2dbField = new HashMap();
        // Only aop_id and mikro are mapped, so only these two columns are written.
        attribute2dbField.put("aopId", "aop_id");
        attribute2dbField.put("mikro", "mikro");

        // aopId is the key, so each UPDATE finds its row by the old object's aopId.
        HashSet pk = new HashSet();
        pk.add("aopId");

        // for each modified record, perform an update query...
        for (int i = 0; i < persistentObjects.size(); i++) {
            // Old and new lists are read by the same index, so they must have the same length and
            // order.
            AopBrojGridVO oldVO = (AopBrojGridVO) oldPersistentObjects.get(i);
            AopBrojGridVO newVO = (AopBrojGridVO) persistentObjects.get(i);

            // generate a sql update query...
            Response res = QueryUtil.updateTable(
                    conn,
                    pk,
                    oldVO,
                    newVO,
                    "aop_brojevi",
                    attribute2dbField,
                    "Y",
                    "N",
                    false);
            // On the first failed row, all rows updated so far are rolled back, the error is
            // returned and the remaining rows are not processed.
            if (res.isError()) {
                // roll-back all operations executed so far...
                conn.rollback();
                return res;
            }
        }
        // commit operations on the database...
        conn.commit();

        // notify the modified records to the grid...
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    /**
     * Callback method invoked by the grid when some rows have been deleted.
     * Rows to delete are retrieved by invoking VOListTableModel.getRemovedRecords().
     *
     * @param persistentObjects persistent objects to delete
     *
     * @return VOResponse if the deletion was successfully, ErrorResponse otherwise
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // One prepared statement is reused for every row, with only aop_id bound each time.
        PreparedStatement stmt = null;
        try {
            // for each deleted record, perform a delete query...
            stmt = conn.prepareStatement("delete from aop_brojevi WHERE aop_brojevi.aop_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                AopBrojGridVO vo = (AopBrojGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getAopId());
                stmt.execute();
            }
            // Runs later on the event thread; it selects the last remaining row and reloads the
            // form. When the grid is empty the row count minus one is -1.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            // Rows deleted before the failing one are still committed, because the finally block
            // always commits.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs on both success and failure, and any SQLException from close or
                // commit is ignored.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Export only sets the title on the first component's options; all other export settings stay
     * as received.
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.
                getComponentsExportOptions().get(0);
        // upisivanje naslova izvoza
        String naslov = "AOP brojevi";
        gridOpts.setTitle(naslov);
    }
}
