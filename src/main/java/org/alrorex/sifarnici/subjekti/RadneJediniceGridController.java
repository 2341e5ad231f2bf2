/*
 * Drives the work-unit grid of SubjektGridFrame, whose rows are read for the profit center
 * selected in the frame's profit-center grid. Selecting or double-clicking a row puts the
 * work-unit detail panel in read-only mode and reloads it. The int flag pozivIzUnosa, set through
 * setPozivIzUnosa, lets rowChanged skip that reload. After each load, loadDataCompleted either
 * starts a new entry in the panel or reselects the row whose code matches the panel. Deletes run
 * on the controller's own connection and then adjust the grid selection later on the event thread.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.subjekt.ProfitniCentriGridVO;
import org.alrorex.VOObjekti.subjekt.RadneJediniceGridVO;
import org.alrorex.VOObjekti.subjekt.RadneJediniceVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class RadneJediniceGridController extends GridController implements GridDataLocator {

    private SubjektGridFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pozivIzUnosa = 0;

    public RadneJediniceGridController(SubjektGridFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber,
            ValueObject persistentObject) {
        // Resetting the flag here means later selection changes reload the detail panel again,
        // even if an entry flow had set it.
        pozivIzUnosa = 0;
        frame.getRadneJedinicePanel().setMode(Consts.READONLY);
        frame.getRadneJedinicePanel().executeReload(); // Call after clicking
        frame.getJTabbedPane().setSelectedIndex(5);
        frame.getRadneJedinicePanel().requestFocus();
    }

    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // With no profit center selected, idPc stays 0, so the query asks for rows with
            // profitni_centri_id = 0.
            int row = frame.getGridPc().getSelectedRow();
            int idPc = 0;
            if (row != -1) {
                ProfitniCentriGridVO vo = (ProfitniCentriGridVO) frame.getGridPc().getVOListTableModel().getObjectForRow(row);
                idPc = vo.getProfitniCentriId();
            }

            String sql = "SELECT "
                    + "radne_jedinice.rj_id,"
                    + "radne_jedinice.rj_sifra,"
                    + "radne_jedinice.naziv,"
                    + "radne_jedinice.kontakt "
                    + "FROM radne_jedinice "
                    + "WHERE radne_jedinice.profitni_centri_id = " + idPc;

            // QueryUtil uses these attribute-to-column pairs to fill RadneJediniceGridVO and to
            // turn the grid's filter and sort columns into SQL on the qualified names.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("rjId", "radne_jedinice.rj_id");
            attribute2dbField.put("rjSifra", "radne_jedinice.rj_sifra");
            attribute2dbField.put("naziv", "radne_jedinice.naziv");
            attribute2dbField.put("kontakt", "radne_jedinice.kontakt");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    RadneJediniceGridVO.class,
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
            // Any failure, including a bad cast of the selected profit-center row, becomes an
            // error response carrying only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // Row -1 means nothing is selected, so the panel is switched to read-only and then started
        // on a new record instead of reloading a missing one.
        if (rowNumber == -1) {
            frame.getRadneJedinicePanel().setMode(Consts.READONLY);
            frame.getRadneJedinicePanel().insert();
            return;
        }
        // A nonzero flag keeps whatever the panel currently holds instead of overwriting it with
        // the selected row.
        if (pozivIzUnosa == 0) {
            frame.getRadneJedinicePanel().setMode(Consts.READONLY);
            frame.getRadneJedinicePanel().executeReload();
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        // An empty grid clears the icon on tab 3 and opens a new work unit with focus on the code
        // field; otherwise tab 3 shows the find icon and the row matching the panel is selected.
        if (frame.getGridRj().getVOListTableModel().getRowCount() == 0) {

            frame.getJTabbedPane1().setIconAt(3, null);
            frame.getRadneJedinicePanel().setMode(Consts.READONLY);
            frame.getRadneJedinicePanel().insert();
            frame.getSifraRj().requestFocus();
        } else {
            frame.getJTabbedPane1().setIconAt(3, icon);
            pronadjiSifru();
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;

        try {
            // One prepared statement is reused, and each selected VO deletes the row with its
            // rj_id.
            stmt = conn.prepareStatement("delete from radne_jedinice WHERE rj_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {

                RadneJediniceGridVO vo = (RadneJediniceGridVO) persistentObjects.get(i);

                stmt.setInt(1, vo.getRjId());
                stmt.execute();
            }
            // Deferred to the event thread so it runs after the grid has handled the deletion: the
            // last remaining row is selected, or an empty grid is cleared and reloaded.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    if (frame.getGridRj().getVOListTableModel().getRowCount() > 0) {
                        frame.getGridRj().setRowSelectionInterval(frame.getGridRj().getVOListTableModel().getRowCount() - 1,
                                frame.getGridRj().getVOListTableModel().getRowCount() - 1);
                    } else {
                        frame.getGridRj().clearData();
                        frame.getGridRj().reloadData();
                    }
                }
            });
            return new VOResponse(true);

        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());
        } finally {

            // The commit runs after success and after an SQLException alike, and any SQLException
            // from closing or committing is ignored.
            try {
                stmt.close();
                conn.commit();

            } catch (SQLException ex) {
            }
        }
    }

    public void setPozivIzUnosa(int poziv) {
        pozivIzUnosa = poziv;
    }

    /**
     * Scans column 0 of every grid row for the panel's rjSifra and selects the first match; if the
     * panel holds 12 and row 3 holds 12, row 3 is selected, and with no match the selection is
     * left as it was.
     */
    public void pronadjiSifru() {
        RadneJediniceVO vo = (RadneJediniceVO) frame.getRadneJedinicePanel().getVOModel().getValueObject();

        int brojRedova = frame.getGridRj().getVOListTableModel().getRowCount();
        int selektujRed = -1;

        for (int i = 0; i < brojRedova; i++) {
            // Column 0 must hold an Integer, or this cast throws.
            int nasaoSifru = (Integer) frame.getGridRj().getVOListTableModel().getValueAt(i, 0);
            if (vo.getRjSifra() == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }

        if (selektujRed != -1) {
            frame.getGridRj().setRowSelectionInterval(selektujRed, selektujRed);
        }
    }
}
