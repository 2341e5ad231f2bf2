/*
 * Handles the grid for the ostali_rezultat_apr table. It loads rows ordered by id, writes edited
 * rows and deletes rows by id, all on one connection taken in the constructor, with explicit
 * commit or rollback. After each load, loadDataCompleted picks a row and links the frame's form
 * panel to it. That form is shown read-only, or put into insert mode when the grid is empty. After
 * a delete, the selection moves to the last row later on the Swing event thread.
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

import org.alrorex.VOObjekti.aopbr.OstaliRezultatAprGridVO;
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
import org.openswing.swing.util.java.Consts;

public class OstaliRezultatAprGridController extends GridController implements GridDataLocator {

  /**
   * Back-reference that every callback uses to reach the grid, the form panel and the frame's
   * buttons.
   */
  private OstaliRezultatAprFrame frame = null;
  /**
   * Obtained once in the constructor and shared by every query, commit and rollback in this
   * controller.
   */
  private Connection conn;

  public OstaliRezultatAprGridController(OstaliRezultatAprFrame frame) {
    this.frame = frame;
    conn = Konekcija.uzmiKonekciju();
  }

  @Override
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    // The form is linked to the grid before the read-only reload, so it shows the double-clicked
    // record without allowing edits.
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.getFormPanel().executeReload();
    frame.getFormPanel().requestFocus();
  }

  @Override
  public void loadDataCompleted(boolean error) {
    // Picks the row to select. If frame.getSifru() is non-zero, it is the first row whose column 0
    // equals that value. Otherwise, or when nothing matches, it is row 0, or no selection on an
    // empty grid. For example, getSifru() of 7 with ids 3, 7, 9 in column 0 selects row 1.
    int brojRedova = 0;
    int nasaoSifru = 0;
    int selektujRed = -1;
    if (frame.getSifru() != 0) {
      brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
      nasaoSifru = 0;
      selektujRed = -1;
      for (int i = 0; i < brojRedova; i++) {
        // Column 0 must hold an Integer or this cast throws.
        nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0)).intValue();
        if (frame.getSifru() == nasaoSifru) {
          selektujRed = i;
          break;
        }
      }
    }
    if (selektujRed == -1) {
      if (frame.getGrid().getVOListTableModel().getRowCount() > 0)
        frame.getGrid().setRowSelectionInterval(0, 0);
      else
        frame.getGrid().setRowSelectionInterval(-1, -1);
    }
    else
      frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
    // With a selected row the form reloads read-only. With an empty grid the insert button is
    // clicked instead, and focus goes to the getTarifeId component so a first entry can be typed
    // at once.
    int row = frame.getGrid().getSelectedRow();
    if (row != -1) {
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.poveziSaGrid();
      frame.getFormPanel().executeReload();
    }
    else {
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.poveziSaGrid();
      frame.getInsertStavke().doClick();
      frame.getTarifeId().requestFocus();
    }
  }

  @Override
  public Response loadData(int action, int startIndex, Map filteredColumns,
      ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
      Class valueObjectType, Map otherGridParams) {
    try {
      // The base query has no WHERE clause. GridParams carries the grid's filter and sort settings
      // to QueryUtil, which resolves attribute names through attribute2dbField.
      String sql = "SELECT ostali_rezultat_apr.ostali_rezultat_apr_id,ostali_rezultat_apr.aop_id,ostali_rezultat_apr.gruparacuna"+
                   ",ostali_rezultat_apr.pozicija,ostali_rezultat_apr.redosled,ostali_rezultat_apr.podnaslov"+
                   " FROM ostali_rezultat_apr"+
                   " ORDER BY ostali_rezultat_apr.ostali_rezultat_apr_id";
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("ostaliRezultatAprId", "ostali_rezultat_apr.ostali_rezultat_apr_id");
      attribute2dbField.put("aopId", "ostali_rezultat_apr.aop_id");
      attribute2dbField.put("gruparacuna", "ostali_rezultat_apr.gruparacuna");
      attribute2dbField.put("pozicija", "ostali_rezultat_apr.pozicija");
      attribute2dbField.put("redosled", "ostali_rezultat_apr.redosled");
      attribute2dbField.put("podnaslov", "ostali_rezultat_apr.podnaslov");
      return QueryUtil.getQuery(conn, sql, new ArrayList(),
          attribute2dbField, OstaliRezultatAprGridVO.class,
          "Y", "N",
          new GridParams(
            action, startIndex, filteredColumns,
            currentSortedColumns, currentSortedVersusColumns,
            otherGridParams
            )
          , false);
    }
    catch (Exception ex) {
      // Any failure becomes an ErrorResponse holding only the exception message, instead of being
      // thrown to the grid.
      return new ErrorResponse(ex.getMessage());
    }
  }

  @Override
  public Response updateRecords(int[] rowNumbers,
                                ArrayList oldPersistentObjects,
                                ArrayList persistentObjects) throws
      Exception {
    Response res = null;
    Map attribute2dbField = new HashMap();
    // Only these three attributes are mapped, so only the id, redosled and podnaslov columns take
    // part in the update.
    attribute2dbField.put("ostaliRezultatAprId", "ostali_rezultat_apr_id");
    attribute2dbField.put("redosled", "redosled");
    attribute2dbField.put("podnaslov", "podnaslov");
    HashSet pk = new HashSet();
    pk.add("ostaliRezultatAprId");
    OstaliRezultatAprGridVO oldVO = null;
    OstaliRezultatAprGridVO newVO = null;
    // oldPersistentObjects must match persistentObjects in size and order. The first error rolls
    // back every earlier update made in this call and returns that error. Otherwise a single
    // commit covers all rows.
    for (int i = 0; i < persistentObjects.size(); i++) {
      oldVO = (OstaliRezultatAprGridVO) oldPersistentObjects.get(i);
      newVO = (OstaliRezultatAprGridVO) persistentObjects.get(i);
      res = QueryUtil.
          updateTable(
          conn, pk, oldVO, newVO, "ostali_rezultat_apr",
          attribute2dbField, "Y", "N", false);
      if (res.isError()) {
        conn.rollback();
        return res;
      }
    }
    conn.commit();
    // On success the edited objects are returned unchanged, with their count as the result size.
    return new VOListResponse(persistentObjects, false, persistentObjects.size());
  }

  @Override
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    // One prepared statement is reused, binding each object's id in turn.
    String sql = "delete from ostali_rezultat_apr WHERE ostali_rezultat_apr.ostali_rezultat_apr_id = ?";
    PreparedStatement pstmt = null;
    try {
      pstmt = conn.prepareStatement(sql);
      for (int i = 0; i < persistentObjects.size(); i++) {
        OstaliRezultatAprGridVO vo = (OstaliRezultatAprGridVO)persistentObjects.get(i);
        pstmt.setInt(1, vo.getOstaliRezultatAprId());
        pstmt.execute();
      }
     // Runs later on the event thread. It selects the table model's last row and reloads the form
     // only if a row ended up selected.
     SwingUtilities.invokeLater(
      new Runnable() {
        public void run() {
          frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
          int row = frame.getGrid().getSelectedRow();
          if (row!=-1)
            frame.getFormPanel().reload();
        }
      });
      return new VOResponse(Boolean.TRUE);
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    }
    finally {
      // The statement is closed and the deletions committed whether or not the loop failed.
      // Exceptions raised here are swallowed.
      try {
        pstmt.close();
        conn.commit();
      }
      catch (SQLException e) {
      }
    }
  }

  @Override
  public void exportGrid(ExportOptions exportOptions) {
    // Assumes the first component export option belongs to this grid, and only sets its title.
    GridExportOptions gridOpts = (GridExportOptions) exportOptions.
      getComponentsExportOptions().
      get(0);
      String naslov="Ostali rezultat";
    gridOpts.setTitle(naslov);
  }
}
