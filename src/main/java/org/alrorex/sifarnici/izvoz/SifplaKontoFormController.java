/*
 * Loads, inserts and updates one sifpla_konto record for the form panel of SifplaKontoFrame,
 * through one connection taken when the controller is built and committed after each write.
 * loadData takes its key from the row selected in the frame's grid, so the grid selection must be
 * set before the form reloads. validateControl checks a newly typed key against the table and, on
 * a duplicate, puts the form in read-only mode and moves the grid to the existing record.
 * createPersistentObject prepares a new record by refreshing the account combo.
 */
package org.alrorex.sifarnici.izvoz;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.alrorex.VOObjekti.tipdokumenta.SifplaKontoGridVO;
import org.alrorex.VOObjekti.tipdokumenta.SifplaKontoVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class SifplaKontoFormController extends FormController {

    private SifplaKontoFrame frame = null;
    /**
     * Shared by every query in this controller; inserts and updates call commit explicitly in
     * their finally blocks.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record the form last worked with; loadData overwrites it on every call.
     */
    private String pkKonto;

    public SifplaKontoFormController(SifplaKontoFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no grid selection the key becomes an empty string and the query still runs with
            // it; when no row matches, the "Ne Postoji." error response is returned.
            if (row != -1) {
                SifplaKontoGridVO gridVO = (SifplaKontoGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pkKonto = gridVO.getSifplaKontoId();
            } else {
                pkKonto = "";
            }
            // The inner join means a sifpla_konto row whose konto_id has no kontni_plan entry is
            // not found and yields the error response.
            String query = "SELECT sifpla_konto.sifpla_konto_id,"
                    + "sifpla_konto.konto_id,"
                    + "kontni_plan.naziv,"
                    + "sifpla_konto.status "
                    + "FROM kontni_plan, sifpla_konto "
                    + "WHERE kontni_plan.konto_id = sifpla_konto.konto_id "
                    + "AND sifpla_konto.sifpla_konto_id = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, pkKonto);

            ResultSet rset = stmt.executeQuery();
            // Only the first matching row is read into the value object.
            if (rset.next()) {
                SifplaKontoVO vo = new SifplaKontoVO();
                vo.setSifplaKontoId(rset.getString(1));
                vo.setKontoId(rset.getString(2));
                vo.setNazivKonta(rset.getString(3));
                vo.setStatus(rset.getInt(4));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Errors while closing are ignored; closing the statement also closes its result set
            // under JDBC.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Called when data loading is completed (either with success or not):
     * developer may implement this callback method to customize
     * the Form Container (for example enabling/disabling panels, push() command, ...) for the current working mode.
     * @param error boolean: true if an error occours, false otherwise
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The key is taken from the value object as typed, not generated by the database.
            stmt = conn.prepareStatement("insert into sifpla_konto(sifpla_konto_id,konto_id,status) values(?,?,?)");
            SifplaKontoVO vo = (SifplaKontoVO) newPersistentObject;
            stmt.setString(1, vo.getSifplaKontoId());
            stmt.setString(2, vo.getKontoId());
            stmt.setInt(3, vo.getStatus());
            stmt.execute();
            pkKonto = vo.getKontoId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }



    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The row is matched by the id in the new value object; oldPersistentObject is not
            // consulted, so the key itself is never changed here.
            stmt = conn.prepareStatement("update sifpla_konto " +
                                         "set konto_id=?, status=?" +
                                         " where sifpla_konto_id = ?");
            SifplaKontoVO vo = (SifplaKontoVO) persistentObject;
            stmt.setString(1, vo.getKontoId());
            stmt.setInt(2, vo.getStatus());
            stmt.setString(3, vo.getSifplaKontoId());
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
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Only sifplaKontoId is checked against the database; every other attribute is accepted
     * unchanged, and returning false rejects the typed value.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("sifplaKontoId")) {
            try {
                String sifra = (String) newValue;
                // sifra and konto hold the same new value.
                String konto = (String) newValue;
                PreparedStatement stmt = conn.prepareStatement("SELECT sifpla_konto.sifpla_konto_id "
                        + "FROM sifpla_konto "
                        + "WHERE sifpla_konto.sifpla_konto_id = ?");
                stmt.setString(1, konto);
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                        OptionPane.showMessageDialog(
                            null,
                            "Šifra plaćanja postoji\n",
                            "AisPmm (greška)",
                            OptionPane.ERROR_MESSAGE);

                    // Leaving edit mode before moving the grid lets the form show the existing
                    // record instead of the rejected new one.
                    frame.getFormPanel().setMode(Consts.READONLY);
                    // nadji u koliko redu je
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    // The key is looked for in column 0 of the loaded rows; for example, if the
                    // key is found in row 3, selektujRed becomes 3 and that row is selected.
                    for (int i=0; i<brojRedova; i++) {
                        String nasaoSifru = (String)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra.equals(nasaoSifru)) {
                            selektujRed = i;
                            break;
                        }
                    }
                    // When the key is not among the loaded rows, it is handed to the frame and the
                    // grid is cleared and reloaded from scratch.
                    if (selektujRed == -1) {
                        frame.setKonto(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                    }
                    else {
                        frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                        // The frame is linked to the grid before reload so loadData reads the
                        // newly selected row.
                        frame.poveziSaGrid();
                        frame.getFormPanel().reload();
                    }
                    return false;
                }
                else  {
                    frame.getKontoCombo().requestFocus();
                }
                rset.close();
                return true;
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                return true;
            }
        } else {
            return true;
        }
    }
    
    public void createPersistentObject (ValueObject persistentObject){
        SifplaKontoVO vo = (SifplaKontoVO)persistentObject;
        // Items are reloaded so a new record sees current accounts; with an empty combo nothing is
        // selected.
        frame.getKontoCombo().reloadItems();
        if (frame.getKontoCombo().getRowCount() > 0 ) {
            frame.getKontoCombo().setSelectedIndex(0);
        }
        
    }
}
