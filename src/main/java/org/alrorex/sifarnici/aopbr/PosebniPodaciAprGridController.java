/*
 * Serves the grid of posebni_podaci_apr rows through one shared JDBC connection. loadData reads
 * the rows using the grid's filter and sort parameters. updateRecords writes back only redosled
 * and podnaslov, and deleteRecords removes rows by id; each write batch is committed or rolled
 * back as a whole. After each load, loadDataCompleted re-links the frame's form to the grid and
 * either shows the first row read-only or, on an empty table, starts an insert. Double-click and
 * export only adjust the frame's form and the export title.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.aopbr.PosebniPodaciAprGridVO;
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

/**
 * Grid posebnih podataka (posebni_podaci_apr): ucitavanje, izmena redosleda i podnaslova u gridu, brisanje.
 */
public class PosebniPodaciAprGridController extends GridController implements GridDataLocator {

  /**
   * Frame whose grid, form panel, insert button and AOP control this controller drives; set once
   * in the constructor.
   */
  private PosebniPodaciAprFrame frame = null;
  /**
   * Taken once when the controller is built and used by every query, update and delete here. The
   * explicit commit and rollback calls below need it out of JDBC auto-commit mode, where both
   * throw.
   */
  private Connection conn = Konekcija.uzmiKonekciju();

  public PosebniPodaciAprGridController(PosebniPodaciAprFrame frame) {
    this.frame = frame;
  }

  @Override
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    // Re-linking first makes the form follow the clicked row before it is reloaded in read-only
    // mode.
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.getFormPanel().executeReload();
  }

  @Override
  public void loadDataCompleted(boolean error) {
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.poveziSaGrid();
    // With at least one row, selecting row 0 gives the linked form a row to reload. With none, the
    // insert button is clicked and focus goes to the AOP control so a first record can be typed at
    // once.
    if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
      frame.getGrid().setRowSelectionInterval(0, 0);
      frame.getFormPanel().executeReload();
    } else {
      frame.getInsertStavke().doClick();
      frame.getTarifeId().requestFocus();
    }
  }

  @Override
  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
      ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
    try {
      // Base query with no WHERE clause; the grid's filters and sort columns arrive through the
      // GridParams below and are resolved to columns with the attribute map.
      String sql = "SELECT posebni_podaci_apr.posebni_podaci_apr_id,posebni_podaci_apr.aop_id,posebni_podaci_apr.pozicija,"
          + "posebni_podaci_apr.redosled,posebni_podaci_apr.podnaslov FROM posebni_podaci_apr ORDER BY posebni_podaci_apr.posebni_podaci_apr_id";
      // Maps each value-object attribute to its qualified column, so filters and sort columns that
      // the grid names by attribute can be turned into SQL.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("posebniPodaciAprId", "posebni_podaci_apr.posebni_podaci_apr_id");
      attribute2dbField.put("aopId", "posebni_podaci_apr.aop_id");
      attribute2dbField.put("pozicija", "posebni_podaci_apr.pozicija");
      attribute2dbField.put("redosled", "posebni_podaci_apr.redosled");
      attribute2dbField.put("podnaslov", "posebni_podaci_apr.podnaslov");
      // Result rows are built as PosebniPodaciAprGridVO; GridParams bundles the action, start
      // index, filters and sort state that the grid sent.
      return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PosebniPodaciAprGridVO.class, "Y", "N",
          new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
    } catch (Exception ex) {
      // Any failure, SQL or mapping, is returned as an ErrorResponse carrying only the exception
      // message.
      return new ErrorResponse(ex.getMessage());
    }
  }

  @Override
  public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
    // Only the id, redosled and podnaslov are mapped, so those are the only columns this update
    // can touch. The id alone forms the key set that picks the row.
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("posebniPodaciAprId", "posebni_podaci_apr_id");
    attribute2dbField.put("redosled", "redosled");
    attribute2dbField.put("podnaslov", "podnaslov");
    HashSet pk = new HashSet();
    pk.add("posebniPodaciAprId");
    // Old and new objects are paired by index. The first failed row rolls back everything already
    // updated in this call and returns that error, so later rows are not tried. For example, with
    // three edited rows and a failure on the second, the first is undone and the third is skipped.
    for (int i = 0; i < persistentObjects.size(); i++) {
      Response res = QueryUtil.updateTable(conn, pk, (ValueObject) oldPersistentObjects.get(i), (ValueObject) persistentObjects.get(i),
          "posebni_podaci_apr", attribute2dbField, "Y", "N", false);
      if (res.isError()) {
        conn.rollback();
        return res;
      }
    }
    // Commit happens only after every row succeeded; the response hands back the new objects with
    // their count.
    conn.commit();
    return new VOListResponse(persistentObjects, false, persistentObjects.size());
  }

  @Override
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt = null;
    try {
      // One prepared statement is reused, rebinding the id for each object in the list.
      stmt = conn.prepareStatement("delete from posebni_podaci_apr WHERE posebni_podaci_apr_id = ?");
      for (Object o : persistentObjects) {
        stmt.setInt(1, ((PosebniPodaciAprGridVO) o).getPosebniPodaciAprId());
        stmt.execute();
      }
      // All deletes are committed together; an SQLException on any row rolls back those already
      // deleted in this call.
      conn.commit();
      return new VOResponse(Boolean.TRUE);
    } catch (SQLException ex) {
      conn.rollback();
      return new ErrorResponse(ex.getMessage());
    } finally {
      // Runs on both the success and the error path; only the statement is closed, and the shared
      // connection stays open.
      if (stmt != null) stmt.close();
    }
  }

  @Override
  public void exportGrid(ExportOptions exportOptions) {
    // Takes the first component's options as grid options and only sets the export title.
    GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
    gridOpts.setTitle("Posebni podaci");
  }
}
