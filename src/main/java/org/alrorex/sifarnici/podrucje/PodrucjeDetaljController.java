/*
 * Backs the detail form for area records in the otkup_podrucje table (podrucje_id, naziv), using
 * one JDBC connection for every query. loadData reads the key of the grid's selected row into pk
 * and loads that single row. insertRecord and updateRecord write the row and commit. While a new
 * code is typed, validateControl checks it against the table, and if the code is taken, nadjiUgrid
 * moves the screen to the existing record. pk is the only state shared between calls: a grid
 * selection or a successful insert sets it, and a later loadData reuses it.
 */
package org.alrorex.sifarnici.podrucje;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.otkup.OtkupPodrucjeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class PodrucjeDetaljController extends FormController {

    private PodrucjeFrame frame = null;
    /**
     * Taken once when the controller is built and shared by every method; writes are made durable
     * by the explicit commit calls in insertRecord and updateRecord.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record last selected in the grid or last inserted; it stays 0 until one of those
     * happens.
     */
    private int pk;

    public PodrucjeDetaljController(PodrucjeFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no selected row (-1), pk keeps its previous value, so the form reloads the
            // record last inserted or selected.
            if (row != -1) {
                OtkupPodrucjeVO gridVO = (OtkupPodrucjeVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPodrucjeId();
            }
            stmt = conn.createStatement();
            String query = "SELECT  otkup_podrucje.podrucje_id,otkup_podrucje.naziv FROM  otkup_podrucje WHERE "
                    + "otkup_podrucje.podrucje_id = " + pk;
            ResultSet rset = stmt.executeQuery(query);
            // The WHERE clause matches the key, so at most the first row is read; when no row
            // matches, the form gets the "Ne Postoji." error instead of a value object.
            if (rset.next()) {
                OtkupPodrucjeVO vo = new OtkupPodrucjeVO();
                vo.setPodrucjeId(rset.getInt(1));
                vo.setNazivPodrucja(rset.getString(2));
                return new VOResponse(vo);
            } else
            {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
            } catch (SQLException ex) {
            }
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into otkup_podrucje(podrucje_id,naziv) values(?,?)");
            OtkupPodrucjeVO vo = (OtkupPodrucjeVO) newPersistentObject;
            stmt.setInt(1, vo.getPodrucjeId());
            stmt.setString(2, vo.getNazivPodrucja());
            stmt.execute();
            // Remembering the new key lets the loadData that follows the insert read this same row
            // back.
            pk= vo.getPodrucjeId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit sits in finally, so it runs whether or not execute succeeded;
                // exceptions from close or commit are ignored, so the response reflects only the
                // outcome of execute.
                conn.commit();
            } catch (SQLException ex) {
            }
        }

    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update otkup_podrucje set naziv=? where podrucje_id = ?");
            OtkupPodrucjeVO vo = (OtkupPodrucjeVO) persistentObject;
            stmt.setString(1, vo.getNazivPodrucja());
            stmt.setInt(2, vo.getPodrucjeId());
            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                // Commit runs after close in the same try, so if close throws, the commit is
                // skipped along with the error.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the code attribute is checked against the database; any other attribute is accepted
        // as is.
        if (attributeName.equals("podrucjeId")) {

            int sifra = (int) newValue;
            // A code of 0 is rejected, and focus goes back to the code field (getTarifeId returns
            // that field) so the user can enter another value.
            if (sifra == 0) {
                frame.getTarifeId().requestFocus();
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
                rset = stmt.executeQuery("SELECT otkup_podrucje.podrucje_id FROM otkup_podrucje WHERE otkup_podrucje.podrucje_id = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            try {
                // the code is already taken: show the existing record instead
                if (rset.next()) {
                    // The code already exists: an error dialog is shown, the form leaves editing
                    // and shows the existing row, and the typed value is refused.
                    OptionPane.showMessageDialog(null, "Područje je unet0\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);
                    rset.close();
                    return false;
                } else {
                    // The code is free: focus moves on to the name field and the value is
                    // accepted.
                    frame.getTarifeNaziv().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                // If the result cannot be read, the value is accepted rather than blocking the
                // user.
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        OtkupPodrucjeVO vo = (OtkupPodrucjeVO) persistentObject;
        try {
            // A new record starts with the next free code; if that query fails, the stack trace is
            // printed and the code keeps the value object's default.
            vo.setPodrucjeId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    // next free code: highest existing podrucje_id + 1
    public int maxBroj() throws SQLException {
        // MAX over an empty table still returns one row holding NULL, which getInt reads as 0, so
        // the first code is 1; with codes 3 and 7 present, the result is 8.
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(otkup_podrucje.podrucje_id) FROM otkup_podrucje");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }

    /**
     * Switches the form to read-only, then scans the loaded grid rows for the code. If a row holds
     * it, that row is selected and the form reloads from it. Otherwise the code is stored on the
     * frame and the whole grid is reloaded. For example, code 5 held by row 2 selects row 2 only.
     */
    private void nadjiUgrid(int sifra) {
        frame.getFormPanel().setMode(Consts.READONLY);

        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            // Reads model column 0 as an Integer, which assumes the code is the first column.
            int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        if (selektujRed == -1) {
            frame.setSifru(sifra);
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } else {
            // Links the form to the grid again before the selection changes, so the form follows
            // the newly selected row.
            frame.poveziSaGrid();
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }
    }
}
