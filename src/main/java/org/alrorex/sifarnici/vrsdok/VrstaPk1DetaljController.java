/*
 * Loads, inserts and updates single rows of the vrsta_pk1 table for the form of a VrstaPk1Frame,
 * using one JDBC connection taken when the controller is built. loadData picks its key from the
 * row selected in the frame's grid, reads all fifteen columns and packs them into a VrstaPk1VO.
 * insertRecord and updateRecord write the same fields back with prepared statements and call
 * commit in their finally blocks. For a new record, createPersistentObject proposes the next id
 * through maxBroj. validateControl checks a typed id against the table and, if that id exists,
 * moves the grid and form to the existing row instead of letting a duplicate through.
 */
package org.alrorex.sifarnici.vrsdok;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.vrsdok.VrstaPk1GridVO;
import org.alrorex.VOObjekti.vrsdok.VrstaPk1VO;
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
 * controller koji omogucava da se manipulise podacima o vrstama Pk1.<br>
 */
public class VrstaPk1DetaljController extends FormController {

    private VrstaPk1VO vrsDok = null;
    /**
     * Frame that supplies the grid, the form panel, the id and name fields, and the stored code
     * used to reselect a row after a grid reload.
     */
    private VrstaPk1Frame frame = null;
    /**
     * Obtained once per controller instance and shared by every method here; commits are issued
     * explicitly after each insert and update.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record last loaded or inserted; loadData sets it from the grid selection, or to 0
     * when nothing is selected, and insertRecord sets it from the saved object.
     */
    private int pk;


    /**
     * constructor.
     */
    public VrstaPk1DetaljController(VrstaPk1Frame frame) {
        this.frame = frame;
    }


    /**
     * Returns a VOResponse with the record whose id matches the selected grid row, or an
     * ErrorResponse "Ne Postoji." when no row matches, e.g. when nothing is selected, pk becomes 0
     * and no record with id 0 exists.
     */
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            //grab the selected row in grid
            int row = frame.getGrid().getSelectedRow();
            // getSelectedRow returns -1 when no grid row is selected, so the query then runs with
            // key 0.
            if (row != -1) {
                //pakuje objekat
                VrstaPk1GridVO gridVO = (VrstaPk1GridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getVrstaPk1Id();
            } else {
                pk = 0;
            }
            stmt = conn.createStatement();
            // pk is an int, so only digits are concatenated into the WHERE clause.
            String query = "SELECT "
                    + " vrsta_pk1.vrsta_pk1_id,"
                    + "vrsta_pk1.naziv,"
                    + "vrsta_pk1.opis,"
                    + "vrsta_pk1.prodajnomesto,"
                    + "vrsta_pk1.pazar,"
                    + "vrsta_pk1.kolonapk1,"
                    + "vrsta_pk1.porez,"
                    + "vrsta_pk1.evidkd,"
                    + "vrsta_pk1.kolonatk,"
                    + "vrsta_pk1.kolonaepo,"
                    + "vrsta_pk1.kolonakepu,"
                    + "vrsta_pk1.kolonatekuci,"
                    + "vrsta_pk1.racun_uplata,"
                    + "vrsta_pk1.trosak_prihod,"
                    + "vrsta_pk1.ulazi_ukd "
                    + "FROM "
                    + " vrsta_pk1 "
                    + "WHERE "
                    + "vrsta_pk1.vrsta_pk1_id = " + pk;
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                VrstaPk1VO vo = new VrstaPk1VO();
                vo.setVrstaPk1Id(rset.getInt(1));
                vo.setNaziv(rset.getString(2));
                vo.setOpis(rset.getString(3));
                // Each ternary returns the value unchanged (0 stays 0, any other value is passed
                // through); getInt returns 0 for SQL NULL, so NULL columns reach the VO as 0.
                vo.setProdajnoMesto((rset.getInt(4) == 0) ? 0 : new Integer(rset.getInt(4)).intValue());
                vo.setPazar((rset.getInt(5) == 0) ? 0 : new Integer(rset.getInt(5)).intValue());
                vo.setKolonaPk1((rset.getInt(6) == 0) ? 0 : new Integer(rset.getInt(6)).intValue());
                vo.setPorez((rset.getInt(7) == 0) ? 0 : new Integer(rset.getInt(7)).intValue());
                vo.setEvidkd((rset.getInt(8) == 0) ? 0 : new Integer(rset.getInt(8)).intValue());
                vo.setKolonaTk((rset.getInt(9) == 0) ? 0 : new Integer(rset.getInt(9)).intValue());
                vo.setKolonaEpo((rset.getInt(10) == 0) ? 0 : new Integer(rset.getInt(10)).intValue());
                vo.setKolonaKepu((rset.getInt(11) == 0) ? 0 : new Integer(rset.getInt(11)).intValue());
                vo.setKolonaTekuci((rset.getInt(12) == 0) ? 0 : new Integer(rset.getInt(12)).intValue());
                vo.setRacunUplata((rset.getInt(13) == 0) ? 0 : new Integer(rset.getInt(13)).intValue());
                vo.setTrosakPrihod((rset.getInt(14) == 0) ? 0 : new Integer(rset.getInt(14)).intValue());
                vo.setUlaziUkd((rset.getInt(15) == 0) ? 0 : new Integer(rset.getInt(15)).intValue());


                return new VOResponse(vo);
            } else {
                // Reached when the SELECT finds no row for pk.
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing the Statement also closes the ResultSet it produced; a failure while closing
            // is ignored so it cannot replace the response already chosen.
            try {
                stmt.close();
            } catch (SQLException ex) {}
        }
    }

    /**
     * Callback method invoked when data loading is completed, either successfully or not.
     *
     * @param error <code>true</code> if an error occurred during data loading, <code>false</code> otherwise
     */
    public void loadDataCompleted(boolean error) {
    }


    /**
     * Inserts every column, including the id, taken from the VO; on a new record that id was
     * normally filled in by createPersistentObject and may have been changed by the user after
     * validateControl accepted it.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
       
        PreparedStatement stmt = null;
        try {
            // The fifteen placeholders follow the column list in order, so setInt/setString
            // indexes 1 to 15 must stay aligned with it.
            stmt = conn.prepareStatement("insert into vrsta_pk1(vrsta_pk1_id,naziv,opis,prodajnomesto,pazar,kolonapk1,porez,evidkd,kolonatk,kolonaepo,kolonakepu,kolonatekuci,racun_uplata,trosak_prihod,ulazi_ukd) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            VrstaPk1VO vo = (VrstaPk1VO)newPersistentObject;
            stmt.setInt(1, vo.getVrstaPk1Id());
            stmt.setString(2, vo.getNaziv());
            stmt.setString(3, vo.getOpis());
            // The ternaries pass the value through unchanged, so a 0 in the VO is stored as 0, not
            // as NULL.
            stmt.setInt(4, (vo.getProdajnoMesto() == 0) ? 0 : new Integer(vo.getProdajnoMesto()).intValue());
            stmt.setInt(5, (vo.getPazar() == 0) ? 0 : new Integer(vo.getPazar()).intValue());
            stmt.setInt(6, (vo.getKolonaPk1() == 0) ? 0 : new Integer(vo.getKolonaPk1()).intValue());
            stmt.setInt(7, (vo.getPorez() == 0) ? 0 : new Integer(vo.getPorez()).intValue());
            stmt.setInt(8, (vo.getEvidkd() == 0) ? 0 : new Integer(vo.getEvidkd()).intValue());
            stmt.setInt(9, (vo.getKolonaTk() == 0) ? 0 : new Integer(vo.getKolonaTk()).intValue());
            stmt.setInt(10, (vo.getKolonaEpo() == 0) ? 0 : new Integer(vo.getKolonaEpo()).intValue());
            stmt.setInt(11, (vo.getKolonaKepu() == 0) ? 0 : new Integer(vo.getKolonaKepu()).intValue());
            stmt.setInt(12, (vo.getKolonaTekuci() == 0) ? 0 : new Integer(vo.getKolonaTekuci()).intValue());
            stmt.setInt(13, (vo.getRacunUplata() == 0) ? 0 : new Integer(vo.getRacunUplata()).intValue());
            stmt.setInt(14, (vo.getTrosakPrihod() == 0) ? 0 : new Integer(vo.getTrosakPrihod()).intValue());
            stmt.setInt(15, (vo.getUlaziUkd() == 0) ? 0 : new Integer(vo.getUlaziUkd()).intValue());

            // If execute throws, the catch returns an ErrorResponse and pk keeps its previous
            // value.
            stmt.execute();
            // pk is a field of the class
            pk = vo.getVrstaPk1Id();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                // The commit runs whether or not execute succeeded, and any exception from close
                // or commit is swallowed, so the returned response reflects only the outcome of
                // execute.
                conn.commit();
            } catch (SQLException ex) {}
        }
    }

    /**
     * This method is invoked after the data is successfully inserted into the database.
     */
    public void afterInsertData() {
    }


    /**
     * This method is invoked after the data is successfully updated into the database.
     */
    public void afterEditData() {
    }


    /**
     * oldPersistentObject is not read: every non-key column is overwritten from the new VO, and
     * the row is located by the VO's id.
     */
    public Response updateRecord(
            ValueObject oldPersistentObject,
            ValueObject persistentObject) throws Exception {
            PreparedStatement stmt = null;
        try {

            // The SET list fills parameters 1 to 14 in order, and the key in the WHERE clause is
            // parameter 15.
            stmt = conn.prepareStatement("update vrsta_pk1 set naziv=?,opis=?,prodajnomesto=?,pazar=?,kolonapk1=?,porez=?,evidkd=?,kolonatk=?,kolonaepo=?,kolonakepu=?,kolonatekuci=?,racun_uplata=?,trosak_prihod=?,ulazi_ukd=? where vrsta_pk1_id = ?");
            VrstaPk1VO vo = (VrstaPk1VO)persistentObject;
            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getOpis());
            stmt.setInt(3, (vo.getProdajnoMesto() == 0) ? 0 : new Integer(vo.getProdajnoMesto()).intValue());
            stmt.setInt(4, (vo.getPazar() == 0) ? 0 : new Integer(vo.getPazar()).intValue());
            stmt.setInt(5, (vo.getKolonaPk1() == 0) ? 0 : new Integer(vo.getKolonaPk1()).intValue());
            stmt.setInt(6, (vo.getPorez() == 0) ? 0 : new Integer(vo.getPorez()).intValue());
            stmt.setInt(7, (vo.getEvidkd() == 0) ? 0 : new Integer(vo.getEvidkd()).intValue());
            stmt.setInt(8, (vo.getKolonaTk() == 0) ? 0 : new Integer(vo.getKolonaTk()).intValue());
            stmt.setInt(9, (vo.getKolonaEpo() == 0) ? 0 : new Integer(vo.getKolonaEpo()).intValue());
            stmt.setInt(10, (vo.getKolonaKepu() == 0) ? 0 : new Integer(vo.getKolonaKepu()).intValue());
            stmt.setInt(11, (vo.getKolonaTekuci() == 0) ? 0 : new Integer(vo.getKolonaTekuci()).intValue());
            stmt.setInt(12, (vo.getRacunUplata() == 0) ? 0 : new Integer(vo.getRacunUplata()).intValue());
            stmt.setInt(13, (vo.getTrosakPrihod() == 0) ? 0 : new Integer(vo.getTrosakPrihod()).intValue());
            stmt.setInt(14, (vo.getUlaziUkd() == 0) ? 0 : new Integer(vo.getUlaziUkd()).intValue());
            // If the id matches no row, the UPDATE changes nothing and the method still returns a
            // VOResponse.
            stmt.setInt(15, vo.getVrstaPk1Id());

            


            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                // As in insertRecord, commit runs even after a failed execute, and errors from
                // close or commit are ignored.
                conn.commit();
            } catch (SQLException ex) {}
        }
    }


    /**
     * For "vrstaPk1Id", 0 is rejected and focus returns to the id field. An id that already exists
     * is also rejected: the existing record is shown read-only instead of being inserted again.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // Only the id attribute is checked; every other attribute falls through to return true.
        if (attributeName.equals("vrstaPk1Id")) {
            // Assumes the form hands the id as an Integer; a null newValue would throw here.
            int sifra = ((Integer)newValue).intValue();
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
                // Existence check: any row returned means this id is already taken.
                rset = stmt.executeQuery("SELECT vrsta_pk1.vrsta_pk1_id FROM vrsta_pk1 WHERE vrsta_pk1.vrsta_pk1_id = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            try {
                // Taken id path: show an error, switch the form to read-only, then look for the id
                // in the rows the grid has loaded.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Vrsta Pk1 postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);
                    // uzima koliko ima redova u gridu
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    //trazi medju redovima u gridu da li postoji sifra
                    for (int i = 0; i < brojRedova; i++) {
                        // Column 0 of the grid model is cast to Integer and compared as the id.
                        int nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0)).intValue();
                        if (sifra == nasaoSifru) {
                            selektujRed = i;
                            break;
                        }
                    }
                    // The id exists in the table but is not among the loaded grid rows: store it
                    // on the frame and reload the grid; the value is still rejected.
                    if (selektujRed == -1) {
                        //ako nema te sifre u gridu setuj sifru i ponovo ucitaj grid
                        frame.setSifru(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }
                    // selektuje red koji ima tu sifru
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    //da forma povuce podatke za selektovani red
                    frame.getFormPanel().reload();
                    return false;
                }
                // The id is free: move focus on to the name field and accept the value.
                frame.getVrsDokNaziv().requestFocus();
                rset.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return true;
    }


    /**
     * Fills in the id of a new record from maxBroj; if that query fails, the error is printed and
     * the VO keeps whatever id it already had.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        VrstaPk1VO vo = (VrstaPk1VO)persistentObject;
        try {
            vo.setVrstaPk1Id(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Returns the largest stored id plus one, e.g. ids 1, 2 and 7 give 8. On an empty table MAX
     * yields NULL, getInt reads it as 0, and the result is 1.
     */
    public int maxBroj() throws SQLException{
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(vrsta_pk1.vrsta_pk1_id) FROM vrsta_pk1");
        if (rset.next()){
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }
}
