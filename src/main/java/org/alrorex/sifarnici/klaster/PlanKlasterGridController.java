/*
 * Drives the plan_klaster grid. loadData reads every plan_klaster row joined to its producer name.
 * updateRecords and deleteRecords write grid edits back through one connection held for the
 * controller's lifetime. The other callbacks keep the entry form from frame.getFormUnos() in step
 * with the grid selection. That form is READONLY whenever it mirrors the selected row, and after a
 * delete the selection and form are reset later on the Swing event queue.
 */
package org.alrorex.sifarnici.klaster;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PlanKlasterGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class PlanKlasterGridController extends GridController implements GridDataLocator{

    private PlanKlasterFrame frame = null;
    /**
     * Fetched once when the controller is built and reused by the query and by every update and
     * delete; each write method commits on it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    int pk = 0;
    /**
     * Stored by setSpoljniKljuc and returned by getSpooljniKljuc; no query shown here reads it.
     */
    int fk = 0;
    
    public PlanKlasterGridController(PlanKlasterFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Selects the clicked row first so that the form's reload reads that row, and keeps the form
     * READONLY.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormUnos().setMode(Consts.READONLY);
        frame.getFormUnos().reload();
    }

    /**
     * frame.poveziSaGrid() runs before the row count is checked, so the form is linked to the
     * freshly loaded grid before it is cleared or reloaded.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        frame.poveziSaGrid();
        if(frame.getGrid().getVOListTableModel().getRowCount() == 0){
            // With no rows, the form switches to INSERT only to clear its fields with cleanUp,
            // then returns to READONLY so no stale record stays visible.
            frame.getFormUnos().setMode(Consts.INSERT);
            frame.getFormUnos().cleanUp(true);
            frame.getFormUnos().setMode(Consts.READONLY);
        }
        else{
            frame.getFormUnos().setMode(Consts.READONLY);
            frame.getFormUnos().reload();
        }
    }

    /**
     * Any exception, not just SQLException, is turned into an ErrorResponse carrying its message.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql = "SELECT plan_klaster.plan_klaster_id,artikli_proizvodjaci.naziv,plan_klaster.period,plan_klaster.kolicina,plan_klaster.rabat "
                                   + "FROM plan_klaster, artikli_proizvodjaci "
                                   + "WHERE plan_klaster.proizvodjaci_id = artikli_proizvodjaci.proizvodjaci_id "
                                   + "ORDER BY artikli_proizvodjaci.naziv,plan_klaster.period";
            // Maps each PlanKlasterGridVO attribute to its qualified column, so QueryUtil can turn
            // grid filters and sort columns into SQL on the right table.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("planKlasterId", "plan_klaster.plan_klaster_id");            
            attribute2dbField.put("nazivProizvodjaca", "artikli_proizvodjaci.naziv");            
            attribute2dbField.put("period", "plan_klaster.period");            
            attribute2dbField.put("kolicina", "plan_klaster.kolicina");            
            attribute2dbField.put("rabat", "plan_klaster.rabat");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PlanKlasterGridVO.class,
            "Y", "N", new GridParams(action, startIndex, filteredColumns,
                    currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    /**
     * Runs one UPDATE per changed VO, keyed by planKlasterId, and reuses a single prepared
     * statement for all of them.
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
    
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update plan_klaster set period=?,kolicina=?,rabat=?"
            + " where plan_klaster_id =? ");
            Iterator it = persistentObjects.iterator();
            while(it.hasNext()) {
                Object persistentObject = it.next();
                PlanKlasterGridVO vo = (PlanKlasterGridVO)persistentObject;
                stmt.setInt(1, vo.getPeriod());
                // A null kolicina or rabat is written as zero, not as NULL.
                stmt.setBigDecimal(2, (vo.getKolicina() == null) ? BigDecimal.ZERO:vo.getKolicina());
                stmt.setBigDecimal(3, (vo.getRabat() == null) ? BigDecimal.ZERO:vo.getRabat());
                stmt.setInt(4, vo.getPlanKlasterId());
                stmt.execute();
            }
            // Returns the same VO list it was given, since nothing here changes the objects.
            return new VOListResponse(persistentObjects,false,persistentObjects.size());
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt!=null)
                    stmt.close();
                // The commit sits in finally, so it also runs after an SQLException; updates that
                // ran before the failing one are committed.
                conn.commit();
            } catch (SQLException ex2) {
            }
        }
    
    }
    
    @Override
    public void afterEditGrid(GridControl grid) {
        //da bi se snimljeni podaci videli u formi...
        frame.getFormUnos().reload();
    }    
    
    
    
    
    @Override
    public Response deleteRecords(final ArrayList persistentObjects) throws Exception {
        
        // The selected index is captured before the rows leave the grid; the deferred block
        // compares it with the new row count to choose what to select next.
        final int preDelete = frame.getGrid().getSelectedRow();
        
      PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from plan_klaster WHERE plan_klaster_id = ? ");
            Iterator it = persistentObjects.iterator();
            while(it.hasNext()) {
                Object persistentObject = it.next();
                PlanKlasterGridVO vo = (PlanKlasterGridVO)persistentObject;
                stmt.setInt(1, vo.getPlanKlasterId());
                stmt.execute();
            }
            
            // Deferred to the event queue, so it runs after this method has returned its response.
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,
                            frame.getGrid().getVOListTableModel().getRowCount()-1);
                    // An empty grid puts the form into insert mode with focus on the producer
                    // field, so a new plan can be typed at once.
                    if(brojRedova == 0){
                        frame.getFormUnos().insert();
                        frame.getNazivProizvodjaca().requestFocus();
                    }
                    else if(brojRedova == preDelete){
                        frame.getGrid().setRowSelectionInterval(preDelete-1, preDelete-1);
                        frame.getFormUnos().executeReload();
                    }
                    else if(brojRedova > preDelete){
                        frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                        frame.getFormUnos().executeReload();
                    }
                }
            }); 
       
            return new VOResponse(new Boolean(true));
            
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt!=null)
                    stmt.close();
                conn.commit();
            } catch (SQLException ex2) {
            }
        } 
       
    }
    
    /**
     * Follows grid navigation into the form only while the form is READONLY, so moving through the
     * grid never replaces values being edited; -1 means no row is selected.
     */
    @Override
    public void rowChanged(int rowNumber) {
        
        if (rowNumber!=-1&&frame.getFormUnos().getMode()==Consts.READONLY) {
                    frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
                    frame.getFormUnos().reload();
        }
    }

    public void setSpoljniKljuc(int fk){
      this.fk = fk;  
    }
    
    public int getSpooljniKljuc(){
        return fk;
    }
    
}
