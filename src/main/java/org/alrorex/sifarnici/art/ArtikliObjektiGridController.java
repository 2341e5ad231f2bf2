/*
 * Loads and deletes the artikli_objekti rows for one artikli_id, which is held in fk, and keeps
 * ArtikliObjektiFrame's detail form and tab icon in step with the grid. loadData joins
 * artikli_objekti with artikli and objekti, filters on fk and sorts by objekti_sifra.
 * loadDataCompleted then reacts to how many rows came back. Call setSpoljniKljuc before a reload,
 * because fk starts at 0 and is read only when the query string is built. All reads, deletes and
 * commits go through the one connection taken when the controller is created.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliObjektiGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class ArtikliObjektiGridController extends GridController implements GridDataLocator {
    
    private ArtikliObjektiFrame frame = null;
    /**
     * Taken once per controller instance and shared by loadData and deleteRecords; deleteRecords
     * commits it but nothing here closes it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    int pk = 0;    
    /**
     * The artikli_id that loadData filters on. It is 0 until setSpoljniKljuc is called, and the
     * query text is rebuilt with the current value on every load.
     */
    int fk = 0;
    JFrame jfr;
    
    public ArtikliObjektiGridController(ArtikliObjektiFrame frame) {
        
        this.frame = frame;
        
    }
    
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        
        // Follows the same order as loadDataCompleted: the frame's poveziSaGridArtikliObjekti runs
        // first, and only then is the form set to mode 0, reloaded and focused.
        frame.poveziSaGridArtikliObjekti();
        frame.getFormArtikliObjekti().setMode(0);
        frame.getFormArtikliObjekti().executeReload();
        frame.getFormArtikliObjekti().requestFocus();
        
    }
    
    @Override
    public void loadDataCompleted(boolean error) {
        
        // Built on every load whether or not it is used; the image must be on the classpath at
        // this path.
        ImageIcon icon = new ImageIcon(this.getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.poveziSaGridArtikliObjekti();
        
        // An empty result removes the icon from tab index 2 and empties the form; otherwise the
        // icon is set on that tab and the form reloads. Example: if fk names an artikli with no
        // objekti rows, 0 rows come back and the form is cleaned up.
        if(frame.getGridArtikliObjekti().getVOListTableModel().getRowCount() == 0) {
            
            frame.getjTabbedPane().setIconAt(2, null);
            // The form is switched to mode 2 for cleanUp(true) and then back to mode 0, so it ends
            // in the same mode as the non-empty branch.
            frame.getFormArtikliObjekti().setMode(2);
            frame.getFormArtikliObjekti().cleanUp(true);
            frame.getFormArtikliObjekti().setMode(0);
            
            
        } else {
        
            frame.getjTabbedPane().setIconAt(2, icon);
            frame.getFormArtikliObjekti().setMode(0);
            frame.getFormArtikliObjekti().reload();

        }
    
    }
    
    @Override
    public Response loadData(int action,
                            int startIndex,
                            Map filteredColumns,
                            ArrayList currentSortedColumns,
                            ArrayList currentSortedVersusColumns,
                            Class valueObjectType,
                            Map otherGridParams) {
        try {
            
            // fk is written straight into the SQL text, which is why the parameter list passed to
            // QueryUtil below is empty. With fk = 7 the condition reads artikli_objekti.artikli_id
            // =7.
            String sql = "SELECT artikli_objekti.artikli_objekti_id,"
                    + "artikli_objekti.artikli_id,artikli_objekti.objekti_id,"
                    + "artikli_objekti.minzaliha,artikli_objekti.maxzaliha,"
                    + "artikli_objekti.optzaliha,objekti.objekti_sifra,"
                    + "objekti.naziv "
                    + "FROM artikli_objekti, artikli, objekti "
                    + "WHERE artikli_objekti.artikli_id ="+fk+" AND "
                    + "artikli_objekti.artikli_id = artikli.artikli_id AND "
                    + "artikli_objekti.objekti_id = objekti.objekti_id "
                    + "ORDER BY objekti.objekti_sifra";


            // Maps each ArtikliObjektiGridVO attribute to the column it is read from. QueryUtil
            // also uses these keys for the grid's filter and sort columns, so grid column names
            // must match them.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("artikliObjektiId", "artikli_objekti.artikli_objekti_id");
            attribute2dbField.put("artikliId", "artikli_objekti.artikli_id");
            attribute2dbField.put("objektiId","artikli_objekti.objekti_id");
            attribute2dbField.put("objektiSifra", "objekti.objekti_sifra");
            attribute2dbField.put("objektiNaziv", "objekti.naziv");
            attribute2dbField.put("minZaliha", "artikli_objekti.minzaliha");
            attribute2dbField.put("maxZaliha", "artikli_objekti.maxzaliha");
            attribute2dbField.put("optZaliha", "artikli_objekti.optzaliha");


            return QueryUtil.getQuery(conn, sql , new ArrayList(), attribute2dbField, ArtikliObjektiGridVO.class,"Y", "N", new GridParams(action, startIndex, filteredColumns,currentSortedColumns, currentSortedVersusColumns, otherGridParams),false);


        } catch (Exception ex) {
            // Any failure, whether in building or running the query, is returned to the grid as an
            // ErrorResponse carrying the exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }

        
    }
    
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
     
        PreparedStatement stmt = null;
        
        try {
            
            // One prepared statement is reused for every selected row, and each row is deleted by
            // its artikli_objekti_id in a separate execute, in list order. An empty list runs no
            // delete but still reaches the commit in finally.
            stmt = conn.prepareStatement("delete from artikli_objekti WHERE artikli_objekti_id = ? ");
            ArtikliObjektiGridVO vo;
            
            for(int i=0; i<persistentObjects.size(); i++) {
                
                vo = (ArtikliObjektiGridVO)persistentObjects.get(i);
                stmt.setInt(1, vo.getArtikliObjektiId());
                
                stmt.execute();
                
            }
            
            
            // Runs later on the Swing event thread. It selects the last row of the grid model and
            // reloads the form only if a row is then selected, since getSelectedRow gives -1 when
            // none is.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    
                    frame.getGridArtikliObjekti().setRowSelectionInterval(
                        frame.getGridArtikliObjekti().getVOListTableModel().getRowCount()-1,
                        frame.getGridArtikliObjekti().getVOListTableModel().getRowCount()-1);
        
                    int row = frame.getGridArtikliObjekti().getSelectedRow();

                    if(row != -1) {
                    
                        frame.getFormArtikliObjekti().reload();
                    
                    }
    
                }
                
            });

            
            return new VOResponse(true);
            
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs both on success and after an SQLException: the statement is closed and the
            // connection committed, and any SQLException from these two calls is dropped.
            try {
                stmt.close();
                conn.commit();                
            } catch (SQLException ex) {}
        }    
        
    }
 
    public void setSpoljniKljuc(int fk) {
        
        this.fk = fk;
        
    }
    
    public int getSpooljniKljuc() {
        
        return fk;
    }
    
}
