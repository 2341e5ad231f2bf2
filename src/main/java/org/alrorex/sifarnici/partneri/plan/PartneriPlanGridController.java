/*
 * Backs the grid of plan rows (manufacturer name, period, quantity, discount) for a single
 * partner, whose partneri_id must be set through setSpoljniKljuc before data is loaded. loadData
 * joins partneri_plan with artikli_proizvodjaci and hands the query to QueryUtil.
 * loadDataCompleted, doubleClick, rowChanged and afterEditGrid keep the frame's entry form in step
 * with the selected grid row. updateRecords and deleteRecords run prepared statements on one
 * connection taken when the controller is built, and commit in their finally blocks. After a
 * delete, row selection is fixed up later on the Swing event queue.
 */
package org.alrorex.sifarnici.partneri.plan;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PartneriPlanGridVO;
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

public class PartneriPlanGridController extends GridController implements GridDataLocator {

    private PartneriPlanFrame frame = null;
    /**
     * Taken once per controller instance and shared by loadData, updateRecords and deleteRecords.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    int pk = 0;
    /**
     * Partner id that filters loadData; it stays 0 until setSpoljniKljuc is called.
     */
    int fk = 0;
    
    public PartneriPlanGridController(PartneriPlanFrame frame) {
        this.frame = frame; //prosledjivanje glavne frame konstruktoru
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The clicked row is selected before the form is set to mode 0 and reloaded.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);

        frame.getFormUnos().setMode(0);
        frame.getFormUnos().reload();
    }

    @Override
    public void loadDataCompleted(boolean error) {

         ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.poveziSaGrid();

        // With no rows, the tab icon at index 10 is removed and the form is cleaned up in mode 2,
        // then returned to mode 0. Otherwise the icon is shown, the first row is selected and the
        // form is reloaded.
        if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            frame.getjTabbedPane().setIconAt(10, null);
            frame.getFormUnos().setMode(2);
            frame.getFormUnos().cleanUp(true);
            frame.getFormUnos().setMode(0);
            
        } else {
           
            frame.getjTabbedPane().setIconAt(10, icon);
            frame.getGrid().setRowSelectionInterval(0, 0);
            frame.getFormUnos().setMode(0);
            frame.getFormUnos().reload();

        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        try {
            // fk is an int appended straight into the text, so with fk = 42 the filter reads
            // "partneri_plan.partneri_id =42". Rows come sorted by manufacturer name, then by
            // period.
            String sql = "SELECT partneri_plan.partneri_plan_id,"
                    + "partneri_plan.partneri_id,"
                    + "artikli_proizvodjaci.naziv,"
                    + "partneri_plan.period,"
                    + "partneri_plan.kolicina,"
                    + "partneri_plan.rabat "
                    + "FROM partneri_plan, artikli_proizvodjaci "
                    + "WHERE partneri_plan.proizvodjaci_id = artikli_proizvodjaci.proizvodjaci_id"
                    + " AND partneri_plan.partneri_id =" + fk
                    + " ORDER BY artikli_proizvodjaci.naziv,"
                    + "partneri_plan.period";

            // Maps VO attribute names to qualified columns so QueryUtil can apply the grid's
            // filters and sorts to the right fields.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriPlanId", "partneri_plan.partneri_plan_id");
            attribute2dbField.put("partneriId", "partneri_plan.partneri_id");
            attribute2dbField.put("nazivProizvodjaca", "artikli_proizvodjaci.naziv");
            attribute2dbField.put("period", "partneri_plan.period");
            attribute2dbField.put("kolicina", "partneri_plan.kolicina");
            attribute2dbField.put("rabat", "partneri_plan.rabat");
       
            // The empty list means no bind values are passed. Any exception is turned into an
            // ErrorResponse carrying its message.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PartneriPlanGridVO.class,
                    "Y", "N", new GridParams(action, startIndex,
                            filteredColumns, currentSortedColumns,
                            currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;
        try {
            // One statement is reused for every edited row. Only period, quantity and discount
            // change; the partner and manufacturer of a row are left as they are.
            stmt = conn.prepareStatement("update partneri_plan set period=?,kolicina=?,rabat=? "
                    + "where partneri_plan_id =? ");
            for (Object persistentObject : persistentObjects) {
                PartneriPlanGridVO vo = (PartneriPlanGridVO) persistentObject;
                stmt.setInt(1, vo.getPeriod());
                // A null quantity or discount is stored as zero.
                stmt.setBigDecimal(2, vo.getKolicina() == null ? BigDecimal.ZERO
                        : vo.getKolicina()); //setBigDecimal cita index kolona (koliko polja menja)//
                stmt.setBigDecimal(3, vo.getRabat() == null ? BigDecimal.ZERO
                        : vo.getRabat()); //1,2,3,4 gde je 4 redosledno iza where sto je id sloga koji se menja
                stmt.setInt(4, vo.getPartneriPlanId());
                stmt.execute();
            }
            // The edited objects are returned as the result, with their count as the row total.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
            
        } catch (SQLException ex) {
            // Only SQLException becomes an ErrorResponse. Other exceptions, such as a failed cast,
            // propagate through the method's throws clause.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commit runs in finally after both success and SQLException. Failures of close or
                // commit are ignored.
                conn.commit();
            } catch (SQLException e) {
                
            }
        }
    }

    @Override
    public void afterEditGrid(GridControl grid) {
        frame.getFormUnos().reload();

    }

    @Override
    public Response deleteRecords(final ArrayList persistentObjects) throws Exception {

        // Index of the selected row, captured before anything is deleted so the deferred code
        // below can compare it with the new row count.
        final int preDelete = frame.getGrid().getSelectedRow();

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from partneri_plan WHERE partneri_plan_id = ? ");
            for (Object persistentObject : persistentObjects) {
                PartneriPlanGridVO vo = (PartneriPlanGridVO) persistentObject;
                stmt.setInt(1, vo.getPartneriPlanId());
                stmt.execute();
            }

            // Runs after the grid has refreshed from the database. Example: with 5 rows, deleting
            // index 4 leaves 4 rows, so brojRedova equals preDelete and row 3 is selected.
            // Deleting index 2 leaves 4 > 2, so row 2 is selected, which is the row that moved up.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {

                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    // grid se refreshuje sa baze i zbog toga pitamo za broj redova
                    if (brojRedova > 0) {
                        // Whenever rows remain, the last row is selected first; the branches below
                        // may then move the selection.
                        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                                frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    }

                    if (brojRedova == 0) { // ako je grid prazan
                        // An emptied grid puts the form into insert and focuses the manufacturer
                        // name field.
                        frame.getFormUnos().insert(); // mod insert
                        frame.getNazivProizvodjaca().requestFocus();

                    } else if (brojRedova == preDelete) { //obrisan poslednji red
                        frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1); //selektuje red iznad obrisanog
                        frame.getFormUnos().executeReload();
                        
                    } else if (brojRedova > preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                        frame.getFormUnos().executeReload();
                    }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
                
            }
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // Ignored when there is no row (-1) or when the form is not in mode 0.
        if (rowNumber == -1 || frame.getFormUnos().getMode() != 0) {
            return;
        }
        else {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormUnos().reload();
        }
    }
       /*
     * metoda postavlja spoljni kljuc (partneri_id)
     */
     public void setSpoljniKljuc(int fk) {
        // Must be called before the grid loads, since loadData reads fk when it builds its query.
        this.fk = fk;
    }
    
    public int getSpooljniKljuc(){
        return fk;
    }
}
