/*
 * Backs the vehicle-details form of an article: it loads, inserts, updates and deletes the
 * artikli_vozilo row tied to the article key fk, and fills in that row's partner fields. The
 * owning frame must call setSpoljniKljuc before any data call, because loadData, proveraVozilo and
 * createPersistentObject all read fk. Every method works on one JDBC connection taken when the
 * controller is built, and each write ends with an explicit commit or rollback. Partner entry runs
 * from validateControl to unesenaSifraPartnera (exact match), then traziSifruPartnera (substring
 * match, opens a picker), then odabranEnter (picker callback). Each step writes into the form's
 * current value object and then calls prikaziPartnera.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliVoziloVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * FormController for the vehicle tab: the framework calls loadData, insertRecord, updateRecord and
 * deleteRecord, while the before-hooks and validateControl decide whether the form's edits go
 * ahead.
 */
public class ArtikliVoziloDetaljFrameController extends FormController {
    
    /**
     * Owning frame; gives access to the vehicle form, its tabbed pane and the partner fields.
     */
    private ArtikliVoziloFrame frame = null;
    /**
     * Taken once per controller instance; every query, commit and rollback in this class uses this
     * one connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Primary key of the last inserted vehicle row, set in insertRecord from the sequence's
     * current value.
     */
    private int pk = 0;
    /**
     * Article key; it filters loadData and proveraVozilo and is copied into new rows, and it stays
     * 0 until setSpoljniKljuc is called.
     */
    private int fk = 0;
    private JFrame jfr;
    /**
     * Picker display opened in traziSifruPartnera; odabranEnter closes it through this field, so
     * it must be set before that callback runs.
     */
    private PrikazSifarnikaDokument psd;

    public ArtikliVoziloDetaljFrameController(ArtikliVoziloFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public Response loadData(Class valueObjectClass) {
        try {        
            // Selects the vehicle row for article fk. The LEFT OUTER JOIN keeps a vehicle that has
            // no partner, and its partner code, name and place come back null. fk is an int, so it
            // is appended to the text instead of bound as a parameter.
            String sql = "SELECT artikli_vozilo.artikli_vozilo_id,artikli_vozilo.artikli_id,"
                + "artikli_vozilo.marka,artikli_vozilo.tip,artikli_vozilo.zemlja_proizvodnje,"
                + "artikli_vozilo.broj_sasije,artikli_vozilo.broj_motora,artikli_vozilo.osnovna_boja,"
                + "artikli_vozilo.vrsta_goriva,artikli_vozilo.broj_tockova,artikli_vozilo.broj_vrata,"
                + "artikli_vozilo.godina_proizvodnje,artikli_vozilo.kilometraza,artikli_vozilo.vrsta,"
                + "artikli_vozilo.snaga_motora,artikli_vozilo.radna_zapremina,artikli_vozilo.masa_praznog,"
                + "artikli_vozilo.dozvoljena_nosivost,artikli_vozilo.broj_mesta_sedenje,artikli_vozilo.broj_mesta_stajanje,"
                + "artikli_vozilo.partneri_id,a.partneri_sifra,a.kratak_naziv,a.mesto,"
                + "artikli_vozilo.reg_broj,artikli_vozilo.motor_opis,artikli_vozilo.tip_transmisije,"
                + "artikli_vozilo.poc_garancije,artikli_vozilo.kraj_garancije,artikli_vozilo.registracija,"
                + "artikli_vozilo.redovan_servis,artikli_vozilo.vrsta_np "
                + "FROM artikli_vozilo "
                + "LEFT OUTER JOIN  (SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto FROM partneri) a "
                + "ON artikli_vozilo.partneri_id = a.partneri_id "
                + "WHERE artikli_vozilo.artikli_id =" + fk;
                    
            // mapiranje atributa value-object klase sa poljima tabele
                Map attribute2dbField = new HashMap();
                // Keys are ArtikliVoziloVO attribute names and values are the qualified columns of
                // the select; the three partner display fields map to the subquery alias a.
                attribute2dbField.put("artikliVoziloId","artikli_vozilo.artikli_vozilo_id");
                attribute2dbField.put("artikliId","artikli_vozilo.artikli_id");
                attribute2dbField.put("marka","artikli_vozilo.marka");
                attribute2dbField.put("tip","artikli_vozilo.tip");
                attribute2dbField.put("zemljaProizvodnje","artikli_vozilo.zemlja_proizvodnje");
                attribute2dbField.put("brojSasije","artikli_vozilo.broj_sasije");
                attribute2dbField.put("brojMotora","artikli_vozilo.broj_motora");
                attribute2dbField.put("osnovnaBoja","artikli_vozilo.osnovna_boja");
                attribute2dbField.put("vrstaGoriva","artikli_vozilo.vrsta_goriva");
                attribute2dbField.put("brojTockova","artikli_vozilo.broj_tockova");
                attribute2dbField.put("brojVrata","artikli_vozilo.broj_vrata");
                attribute2dbField.put("godinaProizvodnje","artikli_vozilo.godina_proizvodnje");
                attribute2dbField.put("kilometraza","artikli_vozilo.kilometraza");
                attribute2dbField.put("vrsta","artikli_vozilo.vrsta");
                attribute2dbField.put("snagaMotora","artikli_vozilo.snaga_motora");
                attribute2dbField.put("radnaZapremina","artikli_vozilo.radna_zapremina");
                attribute2dbField.put("masaPraznog","artikli_vozilo.masa_praznog");
                attribute2dbField.put("dozvoljenaNosivost","artikli_vozilo.dozvoljena_nosivost");
                attribute2dbField.put("brojMestaSedenje","artikli_vozilo.broj_mesta_sedenje");
                attribute2dbField.put("brojMestaStajanje","artikli_vozilo.broj_mesta_stajanje");
                attribute2dbField.put("partneriId","artikli_vozilo.partneri_id");
                attribute2dbField.put("sifraPartnera","a.partneri_sifra");
                attribute2dbField.put("nazivPartnera","a.kratak_naziv");
                attribute2dbField.put("mestoPartnera","a.mesto");
                attribute2dbField.put("regBroj","artikli_vozilo.reg_broj");
                attribute2dbField.put("motorOpis","artikli_vozilo.motor_opis");
                attribute2dbField.put("tipTransmisije","artikli_vozilo.tip_transmisije");
                attribute2dbField.put("pocGarancije","artikli_vozilo.poc_garancije");
                attribute2dbField.put("krajGarancije","artikli_vozilo.kraj_garancije");
                attribute2dbField.put("datumRegistracije","artikli_vozilo.registracija");
                attribute2dbField.put("datumRedServis","artikli_vozilo.redovan_servis");
                attribute2dbField.put("vrstaNp","artikli_vozilo.vrsta_np");
                
                // The SQL has no ? placeholders, hence the empty parameter list; Y and N are the
                // stored forms of boolean values.
                return QueryUtil.getQuery(
                    conn,
                    // klauzula SQL select
                    sql,
                    // lista vrednosti parametara za uslov WHERE
                    new ArrayList(),
                    attribute2dbField,
                    // tip vraćenog objekta je ArtikliVoziloVO
                    ArtikliVoziloVO.class,
                    // vrednost za logicko tacno
                    "Y",
                    // vrednost za logicko netacno
                    "N",
                    // bez logovanja upita
                    false
            );
            }
            catch (Exception ex) {
                // Any failure, including one raised inside QueryUtil, goes back to the form as an
                // error response instead of being thrown.
                return new ErrorResponse(ex.getMessage());
            }
        }

    /**
     * Runs after each load, error or not, and puts the find icon on the tab at index 3 of the
     * frame's tabbed pane.
     */
    public void loadDataCompleted(boolean error) {
// ikonica na tabu vozila
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.getjTabbedPane().setIconAt(3, icon);
    }   

    
    /**
     * Writes a new vehicle row, then reads back the id the database gave it.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // mapiranje atributa value-object klase sa poljima tabele
        Map attribute2dbField = new HashMap();
        // artikliVoziloId has no mapping, so the insert leaves the key to the database; partner
        // code, name and place are join-only columns and are not written.
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("marka","marka");
        attribute2dbField.put("tip","tip");
        attribute2dbField.put("zemljaProizvodnje","zemlja_proizvodnje");
        attribute2dbField.put("brojSasije","broj_sasije");
        attribute2dbField.put("brojMotora","broj_motora");
        attribute2dbField.put("osnovnaBoja","osnovna_boja");
        attribute2dbField.put("vrstaGoriva","vrsta_goriva");
        attribute2dbField.put("brojTockova","broj_tockova");
        attribute2dbField.put("brojVrata","broj_vrata");
        attribute2dbField.put("godinaProizvodnje","godina_proizvodnje");
        attribute2dbField.put("kilometraza","kilometraza");
        attribute2dbField.put("vrsta","vrsta");
        attribute2dbField.put("snagaMotora","snaga_motora");
        attribute2dbField.put("radnaZapremina","radna_zapremina");
        attribute2dbField.put("masaPraznog","masa_praznog");
        attribute2dbField.put("dozvoljenaNosivost","dozvoljena_nosivost");
        attribute2dbField.put("brojMestaSedenje","broj_mesta_sedenje");
        attribute2dbField.put("brojMestaStajanje","broj_mesta_stajanje");
        attribute2dbField.put("partneriId","partneri_id");
        attribute2dbField.put("regBroj","reg_broj");
        attribute2dbField.put("motorOpis","motor_opis");
        attribute2dbField.put("tipTransmisije","tip_transmisije");
        attribute2dbField.put("pocGarancije","poc_garancije");
        attribute2dbField.put("krajGarancije","kraj_garancije");
        attribute2dbField.put("datumRegistracije","registracija");
        attribute2dbField.put("datumRedServis","redovan_servis");
        attribute2dbField.put("vrstaNp","vrsta_np");
                
        // snima u tabelu...
        Response res = QueryUtil.insertTable(conn,newPersistentObject,"artikli_vozilo",attribute2dbField,"Y","N",false);
        
        // Failed inserts are rolled back, so no partial row stays in the open transaction.
        if (res.isError()) {
            conn.rollback();  // u slucaju greske rollback
            
        }
        else {
            // uzimanje current vrednosti i smestanje u primarni kljuc
            ArtikliVoziloVO vo = (ArtikliVoziloVO)newPersistentObject;
            // CURRVAL returns the value last drawn from this sequence in the current database
            // session, so it must run on the same connection right after the insert. The id is
            // copied into the value object and into pk before the commit.
            String query = "SELECT CURRVAL('artikli_vozilo_artikli_vozilo_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            if (rset.next()) {
                vo.setArtikliVoziloId(rset.getInt(1));
                pk=vo.getArtikliVoziloId();
                conn.commit(); // izvrši
                rset.close();
                stmtcur.close();
                
            } else {
                 // The insert is still committed even though its id could not be read, and the
                 // form receives an error response.
                 conn.commit();
                 rset.close();
                 stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        }
       
        // After a failed insert this is QueryUtil's own error response, returned after the
        // rollback.
        return res;
    }
    
        /**
         * Unlike the insert map, this one includes artikliVoziloId, which the key set below names
         * as the row identifier.
         */
        public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // mapiranje atributa value-object klase sa poljima tabele
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliVoziloId","artikli_vozilo_id");
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("marka","marka");
        attribute2dbField.put("tip","tip");
        attribute2dbField.put("zemljaProizvodnje","zemlja_proizvodnje");
        attribute2dbField.put("brojSasije","broj_sasije");
        attribute2dbField.put("brojMotora","broj_motora");
        attribute2dbField.put("osnovnaBoja","osnovna_boja");
        attribute2dbField.put("vrstaGoriva","vrsta_goriva");
        attribute2dbField.put("brojTockova","broj_tockova");
        attribute2dbField.put("brojVrata","broj_vrata");
        attribute2dbField.put("godinaProizvodnje","godina_proizvodnje");
        attribute2dbField.put("kilometraza","kilometraza");
        attribute2dbField.put("vrsta","vrsta");
        attribute2dbField.put("snagaMotora","snaga_motora");
        attribute2dbField.put("radnaZapremina","radna_zapremina");
        attribute2dbField.put("masaPraznog","masa_praznog");
        attribute2dbField.put("dozvoljenaNosivost","dozvoljena_nosivost");
        attribute2dbField.put("brojMestaSedenje","broj_mesta_sedenje");
        attribute2dbField.put("brojMestaStajanje","broj_mesta_stajanje");
        attribute2dbField.put("partneriId","partneri_id");
        attribute2dbField.put("regBroj","reg_broj");
        attribute2dbField.put("motorOpis","motor_opis");
        attribute2dbField.put("tipTransmisije","tip_transmisije");
        attribute2dbField.put("pocGarancije","poc_garancije");
        attribute2dbField.put("krajGarancije","kraj_garancije");
        attribute2dbField.put("datumRegistracije","registracija");
        attribute2dbField.put("datumRedServis","redovan_servis");
        attribute2dbField.put("vrstaNp","vrsta_np");
                
        // snima u tabelu...
        
         // primarni kljuc
        HashSet pki = new HashSet();
        // QueryUtil uses the attributes in this set to find the row to update.
        pki.add("artikliVoziloId");

        Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject,"artikli_vozilo",attribute2dbField,"Y","N",false);
        
        // A failed update is rolled back and a successful one committed at once, so each save is
        // its own transaction.
        if (res.isError()) {
            conn.rollback();  // u slucaju greske rollback
            
        }
        else {
            conn.commit(); // izvrši

        }
            
        return res;
    }
        
            @Override
    public boolean beforeInsertData(Form form) {
         // Only one vehicle row per article is allowed: if one already exists for fk, the insert
         // is cancelled and the message points the user to editing instead.
         if (proveraVozilo()) {
            OptionPane.showMessageDialog(frame.getFormArtikliVozilo(), "Vozilo je već uneto\n možete izmeniti !!!\n","AisPmm (greška)",1);
            return false;
        } else {
        return true;
        }
        }
        
    // izmena je moguca samo ako je vozilo vec dodato
            @Override
    public boolean beforeEditData(Form form) {
            // Mirror of beforeInsertData: editing may start only when a row for fk already exists.
            if (proveraVozilo()) {
                return true;
            } else {
                OptionPane.showMessageDialog(frame.getFormArtikliVozilo(), "Vozilo nije dodato\n ne možete izmeniti !!!\n","AisPmm (greška)",1);
                return false;
            }
        }

    @Override
    public void afterInsertData() {
    }
    
            @Override
    public void afterEditData() {
    }
    
            @Override
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        // Text typed into the partner code field is never accepted as typed, because every branch
        // returns false; the lookup fills the partner fields instead. Other attributes pass
        // without checks.
        if (attributeName.equals("sifraPartnera")) {
            String novaVrednost = (String)newValue;

            // check for quotes:
            StringBuffer sb = new StringBuffer("\"\\");
            // contains looks for the two-character sequence of a double quote followed by a
            // backslash, so text holding only one of these characters passes this check.
            CharSequence cs = sb;  // Second, preparing character sequence
            if (novaVrednost != null && novaVrednost.contains(cs)) {
                return false;
            }

            // Non-empty text starts the partner lookup; null or empty text is rejected with no
            // lookup.
            if ((novaVrednost != null) && (novaVrednost.length() != 0)) {
                // setovane labele
                unesenaSifraPartnera((String)oldValue,(String)newValue);
                return false;
            }
            else {
                return false;
            }            
        }
       return true;
    }
  
    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Deletes by primary key only; artikli_id is not part of the condition.
            stmt = conn.prepareStatement("delete from artikli_vozilo where artikli_vozilo_id =?");

            ArtikliVoziloVO vo = (ArtikliVoziloVO)persistentObject;
            // assume primary key made up of a single colun...
            stmt.setInt(1,vo.getArtikliVoziloId());

            stmt.execute();
            // The form reset is queued on the Swing event thread, so it runs after this method has
            // returned its response.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // stavku resetujemo
                    frame.getFormArtikliVozilo().setMode(1);
                    frame.getFormArtikliVozilo().cleanUp();
                    frame.getFormArtikliVozilo().setMode(0);

                }
            });
            // Returns the deleted object so the framework treats the delete as done.
            return new VOResponse(vo);
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // Commits whether the delete succeeded or failed; an exception from close or commit is
            // swallowed here.
            try {
                stmt.close();
                conn.commit(); // izvrši
            }
            catch (SQLException ex1) {
            }
        }
    }
       
        @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Called for a new blank record: it links the record to the current article fk and sets
        // both warranty dates to today.
        ArtikliVoziloVO vo = (ArtikliVoziloVO)persistentObject;
        vo.setArtikliId(fk);
        vo.setPocGarancije(getCurrentJavaSqlDate()); 
        vo.setKrajGarancije(getCurrentJavaSqlDate());
    }
        
    /**
     * Wraps the current instant as a java.sql.Date, taking the value from System time in
     * milliseconds.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }   

    /**
     * Named as one of the two callbacks passed to PartneriSkracenoFrame in traziSifruPartnera; its
     * body does nothing with the id.
     */
    public void setPrimKeySifraPartnera(int id) {
      
    }
        
     
  /**
   * Looks up a partner by exact, case-insensitive match on the code, then the short name, then an
   * account number in partneri_tekuci. The first row of the first query that matches fills the
   * value object. For example, typing ab12 finds a partner whose code is AB12 without running the
   * other two queries. If none match, the text goes on to traziSifruPartnera.
   */
  public void unesenaSifraPartnera(String staraSifra, String novaSifra) {
        // Writes go straight into the value object the form currently holds.
        ArtikliVoziloVO stavkaVO = (ArtikliVoziloVO)frame.getFormArtikliVozilo().getVOModel().getValueObject();
        try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                + "FROM partneri "
                + "WHERE upper(partneri.partneri_sifra) = upper(?)";
            
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            
             
            if (rset.next()) {
                  // imam sifru
                  stavkaVO.setPartneriId(rset.getInt(1));
                  stavkaVO.setSifraPartnera(rset.getString(2));
                  stavkaVO.setNazivPartnera(rset.getString(3));
                  stavkaVO.setMestoPartnera(rset.getString(4));
                  // prikaz partnera na formi
                  prikaziPartnera();

             } else {
              // If several partners share a name, only the first row returned is used.
              query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                + "FROM partneri "
                + "WHERE upper(partneri.kratak_naziv) = upper(?)";
            
            stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            
             if (rset.next()) {
                  // imam naziv
                  stavkaVO.setPartneriId(rset.getInt(1));
                  stavkaVO.setSifraPartnera(rset.getString(2));
                  stavkaVO.setNazivPartnera(rset.getString(3));
                  stavkaVO.setMestoPartnera(rset.getString(4));
                 // prikaz partnera na formi
                 prikaziPartnera(); 

             } else {
              // The account match joins through partneri_tekuci, so a partner with several
              // accounts is found by any one of them.
              query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                + "FROM partneri, partneri_tekuci "
                + "WHERE partneri.partneri_id = partneri_tekuci.partneri_id "
                + "AND upper(partneri_tekuci.tekuciracun) = upper(?)";
            
            stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            
             if (rset.next()) {
                  // imam tekuci
                  stavkaVO.setPartneriId(rset.getInt(1));
                  stavkaVO.setSifraPartnera(rset.getString(2));
                  stavkaVO.setNazivPartnera(rset.getString(3));
                  stavkaVO.setMestoPartnera(rset.getString(4));
                   // prikaz partnera na formi
                  prikaziPartnera();

             } else {

              // sifra partnera ne postoji, prelazimo u partnere
              traziSifruPartnera(novaSifra);
             }
           }                         
         }
          rset.close();
          stmt.close();
         }
         catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
   
    } 
    
  
    /**
     * Chooses the table and column the partner picker filters on, using substring matches (~~ is
     * PostgreSQL's LIKE) in the order code, short name, account, and then opens the picker. For
     * example, mar that is in no code but is in the name MARKO opens the picker on kratak_naziv
     * with the filter MAR.
     */
    public void traziSifruPartnera(String sifra) {
        String tabela=null;
        String polje=null;
        // Empty text opens the picker on the code column with no filter.
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
          try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                + "FROM partneri "
                + "WHERE upper(partneri.partneri_sifra) ~~ upper('%' || ? || '%')";
            
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            
            if (rset.next()) {
                // imam sifru
                tabela = "partneri";  
                polje = "partneri_sifra";
             } else {
                 // trazimo po nazivu partnera
              query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                + "FROM partneri "
                + "WHERE upper(partneri.kratak_naziv) ~~ upper('%' || ? || '%')";
            
            stmt = conn.prepareStatement(query);
            stmt.setString(1, sifra);
            rset = stmt.executeQuery();
            
              if (rset.next()) {
                  // imam ime
                  tabela = "partneri";
                  polje = "kratak_naziv";
                  sifra = sifra.toUpperCase();
             
              } else {
                  query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                + "FROM partneri, partneri_tekuci "
                + "WHERE partneri.partneri_id = partneri_tekuci.partneri_id "
                + "AND upper(partneri_tekuci.tekuciracun) ~~ upper('%' || ? || '%')";
                 stmt = conn.prepareStatement(query);
                 stmt.setString(1, sifra);
                 rset = stmt.executeQuery();
            
                  if (rset.next()) {
                      // imam tekuci
                      tabela = "partneri_tekuci";
                      polje = "tekuciracun";
                  } else {
                      // Nothing matches: fall back to the code column with an empty filter, the
                      // same as for empty input.
                      tabela = "partneri";
                      polje = "partneri_sifra";
                      sifra = "";
                  }
           }   
         }
         rset.close();
         stmt.close();
         }
         catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
         }

         // Focus goes back to the partner code field before the picker opens.
         frame.getTextSifraPartnera().requestFocus();
         // The picker gets the method names setPrimKeySifraPartnera and odabranEnter to call on
         // this controller; odabranEnter relies on psd, which is set on the next line.
         PartneriSkracenoFrame prf=new PartneriSkracenoFrame(ArtikliVoziloDetaljFrameController.class,this,null,"setPrimKeySifraPartnera","odabranEnter",sifra,tabela,polje);   
         psd=new PrikazSifarnikaDokument();
         psd.prikaziSifarnik(frame, prf, "Ažuriranje partnera");
       
    }
   
 
    // za osnovne podatke
     public void odabranEnter(int id) {
         // Picker callback with the chosen partner id: it closes the picker, reloads that partner
         // and fills the value object and fields. If no row has the id, the value object stays as
         // it was.
         psd.skloniPrikazSifarnik();
         
        try {            
            Statement stmt = conn.createStatement();
            ArtikliVoziloVO vo = (ArtikliVoziloVO)frame.getFormArtikliVozilo().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.partneri_id = "+id);

            if (rset.next()) {                
                vo.setPartneriId(id);
                vo.setSifraPartnera(rset.getString(2));
                vo.setNazivPartnera(rset.getString(3));
                vo.setMestoPartnera(rset.getString(4));
                prikaziPartnera();
                }
            rset.close();
            stmt.close();
        }
        catch (SQLException ex) {
           Exceptions.printStackTrace(ex);
        }    
        // efektno je pozvati samo "invokeLater" i izvrsiti poslednju komandu na EDT/
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                frame.getMasaPraznog().requestFocus();
            }
        });
    }
        
        
    /**
     * Shows only the code and the name; the partner's place stays in the value object, with no
     * field here.
     */
    private void prikaziPartnera() {
       ArtikliVoziloVO stavkaVO = (ArtikliVoziloVO)frame.getFormArtikliVozilo().getVOModel().getValueObject();
       frame.getTextSifraPartnera().setValue(stavkaVO.getSifraPartnera());
       frame.getNazivPartnera().setValue(stavkaVO.getNazivPartnera());                  
    }
  
    /**
     * Must be called with the article key before the form loads or creates records.
     */
    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }
    
    public int getSpooljniKljuc() {
        return fk;
    }
      
    
    /**
     * Returns true when any artikli_vozilo row exists for fk. A failed query is logged and leaves
     * the result false, and the finally block commits even after this read-only check.
     */
    public boolean proveraVozilo() {
          boolean tacno = false;
          
         try {
            Statement stmt = conn.createStatement();
            String query;
            query = "SELECT artikli_vozilo.artikli_id FROM artikli_vozilo WHERE artikli_vozilo.artikli_id = "+fk;
             
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
            tacno = true;

            }  
            stmt.close();
            rset.close();

        }
         catch (SQLException ex) {
             Exceptions.printStackTrace(ex);
         } finally {
             try {
                 conn.commit();
             } catch (SQLException ex) {
                 Exceptions.printStackTrace(ex);

             }

         }

         return tacno;
   }

         
}
