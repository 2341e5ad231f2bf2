/*
 * Supplies data and row actions for the customs tariff grid, reading and deleting rows in the
 * carinska_tarifa table through a JDBC connection that it opens once and keeps for its whole
 * lifetime. loadData maps the grid's attributes to table columns so that OpenSwing's QueryUtil can
 * apply the grid's filters, sorting and paging to a fixed SELECT. Row selection, double-click and
 * Enter keep the owning frame's form in step with the grid and, when the frame was built with a
 * caller, pass the chosen tariff id to that caller's method by reflection. Every load and delete
 * commits the shared connection at the end.
 */
package org.alrorex.sifarnici.kontniPlan;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.cm.CarinskaTarifaGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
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

/**
 * Acts as both controller and data locator, so the grid gets its data and its event callbacks from
 * the same instance.
 */
public class CarinskaTarifaGridController extends GridController implements GridDataLocator{

    
    private CarinskaTarifaFrame frame=null;

    /**
     * Fetched once when the controller is built and shared by loadData and deleteRecords; each of
     * them commits it in finally, so no transaction is left open between calls.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    private String pkKonto;
    

    public CarinskaTarifaGridController(CarinskaTarifaFrame frame) {
        this.frame = frame;
    }
    

    /**
     * It selects the clicked row and reloads the form in read-only mode, and then, if the frame
     * has a caller, hands the tariff id to it just as enterButton does.
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject){
        frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        if(frame.getControllerPoziv()!=null){
            try {
                // pass the selected tariff id to the caller's configured method
                CarinskaTarifaGridVO gridVO = (CarinskaTarifaGridVO) persistentObject;
                // getMethod finds only public methods, so funkcijaEnter must name a public method
                // with exactly one String parameter; failed lookups or calls are only printed, and
                // the grid carries on.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), String.class);
                metod.invoke(frame.getControllerPoziv(),gridVO.getCarinskaTarifaId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * The same callback as doubleClick without reloading the form; with no caller, Enter does
     * nothing here.
     */
    public void enterButton(int rowNumber,ValueObject persistentObject){
        if(frame.getControllerPoziv()!=null){
            try {
                CarinskaTarifaGridVO gridVO = (CarinskaTarifaGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), String.class);
                metod.invoke(frame.getControllerPoziv(),gridVO.getCarinskaTarifaId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public Response loadData(int action,int startIndex,Map filteredColumns,
            ArrayList currentSortedColumns,ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        try {
            // Lists every tariff ordered by id; QueryUtil adds the grid's filter and sort
            // conditions using attribute2dbField, and the empty ArrayList means the statement has
            // no bind values of its own.
            String sql="SELECT carinska_tarifa.carinska_tarifa_id,carinska_tarifa.naziv,carinska_tarifa.jed_mere,carinska_tarifa.stopa FROM carinska_tarifa ORDER BY carinska_tarifa.carinska_tarifa_id";
            Map attribute2dbField=new HashMap();
            attribute2dbField.put("carinskaTarifaId","carinska_tarifa.carinska_tarifa_id");
            attribute2dbField.put("nazivCarinskeTarife","carinska_tarifa.naziv");
            attribute2dbField.put("jedMereCarinskeTarife","carinska_tarifa.jed_mere");
            attribute2dbField.put("stopaCarinskeTarife","carinska_tarifa.stopa");

            return QueryUtil.getQuery(
                               conn,
                               sql,
                               new ArrayList(),
                               attribute2dbField,
                               CarinskaTarifaGridVO.class,
                               "Y","N",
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
            // Any failure, including a bad filter value, reaches the grid as an ErrorResponse
            // carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * Only follows the selection in read-only mode, so moving through the grid while inserting or
     * editing does not overwrite the form; -1 means no row is selected.
     */
    public void rowChanged(int rowNumber) {
        if(rowNumber!=-1 && frame.getFormPanel().getMode()==Consts.READONLY){
            frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
            frame.getFormPanel().reload();
        }
    }

    
    /**
     * Deletes by primary key with one prepared statement reused for each selected row, and then
     * commits in finally whether or not every delete ran.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception{
        PreparedStatement stmt = null;
        try{
        stmt = conn.prepareStatement("delete from carinska_tarifa WHERE carinska_tarifa_id = ?");
        for(int i=0;i<persistentObjects.size();i++) {
            CarinskaTarifaGridVO vo = (CarinskaTarifaGridVO)persistentObjects.get(i);
            stmt.setString(1,vo.getCarinskaTarifaId());
            stmt.execute();
        }
        // select the last row and refresh the form once the grid has been updated
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                int row=frame.getGrid().getSelectedRow();
                // Reloads the form only when a row actually ended up selected.
                if (row != -1) {
                    frame.getFormPanel().reload();
                }
            }
        });

        return new VOResponse(Boolean.TRUE);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commit errors on this path are swallowed, so the grid has already been told the
                // delete succeeded.
                conn.commit();
            } catch (SQLException e) {}
        }    
    }
    
    /**
     * Sets the heading of the first exported component, the grid, to the fixed title "Carinska
     * tarifa".
     */
    public void exportGrid(ExportOptions exportOptions){
        GridExportOptions gridOpts=(GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov="Carinska tarifa";
        
        gridOpts.setTitle(naslov);
    }
}
