/*
 * Loads, reloads and deletes the bank-account rows shown in PartneriTekuciFrame's grid. loadData
 * reads partneri_tekuci for the partner id held in fk, ordered by vaznost. loadDataCompleted then
 * re-links the form and either selects the first row or clears the form. Loading and deleting
 * share one connection taken when the controller is created. setSpoljniKljuc chooses which partner
 * the next load shows.
 */
package org.alrorex.sifarnici.partneri.tekuci;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PartneriTekuciGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PartneriTekuciGridController extends GridController implements GridDataLocator {
    private PartneriTekuciFrame frame=null;
    
     /**
      * Taken once per controller and used by both loading and deleting; deletes are committed
      * explicitly in deleteRecords.
      */
     private  Connection conn=Konekcija.uzmiKonekciju();
     /**
      * fk is the partner id that filters the query; it stays 0 until setSpoljniKljuc sets it.
      */
     int pk=0,fk=0;
     JFrame jfr;
   
   
  
    public PartneriTekuciGridController(PartneriTekuciFrame frame){
        this.frame=frame;  
    }
    
     /**
      * A double click shows the clicked row in the form in read-only mode and moves the focus to
      * the form.
      */
     public void doubleClick(int rowNumber,ValueObject persistentObject) {
         frame.poveziSaGrid();
      frame.getFormUnos().setMode(0);
      frame.getFormUnos().executeReload();
      frame.getFormUnos().requestFocus();
     }
     

 /**
  * Runs after each grid load. If no rows came back, the first tab's icon is removed and the form
  * is emptied. Otherwise the icon is set, the first row is selected and loaded into the form.
  */
 public void loadDataCompleted(boolean error) {
         ImageIcon icon=new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
          frame.poveziSaGrid();
     if(frame.getGrid().getVOListTableModel().getRowCount()==0)
     {
       frame.getjTabbedPane().setIconAt(0, null);  
       // switch to edit mode so the form can be cleared, then back to read-only
       frame.getFormUnos().setMode(2);
        frame.getFormUnos().cleanUp(true);      
       frame.getFormUnos().setMode(0);
     } 
    else
    { 
      frame.getjTabbedPane().setIconAt(0, icon);  
      frame.getGrid().setRowSelectionInterval(0, 0);
      frame.getFormUnos().setMode(0);
      frame.getFormUnos().reload();
    } 
       
    }

    

   public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams){
         
        try {         
            // fk is an int, so it is inserted as plain digits; for example, fk 15 gives
            // "partneri_id =15".
            String sql ="SELECT partneri_tekuci.partneri_tekuci_id,partneri_tekuci.partneri_id,partneri_tekuci.tekuciracun,partneri_tekuci.vaznost,partneri_tekuci.nazivbanke FROM "+
"partneri_tekuci WHERE partneri_tekuci.partneri_id ="+fk+
" ORDER BY partneri_tekuci.vaznost";

            // Maps each value-object attribute to its column. QueryUtil uses this map to fill
            // PartneriTekuciGridVO and to translate the grid's filters and sorts.
            java.util.Map attribute2dbField=new HashMap();
             attribute2dbField.put("partneriTekuciId","partneri_tekuci.partneri_tekuci_id");
            attribute2dbField.put("partneriId","partneri_tekuci.partneri_id");
            attribute2dbField.put("tekuciRacun","partneri_tekuci.tekuciracun");
            attribute2dbField.put("vaznost","partneri_tekuci.vaznost");
            attribute2dbField.put("nazivBanke","partneri_tekuci.nazivbanke");
           
            
            // The empty list holds no bind values because the SQL has no placeholders. "Y" and "N"
            // are the database values read as true and false.
            return QueryUtil.getQuery(
                 conn,
                 sql,
                 new ArrayList(),
                 attribute2dbField,
                 PartneriTekuciGridVO.class, 
                 "Y",
                 "N",
                 new GridParams(
                     action,
                     startIndex,
                     filteredColumns,
                     currentSortedColumns,
                     currentSortedVersusColumns,
                     otherGridParams)
                 ,false
             );
        }
        catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }  
    
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {



    // Taken before the rows are removed from the grid, while the selection still points at the
    // deleted row.
    final int preDelete=frame.getGrid().getSelectedRow();
        
    PreparedStatement stmt = null;
    try {
      
      stmt= conn.prepareStatement(
          "delete from partneri_tekuci WHERE partneri_tekuci_id = ? "
      );

      for(int i=0;i<persistentObjects.size();i++){
        PartneriTekuciGridVO vo = (PartneriTekuciGridVO)persistentObjects.get(i);
        stmt.setInt(1,vo.getPartneriTekuciId());
        stmt.execute();
      }
      
    // Runs after the grid has dropped the deleted rows. Example with 5 rows: deleting index 4
    // leaves 4 rows, equal to preDelete, so index 3 is selected. Deleting index 2 leaves 4, more
    // than 2, so index 2, the row that followed, is selected. When no rows are left, the form
    // starts an insert.
    SwingUtilities.invokeLater(new Runnable(){
        public void run(){
        
            int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
            if (brojRedova>0)
            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
       
            if (brojRedova==0){
               frame.getFormUnos().insert();
               frame.getTextSifra().requestFocus();
                return;              
            }
             else if (brojRedova==preDelete)
                {
                     frame.getGrid().setRowSelectionInterval(preDelete-1,preDelete-1);
                     frame.getFormUnos().executeReload();
                      return;
                }
             else if (brojRedova >preDelete){
                     frame.getGrid().setRowSelectionInterval(preDelete,preDelete);
                     frame.getFormUnos().executeReload();
              return;           
             }
        }
    });
    return new VOResponse(true);
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    }
    finally {
      // Runs on success and on failure, so rows deleted before an error are still committed;
      // exceptions raised here are ignored.
      try {
        stmt.close();
        conn.commit();
      }
      catch (SQLException e) {}
    }



  }
  
  /**
   * Sets only the partner id; nothing is reloaded until the grid's reloadData runs.
   */
  public void setSpoljniKljuc(int fk){
    this.fk=fk;
  }
  
  public int getSpooljniKljuc(){
   return fk;
  }

  
  
}
