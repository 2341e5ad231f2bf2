/*
 * Drives a form that shows and edits the single description record (an artikli_opis row) for one
 * article, whose id is kept in fk. loadData reads the joined article and description columns for
 * fk, and insertRecord, updateRecord and deleteRecord write through one shared connection,
 * committing or rolling back explicitly. setSpoljniKljuc must be called before the form loads or
 * creates a record, because loadData, proveraOpisa and createPersistentObject all read fk.
 * beforeInsertData and beforeEditData both call proveraOpisa, so an article can get a new
 * description only while it has none, and can be edited only once it has one.
 */
package org.alrorex.sifarnici.art.opis;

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

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliOpisVO;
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

public class ArtikliOpisDetaljFrameController extends FormController {

    /**
     * Owning frame, used to set the tab icon after loading and to reach the description form for
     * dialogs and for clearing it after a delete.
     */
    private ArtikliOpisFrame frame = null;
    /**
     * Connection taken once when the controller is built and shared by every query here; each
     * write method commits or rolls back on it itself.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Set after a successful insert to the id read back from the sequence.
     */
    private int pk = 0;
    /**
     * Article id the description belongs to; it stays 0 until setSpoljniKljuc is called.
     */
    private int fk = 0;

    public ArtikliOpisDetaljFrameController(ArtikliOpisFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            System.out.println(fk);            
            String sql="SELECT artikli_opis.artikli_opis_id,artikli_opis.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1," +
                    "artikli_opis.opis,artikli_opis.deklaracija,artikli_opis.deklaracijasr,artikli_opis.deklaracijams," +
                    "artikli_opis.datum_proizvodnje,artikli_opis.broj,artikli_opis.dani,artikli_opis.vrsta,artikli_opis.salamura," +
                    "artikli_opis.dekl_rnalog,artikli_opis.datum_proizvodnje_rnalog,artikli_opis.broj_rnalog,artikli_opis.dekl_rnalog_def," +
                    "artikli_opis.dani_rnalog," +
                    "artikli_opis.tip_opis_id " +
                    "FROM artikli_opis, artikli WHERE artikli.artikli_id = artikli_opis.artikli_id " +
                    "AND artikli_opis.artikli_id ="+fk+" ORDER BY artikli_opis.artikli_opis_id LIMIT 1";

            // Maps each value-object attribute to its qualified column, so QueryUtil can fill an
            // ArtikliOpisVO from the joined result.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliOpisId", "artikli_opis.artikli_opis_id");
            attribute2dbField.put("artikliId", "artikli_opis.artikli_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jedMereArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("opis", "artikli_opis.opis");
            attribute2dbField.put("deklaracija", "artikli_opis.deklaracija");
            attribute2dbField.put("deklaracijams", "artikli_opis.deklaracijams");
            attribute2dbField.put("deklaracijasr", "artikli_opis.deklaracijasr");
            attribute2dbField.put("datumProizvodnje", "artikli_opis.datum_proizvodnje");
            attribute2dbField.put("broj", "artikli_opis.broj");
            attribute2dbField.put("dani", "artikli_opis.dani");
            attribute2dbField.put("vrsta", "artikli_opis.vrsta");
            attribute2dbField.put("salamura", "artikli_opis.salamura");
            attribute2dbField.put("deklRnalog", "artikli_opis.dekl_rnalog");
            attribute2dbField.put("datumProizvodnjeRnalog", "artikli_opis.datum_proizvodnje_rnalog");
            attribute2dbField.put("brojRnalog", "artikli_opis.broj_rnalog");
            attribute2dbField.put("deklRnalogDef", "artikli_opis.dekl_rnalog_def");
            attribute2dbField.put("daniRnalog", "artikli_opis.dani_rnalog");
            attribute2dbField.put("tipOpisaId", "artikli_opis.tip_opis_id");

            // The parameter list is empty because fk is already in the SQL text; "Y" and "N" are
            // passed as the true and false strings.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, ArtikliOpisVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Runs whether or not loading failed and always sets the icon on tab index 11 of the
        // frame's tabbed pane.
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.getjTabbedPane().setIconAt(11, icon);
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // artikliOpisId is left out of the insert mapping, so the database assigns the key from
        // its sequence.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("deklaracija", "deklaracija");
        attribute2dbField.put("deklaracijasr", "deklaracijasr");
        attribute2dbField.put("deklaracijams", "deklaracijams");
        attribute2dbField.put("datumProizvodnje", "datum_proizvodnje");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("dani", "dani");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("salamura", "salamura");
        attribute2dbField.put("deklRnalog", "dekl_rnalog");
        attribute2dbField.put("datumProizvodnjeRnalog", "datum_proizvodnje_rnalog");
        attribute2dbField.put("brojRnalog", "broj_rnalog");
        attribute2dbField.put("deklRnalogDef", "dekl_rnalog_def");
        attribute2dbField.put("daniRnalog", "dani_rnalog");
        attribute2dbField.put("tipOpisaId", "tip_opis_id");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "artikli_opis", attribute2dbField, "Y","N",false);
        if (res.isError()) {
           conn.rollback();
        } else {
           ArtikliOpisVO vo = (ArtikliOpisVO) newPersistentObject;
            Statement stmtcur = null;
            // CURRVAL returns the value this connection's session last drew from the sequence,
            // which is the id the insert just used; it has to run on the same connection as the
            // insert.
            String query = "SELECT CURRVAL('artikli_opis_artikli_opis_id_seq')";
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (!rset.next()) {
                // In this branch an ErrorResponse is returned instead of res, and commit is not
                // reached.
                return new ErrorResponse("Greska ocitavanja current value...");
            } else {
                // Copies the generated id into the value object, so the form holds the key that
                // updateRecord and deleteRecord later match on.
                vo.setArtikliOpisId(rset.getInt(1));
                pk = vo.getArtikliOpisId();
            }
           
            conn.commit();
        }

        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // artikliId is not mapped here, so an update never changes which article the description
        // belongs to.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliOpisId", "artikli_opis_id");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("deklaracija", "deklaracija");
        attribute2dbField.put("deklaracijasr", "deklaracijasr");
        attribute2dbField.put("deklaracijams", "deklaracijams");
        attribute2dbField.put("datumProizvodnje", "datum_proizvodnje");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("dani", "dani");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("salamura", "salamura");
        attribute2dbField.put("deklRnalog", "dekl_rnalog");
        attribute2dbField.put("datumProizvodnjeRnalog", "datum_proizvodnje_rnalog");
        attribute2dbField.put("brojRnalog", "broj_rnalog");
        attribute2dbField.put("deklRnalogDef", "dekl_rnalog_def");
        attribute2dbField.put("daniRnalog", "dani_rnalog");
        attribute2dbField.put("tipOpisaId", "tip_opis_id");

        HashSet pki = null;

        // Names artikliOpisId as the key attribute that identifies the row to update.
        pki = new HashSet();
        pki.add("artikliOpisId");
        // update "artikli_opis" db table...
        Response res =
                QueryUtil.updateTable(conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "artikli_opis",
                attribute2dbField,
                "Y","N",false);
        if (res.isError()) {
           conn.rollback();
        } else {           
            
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean beforeInsertData(Form form) {
        // For example, with fk 42 and one row already stored, proveraOpisa returns true and the
        // insert is refused with a message; with no row, it is allowed.
        if (proveraOpisa()) {
            OptionPane.showMessageDialog(frame.getFormArtikliOpis(), "Opis je već uneto\n možete izmeniti !!!\n","AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            return false;
        } else {
            return true;
        }

    }

    @Override
    public boolean beforeEditData(Form form) {
        // This is the reverse of the insert check: editing is refused while no description row
        // exists for fk.
        if (!proveraOpisa()) {

            OptionPane.showMessageDialog(frame.getFormArtikliOpis(), "Opis nije dodato\n ne možete izmeniti !!!\n","AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // Accepts every attribute change without checking it.
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            // Deletes by primary key only, using the id taken from the value object.
            stmt = conn.prepareStatement("delete from artikli_opis where artikli_opis_id =?");
            ArtikliOpisVO vo = (ArtikliOpisVO) persistentObject;
            stmt.setInt(1, vo.getArtikliOpisId());
            stmt.execute();
            // Clears the form later on the event thread by switching its mode, calling cleanUp,
            // then switching the mode again.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    frame.getFormArtikliOpis().setMode(1);
                    frame.getFormArtikliOpis().cleanUp();
                    frame.getFormArtikliOpis().setMode(0);
                }
            });
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing and committing run whether or not the delete succeeded, and any SQLException
            // raised here is ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }

    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Defaults for a new record: it is linked to the current article fk, broj and dani are set
        // to 1, vrsta and salamura to 0, and the production date to today.
        ArtikliOpisVO vo = (ArtikliOpisVO) persistentObject;
        vo.setArtikliId(fk);
        vo.setBroj(1);
        vo.setDani(1);
        vo.setVrsta(0);
        vo.setSalamura(0);
        vo.setDatumProizvodnje(getCurrentJavaSqlDate());
    }

    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }

    public int getSpooljniKljuc() {
        return fk;
    }

    /**
     * Returns true when at least one artikli_opis row exists for fk. It returns false when there
     * is none, and also when the query throws, after printing the stack trace.
     */
    public boolean proveraOpisa() {
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT artikli_opis.artikli_id FROM artikli_opis WHERE artikli_opis.artikli_id = " + fk);
            if (!rset.next()) {
                return false;
            } else {
                return true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;
    }

    public static Date getCurrentJavaSqlDate() {
        // java.sql.Date is built from the current time in milliseconds, so the value carries the
        // moment of the call.
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
}
