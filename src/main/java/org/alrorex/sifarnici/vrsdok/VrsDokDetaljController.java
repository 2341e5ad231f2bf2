/*
 * Backs a detail form for one row of the vrstadokumenta table: it loads the row picked in the
 * frame's grid, writes new or edited rows back, checks a typed id for clashes, and presets a new
 * record's id. Every method uses the single connection obtained when the controller is built, and
 * `pk` carries the current row's id between calls. Reads and writes handle the same 64 columns in
 * the same order, with flag columns stored as 0/1 integers and shown as booleans. Insert and
 * update each call commit on that connection when they finish.
 */
package org.alrorex.sifarnici.vrsdok;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.vrsdok.VrstaDokumentaGridVO;
import org.alrorex.VOObjekti.vrsdok.VrstaDokumentaVO;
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
 * Hooks into the form's load, insert, update and validation callbacks, and reaches back into the
 * owning frame for its grid, form panel and input fields.
 */
public class VrsDokDetaljController extends FormController {

    private VrstaDokumentaVO vrsDok = null;
    /**
     * Owning frame, used for the selected grid row, focus changes and reloading the grid or form.
     */
    private VrsDokFrame frame = null;
    /**
     * Taken once when the controller is created and shared by every query and statement here;
     * insert and update commit on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the row the form shows; set from the grid selection in loadData and from the saved
     * object in insertRecord, and read by loadData's query.
     */
    private int pk;

    /**
     * Only stores the frame; no database work happens until the form calls one of the callbacks.
     */
    public VrsDokDetaljController(VrsDokFrame frame) {
        this.frame = frame;
    }

    /**
     * Finds the selected grid row's id, selects that one row with all 64 columns, and copies each
     * column into a fresh value object for the form. It returns a VOResponse with that object, or
     * an ErrorResponse if no row matches or the query fails.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;

        try {

            // getSelectedRow gives -1 when nothing is selected, which the else branch handles.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                VrstaDokumentaGridVO gridVO = (VrstaDokumentaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getVrstadokumentaId();
            } else {
                // With no selection the id falls back to 0, so the query looks for id 0 and, if
                // there is no such row, the method returns the "Ne Postoji." error.
                this.pk = 0;
            }

            // A plain Statement is enough here because the only value joined into the SQL is the
            // int `pk`.
            stmt = conn.createStatement();
            // The column order in this list sets the index read for each field below, for example
            // avans at 5, konto_id at 36 and tovarni_list at 64, so a column added here must be
            // read at its new position.
            String query = "SELECT " +
                    " vrstadokumenta.vrstadokumenta_id," +
                    "vrstadokumenta.naziv," +
                    "vrstadokumenta.opis," +
                    "vrstadokumenta.status," +
                    "vrstadokumenta.avans," +
                    "vrstadokumenta.tip_dokumenta," +
                    "vrstadokumenta.kolonatk," +
                    "vrstadokumenta.kolonapk1," +
                    "vrstadokumenta.kolonaepo," +
                    "vrstadokumenta.kolonakepu," +
                    "vrstadokumenta.oznakanaloga," +
                    "vrstadokumenta.u_detalji," +
                    "vrstadokumenta.u_stavke," +
                    "vrstadokumenta.pstanje," +
                    "vrstadokumenta.kolicinavrednost," +
                    "vrstadokumenta.koristipc," +
                    "vrstadokumenta.drugakolicina," +
                    "vrstadokumenta.ideukepu," +
                    "vrstadokumenta.troskovnomesto," +
                    "vrstadokumenta.prenos," +
                    "vrstadokumenta.nivelacija," +
                    "vrstadokumenta.kontiranje," +
                    "vrstadokumenta.pdvevidencija," +
                    "vrstadokumenta.objekat," +
                    "vrstadokumenta.pazar," +
                    "vrstadokumenta.evidencijakd," +
                    "vrstadokumenta.viseobjekata," +
                    "vrstadokumenta.menjacenzal," +
                    "vrstadokumenta.menjaprodcen," +
                    "vrstadokumenta.samo_jedna_stavka," +
                    "vrstadokumenta.vodi_se_lager," +
                    "vrstadokumenta.cena_na_dokumentu," +
                    "vrstadokumenta.menja_cenu_u_cenovniku," +
                    "vrstadokumenta.stampa_fiskal," +
                    "vrstadokumenta.pros_nab_cen," +
                    "vrstadokumenta.konto_id," +
                    "vrstadokumenta.klasa_ekran," +
                    "vrstadokumenta.stampa," +
                    "vrstadokumenta.rekapitulacija," +
                    "vrstadokumenta.knjizenje," +
                    "vrstadokumenta.rasknjizenje," +
                    "vrstadokumenta.objekti_id," +
                    "vrstadokumenta.magacin_partner," +
                    "vrstadokumenta.veza_tip," +
                    "vrstadokumenta.interna_sifra," +
                    "vrstadokumenta.tip_prodaje," +
                    "vrstadokumenta.magacin_lozinka," +
                    "vrstadokumenta.povracaj_robe," +
                    "vrstadokumenta.konto_partner," +
                    "vrstadokumenta.kontirase," +
                    "vrstadokumenta.restauracija," +
                    "vrstadokumenta.rabat_dokument," +
                    "vrstadokumenta.tokovi_gotovine," +
                    "vrstadokumenta.realizacija_nabavka," +
                    "vrstadokumenta.izmena_zaglavlja," +
                    "vrstadokumenta.oznaka_efaktura," +
                    "vrstadokumenta.fiskalizacija," +
                    "vrstadokumenta.naziv_efaktura," +
                    "vrstadokumenta.indikator_sef," +
                    "vrstadokumenta.xml_prilog," +
                    "vrstadokumenta.oznaka_zbirna_id," +
                    "vrstadokumenta.analiza_isporuke," +
                    "vrstadokumenta.obracun_ruc," +
                    "vrstadokumenta.tovarni_list " +
                    "FROM  vrstadokumenta " +
                    "WHERE vrstadokumenta.vrstadokumenta_id = " + this.pk;
            // The id is the key, so at most one row is expected and only the first is read.
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                VrstaDokumentaVO vo = new VrstaDokumentaVO();
                vo.setVrstadokumentaId(rset.getInt(1));
                vo.setNaziv(rset.getString(2));
                vo.setOpis(rset.getString(3));
                vo.setStatus(rset.getString(4));
                // getInt returns 0 for SQL NULL, so a NULL avans arrives as 0; every other value
                // passes through unchanged.
                vo.setAvans(rset.getInt(5)==0 ? 0 : rset.getInt(5));
                vo.setTipDokumenta(rset.getInt(6));
                vo.setKolonaTk(rset.getInt (7));
                vo.setKolonaPk1(rset.getInt(8));
                vo.setKolonaEpo(rset.getInt(9));
                vo.setKolonaKepu(rset.getInt (10));
                vo.setOznakaNaloga(rset.getString (11));
                vo.setuDetalji(rset.getString (12));
                vo.setuStavke(rset.getString (13));
                // Flag columns map to booleans by testing for nonzero: 0 gives false, and 1 or any
                // other value such as 2 gives true. On save they are written back as 0 or 1.
                vo.setPstanje(rset.getInt(14)==0 ? false : true);
                vo.setKolicinaVrednost(rset.getInt(15)==0 ? false : true);
                vo.setKoristiPc(rset.getInt (16)==0 ? false : true);
                vo.setDrugaKolicina(rset.getInt (17)==0 ? false : true);
                vo.setIdeukepu(rset.getInt (18)==0 ? false : true);
                vo.setTroskovnoMesto(rset.getInt (19)==0 ? false : true);
                vo.setPrenos(rset.getInt (20)==0 ? false : true);
                vo.setNivelacija(rset.getInt (21)==0 ? false : true);
                vo.setKontiranje(rset.getInt (22)==0 ? false : true);
                vo.setPdvEvidencija(rset.getInt (23)==0 ? false : true);
                vo.setObjekat(rset.getInt (24)==0 ? false : true);
                vo.setPazar(rset.getInt (25)==0 ? false : true);
                vo.setEvidencijaKd(rset.getInt (26)==0 ? false : true);
                vo.setViseObjekata(rset.getInt (27)==0 ? false : true);
                vo.setMenjaCenZal(rset.getInt (28)==0 ? false : true);
                vo.setMenjaProdCen(rset.getInt (29)==0 ? false : true);
                vo.setSamoJednaStavka(rset.getInt (30)==0 ? false : true);
                vo.setVodiSeLager(rset.getInt (31)==0 ? false : true);
                vo.setCenaNaDokumentu(rset.getInt (32)==0 ? false : true);
                vo.setMenjaCenuUCenovniku(rset.getInt (33)==0 ? false : true);
                vo.setStampaFfiskal(rset.getInt (34)==0 ? false : true);
                vo.setProsNabCen(rset.getInt (35)==0 ? false : true);
                // String columns such as konto_id are copied as they are, so a NULL column stays
                // null in the object.
                vo.setKontoId(rset.getString(36));
                vo.setKlasaEkran(rset.getString(37));
                vo.setStampa(rset.getString(38));
                vo.setRekapitulacija(rset.getString(39));
                vo.setKnjizenje(rset.getString(40));
                vo.setRasknjizenje(rset.getString(41));
                // NULL and 0 both arrive as 0 for the integer code columns from here on, and the
                // form cannot tell them apart.
                vo.setObjektiId(rset.getInt(42)==0 ? 0 : rset.getInt(42));
                vo.setMagacinPartner(rset.getInt (43)==0 ? false : true);
                vo.setVezaTip(rset.getInt (44)==0 ? 0 : rset.getInt (44));
                vo.setInternaSifra(rset.getInt (45)==0 ? 0 : rset.getInt (45));
                vo.setTipProdaje(rset.getString (46));
                vo.setMagacinLozinka(rset.getInt (47)==0 ? false : true);
                vo.setPovracajRobe(rset.getInt (48)==0 ? 0 : rset.getInt (48));
                vo.setKontoPartner(rset.getString (49));
                vo.setKontirase(rset.getInt (50)==0 ? 0 : rset.getInt (50));
                vo.setRestauracija(rset.getInt (51)==0 ? 0 : rset.getInt (51));
                vo.setRabatDokument(rset.getInt (52)==0 ? false : true);
                vo.setTokoviGotovine(rset.getInt (53)==0 ? 0 : rset.getInt (53));
                vo.setRealizacijaNabavka(rset.getInt (54)==0 ? 0 : rset.getInt (54));
                vo.setIzmenaZaglavlja(rset.getInt (55)==0 ? 0 : rset.getInt (55));
                vo.setOznakaEfaktura(rset.getString (56));
                vo.setFiskalizacija(rset.getInt (57)==0 ? 0 : rset.getInt (57));
                vo.setNazivEfaktura(rset.getString (58));
                vo.setIndikatorSef(rset.getInt (59)==0 ? 0 : rset.getInt (59));
                vo.setXmlPrilog(rset.getInt (60)==0 ? 0 : rset.getInt (60));
                vo.setOznakaZbirnaId(rset.getString (61));
                vo.setAnalizaIsporuke(rset.getInt(62)==0 ? 0 : rset.getInt(62));
                vo.setObracunRuc(rset.getInt(63)==0 ? 0 : rset.getInt(63));
                vo.setTovarniList(rset.getInt(64)==0 ? 0 : rset.getInt(64));
                

                // The form receives the filled object; the Statement, and with it this ResultSet,
                // is closed in the finally block.
                return new VOResponse(vo);
            } else {
                // Reached when no row has this id, including the id 0 used when nothing is
                // selected.
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            // The driver's message goes back to the form as the error text.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on every exit path, including the returns above, so the Statement is released
            // even when the form gets an error.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Empty override, so nothing extra runs once a load finishes, whether or not it failed.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Writes the new object as one row with all 64 columns, the id included, and returns the same
     * object on success. A driver error becomes an ErrorResponse, and commit runs in the finally
     * block in both cases.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The column list and the 64 placeholders must stay in the same order as the setter
            // indexes below; the id sits first, so parameter numbers here match the column numbers
            // loadData reads.
            stmt = conn.prepareStatement("insert into vrstadokumenta(" +
                    "vrstadokumenta_id," +
                    "naziv," +
                    "opis," +
                    "status," +
                    "avans," +
                    "tip_dokumenta," +
                    "kolonatk," +
                    "kolonapk1," +
                    "kolonaepo," +
                    "kolonakepu," +
                    "oznakanaloga," +
                    "u_detalji," +
                    "u_stavke," +
                    "pstanje," +
                    "kolicinavrednost," +
                    "koristipc," +
                    "drugakolicina," +
                    "ideukepu," +
                    "troskovnomesto," +
                    "prenos," +
                    "nivelacija," +
                    "kontiranje," +
                    "pdvevidencija," +
                    "objekat," +
                    "pazar," +
                    "evidencijakd," +
                    "viseobjekata," +
                    "menjacenzal," +
                    "menjaprodcen," +
                    "samo_jedna_stavka," +
                    "vodi_se_lager," +
                    "cena_na_dokumentu," +
                    "menja_cenu_u_cenovniku," +
                    "stampa_fiskal," +
                    "pros_nab_cen," +
                    "konto_id," +
                    "klasa_ekran," +
                    "stampa," +
                    "rekapitulacija," +
                    "knjizenje," +
                    "rasknjizenje," +
                    "objekti_id," +
                    "magacin_partner," +
                    "veza_tip," +
                    "interna_sifra," +
                    "tip_prodaje," +
                    "magacin_lozinka," +
                    "povracaj_robe," +
                    "konto_partner," +
                    "kontirase," +
                    "restauracija," +
                    "rabat_dokument," +
                    "tokovi_gotovine," +
                    "realizacija_nabavka," +
                    "izmena_zaglavlja," +
                    "oznaka_efaktura," +
                    "fiskalizacija," +
                    "naziv_efaktura," +
                    "indikator_sef," +
                    "xml_prilog," +
                    "oznaka_zbirna_id," +
                    "analiza_isporuke," +
                    "obracun_ruc," +
                    "tovarni_list" +
                    ") values(" +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?)");
            // The form always hands this controller its own value object type, so the cast sets up
            // the typed getters below.
            VrstaDokumentaVO vo = (VrstaDokumentaVO) newPersistentObject;
            // The id comes from the object, which createPersistentObject presets to the current
            // maximum plus one and validateControl checks against existing rows.
            stmt.setInt(1, vo.getVrstadokumentaId());
            stmt.setString(2, vo.getNaziv());
            stmt.setString(3, vo.getOpis());
            stmt.setString(4, vo.getStatus());
            stmt.setInt(5, vo.getAvans()==0 ? 0 : vo.getAvans());
            stmt.setInt(6, vo.getTipDokumenta());
            stmt.setInt(7,vo.getKolonaTk());
            stmt.setInt(8,vo.getKolonaPk1());
            stmt.setInt(9,vo.getKolonaEpo());
            stmt.setInt(10,vo.getKolonaKepu());
            stmt.setString(11,vo.getOznakaNaloga());
            stmt.setString(12,vo.getuDetalji());
            stmt.setString(13,vo.getuStavke());
            // Each boolean becomes 0 for false and 1 for true, the same values loadData turns back
            // into booleans.
            stmt.setInt(14,(!vo.isPstanje()) ? 0 : 1);
            stmt.setInt(15,(!vo.getKolicinaVrednost()) ? 0 : 1);
            stmt.setInt(16,(!vo.getKoristiPc()) ? 0 : 1);
            stmt.setInt(17,(!vo.getDrugaKolicina()) ? 0 : 1);
            stmt.setInt(18,(!vo.getIdeukepu()) ? 0 : 1);
            stmt.setInt(19,(!vo.getTroskovnoMesto()) ? 0 : 1);
            stmt.setInt(20,(!vo.getPrenos()) ? 0 : 1);
            stmt.setInt(21,(!vo.getNivelacija()) ? 0 : 1);
            stmt.setInt(22,(!vo.getKontiranje()) ? 0 : 1);
            stmt.setInt(23,(!vo.getPdvEvidencija()) ? 0 : 1);
            stmt.setInt(24,(!vo.getObjekat()) ? 0 : 1);
            stmt.setInt(25,(!vo.getPazar()) ? 0 : 1);
            stmt.setInt(26,(!vo.getEvidencijaKd()) ? 0 : 1);
            stmt.setInt(27,(!vo.getViseObjekata()) ? 0 : 1);
            stmt.setInt(28,(!vo.getMenjaCenZal()) ? 0 : 1);
            stmt.setInt(29,(!vo.getMenjaProdCen()) ? 0 : 1);
            stmt.setInt(30,(!vo.getSamoJednaStavka()) ? 0 : 1);
            stmt.setInt(31,(!vo.getVodiSeLager()) ? 0 : 1);
            stmt.setInt(32,(!vo.getCenaNaDokumentu()) ? 0 : 1);
            stmt.setInt(33,(!vo.getMenjaCenuUCenovniku()) ? 0 : 1);
            stmt.setInt(34,(!vo.getStampaFfiskal()) ? 0 : 1);
            stmt.setInt(35,(!vo.isProsNabCen()) ? 0 : 1);
            stmt.setString(36,vo.getKontoId());
            stmt.setString(37,vo.getKlasaEkran());
            stmt.setString(38,vo.getStampa());
            stmt.setString(39,vo.getRekapitulacija());
            stmt.setString(40,vo.getKnjizenje());
            stmt.setString(41,vo.getRasknjizenje());
            // getObjektiId is checked for null before it is compared or unboxed, so an empty value
            // is stored as 0 rather than failing the insert.
            stmt.setInt(42,vo.getObjektiId()!=null && vo.getObjektiId()!=0 ? vo.getObjektiId():0);
            stmt.setInt(43,(!vo.isMagacinPartner()) ? 0 : 1);
            stmt.setInt(44,vo.getVezaTip()==0 ? 0 : vo.getVezaTip());
            stmt.setInt(45,vo.getInternaSifra()==0 ? 0 : vo.getInternaSifra());
            stmt.setString(46,vo.getTipProdaje());
            stmt.setInt(47,(!vo.isMagacinLozinka()) ? 0 : 1);
            stmt.setInt(48,vo.getPovracajRobe()==0 ? 0 : vo.getPovracajRobe());
            stmt.setString(49,vo.getKontoPartner());
            stmt.setInt(50,vo.getKontirase()==0 ? 0 : vo.getKontirase());
            stmt.setInt(51,vo.getRestauracija()==0 ? 0 : vo.getRestauracija());
            stmt.setInt(52,(!vo.isRabatDokument()) ? 0 : 1);
            stmt.setInt(53,vo.getTokoviGotovine()==0 ? 0 : vo.getTokoviGotovine());
            stmt.setInt(54,vo.getRealizacijaNabavka()==0 ? 0 : vo.getRealizacijaNabavka());
            stmt.setInt(55,vo.getIzmenaZaglavlja()==0 ? 0 : vo.getIzmenaZaglavlja());
            stmt.setString(56,vo.getOznakaEfaktura());
            stmt.setInt(57,vo.getFiskalizacija()==0 ? 0 : vo.getFiskalizacija());
            stmt.setString(58,vo.getNazivEfaktura());
            stmt.setInt(59,vo.getIndikatorSef()==0 ? 0 : vo.getIndikatorSef());
            stmt.setInt(60,vo.getXmlPrilog()==0 ? 0 : vo.getXmlPrilog());
            stmt.setString(61,vo.getOznakaZbirnaId());
            stmt.setInt(62,vo.getAnalizaIsporuke()==0 ? 0 : vo.getAnalizaIsporuke());
            stmt.setInt(63,vo.getObracunRuc()==0 ? 0 : vo.getObracunRuc());
            stmt.setInt(64,vo.getTovarniList()==0 ? 0 : vo.getTovarniList());
            // Executing before pk is set means pk changes only after the row is written.
            stmt.execute();
            // Stores the new row's id as the form's current key.
            this.pk = vo.getVrstadokumentaId();
            // The object passed in is returned as is; nothing is read back from the database.
            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // stmt is null only if prepareStatement failed, so the check keeps close from being
            // called on nothing.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commit follows close and runs whether execute succeeded or threw, and any
                // SQLException from close or commit is dropped.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Empty override: no follow-up step after an insert.
     */
    @Override
    public void afterInsertData() {
    }

    /**
     * Empty override: no follow-up step after an edit.
     */
    @Override
    public void afterEditData() {
    }

    /**
     * Rewrites every non-key column of the row whose id matches the edited object;
     * oldPersistentObject is not read. It returns the edited object, or an ErrorResponse with the
     * driver message, and commits in the finally block either way.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Without the id in the SET list, every parameter index is one lower than in
            // insertRecord (naziv is 1 here and 2 there, tovarni_list 63 here and 64 there), and
            // the id becomes the last parameter, 64.
            stmt = conn.prepareStatement("update vrstadokumenta set " +
                    "naziv=?," +
                    "opis=?," +
                    "status=?," +
                    "avans=?," +
                    "tip_dokumenta=?," +
                    "kolonatk=?," +
                    "kolonapk1=?," +
                    "kolonaepo=?," +
                    "kolonakepu=?," +
                    "oznakanaloga=?," +
                    "u_detalji=?," +
                    "u_stavke=?," +
                    "pstanje=?," +
                    "kolicinavrednost=?," +
                    "koristipc=?," +
                    "drugakolicina=?," +
                    "ideukepu=?," +
                    "troskovnomesto=?," +
                    "prenos=?," +
                    "nivelacija=?," +
                    "kontiranje=?," +
                    "pdvevidencija=?," +
                    "objekat=?," +
                    "pazar=?," +
                    "evidencijakd=?," +
                    "viseobjekata=?," +
                    "menjacenzal=?," +
                    "menjaprodcen=?," +
                    "samo_jedna_stavka=?," +
                    "vodi_se_lager=?," +
                    "cena_na_dokumentu=?," +
                    "menja_cenu_u_cenovniku=?," +
                    "stampa_fiskal=?," +
                    "pros_nab_cen=?," +
                    "konto_id=?," +
                    "klasa_ekran=?," +
                    "stampa=?," +
                    "rekapitulacija=?," +
                    "knjizenje=?," +
                    "rasknjizenje=?," +
                    "objekti_id=?," +
                    "magacin_partner=?," +
                    "veza_tip=?," +
                    "interna_sifra=?," +
                    "tip_prodaje=?," +
                    "magacin_lozinka=?," +
                    "povracaj_robe=?," +
                    "konto_partner=?," +
                    "kontirase=?," +
                    "restauracija=?," +
                    "rabat_dokument=?," +
                    "tokovi_gotovine=?," +
                    "realizacija_nabavka=?," +
                    "izmena_zaglavlja=?," +
                    "oznaka_efaktura=?," +
                    "fiskalizacija=?," +
                    "naziv_efaktura=?," +
                    "indikator_sef=?," +
                    "xml_prilog=?," +
                    "oznaka_zbirna_id=?," +
                    "analiza_isporuke=?," +
                    "obracun_ruc=?," +
                    "tovarni_list=? " +
                    "where vrstadokumenta_id = ?");
            // The row to change is chosen by this object's id, not by `pk`.
            VrstaDokumentaVO vo = (VrstaDokumentaVO) persistentObject;
            // The values are encoded exactly as in insertRecord: booleans as 0/1, a null objektiId
            // as 0, and strings copied unchanged.
            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getOpis());
            stmt.setString(3, vo.getStatus());
            stmt.setInt(4, vo.getAvans()==0 ? 0 : vo.getAvans());
            stmt.setInt(5, vo.getTipDokumenta());
            stmt.setInt(6,vo.getKolonaTk());
            stmt.setInt(7,vo.getKolonaPk1());
            stmt.setInt(8,vo.getKolonaEpo());
            stmt.setInt(9,vo.getKolonaKepu());
            stmt.setString(10,vo.getOznakaNaloga());
            stmt.setString(11,vo.getuDetalji());
            stmt.setString(12,vo.getuStavke());
            stmt.setInt(13,(!vo.isPstanje()) ? 0 : 1);
            stmt.setInt(14,(!vo.getKolicinaVrednost()) ? 0 : 1);
            stmt.setInt(15,(!vo.getKoristiPc()) ? 0 : 1);
            stmt.setInt(16,(!vo.getDrugaKolicina()) ? 0 : 1);
            stmt.setInt(17,(!vo.getIdeukepu()) ? 0 : 1);
            stmt.setInt(18,(!vo.getTroskovnoMesto()) ? 0 : 1);
            stmt.setInt(19,(!vo.getPrenos()) ? 0 : 1);
            stmt.setInt(20,(!vo.getNivelacija()) ? 0 : 1);
            stmt.setInt(21,(!vo.getKontiranje()) ? 0 : 1);
            stmt.setInt(22,(!vo.getPdvEvidencija()) ? 0 : 1);
            stmt.setInt(23,(!vo.getObjekat()) ? 0 : 1);
            stmt.setInt(24,(!vo.getPazar()) ? 0 : 1);
            stmt.setInt(25,(!vo.getEvidencijaKd()) ? 0 : 1);
            stmt.setInt(26,(!vo.getViseObjekata()) ? 0 : 1);
            stmt.setInt(27,(!vo.getMenjaCenZal()) ? 0 : 1);
            stmt.setInt(28,(!vo.getMenjaProdCen()) ? 0 : 1);
            stmt.setInt(29,(!vo.getSamoJednaStavka()) ? 0 : 1);
            stmt.setInt(30,(!vo.getVodiSeLager()) ? 0 : 1);
            stmt.setInt(31,(!vo.getCenaNaDokumentu()) ? 0 : 1);
            stmt.setInt(32,(!vo.getMenjaCenuUCenovniku()) ? 0 : 1);
            stmt.setInt(33,(!vo.getStampaFfiskal()) ? 0 : 1);
            stmt.setInt(34,(!vo.isProsNabCen()) ? 0 : 1);
            stmt.setString(35,vo.getKontoId());
            stmt.setString(36,vo.getKlasaEkran());
            stmt.setString(37,vo.getStampa());
            stmt.setString(38,vo.getRekapitulacija());
            stmt.setString(39,vo.getKnjizenje());
            stmt.setString(40,vo.getRasknjizenje());
            stmt.setInt(41,vo.getObjektiId()!=null && vo.getObjektiId()!=0 ? vo.getObjektiId():0);
            stmt.setInt(42,(!vo.isMagacinPartner()) ? 0 : 1);
            stmt.setInt(43,vo.getVezaTip()==0 ? 0 : vo.getVezaTip());
            stmt.setInt(44,vo.getInternaSifra()==0 ? 0 : vo.getInternaSifra());
            stmt.setString(45,vo.getTipProdaje());
            stmt.setInt(46,(!vo.isMagacinLozinka()) ? 0 : 1);
            stmt.setInt(47,vo.getPovracajRobe()==0 ? 0 : vo.getPovracajRobe());
            stmt.setString(48,vo.getKontoPartner());
            stmt.setInt(49,vo.getKontirase()==0 ? 0 : vo.getKontirase());
            stmt.setInt(50,vo.getRestauracija()==0 ? 0 : vo.getRestauracija());
            stmt.setInt(51,(!vo.isRabatDokument()) ? 0 : 1);
            stmt.setInt(52,vo.getTokoviGotovine()==0 ? 0 : vo.getTokoviGotovine());
            stmt.setInt(53,vo.getRealizacijaNabavka()==0 ? 0 : vo.getRealizacijaNabavka());
            stmt.setInt(54,vo.getIzmenaZaglavlja()==0 ? 0 : vo.getIzmenaZaglavlja());
            stmt.setString(55,vo.getOznakaEfaktura());
            stmt.setInt(56,vo.getFiskalizacija()==0 ? 0 : vo.getFiskalizacija());
            stmt.setString(57,vo.getNazivEfaktura());
            stmt.setInt(58,vo.getIndikatorSef()==0 ? 0 : vo.getIndikatorSef());
            stmt.setInt(59,vo.getXmlPrilog()==0 ? 0 : vo.getXmlPrilog());
            stmt.setString(60,vo.getOznakaZbirnaId());
            stmt.setInt(61,vo.getAnalizaIsporuke()==0 ? 0 : vo.getAnalizaIsporuke());
            stmt.setInt(62,vo.getObracunRuc()==0 ? 0 : vo.getObracunRuc());
            stmt.setInt(63, vo.getTovarniList()==0 ? 0 : vo.getTovarniList());
            // Fills the WHERE clause, which is the placeholder after tovarni_list.
            stmt.setInt(64, vo.getVrstadokumentaId());
            // No row count is checked, so an id with no row still returns a VOResponse.
            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // As in insertRecord, commit runs after close even when execute failed, and errors
                // from either are dropped.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Only the vrstadokumentaId attribute gets a check; every other attribute is accepted. A 0 id,
     * or an id that already exists, is rejected, and the view moves to the clash. A free id moves
     * focus on to the name field.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("vrstadokumentaId")) {
            // The value for this attribute is read as an Integer.
            int sifra = ((Integer)newValue).intValue();
            // 0 is not accepted as an id, so focus goes back to the id field and the value is
            // refused.
            if(sifra==0){
                this.frame.getVrsDokId().requestFocus();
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
                // An existence check only: any returned row means the id is taken.
                rset = stmt.executeQuery("SELECT vrstadokumenta.vrstadokumenta_id FROM vrstadokumenta WHERE vrstadokumenta.vrstadokumenta_id = " + sifra);
            } catch (SQLException ex) {
               Exceptions.printStackTrace(ex);
            }
            try {
                // If the query failed, rset is still null here.
                if(rset.next())
                {
                    // The dialog has no parent component, so it is shown on its own.
                    OptionPane.showMessageDialog(null, "Vrsta dokumenta postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    // Switching the panel to read-only leaves insert mode before the existing row
                    // is shown in its place.
                    this.frame.getFormPanel().setMode(Consts.READONLY);
                    int brojRedova = this.frame.getGrid().getVOListTableModel().getRowCount();//broj redova u listi
                    int selektujRed = -1;// stavimo da je -1 ukoliko je kraj saznajemo da se nisu poklopili a ne znamo koji je kraj
                    // Column 0 of the grid model is read as the id of each listed row; the loop
                    // stops at the first match.
                    for(int i=0;i<brojRedova;i++)
                    {
                        int nasaoSifru = ((Integer)this.frame.getGrid().getVOListTableModel().getValueAt(i,0)).intValue();
                        if (sifra==nasaoSifru)
                        {   
                            selektujRed = i;
                            break;
                        }
                    }
                    // The id exists in the table but is not among the rows loaded in the grid, so
                    // the frame is handed the id and the grid is cleared and reloaded instead of
                    // selecting a row.
                    if (selektujRed==-1){
                            this.frame.setSifru(sifra);
                            this.frame.getGrid().clearData();
                            this.frame.getGrid().reloadData();
                            return false; 
                    }
                        // Selecting the matching row and reloading the form shows the existing
                        // record in place of the clashing new one; false still refuses the typed
                        // value.
                        this.frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
                        this.frame.poveziSaGrid();
                        this.frame.getFormPanel().reload();
                    return false;
                }
                // A free id is accepted, and focus moves on to the name field.
                this.frame.getVrsDokNaziv().requestFocus();
                rset.close();                            
                           return true;
            
            }catch (SQLException ex){Exceptions.printStackTrace(ex);
            return true;
            }
        }

        // Attributes other than the id are not checked here.
        return true;
    }
    /**
     * Presets a new object before it is edited: two fields default to 1 and the id is set one past
     * the current maximum. If that lookup fails the error is printed and the id keeps whatever
     * value the object already had.
     */
    public void createPersistentObject(ValueObject persistentObject){
        VrstaDokumentaVO vo =(VrstaDokumentaVO) persistentObject;
        // These two integer fields start at 1 for a new record, while every other field keeps the
        // object's own default.
        vo.setXmlPrilog(1);           
        vo.setObracunRuc(1);
        try {
            // The id suggested here can still be changed in the form, and validateControl then
            // checks it.
            vo.setVrstadokumentaId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Returns the largest existing id plus one, for example 18 when the highest id is 17. On an
     * empty table MAX gives NULL, getInt reads it as 0, and the result is 1.
     */
    public int maxBroj() throws SQLException
        {
            int broj=0;
            Statement stmt=conn.createStatement();
            // An aggregate query with no GROUP BY returns exactly one row, even when the table is
            // empty.
            ResultSet rset=stmt.executeQuery("SELECT max(vrstadokumenta.vrstadokumenta_id) FROM vrstadokumenta");
            // The fallback of 0 is used only if that single row is missing.
            if(rset.next()){
                broj=(rset.getInt(1)+1);
            }
            rset.close();
            stmt.close();
            return broj;
        }
}
