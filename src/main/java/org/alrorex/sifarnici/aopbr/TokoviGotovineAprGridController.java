/*
 * Backs the grid over the tokovi_gotovine_apr table, using one Connection taken when the
 * controller is built. loadData reads every row through OpenSwing's QueryUtil, so the grid's
 * filters and sorting are applied as SQL. updateRecords writes back only redosled and podnaslov,
 * and deleteRecords removes rows by id; each commits or rolls back its whole batch. After every
 * load, loadDataCompleted puts the frame's form in read-only mode and selects the first row, or
 * starts an insert when the table is empty.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.aopbr.TokoviGotovineAprGridVO;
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
 * Grid tokova gotovine (tokovi_gotovine_apr): ucitavanje, izmena redosleda i podnaslova u gridu, brisanje.
 */
public class TokoviGotovineAprGridController extends GridController implements GridDataLocator {

  private TokoviGotovineAprFrame frame = null;
  /**
   * Fetched once per controller and shared by load, update and delete; transactions are ended
   * explicitly with commit or rollback.
   */
  private Connection conn = Konekcija.uzmiKonekciju();

  public TokoviGotovineAprGridController(TokoviGotovineAprFrame frame) {
    this.frame = frame;
  }

  @Override
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    // The form is relinked to the grid before reloading, so it shows the double-clicked row in
    // read-only mode.
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.getFormPanel().executeReload();
  }

  @Override
  public void loadDataCompleted(boolean error) {
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.poveziSaGrid();
    // With rows present, the first one is selected so the form has a record to reload; with none,
    // the insert button is clicked and focus goes to the tarife field.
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
      String sql = "SELECT tokovi_gotovine_apr.tokovi_gotovine_apr_id,tokovi_gotovine_apr.aop_id,tokovi_gotovine_apr.pozicija,"
          + "tokovi_gotovine_apr.redosled,tokovi_gotovine_apr.podnaslov FROM tokovi_gotovine_apr ORDER BY tokovi_gotovine_apr.tokovi_gotovine_apr_id";
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("tokoviGotovineAprId", "tokovi_gotovine_apr.tokovi_gotovine_apr_id");
      attribute2dbField.put("aopId", "tokovi_gotovine_apr.aop_id");
      attribute2dbField.put("pozicija", "tokovi_gotovine_apr.pozicija");
      attribute2dbField.put("redosled", "tokovi_gotovine_apr.redosled");
      attribute2dbField.put("podnaslov", "tokovi_gotovine_apr.podnaslov");
      // The map lets QueryUtil turn the grid's filter and sort attributes into these columns; "Y"
      // and "N" are the database values for boolean true and false, and the empty list means no
      // bind values.
      return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, TokoviGotovineAprGridVO.class, "Y", "N",
          new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
    } catch (Exception ex) {
      // Any failure, including a bad filter, reaches the grid as an error message instead of an
      // exception.
      return new ErrorResponse(ex.getMessage());
    }
  }

  @Override
  public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
    // Only these three attributes are mapped, so an update can change redosled and podnaslov but
    // no other column; the id serves as the key.
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("tokoviGotovineAprId", "tokovi_gotovine_apr_id");
    attribute2dbField.put("redosled", "redosled");
    attribute2dbField.put("podnaslov", "podnaslov");
    HashSet pk = new HashSet();
    pk.add("tokoviGotovineAprId");
    // Old and new objects are paired by index; the first failing row rolls back every update
    // already made in this call and returns its error.
    for (int i = 0; i < persistentObjects.size(); i++) {
      Response res = QueryUtil.updateTable(conn, pk, (ValueObject) oldPersistentObjects.get(i), (ValueObject) persistentObjects.get(i),
          "tokovi_gotovine_apr", attribute2dbField, "Y", "N", false);
      if (res.isError()) {
        conn.rollback();
        return res;
      }
    }
    // One commit covers all rows, so the batch is saved only if every row succeeds.
    conn.commit();
    return new VOListResponse(persistentObjects, false, persistentObjects.size());
  }

  @Override
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt = null;
    try {
      // One statement is prepared and rebound with each object's id, so the deletes form a single
      // transaction.
      stmt = conn.prepareStatement("delete from tokovi_gotovine_apr WHERE tokovi_gotovine_apr_id = ?");
      for (Object o : persistentObjects) {
        stmt.setInt(1, ((TokoviGotovineAprGridVO) o).getTokoviGotovineAprId());
        stmt.execute();
      }
      conn.commit();
      return new VOResponse(Boolean.TRUE);
    } catch (SQLException ex) {
      conn.rollback();
      return new ErrorResponse(ex.getMessage());
    } finally {
      if (stmt != null) stmt.close();
    }
  }

  @Override
  public void exportGrid(ExportOptions exportOptions) {
    // Only the title is set; it goes on the first component's export options.
    GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
    gridOpts.setTitle("Tokovi gotovine");
  }
}
