/*
 * Shows and edits purchase-condition rows (table art_nabavka_uslovi joined with artikli and
 * partneri) in the grid of UsloviNabavkeFrame, filtered by the values in the frame's header form.
 * loadData builds the query from the header value object and pages it through QueryUtil.
 * updateRecords writes only price, margin, currency and discount, and deleteRecords removes rows
 * by id; both finish with commit or rollback on the connection taken at construction. After a
 * load, delete or row change, the controller sets the grid selection and rebinds or reloads the
 * frame's detail (stavke) form, so the form always follows the selected row.
 */
package org.alrorex.sifarnici.uslnab;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.uslnab.UslNabGridVO;
import org.alrorex.VOObjekti.uslnab.UslNabZaglavljeVO;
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

public final class UslNabGridController extends GridController implements GridDataLocator {
	private UsloviNabavkeFrame frame = null;
	/**
	 * Taken once when the controller is created and used by every query, update and delete here,
	 * so the commit and rollback calls below act on this one connection.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	private int pkmenu;

	public UslNabGridController(UsloviNabavkeFrame frame) {
		this.frame = frame;
	}

	/**
	 * Binds the detail form to the grid, puts it in mode 0 and reloads it from the selected row,
	 * then moves focus to it so the row can be worked on at once.
	 */
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
		UslNabGridVO vo = (UslNabGridVO) persistentObject;
		frame.poveziSaGrid();
		frame.getFormStavkePanel().setMode(0);		
		frame.getFormStavkePanel().executeReload();		
		frame.getFormStavkePanel().requestFocus();
	}

	public Response loadData(int action, int startIndex, Map filteredColumns,
			ArrayList currentSortedColumns,
			ArrayList currentSortedVersusColumns, Class valueObjectType,
			Map otherGridParams) {

		try {
			// The header value object supplies the filters. Each filter has the form "column = X
			// OR NOT flag", so a false flag turns it off: with isIzabranPartner false the text
			// becomes "OR NOT false", which is true for every partner. The producer filter uses id
			// 0 to mean all producers.
			UslNabZaglavljeVO vo = (UslNabZaglavljeVO) frame
					.getFormZaglavljePanel().getVOModel().getValueObject();
			String sql = "SELECT art_nabavka_uslovi.art_nabavka_uslovi_id,art_nabavka_uslovi.partneri_id,art_nabavka_uslovi.artikli_id,partneri.partneri_sifra,artikli.sifra,"
					+ "artikli.naziv as artikli_naziv,artikli.jedinicamere1,art_nabavka_uslovi.cena,"
					+ "art_nabavka_uslovi.marza,art_nabavka_uslovi.valuta,art_nabavka_uslovi.rabat "
					+ "FROM art_nabavka_uslovi, artikli, partneri "
					+ "WHERE art_nabavka_uslovi.artikli_id = artikli.artikli_id AND art_nabavka_uslovi.partneri_id = partneri.partneri_id AND "
					+ "(art_nabavka_uslovi.partneri_id = "
					+ vo.getPartneriId()
					+ " OR NOT "
					+ vo.isIzabranPartner()
					+ ") AND "
					+ "(art_nabavka_uslovi.artikli_id = "
					+ vo.getArtikliId()
					+ " OR NOT "
					+ vo.isIzabranArtikal()
					+ ") AND "
					+ "(artikli.proizvodjaci_id = "
					+ vo.getProizvodjaciId()
					+ " OR "
					+ vo.getProizvodjaciId()
					+ " = 0) "
					+ "ORDER BY partneri.partneri_sifra, artikli.sifra";
			// Maps value-object attributes to query columns so QueryUtil can fill UslNabGridVO and
			// turn grid filters and sorts into SQL; artikliNaziv maps to the alias artikli_naziv
			// rather than to a table column.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("artNabavkaUslovId",
					"art_nabavka_uslovi.art_nabavka_uslovi_id");
			attribute2dbField.put("partneriId", "art_nabavka_uslovi.partneri_id");
			attribute2dbField.put("partneriSifra", "partneri.partneri_sifra");
			attribute2dbField.put("artikliId", "art_nabavka_uslovi.artikli_id");
			attribute2dbField.put("artikliSifra", "artikli.sifra");
			attribute2dbField.put("artikliNaziv", "artikli_naziv");
			attribute2dbField.put("artikliJmer", "artikli.jedinicamere1");
			attribute2dbField.put("cena", "art_nabavka_uslovi.cena");
			attribute2dbField.put("marza", "art_nabavka_uslovi.marza");
			attribute2dbField.put("valuta", "art_nabavka_uslovi.valuta");
			attribute2dbField.put("rabat", "art_nabavka_uslovi.rabat");

			// The parameter list is empty because the filter values are already in the SQL text;
			// GridParams carries the paging action, start index and the grid's filter and sort
			// columns.
			return QueryUtil.getQuery(conn, // db connection
					sql, // sql query
					new ArrayList(), // values of parametrized query
					attribute2dbField, // conversion attribute <--> db field
					UslNabGridVO.class, // VO class
					"Y", "N", // gets Y value if an attribute is "property
								// changed"
					new GridParams(action, startIndex, filteredColumns,
							currentSortedColumns, currentSortedVersusColumns,
							otherGridParams), false);

		} catch (Exception ex) {
			// Any failure, including a bad cast of the header value object, is reported to the
			// grid as an ErrorResponse carrying the exception message.
			return new ErrorResponse(ex.getMessage());
		}
	}

	public Response updateRecords(int[] rowNumbers,
			ArrayList oldPersistentObjects, ArrayList persistentObjects)
			throws Exception {
		// Only the key and the four editable columns are mapped, so the joined partner and article
		// fields are never written back; the names are unqualified because only one table is
		// updated.
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("artNabavkaUslovId", "art_nabavka_uslovi_id");
		attribute2dbField.put("cena", "cena");
		attribute2dbField.put("marza", "marza");
		attribute2dbField.put("valuta", "valuta");
		attribute2dbField.put("rabat", "rabat");

		HashSet pk = new HashSet();
		pk.add("artNabavkaUslovId");

		// Old and new lists are paired by index. The first failed update rolls back every earlier
		// update from this call and returns that error; commit runs only after all rows succeed.
		for (int i = 0; i < persistentObjects.size(); i++) {
			UslNabGridVO oldVO = (UslNabGridVO) oldPersistentObjects.get(i);
			UslNabGridVO newVO = (UslNabGridVO) persistentObjects.get(i);
			Response res = QueryUtil.updateTable(conn, // db connection
					pk, // primary key
					oldVO, // old value object
					newVO, // new value object
					"art_nabavka_uslovi", // table to be updated
					attribute2dbField, // conversion attribute <--> db field
					"Y", "N", // gets Y value if attribute is "property changed"
					false);
			if (res.isError()) {
				conn.rollback();
				return res;
			}
		}
		conn.commit();
		return new VOListResponse(persistentObjects, false,
				persistentObjects.size());
	}

	public Response deleteRecords(ArrayList persistentObjects) throws Exception {
		// The selected index is read before deleting so that the deferred code below can choose a
		// neighbouring row.
		final int preDelete = frame.getGrid().getSelectedRow();

		PreparedStatement stmt = null;

		try {
			stmt = conn
					.prepareStatement("delete from art_nabavka_uslovi WHERE art_nabavka_uslovi_id = ?");
			for (int i = 0; i < persistentObjects.size(); i++) {
				UslNabGridVO vo = (UslNabGridVO) persistentObjects.get(i);
				stmt.setInt(1, vo.getArtNabavkaUslovId());
				stmt.execute();
			}

			// Runs on a later Swing event, so the row count is read after this method has
			// returned. With no rows left, a new item is started. If the count equals the old
			// index, the last row was deleted: with 5 rows and index 4 deleted, 4 rows remain and
			// index 3 is selected. If the count is larger, the same index now holds the next row.
			// Otherwise the selection is left alone.
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					int brojRedova = frame.getGrid().getVOListTableModel()
							.getRowCount();
					if (brojRedova == 0) {
						frame.getFormStavkePanel().insert();
						frame.getTextArtikal().requestFocus();
					} else if (brojRedova == preDelete) {
						frame.getGrid().setRowSelectionInterval(preDelete - 1,
								preDelete - 1);
						frame.getFormStavkePanel().executeReload();
					} else if (brojRedova > preDelete) {
						frame.getGrid().setRowSelectionInterval(preDelete,
								preDelete);
						frame.getFormStavkePanel().executeReload();
					}
				}
			});
			return new VOResponse(true);

		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// The finally block runs on success and on failure, so rows deleted before an error
			// are still committed; errors from close or commit are ignored.
			try {
				if (stmt != null) {
					stmt.close();
				}
				conn.commit();
			} catch (SQLException ex) {
			}
		}
	}

	/**
	 * After each load, this tries to reselect the row whose first column equals frame.getId(); an
	 * id of 0 skips the search. The first column is cast to Integer.
	 */
	public void loadDataCompleted(boolean error) {
		int selektujRed = -1;

		if (frame.getId() != 0) {
			int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
			for (int i = 0; i < brojRedova; i++) {
				int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
				if (frame.getId() == nasaoSifru) {
					selektujRed = i;
					break;
				}
			}
		}
		
		// If no matching row is found, the first row is selected, or the selection is cleared when
		// the grid is empty.
		if (selektujRed == -1) {
			if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
				frame.getGrid().setRowSelectionInterval(0, 0);
			} else {
				frame.getGrid().setRowSelectionInterval(-1, -1);
			}
		} else {
			frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
		}
		// The detail form is always bound in mode 0, but it is reloaded only when a row is
		// selected, because there is no row to load from in an empty grid.
		int row = frame.getGrid().getSelectedRow();
		if (row != -1) {
			frame.getFormStavkePanel().setMode(0);
			frame.poveziSaGrid();
			frame.getFormStavkePanel().reload();
		} else {
			frame.getFormStavkePanel().setMode(0);
			frame.poveziSaGrid();
		}
	}

	/**
	 * The selection is followed only while the detail form is in mode 0, so a form in any other
	 * mode is not reloaded from the grid.
	 */
	public void rowChanged(int rowNumber) {
		if (rowNumber != -1) {
			if (frame.getFormStavkePanel().getMode() == 0) {
				frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
				frame.getFormStavkePanel().reload();
			}
		}
	}

	/**
	 * @param exportOptions
	 *            ExportOptions
	 */
	@Override
	public void exportGrid(ExportOptions exportOptions) {
		// Only the title of the first component's export options is set. It puts the header's
		// partner (name-place) and article (name - unit) on separate lines.
		GridExportOptions gridOpts = (GridExportOptions) exportOptions
				.getComponentsExportOptions().get(0);
		UslNabZaglavljeVO vo = (UslNabZaglavljeVO) frame
				.getFormZaglavljePanel().getVOModel().getValueObject();
		String naslov = "Cenovnik artikala \n" + vo.getPartneriNaziv() + "-"
				+ vo.getPartneriMesto() + " \n" + "Artikal: "
				+ vo.getArtikliNaziv() + " - " + vo.getArtikliJmer();
		gridOpts.setTitle(naslov);
	}
}
