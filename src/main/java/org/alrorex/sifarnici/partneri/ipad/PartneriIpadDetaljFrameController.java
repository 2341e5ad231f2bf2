/*
 * Runs a single-record OpenSwing form for the partneri_ipad row that belongs to one partner, whose
 * id is kept in fk and given from outside through setSpoljniKljuc. Loading selects the rows for
 * fk. Insert and update go through QueryUtil on the shared connection and are committed or rolled
 * back right after. Delete uses a prepared statement and then empties the form on the Swing event
 * thread. proveraOpisa reports whether a row for fk exists, and the before-insert and before-edit
 * hooks use it to allow insert only when there is no row and edit only when there is one.
 */
package org.alrorex.sifarnici.partneri.ipad;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PartneriIpadVO;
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

public class PartneriIpadDetaljFrameController extends FormController {

    private PartneriIpadFrame frame = null;
    /**
     * One connection is taken when the controller is built and is shared by every query here; each
     * write is followed by an explicit commit or rollback on it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds the id of the row last inserted, read back from the sequence in insertRecord.
     */
    private int pk = 0;
    /**
     * Partner id that scopes every query; it stays 0 until setSpoljniKljuc is called.
     */
    private int fk = 0;

    public PartneriIpadDetaljFrameController(PartneriIpadFrame frame) {
        this.frame = frame;
    }

    //<editor-fold defaultstate="collapsed" desc="load">
    @Override
    public Response loadData(Class valueObjectClass) {
        try {

            // fk is written into the SQL text, so it must be set before loading; otherwise the
            // filter matches partneri_id = 0.
            String sql = "SELECT "
                    + "partneri_ipad.partneri_ipad_id,"
                    + "partneri_ipad.partneri_id,"
                    + "partneri_ipad.ugovor "
                    + "FROM "
                    + "partneri_ipad "
                    + "WHERE "
                    + "partneri_ipad.partneri_id =" + fk;

            // Maps each PartneriIpadVO attribute to its qualified column, so QueryUtil can fill
            // the value object from the result.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriIpadId", "partneri_ipad.partneri_ipad_id");
            attribute2dbField.put("partneriId", "partneri_ipad.partneri_id");
            attribute2dbField.put("ugovor", "partneri_ipad.ugovor");

            // The bind-value list is empty because the only filter value is already part of the
            // SQL string.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    PartneriIpadVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            // Any exception is returned to the form as an ErrorResponse carrying its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Runs after every load, failed or not, and puts the find icon on tab index 9; setIconAt
        // throws if the pane has fewer than ten tabs.
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.getjTabbedPane().setIconAt(9, icon);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="insert,update,delete">
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // The id column is not inserted; its value is read back from the sequence below.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("ugovor", "ugovor");

        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "partneri_ipad",
                attribute2dbField,
                "Y",
                "N",
                false);
        if (res.isError()) {
            conn.rollback();
        } else {
            PartneriIpadVO vo = (PartneriIpadVO) newPersistentObject;
            // CURRVAL gives the value the sequence last produced in this session, which is the id
            // just assigned by the insert on this same connection.
            String query = "SELECT CURRVAL('partneri_ipad_partneri_ipad_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setPartneriIpadId(rset.getInt(1));
            } else {
                // This return happens before the commit below is reached.
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            pk = vo.getPartneriIpadId();
            conn.commit();
        }
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // partneriId is left out, so an update never moves a row to another partner; only ugovor
        // is written.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("partneriIpadId", "partneri_ipad_id");
        attribute2dbField.put("ugovor", "ugovor");

        // Names partneriIpadId as the key attribute that QueryUtil uses to find the row to update.
        HashSet pki = new HashSet();
        pki.add("partneriIpadId");
        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "partneri_ipad",
                attribute2dbField,
                "Y",
                "N",
                false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean beforeInsertData(Form form) {
        // Blocks insert when a row for fk already exists, so this form never adds a second row for
        // the same partner.
        if (proveraOpisa() == true) {
            OptionPane.showMessageDialog(frame.getFormPartneriIpad(), "Notes je već dodat\n možete izmeniti !!!\n", "AisPmm (greška)", OptionPane.INFORMATION_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean beforeEditData(Form form) {

        // Blocks edit when there is no row for fk yet.
        if (proveraOpisa() == false) {
            OptionPane.showMessageDialog(frame.getFormPartneriIpad(), "Notes nije dodat\n ne možete izmeniti !!!\n", "AisPmm (greška)", OptionPane.INFORMATION_MESSAGE);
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
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from partneri_ipad where partneri_ipad_id =?");
            PartneriIpadVO vo = (PartneriIpadVO) persistentObject;
            stmt.setInt(1, vo.getPartneriIpadId());
            stmt.execute();
            // Form changes are deferred to the event thread. The form passes through INSERT, is
            // cleaned up, and then returns to READONLY, leaving it empty and read-only.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    frame.getFormPartneriIpad().setMode(Consts.INSERT);
                    frame.getFormPartneriIpad().cleanUp();
                    frame.getFormPartneriIpad().setMode(Consts.READONLY);
                }
            });
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The commit runs in finally, so it happens whether the delete succeeded or threw;
            // errors from close or commit are dropped.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="pomocne">
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // With fk still 0, the new row would be saved with partneri_id 0.
        PartneriIpadVO vo = (PartneriIpadVO) persistentObject;
        // rucno setujemo foreign key
        vo.setPartneriId(fk);
    }

    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }

    public int getSpooljniKljuc() {
        return this.fk;
    }

    /**
     * Returns true when at least one partneri_ipad row references fk. On an SQLException it prints
     * the stack trace and returns false, which lets insert through and blocks edit.
     */
    public boolean proveraOpisa() {

        Statement stmt;
        try {
            stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT partneri_ipad.partneri_id FROM partneri_ipad WHERE partneri_ipad.partneri_id = " + fk);

            // Only the presence of a first row matters; the value read is never used.
            if (rset.next()) {
                return true;
            } else {
                return false;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        }
    }
    //</editor-fold>
}
