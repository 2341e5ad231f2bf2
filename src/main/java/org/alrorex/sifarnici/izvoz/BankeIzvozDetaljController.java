/*
 * Backs the detail form of a banke_izvoz record, shown beside a grid in BankeIzvozFrame. loadData
 * takes the key from the grid's selected row and loads the record, joined with its konto name,
 * through QueryUtil. insertRecord and updateRecord map form attributes to columns, then commit or
 * roll back on the shared connection. When a new record is started, createPersistentObject
 * proposes the next free id from maxBroj and refreshes the three combo boxes. validateControl
 * checks a typed id against the table and, on a clash, uses nadjiUgrid to select the existing
 * record in the grid so the form shows that instead.
 */
package org.alrorex.sifarnici.izvoz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.tipdokumenta.BankeIzvozVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class BankeIzvozDetaljController extends FormController {

    /**
     * Owning frame, giving access to the grid, form panel, combo controls and focus targets.
     */
    private BankeIzvozFrame frame = null;
    /**
     * Connection taken once at construction and shared by every query, insert, update, commit and
     * rollback here.
     */
    private Connection conn = Konekcija.uzmiKonekciju();


    /**
     * Key of the record to load; it is 0 before any selection and keeps its last value when no
     * grid row is selected.
     */
    private int pk;


    public BankeIzvozDetaljController(BankeIzvozFrame frame) {
        this.frame = frame;


    }

    @Override
    public Response loadData(Class valueObjectClass) {


        try {

            // With no selected row (-1) the query below runs with the previous pk.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                BankeIzvozVO gridVO = (BankeIzvozVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getBankeIzvozId();

            }


            // Inner joins with kontni_plan and vrstadokumenta mean a row whose konto_id or
            // vrstadokumenta_id has no match there is not found; vrstadokumenta only filters, none
            // of its columns are selected.
            String sql = "SELECT "

                    + " banke_izvoz.banke_izvoz_id,"
                    + "banke_izvoz.nazivbanke,"
                    + "banke_izvoz.tekuciracun,"
                    + "banke_izvoz.konto_id,"
                    + "kontni_plan.naziv,"
                    + "banke_izvoz.funkcija,"
                    + "banke_izvoz.vrstadokumenta_id,"
                    + "banke_izvoz.vrstadokumenta_pk1"

                    + " FROM "
                    + " banke_izvoz,"
                    + "kontni_plan, "

                    + "vrstadokumenta "
                    + "WHERE "
                    + "banke_izvoz.konto_id = kontni_plan.konto_id "
                    + "AND "
                    + "banke_izvoz.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id "
                    + "AND "
                    + "banke_izvoz.banke_izvoz_id = " + pk;

            // Keys are BankeIzvozVO attribute names and values the qualified columns QueryUtil
            // reads into them; nazivKonta is filled from the joined kontni_plan row.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("bankeIzvozId", "banke_izvoz.banke_izvoz_id");
            attribute2dbField.put("nazivBanke", "banke_izvoz.nazivbanke");
            attribute2dbField.put("tekuciRacun", "banke_izvoz.tekuciracun");
            attribute2dbField.put("kontoId", "banke_izvoz.konto_id");
            attribute2dbField.put("nazivKonta", "kontni_plan.naziv");
            attribute2dbField.put("funkcija", "banke_izvoz.funkcija");
            attribute2dbField.put("vrstaDokumentaId", "banke_izvoz.vrstadokumenta_id");
            attribute2dbField.put("vrstaDokumentaPk1", "banke_izvoz.vrstadokumenta_pk1");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, BankeIzvozVO.class, "Y", "N", false);


        } catch (Exception ex) {

            // Any exception, from the grid lookup or from the query, is returned to the form as an
            // ErrorResponse with its message.
            return new ErrorResponse(ex.getMessage());
        }



    }

    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {


        // Unqualified columns of banke_izvoz only; nazivKonta is left out because it lives in
        // kontni_plan and is only displayed.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("bankeIzvozId", "banke_izvoz_id");
        attribute2dbField.put("nazivBanke", "nazivbanke");
        attribute2dbField.put("tekuciRacun", "tekuciracun");
        attribute2dbField.put("kontoId", "konto_id");
        attribute2dbField.put("funkcija", "funkcija");
        attribute2dbField.put("vrstaDokumentaId", "vrstadokumenta_id");
        attribute2dbField.put("vrstaDokumentaPk1", "vrstadokumenta_pk1");


        Response res = QueryUtil.insertTable(conn, newPersistentObject, "banke_izvoz", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            // Ends the transaction on the shared connection right after the insert, by rollback on
            // an error response and commit otherwise.
            conn.rollback();

        } else {
            conn.commit();

        }
        
        return res;
    }

    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {


         Map attribute2dbField = new HashMap();
        attribute2dbField.put("bankeIzvozId", "banke_izvoz_id");
        attribute2dbField.put("nazivBanke", "nazivbanke");
        attribute2dbField.put("tekuciRacun", "tekuciracun");
        attribute2dbField.put("kontoId", "konto_id");
        attribute2dbField.put("funkcija", "funkcija");
        attribute2dbField.put("vrstaDokumentaId", "vrstadokumenta_id");
        attribute2dbField.put("vrstaDokumentaPk1", "vrstadokumenta_pk1");

         //definisi koji je od atributa koji dolaze procitani iz forme/vo-a primary key
        HashSet pki = new HashSet();
        // bankeIzvozId is the only attribute used to identify the row to update.
        pki.add("bankeIzvozId");

        Response res = QueryUtil.updateTable( conn, pki, oldPersistentObject, persistentObject, "banke_izvoz",attribute2dbField,"Y", "N", false);
        if (res.isError()){
           conn.rollback();

        }else{
           conn.commit();

        }



        return res;


    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

         // Only the id field is checked; every other attribute is accepted as is.
         if (attributeName.equals("bankeIzvozId")) {
            try {
                int sifra = (Integer) newValue;

                // A zero id is refused and focus moves to the frame's getTarifeId field.
                if (sifra == 0) {
                    frame.getTarifeId().requestFocus();
                    return false;

                }

                Statement stmt = conn.createStatement();

                ResultSet rset = stmt.executeQuery("SELECT banke_izvoz.banke_izvoz_id FROM banke_izvoz WHERE banke_izvoz_id = " + sifra);

                
                  
                // A match means the id is taken: an error dialog is shown, the existing record is
                // brought up through nadjiUgrid and the value is refused; with no match, focus
                // moves on to the name field and the value is accepted.
                if (rset.next()){
                    // ako u DB postoji banka sa istom šifrom onda izbacuje poruku

                     OptionPane.showMessageDialog(null, "Banka uneta\n", "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
                     nadjiUgrid(sifra);
                     rset.close();

                    return false;
                }else{

                    frame.getTarifeNaziv().requestFocus();
                    rset.close();
                    return true;
                }
              



            } catch (SQLException ex) {
                // After an SQLException the trace is printed and control falls through to the
                // final return, so the value is accepted.
                Exceptions.printStackTrace(ex);
            }

        }

        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {

        BankeIzvozVO vo = (BankeIzvozVO) persistentObject;



        try {
            // The proposed id is one more than the current maximum; if that query fails the id is
            // left as the object had it.
            vo.setBankeIzvozId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        

        frame.getKontoComboVoControl().reloadItems();
        // Each combo is reloaded and, when it has items, set to its first one so a new record
        // starts with defaults; an empty combo is left without a selection.
        if (frame.getKontoComboVoControl().getRowCount() > 0) {
            frame.getKontoComboVoControl().setSelectedIndex(0);
        }


         frame.getVdComboVoControl().reloadItems(); 
        if (frame.getVdComboVoControl().getRowCount() > 0) {
            frame.getVdComboVoControl().setSelectedIndex(0);
        }

          frame.getVdPk1ComboVoControl().reloadItems();
        if (frame.getVdPk1ComboVoControl().getRowCount() > 0) {
            frame.getVdPk1ComboVoControl().setSelectedIndex(0);
        }

    }

     /**
      * Next free id, one more than the largest banke_izvoz_id: with ids 1, 2 and 5 it returns 6;
      * on an empty table max is SQL NULL, getInt reads it as 0, and the result is 1.
      */
     public int maxBroj() throws SQLException {
         
        int broj = 0;

        //pali statement i pokreni sql
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(banke_izvoz.banke_izvoz_id) FROM banke_izvoz");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;

    }



      /**
     * Po unetoj šifri pronalazi red u gridu i prikazuje ga na formi
     * @param sifra
     */
    private void nadjiUgrid(int sifra) {

        // Sets the form panel to mode 0 before the selection is moved.
        frame.getFormPanel().setMode(0);

        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;

        for (int i = 0; i < brojRedova; i++) {
            // Column 0 of the grid model is read as the Integer id; the loop stops at the first
            // row with a matching value.
            int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {

                selektujRed = i;
                break;

            }
        }
        if (selektujRed == -1) {
            // When the id is not among the grid's loaded rows, it is handed to the frame with
            // setSifru and the grid is reloaded from scratch.
            frame.setSifru(sifra);
            frame.getGrid().clearData();
            frame.getGrid().reloadData();

        } else {
            frame.poveziSaGrid();

            // Selecting the row before reload matters because loadData takes its key from the
            // grid's selected row, so the form then shows this record.
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();

        }
    }

  


}
