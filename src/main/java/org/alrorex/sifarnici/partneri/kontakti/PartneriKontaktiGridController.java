/*
 * Drives a grid of one partner's contact rows and keeps the frame's detail form in step with the
 * grid selection. loadData selects only rows whose partneri_id equals fk, so setSpoljniKljuc has
 * to be called before the grid loads. loadDataCompleted then either empties the form or selects
 * the first row and reloads the form. deleteRecords removes rows by id and afterwards, on the
 * event thread, picks the row to show next. The grid, form and tab pane are all reached through
 * the shared frame reference, and every query runs on the connection taken when the controller is
 * built.
 */
package org.alrorex.sifarnici.partneri.kontakti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PartneriKontaktiGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class PartneriKontaktiGridController extends GridController  implements
		GridDataLocator {

	private PartneriKontaktiFrame frame = null;

	/**
	 * Taken once at construction; deleteRecords commits on this same connection.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();

	int pk = 0;
	/**
	 * Partner id used as the row filter in loadData; it stays 0 until setSpoljniKljuc is called.
	 */
	int fk = 0;

	public PartneriKontaktiGridController(PartneriKontaktiFrame frame) {
		this.frame = frame;
	}

	public void doubleClick(int rowNumber, ValueObject persistentObject) {
		// Selecting the row first makes the form's reload read the clicked row, and READONLY keeps
		// the form from being edited directly.
		frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
		frame.getFormUnos().setMode(Consts.READONLY);
		frame.getFormUnos().reload();
	}

	@Override
	public void loadDataCompleted(boolean error) {
		ImageIcon icon = new ImageIcon(this.getClass().getResource(
				"/org/alrorex/api/images/find.gif"));
		frame.poveziSaGrid();
		// With no rows, the form is put in EDIT only so that cleanUp can empty its fields, then
		// returned to READONLY; tab 1 loses its icon. Otherwise tab 1 gets the find icon and row 0
		// is selected so the form reloads from it.
		if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
			frame.getjTabbedPane().setIconAt(1, null);
			frame.getFormUnos().setMode(Consts.EDIT);
			frame.getFormUnos().cleanUp(true);
			frame.getFormUnos().setMode(Consts.READONLY);
		} else {
			frame.getjTabbedPane().setIconAt(1, icon);
			frame.getGrid().setRowSelectionInterval(0, 0);
			frame.getFormUnos().setMode(Consts.READONLY);
			frame.getFormUnos().reload();
		}

	}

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
			// Rows are ordered by id, so grid positions stay stable between loads, which the row
			// choice after a delete depends on.
			String sql = "SELECT partneri_kontakti.partneri_kontakti_id,partneri_kontakti.partneri_id,"
					+ "partneri_kontakti.tip,partneri_kontakti.kontakt,"
					+ "partneri_kontakti.kontaktosoba "
					+ "FROM partneri_kontakti "
					+ "WHERE partneri_kontakti.partneri_id =" + fk
					+ " ORDER BY partneri_kontakti.partneri_kontakti_id";

			// Maps VO attribute names to the columns QueryUtil uses when it applies the grid's
			// filter and sort settings.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("partneriKontaktiId",
					"partneri_kontakti.partneri_kontakti_id");
			attribute2dbField.put("partneriId",
					"partneri_kontakti.partneri_id");
			attribute2dbField.put("tip", "partneri_kontakti.tip");
			attribute2dbField.put("kontakt", "partneri_kontakti.kontakt");
			attribute2dbField.put("kontaktOsoba",
					"partneri_kontakti.kontaktosoba");
			return QueryUtil
					.getQuery(
							conn,
							sql,
							new ArrayList(),
							attribute2dbField,
							PartneriKontaktiGridVO.class,
							"Y",
							"N",
							new GridParams(action, startIndex, filteredColumns,
									currentSortedColumns,
									currentSortedVersusColumns, otherGridParams),
							false);
		} catch (Exception ex) {
			// Any failure becomes an ErrorResponse with the exception message instead of being
			// thrown to the grid.
			return new ErrorResponse(ex.getMessage());
		}
	}

	@Override
	public Response deleteRecords(ArrayList persistentObjects) throws Exception {
		// Position of the selected row before deleting; the deferred code uses it to choose a
		// neighbouring row.
		int preDelete = frame.getGrid().getSelectedRow();
		PreparedStatement stmt = null;
		
		try {
			String query = "delete from partneri_kontakti WHERE partneri_kontakti_id = ? ";
			// One prepared statement is reused, and each object's partneriKontaktiId is bound and
			// executed in turn.
			stmt = conn.prepareStatement(query);
			for (int i = 0; i < persistentObjects.size(); i++) {
				PartneriKontaktiGridVO vo = (PartneriKontaktiGridVO) persistentObjects.get(i);
				stmt.setInt(1, vo.getPartneriKontaktiId());
				stmt.execute();
			}
			// posle brisanja bira se odgovarajuci red, a ako redova nema prelazi se na unos
			SwingUtilities.invokeLater(new Runnable() {
					// Runs later on the event thread and reads the row count at that moment.
					// Example: with 5 rows and row 4 selected, one delete leaves 4, which equals
					// preDelete, so row 3 is chosen; with row 1 selected, 4 is greater than 1, so
					// row 1 (the following row) is chosen.
					public void run() {
						int brojRedova = 0;
						brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
						if (brojRedova > 0){
							// Selects the last row first, so a row stays selected even when
							// neither branch below applies.
							frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
						}
						if (brojRedova == 0){
							// When no rows remain, the form switches to insert mode and focus
							// moves to the code field.
							frame.getFormUnos().insert(); 
							frame.getTextSifra().requestFocus();
						}else{
						if (brojRedova == preDelete){
							frame.getGrid().setRowSelectionInterval(preDelete-1, preDelete-1);
							frame.getFormUnos().executeReload();
						}else{
						if (brojRedova > preDelete){
							frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
							frame.getFormUnos().executeReload();
						}
						}}
						}
				});
			// SQLException becomes an ErrorResponse; other exceptions leave through the throws
			// clause.
			return new VOResponse(Boolean.TRUE);
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// Closing and committing happen whether or not the loop finished, and any SQLException
			// raised here is swallowed.
			try {
				stmt.close();
				conn.commit();
			} catch (SQLException ex) {
			}
		}
	}

	
	@Override
	public void rowChanged(int rowNumber) {
		// -1 means no selection; the form reloads only in READONLY so that an edit or insert in
		// progress is not overwritten.
		if (rowNumber != -1 && frame.getFormUnos().getMode() == Consts.READONLY) {
			frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
			frame.getFormUnos().reload();
		}
	}

	/** 
	 * 
	 * 
	 * @param fk 
	 * postavljanje Foregn key u grid
	 * */
	public void setSpoljniKljuc(int fk){
		// Only stores the id; the new value takes effect on the next loadData.
		this.fk=fk;                                                                
	}

	/** 
	 * Vraca Spoljni kljuc
	 * @return fk  
	 * 
	 * */
	public int getSpooljniKljuc(){
		return this.fk;
	}
}
