/*
 * Form controller for a partner's contract stored in partneri_ugovor. fk holds the partner id that
 * loadData filters by and that createPersistentObject stamps onto new records, so it must be set
 * through setSpoljniKljuc before a load or insert. beforeInsertData and beforeEditData use
 * proveraOpisa so that a contract is only inserted when the partner has none and only edited when
 * one exists. Insert, update and delete each commit or roll back on the same shared connection.
 */
package org.alrorex.sifarnici.partneri.ugovor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PartneriUgovorVO;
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

/**
 * Kontroler forme ugovora partnera (partneri_ugovor, najvise jedan red po partneru).
 */
public class PartneriUgovorDetaljFrameController extends FormController {

    private PartneriUgovorFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Partner id used as the filter and as the foreign key on insert; it stays 0 until
     * setSpoljniKljuc is called.
     */
    private int fk = 0;

    public PartneriUgovorDetaljFrameController(PartneriUgovorFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            String sql = "SELECT partneri_ugovor.partneri_ugovor_id,partneri_ugovor.partneri_id,partneri_ugovor.ugovor "
                    + "FROM partneri_ugovor WHERE partneri_ugovor.partneri_id = ?";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriUgovorId", "partneri_ugovor.partneri_ugovor_id");
            attribute2dbField.put("partneriId", "partneri_ugovor.partneri_id");
            attribute2dbField.put("ugovor", "partneri_ugovor.ugovor");
            ArrayList vals = new ArrayList();
            vals.add(fk);
            return QueryUtil.getQuery(conn, sql, vals, attribute2dbField, PartneriUgovorVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        // After every load, successful or not, the icon of tab index 8 is set. This requires a
        // tabbed pane from the frame that has at least nine tabs.
        frame.getjTabbedPane().setIconAt(8, icon);
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("ugovor", "ugovor");
        // The id column is left out of the insert; the database sequence fills it and the next
        // query reads it back.
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "partneri_ugovor", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
            return res;
        }
        // CURRVAL gives the value the sequence last produced in this database session, which is
        // the id of the row just inserted on this connection.
        ResultSet rset = conn.createStatement().executeQuery("SELECT CURRVAL('partneri_ugovor_partneri_ugovor_id_seq')");
        if (!rset.next()) {
            conn.rollback();
            return new ErrorResponse("Greska ocitavanja current value...");
        }
        ((PartneriUgovorVO) newPersistentObject).setPartneriUgovorId(rset.getInt(1));
        rset.close();
        conn.commit();
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("partneriUgovorId", "partneri_ugovor_id");
        // Only ugovor can change; the row is matched by partneriUgovorId, and partneriId is not
        // written on update.
        attribute2dbField.put("ugovor", "ugovor");
        HashSet pki = new HashSet();
        pki.add("partneriUgovorId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "partneri_ugovor", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean beforeInsertData(Form form) {
        // Blocks a second contract for the same partner.
        if (proveraOpisa()) {
            OptionPane.showMessageDialog(frame.getFormPartneriUgovor(), "Ugovor je već dodat\n možete izmeniti !!!\n", "AisPmm (greška)", OptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public boolean beforeEditData(Form form) {
        // Refuses to edit when the partner has no contract row yet.
        if (!proveraOpisa()) {
            OptionPane.showMessageDialog(frame.getFormPartneriUgovor(), "Ugovor nije dodat\n ne možete izmeniti !!!\n", "AisPmm (greška)", OptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PartneriUgovorVO vo = (PartneriUgovorVO) persistentObject;
        try (PreparedStatement stmt = conn.prepareStatement("delete from partneri_ugovor where partneri_ugovor_id = ?")) {
            stmt.setInt(1, vo.getPartneriUgovorId());
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
        // The form is reset later on the Swing event thread. Switching to insert, clearing and
        // returning to read-only leaves the form empty and not editable after the row is gone.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                frame.getFormPartneriUgovor().setMode(Consts.INSERT);
                frame.getFormPartneriUgovor().cleanUp();
                frame.getFormPartneriUgovor().setMode(Consts.READONLY);
            }
        });
        return new VOResponse(vo);
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        ((PartneriUgovorVO) persistentObject).setPartneriId(fk);
    }

    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }

    /**
     * Returns the partner id set through setSpoljniKljuc, 0 if it was never set.
     */
    public int getSpooljniKljuc() {
        return fk;
    }

    /**
     * Vraca true ako partner vec ima ugovor.
     */
    public boolean proveraOpisa() {
        // Returns true as soon as any row exists for fk. On an SQL error it prints the trace and
        // returns false, which lets beforeInsertData go ahead and makes beforeEditData refuse.
        try (PreparedStatement stmt = conn.prepareStatement("SELECT partneri_id FROM partneri_ugovor WHERE partneri_id = ?")) {
            stmt.setInt(1, fk);
            ResultSet rset = stmt.executeQuery();
            return rset.next();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        }
    }
}
