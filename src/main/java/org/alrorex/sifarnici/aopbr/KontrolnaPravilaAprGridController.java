/*
 * Backs the grid that lists the kontrolna_pravila_apr rows and keeps it in step with the frame's
 * form panel. loadData reads all rows through QueryUtil, and loadDataCompleted then picks a row
 * (the code in frame.getSifru(), else the first row) and reloads the form from it, or starts an
 * insert when the grid is empty. updateRecords writes back only redosled, and deleteRecords
 * deletes by id, then moves the selection to the last row. Every method uses the one connection
 * taken at construction, with explicit commit and rollback.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.aopbr.KontrolnaPravilaAprGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KontrolnaPravilaAprGridController extends GridController implements GridDataLocator {

    /**
     * Frame that owns the grid, the form panel and the insert button that this controller drives.
     */
    private KontrolnaPravilaAprFrame frame = null;
    /**
     * Taken once, when the controller is created, and shared by loading, updating and deleting;
     * transactions end only through the explicit commit and rollback calls below.
     */
    private java.sql.Connection conn = Konekcija.uzmiKonekciju();

    public KontrolnaPravilaAprGridController(KontrolnaPravilaAprFrame frame) {
        super();
        this.frame = frame;

    }

    /**
     * Binding the form to the grid comes before the reload, so the reload reads the row that was
     * just double-clicked.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        //povezuj sa gridom
        frame.poveziSaGrid();
        //stavi mod samo za citanje
        frame.getFormPanel().setMode(0);
        //reload podatke
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
    }

    /**
     * Chooses the row to show after every load: the one whose first column equals
     * frame.getSifru(), or the first row when that code is 0 or not found. For example, with
     * getSifru() = 5 and ids 3, 5, 8, the loop stops at i = 1 and selects row 1.
     */
    public void loadDataCompleted(boolean error) {

        int brojRedova = 0;
        int nasaoSifru = 0;
        int selektujRed = -1;
        if (frame.getSifru() != 0) {
            brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            nasaoSifru = 0;
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                // Column 0 is cast to Integer, so the first grid column must hold the integer id.
                nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                // An empty grid gets no selection, so getSelectedRow() below returns -1 and the
                // insert branch runs.
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }
        int row = frame.getGrid().getSelectedRow();

        if (row != -1) {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            //ako nema redova, stavi komandu inserStavki da se izvrsi
            frame.getInsertStavke().doClick();
            frame.getTarifeNaziv().requestFocus();
        }
    }

    /**
     * Ignores action and startIndex in its own SQL and hands them to QueryUtil inside GridParams,
     * along with the filter and sort columns.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            String sql = "SELECT kontrolna_pravila_apr.kontrolna_pravila_apr_id,"
                    + "kontrolna_pravila_apr.broj_pravila,kontrolna_pravila_apr.status_pravila,kontrolna_pravila_apr.redosled FROM kontrolna_pravila_apr ORDER BY kontrolna_pravila_apr.kontrolna_pravila_apr_id";

            // Maps value-object attribute names to fully qualified columns so that QueryUtil can
            // translate the grid's filter and sort attributes into SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kontrolnaPravilaAprId", "kontrolna_pravila_apr.kontrolna_pravila_apr_id");
            attribute2dbField.put("brojPravila", "kontrolna_pravila_apr.broj_pravila");
            attribute2dbField.put("statusPravila", "kontrolna_pravila_apr.status_pravila");
            attribute2dbField.put("redosled", "kontrolna_pravila_apr.redosled");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    KontrolnaPravilaAprGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false
                    );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Old and new objects are paired by index. Only the id and redosled are mapped, so only
     * redosled is written, and the id serves as the WHERE key.
     */
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("kontrolnaPravilaAprId", "kontrolna_pravila_apr_id");
        attribute2dbField.put("redosled", "redosled");
        HashSet pk = new HashSet();
        pk.add("kontrolnaPravilaAprId");

        for (int i = 0; i < persistentObjects.size(); i++) {
            KontrolnaPravilaAprGridVO oldVO = (KontrolnaPravilaAprGridVO) oldPersistentObjects.get(i);
            KontrolnaPravilaAprGridVO newVO = (KontrolnaPravilaAprGridVO) persistentObjects.get(i);
            Response res = QueryUtil.updateTable(
                    conn,
                    pk,
                    oldVO,
                    newVO,
                    "kontrolna_pravila_apr",
                    attribute2dbField,
                    "Y",
                    "N",
                    false
                    );
            if (res.isError()) {
                // The first failing row rolls back every update made earlier in the loop and
                // returns that error; the commit happens only after all rows succeed.
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    /**
     * Callback method invoked when the user deletes one or more visible records
     * on the grid.
     *
     * @param persistentObjects ArrayList of value objects (stored into the
     * grid)
     * @return VOResponse response
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        // One prepared statement is reused, rebinding the id for each object and running one
        // delete per selected record.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from kontrolna_pravila_apr WHERE kontrolna_pravila_apr.kontrolna_pravila_apr_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                KontrolnaPravilaAprGridVO vo = ((KontrolnaPravilaAprGridVO) persistentObjects.get(i));
                stmt.setInt(1, vo.getKontrolnaPravilaAprId());
                stmt.execute();
            }
            // Deferred to the Swing event thread until the current event has been handled; it then
            // selects the last row, so with 4 rows left, row 3 is selected and the form is
            // reloaded.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    //povezi sa formom - postavi rb u getrow selected grida
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        //osvezi podatke u formi
                        frame.getFormPanel().reload();

                    }

                }
            });

            return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing and committing sit in finally, so both are attempted after a successful
            // delete and after an SQLException alike; exceptions thrown by them are ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }



    }

    public void exportGrid(org.openswing.swing.export.java.ExportOptions exportOptions) {
        // Treats the first component export option as the grid's.
        org.openswing.swing.export.java.GridExportOptions gridOpts = (org.openswing.swing.export.java.GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        // set your specific title in the grid container panel
        String naslov = "Kontrolna pravila";
        gridOpts.setTitle(naslov);
    }
}
