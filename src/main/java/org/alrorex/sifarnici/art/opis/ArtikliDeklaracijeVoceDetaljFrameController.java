/*
 * Edits the fruit declaration fields of an article's description rows, in the same frame as the
 * declarations controller. It keeps no article of its own. It reads the article id and Enter flag
 * from the controller the frame returns from getFormArtikliDeclaracijeController, so each reload
 * follows whatever article that controller has selected. The flow is load, then on completion edit
 * mode with today's production date, then update with commit or rollback on its own connection.
 */
package org.alrorex.sifarnici.art.opis;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.ArtikliOpisVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class ArtikliDeklaracijeVoceDetaljFrameController extends FormController {

    private ArtikliDeklaracijeRnalogFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
   
    //flag da li je artikal dodat entrom iz sifarnika
    private int enterIzSifarnika = 0;
    private PrikazSifarnikaDokument psd;

    public ArtikliDeklaracijeVoceDetaljFrameController(ArtikliDeklaracijeRnalogFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {

        try {
            // Unlike the declarations query, there is no ORDER BY or LIMIT, so every description
            // row of the article is returned; the id is fetched from the other controller on each
            // call.
            String sql = "SELECT " +
                    "artikli_opis.artikli_opis_id" +
                    "," +
                    "artikli_opis.artikli_id" +
                    "," +
                    "artikli.sifra" +
                    "," +
                    "artikli.naziv" +
                    "," +
                    "artikli.jedinicamere1" +
                    "," +
                    "artikli.jedinicamere1" +
                    "," +
                    "artikli_opis.deklaracijasr" +
                    "," +
                    "artikli_opis.deklaracijams" +
                    "," +
                    "artikli_opis.datum_proizvodnje" +
                    "," +
                    "artikli_opis.broj" +
                    "," +
                    "artikli_opis.dani" +
                    "," +
                    "artikli_opis.tip_opis_id" +
                    "," +
                    "artikli_opis.vrsta" +
                    " FROM artikli_opis, artikli " +
                    "WHERE artikli.artikli_id = artikli_opis.artikli_id " +
                    "AND artikli_opis.artikli_id =" + frame.getFormArtikliDeklaracijeController().getIdArtikla();

            // Maps the ArtikliOpisVO attributes to the query's columns, here the fruit-specific
            // ones such as deklaracijasr, broj and dani.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliOpisId", "artikli_opis.artikli_opis_id");
            attribute2dbField.put("artikliId", "artikli_opis.artikli_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jedMereArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("deklaracijasr", "artikli_opis.deklaracijasr");
            attribute2dbField.put("deklaracijams", "artikli_opis.deklaracijams");
            attribute2dbField.put("datumProizvodnje", "artikli_opis.datum_proizvodnje");
            attribute2dbField.put("broj", "artikli_opis.broj");
            attribute2dbField.put("dani", "artikli_opis.dani");
            attribute2dbField.put("tipOpisaId", "artikli_opis.tip_opis_id");
            attribute2dbField.put("vrsta", "artikli_opis.vrsta");


            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ArtikliOpisVO.class,
                    "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {

        // Uses the frame's fruit reload flag in the same one-shot way as the declarations form.
        if (frame.getDugmeReloadVoce() == false) {

            ArtikliOpisVO vo = (ArtikliOpisVO) frame.getFormArtikliOpisVoce().getVOModel().getValueObject();

            // Without updating switched on, no edit button is fired here; the only effect is focus
            // on the fruit declaration number, skipped after an Enter choice in the lookup window.
            if (frame.getUkljucenoAzuriranjeVoce() == false) {

                if (frame.getFormArtikliDeklaracijeController().getEnterIzSifarnika() == 0) {
                    frame.getBrojDeklaracijaVoce().requestFocus();
                }

            } else {
                // In edit mode the production date is set to today unconditionally, with no vrsta
                // check, in both the field and the value object.
                frame.getFormArtikliOpisVoce().setMode(Consts.EDIT);

                frame.getDatumProizvodnjeVoce().setValue(ArtikliDeklaracijeRnalogDetaljFrameController.getCurrentJavaSqlDate());
                vo.setDatumProizvodnje(ArtikliDeklaracijeRnalogDetaljFrameController.getCurrentJavaSqlDate());

                frame.getBrojDeklaracijaVoce().requestFocus();
            }
        } else {
            frame.setDugmeReloadVoce(false);
        }
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // Written columns include dani but not deklaracijams or any article column.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliOpisId", "artikli_opis_id");
        attribute2dbField.put("deklaracijasr", "deklaracijasr");
        attribute2dbField.put("datumProizvodnje", "datum_proizvodnje");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("dani", "dani");
        attribute2dbField.put("tipOpisaId", "tip_opis_id");
        attribute2dbField.put("vrsta", "vrsta");

        HashSet pki = new HashSet();
        pki.add("artikliOpisId");

        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "artikli_opis",
                attribute2dbField,
                "Y", "N", false);


        // Each update ends its transaction here, rolling back on an error response and committing
        // otherwise.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;

    }

    /**
     * Vetoes editing when no description row exists; the dialog is parented to the declarations
     * form, not the fruit form.
     */
    public boolean beforeEditData(Form form) {

        if (proveraOpisa() == false) {
            OptionPane.showMessageDialog(frame.getFormArtikliOpis(), "Opis nije dodato\n ne možete izmeniti !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;

    }

    @Override
    public void afterInsertData() {

    }

    @Override
    public void afterEditData() {
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    /**
     * Returns true when the article selected in the other controller has a description row, and
     * false when it has none or the query throws.
     */
    public boolean proveraOpisa() {
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT artikli_opis.artikli_id FROM artikli_opis WHERE artikli_opis.artikli_id = " + frame.getFormArtikliDeklaracijeController().getIdArtikla());

            if (rset.next() == false) {
                return false;
            }
            return true;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return false;
    }
}
