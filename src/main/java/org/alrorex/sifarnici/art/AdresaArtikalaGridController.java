/*
 * Drives the article-address grid of the frame it is built with. loadData reads every row of
 * adresa_artikala through OpenSwing's QueryUtil. loadDataCompleted then selects the row whose code
 * matches the frame's remembered code, or the first row, and ties the form panel to it; when the
 * grid is empty it starts an insert instead. deleteRecords removes the chosen rows by id on the
 * controller's connection, then moves the selection to a nearby row on the Swing event thread.
 * Double clicks and selection changes show the selected row in the read-only form.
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

import org.alrorex.VOObjekti.artikli.AdresaArtikalaGridVO;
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

public class AdresaArtikalaGridController extends GridController implements GridDataLocator {

    /**
     * Frame that owns the grid and the form panel; every callback reads and steers its components.
     */
    private AdresaArtikalaFrame frame = null;
    /**
     * Taken once, when the controller is created, and used by both loading and deleting.
     */
    private Connection conn = Konekcija.uzmiKonekciju();  

  public AdresaArtikalaGridController(AdresaArtikalaFrame frame) {  
    this.frame=frame;
  }
  
  /**
   * The clicked row is selected before the reload so that the read-only form shows that row.
   */
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
      frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.getFormPanel().reload();
      frame.getFormPanel().requestFocus();
  }
  
  @Override
  public void loadDataCompleted(boolean error) {
    // -1 means no row matched the frame's code, which sends control to the fallback below.
    int selektujRed = -1;
    // An empty code skips the search. Otherwise rows are scanned in order and the first whose
    // column 1 equals the code wins; for example, code "A-12" sitting in row 3 selects row 3.
    if (frame.getSifru().length() > 0) {
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        String nasaoSifru;
        selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
            if (frame.getSifru().equals(nasaoSifru)) {
                selektujRed = i;
                break;
            }
        }
    }
    // Falls back to the first row when the code was not found.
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
    // With a selected row, the form is bound to the grid and reloaded read-only. With none, the
    // insert button is clicked so the user can enter a new address, starting at its label.
    if (row != -1) {
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.poveziSaGrid();
        frame.getFormPanel().executeReload();
    } else {
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.poveziSaGrid();
        frame.getInsertStavke().doClick();
        frame.getOznakaAdrese().requestFocus();
    }

  }
  
  @Override
  public Color getBackgroundColor(int row,String attributedName,Object value) {
    // Only the address-type column is coloured: value 0 gives a yellow cell and 1 a green one. Any
    // other value, and every other column, keeps the default colour.
    if (attributedName.equals("vrstaAdrese")) {
        int vrednost = (int) value;
        if (vrednost == 0)
            return new Color(255, 255, 0);
        if (vrednost == 1)
            return new Color(0, 255, 0);
    }

    return super.getBackgroundColor(row, attributedName, value);
  }
    
  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
    try {
        // Fixed query with no bound parameters, ordered by address label.
        String sql = "SELECT adresa_artikala.adresa_artikala_id,adresa_artikala.oznaka_adresa,adresa_artikala.vrsta_adrese,adresa_artikala.odstojanje,adresa_artikala.kapacitet FROM adresa_artikala ORDER BY adresa_artikala.oznaka_adresa";


      // Maps each value-object attribute to its column, so QueryUtil can turn grid filters and
      // sorting on attributes into SQL.
      Map attribute2dbField = new HashMap<String, String>();
        attribute2dbField.put("adresaArtikalaId", "adresa_artikala.adresa_artikala_id");
        attribute2dbField.put("oznakaAdresa", "adresa_artikala.oznaka_adresa");
        attribute2dbField.put("vrstaAdrese", "adresa_artikala.vrsta_adrese");
        attribute2dbField.put("odstojanje", "adresa_artikala.odstojanje");
        attribute2dbField.put("kapacitet", "adresa_artikala.kapacitet");

      
      // "1" and "0" are the database strings QueryUtil reads as boolean true and false for this
      // value object.
      return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(),
          attribute2dbField,
          AdresaArtikalaGridVO.class,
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
    }
    catch (Exception ex) {
      // Any failure reaches the grid as an error response carrying the exception message.
      return new ErrorResponse(ex.getMessage());
    }
  }
  
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {        
    AdresaArtikalaGridVO vo = null;
    // Row selected before the delete; it decides which row is selected afterwards.
    int preDelete = frame.getGrid().getSelectedRow();


    PreparedStatement stmt = null;
    try {
      // One prepared statement is reused, and the id is rebound for each deleted value object.
      stmt = conn.prepareStatement("delete from adresa_artikala WHERE adresa_artikala_id = ?");
        for(int i=0; i<persistentObjects.size(); i++) {
            vo = (AdresaArtikalaGridVO)persistentObjects.get(i);
            stmt.setInt(1, vo.getAdresaArtikalaId());
          stmt.execute();
        }
      // The selection is adjusted later on the Swing event thread, using the row count at that
      // moment. For example, with 5 rows and row 4 selected, deleting it leaves 4 rows, equal to
      // preDelete, so row 3 is selected. With row 2 selected, 4 is greater than 2, so index 2
      // stays selected.
      SwingUtilities.invokeLater(new Runnable() {  
          @Override
          public void run() {  
              int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

              // The last row is selected first, and the branches below replace that choice when
              // they apply.
              frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
              // With no rows left, the form switches to insert and focus goes to the frame's
              // getVrsDokId component.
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
      // The statement is closed and the connection committed whether or not a delete failed.
      try {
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

        String naslov = "Adrese artikala";
        
        gridOpts.setTitle(naslov);
    }

    public void rowChanged(int rowNumber) {
        // The form follows the selection only while it is read-only, so a form being edited or
        // filled in is not reloaded with another row.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
}
