/*
 * Shows the rows of the bilans_stanja_apr table in an OpenSwing grid and writes grid edits and
 * deletions back to the database. All of this runs over one connection obtained when the
 * controller is built. loadData builds a fixed query ordered by id and passes it to QueryUtil.
 * loadDataCompleted then selects the row whose first column equals frame.getSifru(), or else the
 * first row, and reloads the frame's form panel from it. When no row can be selected, the form
 * starts a new entry instead. updateRecords and deleteRecords commit or roll back on the shared
 * connection themselves. exportGrid only sets the export title.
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

import org.alrorex.VOObjekti.aopbr.BilansStanjaAprGridVO;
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

public class BilansStanjaAprGridController extends GridController implements GridDataLocator {
  /**
   * Owning frame; it supplies the grid, the form panel, the insert button and the code to reselect
   * after a load.
   */
  private BilansStanjaAprFrame frame = null;
  /**
   * Taken once per controller and used by every query and write below, so commits and rollbacks
   * here affect all statements run on it.
   */
  private Connection conn = Konekcija.uzmiKonekciju();


  public BilansStanjaAprGridController(BilansStanjaAprFrame frame) {
    this.frame = frame;
  }

  /**
   * Binds the form to the clicked grid row, puts it in mode 0 and reloads it before moving focus
   * there.
   */
  public void doubleClick(int rowNumber, ValueObject persistentObject){
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(0);
    frame.getFormPanel().executeReload();
    frame.getFormPanel().requestFocus();
  }

  /**
   * Runs after each grid load. It scans for the row whose first column equals frame.getSifru().
   * For example, code 15 found at row 3 selects row 3. If the code is 0 or not found, row 0 is
   * selected when the grid has rows.
   */
  public void loadDataCompleted(boolean error){
    int brojRedova = 0;
    int nasaoSifru = 0;
    int selektujRed = -1;

    if (frame.getSifru() != 0){
      brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
      nasaoSifru = 0;
      selektujRed = -1;

      for(int i=0; i<brojRedova; i++){
        // The first column is cast to Integer, so the grid's first column must hold an integer id.
        nasaoSifru = ((Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0));
        if (frame.getSifru() == nasaoSifru){
          selektujRed = i;
          break;
        }
      }
    }

    if (selektujRed == -1){
      if (frame.getGrid().getVOListTableModel().getRowCount() > 0)
        frame.getGrid().setRowSelectionInterval(0, 0);
      else
        frame.getGrid().setRowSelectionInterval(-1, -1);
    }
    else
      frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);

    // With a row selected, the form reloads it. With none (empty grid), the form is bound, the
    // insert button is clicked and focus goes to the tarife field, so an empty table opens
    // straight into a new entry.
    int row = frame.getGrid().getSelectedRow();
    if (row != -1){
      frame.getFormPanel().setMode(0);
      frame.poveziSaGrid();
      frame.getFormPanel().executeReload();
    }
    else{
      frame.getFormPanel().setMode(0);
      frame.poveziSaGrid();

      frame.getInsertStavke().doClick();
      frame.getTarifeId().requestFocus();
    }
  }


  /**
   * QueryUtil applies the grid's filters, sort columns and start index from GridParams to the base
   * SQL. "Y" and "N" are the values stored for boolean true and false.
   */
  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType, Map otherGridParams) {
    try {
      String sql = "SELECT " +
      "bilans_stanja_apr.bilans_stanja_apr_id," +
      "bilans_stanja_apr.aop_id," +
      "bilans_stanja_apr.gruparacuna," +
      "bilans_stanja_apr.pozicija," +
      "bilans_stanja_apr.mikro," +
      "bilans_stanja_apr.redosled," +
      "bilans_stanja_apr.podnaslov "  +
      "FROM bilans_stanja_apr ORDER BY bilans_stanja_apr.bilans_stanja_apr_id";

      // Keys are BilansStanjaAprGridVO property names and values are qualified columns. QueryUtil
      // uses this map to fill VO fields from result columns and to turn filtered or sorted
      // attributes into columns.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("bilansStanjaAprId", "bilans_stanja_apr.bilans_stanja_apr_id");
      attribute2dbField.put("aopId", "bilans_stanja_apr.aop_id");
      attribute2dbField.put("gruparacuna", "bilans_stanja_apr.gruparacuna");
      attribute2dbField.put("pozicija", "bilans_stanja_apr.pozicija");
      attribute2dbField.put("mikro", "bilans_stanja_apr.mikro");
      attribute2dbField.put("redosled", "bilans_stanja_apr.redosled");
      attribute2dbField.put("podnaslov", "bilans_stanja_apr.podnaslov");


      return QueryUtil.getQuery(
	conn,
	sql,
        new ArrayList(),
	attribute2dbField,
	BilansStanjaAprGridVO.class,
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
    catch (Exception ex) {
      // Any failure comes back as an ErrorResponse carrying the exception message rather than
      // propagating to the grid.
      return new ErrorResponse(ex.getMessage());
    }
  }


  /**
   * Old and new objects are paired by index. Only id, mikro, redosled and podnaslov are mapped, so
   * edits to other attributes are not written. The first failing row rolls back all rows updated
   * so far and returns that error; otherwise one commit covers every row.
   */
  public Response updateRecords(int[] rowNumbers,
                                ArrayList oldPersistentObjects,
                                ArrayList persistentObjects) throws Exception {

    // mapping between value object attributes and database fields...
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("bilansStanjaAprId", "bilans_stanja_apr_id");
    attribute2dbField.put("mikro", "mikro");
    attribute2dbField.put("redosled", "redosled");
    attribute2dbField.put("podnaslov", "podnaslov");

    // Names the attribute whose value forms the WHERE condition of each update.
    HashSet pk = new HashSet();
    pk.add("bilansStanjaAprId");

    BilansStanjaAprGridVO oldVO = null;
    BilansStanjaAprGridVO newVO = null;

    for(int i=0; i<persistentObjects.size(); i++) {
      oldVO = (BilansStanjaAprGridVO)oldPersistentObjects.get(i);
      newVO = (BilansStanjaAprGridVO)persistentObjects.get(i);

      // create and execute the updating statement...
      Response res = QueryUtil.updateTable(
          conn,
          pk,
          oldVO,
          newVO,
          "bilans_stanja_apr",
          attribute2dbField,
          "Y",
          "N",
          false
      );

      if (res.isError()) {
        conn.rollback();
        return res;
      }
    }
    conn.commit();
    return new VOListResponse(persistentObjects, false, persistentObjects.size());
  }


  /**
   * One prepared statement is reused, binding each object's id in turn. The commit in the finally
   * block runs on both the success and the SQLException path.
   */
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    BilansStanjaAprGridVO vo = null;
    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement("delete from bilans_stanja_apr WHERE bilans_stanja_apr.bilans_stanja_apr_id = ?");
      for(int i=0; i<persistentObjects.size(); i++) {
        vo = (BilansStanjaAprGridVO)persistentObjects.get(i);
        stmt.setInt(1,vo.getBilansStanjaAprId());
        stmt.execute();
      }

      // Deferred to the event thread, so the last grid row is selected and the form reloaded after
      // the grid has processed this response.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
          int row = frame.getGrid().getSelectedRow();
          if (row != -1){
            frame.getFormPanel().reload();
          }
        }
      });

      return new VOResponse(Boolean.TRUE);
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    }
    finally {
      try {
        stmt.close();
        conn.commit();
      }
      catch (SQLException ex1) {}
    }
  }


  /**
   * Assumes the first component export option belongs to this grid and only replaces its title.
   */
  public void exportGrid(ExportOptions exportOptions) {
    GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Bilans stanja";
    gridOpts.setTitle(naslov);
  }


}
