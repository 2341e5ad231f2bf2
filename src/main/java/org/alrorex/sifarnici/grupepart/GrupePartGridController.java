/*
 * Loads and edits the partner groups that sit directly under the group selected in the frame's
 * tree panel. loadData reads the selected tree node's id and queries groups whose nadpart equals
 * it, ordered by pozicija then naziv. It leaves paging, filtering and sorting to QueryUtil through
 * GridParams. updateRecords writes each edited row through the same shared connection, rolls back
 * on the first error and commits otherwise. exportGrid only sets the export title.
 */
package org.alrorex.sifarnici.grupepart;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.grupapart.GrupePartGridVO;
import org.alrorex.VOObjekti.grupapart.GrupePartVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class GrupePartGridController extends GridController implements GridDataLocator{
    
    private GrupePartFrame gridFrame = null;
    /**
     * The connection is taken once, when the controller is built, and is used by both reading and
     * writing; updateRecords commits and rolls back on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    public GrupePartGridController(GrupePartFrame gridFrame) {
      this.gridFrame = gridFrame;
    }
    
      public Response loadData(int action, int startIndex,
           Map filteredColumns, ArrayList currentSortedColumns,
           ArrayList currentSortedVersusColumns,
           Class valueObjectType,
       Map otherGridParams) {

        
      try{  
          
       // Needs a selected tree node whose user object is a GrupePartVO; with no selection or
       // another type, the exception is caught below and returned as an ErrorResponse.
       GrupePartVO voTree = (GrupePartVO)gridFrame.getTreePanel().getSelectedNode().getUserObject();
       
       String sql = "SELECT grupepartnera.grupepartnera_id,grupepartnera.nadpart,grupepartnera.naziv,grupepartnera.pozicija FROM grupepartnera " +    
        "WHERE grupepartnera.nadpart = " + voTree.getGrupePartneraId()+ " ORDER BY grupepartnera.pozicija, grupepartnera.naziv";

       // Maps VO attribute names to qualified columns so that QueryUtil can turn grid filters and
       // sort columns into SQL.
       Map attribute2dbField = new HashMap(); 
       attribute2dbField.put("grupePartneraId", "grupepartnera.grupepartnera_id");
       attribute2dbField.put("naziv", "grupepartnera.naziv");
       attribute2dbField.put("nadpart", "grupepartnera.nadpart");
       attribute2dbField.put("pozicija", "grupepartnera.pozicija");
        
       return QueryUtil.getQuery(conn, sql, new ArrayList()
               , attribute2dbField, GrupePartGridVO.class, "Y", "N", 
               new GridParams(action, startIndex, filteredColumns, 
                   currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
       
      }catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception {
    Map attribute2dbField = new HashMap();      
    // Only the id and pozicija are mapped, so pozicija is the only value written back;
    // grupePartneraId is the key that picks the row.
    attribute2dbField.put("grupePartneraId", "grupepartnera_id");
    attribute2dbField.put("pozicija", "pozicija");
    HashSet pk = new HashSet();
    pk.add("grupePartneraId");

    // The old and new lists are paired by index, so the old and new values of the third edited row
    // are both at index 2.
    for (int i = 0; i < persistentObjects.size(); i++) {
      GrupePartGridVO oldVO = (GrupePartGridVO) oldPersistentObjects.get(i);
      GrupePartGridVO newVO = (GrupePartGridVO) persistentObjects.get(i);
      
      Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "grupepartnera", attribute2dbField , "Y","N", false );

      // A failed row also rolls back the rows already updated in this call, so the batch is saved
      // whole or not at all.
      if(res.isError())
      {
          conn.rollback();
          return res;
      }
    }
      conn.commit();
      return new VOListResponse(persistentObjects, false, persistentObjects.size());
   }

  public void selectedCell(int rowNumber, int columnIndex, String attributeName,  ValueObject persisentObjekt){
      System.out.println("selectedCell" + attributeName);
    }
  
  public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options receive the title.
        GridExportOptions gridOpts =
         (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
         String naslov = "Grupe partnera";
         gridOpts.setTitle(naslov);
        
    }
    
}
