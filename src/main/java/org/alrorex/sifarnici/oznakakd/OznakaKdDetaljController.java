/*
 * Drives the detail form for a single oznaka_kd record with id, name, kind and a transfer flag.
 * The pk field links the calls: loadData sets it from the selected grid row, insertRecord sets it
 * after saving, and loadData queries by it. Inserts and updates use prepared statements and commit
 * in finally. New records get the next free id as max + 1. validateControl checks a typed id: zero
 * is refused, and an id that already exists makes the form jump to that record in the grid. All
 * calls share one connection taken at construction.
 */
package org.alrorex.sifarnici.oznakakd;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.pk1.OznakaKdGridVO;
import org.alrorex.VOObjekti.pk1.OznakaKdVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class OznakaKdDetaljController extends FormController {

    private OznakaKdFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();

    public OznakaKdDetaljController(OznakaKdFrame frame) {
        this.frame = frame;
    }

    /**
     * This is the id of the record the form shows. It stays 0 until a row is selected or a record
     * is inserted.
     */
    private int pk;

    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no row selected, pk keeps its earlier value, so a reload right after
            // insertRecord fetches the record just saved.
            if (row != -1) {
                OznakaKdGridVO gridVO = (OznakaKdGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOznakaId();
            }
            stmt = conn.createStatement();
            String query = "SELECT "
                    + " oznaka_kd.oznaka_id,"
                    + "oznaka_kd.naziv,"
                    + "oznaka_kd.vrsta,"
                    + "oznaka_kd.prenosise "
                    + "FROM "
                    + " oznaka_kd "
                    + "WHERE oznaka_kd.oznaka_id = " + pk;

            ResultSet rset = stmt.executeQuery(query);

            // Only the first row is read, and a missing id yields an ErrorResponse instead of an
            // empty VO.
            if (rset.next()) {
                OznakaKdVO vo = new OznakaKdVO();
                // Columns are read by position, so their order must match the SELECT list.
                vo.setOznakaId(rset.getInt(1));
                vo.setKdNaziv(rset.getString(2));
                vo.setKdVrsta(rset.getInt(3));
                vo.setPrenosiSe(rset.getInt(4));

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
            } catch (SQLException ex) {
            }
        }
    }

    public void loadDataCompleted(boolean error) {

    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id is written from the VO, normally the value createPersistentObject filled in.
            stmt = conn.prepareStatement("insert into oznaka_kd(oznaka_id,naziv,vrsta,prenosise) values(?,?,?,?)");
            OznakaKdVO vo = (OznakaKdVO) newPersistentObject;
            stmt.setInt(1, vo.getOznakaId());
            stmt.setString(2, vo.getKdNaziv());
            stmt.setInt(3, vo.getKdVrsta());
            stmt.setInt(4, vo.getPrenosiSe());

            stmt.execute();
            // Remembering the id lets the next loadData find the new record even if no grid row is
            // selected.
            pk = vo.getOznakaId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs after both success and failure of the insert.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id only selects the row in the WHERE clause and is never changed.
            stmt = conn.prepareStatement("update oznaka_kd set naziv=?, vrsta=?, prenosise=? where oznaka_id = ?");
            OznakaKdVO vo = (OznakaKdVO) persistentObject;

            stmt.setString(1, vo.getKdNaziv());
            stmt.setInt(2, vo.getKdVrsta());
            stmt.setInt(3, vo.getPrenosiSe());
            stmt.setInt(4, vo.getOznakaId());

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

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    /**
     * Only oznakaId is checked; every other attribute is accepted as is.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("oznakaId")) {
            // The cast unboxes, so newValue must be an Integer.
            int sifra = (int) newValue;
            // Zero is refused and focus returns to the frame's id field.
            if (sifra == 0) {
                frame.getTarifeId().requestFocus();
                return false;
            } else {
                Statement stmt = null;
                try {
                    stmt = conn.createStatement();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                ResultSet rset = null;
                try {
                    // This query checks whether the typed id already exists in oznaka_kd.
                    rset = stmt.executeQuery("SELECT oznaka_kd.oznaka_id FROM oznaka_kd WHERE oznaka_kd.oznaka_id = " + sifra);
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                try {
                    if (rset.next()) {
                        // For a duplicate, the user is told, the form is moved to the existing
                        // record, and the value is rejected.
                        OptionPane.showMessageDialog(null, "Oznaka KD je uneta\n", "AisPmm (gre\u0161ka)", 0);
                        nadjiUgrid(sifra);
                        rset.close();
                        return false;
                    } else {
                        // For a free id, the value is accepted and focus moves on to the name
                        // field.
                        frame.getTarifeNaziv().requestFocus();
                        rset.close();
                        return true;
                    }
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                    // If reading the check result fails, the id is accepted.
                    return true;
                }
            }
        }
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        // nova oznaka dobija sledeci slobodan broj (max + 1)
        OznakaKdVO vo = (OznakaKdVO) persistentObject;
        try {
            // For example, with a highest stored id of 14 the new record gets 15. If the query
            // fails, the id is left unset.
            vo.setOznakaId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = conn.createStatement();
        // On an empty table MAX gives SQL NULL, which getInt reads as 0, so the first id becomes
        // 1.
        ResultSet rset = stmt.executeQuery("SELECT max(oznaka_kd.oznaka_id) FROM oznaka_kd");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }

    /**
     * The form is put in mode 0 first. The method then searches column 0 of the loaded rows for
     * sifra. If found, it selects that row and reloads the form; otherwise it hands sifra to the
     * frame and reloads the grid data from scratch.
     */
    private void nadjiUgrid(int sifra) {
        frame.getFormPanel().setMode(0);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            // Column 0 must hold the id as an Integer, or this cast fails.
            int nasaoSifru = (int) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        if (selektujRed == -1) {
            frame.setSifru(sifra);
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } else {
            // The frame is re-linked to the grid before the row is selected and the form reloaded
            // from it.
            frame.poveziSaGrid();
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }
    }
}
