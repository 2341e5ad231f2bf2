/*
 * Loads, inserts and updates single rows of the drzave table for the form of a DrzaveFrame, over
 * one JDBC connection taken from Konekcija when the controller is built. The key to load comes
 * from the grid's selected row, or else from the key last loaded or inserted, which is kept in pk.
 * New records get their key from maxBroj. Each insert or update commits on success; on
 * SQLException it rolls back and returns the driver's message in an ErrorResponse.
 */
package org.alrorex.sifarnici.drzave;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.tipdokumenta.DrzaveVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Kontroler forme sifarnika drzava.
 */
public class DrzaveDetaljController extends FormController {

    private DrzaveFrame frame = null;
    /**
     * Taken once for each controller and used by every query here; commit and rollback act on it
     * directly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the row last loaded or inserted; it stays 0 until a load finds a selected row or an
     * insert succeeds.
     */
    private int pk;

    public DrzaveDetaljController(DrzaveFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        // With no selected row (-1), pk is left as it was, so the previous key is loaded again.
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            pk = ((DrzaveVO) frame.getGrid().getVOListTableModel().getObjectForRow(row)).getDrzaveId();
        }
        try (PreparedStatement stmt = conn.prepareStatement("SELECT drzave_id,oznaka,valuta,naziv FROM drzave WHERE drzave_id = ?")) {
            stmt.setInt(1, pk);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                DrzaveVO vo = new DrzaveVO();
                vo.setDrzaveId(rset.getInt(1));
                vo.setOznakaDrzave(rset.getString(2));
                vo.setValutaDrzave(rset.getString(3));
                vo.setNazivDrzave(rset.getString(4));
                return new VOResponse(vo);
            }
            // No row has that key, for example pk 0 on a new controller with nothing selected.
            return new ErrorResponse("Ne Postoji.");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        DrzaveVO vo = (DrzaveVO) newPersistentObject;
        // The key is written as the value object holds it; createPersistentObject filled it from
        // maxBroj.
        try (PreparedStatement stmt = conn.prepareStatement("insert into drzave(drzave_id,oznaka,valuta,naziv) values(?,?,?,?)")) {
            stmt.setInt(1, vo.getDrzaveId());
            stmt.setString(2, vo.getOznakaDrzave());
            stmt.setString(3, vo.getValutaDrzave());
            stmt.setString(4, vo.getNazivDrzave());
            stmt.execute();
            conn.commit();
            // Remembers the new key so that a later loadData with no selected row shows this
            // record.
            pk = vo.getDrzaveId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            // If rollback itself throws, the exception is not caught here and leaves the method.
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        DrzaveVO vo = (DrzaveVO) persistentObject;
        try (PreparedStatement stmt = conn.prepareStatement("update drzave set oznaka=?, valuta=?, naziv=? where drzave_id = ?")) {
            stmt.setString(1, vo.getOznakaDrzave());
            stmt.setString(2, vo.getValutaDrzave());
            stmt.setString(3, vo.getNazivDrzave());
            // The key only picks the row in the WHERE clause; it is not among the columns being
            // set.
            stmt.setInt(4, vo.getDrzaveId());
            stmt.execute();
            conn.commit();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // On failure the stack trace is printed and the object keeps whatever key it already had.
        try {
            ((DrzaveVO) persistentObject).setDrzaveId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public int maxBroj() throws SQLException {
        try (Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery("SELECT max(drzave_id) FROM drzave")) {
            // MAX over an empty table gives SQL NULL, which getInt reads as 0, so the first key is
            // 1; with keys up to 7 the result is 8. The aggregate query returns its single row in
            // both cases.
            return rset.next() ? rset.getInt(1) + 1 : 1;
        }
    }
}
