/*
 * Drives a vehicle detail form for one article: it loads, inserts, updates and deletes rows of
 * artikli_vozilo whose artikli_id equals the foreign key set through setSpoljniKljuc.
 * beforeInsertData and beforeEditData call proveraVozilo, so a new row is allowed only when the
 * article has no vehicle row yet, and editing only when it has one. Every database method uses the
 * same connection field and ends with a commit or rollback of its own. After an insert, the
 * generated id is read back from the sequence into the value object so that later update and
 * delete calls can find the row by artikliVoziloId.
 */
package org.alrorex.sifarnici.ossred.sredstva;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.ossred.ArtikliOsVoziloVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class ArtikliOsVoziloDetaljFrameController extends FormController {

    private ArtikliOsVoziloFrame frame = null;
    /**
     * Obtained once when the controller is created and used by every method below; each method
     * commits or rolls back itself, so no transaction is left open between calls.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Standardne promenljive za nova
     */
    private int pk = 0,  fk = 0;
    /**
     * komponente za dijalog
     */
    private JFrame jfr;
    private DialogSifarnik jdlg;

    /**
     * Konstruktor
     */
    public ArtikliOsVoziloDetaljFrameController(ArtikliOsVoziloFrame frame) {
        this.frame = frame;
    }

    /**
     * Load metoda...
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // Selects by artikli_id, not by the vehicle id, so the result depends on fk; if
            // setSpoljniKljuc was never called, fk is still 0 and the query asks for article 0.
            String oldSQL = "SELECT artikli_vozilo.artikli_vozilo_id,artikli_vozilo.artikli_id,artikli_vozilo.marka,artikli_vozilo.tip,artikli_vozilo.zemlja_proizvodnje,artikli_vozilo.broj_sasije,artikli_vozilo.broj_motora,artikli_vozilo.osnovna_boja,artikli_vozilo.vrsta_goriva,artikli_vozilo.broj_tockova,artikli_vozilo.broj_vrata,artikli_vozilo.godina_proizvodnje,artikli_vozilo.kilometraza,artikli_vozilo.vrsta,artikli_vozilo.snaga_motora,artikli_vozilo.radna_zapremina,artikli_vozilo.masa_praznog,artikli_vozilo.dozvoljena_nosivost,artikli_vozilo.broj_mesta_sedenje,artikli_vozilo.broj_mesta_stajanje,artikli_vozilo.reg_broj,artikli_vozilo.motor_opis,artikli_vozilo.tip_transmisije,artikli_vozilo.vrsta_np FROM artikli_vozilo WHERE artikli_vozilo.artikli_id =" + fk;
            // Maps each ArtikliOsVoziloVO attribute to its qualified column, which QueryUtil uses
            // to fill the value objects from the result set.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliVoziloId", "artikli_vozilo.artikli_vozilo_id");
            attribute2dbField.put("artikliId", "artikli_vozilo.artikli_id");
            attribute2dbField.put("marka", "artikli_vozilo.marka");
            attribute2dbField.put("tip", "artikli_vozilo.tip");
            attribute2dbField.put("zemljaProizvodnje", "artikli_vozilo.zemlja_proizvodnje");
            attribute2dbField.put("brojSasije", "artikli_vozilo.broj_sasije");
            attribute2dbField.put("brojMotora", "artikli_vozilo.broj_motora");
            attribute2dbField.put("osnovnaBoja", "artikli_vozilo.osnovna_boja");
            attribute2dbField.put("vrstaGoriva", "artikli_vozilo.vrsta_goriva");
            attribute2dbField.put("brojTockova", "artikli_vozilo.broj_tockova");
            attribute2dbField.put("brojVrata", "artikli_vozilo.broj_vrata");
            attribute2dbField.put("godinaProizvodnje", "artikli_vozilo.godina_proizvodnje");
            attribute2dbField.put("kilometraza", "artikli_vozilo.kilometraza");
            attribute2dbField.put("vrsta", "artikli_vozilo.vrsta");
            attribute2dbField.put("snagaMotora", "artikli_vozilo.snaga_motora");
            attribute2dbField.put("radnaZapremina", "artikli_vozilo.radna_zapremina");
            attribute2dbField.put("masaPraznog", "artikli_vozilo.masa_praznog");
            attribute2dbField.put("dozvoljenaNosivost", "artikli_vozilo.dozvoljena_nosivost");
            attribute2dbField.put("brojMestaSedenje", "artikli_vozilo.broj_mesta_sedenje");
            attribute2dbField.put("brojMestaStajanje", "artikli_vozilo.broj_mesta_stajanje");
            attribute2dbField.put("regBroj", "artikli_vozilo.reg_broj");
            attribute2dbField.put("motorOpis", "artikli_vozilo.motor_opis");
            attribute2dbField.put("tipTransmisije", "artikli_vozilo.tip_transmisije");
            attribute2dbField.put("vrstaNp", "artikli_vozilo.vrsta_np");
            return QueryUtil.getQuery(conn, oldSQL, new ArrayList(), attribute2dbField, ArtikliOsVoziloVO.class, "Y", "N", false);
        }
        catch (Exception ex) {
            // Failures are handed back to the form as an ErrorResponse carrying the exception
            // message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                // Runs on success and on failure alike, to end the transaction opened by the
                // select; a failed commit is only printed.
                conn.commit();
            }
            catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * Insert...
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // artikliVoziloId is left out of this map, so the insert does not write the id column; the
        // id is read back from the sequence below.
        Map attribute2dbField = new HashMap();

        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("marka", "marka");
        attribute2dbField.put("tip", "tip");
        attribute2dbField.put("zemljaProizvodnje", "zemlja_proizvodnje");
        attribute2dbField.put("brojSasije", "broj_sasije");
        attribute2dbField.put("brojMotora", "broj_motora");
        attribute2dbField.put("osnovnaBoja", "osnovna_boja");
        attribute2dbField.put("vrstaGoriva", "vrsta_goriva");
        attribute2dbField.put("brojTockova", "broj_tockova");
        attribute2dbField.put("brojVrata", "broj_vrata");
        attribute2dbField.put("godinaProizvodnje", "godina_proizvodnje");
        attribute2dbField.put("kilometraza", "kilometraza");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("snagaMotora", "snaga_motora");
        attribute2dbField.put("radnaZapremina", "radna_zapremina");
        attribute2dbField.put("masaPraznog", "masa_praznog");
        attribute2dbField.put("dozvoljenaNosivost", "dozvoljena_nosivost");
        attribute2dbField.put("brojMestaSedenje", "broj_mesta_sedenje");
        attribute2dbField.put("brojMestaStajanje", "broj_mesta_stajanje");
        attribute2dbField.put("regBroj", "reg_broj");
        attribute2dbField.put("motorOpis", "motor_opis");
        attribute2dbField.put("tipTransmisije", "tip_transmisije");
        attribute2dbField.put("vrstaNp", "vrsta_np");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "artikli_vozilo", attribute2dbField, "Y", "N", false);
        //ovo je da bi se zadnji broj pozivao
        if (res.isError()) {
            // Undoes the failed insert on the shared connection so the next operation does not
            // start inside a broken transaction.
            conn.rollback();
        }
        else {
            ArtikliOsVoziloVO vo = (ArtikliOsVoziloVO) newPersistentObject;
            // CURRVAL gives the value that nextval last produced in this database session, so it
            // must run on the same connection as the insert to return the id just assigned.
            String query = "SELECT CURRVAL('artikli_vozilo_artikli_vozilo_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (!rset.next()) {
                // The insert itself is still committed on this path, even though an error is
                // returned to the form.
                conn.commit();
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            else {
                // For example, if the sequence produced 42 for the new row, the value object now
                // carries 42, and a later update or delete on the form targets artikli_vozilo_id =
                // 42.
                vo.setArtikliVoziloId(rset.getInt(1));//Uzimam zadnju vrednost
                pk = vo.getArtikliVoziloId();
            }
            conn.commit();
            rset.close();
            stmtcur.close();
        }
        return res;
    }

    /**
     * Update
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // artikliId is not mapped here, so an update never moves the vehicle row to another
        // article.
        Map attribute2dbField = new HashMap();

        attribute2dbField.put("artikliVoziloId", "artikli_vozilo_id");
        attribute2dbField.put("marka", "marka");
        attribute2dbField.put("tip", "tip");
        attribute2dbField.put("zemljaProizvodnje", "zemlja_proizvodnje");
        attribute2dbField.put("brojSasije", "broj_sasije");
        attribute2dbField.put("brojMotora", "broj_motora");
        attribute2dbField.put("osnovnaBoja", "osnovna_boja");
        attribute2dbField.put("vrstaGoriva", "vrsta_goriva");
        attribute2dbField.put("brojTockova", "broj_tockova");
        attribute2dbField.put("brojVrata", "broj_vrata");
        attribute2dbField.put("godinaProizvodnje", "godina_proizvodnje");
        attribute2dbField.put("kilometraza", "kilometraza");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("snagaMotora", "snaga_motora");
        attribute2dbField.put("radnaZapremina", "radna_zapremina");
        attribute2dbField.put("masaPraznog", "masa_praznog");
        attribute2dbField.put("dozvoljenaNosivost", "dozvoljena_nosivost");
        attribute2dbField.put("brojMestaSedenje", "broj_mesta_sedenje");
        attribute2dbField.put("brojMestaStajanje", "broj_mesta_stajanje");
        attribute2dbField.put("regBroj", "reg_broj");
        attribute2dbField.put("motorOpis", "motor_opis");
        attribute2dbField.put("tipTransmisije", "tip_transmisije");
        attribute2dbField.put("vrstaNp", "vrsta_np");

        // Names the key attribute QueryUtil uses to identify the row being updated.
        HashSet pki = new HashSet();
        pki.add("artikliVoziloId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "artikli_vozilo", attribute2dbField, "Y", "N", false);

        // The commit or rollback is decided by the Response rather than by an exception.
        if (res.isError()) {
            conn.rollback();
        }
        else {
            conn.commit();
        }
        return res;
    }

    /**
     * Metoda za sprovere i kontrole!
     */
    @Override
    public boolean beforeInsertData(Form form) {
        // Blocks a second vehicle row for the same article; the user is told to edit the existing
        // one instead.
        if (proveraVozilo()) {
            OptionPane.showMessageDialog(frame.getFormArtikliVozilo(), "Vozilo je već uneto\n možete izmeniti !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public boolean beforeEditData(Form form) {
        // Editing is refused while the article has no vehicle row yet, because there would be
        // nothing to update.
        if (!proveraVozilo()) {
            OptionPane.showMessageDialog(frame.getFormArtikliVozilo(), "Vozilo nije dodato\n ne možete izmeniti !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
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

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    /**
     * Metoda za delete
     */
    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Deletes by the vehicle id of the shown object, not by the article id in fk.
            stmt = conn.prepareStatement("delete from artikli_vozilo where artikli_vozilo_id =?");
            ArtikliOsVoziloVO vo = (ArtikliOsVoziloVO) persistentObject;
            stmt.setInt(1, vo.getArtikliVoziloId());
            stmt.execute();
            //ovo je bitno što se tiče kontrola neporeklnih polja
            SwingUtilities.invokeLater(new Runnable() {

                // Runs on the Swing event thread after the delete: switching to INSERT, cleaning
                // up and returning to READONLY empties the form's fields while leaving it
                // read-only.
                public void run() {
                    frame.getFormArtikliVozilo().setMode(Consts.INSERT);
                    frame.getFormArtikliVozilo().cleanUp();
                    frame.getFormArtikliVozilo().setMode(Consts.READONLY);
                }
            });
            return new VOResponse(vo);
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // Closes the statement and commits whether the delete succeeded or not; an
            // SQLException here is silently dropped.
            try {
                stmt.close();
                conn.commit();
            }
            catch (SQLException e) {
            }
        }
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        ArtikliOsVoziloVO vo = (ArtikliOsVoziloVO) persistentObject;
        // Every new record is tied to the article currently set in fk, which is also the key
        // proveraVozilo and loadData use.
        vo.setArtikliId(fk);//uzimam prosledjenu primarnu vrednost za spoljni kljuc
    }

    /**
     * Sledeci metod vraca current date formatiran pogodan za upise u
     * bazu kao tip date...
     */
    public static java.sql.Date getCurrentJavaSqlDate() {

        java.util.Date today = new java.util.Date();
        // Converts the current time in milliseconds into a java.sql.Date suitable for date
        // columns.
        return new java.sql.Date(today.getTime());
    }

    /**
     * Postavlja spoljni kljuc...
     * @param fk
     */
    public void setSpoljniKljuc(int fk) {
        // Must be set before loading, inserting or calling the before-checks, since all of them
        // read fk.
        this.fk = fk;
    }

    public int getSpooljniKljuc() {
        return this.fk;
    }

    public boolean proveraVozilo() {
        // Stays false when the query fails, so an SQL error looks the same as "no vehicle row".
        boolean tacno = false;
        try {
            Statement stmt = conn.createStatement();
            // True as soon as any row with this artikli_id exists; the number of rows is not
            // checked.
            String query = "SELECT artikli_vozilo.artikli_id FROM artikli_vozilo WHERE artikli_vozilo.artikli_id = " + fk;
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tacno = true;
            }
            stmt.close();
            rset.close();
        }
        catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        finally {
            try {
                // Commits in every case so the check does not hold a transaction open on the
                // shared connection.
                conn.commit();
            }
            catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return tacno;
    }
}
