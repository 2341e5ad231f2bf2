/*
 * Edits one art_nabavka_uslovi row, which ties a partneri row to an artikli row and carries cena,
 * marza, valuta and rabat. loadData takes the row id from the row selected in the frame's grid,
 * and insertRecord and updateRecord write through QueryUtil on one shared connection, committing
 * or rolling back per call. Typed partner or article text is resolved by exact, case-insensitive
 * lookups, then by substring lookups that open a picker, which reports the chosen id back through
 * odabranEnterPartner or odabranEnterArtikal. The psd field links each picker's opening to its
 * closing. odabranArtikal looks for an existing row with the same partner and article and moves
 * the grid and form to it.
 */
package org.alrorex.sifarnici.uslnab;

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

import org.alrorex.VOObjekti.uslnab.UslNabGridVO;
import org.alrorex.VOObjekti.uslnab.UslNabVO;
import org.alrorex.VOObjekti.uslnab.UslNabZaglavljeVO;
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

public class UslNabDetaljFrameController extends FormController {
    
    /**
     * Set only by the constructor. Every method reaches the grid, the header and item panels and
     * the input fields through it.
     */
    private UsloviNabavkeFrame frame = null;
    
    /**
     * Taken once when the controller is created and used by every query, insert, update, commit
     * and rollback here, so each commit or rollback also covers anything else pending on this
     * connection.
     */
    private final java.sql.Connection conn = Konekcija.uzmiKonekciju();
    
    /**
     * Id of the row the form shows. loadData sets it from the selected grid row and insertRecord
     * sets it from the sequence. With no row selected, loadData reuses the last value, which
     * starts at 0.
     */
    private int pk;
    
    /**
     * Id of an existing row for the chosen partner and article pair. odabranArtikal resets it to 0
     * on every call and fills it only when such a row is found.
     */
    private int stavkaNabUslId=0;
    
    /**
     * Viewer that shows the current picker or dialog. odabranEnterArtikal and odabranEnterPartner
     * close it through this field, so each of them must follow the traziSifru call that opened the
     * viewer.
     */
    private PrikazSifarnikaDokument psd;
    
    public UslNabDetaljFrameController(UsloviNabavkeFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public org.openswing.swing.message.receive.java.Response loadData(Class valueObjectClass) {
        // Exceptions from the grid or the query are not thrown; they are turned into an
        // ErrorResponse at the end.
        try {
            
            // getSelectedRow returns -1 when nothing is selected. pk then keeps its previous
            // value, so after an insert the form can reload the new row without a grid selection.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                UslNabGridVO gridVO = (UslNabGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtNabavkaUslovId(); 
            }
            
            // Joins the row to its article and partner so the form gets codes, names, place and
            // unit as well as the ids. pk is an int, so it is appended unquoted.
            String sql = "SELECT art_nabavka_uslovi.art_nabavka_uslovi_id," +
                         "art_nabavka_uslovi.partneri_id," +
                         "art_nabavka_uslovi.artikli_id," +
                         "partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto," +
                         "artikli.sifra,artikli.naziv,artikli.jedinicamere1," +
                         "art_nabavka_uslovi.cena,art_nabavka_uslovi.marza,art_nabavka_uslovi.valuta,art_nabavka_uslovi.rabat " +
                         "FROM art_nabavka_uslovi, artikli, partneri WHERE " +
                         "art_nabavka_uslovi.artikli_id = artikli.artikli_id " +
                         "AND art_nabavka_uslovi.partneri_id = partneri.partneri_id " +
                         "AND art_nabavka_uslovi_id = "+pk;
            
            // Maps each UslNabVO attribute to the qualified column it is read from. getQuery uses
            // these names to fill the value object, so an attribute left out here stays empty on
            // the form.
            HashMap attribute2dbField = new HashMap();
            attribute2dbField.put("artNabavkaUslovId","art_nabavka_uslovi.art_nabavka_uslovi_id");                      
            attribute2dbField.put("partneriId", "art_nabavka_uslovi.partneri_id");
            attribute2dbField.put("textPartner", "partneri.partneri_sifra");
            attribute2dbField.put("partneriNaziv", "partneri.kratak_naziv");
            attribute2dbField.put("partneriMesto", "partneri.mesto");
            attribute2dbField.put("artikliId", "art_nabavka_uslovi.artikli_id");
            attribute2dbField.put("textArtikal", "artikli.sifra");
            attribute2dbField.put("artikliNaziv", "artikli.naziv");
            attribute2dbField.put("artikliJmer", "artikli.jedinicamere1");
            attribute2dbField.put("cena", "art_nabavka_uslovi.cena");
            attribute2dbField.put("marza", "art_nabavka_uslovi.marza");
            attribute2dbField.put("valuta", "art_nabavka_uslovi.valuta");
            attribute2dbField.put("rabat", "art_nabavka_uslovi.rabat");
           
            // No bind values are needed because the id is already in the SQL, hence the empty
            // list. The Y/N pair matches the insert and update calls.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    UslNabVO.class,
                    "Y",
                    "N",
                    false
                    );
            
        }
        catch (Exception ex) {
            // Only the exception message reaches the form. The stack trace is not kept.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    @Override
    public void loadDataCompleted(boolean error) { 
    }
    
    @Override
    public org.openswing.swing.message.receive.java.Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // The id column is not mapped, so the insert leaves art_nabavka_uslovi_id to the database.
        // The new value is then read back from the sequence.
        HashMap attribute2dbField = new HashMap();
        final UslNabVO vo = (UslNabVO)newPersistentObject;
        attribute2dbField.put("partneriId","partneri_id");
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("cena","cena");
        attribute2dbField.put("marza","marza");
        attribute2dbField.put("valuta","valuta");
        attribute2dbField.put("rabat","rabat");
        Response res = QueryUtil.insertTable(conn,
                                             newPersistentObject,
                                             "art_nabavka_uslovi",
                                             attribute2dbField,
                                             "Y",
                                             "N",
                                             false);
        // A failed insert is rolled back and its error response is returned unchanged.
        if (res.isError()) {
            conn.rollback();
        } else {
            // CURRVAL gives the value last taken from the sequence in this session, so it must run
            // on the same connection as the insert, before anything else inserts into this table.
            String query = "SELECT CURRVAL('art_nabavka_uslovi_art_nabavka_uslovi_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);         
            if (rset.next()) {
                // Writes the generated id into the value object the form holds, so a later
                // updateRecord on the same object finds the row by its key.
                vo.setArtNabavkaUslovId(rset.getInt(1));
                // Lets a loadData with no grid selection load the row just inserted.
                pk = vo.getArtNabavkaUslovId();
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            // The commit runs only after the id has been read, so the insert and the id lookup end
            // in one transaction.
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
    public org.openswing.swing.message.receive.java.Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // Unlike insertRecord, the id is mapped here because pki names artNabavkaUslovId as the
        // key attribute that locates the row.
        HashMap attribute2dbField = new HashMap();
        attribute2dbField.put("artNabavkaUslovId","art_nabavka_uslovi_id");
        attribute2dbField.put("partneriId","partneri_id");
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("cena","cena");
        attribute2dbField.put("marza","marza");
        attribute2dbField.put("valuta","valuta");
        attribute2dbField.put("rabat","rabat");
        HashSet pki = new HashSet();
        pki.add("artNabavkaUslovId");
        Response res = QueryUtil.updateTable(conn,
                                             pki,
                                             oldPersistentObject,
                                             persistentObject,
                                             "art_nabavka_uslovi",
                                             attribute2dbField,
                                             "Y",
                                             "N",
                                             false);
        // Each update is committed or rolled back at once; nothing stays pending on the shared
        // connection after this call.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }
        
    @Override
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        // cena and marza must be present and non-zero; every other attribute passes. compareTo
        // ignores scale, so an entry of 0.00 is rejected just like 0. For example, new
        // BigDecimal("0.00").compareTo(new BigDecimal(0)) is 0, so the method returns false.
        if (attributeName.equals("cena")) {
            if (newValue==null) return false;
            // The cast requires the form control to supply a BigDecimal for this attribute.
            final BigDecimal cena = (BigDecimal)newValue;
            if (cena.compareTo(new BigDecimal(0))==0) return false;       
        }
        // Same test as for cena. It only reuses the local name cena.
        if (attributeName.equals("marza")) {
            if (newValue==null) return false;
            final BigDecimal cena = (BigDecimal)newValue;
            if (cena.compareTo(new BigDecimal(0))==0) return false;       
        }
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        // Fills a new row with the partner from the header panel, so new items start under the
        // partner chosen there. The article is left for the user to enter.
        final UslNabVO vo = (UslNabVO)persistentObject;
        final UslNabZaglavljeVO vodk = (UslNabZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject(); 
        vo.setPartneriId(vodk.getPartneriId());
        vo.setPartneriSifra(vodk.getPartneriSifra());
        // textPartner is the attribute loadData maps to partneri_sifra, so the partner code shows
        // in the form's text field as well.
        vo.setTextPartner(vodk.getPartneriSifra());
        vo.setPartneriNaziv(vodk.getPartneriNaziv());
        vo.setPartneriMesto(vodk.getPartneriMesto());
        // cena and marza start at zero, which validateControl rejects, so the user must enter
        // non-zero values before those controls pass.
        vo.setCena(BigDecimal.ZERO);
        vo.setMarza(BigDecimal.ZERO);
        vo.setValuta(0);
        vo.setRabat(BigDecimal.ZERO);
    } 
    
    public void odabranArtikal() throws SQLException {
        
        int artikalZaglavlje=0, partnerZaglavlje=0;
        // Reset so that an id from an earlier call cannot remain when no matching row is found.
        stavkaNabUslId = 0;
        final UslNabZaglavljeVO zaglVO = (UslNabZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject(); 
        final UslNabVO stavkaVO = (UslNabVO)frame.getFormStavkePanel().getVOModel().getValueObject(); 
        
        // Both ids come from the item panel, so the partner and the article must already be set
        // there. The ids are ints and are appended unquoted.
        String query = "SELECT art_nabavka_uslovi.art_nabavka_uslovi_id,art_nabavka_uslovi.partneri_id,art_nabavka_uslovi.artikli_id," +
                       "partneri.partneri_sifra,partneri.kratak_naziv,artikli.sifra " +
                       "FROM art_nabavka_uslovi, partneri, artikli " +
                       "WHERE art_nabavka_uslovi.partneri_id = partneri.partneri_id " +
                       "AND art_nabavka_uslovi.artikli_id = artikli.artikli_id " +
                       "AND art_nabavka_uslovi.partneri_id = "+stavkaVO.getPartneriId() + " " +
                       "AND art_nabavka_uslovi.artikli_id = "+stavkaVO.getArtikliId();
              
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery(query);
        // Only the first matching row is used. The message shows the partner code, the short name
        // and the row id (columns 4, 5 and 1).
        if (rset.next()) {
            OptionPane.showMessageDialog(null,"Artikal je unet\nPartner: "+rset.getString(4)+"\nNaziv: "+
                    rset.getString(5)+"\nId: "+rset.getString(1),"AisPmm (poruka)", 0);
            
            stavkaNabUslId = rset.getInt(1);
            partnerZaglavlje = rset.getInt(2);
            artikalZaglavlje = rset.getInt(3);
            String sifraPartnera = rset.getString(4);
            String sifraArtikla = rset.getString(6);

            frame.getTextArtikal().requestFocus();
            frame.getFormStavkePanel().setMode(0);
            
            // Looks for the existing row among the rows the grid has loaded by comparing column 0
            // with the found id. The int cast needs that column to hold an Integer.
            final int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            int selektujRed=-1;
            for (int i=0;i<brojRedova;i++) {
                int nasaoSifru = (int)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (stavkaNabUslId == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
            
            // The row is not among the loaded grid rows. The partner and article combos move to
            // the first entry whose text contains the code. contains is a substring test, so code
            // 12 would also match an entry for 120 if that entry came first.
            if (selektujRed==-1) {
                int selektovano = -1;
                int brojCombo = frame.getPartnerCombo().getRowCount();
                for (int i=0;i<brojCombo;i++) {
                    if (frame.getPartnerCombo().getValueAt(i).contains(sifraPartnera)) {
                        selektovano = i;
                        break;
                    }
                }
                // If no entry contains the code, the combo keeps its current selection.
                if (selektovano!=-1) {
                    frame.getPartnerCombo().setSelectedIndex(selektovano);
                }

                selektovano = -1;
                brojCombo = frame.getArtikalCombo().getRowCount();
                for (int i=0;i<brojCombo;i++) {
                    if (frame.getArtikalCombo().getValueAt(i).contains(sifraArtikla)) {
                        selektovano = i;
                        break;
                    }
                }
                if (selektovano!=-1) {
                    frame.getArtikalCombo().setSelectedIndex(selektovano);
                }
                // Zapis nije u grid-u: postavi filtere i ponovo ucitaj grid
                frame.setId(stavkaNabUslId);
                frame.getGrid().clearData();
                frame.getGrid().reloadData();
            }
            else {
                // The row is already in the grid. The id is cleared and the row selected before
                // the reload, because loadData reads the selected grid row to decide which row to
                // load.
                frame.setId(0);
                frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                frame.poveziSaGrid();
                frame.getFormStavkePanel().executeReload();
            }            
        }
        else {
            // No row exists for this pair, so input moves on to the price field.
            frame.getCena().requestFocus();
        }
        // These closes are reached only when no SQLException is thrown; the method declares
        // SQLException and does not catch it.
        rset.close();
        stmt.close();
    }
    
    /**
     * Its name is passed to ArtikliSkracenoFrame as the first callback. The empty body means that
     * notification changes nothing here.
     */
    public void setPrimKeySifraArtikla(int iD) {
        
    } 

    /**
     * Resolves the typed article text by exact, case-insensitive matches: first on sifra, then on
     * naziv, then on barkod_id. On a match it fills the item's article fields; if nothing matches,
     * it opens the picker through traziSifruArtikla. Empty text does nothing.
     */
    public void unesenaSifraArtikla() {
        if (frame.getTextArtikal().getText().length()!=0) {
            final UslNabVO stavkaVO = (UslNabVO)frame.getFormStavkePanel().getVOModel().getValueObject(); 
            // The raw text is kept in artikliSifra and bound to all three lookups. A match then
            // overwrites it with the stored code; for example, typing abc finds sifra ABC through
            // upper on both sides, and artikliSifra becomes ABC.
            stavkaVO.setArtikliSifra(frame.getTextArtikal().getText());
            try {
               String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                             "FROM artikli WHERE upper(artikli.sifra) = upper(?)";
               PreparedStatement stmt = conn.prepareStatement(query);
               stmt.setString(1, stavkaVO.getArtikliSifra());
               ResultSet rset = stmt.executeQuery();
               // Only the first returned row is used, so a code or name shared by several articles
               // resolves to whichever row the database returns first.
               if (rset.next()) {
                   stavkaVO.setArtikliId(rset.getInt(1));
                   stavkaVO.setArtikliSifra(rset.getString(2));
                   stavkaVO.setArtikliNaziv(rset.getString(3));
                   stavkaVO.setArtikliJmer(rset.getString(4));
                   frame.getTextArtikal().setValue(stavkaVO.getArtikliSifra());
                   frame.getNazivArtikal().setValue(stavkaVO.getArtikliNaziv());
                   frame.getJmerArtikal().setValue(stavkaVO.getArtikliJmer());
               }
               else {
                   query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                           "FROM artikli WHERE upper(artikli.naziv) = upper(?)";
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
                   }
                   else {
                    // Barcodes are in the barkod table, which is joined to reach the article they
                    // belong to.
                    query = "SELECT " +
                            "artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id " +
                            "FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";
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
                        }
                        else {
                            // The unmatched text goes on as a substring search term.
                            traziSifruArtikla(stavkaVO.getArtikliSifra());
                        }
                   } 
               }
            } catch (SQLException ex) {
                // SQL errors are only printed, and the form keeps whatever was filled before the
                // failure.
                Exceptions.printStackTrace(ex);
            }         
        }
        
    }
    
    public void traziSifruArtikla(String sifra) {
        // Substring searches (~~ is the PostgreSQL LIKE operator, with % on both sides of the
        // bound text) pick the table and column the picker should search on. The rows found only
        // prove that a match exists; their values are not read.
        try {
            String query = "SELECT " +
                          "artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                          "FROM artikli WHERE upper(artikli.sifra) ~~ upper('%' || ? || '%')";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            String tabela;
            String polje;
            if (rset.next()) {
                // Example: for text 45, a sifra like X450 matches here, so the picker searches
                // artikli.sifra for 45.
                tabela = "artikli";
                polje = "sifra";
            }
            else {
                query = "SELECT " +
                            "artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                            "FROM artikli WHERE upper(artikli.naziv) ~~ upper('%' || ? || '%')";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, sifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "naziv";
                }
                else {
                    query = "SELECT " +
                            "artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                            "FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper('%' || ? || '%')";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, sifra);
                    rset = stmt.executeQuery();  
                    if (rset.next()) {
                        tabela = "barkod";
                        polje = "barkod_id";
                    }
                    else {
                        // With no match anywhere, the search text is cleared and the picker falls
                        // back to artikli.sifra.
                        tabela = "artikli";
                        polje = "sifra";
                        sifra = "";
                    }
                }
            }

            // Focus goes back to the article field before the picker opens.
            frame.getTextArtikal().requestFocus();
            
            // The two strings are the names of this class's methods setPrimKeySifraArtikla and
            // odabranEnterArtikal; the picker is given this controller together with those names.
            final ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(UslNabDetaljFrameController.class,
                                                                        this,
                                                                        "setPrimKeySifraArtikla",
                                                                        "odabranEnterArtikal",
                                                                        sifra,
                                                                        tabela,
                                                                        polje);
            
            // A new viewer replaces the one in psd, so odabranEnterArtikal closes this picker.
            psd = new PrikazSifarnikaDokument();
            psd.prikaziSifarnik(frame, 
                                prf, 
                                "Ažuriranje artikala");   
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
  
    public void odabranEnterArtikal(int iD) {
        // The picker is closed before the article is loaded, even if the query then fails or finds
        // nothing.
        psd.skloniPrikazSifarnik();
        
        try {
            Statement stmt = conn.createStatement();
            final UslNabVO vo = (UslNabVO)frame.getFormStavkePanel().getVOModel().getValueObject();
            // The id comes from the picker and is an int, so it is appended directly.
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                                               "FROM artikli " +
                                               "WHERE artikli.artikli_id = "+iD);
            // If the id matches no article, the item and its fields stay as they were.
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
     * Its name is passed to PartneriSkracenoFrame as the first callback. The empty body means that
     * notification changes nothing here.
     */
    public void setPrimKeySifraPartnera(int iD) {
        
    }    
    
    /**
     * Resolves the typed partner text by exact, case-insensitive matches: first on partneri_sifra,
     * then on kratak_naziv, then on tekuciracun in partneri_tekuci. On a match it fills the item's
     * partner fields; if nothing matches, it opens the picker through traziSifruPartnera. Empty
     * text does nothing.
     */
    public void unesenaSifraPartnera() {
        if (frame.getTextPartner().getText().length()!=0) {
            final UslNabVO stavkaVO = (UslNabVO)frame.getFormStavkePanel().getVOModel().getValueObject(); 
            // The raw text is stored first and bound to every lookup, then replaced by the stored
            // code when a match is found.
            stavkaVO.setPartneriSifra(frame.getTextPartner().getText());
            try {
               String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                             "FROM partneri WHERE upper(partneri.partneri_sifra) = upper(?)";
               PreparedStatement stmt = conn.prepareStatement(query);
               stmt.setString(1, stavkaVO.getPartneriSifra());
               ResultSet rset = stmt.executeQuery();
               if (rset.next()) {
                   stavkaVO.setPartneriId(rset.getInt(1));
                   stavkaVO.setPartneriSifra(rset.getString(2));
                   stavkaVO.setPartneriNaziv(rset.getString(3));
                   stavkaVO.setPartneriMesto(rset.getString(4));
                   // The text fields are filled straight from the result row, with the same values
                   // just stored in the value object.
                   frame.getTextPartner().setValue(rset.getString(2));
                   frame.getNazivPartner().setValue(rset.getString(3));
                   frame.getPartnerMesto().setValue(rset.getString(4));
               }
               else {
                   query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                           "FROM partneri WHERE upper(partneri.kratak_naziv) = upper(?)";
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
                   }
                   else {
                       // tekuci racun
                       query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                            "FROM partneri, partneri_tekuci " +
                            "WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) = upper(?)";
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
                       }
                       else {
                           // The unmatched text goes on as a substring search term.
                           traziSifruPartnera(stavkaVO.getPartneriSifra());
                       }
                   }
               }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } 
        }
    }

    public void traziSifruPartnera(String sifra) {
        // Same chain as traziSifruArtikla, but for partners: substring matches on partneri_sifra,
        // kratak_naziv and then tekuciracun decide which table and column the picker searches.
        // Only the existence of a match is used.
        try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                               "FROM partneri WHERE upper(partneri.partneri_sifra) ~~ upper('%' || ? || '%')";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            String tabela;
            String polje;
            if (rset.next()) {
                tabela = "partneri";
                polje = "partneri_sifra";
            }
            else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                        "FROM partneri WHERE upper(partneri.kratak_naziv) ~~ upper('%' || ? || '%')";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, sifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "kratak_naziv";
                }
                else {
                    // tekuci racun
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                         "FROM partneri, partneri_tekuci " +
                         "WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) ~~ upper('%' || ? || '%')";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, sifra);
                    rset = stmt.executeQuery();           
                    if (rset.next()) {
                        // A match on an account number makes the picker search
                        // partneri_tekuci.tekuciracun rather than a partneri column.
                        tabela = "partneri_tekuci";
                        polje = "tekuciracun";
                    }
                    else {
                        tabela = "partneri";
                        polje = "partneri_sifra";
                        // With no match anywhere, the search text is cleared and the picker falls
                        // back to partneri.partneri_sifra.
                        sifra = "";
                    }
               }
            }

            frame.getTextPartner().requestFocus();
            
            // As with articles, the two strings name this class's callback methods. The picker
            // also receives the search text and the chosen table and column.
            final PartneriSkracenoFrame prf = new PartneriSkracenoFrame(UslNabDetaljFrameController.class,
                                                                               this,
                                                                               null,
                                                                               "setPrimKeySifraPartnera",
                                                                               "odabranEnterPartner",
                                                                               sifra,
                                                                               tabela,
                                                                               polje);
            // A new viewer replaces the one in psd, so odabranEnterPartner closes this picker.
            psd = new PrikazSifarnikaDokument();
            psd.prikaziSifarnik(frame, 
                                prf, 
                                "Ažuriranje partnera");   
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
  
    public void odabranEnterPartner(int iD) {
        // The picker is closed first, as in odabranEnterArtikal.
        psd.skloniPrikazSifarnik();
        
        try {
            Statement stmt = conn.createStatement();
            final UslNabVO vo = (UslNabVO)frame.getFormStavkePanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto " +
                                               "FROM partneri " +
                                               "WHERE partneri.partneri_id = "+iD);
            // If the id matches no partner, the item and its fields stay as they were.
            if (rset.next()) {
                vo.setPartneriId(iD);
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
    
    /**
     * Opens KalkulacijaCenaNabavka for the item's current partner and article ids in a centred
     * dialog. The ids are read when the dialog opens, so changing them later does not affect the
     * open dialog.
     */
    public void kalkulacijaCena() {
        final UslNabVO vo = (UslNabVO)frame.getFormStavkePanel().getVOModel().getValueObject(); 
        
        KalkulacijaCenaNabavka kalkc = new KalkulacijaCenaNabavka(vo.getPartneriId(),vo.getArtikliId());
        
        // This also replaces psd, so a picker opened earlier can no longer be closed through this
        // field.
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(kalkc,"Kalkulacija cena: ");
        
    }
}
