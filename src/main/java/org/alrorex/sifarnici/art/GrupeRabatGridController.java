/*
 * Shows the rows of the grupe_rabat table in an OpenSwing grid and drives the form panel of the
 * owning GrupeRabatFrame from grid events. loadData builds a query ordered by id. QueryUtil then
 * applies the grid's paging, filter and sort settings through an attribute-to-column map.
 * deleteRecords removes rows by id on the shared connection. It then queues work on the Swing
 * event thread that selects the last remaining row and reloads the form. Double-click and load
 * completion both call frame.poveziSaGrid before working on the form, and exportGrid sets the
 * title of the exported grid.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.GrupeRabatVO;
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

public class GrupeRabatGridController extends GridController    implements GridDataLocator {

    private GrupeRabatFrame frame = null;
    /**
     * The connection is taken once, when the controller is built, and loadData and deleteRecords
     * both use it; deleteRecords commits on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public GrupeRabatGridController(GrupeRabatFrame frame)  {
        this.frame = frame;
    }


    /**
     * Calls poveziSaGrid on the frame, then puts the form into mode 0, reloads it and moves
     * keyboard focus to it; the row number and object are not read.
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject)  {
      frame.poveziSaGrid();
      frame.getFormPanel().setMode(0);
      frame.getFormPanel().executeReload();
      frame.getFormPanel().requestFocus();
    }


 
    /**
     * Runs after each grid load, and the error flag is not read. With a selected row, the form is
     * reloaded in mode 0. With no selection, as after loading an empty table, the form goes
     * through mode 0 to mode 1 and focus goes to the component returned by getTarifeNaziv.
     */
    public void loadDataCompleted(boolean error)  {
      int row = frame.getGrid().getSelectedRow();
      if(row != -1) {
        frame.getFormPanel().setMode(0);
        frame.poveziSaGrid();
        frame.getFormPanel().executeReload();

      } else { //resetuj formu
        frame.getFormPanel().setMode(0);
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(1);
        frame.getTarifeNaziv().requestFocus();
      }
    }


    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value)  {
        // Only the id column gets its own colour; every other column keeps the background supplied
        // by GridController.
        if (attributedName.equals("grupeRabatId")) {
            return new Color(255,100,100); //crvena pozadina
        }
        else return super.getBackgroundColor(row,attributedName,value);
    }


    public Response loadData(
      int action,
      int startIndex,
      Map filteredColumns,
      ArrayList currentSortedColumns,
      ArrayList currentSortedVersusColumns,
      Class valueObjectType,
      Map otherGridParams
    ) {
       try {
            // The ORDER BY fixes the base order by id; filters and sorts requested in the grid are
            // applied by QueryUtil through the attribute map below.
            String sql = "SELECT grupe_rabat.grupe_rabat_id,grupe_rabat.grupe_rabat_naziv,grupe_rabat.grupe_rabat_rabat FROM grupe_rabat ORDER BY grupe_rabat.grupe_rabat_id";
            // Maps GrupeRabatVO attribute names to qualified column names, so QueryUtil can fill
            // the value objects and translate grid filters and sorts into SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("grupeRabatId","grupe_rabat.grupe_rabat_id");
            attribute2dbField.put("grupeRabatNaziv","grupe_rabat.grupe_rabat_naziv");
            attribute2dbField.put("grupeRabatRabat","grupe_rabat.grupe_rabat_rabat");

            // The empty ArrayList means the SQL has no bind values; GridParams carries the grid's
            // action, start index, filters and sort settings into the query.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    GrupeRabatVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false
            );
        } catch (Exception ex) {
            // Any exception, including one from the query, is returned as an ErrorResponse with
            // its message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }
 

    /**
     * Deletes each GrupeRabatVO by its id, reusing one prepared statement executed once per
     * object. An empty list executes nothing but still commits and returns success.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {


        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from grupe_rabat WHERE grupe_rabat_id = ?");
            for (int i=0;i<persistentObjects.size();i++) {
                GrupeRabatVO vo = (GrupeRabatVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getGrupeRabatId());
                stmt.execute();
            } // for

            // Queued with invokeLater so the grid and form are touched on the Swing event thread.
            // For example, with 3 rows left, index 2 is selected and the form reloads.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                  // selektuj poslednji red u gridu, ako postoji
                    int lastRow = frame.getGrid().getVOListTableModel().getRowCount() - 1;
                    if (lastRow >= 0) {
                        frame.getGrid().setRowSelectionInterval(lastRow,lastRow);
                    }
                  int row = frame.getGrid().getSelectedRow();
                  if(row != -1) {
                    frame.getFormPanel().reload();
                  }
               }
             }); // Runnable

            return new VOResponse(true);
        } catch (SQLException ex) {
            // Only SQLException is turned into an ErrorResponse here; other exceptions, such as a
            // failed cast, propagate to the caller.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The statement is closed and the connection committed whether or not the deletes
            // succeeded; SQLExceptions from closing or committing are ignored.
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
      // Casts the first component export option to GridExportOptions and sets the title used in
      // the exported output.
      GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
      String naslov = "Grupe rabata";
      gridOpts.setTitle(naslov);
    }


}
