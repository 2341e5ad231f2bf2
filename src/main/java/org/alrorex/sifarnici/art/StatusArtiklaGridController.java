/*
 * Supplies the article status grid's rows from the database and keeps the frame's detail form in
 * step with the grid. loadData reads every status through QueryUtil, which maps database columns
 * to StatusArtiklaVO attributes and applies the grid's filter, sort and paging parameters.
 * deleteRecords removes the selected records by statusId and commits. After each load or double
 * click, the form is relinked and either reloaded from the selected row or switched to insert
 * mode. One connection, taken when the controller is constructed, serves both reads and deletes.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.StatusArtiklaVO;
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

public class StatusArtiklaGridController extends GridController implements GridDataLocator {

  private StatusArtiklaFrame frame = null;
  /**
   * Obtained once, at construction, and shared by loadData and deleteRecords; deleteRecords
   * commits on it explicitly.
   */
  private Connection conn = Konekcija.uzmiKonekciju();  

  public StatusArtiklaGridController(StatusArtiklaFrame frame)
  {
    this.frame = frame;
  }

  /**
   * Shows the clicked row in the form: relink, force read-only, reload the form, then focus it.
   */
  public void doubleClick(int rowNumber, ValueObject persistentObject) 
  {
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.getFormPanel().executeReload();
    frame.getFormPanel().requestFocus();
  }

  /**
   * The error flag is not checked. With a selected row the form reloads that row read-only; with
   * no selection, for example an empty table, the form goes to insert mode with focus on the
   * description field, so the first record can be typed at once. The read-only step and relink
   * come first in both branches.
   */
  public void loadDataCompleted(boolean error) 
  {
    int red = frame.getGrid().getSelectedRow();
    if (red != -1) 
    {
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.poveziSaGrid();
        frame.getFormPanel().executeReload();
    }
    else
    {
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(Consts.INSERT);
        frame.getTarifeNaziv().requestFocus();
    }
  }
  /**
   * Gives the ID column a fixed RGB background color; every other column keeps the default.
   */
  @Override
  public java.awt.Color getBackgroundColor(int row, String attributedName,
          Object value) {
    if (attributedName.equals("statusId")) {
        return new java.awt.Color(255, 100, 100);
    }
    else
    {
        return super.getBackgroundColor(row, attributedName, value);
    }
  }
  
      /**
       * The SQL text is fixed and ordered by status_id. QueryUtil adds the grid's filters, sorting
       * and paging using the attribute-to-column map, and builds StatusArtiklaVO rows. Any
       * exception comes back as an ErrorResponse carrying its message.
       */
      public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) 
    {
        try 
        {
            String sql;
            sql = "SELECT status_artikala.status_id,"
                    + "status_artikala.opis "
                    + "FROM status_artikala "
                    + "ORDER BY status_artikala.status_id";
            // Keys must equal the VO attribute and grid column names ("statusId", "opis"), or
            // filtering and sorting on that column cannot be mapped to SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("statusId","status_artikala.status_id");
            attribute2dbField.put("opis","status_artikala.opis");
            return QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(),
                attribute2dbField,
                StatusArtiklaVO.class,
                "Y",
                "N",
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
        }
        catch (Exception ex) 
        {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * One prepared statement is reused and run once per selected VO, in list order. A SQLException
     * returns an ErrorResponse; a cast failure propagates through the throws clause. Because
     * commit runs in finally, deletes executed before an error are also committed, and errors from
     * close or commit are ignored.
     */
    public Response deleteRecords(final ArrayList persistentObjects ) throws Exception 
    {
        PreparedStatement stmt = null;
        try 
        {
            stmt = conn.prepareStatement("delete from status_artikala WHERE status_id = ?");
            for(int i=0;i<persistentObjects.size();i++) 
            {
                StatusArtiklaVO vo = (StatusArtiklaVO)persistentObjects.get(i);
                stmt.setInt(1, vo.getStatusId());
                stmt.execute();
            }
            // Deferred to the event thread: selects the last remaining row and reloads the form
            // from it.
            SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, 
                                    frame.getGrid().getVOListTableModel().getRowCount() - 1);
                            int red = frame.getGrid().getSelectedRow();
                            if(red != -1)
                            {
                                frame.getFormPanel().reload();
                            }
                        }
            });
            return new VOResponse(new Boolean(true));
        }
        catch (SQLException ex) 
        {
            return new ErrorResponse(ex.getMessage());
        }
        finally
        {
            try 
            {
               if (stmt != null)
               {
                   stmt.close();
               }
               conn.commit();
            } 
            catch (SQLException ex1) 
            {
            }
        }
        
    }

    @Override
    public void exportGrid(ExportOptions exportOptions)
    {
    	// Titles the export by setting it on the first component's options only, which is the grid
    	// here.
    	GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    	String naslov = "Status artikla";
    	gridOpts.setTitle(naslov);

    }
}
