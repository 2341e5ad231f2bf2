/*
 * Backs the detail form that edits one partner–article cassa row (a percentage, a number of days
 * and a rebate flag) in the art_partneri_cassa table. It loads, inserts and updates that row
 * through OpenSwing's QueryUtil on one JDBC connection taken in the constructor. The form keeps
 * the rebate flag as a Boolean for its checkbox while the table stores an integer, so
 * loadDataCompleted turns 0 or non-zero into false or true, and insertRecord and updateRecord turn
 * it back before writing. The pk field links both directions: loadData takes it from the selected
 * grid row when there is one, and insertRecord sets it to the new row's id. Typed partner or
 * article codes go through exact lookups, then a LIKE search that opens a picker dialog given the
 * names of this controller's setPrimKey… and odabranEnter… methods; after an article is picked,
 * odabranArtikal looks for an existing row with the same pair and steers the grid to it.
 */
package org.alrorex.sifarnici.cassa;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.math.BigDecimal;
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

import org.alrorex.VOObjekti.cassa.PartArtCassaGridVO;
import org.alrorex.VOObjekti.cassa.PartArtCassaVO;
import org.alrorex.VOObjekti.cassa.PartArtCassaZaglavljeVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

/**
 * Extends FormController, so loadData, loadDataCompleted, insertRecord, updateRecord,
 * validateControl and createPersistentObject are form callbacks; the other public methods serve
 * the partner and article code lookups and the picker dialogs.
 */
public class PartArtCassaDetaljFrameController extends FormController {

    /**
     * Owning frame; every method reaches the grid, the header and detail panels, the filter combos
     * and the input fields through it.
     */
    private PartArtCassaFrame frame = null;
    /**
     * Every query, insert, update, commit and rollback in this class runs on this one connection,
     * so transaction state is shared by all methods.
     */
    private Connection conn = null;
    /**
     * Id of the row loadData fetches. The selected grid row overwrites it, and so does a
     * successful insertRecord; otherwise the previous value is kept.
     */
    private int pk;
    /**
     * Id of an existing row that odabranArtikal found for the chosen partner and article. It is
     * reset to 0 at the start of each check.
     */
    private int stavkaNabUslId = 0;

    /**
     * Picker dialog opened by traziSifruArtikla or traziSifruPartnera and closed by the matching
     * odabranEnter… method, so a search must open it before that method runs.
     */
    private DialogSifarnik jdlg;

    /**
     * The connection is fetched once here and never replaced, so later methods depend on it
     * staying open.
     */
    public PartArtCassaDetaljFrameController(PartArtCassaFrame frame) {
        this.conn = Konekcija.uzmiKonekciju();

        this.frame = frame;
    }

    /**
     * Fetches one row by pk, joined with its article and partner so the form also shows their
     * codes, names, place and unit. With no grid row selected (row is -1) the query uses whatever
     * pk already holds, for example the id insertRecord just stored. Any exception becomes an
     * ErrorResponse carrying its message.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                // Grid rows hold PartArtCassaGridVO objects, and their id becomes the key for the
                // query below.
                PartArtCassaGridVO gridVO = (PartArtCassaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtPartneriCassaId();
            }

            // pk is an int, so concatenation puts a plain number in the WHERE clause; an id with
            // no row gives an empty result.
            String sql = "SELECT " +
                        "art_partneri_cassa.art_partneri_cassa_id," +
                        "art_partneri_cassa.partneri_id," +
                        "art_partneri_cassa.artikli_id," +
                        "partneri.partneri_sifra," +
                        "partneri.kratak_naziv," +
                        "partneri.mesto," +
                        "artikli.sifra," +
                        "artikli.naziv," +
                        "artikli.jedinicamere1," +
                        "art_partneri_cassa.cassa_proc," +
                        "art_partneri_cassa.cassa_dana," +
                        "art_partneri_cassa.cassa_je_rabat " +
                        "FROM " +
                        "art_partneri_cassa," +
                        "artikli," +
                        "partneri " +
                        "WHERE art_partneri_cassa.artikli_id = artikli.artikli_id AND " +
                        "art_partneri_cassa.partneri_id = partneri.partneri_id AND " +
                        "art_partneri_cassa_id = " + pk;

            // Tells QueryUtil which selected column fills each PartArtCassaVO attribute.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("artPartneriCassaId", "art_partneri_cassa.art_partneri_cassa_id");
            attribute2dbField.put("partneriId", "art_partneri_cassa.partneri_id");
            // textPartner and textArtikal receive the codes, so the partner and article input
            // fields display them.
            attribute2dbField.put("textPartner", "partneri.partneri_sifra");
            attribute2dbField.put("partneriNaziv", "partneri.kratak_naziv");
            attribute2dbField.put("partneriMesto", "partneri.mesto");
            attribute2dbField.put("artikliId", "art_partneri_cassa.artikli_id");
            attribute2dbField.put("textArtikal", "artikli.sifra");
            attribute2dbField.put("artikliNaziv", "artikli.naziv");
            attribute2dbField.put("artikliJmer", "artikli.jedinicamere1");
            attribute2dbField.put("cassaProc", "art_partneri_cassa.cassa_proc");
            attribute2dbField.put("cassaDana", "art_partneri_cassa.cassa_dana");
            attribute2dbField.put("cassaJeRabat", "art_partneri_cassa.cassa_je_rabat");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                        PartArtCassaVO.class, "1", "0", false);
        } catch (Exception ex) {
          return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Mirrors the integer flag into the Boolean attribute and the checkbox: 0 gives false, and any
     * other value, for example 1 or 2, gives true.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        PartArtCassaVO vo = (PartArtCassaVO) frame.getFormStavkePanel().getVOModel().getValueObject();

        vo.setCassaJeRabatB(vo.getCassaJeRabat() == 0 ? Boolean.FALSE : Boolean.TRUE);

        // The checkbox is set directly as well as through the VO attribute set on the line before.
        frame.getCassaJeRabat().setSelected(vo.getCassaJeRabat() == 0 ? Boolean.FALSE : Boolean.TRUE);
    }

    /**
     * Writes the five mapped attributes into art_partneri_cassa. The id column is not mapped; the
     * new id is read back from the table's sequence afterwards. Before writing, a false Boolean
     * flag becomes 0 and any other value becomes 1.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        PartArtCassaVO vo = (PartArtCassaVO) newPersistentObject;

        vo.setCassaJeRabat(vo.isCassaJeRabatB() == Boolean.FALSE ? new Integer(0) : new Integer(1));

        attribute2dbField.put("partneriId","partneri_id");
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("cassaProc","cassa_proc");
        attribute2dbField.put("cassaDana","cassa_dana");
        attribute2dbField.put("cassaJeRabat","cassa_je_rabat");

        Response res = QueryUtil.insertTable(conn,newPersistentObject,"art_partneri_cassa",attribute2dbField,"Y","N",false);
        // On failure the pending work on the shared connection is rolled back and the error
        // response is returned unchanged.
        if (res.isError()) {
            conn.rollback();
        } else {
            // PostgreSQL's CURRVAL returns the value the sequence last produced in this session,
            // so it must run on the same connection after the insert to yield the new row's id.
            String query = "SELECT CURRVAL('art_partneri_cassa_art_partneri_cassa_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            if (!rset.next()) {
                // If no value comes back, this error response is returned in place of the insert's
                // response.
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            vo.setArtPartneriCassaId(rset.getInt(1));
            // Kept in pk so the reload after an insert finds this row even when no grid row is
            // selected.
            pk = vo.getArtPartneriCassaId();

            // The commit follows the id lookup, so the insert and the read share one transaction.
            conn.commit();
        }
        return res;
    }

    /**
     * This method is called after inserting the persistent object, only if no exception occurred.
     */
    @Override
    public void afterInsertData() {
    }

    /**
     * This method is called after editing the persistent object, only if no exception occurred.
     */
    @Override
    public void afterEditData() {
    }

    /**
     * Callback method invoked when the user has edited the value object and has pressed the "Save" button.
     * Subclasses should realize this method with the proper persistence strategy.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // Rows are matched on artPartneriCassaId, the only attribute in the key set below; the
        // other five mapped attributes are written.
        Map attribute2dbField = new HashMap();
        PartArtCassaVO voOld = (PartArtCassaVO) oldPersistentObject;

        // Both the old and the new object get the integer flag from their checkbox Boolean (false
        // gives 0, anything else gives 1), so the integer attribute that the mapping reads matches
        // the checkbox in each.
        voOld.setCassaJeRabat(voOld.isCassaJeRabatB() == Boolean.FALSE ? new Integer(0) : new Integer(1));

        PartArtCassaVO voNew = (PartArtCassaVO) persistentObject;

        voNew.setCassaJeRabat(voNew.isCassaJeRabatB() == Boolean.FALSE ? new Integer(0) : new Integer(1));

        attribute2dbField.put("artPartneriCassaId","art_partneri_cassa_id");
        attribute2dbField.put("partneriId","partneri_id");
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("cassaProc","cassa_proc");
        attribute2dbField.put("cassaDana","cassa_dana");
        attribute2dbField.put("cassaJeRabat","cassa_je_rabat");
        
        HashSet pki = new HashSet();

        pki.add("artPartneriCassaId");
        Response res = QueryUtil.updateTable(conn, pki,oldPersistentObject,persistentObject,"art_partneri_cassa",attribute2dbField,"Y","N",false);
        // Commits or rolls back the shared connection depending on the response, which is returned
        // unchanged.
        if (res.isError())
            conn.rollback();
        else
            conn.commit();
        return res;
    }

    /**
     * Validates the new value of an input control: a missing or zero "cena" is rejected.
     * @return true if the new value is valid, false otherwise
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the cena attribute is checked; every other attribute passes.
        if (attributeName.equals("cena")) {
            if (newValue == null) {
                return false;
            } else {
                // The value is cast to BigDecimal, so a value of any other type would throw a
                // ClassCastException here.
                BigDecimal cena = (BigDecimal)newValue;

                // compareTo ignores scale, so 0, 0.0 and 0.00 are all rejected, whereas equals
                // would let 0.00 through. Negative values such as -5 pass.
                if (cena.compareTo(new BigDecimal(0)) == 0) {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * This method is called before inserting data by the form panel.
     * The aim of this method is to create a value object that will be inserted into the db.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // A new row takes its partner from the header panel's VO, so it belongs to the partner
        // chosen there. textPartner also gets the code because it is the attribute the partner
        // field shows.
        PartArtCassaVO vo = (PartArtCassaVO) persistentObject;
        PartArtCassaZaglavljeVO vodk = (PartArtCassaZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();

        vo.setPartneriId(vodk.getPartneriId());
        vo.setPartneriSifra(vodk.getPartneriSifra());
        vo.setTextPartner(vodk.getPartneriSifra());
        vo.setPartneriNaziv(vodk.getPartneriNaziv());
        vo.setPartneriMesto(vodk.getPartneriMesto());
        // New rows start with 0 percent, 0 days and the flag off in both integer and Boolean form,
        // so insertRecord and the checkbox agree.
        vo.setCassaProc(BigDecimal.ZERO);
        vo.setCassaDana(0);
        vo.setCassaJeRabat(0);
        vo.setCassaJeRabatB(Boolean.FALSE);
    }

    /**
     * Checks whether art_partneri_cassa already holds a row for the partner and article ids in the
     * detail VO. If it does, the method reports it, sets the form to read-only and brings the row
     * into view: it selects the row in the grid when present, or else sets the partner and article
     * filters and reloads the grid. If not, focus moves to the cena field. SQL errors from the
     * lookup propagate to the caller.
     */
    public void odabranArtikal() throws SQLException {
        int brojRedova = 0;
        int nasaoSifru = 0;
        int selektujRed = -1;
        int artikalZaglavlje = 0;
        int partnerZaglavlje = 0;
        
        stavkaNabUslId = 0;
        
        String sifraPartnera = null;
        String sifraArtikla = null;
        
        PartArtCassaZaglavljeVO zaglVO = (PartArtCassaZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
        PartArtCassaVO stavkaVO = (PartArtCassaVO)frame.getFormStavkePanel().getVOModel().getValueObject();
        
        // The ids are concatenated directly. The result columns are the row id, partner id,
        // article id, partner code, partner short name and article code, read by position below.
        String query = "SELECT " +
                        "art_partneri_cassa.art_partneri_cassa_id," +
                        "art_partneri_cassa.partneri_id," +
                        "art_partneri_cassa.artikli_id," +
                        "partneri.partneri_sifra," +
                        "partneri.kratak_naziv," +
                        "artikli.sifra " +
                        "FROM art_partneri_cassa, partneri, artikli " +
                        "WHERE " +
                        "art_partneri_cassa.partneri_id = partneri.partneri_id AND " +
                        "art_partneri_cassa.artikli_id = artikli.artikli_id AND " +
                        "art_partneri_cassa.partneri_id = " + stavkaVO.getPartneriId()+" AND " +
                        "art_partneri_cassa.artikli_id = " + stavkaVO.getArtikliId();
        
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery(query);
        if (rset.next()) {
            // The message shows the partner code, the partner's short name and the existing row's
            // id.
            OptionPane.showMessageDialog(null, 
                    "Artikal je unet" +
                        "\nPartner: " + rset.getString(4) +
                        "\nNaziv: " + rset.getString(5) +
                        "\nId: " + rset.getString(1),
                        "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
            
            stavkaNabUslId = rset.getInt(1);
            partnerZaglavlje = rset.getInt(2);
            artikalZaglavlje = rset.getInt(3);
            sifraPartnera = rset.getString(4);
            sifraArtikla = rset.getString(6);
            
            frame.getTextArtikal().requestFocus();
            
            // Switching the detail panel to READONLY takes it out of insert mode while the
            // existing row is shown.
            frame.getFormStavkePanel().setMode(Consts.READONLY);
            
            brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

            nasaoSifru = 0;
            selektujRed = -1;
            
            // Grid column 0 is read as an Integer id. The first row whose id equals the found id
            // is chosen, and selektujRed stays -1 when none matches.
            for (int i=0;i<brojRedova;i++) {
                nasaoSifru = (Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0);

                if (stavkaNabUslId == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
            
            if (selektujRed == -1) {
                // the existing record is not in the grid: select its partner and article in the filters and reload
                int selektovano = -1;
                int brojCombo = frame.getPartnerCombo().getRowCount();
            
                for (int i=0;i<brojCombo;i++) {
                    // Matching is by substring: the first entry whose text contains the partner
                    // code wins, so code 12 also matches an entry showing 123 if that entry comes
                    // first. If nothing matches, the filter is left as it was.
                    if (((String)frame.getPartnerCombo().getValueAt(i)).indexOf(sifraPartnera) != -1) {
                        selektovano = i;
                        break;
                    }
                }

                if (selektovano != -1) {
                    frame.getPartnerCombo().setSelectedIndex(selektovano);
                }
                
                selektovano = -1;
                brojCombo = frame.getArtikalCombo().getRowCount();
            
                for (int i=0;i<brojCombo;i++) {
                    // The article filter is matched the same way, by substring on the article
                    // code.
                    if (((String)frame.getArtikalCombo().getValueAt(i)).indexOf(sifraArtikla) != -1) {
                        selektovano = i;
                        break;
                    }
                }
                
                if (selektovano != -1) {
                    frame.getArtikalCombo().setSelectedIndex(selektovano);
                }
                
                // The frame receives the existing row's id before the reload; the other branch
                // passes 0 because the row is already in the grid.
                frame.setId(stavkaNabUslId);
                
                frame.getGrid().clearData();
                frame.getGrid().reloadData();
            } else {
                frame.setId(0);
                
                // The row is selected first, and then the form is linked to it and reloaded, so
                // loadData reads this row's id into pk.
                frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                frame.poveziSaGrid();
                
                frame.getFormStavkePanel().executeReload();
            }
        } else {
            // No existing row: the pair is new and entry continues at the cena field.
            frame.getCena().requestFocus();
        }

        // Reached on both branches; an exception thrown earlier skips these closes.
        rset.close();
        stmt.close();
    }

    /**
     * Receives the id of the article picked in the search dialog; this method's name is handed to
     * ArtikliSkracenoFrame as a string. It loads the code, name and unit of measure into the
     * detail VO and the three article fields. An unknown id leaves everything unchanged, and SQL
     * errors are only logged.
     */
    public void setPrimKeySifraArtikla(int iD) {
        try {
            Statement stmt = conn.createStatement();
            PartArtCassaVO vo = (PartArtCassaVO) frame.getFormStavkePanel().getVOModel().getValueObject();

            ResultSet rset = stmt.executeQuery("SELECT " +
                    "artikli.artikli_id," +
                    "artikli.sifra," +
                    "artikli.naziv," +
                    "artikli.jedinicamere1 " +
                    "FROM artikli WHERE artikli.artikli_id = "+iD);

            if (rset.next()) {
                vo.setArtikliId(iD);
                vo.setArtikliSifra(rset.getString(2));
                vo.setArtikliNaziv(rset.getString(3));
                vo.setArtikliJmer(rset.getString(4));
                
                frame.getTextArtikal().setValue(vo.getArtikliSifra());
                frame.getNazivArtikal().setValue(vo.getArtikliNaziv());
                frame.getJmerArtikal().setValue(vo.getArtikliJmer());
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Resolves the text typed into the article field and does nothing when that text is empty. It
     * tries, in order and ignoring case, an exact article code, an exact article name and an exact
     * barcode, and takes the first row returned. The first hit fills the VO and the code, name and
     * unit fields; only when all three miss does it open the search dialog with the typed text.
     */
    public void unesenaSifraArtikla() {
        if (frame.getTextArtikal().getText().length() != 0) {
            PartArtCassaVO stavkaVO = (PartArtCassaVO)frame.getFormStavkePanel().getVOModel().getValueObject();
            
            // The typed text is stored first because it is the parameter for all three queries; a
            // hit then replaces it with the article's real code. For example, typing abc matches
            // code ABC, and the field then shows ABC.
            stavkaVO.setArtikliSifra(frame.getTextArtikal().getText());
            
            PreparedStatement stmt = null;
            String query = null;
            ResultSet rset = null;
            try {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                        "FROM artikli " +
                        "WHERE upper(artikli.sifra) = upper(?)";

                stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getArtikliSifra());
                rset = stmt.executeQuery();

                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setArtikliSifra(rset.getString(2));
                    stavkaVO.setArtikliNaziv(rset.getString(3));
                    stavkaVO.setArtikliJmer(rset.getString(4));

                    frame.getTextArtikal().setValue(stavkaVO.getArtikliSifra());
                    frame.getNazivArtikal().setValue(stavkaVO.getArtikliNaziv());
                    frame.getJmerArtikal().setValue(stavkaVO.getArtikliJmer());
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                            "FROM artikli " +
                            "WHERE upper(artikli.naziv) = upper(?)";

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, stavkaVO.getArtikliSifra());
                    rset = stmt.executeQuery();

                    if (rset.next()) {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setArtikliSifra(rset.getString(2));
                        stavkaVO.setArtikliNaziv(rset.getString(3));
                        stavkaVO.setArtikliJmer(rset.getString(4));

                        frame.getTextArtikal().setValue(stavkaVO.getArtikliSifra());
                        frame.getNazivArtikal().setValue(stavkaVO.getArtikliNaziv());
                        frame.getJmerArtikal().setValue(stavkaVO.getArtikliJmer());
                    } else {
                        // A barcode match joins through barkod to reach the article; the barcode
                        // column (the fifth one) is not read.
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id " +
                                "FROM artikli,barkod " +
                                "WHERE artikli.artikli_id = barkod.artikli_id AND " +
                                "upper(barkod.barkod_id) = upper(?)";

                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, stavkaVO.getArtikliSifra());
                        rset = stmt.executeQuery();

                        if (rset.next()) {
                            stavkaVO.setArtikliId(rset.getInt(1));
                            stavkaVO.setArtikliSifra(rset.getString(2));
                            stavkaVO.setArtikliNaziv(rset.getString(3));
                            stavkaVO.setArtikliJmer(rset.getString(4));

                            frame.getTextArtikal().setValue(stavkaVO.getArtikliSifra());
                            frame.getNazivArtikal().setValue(stavkaVO.getArtikliNaziv());
                            frame.getJmerArtikal().setValue(stavkaVO.getArtikliJmer());
                        } else {
                            traziSifruArtikla(stavkaVO.getArtikliSifra());
                        }
                    }
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Picks the column the picker dialog should filter on, then opens the dialog. PostgreSQL's ~~
     * is LIKE, and the text is wrapped in %, so sifra 45 matches codes such as A450. The article
     * code is tried first, then the name (with the filter text upper-cased), then the barcode. If
     * none of them match, the filter text becomes empty.
     */
    public void traziSifruArtikla(String sifra) {
        try {
            PreparedStatement stmt = null;
            String query = null;
            ResultSet rset = null;
            String tabela = null;
            String polje = null;

            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                    "FROM artikli " +
                    "WHERE upper(artikli.sifra) ~~ upper(?)";

            stmt = conn.prepareStatement(query);
            stmt.setString(1, "%" + sifra + "%");
            rset = stmt.executeQuery();

            if (rset.next()) {
                tabela = "artikli";
                polje = "sifra";
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                        "FROM artikli " +
                        "WHERE upper(artikli.naziv) ~~ upper(?)";

                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                rset = stmt.executeQuery();

                if (rset.next()) {
                    tabela = "artikli";
                    polje = "naziv";
                    sifra = sifra.toUpperCase();
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                            "FROM artikli, barkod " +
                            "WHERE artikli.artikli_id = barkod.artikli_id AND " +
                            "upper(barkod.barkod_id) ~~ upper(?)";

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();

                    if (rset.next()) {
                        tabela = "barkod";
                        polje = "barkod_id";
                    } else {
                        tabela = "artikli";
                        polje = "sifra";
                        // An empty filter text is passed when none of the three searches found
                        // anything.
                        sifra = "";
                    }
                }
            }

            // The picker gets this controller and the names of two of its methods:
            // setPrimKeySifraArtikla, which takes the chosen id, and odabranEnterArtikal.
            ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(PartArtCassaDetaljFrameController.class,
                    this,
                    "setPrimKeySifraArtikla",
                    "odabranEnterArtikal", sifra,tabela,polje);

            // Stored in jdlg so that odabranEnterArtikal can close it.
            jdlg = new DialogSifarnik(null, true);

            jdlg.setTitle("Ažuriranje artikala");
            jdlg.setPanel(prf);
            jdlg.pack();

            // Both windows are looked up by id, and the dialog's position and height are taken
            // from them.
            TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
            TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");

            Rectangle bound = win.getBounds();
            Rectangle bounds = wins.getBounds();

            Point lokacija = win.getLocationOnScreen();

            // Worked example for the x position below: with the main window at x 0 and 1000 wide,
            // the browser 400 wide and the dialog 300 wide, x is 0 + 1000 + 100 = 1100.
            int sirina = (int)jdlg.getPreferredSize().getWidth();
            
            // align the dialog with the right edge of the browser window
            double lokacijaX = lokacija.getX()+bound.getWidth()+(bounds.getWidth()-sirina);
            // The dialog's top is level with the top of the main window.
            double lokacijaY = lokacija.getY();

            Dimension dim = wins.getSize();

            // The dialog keeps its preferred width and takes the browser window's height.
            jdlg.setSize(sirina,(int) dim.getHeight());
            jdlg.setLocation((int)lokacijaX,(int)lokacijaY);
            jdlg.setVisible(true);
            jdlg.paint(jdlg.getGraphics());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Closes the picker, then runs the duplicate check again for the article now in the VO, which
     * setPrimKeySifraArtikla filled in, and returns focus to the article field. The id argument is
     * not read.
     */
    public void odabranEnterArtikal(int idArtikal) {
        try {
            jdlg.dispose();
            
            odabranArtikal();
            
            frame.getTextArtikal().requestFocus();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Receives the id of the partner picked in the search dialog and loads the code, short name
     * and place into the detail VO. Only the code and name fields are refreshed on screen. An
     * unknown id changes nothing, and SQL errors are only logged.
     */
    public void setPrimKeySifraPartnera(int iD) {
        try {
            Statement stmt = conn.createStatement();
            PartArtCassaVO vo = (PartArtCassaVO) frame.getFormStavkePanel().getVOModel().getValueObject();

            ResultSet rset = stmt.executeQuery("SELECT " +
                    "partneri.partneri_id," +
                    "partneri.partneri_sifra," +
                    "partneri.kratak_naziv," +
                    "partneri.mesto " +
                    "FROM partneri WHERE partneri.partneri_id = "+iD);

            if (rset.next()) {
                vo.setPartneriId(iD);
                vo.setPartneriSifra(rset.getString(2));
                vo.setPartneriNaziv(rset.getString(3));
                vo.setPartneriMesto(rset.getString(4));
                
                frame.getTextPartner().setValue(vo.getPartneriSifra());
                frame.getNazivPartner().setValue(vo.getPartneriNaziv());
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Resolves the text typed into the partner field and does nothing when that text is empty. It
     * tries, ignoring case, an exact partner code, an exact short name and an exact bank account
     * from partneri_tekuci, and takes the first row. When all three miss, it opens the partner
     * search dialog with the typed text.
     */
    public void unesenaSifraPartnera() {
        if (frame.getTextPartner().getText().length() != 0) {
            PartArtCassaVO stavkaVO = (PartArtCassaVO)frame.getFormStavkePanel().getVOModel().getValueObject();
            
            stavkaVO.setPartneriSifra(frame.getTextPartner().getText());
            
            PreparedStatement stmt = null;
            String query = null;
            ResultSet rset = null;
            try {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                        "FROM partneri " +
                        "WHERE upper(partneri.partneri_sifra) = upper(?)";

                stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getPartneriSifra());
                rset = stmt.executeQuery();

                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setPartneriSifra(rset.getString(2));
                    stavkaVO.setPartneriNaziv(rset.getString(3));
                    stavkaVO.setPartneriMesto(rset.getString(4));

                    // The fields are filled straight from the result set and carry the same values
                    // just stored in the VO.
                    frame.getTextPartner().setValue(rset.getString(2));
                    frame.getNazivPartner().setValue(rset.getString(3));
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                            "FROM partneri " +
                            "WHERE upper(partneri.kratak_naziv) = upper(?)";

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, stavkaVO.getPartneriSifra());
                    rset = stmt.executeQuery();

                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setPartneriSifra(rset.getString(2));
                        stavkaVO.setPartneriNaziv(rset.getString(3));
                        stavkaVO.setPartneriMesto(rset.getString(4));

                        frame.getTextPartner().setValue(rset.getString(2));
                        frame.getNazivPartner().setValue(rset.getString(3));
                    } else {
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                                "FROM partneri,partneri_tekuci " +
                                "WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND " +
                                "upper(partneri_tekuci.tekuciracun) = upper(?)";

                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, stavkaVO.getPartneriSifra());
                        rset = stmt.executeQuery();

                        if (rset.next()) {
                            stavkaVO.setPartneriId(rset.getInt(1));
                            stavkaVO.setPartneriSifra(rset.getString(2));
                            stavkaVO.setPartneriNaziv(rset.getString(3));
                            stavkaVO.setPartneriMesto(rset.getString(4));

                            frame.getTextPartner().setValue(rset.getString(2));
                            frame.getNazivPartner().setValue(rset.getString(3));
                        } else {
                            traziSifruPartnera(stavkaVO.getPartneriSifra());
                        }
                    }
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Works like traziSifruArtikla, but the third LIKE search is on partneri_tekuci.tekuciracun.
     * The short-name step upper-cases the filter text, and an empty filter text is passed when
     * nothing matches.
     */
    public void traziSifruPartnera(String sifra) {
        try {
            PreparedStatement stmt = null;
            String query = null;
            ResultSet rset = null;
            String tabela = null;
            String polje = null;

            query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                    "FROM partneri " +
                    "WHERE upper(partneri.partneri_sifra) ~~ upper(?)";

            stmt = conn.prepareStatement(query);
            stmt.setString(1, "%" + sifra + "%");
            rset = stmt.executeQuery();

            if (rset.next()) {
                tabela = "partneri";
                polje = "partneri_sifra";
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                        "FROM partneri " +
                        "WHERE upper(partneri.kratak_naziv) ~~ upper(?)";

                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                rset = stmt.executeQuery();

                if (rset.next()) {
                    tabela = "partneri";
                    polje = "kratak_naziv";
                    sifra = sifra.toUpperCase();
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                            "FROM partneri,partneri_tekuci " +
                            "WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND " +
                            "upper(partneri_tekuci.tekuciracun) ~~ upper(?)";

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();

                    if (rset.next()) {
                        tabela = "partneri_tekuci";
                        polje = "tekuciracun";
                    } else {
                        tabela = "partneri";
                        polje = "partneri_sifra";
                        sifra = "";
                    }
                }
            }

            // Unlike the article picker, this constructor takes an extra null before the two
            // method names.
            PartneriSkracenoFrame prf = new PartneriSkracenoFrame(PartArtCassaDetaljFrameController.class,
                    this,
                    null,
                    "setPrimKeySifraPartnera",
                    "odabranEnterPartner", sifra,tabela,polje);

            // Shared with the article path through jdlg; odabranEnterPartner disposes it.
            jdlg = new DialogSifarnik(null, true);

            jdlg.setTitle("Ažuriranje partnera");
            jdlg.setPanel(prf);
            jdlg.pack();

            TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
            TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");

            Rectangle bound = win.getBounds();
            Rectangle bounds = wins.getBounds();

            Point lokacija = win.getLocationOnScreen();

            // Placed with the same arithmetic as the article dialog: level with the main window's
            // top and as tall as the browser window.
            int sirina = (int)jdlg.getPreferredSize().getWidth();

            // align the dialog with the right edge of the browser window
            double lokacijaX = lokacija.getX()+bound.getWidth()+(bounds.getWidth()-sirina);
            double lokacijaY = lokacija.getY();

            Dimension dim = wins.getSize();

            jdlg.setSize(sirina,(int) dim.getHeight());
            jdlg.setLocation((int)lokacijaX,(int)lokacijaY);
            jdlg.setVisible(true);
            jdlg.paint(jdlg.getGraphics());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Only closes the picker and returns focus to the partner field; no duplicate check runs on
     * this path, and the argument is not read.
     */
    public void odabranEnterPartner(int idArtikal) {
        jdlg.dispose();

        frame.getTextPartner().requestFocus();
    }
}
