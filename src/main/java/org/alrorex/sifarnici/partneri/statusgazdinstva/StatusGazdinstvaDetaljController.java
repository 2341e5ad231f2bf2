/*
 * Backs a detail form for the status_gazdinstva table: it loads, inserts and updates one row
 * holding an id, a PDV status and a name. The detail form gets its key from the frame's grid:
 * loadData reads the selected row's id and queries that record. For a new record,
 * createPersistentObject proposes the next free id through maxBroj. validateControl then checks
 * that the typed id is unused, or shows the existing record. All queries share one connection
 * taken when the controller is created, and the insert and update commit on it explicitly.
 */
package org.alrorex.sifarnici.partneri.statusgazdinstva;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.otkup.StatusGazdinstvaGridVO;
import org.alrorex.VOObjekti.otkup.StatusGazdinstvaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class StatusGazdinstvaDetaljController extends FormController {

    private StatusGazdinstvaFrame frame = null;
    /**
     * Taken once per controller and kept open; every method here runs on it and the same
     * connection is committed after writes.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Remembers the last loaded key; it starts at 0 and keeps its old value when no grid row is
     * selected.
     */
    private int pk;

    public StatusGazdinstvaDetaljController(StatusGazdinstvaFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // With no selection the row is -1, pk is left unchanged and the query reloads the
            // previously loaded id, or id 0 the first time.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                StatusGazdinstvaGridVO gridVO = (StatusGazdinstvaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getStatusGazdinstvaId();
            }

            stmt = conn.createStatement();
            String query = ""
                    + "SELECT "
                    + " status_gazdinstva.status_gazdinstva_id,"
                    + "status_gazdinstva.status_pdv,"
                    + "status_gazdinstva.naziv_statusa "
                    + "FROM "
                    + " status_gazdinstva "
                    + "WHERE status_gazdinstva.status_gazdinstva_id = " + pk;
            // Only the first row is read, since the filter is on the id column.
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                StatusGazdinstvaVO vo = new StatusGazdinstvaVO();
                vo.setStatusGazdinstvaId(rset.getInt(1));
                vo.setStatusPdvGazdinstva(rset.getInt(2));
                vo.setNazivStatusaGazdinstva(rset.getString(3));
                return new VOResponse(vo);
            } else {
                // Returned when the id has no row, for example after it was removed since the grid
                // was filled.
                return new ErrorResponse("Ne " + "Postoji.");
            }

        } catch (SQLException ex) {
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

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // All three columns are written, so the id must already be set on the value object,
            // normally by createPersistentObject.
            stmt = conn.prepareStatement("insert into status_gazdinstva(status_gazdinstva_id,status_pdv,naziv_statusa) values(?,?,?)");
            StatusGazdinstvaVO vo = (StatusGazdinstvaVO) newPersistentObject;
            stmt.setInt(1, vo.getStatusGazdinstvaId());
            stmt.setInt(2, vo.getStatusPdvGazdinstva());
            stmt.setString(3, vo.getNazivStatusaGazdinstva());
            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commit is in finally, so it is attempted whether the insert succeeded or not;
                // errors from close or commit are ignored.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
                // The id is only used to find the row, so it is bound last and never changed by an
                // update.
                stmt = conn.prepareStatement("update status_gazdinstva set status_pdv=?, naziv_statusa=? where status_gazdinstva_id = ?");
                StatusGazdinstvaVO vo = (StatusGazdinstvaVO) persistentObject;
                stmt.setInt(1, vo.getStatusPdvGazdinstva());
                stmt.setString(2, vo.getNazivStatusaGazdinstva());
                stmt.setInt(3, vo.getStatusGazdinstvaId());
                stmt.execute();
                return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // As with insert, the commit runs even when the update failed, and its errors are
                // ignored.
                conn.commit();
            } catch (SQLException ex) {
            }
        }

    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    /**
     * Only the id field is checked; any other attribute is accepted as entered.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("statusGazdinstvaId")) {
            Integer sifra = (Integer) newValue;

            // Zero is rejected and focus stays on the id field; maxBroj also returns 0 when its
            // query fails, so such a proposal cannot pass.
            if (sifra == 0) {
                frame.getStatusGazdinstva().requestFocus();
                return false;
            }


            try {
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery("SELECT status_gazdinstva.status_gazdinstva_id" + " FROM "
                        + "status_gazdinstva" + " WHERE status_gazdinstva.status_gazdinstva_id = " + sifra);
                // A found row means the id is taken, so the form stops editing and switches to
                // showing that record.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Oznaka je uneta\n", "Ais (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);

                    // Code already exists: select its row in the grid and show it read-only
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++) {
                        // Column 0 of the grid model is compared with the typed id; the first
                        // match is selected.
                        Integer nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra.equals(nasaoSifru)) {
                            selektujRed = i;
                            break;
                        }
                    }
                    // The record exists in the database but not in the grid's loaded rows, so the
                    // grid is reloaded and no row is selected.
                    if (selektujRed == -1) {
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();

                        return false;
                    }
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    // Reloading the form after selecting the row runs loadData, which picks up the
                    // newly selected id.
                    frame.getFormPanel().reload();

                    return false;

                } else {
                    // The id is free, so focus moves to the next field.
                    frame.getStatusPdv().requestFocus();
                    rset.close();
                    return true;
                }

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                return true;
            }


        }
        return true;

    }

    /**
     * Sets a proposed id before the user edits it; validateControl still checks it when it is
     * confirmed.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        StatusGazdinstvaVO vo = (StatusGazdinstvaVO) persistentObject;
        vo.setStatusGazdinstvaId(maxBroj());
    }

    public int maxBroj() {
        int broj = 0;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT max(status_gazdinstva.status_gazdinstva_id)" + " FROM "
                    + "status_gazdinstva");
            if (rset.next()) {
                // Example: with ids 1, 2 and 7 the max is 7, so 8 is proposed; an empty table
                // gives SQL NULL, which getInt reads as 0, so the result is 1.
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
