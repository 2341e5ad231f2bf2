/*
 * Drives the grid of statistical report rows for an OpenSwing window. The grid reads every row of
 * statisticki_izvestaj_apr through QueryUtil, saves edits to a subset of columns, and deletes rows
 * by id, all over the connection taken from Konekcija when the controller is created. After each
 * load, and on a double-click, a row is selected and the frame's form panel is brought in step
 * with it. Writes end with an explicit commit or rollback on that connection. Export only sets the
 * title of the exported grid.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.aopbr.StatistickiIzvestajAprGridVO;
import org.alrorex.api.Konekcija;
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

public class StatistickiIzvestajAprGridController extends GridController implements GridDataLocator {

    private StatistickiIzvestajAprFrame frame = null;
    /**
     * Obtained once, when the controller is constructed, and used by every query, update, delete,
     * commit and rollback below, so a commit or rollback here acts on everything still pending on
     * this connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public StatistickiIzvestajAprGridController(StatistickiIzvestajAprFrame frame) {
        this.frame = frame;

    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // setovanje moda i sinhrozijacija tabovi
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {

        // Keeps the row whose first column equals frame.getSifru() selected after a reload. If
        // getSifru() is 15 and column 0 holds 3, 15 and 20, row 1 is selected. If getSifru() is 0
        // or no row matches, the first row is selected, or nothing is selected when the table is
        // empty.
        int brojRedova = 0;
        int nasaoSifru = 0;
        int selektujRed = -1;
        if (frame.getSifru() != 0) {
            brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            nasaoSifru = 0;
            selektujRed = -1;

            for (int i = 0; i < brojRedova; i++) {
                // Column 0 is read as an Integer, and the loop stops at the first match, so if ids
                // repeat the earliest matching row wins.
                nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        // ----------------------------------------------------------------------------------------------------------------------
        if (selektujRed == -1) {

            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                // An empty grid gets the interval -1,-1, which leaves no row selected and sends
                // control to the else branch below.
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        }else
        {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }
        // ----------------------------------------------------------------------------------------------------------------------

        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {

            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();

        } else {
            // da pritisni ins rekord kad je prazan grid
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            // doClick fires the insert button's listeners just as a user click would, so an empty
            // grid opens straight into entering a new record, with focus on the tarife field.
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();

        }

    }

    @Override
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // Rows are read in id order. gruparacuna is selected and mapped here even though
            // updateRecords never writes it.
            String sql =
                    "SELECT statisticki_izvestaj_apr.statisticki_izvestaj_apr_id,statisticki_izvestaj_apr.aop_id,statisticki_izvestaj_apr.pozicija,statisticki_izvestaj_apr.gruparacuna,statisticki_izvestaj_apr.redosled,statisticki_izvestaj_apr.grupa,statisticki_izvestaj_apr.podnaslov "
                    + "FROM statisticki_izvestaj_apr "
                    + "ORDER BY statisticki_izvestaj_apr.statisticki_izvestaj_apr_id";

            // Maps each StatistickiIzvestajAprGridVO attribute to its table-qualified column.
            // QueryUtil uses this map to fill the value objects from the result set.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("statistickiIzvestajAprId", "statisticki_izvestaj_apr.statisticki_izvestaj_apr_id");
            attribute2dbField.put("aopId", "statisticki_izvestaj_apr.aop_id");
            attribute2dbField.put("pozicija", "statisticki_izvestaj_apr.pozicija");
            attribute2dbField.put("redosled", "statisticki_izvestaj_apr.redosled");
            attribute2dbField.put("gruparacuna", "statisticki_izvestaj_apr.gruparacuna");
            attribute2dbField.put("grupa", "statisticki_izvestaj_apr.grupa");
            attribute2dbField.put("podnaslov", "statisticki_izvestaj_apr.podnaslov");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(), //valueObject attr. related to sql params => sql can have params...
                    attribute2dbField,
                    StatistickiIzvestajAprGridVO.class,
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
            // Any failure, including a bad connection, reaches the grid only as an ErrorResponse
            // carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(
            int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects)
            throws Exception {
        // Only the id, redosled, grupa and podnaslov attributes are mapped, so aop_id, pozicija
        // and gruparacuna are not written by a grid edit.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("statistickiIzvestajAprId", "statisticki_izvestaj_apr_id");
        attribute2dbField.put("redosled", "redosled");
        attribute2dbField.put("grupa", "grupa");
        attribute2dbField.put("podnaslov", "podnaslov");
        HashSet pk = new HashSet();
        pk.add("statistickiIzvestajAprId");
        // Old and new objects are paired by index, and each row is matched on its id. The first
        // failing row rolls back the updates already run in this batch and returns its error. A
        // commit happens only after every row succeeds, and an empty list simply commits and
        // returns an empty result.
        for (int i = 0; i < persistentObjects.size(); i++) {
            StatistickiIzvestajAprGridVO oldVO = (StatistickiIzvestajAprGridVO) oldPersistentObjects.get(i);
            StatistickiIzvestajAprGridVO newVO = (StatistickiIzvestajAprGridVO) persistentObjects.get(i);
            Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "statisticki_izvestaj_apr", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                conn.rollback();

                return res;
            }
        }
        conn.commit();

        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, with the id rebound for each row.
            stmt = conn.prepareStatement("delete from statisticki_izvestaj_apr " + "WHERE " + "statisticki_izvestaj_apr.statisticki_izvestaj_apr_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                StatistickiIzvestajAprGridVO vo = (StatistickiIzvestajAprGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getStatistickiIzvestajAprId());
                stmt.execute();
            }

            // ako je obrisan postojeci rekord snimljen u bazi (foreign key error => exception)
            SwingUtilities.invokeLater(
                    new Runnable() {
                        @Override
                        public void run() {
                            // selektuj u gridu poslednji rekord
                            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                            int row = frame.getGrid().getSelectedRow();
                            if (row != -1) {
                                frame.getFormPanel().reload();
                            }
                        }
                    });

            return new VOResponse(true);
        } // handle DB integrity violation...
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                // The commit here also runs after a SQLException, so rows deleted before the
                // failing one stay deleted.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // The first component export option is taken to be this grid's, and only its title is
        // changed.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        // podesi naslav za export grid-a
        final String naslov = "Statistički izveštaj";

        gridOpts.setTitle(naslov);
    }
}
