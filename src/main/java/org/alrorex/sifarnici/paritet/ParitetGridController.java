/*
 * Grid controller and data locator for ParitetFrame. loadData runs a fixed query of all rows of
 * partitet_izvoz, ordered by its id, and hands it with the grid's filter, sort and paging
 * parameters to QueryUtil. Any exception becomes an ErrorResponse. The callbacks keep the frame's
 * form in step with the grid: after a load they select the first row, or start an insert when
 * there are no rows; a row change or double click reloads the form.
 */
package org.alrorex.sifarnici.paritet;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.proizvodnja.ParitetGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Kontroler grida sifarnika paritet izvoz.
 */
public class ParitetGridController extends GridController implements GridDataLocator {

    private ParitetFrame frame = null;
    /**
     * The connection is taken once from Konekcija when the controller is built and used by every
     * loadData call.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public ParitetGridController(ParitetFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // With rows, the first one is selected and shown read-only; with none, the form goes
        // straight to insert so the first record can be typed in.
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
            frame.getGrid().setRowSelectionInterval(0, 0);
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.getFormPanel().reload();
        } else {
            frame.getFormPanel().insert();
            frame.getId().requestFocus();
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected; the form is also not reloaded in insert or edit mode, so
        // unsaved input is not overwritten by moving through the grid.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getFormPanel().reload();
        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql = "SELECT partitet_izvoz.partitet_izvoz_id,partitet_izvoz.naziv,partitet_izvoz.kratak_naziv "
                    + "FROM partitet_izvoz ORDER BY partitet_izvoz.partitet_izvoz_id";
            // Keys are the grid column attribute names and values the SQL columns; QueryUtil uses
            // this map to turn grid filters and sorts into SQL and to fill ParitetGridVO.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("id", "partitet_izvoz.partitet_izvoz_id");
            attribute2dbField.put("naziv", "partitet_izvoz.naziv");
            attribute2dbField.put("kratakNaziv", "partitet_izvoz.kratak_naziv");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, ParitetGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                            currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // The exception message goes back to the grid as an error response instead of
            // propagating.
            return new ErrorResponse(ex.getMessage());
        }
    }
}
