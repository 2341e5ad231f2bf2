/*
 * Drives the detail form of one akciza_grupe_sef record for an AkcizaGrupeSefFrame whose grid
 * lists the same table. The field pk carries the current record id between calls. loadData takes
 * it from the selected grid row, and insertRecord sets it after a successful insert. For new
 * records, createPersistentObject proposes the highest id plus one, and validateControl rejects an
 * id of 0 or one already stored, jumping to that existing record through nadjiUgrid. Writes use
 * prepared statements on one shared connection and commit it afterwards.
 */
package org.alrorex.sifarnici.akcizasef;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.AkcizaGrupeSefVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class AkcizaGrupeSefDetaljController extends FormController {

    private AkcizaGrupeSefFrame frame = null;
    /**
     * Obtained once when the controller is built and shared by every method; insertRecord and
     * updateRecord commit on it after each write.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Starts at 0 and keeps its last value between loads.
     */
    private  int pk;

    public AkcizaGrupeSefDetaljController(AkcizaGrupeSefFrame frame) {
        this.frame = frame;
    }

    /**
     * Fires when user press the Reload button on the navigator bar.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no grid row selected, pk keeps its previous value, so a reload right after
            // insertRecord loads the record just inserted.
            if (row != -1) {
                AkcizaGrupeSefVO gridVO = (AkcizaGrupeSefVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getAkcizaGrupeSefId();
            }
            stmt = conn.createStatement();
            String query = "SELECT  akciza_grupe_sef.akciza_grupe_sef_id,akciza_grupe_sef.opis,akciza_grupe_sef.kategorija,akciza_grupe_sef.tip_pakovanja,akciza_grupe_sef.sifra_robne_marke,akciza_grupe_sef.vrednost,akciza_grupe_sef.tip_pak_nikotin"
                    + " FROM  akciza_grupe_sef"
                    + " WHERE akciza_grupe_sef.akciza_grupe_sef_id = " + pk;
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                AkcizaGrupeSefVO vo = new AkcizaGrupeSefVO();
                vo.setAkcizaGrupeSefId(rset.getInt(1));
                vo.setOpisAkcizeSef(rset.getString(2));
                vo.setKategorija(rset.getString(3));
                vo.setTipPakovanja(rset.getString(4));
                vo.setSifraRobneMarke(rset.getString(5));
                // A NULL vrednost is shown as zero, so the form always gets a non-null amount.
                vo.setVrednostAkcize(rset.getBigDecimal(6) == null ? BigDecimal.ZERO : rset.getBigDecimal(6));
                vo.setTipPakNikotin(rset.getString(7));
                return new VOResponse(vo);
            } else {
                // Reached when no row has id pk, for example when pk is still 0 and nothing was
                // ever selected or inserted.
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing errors are ignored so that they never replace the response already returned.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Fires when reload action is completed.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

     /**
     * Fires when user press confirm (after insert or edit).
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into akciza_grupe_sef(" +
                    "akciza_grupe_sef_id,opis,kategorija,tip_pakovanja,sifra_robne_marke,vrednost,tip_pak_nikotin) values(?,?,?,?,?, ?,?)");
            AkcizaGrupeSefVO vo = (AkcizaGrupeSefVO) newPersistentObject;
            stmt.setInt(1, vo.getAkcizaGrupeSefId());
            stmt.setString(2, vo.getOpisAkcizeSef());
            stmt.setString(3, vo.getKategorija());
            stmt.setString(4, vo.getTipPakovanja());
            stmt.setString(5, vo.getSifraRobneMarke());
            // A missing amount is stored as zero, matching how loadData reads NULL back.
            stmt.setBigDecimal(6, vo.getVrednostAkcize() == null ? BigDecimal.ZERO : vo.getVrednostAkcize());
            stmt.setString(7, vo.getTipPakNikotin());
       

            stmt.execute();
            // Remembered so that the following loadData, which has no selected row to read,
            // fetches this new record.
            pk =  vo.getAkcizaGrupeSefId();
            
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs in finally, so it also runs after a failed execute. Any error
                // from it is swallowed, and the caller sees only the response from the try or
                // catch.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Fires when user press confirm (after insert or edit).
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id is used only in the WHERE clause, so an edit can never change a record's id,
            // and oldPersistentObject is not read.
            stmt = conn.prepareStatement("update akciza_grupe_sef set opis=?, kategorija=?, tip_pakovanja=?, sifra_robne_marke=?, vrednost=?, tip_pak_nikotin=? where akciza_grupe_sef_id = ?");
            AkcizaGrupeSefVO vo = (AkcizaGrupeSefVO) persistentObject;
            stmt.setString(1, vo.getOpisAkcizeSef());
            stmt.setString(2, vo.getKategorija());
            stmt.setString(3, vo.getTipPakovanja());
            stmt.setString(4, vo.getSifraRobneMarke());
            stmt.setBigDecimal(5, vo.getVrednostAkcize() == null ? BigDecimal.ZERO : vo.getVrednostAkcize());
            stmt.setString(6, vo.getTipPakNikotin());
           
            stmt.setInt(7, vo.getAkcizaGrupeSefId());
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


    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }


    @Override
    public boolean validateControl(String attributeName, Object oldValue,
            Object newValue) {
        // Only the id field is checked against the database; every other attribute passes
        // unchecked.
        if (attributeName.equals("akcizaGrupeSefId")) {
            int sifra = ((Integer) newValue).intValue();
            // An id of 0 is rejected and focus stays on the id field.
            if (sifra == 0) {
                frame.getAkcizaGrupeSefId().requestFocus();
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
                rset = stmt.executeQuery("SELECT akciza_grupe_sef.akciza_grupe_sef_id"
                        + " FROM akciza_grupe_sef"
                        + " WHERE akciza_grupe_sef.akciza_grupe_sef_id = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            try {
                // An existing id shows an error dialog, moves the view to that record and is
                // rejected. A free id is accepted and focus moves on to the description field.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Akciza je uneta" + "\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);
                    rset.close();
                    return false;
                } else {
                    frame.getOpisAkcize().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Also reached for the id field when one of the SQL steps above threw an exception.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        AkcizaGrupeSefVO vo = (AkcizaGrupeSefVO) persistentObject;
        try {
            // Proposes the next free id for a new record. If the query fails, the value object
            // keeps whatever id it already had.
            vo.setAkcizaGrupeSefId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    
    /**
     * Returns the largest stored id plus one; for example, a maximum of 17 gives 18. On an empty
     * table MAX is NULL, getInt reads it as 0, and the result is 1.
     */
    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(akciza_grupe_sef.akciza_grupe_sef_id)"
                + " FROM akciza_grupe_sef");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }

    
    /**
     * Sets the form to read-only, then searches the grid for a row whose column 0 equals sifra.
     * This assumes column 0 holds the id as an Integer.
     */
    private void nadjiUgrid(int sifra) {
        frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

        int selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        // When the record is not among the loaded rows, the frame is given the id and the grid is
        // cleared and reloaded. Otherwise the matching row is selected and the form reloads from
        // it.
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
