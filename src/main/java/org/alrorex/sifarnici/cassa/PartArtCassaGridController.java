/*
 * Drives the grid of cassa rows (percentage, days and a rebate flag for each partner and article
 * pair) and acts as its own data source. Loading reads the partner and article filter from the
 * header form's value object. Double clicks, reloads and deletes keep the detail form bound to the
 * chosen row through frame.poveziSaGrid and reloads. Updates and deletes write straight to
 * art_partneri_cassa on the shared connection, and they commit or roll back themselves.
 */
package org.alrorex.sifarnici.cassa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.cassa.PartArtCassaGridVO;
import org.alrorex.VOObjekti.cassa.PartArtCassaZaglavljeVO;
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

public final class PartArtCassaGridController extends GridController implements GridDataLocator {

	private PartArtCassaFrame frame = null;
	private Connection conn;
	private int pkmenu;

	public PartArtCassaGridController(PartArtCassaFrame frame) {
		this.frame = frame;
		conn = Konekcija.uzmiKonekciju();
	}

	/**
	 * The detail panel is bound to the current grid row, switched to mode 0, reloaded and given
	 * focus.
	 */
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
		PartArtCassaGridVO vo = (PartArtCassaGridVO) persistentObject;
		frame.poveziSaGrid();
		frame.getFormStavkePanel().setMode(0);
		frame.getFormStavkePanel().executeReload();
		frame.getFormStavkePanel().requestFocus();
	}

	public Response loadData(final int action, final int startIndex, final Map filteredColumns, final ArrayList currentSortedColumns,
			final ArrayList currentSortedVersusColumns, final Class valueObjectType, final Map otherGridParams) {
		try {
			PartArtCassaZaglavljeVO vo = (PartArtCassaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
			// A flag from the header switches each filter. With partner 7 chosen and no article
			// chosen, the clause becomes (partneri_id = 7 OR NOT true) AND (artikli_id = x OR NOT
			// false), so only partner 7 rows remain while any article passes.
			String sql = "SELECT art_partneri_cassa.art_partneri_cassa_id,art_partneri_cassa.partneri_id,art_partneri_cassa.artikli_id,partneri.partneri_sifra,artikli.sifra,artikli.naziv,artikli.jedinicamere1,art_partneri_cassa.cassa_proc,art_partneri_cassa.cassa_dana,art_partneri_cassa.cassa_je_rabat FROM art_partneri_cassa, artikli, partneri WHERE art_partneri_cassa.artikli_id = artikli.artikli_id AND art_partneri_cassa.partneri_id = partneri.partneri_id AND (art_partneri_cassa.partneri_id = "
					+ vo.getPartneriId()
					+ " OR NOT "
					+ vo.isIzabranPartner()
					+ ") AND (art_partneri_cassa.artikli_id = "
					+ vo.getArtikliId()
					+ " OR NOT "
					+ vo.isIzabranArtikal()
					+ ") ORDER BY partneri.partneri_sifra, artikli.sifra";
			// Maps value object attributes to qualified columns, so QueryUtil can turn grid
			// filters and sorting into SQL. cassaJeRabatB, the Boolean form of the flag, reads
			// cassa_je_rabat.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("artPartneriCassaId", "art_partneri_cassa.art_partneri_cassa_id");
			attribute2dbField.put("partneriId", "art_partneri_cassa.partneri_id");
			attribute2dbField.put("partneriSifra", "partneri.partneri_sifra");
			attribute2dbField.put("artikliId", "art_partneri_cassa.artikli_id");
			attribute2dbField.put("artikliSifra", "artikli.sifra");
			attribute2dbField.put("artikliNaziv", "artikli.naziv");
			attribute2dbField.put("artikliJmer", "artikli.jedinicamere1");
			attribute2dbField.put("cassaProc", "art_partneri_cassa.cassa_proc");
			attribute2dbField.put("cassaDana", "art_partneri_cassa.cassa_dana");
			attribute2dbField.put("cassaJeRabatB", "art_partneri_cassa.cassa_je_rabat");
			return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PartArtCassaGridVO.class, "1", "0",
					new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
		} catch (Exception ex) {
			return new ErrorResponse(ex.getMessage());
		}
	}

	public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
		// Columns here are unqualified because updateTable writes to art_partneri_cassa alone, and
		// the flag maps through the Integer attribute cassaJeRabat, keyed by
		// art_partneri_cassa_id.
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("artPartneriCassaId", "art_partneri_cassa_id");
		attribute2dbField.put("partneriId", "partneri_id");
		attribute2dbField.put("artikliId", "artikli_id");
		attribute2dbField.put("cassaProc", "cassa_proc");
		attribute2dbField.put("cassaDana", "cassa_dana");
		attribute2dbField.put("cassaJeRabat", "cassa_je_rabat");
		HashSet pk = new HashSet();
		pk.add("artPartneriCassaId");
		for (int i = 0; i < persistentObjects.size(); i++) {
			PartArtCassaGridVO oldVO = (PartArtCassaGridVO) oldPersistentObjects.get(i);
			// The old and new objects both get the Integer flag derived from the Boolean one:
			// Boolean.FALSE gives 0 and any other value gives 1, so comparison and write use the
			// same form.
			oldVO.setCassaJeRabat(oldVO.isCassaJeRabatB() == Boolean.FALSE ? new Integer(0) : new Integer(1));
			PartArtCassaGridVO newVO = (PartArtCassaGridVO) persistentObjects.get(i);
			newVO.setCassaJeRabat(newVO.isCassaJeRabatB() == Boolean.FALSE ? new Integer(0) : new Integer(1));
			Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "art_partneri_cassa", attribute2dbField, "Y", "N", false);
			// The first failing row rolls back everything already written in this call, and its
			// error is returned. Otherwise a single commit covers the whole batch, and then the
			// detail panel reloads.
			if (res.isError()) {
				conn.rollback();
				return res;
			}
		}
		conn.commit();
		frame.getFormStavkePanel().reload();
		return new VOListResponse(persistentObjects, false, persistentObjects.size());
	}

	public Response deleteRecords(ArrayList persistentObjects) throws Exception {
		// The selected index is read before the rows are removed, so a neighbouring row can be
		// chosen afterwards.
		final int preDelete = frame.getGrid().getSelectedRow();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from art_partneri_cassa WHERE art_partneri_cassa_id = ?");
			for (int i = 0; i < persistentObjects.size(); i++) {
				PartArtCassaGridVO vo = (PartArtCassaGridVO) persistentObjects.get(i);
				stmt.setInt(1, vo.getArtPartneriCassaId());
				stmt.execute();
			}
			// This runs later on the event thread and uses the row count as it stands then. With
			// five rows, deleting index 4 leaves four, equal to preDelete, so index 3 is chosen.
			// Deleting index 1 also leaves four, more than 1, so index 1, the former next row, is
			// chosen. An empty grid puts the detail panel into insert and focuses the article
			// field.
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
					if (brojRedova == 0) {
						frame.getFormStavkePanel().insert();
						frame.getTextArtikal().requestFocus();
					} else if (brojRedova == preDelete) {
						frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
						frame.getFormStavkePanel().executeReload();
					} else if (brojRedova > preDelete) {
						frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
						frame.getFormStavkePanel().executeReload();
					}

				}
			});
			return new VOResponse(new Boolean(true));
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				stmt.close();
				conn.commit();
			} catch (SQLException ex) {
			}
		}
	}

	public void loadDataCompleted(boolean error) {

		// frame.getId() names the row to reselect and is matched against column 0 of each row. If
		// it is zero or not found, the first row is selected, or no row when the grid is empty.
		int selektujRed = -1;
		if (frame.getId() != 0) {
			int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
			for (int i = 0; i < brojRedova; i++) {
				int nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0)).intValue();
				if (frame.getId() == nasaoSifru) {
					selektujRed = i;
					break;
				}
			}
		}
		if (selektujRed == -1) {
			if (frame.getGrid().getVOListTableModel().getRowCount() > 0)
				frame.getGrid().setRowSelectionInterval(0, 0);
			else
				frame.getGrid().setRowSelectionInterval(-1, -1);
		} else
			frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
		// The detail form is rebound whether or not a row is selected, but it is reloaded only
		// when one is.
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

	public void exportGrid(ExportOptions exportOptions) {
		// The export title is built from the partner and article names in the header form's value
		// object, and only the first component's grid options get it.
		GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
		PartArtCassaZaglavljeVO vo = (PartArtCassaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
		String naslov = "Cassa za artikle \n" + vo.getPartneriNaziv() + "-" + vo.getArtikliJmer() + " \nArtikal: " + vo.getArtikliNaziv() + " - "
				+ vo.getArtikliJmer();
		gridOpts.setTitle(naslov);
	}
}
