/*
 * Feeds an OpenSwing grid with the rows that sit directly under whichever node is selected in the
 * frame's tree panel, and saves edited rows back to the artikli_proizvodjaci table. loadData reads
 * the selected node's ProizvodjaciVO and selects rows whose nadpro equals that node's id. It hands
 * the query to QueryUtil, which applies the grid's paging, filter and sort state. updateRecords
 * takes pairs of old and new objects and updates each row by its primary key. It rolls back on the
 * first failure and commits only after every row succeeds, so a node must be selected before
 * loading.
 */
package org.alrorex.sifarnici.proizvodjac;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.proizvodjac.ProizvodjaciGridVO;
import org.alrorex.VOObjekti.proizvodjac.ProizvodjaciVO;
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

public class ProizvodjaciGridController extends GridController implements GridDataLocator {
	private ProizvodjaciFrame gridFrame=null;
	/**
	 * Connection taken once when the controller is built; both loadData and updateRecords use it,
	 * and updateRecords commits or rolls back on it itself.
	 */
	private Connection conn=Konekcija.uzmiKonekciju();

	public ProizvodjaciGridController(ProizvodjaciFrame gridFrame) {
		this.gridFrame=gridFrame;
	}

	public Response loadData(int action,
			int startIndex,
			java.util.Map filteredColumns,
			java.util.ArrayList currentSortedColumns,
			java.util.ArrayList currentSortedVersusColumns,
			Class valueObjectType,
			java.util.Map otherGridParams) {
		try {
			// uzimam selektovan proizvodjac iz tree grida
			ProizvodjaciVO voTree = (ProizvodjaciVO)gridFrame.getTreePanel().getSelectedNode().getUserObject();
			String sql="SELECT "+
			" artikli_proizvodjaci.proizvodjaci_id,artikli_proizvodjaci.nadpro,artikli_proizvodjaci.naziv,artikli_proizvodjaci.pozicija "+
			" FROM artikli_proizvodjaci "+
			" WHERE artikli_proizvodjaci.nadpro = "+voTree.getProizvodjaciId()+
			" ORDER BY artikli_proizvodjaci.pozicija, artikli_proizvodjaci.naziv";
			// Maps VO attribute names to qualified columns so QueryUtil can turn the grid's filter
			// and sort requests on those attributes into SQL.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("proizvodjaciId","artikli_proizvodjaci.proizvodjaci_id");
			attribute2dbField.put("naziv","artikli_proizvodjaci.naziv");
			attribute2dbField.put("nadpro","artikli_proizvodjaci.nadpro");
			attribute2dbField.put("pozicija","artikli_proizvodjaci.pozicija");

			// GridParams bundles the action, start row, filters and sort columns the grid sent, so
			// paging and sorting are applied to the base query above.
			return QueryUtil.getQuery(conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					ProizvodjaciGridVO.class,
					"Y",
					"N",
					new GridParams(action,
							startIndex,
							filteredColumns,
							currentSortedColumns,
							currentSortedVersusColumns,
							otherGridParams),false);

		}
		catch (Exception ex) {
			// Any failure, including a missing tree selection, is returned as an ErrorResponse
			// carrying the exception message.
			return new ErrorResponse(ex.getMessage());
		}
	}

	public Response updateRecords(
			int[] rowNumbers,
			java.util.ArrayList oldPersistentObjects,
			java.util.ArrayList persistentObjects) throws Exception {
		// Only the id and position attributes are mapped here, so these are the fields the per-row
		// update works with.
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("proizvodjaciId","artikli_proizvodjaci.proizvodjaci_id");
		attribute2dbField.put("pozicija","pozicija");

		// proizvodjaciId identifies which row each update targets.
		HashSet pk=new HashSet();
		pk.add("proizvodjaciId");
		// The two lists are index-aligned: entry i of the old list is the pre-edit copy of entry i
		// of the new list.
		for(int i=0;i<persistentObjects.size();i++) {
			ProizvodjaciGridVO oldVO=(ProizvodjaciGridVO) oldPersistentObjects.get(i);
			ProizvodjaciGridVO newVO=(ProizvodjaciGridVO) persistentObjects.get(i);
			Response res=QueryUtil.updateTable(
					conn,
					pk,
					oldVO,
					newVO,
					"artikli_proizvodjaci",
					attribute2dbField,
					"Y",
					"N",false);
			// The first failing row rolls back the rows already updated in this call and returns
			// its error; later rows are not attempted.
			if (res.isError()) {
				conn.rollback();
				return res;
			}
		}
		// The commit is reached only once every row has updated without error.
		conn.commit();
		return new VOListResponse(persistentObjects,false,persistentObjects.size());
	}

	/**
	 * Cell selection triggers no action in this grid.
	 */
	public void selectedCell(int rowNumber,int columnIndex,String attributeName,
			ValueObject persisentObjekt) {
	}

	public void exportGrid(org.openswing.swing.export.java.ExportOptions exportOptions) {
		// Assumes the first component export option belongs to this grid and gives the export a
		// fixed title.
		GridExportOptions gridOpts=(GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
		String naslov="Proizvodjaci";
		gridOpts.setTitle(naslov);
	}

}
