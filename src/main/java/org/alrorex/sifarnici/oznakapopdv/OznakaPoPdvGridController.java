/*
 * Drives a grid over the oznaka_popdv table: it loads rows through OpenSwing's QueryUtil, writes
 * edited rows back, deletes selected rows and keeps the frame's detail form in step with the
 * selected row. All database work shares one connection taken when the controller is built, and
 * each write method commits on it. When the frame carries a caller object, double-click and Enter
 * pass the chosen row's id to a caller method that is looked up by name through reflection. Moving
 * between rows reloads the form only while the form is in mode 0.
 */
package org.alrorex.sifarnici.oznakapopdv;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.OznakaPoPdvGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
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
 * Serves as both the grid's event controller and its data locator, so the grid calls loadData on
 * this same object.
 */
public class OznakaPoPdvGridController extends GridController implements GridDataLocator {

	private OznakaPoPdvFrame frame = null;
	/**
	 * Obtained once per controller and reused by every query, update and delete, so commit and
	 * rollback here act on all of them.
	 */
	private final Connection conn = Konekcija.uzmiKonekciju();

	public OznakaPoPdvGridController(OznakaPoPdvFrame frame) {
		this.frame = frame;
	}

	@Override
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
		// Selects the clicked row and puts the form into mode 0 before reloading it, so the form
		// shows the double-clicked record.
		frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
		frame.getFormPanel().setMode(0);
		frame.getFormPanel().reload();
		// The reflective hand-off runs only when the frame was opened with a caller object; the
		// named method must be public and take one String, otherwise the exception is printed and
		// nothing else happens.
		if (frame.getControllerPoziv() != null) {
			try {
				OznakaPoPdvGridVO gridVO = (OznakaPoPdvGridVO) persistentObject;
				Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),String.class);
				metod.invoke(frame.getControllerPoziv(), gridVO.getOznakaPoPdvId());
			
			} catch (IllegalAccessException ex) {
				Exceptions.printStackTrace(ex);
			} catch (IllegalArgumentException ex) {
				Exceptions.printStackTrace(ex);
			} catch (InvocationTargetException ex) {
				Exceptions.printStackTrace(ex);
			} catch (NoSuchMethodException ex) {
				Exceptions.printStackTrace(ex);
			} catch (SecurityException ex) {
				Exceptions.printStackTrace(ex);
			}
		}		
	}

	@Override
	public void enterButton(int rowNumber, ValueObject persistentObject) {
		// Same hand-off as doubleClick, but it leaves the selection and the form untouched.
		if (frame.getControllerPoziv() != null) {
			try {
				OznakaPoPdvGridVO gridVO = (OznakaPoPdvGridVO) persistentObject;
				Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),String.class);
				metod.invoke(frame.getControllerPoziv(), gridVO.getOznakaPoPdvId());
			
			} catch (IllegalAccessException ex) {
				Exceptions.printStackTrace(ex);
			} catch (IllegalArgumentException ex) {
				Exceptions.printStackTrace(ex);
			} catch (InvocationTargetException ex) {
				Exceptions.printStackTrace(ex);
			} catch (NoSuchMethodException ex) {
				Exceptions.printStackTrace(ex);
			} catch (SecurityException ex) {
				Exceptions.printStackTrace(ex);
			}
		}	
	}

	public void loadDataCompleted(boolean error) {
	}

	@Override
	public Color getBackgroundColor(int row, String attributedName, Object value) {
		// Only cells of the attribute named "id" get the fixed reddish colour; every other cell
		// keeps the grid's default.
		if (attributedName.equals("id"))
			return new Color(255, 100, 100);
		else
			return super.getBackgroundColor(row, attributedName, value);
	}

	/**
	 * Passes one fixed base query to QueryUtil, which applies the grid's filters, sorting and
	 * paging from GridParams. attribute2dbField maps each value-object property to its qualified
	 * column so those clauses can be built. Any exception becomes an ErrorResponse carrying its
	 * message.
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

			String sql = "SELECT  oznaka_popdv.oznaka_popdv_id, oznaka_popdv.kratak_naziv, oznaka_popdv.aopbroj, oznaka_popdv.grupa, oznaka_popdv.pozicija " +
					"FROM oznaka_popdv ORDER BY oznaka_popdv.grupa, oznaka_popdv.pozicija";
			Map attribute2dbField = new HashMap();
                      	attribute2dbField.put("oznakaPoPdvId","oznaka_popdv.oznaka_popdv_id");
			attribute2dbField.put("kratakNaziv","oznaka_popdv.kratak_naziv");
			attribute2dbField.put("aopBroj","oznaka_popdv.aopbroj");
			attribute2dbField.put("grupa","oznaka_popdv.grupa");
			attribute2dbField.put("pozicija","oznaka_popdv.pozicija");
			// The empty ArrayList means the base query has no bind values.
			return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,OznakaPoPdvGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
		} catch (Exception ex) {
			return new ErrorResponse(ex.getMessage());
		}

	}

	public Response updateRecords(final int[] rowNumbers, final ArrayList oldPersistentObjects, final ArrayList persistentObjects)
		throws Exception {
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("oznakaPoPdvId","oznaka_popdv_id");
		attribute2dbField.put("aopBroj","aopbroj");
		attribute2dbField.put("grupa","grupa");
		attribute2dbField.put("pozicija","pozicija");
		HashSet pk = new HashSet();
		pk.add("oznakaPoPdvId");
		// Old and new lists are paired by index, so both must share order and length. The first
		// row that fails rolls back every row already updated in this call, and its error is
		// returned.
		for (int i=0;i<persistentObjects.size();i++) {

			OznakaPoPdvGridVO oldVO = (OznakaPoPdvGridVO)oldPersistentObjects.get(i);
			OznakaPoPdvGridVO newVO= (OznakaPoPdvGridVO)persistentObjects.get(i);

			Response res = QueryUtil.updateTable(conn,pk,oldVO,newVO,"oznaka_popdv", attribute2dbField, "Y","N",false);
			if (res.isError()) {
				conn.rollback();
				return res;
			}
		}
		// Commits only after every row succeeded; the response returns the edited objects with
		// their count as the result size.
		conn.commit();
		return new VOListResponse(persistentObjects,false,persistentObjects.size());
	}

	public Response deleteRecords(final ArrayList persistentObjects)
		throws Exception {
		PreparedStatement stmt = null;
		try {

			// One prepared statement is reused, deleting each selected row by its id.
			stmt = conn.prepareStatement("delete from oznaka_popdv WHERE oznaka_popdv.oznaka_popdv_id = ?");
			for (int i=0;i<persistentObjects.size();i++) {
				OznakaPoPdvGridVO vo = (OznakaPoPdvGridVO)persistentObjects.get(i);
				stmt.setString(1, vo.getOznakaPoPdvId());
				stmt.execute();
			}

			// Deferred to the Swing thread so it runs after the grid has removed the deleted rows;
			// it then selects the last remaining row and reloads the form if a row is selected.
			javax.swing.SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
					int row = frame.getGrid().getSelectedRow();
						if (row!=-1)
						frame.getFormPanel().reload();
					}
			    });

			return new VOResponse(true);
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// Runs on success and on failure alike, so rows deleted before an error are committed
			// as well; errors from close and commit are ignored.
			try {
				if (stmt != null)
					stmt.close();
				conn.commit();
			} catch (SQLException ex1) {
			}
		}

	}

	public void exportGrid(ExportOptions exportOptions) {
		// Takes the first component's options as this grid's and sets only its title.
		GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
		String naslov = "Oznaka POPDV";
		gridOpts.setTitle(naslov);
	}

	public void rowChanged(int rowNumber) {
		// Ignores -1 (no row) and any form mode other than 0, so the form is refreshed only while
		// it is in mode 0.
		if (rowNumber != -1 && frame.getFormPanel().getMode() == 0) {
			frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
			frame.getFormPanel().reload();
		}
	}
 
}
