/*
 * Grid controller that lists every oslobodjenje_pdv row ordered by reasonid, sharing its frame
 * with the detail form controller. After each load it reselects the id stored through
 * frame.setSifru(), or else the first row, then reloads the form or starts an insert on an empty
 * grid. Edits made in the grid are written by updateRecords as one transaction that rolls back at
 * the first failure. deleteRecords removes rows by reasonid and commits. All of these use one
 * connection taken when the controller is built.
 */
package org.alrorex.sifarnici.oslobodjenjepdv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.uslprod.OslobodjenjePdvGridVO;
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

public class OslobodjenjePdvGridController extends GridController implements GridDataLocator {

    /**
     * Owning frame, shared with the detail controller, which sets the id to reselect through
     * setSifru.
     */
    private OslobodjenjePdvFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public OslobodjenjePdvGridController(OslobodjenjePdvFrame frame) {
        this.frame = frame;
    }


    @Override
    public void doubleClick(int rowNumber,
            ValueObject persistentObject) {

        // Same order as the form's own flow: poveziSaGrid runs first, then mode 0 is set, the form
        // is reloaded and focus moves to it.
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
    }

    // BIRA SIFRU - STAVKA U GRIDU KOJA SE PRIMA CALLBACKOM IZ FORME
    @Override
    public void loadDataCompleted(boolean error) {

        int brojRedova = 0, nasaoSifru = 0, selektujRed = -1;
        // Column 0 holds reasonid and is cast to Integer. For example, with getSifru() = 5 and ids
        // 2, 5, 8, the loop stops with selektujRed = 1.
        if (frame.getSifru() != 0) {
            brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            nasaoSifru = 0;
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }

        // No match, or getSifru() of 0, selects the first row; an empty grid gets the interval
        // (-1, -1).
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }

        int row = frame.getGrid().getSelectedRow();
        // With an empty grid the insert button is clicked and focus goes to the reasonId field, so
        // the user starts a new record.
        if (row != -1) {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getInsertStavke().doClick();
            frame.getReasonId().requestFocus();
        }
    }

    @Override
    public Response loadData(int action, int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // The grid reads only nine of the table's columns, which are mapped into
            // OslobodjenjePdvGridVO; the form controller loads the rest.
            String sql = "SELECT oslobodjenje_pdv.reasonid,oslobodjenje_pdv.keyvarch,"
                    + "oslobodjenje_pdv.category,oslobodjenje_pdv.artikle,oslobodjenje_pdv.paragraf,"
                    + "oslobodjenje_pdv.pointi,oslobodjenje_pdv.subpoint,"
                    + "oslobodjenje_pdv.grupa,oslobodjenje_pdv.popdv "
                    + "FROM oslobodjenje_pdv "
                    + "ORDER BY oslobodjenje_pdv.reasonid";

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("reasonId", "oslobodjenje_pdv.reasonid");
            attribute2dbField.put("keyvarch", "oslobodjenje_pdv.keyvarch");
            attribute2dbField.put("artikle", "oslobodjenje_pdv.artikle");
            attribute2dbField.put("paragraf", "oslobodjenje_pdv.paragraf");
            attribute2dbField.put("point", "oslobodjenje_pdv.pointi");
            attribute2dbField.put("subpoint", "oslobodjenje_pdv.subpoint");
            attribute2dbField.put("category", "oslobodjenje_pdv.category");
            attribute2dbField.put("grupa", "oslobodjenje_pdv.grupa");
            attribute2dbField.put("popdv", "oslobodjenje_pdv.popdv");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                    OslobodjenjePdvGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns,
                    currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any exception reaches the grid as an ErrorResponse carrying its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects)
            throws Exception {

        // Maps attributes to plain column names for updateTable; "point" again maps to pointi.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("reasonId", "reasonId");
        attribute2dbField.put("keyvarch", "keyvarch");
        attribute2dbField.put("artikle", "artikle");
        attribute2dbField.put("paragraf", "paragraf");
        attribute2dbField.put("point", "pointi");
        attribute2dbField.put("subpoint", "subpoint");
        attribute2dbField.put("category", "category");
        attribute2dbField.put("grupa", "grupa");
        attribute2dbField.put("popdv", "popdv");

        // reasonId is the only key attribute, so updateTable matches each row by it.
        HashSet pk = new HashSet();
        pk.add("reasonId");
        Response res = null;
        // The old and new lists are read pairwise by index, so they must be the same length and in
        // the same order. At the first error the whole batch is rolled back and that error is
        // returned; the commit happens only after every row succeeds.
        for (int i = 0; i < persistentObjects.size(); i++) {
            OslobodjenjePdvGridVO oldVO = (OslobodjenjePdvGridVO) oldPersistentObjects.get(i);
            OslobodjenjePdvGridVO newVO = (OslobodjenjePdvGridVO) persistentObjects.get(i);
            res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "oslobodjenje_pdv", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        // Returns the new objects with the flag false and their count as the total.
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects)
            throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from oslobodjenje_pdv WHERE oslobodjenje_pdv.reasonid = ?");
            // One prepared statement deletes each row in turn by its reasonId.
            for (int i = 0; i < persistentObjects.size(); i++) {
                OslobodjenjePdvGridVO vo = (OslobodjenjePdvGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getReasonId());
                stmt.execute();
            }

            // Runs on the event thread after this method returns. It selects the last remaining
            // row, or (-1, -1) when none is left, and reloads the form only if a row is selected.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().
                            getVOListTableModel().getRowCount() - 1, frame.getGrid().
                            getVOListTableModel().getRowCount() - 1);

                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {

                        frame.getFormPanel().reload();
                    }
                }
            });
            // The boolean true is autoboxed into the response value.
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The commit runs whether the deletes succeeded or not, so rows deleted before a
            // failure stay deleted. A SQLException raised here is ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are changed; their title is set to
        // "Oslobodjenje PDV".
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().
                get(0);
        String naslov = "Oslobodjenje PDV";
        gridOpts.setTitle(naslov);
    }
}
