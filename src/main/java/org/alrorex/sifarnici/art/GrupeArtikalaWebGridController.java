/*
 * Feeds the grid that lists the direct child groups of the node selected in the frame's tree, with
 * their name and position, and saves edited positions. loadData reads rows whose nadgrupa_web_id
 * is the selected group's id, ordered by pozicija and then by name. updateRecords writes only
 * pozicija back, one row at a time keyed by grupeWebId, and stops with a rollback at the first
 * failure. The frame's form controller clears and reloads this grid each time a group is loaded
 * into the form.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.GrupeArtikalaWebGridVO;
import org.alrorex.VOObjekti.artikli.GrupeArtikalaWebVO;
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

public class GrupeArtikalaWebGridController extends GridController implements GridDataLocator {
    private GrupeArtikalaWebFrame gridFrame = null;
    
    /**
     * The grid has its own reference from Konekcija; commit and rollback in updateRecords apply to
     * it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public GrupeArtikalaWebGridController(GrupeArtikalaWebFrame gridFrame) {
        this.gridFrame = gridFrame;
    }	

    /**
     * Load data from the server: this method must be overridden only if the
     * grid is not associated to a VOListTableModel.
     * @param startIndex record offset
     * @param filteredColumns filter conditions
     * @param currentSortedColumns sort conditions
     * @param currentSortedVersusColumns ordering conditions
     * @param valueObjectType type of VO associated to the grid
     * @return data source response
     * @see GridParams
     */
     @Override
		public Response loadData(
      int action,
      int startIndex,
      Map filteredColumns,
      ArrayList currentSortedColumns,
      ArrayList currentSortedVersusColumns,
      Class valueObjectType,
    Map otherGridParams) {

        try {
            // Any exception here, including one raised while reading the selected node, is
            // returned as an ErrorResponse.
            GrupeArtikalaWebVO voTree = (GrupeArtikalaWebVO)gridFrame.getTreePanel().getSelectedNode().getUserObject();
            String sql =    "SELECT grupeartikala_web.grupe_web_id,grupeartikala_web.naziv_web,grupeartikala_web.pozicija " +
                            "FROM grupeartikala_web " +
                            "WHERE grupeartikala_web.nadgrupa_web_id = " + voTree.getGrupeWebId() +
                            " ORDER BY grupeartikala_web.pozicija, grupeartikala_web.naziv_web";
            // The grid attribute nazivGrupeWeb is filled from naziv_web.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("grupeWebId", "grupeartikala_web.grupe_web_id");
            attribute2dbField.put("nazivGrupeWeb", "grupeartikala_web.naziv_web");
            attribute2dbField.put("pozicija", "grupeartikala_web.pozicija");
            // GridParams passes the grid's action, offset, filters and sort columns through to
            // QueryUtil with the fixed query above.
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,GrupeArtikalaWebGridVO.class,"Y","N",
                        new GridParams(action,startIndex,filteredColumns,
                                    currentSortedColumns,currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
						
				
		}
            
		
   
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // Only the key and pozicija are mapped, so saving grid edits changes nothing but a row's
        // position.
        Map attribute2dbField = new HashMap();
            attribute2dbField.put("grupeWebId","grupe_web_id");
            attribute2dbField.put("pozicija","pozicija");
				 
				
				HashSet pk = new HashSet();
						pk.add("grupeWebId");
		Response res = null;		
         // The old and new lists are parallel: index i of each holds the same row before and after
         // editing.
         for(int i = 0; i < persistentObjects.size(); i++) {
				 GrupeArtikalaWebGridVO oldVO = (GrupeArtikalaWebGridVO)oldPersistentObjects.get(i);
						GrupeArtikalaWebGridVO newVO = (GrupeArtikalaWebGridVO)persistentObjects.get(i);
         
					res = QueryUtil.updateTable(
								conn,
								pk,oldVO, newVO, "grupeartikala_web",
								attribute2dbField, "Y","N",
								false
					);
						// A failed row rolls back the updates already made in this loop and
						// returns that error at once.
						if(res.isError()) {
						conn.rollback();
						return res;
						}
					
			
         }
         // When every row has been updated, the edited VOs are returned as the response and the
         // transaction is committed.
         res = new VOListResponse(persistentObjects, false, persistentObjects.size());
				if(res.isError()) conn.rollback();
				 else conn.commit();
                return res;
    }
    
    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
        
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // The first component export option is treated as this grid's and given the fixed title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Grupe artikala";
        gridOpts.setTitle(naslov);
    }
}
