/*
 * Drives the detail form of a VrstaRobeFrame for rows of the vrsta_robe table, keyed by the
 * integer column vrsta. loadData reads the key of the row selected in the frame's grid and returns
 * that record. insertRecord and updateRecord write through QueryUtil and then commit or roll back
 * on the controller's own connection. validateControl checks a newly typed key against the
 * database and, if it already exists, moves the frame to that row and refuses the value.
 * createPersistentObject fills a new record with the next key, computed as max plus one.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.VrstaRobeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class VrstaRobeDetaljController extends FormController {

    private VrstaRobeFrame frame = null;
    /**
     * One connection is taken when the controller is created and used by every query, insert and
     * update here. Each write ends with an explicit commit or rollback on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record last requested by loadData, kept between calls.
     */
    private int pk;

    public VrstaRobeDetaljController(VrstaRobeFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no grid row selected, pk falls back to 0 and the query asks for the row whose
            // vrsta is 0.
            if (row != -1) {
                VrstaRobeVO gridVO = (VrstaRobeVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getVrsta();
            } else {
                pk = 0;
            }
            String sql =
                  "SELECT vrsta_robe.vrsta,vrsta_robe.opis,vrsta_robe.konto_id,vrsta_robe.dp,vrsta_robe.indru,vrsta_robe.rbevpdv "
                  + "FROM vrsta_robe  "
                  + "WHERE vrsta_robe.vrsta = " + pk;
            // Maps each value-object attribute to the qualified column in the SELECT list. Adding
            // a column means changing both the SQL text and this map.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vrsta", "vrsta_robe.vrsta");
            attribute2dbField.put("opisVrsteRobe", "vrsta_robe.opis");
            attribute2dbField.put("kontoId", "vrsta_robe.konto_id");
            attribute2dbField.put("dugujePotrazuje", "vrsta_robe.dp");
            attribute2dbField.put("indRobaUsluga", "vrsta_robe.indru");
            attribute2dbField.put("rbevpdv", "vrsta_robe.rbevpdv");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, VrstaRobeVO.class, "Y", "N", false);
        } catch (Exception ex) {
            // Any failure, including a bad cast or a database error, comes back to the form as an
            // error response carrying the exception message, so nothing is thrown to the caller.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
   }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // Insert and update use bare column names, because the table name is passed to QueryUtil
        // on its own.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("opisVrsteRobe", "opis");
        attribute2dbField.put("kontoId", "konto_id");
        attribute2dbField.put("dugujePotrazuje", "dp");
        attribute2dbField.put("indRobaUsluga", "indru");
        attribute2dbField.put("rbevpdv", "rbevpdv");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "vrsta_robe", attribute2dbField, "Y", "N", false);
        // Whether to commit or roll back is decided only by the response QueryUtil returns. If
        // insertTable throws instead, neither runs here and the exception goes to the caller.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("opisVrsteRobe", "opis");
        attribute2dbField.put("kontoId", "konto_id");
        attribute2dbField.put("dugujePotrazuje", "dp");
        attribute2dbField.put("indRobaUsluga", "indru");
        attribute2dbField.put("rbevpdv", "rbevpdv");
        // "vrsta" is the only key attribute, so the update locates the stored row by the key value
        // of the old object.
        HashSet pki = new HashSet();
        pki.add("vrsta");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "vrsta_robe", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the vrsta attribute is checked, and every other attribute is accepted unchanged.
        if(attributeName.equals("vrsta")) {
            int sifra = ((Integer)newValue).intValue();
            // Key 0 is refused and focus goes back to the key field on the frame.
            if (sifra == 0) {
                frame.getVrsDokId().requestFocus();
                return false;
            }

            try {
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery("SELECT vrsta_robe.vrsta " +
                                                   "FROM vrsta_robe " +
                                                   "WHERE vrsta_robe.vrsta = " + sifra);
                // The key is already taken. The form is set to mode 0 and the frame is moved to
                // that record. For example, if sifra is 5 and grid column 0 holds 3, 5, 7, the
                // loop stops at row 1, which is selected and reloaded into the form. If 5 is not
                // among the loaded rows, the frame is given the key and the grid reloads instead.
                // The value is refused in both branches.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Vrsta robe postoji\n", "AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(0);
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++){
                        int nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0)).intValue();
                        if(sifra == nasaoSifru) {
                            selektujRed = i;
                            break;
                        }
                    }
                    if (selektujRed == -1) {
                        frame.setSifru(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        rset.close();
                        stmt.close();
                        return false;
                    } else {
                        frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                        frame.poveziSaGrid();
                        frame.getFormPanel().executeReload();
                        rset.close();
                        stmt.close();
                        return false;
                    }
                } else {
                    // The key is free, so focus moves to the name field and the value is accepted.
                    frame.getVrsDokNaziv().requestFocus();
                    rset.close();
                    stmt.close();
                    return true;
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                return true;
            }
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        VrstaRobeVO vo = (VrstaRobeVO) persistentObject;
        try {
            // If maxBroj fails, the trace is printed and the new object keeps whatever vrsta it
            // already had.
            vo.setVrsta(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * For example, with keys 4 and 12 the result is 13. On an empty table max() returns SQL NULL,
     * getInt reads it as 0, and the result is 1.
     */
    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(vrsta_robe.vrsta) FROM vrsta_robe");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }
}
