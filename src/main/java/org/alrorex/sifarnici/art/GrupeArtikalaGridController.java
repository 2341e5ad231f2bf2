/*
 * Lists and edits the article groups that sit directly under the group selected in the frame's
 * tree, for an OpenSwing grid. loadData reads the selected tree node's GrupeArtikalaVO, queries
 * the child rows of that group and lets QueryUtil apply the grid's paging, filters and sorting.
 * updateRecords writes edited rows back through the same connection that loadData reads from,
 * committing only when every row succeeds. exportGrid gives grid exports a fixed title.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.GrupeArtikalaGridVO;
import org.alrorex.VOObjekti.artikli.GrupeArtikalaVO;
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

public class GrupeArtikalaGridController extends GridController implements GridDataLocator {

    private GrupeArtikalaFrame gridFrame = null;
    /**
     * One connection is fetched when the controller is created and is shared by loading and
     * updating; updateRecords commits or rolls back on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public GrupeArtikalaGridController(GrupeArtikalaFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {

        try {

            // The parent id comes from whatever node is selected in the tree. If nothing is
            // selected, the exception lands in the catch below and the grid gets an ErrorResponse
            // instead of rows.
            GrupeArtikalaVO voTree = (GrupeArtikalaVO) gridFrame.getTreePanel().getSelectedNode().getUserObject();

            // Rows are ordered by pozicija and then by naziv, so groups with the same position
            // appear alphabetically.
            String sql = "SELECT grupeartikala.grupe_id,grupeartikala.naziv,grupeartikala.pozicija"
                    + " FROM grupeartikala"
                    + " WHERE grupeartikala.nadgrupa_id = " + voTree.getGrupeId()
                    + " ORDER BY grupeartikala.pozicija, grupeartikala.naziv";
            // Each grid attribute is mapped to its qualified column so that QueryUtil can turn
            // grid filters and sorting into SQL and fill GrupeArtikalaGridVO objects from the
            // result set.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("grupeId", "grupeartikala.grupe_id");
            attribute2dbField.put("nazivGrupe", "grupeartikala.naziv");
            attribute2dbField.put("pozicija", "grupeartikala.pozicija");

            return QueryUtil.getQuery(conn, sql,
                    new ArrayList(), attribute2dbField, GrupeArtikalaGridVO.class,
                    "Y", "N",
                    new GridParams(action, startIndex, filteredColumns,
                    currentSortedColumns, currentSortedVersusColumns,
                    otherGridParams),
                    false);

        } catch (Exception ex) {
            // Any failure, including SQL errors, reaches the grid as an error response carrying
            // only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // Only grupeId and pozicija are mapped, so only those columns take part in the update;
        // nazivGrupe has no mapping here.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("grupeId", "grupe_id");
        attribute2dbField.put("pozicija", "pozicija");

        // grupeId is the key used to find the row to update.
        HashSet pk = new HashSet();
        pk.add("grupeId");

        // The old and new lists are paired by index. The first failed row rolls back everything
        // this call did and returns its error, so nothing is committed. For example, with three
        // rows where the second fails, the first is undone and the third is never tried.
        for (int i = 0; i < persistentObjects.size(); i++) {
            GrupeArtikalaGridVO oldVO = (GrupeArtikalaGridVO) oldPersistentObjects.get(i);
            GrupeArtikalaGridVO newVO = (GrupeArtikalaGridVO) persistentObjects.get(i);

            Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "grupeartikala",
                    attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                conn.rollback();
                return res;
            }

        }

        conn.commit();
        // Returns the saved objects, with the list size as the total count.
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName,
            ValueObject persisentObjekt) {
    }
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
    // The first component export option is taken to be this grid's, and it receives the title.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Grupe artikala"; 
    gridOpts.setTitle(naslov);

}
  

}
