/*
 * Form controller for one row of the tarife table. loadData reads every column of the row whose id
 * is selected in the frame's grid and maps each column to a TarifeVO property. insertRecord and
 * updateRecord write those same 33 attributes through QueryUtil, then commit or roll back the
 * shared connection. A new record is pre-filled with defaults and proposed an id one above the
 * current maximum. Validating tarifeId rejects 0 or an id already in the table; an existing id is
 * then shown instead, either by selecting it in the grid or by storing it on the frame and
 * reloading the grid so TarifePdvGridController.loadDataCompleted can select it.
 */
package org.alrorex.sifarnici.tarife;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.tarife.TarifeGridVO;
import org.alrorex.VOObjekti.tarife.TarifeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class TarifePdvDetaljController extends FormController {

    private TarifeVO tarife = null;
    private TarifePdv frame = null;
    /**
     * One connection is taken when the controller is created, and every query, insert, update,
     * commit and rollback in this class goes through it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record the form shows. It is set from the grid selection in loadData and starts at
     * 0.
     */
    private int pk;

    public TarifePdvDetaljController(TarifePdv frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no grid row selected, pk keeps its previous value, so the query re-reads the
            // last shown record (id 0 before any selection).
            if (row != -1) {
                TarifeGridVO gridVO = (TarifeGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getTarifeId();
            }
            // The column list must match the values of attribute2dbField below so QueryUtil can
            // map each result column to a TarifeVO property.
            String sql = "SELECT  tarife.tarife_id," +
"tarife.tarifenaziv," +
"tarife.tarifestopa," +
"tarife.tarifefiskal," +
"tarife.tarifevrsta," +
"tarife.konto_id," +
"tarife.konto_primrn," +
"tarife.konto_datavans," +
"tarife.konto_uvozdob," +
"tarife.konto_uslinlic," +
"tarife.konto_vracpdv," +
"tarife.konto_izdatrn," +
"tarife.konto_primavans," +
"tarife.konto_sopstpot," +
"tarife.konto_prodajaim," +
"tarife.konto_maloprod," +
"tarife.ind_stope," +
"tarife.konto_9," +
"tarife.oznaka_prihod," +
"tarife.redosled," +
"tarife.konto_primrn_rg," +
"tarife.konto_datavans_rg," +
"tarife.konto_uvozdob_rg," +
"tarife.konto_uslinlic_rg," +
"tarife.konto_vracpdv_rg," +
"tarife.konto_izdatrn_rg," +
"tarife.konto_primavans_rg," +
"tarife.konto_sopstpot_rg," +
"tarife.konto_prodajaim_rg," +
"tarife.konto_maloprod_rg," +
"tarife.konto_porduznik_pr," +
"tarife.konto_porduznik_ir," +
"tarife.oznaka_fiskalizacija" +
" FROM  tarife WHERE tarife.tarife_id = "+pk;
            // Keys are TarifeVO attribute names and values are the qualified column names exactly
            // as written in the SELECT above.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("tarifeId","tarife.tarife_id");
attribute2dbField.put("tarifeNaziv","tarife.tarifenaziv");
attribute2dbField.put("tarifeStopa","tarife.tarifestopa");
attribute2dbField.put("tarifeFiskal","tarife.tarifefiskal");
attribute2dbField.put("tarifeVrsta","tarife.tarifevrsta");
attribute2dbField.put("kontoId","tarife.konto_id");
attribute2dbField.put("kontoPrimrn","tarife.konto_primrn");
attribute2dbField.put("kontoDatavans","tarife.konto_datavans");
attribute2dbField.put("kontoUvozdob","tarife.konto_uvozdob");
attribute2dbField.put("kontoUslInLic","tarife.konto_uslinlic");
attribute2dbField.put("kontoVracPdv","tarife.konto_vracpdv");
attribute2dbField.put("kontoIzdatRn","tarife.konto_izdatrn");
attribute2dbField.put("kontoPrimAvans","tarife.konto_primavans");
attribute2dbField.put("kontoSopstPot","tarife.konto_sopstpot");
attribute2dbField.put("kontoProdajaim","tarife.konto_prodajaim");
attribute2dbField.put("kontoMaloprod","tarife.konto_maloprod");
attribute2dbField.put("indStope","tarife.ind_stope");
attribute2dbField.put("konto9","tarife.konto_9");
attribute2dbField.put("oznakaPrihod","tarife.oznaka_prihod");
attribute2dbField.put("redosled","tarife.redosled");
attribute2dbField.put("kontoPrimrnRg","tarife.konto_primrn_rg");
attribute2dbField.put("kontoDatavansRg","tarife.konto_datavans_rg");
attribute2dbField.put("kontoUvozdobRg","tarife.konto_uvozdob_rg");
attribute2dbField.put("kontoUslInLicRg","tarife.konto_uslinlic_rg");
attribute2dbField.put("kontoVracPdvRg","tarife.konto_vracpdv_rg");
attribute2dbField.put("kontoIzdatRnRg","tarife.konto_izdatrn_rg");
attribute2dbField.put("kontoPrimAvansRg","tarife.konto_primavans_rg");
attribute2dbField.put("kontoSopstPotRg","tarife.konto_sopstpot_rg");
attribute2dbField.put("kontoProdajaimRg","tarife.konto_prodajaim_rg");
attribute2dbField.put("kontoMaloprodRg","tarife.konto_maloprod_rg");
attribute2dbField.put("kontoPorDuznikPr","tarife.konto_porduznik_pr");
attribute2dbField.put("kontoPorDuznikIr","tarife.konto_porduznik_ir");
attribute2dbField.put("oznakaFiskalizacija","tarife.oznaka_fiskalizacija");
            // Y and N are passed as the database values for boolean attributes; the same pair is
            // used for insert and update.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    TarifeVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            // Any failure, including in building the query, reaches the form as an ErrorResponse
            // carrying only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // Column names are unqualified here because insertTable builds an INSERT on the tarife
        // table named below; the attributes are the same 33 that loadData reads.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("tarifeId","tarife_id");
attribute2dbField.put("tarifeNaziv","tarifenaziv");
attribute2dbField.put("tarifeStopa","tarifestopa");
attribute2dbField.put("tarifeFiskal","tarifefiskal");
attribute2dbField.put("tarifeVrsta","tarifevrsta");
attribute2dbField.put("kontoId","konto_id");
attribute2dbField.put("kontoPrimrn","konto_primrn");
attribute2dbField.put("kontoDatavans","konto_datavans");
attribute2dbField.put("kontoUvozdob","konto_uvozdob");
attribute2dbField.put("kontoUslInLic","konto_uslinlic");
attribute2dbField.put("kontoVracPdv","konto_vracpdv");
attribute2dbField.put("kontoIzdatRn","konto_izdatrn");
attribute2dbField.put("kontoPrimAvans","konto_primavans");
attribute2dbField.put("kontoSopstPot","konto_sopstpot");
attribute2dbField.put("kontoProdajaim","konto_prodajaim");
attribute2dbField.put("kontoMaloprod","konto_maloprod");
attribute2dbField.put("indStope","ind_stope");
attribute2dbField.put("konto9","konto_9");
attribute2dbField.put("oznakaPrihod","oznaka_prihod");
attribute2dbField.put("redosled","redosled");
attribute2dbField.put("kontoPrimrnRg","konto_primrn_rg");
attribute2dbField.put("kontoDatavansRg","konto_datavans_rg");
attribute2dbField.put("kontoUvozdobRg","konto_uvozdob_rg");
attribute2dbField.put("kontoUslInLicRg","konto_uslinlic_rg");
attribute2dbField.put("kontoVracPdvRg","konto_vracpdv_rg");
attribute2dbField.put("kontoIzdatRnRg","konto_izdatrn_rg");
attribute2dbField.put("kontoPrimAvansRg","konto_primavans_rg");
attribute2dbField.put("kontoSopstPotRg","konto_sopstpot_rg");
attribute2dbField.put("kontoProdajaimRg","konto_prodajaim_rg");
attribute2dbField.put("kontoMaloprodRg","konto_maloprod_rg");
attribute2dbField.put("kontoPorDuznikPr","konto_porduznik_pr");
attribute2dbField.put("kontoPorDuznikIr","konto_porduznik_ir");
attribute2dbField.put("oznakaFiskalizacija","oznaka_fiskalizacija");
        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "tarife",
                attribute2dbField,
                "Y",
                "N",
                false);
        // Committing or rolling back right after the write makes each saved record its own
        // transaction on the shared connection.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("tarifeId","tarife_id");
attribute2dbField.put("tarifeNaziv","tarifenaziv");
attribute2dbField.put("tarifeStopa","tarifestopa");
attribute2dbField.put("tarifeFiskal","tarifefiskal");
attribute2dbField.put("tarifeVrsta","tarifevrsta");
attribute2dbField.put("kontoId","konto_id");
attribute2dbField.put("kontoPrimrn","konto_primrn");
attribute2dbField.put("kontoDatavans","konto_datavans");
attribute2dbField.put("kontoUvozdob","konto_uvozdob");
attribute2dbField.put("kontoUslInLic","konto_uslinlic");
attribute2dbField.put("kontoVracPdv","konto_vracpdv");
attribute2dbField.put("kontoIzdatRn","konto_izdatrn");
attribute2dbField.put("kontoPrimAvans","konto_primavans");
attribute2dbField.put("kontoSopstPot","konto_sopstpot");
attribute2dbField.put("kontoProdajaim","konto_prodajaim");
attribute2dbField.put("kontoMaloprod","konto_maloprod");
attribute2dbField.put("indStope","ind_stope");
attribute2dbField.put("konto9","konto_9");
attribute2dbField.put("oznakaPrihod","oznaka_prihod");
attribute2dbField.put("redosled","redosled");
attribute2dbField.put("kontoPrimrnRg","konto_primrn_rg");
attribute2dbField.put("kontoDatavansRg","konto_datavans_rg");
attribute2dbField.put("kontoUvozdobRg","konto_uvozdob_rg");
attribute2dbField.put("kontoUslInLicRg","konto_uslinlic_rg");
attribute2dbField.put("kontoVracPdvRg","konto_vracpdv_rg");
attribute2dbField.put("kontoIzdatRnRg","konto_izdatrn_rg");
attribute2dbField.put("kontoPrimAvansRg","konto_primavans_rg");
attribute2dbField.put("kontoSopstPotRg","konto_sopstpot_rg");
attribute2dbField.put("kontoProdajaimRg","konto_prodajaim_rg");
attribute2dbField.put("kontoMaloprodRg","konto_maloprod_rg");
attribute2dbField.put("kontoPorDuznikPr","konto_porduznik_pr");
attribute2dbField.put("kontoPorDuznikIr","konto_porduznik_ir");
attribute2dbField.put("oznakaFiskalizacija","oznaka_fiskalizacija");
        // tarifeId is the only key attribute, so updateTable locates the row to change by the
        // record's id.
        HashSet pki = new HashSet();
        pki.add("tarifeId");
        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "tarife",
                attribute2dbField,
                "Y",
                "N",
                false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // Only tarifeId is checked; every other attribute falls through to the return true at the
        // end.
        if (attributeName.equals("tarifeId")) {
            // newValue is cast to Integer, so the id field must produce an Integer. Zero is
            // refused and focus returns to the id field.
            int sifra = (Integer) newValue;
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
                    // A row with this id means the code is already taken.
                    rset = stmt.executeQuery("SELECT tarife.tarife_id FROM tarife WHERE tarife.tarife_id = " + sifra);
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                try {
                    if (rset.next()) {
                        // Code already exists: warn and show the existing tariff instead
                        OptionPane.showMessageDialog(null, "Sifra tarife postoji\n", "AisPmm (greška)", 0);
                        // The form leaves insert mode and switches to mode 0, the mode the grid
                        // controller also sets before showing a record.
                        frame.getFormPanel().setMode(0);
                        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                        int selektujRed = -1;
                        // Linear search of grid column 0, read as the Integer id. Example: loaded
                        // ids 1, 2, 5 and sifra 5 give selektujRed 2.
                        for (int i = 0; i < brojRedova; i++) {
                            int nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0)).intValue();
                            if (sifra == nasaoSifru) {
                                selektujRed = i;
                                break;
                            }
                        }
                        // The id exists in the database but is not among the loaded rows. Storing
                        // it on the frame lets the grid controller's loadDataCompleted select it
                        // after the reload.
                        if (selektujRed == -1) {
                            frame.setSifru(sifra);
                            frame.getGrid().clearData();
                            frame.getGrid().reloadData();
                            return false;
                        } else {
                            // The row is already loaded: select it, bind the form to the grid and
                            // reload the form with that record. Returning false rejects the typed
                            // value either way.
                            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                            frame.poveziSaGrid();
                            frame.getFormPanel().executeReload();
                            return false;
                        }
                    } else {
                        // The id is free, so the value is accepted and focus moves on to the name
                        // field.
                        frame.getTarifeNaziv().requestFocus();
                        rset.close();
                        return true;
                    }
                } catch (SQLException ex) {
                    // If the query itself fails, the method falls through to return true and the
                    // value is accepted.
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Defaults for a new record: income mark "1", fiskal 0, rate zero, and the next free id.
        // If maxBroj fails, the id keeps whatever the new VO already had.
        TarifeVO vo = (TarifeVO) persistentObject;
        vo.setOznakaPrihod("1");
        vo.setTarifeFiskal(0);
        vo.setTarifeStopa(BigDecimal.ZERO);
        try {
            vo.setTarifeId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Proposes the next id as MAX(tarife_id) + 1. Example: a maximum of 7 gives 8. On an empty
     * table MAX is SQL NULL, getInt returns 0 and the result is 1. An aggregate query always
     * returns one row, so the if is always taken.
     */
    public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(tarife.tarife_id) FROM tarife");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }

}
