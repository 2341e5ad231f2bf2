/*
 * Loads, inserts and updates single rows of table smestaj_sredstva for the frame's detail form,
 * joining each row with troskovnamesta to show its troskovnamesta_sifra and naziv. The record to
 * load comes from the grid's selected row or, when nothing is selected, from field pk, which
 * insertRecord sets so the next load returns the row just inserted. A new record gets the next id
 * (max + 1) and the first combo entry preselected. An entered id that already exists is rejected,
 * and the matching row is then selected in the grid or the grid is reloaded. All SQL runs on one
 * connection taken at construction, with explicit commits after writes.
 */
package org.alrorex.sifarnici.ossred.smestajsredstva;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.ossred.SmestajSredstvaGridVO;
import org.alrorex.VOObjekti.ossred.SmestajSredstvaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class SmestajSredstvaDetaljController extends FormController {

    private SmestajSredstvaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds the id loadData reads. It is kept between calls, so it still has the last selected or
     * inserted id when no grid row is selected.
     */
    private int pk;

    /**
     * Konstruktor
     * @param frame - okvir sifarnika smestaja sredstava
     */
    public SmestajSredstvaDetaljController(SmestajSredstvaFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no selected row, pk keeps its previous value.
            if (row != -1) {
                SmestajSredstvaGridVO gridVO = (SmestajSredstvaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getSmestajSredstvaId();
            }

            stmt = conn.createStatement();

            // This is an inner join, so a row whose troskovnamesta_id has no match in
            // troskovnamesta is not found and the error response below is returned.
            String query =
                    "SELECT  "
                    + "smestaj_sredstva.smestaj_sredstva_id,"
                    + "smestaj_sredstva.naziv,"
                    + "smestaj_sredstva.troskovnamesta_id,"
                    + "troskovnamesta.troskovnamesta_sifra,"
                    + "troskovnamesta.naziv as naziv_tm "
                    + "FROM  "
                    + "smestaj_sredstva, "
                    + "troskovnamesta "
                    + "WHERE "
                    + "smestaj_sredstva.troskovnamesta_id = troskovnamesta.troskovnamesta_id "
                    + "AND smestaj_sredstva.smestaj_sredstva_id = " + pk;
            ResultSet rset = stmt.executeQuery(query);

            if (rset.next()) {
                SmestajSredstvaVO vo = new SmestajSredstvaVO();

                // Values are read by position, so changing the select list requires changing these
                // indexes.
                vo.setSmestajSredstvaId(rset.getInt(1));
                vo.setSmestajSredstvaNaziv(rset.getString(2));
                vo.setTroskovnamestaId(rset.getInt(3));
                vo.setTroskovnamestaSifra(rset.getInt(4));
                vo.setTroskovnamestaNaziv(rset.getString(5));

                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id comes from the value object, set in createPersistentObject from maxBroj() and
            // possibly changed in the form under validateControl's checks.
            stmt = conn.prepareStatement("insert into smestaj_sredstva(smestaj_sredstva_id,troskovnamesta_id,naziv) values(?,?,?)");

            SmestajSredstvaVO vo = (SmestajSredstvaVO) newPersistentObject;
            stmt.setInt(1, vo.getSmestajSredstvaId());
            stmt.setInt(2, vo.getTroskovnamestaId());
            stmt.setString(3, vo.getSmestajSredstvaNaziv());
            stmt.execute();
            // Remembers the new id so a following loadData with no grid row selected loads this
            // record.
            pk = vo.getSmestajSredstvaId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit sits in finally and also runs after a failed execute. SQLExceptions
                // from close or commit are caught and do not change the returned response.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id serves only as the WHERE key; naziv and troskovnamesta_id are the columns
            // changed, and oldPersistentObject is not used.
            stmt = conn.prepareStatement("update smestaj_sredstva set naziv=?, troskovnamesta_id = ? where smestaj_sredstva_id = ?");

            SmestajSredstvaVO vo = (SmestajSredstvaVO) persistentObject;
            stmt.setString(1, vo.getSmestajSredstvaNaziv());
            stmt.setInt(2, vo.getTroskovnamestaId());
            stmt.setInt(3, vo.getSmestajSredstvaId());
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
            } catch (SQLException e) {
            }
        }

    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the id attribute is checked, and every other attribute passes. newValue is unboxed
        // as an Integer.
        if (attributeName.equals("smestajSredstvaId")) {
            int sifra = (Integer) newValue;

            // An id of 0 is refused, and focus moves to the frame's getTarifeId() component.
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
                // Looks for an existing row with the entered id; any returned row means the id is
                // taken.
                rset = stmt.executeQuery("SELECT smestaj_sredstva.smestaj_sredstva_id "
                        + "FROM smestaj_sredstva "
                        + "WHERE smestaj_sredstva.smestaj_sredstva_id = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            try {

                // sifra vec postoji: prikazi poruku i pronadji zapis u gridu
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Smestaj sredstva je unet" + "\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);
                    rset.close();
                    return false;
                } else {
                    // The id is free, so it is accepted and focus moves on to getTarifeNaziv().
                    frame.getTarifeNaziv().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                // If reading the result fails, the exception is printed and the value is accepted.
                Exceptions.printStackTrace(ex);
                return true;
            }
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        SmestajSredstvaVO vo = (SmestajSredstvaVO) persistentObject;
        // Reloads the combo items before choosing one, and skips the selection when the combo is
        // empty.
        frame.getTroskovnaMestaCombo().reloadItems();
        if (frame.getTroskovnaMestaCombo().getRowCount() > 0) {
            frame.getTroskovnaMestaCombo().setSelectedIndex(0);
        }

        try {
            // If maxBroj fails, the exception is printed and the new object keeps the id it
            // already had.
            vo.setSmestajSredstvaId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Returns the highest existing id plus one; for example, ids 3, 5 and 9 give 10. On an empty
     * table max() yields SQL NULL, which getInt reads as 0, so the first id is 1.
     */
    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(smestaj_sredstva.smestaj_sredstva_id)"
                + " FROM smestaj_sredstva");
        if (rset.next()) {
            broj = rset.getInt(1);
            broj = broj + 1;
        }
        rset.close();
        stmt.close();

        return broj;
    }

    /**
     * Scans column 0 of the grid model from the top and stops at the first row equal to sifra.
     * Column 0 must hold the id as an Integer for the cast.
     */
    private void nadjiUgrid(int sifra) {
        frame.getFormPanel().setMode(Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = - 1;
        for (int i = 0; i < brojRedova; i++) {
            int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        // If the id is not among the loaded rows, it is passed to frame.setSifru before the grid
        // is cleared and reloaded. Otherwise the frame's poveziSaGrid() runs, the row is selected
        // and the form is reloaded read-only.
        if (selektujRed == -1) {
            frame.setSifru(sifra);
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } else {
            frame.poveziSaGrid();
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }
    }
}
