/*
 * Drives a Swing form for one fixed-asset record (table artikli_os) and the article row in artikli
 * it points to, using one shared JDBC connection. loadData reads the asset chosen in the frame's
 * grid, and insertRecord and updateRecord write it back. insertRecord first creates the article
 * when its sifra is new, and updateRecord first rewrites the article when its sifra exists.
 * validateControl turns typed account and partner codes into lookups, which fill the form's value
 * object and pull the fields back into the panel, or open a picker window when there is no exact
 * match. The field psd holds the picker now shown, and each callback named by string in the picker
 * frames closes it. Almost every database step ends with conn.commit(), so each write is committed
 * on its own.
 */
package org.alrorex.sifarnici.ossred.sredstva;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.ossred.ArtikliOsGridVO;
import org.alrorex.VOObjekti.ossred.ArtikliSredstvaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.kontniPlan.KontniPlanFrame;
import org.alrorex.sifarnici.ossred.poramortgrupe.PorAmortGrupeFrame;
import org.alrorex.sifarnici.ossred.racamortgrupe.RacAmortGrupeFrame;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliOsDetaljController extends FormController{
    /**
     * Owning window; every grid, form panel, field and message-label access goes through it, so
     * the controller is unusable without it.
     */
    private ArtikliOsFrame frame = null;
    /**
     * A single connection taken when the controller is built and shared by every query below,
     * including the picker callbacks; most methods commit it in a finally block after their own
     * work.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the asset row that loadData reads. It is set from the selected grid row, or by
     * insertRecord to the id just generated; when no row is selected loadData reuses whatever
     * value it already holds.
     */
    private  int pk;
    private int imaUartikli = 0;
    /**
     * Host of the picker window most recently opened by a trazi* method; the matching callback
     * (odabranEnter*, povratakIz*) calls skloniPrikazSifarnik on it, so opening a second picker
     * replaces the one the callbacks will close.
     */
    private PrikazSifarnikaDokument psd;    
    
    public ArtikliOsDetaljController(ArtikliOsFrame frame) 
    {
        this.frame = frame;
    }   
    /**
     * Builds one ArtikliSredstvaVO for the asset with key pk by joining the asset to its article,
     * account, asset type, both amortization groups, partner and location. It returns VOResponse
     * on a hit, an ErrorResponse with a fixed text when no row matches, and the driver message on
     * SQLException.
     */
    public Response loadData(Class valueObjectClass)  
    {
        Statement stmt = null;
        try{
            // A selected row refreshes pk from the grid's value object; with row -1 (nothing
            // selected) the previous pk stays, which is how a freshly inserted record can be
            // reloaded.
            int row = frame.getGrid().getSelectedRow();
            if(row != -1)
            {
                ArtikliOsGridVO gridVO =(ArtikliOsGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtikliOsId();
            }
            stmt = conn.createStatement();
            // The seven tables in FROM are inner-joined through WHERE, so an asset whose type,
            // group, tax group, partner, account, article or location id has no matching row is
            // not found at all and yields the error response. The two derived tables a and b use
            // LEFT OUTER JOIN, so a missing correction or amortization account only leaves
            // naziv_konta_isp or naziv_konta_amort null.
            String query =  "SELECT  "+
                                "artikli_os.artikli_os_id," +
                                "artikli_os.artikli_id," +
                                "artikli.sifra," +
                                "artikli.naziv," +
                                "artikli.jedinicamere1," +
                                "artikli_os.konto_id," +
                                "kontni_plan.naziv as naziv_konta," +
                                "artikli_os.isp_konto_id," +
                                "artikli_os.vrsta_sredstva_id," +
                                "artikli_os.grupe_id, " +
                                "artikli_os.por_grupe_id, " +
                                "artikli_os.inventarski_broj, " +
                                "artikli_os.godina_gradnje, " +
                                "artikli_os.datum_nabavke," +
                                "artikli_os.partneri_id, " +
                                "artikli_os.broj_fakture," +
                                "artikli_os.datum_fakture," +
                                "artikli_os.iznos_fakture," +
                                "artikli_os.broj_zapisnika," +
                                "artikli_os.broj_trebovanja," +
                                "vrsta_sredstva.naziv as naziv_vrste," +
                                "por_amort_grupe.naziv as naziv_por_grupe, " +
                                "por_amort_grupe.stopa as stopa_por_grupe, "+
                                "rac_amort_grupe.naziv as naziv_rac_grupe, " +
                                "rac_amort_grupe.stopa as stopa_rac_grupe, "+    
                                "partneri.partneri_sifra as sifra_partnera, " +                                
                                "partneri.kratak_naziv as naziv_partnera, " +  
                                "a.naziv_konta_isp, " +
                                "artikli_os.smestaj_sredstva_id,smestaj_sredstva.naziv as naziv_smestaja, " + 
                                "artikli_os.amort_konto_id,b.naziv_konta_amort, " +                               
                                "artikli_os.status_nabavke " +
                            "FROM " +
                               " artikli, " +
                               " kontni_plan, " +
                               " vrsta_sredstva, " +
                               " por_amort_grupe,  " +
                               " rac_amort_grupe, " +    
                               " partneri, " +
                               " smestaj_sredstva, " +
                               " artikli_os " +
                               " LEFT OUTER JOIN (SELECT kontni_plan.konto_id,kontni_plan.naziv as naziv_konta_isp FROM kontni_plan )a " +
                               " ON artikli_os.isp_konto_id = a.konto_id " +
                               " LEFT OUTER JOIN (SELECT kontni_plan.konto_id,kontni_plan.naziv as naziv_konta_amort FROM kontni_plan )b " +
                               " ON artikli_os.amort_konto_id = b.konto_id " +
                            "WHERE " +
                               "artikli_os.vrsta_sredstva_id = vrsta_sredstva.vrsta_sredstva_id AND " +
                               "artikli_os.grupe_id = rac_amort_grupe.grupe_id AND " +
                               "artikli_os.por_grupe_id = por_amort_grupe.grupe_id AND " +
                               "artikli_os.partneri_id = partneri.partneri_id AND " +
                               "artikli_os.konto_id = kontni_plan.konto_id AND " +
                               "artikli_os.artikli_id = artikli.artikli_id AND " +
                               "artikli_os.smestaj_sredstva_id = smestaj_sredstva.smestaj_sredstva_id AND " +                                                                                          
                               "artikli_os.artikli_os_id = " +pk;  
                ResultSet rset = stmt.executeQuery(query);
                // artikli_os_id is compared with one value, so only the first row is read and
                // mapped.
                if(rset.next())
                {
                    ArtikliSredstvaVO vo = new ArtikliSredstvaVO();
                    // The getter indexes follow the SELECT list order exactly (1 = artikli_os_id
                    // up to 33 = status_nabavke); adding or moving a column in the query means
                    // renumbering every call after it.
                    vo.setArtikliOsId(rset.getInt(1));
                    vo.setArtikliId(rset.getInt(2));
                    vo.setSifraArtikla(rset.getString(3));
                    vo.setNazivArtikla(rset.getString(4));
                    vo.setJedinicamere1(rset.getString(5));
                    vo.setKontoId(rset.getString(6));
                    vo.setNazivKonta(rset.getString(7));
                    vo.setIspKontoId(rset.getString(8));
                    vo.setVrstaSredstvaId(rset.getInt(9));
                    // grupe_id is carried as a String while por_grupe_id is an int; insertRecord,
                    // updateRecord and the two povratakIz callbacks use the same types.
                    vo.setRacGrupeId(rset.getString(10));
                    vo.setPorGrupeId(rset.getInt(11));
                    vo.setInventarskiBroj(rset.getString(12));
                    vo.setGodinaGradnje(rset.getString(13));
                    vo.setDatumNabavke(rset.getDate(14));
                    vo.setPartneriId(rset.getInt(15));
                    vo.setBrojFakture(rset.getString(16));
                    vo.setDatumFakture(rset.getDate(17));
                    vo.setIznosFakture(rset.getBigDecimal(18));
                    vo.setBrojZapisnika(rset.getString(19));
                    vo.setBrojTrebovanja(rset.getString(20));
                    vo.setNazivVrsteSredstva(rset.getString(21));
                    vo.setPorNazivGrupe(rset.getString(22));
                    vo.setPorStopa(rset.getBigDecimal(23));
                    vo.setRacNazivGrupe(rset.getString(24));
                    vo.setRacStopa(rset.getBigDecimal(25));
                    vo.setSifraPartnera(rset.getString(26));
                    vo.setNazivPartnera(rset.getString(27));
                    vo.setIspNazivKonta(rset.getString(28));
                    vo.setSmestajSredstvaId(rset.getInt(29));
                    vo.setNazivSmestajSredstva(rset.getString(30));
                    vo.setAmortKontoId(rset.getString(31));
                    vo.setAmortNazivKonta(rset.getString(32));                    
                    // getInt returns 0 when status_nabavke is SQL NULL, so the value object cannot
                    // tell a null status from 0.
                    vo.setStatusNabavke(rset.getInt(33));
                    return new VOResponse(vo);
                }
                else
                {
                   return new ErrorResponse("Ne Postoji.");    
                }
        }
        catch (SQLException ex) 
        {
           return new ErrorResponse(ex.getMessage());        
        }
        finally
         {
               // Closing the statement also releases its result set; the commit ends the read
               // transaction on the shared connection, and any error during cleanup is dropped.
               try 
               {
                 if (stmt != null) stmt.close();
                  conn.commit();
               } catch (SQLException ex) { }             
         }        
    }    
    @Override
    public void loadDataCompleted(boolean error) {}

    /**
     * Saves a new asset. When the article sifra is not in artikli, the article is inserted first
     * and its generated id is put into the value object; otherwise the artikliId already copied in
     * by proveraArtikla is used. The asset is then inserted, and its key is read back through the
     * sequence's CURRVAL into the value object and pk.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception 
    {
        PreparedStatement stmt = null;
        try 
        {
            ArtikliSredstvaVO vo = (ArtikliSredstvaVO)newPersistentObject;
            // proveraArtiklaInsert also returns false when its query fails, so a lookup error
            // leads to an attempt to insert the article.
            if (proveraArtiklaInsert(vo.getSifraArtikla()) == false)
            {
                int vracenSerijal = upisiUartikle(vo.getSifraArtikla() , vo.getNazivArtikla() , vo.getJedinicamere1());
                // upisiUartikle returns 0 both on SQLException and when CURRVAL yields no row, and
                // it has already committed on its own; the asset insert is skipped in that case.
                if(vracenSerijal == 0)
                {
                    return new ErrorResponse("Nije upisan artikli_id..");
                }
                else
                {
                    vo.setArtikliId(vracenSerijal);
                }                
            }
            // Eighteen placeholders, one per listed column in the same order; artikli_os_id is not
            // listed, so its value comes from the table's sequence default.
            stmt = conn.prepareStatement("insert into artikli_os(" +
                                                                "artikli_id," +
                                                                "konto_id," +
                                                                "isp_konto_id," +
                                                                "vrsta_sredstva_id," +
                                                                "grupe_id," +
                                                                "por_grupe_id," +
                                                                "inventarski_broj," +
                                                                "godina_gradnje," +
                                                                "datum_nabavke," +
                                                                "partneri_id," +
                                                                "broj_fakture," +
                                                                "datum_fakture," +
                                                                "iznos_fakture," +
                                                                "broj_zapisnika," +
                                                                "broj_trebovanja," +
                                                                "smestaj_sredstva_id,"+
                                                                "amort_konto_id,"+                                                                 
                                                                "status_nabavke) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            stmt.setInt(1,vo.getArtikliId());
            stmt.setString(2,vo.getKontoId());
            stmt.setString(3, vo.getIspKontoId());
            stmt.setInt(4, vo.getVrstaSredstvaId());
            stmt.setString(5, vo.getRacGrupeId());
            stmt.setInt(6, vo.getPorGrupeId());
            stmt.setString(7, vo.getInventarskiBroj());
            stmt.setString(8, vo.getGodinaGradnje());
            stmt.setDate(9, vo.getDatumNabavke());
            stmt.setInt(10, vo.getPartneriId());
            stmt.setString(11, vo.getBrojFakture());
            stmt.setDate(12, vo.getDatumFakture());
            // A missing invoice amount is stored as 0 rather than NULL; updateRecord applies the
            // same rule.
            stmt.setBigDecimal(13, vo.getIznosFakture() == null ? new BigDecimal(0): vo.getIznosFakture());  
            stmt.setString(14, vo.getBrojZapisnika());
            stmt.setString(15, vo.getBrojTrebovanja()); 
            stmt.setInt(16, vo.getSmestajSredstvaId());     
            stmt.setString(17, vo.getAmortKontoId());    
            stmt.setInt(18, vo.getStatusNabavke()); 
            stmt.execute();             
            // CURRVAL returns the value the sequence last produced in this session, which is the
            // id the preceding insert just took on this same connection; on another connection it
            // would not apply.
            String query="SELECT CURRVAL('artikli_os_artikli_os_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if(rset.next())
            {
              vo.setArtikliOsId(rset.getInt(1));
              // Keeping pk in step lets a later loadData with no grid selection reload the record
              // just saved.
              pk = vo.getArtikliOsId();        
              return new VOResponse(vo);
            }
            else
            {
              conn.commit();
              rset.close();
              stmtcur.close();
              return new ErrorResponse("Greska ocitavanja current value...");
            }
              
        }
        catch(SQLException ex)
        {
            return new ErrorResponse(ex.getMessage());
        }
        finally
        {
               // This commit covers the asset insert in both branches. The article row from
               // upisiUartikle was already committed separately, so it remains in artikli even
               // when the asset insert throws.
               try 
               {
                 if (stmt != null) stmt.close();
                  conn.commit();
               } catch (SQLException ex) { }              
            
        }           
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    
    /**
     * Rewrites every editable column of the asset identified by artikliOsId, after first pushing
     * the article's sifra, name and unit into artikli when that sifra already exists there. It
     * returns the new value object on success or the driver message on SQLException.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception 
    {
        PreparedStatement stmt = null;
        try 
        {
            ArtikliSredstvaVO vo = (ArtikliSredstvaVO)persistentObject;
            /**
             * Ukoliko je UPDATE upisujem novo stanje u artikle
             */
            if (proveraArtiklaInsert(vo.getSifraArtikla()) == true)
            {
                // updateArtikli commits on its own and reports errors only to the log, so the
                // asset update below runs even if the article update failed. When the typed sifra
                // is not in artikli, the article row is left unchanged.
                updateArtikli(vo.getSifraArtikla() , vo.getNazivArtikla() , vo.getJedinicamere1(),vo.getArtikliId());
            }
            // artikli_id is not in the SET list, so an update never relinks the asset to a
            // different article.
            stmt = conn.prepareStatement("update artikli_os set " +
                                                             "konto_id = ?,"+
                                                             "isp_konto_id = ?,"+
                                                             "vrsta_sredstva_id = ?,"+
                                                             "grupe_id = ?,"+
                                                             "por_grupe_id = ?,"+
                                                             "inventarski_broj = ?,"+
                                                             "godina_gradnje = ?,"+
                                                             "datum_nabavke = ?,"+
                                                             "partneri_id = ?,"+
                                                             "broj_fakture = ?,"+
                                                             "datum_fakture = ?,"+
                                                             "iznos_fakture = ?,"+
                                                             "broj_zapisnika = ?,"+
                                                             "broj_trebovanja = ?,"+
                                                             "smestaj_sredstva_id = ?,"+
                                                             "amort_konto_id = ?,"+
                                                             "status_nabavke = ? where artikli_os_id = ?"); 
            stmt.setString(1,vo.getKontoId());
            stmt.setString(2, vo.getIspKontoId());
            stmt.setInt(3, vo.getVrstaSredstvaId());
            stmt.setString(4, vo.getRacGrupeId());
            stmt.setInt(5, vo.getPorGrupeId());
            stmt.setString(6, vo.getInventarskiBroj());
            stmt.setString(7, vo.getGodinaGradnje());
            stmt.setDate(8, vo.getDatumNabavke());
            stmt.setInt(9, vo.getPartneriId());
            stmt.setString(10, vo.getBrojFakture());
            stmt.setDate(11, vo.getDatumFakture());
            stmt.setBigDecimal(12, vo.getIznosFakture() == null ? new BigDecimal(0): vo.getIznosFakture());  
            stmt.setString(13, vo.getBrojZapisnika());
            stmt.setString(14, vo.getBrojTrebovanja());  
            stmt.setInt(15, vo.getSmestajSredstvaId());                 
            stmt.setString(16, vo.getAmortKontoId());                                                                                 
            stmt.setInt(17, vo.getStatusNabavke());    
            // The 18th parameter is the WHERE key, not a column value.
            stmt.setInt(18,vo.getArtikliOsId());
            stmt.execute();
            return new VOResponse(vo);
        }
        catch(SQLException ex)
        {
             return new ErrorResponse(ex.getMessage());             
        }
        finally
        {
            try 
            {
                if (stmt != null) stmt.close();
                conn.commit();
            } catch (SQLException ex) { }               
        }
    }

    /**
     * Called by the form for each edited attribute; returning false rejects the typed value. For
     * kontoId, ispKontoId, amortKontoId and sifraPartnera the method always returns false, and the
     * displayed value comes from the lookup methods, which set the value object and pull the
     * fields into the panel. Attributes not handled here are accepted with true.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) 
    {
       // A null sifra moves focus back to the code field and is rejected. Any other sifra is
       // rejected only when it already has an asset; otherwise it falls through to the final
       // return true.
       if (attributeName.equals("sifraArtikla")==true)
       {
          String sifra = (String) newValue;
          {
             if(sifra == null)
             {
                 frame.getSifraArtikla().requestFocus();
                 return false;
             } 
             else
             {
                // proveraArtikla returns true only for a sifra that already has an asset. An
                // existing article without an asset is accepted, its data copied into the form.
                if(proveraArtikla(sifra) == true)
                {
                    return false;
                }
             }
          }
       }  
       
       // An empty account code is rejected without any lookup; a non-empty one starts the lookup
       // or the picker.
       if (attributeName.equals("kontoId")==true)
       {
           String novaVrednost = (String)newValue;
           if(novaVrednost == null || novaVrednost.length() == 0)
           {
               return false;
           }
           else
           {
               unesenKonto(novaVrednost);
               return false;
           }
       }        
       if (attributeName.equals("ispKontoId")==true)
       {
           String novaVrednost = (String)newValue;
           if(novaVrednost == null || novaVrednost.length() == 0)
           {
               return false;
           }
           else
           {
               unesenKontoIspravke(novaVrednost);
               return false;
           }
       }
       if (attributeName.equals("amortKontoId")==true)
       {
           String novaVrednost = (String)newValue;
           if(novaVrednost == null || novaVrednost.length() == 0)
           {
               return false;
           }
           else
           {
               unesenKontoAmortizacije(novaVrednost);
               return false;
           }
       }       
       // The partner field accepts a code, a short name or a bank account number;
       // unesenaSifraPartnera tries them in that order.
       if (attributeName.equals("sifraPartnera")==true)
       {
           String novaVrednost = (String)newValue;
           if(novaVrednost == null || novaVrednost.length() == 0)
           {
               return false;
           }
           else
           {
               unesenaSifraPartnera((String)oldValue,(String)newValue);
               return false;
           }
       }                 
       return true;
    }    
    /**
     * Prepares a new blank record. It shows the highest existing article code in the message
     * label, sets the acquisition and invoice dates to today, then reloads the asset type,
     * location, tax group and accounting group lists and selects their first entry.
     */
    public void createPersistentObject(ValueObject persistentObject) 
    {
       ArtikliSredstvaVO vo = (ArtikliSredstvaVO)persistentObject;
       frame.getPoruka().setForeground(Color.black);
       frame.getPoruka().setText(maxBroj());
       vo.setDatumNabavke(getCurrentJavaSqlDate());
       vo.setDatumFakture(getCurrentJavaSqlDate());
       frame.getVrstaSredstva().reloadItems();
       // The row count check keeps setSelectedIndex(0) from being called on a list that came back
       // empty.
       if(frame.getVrstaSredstva().getRowCount() > 0)
           frame.getVrstaSredstva().setSelectedIndex(0);
       frame.getSmestajSredstva().reloadItems();
       if(frame.getSmestajSredstva().getRowCount()>0)
           frame.getSmestajSredstva().setSelectedIndex(0);
       frame.getPorGrupeId().reloadItems();
       if(frame.getPorGrupeId().getRowCount()>0)
           frame.getPorGrupeId().setSelectedIndex(0);
       frame.getRacGrupeId().reloadItems();
       if(frame.getRacGrupeId().getRowCount()>0)
           frame.getRacGrupeId().setSelectedIndex(0);           
    }   
    
    /**
     * Wraps the current time in milliseconds as java.sql.Date, the type the value object's date
     * setters and the prepared statements expect.
     */
    public static java.sql.Date getCurrentJavaSqlDate() 
    {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }  
   // nalazim maksimalan broj u bazi
    public String maxBroj()
    {
        // Stays null when the query throws, so the message label then gets a null text.
        String broj = null;
        try 
        {
            Statement stmt= conn.createStatement();

            // lpad pads each code on the left to 13 characters and cuts longer ones to 13, so the
            // descending sort compares codes of equal width; for example, code 99 becomes eleven
            // spaces followed by 99. LIMIT 1 keeps only the top one.
            ResultSet rset = stmt.executeQuery("SELECT lpad(artikli.sifra,13)"
                    + " FROM artikli"
                    + " ORDER BY lpad(artikli.sifra,13) desc LIMIT 1");

            if (rset.next()) 
            {
                // The shown code keeps the padding spaces that lpad added.
                broj ="Poslednja šifra : " +  rset.getString(1);
            }
            else
            {
               broj ="Poslednja šifra = 0 ";
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) { Exceptions.printStackTrace(ex);}
          finally
           {
                try 
                {
                    conn.commit();
                }
                catch (SQLException ex) { Exceptions.printStackTrace(ex); }
           }           
        return broj;
    }
    /**
     * Looks up an article by exact sifra for field validation. If it is found, its id, name and
     * unit are copied into the form. If it also has an asset, an error is shown, that asset is
     * selected or found in the grid, and true is returned; otherwise false.
     */
    private boolean proveraArtikla(String sifra)
    {
       // The result starts false and stays false on a missing article, on an article without an
       // asset, and on SQLException.
       boolean tacno = false;
       try {
                String query = "SELECT artikli.artikli_id,"
                                                    +"artikli.sifra,"
                                                    +"artikli.naziv,"
                                                    +"artikli.jedinicamere1"
                                         +" FROM artikli"
                                         +" WHERE artikli.sifra = ?";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, sifra);
                ResultSet rset = stmt.executeQuery();
                // The exact-sifra match drives both outcomes: an article with no asset gets its
                // data copied into the form, and an article with an asset is also reported as a
                // duplicate.
                if(rset.next())
                {
                    frame.getPoruka().setText(sifra+"..Ärtikal unet,dodajem ossred");
                    Statement stmtos = conn.createStatement();
                    // The asset check uses the article id from the first query, so it finds an
                    // asset even when the grid is filtered and does not show it.
                    ResultSet rsetos = stmtos.executeQuery("SELECT artikli_os.artikli_id FROM artikli_os WHERE artikli_os.artikli_id = "+rset.getInt(1));
                    if(rsetos.next())
                    {
                      OptionPane.showMessageDialog(frame,"Sifra "+sifra+" postoji\n", "AisPmm (greška)", 0);
                      frame.getPoruka().setForeground(Color.red);
                      frame.getPoruka().setText(sifra+"-Dupla sifra");
                      frame.getFormArtikliPanel().setMode(0);
                      int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                      int selektujRed = -1;
                      // The grid is scanned on its model column 1 for the first row whose value
                      // equals the typed sifra; that row is then selected so the existing asset is
                      // shown.
                      for(int i=0; i<brojRedova; i++)
                      {
                          String nasaoSifru = (String)frame.getGrid().getVOListTableModel().getValueAt(i,1);
                          if(sifra.equals(nasaoSifru)==true)
                          {
                              selektujRed = i;
                              break;
                          }
                      }
                      // When the grid holds no such row, the sifra is handed to the frame and the
                      // reset-filter button is pressed programmatically instead.
                      if(selektujRed == -1)
                      {
                          frame.setSifru(sifra);
                          frame.getPonistiFilterSifarnik().doClick();
                      }
                      else
                      {
                          frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
                      }
                      tacno = true;                     
                    }
                    stmtos.close();
                    rsetos.close();         
                    // The article's id, code, name and unit are copied into the form's value
                    // object in both cases. The three visible fields are set directly, and focus
                    // then goes to the accounting group field.
                    ArtikliSredstvaVO vo = (ArtikliSredstvaVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
                    vo.setArtikliId(rset.getInt(1));
                    vo.setSifraArtikla(rset.getString(2));
                    vo.setNazivArtikla(rset.getString(3));
                    vo.setJedinicamere1(rset.getString(4));
                    frame.getArtikliId().setValue(vo.getArtikliId());
                    frame.getSifraArtikla().setValue(vo.getSifraArtikla());
                    frame.getNazivArtikla().setValue(vo.getNazivArtikla());
                    frame.getRacGrupeId().requestFocus();    
                }
                else
                {
                    // An unknown sifra moves focus to the name field, so a new article can be
                    // described; insertRecord later creates it through upisiUartikle.
                    frame.getNazivArtikla().requestFocus();
                    rset.close();
                    tacno = false;
                }                
       }
       catch(SQLException ex)
       {
         Exceptions.printStackTrace(ex);
       }
       return tacno;
    }    
    /**
     * Reports whether any article has exactly this sifra. insertRecord uses false to decide that
     * the article must be created, and updateRecord uses true to decide that it must be rewritten.
     * A SQLException is logged and counted as false.
     */
    public boolean  proveraArtiklaInsert(String sifra)
    {
       boolean tacno=false;
       try 
        {
                PreparedStatement stmt = conn.prepareStatement("SELECT artikli.artikli_id FROM artikli WHERE artikli.sifra = ?");
                stmt.setString(1, sifra);
                ResultSet rset = stmt.executeQuery();
                if(rset.next())
                {
                    tacno = true;
                }
                stmt.close();
                rset.close();
        }catch(SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
       finally
       {
            try 
            {
                conn.commit();
            }
            catch(SQLException ex){Exceptions.printStackTrace(ex);}
       }        
       return tacno;
    }                
    /**
     * Inserts an article with the given code, name and unit plus the fixed values 4 for tarife_id
     * and 9 for vrsta. It returns the new artikli_id read through CURRVAL on the same connection,
     * or 0 when anything fails, and the commit in finally makes the article permanent before the
     * caller continues.
     */
    public int upisiUartikle(String sifra,String naziv,String jmer)
    {
        int vratiSerijal = 0;
        PreparedStatement stmt = null;
        try
        {
                stmt = conn.prepareStatement("insert into artikli(sifra,naziv,jedinicamere1,tarife_id,vrsta)values(?,?,?,?,?)");    
                stmt.setString(1, sifra);
                stmt.setString(2, naziv);
                stmt.setString(3, jmer);
                stmt.setInt(4, 4);
                stmt.setInt(5,9);
                stmt.execute(); 
                String query="SELECT CURRVAL('artikli_artikli_id_seq')";
                Statement stmtcur = conn.createStatement();
                ResultSet rset = stmtcur.executeQuery(query);
                if(rset.next()) 
                {
                    vratiSerijal = rset.getInt(1); 
                }        
        }
        catch(SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
         {
               try 
               {
                     if (stmt != null) stmt.close();
                     conn.commit();
               } catch (SQLException ex) {Exceptions.printStackTrace(ex);}              
         }                
       return vratiSerijal;
    }    
    /**
     * Overwrites the code, name and unit of the article with the given id. Failures are only
     * logged, and the caller cannot see whether any row changed.
     */
    public void updateArtikli(String sifra,String naziv,String jmer,int idArtikla)
    {
      PreparedStatement stmt = null;
        try
        {
                stmt = conn.prepareStatement("update artikli set sifra = ?, naziv = ?, jedinicamere1 = ? WHERE artikli_id = ?");    
                stmt.setString(1, sifra);
                stmt.setString(2, naziv);
                stmt.setString(3, jmer);
                stmt.setInt(4,idArtikla);
                stmt.execute();        
        }
        catch(SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
         {
               try 
               {
                     if (stmt != null) stmt.close();
                     conn.commit();
               } catch (SQLException ex) {Exceptions.printStackTrace(ex);}              
         }                    
    }    
    public void setPrimKeyKontoId(String kontoId)
    {
        
    }
    /**
     * Looks up the typed asset account by exact konto_id. On a hit, the stored id and name go into
     * the value object and are pulled into the panel; on a miss, the chart-of-accounts picker
     * opens with the typed text.
     */
    public void unesenKonto(String novaSifra)
    {
        ArtikliSredstvaVO stavkaVO = (ArtikliSredstvaVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        try 
        {
            String query = "SELECT "+
                                   "kontni_plan.konto_id," +
                                   "kontni_plan.naziv "+
                           "FROM " +
                                   "kontni_plan " +
                           "WHERE " +
                                   "kontni_plan.konto_id = ?";       

            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();

            if(rset.next())
            {
                stavkaVO.setKontoId(rset.getString(1));
                stavkaVO.setNazivKonta(rset.getString(2));
                prikaziKonto();                     
            }
            else
            {
                traziKonto(novaSifra);
            }
            rset.close();
            stmt.close();

        }catch(SQLException ex)
        {
             Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                conn.commit();
            } catch (SQLException ex) { Exceptions.printStackTrace(ex);}         
        }        
    }
    /**
     * Opens the chart-of-accounts picker preset with the typed code and names odabranEnterKonto as
     * its callback. The new host replaces psd, so the callback closes this window.
     */
    public void traziKonto(String unesenKonto)
    {
        frame.getKontoId().requestFocus();

        KontniPlanFrame prf = new KontniPlanFrame(ArtikliOsDetaljController.class,this, "odabranEnterKonto"  ,unesenKonto);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame,prf,"Kontni plan");   
    }    
    /**
     * Callback from the account picker: it closes the picker, reads the chosen account again and
     * fills the value object only if the account exists. Focus is restored through invokeLater, so
     * the request runs after the events already queued by closing the picker.
     */
    public void odabranEnterKonto(String iD)
    {
        psd.skloniPrikazSifarnik();
        try
        {
            PreparedStatement stmt = conn.prepareStatement("SELECT kontni_plan.konto_id,kontni_plan.naziv FROM kontni_plan WHERE kontni_plan.konto_id = ?");
            ArtikliSredstvaVO stavkaVO = (ArtikliSredstvaVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
            stmt.setString(1, iD);
            ResultSet rset = stmt.executeQuery();

            if(rset.next())
            {
               stavkaVO.setKontoId(iD);
               stavkaVO.setNazivKonta(rset.getString(2));
               prikaziKonto();                     
            }                        
            rset.close();
            stmt.close();
        }
        catch(SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                conn.commit();
            } catch (SQLException ex) { Exceptions.printStackTrace(ex);}         
        }
      SwingUtilities.invokeLater(new Runnable() 
      {
          public void run() 
          {
          frame.getKontoId().requestFocus();
          }
       });          
    }
    /**
     * pull copies each named attribute from the value object into its control; both the id and the
     * name are pulled so they stay consistent.
     */
    private void prikaziKonto()
    {
        frame.getFormArtikliPanel().pull("kontoId");  
        frame.getFormArtikliPanel().pull("nazivKonta");  
    }
    public void setPrimKeyIspKontoId(String kontoId)
    {
        
    }
    /**
     * Same lookup as unesenKonto, but for the correction account: on a hit it fills ispKontoId and
     * ispNazivKonta, and on a miss it opens the picker with the odabranEnterKontoIspravke
     * callback.
     */
    public void unesenKontoIspravke(String novaSifra)
    {
        ArtikliSredstvaVO stavkaVO = (ArtikliSredstvaVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        try 
        {
            String query = "SELECT "+
                                   "kontni_plan.konto_id," +
                                   "kontni_plan.naziv "+
                           "FROM " +
                                   "kontni_plan " +
                           "WHERE " +
                                   "kontni_plan.konto_id = ?";       

            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();

            if(rset.next())
            {
                stavkaVO.setIspKontoId(rset.getString(1));
                stavkaVO.setIspNazivKonta(rset.getString(2));
                prikaziKontoIspravke();                     
            }
            else
            {
                traziKontoIspravke(novaSifra);
            }
            rset.close();
            stmt.close();

        }catch(SQLException ex)
        {
             Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                conn.commit();
            } catch (SQLException ex) { Exceptions.printStackTrace(ex);}         
        }           
    }
    /**
     * The picker is told to call odabranEnterKontoIspravke by name, so that method's name and this
     * string have to match.
     */
    public void traziKontoIspravke(String unesenKonto)
    {
        frame.getKontoIspId().requestFocus();

        KontniPlanFrame prf = new KontniPlanFrame(ArtikliOsDetaljController.class,this, "odabranEnterKontoIspravke"  ,unesenKonto);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame,prf,"Kontni plan");          
    }
    /**
     * Callback for the correction account picker. It closes psd, confirms that the chosen id
     * exists, stores it with its name, commits and then refocuses the correction account field
     * later on the event thread.
     */
    public void odabranEnterKontoIspravke(String iD)
    {
        psd.skloniPrikazSifarnik();
        try
        {
            PreparedStatement stmt = conn.prepareStatement("SELECT kontni_plan.konto_id,kontni_plan.naziv FROM kontni_plan WHERE kontni_plan.konto_id = ?");
            ArtikliSredstvaVO stavkaVO = (ArtikliSredstvaVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
            stmt.setString(1, iD);
            ResultSet rset = stmt.executeQuery();

            if(rset.next())
            {
               stavkaVO.setIspKontoId(iD);
               stavkaVO.setIspNazivKonta(rset.getString(2));
               prikaziKontoIspravke();                     
            }                        
            rset.close();
            stmt.close();
        }
        catch(SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                conn.commit();
            } catch (SQLException ex) { Exceptions.printStackTrace(ex);}         
        }
      SwingUtilities.invokeLater(new Runnable() 
      {
          public void run() 
          {
          frame.getIspKontoId().requestFocus();
          }
       });          
    }
    private void prikaziKontoIspravke()
    {
        frame.getFormArtikliPanel().pull("ispKontoId");  
        frame.getFormArtikliPanel().pull("ispNazivKonta");  
    } 
    public void setPrimKeyAmortKontoId(String kontoId)
    {
        
    }
    /**
     * Same lookup as unesenKonto, but for the amortization account: on a hit it fills amortKontoId
     * and amortNazivKonta, and on a miss it opens the picker with the
     * odabranEnterKontoAmortizacije callback.
     */
    public void unesenKontoAmortizacije(String novaSifra)
    {
        ArtikliSredstvaVO stavkaVO = (ArtikliSredstvaVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        try 
        {
            String query = "SELECT "+
                                   "kontni_plan.konto_id," +
                                   "kontni_plan.naziv "+
                           "FROM " +
                                   "kontni_plan " +
                           "WHERE " +
                                   "kontni_plan.konto_id = ?";       

            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();

            if(rset.next())
            {
                stavkaVO.setAmortKontoId(rset.getString(1));
                stavkaVO.setAmortNazivKonta(rset.getString(2));
                prikaziKontoAmortizacije();                     
            }
            else
            {
                traziKontoAmortizacije(novaSifra);
            }
            rset.close();
            stmt.close();

        }catch(SQLException ex)
        {
             Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                conn.commit();
            } catch (SQLException ex) { Exceptions.printStackTrace(ex);}         
        }           
    }
    /**
     * The picker is told to call odabranEnterKontoAmortizacije by name, so that method's name and
     * this string have to match.
     */
    public void traziKontoAmortizacije(String unesenKonto)
    {
        frame.getKontoAmortId().requestFocus();

        KontniPlanFrame prf = new KontniPlanFrame(ArtikliOsDetaljController.class,this, "odabranEnterKontoAmortizacije"  ,unesenKonto);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame,prf,"Kontni plan");          
    }
    /**
     * Callback for the amortization account picker. It closes psd, confirms that the chosen id
     * exists, stores it with its name, commits and then refocuses the amortization account field
     * later on the event thread.
     */
    public void odabranEnterKontoAmortizacije(String iD)
    {
        psd.skloniPrikazSifarnik();
        try
        {
            PreparedStatement stmt = conn.prepareStatement("SELECT kontni_plan.konto_id,kontni_plan.naziv FROM kontni_plan WHERE kontni_plan.konto_id = ?");
            ArtikliSredstvaVO stavkaVO = (ArtikliSredstvaVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
            stmt.setString(1, iD);
            ResultSet rset = stmt.executeQuery();

            if(rset.next())
            {
               stavkaVO.setAmortKontoId(iD);
               stavkaVO.setAmortNazivKonta(rset.getString(2));
               prikaziKontoAmortizacije();                     
            }                        
            rset.close();
            stmt.close();
        }
        catch(SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                conn.commit();
            } catch (SQLException ex) { Exceptions.printStackTrace(ex);}         
        }
      SwingUtilities.invokeLater(new Runnable() 
      {
          public void run() 
          {
          frame.getAmortKontoId().requestFocus();
          }
       });          
    }
    private void prikaziKontoAmortizacije()
    {
        frame.getFormArtikliPanel().pull("amortKontoId");  
        frame.getFormArtikliPanel().pull("amortNazivKonta");  
    }     
    
    public void setPrimKeySifraPartnera(int iD)
    {
        
    }
      
    /**
     * Resolves the partner field through three exact, case-insensitive queries: first the partner
     * code, then the short name, then a bank account in partneri_tekuci. The first query that
     * returns a row wins, so typing abc picks a partner coded ABC even if another has the short
     * name abc. When all three miss, traziSifruPartnera opens the picker. This method does not
     * commit.
     */
    public void unesenaSifraPartnera(String staraSifra, String novaSifra)
    {
        ArtikliSredstvaVO stavkaVO = (ArtikliSredstvaVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        try 
        {
            String query = "SELECT "+
                                   "partneri.partneri_id," +
                                   "partneri.partneri_sifra," +
                                   "partneri.kratak_naziv " +
                           "FROM " +
                                   "partneri " +
                           "WHERE " +
                                   "upper(partneri.partneri_sifra) = upper(?)";       

            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if(rset.next())
            {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setSifraPartnera(rset.getString(2));
                stavkaVO.setNazivPartnera(rset.getString(3));
                prikaziPartnera();
            }
            else
            {
                query = "SELECT "+
                                   "partneri.partneri_id," +
                                   "partneri.partneri_sifra," +
                                   "partneri.kratak_naziv " +
                          "FROM " +
                                  "partneri " +
                          "WHERE " +
                                  "upper(partneri.kratak_naziv) = upper(?)";       

          stmt = conn.prepareStatement(query);
          stmt.setString(1, novaSifra);
          rset = stmt.executeQuery();
          if(rset.next())
          {
              stavkaVO.setPartneriId(rset.getInt(1));
              stavkaVO.setSifraPartnera(rset.getString(2));
              stavkaVO.setNazivPartnera(rset.getString(3));
              prikaziPartnera();
          }
          else
          {
              // The account search joins partneri_tekuci back to partneri, so a partner with
              // several accounts can match on any one of them.
              query =   "SELECT "+
                                 "partneri.partneri_id," +
                                 "partneri.partneri_sifra," +
                                 "partneri.kratak_naziv " +
                        "FROM " +
                                "partneri," +
                                "partneri_tekuci " +
                       "WHERE " +
                              "partneri.partneri_id = partneri_tekuci.partneri_id AND " +    
                              "upper(partneri_tekuci.tekuciracun) = upper(?)";       

        stmt = conn.prepareStatement(query);
        stmt.setString(1, novaSifra);
        rset = stmt.executeQuery();
        if(rset.next())
        {
            stavkaVO.setPartneriId(rset.getInt(1));
            stavkaVO.setSifraPartnera(rset.getString(2));
            stavkaVO.setNazivPartnera(rset.getString(3));
            prikaziPartnera();
        }
        else
        {
            traziSifruPartnera(novaSifra);
        }
       }                            
      }           
      }  
        catch(SQLException ex)
        {
          Exceptions.printStackTrace(ex);
        }    
    }    
    /**
     * Chooses which table and column the partner picker filters on, plus the filter text. It runs
     * contains-style searches (~~ is PostgreSQL LIKE, and the text is wrapped in %) in the same
     * order as unesenaSifraPartnera: code, short name, bank account. Empty input, or no match
     * anywhere, opens the picker on partner codes with an empty filter.
     */
    public void traziSifruPartnera(String sifra)
    {
        String tabela = null;
        String polje  = null;
        if(sifra.length() == 0)
        {
            tabela = "partneri";
            polje  = "partneri_sifra";
            sifra = "";
        }
        else
        {
            try 
            {
                String query = "SELECT "+
                                       "partneri.partneri_id," +
                                       "partneri.partneri_sifra," +
                                       "partneri.kratak_naziv," +
                                       "partneri.mesto " +
                               "FROM " +
                                       "partneri " +
                               "WHERE " +
                                       "upper(partneri.partneri_sifra) ~~ upper(?)";       

                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if(rset.next())
                {
                    tabela = "partneri";  
                    polje = "partneri_sifra";
                }
                else
                {
                    query= "SELECT "+
                                   "partneri.partneri_id," +
                                   "partneri.partneri_sifra," +
                                   "partneri.kratak_naziv," +
                                   "partneri.mesto " +
                           "FROM " +
                                   "partneri " +
                           "WHERE " +
                                   "upper(partneri.kratak_naziv) ~~ upper(?)";       

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if(rset.next())
                    {
                      tabela = "partneri";  
                      polje = "kratak_naziv";
                      // Only the short-name case upper-cases the filter text; the code and account
                      // cases pass the text as typed.
                      sifra = sifra.toUpperCase();
                    }
                    else
                    {
                        query = "SELECT "+
                                       "partneri.partneri_id," +
                                       "partneri.partneri_sifra," +
                                       "partneri.kratak_naziv," +
                                       "partneri.mesto " +
                               "FROM " +
                                       "partneri,partneri_tekuci " +
                               "WHERE " +
                                       "partneri.partneri_id = partneri_tekuci.partneri_id AND " +    
                                       "upper(partneri_tekuci.tekuciracun) ~~ upper(?)";       

                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if(rset.next())
                        {
                          tabela = "partneri_tekuci";
                          polje = "tekuciracun";
                        }
                        else
                        {
                          tabela = "partneri";
                          polje = "partneri_sifra";
                          sifra = "";
                        }
                    }
                }

            }catch(SQLException ex)
            {
                // After a SQLException, tabela and polje remain null and the picker is still
                // opened with them.
                Exceptions.printStackTrace(ex);
            }            
        }
        frame.getSifraPartnera().requestFocus();

        // setPrimKeySifraPartnera and odabranEnterPartnera are passed to the picker by name as its
        // two callbacks.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(ArtikliOsDetaljController.class,this,null, "setPrimKeySifraPartnera","odabranEnterPartnera",sifra,tabela,polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame,prf,"Ažuriranje partnera");   
    }
    /**
     * Callback from the partner picker: it closes psd and loads the partner by id, then fills the
     * id, code and short name and pulls them into the panel. Focus is restored on the event thread
     * afterwards, and no commit is issued here.
     */
    public void odabranEnterPartnera(int iD)
    {
        psd.skloniPrikazSifarnik();
        try
        {
            Statement stmt = conn.createStatement();
            ArtikliSredstvaVO vo = (ArtikliSredstvaVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv FROM partneri WHERE partneri.partneri_id = "+iD);

            if(rset.next())
            {
                vo.setPartneriId(iD);
                vo.setSifraPartnera(rset.getString(2));
                vo.setNazivPartnera(rset.getString(3));
                prikaziPartnera();                     
            }                 
            rset.close();
            stmt.close();
        }
        catch(SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }        
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run() 
            {
            frame.getSifraPartnera().requestFocus();
            }
        });
    }
    /**
     * Only the code and the short name are pulled; partneriId is set in the value object but has
     * no pull here.
     */
    private void prikaziPartnera()
    {
        frame.getFormArtikliPanel().pull("sifraPartnera");  
        frame.getFormArtikliPanel().pull("nazivPartnera");          
    }   
    /**
     * Metode koje teraze sifarnike
     */
    public void traziPoreskuGrupu()
    {
        // Opens the tax amortization group picker, which reports the chosen group through
        // povratakIzPorAmort.
        PorAmortGrupeFrame prf = new PorAmortGrupeFrame(ArtikliOsDetaljController.class, this ,"povratakIzPorAmort");
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame ,prf,"Poreske grupe");        
    }
    /**
     * Opens the accounting amortization group picker, which reports the chosen group through
     * povratakIzRacAmort.
     */
    public void traziRacunovodstvenuGrupu()
    {
        RacAmortGrupeFrame prf = new RacAmortGrupeFrame(ArtikliOsDetaljController.class, this ,"povratakIzRacAmort");
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame ,prf,"Računovodstvene grupe");         
    }
    /**
     * Closes the tax group picker, stores the chosen int id in the value object and pulls only
     * porGrupeId into the panel; the group's name and rate are not refreshed here.
     */
    public void povratakIzPorAmort(int idGrupe)
    {
        psd.skloniPrikazSifarnik();
        ArtikliSredstvaVO vo = (ArtikliSredstvaVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        vo.setPorGrupeId(idGrupe);
        frame.getFormArtikliPanel().pull("porGrupeId");          
    }
    /**
     * Closes the accounting group picker and stores the chosen id, which is a String, matching how
     * grupe_id is read and written elsewhere in this controller.
     */
    public void povratakIzRacAmort(String idGrupe)
    {
        psd.skloniPrikazSifarnik();
        ArtikliSredstvaVO vo = (ArtikliSredstvaVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        vo.setRacGrupeId(idGrupe);
        frame.getFormArtikliPanel().pull("racGrupeId");   
        
    }
       
}
