/*
 * Backs a partner search grid filled from the database function promet_partner_email(), one row
 * per partner with id, code, name, place, region, pravac, referent, promet and email, ordered by
 * name. Each call fetches its connection from Konekcija.uzmiKonekciju() rather than keeping a
 * field. Most grid callbacks are left empty. deleteRecords removes partners by id and exportGrid
 * sets the export title.
 */
package org.alrorex.sifarnici.partneri.pretraga;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PartneriEmailGridVO;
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

public class PartneriEmailGridController extends GridController implements GridDataLocator {

    private PartneriPretragaFrame frame = null;

    public PartneriEmailGridController(PartneriPretragaFrame frame) {
        this.frame = frame; //prosledjivanje glavne frame konstruktoru
    }

    /**
     * Left empty, so double-clicking a row does nothing.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * Left empty, so pressing Enter on a row does nothing.
     */
    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {

    }

    /**
     * Left empty, so nothing follows a completed load.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Delegates to the default colouring without changes.
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        try {
            // Reads the columns returned by the function; the name ordering is fixed in the SQL.
            String sql = "SELECT o_partneri_id, o_sifra, o_naz_part,"
                    + " o_mes_part, o_region, o_pravac, o_referent, o_promet,"
                    + " o_email FROM promet_partner_email() ORDER BY o_naz_part";

            // Maps VO attributes to the function's output columns so QueryUtil can filter and sort
            // by them.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriId", "o_partneri_id");
            attribute2dbField.put("partneriSifra", "o_sifra");
            attribute2dbField.put("kratakNaziv", "o_naz_part");
            attribute2dbField.put("mesto", "o_mes_part");
            attribute2dbField.put("referent", "o_referent");
            attribute2dbField.put("pravac", "o_pravac");
            attribute2dbField.put("region", "o_region");
            attribute2dbField.put("promet", "o_promet");
            attribute2dbField.put("email","o_email");

            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(), sql, new ArrayList(), attribute2dbField, PartneriEmailGridVO.class,
                    "Y", "N", new GridParams(action, startIndex,
                            filteredColumns, currentSortedColumns,
                            currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // The commit runs in finally after the read, whether or not it succeeded; a failed
                // commit only has its stack trace printed.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Deletes whole rows from the partneri table, not just their email data.
            stmt = Konekcija.uzmiKonekciju().prepareStatement("delete from partneri WHERE partneri_id = ?");
            for (Object persistentObject : persistentObjects) {
                PartneriEmailGridVO vo = (PartneriEmailGridVO) persistentObject;
                stmt.setInt(1, vo.getPartneriId());
                stmt.execute();
            }

            // After the grid reloads, the last row is selected on the event queue.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                            frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    frame.getGrid().getSelectedRow();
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
                // Commit runs in finally after both success and SQLException. Errors from close or
                // commit are ignored.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException e) {
            }
        }

    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's options as grid options and titles the export "Partneri".
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Partneri";
        gridOpts.setTitle(naslov);

    }

    /**
     * Left empty, so changing rows triggers nothing.
     */
    @Override
    public void rowChanged(int rowNumber) {
    }
}
