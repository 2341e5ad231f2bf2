/*
 * Supplies both the rows and the event handling for the frame's grid. loadData runs a fixed join
 * of sifpla_konto with kontni_plan through QueryUtil, with an attribute-to-column map so the
 * grid's filters and sorts reach the SQL. deleteRecords removes the chosen rows by key, and
 * rowChanged keeps the read-only form on the selected row. Double click and Enter send the row's
 * kontoId back to the calling controller by reflection. One connection, taken when the controller
 * is built, serves every query and delete.
 */
package org.alrorex.sifarnici.izvoz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.tipdokumenta.SifplaKontoGridVO;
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

public class SifplaKontoGridController extends GridController implements GridDataLocator {

    private  SifplaKontoFrame frame = null;
    /**
     * Taken once per controller, so once per frame; deleteRecords commits on this same connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private String pkKonto;
    
    public SifplaKontoGridController(SifplaKontoFrame frame){
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject){
            // selekcija reda
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            // prikaz detalja izabranog reda
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();

        if(frame.getControllerPoziv()!=null){
            try{
                // referenca na konkretan objekat - red grida na koji je postavljen fokus
                SifplaKontoGridVO gridVO = (SifplaKontoGridVO)persistentObject;
                // referenca na metod sa definisanim parametrima
                java.lang.reflect.Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), String.class);
                // ovdje se metod poziva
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

    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject){
        if(frame.getControllerPoziv()!=null){
            try{
                // referenca na konkretan objekat - red grida na koji je postavljen fokus
                SifplaKontoGridVO gridVO = (SifplaKontoGridVO)persistentObject;
                // referenca na metod sa definisanim parametrima
                java.lang.reflect.Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), String.class);
                // ovdje se metod poziva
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
 
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        try{
            // The inner join leaves out any sifpla_konto row whose konto_id has no match in
            // kontni_plan.
            String sql = "SELECT sifpla_konto.sifpla_konto_id,sifpla_konto.konto_id,kontni_plan.naziv,sifpla_konto.status "
                    + "FROM kontni_plan, sifpla_konto WHERE kontni_plan.konto_id = sifpla_konto.konto_id "
                    + "ORDER BY sifpla_konto.sifpla_konto_id";
            // The keys are the attribute names of SifplaKontoGridVO and the grid's column names.
            // QueryUtil uses this map to turn grid filters and sorts into SQL and to fill the
            // value objects from the result columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("sifplaKontoId", "sifpla_konto.sifpla_konto_id");
            attribute2dbField.put("kontoId", "sifpla_konto.konto_id");
            attribute2dbField.put("nazivKonta", "kontni_plan.naziv");
            attribute2dbField.put("status", "sifpla_konto.status");
            
            // The parameter list is empty because the SQL has no placeholders. The grid's action,
            // start index, filters and sort state go in through GridParams.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    SifplaKontoGridVO.class,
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
        } catch (java.lang.Exception ex) {
            // Any failure, including a missing connection, reaches the grid as an ErrorResponse
            // carrying the exception's message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error){}

    @Override
    public void rowChanged(int rowNumber){
        // Skips -1, which means no row is selected, and reloads only in read-only mode so that
        // moving through the grid during an insert or edit doesn't overwrite the form.
        if(rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY){
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // One prepared statement is reused for every selected value object and bound to its
        // sifplaKontoId. The finally block closes it and commits on both the success path and the
        // SQLException path, and it ignores errors from either step.
        PreparedStatement stmt = null;
        try{
            stmt = conn.prepareStatement("delete from sifpla_konto WHERE sifpla_konto_id = ?");

            Iterator i = persistentObjects.iterator();
            while(i.hasNext()){
                SifplaKontoGridVO vo = (SifplaKontoGridVO)i.next();
                stmt.setString(1,vo.getSifplaKontoId());
                stmt.execute();
            }

            // Queued on the event thread, so it runs after this method returns. It selects the
            // last grid row (with 5 rows left, index 4) and refreshes the form when a row is
            // selected.
            SwingUtilities.invokeLater(new Runnable(){
                @Override
                public void run() {
                    // selekcija poslednjeg reda i osvezavanje forme
                    frame.getGrid().setRowSelectionInterval(
                            frame.getGrid().getVOListTableModel().getRowCount()-1,
                            frame.getGrid().getVOListTableModel().getRowCount()-1
                    );
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1)
                    frame.getFormPanel().reload();

                }
            });

            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally{
            try {
            if (stmt != null) stmt.close();
            conn.commit();
            }
            catch (SQLException e) {}
        }
    }
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's export options as the grid's options and sets the title of
        // the exported grid.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Šifra plaćanja";
        gridOpts.setTitle(naslov);
    }
}
