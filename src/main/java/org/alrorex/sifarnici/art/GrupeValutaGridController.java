/*
 * Supplies the grid in GrupeValutaFrame with data and reacts to its events. loadData runs one
 * fixed query on the grupe_valuta table through QueryUtil, which also applies the grid's filters,
 * sorting and paging. deleteRecords removes the chosen rows by id and commits. doubleClick and
 * loadDataCompleted call back into the frame to relink the form and set its mode, so the form
 * follows the grid after every load or selection. All database work uses the one connection held
 * in conn.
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

import org.alrorex.VOObjekti.artikli.GrupeValutaVO;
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
import org.openswing.swing.util.java.Consts;

public class GrupeValutaGridController extends GridController implements GridDataLocator {

    private GrupeValutaFrame frame = null;
    /**
     * Obtained once when the controller is built and shared by loadData, deleteRecords and the
     * commit after deletes. The controller never closes it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public GrupeValutaGridController(GrupeValutaFrame frame) {
        this.frame = frame;
    }

    /**
     * Callback method invoked when user double clicks on a data row.
     * @param rowNumber selected row into the grid; this value can be -1 if no row is currently selected
     * @param persistentObject value object currently bound to the selected row; this value can be null if no row is currently selected
     */
    public void doubleClick(
            int rowNumber,
            ValueObject persistentObject) {
        // Relinks the form, then shows the clicked row read-only. rowNumber and persistentObject
        // are not used: the linked form loads from the grid's own selection.
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();

    }

    /**
     * Runs after every grid load. If a row is selected, the form shows it read-only. If none is
     * selected, for example because the table is empty, the form switches to insert mode and
     * focuses the description field, so an empty table opens ready for entry.
     */
    public void loadDataCompleted(boolean error) {
        int red = frame.getGrid().getSelectedRow();
        if (red != -1) {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().setMode(Consts.INSERT);
            frame.getTarifeNaziv().requestFocus();
        }
    }

    /**
     * Metoda za bojenje ćelije u zavisnosti od kolone i vrednosti .
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Every id cell gets the same fixed background color, whatever its value. All other
        // columns keep the default color.
        if (attributedName.equals("grupeValutaId")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    /**
     * This method is invoked by the grid component, when a reload/filtering/sorting action is fired by the grid.<br>
     * This method load data from the server and returns an object of type VOListResponse (that contains the list of requested value objects).
     * @param action if action==GridDataLocator.RELOAD, reload action was fired; if action==GridDataLocator.FILTER, filtering action was fired; if action==GridDataLocator.SORT, sorting action was fired
     * @param startIndex current start index (related to paging management)
     * @param filteredColumns current filtered columns
     * @param currentSortedColumns current sorted columns
     * @param currentSortedVersusColumns current sorting versus for each sorted columns (true=ascending, false=descending)
     * @param valueObjectType value object class
     * @param otherGridParams a generic collection of other custom parameters
     * @return a VOListResponse object that contains the list of value objects to fill the grid and other information
     */
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        // Any exception in building or running the query becomes an ErrorResponse carrying the
        // exception message, which the grid then displays instead of data.
        try {
            // query SQL
            String sqlQuery
                    = "SELECT grupe_valuta.grupe_valuta_id,grupe_valuta.grupe_valuta_naziv,grupe_valuta.grupe_valuta_valuta FROM grupe_valuta ORDER BY grupe_valuta.grupe_valuta_id";
            // add sql alias for each db columns used by the grid...
            Map attribute2dbField = new HashMap();
            // Each key is a grid column or form attribute name, and each value is its qualified
            // database column. A column left out of this map could not be filtered or sorted.
            attribute2dbField.put("grupeValutaId", "grupe_valuta.grupe_valuta_id");
            attribute2dbField.put("grupeValutaNaziv", "grupe_valuta.grupe_valuta_naziv");
            attribute2dbField.put("grupeValutaValuta", "grupe_valuta.grupe_valuta_valuta");
            // execute query to read from database a list of value objects...
            return QueryUtil.getQuery(
                    conn,
                    sqlQuery,
                    new ArrayList(), // no query parameters...
                    attribute2dbField,
                    GrupeValutaVO.class,
                    "Y", "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false
                    );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * This method is invoked by the grid component, when a delete action is fired by the grid.<br>
     * This method is used to notify to the controller the value objects deleted by the user.
     * @param persistentObjects list of value objects to delete
     * @return an ErrorResponse value object in case of operation failure, a VOResponse in case of success
     * @throws Exception any kind of exception that can be thrown during the operation (for example RemoteException)
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // One prepared statement is reused for every value object, and each delete runs separately
        // by id. The rows are handed in as GrupeValutaVO, so any other type raises
        // ClassCastException, which is not caught here.
        PreparedStatement st = null;
        try {
            st
                    = conn.prepareStatement(
                    "delete from grupe_valuta WHERE grupe_valuta_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                GrupeValutaVO vo = (GrupeValutaVO) persistentObjects.get(i);
                st.setInt(1, vo.getGrupeValutaId());

                st.execute();
            }
            // Deferred to the Swing event thread, so it runs after this call returns and after the
            // grid updates. With N rows left, it selects row N-1, the last one, and reloads the
            // form from it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    frame.getGrid().setRowSelectionInterval(
                            frame.getGrid().getVOListTableModel().getRowCount() - 1,
                            frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int red = frame.getGrid().getSelectedRow();
                    if (red != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            // Only SQLException becomes an ErrorResponse. Other exceptions leave through the
            // method's throws clause.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing and committing run on both success and failure. Rows deleted before a
            // failing statement are therefore committed, and errors from close or commit are
            // ignored.
            try {
                if (st != null) {
                    st.close();
                }
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first entry of the export's component options and sets only its title, so the
        // exported grid gets a fixed heading.
        GridExportOptions opts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Grupe valuta";
        opts.setTitle(naslov);
    }
}
