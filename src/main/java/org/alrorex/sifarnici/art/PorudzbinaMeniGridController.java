package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.PorudzbinaMeniVO;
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
 * Controller za grid porudzbina meni
 */
public class PorudzbinaMeniGridController extends GridController implements GridDataLocator {
  private PorudzbinaMeniFrame frame = null;
  private final Connection conn = Konekcija.uzmiKonekciju();
  
  public PorudzbinaMeniGridController(PorudzbinaMeniFrame frame) {
    this.frame=frame;
  }
  
  /**
   * Double-click event on a grid row.
   * @param rowNumber selected row
   * @param persistentObject value object linked to the selected row
   */  
  public void doubleClick(int rowNumber,ValueObject persistentObject) {   
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.getFormPanel().executeReload();
    frame.getFormPanel().requestFocus();
  }
  
  
  public void loadDataCompleted(boolean error) {
    //zapamti koji red je selektovan i vrati ga
    int selektujRed = -1;
    // A code of 0 means no row is remembered, so the search is skipped and the first row is
    // selected instead. Column 0 of the table model is expected to hold the id as an Integer.
    if (frame.getSifru() != 0) {
      int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
      selektujRed = -1;
      for (int i = 0; i < brojRedova; i++) {
        int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);

        if (frame.getSifru() == nasaoSifru) {
          selektujRed = i;
          break;
        }
      }
    }

    if (selektujRed == -1) {
      //selektuj prvi red
      if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
        frame.getGrid().setRowSelectionInterval(0, 0);
      } else {
        // With an empty grid the selection is cleared, so getSelectedRow below returns -1 and the
        // insert branch runs.
        frame.getGrid().setRowSelectionInterval(-1, -1);
      }
    } else {
      //selektuj pronadjeni red
      frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
    }

    //reload da bi se videli podaci
    int row = frame.getGrid().getSelectedRow();
    if (row != -1) {
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.poveziSaGrid();
      frame.getFormPanel().executeReload();
    } else {
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.poveziSaGrid();
      // An empty list opens a new record straight away and puts focus on the first input field.
      frame.getInsertStavke().doClick();
      frame.getVrsDokId().requestFocus();
    }
    
  }
  
  
  @Override
  public Color getBackgroundColor(int row,String attributedName,Object value) {
    return super.getBackgroundColor(row,attributedName,value);
  }
  
  
  /**
   * Load data method: it must return a VOListResponse object, that wraps data just loaded.
   * @param startIndex  
   * @param filteredColumns  
   * @param currentSortedColumns  
   * @param currentSortedVersusColumns
   * @return VOListResponse object, that wraps the list of value objects and the flag for retrieving other blocks of rows
   */  
  public Response loadData(final int action,
                           final int startIndex,
                           final Map filteredColumns,
                           final ArrayList currentSortedColumns,
                           final ArrayList currentSortedVersusColumns,
                           final Class valueObjectType,
                           Map otherGridParams) {
    try {
      String sql = "SELECT "+
          "porudzbina_meni.porudzbina_meni_id,porudzbina_meni.opis "+
          "FROM "+
          "porudzbina_meni "+
          " ORDER BY " +
          "porudzbina_meni.porudzbina_meni_id";
      
      // mapping attributes <-> database fields...
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("porudzbinaMeniId", "porudzbina_meni.porudzbina_meni_id");
      attribute2dbField.put("opisMeni", "porudzbina_meni.opis");
      
      // "Y"/"N" are the database values mapped to Boolean true/false. The last argument false
      // fetches only the block that starts at startIndex, not the whole table.
      return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(),
          attribute2dbField,
          PorudzbinaMeniVO.class,
          "Y",
          "N",
          new GridParams(action,startIndex,filteredColumns,currentSortedColumns, currentSortedVersusColumns,otherGridParams),
          false // do not return all rows! return only the rows specified by startIndex and blockSize attributes!
          );
      
    }
    catch (Exception ex) {
      return new ErrorResponse(ex.getMessage());
    }
  }

  /**
   * Delete records method: it must return a VOResponse, 
   * if the operation is succesfully completed, otherwise it must 
   * return an ErrorResponse object.
   * @param persistentObjects list of value objects to delete
   * @return VOResponse if the operation is succesfully completed,otherwise an ErrorResponse object is returned
   */
  public Response deleteRecords(final ArrayList persistentObjects) throws Exception {
    // The selected index is captured before deleting, because the grid reloads and changes its
    // selection before the deferred code below runs.
    final int preDelete = frame.getGrid().getSelectedRow();
    
    PreparedStatement stmt = null;
    try {
      // delete records from the database table...
      stmt = conn.prepareStatement(
        "delete from porudzbina_meni WHERE porudzbina_meni_id = ?"
        );
      for (int i=0; i<persistentObjects.size(); i++) {
        PorudzbinaMeniVO vo = (PorudzbinaMeniVO)persistentObjects.get(i);
        stmt.setInt(1,vo.getPorudzbinaMeniId());
        stmt.execute();
      }

      // This is deferred to the event thread so it runs after the grid has reloaded the remaining
      // rows. Example: 5 rows with index 4 selected. After the delete, 4 rows remain and 4 ==
      // preDelete, so index 3 is selected. If index 1 was selected, 4 > 1 and index 1 stays
      // selected, now showing the next record.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
          
          // The last row is selected first as a default. With no rows left this passes -1, -1.
          frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1); //selektujemo poslednji red
          
          // No rows are left, so a new record is started.
          if (brojRedova == 0) {
            frame.getFormPanel().insert();
            frame.getVrsDokId().requestFocus();
          } else if (brojRedova == preDelete) {
            //cini mi se da selektujemo poslednji red
            //ali ipak rucno selektuj (smanji za 1)
            frame.getGrid().setRowSelectionInterval(preDelete-1, preDelete-1);
            frame.getFormPanel().executeReload();
          } else if (brojRedova > preDelete) {
            //kao da smo selektovali prvi red!
            frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
            frame.getFormPanel().executeReload();
          }
        }
      });

      return new VOResponse(new Boolean(true));

    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    }
    finally {
      try {
        if (stmt != null) stmt.close();
        // The commit sits in finally, so it runs on both the success and the SQLException path.
        // Rows deleted before a failing one are therefore committed.
        conn.commit();
        
      } catch (SQLException ex1) {
      }
    }

  }
  
  
  /**
   * Callback: it is invoked before printing the grid: by default it set the title of the page.
   * @param exportOptions options applied by the export
   */  
  public void exportGrid(ExportOptions exportOptions) {
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Porudzbina meni";   // set title of page!
    
    gridOpts.setTitle(naslov);
  }
  
  
  @Override
  public void rowChanged(int rowNumber) {
    // The form follows the grid only in read-only mode, so a record being edited or inserted is
    // not replaced by a reload.
    if (rowNumber!=-1 && frame.getFormPanel().getMode() == Consts.READONLY) {
      frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
      frame.getFormPanel().reload();
    }
  }
  
}
