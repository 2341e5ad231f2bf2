/*
 * Backs a vehicle detail form with the `vozila` table, using one JDBC connection taken when the
 * controller is built. loadData reads the id of the selected grid row, or keeps the last stored
 * one, and builds a VozilaVO from the matching record. insertRecord and updateRecord write the
 * form's object with prepared statements and then commit. createPersistentObject gives new records
 * the next id from maxBroj. validateControl rejects an id that already exists and moves the frame
 * to that vehicle through nadjiUgrid.
 */
package org.alrorex.sifarnici.vozila;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.tipdokumenta.VozilaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class VozilaDetaljController extends FormController {

	private VozilaFrame frame = null;
	/**
	 * Shared by every method here; writes and maxBroj commit on it explicitly.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Id of the last selected or inserted vehicle; loadData falls back to it when no grid row is
	 * selected, so the form reloads the record just inserted.
	 */
	private int pk;
	
	
	public VozilaDetaljController(VozilaFrame frame) {
		this.frame = frame;
		
	}
	
	@Override
	public Response loadData(Class valueObjectClass) {
		Statement stmt = null;
		try {
		// A result of -1 means no selection, and pk keeps its previous value.
		int row = frame.getGrid().getSelectedRow();
		if (row != -1) {
			VozilaVO gridVO = (VozilaVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
			pk = (gridVO.getVozilaId());
		}
        stmt = conn.createStatement();
        String query = "SELECT  vozila.vozila_id,vozila.regbroj,vozila.naziv,vozila.aktivan,vozila.broj_sasije,vozila.broj_motora,vozila.prevoznik " +
"FROM  vozila WHERE vozila.vozila_id = " + pk;
        ResultSet rset = stmt.executeQuery(query);
        if (rset.next()) {
               VozilaVO vo = new VozilaVO();
               vo.setVozilaId(rset.getInt(1));
               vo.setRegbroj(rset.getString(2));
               vo.setNaziv(rset.getString(3));
               // Stored as an int; any nonzero value, e.g. 2, reads as TRUE.
               vo.setAktivan((rset.getInt(4)==0?Boolean.FALSE:Boolean.TRUE));
               vo.setBrojSasije(rset.getString(5));
               vo.setBrojMotora(rset.getString(6));
               vo.setPrevoznik(rset.getString(7));
               return new VOResponse(vo);
        } else
            return new ErrorResponse("Ne Postoji.");
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				stmt.close();                    
			} catch (SQLException ex) {
			}

		}
	}
	
	@Override	public void loadDataCompleted(boolean error) {           
        
}

	@Override
	public Response insertRecord(ValueObject newPersistentObject) throws Exception {
		
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into vozila(vozila_id,regbroj,naziv,aktivan,broj_sasije,broj_motora,prevoznik) values(?,?,?,?,?,?,?)");
			VozilaVO vo = (VozilaVO)newPersistentObject;
			stmt.setInt(1,vo.getVozilaId());
			stmt.setString(2,vo.getRegbroj());
			stmt.setString(3,vo.getNaziv());
			// Boolean is written back as 1 or 0, the inverse of loadData's mapping.
			stmt.setInt(4,(!vo.isAktivan()?0:1));
			stmt.setString(5, vo.getBrojSasije());
			stmt.setString(6, vo.getBrojMotora());
			stmt.setString(7, vo.getPrevoznik());
			stmt.execute();
			// Remembered so the following loadData fetches this new record.
			pk = vo.getVozilaId();
   
			return new VOResponse(vo);
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if (stmt != null)
					stmt.close();
				
				// Runs after success or failure; errors from close or commit are ignored and the
				// response already chosen is returned.
				conn.commit();
			} catch (SQLException ex) {
			}
		} 		         
	}

	@Override
	public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
		PreparedStatement stmt = null;
		try {
			// The id is only the WHERE key, so an update never changes it.
			stmt = conn.prepareStatement("update vozila set regbroj=?, naziv=?, aktivan=?, broj_sasije=?, broj_motora=?, prevoznik=? where vozila_id = ?");			
			VozilaVO vo = (VozilaVO)persistentObject;
			stmt.setString(1,vo.getRegbroj());
			stmt.setString(2,vo.getNaziv());
			stmt.setInt(3,(!vo.isAktivan()?0:1));
			stmt.setString(4,vo.getBrojSasije());
			stmt.setString(5, vo.getBrojMotora());
			stmt.setString(6, vo.getPrevoznik());
			stmt.setInt(7, vo.getVozilaId());
			stmt.execute();
			return new VOResponse(vo);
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

	@Override
	public void afterInsertData() {	}
	@Override
	public void afterEditData() {	}
	
	
	@Override
	public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
		// Only the id field is checked; every other attribute is accepted as entered.
		if (attributeName.equals("vozilaId")) {
			int sifra = (Integer)newValue;
			// Zero is rejected and focus moves to the frame's getTarifeId field.
			if (sifra==0) {
				frame.getTarifeId().requestFocus();
				return false;
			}
			Statement stmt = null;
			try {
				stmt = conn.createStatement();
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
			}
			ResultSet rset = null;
			try {
				rset = stmt.executeQuery("SELECT vozila.vozila_id FROM vozila WHERE vozila.vozila_id = " + sifra);
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
			}
			try {
				// An existing row means the id is taken: show the dialog, jump to that vehicle and
				// refuse the value.
				if (rset.next()) {
					OptionPane.showMessageDialog(null,"Vozilo je uneto\n","AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
					nadjiUgrid(sifra);
					rset.close();
					return false;
				}
				// The id is free, so focus moves on to the name field and the value is accepted.
				frame.getTarifeNaziv().requestFocus();
				rset.close();
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
			}
		}
		
		return true;
	}
	
	@Override
	public void createPersistentObject(ValueObject persistentObject) {
       VozilaVO vo = (VozilaVO)persistentObject;
       // New records get max id + 1 before the user edits them.
       vo.setVozilaId(maxBroj());
   }
	
	public int maxBroj() {
		int broj = 0;
		try {
			Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT max(vozila.vozila_id) FROM vozila");
            if (rset.next()) {
				// With a max of 17 this gives 18; on an empty table MAX is NULL, getInt returns 0
				// and the first id is 1. If the query throws, 0 is returned.
				broj = rset.getInt(1)+1;
			}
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
	
	private void nadjiUgrid(int sifra) {
		// The form leaves edit mode before the vehicle is shown.
		frame.getFormPanel().setMode(Consts.READONLY);
		int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
		int selektujRed = -1;
		for (int i=0;i<brojRedova;i++) {
			// Column 0 is read as the Integer id; the loop stops at the first match.
			int nasaoSifru = (Integer)frame.getGrid().getVOListTableModel().getValueAt(i,0);
			if (sifra == nasaoSifru) {
				selektujRed = i;
				break;
			}
		}
		// Not in the loaded grid: hand the id to the frame and reload the grid; otherwise select
		// the found row and reload the form from it.
		if (selektujRed == -1) {
					frame.setSifru(sifra);
					frame.getGrid().clearData();
					frame.getGrid().reloadData();
		} else {
					frame.poveziSaGrid();
					frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
					frame.getFormPanel().reload();
		}
	}

}
