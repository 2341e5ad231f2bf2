/*
 * Form controller for worker records in the radnik table. The pk field holds the id of the record
 * the form shows. loadData takes it from the grid's selected row, and insertRecord sets it to the
 * new id, so a later load without a selection shows that record. Insert and update write all
 * twelve columns, store aktivan as 0 or 1, and commit in their finally blocks.
 * createPersistentObject pre-fills a new record's id with the table maximum plus one.
 * validateControl rejects a zero or already used id, and a missing or malformed e-mail address.
 */
package org.alrorex.sifarnici.radnici;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.tipdokumenta.RadniciVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class RadniciDetaljController extends FormController {
	private RadniciFrame frame=null;
	private Connection conn=Konekcija.uzmiKonekciju();
	/**
	 * Id used by loadData's query; it starts at 0 and changes only through a grid selection or a
	 * successful insert.
	 */
	private int pk;

	public RadniciDetaljController(RadniciFrame frame) {
		super();
		this.frame=frame;
	}

	public Response loadData(Class valueObjectClass) {
		Statement stmt=null;
		try {
			// With no selected row (-1), pk keeps its previous value.
			int row=frame.getGrid().getSelectedRow();
			if (row!=-1) {
				RadniciVO gridVO=(RadniciVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
				pk=gridVO.getRadnikId();
			}
			stmt = conn.createStatement();
			String query ="SELECT "+
				" radnik.radnik_id,radnik.prezime,radnik.ime,radnik.aktivan,radnik.jmbg,radnik.adresa,radnik.mesto,radnik.lkbroj,radnik.e_mail,radnik.telefon,radnik.dokument,radnik.broj_dokumenta"+
				" FROM "+
				" radnik "+
				" WHERE radnik.radnik_id = "+pk;
			ResultSet rset=stmt.executeQuery(query);
			// The query is by radnik_id, so at most the first row is read; if there is none, the
			// form gets the error "Ne Postoji.".
			if (rset.next()) {
				RadniciVO vo=new RadniciVO();
				vo.setRadnikId(rset.getInt(1));
				vo.setPrezime(rset.getString(2));
				vo.setIme(rset.getString(3));
				// A stored 0 reads as inactive, and any other number as active.
				vo.setAktivan(rset.getInt(4)==0 ? Boolean.FALSE : Boolean.TRUE);
				vo.setJmbg(rset.getString(5));
				vo.setAdresa(rset.getString(6));
				vo.setMesto(rset.getString(7));
				vo.setLkBroj(rset.getString(8));
				vo.setEMail(rset.getString(9));
				vo.setTelefon(rset.getString(10));
				vo.setDokument(rset.getString(11));
				vo.setBrojDokumenta(rset.getString(12));
				return new VOResponse(vo);
			} else
				return new ErrorResponse("Ne Postoji.");
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				stmt.close();
			} catch (SQLException ex) { }
		}
	}

	public void loadDataCompleted(boolean error) {
	}

	public Response insertRecord(ValueObject newPersistentObject) throws Exception {
		PreparedStatement stmt=null;
		try {
			stmt=conn.prepareStatement("insert into radnik"+
					"(radnik_id,prezime,ime,aktivan,jmbg,adresa,mesto,lkbroj,e_mail,telefon,dokument,broj_dokumenta)"+
					" values(?,?,?,?,?,?,?,?,?,?,?,?)");
			RadniciVO vo=(RadniciVO)newPersistentObject;
			stmt.setInt(1,vo.getRadnikId());
			stmt.setString(2,vo.getPrezime());
			stmt.setString(3,vo.getIme());
			// The Boolean is written as 0 or 1, the form loadData reads back.
			stmt.setInt(4, vo.isAktivan()==false ? 0 : 1);
			stmt.setString(5,vo.getJmbg());
			stmt.setString(6,vo.getAdresa());
			stmt.setString(7,vo.getMesto());
			stmt.setString(8,vo.getLkBroj());
			stmt.setString(9,vo.getEMail());
			stmt.setString(10,vo.getTelefon());
			stmt.setString(11,vo.getDokument());
			stmt.setString(12,vo.getBrojDokumenta());
			stmt.execute();
			// Remembers the new id so that a reload with no grid selection shows this record.
			pk=vo.getRadnikId();
			return new VOResponse(vo);
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if (stmt!=null) stmt.close();
				// The finally block commits whether or not the insert succeeded, and any
				// SQLException from close or commit is ignored.
				conn.commit();
			} catch (SQLException ex) { }
		}
	}

	public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
		PreparedStatement stmt=null;
		try {
			stmt=conn.prepareStatement("update radnik set prezime=?, ime=?, aktivan=?, jmbg=?,"+
					" adresa=?, mesto=?, lkbroj=?, e_mail=?, telefon=?, dokument=?, broj_dokumenta=? where radnik_id = ?");
			RadniciVO vo=(RadniciVO)persistentObject;
			stmt.setString(1,vo.getPrezime());
			stmt.setString(2,vo.getIme());
			stmt.setInt(3, vo.isAktivan()==false ? 0 : 1);
			stmt.setString(4,vo.getJmbg());
			stmt.setString(5,vo.getAdresa());
			stmt.setString(6,vo.getMesto());
			stmt.setString(7,vo.getLkBroj());
			stmt.setString(8,vo.getEMail());
			stmt.setString(9,vo.getTelefon());
			stmt.setString(10,vo.getDokument());
			stmt.setString(11,vo.getBrojDokumenta());
			// The id only fills the WHERE placeholder, so radnik_id itself is never changed by an
			// update.
			stmt.setInt(12,vo.getRadnikId());
			stmt.execute();
			return new VOResponse(vo);
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				stmt.close();
				conn.commit();
			} catch (SQLException ex) { }
		}
	}

	public void afterInsertData() {
	}

	public void afterEditData() {
	}

	public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
		// For the id field, a zero is rejected and focus moves to the field returned by
		// getTarifeId.
		if (attributeName.equals("radnikId")) {
			int sifra=(Integer) newValue;
			if (sifra==0) {
				frame.getTarifeId().requestFocus();
				return false;
			}
			Statement stmt=null;
			try {
				stmt=conn.createStatement();
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
			}
			ResultSet rset=null;
			try {
				rset = stmt.executeQuery(
						"SELECT radnik.radnik_id "+
						"FROM radnik "+
						"WHERE radnik.radnik_id = "+sifra);
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
			}
			try {
				// An id already in the table shows an error, jumps to that worker via nadjiUgrid,
				// and is rejected. Otherwise focus moves on to the field returned by
				// getTarifeNaziv and the value is accepted.
				if (rset.next()){
					OptionPane.showMessageDialog(null, "Radnik je unet\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
					nadjiUgrid(sifra);
					rset.close();
					return false;
				} else
					frame.getTarifeNaziv().requestFocus();
				rset.close();
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
			}
			return true;
		}
		// For eMail, a null value is rejected with focus returned to the field.
		if (attributeName.equals("eMail")) {
			String email=(String) newValue;
			if (email==null) {
				frame.getEmail().requestFocus();
				return false;
			}
			String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\."+
					"[a-zA-Z0-9_+&*-]+)*@" +
					"(?:[a-zA-Z0-9-]+\\.)+[a-z" +
					"A-Z]{2,7}$";

			Pattern p = Pattern.compile(emailRegex);
			if (!p.matcher(email).matches()) {
				OptionPane.showMessageDialog(null, "E_Mail nije ispravan\n", "Ais (greška)", JOptionPane.ERROR_MESSAGE);
				frame.getEmail().requestFocus();
				return false;
			}
		}
		return true;
	}

	public void createPersistentObject(ValueObject persistentObject) {
		RadniciVO vo=(RadniciVO) persistentObject;
		// A new form record starts with the next free id from maxBroj.
		vo.setRadnikId(maxBroj());
	}

	/**
	 * Returns the largest radnik_id plus 1. On an empty table max is SQL NULL, getInt reads it as
	 * 0 and the result is 1; on an SQL error it returns 0.
	 */
	public int maxBroj() {
		int broj=0;
		try {

			Statement stmt=conn.createStatement();
			ResultSet rset=stmt.executeQuery("SELECT max(radnik.radnik_id) FROM radnik");
			if (rset.next())
				broj=rset.getInt(1)+1;
			rset.close();
			stmt.close();
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		} finally {
			try {
				conn.commit();
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
			}
		}
		return broj;

	}

	/**
	 * Trazi radnika sa datom sifrom u gridu i selektuje ga;
	 * ako ga nema, ponovo ucitava grid.
	 */
	private void nadjiUgrid(int sifra) {
		// The form is switched to view mode before the grid is searched.
		frame.getFormPanel().setMode(0);
		int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
		//selektujRed==-1 je ako ne nadje vrstu
		int selektujRed=-1;
		// Scans column 0 of the loaded grid rows as Integer ids and stops at the first match.
		for(int i=0;i<brojRedova;i++) {
			int nasaoSifru=(Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
			if (sifra==nasaoSifru) { //nadjena šifra uneta u formi u prvoj koloni grida
				selektujRed=i;
				break;
			}
		}
		// The id is not among the loaded rows, so it is passed to the frame and the grid is
		// reloaded. Otherwise that row is selected and the form is reloaded from the database.
		if (selektujRed==-1) {
			frame.setSifru(sifra);
			frame.getGrid().clearData();
			frame.getGrid().reloadData();
		}
		else {
			frame.poveziSaGrid(); //ovo za grid
			frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
			frame.getFormPanel().reload(); // ponovo ucitava formu iz baze
		}
	}
}
