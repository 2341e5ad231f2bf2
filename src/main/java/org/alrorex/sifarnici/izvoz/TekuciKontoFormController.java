/*
 * Backs a form that edits one tekuci_konto row together with the konto name joined from
 * kontni_plan. loadData takes the key from the frame's selected grid row, queries the account and
 * returns it as a TekuciKontoVO. insertRecord and updateRecord write that VO back and commit on
 * the shared connection. validateControl checks a typed tekuciRacunId against existing rows and,
 * on a match, points the form and grid at the existing record. createPersistentObject refreshes
 * the konto combo when a new record is started.
 */
package org.alrorex.sifarnici.izvoz;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.tipdokumenta.TekuciKontoGridVO;
import org.alrorex.VOObjekti.tipdokumenta.TekuciKontoVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class TekuciKontoFormController extends FormController {

    private TekuciKontoFrame frame = null;
    /**
     * Taken once when the controller is built and shared by every method; insert and update commit
     * on it themselves.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds the key of the last record loaded or inserted.
     */
    private String pkKonto;

    public TekuciKontoFormController(TekuciKontoFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {

        PreparedStatement stmt = null;
        try {
            // The key comes from the grid's current selection, so a row must be selected before
            // the form reloads in order to show that row.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                TekuciKontoGridVO gridVO = (TekuciKontoGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pkKonto = gridVO.getTekuciRacunId();
            } else {
                pkKonto = "";
            }
            String query = "SELECT tekuci_konto.tekuci_racun_id,tekuci_konto.konto_id,kontni_plan.naziv,tekuci_konto.status FROM kontni_plan, tekuci_konto "
                    + "WHERE kontni_plan.konto_id = tekuci_konto.konto_id AND tekuci_konto.tekuci_racun_id = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, pkKonto);
            ResultSet rset = stmt.executeQuery();            
            // Only the first result row is used; when nothing matches, the form gets the error
            // response "Ne Postoji." instead of a value object.
            if (rset.next()) {
                TekuciKontoVO vo = new TekuciKontoVO();
                vo.setTekuciRacunId(rset.getString(1));
                vo.setKontoId(rset.getString(2));
                vo.setNazivKonta(rset.getString(3));
                vo.setStatus(rset.getInt(4));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }

        } catch (SQLException ex) {
            // SQL failures reach the form as an error response carrying the driver's message, not
            // as a thrown exception.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) {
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
            stmt = conn.prepareStatement("insert into tekuci_konto(tekuci_racun_id,konto_id,status) values(?,?,?)");
            TekuciKontoVO vo = (TekuciKontoVO) newPersistentObject;
            stmt.setString(1, vo.getTekuciRacunId());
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
                // The commit is inside finally, so it runs after both a successful and a failed
                // execute; any exception from close or commit is dropped.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;
        try {
            // Rows are matched by tekuci_racun_id and that column is not in the SET list, so only
            // konto_id and status can change.
            stmt = conn.prepareStatement("update tekuci_konto set konto_id=?, status=? where tekuci_racun_id = ?");
            TekuciKontoVO vo = (TekuciKontoVO) persistentObject;
            stmt.setString(1, vo.getKontoId());
            stmt.setInt(2, vo.getStatus());
            stmt.setString(3, vo.getTekuciRacunId());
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

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // Only tekuciRacunId is checked against the database; every other attribute is accepted
        // unchanged.
        if (attributeName.equals("tekuciRacunId")) {
           try {
            String sifra = (String) newValue;
            String konto = (String) newValue;
            PreparedStatement stmt = conn.prepareStatement("SELECT tekuci_konto.tekuci_racun_id FROM tekuci_konto "
                    + "WHERE tekuci_konto.tekuci_racun_id = ?");
            stmt.setString(1, konto);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                // account already exists: switch to read-only and show the existing record
                OptionPane.showMessageDialog(null, "Tekući račun postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                frame.getFormPanel().setMode(0);
                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                int selektujRed = -1;
                // Searches column 0 of the loaded grid rows for the same code and stops at the
                // first match.
                for (int i = 0; i < brojRedova; i++) {
                    String nasaoSifru = ((String) frame.getGrid().getVOListTableModel().getValueAt(i, 0));
                    if (sifra.equals(nasaoSifru)) {
                        selektujRed = i;
                        break;
                    }
                }
                // The existing account is not among the loaded rows, so the frame is handed the
                // code and the grid is cleared and reloaded; false rejects the typed value.
                if (selektujRed == -1) {
                    frame.setKonto(sifra);
                    frame.getGrid().clearData();
                    frame.getGrid().reloadData();
                    return false;
                } else {
                    // Selecting the matching row before the form reloads lets loadData, which
                    // reads the selected row, fetch the existing account.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormPanel().reload();
                    return false;
                }

            } else {
                // The code is new, so focus moves on to the konto combo and true accepts the
                // value.
                frame.getKontoCombo().requestFocus();
                rset.close();
                return true;
            }

        } catch (SQLException ex) {
            // On a database error the stack trace is printed and the value is still accepted.
            Exceptions.printStackTrace(ex);
            return true;
        }
        }
        
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        TekuciKontoVO vo = (TekuciKontoVO) persistentObject;
        
        // The combo items are reloaded so it lists the current konti; the first item is
        // preselected only when the list is not empty.
        frame.getKontoCombo().reloadItems(); 
        
        if (frame.getKontoCombo().getRowCount() > 0) {
            frame.getKontoCombo().setSelectedIndex(0);
        }       
    }    
}
