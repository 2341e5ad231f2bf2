/*
 * Edits the status_kooperanta table for the form in StatusKooperantaFrame. It loads one row by the
 * key of the grid's selected row and inserts or updates rows with prepared statements. It also
 * checks a typed id against rows already in the table and proposes max(id)+1 as the id of a new
 * record. Every method uses one shared connection, and insert and update commit on it themselves.
 * The frame creates this controller and registers it with its Form, and the Form then calls these
 * methods as the user loads, creates, edits, validates and saves records.
 */
package org.alrorex.sifarnici.partneri.statuskooperanta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.otkup.StatusKooperantaGridVO;
import org.alrorex.VOObjekti.otkup.StatusKooperantaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class StatusKooperantaDetaljController extends FormController {

    private StatusKooperantaFrame frame = null;
    /**
     * Obtained once when the controller is built and reused by every query below.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record last loaded, starting at 0; it is kept between calls so loadData can
     * reload the same key when no grid row is selected.
     */
    private int pk;

    public StatusKooperantaDetaljController(StatusKooperantaFrame frame) {
        this.frame = frame;
    }

    /**
     * Loads the record selected in the grid (or the last loaded key) into the form.
     */
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // getSelectedRow gives -1 when nothing is selected, and pk then keeps its previous
            // value.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                StatusKooperantaGridVO gridVO = (StatusKooperantaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getStatusKooperantaId();
            }
            stmt = conn.createStatement();
            String query =
                    "SELECT "
                    + " status_kooperanta.status_kooperanta_id,"
                    + "status_kooperanta.status_pdv,"
                    + "status_kooperanta.naziv_statusa"
                    + " FROM "
                    + " status_kooperanta"
                    + " WHERE status_kooperanta.status_kooperanta_id = " + pk;
            ResultSet rset = stmt.executeQuery(query);
            // At most one row can match the key; when none does, the form gets an ErrorResponse
            // rather than an empty value object.
            if (rset.next()) {
                StatusKooperantaVO vo = new StatusKooperantaVO();
                // Columns are read by position, so their order must follow the SELECT list above.
                vo.setStatusKooperantaId(rset.getInt(1));
                vo.setStatusPdvKooperanta(rset.getInt(2));
                vo.setNazivStatusaKooperanta(rset.getString(3));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            // SQL failures are returned to the form as an ErrorResponse carrying the driver
            // message, not thrown.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }


            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Writes the id stored in the value object, which createPersistentObject or
     * copyButton1ActionPerformed filled in from maxBroj, or the user typed and validateControl
     * accepted.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("insert into status_kooperanta(status_kooperanta_id,status_pdv,naziv_statusa) values(?,?,?)");

            StatusKooperantaVO vo = (StatusKooperantaVO) newPersistentObject;
            stmt.setInt(1, vo.getStatusKooperantaId());
            stmt.setInt(2, vo.getStatusPdvKooperanta());
            stmt.setString(3, vo.getNazivStatusaKooperanta());

            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit sits in finally, so it is attempted even when execute failed; errors
                // from close or commit are dropped.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }



    /**
     * Updates the record and commits the change.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {

            // The id appears only in the WHERE clause, so an update changes the PDV status and
            // name but never the key; the frame also disables the id field in edit mode.
            stmt = conn.prepareStatement("update status_kooperanta set status_pdv=?, naziv_statusa=? where status_kooperanta_id = ?");
            StatusKooperantaVO vo = (StatusKooperantaVO) persistentObject;
            stmt.setInt(1, vo.getStatusPdvKooperanta());
            stmt.setString(2, vo.getNazivStatusaKooperanta());
            stmt.setInt(3,vo.getStatusKooperantaId());
            stmt.execute();

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }

    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    /**
     * Returns false to reject a value. Only statusKooperantaId is checked: 0 is refused, an id
     * that already exists is refused and its record is shown instead, and a new id moves focus on
     * to the PDV combo. Every other attribute passes.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("statusKooperantaId")) {
            Integer sifra = (Integer) newValue;
            if (sifra.intValue() == 0) {
                frame.getStatusKooperanta().requestFocus();
                return false;
            } else {

                Statement stmt;
                try {
                    stmt = conn.createStatement();
                    ResultSet rset = stmt.executeQuery("SELECT status_kooperanta.status_kooperanta_id FROM status_kooperanta WHERE status_kooperanta.status_kooperanta_id = " + sifra);
                    if (rset.next()) {
                        OptionPane.showMessageDialog(null, "Oznaka je uneta\n", "Ais (greška)", JOptionPane.ERROR_MESSAGE);
                        // Leaves insert mode so the form can display the existing record instead
                        // of the new one.
                        frame.getFormPanel().setMode(Consts.READONLY);
                        // the code already exists: select its row in the grid
                        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                        int selektujRed = -1;
                        for (int i = 0; i < brojRedova; i++) {
                            // Reads model column 0, which holds the id because the frame adds the
                            // statusKooperantaId column to the grid first.
                            Integer nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                            if (sifra.equals(nasaoSifru)) {
                                selektujRed = i;
                                break;
                            }
                        }
                        // The id exists in the table but not among the loaded grid rows (for
                        // example, it was filtered out), so the grid is reloaded and nothing is
                        // selected.
                        if (selektujRed == -1) {
                            frame.getGrid().clearData();
                            frame.getGrid().reloadData();
                            return false;
                        } else {
                            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                        }

                        // loadData takes its key from the selected row, so this reload shows the
                        // existing record that was just selected.
                        frame.getFormPanel().reload();
                        return false;
                    } else {
                        frame.getStatusPdv().requestFocus();
                    }
                    rset.close();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }


        }
        return true;
    }

    /**
     * Called when the form starts a new record; it pre-fills the id so the user can accept it or
     * overwrite it.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        StatusKooperantaVO vo = (StatusKooperantaVO) persistentObject;
        vo.setStatusKooperantaId(maxBroj());
    }

    /**
     * Returns the highest id plus one. For ids 1, 2 and 7 it returns 8. On an empty table MAX
     * yields SQL NULL, getInt reads it as 0, and the result is 1. On an SQLException it returns 0,
     * which validateControl refuses.
     */
    public int maxBroj() {
        int broj = 0;
        Statement stmt;
        try {
            stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT max(status_kooperanta.status_kooperanta_id) FROM status_kooperanta");
            if (rset.next()) {
                broj = rset.getInt(1) + 1;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return broj;
    }
}
