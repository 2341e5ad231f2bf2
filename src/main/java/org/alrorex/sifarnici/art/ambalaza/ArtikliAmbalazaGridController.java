package org.alrorex.sifarnici.art.ambalaza;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliAmbalazaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Grid controller that lists the packaging rows of one article, selected by the foreign key fk,
 * and deletes rows by their artikli_ambalaza_id.
 */
public class ArtikliAmbalazaGridController extends GridController
implements GridDataLocator {

    private ArtikliAmbalazaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    int pk = 0;
    /**
     * Id of the parent article. It stays 0 until setSpoljniKljuc is called, and with 0 the query
     * filters on artikli_id = 0.
     */
    int fk = 0;
    JFrame jfr;

    public ArtikliAmbalazaGridController(ArtikliAmbalazaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The frame is linked to the grid before the form reloads, so that the form reads the row
        // just double-clicked.
        frame.poveziSaGrid();
        frame.getFormUnos().setMode(0);
        frame.getFormUnos().executeReload();
        frame.getFormUnos().requestFocus();
    }

    /**
     * Callback method invoked when data loading is finished.
     */
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(this.getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.poveziSaGrid();
        // With an empty grid the form is switched to mode 2 so that cleanUp can clear its fields,
        // then set back to mode 0. With rows, tab 4 shows the find icon and the form reloads the
        // selected row.
        if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            frame.getjTabbedPane().setIconAt(4, null);
            frame.getFormUnos().setMode(2);
            frame.getFormUnos().cleanUp(true);
            frame.getFormUnos().setMode(0);
        } else {
            frame.getjTabbedPane().setIconAt(4, icon);
            frame.getFormUnos().setMode(0);
            frame.getFormUnos().reload();
        }
    }

    /**
     * Callback method invoked to fetch data from the server database.
     * Only records that match the filtering and sorting criterias are fetched.
     *
     * @param action data fetch direction: <br>
     *   Consts.FIRST_BLOCK_ACTION fetch a first group of rows <br>
     *   Consts.PREVIOUS_BLOCK_ACTION fetch the previous group of rows from the currently displayed rows <br>
     *   Consts.NEXT_BLOCK_ACTION fetch the next group of rows following the currently displayed rows <br>
     *   Consts.LAST_BLOCK_ACTION fetch the last group of rows <br>
     *   Consts.LOAD_CURRENT_BLOCK fetch the current block, but considering the specified grid settings, i.e. filtering, ordering and starting row <br>
     * @param startIndex starting row number to fetch
     * @param filteredColumns filtering conditions
     * @param currentSortedColumns ordered columns
     * @param currentSortedVersusColumns ordering versus
     * @param valueObjectType class of the value objects to fetch
     * @param otherGridParams additional grid parameters
     *
     * @return a Response object that contains a VOListResponse object if data fetching has terminated successfully; ErrorResponse otherwise
     */
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // fk is concatenated into the SQL as an int, so it cannot alter the statement text.
            // The packaging article's code, name and unit come from artikli through the
            // ambalaza_id join.
            String sql = "SELECT artikli_ambalaza.artikli_ambalaza_id,artikli_ambalaza.pakovanje_po_jm,artikli_ambalaza.redosled,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli_ambalaza, artikli WHERE artikli_ambalaza.artikli_id =" + fk + " AND artikli_ambalaza.ambalaza_id = artikli.artikli_id ORDER BY artikli.sifra";
            // Maps value object attribute names to qualified columns, so QueryUtil can fill
            // ArtikliAmbalazaVO and apply grid filters and sorts on the right column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliAmbalazaId", "artikli_ambalaza.artikli_ambalaza_id");
            attribute2dbField.put("sifraAmbalaze", "artikli.sifra");
            attribute2dbField.put("nazivAmbalaze", "artikli.naziv");
            attribute2dbField.put("jmerAmbalaze", "artikli.jedinicamere1");
            attribute2dbField.put("pakovanjePoJm", "artikli_ambalaza.pakovanje_po_jm");
            attribute2dbField.put("redosled", "artikli_ambalaza.redosled");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ArtikliAmbalazaVO.class,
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
            // Any failure, including one from the SQL, is returned to the grid as an ErrorResponse
            // carrying only the exception message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {

            // One prepared statement is reused for every selected row. Each row is deleted by its
            // own id, one execute per row.
            stmt = conn.prepareStatement("delete from artikli_ambalaza WHERE artikli_ambalaza_id = ? ");
            for (int i = 0; i < persistentObjects.size(); i++) {

                ArtikliAmbalazaVO vo = (ArtikliAmbalazaVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getArtikliAmbalazaId());
                stmt.execute();
            }
            // Runs after the delete has returned, on the event thread. It selects the last
            // remaining row and reloads the form from it.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // If no rows remain, getRowCount() - 1 is -1 and is passed as the selection
                    // interval.
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormUnos().reload();
                    }

                }
            });


            return new VOResponse(Boolean.TRUE);


        } catch (SQLException ex) {
            // On an SQLException the finally block still runs. The commit there also keeps deletes
            // that succeeded before the failing row.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // stmt is null only if prepareStatement threw. Any SQLException from close or
                // commit is ignored.
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }

    /**
     * This getter is spelled with a double o. Callers in other classes use that spelling, so
     * renaming it means renaming them too.
     */
    public int getSpooljniKljuc() {
        return fk;
    }
}
