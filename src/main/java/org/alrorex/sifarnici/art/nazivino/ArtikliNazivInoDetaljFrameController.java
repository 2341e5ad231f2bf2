/*
 * Loads, inserts and updates one foreign-name row of an article for the detail form in
 * ArtikliNazivInoFrame, working on a single connection taken when the controller is built.
 * loadData takes the id from the selected grid row, or keeps the last known one, and reads that
 * row joined with its country. insertRecord writes a new row, then reads the sequence's current
 * value back into the value object and into pk, so the next load shows the new row. updateRecord
 * rewrites the row by its id. Both end by committing or rolling back.
 */
package org.alrorex.sifarnici.art.nazivino;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.ArtikliNazivInoGridVO;
import org.alrorex.VOObjekti.artikli.ArtikliNazivInoVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class ArtikliNazivInoDetaljFrameController extends FormController
{
    /**
     * Panel that gives access to the grid, the grid controller and the country combo on the form.
     */
    private ArtikliNazivInoFrame frame = null;
    /**
     * One connection for loads, inserts and updates; commits and rollbacks are done here by hand.
     */
    private final Connection conn = Konekcija.uzmiKonekciju(); 
    /**
     * Id of the row the form shows, set from the selected grid row in loadData or from the
     * sequence after an insert; it starts at 0.
     */
    private int pk;
   
   public ArtikliNazivInoDetaljFrameController(ArtikliNazivInoFrame frame)
   {
       this.frame = frame;
   }
    
   public Response loadData(Class valueObjectClass)
   {
       try
       {
           //ovo je za detaljni upit u formi
           int selectedRow = frame.getGridArtikliNazivIno().getSelectedRow();
           // With no row selected (-1) pk keeps its last value, so after an insert the form
           // reloads the row just inserted.
           if(selectedRow != -1){
               ArtikliNazivInoGridVO gridVO = (ArtikliNazivInoGridVO)frame.getGridArtikliNazivIno().getVOListTableModel().getObjectForRow(selectedRow);
               pk = gridVO.getArtikliNazivInoId();
           }

          // The join with drzave fills the country code and name. The join with artikli only keeps
          // rows whose article exists. For example, pk 17 ends the id condition as "=17".
          String query = "SELECT artikli_naziv_ino.artikli_naziv_ino_id," +
                         "artikli_naziv_ino.artikli_id,artikli_naziv_ino.drzave_id," +
                         "artikli_naziv_ino.naziv_ino,drzave.oznaka,drzave.naziv " + 
                         "FROM artikli_naziv_ino, drzave, artikli " +
                         "WHERE artikli_naziv_ino.artikli_naziv_ino_id =" + pk + 
                         " AND artikli_naziv_ino.artikli_id = artikli.artikli_id " +
                         "AND artikli_naziv_ino.drzave_id = drzave.drzave_id";

          // Keys are ArtikliNazivInoVO attribute names; values are the qualified columns selected
          // above.
          Map attribute2dbField = new HashMap();
          attribute2dbField.put("artikliNazivInoId", "artikli_naziv_ino.artikli_naziv_ino_id");
          attribute2dbField.put("artikliId", "artikli_naziv_ino.artikli_id");
          attribute2dbField.put("drzaveId", "artikli_naziv_ino.drzave_id");
          attribute2dbField.put("oznakaDrzave", "drzave.oznaka");
          attribute2dbField.put("nazivDrzave", "drzave.naziv");
          attribute2dbField.put("nazivIno", "artikli_naziv_ino.naziv_ino");
          // The empty list supplies no bind values, since the query has no placeholders.
          return QueryUtil.getQuery(conn,query,  new ArrayList(),attribute2dbField,ArtikliNazivInoVO.class,"Y","N",false);
       }
       catch (Exception ex)
       {
          // Any exception comes back to the form as an error response carrying its message.
          return new ErrorResponse(ex.getMessage());
       }
   }
   public void loadDataCompleted(boolean error)
   {
   }    
 
   public Response insertRecord(ValueObject newPersistentObject) throws Exception
   {
       // The id column is not mapped, so the insert leaves it to the database, and it is read back
       // below.
       Map attribute2dbField = new HashMap();
       attribute2dbField.put("artikliId", "artikli_id");
       attribute2dbField.put("drzaveId", "drzave_id");
       attribute2dbField.put("nazivIno", "naziv_ino");
      
       Response res= QueryUtil.insertTable(conn,newPersistentObject,"artikli_naziv_ino",attribute2dbField,"Y","N",false);
       
       // A failed insert is rolled back and its error response is returned.
       if ( res.isError()) conn.rollback();
       else
       {
           //VAZNO SAMO KOD INSERTA POZIVATI OVO CITANJE CURRVAL-A
           ArtikliNazivInoVO vo = (ArtikliNazivInoVO)newPersistentObject;
           // CURRVAL gives the value last drawn from the sequence in this session, so it has to
           // run on this same connection after the insert.
           String query = "SELECT CURRVAL('" + "artikli_naziv_ino_artikli_naziv_ino_id_seq" + "')";
           Statement stmtcur = conn.createStatement();
           ResultSet rset = stmtcur.executeQuery(query);

           if (rset.next())
             vo.setArtikliNazivInoId(rset.getInt(1));
           else
            {
              // With no row, the insert is still committed, the statement is closed, and an error
              // is returned instead of the insert response.
              conn.commit();
              rset.close();
              stmtcur.close();
              return new ErrorResponse("Greska ocitavanja current value...");
            }
           //forma se posle snimanja vezuje na insertovani objekat
           
           pk = vo.getArtikliNazivInoId();
           
           conn.commit();
           rset.close();
           stmtcur.close();            
       }
       return res;
   }    

   public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception
   {
     Map attribute2dbField = new HashMap();
     // artikliId is not mapped, so an update never moves the row to another article.
     attribute2dbField.put("artikliNazivInoId", "artikli_naziv_ino_id");
     attribute2dbField.put("drzaveId", "drzave_id");
     attribute2dbField.put("nazivIno", "naziv_ino");
     // Attributes that form the key of the updated row.
     HashSet pki = new HashSet();
    pki.add("artikliNazivInoId");    
     
    Response res =  QueryUtil.updateTable(conn,pki,oldPersistentObject, 
                             persistentObject,"artikli_naziv_ino",attribute2dbField,"Y","N",false);

    if ( res.isError()) conn.rollback();
    else
         conn.commit();  
    return res;
   }    
   
   /**
    * No checks before an insert; the form always goes ahead.
    */
   public boolean beforeInsertData(Form mainForm)
          {
        return true;  
    }       
        
   public void afterInsertData()
   {
   }    
    
   public void afterEditData()  
   {
   }      
          

   /**
    * Every control change is accepted.
    */
   public boolean validateControl(String attributeName,Object oldValue,Object newValue)  
   {
        return true;  
   }
   
   /**
    * Runs for a new value object. It sets the article id from the grid controller, then reloads
    * the country list and selects its first entry, if there is one, so a new row starts with a
    * country.
    */
   public void createPersistentObject(ValueObject persistentObject)
   {
       ArtikliNazivInoVO vo = (ArtikliNazivInoVO)persistentObject;
       vo.setArtikliId(frame.getArtikliNazivInoController().getSpooljniKljuc());    
       
       frame.getDrzaveForma().reloadItems();
        if (frame.getDrzaveForma().getRowCount()>0)
            frame.getDrzaveForma().setSelectedIndex(0);
   }
   
} // end class
