/*
 * Drives a detail form for currency code records in the oznake_valuta table, using one JDBC
 * connection taken when the controller is built. loadData reads one row by key, insertRecord and
 * updateRecord write through prepared statements and then commit, and createPersistentObject
 * proposes a new key as the largest existing key plus one. validateControl refuses a key that is
 * already in use and calls nadjiUgrid, which switches the form to read-only and shows the existing
 * record. It does this either by selecting its row in the grid or by reloading the grid. The pk
 * field links these calls: loadData takes it from the selected grid row, insertRecord sets it, and
 * loadData falls back to it when nothing is selected.
 */
package org.alrorex.sifarnici.kursnalista;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.kursnaLista.OznakeValutaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * <p>Description: Controller forme oznaka valuta.</p>
 */
public class OznakeValutaDetaljController extends FormController {

    /**
     * Supplies the grid, form panel and focusable fields that this controller reads and moves
     * between.
     */
    private OznakeValutaFrame frame = null;
    /**
     * Every query here shares this one connection, and commit is called on it after each write.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record the form shows; it persists between calls and is 0 until a row is selected
     * or inserted.
     */
    private int pk;

    public OznakeValutaDetaljController(OznakeValutaFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // A value of -1 means no row is selected, so pk keeps its previous value.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OznakeValutaVO gridVO = (OznakeValutaVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getSifraValute();
            }
            stmt = conn.createStatement();
            String query =
                    "SELECT " +
                    " oznake_valuta.sifra_valute," +
                    "oznake_valuta.oznaka_valute," +
                    "oznake_valuta.vazi_za," +
                    "oznake_valuta.drzava," +
                    "oznake_valuta.redosled" +
                    " FROM " +
                    " oznake_valuta" +
                    " WHERE oznake_valuta.sifra_valute = " + pk;
            ResultSet rset = stmt.executeQuery(query);
            // Only the first matching row is read; indexes 1 to 5 follow the order of the SELECT
            // list.
            if (rset.next()) {
                OznakeValutaVO vo =
                        new OznakeValutaVO();
                vo.setSifraValute(rset.getInt(1));
                vo.setOznakaValute(rset.getString(2));
                vo.setVaziZa(rset.getInt(3));
                vo.setDrzava(rset.getString(4));
                vo.setRedosled(rset.getInt(5));
                return new VOResponse(vo);
            } else
                return new ErrorResponse("Ne Postoji.");
        } catch (SQLException ex) {
            // Database errors reach the form as ErrorResponse text rather than being thrown.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
            } catch (SQLException ex1) {
            }
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt =
                    conn.prepareStatement(
                    "insert into oznake_valuta(sifra_valute,oznaka_valute,vazi_za,drzava,redosled) values(?,?,?,?,?)");
            OznakeValutaVO vo = (OznakeValutaVO) newPersistentObject;
            stmt.setInt(1, vo.getSifraValute());
            stmt.setString(2, vo.getOznakaValute());
            stmt.setInt(3, vo.getVaziZa());
            stmt.setString(4, vo.getDrzava());
            stmt.setDouble(5, vo.getRedosled());
            stmt.execute();
            // Storing the new key lets a later loadData with no grid selection fetch the record
            // just inserted.
            pk = vo.getSifraValute();

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                // Inside finally, so the commit runs after the statement is closed on both the
                // success and the failure path.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt =
                    conn.prepareStatement(
                    "update oznake_valuta set oznaka_valute=?, vazi_za=?, drzava=?, redosled=? where sifra_valute = ?");
            OznakeValutaVO vo = (OznakeValutaVO) persistentObject;
            stmt.setString(1, vo.getOznakaValute());
            stmt.setInt(2, vo.getVaziZa());
            stmt.setString(3, vo.getDrzava());
            stmt.setDouble(4, vo.getRedosled());
            // The key fills the WHERE placeholder, so the row is matched by the key in the edited
            // object; oldPersistentObject is not read.
            stmt.setInt(5, vo.getSifraValute());
            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    /**
     * Only sifraValute is checked and every other attribute is accepted. A key of 0 is refused and
     * focus goes to getTarifeId. An existing key shows an error dialog, jumps to that record and
     * is refused. A free key moves focus to getTarifeNaziv and is accepted.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("sifraValute")) {
            int sifra = ((Integer) newValue).intValue();
            if (sifra == 0) {
                this.frame.getTarifeId().requestFocus();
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
                rset = stmt.executeQuery(
                        "SELECT oznake_valuta.sifra_valute "
                        + "FROM oznake_valuta "
                        + "WHERE oznake_valuta.sifra_valute = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                // Any returned row means the key is already in use.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Valuta je uneta\n",
                            "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);
                    rset.close();
                    return false;
                } else {
                    this.frame.getTarifeNaziv().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                // If reading the result fails, the value is accepted.
                return true;
            }
        } else {
            return true;
        }
    }

    //nova šifra je sledeća posle najveće postojeće
    public void createPersistentObject(ValueObject persistentObject) {
        OznakeValutaVO vo = (OznakeValutaVO) persistentObject;
        try {
            // Prefills the key of a new record; if the query fails the key is left as it was.
            vo.setSifraValute(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    //najveća šifra uvećana za jedan
    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = this.conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT "
                + "max(oznake_valuta.sifra_valute) FROM oznake_valuta");
        if (rset.next()) {
            // Example: if the largest key is 7, broj becomes 8. On an empty table max yields SQL
            // NULL, getInt returns 0, and the first key is 1.
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }

    /**
     * Example: for key 5 found in grid row 2, row 2 is selected and the form reloads. If no cached
     * row holds 5, the grid is cleared and reloaded instead.
     */
    private void nadjiUgrid(int sifra) {
        //preci u view mode
        frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
        //uhvatiti pozicije ponudjene šifre u grid-u
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            // Column 0 of the grid model is cast to Integer and compared as the key; the loop
            // stops at the first match.
            int nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().getValueAt(i,0)).intValue();
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        //nije keširana u gridu
        if (selektujRed == -1) {
            //posaljemo šifru
            this.frame.setSifru(sifra);
            //a sad reloadujemo grid
            frame.getGrid().clearData();
            // The key is handed to the frame before the grid is cleared and reloaded, because none
            // of the rows the grid currently holds matched.
            frame.getGrid().reloadData();
        } else {
            //keširana je, nema potrebe da se reload-uje grid
            frame.poveziSaGrid();
            //selektovati red
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            //i uraditi reload forme
            frame.getFormPanel().reload();
        }
    }
}
