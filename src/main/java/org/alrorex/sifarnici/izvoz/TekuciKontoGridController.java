package org.alrorex.sifarnici.izvoz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.tipdokumenta.TekuciKontoGridVO;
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
 * Grid controller and data locator for tekuci konto rows; every query and delete runs on the one
 * connection taken when the controller is created, and changes are committed by hand.
 */
public class TekuciKontoGridController extends GridController implements GridDataLocator {

    // referenca na unutrašnji frejm u okviru internal frame
    private TekuciKontoFrame frame = null;
    
    
    // connection objekat
    private Connection conn = Konekcija.uzmiKonekciju();

    

    // koji kljuc radi operaciju UPDATE or DELETE
    private String pkKonto;

    /**
     * konstruktor klase
     */
    public TekuciKontoGridController(TekuciKontoFrame frame) {
        this.frame = frame;
    }

    /**
     * Overrides org.openswing.swing.table.client.GridController: doubleClick method. Selects the clicked row,
     * reloads the form panel and, if a calling controller is set, passes the konto id to its enter function.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject){
        // Select the clicked row first, because the form panel reloads from the currently selected
        // grid row.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        // Only when the frame was opened from another controller is the chosen konto id handed
        // back to it.
        if (frame.getControllerPoziv()!=null) {
           Method metod;
           try {
               TekuciKontoGridVO gridVO = (TekuciKontoGridVO) persistentObject;
               
               // The enter function is looked up by name and must take exactly one String
               // parameter; any reflection failure is only logged and the double click still
               // leaves the form showing the row.
               metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), String.class);
               metod.invoke(frame.getControllerPoziv(), gridVO.getKontoId());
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
     * Overrides org.openswing.swing.table.client.GridController: enterButton method. If a calling controller
     * is set, passes the konto id of the row to its enter function.
     */
    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject){
        // Same hand-back as on double click, but without selecting the row or reloading the form.
        if (frame.getControllerPoziv()!=null) {
           Method metod;
           try {
               TekuciKontoGridVO gridVO = (TekuciKontoGridVO) persistentObject;
               
               metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), String.class);
               metod.invoke(frame.getControllerPoziv(), gridVO.getKontoId());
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
     * Loads the grid rows: tekuci konto records joined with the konto names from kontni plan.
     */
    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // Inner join through the WHERE clause, so a tekuci konto whose konto id has no kontni
            // plan row is not listed.
            String sql = "SELECT tekuci_konto.tekuci_racun_id,tekuci_konto.konto_id,kontni_plan.naziv,tekuci_konto.status " 
                         + "FROM kontni_plan, tekuci_konto "
                         + "WHERE kontni_plan.konto_id = tekuci_konto.konto_id "
                         + "ORDER BY tekuci_konto.tekuci_racun_id";
            
            // Maps value object attributes to qualified columns so grid filters and sorting on an
            // attribute become conditions on the right table.
            Map attribute2dbField = new HashMap();
            
            attribute2dbField.put("tekuciRacunId","tekuci_konto.tekuci_racun_id");
            attribute2dbField.put("kontoId","tekuci_konto.konto_id");
            attribute2dbField.put("nazivKonta","kontni_plan.naziv");
            attribute2dbField.put("status","tekuci_konto.status");
          
            // The two flag arguments are passed as "Y" and "N", and the empty list means the
            // statement has no bind values.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    TekuciKontoGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                     false);
            } catch (Exception ex) {
                    // Any failure, including a bad filter, reaches the grid as an error message
                    // instead of an exception.
                    return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Overrides org.openswing.swing.table.client.GridController: loadDataCompleted(boolean error) method.
     * This method is called when data loading into the grid has finished. If an error has occurred,
     * this method parameter will be <code>true</code>.
     */
    @Override
    public void loadDataCompleted(boolean error){
    }

    /**
     * Overrides org.openswing.swing.table.client.GridController: rowChanged method.
     * This method is called each time that the user move the row focus into the grid.
     */
    @Override
    public void rowChanged(int rowNumber){
        // Row -1 means no row has focus; the form is not reloaded while it is being edited, so
        // unsaved input is not overwritten.
        if (rowNumber!=-1 && frame.getFormPanel().getMode()==Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
            frame.getFormPanel().reload();
        }
    }

     /**
     * Overrides org.openswing.swing.table.client.GridController: deleteRecords method.
     * This method is called each time all the selected rows will be deleted.
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception{
        PreparedStatement stmt = null;

        try {
            // One prepared statement is reused for every selected row, deleting by tekuci racun
            // id.
            stmt = conn.prepareStatement("delete from tekuci_konto WHERE tekuci_racun_id = ?");
            
            for(Object persistentObject : persistentObjects) {
                TekuciKontoGridVO vo = (TekuciKontoGridVO) persistentObject;
                stmt.setString(1,vo.getTekuciRacunId());
                // Rows are deleted one by one; an SQLException on any row stops the loop, leaves
                // the earlier deletes done and returns an error.
                stmt.execute();
            }

            // Deferred to the event thread so the grid has dropped the deleted rows before the
            // last remaining row is selected.
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    // ne obuhvata ucitavanje svih redova
                    // ako hoces, reloadData
                    frame.getGrid().setRowSelectionInterval(
                    frame.getGrid().getVOListTableModel().getRowCount()-1,
                    frame.getGrid().getVOListTableModel().getRowCount()-1);
                    
                    // update form panel with the focused row values
                    int row = frame.getGrid().getSelectedRow();
                    // With an empty grid nothing is selected, so the form is not reloaded.
                    if (row!=-1) 
                        frame.getFormPanel().reload();
                    
                    
                }
            });
            return new VOResponse(new Boolean(true));
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Closing and committing run whether or not the deletes succeeded, so rows deleted
                // before a failure are committed too; errors here are ignored.
                stmt.close();
               
                conn.commit();  

            } catch (SQLException ex) {}
        }
    } 
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are used, and its title is set.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Tekući računi konto";
        gridOpts.setTitle(naslov);    
    }    
}
