/*
 * Lists the direct children of the node selected in the frame's tree, ordered by pozicija then
 * naziv, and saves edits to the pozicija column only. loadData reads the selection from the frame
 * on every call, so the grid shows whichever node is selected when it reloads. updateRecords
 * writes each row on the shared connection, rolls back and stops at the first failure, and commits
 * once after all rows succeed.
 */
package org.alrorex.sifarnici.pravac.partner;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.pravac.PravciGridVO;
import org.alrorex.VOObjekti.pravac.PravciVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PravciGridController extends GridController implements GridDataLocator {

    /**
     * Supplies the tree selection that decides which rows the grid loads.
     */
    private PravciFrame gridFrame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public PravciGridController(PravciFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {

            // Rows are those whose nadpravac_id equals the selected id, so the selected row itself
            // is not listed.
            PravciVO voTree = (PravciVO) gridFrame.getTreePanel().getSelectedNode().getUserObject();

            String sql =
                    "SELECT pravci_otpreme.pravci_otpreme_id,pravci_otpreme.nadpravac_id,pravci_otpreme.naziv,pravci_otpreme.pozicija "
                    + "FROM pravci_otpreme "
                    + "WHERE pravci_otpreme.nadpravac_id = " + voTree.getPravciOtpremeId() + " "
                    + "ORDER BY "
                    + "pravci_otpreme.pozicija, pravci_otpreme.naziv";


            Map attribute2dbField =
                    new HashMap<String, String>();
            attribute2dbField.put("pravciOtpremeId", "pravci_otpreme.pravci_otpreme_id");
            attribute2dbField.put("nazivPravca", "pravci_otpreme.naziv");
            attribute2dbField.put("nadpravacId", "pravci_otpreme.nadpravac_id");
            attribute2dbField.put("pozicija", "pravci_otpreme.pozicija");

            // Grid action, start index, filters and sorting from the grid are handed on to
            // QueryUtil through GridParams.
            return QueryUtil.getQuery(conn, sql, new ArrayList(),
                    attribute2dbField, PravciGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                    currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attibuteName, ValueObject persisentObjekt) {
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // Only the key and pozicija are mapped, so edits to any other column are not written by
        // this method.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("pravciOtpremeId", "pravci_otpreme_id");
        attribute2dbField.put("pozicija", "pozicija");

        HashSet pk = new HashSet();
        pk.add("pravciOtpremeId");

        // Old and new lists are parallel: index i holds the before and after state of the same
        // row.
        for (int i = 0; i < persistentObjects.size(); i++) {
            PravciGridVO oldVO = (PravciGridVO) oldPersistentObjects.get(i);
            PravciGridVO newVO = (PravciGridVO) persistentObjects.get(i);

            Response res = QueryUtil.updateTable(
                    conn,
                    pk, oldVO,
                    newVO,
                    "pravci_otpreme",
                    attribute2dbField, "Y", "N", false);

            // A failure rolls back every row written earlier in this call and returns that row's
            // error.
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        // A single commit covers all rows written in the loop.
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Uses the first component's export options as the grid's and sets only the export title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Pravci otpreme";
        gridOpts.setTitle(naslov);
    }
}
