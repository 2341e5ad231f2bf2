/*
 * Loads, inserts and updates single records of the partitet_izvoz table for the frame's detail
 * form, and checks a new code before accepting it. The pk field links grid and form: loadData
 * takes it from the selected grid row, and insertRecord sets it to the inserted id, so a later
 * load with no selection reads that record. Statements run on one connection obtained at
 * construction, with a commit after each write. When a code already exists, validateControl
 * switches the form to read-only and selects or reloads the matching grid row.
 */
package org.alrorex.sifarnici.paritet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.proizvodnja.ParitetGridVO;
import org.alrorex.VOObjekti.proizvodnja.ParitetVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * Kotroler za detalj sifarnika partitet izvoz
 */
public class ParitetDetaljController extends FormController {

    /**
     * Frame supplying the grid, form panel and input fields that the methods work on.
     */
    private ParitetFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record the form shows. It is null until a row is selected or a record is inserted,
     * and it is kept when a later load finds no selection.
     */
    private String pk;

    public ParitetDetaljController(ParitetFrame aFrame) {
        frame = aFrame;
    }

    /**
     * Reads the record for pk with a parameterised query. A matching row becomes a ParitetVO built
     * from the three columns in select order, and no match gives an ErrorResponse.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow(); // selektovani red
            // With no selected row (-1), the last known pk is reused instead of being cleared.
            if (row != -1) {
                // The cast expects the grid to hold ParitetGridVO rows; that row's getId becomes
                // the key.
                ParitetGridVO gridVO = (ParitetGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getId();
            }
            String query = "SELECT "
                    + " partitet_izvoz.partitet_izvoz_id,"
                    + "partitet_izvoz.naziv,"
                    + "partitet_izvoz.kratak_naziv "
                    + "FROM "
                    + " partitet_izvoz " 
                    + "WHERE partitet_izvoz.partitet_izvoz_id = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, pk);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                ParitetVO vo = new ParitetVO();
                vo.setId(rset.getString(1));
                vo.setNaziv(rset.getString(2));
                vo.setKratakNaziv(rset.getString(3));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji...");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    // The statement is closed on every path, and errors while closing are ignored.
                    stmt.close();
                }
            } catch (SQLException ex2) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject){
        
    }

    /**
     * Ubacuje novi slog u bazu
     *
     * @param newPersistentObject ValueObject - novi slog
     * @return Response
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // All three columns are written, including the id typed by the user; validateControl
            // rejects an id that already exists.
            stmt = conn.prepareStatement("insert into partitet_izvoz(partitet_izvoz_id,naziv,kratak_naziv) values(?,?,?)");
            ParitetVO vo = (ParitetVO) newPersistentObject;
            
            stmt.setString(1, vo.getId());
            stmt.setString(2, vo.getNaziv());
            stmt.setString(3, vo.getKratakNaziv());
            
            stmt.execute();
            // Remembering the new id lets the next loadData read this record back even if the grid
            // has no selection.
            pk = vo.getId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit follows the close inside finally; exceptions from either are ignored.
                conn.commit();
            } catch (SQLException ex2) {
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
            // Only naziv and kratak_naziv change; the id in the VO selects the row, so the key
            // itself is not updated.
            stmt = conn.prepareStatement("update partitet_izvoz set naziv=?, kratak_naziv = ? where partitet_izvoz_id = ?");
            ParitetVO vo = (ParitetVO) persistentObject;
            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getKratakNaziv());
            stmt.setString(3, vo.getId());
            
            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit happens in finally, the same way as in insertRecord.
                conn.commit();
            } catch (SQLException ex2) {
            }
        }
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the id attribute is checked; any other attribute reaches the final return and is
        // accepted.
        if (attributeName.equals("id")) {// je li novi slog?
            String sifra = (String) newValue;
            // An empty code is rejected and focus goes back to the id field.
            if (sifra.length() == 0) {
                frame.getId().requestFocus();
                return false;
            }

            try {
                // provera postojanja sifre
                PreparedStatement stmt = conn.prepareStatement("SELECT partitet_izvoz.partitet_izvoz_id FROM partitet_izvoz WHERE partitet_izvoz.partitet_izvoz_id = ?");
                stmt.setString(1, sifra);
                ResultSet rset = stmt.executeQuery();
                // A found row means the code is taken. After the error dialog, the form leaves
                // edit mode and the grid is searched for that code.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Paritet je uneta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);
                    // pokusaj selektovati red koji sadrzi tu sifru
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++) {
                        // Column 0 of the grid model is read as the id; for example, with the code
                        // in row 3 the loop stops at i = 3.
                        String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra.equals(nasaoSifru)) {
                            selektujRed = i;
                            break;
                        }
                    }
                    // When the code is not among the loaded rows, the grid is cleared and reloaded
                    // from the database, and the value is rejected.
                    if (selektujRed == -1) {
                        // sifra nije na ekranu, osvezi grid...
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }
                    // sifra je na ekranu, prikazi formu...
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    // When the code is found, that row is selected and the form is reloaded to
                    // show the existing record; the value is still rejected.
                    frame.getFormPanel().reload();
                    return false;
                }
                // A free code moves focus to the naziv field and is accepted.
                frame.getNaziv().requestFocus();
                rset.close();
                return true;
            } catch (SQLException ex) {
                // The exception is only printed; control then falls to the final return, which
                // accepts the value.
                Exceptions.printStackTrace(ex);
            }
        }// if
        return true;
    }
}
