/*
 * Backs the detail form for the single fixed-asset row (artikli_os) that belongs to one article,
 * whose id is kept in fk. loadData reads that row joined with its lookup tables. insertRecord,
 * updateRecord and deleteRecord write it through the connection shared by every method, and each
 * of them commits in its finally block. validateControl turns typed account, correction-account
 * and partner codes into database lookups. When there is no exact match, it opens a picker panel
 * through PrikazSifarnikaDokument, passing this controller and the name of the method that
 * receives the choice. setSpoljniKljuc must run before loading, creating or checking a record,
 * because those steps all filter or fill by fk.
 */
package org.alrorex.sifarnici.art.osnsred;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.ImageIcon;

import org.alrorex.VOObjekti.ossred.ArtikliOsVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.kontniPlan.KontniPlanFrame;
import org.alrorex.sifarnici.ossred.poramortgrupe.PorAmortGrupeFrame;
import org.alrorex.sifarnici.ossred.racamortgrupe.RacAmortGrupeFrame;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliOsDetaljController extends FormController {

    /**
     * Owning window; its form panel, tab pane, combo boxes and input fields are read and refreshed
     * by the lookup and create steps below.
     */
    private ArtikliOsFrame frame = null;
    /**
     * Taken once when the controller is built and shared by all queries and writes here; the
     * finally blocks commit on it, so each read or write ends its transaction there.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Receives the generated artikli_os_id after a successful insert.
     */
    private int pk;
    /**
     * Picker panel currently on screen; each trazi method replaces it, and the matching callback
     * calls skloniPrikazSifarnik on it, so a callback relies on its trazi method having run first.
     */
    private PrikazSifarnikaDokument psd;
    /**
     * Article id used as the filter for load and existence checks and copied into new records; it
     * stays 0 until setSpoljniKljuc is called, so until then queries look for artikli_id = 0.
     */
    private int fk = 0;

    public ArtikliOsDetaljController(ArtikliOsFrame _frame) {
        frame = _frame;
    }

    /**
     * Only the first returned row is mapped. Vrsta, both amortization groups, partner, account and
     * location are joined by equality in WHERE, so a row whose reference is missing in any of
     * those tables is not returned. The correction account comes through a left outer join, so a
     * null isp_konto_id still yields the row with a null correction-account name.
     */
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        String query;
        try {
            stmt = conn.createStatement();
            // The numbered comments give each column's position, and the getX calls below read by
            // those positions; inserting a column in the middle shifts every later index.
            query = "SELECT "
                    + " artikli_os.artikli_os_id,artikli_os.artikli_id,"
                    //1,2
                    + "artikli_os.konto_id,kontni_plan.naziv as naziv_konta,"
                    //3,4
                    + "artikli_os.isp_konto_id,"
                    //5
                    + "artikli_os.vrsta_sredstva_id,artikli_os.grupe_id,artikli_os.por_grupe_id,"
                    //6,7,8
                    + "artikli_os.inventarski_broj,artikli_os.godina_gradnje,artikli_os.datum_nabavke,"
                    //9,10,11
                    + "artikli_os.partneri_id,artikli_os.broj_fakture,artikli_os.datum_fakture,"
                    //12,13,14
                    + "artikli_os.iznos_fakture,artikli_os.broj_zapisnika,artikli_os.broj_trebovanja,"
                    //15,16,17
                    + "vrsta_sredstva.naziv as naziv_vrste,"
                    //18
                    + "por_amort_grupe.naziv as naziv_por_grupe,por_amort_grupe.stopa as stopa_por_grupe,"
                    //19,20
                    + "rac_amort_grupe.naziv as naziv_rac_grupe,rac_amort_grupe.stopa as stopa_rac_grupe,"
                    //21,22
                    + "partneri.partneri_sifra as sifra_partnera,partneri.kratak_naziv as naziv_partnera,"
                    //23,24
                    + "a.naziv_konta_isp,artikli_os.smestaj_sredstva_id,smestaj_sredstva.naziv as naziv_smestaja"
                    //25,26,27
                    + " FROM "
                    + " kontni_plan, vrsta_sredstva, por_amort_grupe, rac_amort_grupe,"
                    + " partneri, smestaj_sredstva, artikli_os"
                    + " LEFT OUTER JOIN (SELECT kontni_plan.konto_id,kontni_plan.naziv as naziv_konta_isp FROM kontni_plan )a "
                    //pod query
                    + " ON artikli_os.isp_konto_id = a.konto_id"
                    + " WHERE artikli_os.vrsta_sredstva_id = vrsta_sredstva.vrsta_sredstva_id"
                    + " AND artikli_os.grupe_id = rac_amort_grupe.grupe_id"
                    + " AND artikli_os.por_grupe_id = por_amort_grupe.grupe_id"
                    + " AND artikli_os.partneri_id = partneri.partneri_id"
                    + " AND artikli_os.konto_id = kontni_plan.konto_id"
                    + " AND artikli_os.smestaj_sredstva_id = smestaj_sredstva.smestaj_sredstva_id"
                    + " AND artikli_os.artikli_id = " + fk;

            // At most one row is expected per article, which beforeInsertData keeps true for
            // inserts made through this form.
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                ArtikliOsVO vo = new ArtikliOsVO();
                vo.setArtikliOsId(rset.getInt(1));
                vo.setArtikliId(rset.getInt(2));
                vo.setKontoId(rset.getString(3));
                vo.setNazivKonta(rset.getString(4));
                vo.setIspKontoId(rset.getString(5));
                vo.setVrstaSredstvaId(rset.getInt(6));
                // The accounting group key grupe_id is read as a string while por_grupe_id is read
                // as an int, matching the two setter types on the value object and the
                // setString/setInt calls in insert and update.
                vo.setRacGrupeId(rset.getString(7));
                vo.setPorGrupeId(rset.getInt(8));
                vo.setInventarskiBroj(rset.getString(9));
                vo.setGodinaGradnje(rset.getString(10));
                vo.setDatumNabavke(rset.getDate(11));
                vo.setPartneriId(rset.getInt(12));
                vo.setBrojFakture(rset.getString(13));
                vo.setDatumFakture(rset.getDate(14));
                vo.setIznosFakture(rset.getBigDecimal(15));
                vo.setBrojZapisnika(rset.getString(16));
                vo.setBrojTrebovanja(rset.getString(17));
                vo.setNazivVrsteSredstva(rset.getString(18));
                vo.setPorNazivGrupe(rset.getString(19));
                vo.setPorStopa(rset.getBigDecimal(20));
                vo.setRacNazivGrupe(rset.getString(21));
                vo.setRacStopa(rset.getBigDecimal(22));
                vo.setSifraPartnera(rset.getString(23));
                vo.setNazivPartnera(rset.getString(24));
                vo.setIspNazivKonta(rset.getString(25));
                vo.setSmestajSredstvaId(rset.getInt(26));
                vo.setNazivSmestajSredstva(rset.getString(27));
                return new VOResponse(vo);
            }
            // No matching row, for example right after the article is opened with no asset yet,
            // gives this error response instead of an empty object.
            return new ErrorResponse("Ne Postoji.");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commits even after a plain read, so the transaction opened by the query does not
                // stay open on the shared connection.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Runs after every load, and sets the icon whether or not error is true; 12 is the tab index
     * passed to setIconAt.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        //postavlja ikonu na kartici osnovnih sredstava
        ImageIcon icon = new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.getjTabbedPane().setIconAt(12, icon);


    }

    /**
     * Column order and parameter indexes must match one-to-one. artikli_os_id is left out, so the
     * database sequence supplies it and it is read back below.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into artikli_os(artikli_id,konto_id,isp_konto_id,vrsta_sredstva_id,grupe_id,por_grupe_id,inventarski_broj,godina_gradnje,datum_nabavke,partneri_id,broj_fakture,datum_fakture,iznos_fakture,broj_zapisnika,broj_trebovanja,smestaj_sredstva_id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            ArtikliOsVO vo = (ArtikliOsVO) newPersistentObject;
            stmt.setInt(1, vo.getArtikliId());
            stmt.setString(2, vo.getKontoId());
            stmt.setString(3, vo.getIspKontoId());
            stmt.setInt(4, vo.getVrstaSredstvaId());
            stmt.setString(5, vo.getRacGrupeId());
            stmt.setInt(6, vo.getPorGrupeId());
            stmt.setString(7, vo.getInventarskiBroj());
            stmt.setString(8, vo.getGodinaGradnje());
            stmt.setDate(9, vo.getDatumNabavke());
            stmt.setInt(10, vo.getPartneriId());
            stmt.setString(11, vo.getBrojFakture());
            stmt.setDate(12, vo.getDatumFakture());
            // A missing amount is stored as 0 rather than NULL; for example, an empty amount field
            // inserts iznos_fakture = 0. updateRecord applies the same rule.
            stmt.setBigDecimal(13, vo.getIznosFakture() == null ? new BigDecimal(0) : vo.getIznosFakture());
            stmt.setString(14, vo.getBrojZapisnika());
            stmt.setString(15, vo.getBrojTrebovanja());
            stmt.setInt(16, vo.getSmestajSredstvaId());
            stmt.execute();

            // CURRVAL returns the value the sequence last produced in this session, so it must run
            // on the same connection right after the insert; inserts from other sessions do not
            // change it.
            String query = "SELECT CURRVAL('artikli_os_artikli_os_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setArtikliOsId(rset.getInt(1));
                pk = vo.getArtikliOsId();
                // On success the method returns here, and the finally block still closes stmt and
                // commits the insert.
                return new VOResponse(vo);
            }
            conn.commit();
            rset.close();
            stmtcur.close();
            // Reached only when the CURRVAL query returns no row.
            return new ErrorResponse("Greska ocitavanja current value...");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }

    }

    //validacija podataka pre unosa
    @Override
    public boolean beforeInsertData(Form form) {
        // Refuses a new record when a row for this article already exists, telling the user to
        // edit it instead; together with beforeEditData this makes insert and edit mutually
        // exclusive for one fk.
        if (proveraArtikla()) {
            OptionPane.showMessageDialog(frame.getFormArtikliPanel(), "Osnovno sredstvo je uneto\n mo\u017eete izmeniti !!!\n", "AisPmm (gre\u0161ka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    //Validacija podataka pre menjanja
    @Override
    public boolean beforeEditData(Form form) {
        // Edit is allowed only once a row exists for fk. If proveraArtikla fails with an SQL error
        // it reports false, which blocks the edit.
        if (!proveraArtikla()) {
            OptionPane.showMessageDialog(frame.getFormArtikliPanel(), "Osnovno sredstvo nije dodato\n ne mo\u017eete izmeniti !!!\n", "AisPmm (gre\u0161ka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    /**
     * Writes every editable column, but not artikli_id, to the row whose artikli_os_id comes from
     * the new value object; parameter 16 is that key.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update artikli_os set "
                    + "konto_id = ?,isp_konto_id = ?,vrsta_sredstva_id = ?,grupe_id = ?,por_grupe_id = ?,inventarski_broj = ?,godina_gradnje = ?,datum_nabavke = ?,partneri_id = ?,broj_fakture = ?,datum_fakture = ?,iznos_fakture = ?,broj_zapisnika = ?,broj_trebovanja = ?,smestaj_sredstva_id = ?"
                    + " where artikli_os_id = ?");
            ArtikliOsVO vo = (ArtikliOsVO) persistentObject;
            stmt.setString(1, vo.getKontoId());
            stmt.setString(2, vo.getIspKontoId());
            stmt.setInt(3, vo.getVrstaSredstvaId());
            stmt.setString(4, vo.getRacGrupeId());
            stmt.setInt(5, vo.getPorGrupeId());
            stmt.setString(6, vo.getInventarskiBroj());
            stmt.setString(7, vo.getGodinaGradnje());
            stmt.setDate(8, vo.getDatumNabavke());
            stmt.setInt(9, vo.getPartneriId());
            stmt.setString(10, vo.getBrojFakture());
            stmt.setDate(11, vo.getDatumFakture());
            // A null amount becomes 0, matching insertRecord.
            stmt.setBigDecimal(12, vo.getIznosFakture() == null ? new BigDecimal(0) : vo.getIznosFakture());
            stmt.setString(13, vo.getBrojZapisnika());
            stmt.setString(14, vo.getBrojTrebovanja());
            stmt.setInt(15, vo.getSmestajSredstvaId());
            stmt.setInt(16, vo.getArtikliOsId());
            stmt.execute();
            // Succeeds without checking the updated row count, so an id with no row still returns
            // the object.
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Deletes by artikli_os_id. The row's article link is not needed, because that id alone picks
     * the row.
     */
    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from artikli_os where artikli_os_id =?");
            ArtikliOsVO vo = (ArtikliOsVO) persistentObject;
            stmt.setInt(1, vo.getArtikliOsId());
            stmt.execute();
            // Queued on the Swing event thread, so the panel is emptied there and after the
            // current event, not while the delete response is still being handled.
            javax.swing.SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    frame.getFormArtikliPanel().setMode(1);
                    frame.getFormArtikliPanel().cleanUp();
                    frame.getFormArtikliPanel().setMode(0);
                }
            });
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * For the three lookup attributes the method returns false so the typed text is not taken over
     * as is; the lookup methods write the resolved values into the value object themselves. Empty
     * or null text returns false without a lookup. Every other attribute is accepted.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // 1.dogadjaj konto 
        if (attributeName.equals("kontoId")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost != null && novaVrednost.length() != 0) {
                // Example: typing 2020 looks up kontni_plan.konto_id = '2020'; a hit stores the id
                // and name, a miss opens the account picker pre-filled with 2020.
                unesenKonto(novaVrednost);
            }
            return false;
            //2.Dogadjaj ispravka konta
        } else if (attributeName.equals("ispKontoId")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost != null && novaVrednost.length() != 0) {
                unesenKontoIspravke(novaVrednost);
            }
            return false;
            //dogadjaj Partneri sifra
        } else if (attributeName.equals("sifraPartnera")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost != null && novaVrednost.length() != 0) {
                // Partner text can match a code, a short name or a bank account; see
                // unesenaSifraPartnera for the order.
                unesenaSifraPartnera((String) oldValue, (String) newValue);
            }
            return false;
        } else {
            return true;
        }
    }

    //postavlja podrazumevane vrednosti novog objekta
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Defaults for a new record: it is linked to the current fk, and both purchase and invoice
        // dates get today's date.
        ArtikliOsVO vo = (ArtikliOsVO) persistentObject;
        vo.setArtikliId(this.fk);
        vo.setDatumNabavke(getCurrentJavaSqlDate());//obezbediti da je default date
        vo.setDatumFakture(getCurrentJavaSqlDate());//obezbediti da je default date
        //setuje vrste Sredstva
        frame.getVrstaSredstva().reloadItems();
        if (frame.getVrstaSredstva().getRowCount() > 0) {
            frame.getVrstaSredstva().setSelectedIndex(0);
        }
        frame.getSmestajSredstva().reloadItems();
        if (frame.getSmestajSredstva().getRowCount() > 0) {
            frame.getSmestajSredstva().setSelectedIndex(0);
        }

        //sredjuje combo kutije poreske i racunovodstvene grupe
        frame.getPorGrupeId().reloadItems();
        if (frame.getPorGrupeId().getRowCount() > 0) {
            frame.getPorGrupeId().setSelectedIndex(0);
        }
        frame.getRacGrupeId().reloadItems();
        if (frame.getRacGrupeId().getRowCount() > 0) {
            frame.getRacGrupeId().setSelectedIndex(0);
        }
    }

    public static Date getCurrentJavaSqlDate() {
        // Builds a java.sql.Date from the current millisecond time, for the date setters of the
        // value object.
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    //Da li je artikl vec unet
    public boolean proveraArtikla() {
        // Reports whether any artikli_os row has artikli_id equal to fk. On an SQL error it prints
        // the trace and reports false, so inserts are let through and edits are blocked.
        ResultSet rset;
        try {
            Statement stmt = conn.createStatement();
            rset = stmt.executeQuery("SELECT artikli_os.artikli_id FROM artikli_os WHERE artikli_os.artikli_id = " + fk);
            if (rset.next()) {
                return true;
            }
            return false;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;
    }

    //*=================================== KONTO =================================================
    public void setPrimKeyKontoId(String kontoId) {
    }

    //uneli sifru konta Salje broj konta
    public void unesenKonto(String novaSifra) {
        // Works on the value object currently bound to the form panel, so the found values show up
        // once prikaziKonto pulls them.
        ResultSet rset;
        ArtikliOsVO stavkaVO = (ArtikliOsVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        String query;
        try {
            query = "SELECT kontni_plan.konto_id,kontni_plan.naziv FROM kontni_plan WHERE kontni_plan.konto_id = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            //nadjena jedna sifra konta
            if (rset.next()) {
                stavkaVO.setKontoId(rset.getString(1));
                stavkaVO.setNazivKonta(rset.getString(2));
                // A hit stores the database spelling of the id together with its name, then copies
                // both into the fields.
                prikaziKonto();
            } else {
                // No exact match opens the account picker with the typed text, and the choice
                // comes back in odabranEnterKonto.
                traziKonto(novaSifra);
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // Commits in every case, ending the read transaction on the shared connection.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    //Pozvaje uzlazni panel
    public void traziKonto(String unesenKonto) {
        // The picker is given this controller and the callback name odabranEnterKonto, and psd
        // keeps the panel so the callback can remove it.
        frame.getKontoId().requestFocus();
        KontniPlanFrame prf = new KontniPlanFrame(ArtikliOsDetaljController.class, this, "odabranEnterKonto", unesenKonto);
        // kreiranje uzlaznog panela sa sifrarnikom
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Kontni plan");
    }

    //povratak iz sifrarnika posle enter-a
    public void odabranEnterKonto(String iD) {
        // Closes the picker first, then re-reads the chosen account's name by id. If the id is not
        // found, the value object is left unchanged.
        psd.skloniPrikazSifarnik();
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT kontni_plan.konto_id,kontni_plan.naziv FROM kontni_plan WHERE kontni_plan.konto_id = ?");
            ResultSet rset;
            ArtikliOsVO stavkaVO = (ArtikliOsVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
            stmt.setString(1, iD);
            rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setKontoId(iD);
                stavkaVO.setNazivKonta(rset.getString(2));
                prikaziKonto();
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
        // Focus is handed back on a later event so it lands after the panel has been removed.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                frame.getKontoId().requestFocus();
            }
        });
    }

    /**
     * The lookups change the value object directly, not through the controls, so both fields are
     * refreshed from it here.
     */
    private void prikaziKonto() {
        frame.getFormArtikliPanel().pull("kontoId");
        frame.getFormArtikliPanel().pull("nazivKonta");
    }


    public void setPrimKeyIspKontoId(String kontoId) {
    }

    //uneli sifru isp konta Salje broj konta
    public void unesenKontoIspravke(String novaSifra) {
        // Same flow as unesenKonto, but the result goes to the correction-account id and name; a
        // miss opens the picker that calls back odabranEnterKontoIspravke.
        ResultSet rset;
        ArtikliOsVO stavkaVO = (ArtikliOsVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        String query;
        try {
            query = "SELECT kontni_plan.konto_id,kontni_plan.naziv FROM kontni_plan WHERE kontni_plan.konto_id = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            //nadjena jedna sifra konta
            if (rset.next()) {
                stavkaVO.setIspKontoId(rset.getString(1));
                stavkaVO.setIspNazivKonta(rset.getString(2));
                prikaziKontoIspravke();
            } else {
                traziKontoIspravke(novaSifra);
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
    }

    //Pozvaje uzlazni panel
    public void traziKontoIspravke(String unesenKonto) {
        // The picker here calls back odabranEnterKontoIspravke, so a choice fills the correction
        // account and not the main one.
        frame.getKontoId().requestFocus();
        KontniPlanFrame prf = new KontniPlanFrame(ArtikliOsDetaljController.class, this, "odabranEnterKontoIspravke", unesenKonto);
        // kreiranje uzlaznog panela sa sifrarnikom
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Kontni plan");
    }

    //povratak iz sifrarnika posle enter-a
    public void odabranEnterKontoIspravke(String iD) {
        // Closes the picker, re-reads the name for the chosen id, and sets the correction-account
        // fields only when the id exists.
        psd.skloniPrikazSifarnik();
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT kontni_plan.konto_id,kontni_plan.naziv FROM kontni_plan WHERE kontni_plan.konto_id = ?");
            ResultSet rset;
            ArtikliOsVO stavkaVO = (ArtikliOsVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
            stmt.setString(1, iD);
            rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setIspKontoId(iD);
                stavkaVO.setIspNazivKonta(rset.getString(2));
                prikaziKontoIspravke();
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
        // Returns focus to the correction-account field after the picker is gone.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                frame.getIspKontoId().requestFocus();
            }
        });
    }

    /**
     * Refreshes both correction-account controls from the value object.
     */
    private void prikaziKontoIspravke() {
        frame.getFormArtikliPanel().pull("ispKontoId");
        frame.getFormArtikliPanel().pull("ispNazivKonta");
    }

    //*------------------ PARTNERI -----------------------------------------

    public void setPrimKeySifraPartnera(int iD) {
    }

    /**
     * Tries three exact, case-insensitive matches in order: partner code, short name, then bank
     * account through partneri_tekuci. The first hit fills id, code and name from its first row.
     * For example, typing abc matches the code ABC because both sides go through upper. Only when
     * all three miss does the partner picker open.
     */
    public void unesenaSifraPartnera(String staraSifra, String novaSifra) {
        ArtikliOsVO stavkaVO = (ArtikliOsVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        ResultSet rset;
        String query;

        try {
            query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv FROM partneri WHERE upper(partneri.partneri_sifra) = upper(?)";
            // Ako nadje sifru 
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setSifraPartnera(rset.getString(2));
                stavkaVO.setNazivPartnera(rset.getString(3));
                prikaziPartnera();
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv FROM partneri WHERE upper(partneri.kratak_naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setSifraPartnera(rset.getString(2));
                    stavkaVO.setNazivPartnera(rset.getString(3));
                    prikaziPartnera();
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setSifraPartnera(rset.getString(2));
                        stavkaVO.setNazivPartnera(rset.getString(3));
                        prikaziPartnera();
                    } else {
                        traziSifruPartnera(novaSifra);
                    }
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Picks which table and column the partner picker opens on by running the same three stages as
     * partial matches. The ~~ operator is PostgreSQL LIKE, and the text is wrapped in %.
     */
    public void traziSifruPartnera(String sifra) {
        String tabela = null;
        String polje = null;
        // Empty text opens the picker on partner codes with no filter.
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            try {
                //Ukoliko je uneo sifru pregledati tabels partneri -- polje -- partneri_sifra
                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.partneri_sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                // Example: 12 becomes %12%, so any partner code containing 12 in any case matches.
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                //nadjena je sifra
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.kratak_naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        // A short-name hit makes the filter uppercase; for example, a input for
                        // short name A12 DOO opens on kratak_naziv with the filter A.
                        sifra = sifra.toUpperCase();

                    } else {
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        } else {
                            // When nothing matches, the picker opens on partner codes with the
                            // filter cleared, so the full list is shown.
                            tabela = "partneri";
                            polje = "partneri_sifra";
                            sifra = "";
                        }
                    }
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // The picker gets two callback names: setPrimKeySifraPartnera and odabranEnterPartnera,
        // which receives the chosen id on Enter.
        frame.getSifraPartnera().requestFocus();
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(ArtikliOsDetaljController.class, this,
                null, "setPrimKeySifraPartnera", "odabranEnterPartnera", sifra, tabela, polje);
        // kreiranje uzlaznog panela sa sifrarnikom
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "A\u017euriranje partnera");
    }

    //povratak iz sifrarnika posle enter-a
    public void odabranEnterPartnera(int iD) {
        // Closes the picker, then loads the chosen partner's code and short name by numeric id;
        // the id is set only when the partner exists.
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset;
            ArtikliOsVO vo = (ArtikliOsVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
            rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv FROM partneri WHERE partneri.partneri_id = " + iD);
            if (rset.next()) {
                vo.setPartneriId(iD);
                vo.setSifraPartnera(rset.getString(2));
                vo.setNazivPartnera(rset.getString(3));
                prikaziPartnera();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Focus goes back to the partner code field after the picker is removed.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                frame.getSifraPartnera().requestFocus();
            }
        });
    }

    /**
     * Partner lookups change the value object directly, so the code and name controls are
     * refreshed from it.
     */
    private void prikaziPartnera() {
        frame.getFormArtikliPanel().pull("sifraPartnera");
        frame.getFormArtikliPanel().pull("nazivPartnera");
    }

    /**
     * Opens the tax amortization group picker, which reports the chosen group back to
     * povratakIzPorAmort.
     */
    public void traziPoreskuGrupu() {
        PorAmortGrupeFrame prf = new PorAmortGrupeFrame(ArtikliOsDetaljController.class, this, "povratakIzPorAmort");
        // kreiranje uzlaznog panela sa sifrarnikom
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Poreske grupe");
    }

    /**
     * Opens the accounting amortization group picker, which reports the chosen group back to
     * povratakIzRacAmort.
     */
    public void traziRacunovodstvenuGrupu() {
        RacAmortGrupeFrame prf = new RacAmortGrupeFrame(ArtikliOsDetaljController.class, this, "povratakIzRacAmort");
        // kreiranje uzlaznog panela sa sifrarnikom
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ra\u010dunovodstvene grupe");
    }

    /**
     * Stores only the chosen tax group id and refreshes its control; the group's name and rate in
     * the value object are not changed here.
     */
    public void povratakIzPorAmort(int idGrupe) {
        psd.skloniPrikazSifarnik();
        ArtikliOsVO vo = (ArtikliOsVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        vo.setPorGrupeId(idGrupe);
        frame.getFormArtikliPanel().pull("porGrupeId");
    }

    /**
     * The accounting group id is a string, matching setRacGrupeId and the setString used for
     * grupe_id; only its control is refreshed.
     */
    public void povratakIzRacAmort(String idGrupe) {
        psd.skloniPrikazSifarnik();
        ArtikliOsVO vo = (ArtikliOsVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        vo.setRacGrupeId(idGrupe);
        frame.getFormArtikliPanel().pull("racGrupeId");
    }

    /**
     * Sets the article every later load, create and existence check works on, so it must be called
     * before them.
     */
    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }

    /**
     * Returns the article id currently used as the filter.
     */
    public int getSpooljniKljuc() {
        return this.fk;
    }
}
