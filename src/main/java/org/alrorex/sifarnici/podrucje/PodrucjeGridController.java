/*
 * Backs the grid of areas (otkup_podrucje) in PodrucjeFrame, loading every row through OpenSwing's
 * QueryUtil, deleting the selected records and keeping the frame's detail form in step with the
 * grid selection. After each load it reselects the area whose code the frame holds, or else the
 * first row. If the grid is empty it starts an insert instead. Double click, row change and
 * deletion all end by reloading the form panel in read-only mode, so the form always shows the
 * selected row. Every query and delete goes through the one JDBC connection kept in the conn
 * field, and deletes are committed by hand.
 */
package org.alrorex.sifarnici.podrucje;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.otkup.OtkupPodrucjeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class PodrucjeGridController extends GridController implements GridDataLocator{
    
    private PodrucjeFrame frame = null;
    /**
     * One connection taken when the controller is built and shared by loadData and deleteRecords;
     * deleteRecords commits on it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    
    public PodrucjeGridController(PodrucjeFrame frame) {
        this.frame = frame;
    }

	public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    } 
    
    public void loadDataCompleted(boolean error) {
        int selektujRed=-1;
        // A nonzero code from the frame means a particular area should be reselected; it is
        // matched against column 0 (the id) of each row, stopping at the first hit.
        if(frame.getSifru()!=0) {
            int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed=-1;
            for(int i=0;i<brojRedova;i++) {
                int nasaoSifru = (Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if(frame.getSifru()==nasaoSifru) {
                    selektujRed=i;
                    break;
                }
            }
        }     
        // No match, or no code requested, falls back to the first row; an empty model gets -1,
        // which leaves nothing selected.
        if(selektujRed==-1) {
            if(frame.getGrid().getVOListTableModel().getRowCount() > 0)
                frame.getGrid().setRowSelectionInterval(0, 0);
            else
                frame.getGrid().setRowSelectionInterval(-1, -1);
        }
        else
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        
        int row = frame.getGrid().getSelectedRow();
        if (row != -1){
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        }
        else{
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();
        }
    } 

    public Response loadData(int action, int startIndex, Map filteredColumns,
                            ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
                            Class valueObjectType, Map otherGridParams) {

        try {
            // The fixed ORDER BY gives rows in id order; QueryUtil receives the SQL with an empty
            // bind list, so no value parameters are added here.
            String sql="SELECT otkup_podrucje.podrucje_id,otkup_podrucje.naziv FROM otkup_podrucje ORDER BY otkup_podrucje.podrucje_id";
            // Maps each OtkupPodrucjeVO attribute name to its SQL column, so QueryUtil can fill
            // the value objects and apply the grid's filter and sort columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("podrucjeId","otkup_podrucje.podrucje_id");
            attribute2dbField.put("nazivPodrucja","otkup_podrucje.naziv");

            return QueryUtil.getQuery(
                    conn,
                        sql,
                    new java.util.ArrayList(), 
                    attribute2dbField,
                    OtkupPodrucjeVO.class,
                    "1",
                    "0",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                    false
            );
        }
        catch (Exception ex) {
            // Any failure, not just SQL errors, becomes an ErrorResponse carrying the exception
            // message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    
    
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is rebound and executed for each selected value object, one
            // DELETE per area id.
            stmt = conn.prepareStatement("delete from otkup_podrucje WHERE podrucje_id = ?");
            OtkupPodrucjeVO vo = null;
            for(int i=0;i<persistentObjects.size();i++) {
                vo = (OtkupPodrucjeVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getPodrucjeId());

                stmt.execute();
            }
            // Deferred to the event thread so the selection is set after the grid has removed the
            // rows; it selects the last row, or -1 when nothing is left, and reloads the form only
            // if a row remains.
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
                        int row = frame.getGrid().getSelectedRow();
                        if (row != -1){
                            frame.getFormPanel().reload();
                        }
                    }
            });
            return new VOResponse(Boolean.TRUE);
        }
        catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // The commit sits in finally, so it runs on both the success and the SQLException
            // path; errors from close or commit are ignored.
            try {
                if(stmt!=null)
                    stmt.close();
                conn.commit();
            }
            catch (SQLException ex1) {
            }
        }
    }

    
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov="Podrucja";
        // Only the first component's export options are changed, giving the exported grid a fixed
        // title.
        gridOpts.setTitle(naslov);
    }
    
    public void rowChanged(int rowNumber) {
        // Reloads only in READONLY mode, so moving between rows does not reload the form over an
        // insert or edit in progress.
        if(rowNumber!=-1 && frame.getFormPanel().getMode()==Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
            frame.getFormPanel().reload();
        }
    }
    
}
