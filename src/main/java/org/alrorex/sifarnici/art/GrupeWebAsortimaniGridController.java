package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.GrupeArtikalaWebVO;
import org.alrorex.VOObjekti.artikli.GrupeWebAsortimaniVO;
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

/**
 * Grid controller for the assortments linked to the web article group shown in the owning frame's
 * form panel. It loads, inserts, updates and deletes rows of grupeartikala_web_asortimani.
 */
public class GrupeWebAsortimaniGridController extends GridController implements GridDataLocator {


  private GrupeArtikalaWebFrame gridFrame = null;
  /**
   * One connection is taken when the controller is built and shared by every method. Each write
   * method calls commit or rollback on it explicitly.
   */
  private final Connection conn = Konekcija.uzmiKonekciju();

  public GrupeWebAsortimaniGridController(GrupeArtikalaWebFrame gridFrame) {
    this.gridFrame = gridFrame;
  }


  /**
   * This method can be overriden to set default values in the value object associated to new records inserted in the grid.
   * This method is invoked when "INSERT" button is pressed.
   * @param valueObject Value Object to be filled with default values
   */
  public void createValueObject(ValueObject valueObject) {
    GrupeWebAsortimaniVO vo = (GrupeWebAsortimaniVO)valueObject;
  }



  /**
   * Callback method invoked when the user selects a new row in the grid.
   * @param rowNumber selected row
   * @param attributeName attribute binded to the selected column
   * @param value value object binded to the selected row in the grid
   */
  public void selectedCell(int rowNumber, int columnNumber, String attributeName, ValueObject value) {
  }


  /**
   * Method invoked to query the records to display in the grid.
   * @param action action currently performed: QUERY_ALL, QUERY_BY_PRIMARY_KEY, QUERY_FROM_POSITION, RELOAD, FILTER, ORDER
   * @param startIndex current row index, to be used only with QUERY_FROM_POSITION or QUERY_BY_PRIMARY_KEY
   * @param filteredColumns filter conditions: name=field name, value=Filter object
   * @param currentSortedColumns ordered columns: element 0 is the attribute name, element 1 is the verse ("ASC" or "DESC")
   * @param valueObjectType type of object contained in the grid
   * @param otherGridParams other parameters useful to perform the data loading
   * @return server response: in case of successful operation, the Response.getResponse() method must return a Collection of value objects
   */
  public Response loadData(int action, int startIndex, Map filteredColumns,
                              ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
                              Class valueObjectType, Map otherGridParams) {
    try {
      // The grid always shows the rows of the group currently loaded in the form panel, so that
      // value object must be set before the grid loads.
      GrupeArtikalaWebVO gridVO = (GrupeArtikalaWebVO)this.gridFrame.getFormPanel().getVOModel().getValueObject();
      // The group id is written straight into the SQL text. Rows join to asortiman to pick up its
      // description and come back ordered by asortiman_id.
      String sql = "SELECT grupeartikala_web_asortimani.grupeartikala_web_asortimani_id,grupeartikala_web_asortimani.grupe_web_id,grupeartikala_web_asortimani.asortiman_id,asortiman.opis "+
      		"FROM grupeartikala_web_asortimani, asortiman "+
      		"WHERE grupeartikala_web_asortimani.grupe_web_id = "+gridVO.getGrupeWebId()+" " +
      		"AND grupeartikala_web_asortimani.asortiman_id = asortiman.asortiman_id "+
      		"ORDER BY asortiman.asortiman_id";
      
      // Keys are value object attribute names and values are table-qualified columns, because two
      // tables are joined. QueryUtil uses this map to build the objects and to apply grid filters
      // and sorting.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("grupeartikalaWebAsortimaniId","grupeartikala_web_asortimani.grupeartikala_web_asortimani_id");
      attribute2dbField.put("grupeWebId","grupeartikala_web_asortimani.grupe_web_id");
      attribute2dbField.put("asortimanId","grupeartikala_web_asortimani.asortiman_id");
      attribute2dbField.put("opisAsortiman","asortiman.opis");
      return QueryUtil.getQuery(
    		conn,
          	sql,
          	new ArrayList(),
          	attribute2dbField,
          	GrupeWebAsortimaniVO.class,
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
      // Any failure, including a failed cast or a missing form value object, is returned as an
      // error response carrying the exception message.
      return new ErrorResponse(ex.getMessage());
    }

  }







  /**
   * Callback method invoked when the user clicks on "Save" button.
   * @param rowNumbers rows (0-retrieved row indexes) to save
   * @param newValueObjects new value objects containing the new attribute values
   * @return a Response object representing the server answer: ErrorResponse if some error occours, VOResponse otherwise
   */
  public Response insertRecords(int[] rowNumbers,ArrayList newValueObjects) throws Exception {
	  
	  // New rows inherit the group id from the form, so the user never enters it in the grid.
	  GrupeArtikalaWebVO gridVO = (GrupeArtikalaWebVO)this.gridFrame.getFormPanel().getVOModel().getValueObject();
	  for (int i = 0; i < newValueObjects.size(); i++) {
		  GrupeWebAsortimaniVO newVO = (GrupeWebAsortimaniVO)newValueObjects.get(i);
		  newVO.setGrupeWebId(gridVO.getGrupeWebId());
	  }
	  
	  // The id column is not mapped. The database fills it, and the loop below reads it back from
	  // the sequence.
	  Map attribute2dbField = new HashMap();
	  attribute2dbField.put("grupeWebId","grupe_web_id");
	  attribute2dbField.put("asortimanId","asortiman_id");
	  
	  Response res =
		  QueryUtil.insertTable(
				  conn,
				  newValueObjects,
				  "grupeartikala_web_asortimani",
				  attribute2dbField,
				  	"Y",
				  	"N",
				  	false
			  );
	  // The insert is committed or rolled back before the generated ids are read.
	  if (res.isError())
		  conn.rollback();
	  else
		  conn.commit();

	  // CURRVAL gives the last value this session drew from the sequence. The same query runs on
	  // every pass, so with a single new row that row receives its own id.
	  for (int i=0;i<newValueObjects.size();i++) {
		  String query = "SELECT CURRVAL('grupeartikala_web_asortimani_grupeartikala_web_asortimani_i_seq')";
		  Statement stmtcur = conn.createStatement();
		  ResultSet rset = stmtcur.executeQuery(query);
		  if (rset.next()) {
			  GrupeWebAsortimaniVO curVO  = (GrupeWebAsortimaniVO)newValueObjects.get(i);
			  curVO.setGrupeartikalaWebAsortimaniId(rset.getInt(1));
		  }
		  rset.close();
		  stmtcur.close();
	  }
	  return res;

  }






  /**
   * Callback method invoked when the user clicks on "Save" button.
   * @param rowNumbers rows (0-retrieved row indexes) to save
   * @param oldPersistentObjects value objects before the changes
   * @param persistentObjects value objects with the new attribute values
   * @return a Response object representing the server answer: ErrorResponse if some error occours, VOResponse otherwise
   */
  public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception {
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("grupeartikalaWebAsortimaniId","grupeartikala_web_asortimani_id");
    attribute2dbField.put("grupeWebId","grupe_web_id");
    attribute2dbField.put("asortimanId","asortiman_id");
    
    // create a set with pk attribute names...
    HashSet pk = new HashSet();
    // The id alone identifies the row that updateTable changes.
    pk.add("grupeartikalaWebAsortimaniId");

    for(int i=0;i<persistentObjects.size();i++) {
    	GrupeWebAsortimaniVO oldVO = (GrupeWebAsortimaniVO)oldPersistentObjects.get(i);
    	GrupeWebAsortimaniVO newVO = (GrupeWebAsortimaniVO)persistentObjects.get(i);
    	Response res = QueryUtil.updateTable(
    			conn,
    			pk,
    			oldVO,
    			newVO,
    			"grupeartikala_web_asortimani",
    			attribute2dbField,
    			"Y",
    			"N",
    			false
    			);
    	// The first failing row rolls back all rows updated earlier in this call, and its error is
    	// returned.
    	if( res.isError() ) {
    		conn.rollback();
    		return res;
    	}
    }

    conn.commit();
    // On success the objects are returned as saved, with their count as the total.
    return new VOListResponse(persistentObjects,false,persistentObjects.size());
  }





  /**
   * Callback method invoked when the user clicks on "Delete" button.
   * @param persistentObjects value objects to delete
   * @return a Response object representing the server answer: ErrorResponse if some error occours, VOResponse otherwise
   */
	public Response deleteRecords(ArrayList persistentObjects) throws Exception {

		// delete a set of records...
		PreparedStatement stmt = null;
		try {

			// delete records one by one...
			stmt =
				conn.
				prepareStatement("delete " +
								 "from grupeartikala_web_asortimani " +
								 "WHERE grupeartikala_web_asortimani_id = ?");

			// One prepared statement is reused and rebound to each row's id.
			for (int i = 0; i < persistentObjects.size(); i++) {
				GrupeWebAsortimaniVO vo = (GrupeWebAsortimaniVO)persistentObjects.get(i);
				stmt.setInt(1,vo.getGrupeartikalaWebAsortimaniId());
				stmt.execute();
			}

			// The grid refresh is queued on the Swing event thread. It selects the last remaining
			// row, or clears and reloads the grid when no rows are left.
			SwingUtilities.invokeLater(new Runnable() {

			    public void run() {
			        if (gridFrame.getGridGrupaWebAsortiman().getVOListTableModel().getRowCount() > 0) {
			        	gridFrame.getGridGrupaWebAsortiman().setRowSelectionInterval(
							gridFrame.getGridGrupaWebAsortiman().getVOListTableModel().
							getRowCount() - 1,	gridFrame.getGridGrupaWebAsortiman().getVOListTableModel().
							getRowCount() - 1);
			        } else {
			        	gridFrame.getGridGrupaWebAsortiman().clearData();
			        	gridFrame.getGridGrupaWebAsortiman().reloadData();
			        }
			      }
			    });

				return new VOResponse(true);
		}
		catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		}
		finally {

			// close the prepared statement...
			try {
				if (stmt!=null)
					stmt.close();
				// Commit sits in finally, so it also runs after an SQLException. Errors from close
				// or commit are ignored.
				conn.commit();
			}
			catch (SQLException ex1) {				
			}
		}
	}
  
  

  /**
   * Callback method invoked at the end of the export operations. 
   * This method allows to fill the temporary file just created for the export operations.
   * @param exportOptions parameters used during the export operations
   */
  public void exportGrid(ExportOptions exportOptions) {
    // The first component export option is taken to be this grid's options, and its title is set.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Artikli asortiman";
    gridOpts.setTitle(naslov);
  }

}
