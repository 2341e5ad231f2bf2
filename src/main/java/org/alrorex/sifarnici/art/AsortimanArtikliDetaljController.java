/*
 * Backs the detail form for one article on an assortment, stored as a row of artikli_asortimani.
 * loadData fetches the grid's selected row by its article and assortment ids, and insertRecord and
 * updateRecord write through QueryUtil, then commit or roll back on the shared connection. Typing
 * in the article code field goes through validateControl. It first runs the duplicate check
 * proveraArtikla, then unesenaSifraArtikla, which looks for an exact match and otherwise opens a
 * lookup window in traziSifruArtikla. That window is closed again in odabranEnterArtikal, so psd
 * must be set by traziSifruArtikla before odabranEnterArtikal runs.
 */
package org.alrorex.sifarnici.art;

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

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.AsortimanArtikliVO;
import org.alrorex.VOObjekti.artikli.AsortimanVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**Kontroler za prikaz jednog aritkla na asortimanu
 */
public class AsortimanArtikliDetaljController extends FormController {

    private AsortimanArtikalaFrame frame = null;
    /**
     * One connection is taken when the controller is built and used by every query here, which is
     * why inserts and updates commit or roll back themselves.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * pk is the article id and pk1 the assortment id of the grid row last loaded; both are pasted
     * into the loadData query text.
     */
    private int pk, pk1;
    /**
     * Set by traziSifruArtikla and closed in odabranEnterArtikal; it stays null until a lookup
     * window has been opened.
     */
    private PrikazSifarnikaDokument psd;

    public AsortimanArtikliDetaljController(AsortimanArtikalaFrame frame) {
        this.frame = frame;
    }

    /**
     * This method is invoked by the framework just after the successfull return from the insertRecord
     * method: the form is prepared for the next item.
     */
    @Override
    public void afterInsertData() {
        // Queued with invokeLater so the form work runs after the current event, then focus
        // returns to the article code field for the next entry.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                frame.getFormPanelArtikli().copy();
                frame.getSifraArtikla().requestFocus();
            }
        });
    }

    @Override
    public void afterEditData() {
    }

    /**
     * Saves the changed row into the artikli_asortimani table and commits or rolls back the transaction.
     * @param persistentObject value object (related to the row-form) to save into the persistent layer (database)
     * @return Response object (VOResponse if the operation is successful, ErrorResponse if the operation fails)
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // Maps value object attribute names to artikli_asortimani columns for QueryUtil.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliAsortimaniId", "artikli_asortimani_id");
        attribute2dbField.put("asortimanId", "asortiman_id");
        attribute2dbField.put("artikliId", "artikli_id");

        // artikliAsortimaniId is the only key attribute, so the update finds the row by that id
        // alone.
        HashSet pki = new HashSet();
        pki.add("artikliAsortimaniId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject,
            "artikli_asortimani", attribute2dbField, "Y", "N",false);

        // The transaction ends according to the response; if updateTable throws instead, neither
        // commit nor rollback runs here.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    /**
     * Inserts the new row into the artikli_asortimani table and commits or rolls back the transaction.
     * @param newPersistentObject value object (related to the row-form) to save into the persistent layer (database)
     * @return Response object (VOResponse if the operation is successful, ErrorResponse if the operation fails)
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // artikliAsortimaniId is not mapped, so the insert writes only the assortment and article
        // ids; asortimanId was set earlier by createPersistentObject.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("asortimanId", "asortiman_id");
        attribute2dbField.put("artikliId", "artikli_id");

        Response res = QueryUtil.insertTable(conn, newPersistentObject,
            "artikli_asortimani", attribute2dbField, "Y", "N",false);

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    /**
     * Loads the item selected in the grid into the form.
     * @return VOResponse if the load is successfully, ErrorResponse otherwise
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
                // With no grid row selected, pk becomes 0 and pk1 keeps the value from the last
                // loaded row.
                int row = frame.getGridAsortimanArtikli().getSelectedRow();
                if (row != -1) {
                    AsortimanArtikliVO gridVO = (AsortimanArtikliVO) frame.getGridAsortimanArtikli().getVOListTableModel().getObjectForRow(row);
                    pk = gridVO.getArtikliId();
                    pk1 = gridVO.getAsortimanId();

                } else {
                    pk = 0;
                }
            // Joins artikli to get the code and name, and filters on both ids; for pk 15 and pk1 3
            // the query ends "artikli_id = 15 AND artikli_asortimani.asortiman_id = 3".
            String sql = "SELECT artikli_asortimani.asortiman_id," +
                    "artikli_asortimani.artikli_asortimani_id," +
                    "artikli_asortimani.artikli_id," +
                    "artikli.sifra," +
                    "artikli.naziv " +
                    "FROM artikli, artikli_asortimani " +
                    "WHERE artikli.artikli_id = artikli_asortimani.artikli_id " +
                    "AND artikli_asortimani.artikli_id = " + pk +
                    " AND artikli_asortimani.asortiman_id = " + pk1;

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "artikli_asortimani.artikli_id");
            attribute2dbField.put("artikliAsortimaniId", "artikli_asortimani.artikli_asortimani_id");
            attribute2dbField.put("asortimanId", "artikli_asortimani.asortiman_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            // The parameter list is empty because the ids are already in the SQL text; each row is
            // mapped onto an AsortimanArtikliVO.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                AsortimanArtikliVO.class, "Y", "N",false);


            } catch (Exception ex) {
            // Any failure, including a bad cast of the grid row, comes back as an ErrorResponse
            // carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }

        
    }

    /**
     * This method is called by the framework just after the refresh of the record.
     * @param error <code>true</code> if an error occours, <code>false</code> otherwise
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Assigns the selected asortiman to the new value object.
     * This method is invoked when the status of the form is NEW.
     * @param persistentObject to assign to...
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The assortment id comes from the header form panel, not the article panel, so a new row
        // is linked to the assortment currently shown.
        AsortimanVO voApartnan = (AsortimanVO)frame.getFormPanel().getVOModel().getValueObject();
        AsortimanArtikliVO vo = (AsortimanArtikliVO)persistentObject;
        vo.setAsortimanId(voApartnan.getAsortimanId());
    }

    /**
     *
     * <p>Izdvaja najveci broj asortimana</p>
     * @return int Povecaj dobijen broj za 1
     * @throws java.sql.SQLException
     */
    public int maxBroj() throws SQLException {
        // Returns the largest assortment id plus one, for example 41 gives 42; on an empty table
        // max is NULL, getInt gives 0 and the result is 1.
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(asortiman.asortiman_id) FROM asortiman");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }

    /**
     * <p> Metoda za izbor artikla po sifri, nazivu ili bar kodu
     * @param staraSifra prethodna vrednost polja
     * @param novaSifra unesena vrednost polja
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {
        // Tries three exact, case-insensitive matches in order: article code, then name, then
        // barcode. The first query that returns a row fills the value object and the form fields
        // from that row only; if all three are empty, the text goes on to the lookup window.
        AsortimanArtikliVO stavkaVO = (AsortimanArtikliVO) frame.getFormPanelArtikli().getVOModel().getValueObject();
        try {
            String query;
            ResultSet rset;
            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id "
                    + "FROM artikli WHERE upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setSifraArtikla(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                prikaziArtikal();
            } else {//ako nije nasao sifru trazi naziv
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id "
                        + "FROM artikli WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    prikaziArtikal();
                } else {//ako nije nasao naziv trazi bar kod
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,barkod.barkod_id "
                            + "FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setSifraArtikla(rset.getString(2));
                        stavkaVO.setNazivArtikla(rset.getString(3));
                        prikaziArtikal();
                    } else {
                        // No exact match anywhere, so the typed text becomes the starting filter
                        // of the lookup window.
                        traziSifruArtikla(novaSifra);
                    }
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            // An SQL error is only printed, and the value object keeps its earlier values.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * <p> Metoda za izbor artikla iz sifarnika
     * @param sifra uneseni tekst za pretragu
     */
    public void traziSifruArtikla(String sifra) {
        // Chooses the table, column and filter text that the lookup window starts with. Empty
        // input opens it on artikli.sifra with no filter. Otherwise the text is wrapped in % and
        // matched with the PostgreSQL ~~ (LIKE) operator, so "ab" becomes "%ab%". Code is tried
        // first, then name, then barcode; if none match, the window opens unfiltered on code.
        String tabela = null;
        String polje = null;
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";

        } else {
            try {
                String query;
                ResultSet rset;
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {//ako nije nasao sifru trazi naziv

                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                            + "FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // Only the name case passes the filter upper-cased; the code and barcode
                        // cases pass it as typed.
                        sifra = sifra.toUpperCase();
                    } else {//ako nije nasao naziv trazi bar kod

                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                                + "FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND "
                                + "upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";

                        }
                    }
                }
                rset.close();
                stmt.close();
            } catch (SQLException ex) {
                // After an SQL error the window still opens, with whatever table and column had
                // been chosen up to that point.
                Exceptions.printStackTrace(ex);
            }
        }
        frame.getSifraArtikla().requestFocus();

        // Passes this controller and the names of two of its methods, setPrimKeySifraArtikla and
        // odabranEnterArtikal, along with the starting filter, table and column.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(AsortimanArtikliDetaljController.class,
                this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal",
                sifra, tabela, polje);

        // A new PrikazSifarnikaDokument is created on each call and kept in psd so that
        // odabranEnterArtikal can close the window.
        psd = new PrikazSifarnikaDokument();

        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }

    /**
     * Callback named in traziSifruArtikla for the id chosen in the lookup window. It closes that
     * window, reads the article by id, fills the value object and fields, and then runs the
     * duplicate check.
     */
    public void odabranEnterArtikal(int iD) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            AsortimanArtikliVO vo = (AsortimanArtikliVO) frame.getFormPanelArtikli().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli "
                    + "WHERE artikli.artikli_id = " + iD);

            if (rset.next()) {
                vo.setArtikliId(iD);
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                prikaziArtikal();

                // proveraArtikla reads the code field's text, which prikaziArtikal has just set,
                // so this call has to come after it.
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
    }

    /**
     * <p> Prikazuje podatke izabranog artikla u poljima forme
     */
    private void prikaziArtikal() {
        // Copies the value object's id, code and name into the three form controls so they show
        // values that were set directly on the object.
        AsortimanArtikliVO stavkaVO = (AsortimanArtikliVO) frame.getFormPanelArtikli().getVOModel().getValueObject();
        frame.getArtikliId().setValue(stavkaVO.getArtikliId());
        frame.getSifraArtikla().setValue(stavkaVO.getSifraArtikla());
        frame.getNazivArtikla().setValue(stavkaVO.getNazivArtikla());

    }

    /**
     * Passed by name to the lookup window as a callback; it does nothing here.
     */
    public void setPrimKeySifraArtikla(int iD) {
    }

    /**
     * <p> Metoda proverava da li je uneseni artikal vec bio unet na asortiman
     * <p> </p>
     */
    public boolean proveraArtikla() {
        // Scans column 2 of the article grid for a string equal to the code field's text, using
        // case-sensitive equals. On a match it selects that row, puts the form in mode 0, beeps,
        // queues a reload and returns true; otherwise it returns false. The shown position is
        // 1-based, so grid row 4 is reported as 5.
        int brojRedova;
        int selektujRed = -1;
        int pozicijaTabela;
        boolean ispravno;

        // If there is no code field, no scan is done and the result is false.
        if (frame.getSifraArtikla() != null) {
            brojRedova = frame.getGridAsortimanArtikli().getVOListTableModel().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                String nasaoSifru = (String) frame.getGridAsortimanArtikli().getVOListTableModel().getValueAt(i, 2);
                if (frame.getSifraArtikla().getText().equals(nasaoSifru)) {

                    selektujRed = i;
                    break;
                }
            }
        }
        if (selektujRed == -1) {
            //artikal nije pronadjen u gridu
            ispravno = false;

        } else {
            // artikal je pronadjen
            pozicijaTabela = selektujRed + 1;

            // The message dialog appears only when parameter VSTDOK is set and non-zero; apart
            // from that dialog, both branches do the same steps.
            if (ParametriNadzor.getIntegerVrednost("VSTDOK") != null && ParametriNadzor.getIntegerVrednost("VSTDOK") != 0) {
                OptionPane.showMessageDialog(frame.getGridAsortimanArtikli(),
                        "Artikal je unet\n" + "Pozicija na asortimanu...:" + pozicijaTabela
                        + "\n" + "Da li nastavljate unos ?", "Više puta unešen artikal",
                        JOptionPane.ERROR_MESSAGE);

                frame.getGridAsortimanArtikli().setRowSelectionInterval(selektujRed, selektujRed);
                // Mode 0 is the mode that rowChanged treats as read-only, so the form shows the
                // existing row instead of a new entry.
                frame.getFormPanelArtikli().setMode(0);
                Toolkit.getDefaultToolkit().beep();
                ispravno = true;

                // The reload is queued so it runs after the current validation event, loading the
                // row just selected.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        frame.getFormPanelArtikli().reload();
                    }
                });
            } else {

                // Same selection, mode change, beep and queued reload as above, without the
                // dialog.
                frame.getGridAsortimanArtikli().setRowSelectionInterval(selektujRed, selektujRed);
                frame.getFormPanelArtikli().setMode(0);
                Toolkit.getDefaultToolkit().beep();
                ispravno = true;

                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        frame.getFormPanelArtikli().reload();
                    }
                });
            }
        }

        return ispravno;
    }

    /**
     * For sifraArtikla it always returns false, so the raw typed value is rejected. The field is
     * instead filled by prikaziArtikal through the lookup. A duplicate or empty value stops there;
     * any other value is looked up first.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue,
        Object newValue) {
        if (attributeName.equals("sifraArtikla")) {
            // Checks the control's current text against the grid before any lookup is done.
            boolean dupliArtikal = proveraArtikla();
            // provera da li je dupli artikal
            if (dupliArtikal) {
                return false;
            }
            String novaVrednost = (String) newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            } else {
                unesenaSifraArtikla((String) oldValue, (String) newValue);
            }
            return false;
        } else {
            return true; // change accepted
        }
    }
}
