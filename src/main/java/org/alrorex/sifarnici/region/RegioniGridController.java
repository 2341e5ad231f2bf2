/*
 * Feeds the grid that lists the direct children of the region selected in the tree, ordered by
 * pozicija and then naziv, and saves grid edits to the pozicija column only. The grid's paging,
 * filter and sort state is passed through GridParams to QueryUtil on top of the base query. Edited
 * rows are saved in one transaction: the first failing row rolls back all earlier updates and its
 * error is returned, otherwise a single commit follows the loop. An export gets a fixed title.
 */
package org.alrorex.sifarnici.region;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.regioni.RegioniGridVO;
import org.alrorex.VOObjekti.regioni.RegioniVO;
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

public class RegioniGridController extends GridController implements
        GridDataLocator {

    private RegioniFrame gridFrame = null;
    /**
     * Shared by loading and saving.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public RegioniGridController(RegioniFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {

            // With the root selected (id 0) the grid lists the top-level regions, whose
            // nadregion_id is 0.
            RegioniVO voTree = (RegioniVO) gridFrame.getTreePanel().getSelectedNode().getUserObject();
            String sql =
                    "SELECT regioni.regioni_id,regioni.nadregion_id,regioni.naziv,regioni.pozicija "
                    + "FROM regioni "
                    + "WHERE regioni.nadregion_id = " + voTree.getRegioniId() + " "
                    + "ORDER BY regioni.pozicija, regioni.naziv";

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("regioniId", "regioni.regioni_id");
            attribute2dbField.put("nadregionId", "regioni.nadregion_id");
            attribute2dbField.put("nazivRegiona", "regioni.naziv");
            attribute2dbField.put("pozicija", "regioni.pozicija");

            // GridParams carries the grid's request state, so the base query is combined with the
            // grid's own filters and sorting.
            return
                    QueryUtil.getQuery(conn, sql,
                    new ArrayList(),
                    attribute2dbField, RegioniGridVO.class, "Y", "N",
                    new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                    ),
                    false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects) throws Exception {
        // Only pozicija is written. regioniId maps the key column that picks each row.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("regioniId", "regioni_id");
        attribute2dbField.put("pozicija", "pozicija");
        HashSet pk = new HashSet();
        pk.add("regioniId");

        // Old and new objects are paired by position in the two lists.
        for (int i = 0; i < persistentObjects.size(); i++) {
            RegioniGridVO oldVO = (RegioniGridVO) oldPersistentObjects.get(i);
            RegioniGridVO newVO = (RegioniGridVO) persistentObjects.get(i);
            Response res = QueryUtil.updateTable(conn,
                    pk, oldVO, newVO, "regioni",
                    attribute2dbField, "Y", "N",
                    false);
            // Any failure undoes every row already updated in this call.
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }

        conn.commit();
        // Returns the edited objects, with their count as the total.
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options receive the title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Regioni";
        gridOpts.setTitle(naslov);
    }
}
