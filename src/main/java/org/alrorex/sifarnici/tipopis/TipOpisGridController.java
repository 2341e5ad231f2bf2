/*
 * Supplies and manages the rows of the tip_opis grid: loadData reads every id and name ordered by
 * id, deleteRecords removes the given rows and commits, and exportGrid gives the export a title.
 * After each load, loadDataCompleted selects the row whose id the frame holds from setSifru,
 * otherwise the first row, and refreshes the read-only form from it; an empty grid starts an
 * insert instead. doubleClick and rowChanged keep the detail form following the grid selection.
 * rowChanged acts only while the form is read-only, so edits in progress are not overwritten.
 */
package org.alrorex.sifarnici.tipopis;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.tipopis.TipOpisGridVO;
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

public class TipOpisGridController extends GridController
      implements GridDataLocator {

      private TipOpisFrame frame = null;
      /**
       * Connection taken from Konekcija in the constructor; both reads and deletes use it, and
       * deletes are committed on it.
       */
      private Connection conn = null;

      public TipOpisGridController(TipOpisFrame frame) {
        conn = Konekcija.uzmiKonekciju();
        this.frame = frame;

    }
      /**
       * A double click relinks the form, makes it read-only, reloads it from the clicked row and
       * gives it focus.
       */
      public void doubleClick(int rowNumber,ValueObject persistentObject) {
           frame.poveziSaGrid();
           frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
           frame.getFormPanel().executeReload();
           frame.getFormPanel().requestFocus();
      }


      public void loadDataCompleted(boolean error) {
                int selektujRed = -1;

            
                // 1. Trazim dati red
                if (frame.getSifru() != 0){
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int nasaoSifru = 0;

                    selektujRed = -1;

                    for (int i=0;i<brojRedova;i++){
                        nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);

                        if (frame.getSifru() == nasaoSifru){
                            selektujRed = i;
                            break;
                        }
                    }
                }

                // ako ga nisam nasao
                if (selektujRed == -1){
                    // U slucaju da trazena sifra ne postoji
                    // selektuje se prvi red
                    if (frame.getGrid().getVOListTableModel().getRowCount()>0){
                        frame.getGrid().setRowSelectionInterval(0, 0);
                    }else frame.getGrid().setRowSelectionInterval(-1, -1);

                }else{
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                }

                   int row = frame.getGrid().getSelectedRow();

                     // With a row selected, the form is made read-only, relinked and reloaded to
                     // show that row.
                     if (row != -1){
                         frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
                         frame.poveziSaGrid();
                         frame.getFormPanel().executeReload();

                     }else{
                            // U slucaju kada u gridu nema podataka
                            frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
                            frame.poveziSaGrid();
                            // An empty table opens straight into insert mode with focus on the id
                            // field.
                            frame.getInsertStavke().doClick();
                            frame.getTarifeId().requestFocus();
                     }
    }
    @Override
      public Color getBackgroundColor(
            int row,
            String attributedName,
            Object value) {
            // Cells of an attribute named aopId get a fixed reddish background (255, 100, 100);
            // all other cells keep the default color.
            if (attributedName.equals("aopId")) {
                return new java.awt.Color(255, 100, 100);
            } else
                return super.getBackgroundColor(row, attributedName, value);
      }

      public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
            try {
                  // All rows are read with one query; GridParams passes the grid's action, start
                  // index, filters and sort columns on to QueryUtil.
                  String sql
                        = "SELECT tip_opis.tip_opis_id,tip_opis.naziv_opis FROM tip_opis ORDER BY tip_opis.tip_opis_id";

                  Map attribute2dbField = new HashMap();
                  attribute2dbField.put("tipOpisId", "tip_opis.tip_opis_id");
                  attribute2dbField.put("nazivOpis", "tip_opis.naziv_opis");

                  return QueryUtil.getQuery(
                        conn,
                        sql,
                        new ArrayList(),
                        attribute2dbField,
                        TipOpisGridVO.class,
                        "Y",
                        "N",
                        new GridParams(
                              action,
                              startIndex,
                              filteredColumns,
                              currentSortedColumns,
                              currentSortedVersusColumns,
                              otherGridParams),
                        false);
            }
            catch (Exception ex) {
                  return new ErrorResponse(ex.getMessage());
            }
      }

      public Response deleteRecords(ArrayList persistentObjects)
            throws Exception {

            PreparedStatement stmt = null;

            try {
                  // One prepared statement is reused, with its id parameter reset for each row to
                  // delete.
                  stmt = conn.prepareStatement(

                        "delete from tip_opis WHERE tip_opis_id = ?");

                  TipOpisGridVO vo;
                  for (int i = 0; i < persistentObjects.size(); i++) {
                        vo = (TipOpisGridVO) persistentObjects.get(i);
                        stmt.setInt(1,vo.getTipOpisId());
                        stmt.execute();
                   }

                  // Deferred with invokeLater, so it runs after the current event is handled. It
                  // selects the last row, or row -1 when no rows remain, and reloads the form only
                  // if a row ends up selected.
                  SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                             frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
                             int row = frame.getGrid().getSelectedRow();

                             if (row != -1){
                                 frame.getFormPanel().reload();
                             }

                        }
                  } );

                  return new VOResponse(true);
            }
            catch (SQLException ex) {
                  return new ErrorResponse(ex.getMessage());
            }
            finally {
                  try {
                        if (stmt != null)
                              stmt.close();
                        // The commit runs in finally whether or not every delete ran; exceptions
                        // from close or commit are ignored.
                        conn.commit();

                  }
                  catch (SQLException ex1) {
                  }
            }
      }


       @Override
        public void exportGrid(ExportOptions exportOptions) {
            // Takes the first component's options, so the export expects the grid to be listed
            // first.
            GridExportOptions gridOpts =
            (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);

            String naslov = "Tip Opisa";

            gridOpts.setTitle(naslov);

        }

     @Override
    public void rowChanged(int rowNumber) {

        // rowNumber -1 means no row; outside read-only mode the form is left untouched.
        if (rowNumber != -1  && frame.getFormPanel().getMode() == org.openswing.swing.util.java.Consts.READONLY){
                        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                        frame.getFormPanel().reload();
        }
    }

}
