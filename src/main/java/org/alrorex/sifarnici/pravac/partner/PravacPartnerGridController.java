/*
 * Lists the partners and partner objects assigned to the dispatch direction currently selected in
 * the frame's tree, and saves their distance and route order. loadData reads the selected tree
 * node's direction id and fills the grid from one union query; updateRecords writes each edited
 * row back to partneri or partneri_objekti, depending on whether the row carries an object id.
 * exportGrid titles the export with the same selected direction's name. Reads and writes go
 * through one connection taken from Konekcija when the controller is created, and changes are
 * committed explicitly after updating.
 */
package org.alrorex.sifarnici.pravac.partner;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import org.alrorex.VOObjekti.pravac.PravcPartnerGridVO;
import org.alrorex.VOObjekti.pravac.PravciVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PravacPartnerGridController extends GridController implements GridDataLocator{

	/**
	 * Source of both the selected tree node (which direction to load) and the partners grid.
	 */
	private PravciFrame frame = null;	
	/**
	 * Taken once per controller instance; loadData and updateRecords share it, and updateRecords
	 * commits on it.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	private int pkmenu;

	public PravacPartnerGridController(PravciFrame frame){
	            this.frame = frame;
	}//constructor


	/**
	 * Reselects just the double-clicked row in the partners grid, collapsing any multi-row
	 * selection.
	 */
	public void doubleClick(int rowNumber, ValueObject persistentObject){
		PravcPartnerGridVO vo = (PravcPartnerGridVO)persistentObject;
		frame.getGridPartneri().setRowSelectionInterval(rowNumber, rowNumber);
	}//doubleClick

	@Override
	public void afterEditGrid(GridControl grid) {
	}//afterEditGrid


	@Override
	public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

            // The tree must have a selected node whose user object is a PravciVO; the virtual root
            // carries id 0, so selecting it queries direction 0. Paging, filter and sort arguments
            // are not used.
            PravciVO voTree = (PravciVO)frame.getTreePanel().getSelectedNode().getUserObject();
            PreparedStatement stmt = null;

            try {
                // The first branch gives partners that have no rows in partneri_objekti, with
                // object id 0 and a null object name; the second gives one row per partner object,
                // with the object's own km_od and poz_pravac. Both branches left-join to the
                // direction, so a direction with no partners yields a row with null
                // partneri_sifra, which the outer WHERE removes. Rows are ordered by position,
                // then short name, then object name.
                String sql = "SELECT b.pravci_otpreme_id, b.partneri_id, b.partneri_sifra, b.kratak_naziv, "+
                             "b.id_partneri_objekti, b.objekti_naziv, b.km_od, b.poz_pravac "+
                             "FROM ( SELECT pravci_otpreme.pravci_otpreme_id, a.partneri_id, a.partneri_sifra, a.kratak_naziv, 0 as id_partneri_objekti, null as objekti_naziv, a.km_od, a.poz_pravac "+
	                                "FROM pravci_otpreme "+
	                                      "LEFT OUTER JOIN (SELECT partneri.pravci_otpreme_id, partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.km_od, partneri.poz_pravac "+
                                                        "FROM partneri  "+
                                                            "WHERE partneri.partneri_id NOT IN (SELECT partneri_objekti.partneri_id FROM partneri_objekti) "+ 
	                                                            ")a  "+
                                            "ON pravci_otpreme.pravci_otpreme_id = a.pravci_otpreme_id "+
	                            "WHERE pravci_otpreme.pravci_otpreme_id = "+voTree.getPravciOtpremeId()+" "+
                            "UNION ALL "+
                                    "(SELECT pravci_otpreme.pravci_otpreme_id, a.partneri_id, a.partneri_sifra, a.kratak_naziv, a.id_partneri_objekti, a.naziv_objekta, a.km_od, a.poz_pravac "+
                                    "FROM pravci_otpreme "+ 
	                                    "LEFT OUTER JOIN (SELECT partneri_objekti.pravci_otpreme_id, partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, "+ 
	                                                "partneri_objekti.partneri_objekti_id as id_partneri_objekti, partneri_objekti.naziv as naziv_objekta, partneri_objekti.km_od, partneri_objekti.poz_pravac "+
	                                                  "FROM partneri, partneri_objekti "+
	                                                        "WHERE partneri.partneri_id = partneri_objekti.partneri_id "+
	                                                            ")a "+
                                         "ON pravci_otpreme.pravci_otpreme_id = a.pravci_otpreme_id "+
                                       "WHERE pravci_otpreme.pravci_otpreme_id = "+voTree.getPravciOtpremeId()+") "+
                              ")b "+
                           "WHERE b.partneri_sifra IS NOT NULL "+
                           "ORDER BY b.poz_pravac, b.kratak_naziv,  b.objekti_naziv";

                ArrayList list = new ArrayList();
                try{
			stmt = conn.prepareStatement(sql);
			ResultSet rset = stmt.executeQuery();
			try{
			    while(rset.next()){
		                    PravcPartnerGridVO vo = new PravcPartnerGridVO();
			            vo.setPravciOtpremeId(rset.getInt(1));
			            vo.setPartneriId(rset.getInt(2));
			            vo.setPartneriSifra(rset.getString(3));
			            vo.setKratakNaziv(rset.getString(4));
			            // 0 here marks a partner-level row; updateRecords relies on it to pick
			            // which table to update.
			            vo.setPartneriObjektiId(rset.getInt(5));
			            vo.setPartneriObjektiNaziv(rset.getString(6));
                                    // A missing distance is shown as 0, so a partner with NULL
                                    // km_od appears with distance 0.
                                    vo.setDaljina((rset.getBigDecimal(7) == null ? new BigDecimal(0) : rset.getBigDecimal(7) ));
			            // getInt already returns 0 for SQL NULL, so a NULL position also shows as
			            // 0.
			            vo.setRedosled((rset.getInt(8) == 0 ? 0 : rset.getInt(8) )); 
			            list.add(vo);
			    }
			}finally{
				rset.close();
			}
                    }finally{
			stmt.close();
                    }
                // All rows go in a single response with the more-rows flag false, so the grid
                // requests no further pages.
                return new VOListResponse(list, false, list.size());
            }catch(SQLException ex){
                // SQL failures reach the grid as an ErrorResponse carrying the driver's message.
                return new ErrorResponse(ex.getMessage());
            }
	}//loadData

	/**
	 * Only the edited value objects are read; row numbers and old values are ignored. Only
	 * distance and position are written back.
	 */
	public Response updateRecords(
		int[] rowNumbers,
		ArrayList oldPersistentObjects, 
		ArrayList persistentObjects) 
		throws Exception{
		
                String sqlPartner = "UPDATE partneri SET km_od = ?, poz_pravac = ? WHERE partneri_id = ?";
                String sqlObjekt = "UPDATE partneri_objekti SET km_od = ?, poz_pravac = ? WHERE partneri_objekti_id = ?";

		PreparedStatement stmt = null;
		try{
			for(int i = 0;i < persistentObjects.size(); i++){
				PravcPartnerGridVO vo = (PravcPartnerGridVO)persistentObjects.get(i);
                            // Object id 0 means a partner-level row, updated in partneri by
                            // partner id; otherwise partneri_objekti is updated by object id. For
                            // example, a row with object id 5 changes partneri_objekti row 5 and
                            // leaves the partner's own km_od unchanged.
                            if(vo.getPartneriObjektiId() == 0){
                                stmt = conn.prepareStatement(sqlPartner);
				stmt.setBigDecimal(1, vo.getDaljina());
				stmt.setInt(2, vo.getRedosled());
				stmt.setInt(3, vo.getPartneriId());
				stmt.execute();
                            }else{
				stmt = conn.prepareStatement(sqlObjekt);
				stmt.setBigDecimal(1, vo.getDaljina());
				stmt.setInt(2, vo.getRedosled());
				stmt.setInt(3, vo.getPartneriObjektiId());
				stmt.execute();
                            }//else	
			}//for
                    // Returns the edited objects unchanged as the saved state.
                    return new VOListResponse(persistentObjects,false,persistentObjects.size());
		}catch(SQLException ex){
			return new ErrorResponse(ex.getMessage());
		}finally{
			// The commit sits in finally, so updates executed before a failing row are still
			// committed. SQL errors from close or commit are ignored.
			try{
				stmt.close();
				conn.commit();
			}catch(SQLException e){}
		}		
	}//updateRecords

	@Override
	public void loadDataCompleted(boolean error) {
	}//loadDataCompleted

        @Override
        public void exportGrid(ExportOptions exportOptions) {
            // Assumes the first component export option belongs to this grid.
            GridExportOptions gridOpts =
                (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
            PravciVO vo = (PravciVO)frame.getTreePanel().getSelectedNode().getUserObject();
            
            // For a selected direction named Sever, the title becomes "Partneri po pravcu:Sever
            // \n".
            String naslov = "Partneri po pravcu:" + vo.getNazivPravca() + " \n";
            gridOpts.setTitle(naslov);
        }
}//class PravacPartnerGridController
