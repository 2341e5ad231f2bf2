/*
 * Loads every row of vrsta_robe_izvoz into an OpenSwing grid, deletes the rows the user picks, and
 * keeps the owning frame's form in step with the grid. The frame provides the grid and the form
 * panel. loadDataCompleted and rowChanged set the form's mode or reload it after each load and
 * each move to another row. Loading and deleting both run on one connection, taken when the
 * controller is created.
 */
package org.alrorex.sifarnici.izvoz;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.tipdokumenta.VrstaRobeIzvozVO;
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

/**
 * Grid vrsta robe za izvoz (vrsta_robe_izvoz): ucitavanje, brisanje i pracenje izabranog reda u formi.
 */
public class VrstaRobeIzvozGridController extends GridController implements GridDataLocator {

  private VrstaRobeIzvozFrame frame = null;
  /**
   * This connection is taken once per controller and used by both loadData and deleteRecords.
   * deleteRecords commits or rolls back on it explicitly.
   */
  private Connection conn = Konekcija.uzmiKonekciju();

  public VrstaRobeIzvozGridController(VrstaRobeIzvozFrame frame) {
    this.frame = frame;
  }

  @Override
  public void loadDataCompleted(boolean error) {
    // When the load returns rows, the form is set read-only and row 0 is selected before the
    // reload, so the form shows the first row. When there are no rows, a read-only form gets an
    // empty VrstaRobeIzvozVO instead of the previous record.
    if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.getGrid().setRowSelectionInterval(0, 0);
      frame.getFormPanel().reload();
    } else if (frame.getFormPanel().getMode() == Consts.READONLY) {
      frame.getFormPanel().getVOModel().setValueObject(new VrstaRobeIzvozVO());
    }
  }

  @Override
  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
      ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
    try {
      String sql = "SELECT vrsta_robe_izvoz.vrsta_robe_izvoz_id,vrsta_robe_izvoz.opis FROM vrsta_robe_izvoz ORDER BY vrsta_robe_izvoz.vrsta_robe_izvoz_id";
      // These map VO attribute names to SQL columns, so QueryUtil can turn grid filters and sorts
      // on "vrsta" and "opis" into the query.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("vrsta", "vrsta_robe_izvoz.vrsta_robe_izvoz_id");
      attribute2dbField.put("opis", "vrsta_robe_izvoz.opis");
      return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, VrstaRobeIzvozVO.class, "Y", "N",
          new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
    } catch (Exception ex) {
      return new ErrorResponse(ex.getMessage());
    }
  }

  @Override
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("delete from vrsta_robe_izvoz WHERE vrsta_robe_izvoz_id = ?");
      // One prepared statement is reused for each selected VO, and the commit comes only after the
      // whole loop. On an SQLException the connection is rolled back and the message is returned
      // as an ErrorResponse.
      for (Object o : persistentObjects) {
        stmt.setInt(1, ((VrstaRobeIzvozVO) o).getVrsta());
        stmt.execute();
      }
      conn.commit();
      return new VOResponse(Boolean.TRUE);
    } catch (SQLException ex) {
      conn.rollback();
      return new ErrorResponse(ex.getMessage());
    } finally {
      // The statement is closed on both the success path and the error path.
      if (stmt != null) stmt.close();
    }
  }

  @Override
  public void rowChanged(int rowNumber) {
    // Index -1 means no row is selected. The form reloads only in read-only mode, so a form in
    // insert or edit mode keeps what the user has typed.
    if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
      frame.getFormPanel().reload();
    }
  }

  @Override
  public void exportGrid(ExportOptions exportOptions) {
    // This takes the first component export option to be the grid's and only sets its title.
    GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
    gridOpts.setTitle("Vrsta robe izvoz");
  }
}
