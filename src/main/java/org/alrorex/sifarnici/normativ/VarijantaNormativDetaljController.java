/*
 * Backs the form for a single artikli_varijante row in the variant panel. loadData takes the id of
 * the grid's selected row, or keeps the previous pk when nothing is selected, and reads that one
 * row. createPersistentObject fills a new record with the panel's article and the next variant
 * number from maxBroj. validateControl rejects a variant number of 0 or one already used by the
 * article, and in the duplicate case moves the grid and form to the existing row. insertRecord and
 * updateRecord write through QueryUtil, then commit or roll back on the shared connection; insert
 * also reads the generated id back from the sequence.
 */
package org.alrorex.sifarnici.normativ;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.VarijantaNormativVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 *
 * @brief Kontroler forme varijante normativa.
 */
public class VarijantaNormativDetaljController extends FormController {

    private VarijantaNormativFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the variant last loaded or inserted, starting at 0; loadData keeps it when the grid
     * has no selection, so the same row is read again.
     */
    private int pk;

    public VarijantaNormativDetaljController(VarijantaNormativFrame frame) {

        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {


        try {
            int row = frame.getGrid().getSelectedRow();
            // With no selected row, pk is left as it was.
            if (row != -1) {


                VarijantaNormativVO gridVO = (VarijantaNormativVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = (int) gridVO.getArtikliVarijanteId();

            }

            String sql = "SELECT artikli_varijante.artikli_varijante_id,artikli_varijante.artikli_id,artikli_varijante.varijanta_id,artikli_varijante.varijanta_opis"
                    + " FROM artikli_varijante WHERE artikli_varijante.artikli_varijante_id = " + pk;

            // HashMap - nužno
            Map attribute2dbField = new HashMap();



            // mapiranje HashMap atribut,polje iz VO sa bazom
            attribute2dbField.put("artikliVarijanteId", "artikli_varijante.artikli_varijante_id");
            attribute2dbField.put("artikliId", "artikli_varijante.artikli_id");
            attribute2dbField.put("varijantaId", "artikli_varijante.varijanta_id");
            attribute2dbField.put("varijantaOpis", "artikli_varijante.varijanta_opis");



            // No GridParams are passed: the form needs exactly one record, not a block.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, VarijantaNormativVO.class, "Y", "N", false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }

    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {


        // artikli_varijante_id is left out of the insert so the database assigns it.
        Map attribute2dbField = new HashMap();
        // tabela
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("varijantaId", "varijanta_id");
        attribute2dbField.put("varijantaOpis", "varijanta_opis");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "artikli_varijante", attribute2dbField, "Y", "N", true);
        if (res.isError()) {

            // On a failed insert the pending work is rolled back and the error response is
            // returned.
            conn.rollback();

        } else {

            VarijantaNormativVO vo = (VarijantaNormativVO) newPersistentObject;

            // CURRVAL gives the value the sequence last produced in this session, the id just
            // assigned, so it has to run on the same connection after the insert.
            String query = "SELECT CURRVAL('artikli_varijante_artikli_varijante_id_seq')";
            Statement stmtcur;
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            // nakon rset.next broj je trenutna sequence iz current table
            if (!rset.next()) {


                // This return comes before commit, so the inserted row is neither committed nor
                // rolled back here.
                return new ErrorResponse("Greska ocitavanja current value...");

            } else {
                // SETUJ VARIJANTA PK
                vo.setArtikliVarijanteId(rset.getInt(1));
                pk = (int) vo.getArtikliVarijanteId();

            }

            // OVO OBAVEZNO
            conn.commit();

        }

        // On success the returned VO now carries the new id, and pk matches it.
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

        // The id is mapped here, and pki names it as the key attribute that identifies the row to
        // update.
        attribute2dbField.put("artikliVarijanteId", "artikli_varijante_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("varijantaId", "varijanta_id");
        attribute2dbField.put("varijantaOpis", "varijanta_opis");

        HashSet pki = new HashSet();
        pki.add("artikliVarijanteId");



        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "artikli_varijante", attribute2dbField, "Y", "N", false);
        if (res.isError()) {

            conn.rollback();

        } else {

            conn.commit();

        }

        return res;



    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {


        // ZA VARIJANTA ID - VALIDACIJA

        if (attributeName.equals("varijantaId")) {

            // Only varijantaId is checked; every other attribute is accepted unchanged.
            int sifra = (Integer) newValue;

            // A 0 is rejected and focus moves to the getTarifeId field.
            if (sifra == 0) {
                // moras odabrati vrijednost
                frame.getTarifeId().requestFocus();
                return false;
            } else {


                // provjeri postoji li vec varijanta sa tom sifrom za artikal
                Statement stmt = null;

                try {
                    stmt = conn.createStatement();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                ResultSet rset = null;

                try {
                    // Looks for a row with the same variant number for the panel's article.
                    rset = stmt.executeQuery("SELECT artikli_varijante.varijanta_id"
                            + " FROM artikli_varijante WHERE varijanta_id = " + sifra + " AND artikli_varijante.artikli_id = " + frame.getArtikliId());
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                // ako postoji red, varijanta je vec unesena

                try {
                    // A duplicate always ends in false; the grid's column 0 is searched for the
                    // number, e.g. values 1, 2, 3 and sifra 2 give selektujRed 1.
                    if (rset.next()) {

                        OptionPane.showMessageDialog(frame, "Varijanta uneta\n", "AisPmm (greška)", 0);
                        frame.getFormPanel().setMode(0);

                        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                        int selektujRed = -1;

                        // Trazi red u gridu sa tom sifrom
                        for (int i = 0; i < brojRedova; i++) {

                            int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);

                            if (sifra == nasaoSifru) {

                                // selektuj red
                                selektujRed = i;
                                break;
                            }
                        }

                        if (selektujRed == -1) {

                            // ako u gridu nema te sifre, postavi sifru na frame i ponovo napuni grid
                            frame.setSifru(sifra);
                            frame.getGrid().clearData();
                            frame.getGrid().reloadData();
                            return false;

                        } else {
                            // ako u gridu POSTOJI ta šifra onda selektuj red, poveži formu sa gridom i reloadaj formu
                            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                            // Found: the row is selected and the form is bound to the grid and
                            // reloaded.
                            frame.poveziSaGrid();
                            frame.getFormPanel().executeReload();
                            return false;
                        }

                    } else {

                        // idi na sljedeće polje
                        frame.getTarifeNaziv().requestFocus();
                        //  zatvori
                        rset.close();
                        // A free number is accepted and focus moves on to the next field.
                        return true;
                    }
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                    // A failed check accepts the value.
                    return true;
                }
            }
        }

        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {

        // Popuni ova polja internim podacima

        VarijantaNormativVO vo = (VarijantaNormativVO) persistentObject;
        vo.setArtikliId(frame.getArtikliId());


        try {
            // If maxBroj fails, varijantaId keeps whatever the new VO held.
            vo.setVarijantaId(maxBroj());

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Returns the article's highest varijanta_id plus one, e.g. 0, 1 and 3 give 4; with no
     * variants MAX is SQL NULL, which getInt reads as 0, so the result is 1.
     */
    public int maxBroj() throws SQLException {


        int broj = 0;



        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(artikli_varijante.varijanta_id)"
                + " FROM artikli_varijante WHERE artikli_varijante.artikli_id = " + frame.getArtikliId());

        if (rset.next()) {

            broj = rset.getInt(1) + 1;
        }

        rset.close();
        stmt.close();

        return broj;


    }
}
