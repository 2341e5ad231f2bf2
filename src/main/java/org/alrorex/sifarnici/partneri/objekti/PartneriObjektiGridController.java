/*
 * Loads, shows and deletes the object rows (table partneri_objekti) that belong to one partner,
 * whose id is kept in fk and must be set through setSpoljniKljuc before a load. loadData builds
 * the query filtered by fk and sorted by name, and hands the grid's paging, filter and sort
 * parameters to QueryUtil.getQuery. loadDataCompleted then brings the frame's detail form and the
 * tab icon in line with the result. Selecting a row (doubleClick, rowChanged) reloads the form for
 * that row in mode 0. deleteRecords deletes rows by id, commits, and then reselects a neighbouring
 * row on the Swing event thread.
 */
package org.alrorex.sifarnici.partneri.objekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PartneriObjektiGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PartneriObjektiGridController extends GridController implements GridDataLocator {
    
    private PartneriObjektiFrame frame = null;
    /**
     * One connection is taken when the controller is built and is used by every query and delete
     * here; deleteRecords commits it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    int pk = 0;
    /**
     * Partner id used in the WHERE clause of loadData; it stays 0 until setSpoljniKljuc is called,
     * so a load before that queries partneri_id = 0.
     */
    int fk = 0;
    
    public PartneriObjektiGridController(PartneriObjektiFrame frame) {
        this.frame = frame;    
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The row is selected before the form reloads, so the reload reads the clicked row.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormUnos().setMode(0);
        frame.getFormUnos().reload();
    }
    
    @Override
    public void loadDataCompleted(boolean error) {
        
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.poveziSaGrid();
        
        // With no rows, the form is switched to mode 2, cleared, and put back in mode 0 without a
        // reload, and the third tab loses its icon; otherwise the first row is selected and the
        // form is loaded from it.
        if(frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            frame.getjTabbedPane().setIconAt(2, null);
            frame.getFormUnos().setMode(2);
            frame.getFormUnos().cleanUp(true);
            frame.getFormUnos().setMode(0);
        }
        else {        
            frame.getjTabbedPane().setIconAt(2, icon);
            frame.getGrid().setRowSelectionInterval(0, 0);
            frame.getFormUnos().setMode(0);
            frame.getFormUnos().reload();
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
            String sql = "SELECT "+
                "partneri_objekti.partneri_objekti_id,"+
                "partneri_objekti.partneri_id,"+
                "partneri_objekti.naziv,"+
                "partneri_objekti.adresa,"+
                "partneri_objekti.mesto,"+
                "partneri_objekti.sifra"+
                " FROM partneri_objekti"+
                " WHERE partneri_objekti.partneri_id ="+fk+
                " ORDER BY partneri_objekti.naziv";
                        
            // Keys are value-object attribute names and values are SQL columns; QueryUtil uses
            // this map to turn the grid's filtered and sorted attributes into SQL column
            // references.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriObjektiId","partneri_objekti.partneri_objekti_id");
            attribute2dbField.put("partneriId","partneri_objekti.partneri_id");
            attribute2dbField.put("naziv","partneri_objekti.naziv");
            attribute2dbField.put("adresa","partneri_objekti.adresa");
            attribute2dbField.put("mesto","partneri_objekti.mesto");
            attribute2dbField.put("sifra","partneri_objekti.sifra");
            
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    org.alrorex.VOObjekti.partneri.PartneriObjektiGridVO.class,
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
        }
        catch(Exception ex) {
            // Any failure, not only an SQL one, comes back to the grid as an error response
            // carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    // Brisanje
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        
        // The selected index is captured before deleting, because the deferred block below needs
        // it to choose which row to select next.
        final int preDelete =frame.getGrid().getSelectedRow();
        PreparedStatement stmt=null;
        try {
            // Brisanje redova
            stmt = conn.prepareStatement("delete from partneri_objekti WHERE partneri_objekti_id = ? ");
            // Each value object is deleted by its own execution of the statement, and all of them
            // are committed together in finally.
            for(int i = 0; i < persistentObjects.size(); i++) {
                PartneriObjektiGridVO vo = (PartneriObjektiGridVO)persistentObjects.get(i);
                stmt.setInt(1, vo.getPartneriObjektiId());
                stmt.execute();
                
            }
            
            // Queued on the Swing event thread, so it runs later and reads the model's row count
            // at that time. Example: with 4 rows and row 3 selected, deleting it leaves a count of
            // 3, which equals preDelete, so row 2 is selected; if the count is still above
            // preDelete, the same index is kept and now points at the row that moved up.
            SwingUtilities.invokeLater(new Runnable(){
                public void run() {
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
                    
                    // When the last row is gone, the form goes straight into insert mode and the
                    // code field gets focus.
                    if(brojRedova==0){
                        frame.getFormUnos().insert();
                        frame.getTextSifra().requestFocus();
                    } else if(brojRedova==preDelete){
                        frame.getGrid().setRowSelectionInterval(preDelete-1,preDelete-1);
                        frame.getFormUnos().executeReload();
                    } else if(brojRedova>preDelete){
                        frame.getGrid().setRowSelectionInterval(preDelete,preDelete);
                        frame.getFormUnos().executeReload();
                    }
                    
                }
            });
            
            return new VOResponse(true);
        }
        catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            };
        }
    }
    
    public void rowChanged(int rowNumber){
        // -1 means the grid has no selection, so there is nothing to load.
        if(rowNumber==-1) return;
        // The form is reloaded only in mode 0; in other modes a row change leaves the form's
        // contents as they are.
        if(frame.getFormUnos().getMode()==0) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormUnos().reload();
        }
    }
        
    /**
     * Must be called before the grid loads, because loadData puts this value into the query.
     */
    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }
    
    public int getSpooljniKljuc() {
        return fk;
    }
}
