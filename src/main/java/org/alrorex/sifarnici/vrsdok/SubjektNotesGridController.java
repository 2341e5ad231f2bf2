/*
 * Lists subject notes from subjekt_notes_tablet joined to subjekti, sorted by subject code, and
 * keeps the panel's detail form in step with the grid. After each load the first row is selected
 * and the form reloaded, or the form switches to insert mode when the grid is empty. A
 * double-click shows the form read-only. Deleting removes each chosen note by id, commits, and
 * then moves the selection to a nearby row on the Swing event thread.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.vrsdok.SubjektNotesOpisGridVO;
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

public class SubjektNotesGridController extends GridController implements GridDataLocator {

	private SubjektNotesPanel frame = null;
	/**
	 * One connection is shared by loading and deleting; deleteRecords commits on it.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();


	public SubjektNotesGridController(SubjektNotesPanel frame) {
		this.frame = frame;
	}


	/**
	 * Calls frame.poveziSaGrid first, then reloads the form in read-only mode.
	 */
	public void doubleClick(int rowNumber, ValueObject persistentObject){
		frame.poveziSaGrid();
		frame.getformObjektVdOpis().setMode(Consts.READONLY);
		frame.getformObjektVdOpis().executeReload();
		frame.getformObjektVdOpis().requestFocus();
	}


	/**
	 * With rows, the first one is selected and the form reloaded; with none, the form opens in
	 * INSERT mode so a note can be entered at once.
	 */
	public void loadDataCompleted(boolean error) {

			frame.poveziSaGrid();
		 int row  = frame.getGrid().getVOListTableModel().getRowCount();
			if(row>0) {
				frame.getGrid().setRowSelectionInterval(0, 0);
				frame.getformObjektVdOpis().reload();
			} else {
				frame.getformObjektVdOpis().setMode(Consts.INSERT);
			}

	}

	@Override
	public Color getBackgroundColor(int row, String attributedName, Object value) {
		// Cells whose status is "Potražno" get a light red fill; all other cells keep the default
		// colour.
		if (attributedName.equals("status") && value.equals("Potražno"))
			return new Color(255, 100, 100);
		return super.getBackgroundColor(row, attributedName, value);
	}


	public Response loadData(int action,
			int startIndex,
			Map filteredColumns,
			ArrayList currentSortedColumns,
			ArrayList currentSortedVersusColumns,
			Class valueObjectType,
			Map otherGridParams) {

		try {

			// The base query filters nothing beyond the join, and the grid's own filters and
			// sorting reach QueryUtil through GridParams.
			String sql = "SELECT "+
				"subjekt_notes_tablet.subjekt_notes_tablet_id,"+
				"subjekt_notes_tablet.subjekti_id,"+
				"subjekti.subjekti_sifra,"+
				"subjekti.kratak_naziv,"+
				"subjekt_notes_tablet.opis "+
			"FROM subjekt_notes_tablet, subjekti " +
				"WHERE subjekt_notes_tablet.subjekti_id = subjekti.subjekti_id " +
				"ORDER BY subjekti.subjekti_sifra";

			Map attribute2dbField = new HashMap();
			attribute2dbField.put("subjektNotesTabletId","subjekt_notes_tablet.subjekt_notes_tablet_id");
			attribute2dbField.put("subjektiId","subjekt_notes_tablet.subjekti_id");
			attribute2dbField.put("subjektiSifra","subjekti.subjekti_sifra");
			attribute2dbField.put("kratakNaziv","subjekti.kratak_naziv");
			attribute2dbField.put("opis","subjekt_notes_tablet.opis");

			// GridParams passes the action, start index, filters and sort columns, so QueryUtil
			// can page and order the base query's result.
			return QueryUtil.getQuery(
					conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					SubjektNotesOpisGridVO.class,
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


		} catch (Exception ex) {
			return new ErrorResponse(ex.getMessage());
		}

	}

	public Response deleteRecords(ArrayList persistentObjects)
	throws Exception {
		// Grid selection index from before the delete, used afterwards to pick which row to
		// select.
		final int preDelete = frame.getGrid().getSelectedRow();
		PreparedStatement stmt = null;

		try {
			// One prepared statement is reused, running once for each value object's
			// subjektNotesTabletId.
			stmt = conn.prepareStatement("delete from subjekt_notes_tablet WHERE subjekt_notes_tablet_id = ?");

			for (int i = 0; i < persistentObjects.size(); i++) {

				SubjektNotesOpisGridVO vo = (SubjektNotesOpisGridVO) persistentObjects.get(i);
				stmt.setInt(1, vo.getSubjektNotesTabletId());
				stmt.execute();
			}

			// Queued to run later on the event thread. For example, with 5 rows and index 4
			// selected, deleting it leaves 4 rows, equal to preDelete, so index 3 is selected.
			// Deleting index 1 leaves 4, which is more than 1, so index 1, the row that moved up,
			// is selected. An empty grid starts a new insert.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
					frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
					if(brojRedova == 0) {
						frame.getformObjektVdOpis().insert();
					} else {
						if(brojRedova == preDelete) {
							frame.getGrid().setRowSelectionInterval(preDelete -1,preDelete -1);
							frame.getformObjektVdOpis().executeReload();
						} else {
							if (brojRedova>preDelete) {
								frame.getGrid().setRowSelectionInterval(preDelete,preDelete);
								frame.getformObjektVdOpis().executeReload();
							}
						}
					}
				}
			});

			// Success is reported as a VOResponse wrapping true.
			return new VOResponse(new Boolean(true));

		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// Runs after success or an SQL error alike: the statement is closed and the connection
			// committed, and an SQLException raised here is swallowed.
			try {
				stmt.close();
				conn.commit();
			}catch (SQLException e){
			}
		}
	}

	public void exportGrid(ExportOptions exportOptions) {
		// Only the first component's export options are used, and they get the fixed title "Notes
		// za tablete".
		GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
		String naslov = "Notes za tablete";
		gridOpts.setTitle(naslov);
	}

}
