/*
 * Form controller that loads, inserts and updates a single oznaka_zbirna record shown beside the
 * frame's grid. The pk field links the steps: loadData takes it from the selected grid row, and
 * insertRecord sets it to the new id so the next load shows that record. validateControl checks a
 * newly typed id against the table; if the id already exists, it switches the form to mode 0 and
 * moves the grid to that record instead. Each write commits on the shared connection in its
 * finally block, whatever the statement's outcome.
 */
package org.alrorex.sifarnici.oznakazbirna;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.OznakaZbirnaGridVO;
import org.alrorex.VOObjekti.OznakaZbirnaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class OznakaZbirnaDetaljController extends FormController {

	private OznakaZbirnaFrame frame = null;
	private final Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Id of the record the form shows; it persists between calls, so loadData reuses the last
	 * value when no grid row is selected.
	 */
	private String pk;

	public OznakaZbirnaDetaljController(OznakaZbirnaFrame frame) {
		this.frame = frame;
	}

	public Response loadData(Class valueObjectClass) {
		PreparedStatement stmt = null;
		try {

			int row = frame.getGrid().getSelectedRow();
			if (row != -1) {
				OznakaZbirnaGridVO gridVO = (OznakaZbirnaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getOznakaZbirnaId();
			}
			String query =
				"SELECT  oznaka_zbirna.oznaka_zbirna_id,oznaka_zbirna.naziv,oznaka_zbirna.kratak_naziv,oznaka_zbirna.grupa,oznaka_zbirna.pozicija " +
				"FROM  oznaka_zbirna " +
				"WHERE oznaka_zbirna.oznaka_zbirna_id = ?";
			stmt = conn.prepareStatement(query);
			stmt.setString(1, pk);

			ResultSet rset = stmt.executeQuery();
			// Only the first matching row is read; an id with no row yields an error response
			// instead of a value object.
			if (rset.next()) {
				OznakaZbirnaVO vo = new OznakaZbirnaVO();
				vo.setOznakaZbirnaId(rset.getString(1));
				vo.setNaziv(rset.getString(2));
				vo.setKratakNaziv(rset.getString(3));
				// getInt returns 0 for SQL NULL, so a null grupa or pozicija arrives as 0.
				vo.setGrupa(rset.getInt(4)==0?0:rset.getInt(4));
				vo.setPozicija(rset.getInt(5)==0?0:rset.getInt(5));
				return new VOResponse(vo);
			}else {
				return new ErrorResponse("Ne Postoji...");
			}
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException ex1) {
			}
		}
	}

	public void loadDataCompleted(boolean error) {
	}

	public Response insertRecord(ValueObject newPersistentObject) throws Exception {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into oznaka_zbirna(oznaka_zbirna_id,naziv,kratak_naziv,grupa,pozicija) values(?,?,?,?,?)");
			OznakaZbirnaVO vo = (OznakaZbirnaVO)newPersistentObject;
			stmt.setString(1, vo.getOznakaZbirnaId());
			stmt.setString(2, vo.getNaziv());
			stmt.setString(3, vo.getKratakNaziv());
			// Null grupa or pozicija are written as 0, matching how loadData reads NULL back as 0.
			stmt.setInt(4, vo.getGrupa()==null?0:vo.getGrupa());
			stmt.setInt(5, vo.getPozicija()==null?0:vo.getPozicija());
			stmt.execute();
			// Remembering the new id lets the next loadData show this record even when the grid
			// has no selection.
			pk = vo.getOznakaZbirnaId();
			return new VOResponse(vo);
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if (stmt != null)
					stmt.close();
				conn.commit();
			} catch (SQLException ex1) {
			}
		}
	}

	public void afterInsertData() {
	}

	public void afterEditData() {
	}

	public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
		PreparedStatement stmt = null;
		try {
			// The id appears only in the WHERE clause, so an update never changes a record's key;
			// the old object is not used.
			stmt = conn.prepareStatement("update oznaka_zbirna set naziv=?, kratak_naziv = ?, grupa = ?, pozicija = ? where oznaka_zbirna_id = ?");
			OznakaZbirnaVO vo = (OznakaZbirnaVO)persistentObject;
			stmt.setString(1, vo.getNaziv());
			stmt.setString(2, vo.getKratakNaziv());
			stmt.setInt(3, vo.getGrupa()==null?0:vo.getGrupa());
			stmt.setInt(4, vo.getPozicija()==null?0:vo.getPozicija());
			stmt.setString(5, vo.getOznakaZbirnaId());
			stmt.execute();
			return new VOResponse(vo);
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if (stmt != null)
					stmt.close();
				conn.commit();
			} catch (SQLException ex1) {
			}
		}

	}

	public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

		// Only the id attribute is checked; every other attribute is accepted as entered.
		if (attributeName.equals("oznakaZbirnaId")) {
			String sifra = (String) newValue;
			// An empty id is rejected, and focus returns to the id field.
			if (sifra.length() == 0) {
				frame.getId().requestFocus();
				return false;
			}
			try {

				PreparedStatement stmt = conn.prepareStatement(
					"SELECT oznaka_zbirna.oznaka_zbirna_id " +
					"FROM oznaka_zbirna " +
					"WHERE oznaka_zbirna.oznaka_zbirna_id = ?");
				stmt.setString(1, sifra);
				ResultSet rset = stmt.executeQuery();

				if (rset.next()) {
					// code already exists: show the existing record instead
					OptionPane.showMessageDialog(null, "Oznaka ZtBIRNA je uneta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
					frame.getFormPanel().setMode(0);
					// Searches the grid's first column for the typed id. If the record is not
					// among the loaded rows, the grid is cleared and reloaded instead of selecting
					// a row.
					int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
					int selektujRed = -1;
					String nasaoSifru;
					for (int i = 0; i < brojRedova; i++) {
						nasaoSifru = (String) (frame.getGrid().getVOListTableModel().getValueAt(i, 0));
						if (sifra.equals(nasaoSifru)) {
							selektujRed = i;
							break;
						}
					}
					if (selektujRed == -1) {
						frame.getGrid().clearData();
						frame.getGrid().reloadData();
						return false;
					}
					// Selecting the found row before reloading makes loadData pick up that row's
					// id.
					frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
					frame.getFormPanel().reload();
					return false;
				}else {
					// An unused id is accepted, and focus moves on to the naziv field.
					frame.getNaziv().requestFocus();
					rset.close();
					return true;
				}
			} catch (SQLException ex) {
				// A failed lookup is printed and the value is accepted anyway.
				Exceptions.printStackTrace(ex);
				return true;
			}

		}
		return true;
	}

	/**
	 * Leaves the new object exactly as it was created; the cast has no further effect.
	 */
	public void createPersistentObject(ValueObject persistentObject) {
		 OznakaZbirnaVO vo = (OznakaZbirnaVO) persistentObject;
	} 
    
}
