/*
 * Backs a grid that lists the referenti linked to one partner and writes changes to the
 * referenti_partneri link table. The partner key held in fk scopes every read, and
 * createValueObject stamps it onto new rows, so setSpoljniKljuc must run before the grid loads or
 * inserts. Reads join referenti_partneri with referenti through OpenSwing QueryUtil, which maps
 * value-object attributes to columns. Inserts, updates and deletes all use one connection taken
 * when the controller is built, and each ends with an explicit commit or rollback. After loads and
 * deletes the controller reaches back into the owning frame to update the tab icon and the row
 * selection.
 */
package org.alrorex.sifarnici.partneri.referenti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PartneriReferentiVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PartneriReferentiGridController extends GridController implements GridDataLocator {

    /**
     * Owning panel, used to reach its GridControl and tabbed pane after loads and deletes.
     */
    private PartneriReferentiGridFrame grid = null;
    /**
     * Partner id that filters the loaded rows and is copied into new rows; it stays 0 until
     * setSpoljniKljuc is called.
     */
    private int fk;
    /**
     * Taken once per controller instance and shared by every query, insert, update and delete
     * below, so each commit or rollback affects all pending work on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public PartneriReferentiGridController(PartneriReferentiGridFrame grid) {
        this.grid = grid;
    }
    
   
    /**
     * Builds the join for the current partner, sorted by referenti.naziv, and lets QueryUtil apply
     * the grid's paging, filter and sort parameters to it. Any exception is turned into an
     * ErrorResponse that carries its message.
     */
    public Response loadData ( int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams ) {
    
                try {
                    
            String sql="SELECT referenti_partneri.referenti_partneri_id,referenti_partneri.referenti_id,referenti_partneri.partneri_id,referenti.naziv,referenti.prezime,referenti.ime FROM referenti_partneri,referenti "
                    + " WHERE referenti_partneri.partneri_id = " + fk + " AND referenti_partneri.referenti_id = referenti.referenti_id ORDER BY referenti.naziv";
            
            // Lets QueryUtil translate grid filters and sorts on value-object attributes into
            // qualified column names of the joined tables.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("referentiPartneriId","referenti_partneri.referenti_partneri_id");
            attribute2dbField.put("referentiId","referenti_partneri.referenti_id");
            attribute2dbField.put("partneriId","referenti_partneri.partneri_id");
            attribute2dbField.put("referentNaziv","referenti.naziv");
            attribute2dbField.put("referentPrezime","referenti.prezime");
            attribute2dbField.put("referentIme","referenti.ime");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    PartneriReferentiVO.class,
                    "Y",
                    "N",
                    new GridParams(
                            action,
                            startIndex,
                            filteredColumns,
                            currentSortedColumns,
                            currentSortedVersusColumns,
                            otherGridParams
                    ),false
           );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
       
}
    /**
     * Shows the find icon on tab index 3 of the frame's tabbed pane when the grid holds at least
     * one row, and removes it otherwise. For example, 0 rows clears the icon and 2 rows sets it;
     * the error flag is not consulted.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        if(grid.getGrid().getVOListTableModel().getRowCount()==0)
           grid.getjTabbedPane().setIconAt(3,null);  
        else
        grid.getjTabbedPane().setIconAt(3, icon);
     
    }
    
    /**
     * Inserts the new rows into referenti_partneri with only referentiId and partneriId mapped, so
     * the primary key is left to the table's sequence. The insertTable result decides between
     * rollback and commit, and that same response is returned.
     */
    public Response insertRecords(int[] rowNumbers,ArrayList newValueObjects)
      throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("referentiId","referenti_id");
        attribute2dbField.put("partneriId","partneri_id");

        Response res= QueryUtil.insertTable(
                conn,
                newValueObjects,
                "referenti_partneri",
                attribute2dbField,
                "Y",
                "N",false
        );
        if (res.isError())
            conn.rollback();
        else
            conn.commit();
        
        // read back the generated key from the sequence
        for(int i=0;i<newValueObjects.size();i++){
            // CURRVAL gives the value the sequence last handed out in this session, so it must run
            // on the same connection after the insert. The value is written back into the value
            // object so the grid row has its id for later updates and deletes.
            String query = "SELECT CURRVAL('referenti_partneri_referenti_partneri_id_seq') - " + (newValueObjects.size() - 1 - i);
            Statement stmtcur=conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()){
                PartneriReferentiVO curVO=(PartneriReferentiVO)newValueObjects.get(i);
                curVO.setReferentiPartneriId(rset.getInt(1));
            } 
        }
        return res;
    }
    
    
     /**
      * Updates each changed row, located by its referentiPartneriId. Only referentiId is mapped as
      * an editable column, so a link's partneriId is never changed here. The old and new lists are
      * paired by index.
      */
     public Response updateRecords(
            int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects)
            throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("referentiPartneriId","referenti_partneri_id");
        attribute2dbField.put("referentiId","referenti_id");
            
        //lista kvljuceva
        HashSet pk= new HashSet();
        pk.add("referentiPartneriId");
        
        // for all changed rows...
        for(int i=0;i<persistentObjects.size();i++) {
            PartneriReferentiVO oldVO=(PartneriReferentiVO)oldPersistentObjects.get(i);
            PartneriReferentiVO newVO=(PartneriReferentiVO)persistentObjects.get(i);
            Response res= QueryUtil.updateTable(
                    conn,
                    pk,
                    oldVO,
                    newVO,
                    "referenti_partneri",
                    attribute2dbField,
                    "Y",
                    "N",false
            );
            // The first failing row rolls back everything still uncommitted on the connection,
            // including rows of this batch that were updated before it. Its error is returned and
            // the remaining rows are not attempted.
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        // Reached only when every row succeeded; the saved objects are returned as the final page.
        return new VOListResponse(persistentObjects,false,persistentObjects.size());
    }


   
   
    /**
     * Deletes each link by its primary key, reusing one prepared statement for every row; the
     * commit happens in the finally block.
     */
    public Response deleteRecords ( ArrayList persistentObjects ) throws Exception {
            PreparedStatement stmt = null;
            try {
                stmt = conn.prepareStatement("delete from referenti_partneri WHERE referenti_partneri_id = ?");

                for (int i=0;i<persistentObjects.size();i++) {
                    PartneriReferentiVO vo=(PartneriReferentiVO)persistentObjects.get(i);
                    stmt.setInt(1, vo.getReferentiPartneriId());
                    stmt.execute();                
                }
                // Runs later on the Swing event thread. If rows remain, the last one is selected
                // (with 3 rows the interval is 2..2); if none remain, the grid is cleared and
                // reloaded.
                SwingUtilities.invokeLater(new Runnable() {
            
                  public void run() {
                      if (grid.getGrid().getVOListTableModel().getRowCount() > 0) {
                        grid.getGrid().setRowSelectionInterval(grid.getGrid().getVOListTableModel().getRowCount() - 1, grid.getGrid().getVOListTableModel().getRowCount() - 1);
                        } else {
                            grid.getGrid().clearData();
                            grid.getGrid().reloadData();
                       }    
                    }
                });
                return new VOResponse(true);
            } catch (SQLException ex) {
                return new ErrorResponse(ex.getMessage());
            } finally {
                try {
                    stmt.close();
                    conn.commit();
                } catch (SQLException e) {}
            }
    }
    
    public void selectedCell(int rowNumber,int columnIndex,String attributeName,ValueObject persisentObjekt) {}
            
    /**
     * Called for each new grid row; it presets partneriId from fk so the inserted link belongs to
     * the current partner.
     */
    public void createValueObject(ValueObject valueObject) {
        PartneriReferentiVO vo = (PartneriReferentiVO)valueObject;
        vo.setPartneriId(fk);
    }
    
     @Override
   public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Partner-Referenti";
        gridOpts.setTitle(naslov);
    }
   
   /**
    * Sets the partner whose links are loaded and inserted; call it before reloading the grid.
    */
   public void setSpoljniKljuc(int fk){
        this.fk = fk;
   }
   
   public int getSpooljniKljuc(){
       return this.fk;
   }
 
   
}
