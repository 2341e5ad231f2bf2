/*
 * Supplies the grid in StatusGazdinstvaFrame with its rows and reacts to grid events by driving
 * the frame's form. loadData reads every status_gazdinstva row through QueryUtil, and
 * deleteRecords removes the selected rows; both use one Connection taken when the controller is
 * created. Selection changes, double clicks, an empty load and deletions all reload the form or
 * start an insert through the frame's getters, so the frame must be fully built before any grid
 * event arrives.
 */
package org.alrorex.sifarnici.partneri.statusgazdinstva;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.otkup.StatusGazdinstvaGridVO;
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

public class StatusGazdinstvaGridController extends GridController implements GridDataLocator {

    private StatusGazdinstvaFrame frame = null;
    /**
     * Taken once at construction and shared by loading and deleting for the controller's whole
     * lifetime; deleteRecords commits on it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
	public StatusGazdinstvaGridController(StatusGazdinstvaFrame frame) {
        this.frame = frame;
    }
    @Override
    public void doubleClick(int rowNumber , ValueObject persistentObject) {
        this.frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        this.frame.getFormPanel().setMode(Consts.READONLY);
        this.frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }
    @Override
    public void loadDataCompleted(boolean error) {
        // An empty grid after a load starts an insert at once. doClick fires no mouse listeners,
        // so focus is moved to the key field here.
        if (frame.getGrid().getTable().getVOListTableModel().getRowCount() <= 0) {
            this.frame.getInsertStavke().doClick();
            this.frame.getStatusGazdinstva().requestFocus();
        }
    }
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        return super.getBackgroundColor( row,
                                               attributedName,
                                               value);
        
    }
    @Override
    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {
       
        // The SQL is fixed. attribute2dbField maps each VO attribute to its column, so QueryUtil
        // can apply the grid's filter and sort settings to those columns and fill
        // StatusGazdinstvaGridVO rows. Any exception is returned as an ErrorResponse carrying its
        // message.
        try {
            String sql = "SELECT status_gazdinstva.status_gazdinstva_id,status_gazdinstva.status_pdv,status_gazdinstva.naziv_statusa FROM status_gazdinstva ORDER BY status_gazdinstva.status_gazdinstva_id";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("statusGazdinstvaId", "status_gazdinstva.status_gazdinstva_id");
            attribute2dbField.put("statusPdvGazdinstva", "status_gazdinstva.status_pdv");
            attribute2dbField.put("nazivStatusaGazdinstva", "status_gazdinstva.naziv_statusa");
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    org.alrorex.VOObjekti.otkup.StatusGazdinstvaGridVO.class,
                    "1",
                    "0",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),false);
 

        } catch (Exception ex) {

            return new ErrorResponse(ex.getMessage());
        }
    }
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from status_gazdinstva WHERE status_gazdinstva_id = ?");

            // The one prepared statement is reused and run once for each selected VO, keyed by its
            // statusGazdinstvaId. An SQLException stops the loop and is returned as an
            // ErrorResponse.
            for (int i = 0; i < persistentObjects.size(); i++) {
                org.alrorex.VOObjekti.otkup.StatusGazdinstvaGridVO vo = (org.alrorex.VOObjekti.otkup.StatusGazdinstvaGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getStatusGazdinstvaId());
                stmt.execute();
            }

            // Deferred to the event queue, so it runs after this method returns and sees the
            // grid's rows as they then stand. It selects the last row and reloads the form, or
            // starts an insert when no row ends up selected.
            SwingUtilities.invokeLater(new Runnable(){
                @Override
                public void run(){
                    int count = frame.getGrid().getVOListTableModel().getRowCount();
                    // select the last remaining row, if any
                    if (count > 0) {
                        frame.getGrid().setRowSelectionInterval(count - 1, count - 1);
                    }
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    } else {
                        frame.getInsertStavke().doClick();
                        frame.getStatusGazdinstva().requestFocus();
                    }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());

        } finally {
            // Runs on success and on error alike: it closes the statement and commits on the
            // shared connection, ignoring any SQLException from either step.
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
        // Takes the first component export option as the grid's and only sets its title.
        GridExportOptions gridOpts = (GridExportOptions) 
                exportOptions.
                getComponentsExportOptions().
                get(0);
        String naslov = "Status Gazdinstva";
        gridOpts.setTitle(naslov);
    }
    @Override
    public void rowChanged(int rowNumber) {
        // The form follows the selection only while READONLY, so moving through the grid never
        // reloads over an insert or edit in progress; -1 means no row is selected.
        if (rowNumber != -1 ){
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                this.frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                this.frame.getFormPanel().reload();
            }
        }
    }
}
