/*
 * Backs a detail form for troskovnamesta rows, driven by the row selected in the frame's Tm grid
 * and writing changes back to both the database and that grid. loadData reads the selected grid
 * row's id into the pk field and joins that row with its profitni_centri and subjekti parents.
 * insertRecord, updateRecord and deleteRecord each run their statement on the shared connection,
 * commit or roll back, then reload or patch the Tm grid. createPersistentObject fills a new record
 * from the Sub and Pc grid selections and proposes a sifra through getMaxSifra. kontrolaSifre
 * checks a typed sifra against the rows already stored.
 */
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

import org.alrorex.VOObjekti.subjekt.ProfitniCentriGridVO;
import org.alrorex.VOObjekti.subjekt.SubjektiGridVO;
import org.alrorex.VOObjekti.subjekt.TroskovnaMestaGridVO;
import org.alrorex.VOObjekti.subjekt.TroskovnaMestaVO;
import org.alrorex.api.Konekcija;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class TroskovnaMestaDetaljFrameController extends FormController
{

	/**
	 * Id of the record the form last loaded. It is set to 0 when no grid row is selected, so the
	 * query then returns a row only if some troskovnamesta_id equals 0.
	 */
	private int pk = 0;
	private SubjektGridFrame gridFrame = null;
	/**
	 * Taken once when the controller is built and used by every method; each write is followed by
	 * an explicit commit or rollback.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();

	public TroskovnaMestaDetaljFrameController(SubjektGridFrame gridFrame)
	{
		this.gridFrame = gridFrame;
	}

	public Response loadData(Class valueObjectClass)
	{
		try
		{
			//uzimam podatke match-uem pk iz slave/grid grida koji je submit key
			int row = gridFrame.getGridTm().getSelectedRow();
			// getSelectedRow returns -1 when nothing is selected, and pk then falls back to 0.
			if (row != -1)
			{
				TroskovnaMestaGridVO gridVO = (TroskovnaMestaGridVO) gridFrame.getGridTm().getVOListTableModel()
					.getObjectForRow(row);
				pk = gridVO.getTroskovnamestaId();
			}
			else
				pk = 0;

			// The join adds the parent profitni_centri and subjekti codes and names so the form
			// can show them. pk is placed directly into the SQL text, and a row lacking either
			// parent is not returned.
			String sql = "SELECT troskovnamesta.troskovnamesta_id,troskovnamesta.troskovnamesta_sifra,troskovnamesta.profitni_centri_id,troskovnamesta.naziv,troskovnamesta.kontakt,profitni_centri.profitni_centri_sifra,profitni_centri.naziv,profitni_centri.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv "
										 +
										 "FROM subjekti, profitni_centri, troskovnamesta "
										 +
										 "WHERE profitni_centri.subjekti_id= subjekti.subjekti_id AND troskovnamesta.profitni_centri_id = profitni_centri.profitni_centri_id AND troskovnamesta.troskovnamesta_id=" + pk;

			//nadjem csv polja i kolone
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("troskovnamestaId", "troskovnamesta.troskovnamesta_id");
			attribute2dbField.put("troskovnamestaSifra", "troskovnamesta.troskovnamesta_sifra");
			attribute2dbField.put("profitniCentriId", "troskovnamesta.profitni_centri_id");
			attribute2dbField.put("naziv", "troskovnamesta.naziv");
			attribute2dbField.put("kontakt", "troskovnamesta.kontakt");
			attribute2dbField.put("profitniCentriSifra", "profitni_centri.profitni_centri_sifra");
			// profitni_centri.naziv maps to nazivPc so that it does not clash with the
			// troskovnamesta naziv attribute.
			attribute2dbField.put("nazivPc", "profitni_centri.naziv");
			attribute2dbField.put("subjektiId", "profitni_centri.subjekti_id");
			attribute2dbField.put("subjektiSifra", "subjekti.subjekti_sifra");
			attribute2dbField.put("kratakNaziv", "subjekti.kratak_naziv");

			// This overload takes no grid paging or sorting parameters, since the form shows a
			// single record.
			return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, TroskovnaMestaVO.class, "Y", "N",
																false);
		}
		catch (Exception ex)
		{
			return new ErrorResponse(ex.getMessage());
		}
	}

	/**
	 * Callback method invoked by the form panel, when user clicks on [Insert] button.
	 * @param newPersistentObject value object representing the new value to be stored
	 */
	public Response insertRecord(ValueObject newPersistentObject) throws Exception
	{

		// The id column is left out so the database assigns it from its sequence. The joined
		// parent fields are not columns of troskovnamesta, so they are not written.
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("troskovnamestaSifra", "troskovnamesta_sifra");
		attribute2dbField.put("profitniCentriId", "profitni_centri_id");
		attribute2dbField.put("naziv", "naziv");
		attribute2dbField.put("kontakt", "kontakt");

		Response res = QueryUtil.insertTable(conn, newPersistentObject, "troskovnamesta", attribute2dbField, "Y", "N", false);
		if (res.isError())
			conn.rollback();
		else
			conn.commit();

		// On PostgreSQL, CURRVAL returns the last value this session drew from the sequence. It
		// therefore yields the id the insert just generated, and that id is written back into the
		// value object.
		String query = "SELECT CURRVAL('troskovnamesta_troskovnamesta_id_seq')";
		Statement stmtcur = conn.createStatement();
		ResultSet rset = stmtcur.executeQuery(query);
		if (rset.next())
		{
			TroskovnaMestaVO curVO = (TroskovnaMestaVO) newPersistentObject; //ip upravo upisanog reda
			curVO.setTroskovnamestaId(rset.getInt(1));//postavim pk novoupisanog reda
		}
		// The flag is set to 1 here, before the grid reload, and set back to 0 in kontrolaSifre.
		gridFrame.getTmController().setPozivIzUnosa(1);
		gridFrame.getGridTm().clearData();
		gridFrame.getGridTm().reloadData();
		return res;

	}

	/**
	 * Callback method invoked after record is stored successfully.
	 * Default implementation does none.
	 * This callback method can be overrided by developer.
	 */
	public void afterInsertData()
	{

	}

	/**
	 * Callback method invoked by the form panel, when user saves modified form fields and clicks on [Commit changes] button.
	 * @param oldPersistentObject value object representing the old value saved on the server
	 * @param persistentObject modified value object to be stored
	 */
	public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception
	{
		// Here the id is part of the mapping so that updateTable can find the row through the key
		// set pki.
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("troskovnamestaId", "troskovnamesta_id");
		attribute2dbField.put("troskovnamestaSifra", "troskovnamesta_sifra");
		attribute2dbField.put("profitniCentriId", "profitni_centri_id");
		attribute2dbField.put("naziv", "naziv");
		attribute2dbField.put("kontakt", "kontakt");

		//treba nam set attributa koji cine jedinstvenu kolonu
		HashSet pki = new HashSet();
		pki.add("troskovnamestaId");
		Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "troskovnamesta",
																				 attribute2dbField, "Y", "N", false);
		if (res.isError())
			conn.rollback();
		else
			conn.commit();
		// The selected grid row is patched in place instead of reloaded. Columns 0, 1 and 2
		// receive sifra, naziv and kontakt, so this relies on that column order and on the row
		// still being selected.
		TroskovnaMestaVO vo = (TroskovnaMestaVO) persistentObject;
		int row = gridFrame.getGridTm().getSelectedRow();
		gridFrame.getGridTm().getVOListTableModel().setValue(vo.getTroskovnamestaSifra(), row, 0);
		gridFrame.getGridTm().getVOListTableModel().setValue(vo.getNaziv(), row, 1);
		gridFrame.getGridTm().getVOListTableModel().setValue(vo.getKontakt(), row, 2);
		return res;

	}

	/**
	 * Callback method invoked by the form panel, when user clicks on [Delete] button.
	 * @param persistentObject value object representing the persistent state to be deleted
	 */
	public Response deleteRecord(ValueObject persistentObject) throws Exception
	{
		//obrisem red
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement("delete from troskovnamesta where troskovnamesta_id =?");
			TroskovnaMestaVO vo = (TroskovnaMestaVO) persistentObject;
			stmt.setInt(1, vo.getTroskovnamestaId());
			stmt.execute();

			// The selection is adjusted later on the event thread, after the form has finished the
			// delete. If rows remain, the last one is selected; for example, 5 rows selects index
			// 4. If no rows remain, the grid is cleared and reloaded.
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					if (gridFrame.getGridTm().getVOListTableModel().getRowCount() > 0)
						gridFrame.getGridTm().setRowSelectionInterval(
							gridFrame.getGridTm().getVOListTableModel().getRowCount() - 1,
							gridFrame.getGridTm().getVOListTableModel().getRowCount() - 1);
					else
					{
						gridFrame.getGridTm().clearData();
						gridFrame.getGridTm().reloadData();
					}
				}
			});
			return new VOResponse(vo);
		}
		catch (SQLException ex)
		{
			return new ErrorResponse(ex.getMessage());
		}
		finally
		{
			// Close and commit run in finally, on both the success path and the error path. Any
			// SQLException they throw is ignored.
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
	 * Callback method invoked by the form panel, when the new value object and before the [Insert] button is pressed.
	 * This give the possibility to initialize fields of new value object with default values,
	 * i.e. coming from comboboxes, date fields, back-end calls, etc.
	 * @param persistentObject value object to be initialized
	 */
	public void createPersistentObject(ValueObject persistentObject)
	{
		// The subjekti and profitni_centri values are copied from the rows currently selected in
		// the Sub and Pc grids. Only the Pc selection is checked.
		int rowSub = gridFrame.getGridSub().getSelectedRow();
		int rowPc = gridFrame.getGridPc().getSelectedRow();

		if (rowPc != -1)
		{
			SubjektiGridVO gridVO = (SubjektiGridVO) gridFrame.getGridSub().getVOListTableModel().getObjectForRow(rowSub);
			ProfitniCentriGridVO gridPcVO = (ProfitniCentriGridVO) gridFrame.getGridPc().getVOListTableModel().getObjectForRow(rowPc);
			TroskovnaMestaVO vo = (TroskovnaMestaVO) persistentObject;
			vo.setSubjektiId(gridVO.getSubjektiId());
			vo.setSubjektiSifra(gridVO.getSubjektiSifra());
			vo.setKratakNaziv(gridVO.getKratakNaziv());
			vo.setProfitniCentriId(gridPcVO.getProfitniCentriId());
			vo.setProfitniCentriSifra(gridPcVO.getProfitniCentriSifra());
			vo.setNazivPc(gridPcVO.getNazivPc());
			try
			{
				// The proposed sifra is the current maximum plus one. If the query fails, the
				// field is left unset and the stack trace is logged.
				vo.setTroskovnamestaSifra(getMaxSifra());
			}
			catch (SQLException ex)
			{
				Exceptions.printStackTrace(ex);
			}
		}
		else
		{
			// With no Pc row selected, a message is shown. Once it is confirmed with OK, the frame
			// switches to its first tab.
			NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti prvo Subjekt\n Unesite Subjekt !!!");
			if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION)
			{
				gridFrame.getJTabbedPane().setSelectedIndex(0);
			}
		}

	}

	/**
	 * Returns max(troskovnamesta_sifra) + 1 over all rows; for example, 41 when the highest is 40.
	 * On an empty table max is SQL NULL, which getInt reads as 0, giving 1.
	 */
	public int getMaxSifra() throws SQLException
	{

		Statement stmt = conn.createStatement();
		ResultSet rset = stmt.executeQuery("SELECT max(troskovnamesta.troskovnamesta_sifra) FROM troskovnamesta");
		if (rset.next())
			return rset.getInt(1) + 1;
		else
			return 1;

	}

	/**
	 * Checks the sifra typed into the form against every troskovnamesta row. If it already exists,
	 * an error dialog lists the matching Tm, Pc and Sb codes and names, and the grid row with that
	 * sifra is selected and shown. If it is new, focus moves to the naziv field.
	 */
	public void kontrolaSifre()
	{
		// The field value goes through Integer.parseInt, so an empty or non-numeric entry throws
		// NumberFormatException here.
		int sifra = Integer.parseInt(gridFrame.getSifraTm().getValue().toString());
		gridFrame.getTmController().setPozivIzUnosa(0);
		Statement stmt = null;
		try
		{
			stmt = conn.createStatement();
		}
		catch (SQLException ex)
		{
			Exceptions.printStackTrace(ex);
		}
		ResultSet rset = null;
		try
		{
			rset = stmt.executeQuery("SELECT troskovnamesta.troskovnamesta_sifra, troskovnamesta.naziv, profitni_centri.profitni_centri_sifra, profitni_centri.naziv, subjekti.subjekti_sifra, subjekti.kratak_naziv "
															 +
															 "FROM troskovnamesta, profitni_centri, subjekti "
															 +
															 "WHERE troskovnamesta.profitni_centri_id = profitni_centri.profitni_centri_id AND profitni_centri.subjekti_id = subjekti.subjekti_id AND troskovnamesta.troskovnamesta_sifra = "
															 + sifra);
		}

		catch (SQLException ex)
		{
			Exceptions.printStackTrace(ex);
		}
		try
		{
			if (rset.next())
			{
				OptionPane.showMessageDialog(
					null,
					"Šifra postoji\nSb šifra..." + rset.getString(5) + "\nSb naziv..." + rset.getString(6) + "\nPc šifra..." +
					rset.getString(3) + "\nPc naziv..." + rset.getString(4) + "\nTm šifra..." + rset.getString(1) +
					"\nTm Naziv..." + rset.getString(2) + "\n", "AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
				int brojRedova = gridFrame.getGridTm().getVOListTableModel().getRowCount();
				int selektujRed = -1;
				// Only rows loaded in the grid are searched, comparing column 0, cast to Integer,
				// with the typed sifra; the first match wins.
				for (int i = 0; i < brojRedova; i++)
				{
					int nasaoSifru = (Integer) gridFrame.getGridTm().getVOListTableModel().getValueAt(i, 0);
					if (sifra == nasaoSifru)
					{
						selektujRed = i;
						break;
					}
				}
				if (selektujRed == -1)
				{
					// The sifra belongs to a row the current grid does not show, so a fresh value
					// from getMaxSifra is proposed and focus returns to the field.
					gridFrame.getSifraTm().setValue(getMaxSifra());
					gridFrame.getSifraTm().requestFocus();
					return;
				}
				gridFrame.getGridTm().setRowSelectionInterval(selektujRed, selektujRed); //selektuj oznaceni red
				// Mode 0 is set before executeReload, so the form reloads through loadData, which
				// reads the row just selected.
				gridFrame.getTroskovnaMestaPanel().setMode(0);
				gridFrame.getTroskovnaMestaPanel().executeReload();
			}
			else
			{
				rset.close();
				gridFrame.getNazivTm().requestFocus();
				gridFrame.getTmController().setPozivIzUnosa(0);
			}
		}

		catch (SQLException ex)
		{
			Exceptions.printStackTrace(ex);
		}
	}
}
