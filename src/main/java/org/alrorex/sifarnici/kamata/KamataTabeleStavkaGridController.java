/*
 * Drives the grid of interest rate rows (kam_stope) that belong to the table shown in the frame's
 * header form, and keeps the frame's detail panel in step with the grid selection. loadData reads
 * the table code from the header form's value object and hands a date-ordered query to QueryUtil.
 * updateRecords and deleteRecords write through one shared connection and commit or roll back on
 * it themselves. After a load, delete, double-click or row change, the controller selects a grid
 * row and reloads the detail panel, so the panel shows the selected row; mode 0 of that panel is
 * the state in which it follows the selection.
 */
package org.alrorex.sifarnici.kamata;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.kamata.KamStopeGridVO;
import org.alrorex.VOObjekti.kamata.KamStopeVO;
import org.alrorex.VOObjekti.kamata.KamTabelaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * controller za rad sa grid-om
 */
public final class KamataTabeleStavkaGridController extends GridController implements GridDataLocator {
    /**
     * Owning frame, through which the controller reaches the grid, the header form and the detail
     * panel.
     */
    private KamataTabeleFrame frame = null;
    /**
     * One connection, taken when the controller is built and shared by all methods; each writing
     * method ends its own work with a commit or a rollback on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;

    public KamataTabeleStavkaGridController(KamataTabeleFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormStavkePanel().setMode(0);
        frame.getFormStavkePanel().reload();
        frame.getFormStavkePanel().requestFocus();
    }
    /**
     * Only the table code comes from this class; QueryUtil adds the grid's filters, sorts and
     * paging. Any exception, including one raised while reading the header form, comes back as an
     * ErrorResponse carrying the exception message instead of being thrown.
     */
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams
    ) {
        try {
            final KamTabelaVO vo = (KamTabelaVO)
                    frame.getFormKamataTabela().getVOModel().getValueObject();
            // The WHERE clause keeps only the rates of the table read from the header form, and
            // ORDER BY datum lists them from the oldest date.
            final String sql =
                    "SELECT " +
                    "kam_stope.kam_stope_id," +
                    "kam_stope.datum," +
                    "kam_stope.stopa," +
                    "kam_stope.dana," +
                    "kam_stope.nacin_obracuna " +
                    "FROM kam_stope " +
                    "WHERE kam_stope.sifra_tabele = " + vo.getSifraTabele() +
                    " ORDER BY kam_stope.datum";

            // Maps each KamStopeGridVO attribute to its qualified column, so QueryUtil can fill
            // the value objects and turn a filter or sort on an attribute into a condition on the
            // right column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kamStopeId","kam_stope.kam_stope_id");
            attribute2dbField.put("datumStope","kam_stope.datum");
            attribute2dbField.put("stopa","kam_stope.stopa");
            attribute2dbField.put("dana","kam_stope.dana");
            attribute2dbField.put("nacinObracuna","kam_stope.nacin_obracuna");

            // "Y" and "N" are the database values that QueryUtil reads as boolean true and false.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    KamStopeGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                            action,
                            startIndex,
                            filteredColumns,
                            currentSortedColumns,
                            currentSortedVersusColumns,
                            otherGridParams
                    ), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Updates rows one at a time, pairing each old value object with the edited one at the same
     * index, so both lists must have the same length and order. On the first error result the
     * batch is rolled back and that error returned; otherwise one commit covers all rows and the
     * edited objects go back to the grid.
     */
    public Response updateRecords(
            int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects
    ) throws Exception {
        // Unqualified names, since the update targets kam_stope alone; only these four attributes
        // are mapped for writing.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("kamStopeId","kam_stope_id");
        attribute2dbField.put("datumStope","datum");
        attribute2dbField.put("stopa","stopa");
        attribute2dbField.put("dana","dana");

        // kamStopeId is the key QueryUtil uses to find the row to update.
        HashSet pk = new HashSet();
        pk.add("kamStopeId");

        for (int i = 0; i < persistentObjects.size(); i++) {
            KamStopeGridVO oldVO = (KamStopeGridVO) oldPersistentObjects.get(i);
            KamStopeGridVO newVO = (KamStopeGridVO) persistentObjects.get(i);

            Response res = QueryUtil.updateTable (
                    conn,
                    pk,
                    oldVO,
                    newVO,
                    "kam_stope",
                    attribute2dbField,
                    "Y",
                    "N",
                    false
            );

            if (res.isError()) {
                // The rollback also undoes rows updated earlier in this loop, so a failing row
                // discards the rows before it as well.
                conn.rollback();
                return res;
            }
        }

        conn.commit();
        return new VOListResponse(
                persistentObjects,
                false,
                persistentObjects.size()
        );
    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Selected row captured before deleting, as the index to restore once the grid has shrunk.
        final int preDelete = frame.getGrid().getSelectedRow();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(
                    "delete from kam_stope WHERE kam_stope_id = ?"
            );
            // One prepared statement is reused, with only the id parameter changing per row.
            for (int i = 0; i < persistentObjects.size(); i++) {
                KamStopeGridVO vo = (KamStopeGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getKamStopeId());
                stmt.execute();
            }

            // Deferred to the event thread, so the selection fix-up runs after the current event
            // has been handled.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Example: with 5 rows and row 4 (the last) selected, the count after deleting
                    // it is 4, equal to preDelete, so row 3 is selected; with row 2 selected, 4
                    // exceeds 2 and row 2, now the row that followed, is selected.
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    // An empty grid sends the detail panel to insert, and the count is set to -1
                    // so that, for a selected row, neither branch below runs.
                    if (brojRedova == 0) {
                        frame.getFormStavkePanel().insert();
                        brojRedova = -1;
                    }
                    if (brojRedova == preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete-1, preDelete-1);
                        frame.getFormStavkePanel().executeReload();
                    }

                    if (brojRedova > preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                        frame.getFormStavkePanel().executeReload();
                    }
                 }
            });

            return new VOResponse(true);
        } catch (SQLException ex) {
            // Only SQL errors become an ErrorResponse; other exceptions leave the method, and the
            // finally block still commits.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }
    /**
     * With rows present, selects the last row, which under the default ORDER BY is the latest
     * date, and reloads the detail panel in mode 0. With an empty grid and the panel in mode 0,
     * the panel is cleared by binding a new empty KamStopeVO and pulling it into its fields.
     */
    public void loadDataCompleted(boolean error) {
      if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
        frame.getFormStavkePanel().setMode(0);
        frame.getGrid().setRowSelectionInterval(
                frame.getGrid().getVOListTableModel().getRowCount()-1,
                frame.getGrid().getVOListTableModel().getRowCount()-1
        );
        frame.getFormStavkePanel().reload();
      } else {
        if (frame.getFormStavkePanel().getMode() == 0) {
          frame.getFormStavkePanel().getVOModel().setValueObject(new KamStopeVO());
          frame.getFormStavkePanel().pull();
        }
      }
    }

    public void afterEditGrid(GridControl grid) {
    }
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected, so there is nothing to show.
        if (rowNumber == -1)
            return;

        // The panel follows the grid only in mode 0; in any other mode it is left alone, so a form
        // being edited is not reloaded underneath the user.
        if (frame.getFormStavkePanel().getMode() == 0) {
           frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
           frame.getFormStavkePanel().reload();
        }
    }
}
