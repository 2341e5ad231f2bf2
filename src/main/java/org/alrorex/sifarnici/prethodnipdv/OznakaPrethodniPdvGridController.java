/*
 * Backs a grid of prethodni PDV markers (oznaka_prethodnipdv rows) and keeps it in step with the
 * frame's form panel. loadData builds a fixed query that OpenSwing's QueryUtil pages, filters and
 * sorts. updateRecords and deleteRecords write through one connection taken when the controller is
 * built, and they commit or roll back themselves. Selection events reload the form, and
 * doubleClick and enterButton can pass the chosen row's id back to a caller by reflection. After a
 * delete, the grid and form are refreshed later on the Swing event thread.
 */
package org.alrorex.sifarnici.prethodnipdv;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.OznakaPrethodniPdvGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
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
import org.openswing.swing.util.java.Consts;

/**
 *
 * <p>Description: Controller class related to a grid</p>
 */
public class OznakaPrethodniPdvGridController extends GridController implements GridDataLocator {
    
    private OznakaPrethodniPdvFrame frame = null;
    /**
     * One connection is shared by every method of this controller, and commits and rollbacks are
     * issued on it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    
    public OznakaPrethodniPdvGridController(OznakaPrethodniPdvFrame aThis) {
        this.frame = aThis;
    }
    
    /**
     * Syncs the form to the clicked row, switching it to read-only before reloading.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        // The callback is optional. Without a calling controller, a double click only syncs the
        // form.
        if (frame.getControllerPoziv() != null) {
            try {
                OznakaPrethodniPdvGridVO gridVO = (OznakaPrethodniPdvGridVO) persistentObject;
                // Looks up a public method on the caller's class, named by getFunkcijaEnter, that
                // takes exactly one String. The row id is passed to it. Any reflection failure is
                // printed and swallowed, so the grid keeps working.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[] {String.class});
                metod.invoke(frame.getControllerPoziv(),gridVO.getOznakaPrethodniPdvId() );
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
     * Same callback as doubleClick but without touching the form. It fires only when a calling
     * controller was supplied.
     */
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        if (frame.getControllerPoziv() != null) {
            try {
                OznakaPrethodniPdvGridVO gridVO = (OznakaPrethodniPdvGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[] {String.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getOznakaPrethodniPdvId() );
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
    
    public void loadDataCompleted(boolean error) { }
    
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
        // Only the "id" column gets the light red (255,100,100) background; every other column
        // keeps the grid default.
        if (attributedName.equals("id"))
            return new Color(255,100,100);
        return super.getBackgroundColor(row,attributedName,value);
    }
    
    
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams
    ) {
        try {
            
            // Base query with no WHERE clause. QueryUtil adds the grid's filter and sort clauses
            // on top of it, using the attribute map below.
            String sql =
                    "SELECT " +
                    " oznaka_prethodnipdv.oznaka_prethodnipdv_id," +
                    " oznaka_prethodnipdv.kratak_naziv," +
                    " oznaka_prethodnipdv.aopbroj," +
                    " oznaka_prethodnipdv.grupa," +
                    " oznaka_prethodnipdv.pozicija," +
                    " oznaka_prethodnipdv.vrednost " +
                    "FROM oznaka_prethodnipdv " +
                    "ORDER BY oznaka_prethodnipdv.oznaka_prethodnipdv_id";
            // Maps value-object attribute names to qualified columns so filters and sorts set on
            // grid columns can be turned into SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("oznakaPrethodniPdvId", "oznaka_prethodnipdv.oznaka_prethodnipdv_id");
            attribute2dbField.put("kratakNaziv", "oznaka_prethodnipdv.kratak_naziv");
            attribute2dbField.put("aopBroj", "oznaka_prethodnipdv.aopbroj");
            attribute2dbField.put("grupa", "oznaka_prethodnipdv.grupa");
            attribute2dbField.put("pozicija", "oznaka_prethodnipdv.pozicija");
            attribute2dbField.put("vrednost", "oznaka_prethodnipdv.vrednost");
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OznakaPrethodniPdvGridVO.class,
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
            // Any failure, including connection errors, is returned as an ErrorResponse carrying
            // only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    
    /**
     * Method used to save the changed records of the grid.
     */
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // kratakNaziv is not in this map, so edits to that column are never written back.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("oznakaPrethodniPdvId", "oznaka_prethodnipdv_id");
        attribute2dbField.put("aopBroj", "aopbroj");
        attribute2dbField.put("grupa", "grupa");
        attribute2dbField.put("pozicija", "pozicija");
        attribute2dbField.put("vrednost", "vrednost");
        // The id alone identifies the row to update in the WHERE clause.
        HashSet pk = new HashSet();
        pk.add("oznakaPrethodniPdvId");
        // Old and new lists are paired by index, so both must have the same order and length.
        for(int i=0; i < persistentObjects.size(); i++) {
            OznakaPrethodniPdvGridVO oldVO = (OznakaPrethodniPdvGridVO) oldPersistentObjects.get(i);
            OznakaPrethodniPdvGridVO newVO = (OznakaPrethodniPdvGridVO) persistentObjects.get(i);
            Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "oznaka_prethodnipdv", attribute2dbField, "Y", "N", false);
            // The first failing row rolls back every update already made in this call and returns
            // that row's error. Nothing is committed.
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        // A single commit covers all rows, so either the whole batch lands or none of it does.
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }
    
    
    
    /**
     * Method used to delete records from the grid.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, and the id is bound as a String for each row in
            // turn.
            stmt = conn.prepareStatement(
                    "delete from oznaka_prethodnipdv WHERE oznaka_prethodnipdv.oznaka_prethodnipdv_id = ?");
            for(int i=0;i<persistentObjects.size();i++) {
                OznakaPrethodniPdvGridVO vo = (OznakaPrethodniPdvGridVO)persistentObjects.get(i);
                stmt.setString(1, vo.getOznakaPrethodniPdvId());
                stmt.execute();
            }
            
            // Deferred to the event thread so the grid has already dropped the deleted rows. It
            // then selects the new last row and reloads the form for it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    frame.getGrid().setRowSelectionInterval(
                            frame.getGrid().getVOListTableModel().getRowCount()-1,
                            frame.getGrid().getVOListTableModel().getRowCount()-1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row!=-1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
            
            
            return new VOResponse(true);
            
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                // Runs in finally, so whatever deletes executed are committed even when an
                // SQLException is returned. Close or commit errors are ignored.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }
    
    /**
     * Method used to export the grid data.
     */
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the export options of the first component, which is this grid, and sets only its
        // title.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Oznaka PRETHODNIPDV";
        gridOpts.setTitle(naslov);
    }
    
    public void rowChanged (int rowNumber) {
        // Follows the selection only while the form is read-only, so a row change cannot overwrite
        // a record being edited. -1 means no row and is ignored.
        if (rowNumber!=-1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
        
        
    }
}
