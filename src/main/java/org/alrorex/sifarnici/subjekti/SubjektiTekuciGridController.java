package org.alrorex.sifarnici.subjekti;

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

import org.alrorex.VOObjekti.subjekt.SubjektiTekuciVO;
import org.alrorex.VOObjekti.subjekt.SubjektiVO;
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

public class SubjektiTekuciGridController extends GridController implements GridDataLocator
{

	private SubjektGridFrame gridFrame = null;
	private Connection conn = Konekcija.uzmiKonekciju();

	public SubjektiTekuciGridController(SubjektGridFrame gridFrame)
	{
		this.gridFrame = gridFrame;
	}

	public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
													 ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams)
	{
		try
		{
			//uzimam subjekt iz glavnog panela i citam njegove tekuce racune
			SubjektiVO voSub = (SubjektiVO) gridFrame.getMainPanel().getVOModel().getValueObject();
			// The subject id is concatenated straight into the SQL text. Rows are ordered by
			// vaznost, so the account with the lowest value comes first.
			String sql = "SELECT subjekti_tekuci.subjekti_tekuci_id,subjekti_tekuci.subjekti_id,subjekti_tekuci.tekuciracun,subjekti_tekuci.vaznost,subjekti_tekuci.nazivbanke,subjekti_tekuci.na_racunu "
										 + "FROM subjekti_tekuci "
										 + "WHERE subjekti_tekuci.subjekti_id = " + voSub.getSubjektiId() + " ORDER BY subjekti_tekuci.vaznost";

			Map attribute2dbField = new HashMap();
			attribute2dbField.put("subjektiTekuciId", "subjekti_tekuci.subjekti_tekuci_id");
			attribute2dbField.put("subjektiId", "subjekti_tekuci.subjekti_id");
			attribute2dbField.put("tekuciRacun", "subjekti_tekuci.tekuciracun");
			attribute2dbField.put("vaznost", "subjekti_tekuci.vaznost");
			attribute2dbField.put("nazivBanke", "subjekti_tekuci.nazivbanke");
			attribute2dbField.put("naRacunu", "subjekti_tekuci.na_racunu");
			// QueryUtil appends the grid's filter and sort clauses to this query, using
			// attribute2dbField to turn attribute names into the qualified columns.
			return QueryUtil.getQuery(
				conn,
				sql,
				new ArrayList(),
				attribute2dbField,
				SubjektiTekuciVO.class,
				"Y",
				"N",
				new GridParams(
					action,
					startIndex,
					filteredColumns,
					currentSortedColumns,
					currentSortedVersusColumns,
					otherGridParams),
				false);
		}
		catch (Exception ex)
		{
			// Any failure, including a missing main panel value object, is returned to the grid as
			// an error message instead of being thrown.
			return new ErrorResponse(ex.getMessage());
		}
	}

	public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception
	{
		SubjektiVO voSub = (SubjektiVO) gridFrame.getMainPanel().getVOModel().getValueObject();
		for (int i = 0; i < newValueObjects.size(); i++)
		{
			SubjektiTekuciVO newVO = (SubjektiTekuciVO) newValueObjects.get(i);
			// Every new row is bound to the subject currently shown in the main panel, whatever
			// subjektiId the grid put in it. With no subject loaded, getSubjektiId on the main
			// panel's value object decides what is stored.
			newVO.setSubjektiId(voSub.getSubjektiId());
		}//for

		//nadjem csv polja i kolone
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("subjektiId", "subjekti_id");
		attribute2dbField.put("tekuciRacun", "tekuciracun");
		attribute2dbField.put("vaznost", "vaznost");
		attribute2dbField.put("nazivBanke", "nazivbanke");
		attribute2dbField.put("naRacunu", "na_racunu");

		// The "Y"/"N" pair is how boolean attributes are written to the database. Insert and
		// update use bare column names, while loadData uses table-qualified names because its
		// SELECT text is what QueryUtil filters and sorts on.
		Response res = QueryUtil.insertTable(conn, newValueObjects, "subjekti_tekuci", attribute2dbField, "Y", "N", false);
		// The insert is committed or rolled back as a whole before the ids are read back.
		if (res.isError())
			conn.rollback();
		else
			conn.commit();

		//vratim i posledje autogenerisani id vo-u
		for (int i = 0; i < newValueObjects.size(); i++)
		{
			// CURRVAL returns the last value the sequence handed out in this session, so it only
			// works after insertTable has drawn from subjekti_tekuci_subjekti_tekuci_id_seq on
			// this same connection. The query runs once per new row, and each value object gets
			// whatever CURRVAL returns at that point.
			String query = "SELECT CURRVAL('subjekti_tekuci_subjekti_tekuci_id_seq')";
			Statement stmtcur = conn.createStatement();
			ResultSet rset = stmtcur.executeQuery(query);
			if (rset.next())
			{
				SubjektiTekuciVO curVO = (SubjektiTekuciVO) newValueObjects.get(i); //ip upravo upisanog reda
				curVO.setSubjektiTekuciId(rset.getInt(1));//postavim pk novoupisanog reda
			}
		}//for

		return res;
	}

	public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects)
		throws Exception
	{
		//nadjem csv polja i kolone
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("subjektiTekuciId", "subjekti_tekuci_id");
		attribute2dbField.put("subjektiId", "subjekti_id");
		attribute2dbField.put("tekuciRacun", "tekuciracun");
		attribute2dbField.put("vaznost", "vaznost");
		attribute2dbField.put("nazivBanke", "nazivbanke");
		attribute2dbField.put("naRacunu", "na_racunu");

		//treba nam set attributa koji cine jedinstvenu kolonu
		HashSet pk = new HashSet();
		pk.add("subjektiTekuciId");
		// Old and new lists are paired by index, so both must hold the same rows in the same
		// order. The first failing row rolls back the whole batch and returns that row's error.
		// Rows are matched on subjektiTekuciId alone.
		for (int i = 0; i < persistentObjects.size(); i++)
		{
			SubjektiTekuciVO oldVO = (SubjektiTekuciVO) oldPersistentObjects.get(i);
			SubjektiTekuciVO newVO = (SubjektiTekuciVO) persistentObjects.get(i);
			Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "subjekti_tekuci", attribute2dbField, "Y", "N", false);
			if (res.isError())
			{
				conn.rollback();
				return res;
			}
		}//for

		conn.commit();
		// On success the grid gets back the objects it sent, with the list size as the result
		// count.
		return new VOListResponse(persistentObjects, false, persistentObjects.size());
	}

	public Response deleteRecords(ArrayList persistentObjects) throws Exception
	{
		//obrisem svaki red koji je korisnik oznacio
		PreparedStatement stmt = null;
		try
		{
			// One prepared statement is reused for every selected row, and the id is rebound on
			// each pass.
			stmt = conn.prepareStatement("delete from subjekti_tekuci WHERE subjekti_tekuci.subjekti_tekuci_id = ?");
			for (int i = 0; i < persistentObjects.size(); i++)
			{
				SubjektiTekuciVO vo = (SubjektiTekuciVO) persistentObjects.get(i);
				stmt.setInt(1, vo.getSubjektiTekuciId());
				stmt.execute();
			}//for

			//selektujem poslednji red, a ako je grid prazan osvezim ga
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					if (gridFrame.getGridTekuci().getVOListTableModel().getRowCount() > 0)
						gridFrame.getGridTekuci().setRowSelectionInterval(
							gridFrame.getGridTekuci().getVOListTableModel().getRowCount() - 1,
							gridFrame.getGridTekuci().getVOListTableModel().getRowCount() - 1);
					else
					{
						gridFrame.getGridTekuci().clearData();
						gridFrame.getGridTekuci().reloadData();
					}

				}
			});
			return new VOResponse(true);
		}
		catch (SQLException ex)
		{
			return new ErrorResponse(ex.getMessage());
		}
		finally
		{
			// Whether the loop finished or an SQLException was caught, whatever was executed is
			// committed. Exceptions thrown while closing or committing are swallowed.
			try
			{
				stmt.close();
				conn.commit();
			}
			catch (SQLException e)
			{
			}
		}
	}

	/**
	 * Callback method invoked by the grid panel, when a cell is selected.
	 * @param rowNumber selected row index
	 * @param columnIndex selected column index
	 * @param attributeName attribute selected
	 * @param persisentObjekt value object of the selected row
	 */
	public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt)
	{
	}

	/**
	 * A new value object, as a result of insertRecord() or insertRecords(), must be
	 * initialized in this method.
	 * This give the possibility to initialize fields of new value object with default values,
	 * i.e. coming from lookup cache, or anyway linked to some other field.
	 */
	public void createValueObject(ValueObject valueObject)
	{
		SubjektiTekuciVO vo = (SubjektiTekuciVO) valueObject;
		// New accounts start with vaznost 1.
		vo.setVaznost(new Integer(1));
	}

	/**
	 * This method can be overriden to preprocess datasheets before exporting data.
	 * @param exportOptions export options, it contains datasheets and styles associated to grid columns and export options
	 */
	public void exportGrid(ExportOptions exportOptions)
	{
		// Only the first component's export options are retitled, so the grid is expected to be
		// the first component.
		GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
		String naslov = "Tekuci računi";
		gridOpts.setTitle(naslov);
	}

}
