/*
 * Backs the assortment detail grid for one article, taken from the row currently selected in the
 * frame's main grid (gridFrame.getGrid()). loadData and insertRecords both read that row, so what
 * they load or stamp always follows the current master selection. Reads go through OpenSwing's
 * QueryUtil, which maps result columns onto ArtikliAsortimaniVO using an attribute-to-column map.
 * Inserts, updates and deletes all run on one shared Connection and end with their own commit or
 * rollback.
 */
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

import org.alrorex.VOObjekti.artikli.ArtikliAsortimaniVO;
import org.alrorex.VOObjekti.artikli.ArtikliGridVO;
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

public class ArtikliAsortimaniGridController extends GridController implements GridDataLocator {

    /**
     * Owning frame: supplies the master grid that names the article and the assortment grid
     * reselected after a delete.
     */
    private ArtikliSkracenoFrame gridFrame = null;
    /**
     * Obtained once when the controller is built and shared by every load and write below.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public ArtikliAsortimaniGridController(ArtikliSkracenoFrame gridFrame) {
		this.gridFrame = gridFrame;
	}
    
    /**
     * Loads the assortments of the selected article; paging, filtering and sorting from the grid
     * are handed to QueryUtil through GridParams.
     */
    @Override
    public Response loadData(final int action, final int startIndex, final Map filteredColumns, 
                             final ArrayList currentSortedColumns, final ArrayList currentSortedVersusColumns, Class valueObjectType, 
                             Map otherGridParams) {
        try {
        	//Uzmimo red u koji se nalazi kursor.
        	int row = gridFrame.getGrid().getSelectedRow();
        	//Uzmimo objekat za selektovani red.
        	ArtikliGridVO gridVO=(ArtikliGridVO) gridFrame.getGrid().getVOListTableModel().getObjectForRow(row);        	
            // The article id is concatenated from the selected master row, so an article with id
            // 15 yields "artikli_asortimani.artikli_id = 15"; the join to asortiman supplies the
            // description column.
            String sql="SELECT artikli_asortimani.artikli_asortimani_id,artikli_asortimani.artikli_id,"
            		+ "artikli_asortimani.asortiman_id,asortiman.opis FROM artikli_asortimani, asortiman WHERE artikli_asortimani.artikli_id = "+ gridVO.getArtikliId() + " AND artikli_asortimani.asortiman_id = asortiman.asortiman_id ORDER BY asortiman.asortiman_id";
            
            // Keys must equal ArtikliAsortimaniVO attribute names; columns are table-qualified
            // because asortiman_id exists in both joined tables.
            Map attribute2dbField=new HashMap();
            attribute2dbField.put("artikliAsortimaniId", "artikli_asortimani.artikli_asortimani_id");
            attribute2dbField.put("artikliId", "artikli_asortimani.artikli_id");
            attribute2dbField.put("asortimanId", "artikli_asortimani.asortiman_id");
            attribute2dbField.put("opisAsortiman", "asortiman.opis"); //U VOu je opisAsortiman
            return QueryUtil.getQuery(
              conn,
              sql,
              new ArrayList(),
              attribute2dbField,
              org.alrorex.VOObjekti.artikli.ArtikliAsortimaniVO.class,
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
              false);
        }
        catch (Exception ex) {
            // Any failure, including one while reading the selected row, reaches the grid only as
            // the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }


    @Override
    public Response insertRecords(int[] rowNumbers,ArrayList newValueObjects) throws Exception {
    	
    	//Uzmimo red u koji se nalazi kursor.
    	int row = gridFrame.getGrid().getSelectedRow();
    	//Uzmimo objekat za selektovani red.
    	ArtikliGridVO gridVO=(ArtikliGridVO) gridFrame.getGrid().getVOListTableModel().getObjectForRow(row);
    	// New rows arrive without an article; each one is stamped with the id of the article
    	// selected in the master grid.
    	for (int i = 0; i < newValueObjects.size(); i++) {
    		  ArtikliAsortimaniVO newVO = (ArtikliAsortimaniVO)newValueObjects.get(i);
    	      /*Dodajemo artikli_id u ArtikliAsortimaniVO objekat.*/
    	      newVO.setArtikliId(gridVO.getArtikliId()); 
    	}
        
        // artikli_asortimani_id is not mapped, so the insert leaves it to the database; the loop
        // below reads it back.
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("asortimanId", "asortiman_id");    
        
        Response res= QueryUtil.insertTable(conn, newValueObjects, "artikli_asortimani", attribute2dbField, "Y", "N", false);

        // The whole batch is committed or rolled back together, depending on QueryUtil's result.
        if (res.isError())
          conn.rollback();
        else
          conn.commit();
        
        // CURRVAL reports the value the sequence last produced in this database session, so it
        // must run on conn, the same connection that did the insert. The id is written into each
        // VO in place.
        for (int i = 0; i < newValueObjects.size(); i++) {
        	//Uzmimo currval sekvence tabele artikli_asortimani.
        	String query = "SELECT CURRVAL('artikli_asortimani_artikli_asortimani_id_seq')";
            Statement stmtcur = conn.createStatement();      
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
            	ArtikliAsortimaniVO curVO = (ArtikliAsortimaniVO)newValueObjects.get(i);
            	//Podesimo artikli_asortimani_id iz tabele artikli_asortimani na artikliAsortimaniId kolone.
            	curVO.setArtikliAsortimaniId(rset.getInt(1));
            }
            rset.close();
            stmtcur.close();
        }  
                                      
        // The returned response comes from insertTable; the VOs in newValueObjects already carry
        // the ids read back above.
        return res;
    }




    /**
     * oldPersistentObjects and persistentObjects are parallel lists: index i holds the before and
     * after state of the same row.
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
      Map attribute2dbField=new HashMap();
      attribute2dbField.put("artikliAsortimaniId", "artikli_asortimani_id");
      attribute2dbField.put("artikliId","artikli_id");
      attribute2dbField.put("asortimanId","asortiman_id");
      
      

      // The primary-key attribute set tells updateTable which attribute identifies the row to
      // update.
      HashSet pk=new HashSet();
      pk.add("artikliAsortimaniId");

      for(int i=0;i<persistentObjects.size();i++) {
        ArtikliAsortimaniVO oldVO=(ArtikliAsortimaniVO)oldPersistentObjects.get(i);
        ArtikliAsortimaniVO newVO=(ArtikliAsortimaniVO)persistentObjects.get(i);
        
        Response res= QueryUtil.updateTable(conn, pk, oldVO, newVO, "artikli_asortimani", attribute2dbField, "Y", "N", false);

        // The first failing row rolls back every update already made in this call and returns its
        // error; later rows are not attempted.
        if (res.isError()) {
          conn.rollback();
          return res;
        }
      }
      // A single commit, reached only after every row updated successfully.
      conn.commit();
      // The edited objects are returned as the full result, with the count equal to the list size.
      return new VOListResponse(persistentObjects,false,persistentObjects.size());
    }
    
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
      
      PreparedStatement stmt = null;
      
         try {

           // One prepared statement is reused, with only the id rebound for each selected row.
           stmt = conn.prepareStatement(
               "delete from artikli_asortimani WHERE artikli_asortimani_id = ?"
           );
           
           // brisanje svakog selektovanog reda...
           for(int i=0;i<persistentObjects.size();i++) {
        	 ArtikliAsortimaniVO vo=(ArtikliAsortimaniVO)persistentObjects.get(i);
             stmt.setInt(1,vo.getArtikliAsortimaniId());
             stmt.execute();
           }

          // The reselection is posted to the Swing event queue rather than run here, so it happens
          // after deleteRecords has returned.
          SwingUtilities.invokeLater(new Runnable() {
			  public void run() {
				  //Ako je broj redova u gridu veci od 0, selektuj poslednji red.
			    if(gridFrame.getGridArtikalAsortiman().getVOListTableModel().getRowCount()>0){
			      // The last remaining row is selected; for example, with 4 rows left, index 3 is
			      // selected.
			      gridFrame.getGridArtikalAsortiman().setRowSelectionInterval(gridFrame.getGridArtikalAsortiman().getVOListTableModel().getRowCount()-1, gridFrame.getGridArtikalAsortiman().getVOListTableModel().getRowCount()-1);
			    }else{
			      // With no rows left, the grid is cleared and reloaded from the database.
			      gridFrame.getGridArtikalAsortiman().clearData();
			      gridFrame.getGridArtikalAsortiman().reloadData();
			    } 
				  
			  }
          });
          return new VOResponse(true);
         }
         catch (SQLException ex) {
           // error
           return new ErrorResponse(ex.getMessage());
         } finally {
            // Runs on both paths, so deletes executed before an SQLException are still committed;
            // errors from close or commit are swallowed.
            try {
               if (stmt != null) stmt.close();
               conn.commit();
            } catch (SQLException ex1) {
            }
         }
    }


    @Override
    public void selectedCell(int rowNumber, int columnIndex, 
                             String attributeName, ValueObject persisentObjekt) {
    	
    }


    @Override
    public void createValueObject(ValueObject valueObject) {
    	ArtikliAsortimaniVO vo= (ArtikliAsortimaniVO) valueObject;
    	
    }


    /**
     * Takes the first component's export options as this grid's options and gives the export a
     * fixed title.
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
      GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
      
      String naslov = "Artikli asortiman";
      
      gridOpts.setTitle(naslov);
    }


}
