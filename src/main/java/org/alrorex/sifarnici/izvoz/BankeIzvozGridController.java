package org.alrorex.sifarnici.izvoz;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.tipdokumenta.BankeIzvozVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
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

public class BankeIzvozGridController extends GridController implements GridDataLocator {

  private BankeIzvozFrame frame = null;

  /**
   * Konekcija
   */
  private Connection conn = Konekcija.uzmiKonekciju();

  /**
   * Selektovani red prije brisanja
   */
  private int preDeleteN = 0;

  public BankeIzvozGridController(BankeIzvozFrame frame) {
    this.frame = frame;
  }

  /**
   * A double click links the form to the grid and reloads the clicked record read-only.
   */
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.getFormPanel().executeReload();
    frame.getFormPanel().requestFocus();
  }

  public void loadDataCompleted(boolean error) {

    // When rows exist, the first one is selected and shown read-only in the form.
    if (frame.getGrid().getVOListTableModel().getRowCount()>0) {
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.getGrid().setRowSelectionInterval(0, 0);
      frame.getFormPanel().reload();
    }
    else {
      // With an empty grid, a read-only form is reset to an empty object so it shows no stale
      // record. Focus then moves to the first input field.
      if (frame.getFormPanel().getMode()==Consts.READONLY) {
        frame.getFormPanel().getVOModel().setValueObject(new BankeIzvozVO());
  	    frame.getFormPanel().pull();
      }
      frame.getTarifeId().requestFocus();
    }
    
  }
  
  


  /**
   * Ovo je metoda za postavke boja u gridu, kad je pozicioniran na neki od tipova dogadjaja na odredjenoj vrijednosti polja moguce je promijeniti nesto.
   * @param row int
   * @param attributedName String
   * @param value Object
   * @return Color
   */
  public Color getBackgroundColor(int row,String attributedName,Object value) {
    // Only the id column gets a fixed red background; every other column keeps the default colour.
    if (attributedName.equals("bankeIzvozId"))
      return new Color(255, 100,100);
    else
      return super.getBackgroundColor(row,attributedName,value);
  }

  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {
    try {

      String sql = "SELECT banke_izvoz.banke_izvoz_id,banke_izvoz.nazivbanke FROM banke_izvoz ORDER BY banke_izvoz.banke_izvoz_id";

      Map attribute2dbField = new HashMap();
      attribute2dbField.put("bankeIzvozId","banke_izvoz.banke_izvoz_id");
      attribute2dbField.put("nazivBanke","banke_izvoz.nazivbanke");

      // The query's fixed ORDER BY sets the initial order. The map translates grid attribute names
      // into columns so QueryUtil can apply the grid's filters and sorting.
      return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(),
          attribute2dbField,
          BankeIzvozVO.class,
          "Y",
          "N",
          new GridParams(
          action,
          startIndex,
          filteredColumns,
          currentSortedColumns,
          currentSortedVersusColumns,
          otherGridParams),
          false
          );

    }
    catch (Exception ex) {

         return new ErrorResponse(ex.getMessage());
    }

  }

 
  /**
      * Called when the user is about to delete a record from the Grid Control.
      * Irrespectively to the mode (READONLY, INSERT, EDIT), the user has done an action to initialize the record deletion:<ul>
      * <li>in READONLY mode, the user is clicking over one or multiples row, and then selected the deletion command (for example, by pressing over a Delete button)</li>
      * <li>in EDIT mode, the user is clicking over the Delete button</li>
      * </ul>
      * It is the user responsability to decide if perform this deletion action.
      * Return TRUE to authorize the deletion, FALSE to abort it.
      *
      * @param grid GridControl: Grid Control object, use this argument to get the selected row(s)
      * @return boolean: user response
      */

    public boolean beforeDeleteGrid(GridControl grid) {
        // The selected index is remembered because afterDeleteGrid runs once the rows are gone and
        // needs it to choose the next selection.
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }
     /**
   * Pritisnuto na dugme brisi ili u tabeli brisi
   * @param persistentObjects ArrayList
   * @return Response
   */
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("delete from banke_izvoz WHERE banke_izvoz_id = ?");

      // Each selected object is deleted by its id with the same prepared statement, one execution
      // per row. An empty list deletes nothing and still reports success.
      for(int i=0;i<persistentObjects.size();i++){
        BankeIzvozVO vo = (BankeIzvozVO)persistentObjects.get(i);
        stmt.setInt(1, vo.getBankeIzvozId());
        stmt.execute();
       
      } 

      return new VOResponse(new Boolean(true));
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    }//try - catch

    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        // The commit sits in finally, so it runs even when a delete failed. Rows deleted before
        // the failure stay committed. Errors from close or commit are ignored.
        conn.commit();
      }
      catch (SQLException ex1) {
      }//try - catch

    }//try - catch - finally
  }
     /**
     * Called when the user selected a deletion action for a record(s) on the Grid Control.
     * Only once this callback is called, the grid control removes the deleted record(s) from the
     * current grid status.
     * Note: this callback is not called immediatly before <code>deleteRecords</code>, because the
     * user may decide to abort the deletion here, and so not calling <code>deleteRecords</code> method.
     * Beware that a server action for the deletion may be performed by this callback.
     */
    public void afterDeleteGrid() {
    	int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
    	// Whatever the outcome below, the selection is first moved to the last remaining row. The
    	// branches that follow may then move it again.
    	frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);     
    	// With no rows left, the form is cleared by pulling an empty value object, so it no longer
    	// shows the deleted record.
    	if (brojRedova == 0) {
    	frame.getFormPanel().getVOModel().setValueObject(new BankeIzvozVO());
		frame.getFormPanel().pull(); 
    	}
    	else if (brojRedova == preDeleteN){
    		// The count equals the remembered index when the last row was removed. The row before
    		// it becomes the selection; with rows 0..4 and row 4 deleted, five rows remain and row
    		// 3 is selected.
    		frame.getGrid().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);
    		frame.getFormPanel().executeReload();
    	}
    	else if (brojRedova > preDeleteN){
    		// A later row has moved into the deleted row's place, so the same index now shows the
    		// next record.
    		frame.getGrid().setRowSelectionInterval(preDeleteN,preDeleteN);
    		frame.getFormPanel().executeReload();
    	}
    }
  
  /**
	   * Method called whenever the standard export is being invoked.
	   * Developers may define the default values for each export option in the ExportOptions object.
	   * @param exportOptions ExportOptions exportOptions: default values for each export option in the ExportOptions object
	   */

	  public void exportGrid(ExportOptions exportOptions) {
	    // Only the first component's export options get the title, so the grid must be the first
	    // exported component.
	    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
	    String naslov = "Banke izvoz";
	    gridOpts.setTitle(naslov);
	  }
	  public void rowChanged(int rowNumber){
		  // A row number of -1 means nothing is selected, so the form is left alone. The form only
		  // follows the grid in READONLY mode, so unsaved input is never overwritten.
		  if(rowNumber==-1){}
		  else if (frame.getFormPanel().getMode()==Consts.READONLY){
		      frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
		      frame.getFormPanel().reload(); 	 
		  }
		  }
	  
}
