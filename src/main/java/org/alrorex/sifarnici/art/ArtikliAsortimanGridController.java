/*
 * Drives the assortment grid of the frame it is built with, reading AsortimanVO rows. loadData
 * reads every asortiman row, id and description, through OpenSwing's QueryUtil. loadDataCompleted
 * then selects the row whose id equals the frame's remembered id, or the first row, and ties the
 * form panel to it; an empty grid starts an insert instead. deleteRecords deletes the chosen
 * assortments by id on the controller's connection, then reselects a nearby row on the Swing event
 * thread. Double clicks and selection changes show the selected row in the read-only form.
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

import org.alrorex.VOObjekti.artikli.AsortimanVO;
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

public class ArtikliAsortimanGridController extends GridController implements GridDataLocator {

    private AsortimanArtikalaFrame frame = null;
    /**
     * Taken once, when the controller is created, and used by both loading and deleting.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

  public ArtikliAsortimanGridController(AsortimanArtikalaFrame frame) {  
    this.frame=frame;
  }
  
  /**
   * The form is bound to the grid before the reload, so it shows the clicked record read-only.
   */
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
      frame.poveziSaGrid();
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.getFormPanel().executeReload();
      frame.getFormPanel().requestFocus();
  }
  
  @Override
  public void loadDataCompleted(boolean error) {
    // -1 means no row matched the frame's id, which sends control to the fallback below.
    int selektujRed = -1;
    // An id of 0 skips the search. Otherwise column 0 of each row is compared as an int, and the
    // first match is selected; for example, id 3 found in row 1 selects row 1.
    if (frame.getSifru() != 0) {
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int nasaoSifru;
        selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            nasaoSifru = (int) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (frame.getSifru() == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
    }
    // Falls back to the first row when the id was not found.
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
    // With a selected row, the form is bound and reloaded read-only. With none, the insert button
    // is clicked and focus moves to the frame's getVrsDokId component.
    if (row != -1) {
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.poveziSaGrid();
        frame.getFormPanel().executeReload();
    } else {
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.poveziSaGrid();
        frame.getInsertStavke().doClick();
        frame.getVrsDokId().requestFocus();
    }

  }

  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value) {
    return super.getBackgroundColor(row, attributedName, value);
  }
  
  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
    try {
        // Fixed query with no bound parameters, ordered by assortment id.
        String sql = "SELECT asortiman.asortiman_id,asortiman.opis FROM asortiman  ORDER BY asortiman.asortiman_id";

      // Maps value-object attributes to columns, so QueryUtil can translate grid filters and
      // sorting into SQL.
      Map attribute2dbField = new HashMap<String, String>();
        attribute2dbField.put("asortimanId", "asortiman.asortiman_id");
        attribute2dbField.put("opisAsortiman", "asortiman.opis");

      
      // "Y" and "N" are the database strings QueryUtil reads as boolean true and false.
      return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(),
          attribute2dbField,
          AsortimanVO.class,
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
      return new ErrorResponse(ex.getMessage());
    }
  }
  
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {        
    AsortimanVO vo = null;
    // Row selected before the delete; it decides which row is selected afterwards.
    int preDelete = frame.getGrid().getSelectedRow();
    PreparedStatement stmt = null;
    try {
      // One prepared statement is reused, and each value object's assortment id is bound in turn.
      stmt = conn.prepareStatement("delete from asortiman WHERE asortiman_id = ?");
        for (Object persistentObject : persistentObjects) {
            vo = (AsortimanVO) persistentObject;
            stmt.setInt(1, vo.getAsortimanId());
            stmt.execute();
        }
      // The selection is adjusted later on the Swing event thread, using the row count at that
      // moment. For example, 4 rows with row 3 selected become 3 rows, equal to preDelete, so row
      // 2 is selected. With row 0 selected, 3 is greater than 0, so index 0 stays selected.
      SwingUtilities.invokeLater(new Runnable() {  
          @Override
          public void run() {  
              int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

              // The last row is selected first, and the branches below replace that choice when
              // they apply.
              frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
              if (brojRedova == 0) {
                  frame.getFormPanel().insert();
                  frame.getVrsDokId().requestFocus();
              } else if (brojRedova == preDelete) {
                  frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                  frame.getFormPanel().executeReload();

              } else if (brojRedova > preDelete) {
                  frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                  frame.getFormPanel().executeReload();
              }
          }
        });
      return new VOResponse(true);
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
          // The statement is closed and the connection committed whether or not a delete failed.
          if (stmt != null) {
              stmt.close();
          }
          conn.commit();
      } catch (SQLException ex) {
        
      }
    }     
  }

    /**
     * Sets the export title on the first component's options, which are cast to grid export
     * options.
     */
    public void exportGrid(ExportOptions exportOptions) {
        // get exporter component and set a title...
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);

        String naslov = "Asortiman";
        
        gridOpts.setTitle(naslov);
    }

    public void rowChanged(int rowNumber) {
        // The form follows the selection only while it is read-only, so a record being edited or
        // inserted is not replaced.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
