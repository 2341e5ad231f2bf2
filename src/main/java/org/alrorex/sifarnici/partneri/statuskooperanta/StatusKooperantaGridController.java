/*
 * Backs the status grid of StatusKooperantaFrame: it loads every status_kooperanta row ordered by
 * id through OpenSwing's QueryUtil, deletes the selected rows by id, and keeps the frame's form
 * panel in step with the grid selection. Double-clicks and row changes select the row and reload
 * the form. An empty grid after loading, or no selected row after a delete, clicks the frame's
 * insert button and focuses the status field. All database work goes through one connection taken
 * when the controller is created.
 */
package org.alrorex.sifarnici.partneri.statuskooperanta;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.otkup.StatusKooperantaGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class StatusKooperantaGridController extends GridController implements GridDataLocator {

    private StatusKooperantaFrame frame = null;

    /**
     * Taken once per controller and shared by loadData and deleteRecords; deleteRecords commits on
     * it explicitly.
     */
    private java.sql.Connection conn = Konekcija.uzmiKonekciju();

    public StatusKooperantaGridController(StatusKooperantaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Same select-then-reload sequence as rowChanged, which runs it only while the form is in
        // mode 0, the mode set here.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // When a load returns no rows, for example on an empty table, the insert button is clicked
        // so the user starts entering the first status at once; this also runs when the load
        // reported an error.
        if (frame.getGrid().getTable().getVOListTableModel().getRowCount() <= 0) {
            frame.getInsertStavke().doClick();
            frame.getStatusKooperanta().requestFocus();
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public Response loadData(int action, int startIndex, java.util.Map filteredColumns, java.util.ArrayList currentSortedColumns, java.util.ArrayList currentSortedVersusColumns, Class valueObjectType, java.util.Map otherGridParams) {
        try {
            // No WHERE clause, so the grid always holds the whole table, ordered by id.
            String sql = "SELECT "+
        	"status_kooperanta.status_kooperanta_id,"+
        	"status_kooperanta.status_pdv,"+
        	"status_kooperanta.naziv_statusa "+
        	"FROM status_kooperanta ORDER BY status_kooperanta.status_kooperanta_id";

            // Keys are StatusKooperantaGridVO attribute names and values are qualified columns;
            // QueryUtil uses the map to fill the value objects and to turn grid filters and sorts
            // on those attributes into SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("statusKooperantaId", "status_kooperanta.status_kooperanta_id");
		    attribute2dbField.put("statusPdvKooperanta", "status_kooperanta.status_pdv");
		    attribute2dbField.put("nazivStatusaKooperanta", "status_kooperanta.naziv_statusa");

            // The empty list means the query has no bind parameters; the grid's paging, filter and
            // sort state travels in GridParams.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, StatusKooperantaGridVO.class, "1", "0", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        }
        catch (Exception ex) {
            // Any failure, including a driver error, reaches the grid as an ErrorResponse carrying
            // the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(java.util.ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every selected row, with each value object's
            // statusKooperantaId as its single parameter.
            stmt = conn.prepareStatement("delete from status_kooperanta WHERE status_kooperanta_id = ?");
            for (int i=0;i<persistentObjects.size();i++) {
                StatusKooperantaGridVO vo = (StatusKooperantaGridVO)persistentObjects.get(i);

                stmt.setInt(1,vo.getStatusKooperantaId());
                stmt.execute();
            }
            // Queued on the Swing event thread, so it runs after this method returns; it selects
            // the last remaining row and reloads the form, or, when no row ends up selected,
            // starts a new insert as loadDataCompleted does.
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,
                                                        frame.getGrid().getVOListTableModel().getRowCount()-1);
                int row = frame.getGrid().getSelectedRow();
                if( row!=-1)
                  frame.getFormPanel().reload();
                else {
                    frame.getInsertStavke().doClick();
                    frame.getStatusKooperanta().requestFocus();
                }
              }
            });

            return new VOResponse(true);
        }
        catch (java.sql.SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // Runs after success and after an SQLException alike, so rows deleted before a failing
            // statement are committed too; errors while closing or committing are ignored.
            try {
                if(stmt != null) stmt.close();
                conn.commit();
            } catch (java.sql.SQLException ex1) {
            }
        }
    }

    public void exportGrid(org.openswing.swing.export.java.ExportOptions exportOptions) {
        // Takes the first component's export options as grid options and only sets the export
        // title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        java.lang.String naslov = "Status Kooperanta";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {

      // A value of -1 means no row; otherwise the form reloads only in mode 0, the mode
      // doubleClick sets, and in any other mode a row change leaves the form as it is.
      if(rowNumber!=-1)
        if(frame.getFormPanel().getMode()==0) {
          frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
          frame.getFormPanel().reload();
        }
     }

}
