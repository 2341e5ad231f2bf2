package org.alrorex.sifarnici.vrsdok;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.vrsdok.VrstaKnjizenjaGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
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

/*
 * This class is responsible to load/delete data from the persistence, when required
 * by the JGridFrame instance.
 */
public class VrstaKnjizenjaGridController extends GridController implements GridDataLocator {

  /**
   * One connection is taken when the controller is built and shared by loading and deleting;
   * deletes are committed explicitly in the finally block.
   */
  private VrstaKnjizenjaFrame frame = null;
  private Connection conn = Konekcija.uzmiKonekciju();

  public VrstaKnjizenjaGridController(VrstaKnjizenjaFrame frame) {
    this.frame = frame;
  }




  /**
   * Syncs the form with the grid row, then calls back any caller registered on the frame. The
   * callback is looked up by name on getControllerKlasa() as a public method taking one int, and
   * receives the selected row's vrstaKnjizenjaId.
   */
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.getFormPanel().executeReload();
    frame.getFormPanel().requestFocus();
    if (frame.getControllerPoziv()!= null){
      try {
        int row = frame.getGrid().getSelectedRow();
        VrstaKnjizenjaGridVO gridVO = (VrstaKnjizenjaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
        // Reflection failures, including a missing method or an exception thrown by the callback,
        // are only printed, so the double click itself never fails.
        Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{ Integer.TYPE});
        metod.invoke(frame.getControllerPoziv(), gridVO.getVrstaKnjizenjaId());
      } catch (IllegalAccessException ex) {
        Exceptions.printStackTrace(ex);
      } catch (IllegalArgumentException ex) {
        Exceptions.printStackTrace(ex);
      } catch (InvocationTargetException ex) {
        Exceptions.printStackTrace(ex);
      } catch (NoSuchMethodException ex) {
        Exceptions.printStackTrace(ex);
      } catch (SecurityException ex) {
        Exceptions.printStackTrace(ex);
      }
    }
    if (frame.getPanelPoziv() != null) {
      try {
        int row = frame.getGrid().getSelectedRow();
        VrstaKnjizenjaGridVO gridVO = (VrstaKnjizenjaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
        // The method is looked up on getControllerKlasa() but invoked on the panel, so the panel
        // must be an instance of that class for invoke to succeed.
        Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), new Class[]{ Integer.TYPE});
        metod.invoke(frame.getPanelPoziv(), gridVO.getVrstaKnjizenjaId());
      } catch (IllegalAccessException ex) {
        Exceptions.printStackTrace(ex);
      } catch (IllegalArgumentException ex) {
        Exceptions.printStackTrace(ex);
      } catch (InvocationTargetException ex) {
        Exceptions.printStackTrace(ex);
      } catch (NoSuchMethodException ex) {
        Exceptions.printStackTrace(ex);
      } catch (SecurityException ex) {
        Exceptions.printStackTrace(ex);
      }
    }
  }


  /**
   * Callback invoked when data loading is completed, successfully or not.
   *
   * @param error <code>true</code> if an error occurred during data loading
   */
  public void loadDataCompleted(boolean error) {
    // A non-zero getSifru() asks to reselect the row whose first column equals it; 0 means no
    // preference. Column 0 must hold an Integer or the cast fails.
    int selektujRed = -1;
    if (frame.getSifru() != 0) {
      int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
      selektujRed = -1;
      for (int i1 = 0; i1 < brojRedova; i1++) {
        int nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().getValueAt(i1, 0)).intValue();
        if (frame.getSifru() == nasaoSifru) {
          selektujRed = i1;
          break;
        }
      }
    }
    // With no match, the first row is selected; an empty grid gets no selection.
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
    if (row != -1) {
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.poveziSaGrid();
      frame.getFormPanel().executeReload();
    } else {
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.poveziSaGrid();
      // An empty grid switches straight into insert so the first record can be typed in.
      frame.getInsertStavke().doClick();
      frame.getVrsDokId().requestFocus();
    }
  }

  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value) {
    // Only the "status" column is tinted; value.equals requires that column's value to be
    // non-null.
    if (attributedName.equals("status") && value.equals("Potražno")) {
      return new Color(255, 100, 100);
    } else {
      return super.getBackgroundColor(row, attributedName, value);
    }
  }

  /**
   * Load data from the persistence.
   *
   * @param action to execute after data loading: if Consts.FIRST_BLOCK then fetch first block of data,
   *               if Consts.NEXT_BLOCK then fetch next block of data,
   *               if Consts.PREVIOUS_BLOCK then fetch previous block of data,
   *               if Consts.LAST_BLOCK then fetch last block of data,
   *               if Consts.LAST_VISITED_BLOCK then fetch last visited block of data
   * @param startIndex if Consts.SPECIFIC_BLOCK is used, this param specify the index of the row to retrieve:
   *                   the block of data retrieved will start from this absolute position
   * @param filteredColumns filter conditions (one for each column of the grid)
   * @param currentSortedColumns sorting conditions (one for each column of the grid)
   * @param currentSortedVersusColumns ordering versus (ASC/DESC)
   * @param valueObjectType Class type of the value objects managed by the grid
   * @param otherGridParams other parameters, defined at GridControl level
   * @return response from the persistence (VOListResponse if no errors occurred, ErrorResponse in case of errors)
   */
  public Response loadData(
      int action,
      int startIndex,
      Map filteredColumns,
      ArrayList currentSortedColumns,
      ArrayList currentSortedVersusColumns,
      Class valueObjectType,
      Map otherGridParams) {
    try {
      // attribute2dbField maps VO attribute names to columns so QueryUtil can turn grid filters
      // and sort clicks into SQL on the right fields.
      String sql = "SELECT vrsta_knjizenja.vrsta_knjizenja_id,"
          + "vrsta_knjizenja.naziv "
          + "FROM vrsta_knjizenja  ORDER BY vrsta_knjizenja.vrsta_knjizenja_id";


      Map attribute2dbField = new HashMap();
      attribute2dbField.put("vrstaKnjizenjaId","vrsta_knjizenja.vrsta_knjizenja_id");
      attribute2dbField.put("nazivVrsteKnjizenja","vrsta_knjizenja.naziv");


      return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(),
          attribute2dbField,
          VrstaKnjizenjaGridVO.class,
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

    } catch (Exception ex) {
      // Any failure, not only SQL errors, is reported to the grid as an ErrorResponse carrying its
      // message.
      return new ErrorResponse(ex.getMessage());
    }
  }


  /**
   * Deletes the selected data rows from the persistence.
   *
   * @param persistentObjects list of value objects selected: they corrispond to the value objects retrieved in the loadData method.
   * @return response from the server: VOResponse if value object is successfully returned, ErrorResponse if some errors occur
   */
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    // The selected index is captured before deleting, to choose which row to show afterwards.
    int preDelete = frame.getGrid().getSelectedRow();
    PreparedStatement stmt = null;

    try {
      // One prepared statement is reused for every selected row; each id is a separate DELETE, and
      // all of them are committed together in finally.
      stmt = conn.prepareStatement("delete from vrsta_knjizenja WHERE vrsta_knjizenja_id = ?");
      for (int i = 0; i < persistentObjects.size(); i++) {
        VrstaKnjizenjaGridVO vo = (VrstaKnjizenjaGridVO) persistentObjects.get(i);
        stmt.setInt(1, vo.getVrstaKnjizenjaId());
        stmt.execute();
      }
      // Deferred to the event queue so it runs after the grid has processed this response and its
      // row count reflects the deletion.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
          //Selektuje posledji red u gridu
          frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
          //Ako nema više redova u gridu slisti insert record
          if (brojRedova == 0) {
            frame.getFormPanel().insert();
            frame.getVrsDokId().requestFocus();
          } else {
          //Ako je broj redova isti kao i pre brisanja prikazi prethodni red u gridu
            if (brojRedova == preDelete) {
              // Deleting the last row: with preDelete 3 and 3 rows left, row 2 becomes the
              // selection.
              frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
              frame.getFormPanel().executeReload();
            } else {
            //Normalno selektuj sledeci red u gridu
              if (brojRedova > preDelete) {
                // Deleting from the middle: with preDelete 1 and 4 rows left, index 1 now holds
                // the row that followed the deleted one.
                frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                frame.getFormPanel().executeReload();
              }
            }
          }
        }
      });
      // the delete succesfully terminated
      return new VOResponse(Boolean.valueOf(true));
    } catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
        stmt.close();
        // The commit also runs after an SQLException, so earlier successful deletes stay; errors
        // from close or commit are ignored.
        conn.commit();
      } catch (SQLException ex1) {
      }
    }
  }


  public void exportGrid(ExportOptions exportOptions) {
    // The first component export option is assumed to be the grid's.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Vrste knjiženja";
    gridOpts.setTitle(naslov);
  }


}
