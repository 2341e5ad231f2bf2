package org.alrorex.sifarnici.radnici;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.tipdokumenta.RadniciVO;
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

public class RadniciGridController extends GridController implements GridDataLocator {
    private RadniciFrame frame = null;
    private Connection conn;
    
    
    public RadniciGridController(RadniciFrame frame) {
    	this.frame=frame;
    	// One connection is taken when the controller is built and is used by every load and
    	// delete.
    	this.conn=Konekcija.uzmiKonekciju();
   }


   /**
    * Callback method invoked when user double clicks on a row.
    * @param rowNumber selected row
    * @param persistentObject row content
    */
   public void doubleClick(int rowNumber, ValueObject persistentObject) {

    frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
	frame.getFormPanel().setMode(Consts.READONLY);
	frame.getFormPanel().reload();
	frame.getFormPanel().requestFocus();
    
   }
   

   /**
    * Callback method invoked when data retrieving is completed.
    * @param error flag used to indicate if errors were occurred
    */
   public void loadDataCompleted(boolean error) {
      
     int selektujRed=-1;
	  // A getSifru() of zero means no row is requested, and the first row is selected instead.
	  if((frame.getSifru())!=0){
	   int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
	   selektujRed = -1;
	   for (int i = 0; i < brojRedova; i++) {
	    // Column 0 of the table model is cast to Integer, so the first grid column must hold the
	    // integer key that getSifru() is compared against; a null there would throw on unboxing.
	    int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
	    if (frame.getSifru() == nasaoSifru) {
	     selektujRed = i;
	     break;
	    }
	   }
	  }
	  // If the requested key is not among the loaded rows, selection falls back to the first row,
	  // or to none when the grid is empty.
	  if (selektujRed==-1){
	   if(  frame.getGrid().getVOListTableModel().getRowCount()>0)
	    frame.getGrid().setRowSelectionInterval(0, 0);
	   else
	    frame.getGrid().setRowSelectionInterval(-1, -1);
	  }
	  else
	   frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);

	  int row = frame.getGrid().getSelectedRow();

	  // With no selected row the grid is empty, so the form is bound to the grid and put straight
	  // into insert through the insert button, with focus on the tarife field.
	  if(row!=-1){
	   frame.getFormPanel().setMode(Consts.READONLY);
	   frame.poveziSaGrid();
	   frame.getFormPanel().executeReload();
	   
	  }
	  else {
	   frame.getFormPanel().setMode(Consts.READONLY);
	   frame.poveziSaGrid();
	   frame.getInsertStavke().doClick();
	   frame.getTarifeId().requestFocus();
	  }

    
   }


   /**
    * Callback method invoked when you required to fetch data rows from your DBMS.
    * @param action fetch direction: Consts.LOAD_PREVIOUS_BLOCK_ROWS, Consts.LOAD_NEXT_BLOCK_ROWS or Consts.LOAD_ANY_BLOCK_ROWS
    * @param startIndex requested initial row index
    * @param filteredColumns filtering columns
    * @param currentSortedColumns sorting columns
    * @param currentSortedVersusColumns ordering versus of sorting columns: true=ascending, false=descending
    * @param valueObjectType value type associated to this grid
    * @param otherGridParams contains other parameters, to be used during fetching data from DBMS
    * @return a VOResponse object, if data fetching is successfully completed, or an ErrorResponse object, if some errors occours
    */
   public Response loadData(
      final int action,
      final int startIndex,
      final Map filteredColumns,
      final ArrayList currentSortedColumns,
      final ArrayList currentSortedVersusColumns,
      final Class valueObjectType,
      final Map otherGridParams) {
	    try {
	
	     String sql = "SELECT " +
	       "radnik.radnik_id," +
	       "radnik.prezime," +
	       "radnik.ime," +
	       "radnik.aktivan," +
	       "radnik.e_mail," +
	       "radnik.telefon," +
	       "radnik.dokument," +
	       "radnik.broj_dokumenta" +
	       " FROM radnik" +
	       " ORDER BY radnik.radnik_id";
	
	     // attribute2dbField - mapping from VO attribute names to database expressions
	     Map attribute2dbField = new HashMap();
	     // The keys must match the RadniciVO attribute names used by the grid columns, because
	     // filters and sorts arrive keyed by those names and are turned into these column
	     // expressions.
	     attribute2dbField.put("radnikId","radnik.radnik_id");
	     attribute2dbField.put("prezime","radnik.prezime");
	     attribute2dbField.put("ime","radnik.ime");
	     attribute2dbField.put("aktivan","radnik.aktivan");
	     attribute2dbField.put("eMail","radnik.e_mail");
	     attribute2dbField.put("telefon","radnik.telefon");
	     attribute2dbField.put("dokument","radnik.dokument");
	     attribute2dbField.put("brojDokumenta","radnik.broj_dokumenta");
	     
	    return QueryUtil.getQuery(
	        conn,
	        sql,
	        new ArrayList(),
	        attribute2dbField,
	        RadniciVO.class,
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
	
	    } catch (Exception ex) {
	     // Any failure, including one from building the query, is handed back to the grid as an
	     // ErrorResponse instead of being thrown.
	     return new ErrorResponse(ex.getMessage());
	    }
	 }


   /**
    * Delete "persistentObjects" from your datasource.
    * @param persistentObjects list of value objects to delete
    * @return a VOResponse object, if data deleting is successfully completed, or an ErrorResponse object, if some errors occours
    */
   public Response deleteRecords(final ArrayList persistentObjects) throws Exception {
    
    // Delete the selected items:
    PreparedStatement stmt=null;
    try {
    	 // One prepared statement is reused for every object, and each row is deleted by radnik_id
    	 // alone.
    	 stmt  = conn.prepareStatement("delete from radnik WHERE radnik_id = ?");
      //brisemo iz baze-------------
      for (int i = 0; i < persistentObjects.size(); i++) {
       // Every element must be a RadniciVO, otherwise the cast throws a ClassCastException, which
       // the SQLException handler does not catch.
       RadniciVO ts = (RadniciVO) persistentObjects.get(i);
       
       stmt.setInt(1, ts.getRadnikId());
       stmt.execute();
      }
      
      // Selection is deferred with invokeLater so it runs on the event thread after the grid has
      // dropped the deleted rows; the last remaining row is selected, and with an empty grid the
      // index becomes -1.
      SwingUtilities.invokeLater(new Runnable() {
      	  @Override
      	  public void run() {
      	   	// selektuj poslednji zapis u GRIDU
      		   frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,
            		frame.getGrid().getVOListTableModel().getRowCount()-1);
                       int row=frame.getGrid().getSelectedRow();
                    
                       // The form is reloaded only when some row is still selected.
                       if(row!=-1){
       	   			   frame.getFormPanel().reload();
      	   		 }
      		  }
      	  } );
      
        
      return new VOResponse(Boolean.TRUE);
    } catch (SQLException ex) {
     return new ErrorResponse(ex.getMessage());
    } finally {
      try {

     if (stmt != null)
      stmt.close();
     // The commit runs in finally, so rows deleted before a failing statement are still committed;
     // an SQLException from close or commit is swallowed and the returned response stands.
     conn.commit();
      } catch (SQLException e) {}
    }
   }   

   /**
    * Callback method invoked when an export action is performed.
    * You can re-implement this method to customize the export format.
    * @param exportOptions export options
    */
   public void exportGrid(ExportOptions exportOptions) {
    
    // This assumes the first component export option belongs to this grid.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov="Radnici";
    gridOpts.setTitle(naslov);
    
   }

   /**
    * Callback method invoked after selecting a row from the grid.
    * @param rowNumber selected row
    */
   public void rowChanged(int rowNumber) {
 	  if(rowNumber!=-1){
 		 // The grid selection drives the form only in read-only mode, so moving between rows does
 		 // not discard edits in progress.
 		 if(frame.getFormPanel().getMode()==Consts.READONLY){
 	  frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
 	  frame.getFormPanel().reload();
 		 }
 	  }
    }
 
}
