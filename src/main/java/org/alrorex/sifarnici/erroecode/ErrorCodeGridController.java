/*
 * Serves the error code grid: it loads every row of e_fakture_errorcode through OpenSwing's
 * QueryUtil, deletes chosen rows by id, titles exports and keeps the frame's form in step with the
 * grid. Loads and deletes share one JDBC connection taken when the controller is created, and
 * deletes commit it explicitly. Callbacks reach back into the frame through its getters: row
 * changes and double clicks reload the form, and an empty grid or a deletion that empties it
 * starts an insert.
 */
package org.alrorex.sifarnici.erroecode;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.regioni.EfaktureErrorcodeVO;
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

public class ErrorCodeGridController extends GridController implements GridDataLocator {

    private ErrorCodeFrame frame = null;
    /**
     * Taken once when the controller is constructed and used by every load and delete.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public ErrorCodeGridController(ErrorCodeFrame frame) {
        this.frame = frame;
    }

    /**
     * Switches the form to read-only before reloading, so a double click shows the row even while
     * the form is in insert or edit mode, where rowChanged would not follow.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Empty result starts an insert; focus is set here because doClick does not fire the
        // frame's mouse-release handler.
        if (frame.getGrid().getTable().getVOListTableModel().getRowCount() <= 0) {
            frame.getInsertStavke().doClick();
            frame.getErroreCode().requestFocus();
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        String sql;
        try {
            // Fixed query sorted by errorcode; the grid's filters and sorts reach QueryUtil
            // through the GridParams built below.
            sql = "SELECT e_fakture_errorcode.e_fakture_errorcode_id,e_fakture_errorcode.errorcode,e_fakture_errorcode.prevod_srpski FROM e_fakture_errorcode ORDER BY e_fakture_errorcode.errorcode";
            // Maps VO attribute names to qualified columns so QueryUtil can turn grid filters and
            // sorts into SQL; keys must match the frame's column and control attribute names.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("EFaktureErrorcodeId", "e_fakture_errorcode.e_fakture_errorcode_id");
            attribute2dbField.put("errorcode", "e_fakture_errorcode.errorcode");
            attribute2dbField.put("prevodSrpski", "e_fakture_errorcode.prevod_srpski");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, EfaktureErrorcodeVO.class, "1", "0", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure, including a SQL error, is turned into an ErrorResponse carrying the
            // exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;
        try {
            // One prepared statement reused for every row, each deletion keyed by the row's id.
            stmt = conn.prepareStatement("delete from e_fakture_errorcode WHERE e_fakture_errorcode_id = ?");
            EfaktureErrorcodeVO vo;
            for (int i=0; i<persistentObjects.size(); i++) {
                    vo = (EfaktureErrorcodeVO) persistentObjects.get(i);
                    stmt.setInt(1, vo.getEFaktureErrorcodeId());
                    stmt.execute();
            }
            // The selection update is queued on the event thread, so it runs after this method
            // returns. If a row ends up selected, the last row is selected and the form reloads;
            // otherwise an insert is started.
            SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        
                        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                        int row = frame.getGrid().getSelectedRow();
                        if (row != -1) {
                            frame.getFormPanel().reload();
                        } else {
                            frame.getInsertStavke().doClick();
                            frame.getErroreCode().requestFocus();
                        }
                    }
                });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The statement is closed and the connection committed whether or not the deletes
            // failed; SQLExceptions from these two calls are ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // The first component export option is taken as the grid's, and the table name becomes the
        // export title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "e_fakture_errorcode";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // only follow the grid while the form is read-only
        if (rowNumber != -1 && frame.getFormPanel().getMode() == 0) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }

}
