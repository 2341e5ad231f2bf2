/*
 * Form controller that reads, inserts and updates rows of the oznaka_popdv table for a detail
 * form, working against the grid, form panel and fields of the given frame. All methods share one
 * connection and the pk field: loadData takes the key from the grid's selected row, or else reuses
 * the key from the last load or insert. insertRecord and updateRecord copy the value object into
 * SQL parameters and commit afterwards. validateControl rejects a new id that already exists and
 * moves the form onto the existing record instead.
 */
package org.alrorex.sifarnici.oznakapopdv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.OznakaPoPdvGridVO;
import org.alrorex.VOObjekti.OznakaPoPdvVO;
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
 * <p>Form controller that loads, inserts and updates POPDV marks.</p>
 */
public class OznakaPoPdvDetaljController extends FormController {

    private OznakaPoPdvFrame frame = null;
    /**
     * Obtained once when the controller is created and shared by every method; inserts and updates
     * commit on it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record the form shows, set from the grid selection in loadData or from the
     * inserted object in insertRecord.
     */
    private String pk;

    public OznakaPoPdvDetaljController(OznakaPoPdvFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no selected row (-1) pk keeps its previous value, so after an insert the form
            // reloads the newly inserted record.
            if (row != -1) {
                OznakaPoPdvGridVO gridVO = (OznakaPoPdvGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOznakaPoPdvId();
            }
            String query = "SELECT  oznaka_popdv.oznaka_popdv_id,oznaka_popdv.naziv,oznaka_popdv.kratak_naziv,oznaka_popdv.aopbroj,oznaka_popdv.vrednost,oznaka_popdv.grupa,oznaka_popdv.pozicija FROM  oznaka_popdv WHERE oznaka_popdv.oznaka_popdv_id = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, pk);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OznakaPoPdvVO vo = new OznakaPoPdvVO();
                vo.setOznakaPoPdvId(rset.getString(1));
                vo.setNaziv(rset.getString(2));
                vo.setKratakNaziv(rset.getString(3));
                // getInt returns 0 for SQL NULL, so a NULL aopbroj, grupa or pozicija loads as 0
                // rather than null.
                vo.setAopBroj(rset.getInt(4)==0?0:rset.getInt(4));
                vo.setVrednost(rset.getInt(5));
                vo.setGrupa(rset.getInt(6)==0?0:rset.getInt(6));
                vo.setPozicija(rset.getInt(7)==0?0:rset.getInt(7));
                return new VOResponse(vo);
            } else {
                // No row for pk (including a pk that is still null) yields an error response
                // instead of a value object.
                return new ErrorResponse("Ne Postoji...");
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

    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into oznaka_popdv(oznaka_popdv_id,naziv,kratak_naziv,aopbroj,vrednost,grupa,pozicija) values(?,?,?,?,?,?,?)");
            OznakaPoPdvVO vo = (OznakaPoPdvVO) newPersistentObject;
            stmt.setString(1, vo.getOznakaPoPdvId());
            stmt.setString(2, vo.getNaziv());
            stmt.setString(3, vo.getKratakNaziv());
            // Null Integer fields aopBroj, grupa and pozicija are stored as 0, mirroring how
            // loadData reads NULL back as 0.
            stmt.setInt(4, vo.getAopBroj() == null ? 0 : vo.getAopBroj());
            stmt.setInt(5,vo.getVrednost());
            stmt.setInt(6,vo.getGrupa() == null ? 0 : vo.getGrupa());
            stmt.setInt(7,vo.getPozicija() == null ? 0 : vo.getPozicija());
            stmt.execute();
            // Remembering the key lets the following loadData reload this record even when no grid
            // row is selected.
            pk = vo.getOznakaPoPdvId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit sits in finally, so it runs after both a successful insert and an SQL
                // failure; errors from close or commit are swallowed.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Only the non-key columns are written; the row is located by the id taken from the
            // new object, and oldPersistentObject is not read.
            stmt = conn.prepareStatement("update oznaka_popdv set naziv=?, kratak_naziv = ?, aopbroj = ?, vrednost = ?, grupa = ?, pozicija = ? where oznaka_popdv_id = ?");
            OznakaPoPdvVO vo = (OznakaPoPdvVO) persistentObject;
            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getKratakNaziv());
            stmt.setInt(3, vo.getAopBroj() == null ? 0 : vo.getAopBroj());
            stmt.setInt(4,vo.getVrednost());
            stmt.setInt(5,vo.getGrupa() == null ? 0 : vo.getGrupa());
            stmt.setInt(6,vo.getPozicija() == null ? 0 : vo.getPozicija());
            stmt.setString(7, vo.getOznakaPoPdvId());
            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // As in insertRecord, the commit runs whether or not the update succeeded, and its
                // errors are ignored.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Only the id attribute (oznakaPoPdvId) is checked; every other attribute passes. An empty code keeps focus
     * on the id field and is rejected.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("oznakaPoPdvId")) {
            String sifra = (String) newValue;
            if (sifra.length() == 0) {
                frame.getId().requestFocus();
                return false;
            }
            try {
                PreparedStatement stmt = conn.prepareStatement("SELECT oznaka_popdv.oznaka_popdv_id FROM oznaka_popdv WHERE oznaka_popdv.oznaka_popdv_id = ?");
                stmt.setString(1, sifra);
                ResultSet rset = stmt.executeQuery();
                // A matching row means the id is taken: the user is told, the form goes read-only,
                // and column 0 of the grid is searched for the same code.
                if (rset.next()){
                    OptionPane.showMessageDialog(null, "Oznaka POPDV je uneta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++) {
                        String nasaoSifru = (String)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if (sifra.equals(nasaoSifru)){
                            selektujRed = i;
                            break;
                        }
                    }
                    // Existing code not found among the loaded grid rows: the grid is cleared and
                    // reloaded, and the value is still rejected.
                    if (selektujRed == -1){
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }
                    // Selecting the found row and reloading the form makes loadData read that
                    // row's key, so the existing record is shown instead of the new one.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.getFormPanel().reload();
                    return false;
                } else {
                    // Unused code: focus moves on to the naziv field and the value is accepted.
                    frame.getNaziv().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                // A database error is only logged, and the value is accepted.
                Exceptions.printStackTrace(ex);
                return true;
            }
        } else {
            return true;
        }
    }

    public void createPersistentObject(ValueObject persistentObject) {
        // The cast is the only step; no fields of the new object are set here.
        OznakaPoPdvVO vo = (OznakaPoPdvVO) persistentObject;
    }
}
