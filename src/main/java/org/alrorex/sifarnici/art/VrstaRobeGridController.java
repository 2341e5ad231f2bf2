/*
 * Grid controller for the vrsta_robe table. loadData runs a fixed SELECT and passes it, with a map
 * from VO attributes to columns, to QueryUtil, which returns the rows as VrstaRobeVO objects.
 * After each load, loadDataCompleted selects the row whose first column equals the frame's
 * getSifru() value, or else the first row. It then reloads the frame's form panel in read-only
 * mode, or starts an insert when nothing can be selected. deleteRecords removes each given VO by
 * its vrsta key, commits, and queues reselection of a nearby row on the Swing event thread.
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

import org.alrorex.VOObjekti.artikli.VrstaRobeVO;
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

public class VrstaRobeGridController extends GridController implements GridDataLocator
{

  private VrstaRobeFrame frame = null;
  /**
   * Connection taken once when the controller is built and used by both the query and the deletes;
   * deletes end with an explicit commit.
   */
  private Connection conn = Konekcija.uzmiKonekciju();


  public VrstaRobeGridController(VrstaRobeFrame frame)
  {
    this.frame = frame;
  }


  @Override
  public void doubleClick(int rowNumber, ValueObject persistentObject)
  {
    // The frame is linked with poveziSaGrid before the form is switched to read-only and reloaded,
    // the same order loadDataCompleted uses.
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.getFormPanel().executeReload();
    frame.getFormPanel().requestFocus();

  }


  @Override
  public void loadDataCompleted(boolean error)
  {
    int nasaoSifru;
    int selektujRed = -1;

    // A getSifru() value of 0 skips the search, so the first row is selected.
    if (frame.getSifru() != 0)
    {
      int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
      selektujRed = -1;
      for (int i = 0; i < brojRedova; i++)
      {
        // Column 0 is cast to Integer and compared with getSifru(); with getSifru() = 7 and rows
        // holding 3, 7, 9 the loop stops at i = 1.
        nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
        if (frame.getSifru() == nasaoSifru)
        {
          selektujRed = i;
          break;
        }
      }
    }
    // Here -1 means either no wanted value or no matching row; the first row is then taken if the
    // grid has any.
    if (selektujRed == -1)
    {
      if (frame.getGrid().getVOListTableModel().getRowCount() > 0)
      {
        frame.getGrid().setRowSelectionInterval(0, 0);
      }
      else
      {
        frame.getGrid().setRowSelectionInterval(-1, -1);
      }

    }
    else
    {
      frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
    }
    // The selection is read back from the grid rather than from selektujRed, so an empty grid
    // falls into the else branch.
    int row = frame.getGrid().getSelectedRow();
    if (row != -1)
    {
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.poveziSaGrid();
      frame.getFormPanel().executeReload();
    }
    else
    {
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.poveziSaGrid();
      // With no row selected, the insert button is clicked programmatically and focus moves to the
      // getVrsDokId component.
      frame.getInsertStavke().doClick();
      frame.getVrsDokId().requestFocus();
    }

  }


  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value)
  {
    // Only the status column is coloured: a value equal to "Potražno" gets a light red background,
    // and every other cell keeps the default colour.
    if (attributedName.equals("status"))
    {
      if (value.equals("Potražno"))
      {
        return new Color(255, 100, 100);
      }

    }
    return super.getBackgroundColor(row, attributedName, value);
  }


  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams)
  {
    try
    {
      // Order is fixed in SQL by vrsta, and the statement has no bind values, hence the empty list
      // passed to QueryUtil.
      String sql = "SELECT vrsta_robe.vrsta," +
              "vrsta_robe.opis," +
              "vrsta_robe.konto_id," +
              "vrsta_robe.dp," +
              "vrsta_robe.indru," +
              "vrsta_robe.rbevpdv " +
              "FROM vrsta_robe  " +
              " ORDER BY vrsta_robe.vrsta";


      // Lets QueryUtil translate the grid's filter and sort attributes into qualified column
      // names.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("vrsta", "vrsta_robe.vrsta");
      attribute2dbField.put("opisVrsteRobe", "vrsta_robe.opis");
      attribute2dbField.put("kontoId", "vrsta_robe.konto_id");
      attribute2dbField.put("dugujePotrazuje", "vrsta_robe.dp");
      attribute2dbField.put("indRobaUsluga", "vrsta_robe.indru");
      attribute2dbField.put("rbevpdv", "vrsta_robe.rbevpdv");

      return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, VrstaRobeVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns,
              currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
    }
    catch (Exception ex)
    {
      // Any exception from building or running the query is returned as an ErrorResponse with its
      // message instead of being thrown.
      return new ErrorResponse(ex.getMessage());
    }
  }


  @Override
  public Response deleteRecords(ArrayList persistentObjects) throws Exception
  {
    // The selected index is captured before deleting so the deferred task can choose a nearby row
    // afterwards.
    final int preDelete = frame.getGrid().getSelectedRow();
    PreparedStatement stmt = null;

    VrstaRobeVO vo;
    try
    {

      // One prepared statement is reused and executed once per object, keyed by getVrsta().
      stmt = conn.prepareStatement("delete from vrsta_robe WHERE vrsta = ?");
      for (int i = 0; i < persistentObjects.size(); i++)
      {
        vo = (VrstaRobeVO) persistentObjects.get(i);
        stmt.setInt(1, vo.getVrsta());

        stmt.execute();
      }
      // The task runs later on the Swing event queue and reads the row count at that time. It
      // first selects the last row; then 0 rows starts an insert, a count equal to preDelete
      // selects the row above, and a larger count keeps the same index. Example: deleting index 4
      // of five rows leaves four, equal to preDelete, so index 3 is selected and reloaded.
      SwingUtilities.invokeLater(new Runnable()
      {
        @Override
        public void run()
        {
          int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
          frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);

          if (brojRedova == 0)
          {
            frame.getFormPanel().insert();
            frame.getVrsDokId().requestFocus();
            return;
          }
          if (brojRedova == preDelete)
          {
            frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
            frame.getFormPanel().executeReload();
            return;
          }
          if (brojRedova > preDelete)
          {
            frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
            frame.getFormPanel().executeReload();
          }

        }
      });
      return new VOResponse(Boolean.TRUE);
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
        // Commit sits in finally, so it is attempted after both success and an SQL failure; SQL
        // errors from close or commit are ignored.
        conn.commit();
      }
      catch (SQLException e)
      {
      }
    }
  }


  @Override
  public void exportGrid(ExportOptions exportOptions)
  {
    // Only the first component's export options are used, cast to GridExportOptions.
    GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

    // can be used to change the title of the exported grid...
    String naslov = "Vrste robe";
    gridOpts.setTitle(naslov);
  }

}
