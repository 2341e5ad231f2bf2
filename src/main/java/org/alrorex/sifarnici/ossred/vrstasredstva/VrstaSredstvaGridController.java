/*
 * Grid controller and data source for VrstaSredstvaFrame. loadData reads every vrsta_sredstva row
 * through OpenSwing's QueryUtil, and deleteRecords removes the chosen rows. The selection
 * callbacks keep the frame's detail form showing the selected row. After each load,
 * loadDataCompleted selects the row whose id equals frame.getSifru(), else the first row; an empty
 * grid starts an insert instead.
 */
package org.alrorex.sifarnici.ossred.vrstasredstva;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.ossred.VrstaSredstvaGridVO;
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

public class VrstaSredstvaGridController extends GridController implements GridDataLocator {
  private VrstaSredstvaFrame frame=null;
  /**
   * One connection, taken when the controller is created, serves every load and delete;
   * deleteRecords commits on it explicitly.
   */
  private Connection conn=Konekcija.uzmiKonekciju();

  public VrstaSredstvaGridController(VrstaSredstvaFrame frame) {
    this.frame=frame;
  }


  /**
   * A double-click selects the row, reloads the form read-only and moves focus to it.
   */
  public void doubleClick(int rowNumber,ValueObject persistentObject) {
    frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
    frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
    frame.getFormPanel().reload();
    frame.getFormPanel().requestFocus();
  }


  /**
   * Example: with getSifru() = 7 and ids 3, 7, 9 in rows 0..2, row 1 is selected. With getSifru()
   * = 0 or an id not found, row 0 is selected. With no rows, an insert is started and the id field
   * is focused.
   */
  public void loadDataCompleted(boolean error) {
    int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
    int selektujRed=-1;
    if (frame.getSifru()!=0){
    //<editor-fold defaultstate="collapsed" desc="za slucaj profromdata">
      int nasaoSifru=0;
      for (int i=0;i<brojRedova;i++){
        // Column 0 is assumed to hold the id as an Integer; the cast fails if the first column
        // changes type.
        nasaoSifru=(Integer)frame.getGrid().getVOListTableModel().getValueAt(i,0);
        if (frame.getSifru()==nasaoSifru){
          selektujRed=i;
          break;
        } //da nasla red sa
      } //for
    } //if profromdata
//</editor-fold>
    if (selektujRed==-1){
      if (frame.getGrid().getVOListTableModel().getRowCount()>0)
        frame.getGrid().setRowSelectionInterval(0,0);
      else{
         frame.getGrid().setRowSelectionInterval(-1, -1);
      }
    } else {
        frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
    }
    int row = frame.getGrid().getSelectedRow();
      if (row!=-1){
         frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
         frame.poveziSaGrid();
         // A selected row is shown read-only after re-linking the form to the grid.
         frame.getFormPanel().executeReload();
       } else{ 
          frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
          frame.poveziSaGrid();
          frame.getInsertStavke().doClick();
          frame.getTarifeId().requestFocus();
       }

  }


  /**
   * The id column always gets one fixed background color; the other columns keep the default.
   */
  public Color getBackgroundColor(int row,String attributedName,Object value) {
    if (attributedName.equals("vrstaSredstvaId"))
      return new Color(255, 100, 100);
    else
      return super.getBackgroundColor(row,attributedName,value);
  }


  /**
   * Returns the whole table ordered by id. The grid's filter and sort settings travel in
   * GridParams, and the map below lets QueryUtil turn attribute names into SQL column names. Any
   * exception becomes an ErrorResponse with its message.
   */
  public Response loadData(int action,int startIndex,java.util.Map filteredColumns,java.util.ArrayList currentSortedColumns,java.util.ArrayList currentSortedVersusColumns,Class valueObjectType,java.util.Map otherGridParams) {
    try{
      String sql="SELECT "+
                  "vrsta_sredstva.vrsta_sredstva_id,"+
                  "vrsta_sredstva.naziv "+
                  "FROM vrsta_sredstva "+
                  "ORDER BY vrsta_sredstva.vrsta_sredstva_id";
      Map attribute2dbField=new HashMap();
      attribute2dbField.put("vrstaSredstvaId","vrsta_sredstva.vrsta_sredstva_id");
      attribute2dbField.put("vrstaSredstvaNaziv","vrsta_sredstva.naziv");
      return QueryUtil.getQuery(
      conn,
      sql,
      new ArrayList(),
      attribute2dbField,
      org.alrorex.VOObjekti.ossred.VrstaSredstvaGridVO.class,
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
       return new ErrorResponse(ex.getMessage());
    }

  }

   /**
    * Uses one prepared statement, executed once per selected row.
    */
   public  Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt=null;
    try{
      stmt=conn.prepareStatement("delete from vrsta_sredstva WHERE vrsta_sredstva_id = ?");
      for(int i=0;i<persistentObjects.size();i++) {
        VrstaSredstvaGridVO vo=(VrstaSredstvaGridVO)persistentObjects.get(i);
        stmt.setInt(1,vo.getVrstaSredstvaId());
        stmt.execute();
      }
         // After the deletes, selection moves to the last row on the event thread, and the form
         // reloads if a row ends up selected.
         SwingUtilities.invokeLater(new Runnable() {
            public void run(){
                frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
                int row = frame.getGrid().getSelectedRow();
                if (row!=-1){
                   frame.getFormPanel().reload();
                }
            }
        });
   return new VOResponse(Boolean.TRUE);
   }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
          // The statement is closed and the connection committed on both the success and error
          // paths; exceptions from these two calls are ignored.
          try {
            stmt.close();
            conn.commit();
          } catch (SQLException ex1) {
          }
    }
  }


  /**
   * Only sets the export title; all other export options are left as the grid supplied them.
   */
  public void exportGrid(ExportOptions exportOptions) {
    GridExportOptions gridOpts=(GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
     String naslov="Vrsta sredstva";
     gridOpts.setTitle(naslov);
  }


  public void rowChanged(int rowNumber) {
    if (rowNumber!=-1) {
      // The form is reloaded only in read-only mode, so moving the selection during insert or edit
      // does not overwrite typed values.
      if (frame.getFormPanel().getMode()==org.openswing.swing.util.java.Consts.READONLY){
        frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
        frame.getFormPanel().reload();
      }
    }
  }


}
