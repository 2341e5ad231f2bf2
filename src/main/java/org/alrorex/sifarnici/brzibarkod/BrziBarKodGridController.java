/*
 * Grid controller and data locator for the barcode panel. loadData joins barkod with artikli,
 * optionally limited to one article id, and passes the query to OpenSwing's QueryUtil.
 * deleteRecords removes the chosen barcodes, then reselects a row and refreshes the form on the
 * Swing event thread. loadDataCompleted, doubleClick and rowChanged keep the form linked to the
 * grid and showing the selected row. Loading and deleting share one Connection, taken from
 * Konekcija when the controller is created; deleteRecords commits on it.
 */
package org.alrorex.sifarnici.brzibarkod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.BrziBarKodGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class BrziBarKodGridController extends GridController implements GridDataLocator {

    private BrziBarKodFrame frame = null;
    /**
     * Obtained once at construction and kept for the controller's lifetime; deleteRecords commits
     * on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * 0 loads every barcode; any other value restricts loadData to that article id.
     */
    private int fk = 0;
    JFrame jfr;

    public BrziBarKodGridController(BrziBarKodFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.poveziSaGrid();
        frame.getFormUnos().setMode(0);
        frame.getFormUnos().executeReload();
        frame.getFormUnos().requestFocus();
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormUnos().setMode(0);
        frame.getFormUnos().reload();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        frame.poveziSaGrid();
        if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            frame.getFormUnos().setMode(2);
            frame.getFormUnos().cleanUp(true);
            frame.getFormUnos().setMode(0);
        } else {
            frame.getFormUnos().setMode(0);
            frame.getFormUnos().reload();
        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql;
            if (fk != 0) {
                sql = "SELECT barkod.artikli_id,barkod.barkod_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM barkod, artikli WHERE barkod.artikli_id ="
                        + fk + " AND barkod.artikli_id = artikli.artikli_id ORDER BY artikli.sifra";
            } else {
                sql = "SELECT barkod.artikli_id,barkod.barkod_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM barkod, artikli WHERE barkod.artikli_id = artikli.artikli_id ORDER BY artikli.sifra";
            }
            // Maps form and VO attribute names to real columns so QueryUtil can turn the grid's
            // filters and sort requests into SQL on this join.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("artikliId", "barkod.artikli_id");
            attribute2dbField.put("barKodId", "barkod.barkod_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");

            // The empty list means no bind values, since the SQL has no placeholders. Any
            // exception is returned as an ErrorResponse carrying its message instead of being
            // thrown to the grid.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, BrziBarKodGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns,
                    otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // The selected row is captured before deletion so the follow-up below can pick a neighbour
        // of the deleted row.
        final int preDelete = frame.getGrid().getSelectedRow(); //Uzima red za brisanje
        String query;
        PreparedStatement stmt = null;

        try {
            query = "delete from barkod WHERE barkod_id = ? ";
            stmt = conn.prepareStatement(query);
            for (int i = 0; i < persistentObjects.size(); i++)// petlja po svim oznacenim bar kodovima
            {
                BrziBarKodGridVO vo = (BrziBarKodGridVO) persistentObjects.get(i);
                stmt.setString(1, vo.getBarKodId());
                stmt.execute();
            }

            // Runs later on the event thread, after the response is returned. Example: with 5 rows
            // and index 4 deleted, 4 rows remain, which equals preDelete, so index 3 is selected.
            // With index 1 deleted, 4 is greater than 1, so index 1 (the row that moved up) is
            // selected. With 0 rows left, the form starts an insert.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1,
                            frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    if (brojRedova == 0) {
                        frame.getFormUnos().insert();
                        frame.getTextSifra().requestFocus();
                    } else if (brojRedova == preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                        frame.getFormUnos().executeReload();
                    } else if (brojRedova > preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                        frame.getFormUnos().executeReload();
                    }
                }
            });

            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on success and on failure alike, so the deletions that did execute are
            // committed; an SQLException here is ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }

        }

    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 znaci da u gridu nema izabranog reda
        if (rowNumber != -1 && frame.getFormUnos().getMode() == 0) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormUnos().reload();
        }
    }

}
