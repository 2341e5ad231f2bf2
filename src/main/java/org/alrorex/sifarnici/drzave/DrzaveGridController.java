/*
 * Backs the grid of drzave rows: it loads them through OpenSwing's QueryUtil, keeps the frame's
 * form panel on the selected row, highlights one column and deletes chosen rows. Every callback
 * goes through the DrzaveFrame given to the constructor. loadData and deleteRecords use one
 * connection taken when the controller is built. After each load, the row whose first column
 * equals frame.getSifru() is selected. If none matches, the first row is selected, and an empty
 * grid starts a new insert instead.
 */
package org.alrorex.sifarnici.drzave;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.tipdokumenta.DrzaveVO;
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

public class DrzaveGridController extends GridController implements GridDataLocator {

    /**
     * Set once by the constructor and used by every callback, so it must point to a live frame
     * before the grid calls back.
     */
    private DrzaveFrame frame = null;
    /**
     * Fetched once at construction; loadData queries through it and deleteRecords commits on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
  
    public DrzaveGridController(DrzaveFrame aThis) {
        this.frame = aThis;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The clicked row is selected before reload so the form reads that row's record.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        int brojRedova, nasaoSifru, selektujRed = -1;
        // Zero means there is no code to look for. For example, if getSifru() is 5 and row 2 has 5
        // in column 0, selektujRed becomes 2 and the loop stops.
        if (frame.getSifru() != 0) {
            brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                // Column 0 is cast to Integer and unboxed for the int comparison.
                nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }

        // With no match, the first row is taken if there is one; otherwise the selection is
        // cleared.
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
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();

        } else {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            // No row is selected, so the insert button is clicked to open a new record and focus
            // moves to the getTarifeId field.
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();
        }
    }
  
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only the drzaveId column gets the fixed red tone; the rest use the default color.
        if (attributedName.equals("drzaveId")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String SQL_STATEMENT = "SELECT "
                    + "drzave.drzave_id,"
                    + "drzave.oznaka,"
                    + "drzave.valuta,"
                    + "drzave.naziv"
                    + " FROM drzave"
                    + " ORDER BY drzave.drzave_id";

            // Maps VO attribute names to table columns so QueryUtil can turn the grid's filter and
            // sort attributes into SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("drzaveId", "drzave.drzave_id");
            attribute2dbField.put("oznakaDrzave", "drzave.oznaka");
            attribute2dbField.put("valutaDrzave", "drzave.valuta");
            attribute2dbField.put("nazivDrzave", "drzave.naziv");

            // Empty because the base query has no bind parameters.
            ArrayList values = new ArrayList();
            return QueryUtil.getQuery(
                    conn,
                    SQL_STATEMENT,
                    values,
                    attribute2dbField,
                    DrzaveVO.class,
                    "1",
                    "0",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                    ),
                    false
            );
        } catch (Exception ex) {
            // Any failure is handed to the grid as an ErrorResponse carrying the exception
            // message.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, binding each object's drzaveId in turn and running
            // one delete per object.
            stmt = conn.prepareStatement("delete from drzave WHERE drzave_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                DrzaveVO vo = (DrzaveVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getDrzaveId());
                stmt.execute();
            }
            // select automatically the last item...
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
            return new VOResponse(Boolean.valueOf(true));
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit sits in finally, so it runs after a failed delete too; errors from
                // close or commit are swallowed.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's export options as the grid's.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
            String naslov = "Drzave";
           
            
            gridOpts.setTitle(naslov);
    }
    
   @Override
      public void rowChanged(int rowNumber) {
        // Reloads only while the form is in mode 0, the mode set by the other callbacks.
        if (rowNumber != -1 &&
            frame.getFormPanel().getMode() == 0) {
             frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
        
    
    
    
}
