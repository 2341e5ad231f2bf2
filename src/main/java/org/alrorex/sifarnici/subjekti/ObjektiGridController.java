/*
 * Supplies and edits the objekti rows in the frame's objects grid, limited to the profit centre
 * selected in the frame's profit-centre grid, and keeps the frame's detail panels in step with
 * that grid. loadData builds the query from that selection and hands it to OpenSwing's QueryUtil.
 * updateRecords and deleteRecords write through one connection taken when the controller is built,
 * and they commit it themselves. rowChanged, doubleClick and loadDataCompleted drive the objekti
 * panel, the objekti-konta panel and the cenovnik link grid. pozivIzUnosa, which can be set from
 * outside, decides whether a row change reloads the objekti panel.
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

import org.alrorex.VOObjekti.subjekt.ObjektiGridVO;
import org.alrorex.VOObjekti.subjekt.ObjektiVO;
import org.alrorex.VOObjekti.subjekt.ProfitniCentriGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class ObjektiGridController extends GridController implements GridDataLocator {

    private SubjektGridFrame frame = null;
    /**
     * One connection is fetched when the controller is created and reused by every query, update
     * and delete here, so all their commits act on this same connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    // 0 = the detail form is reloaded whenever the selected row changes
    private int pozivIzUnosa = 0;

    public ObjektiGridController(SubjektGridFrame frame) {
        this.frame = frame;
    }

    /**
     * Resets pozivIzUnosa to 0 so later row changes reload the form again. It then shows the
     * selected objekt read-only on the tab at index 3 of getJTabbedPane and moves focus there.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        pozivIzUnosa = 0;
        frame.getObjektiPanel().setMode(Consts.READONLY);
        frame.getObjektiPanel().executeReload();
        frame.getJTabbedPane().setSelectedIndex(3);
        frame.getObjektiPanel().requestFocus();
    }

    @Override
    public Response loadData(final int action, final int startIndex,
            final Map filteredColumns,
            final ArrayList currentSortedColumns,
            final ArrayList currentSortedVersusColumns,
            final Class valueObjectType,
            final Map otherGridParams) {

        try {
            // getSelectedRow gives -1 when no profit centre is selected, so idPc stays 0 and the
            // query asks for profitni_centri_id = 0. With a selected centre whose id is 7, the
            // WHERE part reads "objekti.profitni_centri_id = 7".
            int row = frame.getGridPc().getSelectedRow();
            int idPc = 0;

            if (row != -1) {
                ProfitniCentriGridVO vo = (ProfitniCentriGridVO) frame.getGridPc().getVOListTableModel().getObjectForRow(row);
                idPc = vo.getProfitniCentriId();
            }

            String sql = "SELECT "
                    + "objekti.objekti_id,"
                    + "objekti.objekti_sifra,"
                    + "objekti.naziv,"
                    + "objekti.licezakontakt,"
                    + "objekti.redosled,"
                    + "objekti.vrsta,"
                    + "objekti.nacin_stampe_seo "
                    + "FROM objekti "
                    + "WHERE objekti.profitni_centri_id = "
                    + idPc + " "
                    + "ORDER BY objekti.objekti_sifra";
            // Keys are ObjektiGridVO attribute names and values are the selected columns.
            // QueryUtil uses the map to fill each VO and to turn the grid's filter and sort
            // attributes in GridParams into column names, so a new grid column needs both a SELECT
            // entry and a map entry.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("objektiId", "objekti.objekti_id");
            attribute2dbField.put("objektiSifra", "objekti.objekti_sifra");
            attribute2dbField.put("naziv", "objekti.naziv");
            attribute2dbField.put("liceZaKontakt", "objekti.licezakontakt");
            attribute2dbField.put("redosled", "objekti.redosled");
            attribute2dbField.put("vrsta", "objekti.vrsta");
            attribute2dbField.put("nacinStampeSeo", "objekti.nacin_stampe_seo");
            // "Y" and "N" are the text values read as boolean true and false.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ObjektiGridVO.class,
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
            // Any exception, not only SQLException, becomes an ErrorResponse carrying its message,
            // so the grid gets an error result instead of a thrown exception.
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Only the redosled column is written, keyed by objekti_id, so other edits in these rows are
     * not stored. The one prepared statement runs once per changed row: two rows moved to
     * positions 1 and 2 give two UPDATE executions.
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update objekti set redosled=? where objekti_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                ObjektiGridVO vo = (ObjektiGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getRedosled());
                stmt.setInt(2, vo.getObjektiId());
                stmt.execute();
            }
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Closing and committing sit in finally so they run on both the normal path and
                // the SQLException path.
                conn.commit();
            } catch (SQLException sQLException) {
            }
        }
    }

    /**
     * Row -1 means the grid has no selection. Both detail panels are set read-only and insert() is
     * called on them, and the cenovnik link grid is emptied and reloaded, so nothing from the
     * previous objekt stays on screen.
     */
    @Override
    public void rowChanged(int rowNumber) {
        if (rowNumber == -1) {
            frame.getObjektiPanel().setMode(Consts.READONLY);
            frame.getObjektiPanel().insert();
            frame.getObjektiPanel().requestFocus();
            frame.getObjektiKontaPanel().setMode(Consts.READONLY);
            frame.getObjektiKontaPanel().insert();
            frame.getGridVezaCenovnik().clearData();
            frame.getGridVezaCenovnik().reloadData();
            return;
        }
        // A nonzero pozivIzUnosa, set through setPozivIzUnosa, skips this reload and leaves the
        // objekti panel as it is.
        if (pozivIzUnosa == 0) {
            frame.getObjektiPanel().setMode(Consts.READONLY);
            frame.getObjektiPanel().executeReload();

        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        // An empty result blanks the detail panels the same way rowChanged(-1) does and clears the
        // icon on tab 1 of getJTabbedPane1. Otherwise the icon marks that tab and the row matching
        // the objekti panel's code is selected again.
        if (frame.getGridObj().getVOListTableModel().getRowCount() == 0) {
            frame.getJTabbedPane1().setIconAt(1, null);
            frame.getObjektiPanel().setMode(Consts.READONLY);
            frame.getObjektiPanel().insert();
            frame.getObjektiKontaPanel().setMode(Consts.READONLY);
            frame.getObjektiKontaPanel().insert();
            frame.getGridVezaCenovnik().clearData();
            frame.getGridVezaCenovnik().reloadData();
            frame.getSifraObj().requestFocus();
        } else {
            frame.getJTabbedPane1().setIconAt(1, icon);
            pronadjiSifru();

        }
    }

    /**
     * Deletes each passed row by objekti_id with one prepared statement. The selection fix is
     * deferred with invokeLater so it runs on the event thread after this call returns.
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from objekti WHERE objekti.objekti_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                ObjektiGridVO vo = (ObjektiGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getObjektiId());
                stmt.execute();
            }
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // If rows remain, the last one is selected. If none remain, clearData and
                    // reloadData fetch the grid again, which sends loadDataCompleted into its
                    // empty branch and blanks the detail panels.
                    if (frame.getGridObj().getVOListTableModel().getRowCount() > 0) {
                        frame.getGridObj().setRowSelectionInterval(frame.getGridObj().getVOListTableModel().getRowCount() - 1,
                                frame.getGridObj().getVOListTableModel().getRowCount() - 1);
                    } else {
                        frame.getGridObj().clearData();
                        frame.getGridObj().reloadData();
                    }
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
                conn.commit();
            } catch (SQLException sQLException) {
            }
        }
    }

    /**
     * Callers set a nonzero value to stop rowChanged from reloading the objekti panel; doubleClick
     * puts it back to 0.
     */
    public void setPozivIzUnosa(int poziv) {
        pozivIzUnosa = poziv;
    }

    /**
     * Scans the grid top to bottom, comparing column 0 of each row, unboxed from Integer, with the
     * objekti panel's objektiSifra, and selects the first match. With rows coded 10, 20, 30 and a
     * panel code of 20, row 1 is selected; with no match the selection is left unchanged. The
     * panel must hold an ObjektiVO and column 0 must hold non-null Integers, or the cast or
     * unboxing fails.
     */
    public void pronadjiSifru() {
        ObjektiVO vo = (ObjektiVO) frame.getObjektiPanel().getVOModel().getValueObject();
        int brojRedova = frame.getGridObj().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            int nasaoSifru = (Integer) frame.getGridObj().getVOListTableModel().getValueAt(i, 0);
            if (vo.getObjektiSifra() == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        if (selektujRed != -1) {
            frame.getGridObj().setRowSelectionInterval(selektujRed, selektujRed);
        }
    }
}
