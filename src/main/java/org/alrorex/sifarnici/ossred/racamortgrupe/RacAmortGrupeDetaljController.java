/*
 * Loads, inserts and updates single rac_amort_grupe records (id, naziv, stopa) for the form of
 * RacAmortGrupeFrame, using plain JDBC on one connection taken when the controller is built.
 * loadData finds the record to show from the row selected in the frame's grid. insertRecord and
 * updateRecord write the form's value object and commit. validateControl rejects a group code that
 * already exists and moves the grid and form to that existing record instead.
 */
package org.alrorex.sifarnici.ossred.racamortgrupe;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.ossred.RacAmortGrupeGridVO;
import org.alrorex.VOObjekti.ossred.RacAmortGrupeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class RacAmortGrupeDetaljController extends FormController {

    /**
     * Owning panel, used to reach the grid, the form and the name field.
     */
    private RacAmortGrupeFrame frame = null;
    /**
     * One connection per controller instance, obtained when the field is initialized and shared by
     * every query and commit below.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record the form currently shows, set from the grid selection on load and from the
     * new value object after an insert.
     */
    private String pkKonto;

    public RacAmortGrupeDetaljController(RacAmortGrupeFrame frame) {
        this.frame = frame;
    }

    /**
     * Reads the group code from the selected grid row, then queries that one record and wraps it
     * in a RacAmortGrupeVO for the form.
     */
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                RacAmortGrupeGridVO gridVO = (RacAmortGrupeGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pkKonto = gridVO.getRacAmortGrupeId();
            } else {
                pkKonto = "";
            }

            String query = "SELECT rac_amort_grupe.grupe_id,"
                    + "rac_amort_grupe.naziv,rac_amort_grupe.stopa "
                    + "FROM rac_amort_grupe "
                    + "WHERE rac_amort_grupe.grupe_id = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, pkKonto);

            ResultSet rset = stmt.executeQuery();
            // grupe_id is expected to be unique, so only the first row is read.
            if (rset.next()) {

                RacAmortGrupeVO vo = new RacAmortGrupeVO();
                vo.setRacAmortGrupeId(rset.getString(1));
                vo.setRacAmortGrupeNaziv(rset.getString(2));
                vo.setRacAmortGrupeStopa(rset.getBigDecimal(3));

                return new VOResponse(vo);
            } else {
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

    /**
     * Left empty; nothing runs after the form has finished loading.
     */
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Inserts all three columns in the order id, naziv, stopa, then commits in the finally block.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into rac_amort_grupe(grupe_id,naziv,stopa) values(?,?,?)");

            RacAmortGrupeVO vo = (RacAmortGrupeVO) newPersistentObject;
            stmt.setString(1, vo.getRacAmortGrupeId());
            stmt.setString(2, vo.getRacAmortGrupeNaziv());
            // An empty rate is stored as 0 rather than as NULL, so a record saved without stopa
            // reads back with 0.
            stmt.setBigDecimal(3, vo.getRacAmortGrupeStopa() == null ? new BigDecimal(0) : vo.getRacAmortGrupeStopa());
            stmt.execute();
            // The new id becomes the current key, so a later loadData can show this record.
            pkKonto = vo.getRacAmortGrupeId();

            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());


        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Only naziv and stopa change. The row is found by the id of the new value object, which the
     * frame keeps fixed while editing.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update rac_amort_grupe set naziv=?, stopa=? where grupe_id = ?");
            RacAmortGrupeVO vo = (RacAmortGrupeVO) persistentObject;
            stmt.setString(1, vo.getRacAmortGrupeNaziv());
            stmt.setBigDecimal(2, vo.getRacAmortGrupeStopa() == null ? new BigDecimal(0) : vo.getRacAmortGrupeStopa());
            stmt.setString(3, vo.getRacAmortGrupeId());
            stmt.execute();

            return new VOResponse(vo);

        } catch (SQLException ex1) {
            return new ErrorResponse(ex1.getMessage());

        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Only the racAmortGrupeId attribute is checked; returning false rejects the typed value and
     * true accepts it.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("racAmortGrupeId")) {
            try {
                String sifra = (String) newValue;
                PreparedStatement stmt = conn.prepareStatement("SELECT rac_amort_grupe.grupe_id FROM rac_amort_grupe "
                        + "WHERE rac_amort_grupe.grupe_id = ?");
                String konto = (String) newValue;
                stmt.setString(1, konto);
                ResultSet rset = stmt.executeQuery();
                // A row found means the code is taken. The user is told, the form goes read-only
                // and the existing record is shown instead of the new entry.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Grupa postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);

                    // trazi postojecu grupu u gridu
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    // Scans column 0 of the grid model, which is expected to hold the group code.
                    // For example, typing "A1" when "A1" is in row 3 stops the loop with
                    // selektujRed = 3.
                    for (int i = 0; i < brojRedova; i++) {
                        String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra.equals(nasaoSifru)) {
                            selektujRed = i;
                            break;
                        }
                    }

                    // The code exists in the table but not among the loaded grid rows. It is
                    // stored on the frame and the grid is reloaded, and the value is still
                    // rejected.
                    if (selektujRed == -1) {
                        frame.setKonto(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }

                    // Selecting the row and relinking before reload() makes the form show the
                    // existing record.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();

                    frame.getFormPanel().reload();

                    return false;
                } else {
                    // The code is free, so input moves on to the name field.
                    frame.getNazivKonta().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                // On a database error the stack trace is printed and the value is accepted.
                Exceptions.printStackTrace(ex);
                return true;
            }
        }

        return true;
    } // end validateControl
}
