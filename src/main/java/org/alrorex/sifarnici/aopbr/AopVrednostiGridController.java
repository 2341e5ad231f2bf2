/*
 * Loads the grid of AOP values for the subject chosen in the header form and keeps the detail form
 * in step with the grid selection. loadData reads the subject id from the header form's value
 * object and asks QueryUtil for one page of matching aop_vrednosti rows, ordered by aop_id. A
 * delete goes through beforeDeleteGrid, which records the selected row, then deleteRecords, which
 * removes the rows over the shared connection, then afterDeleteGrid, which uses the recorded row
 * to choose the next selection. doubleClick and rowChanged select a row and reload the detail
 * form.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.SubjektiComboVO;
import org.alrorex.VOObjekti.aopbr.AopVrednostGridVO;
import org.alrorex.VOObjekti.aopbr.AopVrednostVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class AopVrednostiGridController extends GridController implements GridDataLocator {
    
    
    /**
     * Gives access to the grid, the header form and the detail form.
     */
    private AopVrednostiFrame frame = null;
    
    /**
     * Obtained once when the controller is built and shared by every query and delete here;
     * changes become permanent only through the explicit commit.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    private int pk;
    
    /**
     * Index of the row selected just before a delete; written by beforeDeleteGrid and read by
     * afterDeleteGrid.
     */
    private int preDeleteN = 0;
    
    public AopVrednostiGridController(AopVrednostiFrame frame) 
    {
        this.frame = frame;
    }

    
    public void doubleClick(int rowNumber,ValueObject persistentObject) 
    { 

        // Selects the clicked row before the form is put into read-only mode and reloaded.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        // 0 = read-only form mode
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
        
    }    
    

    /**
     * GridParams carries the paging, filter and sort state to QueryUtil, and attribute2dbField
     * maps AopVrednostGridVO attribute names to columns so that filters and sorts on attributes
     * reach the right column. Any exception, including a failed cast of the header value object,
     * is returned as an ErrorResponse carrying its message.
     */
    public Response loadData(int action,int startIndex,Map filteredColumns,ArrayList currentSortedColumns,ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams)
    {
        try 
        {

            // The subject picked in the header decides which rows are loaded, and its id is placed
            // directly into the SQL text.
            SubjektiComboVO voz = (SubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
            

            String sql=
            "SELECT aop_vrednosti.aopvred_id,aop_vrednosti.aop_id,aop_vrednosti.vrednost,aop_vrednosti.vrednost_pocetak FROM aop_vrednosti  WHERE aop_vrednosti.subjekti_id = " + voz.getSubjektiId() + " ORDER BY aop_vrednosti.aop_id ";

            Map attribute2dbField=new HashMap();
            attribute2dbField.put("aopvredId","aop_vrednosti.aopvred_id");
            attribute2dbField.put("aopId","aop_vrednosti.aop_id");
            attribute2dbField.put("vrednost","aop_vrednosti.vrednost");
            attribute2dbField.put("vrednostPocetak","aop_vrednosti.vrednost_pocetak");
            
            return QueryUtil.getQuery(
                conn,
                sql,new ArrayList(),
                attribute2dbField,
                AopVrednostGridVO.class,
                "Y",
                "N",
                new GridParams(
                  action,
                  startIndex,
                  filteredColumns,
                  currentSortedColumns,
                  currentSortedVersusColumns,
                  otherGridParams
                ),
                false                
            );
        }
        catch (Exception ex) 
        {
            return new ErrorResponse(ex.getMessage());
        }        
    }

    
    public void loadDataCompleted(boolean error) 
    {
    }

    
    public boolean beforeDeleteGrid(GridControl grid) 
    { 
        // getSelectedRow gives -1 when nothing is selected; returning true lets the delete go
        // ahead.
        preDeleteN = frame.getGrid().getSelectedRow();
        return true; 
    }    
    
    
    /**
     * One prepared statement is reused, and each row's id is bound and executed in list order. An
     * SQLException stops the loop at that row. The finally block closes the statement and commits
     * in every case, so rows deleted before a failing one stay deleted. Exceptions from close or
     * commit are ignored.
     */
    public Response deleteRecords(ArrayList persistentObjects)throws Exception 
    {
        
        PreparedStatement stmt = null;
        try {
            
            stmt = conn.prepareStatement("delete from aop_vrednosti WHERE aopvred_id = ?");
            for(Object persistentObject : persistentObjects) {
                
                // A row that is not an AopVrednostGridVO throws a ClassCastException, which is not
                // caught here.
                AopVrednostGridVO vo = (AopVrednostGridVO) persistentObject;
                
                stmt.setInt(1,vo.getAopvredId());
                stmt.execute();
            } 
            
            return new VOResponse(true);
        } 
        catch (SQLException ex) 
        {
            return new ErrorResponse(ex.getMessage());
        } finally 
        {
            try 
            {
                if (stmt != null) 
                    stmt.close();
                conn.commit();
            } catch (SQLException ex1) 
            {
            }

        }
       
    }

    
    /**
     * Example: with 5 rows and the last (index 4) deleted, 4 rows remain and equal preDeleteN, so
     * index 3 is selected. With index 1 deleted, 4 is greater than 1, so index 1 is selected,
     * which now holds the row that followed the deleted one. When fewer rows remain than
     * preDeleteN, no branch runs and the last row stays selected.
     */
    public void afterDeleteGrid() { 
    
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        
        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,frame.getGrid().getVOListTableModel().getRowCount()-1);
        
        // With no rows left, the form is cleared by showing an empty AopVrednostVO.
        if(brojRedova == 0)
        {
            frame.getFormPanel().getVOModel().setValueObject(new AopVrednostVO());
            frame.getFormPanel().pull();
            return;
        }
        
        if(brojRedova == preDeleteN)
        {
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1,preDeleteN - 1);
            frame.getFormPanel().reload();
            return;
        }
        
        if(brojRedova > preDeleteN)
        {
            frame.getGrid().setRowSelectionInterval(preDeleteN ,preDeleteN);
            frame.getFormPanel().reload();
            return;
        }
        
        
    }    
    

    public void rowChanged(int rowNumber)
    {
        
        // -1 means the selection was cleared, so there is no row to show.
        if(rowNumber == -1)
            return;
        
        // only follow the grid selection while the form is read-only (mode 0)
        if(frame.getFormPanel().getMode() != 0)
        {
            return;
        }
        
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().reload();
        
    }    
}
