/*
 * Backs the detail form for one line of a menu order, stored in table porudzbina_meni_artikli and
 * joined to artikli for display. loadData reads the line whose id sits in pk, and pk is set from
 * the selected grid row or from the key of a line just inserted. insertRecord and updateRecord
 * write the line and then commit or roll back on the shared connection. Typing article text fires
 * validateControl, which runs an exact lookup in unesenaSifraArtikla. With no exact hit,
 * traziSifruArtikla opens a lookup window whose choice comes back through odabranEnterArtikal.
 * prikaziArtikal then copies the found article into the frame's fields.
 */
package org.alrorex.sifarnici.art.cenovnik;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliVO;
import org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliZaglavljeVO;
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

public class PorudzbineMeniArtikliDetaljFrameController extends FormController {
    private PorudzbineMeniArtikliFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the line to load. It is set from the selected grid row in loadData or from the new key
     * in insertRecord, and it keeps its old value when neither runs.
     */
    private int pk;
    private java.awt.Rectangle bounds;
    private Form unosForma = null;
    /**
     * Assigned only in traziSifruArtikla. odabranEnterArtikal closes the lookup through it, so
     * that method must follow a traziSifruArtikla call.
     */
    private PrikazSifarnikaDokument psd;

    public PorudzbineMeniArtikliDetaljFrameController(PorudzbineMeniArtikliFrame frame) {
        this.frame = frame;
        unosForma = frame.getFormStavkePanel();
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {

            //koja stavku u gridu je selektovana
            int row = frame.getGrid().getSelectedRow();
            // With no row selected, pk keeps its last value, so a reload right after insertRecord
            // still finds the row just inserted.
            if (row != -1) {
                org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO gridVO = (org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPorudzbinaMeniArtikliId();
            }

            // Inner join on artikli_id: if a line's article row does not exist, the query returns
            // nothing for that line.
            String sql = "SELECT porudzbina_meni_artikli.porudzbina_meni_artikli_id,porudzbina_meni_artikli.porudzbina_meni_id,porudzbina_meni_artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,porudzbina_meni_artikli.opis,porudzbina_meni_artikli.kolicina FROM  porudzbina_meni_artikli, artikli WHERE porudzbina_meni_artikli.artikli_id = artikli.artikli_id AND porudzbina_meni_artikli.porudzbina_meni_artikli_id = " + pk;
            // Maps VO attribute names to select columns for QueryUtil. textArtikal is filled from
            // the article's sifra, not from text stored on the line.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("porudzbinaMeniArtikliId", "porudzbina_meni_artikli.porudzbina_meni_artikli_id");
            attribute2dbField.put("porudzbinaMeniId", "porudzbina_meni_artikli.porudzbina_meni_id");
            attribute2dbField.put("artikliId", "porudzbina_meni_artikli.artikli_id");
            attribute2dbField.put("textArtikal", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("opisArtikal", "porudzbina_meni_artikli.opis");
            attribute2dbField.put("kolicina", "porudzbina_meni_artikli.kolicina");

            return QueryUtil.getQuery(conn, sql, new ArrayList(),
                    attribute2dbField, PorudzbinaMeniArtikliVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {

    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        PorudzbinaMeniArtikliVO vo = (PorudzbinaMeniArtikliVO) newPersistentObject;
        // The id is not mapped, so the database sequence assigns it. The article's text, name and
        // unit are only shown on screen and are not written to this table.
        attribute2dbField.put("porudzbinaMeniId", "porudzbina_meni_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("opisArtikal", "opis");
        attribute2dbField.put("kolicina", "kolicina");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "porudzbina_meni_artikli", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            // CURRVAL returns the value the sequence last produced in this session, so it has to
            // run on the same connection after the insert. For example, if the insert draws 143,
            // both vo and pk become 143.
            String query = "SELECT CURRVAL('porudzbina_meni_artikli_porudzbina_meni_artikli_id_seq')";
            java.sql.Statement stmtcur = conn.createStatement();
            java.sql.ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setPorudzbinaMeniArtikliId(rset.getInt(1));
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            pk = vo.getPorudzbinaMeniArtikliId();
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
        // porudzbinaMeniId is not in the map, so an update never moves a line to another order.
        // The id mapping together with pki forms the key used to locate the row.
        attribute2dbField.put("porudzbinaMeniArtikliId", "porudzbina_meni_artikli_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("opisArtikal", "opis");
        attribute2dbField.put("kolicina", "kolicina");
        java.util.HashSet pki = new java.util.HashSet();
        pki.add("porudzbinaMeniArtikliId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "porudzbina_meni_artikli", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("textArtikal")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            }
            // Returns false even after a lookup. The typed text is therefore not accepted as
            // typed, and the field shows only what prikaziArtikal writes from the database row.
            unesenaSifraArtikla((String) oldValue, (String) newValue);
            return false;
        } else {
            return true;
        }
    }
    
    
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // A new line takes its order id from the header form's current value object and starts
        // with a quantity of 1.
        PorudzbinaMeniArtikliVO vo = (PorudzbinaMeniArtikliVO) persistentObject;

// dohvati vrednost porudzbinaMeniId
        PorudzbinaMeniArtikliZaglavljeVO vodk = (PorudzbinaMeniArtikliZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        vo.setPorudzbinaMeniId(vodk.getPorudzbinaMeniId());
        vo.setKolicina(BigDecimal.ONE);
    }
    
        /**
         * Wraps the current millisecond time, so the time of day stays inside the returned Date
         * value.
         */
        public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    public static Timestamp getCurrentJavaSqlTimestamp() {
        java.util.Date today = new java.util.Date();
        return new Timestamp(today.getTime());
    }
    
    
        /**
         * Its name is one of the two method names passed to ArtikliSkracenoFrame in
         * traziSifruArtikla. The body does nothing.
         */
        public void setPrimKeySifraArtikla(int iD) {
    }
            /**
             * Resolves the typed text in three exact, case-insensitive steps: sifra, then naziv,
             * then barcode id. For example, 'ab12' matches sifra 'AB12'. The first hit copies the
             * id, sifra, naziv and unit into the line VO and redraws the fields; if nothing
             * matches, the partial search in traziSifruArtikla runs.
             */
            public void unesenaSifraArtikla(String staraSifra, String novaSifra) {

        // This is the value object bound to the line form, so the setters below change the form's
        // model directly.
        PorudzbinaMeniArtikliVO stavkaVO = (PorudzbinaMeniArtikliVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setTextArtikal(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                stavkaVO.setJmerArtikla(rset.getString(4));
                prikaziArtikal();
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setTextArtikal(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                    prikaziArtikal();
                } else {
                    // The barcode step joins barkod to artikli, so the text is compared with
                    // barkod_id but the line still gets the article's own sifra.
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,barkod.barkod_id FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setTextArtikal(rset.getString(2));
                        stavkaVO.setNazivArtikla(rset.getString(3));
                        stavkaVO.setJmerArtikla(rset.getString(4));
                        prikaziArtikal();
                    } else {
                        traziSifruArtikla(novaSifra);
                    }
                }
            }
            rset.close();
            stmt.close();
        } catch (java.sql.SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
            
            /**
             * Chooses the table and column the lookup window opens on. It tests the text as a
             * substring against sifra, then naziv, then barcode; the PostgreSQL ~~ operator is
             * LIKE, so 'b1' becomes '%b1%'. The first test with any row wins, and with no match or
             * empty input the window opens on artikli.sifra with an empty filter.
             */
            public void traziSifruArtikla(String sifra) {
        String tabela = null;
        String polje = null;
        Integer ceoSifarnik = 0;
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
            ceoSifarnik = 1;
        } else {
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // Only the naziv case passes the filter text to the lookup in upper case.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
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
            } catch (java.sql.SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        frame.getTextArtikal().requestFocus();
        // Hands over this controller, the names of its methods setPrimKeySifraArtikla and
        // odabranEnterArtikal, and the filter text, table and column chosen above.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(PorudzbineMeniArtikliDetaljFrameController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }

    /**
     * Receives the article id picked in the lookup, closes the lookup through psd, and fills the
     * line VO from that article. An id with no matching row leaves the VO unchanged.
     */
    public void odabranEnterArtikal(int iD) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            PorudzbinaMeniArtikliVO vo = (PorudzbinaMeniArtikliVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE artikli.artikli_id = " + iD);
            if (rset.next()) {
                vo.setArtikliId(iD);
                vo.setTextArtikal(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setJmerArtikla(rset.getString(4));
                prikaziArtikal();
            }
            rset.close();
            stmt.close();
        } catch (java.sql.SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
        /**
         * Pushes the VO's article fields into the three frame controls. This is the only way they
         * change, because validateControl rejects the typed text.
         */
        private void prikaziArtikal() {
        PorudzbinaMeniArtikliVO stavkaVO = (PorudzbinaMeniArtikliVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        frame.getTextArtikal().setValue(stavkaVO.getTextArtikal());
        frame.getNazivArtikal().setValue(stavkaVO.getNazivArtikla());
        frame.getJmerArtikal().setValue(stavkaVO.getJmerArtikla());
    }
        
    /**
     * Finds by reflection a method named frame.getFunkcijaPrimKey() that takes one int on
     * frame.getControllerKlasa(). It invokes that method on frame.getControllerPoziv() with the
     * header's order id. Reflection failures are only printed.
     */
    public void napuniPorudzbinu() {
        try {
            PorudzbinaMeniArtikliZaglavljeVO vo = (PorudzbinaMeniArtikliZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            java.lang.reflect.Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), new Class[]{int.class});
            metod.invoke(frame.getControllerPoziv(), new Object[]{vo.getPorudzbinaMeniId()});
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }
    }   
    
    

}
