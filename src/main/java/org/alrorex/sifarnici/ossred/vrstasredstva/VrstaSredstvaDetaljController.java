/*
 * Form controller for one asset type record in vrsta_sredstva, holding an id and a name. loadData
 * reads the id from the frame's grid selection into pk and fetches that row. insertRecord and
 * updateRecord write the VO and commit, and insert also stores the new id in pk.
 * createPersistentObject pre-fills a new id as the table maximum plus one. validateControl rejects
 * an id that is zero or already used, and nadjiUgrid then shows the existing record. All
 * statements share one connection taken at construction.
 */
package org.alrorex.sifarnici.ossred.vrstasredstva;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.ossred.VrstaSredstvaGridVO;
import org.alrorex.VOObjekti.ossred.VrstaSredstvaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class VrstaSredstvaDetaljController extends FormController {

    // <editor-fold defaultstate="collapsed" desc="Deklaracija varijabli">
    private VrstaSredstvaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Id of the record the form shows, starting at 0. It persists between calls, so with no grid
     * selection loadData refetches the last loaded or inserted id.
     */
    private int pk;
    //</editor-fold>

    public VrstaSredstvaDetaljController(VrstaSredstvaFrame frame) {
        this.frame = frame;

    }

    @Override
    public Response loadData(Class valueObjectClass) {

        Statement stmt = null;
        try {
            // <editor-fold defaultstate="collapsed" desc="Read pk from Grid Controller">
            int row = frame.getGrid().getSelectedRow();
            // With no selected row, pk keeps its previous value.
            if (row != -1) {
                VrstaSredstvaGridVO gridVO = (VrstaSredstvaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getVrstaSredstvaId();
            }
            //</editor-fold>
            stmt = conn.createStatement();
            String query = "SELECT  "
                    + "vrsta_sredstva.vrsta_sredstva_id,"
                    + "vrsta_sredstva.naziv "
                    + "FROM  vrsta_sredstva "
                    + "WHERE vrsta_sredstva.vrsta_sredstva_id = " + pk;

            ResultSet rset = stmt.executeQuery(query);

            // Only the first row is used; no match yields ErrorResponse "Ne Postoji." rather than
            // an empty VO.
            if (rset.next()) {

                VrstaSredstvaVO vo = new VrstaSredstvaVO();
                vo.setVrstaSredstvaId(rset.getInt(1));
                vo.setVrstaSredstvaNaziv(rset.getString(2));

                return new VOResponse(vo);
            }
            return new ErrorResponse("Ne Postoji.");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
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
            stmt = conn.prepareStatement("insert into vrsta_sredstva(vrsta_sredstva_id,"
                    + "naziv) values(?,?)");
            VrstaSredstvaVO vo = (VrstaSredstvaVO) newPersistentObject;
            stmt.setInt(1, vo.getVrstaSredstvaId());
            stmt.setString(2, vo.getVrstaSredstvaNaziv());
            stmt.execute();
            // Remembers the inserted id so a later loadData without a grid selection fetches this
            // record.
            pk = vo.getVrstaSredstvaId();

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                // Commit follows close in finally, so it also runs after a failed insert;
                // SQLExceptions here are ignored.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;
        try {
            // Only the name changes; the id is used as the key and is never updated.
            stmt = conn.prepareStatement("update vrsta_sredstva set naziv=? where vrsta_sredstva_id = ?");
            VrstaSredstvaVO vo = (VrstaSredstvaVO) persistentObject;
            stmt.setString(1, vo.getVrstaSredstvaNaziv());
            stmt.setInt(2, vo.getVrstaSredstvaId());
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
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        if (attributeName.equals("vrstaSredstvaId")) {

            int sifra = (Integer) newValue;

            // Zero is refused, and focus goes back to the id field from getTarifeId.
            if (sifra == 0) {
                frame.getTarifeId().requestFocus();
                return false;
            }

            //kontrola da li postoji u tabeli
            Statement stmt = null;

            try {
                stmt = conn.createStatement();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            ResultSet rset = null;

            try {
                // A hit on the entered id means it is already taken.
                rset = stmt.executeQuery("SELECT vrsta_sredstva.vrsta_sredstva_id "
                        + "FROM vrsta_sredstva "
                        + "WHERE vrsta_sredstva.vrsta_sredstva_id = " + sifra);

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            try {
                // Duplicate: an error dialog is shown, nadjiUgrid shows the existing record, and
                // validation fails. Otherwise focus moves to the name field and the value is
                // accepted.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Vrsta sredstva je uneta\n",
                            "AisPmm (gre\u0161ka)",
                            JOptionPane.ERROR_MESSAGE
                    );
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
                // If reading the result fails, the value is still accepted.
                return true;
            }

        }
        return true;

    }
    // <editor-fold defaultstate="collapsed" desc="createPersistentObject">

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        VrstaSredstvaVO vo = (VrstaSredstvaVO) persistentObject;
        try {
            // E.g. existing ids 1, 2, 7 give the new record id 8. If the query fails, the id is
            // left unchanged.
            vo.setVrstaSredstvaId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * The aggregate always returns one row. On an empty table max is SQL NULL, which getInt reads
     * as 0, so the first id is 1.
     */
    public int maxBroj() throws SQLException {
        int broj = 0;

        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(vrsta_sredstva.vrsta_sredstva_id) FROM vrsta_sredstva");

        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();

        return broj;
    }
//</editor-fold>

    private void nadjiUgrid(int sifra) {
        // The form goes to mode 0 before the grid selection changes, leaving the insert state.
        frame.getFormPanel().setMode(0);

        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;

        for (int i = 0; i < brojRedova; i++) {
            int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        //selektovanje reda
        if (selektujRed == -1) { //nije nadjen
            frame.setSifru(sifra);
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } else { //nadjen je

            // Found: the form is tied to the grid, the row is selected, and the form reloads from
            // it.
            frame.poveziSaGrid();
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }

    }

}
