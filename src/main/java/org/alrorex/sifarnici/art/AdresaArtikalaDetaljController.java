/*
 * Loads, inserts, updates and validates one row of the adresa_artikala table for a form shown in
 * an AdresaArtikalaFrame that also holds a grid of such rows. loadData takes the id from the row
 * selected in the frame's grid and fills an AdresaArtikalaVO from the database, while insertRecord
 * and updateRecord map VO attributes to columns through QueryUtil and then commit or roll back on
 * the controller's own connection. The pk field is shared: loadData sets it from the grid,
 * insertRecord sets it to the newly generated id. validateControl keeps oznakaAdresa unique by
 * steering the user to the existing record when a typed code is already stored.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.AdresaArtikalaGridVO;
import org.alrorex.VOObjekti.artikli.AdresaArtikalaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class AdresaArtikalaDetaljController extends FormController{
    private AdresaArtikalaVO vrsDok=null;
    private AdresaArtikalaFrame frame=null;
    /**
     * One connection is taken when the controller is built and is used for every query, commit and
     * rollback it makes.
     */
    private Connection conn=Konekcija.uzmiKonekciju();
    private int pk;
    public AdresaArtikalaDetaljController(AdresaArtikalaFrame frame) {
       this.frame=frame;
    }
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt=null;
        try {
            
            int row = frame.getGrid().getSelectedRow();
            
            // With no selection (-1) the id becomes 0, so the query looks for id 0 and, with no
            // such row, returns the "Ne Postoji." error.
            if (row != -1) {
                AdresaArtikalaGridVO gridVO = (AdresaArtikalaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk=gridVO.getAdresaArtikalaId();
            }else pk=0;
            
            stmt = conn.createStatement();
            String query = "SELECT  adresa_artikala.adresa_artikala_id,adresa_artikala.oznaka_adresa,adresa_artikala.vrsta_adrese,adresa_artikala.odstojanje,adresa_artikala.kapacitet FROM  adresa_artikala WHERE adresa_artikala.adresa_artikala_id = " + pk;
           
            ResultSet rset = stmt.executeQuery(query);

            // Only the first row is used, and the columns are read by position in the order of the
            // SELECT list.
            if (rset.next()){
                AdresaArtikalaVO vo=new AdresaArtikalaVO();
        vo.setAdresaArtikalaId(rset.getInt(1));
        vo.setOznakaAdresa(rset.getString(2));
        vo.setVrstaAdrese(rset.getInt(3)==0?0:rset.getInt(3));
        vo.setOdstojanje(rset.getBigDecimal(4));
        vo.setKapacitet(rset.getBigDecimal(5));
        return new VOResponse(vo);
            }
           
        
            return new ErrorResponse("Ne Postoji.");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }finally{
            try{
                if (stmt!=null)stmt.close();
                
            } catch (SQLException ex){}
            
        
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
          // Keys are VO attribute names and values are column names; the id is not mapped, so the
          // insert does not set it and it is read back from the sequence afterwards.
          Map attribute2dbField = new HashMap();
        attribute2dbField.put("oznakaAdresa", "oznaka_adresa") ;
        attribute2dbField.put("vrstaAdrese", "vrsta_adrese") ;
        attribute2dbField.put("odstojanje", "odstojanje") ;
        attribute2dbField.put("kapacitet", "kapacitet") ;
      
        Response res = QueryUtil.insertTable(conn,newPersistentObject,"adresa_artikala", attribute2dbField,"1","0",false);
        if (res.isError()) {
                conn.rollback();
            } else {
            AdresaArtikalaVO vo=(AdresaArtikalaVO)newPersistentObject;
            
             // In PostgreSQL CURRVAL gives the last value the sequence produced in this session,
             // so it must run on the same connection as the insert to return the new row's id.
             String query = "SELECT CURRVAL('adresa_artikala_adresa_artikala_id_seq')";
             Statement stmtcur = conn.createStatement();
           
            ResultSet rset = stmtcur.executeQuery(query);

            // If the sequence gives no row, the insert is still committed but an error response is
            // returned.
            if (!rset.next()) {
                
            conn.commit();
            rset.close();
              stmtcur.close();
                     
         return new ErrorResponse("Greska ocitavanja current value...");
            
            }
            
            // The generated id goes into the VO so the form shows it, and pk is updated to match.
            vo.setAdresaArtikalaId(rset.getInt(1));
            pk=vo.getAdresaArtikalaId();
           
            conn.commit();
            rset.close();
              stmtcur.close();
                     
           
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
        attribute2dbField.put("adresaArtikalaId", "adresa_artikala_id") ;
        attribute2dbField.put("oznakaAdresa", "oznaka_adresa") ;
        attribute2dbField.put("vrstaAdrese", "vrsta_adrese") ;
        attribute2dbField.put("odstojanje", "odstojanje") ;
        attribute2dbField.put("kapacitet", "kapacitet") ;


// The id is named as the key attribute, so the update finds the row by adresa_artikala_id.
HashSet pki = new HashSet();
 pki.add("adresaArtikalaId");
 
        Response res = QueryUtil.updateTable(conn,
                                             pki,
                                             oldPersistentObject,
                                             persistentObject,
                                             "adresa_artikala",
                                             attribute2dbField, "Y", "N ", false);       
        // The change is committed only when QueryUtil reports no error, otherwise it is rolled
        // back.
        if(res.isError()) {
      conn.rollback();
       }else   conn.commit();
   return res;
    }
    
    /**
     * Hook method 
     * VALIDACIJA OZNAKE ADRESE, AKO NE POSTOJI MOZE SE UPISATI
     * 
     **/
@Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only oznakaAdresa is checked; every other attribute is accepted by the final return
        // true.
        if (attributeName.equals("oznakaAdresa")) {
        String sifra=(String)newValue;
        
            // An empty code is rejected and focus stays on the code field.
            if (sifra.length()==0){
            frame.getOznakaAdrese().requestFocus();
                return false;
            }
           
           PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("SELECT adresa_artikala.oznaka_adresa FROM adresa_artikala WHERE adresa_artikala.oznaka_adresa = ?");
            stmt.setString(1, sifra);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset=null;
            try {
                rset = stmt.executeQuery();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                // A matching row means the code already exists: an error dialog is shown, the form
                // goes read-only, and the grid's column 1 is searched for the same code.
                if (rset.next()) {
                    
                    OptionPane.showMessageDialog(null, "Adresa artikla  postoji\n", "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);
                   
                   int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
                   int selektujRed=-1;
                   for (int i = 0; i<brojRedova; i++) {
                       String nasaoSifru=(String)frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                       if (sifra.equals(nasaoSifru)){
                           selektujRed=i;
                           break;
                       }
                       
                   }
                   // If the code is not among the rows now in the grid, it is passed to the frame
                   // with setSifru and the grid is cleared and reloaded.
                   if (selektujRed==-1){
                       frame.setSifru(sifra);
                      frame.getGrid().clearData();
                      frame.getGrid().reloadData();
                       return false;
                   }
                    
                     // loadData takes its id from the selected grid row, so that row is selected
                     // before the form is reloaded, and the form then shows the existing record.
                     frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                     frame.poveziSaGrid();
                     frame.getFormPanel().reload();
                    return false;
                } else {
                    // The code is free, so focus moves on to the address-kind field and the value
                    // is accepted.
                    frame.getVrstaAdrese().requestFocus();
                       rset.close();
                    return true;
                   
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
       
        
        
        }
    
    
    
    
    
    
    // This return is also reached after an SQL error from reading the result has been printed, so
    // the value is then accepted.
    return true;
}
@Override
    public void createPersistentObject(ValueObject persistentObject) {
        AdresaArtikalaVO vo=null;
         vo=(AdresaArtikalaVO)persistentObject;
}
}
