/*
 * Drives the detail form for one row of art_prodaja_uslovi, which holds a partner, an article, a
 * price, a currency, two discounts and a foreign price, on behalf of UsloviProdajeFrame. loadData
 * reads the row chosen in the frame's grid through a join with artikli and partneri. insertRecord
 * and updateRecord write that row and then commit or roll back on the connection held by this
 * controller. While a row is edited, typed partner and article codes are resolved by exact matches
 * first, then by a lookup window whose choice comes back through odabranEnterPartner or
 * odabranEnterArtikal. odabranArtikal checks whether the chosen partner/article pair already
 * exists and moves the frame to that record.
 */
package org.alrorex.sifarnici.uslprod;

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

import org.alrorex.VOObjekti.uslprod.UslProdGridVO;
import org.alrorex.VOObjekti.uslprod.UslProdVO;
import org.alrorex.VOObjekti.uslprod.UslProdZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class UslProdDetaljFrameController extends FormController {

    /**
     * Owning frame; every grid, header panel, item panel, text field and combo this controller
     * reads or fills is reached through it.
     */
    private UsloviProdajeFrame frame = null;
    /**
     * One connection taken when the controller is built and used by every query here; insertRecord
     * and updateRecord call commit and rollback on it directly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the row the detail form shows. loadData sets it from the selected grid row, and
     * insertRecord sets it to the new id so that the next load finds the record just inserted even
     * when no grid row is selected.
     */
    private int pk;
    /**
     * Id of an existing row with the same partner and article, found by odabranArtikal; it is
     * reset to 0 at the start of each check and stays 0 when no such row exists.
     */
    private int stavkaProdUslId = 0;
    /**
     * Lookup window opened by traziSifruArtikla or traziSifruPartnera. odabranEnterArtikal and
     * odabranEnterPartner close it, so one of the search methods must run before either callback.
     */
    private PrikazSifarnikaDokument psd;

    public UslProdDetaljFrameController(UsloviProdajeFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // With no grid selection (-1), pk keeps its last value, so the query reloads the
            // previously shown or just-inserted row.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                UslProdGridVO gridVO = (UslProdGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtProdajaUslovId();
            }
            // pk is an int, so only a number can end up in the WHERE clause. The join needs
            // matching artikli and partneri rows, so a condition whose partner or article is
            // missing returns nothing.
            String sql = "SELECT art_prodaja_uslovi.art_prodaja_uslovi_id,art_prodaja_uslovi.partneri_id,"
                    + "art_prodaja_uslovi.artikli_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,"
                    + "artikli.sifra,artikli.naziv,artikli.jedinicamere1,art_prodaja_uslovi.cena,art_prodaja_uslovi.valuta,"
                    + "art_prodaja_uslovi.rabat,art_prodaja_uslovi.rabat_proizvodjac,art_prodaja_uslovi.devizna_cena "
                    + "FROM art_prodaja_uslovi, artikli, partneri "
                    + "WHERE art_prodaja_uslovi.artikli_id = artikli.artikli_id AND art_prodaja_uslovi.partneri_id = partneri.partneri_id "
                    + "AND art_prodaja_uslovi_id = " + pk;
            // Keys are UslProdVO attribute names and values are the selected columns; QueryUtil
            // uses this map to copy each result column into the matching attribute.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artProdajaUslovId", "art_prodaja_uslovi.art_prodaja_uslovi_id");
            attribute2dbField.put("partneriId", "art_prodaja_uslovi.partneri_id");
            attribute2dbField.put("textPartner", "partneri.partneri_sifra");
            attribute2dbField.put("partneriNaziv", "partneri.kratak_naziv");
            attribute2dbField.put("partneriMesto", "partneri.mesto");
            attribute2dbField.put("artikliId", "art_prodaja_uslovi.artikli_id");
            attribute2dbField.put("textArtikal", "artikli.sifra");
            attribute2dbField.put("artikliNaziv", "artikli.naziv");
            attribute2dbField.put("artikliJmer", "artikli.jedinicamere1");
            attribute2dbField.put("cena", "art_prodaja_uslovi.cena");
            attribute2dbField.put("valuta", "art_prodaja_uslovi.valuta");
            attribute2dbField.put("rabat", "art_prodaja_uslovi.rabat");
            attribute2dbField.put("rabatProizvodjac", "art_prodaja_uslovi.rabat_proizvodjac");
            attribute2dbField.put("deviznaCena", "art_prodaja_uslovi.devizna_cena");
            // The empty list means the query takes no bind values; the id is already part of the
            // SQL text.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, UslProdVO.class, "Y", "N", false);
        } catch (Exception ex) {
            // Any failure, including a failed cast of the grid row, is turned into an error
            // response carrying the exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // The map has no id entry, so the insert leaves art_prodaja_uslovi_id to the table's
        // sequence default.
        Map attribute2dbField = new HashMap();
        UslProdVO vo = (UslProdVO) newPersistentObject;
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("cena", "cena");
        attribute2dbField.put("valuta", "valuta");
        attribute2dbField.put("rabat", "rabat");
        attribute2dbField.put("rabatProizvodjac", "rabat_proizvodjac");
        attribute2dbField.put("deviznaCena", "devizna_cena");

        // Only the attributes listed in the map are written; display-only fields such as partner
        // name, place or article name stay out of the INSERT.
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "art_prodaja_uslovi", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            // Undoes the failed insert on the shared connection so that later statements do not
            // run inside a broken transaction.
            conn.rollback();
        } else {
            // uzimanje id-a novog sloga iz sekvence
            String query = "SELECT CURRVAL('art_prodaja_uslovi_art_prodaja_uslovi_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (!rset.next()) {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            // Writing the id back into the value object lets the form show the new key, and
            // copying it to pk lets loadData reload this row.
            vo.setArtProdajaUslovId(rset.getInt(1));
            pk = vo.getArtProdajaUslovId();            

            // Commit runs only after the id has been read, so the insert and the id lookup fall in
            // the same transaction.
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
        // Unlike insertRecord, the id is mapped here because it is the key the UPDATE is matched
        // on.
        attribute2dbField.put("artProdajaUslovId", "art_prodaja_uslovi_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("cena", "cena");
        attribute2dbField.put("valuta", "valuta");
        attribute2dbField.put("rabat", "rabat");
        attribute2dbField.put("rabatProizvodjac", "rabat_proizvodjac");
        attribute2dbField.put("deviznaCena", "devizna_cena");

        // The key set names the single attribute, artProdajaUslovId, that identifies the row.
        // Every other mapped attribute is treated as a column to update.
        HashSet pki = new HashSet();
        pki.add("artProdajaUslovId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "art_prodaja_uslovi", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            // On error the transaction is rolled back; on success it is committed, so each save is
            // its own unit on the shared connection.
            conn.rollback();
        } else {
            conn.commit();
        }

        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the price gets a check. Clearing it makes the change fail, so the form cannot hold
        // a null cena, while every other field and every non-null value is accepted.
        if (attributeName.equals("cena")) {
            if (newValue == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Fills a new item before it is shown. The partner comes from the header panel, so a new
        // row always starts with the partner currently chosen in the header.
        UslProdVO vo = (UslProdVO) persistentObject;

        UslProdZaglavljeVO vodk = (UslProdZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();        
        vo.setPartneriId(vodk.getPartneriId());
        vo.setPartneriSifra(vodk.getPartneriSifra());
        // textPartner holds the same partner code as partneriSifra; it is the attribute mapped to
        // partneri.partneri_sifra in loadData.
        vo.setTextPartner(vodk.getPartneriSifra());
        vo.setPartneriNaziv(vodk.getPartneriNaziv());
        vo.setPartneriMesto(vodk.getPartneriMesto());

        // Numeric fields start at zero rather than null, which also passes validateControl for
        // cena. The currency starts at 0.
        vo.setCena(BigDecimal.ZERO);
        vo.setValuta(0);
        vo.setRabat(BigDecimal.ZERO);
        vo.setRabatProizvodjac(BigDecimal.ZERO);
        vo.setDeviznaCena(BigDecimal.ZERO);        

    }

    /**
     * Runs once an article has been chosen for the item. It looks for an existing row with the
     * same partner and article and, if one is found, shows it instead of letting a second one be
     * entered.
     */
    public void odabranArtikal() {
        try {
            this.stavkaProdUslId = 0;
            UslProdZaglavljeVO zaglVO = (UslProdZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();
            UslProdVO stavkaVO = (UslProdVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            // Partner and article ids come from the item's value object and are joined into the
            // SQL text as numbers; a row is found only if both match.
            String query = "SELECT art_prodaja_uslovi.art_prodaja_uslovi_id,art_prodaja_uslovi.partneri_id,"
                    + "art_prodaja_uslovi.artikli_id,partneri.partneri_sifra,partneri.kratak_naziv,artikli.sifra "
                    + "FROM art_prodaja_uslovi, partneri, artikli "
                    + "WHERE art_prodaja_uslovi.partneri_id = partneri.partneri_id AND art_prodaja_uslovi.artikli_id = artikli.artikli_id "
                    + "AND art_prodaja_uslovi.partneri_id = " + stavkaVO.getPartneriId() + " AND art_prodaja_uslovi.artikli_id = " + stavkaVO.getArtikliId();

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                // Shows the existing partner code, partner name and row id from columns 4, 5 and 1
                // of the result.
                OptionPane.showMessageDialog(null, "Artikal je unet\nPartner: " + rset.getString(4)
                        + "\nNaziv: " + rset.getString(5) + "\nId: " + rset.getString(1), "AisPmm (poruka)", 0);
                
                this.stavkaProdUslId = rset.getInt(1);
                
                rset.getInt(2);
                rset.getInt(3);
                String sifraPartnera = rset.getString(4);
                String sifraArtikla = rset.getString(6);                

                // Puts the cursor back on the article field and switches the item panel to mode 0
                // before the frame is moved to the existing record.
                this.frame.getTextArtikal().requestFocus();
                frame.getFormStavkePanel().setMode(0);

                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                int selektujRed = -1;

                // Scans grid column 0, which is read as an Integer row id, for the existing id.
                // With an empty grid the loop does not run and selektujRed stays -1.
                for (int i = 0; i <= brojRedova-1; i++)
                {
                    int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                    if (this.stavkaProdUslId == nasaoSifru)
                    {
                        selektujRed = i;
                        break;
                    }
                }
                // The existing row is not in the current grid, so the partner and article combos
                // are moved to its codes and the grid is reloaded to bring it in.
                if (selektujRed == -1)
                {
                    int selektovano = -1;
                    int brojCombo = frame.getPartnerCombo().getRowCount();
                    for (int i = 0; i <= brojCombo-1; i++)
                    {
                        // Picks the first combo entry whose text contains the partner code. The
                        // match is on a substring, so code 12 would also match an earlier entry
                        // reading 1203. If nothing matches, the selection is left as it was.
                        if (frame.getPartnerCombo().getValueAt(i).indexOf(sifraPartnera) != -1)
                        {
                            selektovano = i;
                            break;
                        }
                    }
                    if (selektovano != -1)
                    {
                        frame.getPartnerCombo().setSelectedIndex(selektovano);
                    }                    
                    
                    selektovano = -1;
                    brojCombo = frame.getArtikalCombo().getRowCount();
                    for (int i = 0; i <= brojCombo-1; i++)
                    {
                        // Same substring search for the article code in the article combo.
                        if (frame.getArtikalCombo().getValueAt(i).indexOf(sifraArtikla) != -1)
                        {
                            selektovano = i;
                            break;
                        }
                    }
                    if (selektovano != -1)
                    {
                        frame.getArtikalCombo().setSelectedIndex(selektovano);
                    }
                    
                    // The frame gets the found id before the grid is cleared and reloaded, so the
                    // reload can use it.
                    frame.setId(this.stavkaProdUslId);
                    frame.getGrid().clearData();                    
                    frame.getGrid().reloadData();
                    
                } else {
                    // The row is already in the grid, so the frame's id is cleared, the row is
                    // selected, the form is bound to the grid and then reloaded to show that
                    // record.
                    frame.setId(0);
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormStavkePanel().executeReload();
                }
            } else {
                // No existing row for this pair, so entry goes on at the price field.
                this.frame.getCena().requestFocus();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Passed by name to the article lookup window as one of its callbacks. Its body is empty, so
     * only odabranEnterArtikal acts on a choice.
     */
    public void setPrimKeySifraArtikla(int id) {
    }

    /**
     * Resolves the text typed in the article field. An empty field does nothing. Each step uses a
     * case-insensitive exact match, and the first result row wins when several match.
     */
    public void unesenaSifraArtikla() {
        if (frame.getTextArtikal().getText().length() != 0) {
            // trazi redom po sifri, nazivu i barkodu artikla
            UslProdVO stavkaVO = (UslProdVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            // The typed text is stored as the article code first, and that value is the search key
            // for all three queries below, even when it is really a name or a barcode.
            stavkaVO.setArtikliSifra(frame.getTextArtikal().getText());
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) = upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getArtikliSifra());
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setArtikliSifra(rset.getString(2));
                    stavkaVO.setArtikliNaziv(rset.getString(3));
                    stavkaVO.setArtikliJmer(rset.getString(4));                    

                    frame.getTextArtikal().setValue(stavkaVO.getArtikliSifra());
                    frame.getNazivArtikal().setValue(stavkaVO.getArtikliNaziv());
                    frame.getJmerArtikal().setValue(stavkaVO.getArtikliJmer());
                } else {
                    // No exact code match, so the same text is tried as the full article name.
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) = upper(?)";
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
                        // trazi po barkodu artikla
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id "
                                + "FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id "
                                + "AND upper(barkod.barkod_id) = upper(?)";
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
                            // nema tacnog pogotka, otvori sifarnik artikala za izbor
                            this.traziSifruArtikla(stavkaVO.getArtikliSifra());
                        }

                    }
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Chooses which column the article lookup window should filter on, by trying substring matches
     * on code, then name, then barcode. The ~~ operator is PostgreSQL's LIKE, so any % or _ typed
     * by the user also acts as a wildcard.
     */
    public void traziSifruArtikla(String sifra) {
        try {
            String tabela;
            String polje;
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                    + "FROM artikli WHERE upper(artikli.sifra) ~~ upper('%' || ? || '%')";                    
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            // Only the existence of a first row matters here. The rows themselves are not read;
            // the window runs its own search with the chosen table and field.
            if (rset.next()) {
                tabela = "artikli";
                polje = "sifra";
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli WHERE upper(artikli.naziv) ~~ upper('%' || ? || '%')";                        
                stmt = conn.prepareStatement(query);
                stmt.setString(1, sifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "naziv";
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                            + "FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id "
                            + "AND upper(barkod.barkod_id) ~~ upper('%' || ? || '%')";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, sifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "barkod";
                        polje = "barkod_id";
                    } else {                    
                        // Nothing matched anywhere, so the filter text is emptied and the window
                        // opens on article codes with no filter. For example, input XYZ that
                        // appears in no code, name or barcode opens the full list.
                        tabela = "artikli";
                        polje = "sifra";
                        sifra = "";
                    }
                }
            }

            frame.getTextArtikal().requestFocus();
            // The strings name this controller's own callback methods and must keep matching them.
            // On confirm the window returns the article id to odabranEnterArtikal.
            ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(UslProdDetaljFrameController.class, this, "setPrimKeySifraArtikla", "odabranEnterArtikal",sifra,tabela,polje);
            // A new display object is created on every search and kept in psd, so the callback
            // closes the window opened most recently.
            psd = new PrikazSifarnikaDokument();
            psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Callback from the article lookup window. It first closes the window kept in psd, then loads
     * the chosen article by id into the item and the article fields. If the id matches no article,
     * the item is left unchanged.
     */
    public void odabranEnterArtikal(int id) {
        psd.skloniPrikazSifarnik(); 
        try {
            Statement stmt = conn.createStatement();
            UslProdVO vo = (UslProdVO) this.frame.getFormStavkePanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE artikli.artikli_id = " + id);
            if (rset.next()) {
                vo.setArtikliId(id);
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
     * Callback passed by name to the partner lookup window; its body is empty, so only
     * odabranEnterPartner acts on a choice.
     */
    public void setPrimKeySifraPartnera(int id) {
    }

    /**
     * Partner version of unesenaSifraArtikla. The typed text is tried as an exact,
     * case-insensitive partner code, then as the short name, then as a current account number,
     * before the lookup window opens.
     */
    public void unesenaSifraPartnera() {
        if (frame.getTextPartner().getText().length() != 0) {
            // trazi redom po sifri, nazivu i tekucem racunu partnera
            UslProdVO stavkaVO = (UslProdVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            // As with articles, the typed text is stored as the partner code and is the key for
            // all three queries, whatever it really is.
            stavkaVO.setPartneriSifra(frame.getTextPartner().getText());

            try {
                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                        + "FROM partneri WHERE upper(partneri.partneri_sifra) = upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getPartneriSifra());
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setPartneriSifra(rset.getString(2));
                    stavkaVO.setPartneriNaziv(rset.getString(3));
                    stavkaVO.setPartneriMesto(rset.getString(4));
                    
                    // The fields are filled straight from the result columns, which hold the same
                    // values just copied into the item.
                    frame.getTextPartner().setValue(rset.getString(2));                          
                    frame.getNazivPartner().setValue(rset.getString(3));
                    frame.getPartnerMesto().setValue(rset.getString(4));
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                            + "FROM partneri WHERE upper(partneri.kratak_naziv) = upper(?)";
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
                        frame.getPartnerMesto().setValue(rset.getString(4));
                    } else {
                        // trazi po tekucem racunu partnera
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                                + "FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id "
                                + "AND upper(partneri_tekuci.tekuciracun) = upper(?)";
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
                            frame.getPartnerMesto().setValue(rset.getString(4));
                        } else {
                            // nema tacnog pogotka, otvori sifarnik partnera za izbor
                            this.traziSifruPartnera(stavkaVO.getPartneriSifra());
                        }

                    }
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }            
        }
    }

    /**
     * Picks the filter column for the partner lookup window from substring matches on code, then
     * short name, then current account; when none match, it falls back to partner code with an
     * empty filter so the window lists every partner.
     */
    public void traziSifruPartnera(String sifra) {
        try {
            String tabela;
            String polje;
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                    + "FROM partneri WHERE upper(partneri.partneri_sifra) ~~ upper('%' || ? || '%')";                                        
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                tabela = "partneri";
                polje = "partneri_sifra";
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                        + "FROM partneri WHERE upper(partneri.kratak_naziv) ~~ upper('%' || ? || '%')";                        
                stmt = conn.prepareStatement(query);
                stmt.setString(1, sifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "kratak_naziv";
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                            + "FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id "
                            + "AND upper(partneri_tekuci.tekuciracun) ~~ upper('%' || ? || '%')";                                
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, sifra);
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
            
            frame.getTextPartner().requestFocus();
            // Compared with the article window, the constructor takes an extra null argument
            // before the callback names. The named methods must exist on this controller; the
            // chosen id comes back through odabranEnterPartner.
            PartneriSkracenoFrame prf = new PartneriSkracenoFrame(UslProdDetaljFrameController.class, this, null, "setPrimKeySifraPartnera", "odabranEnterPartner", sifra,tabela,polje);
            psd = new PrikazSifarnikaDokument();
            psd.prikaziSifarnik(frame, prf, "Ažuriranje partnera");            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Callback from the partner lookup window. It closes the window first, then copies the chosen
     * partner's code, name and place into the item and the three partner fields; an unknown id
     * leaves the item unchanged.
     */
    public void odabranEnterPartner(int id) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            UslProdVO vo = (UslProdVO) this.frame.getFormStavkePanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                    + "FROM partneri WHERE partneri.partneri_id = " + id);
            if (rset.next()) {
                vo.setPartneriId(id);
                vo.setPartneriSifra(rset.getString(2));
                vo.setPartneriNaziv(rset.getString(3));
                vo.setPartneriMesto(rset.getString(4));                
                
                frame.getTextPartner().setValue(vo.getPartneriSifra());
                frame.getNazivPartner().setValue(vo.getPartneriNaziv());
                frame.getPartnerMesto().setValue(vo.getPartneriMesto());
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
