/*
 * Backs the detail form for AOP number records in aop_brojevi. loadData reads the single row whose
 * key comes from the grid's selected row, and insertRecord and updateRecord write the form's value
 * object back, committing when the response has no error and rolling back when it does.
 * createPersistentObject proposes a new key one above the current maximum. validateControl rejects
 * a typed key that already exists and moves the grid selection and the form to that record
 * instead, so the frame's grid and form panel are the state the methods share.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.aopbr.AopBrojGridVO;
import org.alrorex.VOObjekti.aopbr.AopBrojVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class AopBrojDetaljController extends FormController {

    private AopBrojVO aopbroj = null;
    private AopBrojFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    //postavlja se iz selektovanog reda grida
    private int pk;

    public AopBrojDetaljController(AopBrojFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // With no selection pk is left unchanged, so the query repeats the last loaded key.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                AopBrojGridVO gridVO = (AopBrojGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                //postavi pk parametar
                pk = gridVO.getAopId();
            }

            String sql = "SELECT aop_brojevi.aop_id,aop_brojevi.gruparacuna,aop_brojevi.pozicija,aop_brojevi.mikro FROM  aop_brojevi WHERE aop_brojevi.aop_id = "
                    + pk;
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("aopId", "aop_brojevi.aop_id");
            attribute2dbField.put("gruparacuna", "aop_brojevi.gruparacuna");
            attribute2dbField.put("pozicija", "aop_brojevi.pozicija");
            attribute2dbField.put("mikro", "aop_brojevi.mikro");
            // "Y" and "N" are the database values that stand for Boolean true and false in the
            // mapped attributes.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, AopBrojVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // Bare column names suffice here because insertTable targets the single table aop_brojevi,
        // unlike the qualified names in loadData.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("aopId", "aop_id");
        attribute2dbField.put("gruparacuna", "gruparacuna");
        attribute2dbField.put("pozicija", "pozicija");
        attribute2dbField.put("mikro", "mikro");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "aop_brojevi", attribute2dbField, "Y", "N", false);
        // Each insert ends its own transaction on the connection: the error flag of the response
        // chooses rollback or commit.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("aopId", "aop_id");
        attribute2dbField.put("gruparacuna", "gruparacuna");
        attribute2dbField.put("pozicija", "pozicija");
        attribute2dbField.put("mikro", "mikro");
        // aopId is the only key attribute, so the row to update is identified by aopId alone.
        HashSet pki = new HashSet();
        pki.add("aopId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "aop_brojevi", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    /**
     * Called when the changes in any field are applied.
     * @param attributeName attribute ID of the changed control
     * @param oldValue old attribute value
     * @param newValue new attribute value
     * @return true if changes applied successfully, false otherwise
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        int brojRedova = 0;
        int nasaoSifru = 0;
        int selektujRed = -1;
        // Only the aopId control is checked; changes to any other attribute are accepted as they
        // are.
        if (attributeName.equals("aopId")) {
            int sifra = (Integer) newValue;
            // A zero key is refused and focus moves to the frame's getTarifeId control.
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
                rset = stmt.executeQuery("SELECT aop_brojevi.aop_id FROM aop_brojevi WHERE aop_brojevi.aop_id = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                // A returned row means the key is taken; for example, typing 15 when row 15 exists
                // shows the error, switches the form to read-only and searches column 0 of the
                // grid for 15.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "AOP broj postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);

                    brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    nasaoSifru = 0;
                    selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++) {

                        nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);

                        if (sifra == nasaoSifru) {
                            selektujRed = i;
                            break;
                        }
                    }
                    // If 15 is not among the loaded grid rows, the frame stores it with setSifru
                    // before the grid reloads, and the typed value is still rejected.
                    if (selektujRed == -1) {
                        frame.setSifru(sifra);
                        frame.getGrid().reloadData();
                        return false;
                    }
                    // When the row is found it is selected and the form reloads to show the
                    // existing record.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormPanel().executeReload();

                    return false;
                } else {
                    // The key is free, so focus moves on and returning true lets the new value be
                    // applied.
                    frame.getTarifeNaziv().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {

        AopBrojVO vo = (AopBrojVO) persistentObject;

        try {
            // The new record's key is filled with maxBroj() before the user edits it.
            vo.setAopId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * MAX always yields one row, so broj is the largest aop_id plus one: a maximum of 41 gives 42,
     * and on an empty table the SQL NULL reads as 0 through getInt, giving 1.
     */
    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(aop_brojevi.aop_id) FROM aop_brojevi");

        if (rset.next()) {
            broj = rset.getInt(1);
            broj++;
        }
        rset.close();
        stmt.close();
        return broj;
    }
}
