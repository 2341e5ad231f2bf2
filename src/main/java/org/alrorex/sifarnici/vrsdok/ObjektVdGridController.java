/*
 * Backs a grid of descriptions kept per object and document type inside ObjektVdPanel, keeping the
 * panel's formObjektVdOpis form in step with it. loadData joins objektvd_opis with objekti and
 * vrstadokumenta, and QueryUtil applies the grid's filters, sorting and paging. loadDataCompleted
 * and deleteRecords then pick a row and reload the form. On an empty grid they switch it to mode 1
 * or insert instead. Cells whose status is "Potraženo" are painted red. Queries and deletes share
 * one connection fetched when the controller is built.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.vrsdok.ObjektVdOpisGridVO;
import org.alrorex.api.Konekcija;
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

public class ObjektVdGridController extends GridController implements GridDataLocator {

    private ObjektVdPanel frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public ObjektVdGridController(ObjektVdPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The form is bound to the grid before it is put in mode 0, reloaded and focused.
        frame.poveziSaGrid();
        frame.getformObjektVdOpis().setMode(0);
        frame.getformObjektVdOpis().executeReload();
        frame.getformObjektVdOpis().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Binding happens even for an empty grid; in that case the form is switched to mode 1
        // instead of being reloaded.
        frame.poveziSaGrid();
        int row = frame.getGrid().getVOListTableModel().getRowCount();
        if (row > 0) {
            frame.getGrid().setRowSelectionInterval(0, 0);
            frame.getformObjektVdOpis().reload();
        } else {
            frame.getformObjektVdOpis().setMode(1);
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only status cells holding exactly "Potraženo" get the red background; every other cell
        // keeps the default color.
        if (attributedName.equals("status") && value.equals("Potra\u017eno")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }

    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        {
            try {
                // The inner joins drop any description whose object or document type row is
                // missing; rows are ordered by object code, then by document type id.
                String sql = "SELECT objektvd_opis.objektvdopis_id,"
                        + "objektvd_opis.objekti_id,"
                        + "objekti.objekti_sifra,"
                        + "objekti.naziv,"
                        + "objektvd_opis.vrstadokumenta_id,"
                        + "vrstadokumenta.naziv,"
                        + "objektvd_opis.opis "
                        + "FROM objektvd_opis, vrstadokumenta, objekti "
                        + "WHERE objektvd_opis.objekti_id = objekti.objekti_id "
                        + "AND objektvd_opis.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id "
                        + "ORDER BY objekti.objekti_sifra, objektvd_opis.vrstadokumenta_id";

                // Both naziv columns are told apart by their table-qualified names, one feeding
                // objektiNaziv and one nazivDokumenta.
                Map attribute2dbField = new HashMap();
                attribute2dbField.put("objektvdopisId", "objektvd_opis.objektvdopis_id");
                attribute2dbField.put("objektiId", "objektvd_opis.objekti_id");
                attribute2dbField.put("objektiSifra", "objekti.objekti_sifra");
                attribute2dbField.put("objektiNaziv", "objekti.naziv");
                attribute2dbField.put("vrstaDokumentaId", "objektvd_opis.vrstadokumenta_id");
                attribute2dbField.put("nazivDokumenta", "vrstadokumenta.naziv");
                attribute2dbField.put("opis", "objektvd_opis.opis");

                // Here "Y" and "N" are the values QueryUtil treats as boolean true and false.
                return QueryUtil.getQuery(
                        conn,
                        sql,
                        new ArrayList(),
                        attribute2dbField,
                        ObjektVdOpisGridVO.class,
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
                // Any failure comes back as an ErrorResponse with the exception message.
                return new ErrorResponse(ex.getMessage());
            }

        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Read before the deletes and made final so the deferred task can use the index of the row
        // selected at delete time.
        final int preDelete = frame.getGrid().getSelectedRow();
        PreparedStatement stmt = null;
        try {
            // One delete runs per selected description id; the commit in finally covers the
            // deletes that ran before any error.
            stmt = conn.prepareStatement("delete from objektvd_opis WHERE objektvdopis_id = ?");
            ObjektVdOpisGridVO vo;
            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (ObjektVdOpisGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getObjektvdopisId());
                stmt.execute();
            }
            //nakon brisanja se bira red blizu obrisanog
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // Cases use the count at the time the task runs: with preDelete 2 and 2 rows
                    // left, row 1 is selected; with preDelete 2 and 5 rows left, row 2 is
                    // selected; with 0 rows the form starts an insert.
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    // The last row is selected first and stays selected when fewer rows than
                    // preDelete remain, as after deleting several rows.
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()
                            - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    if (brojRedova == 0) {
                        frame.getformObjektVdOpis().insert();
                    } else if (brojRedova == preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                        frame.getformObjektVdOpis().executeReload();
                    } else if (brojRedova > preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                        frame.getformObjektVdOpis().executeReload();
                    }
                }
            });

            // A true Boolean tells the grid that the deletion succeeded.
            return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing and committing run after both success and SQL error; exceptions raised here
            // are ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export title is set, here to "Dodatni opis".
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov;
        naslov = "Dodatni opis";
        gridOpts.setTitle(naslov);
    }
}
