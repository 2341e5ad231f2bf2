package org.alrorex.sifarnici.art.unosnormativa;

import java.awt.Color;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.NormativDrvoGridVO;
import org.alrorex.VOObjekti.artikli.NormativDrvoVO;
import org.alrorex.VOObjekti.artikli.NormativUnosVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * Drives the form for one normative line: it loads the row selected in the normative grid, checks
 * and saves new or edited lines to the normativi table, and fills the raw material fields from an
 * article looked up by code, name or barcode.
 */
public class NormativUnosFrameController extends FormController {

    /**
     * The owning window; each method reads its grids, form panels and fields through it, so the
     * controller cannot work without a non-null frame.
     */
    private UnosNormativaFrame frame = null;
    /**
     * Taken once, when the controller is built, and shared by every query, insert, update, commit
     * and rollback below.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the line to load; loadData sets it from the selected grid row, or to 0 when no row is
     * selected.
     */
    private int pk;
    private DialogSifarnik jdlg;
    /**
     * Assigned only in traziSifruArtikla and closed in odabranEnterArtikal, so a lookup window
     * must have been opened before a choice arrives there.
     */
    private PrikazSifarnikaDokument psd;

    public NormativUnosFrameController(UnosNormativaFrame frame) {
        this.frame = frame;
    }

    /**
     * Builds a single-row query for the selected line and lets QueryUtil map the result columns to
     * NormativDrvoVO attributes through attribute2dbField; any exception becomes an ErrorResponse
     * carrying its message.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            int row = frame.getGridNormativ().getSelectedRow();
            if (row != -1) {
                NormativDrvoGridVO gridVO = (NormativDrvoGridVO) frame.getGridNormativ().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getNormativiId();
                // Points the variant combo at this line's raw material and reloads it before the
                // form is filled, so the combo holds that material's variants when the stored
                // value arrives.
                frame.getComboLocatorVarijantaSirovinaUnos().setArtikal(gridVO.getSirovineId());
                frame.getSirovineVarijantaComboUnos().reloadItems();
            } else {
                // With no selected row the query filters on normativi_id = 0.
                pk = 0;
            }
            Map attribute2dbField = new HashMap();
            // The join uses normativi.sirovine_id, so sifra, naziv and jedinicamere1 describe the
            // raw material, not the product the normative belongs to.
            String sql = "select " +
                    "normativi.sirovine_id," +
                    "normativi.sirovine_varijanta," +
                    "normativi.artikli_id," +
                    "normativi.varijanta," +
                    "artikli.sifra," +
                    "artikli.naziv," +
                    "artikli.jedinicamere1," +
                    "normativi.kolicina," +
                    "normativi.rasturkalo," +
                    "normativi.operacija," +
                    "normativi.redosled," +
                    "normativi.normativi_id "
                    + "FROM normativi, artikli "
                    + "WHERE normativi.normativi_id = " + pk
                    + " AND artikli.artikli_id = normativi.sirovine_id"
                    + "";

            attribute2dbField.put("sirovineId", "normativi.sirovine_id");
            attribute2dbField.put("sirovineVarijanta", "normativi.sirovine_varijanta");
            // Both the variant text field and the variant combo are bound to the same column, so
            // loading fills both with the stored variant.
            attribute2dbField.put("sirovineVarijantaCombo", "normativi.sirovine_varijanta");
            attribute2dbField.put("artikliId", "normativi.artikli_id");
            attribute2dbField.put("varijanta", "normativi.varijanta");
            attribute2dbField.put("sirovineSifra", "artikli.sifra");
            attribute2dbField.put("nazivSirovine", "artikli.naziv");
            attribute2dbField.put("jmerSirovine", "artikli.jedinicamere1");
            attribute2dbField.put("kolicina", "normativi.kolicina");
            attribute2dbField.put("rastur", "normativi.rasturkalo");
            attribute2dbField.put("operacija", "normativi.operacija");
            attribute2dbField.put("redosled", "normativi.redosled");
            attribute2dbField.put("normativiId", "normativi.normativi_id");

            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(), attribute2dbField,
                    NormativDrvoVO.class, "1", "0", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean beforeInsertData(Form form) {
        return true;
    }

    @Override
    public void afterInsertData() {
        // Reloads the grid's bottom table so the line just saved appears in the list.
        frame.getGridNormativ().getBottomTable().reload();
    }

    /**
     * Rejects a line whose raw material is the header article itself, then a nonzero raw material
     * variant that kontrolaUneseneVarijante cannot find, then builds the display name, inserts,
     * commits or rolls back, and stores the new key back into the value object.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // The header panel holds the product and variant this line belongs to;
        // createPersistentObject has already copied them into the new line.
        NormativUnosVO voZag = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        NormativDrvoVO vo = (NormativDrvoVO) newPersistentObject;

        // Comparing the header article id with the raw material id stops an article from being
        // entered as its own raw material.
        if (voZag.getArtikliId() == vo.getSirovineId()) {
            frame.getSifraSirovine().requestFocus();
            return new ErrorResponse("Artikal sa varijantom je unet\n"
                    + "Šifra:" + voZag.getSifraArtikla()
                    + "\nNaziv:" + voZag.getNazivArtikla()
                    + "\nVarijanta:" + voZag.getVarijanta()
                    + "\nIsti id artikla i id repra");
        }

        // Variant 0 is always accepted; any other variant needs a matching normativi row for the
        // raw material.
        if (vo.getSirovineVarijanta() != 0) {
            if (!kontrolaUneseneVarijante(vo.getSirovineId(), vo.getSirovineVarijanta())) {
                frame.getVarijanta().requestFocus();
                return new ErrorResponse("Varijanta za Artikal repro\n"
                        + "mora biti 0 ili već uneta Varijanta\n"
                        + "Šifra:" + vo.getSirovineSifra()
                        + "\nNaziv:" + vo.getNazivSirovine()
                        + "\nVarijanta:" + vo.getSirovineVarijanta() + "\n");
            }
        }

        // Example: code A12, name Flour and variant 2 give "A12-Flour-V2". naziv is not in the
        // insert mapping below, so it is set only on the value object.
        String noviNaziv = vo.getSirovineSifra().concat("-").concat(vo.getNazivSirovine()).concat("-V") + vo.getSirovineVarijanta();
        vo.setNaziv(noviNaziv);

        Map attribute2dbField = new HashMap();
        // Unlike updateRecord, the insert mapping includes artikliId and varijanta, because a new
        // line must be tied to the header product and variant.
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("varijanta", "varijanta");
        attribute2dbField.put("sirovineId", "sirovine_id");
        attribute2dbField.put("sirovineVarijanta", "sirovine_varijanta");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rastur", "rasturkalo");
        attribute2dbField.put("operacija", "operacija");
        attribute2dbField.put("redosled", "redosled");

        Response res = QueryUtil.insertTable(conn,
                newPersistentObject,
                "normativi",
                attribute2dbField,
                "Y", "N", false);
        // The outcome of the insert decides between rollback and commit, so a failed insert leaves
        // no partial change pending on the shared connection.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        // CURRVAL returns the value this session last drew from the sequence, so it gives the key
        // just used by the insert on the same connection. It runs after the commit or rollback,
        // whatever the result was.
        String query = "SELECT CURRVAL('normativi_normativi_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            NormativDrvoVO curVO = (NormativDrvoVO) newPersistentObject;
            // Writing the generated key into the value object lets a later updateRecord find this
            // row by normativiId.
            curVO.setNormativiId(rset.getInt(1));
        }

        return res;
    } // end insertRecord

    /**
     * Runs the same two checks and naming as insertRecord, then updates the row identified by
     * normativiId and commits or rolls back according to the result.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        NormativUnosVO voZag = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        NormativDrvoVO vo = (NormativDrvoVO) persistentObject;

        if (voZag.getArtikliId() == vo.getSirovineId()) {
            frame.getSifraSirovine().requestFocus();
            return new ErrorResponse("Artikal sa varijantom je unet\n"
                    + "Šifra:" + voZag.getSifraArtikla()
                    + "\nNaziv:" + voZag.getNazivArtikla()
                    + "\nVarijanta:" + voZag.getVarijanta()
                    + "\nIsti id artikla i id repra");
        }

        if (vo.getSirovineVarijanta() != 0) {
            if (!kontrolaUneseneVarijante(vo.getSirovineId(), vo.getSirovineVarijanta())) {
                frame.getVarijanta().requestFocus();
                return new ErrorResponse("Varijanta za Artikal repro\n"
                        + "mora biti 0 ili već uneta Varijanta\n"
                        + "Šifra:" + vo.getSirovineSifra()
                        + "\nNaziv:" + vo.getNazivSirovine()
                        + "\nVarijanta:" + vo.getSirovineVarijanta() + "\n");
            }
        }

        String noviNaziv = vo.getSirovineSifra().concat("-").concat(vo.getNazivSirovine()).concat("-V") + vo.getSirovineVarijanta();
        vo.setNaziv(noviNaziv);

        Map attribute2dbField = new HashMap();
        // artikliId and varijanta are left out of the mapping, so an update never moves a line to
        // another product or variant; only the raw material, its variant, quantity, rastur,
        // operation and order are written.
        attribute2dbField.put("normativiId", "normativi_id");
        attribute2dbField.put("sirovineId", "sirovine_id");
        attribute2dbField.put("sirovineVarijanta", "sirovine_varijanta");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rastur", "rasturkalo");
        attribute2dbField.put("operacija", "operacija");
        attribute2dbField.put("redosled", "redosled");

        // normativiId is the only key attribute, so it must already be set on both value objects,
        // either by loadData or by the CURRVAL step in insertRecord.
        HashSet pki = new HashSet();
        pki.add("normativiId");

        Response res = QueryUtil.updateTable(conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "normativi",
                attribute2dbField,
                "Y", "N", false);

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    } // end updateRecord

    @Override
    public void createPersistentObject(ValueObject persistentObject) {

        NormativUnosVO voPanel = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        NormativDrvoVO vo = (NormativDrvoVO) persistentObject;

        vo.setArtikliId(voPanel.getArtikliId());
        vo.setVarijanta(voPanel.getVarijanta());
        voPanel.setRedosled(0);
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Every path in this branch returns false, so the typed text is never taken as-is. A
        // successful lookup instead fills the value object and fields through prikaziArtikal, and
        // a code already in the grid is handled by proveraArtikla, which selects that row.
        if (attributeName.equals("sirovineSifra")) {
            if (proveraArtikla()) {
                return false;
            }
            String novaVrednost = (String) newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            } else {
                unesenaSifraArtikla((String) oldValue, (String) newValue);
            }
            return false;
        }
        if (attributeName.equals("sirovineVarijanta")) {
            // A nonzero variant is accepted only if kontrolaUneseneVarijante finds it for the
            // current raw material; otherwise the message label turns red and focus returns to the
            // variant field.
            Integer novaVrednost = (Integer) newValue;
            NormativDrvoVO vo = (NormativDrvoVO) frame.getFormPanelUnos().getVOModel().getValueObject();
            if (novaVrednost != 0) {
                if (!kontrolaUneseneVarijante(vo.getSirovineId(), novaVrednost)) {
                    frame.getLabelPorukaUnos().setText("Ne postoji varijanta");
                    frame.getLabelPorukaUnos().setForeground(Color.red);
                    frame.getSirovineVarijantaUnos().requestFocus();
                    return false;
                }
            }
            // Restores the neutral message once the variant passes, clearing an earlier red
            // warning.
            frame.getLabelPorukaUnos().setText("Poruka");
            frame.getLabelPorukaUnos().setForeground(Color.black);
        }
        if (attributeName.equals("sirovineVarijantaCombo")) {
            Integer novaVrednost = (Integer) newValue;
            NormativDrvoVO vo = (NormativDrvoVO) frame.getFormPanelUnos().getVOModel().getValueObject();
            // An empty combo means the raw material has no variants, so 0 is forced into both the
            // value object and the text field instead of the combo's value.
            if (frame.getSirovineVarijantaComboUnos().getRowCount() > 0) {
                vo.setSirovineVarijanta(novaVrednost);
                frame.getSirovineVarijantaUnos().setValue(novaVrednost);
            } else {
                vo.setSirovineVarijanta(new Integer(0));
                frame.getSirovineVarijantaUnos().setValue(new Integer(0));
            }
        }
        return true;
    }

    //iz sifrarnika dobija id artikla
    public void setPrimKeySifraArtikla(int iD) {
    }

    /**
     * Tries three exact, case-insensitive matches in order: article code, article name, then
     * barcode. The first match fills the line and calls prikaziArtikal; if none matches, a lookup
     * window opens with a partial search.
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {

        NormativDrvoVO stavkaVO = (NormativDrvoVO) frame.getFormPanelUnos().getVOModel().getValueObject();
        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli "
                    + "WHERE upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            // If several articles match, the first row returned is used, because the query has no
            // ORDER BY.
            if (rset.next()) {
                stavkaVO.setSirovineId(rset.getInt(1));
                stavkaVO.setSirovineSifra(rset.getString(2));
                stavkaVO.setNazivSirovine(rset.getString(3));
                stavkaVO.setJmerSirovine(rset.getString(4));

                prikaziArtikal();

            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli "
                        + "WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setSirovineId(rset.getInt(1));
                    stavkaVO.setSirovineSifra(rset.getString(2));
                    stavkaVO.setNazivSirovine(rset.getString(3));
                    stavkaVO.setJmerSirovine(rset.getString(4));

                    prikaziArtikal();

                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id FROM artikli,barkod "
                            + "WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setSirovineId(rset.getInt(1));
                        stavkaVO.setSirovineSifra(rset.getString(2));
                        stavkaVO.setNazivSirovine(rset.getString(3));
                        stavkaVO.setJmerSirovine(rset.getString(4));

                        prikaziArtikal();

                    } else {
                        // No exact match: traziSifruArtikla picks the filter the lookup window
                        // opens with.
                        traziSifruArtikla(novaSifra);
                    }
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Decides which table and column the lookup window filters on by running contains searches (~~
     * is PostgreSQL LIKE, and the value is wrapped in %) on code, then name, then barcode. It then
     * opens ArtikliSkracenoFrame with that filter and keeps the displayer in psd.
     */
    public void traziSifruArtikla(String sifra) {
        String tabela = null;
        String polje = null;

        // Empty input opens the lookup unfiltered on artikli.sifra without querying.
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,"
                        + "artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,"
                            + "artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // For a name match the filter text is upper-cased. Example: "flour" found
                        // only in names gives tabela artikli, polje naziv, sifra "FLOUR".
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,"
                                + "artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id"
                                + " AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            // Nothing found anywhere falls back to an empty filter on
                            // artikli.sifra, so the lookup opens without a filter rather than with
                            // no results.
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";
                        }
                    }
                }
            } catch (SQLException ex) {
                // After an SQLException, tabela and polje may still be null when the lookup window
                // is built below.
                Exceptions.printStackTrace(ex);
            }
        }

        // The two method-name strings match public methods of this class declared in this file,
        // setPrimKeySifraArtikla and odabranEnterArtikal.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(
                NormativUnosFrameController.class,
                this,
                null,
                "setPrimKeySifraArtikla",
                "odabranEnterArtikal",
                sifra,
                tabela,
                polje);

        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");

    }

    /**
     * Closes the lookup window, loads the chosen article by id into the line and fields, and moves
     * focus to the variant combo unless proveraArtikla finds the code already in the grid.
     */
    public void odabranEnterArtikal(int iD) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            NormativDrvoVO vo = (NormativDrvoVO) frame.getFormPanelUnos().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                    + "FROM artikli WHERE artikli.artikli_id = " + iD);
            if (rset.next()) {
                vo.setSirovineId(rset.getInt(1));
                vo.setSirovineSifra(rset.getString(2));
                vo.setNazivSirovine(rset.getString(3));
                vo.setJmerSirovine(rset.getString(4));
                prikaziArtikal();
                // If the article is already listed, proveraArtikla has selected and reloaded that
                // row, so the method returns before moving focus.
                if (proveraArtikla()) {
                    rset.close();
                    stmt.close();
                    return;
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        // invokeLater runs the focus request after the current event is done, which puts it after
        // the requestFocus on the variant text field made in prikaziArtikal. The combo therefore
        // ends up focused, even when no article row was found.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                frame.getSirovineVarijantaComboUnos().requestFocus();
            }
        });
    }

    /**
     * Copies the raw material fields from the value object into the form fields, reloads the
     * variant combo for that article, and preselects its first variant in both the text field and
     * the value object, or 0 when the combo is empty.
     */
    private void prikaziArtikal() {
        NormativDrvoVO stavkaVO = (NormativDrvoVO) frame.getFormPanelUnos().getVOModel().getValueObject();
        frame.getSirovineIdUnos().setValue(stavkaVO.getSirovineId());
        frame.getSifraSirovineUnos().setValue(stavkaVO.getSirovineSifra());
        frame.getNazivSirovineUnos().setValue(stavkaVO.getNazivSirovine());
        frame.getJmerSirovineUnos().setValue(stavkaVO.getJmerSirovine());
        frame.getComboLocatorVarijantaSirovinaUnos().setArtikal(stavkaVO.getSirovineId());
        frame.getSirovineVarijantaComboUnos().reloadItems();
        if (frame.getSirovineVarijantaComboUnos().getRowCount() > 0) {
            frame.getSirovineVarijantaComboUnos().setSelectedIndex(0);
            // The combo's first value must be numeric text, because it is trimmed and parsed with
            // Integer.parseInt.
            String posled = frame.getSirovineVarijantaComboUnos().getValueAt(frame.getSirovineVarijantaComboUnos().getSelectedIndex()).trim();
            Integer umetniVarijantu = Integer.parseInt(posled);
            frame.getSirovineVarijantaUnos().setValue(umetniVarijantu);
            stavkaVO.setSirovineVarijanta(umetniVarijantu);
        } else {
            frame.getSirovineVarijantaUnos().setValue(new Integer(0));
            stavkaVO.setSirovineVarijanta(new Integer(0));
        }
        frame.getSirovineVarijantaUnos().requestFocus();
    }

    /**
     * Returns true only if normativi has a row whose product is artikal with variant varijanta.
     * For example, raw material 15 with variant 2 passes only if a normative exists for article
     * 15, variant 2. An SQLException is printed and gives false.
     */
    public boolean kontrolaUneseneVarijante(int artikal, int varijanta) {
        boolean tacno = false;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT normativi.artikli_id,normativi.varijanta FROM normativi "
                    + "WHERE normativi.artikli_id = " + artikal + " AND normativi.varijanta = " + varijanta);
            if (rset.next()) {
                tacno = true;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Looks for the code in the raw material code field among grid column 1. On a match it selects
     * that row, switches the input panel to mode 0, rebinds it to the grid, reloads it, shows a
     * red warning and beeps, then returns true; otherwise it resets the message and returns false.
     */
    public boolean proveraArtikla() {
        int selektujRed = -1;
        String nasaoSifru;

        if (frame.getSifraSirovineUnos() != null) {
            int brojRedova = frame.getGridNormativ().getVOListTableModel().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                // The reset inside the loop does not change the result, because the loop breaks as
                // soon as a match sets selektujRed.
                selektujRed = -1;
                nasaoSifru = (String) frame.getGridNormativ().getVOListTableModel().getValueAt(i, 1);
                // The comparison is exact and case-sensitive against the field text, unlike the
                // case-insensitive database lookups.
                if (frame.getSifraSirovineUnos().getText().equals(nasaoSifru)) {
                    selektujRed = i;
                    break;
                }
            }
        }
        if (selektujRed == -1) {
            frame.getLabelPorukaUnos().setText("Poruka");
            frame.getLabelPorukaUnos().setForeground(Color.black);
            return false;

        } else {
            // Selecting the row before poveziSaNormativGrid and executeReload makes the input
            // panel show the existing line instead of a new one.
            frame.getGridNormativ().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanelUnos().setMode(0);
            frame.poveziSaNormativGrid();
            frame.getFormPanelUnos().executeReload();
            frame.getLabelPorukaUnos().setText("Artikal je unet...!");
            frame.getLabelPorukaUnos().setForeground(Color.red);
            Toolkit.getDefaultToolkit().beep();
            return true;
        }
    }
}
