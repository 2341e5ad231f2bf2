/*
 * Backs the detail form inside PlanKlasterFrame by reading, inserting and updating plan_klaster
 * rows through one JDBC connection taken when the controller is created. loadData reads the row
 * whose id sits in pk, which it takes from the grid's selected row. insertRecord puts that id back
 * into pk after reading the sequence. Inserts and updates first call proveraDupli to look for a
 * row with the same producer and period. The producer is picked either by typing its exact name
 * (unesenNazivProizvodjaca) or through the ProizvodjaciFrame picker, which calls
 * setPrimKeyProizvodjac back by name. Write paths call conn.commit in their finally blocks.
 */
package org.alrorex.sifarnici.klaster;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.partneri.PlanKlasterGridVO;
import org.alrorex.VOObjekti.partneri.PlanKlasterVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.proizvodjac.ProizvodjaciFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Controller for Form displayed inside PlanKlasterFrame
 */
public class PlanKlasterDetaljFrameController extends FormController {

	/**
	 * Source of the grid selection, the input form and the producer-name field that every method
	 * reads or writes.
	 */
	private PlanKlasterFrame frame = null;
	/**
	 * One connection for every query and write in this controller; inserts, updates and duplicate
	 * checks commit it explicitly.
	 */
	private final Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Id of the record loadData fetches; it keeps its last value when no grid row is selected, and
	 * is 0 before anything sets it.
	 */
	private int pk;
	/**
	 * Holds the document opened by the most recent producer search.
	 */
	private PrikazSifarnikaDokument psd;

	/**
	 * The frame must already expose its grid and form before loadData or the producer methods run.
	 */
	public PlanKlasterDetaljFrameController(PlanKlasterFrame frame) {
		this.frame = frame;
	}

	@Override
	public Response loadData(Class valueObjectClass) {
		Statement stmt = null;
		try {
			// Uzmi podatke iz PlanKlasterGrida
			int row = frame.getGrid().getSelectedRow();
			// With no selection (-1) pk is left unchanged, so the previously loaded or inserted
			// record is read again.
			if (row != -1) {
				PlanKlasterGridVO gridVO = (PlanKlasterGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getPlanKlasterId();
			}
			stmt = conn.createStatement();
			// The inner join on proizvodjaci_id means a plan row whose producer is not in
			// artikli_proizvodjaci returns no row and ends in the "Ne Postoji." response.
			String query = "SELECT plan_klaster.plan_klaster_id,"
					+ "plan_klaster.proizvodjaci_id,"
					+ "artikli_proizvodjaci.naziv as naziv_proizvodjaca,"
					+ "plan_klaster.period,"
					+ "plan_klaster.kolicina,"
					+ "plan_klaster.rabat,"
					+ "plan_klaster.kolicina2,"
					+ "plan_klaster.rabat2,"
					+ "plan_klaster.kolicina3,"
					+ "plan_klaster.rabat3,"
					+ "plan_klaster.kolicina4,"
					+ "plan_klaster.rabat4,"
					+ "plan_klaster.kolicina5,"
					+ "plan_klaster.rabat5,"
					+ "plan_klaster.kolicina_3sku,"
					+ "plan_klaster.rabat_3sku,"
					+ "plan_klaster.kolicina_4sku,"
					+ "plan_klaster.rabat_4sku,"
					+ "plan_klaster.broj_3sku,"
					+ "plan_klaster.broj_4sku "
					+ "FROM plan_klaster, artikli_proizvodjaci "
					+ "WHERE plan_klaster.proizvodjaci_id = artikli_proizvodjaci.proizvodjaci_id "
					+ "AND plan_klaster.plan_klaster_id =" + pk;
			ResultSet rset = stmt.executeQuery(query);

			// Only the first row is used, and columns are read by position, so this order must
			// match the SELECT list exactly.
			if (rset.next()) {
				PlanKlasterVO vo = new PlanKlasterVO();
				vo.setPlanKlasterId(rset.getInt(1));
				vo.setProizvodjaciId(rset.getInt(2));
				vo.setNazivProizvodjaca(rset.getString(3));
				vo.setPeriod(rset.getInt(4));
				// SQL NULL decimals are turned into BigDecimal.ZERO, so the form never receives
				// null for these sixteen amounts; getInt already yields 0 for NULL in period and
				// the broj columns.
				vo.setKolicina(rset.getBigDecimal(5) == null ? BigDecimal.ZERO : rset.getBigDecimal(5));
				vo.setRabat(rset.getBigDecimal(6) == null ? BigDecimal.ZERO : rset.getBigDecimal(6));
				vo.setKolicina2(rset.getBigDecimal(7) == null ? BigDecimal.ZERO : rset.getBigDecimal(7));
				vo.setRabat2(rset.getBigDecimal(8) == null ? BigDecimal.ZERO : rset.getBigDecimal(8));
				vo.setKolicina3(rset.getBigDecimal(9) == null ? BigDecimal.ZERO : rset.getBigDecimal(9));
				vo.setRabat3(rset.getBigDecimal(10) == null ? BigDecimal.ZERO : rset.getBigDecimal(10));
				vo.setKolicina4(rset.getBigDecimal(11) == null ? BigDecimal.ZERO : rset.getBigDecimal(11));
				vo.setRabat4(rset.getBigDecimal(12) == null ? BigDecimal.ZERO : rset.getBigDecimal(12));
				vo.setKolicina5(rset.getBigDecimal(13) == null ? BigDecimal.ZERO : rset.getBigDecimal(13));
				vo.setRabat5(rset.getBigDecimal(14) == null ? BigDecimal.ZERO : rset.getBigDecimal(14));
				vo.setKolicina3sku(rset.getBigDecimal(15) == null ? BigDecimal.ZERO : rset.getBigDecimal(15));
				vo.setRabat3sku(rset.getBigDecimal(16) == null ? BigDecimal.ZERO : rset.getBigDecimal(16));
				vo.setKolicina4sku(rset.getBigDecimal(17) == null ? BigDecimal.ZERO : rset.getBigDecimal(17));
				vo.setRabat4sku(rset.getBigDecimal(18) == null ? BigDecimal.ZERO : rset.getBigDecimal(18));
				vo.setBroj3sku(rset.getInt(19));
				vo.setBroj4sku(rset.getInt(20));

				return new VOResponse(vo);

			} else {
				// No row for pk, for example pk 0 on a first load with nothing selected, ends
				// here.
				return new ErrorResponse("Ne Postoji.");
			}
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// Closing the statement also closes its result set under JDBC, and a failure while
			// closing is ignored.
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException ex) {
			}
		}

	}

	@Override
	public void loadDataCompleted(boolean error) {
	}

	@Override
	public Response insertRecord(ValueObject newPersistentObject) throws Exception {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into plan_klaster(proizvodjaci_id,"
					+ "period,"
					+ "kolicina,"
					+ "rabat,"
					+ " kolicina2,"
					+ "rabat2,"
					+ " kolicina3,"
					+ "rabat3,"
					+ " kolicina4,"
					+ "rabat4,"
					+ " kolicina5,"
					+ "rabat5,"
					+ " kolicina_3sku,"
					+ "rabat_3sku,"
					+ " kolicina_4sku,"
					+ "rabat_4sku,"
					+ " broj_3sku,"
					+ " broj_4sku"
					+ ") values("
					+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			PlanKlasterVO vo = (PlanKlasterVO) newPersistentObject;
			
			// Refuses a second plan for the same producer and period; the prepared statement is
			// still closed and the commit still runs in finally.
			if(proveraDupli(vo.getProizvodjaciId(), vo.getPeriod())){
				return new ErrorResponse("Period za proizvođača unet !!!");
			}
			
			// Parameters follow the 18-column list above, with null amounts stored as zero just as
			// loadData reads them.
			stmt.setInt(1, vo.getProizvodjaciId());
			stmt.setInt(2, vo.getPeriod());
			stmt.setBigDecimal(3, vo.getKolicina() == null ? BigDecimal.ZERO : vo.getKolicina());
			stmt.setBigDecimal(4, vo.getRabat() == null ? BigDecimal.ZERO : vo.getRabat());
			stmt.setBigDecimal(5, vo.getKolicina2() == null ? BigDecimal.ZERO : vo.getKolicina2());
			stmt.setBigDecimal(6, vo.getRabat2() == null ? BigDecimal.ZERO : vo.getRabat2());
			stmt.setBigDecimal(7, vo.getKolicina3() == null ? BigDecimal.ZERO : vo.getKolicina3());
			stmt.setBigDecimal(8, vo.getRabat3() == null ? BigDecimal.ZERO : vo.getRabat3());
			stmt.setBigDecimal(9, vo.getKolicina4() == null ? BigDecimal.ZERO : vo.getKolicina4());
			stmt.setBigDecimal(10, vo.getRabat4() == null ? BigDecimal.ZERO : vo.getRabat4());
			stmt.setBigDecimal(11, vo.getKolicina5() == null ? BigDecimal.ZERO : vo.getKolicina5());
			stmt.setBigDecimal(12, vo.getRabat5() == null ? BigDecimal.ZERO : vo.getRabat5());
			stmt.setBigDecimal(13, vo.getKolicina3sku() == null ? BigDecimal.ZERO : vo.getKolicina3sku());
			stmt.setBigDecimal(14, vo.getRabat3sku() == null ? BigDecimal.ZERO : vo.getRabat3sku());
			stmt.setBigDecimal(15, vo.getKolicina4sku() == null ? BigDecimal.ZERO : vo.getKolicina4sku());
			stmt.setBigDecimal(16, vo.getRabat4sku() == null ? BigDecimal.ZERO : vo.getRabat4sku());
			stmt.setInt(17, vo.getBroj3sku());
			stmt.setInt(18, vo.getBroj4sku());

			stmt.execute();


			//current value plan_klaster_id sekvence//
			PlanKlasterVO voSeq = (PlanKlasterVO) newPersistentObject;
			// CURRVAL gives the value last drawn from the sequence in this database session, so it
			// only returns the new id because it runs on the same connection right after the
			// insert.
			String query = "SELECT CURRVAL('plan_klaster_plan_klaster_id_seq')";
			Statement stmtcur = conn.createStatement();
			ResultSet rset = stmtcur.executeQuery(query);
			if (rset.next()) {
				vo.setPlanKlasterId(rset.getInt(1));
				// voSeq refers to the same object as vo, so pk gets the new id and a later
				// loadData with no selection reloads this record.
				pk = voSeq.getPlanKlasterId() ;

				return new VOResponse(vo);
			} else {
				// Reached only if the sequence query returns no row.
				return new ErrorResponse("Greska ocitavanja current value...");
			}
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// The commit runs on every path, whether the insert succeeded, was rejected as a
			// duplicate, or failed with SQLException.
			try {
				if (stmt != null) {
					stmt.close();
				}
				conn.commit();

			} catch (SQLException ex) {
			}
		}
	}

	@Override
	public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
		PreparedStatement stmt = null;
		try {
			PlanKlasterVO vo = (PlanKlasterVO) persistentObject;

			// When such a row exists, only the amount and count columns change; proizvodjaci_id
			// and period are left as they are stored for this id.
			if(proveraDupli(vo.getProizvodjaciId(), vo.getPeriod())){
				stmt = conn.prepareStatement("update plan_klaster set kolicina=?, "
						+ "rabat=?, "
						+ "kolicina2=?, "
						+ "rabat2=?, "
						+ " kolicina3=?, "
						+ "rabat3=?, "
						+ " kolicina4=?, "
						+ "rabat4=?, "
						+ " kolicina5=?, "
						+ "rabat5=?, "
						+ " kolicina_3sku=?, "
						+ "rabat_3sku=?, "
						+ " kolicina_4sku=?, "
						+ "rabat_4sku=?, "
						+ " broj_3sku=?, "
						+ " broj_4sku=? "
						+ " where plan_klaster_id = ?");
			// Sixteen value parameters, then the id as parameter 17 for the WHERE clause.
			stmt.setBigDecimal(1, vo.getKolicina() == null ? BigDecimal.ZERO : vo.getKolicina());
		
			stmt.setBigDecimal(2, vo.getRabat() == null ? BigDecimal.ZERO : vo.getRabat());
	
			stmt.setBigDecimal(3, vo.getKolicina2() == null ? BigDecimal.ZERO : vo.getKolicina2());
	
			stmt.setBigDecimal(4, vo.getRabat2() == null ? BigDecimal.ZERO : vo.getRabat2());
		
			stmt.setBigDecimal(5, vo.getKolicina3() == null ? BigDecimal.ZERO : vo.getKolicina3());
		
			stmt.setBigDecimal(6, vo.getRabat3() == null ? BigDecimal.ZERO : vo.getRabat3());
			
			stmt.setBigDecimal(7, vo.getKolicina4() == null ? BigDecimal.ZERO : vo.getKolicina4());
		
			stmt.setBigDecimal(8, vo.getRabat4() == null ? BigDecimal.ZERO : vo.getRabat4());
			
			stmt.setBigDecimal(9, vo.getKolicina5() == null ? BigDecimal.ZERO : vo.getKolicina5());
			
			stmt.setBigDecimal(10, vo.getRabat5() == null ? BigDecimal.ZERO : vo.getRabat5());
			
			stmt.setBigDecimal(11, vo.getKolicina3sku() == null ? BigDecimal.ZERO : vo.getKolicina3sku());
	
			stmt.setBigDecimal(12, vo.getRabat3sku() == null ? BigDecimal.ZERO : vo.getRabat3sku());
		
			stmt.setBigDecimal(13, vo.getKolicina4sku() == null ? BigDecimal.ZERO : vo.getKolicina4sku());
	
			stmt.setBigDecimal(14, vo.getRabat4sku() == null ? BigDecimal.ZERO : vo.getRabat4sku());
	
			stmt.setInt(15, vo.getBroj3sku());
			stmt.setInt(16, vo.getBroj4sku());
			stmt.setInt(17, vo.getPlanKlasterId());
			
			stmt.execute();
			}else{
			
			// When no row has this producer and period, producer and period are written too, with
			// the id moved to parameter 19.
			stmt = conn.prepareStatement("update plan_klaster set proizvodjaci_id=?, "
					+ "period = ?, "
					+ "kolicina = ?, "
					+ "rabat=?, "
					+ "kolicina2=?, "
					+ "rabat2=?, "
					+ " kolicina3=?, "
					+ "rabat3=?, "
					+ " kolicina4=?, "
					+ "rabat4=?, "
					+ " kolicina5=?, "
					+ "rabat5=?, "
					+ " kolicina_3sku=?, "
					+ "rabat_3sku=?, "
					+ " kolicina_4sku=?, "
					+ "rabat_4sku=?, "
					+ " broj_3sku=?, "
					+ " broj_4sku=? "
					+ " where plan_klaster_id = ?");
		stmt.setInt(1, vo.getProizvodjaciId());
		stmt.setInt(2, vo.getPeriod());
		stmt.setBigDecimal(3, vo.getKolicina() == null ? BigDecimal.ZERO : vo.getKolicina());
		
		stmt.setBigDecimal(4, vo.getRabat() == null ? BigDecimal.ZERO : vo.getRabat());

		stmt.setBigDecimal(5, vo.getKolicina2() == null ? BigDecimal.ZERO : vo.getKolicina2());

		stmt.setBigDecimal(6, vo.getRabat2() == null ? BigDecimal.ZERO : vo.getRabat2());
	
		stmt.setBigDecimal(7, vo.getKolicina3() == null ? BigDecimal.ZERO : vo.getKolicina3());
	
		stmt.setBigDecimal(8, vo.getRabat3() == null ? BigDecimal.ZERO : vo.getRabat3());
		
		stmt.setBigDecimal(9, vo.getKolicina4() == null ? BigDecimal.ZERO : vo.getKolicina4());
	
		stmt.setBigDecimal(10, vo.getRabat4() == null ? BigDecimal.ZERO : vo.getRabat4());
		
		stmt.setBigDecimal(11, vo.getKolicina5() == null ? BigDecimal.ZERO : vo.getKolicina5());
		
		stmt.setBigDecimal(12, vo.getRabat5() == null ? BigDecimal.ZERO : vo.getRabat5());
		
		stmt.setBigDecimal(13, vo.getKolicina3sku() == null ? BigDecimal.ZERO : vo.getKolicina3sku());

		stmt.setBigDecimal(14, vo.getRabat3sku() == null ? BigDecimal.ZERO : vo.getRabat3sku());
	
		stmt.setBigDecimal(15, vo.getKolicina4sku() == null ? BigDecimal.ZERO : vo.getKolicina4sku());

		stmt.setBigDecimal(16, vo.getRabat4sku() == null ? BigDecimal.ZERO : vo.getRabat4sku());

		stmt.setInt(17, vo.getBroj3sku());
		stmt.setInt(18, vo.getBroj4sku());
		stmt.setInt(19, vo.getPlanKlasterId());
		
		stmt.execute();
			}

			// Returns the submitted object unchanged; nothing is read back from the database.
			return new VOResponse(vo);
	} catch (SQLException ex) {
		return new ErrorResponse(ex.getMessage());
	} finally {
		// Same ending as insertRecord: close, then commit whatever the outcome was.
		try {
			if (stmt != null) {
				stmt.close();
			}
			conn.commit();

		} catch (SQLException ex) {
		}
	}
	}

	@Override
	public boolean beforeInsertData(Form form) {
		return true;
	}

	@Override
	public void afterInsertData() {
	}

	@Override
	public void afterEditData() {
	}

	@Override
	public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
		return true;
	}

	@Override
    public void createPersistentObject(ValueObject persistentObject) {
        PlanKlasterVO vo = (PlanKlasterVO) persistentObject;
        vo.setBroj3sku(0);
        vo.setBroj4sku(0);
    }

	/**
	 * The picker gets this controller and the method name "setPrimKeyProizvodjac", so choosing a
	 * producer calls that method with its id; the typed text is passed along as the starting
	 * search value.
	 */
	public void traziProizvodjaca(String nazivProizvodjaca) {
		ProizvodjaciFrame prf = new ProizvodjaciFrame(PlanKlasterDetaljFrameController.class, this, "setPrimKeyProizvodjac", nazivProizvodjaca);
		psd = new PrikazSifarnikaDokument();
		psd.prikaziSifarnik(frame, prf, "Proizvođači");
	}

	/**
	 * Looks up the chosen producer and copies its id and name into the form's current value
	 * object; if the id has no row, the form stays as it was.
	 */
	public void setPrimKeyProizvodjac(int proizvodjaciId) {
		try {
			Statement stmt = conn.createStatement();
			PlanKlasterVO vo = (PlanKlasterVO) frame.getFormUnos().getVOModel().getValueObject();
			ResultSet rset = stmt.executeQuery("SELECT artikli_proizvodjaci.proizvodjaci_id,"
					+ "artikli_proizvodjaci.naziv FROM artikli_proizvodjaci "
					+ "WHERE artikli_proizvodjaci.proizvodjaci_id = " + proizvodjaciId);
			if (rset.next()) {
				vo.setProizvodjaciId(rset.getInt(1));
				// pull refreshes the form control bound to proizvodjaciId from the value object,
				// while the separate name field is set directly.
				frame.getFormUnos().pull("proizvodjaciId");
				vo.setNazivProizvodjaca(rset.getString(2));
				frame.getNazivProizvodjaca().setValue(vo.getNazivProizvodjaca());
			}
			rset.close();
			stmt.close();

		} catch (SQLException ex) {
			// SQL errors are only printed, and the form keeps its previous producer.
			Exceptions.printStackTrace(ex);
		}
	}

	/**
	 * Resolves the typed producer name by exact match, for example typing a name stored exactly as
	 * shown fills in its id at once.
	 */
	public void unesenNazivProizvodjaca() {
		PlanKlasterVO stavkaVO = (PlanKlasterVO) frame.getFormUnos().getVOModel().getValueObject();
		if (frame.getNazivProizvodjaca().getText().length() != 0) {
			stavkaVO.setNazivProizvodjaca(frame.getNazivProizvodjaca().getText());
			try {
				String query = "SELECT artikli_proizvodjaci.proizvodjaci_id,artikli_proizvodjaci.naziv "
						+ "FROM artikli_proizvodjaci "
						+ "WHERE artikli_proizvodjaci.naziv = ?";
				PreparedStatement stmt = conn.prepareStatement(query);
				stmt.setString(1, stavkaVO.getNazivProizvodjaca());
				ResultSet rset = stmt.executeQuery();
				if (rset.next()) {
					stavkaVO.setProizvodjaciId(rset.getInt(1));
					frame.getFormUnos().pull("proizvodjaciId");
					// Replaces the typed text with the stored name from the matched row.
					frame.getNazivProizvodjaca().setValue(rset.getString(2));
				} else {
					// With no exact match, the picker opens seeded with the typed text, and the
					// choice arrives later through setPrimKeyProizvodjac.
					traziProizvodjaca(stavkaVO.getNazivProizvodjaca());
				}
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
			}
		} else {
			// An empty name field clears both producer id and name in the value object.
			stavkaVO.setProizvodjaciId(null);
			stavkaVO.setNazivProizvodjaca(null);
		}
	}
	/**
	 * Returns true when any plan_klaster row already has this producer and period; on SQLException
	 * it prints the error and returns false, and in every case it commits the shared connection
	 * afterwards.
	 */
	private boolean proveraDupli( int proizvodjaciId, int period) {
		boolean tacno = false;
		try {
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT plan_klaster.plan_klaster_id "
					+ "FROM plan_klaster WHERE plan_klaster.proizvodjaci_id = "
					+ proizvodjaciId + " AND plan_klaster.period = " + period );
			if (rset.next()) {
				
				tacno = true;

			}
			rset.close();
			stmt.close();
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}finally{
			try {
				conn.commit();
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
			}
		}
		return tacno;
	}

}
