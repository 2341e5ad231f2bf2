/*
 * Loads, inserts and updates one chart-of-accounts row in the kontni_plan table for a detail form,
 * and checks the konto code typed into that form. The form framework calls loadData, insertRecord
 * and updateRecord. Each builds a prepared statement on the single connection taken when the
 * controller is created and maps 33 columns to or from a KontniPlanDetaljVO. The result goes back
 * in a VOResponse, or the SQL error text in an ErrorResponse. loadData takes its key from the
 * frame grid's selected row and keeps it in pkKonto, which insertRecord also sets to the new key,
 * while validateControl queries the same table to reject a konto that already exists and steers
 * grid and form to that existing row.
 */
package org.alrorex.sifarnici.kontniPlan;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.alrorex.VOObjekti.KontniPlanDetaljVO;
import org.alrorex.VOObjekti.KontniPlanGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * Overrides the OpenSwing FormController callbacks, and relies on the frame for its grid, form
 * panel, name field and the setKonto and poveziSaGrid calls used below.
 */
public class KontniPlanController extends FormController {

	/**
	 * Set only by the constructor and used for the grid selection, the form panel mode and focus
	 * changes.
	 */
	private KontniPlanFrame frame = null;
	/**
	 * Taken once when the controller is built and shared by every method, and insert and update
	 * call commit on it explicitly.
	 */
	private final Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Key of the account last looked up by loadData or written by insertRecord, and loadData
	 * overwrites it from the grid selection on every call.
	 */
	private String pkKonto;

	/**
	 * Konstruktor koji navodi da je aktuelni form vlasnik logike
	 */
	public KontniPlanController(KontniPlanFrame frame) {
		this.frame = frame;
	}

        /**
	*
	* Metoda koja se izvršava kada klijent pozove učitavanje podataka.
	*
	* @param valueObjectClass class klasa Value-Objekta kojeg treba da vrati
	*/
	@Override
	public Response loadData(Class valueObjectClass) {
		// Declared outside the try so the finally block can reach it on every path.
		PreparedStatement stmt = null;
		try {
			// iz selektovanog reda grid-a uzima se konto i stavlja u pkKonto
			int row = frame.getGrid().getSelectedRow();
			// getSelectedRow gives -1 when no grid row is selected, and then the key becomes the
			// empty string and the lookup below runs with that key, returning the 'Ne Postoji.'
			// error when no row matches.
			if(row != -1) {
				KontniPlanGridVO gridVO = (KontniPlanGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
				pkKonto = gridVO.getKontoId();
			} else {
				pkKonto = "";
			}

			// The column order here fixes the indexes read below, with 1 konto_id, 2 naziv, 3
			// aop_id, 32 engl_naziv and 33 sektor, so a column added in the middle shifts every
			// later index.
			String query = "SELECT kontni_plan.konto_id,kontni_plan.naziv,kontni_plan.aop_id,kontni_plan.analitika,"
				     + "kontni_plan.ios,kontni_plan.profitnicentar,kontni_plan.objekat,kontni_plan.troskovnomesto,"
				     + "kontni_plan.devizno,kontni_plan.kolonapk1,kontni_plan.pdv,kontni_plan.ispravka,kontni_plan.prenosi_se,"
				     + "kontni_plan.kontrola_pdv,kontni_plan.indirektni_trosak,kontni_plan.blagajna,kontni_plan.razlika_uceni,"
				     + "kontni_plan.planske_cene,kontni_plan.promet_partnera,kontni_plan.tekuci_kepu,kontni_plan.otkup_poljop,"
				     + "kontni_plan.provizija,kontni_plan.tekuci_racun,kontni_plan.likvidnost,kontni_plan.kompenzacija,"
				     + "kontni_plan.indirektni_trosak_analiza,kontni_plan.aop_2,kontni_plan.aop_3,kontni_plan.aop_4,"
				     + "kontni_plan.aop_9,kontni_plan.tokovi_gotovine,kontni_plan.engl_naziv,kontni_plan.sektor "
				     + "FROM " + "kontni_plan " + "WHERE " + "kontni_plan.konto_id = ?";
			stmt = conn.prepareStatement(query);
			// The key is bound as a parameter, not joined into the SQL text.
			stmt.setString(1, pkKonto);
			ResultSet rset = stmt.executeQuery();
			// Only the first returned row is read, and no row gives the error response rather than
			// an empty VO.
			if(rset.next()) {
				KontniPlanDetaljVO vo = new KontniPlanDetaljVO();
				vo.setKontoId(rset.getString(1));
				vo.setNazivKonta(rset.getString(2));
				vo.setAopId(rset.getInt(3)); 
				vo.setAnalitika((rset.getInt(4)==0?0:rset.getInt(4)));
				// Flag columns become Boolean by testing against zero: 0 reads FALSE and any other
				// value, for example 2, reads TRUE, which insert and update later write back as 1.
				vo.setIos((rset.getInt(5)==0?Boolean.FALSE:Boolean.TRUE));
				vo.setProfitniCentar((rset.getInt(6)==0?Boolean.FALSE:Boolean.TRUE));
				vo.setObjekat((rset.getInt(7)==0?Boolean.FALSE:Boolean.TRUE));
				vo.setTroskovnoMesto((rset.getInt(8)==0?Boolean.FALSE:Boolean.TRUE));
				vo.setDevizno((rset.getInt(9)==0?Boolean.FALSE:Boolean.TRUE));
				vo.setKolonaPk1(rset.getInt(10));
				vo.setPdv((rset.getInt(11)==0?Boolean.FALSE:Boolean.TRUE));
				vo.setIspravka((rset.getInt(12)==0?Boolean.FALSE:Boolean.TRUE));
				// Numeric code columns are copied as ints; the zero test yields the same value on
				// both branches, and a SQL NULL arrives as 0 through getInt.
				vo.setPrenosiSe(rset.getInt(13)==0?0:rset.getInt(13));
				vo.setKontrolaPdv(rset.getInt(14)==0?0:rset.getInt(14));
				vo.setIndirektniTrosak(rset.getInt(15)==0?0:rset.getInt(15));
				vo.setBlagajna(rset.getInt(16)==0?0:rset.getInt(16));
				vo.setRazlikaUceni(rset.getInt(17)==0?0:rset.getInt(17));
				vo.setPlanskeCene(rset.getInt(18)==0?0:rset.getInt(18));
				vo.setPrometPartnera(rset.getInt(19)==0?0:rset.getInt(19));
				vo.setTekuciKepu(rset.getInt(20)==0?0:rset.getInt(20));
				vo.setOtkupPoljop(rset.getInt(21)==0?0:rset.getInt(21));
				vo.setProvizija(rset.getInt(22)==0?0:rset.getInt(22));
				vo.setTekuciRacun(rset.getInt(23)==0?0:rset.getInt(23));
				vo.setLikvidnost(rset.getInt(24)==0?0:rset.getInt(24));
				vo.setKompenzacija(rset.getInt(25)==0?0:rset.getInt(25));
				vo.setIndirektniTrosakAnaliza(rset.getInt(26)==0?0:rset.getInt(26));
				vo.setAop2(rset.getInt(27)==0?0:rset.getInt(27));
				vo.setAop3(rset.getInt(28)==0?0:rset.getInt(28));
				vo.setAop4(rset.getInt(29)==0?0:rset.getInt(29));
				vo.setAop9(rset.getInt(30)==0?0:rset.getInt(30));
				vo.setTokoviGotovine(rset.getInt(31)==0?0:rset.getInt(31));
				// engl_naziv fills the alternative name field of the VO.
				vo.setAltNazivKonta(rset.getString(32));
				vo.setSektor((rset.getInt(33)==0?Boolean.FALSE:Boolean.TRUE));
				return new VOResponse(vo);
			} else {
				return new ErrorResponse("Ne Postoji.");
			}
		} catch (SQLException ex) { // izuzetak se prosledjuje korisniku
			return new ErrorResponse(ex.getMessage());

		} finally { // zatvaranje statement-u mora biti u finally delu
			try {
				// A failure while closing is ignored, so the response built in the try block is
				// still returned.
				if(stmt!=null) stmt.close();
			}
			catch (SQLException ex) {}
		}
	}

	/**
	 * Metoda koja se poziva kada je loadData() završio.
	 * Njome se može rukovati iskljucivanjem kursora misa, sakrivanjem progress dialog-a i sl.
	 */
	@Override
	public void loadDataCompleted(boolean error) {
	}

	/**
	 * Metoda koja upisuje novi konto iz Value Objekta u bazu i vraca ga
	 */
	@Override
	public Response insertRecord(ValueObject newPersistentObject) throws Exception {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(
				"insert into kontni_plan(konto_id,naziv,aop_id,analitika,ios,profitnicentar,objekat,"
							+ "troskovnomesto,devizno,kolonapk1,pdv,ispravka,prenosi_se,kontrola_pdv,indirektni_trosak,"
							+ "blagajna,razlika_uceni,planske_cene,promet_partnera,tekuci_kepu,otkup_poljop,provizija,"
							+ "tekuci_racun,likvidnost,kompenzacija,indirektni_trosak_analiza,aop_2,aop_3,aop_4,aop_9,"
							+ "tokovi_gotovine,engl_naziv,sektor) " 
							+ "values("  + "?," + "?," + "?," + "?," + "?," + "?," + "?,"
											     + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?,"
											     + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?,"
											     + "?" + ")");
			// The cast requires the framework to pass a KontniPlanDetaljVO, otherwise a
			// ClassCastException leaves the method.
			KontniPlanDetaljVO vo = (KontniPlanDetaljVO) newPersistentObject;

			// Parameter positions follow the insert's column list, konto_id at 1 through sektor at
			// 33, the same order loadData reads.
			stmt.setString(1, vo.getKontoId());
			stmt.setString(2, vo.getNazivKonta());
			stmt.setInt(3, vo.getAopId());
			stmt.setInt(4, vo.getAnalitika()==0?0:vo.getAnalitika());
			// Boolean flags are written as 0 for false and 1 for true, the reverse of the zero
			// test in loadData.
			stmt.setInt(5, vo.getIos()==false?0:1);
			stmt.setInt(6, vo.getProfitniCentar()==false?0:1);
			stmt.setInt(7, vo.getObjekat()==false?0:1);
			stmt.setInt(8, vo.getTroskovnoMesto()==false?0:1);
			stmt.setInt(9, vo.getDevizno()==false?0:1);
			stmt.setInt(10,vo.getKolonaPk1());
			stmt.setInt(11, vo.getPdv()==false?0:1);
			stmt.setInt(12, vo.getIspravka()==false?0:1);
			stmt.setInt(13,vo.getPrenosiSe()==0?0:vo.getPrenosiSe());
			stmt.setInt(14,vo.getKontrolaPdv()==0?0:vo.getKontrolaPdv());
			stmt.setInt(15,vo.getIndirektniTrosak()==0?0:vo.getIndirektniTrosak());
			stmt.setInt(16,vo.getBlagajna()==0?0:vo.getBlagajna());
			stmt.setInt(17,vo.getRazlikaUceni()==0?0:vo.getRazlikaUceni());
			stmt.setInt(18,vo.getPlanskeCene()==0?0:vo.getPlanskeCene());
			stmt.setInt(19,vo.getPrometPartnera()==0?0:vo.getPrometPartnera());
			stmt.setInt(20,vo.getTekuciKepu()==0?0:vo.getTekuciKepu());
			stmt.setInt(21,vo.getOtkupPoljop()==0?0:vo.getOtkupPoljop());
			stmt.setInt(22,vo.getProvizija()==0?0:vo.getProvizija());
			stmt.setInt(23,vo.getTekuciRacun()==0?0:vo.getTekuciRacun());
			stmt.setInt(24,vo.getLikvidnost()==0?0:vo.getLikvidnost());
			stmt.setInt(25,vo.getKompenzacija()==0?0:vo.getKompenzacija());
			stmt.setInt(26,vo.getIndirektniTrosakAnaliza()==0?0:vo.getIndirektniTrosakAnaliza());
			stmt.setInt(27,vo.getAop2()==0?0:vo.getAop2());
			stmt.setInt(28,vo.getAop3()==0?0:vo.getAop3());
			stmt.setInt(29,vo.getAop4()==0?0:vo.getAop4());
			stmt.setInt(30,vo.getAop9()==0?0:vo.getAop9());
			stmt.setInt(31,vo.getTokoviGotovine()==0?0:vo.getTokoviGotovine());
			stmt.setString(32, vo.getAltNazivKonta());
			stmt.setInt(33, vo.getSektor()==false?0:1);
			// Any SQL failure here, including a rejected duplicate key, surfaces as the
			// SQLException handled below.
			stmt.execute();
			// ovo je radi povezivanja grida i dijaloga
			pkKonto = vo.getKontoId();
			// The same VO that was passed in is returned as the saved record, with nothing read
			// back from the database.
			return new VOResponse(vo);
		} catch (SQLException ex) { // izuzetak se prosledjuje korisniku
			return new ErrorResponse(ex.getMessage());

		} finally { // zatvaranje statement-u mora biti u finally delu
			try {
				if(stmt!=null) stmt.close();
				// commit follows close and runs both after a successful insert and after a caught
				// SQLException, but is skipped if close throws, and an error from either is
				// ignored.
				conn.commit();
			}
			catch (SQLException ex) {}
		}
	}

	/**
	 * Metoda koja ažurira postojeći konto u bazi podacima iz Value Objekta i vraca ga.
	 */
	@Override
	public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
		PreparedStatement stmt = null;
		try {
			// konto_id is not in the SET list, so the key cannot change here, and it is bound
			// last, as parameter 33, to pick the row.
			stmt = conn.prepareStatement(
				"update kontni_plan " + "set naziv=?, aop_id=?, analitika=?, ios=?, profitnicentar=?, "
				+ "objekat=?, troskovnomesto=?, devizno=?, kolonapk1=?, pdv=?, ispravka=?, prenosi_se=?, "
				+ "kontrola_pdv=?, indirektni_trosak=?, blagajna=?, razlika_uceni=?, planske_cene=?, "
				+ "promet_partnera=?, tekuci_kepu=?, otkup_poljop=?, provizija=?, tekuci_racun=?, "
				+ "likvidnost=?, kompenzacija=?, indirektni_trosak_analiza=?, aop_2=?, aop_3=?, "
				+ "aop_4=?, aop_9=?, tokovi_gotovine=?, engl_naziv=?, sektor=? " 
				+ "where konto_id = " + "?");
			// The edited VO supplies both the new values and the key of the row to change.
			KontniPlanDetaljVO vo = (KontniPlanDetaljVO) persistentObject;
			// Positions are one lower than in insertRecord because konto_id moved to the end:
			// naziv is 1 here and 2 there, sektor 32 here and 33 there.
			stmt.setString(1, vo.getNazivKonta());
			stmt.setInt(2, vo.getAopId());
			stmt.setInt(3, vo.getAnalitika()==0?0:vo.getAnalitika());
			stmt.setInt(4, vo.getIos()==false?0:1);
			stmt.setInt(5, vo.getProfitniCentar()==false?0:1);
			stmt.setInt(6, vo.getObjekat()==false?0:1);
			stmt.setInt(7, vo.getTroskovnoMesto()==false?0:1);
			stmt.setInt(8, vo.getDevizno()==false?0:1);
			stmt.setInt(9,vo.getKolonaPk1());
			stmt.setInt(10, vo.getPdv()==false?0:1);
			stmt.setInt(11, vo.getIspravka()==false?0:1);
			stmt.setInt(12,vo.getPrenosiSe()==0?0:vo.getPrenosiSe());
			stmt.setInt(13,vo.getKontrolaPdv()==0?0:vo.getKontrolaPdv());
			stmt.setInt(14,vo.getIndirektniTrosak()==0?0:vo.getIndirektniTrosak());
			stmt.setInt(15,vo.getBlagajna()==0?0:vo.getBlagajna());
			stmt.setInt(16,vo.getRazlikaUceni()==0?0:vo.getRazlikaUceni());
			stmt.setInt(17,vo.getPlanskeCene()==0?0:vo.getPlanskeCene());
			stmt.setInt(18,vo.getPrometPartnera()==0?0:vo.getPrometPartnera());
			stmt.setInt(19,vo.getTekuciKepu()==0?0:vo.getTekuciKepu());
			stmt.setInt(20,vo.getOtkupPoljop()==0?0:vo.getOtkupPoljop());
			stmt.setInt(21,vo.getProvizija()==0?0:vo.getProvizija());
			stmt.setInt(22,vo.getTekuciRacun()==0?0:vo.getTekuciRacun());
			stmt.setInt(23,vo.getLikvidnost()==0?0:vo.getLikvidnost());
			stmt.setInt(24,vo.getKompenzacija()==0?0:vo.getKompenzacija());
			stmt.setInt(25,vo.getIndirektniTrosakAnaliza()==0?0:vo.getIndirektniTrosakAnaliza());
			stmt.setInt(26,vo.getAop2()==0?0:vo.getAop2());
			stmt.setInt(27,vo.getAop3()==0?0:vo.getAop3());
			stmt.setInt(28,vo.getAop4()==0?0:vo.getAop4());
			stmt.setInt(29,vo.getAop9()==0?0:vo.getAop9());
			stmt.setInt(30,vo.getTokoviGotovine()==0?0:vo.getTokoviGotovine());
			stmt.setString(31, vo.getAltNazivKonta());
			stmt.setInt(32, vo.getSektor()==false?0:1);
			stmt.setString(33, vo.getKontoId());
			stmt.execute();
			return new VOResponse(vo);
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if(stmt!=null) stmt.close();
				// As in insertRecord, commit follows close and runs on both the success and the
				// error path unless close itself throws.
				conn.commit();
			}
			catch (SQLException ex) {}
		}
	}

	/**
	 * Metoda koja proverava ispravnost podataka na formi
	 */
	@Override
	public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
                // Only the konto code field is checked, and any other attribute is accepted as
                // valid.
                if(attributeName.equals("kontoId")) {
                        try {
                                // sifra and konto hold the same new value, sifra for the grid
                                // search and konto for the query.
                                String sifra = (String)newValue;

                                String konto = (String)newValue;
                                // The check goes to the table rather than the grid rows, so a
                                // konto that is not loaded in the grid is still found.
                                PreparedStatement stmt = conn.prepareStatement("SELECT kontni_plan.konto_id " + "FROM kontni_plan " + "WHERE kontni_plan.konto_id = ?");
                                stmt.setString(1, konto);
                                ResultSet rset = stmt.executeQuery();
                                // A match means the typed code is already taken, and both branches
                                // of this path return false so the framework rejects the value.
                                if(rset.next()) {
                                        OptionPane.showMessageDialog(null, "Konto postoji\n", "AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
                                        // konto vec postoji: forma se vraca u read-only rezim i u gridu se trazi postojeci red
                                        frame.getFormPanel().setMode(Consts.READONLY);
                                        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                                        int selektujRed = -1;
                                        // Linear scan of grid column 0 compared with equals
                                        // against the typed code, where the first match wins, so
                                        // code 2020 found in row 5 gives selektujRed 5.
                                        for(int i = 0; i < brojRedova; i++) {
                                                String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                                                if(sifra.equals(nasaoSifru)) {
                                                        selektujRed = i;
                                                        break;
                                                }
                                        }
                                        // When no loaded row holds the code, the frame is pointed
                                        // at this konto and the grid is cleared and reloaded
                                        // instead of a row being selected.
                                        if(selektujRed == -1) {
                                                frame.setKonto(sifra);       // grid se ponovo ucitava za zadati konto
                                                frame.getGrid().clearData();
                                                frame.getGrid().reloadData();
                                                return false;
                                        } else {
                                                frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed); // reselektuje se red u gridu
                                                frame.poveziSaGrid();                         // forma se povezuje sa gridom
                                                // The selection must come before this reload, since
                                                // loadData takes its key from the selected grid row.
                                                frame.getFormPanel().reload();
                                                return false;
                                        }
                                } else {
                                        // A free code moves focus on to the account name field,
                                        // and the value is accepted.
                                        frame.getNazivKonta().requestFocus();
                                        rset.close();
                                        return true;
                                }
                        } catch (SQLException ex) {
                                // A query failure is reported through the platform's exception
                                // handler and the value is still accepted.
                                Exceptions.printStackTrace(ex);
                                return true;
                        }
                }
                return true;
	}
}
