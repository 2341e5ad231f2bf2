/*
 * Loads, inserts and updates single rows of the vrsta_dokumenta_os table for a detail form, using
 * one connection taken from Konekcija and the frame passed in. loadData reads the key from the
 * grid's selected row, queries six columns and wraps them in a VrstaDokumentaOsVO. insertRecord
 * and updateRecord write the same fields back and commit in their finally blocks.
 * createPersistentObject proposes a new id as the current maximum plus one, and validateControl
 * rejects an id that already exists by moving the grid to that record. The pk field is shared
 * state: loadData sets it from the grid and insertRecord sets it after a successful insert, so a
 * later loadData with no grid selection reads the record just inserted.
 */
package org.alrorex.sifarnici.ossred.vrstadokumentaos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.ossred.VrstaDokumentaOsGridVO;
import org.alrorex.VOObjekti.ossred.VrstaDokumentaOsVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaDokumentaOsDetaljController extends FormController {

    private VrstaDokumentaOsFrame frame = null;
    /**
     * Taken once when the controller is built and shared by every query here; insert and update
     * call commit on it themselves.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record the form shows; it stays 0 until loadData finds a selected grid row or
     * insertRecord succeeds.
     */
    private int pk;

    /**
     * Injekcija Frame-a radi komunikacije sa njim
     */
    public VrstaDokumentaOsDetaljController(VrstaDokumentaOsFrame frame) {
        super();
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // getSelectedRow gives -1 when nothing is selected, and pk then keeps its previous
            // value.
            int row = frame.getGrid().getSelectedRow();
            if (row!=-1) {
                VrstaDokumentaOsGridVO gridVO = (VrstaDokumentaOsGridVO) frame.getGrid().
                        getVOListTableModel().
                        getObjectForRow(row);
                pk = gridVO.getVrstaDokumentaOsId();
            }
            stmt = conn.createStatement();
            // The key is appended into the SQL text, so the id column value is matched directly
            // against pk.
            String query = "SELECT " +
                    " vrsta_dokumenta_os.vrsta_dokumenta_os_id," +
                    "vrsta_dokumenta_os.naziv," +
                    "vrsta_dokumenta_os.amortizacija," +
                    "vrsta_dokumenta_os.otudjenje," +
                    "vrsta_dokumenta_os.status," +
                    "vrsta_dokumenta_os.nabavka"+
                    " FROM  vrsta_dokumenta_os"+
                    " WHERE vrsta_dokumenta_os.vrsta_dokumenta_os_id = " + pk;
            
            ResultSet rset = stmt.executeQuery(query);
            // Only the first row is read; when no row has this id the form receives an
            // ErrorResponse with the text "Ne Postoji.".
            if (rset.next()) {
                VrstaDokumentaOsVO vo = new VrstaDokumentaOsVO();
                vo.setVrstaDokumentaOsId(rset.getInt(1));
                vo.setVrstaDokumentaOsNaziv(rset.getString(2));
                // Both branches yield the same int, and getInt returns 0 for SQL NULL, so a NULL
                // amortizacija column arrives in the VO as 0.
                vo.setVrstaDokumentaOsAmortizacija(rset.getInt(3) == 0 ? 0: new Integer(rset.getInt(3)).intValue());
                vo.setVrstaDokumentaOsOtudjenje(rset.getInt(4) == 0 ? 0: new Integer(rset.getInt(4)).intValue());
                vo.setVrstaDokumentaOsStatus(rset.getInt(5) == 0 ? 0: new Integer(rset.getInt(5)).intValue());
                vo.setVrstaDokumentaOsNabavka(rset.getInt(6) == 0 ? 0: new Integer(rset.getInt(6)).intValue());
                return new VOResponse(vo);
            } else
                return new ErrorResponse("Ne Postoji.");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Any SQLException thrown by close is swallowed here.
                stmt.close();
            } catch (SQLException ex1) {}
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The six placeholders follow the column list, so binding indexes 1 to 6 must stay in
            // that order.
            stmt = conn.prepareStatement("insert into vrsta_dokumenta_os(vrsta_dokumenta_os_id,naziv,amortizacija,otudjenje,status,nabavka)"+
                    " values(?,?,?,?,?,?)");
            VrstaDokumentaOsVO vo = (VrstaDokumentaOsVO)newPersistentObject;

            stmt.setInt(1, vo.getVrstaDokumentaOsId());
            stmt.setString(2, vo.getVrstaDokumentaOsNaziv());
            stmt.setInt(3, vo.getVrstaDokumentaOsAmortizacija() == 0 ? 0 : new Integer(vo.getVrstaDokumentaOsAmortizacija()).intValue());
            stmt.setInt(4, vo.getVrstaDokumentaOsOtudjenje() == 0 ? 0 : new Integer(vo.getVrstaDokumentaOsOtudjenje()).intValue());
            stmt.setInt(5, vo.getVrstaDokumentaOsStatus() == 0 ? 0 : new Integer(vo.getVrstaDokumentaOsStatus()).intValue());
            stmt.setInt(6, vo.getVrstaDokumentaOsNabavka() == 0 ? 0 : new Integer(vo.getVrstaDokumentaOsNabavka()).intValue());
            
            stmt.execute();
            // This runs only after execute succeeds, so a failed insert leaves pk at its old
            // value.
            pk = vo.getVrstaDokumentaOsId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                // The commit runs whether or not the insert succeeded, and any SQLException from
                // close or commit is swallowed.
                conn.commit();
            } catch (SQLException ex1) {}
        }
    }

    public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The id is the sixth placeholder and appears only in the WHERE clause, so this update
            // never changes the key itself.
            stmt = conn.prepareStatement("update vrsta_dokumenta_os set "+
                    "naziv=?, amortizacija=?, otudjenje=?, status=?, nabavka=? where vrsta_dokumenta_os_id = ?");
            VrstaDokumentaOsVO vo = (VrstaDokumentaOsVO)persistentObject;
            stmt.setString(1, vo.getVrstaDokumentaOsNaziv());
            stmt.setInt(2, vo.getVrstaDokumentaOsAmortizacija() == 0 ? 0 : new Integer(vo.getVrstaDokumentaOsAmortizacija()).intValue());
            stmt.setInt(3, vo.getVrstaDokumentaOsOtudjenje() == 0 ? 0 : new Integer(vo.getVrstaDokumentaOsOtudjenje()).intValue());
            stmt.setInt(4, vo.getVrstaDokumentaOsStatus() == 0 ? 0 : new Integer(vo.getVrstaDokumentaOsStatus()).intValue());
            stmt.setInt(5, vo.getVrstaDokumentaOsNabavka() == 0 ? 0 : new Integer(vo.getVrstaDokumentaOsNabavka()).intValue());
            stmt.setInt(6, vo.getVrstaDokumentaOsId());
            
            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                conn.commit();
            } catch (SQLException ex1) {}
        }
    }

    public void afterInsertData(){
    }

    public void afterEditData(){
    }

    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        // Only the id attribute is checked here; every other attribute is accepted unchanged.
        if (attributeName.equals("vrstaDokumentaOsId")) { // Validacija za inputControl
            int sifra = (Integer) newValue;
            // An id of 0 is rejected, and focus returns to the control the frame exposes as
            // getTarifeId.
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
                    // The lookup only tests whether the id exists, so no column values are read
                    // from the result.
                    rset = stmt.executeQuery("SELECT vrsta_dokumenta_os.vrsta_dokumenta_os_id FROM vrsta_dokumenta_os WHERE vrsta_dokumenta_os.vrsta_dokumenta_os_id = " + sifra);
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                try {
                    // If a row exists, the user is told, the grid is moved to that record, and the
                    // value is refused; otherwise focus moves to the naziv control and the value
                    // is accepted.
                    if (rset.next()) {  // Ukoliko Upit vrati neki red znaci da je vrsta dokumenta vec uneta
                        OptionPane.showMessageDialog(null, "Vrsta dokumenta osnovnog sredstva je uneta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                        nadjiUgrid(sifra);
                        rset.close();
                        return false;
                    } else {
                        frame.getTarifeNaziv().requestFocus();
                        rset.close();
                        return true;
                    }
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                // Reached only when next or close throws, and in that case the value is accepted.
                return true;
            }
        }else
            return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        VrstaDokumentaOsVO vo = (VrstaDokumentaOsVO)persistentObject;
        try {
            // The proposed id comes from maxBroj; if that query fails, the stack trace is printed
            // and the VO keeps its existing id.
            vo.setVrstaDokumentaOsId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * MAX over an empty table returns NULL, which getInt reads as 0, so the result is 1; with a
     * largest id of 7 the result is 8.
     */
    public int maxBroj() throws SQLException{
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(vrsta_dokumenta_os.vrsta_dokumenta_os_id) FROM vrsta_dokumenta_os");
        if(rset.next()){
            broj = rset.getInt(1)+1;
        }
        rset.close();
        stmt.close();
        return broj;
    }

    private void nadjiUgrid(int sifra) {
        // The form is switched to read-only before the grid is searched, so the refused entry
        // stays out of edit mode.
        frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        int nasaoSifru = -1;
        for (int i = 0; i < brojRedova; i++) {
            // Column 0 of the grid model must hold the id as an Integer, or this cast fails.
            nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0));
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        // If the id is not among the loaded rows, the frame is given the id and the grid is
        // cleared and reloaded. If it is found, the row is selected and the form reloads, and
        // loadData then reads that row's key.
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
