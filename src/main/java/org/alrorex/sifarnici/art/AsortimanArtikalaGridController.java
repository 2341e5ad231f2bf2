/*
 * Lists every assortment in the main grid of the assortment frame and keeps the detail form in
 * step with the selected row. QueryUtil receives the grid's filter, sort and paging parameters
 * through GridParams. A double-click or a row change reloads the form only when it is in mode 0.
 * deleteRecords removes the chosen rows, commits, and then picks the row to show next once the
 * grid has refreshed.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.AsortimanVO;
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

public class AsortimanArtikalaGridController extends GridController implements GridDataLocator {
    private AsortimanArtikalaFrame frame = null;
    private final Connection       conn  = Konekcija.uzmiKonekciju();

    public AsortimanArtikalaGridController(AsortimanArtikalaFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject)
    {
        // Puts the form in mode 0 before reloading, so the form shows the clicked record through
        // its own loadData.
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error)
    {

    }

    @Override
    public Color getBackgroundColor(int rowNumber, String attributeName, Object value)
    {
        return super.getBackgroundColor(rowNumber, attributeName, value);
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams)
    {
        try
        {
            // No WHERE clause is written here; any filtering comes from the grid's own parameters
            // passed through GridParams.
            String sql = "SELECT asortiman.asortiman_id,asortiman.opis " + "FROM asortiman ";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("asortimanId", "asortiman.asortiman_id");
            attribute2dbField.put("opisAsortiman", "asortiman.opis");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, AsortimanVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        }
        catch (Exception ex)
        {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception
    {
        // The selected index is captured before deleting, because the grid has changed by the time
        // the deferred selection code runs.
        final int preDelete = frame.getGrid().getSelectedRow();
        Response res = null;
        PreparedStatement stmt = null;
        try
        {
            // One prepared statement is reused, binding each record's id in turn, and all
            // deletions end with a single commit in the finally block.
            stmt = conn.prepareStatement("delete from asortiman WHERE asortiman_id = ?");
            for (Object persistentObject : persistentObjects)
            {
                AsortimanVO vo = (AsortimanVO) persistentObject;
                stmt.setInt(1, vo.getAsortimanId());
                stmt.execute();
            }
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    // The last row is selected first, so it stays selected when none of the cases
                    // below applies, for example after several rows are deleted and fewer remain
                    // than the old index.
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    // An empty grid puts the form into insert mode, so a new assortment can be
                    // entered at once.
                    if (brojRedova == 0)
                    {
                        frame.getFormPanel().insert();
                        frame.getVrsDokId().requestFocus();
                        return;
                    }
                    // The deleted row was the last one. For example, with 5 rows and index 4
                    // deleted, 4 rows remain, so index 3 is selected.
                    if (brojRedova == preDelete)
                    {
                        frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                        frame.getFormPanel().executeReload();
                        return;
                    }
                    // Rows remain after the deleted one. For example, with 5 rows and index 1
                    // deleted, the row that moved up to index 1 is selected.
                    if (brojRedova > preDelete)
                    {
                        frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                        frame.getFormPanel().executeReload();
                    }

                }
            });
            res = new VOResponse(Boolean.TRUE);
        }
        catch (SQLException ex)
        {
            res = new ErrorResponse(ex.getMessage());
        }
        finally
        {
            try
            {
                if ( stmt != null)
                {
                    stmt.close();
                }
                // The commit runs even when a deletion failed, so the rows deleted before the
                // failure stay deleted.
                conn.commit();
            }
            catch (SQLException ex)
            {
            }
        }
        return res;
    }

    @Override
    public void exportGrid(ExportOptions exportOptions)
    {
        // Sets the export title on the first component's options, which is taken to be this grid.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Asortiman";
        gridOpts.setTitle(naslov);
    }

    
    @Override
    public void rowChanged(int rowNumber)
    {
        // Skips the reload when no row is selected, and also while the form is in another mode, so
        // input being typed is not overwritten.
        if (rowNumber != -1)
        {
            if (frame.getFormPanel().getMode() == 0)
            {
                frame.getFormPanel().reload();
            }
        }
    }

}
