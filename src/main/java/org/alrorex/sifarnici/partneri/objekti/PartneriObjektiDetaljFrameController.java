/*
 * Loads, inserts and updates a single partneri_objekti record for the frame's detail form and
 * resolves its shipping direction by name. loadData takes the id from the selected grid row into
 * pk, or reuses the last pk, and joins lookup tables for display names. insertRecord and
 * updateRecord reject a user/password pair that already exists via kontrolaLozinke, write through
 * QueryUtil, then commit or roll back on the controller's connection; insert also reads back the
 * generated id. validateControl runs the same duplicate check as each of the two fields is edited.
 * unesenNazivPravca looks a direction up by exact name and otherwise opens a picker that reports
 * back through setPrimKeyPravac.
 */
package org.alrorex.sifarnici.partneri.objekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import org.alrorex.VOObjekti.partneri.PartneriObjektiGridVO;
import org.alrorex.VOObjekti.partneri.PartneriObjektiVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.pravac.PravciFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class PartneriObjektiDetaljFrameController extends FormController {

	private PartneriObjektiFrame frame = null;
	private Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Id of the record the form shows; set by loadData from the grid and by insertRecord to the
	 * new id, so a reload with no selection reads the last known record.
	 */
	private int pk;
	
	/**
	 * Holds the presenter of the most recent direction picker dialog.
	 */
	private PrikazSifarnikaDokument psd;
	
	public PartneriObjektiDetaljFrameController(PartneriObjektiFrame frame) {
		this.frame = frame;
	}

	@Override
	public Response loadData(Class valueObjectClass) {
		try {
			int row = frame.getGrid().getSelectedRow();
			// With no selection (-1), pk keeps its previous value, which is 0 before anything was
			// loaded or inserted.
			if (row != -1){
			PartneriObjektiGridVO gridVO = (PartneriObjektiGridVO) frame
					.getGrid().getVOListTableModel().getObjectForRow(row);
			pk = gridVO.getPartneriObjektiId();
			}
			
			// Outer joins keep the record even when its direction, referent, object or assortment
			// id has no match; the joined names are then null. The subqueries rename columns, for
			// example naziv to naziv_pravca, so they do not clash with partneri_objekti.naziv.
			String sql = "SELECT partneri_objekti.partneri_objekti_id,partneri_objekti.partneri_id,partneri_objekti.sifra,partneri_objekti.naziv,partneri_objekti.adresa,"
					+ "partneri_objekti.telefon,partneri_objekti.mesto,partneri_objekti.postanski_broj,partneri_objekti.korisnik,partneri_objekti.lozinka,"
					+ "partneri_objekti.pravci_otpreme_id,a.naziv as naziv_pravca,partneri_objekti.referenti_id,b.naziv_referenta,b.prezime_referenta,b.ime_referenta,partneri_objekti.objekti_id,c.sifra_objekta,"
					+ "c.naziv_objekta,partneri_objekti.finansije,partneri_objekti.zamrzivac,partneri_objekti.danu_nedelji,partneri_objekti.asortiman_id,partneri_objekti.jbkjs,partneri_objekti.gln_objekt,partneri_objekti.e_mail_objekt,partneri_objekti.telefon_objekt,partneri_objekti.kontakt_objekt,"
					+ "d.opis_asortimana "
					+

					"FROM partneri_objekti LEFT OUTER JOIN  (SELECT pravci_otpreme.pravci_otpreme_id,  pravci_otpreme.naziv FROM pravci_otpreme) a "
					+ "ON partneri_objekti.pravci_otpreme_id = a.pravci_otpreme_id LEFT OUTER JOIN  (SELECT referenti.referenti_id,  referenti.naziv as naziv_referenta,"
					+ " referenti.prezime as prezime_referenta,"
					+ " referenti.ime as ime_referenta "
					+ "FROM referenti) b ON partneri_objekti.referenti_id = b.referenti_id LEFT OUTER JOIN  (SELECT objekti.objekti_id,  objekti.objekti_sifra as sifra_objekta, objekti.naziv as naziv_objekta "
					+ "FROM objekti) c ON partneri_objekti.objekti_id = c.objekti_id LEFT OUTER JOIN  (SELECT asortiman.asortiman_id,  asortiman.opis as opis_asortimana FROM asortiman) d ON partneri_objekti.asortiman_id = d.asortiman_id "
					+ "WHERE partneri_objekti.partneri_objekti_id =" + pk;

			Map attribute2dbField = new HashMap();
			attribute2dbField.put("partneriObjektiId", "partneri_objekti.partneri_objekti_id");
			attribute2dbField.put("partneriId", "partneri_objekti.partneri_id");
			attribute2dbField.put("sifra", "partneri_objekti.sifra");
			attribute2dbField.put("naziv", "partneri_objekti.naziv");
			attribute2dbField.put("telefon", "partneri_objekti.telefon");
			attribute2dbField.put("adresa", "partneri_objekti.adresa");
			attribute2dbField.put("mesto", "partneri_objekti.mesto");
			attribute2dbField.put("postanskiBroj", "partneri_objekti.postanski_broj");
			attribute2dbField.put("pravciOtpremeId", "partneri_objekti.pravci_otpreme_id");
			attribute2dbField.put("nazivPravca", "naziv_pravca");
			attribute2dbField.put("referentiId", "partneri_objekti.referenti_id");
			attribute2dbField.put("referentNaziv", "b.naziv_referenta");
			attribute2dbField.put("referentPrezime", "b.prezime_referenta");
			attribute2dbField.put("referentIme", "b.ime_referenta");
			attribute2dbField.put("objektiId", "partneri_objekti.objekti_id");
			attribute2dbField.put("objektiSifra", "c.sifra_objekta");
			attribute2dbField.put("objektiNaziv", "c.naziv_objekta");
			attribute2dbField.put("korisnik", "partneri_objekti.korisnik");
			attribute2dbField.put("lozinka", "partneri_objekti.lozinka");
			attribute2dbField.put("finansije", "partneri_objekti.finansije");
			attribute2dbField.put("zamrzivac", "partneri_objekti.zamrzivac");
			attribute2dbField.put("danUnedelji", "partneri_objekti.danu_nedelji");
			attribute2dbField.put("asortimanId", "partneri_objekti.asortiman_id");
			attribute2dbField.put("opisAsortiman", "d.opis_asortimana");
			attribute2dbField.put("jbkjs", "partneri_objekti.jbkjs");
			attribute2dbField.put("glnObjekt", "partneri_objekti.gln_objekt");
			attribute2dbField.put("emailObjekt", "partneri_objekti.e_mail_objekt");
			attribute2dbField.put("telefonObjekt", "partneri_objekti.telefon_objekt");
			attribute2dbField.put("kontaktObjekt", "partneri_objekti.kontakt_objekt");

			
			// No grid parameters are given here; the result fills the single form record.
			return QueryUtil.getQuery(conn, sql,
					new ArrayList(), attribute2dbField,
					PartneriObjektiVO.class, "Y", "N", false);
		} catch (Exception ex) {
			return new ErrorResponse(ex.getMessage());
		}
	}

	@Override
	public void loadDataCompleted(boolean error) {
	}

	@Override
	public Response insertRecord(ValueObject newPersistentObject)
			throws Exception {
			PartneriObjektiVO vok = (PartneriObjektiVO) newPersistentObject;
			// The check comes before any write, so a duplicate pair returns an error and the
			// database is not touched.
			if(kontrolaLozinke(vok.getKorisnik(),vok.getLozinka())) return new ErrorResponse("Dupli korisnik i lozinka...");
		
		// partneriObjektiId is left out, so the database assigns the id, which is read back below.
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("partneriId", "partneri_id");
		attribute2dbField.put("sifra", "sifra");
		attribute2dbField.put("naziv", "naziv");
		attribute2dbField.put("telefon", "telefon");
		attribute2dbField.put("adresa", "adresa");
		attribute2dbField.put("mesto", "mesto");
		attribute2dbField.put("postanskiBroj", "postanski_broj");
		attribute2dbField.put("pravciOtpremeId", "pravci_otpreme_id");
		attribute2dbField.put("referentiId", "referenti_id");
		attribute2dbField.put("objektiId", "objekti_id");
		attribute2dbField.put("korisnik", "korisnik");
		attribute2dbField.put("lozinka", "lozinka");
		attribute2dbField.put("finansije", "finansije");
		attribute2dbField.put("zamrzivac", "zamrzivac");
		attribute2dbField.put("danUnedelji", "danu_nedelji");
		attribute2dbField.put("asortimanId", "asortiman_id");
		attribute2dbField.put("jbkjs", "jbkjs");
		attribute2dbField.put("glnObjekt", "gln_objekt");
		attribute2dbField.put("emailObjekt", "e_mail_objekt");
		attribute2dbField.put("telefonObjekt", "telefon_objekt");
		attribute2dbField.put("kontaktObjekt", "kontakt_objekt");
		Response res = QueryUtil.insertTable(conn, newPersistentObject,
				"partneri_objekti", attribute2dbField, "Y", "N", false);

		if (res.isError()) {
			conn.rollback();
		} else {
			PartneriObjektiVO vo = (PartneriObjektiVO) newPersistentObject;     
			// CURRVAL returns the value the sequence last produced in this session, which is the
			// id of the row just inserted when the column default draws from that sequence.
			String query = "SELECT CURRVAL('partneri_objekti_partneri_objekti_id_seq')";
			Statement stmtcur = conn.createStatement();
			ResultSet rset = stmtcur.executeQuery(query);
			if (rset.next()) {
				vo.setPartneriObjektiId(rset.getInt(1));
			} else {
				return new ErrorResponse("Greska ocitavanja current value...");
			}
			// Storing the new id in pk lets the next loadData fetch the record just inserted.
			pk = vo.getPartneriObjektiId();
			conn.commit();
		}
		return res;
	}

	@Override
	public Response updateRecord(ValueObject oldPersistentObject,
			ValueObject persistentObject) throws Exception {
			PartneriObjektiVO vo = (PartneriObjektiVO) persistentObject;
			PartneriObjektiVO voOld = (PartneriObjektiVO) oldPersistentObject;
			// The check is skipped when neither field changed; otherwise the record's own stored
			// pair would match itself and block every save. Objects.equals treats two nulls as
			// equal.
			if((Objects.equals(voOld.getKorisnik(), vo.getKorisnik())) && (Objects.equals(voOld.getLozinka(), vo.getLozinka()))){
				}else{
			if(kontrolaLozinke(vo.getKorisnik(), vo.getLozinka()))return new ErrorResponse("Dupli korisnik i lozinka...");
			}
		Map attribute2dbField = new HashMap();
		
		// partneriId is absent, so an update never moves the record to another partner.
		attribute2dbField.put("partneriObjektiId", "partneri_objekti_id");
		attribute2dbField.put("sifra", "sifra");
		attribute2dbField.put("naziv", "naziv");
		attribute2dbField.put("telefon", "telefon");
		attribute2dbField.put("adresa", "adresa");
		attribute2dbField.put("mesto", "mesto");
		attribute2dbField.put("postanskiBroj", "postanski_broj");
		attribute2dbField.put("pravciOtpremeId", "pravci_otpreme_id");
		attribute2dbField.put("referentiId", "referenti_id");
		attribute2dbField.put("objektiId", "objekti_id");
		attribute2dbField.put("korisnik", "korisnik");
		attribute2dbField.put("lozinka", "lozinka");
		attribute2dbField.put("finansije", "finansije");
		attribute2dbField.put("zamrzivac", "zamrzivac");
		attribute2dbField.put("danUnedelji", "danu_nedelji");
		attribute2dbField.put("asortimanId", "asortiman_id");
		attribute2dbField.put("jbkjs", "jbkjs");
		attribute2dbField.put("glnObjekt", "gln_objekt");
		attribute2dbField.put("emailObjekt", "e_mail_objekt");
		attribute2dbField.put("telefonObjekt", "telefon_objekt");
		attribute2dbField.put("kontaktObjekt", "kontakt_objekt");
		
		// Names the attribute that identifies the row for updateTable.
		HashSet pki = new HashSet();
		pki.add("partneriObjektiId");
		
		Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject,
				persistentObject, "partneri_objekti", attribute2dbField, "Y", "N", false);

		if(res.isError()){
			conn.rollback();
			}else{
			conn.commit();
			}
		return res;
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
	public boolean validateControl(String attributeName, Object oldValue, Object newValue){
		// The new value is written into the form's VO before checking, so the pair tested combines
		// the edited field with the current value of the other. Example: if user "a" with password
		// "b" is already stored and korisnik is "a", typing "b" as lozinka returns false and the
		// edit is rejected.
		if(attributeName.equals("korisnik")){
		String korisnik = (String) newValue;
		PartneriObjektiVO vo = (PartneriObjektiVO) frame.getFormUnos().getVOModel().getValueObject();
		vo.setKorisnik(korisnik);
		if(kontrolaLozinke(vo.getKorisnik(), vo.getLozinka())) return false;
		}
		if(attributeName.equals("lozinka")){
		String lozinka = (String) newValue;
		PartneriObjektiVO vo = (PartneriObjektiVO) frame.getFormUnos().getVOModel().getValueObject();
		vo.setLozinka(lozinka);
		if(kontrolaLozinke(vo.getKorisnik(), vo.getLozinka())) return false;
		}
		return true;
	}
	@Override
	public void createPersistentObject(ValueObject persistentObject){
		// Defaults for a new record: the owning partner from the frame controller's foreign key,
		// day 1 and assortment 0. The referent list is also reloaded.
		PartneriObjektiVO vo = (PartneriObjektiVO)persistentObject;
		vo.setPartneriId(frame.getController().getSpooljniKljuc());
		vo.setDanUnedelji(1);
		vo.setAsortimanId(0);
		frame.getReferenti().reloadItems();
	}
	
	public void setPrimKeyPravac(int pravacId){
		try{
			Statement stmt = conn.createStatement();
			PartneriObjektiVO vo =(PartneriObjektiVO)frame.getFormUnos().getVOModel().getValueObject();
			ResultSet rset = stmt.executeQuery("SELECT pravci_otpreme.pravci_otpreme_id,pravci_otpreme.naziv FROM pravci_otpreme WHERE pravci_otpreme.pravci_otpreme_id = " + pravacId);
		// Only an id that exists updates the VO and the name field; an unknown id leaves the form
		// unchanged, and SQL errors are only printed.
		if (rset.next()){
			vo.setPravciOtpremeId(pravacId);
			vo.setNazivPravca(rset.getString(2));
			frame.getNazivPravca().setValue(vo.getNazivPravca());
		}
		rset.close();

		stmt.close();
		}catch(SQLException ex){
			Exceptions.printStackTrace(ex);
		}
	}
	
	
	/**
	 * Trazi pravac otpreme po unesenom nazivu; ako ga nema, otvara formu za izbor pravca.
	 */
	public void unesenNazivPravca(){
		PartneriObjektiVO stavkaVO = (PartneriObjektiVO) frame.getFormUnos().getVOModel().getValueObject();
		// The typed name is stored in the VO first, so it remains even when no direction matches.
		stavkaVO.setNazivPravca(frame.getNazivPravca().getText());
		try {
			String query = "SELECT pravci_otpreme.pravci_otpreme_id,pravci_otpreme.naziv FROM pravci_otpreme WHERE pravci_otpreme.naziv = ?";
			PreparedStatement stmt = conn.prepareStatement(query);
			stmt.setString(1, stavkaVO.getNazivPravca());
			ResultSet rset = stmt.executeQuery();
			// Matching is on the exact name; if several rows share it, the first row returned
			// wins. With no match, the picker opens pre-filled with the typed text.
			if (rset.next()){
				stavkaVO.setPravciOtpremeId(rset.getInt(1));
				frame.getNazivPravca().setValue(rset.getString(2));
			}else{
				traziPravac(stavkaVO.getNazivPravca());
			}
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
	}

	/**
	* Prikazuje formu za izbor pravca; izabrani pravac se vraca preko setPrimKeyPravac.
	*
	* @param nazivPravca
	*/
	public void traziPravac(String nazivPravca){
		// The controller class, this instance and the callback method name are handed to the
		// picker, which is then shown as a centred dialog.
		PravciFrame prf = new PravciFrame(PartneriObjektiDetaljFrameController.class, this, "setPrimKeyPravac", nazivPravca);
		psd = new PrikazSifarnikaDokument();
		psd.prikazSredinaDialog(prf,"Pravac otpreme");
	}

		/**
		 * Vraca true ako vec postoji objekat sa istim korisnikom i lozinkom.
		 */
		private boolean kontrolaLozinke(String korisnik, String lozinka){
			// A null or empty user or password returns false without a query, so an incomplete
			// pair never counts as a duplicate. Example: user "x" with password "" gives false.
			if(korisnik == null) return false;
			if(lozinka ==null) return false;
			if (korisnik.length() >0){}else return false;
			if (lozinka.length()>0){}else return false;
			try{
			// Searches every partneri_objekti row regardless of partner; one match is enough to
			// return true, and an SQL error returns false, the same as no match.
			PreparedStatement stmt=conn.prepareStatement("SELECT partneri_objekti, korisnik, lozinka FROM partneri_objekti WHERE partneri_objekti.korisnik = ? AND partneri_objekti.lozinka = ?");
			stmt.setString(1, korisnik);
			stmt.setString(2, lozinka);

			ResultSet rset = stmt.executeQuery();
			if(rset.next()){
			return true;
			}
			rset.close();
			return false;
			}catch(SQLException ex){
			Exceptions.printStackTrace(ex);
			return false;
			}
		}
	}
