/*
 * Edits one row of objektvd_opis, which links an object (objekti) to a document type
 * (vrstadokumenta) with two description texts. loadData fetches the row whose id comes from the
 * selected row of the panel's grid. insertRecord and updateRecord write through OpenSwing
 * QueryUtil on one shared connection and then commit or roll back themselves. As the user changes
 * the object or document type, validateControl and proveriDokument look for an existing row with
 * the same pair and show a red warning. proveriDokument also writes the id it finds, or 0, into
 * the form's value object.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.Color;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.vrsdok.ObjektVdOpisGridVO;
import org.alrorex.VOObjekti.vrsdok.ObjektVdOpisVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class ObjektVdPanelFrameController extends FormController {

	private ObjektVdPanel frame = null;
	/**
	 * Taken once when the controller is built and shared by every query, insert and update below.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Id of the row the form loads, set from the grid selection on each loadData call.
	 */
	private int pk = 0;

	public ObjektVdPanelFrameController(ObjektVdPanel frame) {

		this.frame = frame;


	}

	public Response loadData(Class valueObjectClass) {

		// With no grid row selected, pk falls back to 0 and the query looks up id 0.
		int row = frame.getGrid().getSelectedRow();
		if(row!=-1) {
			ObjektVdOpisGridVO gridVO = (ObjektVdOpisGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
			pk  = gridVO.getObjektvdopisId();
		} else {
			pk = 0;
		}

		try {
			// The inner joins through profitni_centri and subjekti select no columns of theirs,
			// but they drop any row whose object has no matching profit centre and subject.
			String sql = "SELECT " +
					"objektvd_opis.objektvdopis_id," +
					"objektvd_opis.objekti_id," +
					"objekti.objekti_sifra," +
					"objekti.naziv," +
					"objektvd_opis.vrstadokumenta_id," +
					"vrstadokumenta.naziv," +
					"objektvd_opis.opis," +
					"objektvd_opis.opisino " +
					"FROM objektvd_opis, vrstadokumenta,subjekti, " +
					"objekti, profitni_centri " +
					"WHERE objektvd_opis.objekti_id = objekti.objekti_id " +
					"AND objekti.profitni_centri_id = profitni_centri.profitni_centri_id " +
					"AND profitni_centri.subjekti_id = subjekti.subjekti_id " +
					"AND objektvd_opis.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id " +
					"AND objektvd_opis.objektvdopis_id = " + pk;

			// Keys are ObjektVdOpisVO attribute names and values are the selected columns, so
			// QueryUtil can fill the value object from the result set.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("objektvdopisId","objektvd_opis.objektvdopis_id");
			attribute2dbField.put("objektiId","objektvd_opis.objekti_id");
			attribute2dbField.put("objektiSifra","objekti.objekti_sifra");
			attribute2dbField.put("objektiNaziv","objekti.naziv");
			attribute2dbField.put("vrstaDokumentaId","objektvd_opis.vrstadokumenta_id");
			attribute2dbField.put("nazivDokumenta","vrstadokumenta.naziv");
			attribute2dbField.put("opis","objektvd_opis.opis");
			attribute2dbField.put("opisIno","objektvd_opis.opisino");

			return QueryUtil.getQuery(
					conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					ObjektVdOpisVO.class,
					"1",
					"0",
					false
					);
		} catch (Exception ex) {
			// Any failure is returned to the form as an ErrorResponse carrying the exception
			// message.
			return new ErrorResponse(ex.getMessage());
		}
	}

	public void loadDataCompleted(boolean error) {
	}

	public boolean beforeInsertData(Form form) {
		return true;
	}

	public void afterInsertData(Form form) {
	}

	public void afterReloadData() {

	}

	public void modeChanged(int currentMode) {
	}

	public Response insertRecord(ValueObject newPersistentObject) throws Exception {

		ObjektVdOpisVO voNew = (ObjektVdOpisVO)newPersistentObject;

		// The pair check runs before any write, so a second description for the same object and
		// document type is refused.
		if( proveriDokument(voNew.getObjektiId(), voNew.getVrstaDokumentaId())) {

			return new ErrorResponse("Dupli opis dokumenta... ! ");
		} else {

			// No id column is mapped, so the database supplies objektvdopis_id for the new row.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("objektiId","objekti_id");
			attribute2dbField.put("vrstaDokumentaId", "vrstadokumenta_id");
			attribute2dbField.put("opis", "opis");
			attribute2dbField.put("opisIno", "opisino");

			Response res = QueryUtil.insertTable(
					conn,
					newPersistentObject,
					"objektvd_opis",
					attribute2dbField,
					"Y",
					"N",
					false
					);

			if(res.isError()) {
				conn.rollback();
			} else {
				ObjektVdOpisVO vo = (ObjektVdOpisVO)
						newPersistentObject;
				// CURRVAL gives the value this session last took from the sequence, which is the
				// id the insert just drew.
				String query = "SELECT " +
				"CURRVAL('objektvd_opis_objektvdopis_id_seq')";
				Statement stmtcur = conn.createStatement();
				ResultSet rset = stmtcur.executeQuery(query);
				if (!rset.next()) {
					return new ErrorResponse("Greska ocitavanja current value...");
				}
				// Storing the new key in the value object lets later updates find the row through
				// objektvdopisId.
				vo.setObjektvdopisId(rset.getInt(1));

				conn.commit();
			}

			return res;
		}
	}
	public void afterInsertData() {
	}

	public Response updateRecord(ValueObject oldPersistentObject,
			ValueObject persistentObject)
	throws Exception {

		// Apart from the key, only the two description texts are mapped, so an update never
		// changes the object or the document type.
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("objektvdopisId", "objektvdopis_id");
		attribute2dbField.put("opis","opis");
		attribute2dbField.put("opisIno", "opisino");

		// objektvdopisId is the key, so only the row with the old object's id is changed.
		HashSet pki = new HashSet();
		pki.add("objektvdopisId");

		Response res = QueryUtil.updateTable(
				conn,
				pki,
				oldPersistentObject,
				persistentObject,
				"objektvd_opis" ,
				attribute2dbField,
				"Y",
				"N",
				false
				);

		if(res.isError()) {
			conn.rollback();
		} else {
			conn.commit();
		}

		return res;
	}

	/**
	 * Either combo change is checked against the other attribute's current value in the form's
	 * object. The method always returns true, so a clash only shows a message and never blocks the
	 * edit.
	 */
	public boolean validateControl(String attributeName, Object oldValue,
			Object newValue) {
		if(attributeName.equals("objektiId")) {
			Integer objektId = (Integer)newValue;
			ObjektVdOpisVO vo = (ObjektVdOpisVO)frame.getformObjektVdOpis().getVOModel().getValueObject();

			if( proveriDokument(objektId, vo.getVrstaDokumentaId())) {
				dokumentPostoji();
			} else {
				// With no clash, the label goes back to its neutral black text.
				frame.getPoruka().setForeground(Color.black);
				frame.getPoruka().setText("Poruka");
			}
		}
		
		if(attributeName.equals("vrstaDokumentaId")) {
			
			ObjektVdOpisVO vo = (ObjektVdOpisVO)frame.getformObjektVdOpis().getVOModel().getValueObject();
			Integer vd  = (Integer)newValue;
			
			if( proveriDokument(vo.getObjektiId(),vd)) {
				dokumentPostoji();
			} else {
				frame.getPoruka().setForeground(Color.black);
				frame.getPoruka().setText("Poruka");
			}
		}

		return true;
	}

	/**
	 * Starts each new record with the first entry of each combo, and only when that combo has
	 * rows.
	 */
	public void createPersistentObject(ValueObject persistentObject) {

			ObjektVdOpisVO vo = (ObjektVdOpisVO)persistentObject;

		if(frame.getVrstaDokumentaCombo().getRowCount() > 0) {
			frame.getVrstaDokumentaCombo().setSelectedIndex(0);
		}
		if(frame.getObjektCombo().getRowCount() > 0) {
			frame.getObjektCombo().setSelectedIndex(0);
		}
	}


	/**
	 * Builds today's date from the current system time in milliseconds.
	 */
	public static java.sql.Date getCurrentJavaSqlDate() {
		java.util.Date today = new java.util.Date();
		return new java.sql.Date(today.getTime());
	}

	/**
	 * Returns true when a row with this object and document type exists. For example, with ids 5
	 * and 3 and a stored row 12, the form object gets id 12 and the result is true. With no match
	 * the id becomes 0. On an SQL error the stack trace is printed, the id is left unchanged and
	 * the result is false.
	 */
	public boolean proveriDokument(int objektiId, int vrstadokumentaId) {
		
		ObjektVdOpisVO vo = (ObjektVdOpisVO)frame.getformObjektVdOpis().getVOModel().getValueObject();
		try {

			String query = "SELECT "+ 
				"objektvd_opis.objektvdopis_id "+ 
			"FROM objektvd_opis "+  
			"WHERE objektvd_opis.objekti_id = " + objektiId + " " +
			"AND objektvd_opis.vrstadokumenta_id = " + vrstadokumentaId;


			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery(query);
			if(rset.next()) {
				vo.setObjektvdopisId(rset.getInt(1));
				return true;
			} else {
				vo.setObjektvdopisId(0);
				return false;
			}

		} catch(SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
		return false;
	}

	/**
	 * Shows the duplicate warning in red and sounds a beep.
	 */
	public void dokumentPostoji() {
		frame.getPoruka().setText("Opis je već unet...!");
		frame.getPoruka().setForeground(Color.red);
		Toolkit.getDefaultToolkit().beep();

	}
}
