/*
 * Backs the pallet-label grid of PaleteFrame. loadData reads the subject chosen in the header form
 * and lists that subject's labela_palete rows, joined with the article's code, name and unit and
 * ordered by pallet number. deleteRecords removes the selected rows by id and commits on the
 * shared connection. The grid and the detail form are kept in step: a double-click or a row change
 * in read-only mode reloads the form. beforeDeleteGrid records the selected row so that
 * afterDeleteGrid can choose the row to show once the grid has reloaded.
 */
package org.alrorex.sifarnici.art.palete;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.alrorex.VOObjekti.SubjektiComboVO;
import org.alrorex.VOObjekti.artikli.LabelaPaleteGridVO;
import org.alrorex.VOObjekti.artikli.LabelaPaleteVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class PaleteGridController extends GridController
        implements GridDataLocator {

    private PaleteFrame frame = null;
    /**
     * One connection is taken when the controller is built and is used by both loading and
     * deleting.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    /**
     * Index of the row selected just before a delete. beforeDeleteGrid sets it and afterDeleteGrid
     * reads it.
     */
    private int preDeleteN = 0;

    public PaleteGridController(PaleteFrame frame) {
        this.frame = frame;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The row is selected and the form set to read-only before reload, so the form shows the
        // clicked row and cannot be edited.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
    }

    /** GRID TABLE */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // The subject id in the header form's value object limits the query to that subject's
            // labels.
            SubjektiComboVO voz = (SubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
            String sql = null;

            sql = "SELECT labela_palete.labela_palete_id,labela_palete.subjekti_id,labela_palete.artikli_id,labela_palete.broj_palete,labela_palete.datum,labela_palete.broj_kutija," +
                    "artikli.sifra,artikli.naziv,artikli.jedinicamere1" +
                    " FROM labela_palete, artikli " +
                    " WHERE labela_palete.subjekti_id = " + voz.getSubjektiId() + " " +
                    "AND artikli.artikli_id = labela_palete.artikli_id " +
                    "ORDER BY labela_palete.broj_palete ";

            // Maps each LabelaPaleteGridVO attribute to its qualified column. QueryUtil uses this
            // map to fill the value objects and to apply grid filters and sorting to the right
            // table column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("labelaPaleteId", "labela_palete.labela_palete_id");
            attribute2dbField.put("subjektiId", "labela_palete.subjekti_id");
            attribute2dbField.put("artikliId", "labela_palete.artikli_id");
            attribute2dbField.put("brojPalete", "labela_palete.broj_palete");
            attribute2dbField.put("datum", "labela_palete.datum");
            attribute2dbField.put("brojKutija", "labela_palete.broj_kutija");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");

            // GridParams passes the grid's action, start index, filters and sort columns, so
            // paging, filtering and sorting are applied on top of the base query.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    LabelaPaleteGridVO.class,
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


            // Any exception, including a missing header value object, is returned as an
            // ErrorResponse carrying its message, so the grid reports the error instead of
            // receiving a throw.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    public boolean beforeDeleteGrid(GridControl grid) {
        // For example, deleting the fourth of five rows stores 3.
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }

    public Response deleteRecords(ArrayList persistentObjects)
            throws Exception {

        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every selected value object, and each execute
            // deletes one row by its labelaPaleteId.
            stmt = conn.prepareStatement("delete from labela_palete WHERE labela_palete_id = ?");
            for (Iterator i = persistentObjects.iterator(); i.hasNext();) {
                LabelaPaleteGridVO vo = (LabelaPaleteGridVO) i.next();
                stmt.setInt(1, vo.getLabelaPaleteId());
                stmt.execute();
            }
            return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit sits in finally, so it runs after an SQLException too. Deletions that
                // succeeded earlier in the loop are then committed.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    public void afterDeleteGrid() {

        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

        // The last row is selected first as a default. The branches below may replace it.
        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);

        // An empty grid leaves nothing to show, so the form gets a blank LabelaPaleteVO and pull
        // copies it into the controls.
        if (brojRedova == 0) {
            frame.getFormPanel().getVOModel().setValueObject(new LabelaPaleteVO());
            frame.getFormPanel().pull();
            return;
        }
        // A row count equal to the stored index means the last row was deleted. With 5 rows and
        // index 4 deleted, 4 rows remain and index 3 is selected.
        if (brojRedova == preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormPanel().reload();
            return;
        }
        // Otherwise the row that moved into the deleted position is selected. With 5 rows and
        // index 1 deleted, index 1 now holds the former second row.
        if (brojRedova > preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanel().reload();
        }
        
    }

    public void rowChanged(int rowNumber) {
        // -1 means no row is selected. The form follows the selection only while it is read-only,
        // so a form being edited or filled in is not reloaded over.
        if (rowNumber != -1) {
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormPanel().reload();
            }
        }
    }
}
