/*
 * Backs an OpenSwing grid over the bilans_uspeha_apr table. loadData reads every row through
 * QueryUtil, and loadDataCompleted then picks a row and shows it in the frame's read-only form
 * panel. Updates and deletes use the same connection, which is taken once when the controller is
 * created, and they commit or roll back on it explicitly. Both a double-click and the step after a
 * delete re-bind the form to the grid selection before reloading it.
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

import org.alrorex.VOObjekti.aopbr.BilansUspehaAprGridVO;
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

public class BilansUspehaAprGridController extends GridController implements GridDataLocator {

  private BilansUspehaAprFrame frame = null;
  /**
   * Taken once, when the instance is created, and shared by every method here, so one method's
   * commit or rollback affects all pending work on this connection.
   */
  private Connection           conn = Konekcija.uzmiKonekciju();

  public BilansUspehaAprGridController(BilansUspehaAprFrame frame){
    this.frame = frame;
  }

  /**
   * poveziSaGrid runs before the reload, so the read-only form reload uses whatever binding it
   * sets up for the clicked row.
   */
  public void doubleClick(int rowNumber,ValueObject persistentObject){
      
      frame.poveziSaGrid();
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.getFormPanel().executeReload();
      frame.getFormPanel().requestFocus();       
    
  }

  /**
   * Reselects the row whose first column equals frame.getSifru(), so a known code keeps its place
   * after a reload. For example, with getSifru() equal to 15 and row 3 holding 15 in column 0, row
   * 3 is selected. A code of 0 skips the search. If no row matches, the first row is selected. An
   * empty grid clears the selection.
   */
  public void loadDataCompleted(boolean error) {
	      int brojRedova=0;
	      int nasaoSifru=0;
	      int selektujRed=-1;
	      
	      if (frame.getSifru()!=0)
	      {
	    	  
	             brojRedova= frame.getGrid().getVOListTableModel().getRowCount();
	             nasaoSifru=0;
	             selektujRed=-1;
	             for (int i=0; i<brojRedova;i++)
	             {
	                 // Column 0 is cast to Integer, so the first grid column must hold an integer
	                 // code.
	                 nasaoSifru=(Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
	                 if (frame.getSifru()==nasaoSifru)
	                 {
	            	    selektujRed=i;
	            	    break;
	                 }
	             }
	      }
	      if (selektujRed==-1)
	      {
              if (frame.getGrid().getVOListTableModel().getRowCount()>0) {
                  frame.getGrid().setRowSelectionInterval(0,0);
              }
              else
              {
                      frame.getGrid().setRowSelectionInterval(-1,-1);
              }
	      }
	      else {
	            frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
	      }
	    	
	      // Reads the selection back instead of trusting selektujRed, because the empty-grid
	      // branch leaves it at -1.
	      int row = frame.getGrid().getSelectedRow();
	      if (row!=-1)
	      {
	          frame.getFormPanel().setMode(Consts.READONLY);
	          
	          frame.poveziSaGrid();
	          frame.getFormPanel().executeReload();
	      }
	      else 
	      {
              // With no row to show, the form is bound and the insert button is clicked, which
              // opens a new entry in place of a reload.
              frame.getFormPanel().setMode(Consts.READONLY);
              frame.poveziSaGrid();
              frame.getInsertStavke().doClick();
              frame.getTarifeId().requestFocus();
	      }
  }


  /**
   * The SQL has no WHERE clause. QueryUtil adds the grid's filters and sort columns from
   * GridParams, using attribute2dbField to turn attribute names into qualified columns.
   */
  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {
                      
      try {
        String sql=
    	
      		  "SELECT bilans_uspeha_apr.bilans_uspeha_apr_id,bilans_uspeha_apr.aop_id,bilans_uspeha_apr.gruparacuna," +
              "bilans_uspeha_apr.pozicija,bilans_uspeha_apr.mikro," +
              "bilans_uspeha_apr.redosled,bilans_uspeha_apr.podnaslov" +
              " FROM bilans_uspeha_apr"
              +
              " ORDER BY bilans_uspeha_apr.bilans_uspeha_apr_id";
        
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("bilansUspehaAprId","bilans_uspeha_apr.bilans_uspeha_apr_id");
        attribute2dbField.put("aopId","bilans_uspeha_apr.aop_id");
        attribute2dbField.put("gruparacuna","bilans_uspeha_apr.gruparacuna");
        attribute2dbField.put("pozicija","bilans_uspeha_apr.pozicija");
        attribute2dbField.put("mikro","bilans_uspeha_apr.mikro");
        attribute2dbField.put("redosled","bilans_uspeha_apr.redosled");
        attribute2dbField.put("podnaslov","bilans_uspeha_apr.podnaslov");
        
        // "Y" and "N" are the database values QueryUtil maps boolean attributes to and from.
        return QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(),
                attribute2dbField,
                BilansUspehaAprGridVO.class,
            "Y",
            "N",
            new GridParams(
                action,
                startIndex,
                filteredColumns,
                currentSortedColumns,
                currentSortedVersusColumns,
                otherGridParams)
                ,false
       );
      }
      catch (Exception ex) {
        return new ErrorResponse(ex.getMessage());
      }
  }

  /**
   * Only the id, mikro, redosled and podnaslov are mapped, so only those three columns are
   * written, keyed by bilansUspehaAprId. The old and new lists are paired by index. With three
   * rows and a failure on the second, the rollback also undoes the first row's update and returns
   * that error. Only full success commits.
   */
  public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("bilansUspehaAprId","bilans_uspeha_apr_id");
    attribute2dbField.put("mikro","mikro");
    attribute2dbField.put("redosled","redosled");
    attribute2dbField.put("podnaslov","podnaslov");
    
    HashSet pk=new HashSet();
    pk.add("bilansUspehaAprId");
  
    for(int i=0;i<persistentObjects.size();i++) {
      BilansUspehaAprGridVO oldVO = (BilansUspehaAprGridVO)oldPersistentObjects.get(i);
      BilansUspehaAprGridVO newVO = (BilansUspehaAprGridVO)persistentObjects.get(i);
      Response res = QueryUtil.updateTable(conn,pk,oldVO,newVO,"bilans_uspeha_apr",attribute2dbField,
           "Y",
          "N",
          false
      );
      if (res.isError()){
          conn.rollback();
        return res;
      }
      
    }
    
    conn.commit();
    return new VOListResponse(persistentObjects,false,persistentObjects.size());
  }

  /**
   * Runs one prepared delete for each value object's id. The finally block closes the statement
   * and commits, whether or not a delete threw.
   */
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt = null;

    try {
           stmt = conn.prepareStatement("delete from bilans_uspeha_apr WHERE bilans_uspeha_apr.bilans_uspeha_apr_id = ?");   
      
	      for(int i=0;i<persistentObjects.size();i++) {
            BilansUspehaAprGridVO vo = (BilansUspehaAprGridVO)persistentObjects.get(i);
            stmt.setInt(1,vo.getBilansUspehaAprId());
            stmt.execute();
         
	      }
	      
	      // Deferred to the event thread so it runs after this callback returns. It selects the
	      // last row (row count − 1, or −1 when empty) and reloads the form only if a row ended up
	      // selected.
	      SwingUtilities.invokeLater(
	              new Runnable() {
	                  public void run() {

		                  frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
		                  int row = frame.getGrid().getSelectedRow();
		                  if (row!=-1)
		                     frame.getFormPanel().reload();
	                  }
	                  
	              }
	      );
      return new VOResponse(true);
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    }
    finally {
      try {

        stmt.close();
        conn.commit();
      }
      catch (SQLException ex1) {
      }
    }
  }
  
  public void exportGrid(ExportOptions exportOptions) {
	  // Only the first component's export options get the title.
	  GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get( 0 );
	  	  
	  String naslov="Bilans uspeha";
      gridOpts.setTitle(naslov);
  }

}
