/*
 * Loads, inserts and updates a single `vrsta_sablona` record for the form of a
 * `VrstaSablonaFrame`. Each operation runs on one shared connection and commits in its `finally`
 * block. `loadData` takes the id of the grid's selected row. A new record is pre-filled with the
 * next free id (largest + 1) from `maxBroj`. `validateControl` rejects an id that already exists:
 * it moves the grid to that record, or reloads the grid after storing the id on the frame when the
 * record is not in the grid. The `pk` field holds the id last loaded or inserted.
 */
package org.alrorex.sifarnici.vrsdok;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.vrsdok.VrstaSablonaGridVO;
import org.alrorex.VOObjekti.vrsdok.VrstaSablonaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class VrstaSablonaDetaljController extends FormController {

    private VrstaSablonaVO vrsDok = null;
    private VrstaSablonaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record last loaded or inserted; it is 0 when `loadData` ran with no grid row
     * selected.
     */
    private int pk;

    public VrstaSablonaDetaljController(VrstaSablonaFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                VrstaSablonaGridVO gridVO = (VrstaSablonaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getVrstaSablonaId();
            } else {
                // With no selected row, id 0 is queried; if no record has it, the result is the
                // "Ne Postoji." `ErrorResponse`.
                pk = 0;
            }
            stmt = conn.createStatement();
            String query = "SELECT  vrsta_sablona.vrsta_sablona_id,vrsta_sablona.opis,vrsta_sablona.vrsta "
                    + "FROM  vrsta_sablona "
                    + "WHERE vrsta_sablona.vrsta_sablona_id = " + pk;
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                VrstaSablonaVO vo = new VrstaSablonaVO();
                vo.setVrstaSablonaId(rset.getInt(1));
                vo.setOpisVrsteSablona(rset.getString(2));
                // A NULL `vrsta` column reads as 0 through `getInt`.
                vo.setVrstaVrstaSablona(rset.getInt(3) == 0 ? 0 : new Integer(rset.getInt(3)));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The statement is closed and the connection committed even after a failed query;
            // errors there are swallowed.
            try {
                stmt.close();
                conn.commit();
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
            stmt = conn.prepareStatement("insert into vrsta_sablona(vrsta_sablona_id,opis,vrsta) values(?,?,?)");
            VrstaSablonaVO vo = (VrstaSablonaVO) newPersistentObject;
            stmt.setInt(1, vo.getVrstaSablonaId());
            stmt.setString(2, vo.getOpisVrsteSablona());
            // A `vrsta` of 0 is stored as 0, not as NULL.
            stmt.setInt(3, vo.getVrstaVrstaSablona() == 0 ? 0 : new Integer(vo.getVrstaVrstaSablona()));
            stmt.execute();
            // `pk` follows the newly inserted id.
            pk = vo.getVrstaSablonaId();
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

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id is only the WHERE key: only `opis` and `vrsta` are written, so an update
            // never changes a record's id.
            stmt = conn.prepareStatement("update vrsta_sablona set opis=?,vrsta=? where vrsta_sablona_id = ?");
            VrstaSablonaVO vo = (VrstaSablonaVO) persistentObject;
            stmt.setString(1, vo.getOpisVrsteSablona());
            stmt.setInt(2, vo.getVrstaVrstaSablona()==0?0:new Integer(vo.getVrstaVrstaSablona()));
            stmt.setInt(3, vo.getVrstaSablonaId());
            stmt.execute();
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

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only `vrstaSablonaId` is checked; every other attribute is accepted.
        if (attributeName.equals("vrstaSablonaId")) {
            int sifra = (Integer) newValue;
            // Id 0 is rejected and focus is returned to the id field.
            if (sifra == 0) {
                frame.getVrsDokId().requestFocus();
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
                rset = stmt.executeQuery("SELECT vrsta_sablona.vrsta_sablona_id "
                        + "FROM vrsta_sablona "
                        + "WHERE vrsta_sablona.vrsta_sablona_id = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                // An existing id shows an error dialog, puts the form in read-only mode and
                // searches column 0 of the grid for that id. For example, if 12 exists but is not
                // shown, the frame receives 12 through `setSifru` and the grid is cleared and
                // reloaded.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Vrsta Šablona postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int nasaoSifru;
                    int selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++) {
                        nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra == nasaoSifru) {
                            selektujRed = i;
                            break;
                        }
                    }
                    if (selektujRed == -1) {
                        frame.setSifru(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }
                    // When the record is in the grid, it is selected, bound and reloaded; both
                    // branches return false, so the typed id is refused.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormPanel().reload();
                    return false;
                } else {
                    // A free id is accepted and focus moves to the name field.
                    frame.getVrsDokNaziv().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            // Reached after an `SQLException` while reading the result, and the value is then
            // accepted.
            return true;
        }
        return true;
    }
    /**
     * Poziva se iz insert metode FormControler-a pre otvaranje forme za unos novog sloga, i služi za kreiranje value objekta
     * @param persistentObject
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The new record's id is pre-filled from `maxBroj`; on an `SQLException` it keeps the
        // value object's existing id.
        VrstaSablonaVO vo = (VrstaSablonaVO) persistentObject;
        try {
            vo.setVrstaSablonaId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    //Nalazi sledeći slobodan broj šifre (najveći + 1)
    public int maxBroj() throws SQLException {
        // `MAX` over an empty table is NULL, which `getInt` reads as 0, so the first id proposed
        // is 1. With a maximum of 41, the result is 42.
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(vrsta_sablona.vrsta_sablona_id) FROM vrsta_sablona");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }
}
