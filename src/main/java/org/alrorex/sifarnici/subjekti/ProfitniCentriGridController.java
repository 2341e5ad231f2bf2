/*
 * Loads and manages the profit-centre rows of the subject selected in the subject grid, and keeps
 * the frame's detail panel and dependent grids in step with the selected row. loadData reads the
 * chosen subject's id and runs a filtered query through QueryUtil on the connection taken once in
 * the constructor. Row changes and a finished load reload the profit-centre panel and then clear
 * and reload the object, Tm, Rj, production-place and sector grids. The pozivIzUnosa flag, set
 * from outside through setPozivIzUnosa and reset by a double click, decides whether a row change
 * triggers that cascade. deleteRecords removes rows by id and then fixes the grid selection on the
 * event thread.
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
import org.alrorex.VOObjekti.subjekt.ProfitniCentriVO;
import org.alrorex.VOObjekti.subjekt.SubjektiGridVO;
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

/**
 * Acts both as the grid's event controller and as its data source, so the same instance answers
 * loadData and reacts to selection events.
 */
public class ProfitniCentriGridController extends GridController implements GridDataLocator {

    private SubjektGridFrame frame = null;
    /**
     * Single connection used by both loadData and deleteRecords; deletes are committed on it
     * explicitly.
     */
    private Connection conn = null;

    /**
     * While 0, rowChanged reloads the panel and all dependent grids; any other value makes
     * rowChanged skip that work.
     */
    private int pozivIzUnosa = 0;

    public ProfitniCentriGridController(SubjektGridFrame frame) {
        this.frame = frame;
        conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // A double click is a plain browse action, so the flag is cleared and later row changes
        // cascade again.
        pozivIzUnosa = 0;
        frame.getProfitniCentriPanel().setMode(Consts.READONLY);
        frame.getProfitniCentriPanel().executeReload();
        frame.getJTabbedPane().setSelectedIndex(2);
        frame.getProfitniCentriPanel().requestFocus();
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected, so the panel is switched straight into insert mode instead
        // of reloading a record.
        if (rowNumber == -1) {
            frame.getProfitniCentriPanel().setMode(Consts.READONLY);
            frame.getProfitniCentriPanel().insert();
        } else {
            if (pozivIzUnosa == 0) {
                frame.getProfitniCentriPanel().setMode(Consts.READONLY);
                frame.getProfitniCentriPanel().executeReload();
                frame.getGridObj().clearData();
                frame.getGridObj().reloadData();
                frame.getGridTm().clearData();
                frame.getGridTm().reloadData();
                frame.getGridRj().clearData();
                frame.getGridRj().reloadData();
                frame.getGridProizvodnaMesta().clearData();
                frame.getGridProizvodnaMesta().reloadData();
                frame.getGridSektori().clearData();
                frame.getGridSektori().reloadData();
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        // The same icon is set in both branches; only the follow-up differs: an empty grid opens a
        // new entry and focuses the code field.
        if (frame.getGridPc().getVOListTableModel().getRowCount() == 0) {
            frame.getJTabbedPane1().setIconAt(0, icon);
            frame.getProfitniCentriPanel().setMode(Consts.READONLY);
            frame.getProfitniCentriPanel().insert();
            frame.getSifraPc().requestFocus();
        } else {
            frame.getJTabbedPane1().setIconAt(0, icon);
            frame.getGridObj().clearData();
            frame.getGridObj().reloadData();
            frame.getGridTm().clearData();
            frame.getGridTm().reloadData();
            frame.getGridRj().clearData();
            frame.getGridRj().reloadData();
            frame.getGridProizvodnaMesta().clearData();
            frame.getGridProizvodnaMesta().reloadData();
            frame.getGridSektori().clearData();
            frame.getGridSektori().reloadData();
            // After the children reload, the row whose code matches the record in the panel is
            // selected again.
            pronadjiSifru();
        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            int row = frame.getGridSub().getSelectedRow();
            // Stays 0 when no subject row is selected, so the query then asks for subjekti_id = 0.
            int idSubjekt = 0;
            if (row != -1) {
                SubjektiGridVO vo = (SubjektiGridVO) frame.getGridSub().getVOListTableModel().getObjectForRow(row);
                idSubjekt = vo.getSubjektiId();
            }
            final String sql = "SELECT profitni_centri.profitni_centri_id,profitni_centri.profitni_centri_sifra,profitni_centri.naziv,profitni_centri.status FROM profitni_centri WHERE profitni_centri.subjekti_id = " + idSubjekt;

            // Maps VO attribute names to qualified columns so QueryUtil can turn the grid's filter
            // and sort settings into SQL on the right columns.
            Map attribute2dbField;
            attribute2dbField = new HashMap<String, String>();
            attribute2dbField.put("profitniCentriId", "profitni_centri.profitni_centri_id");
            attribute2dbField.put("profitniCentriSifra", "profitni_centri.profitni_centri_sifra");
            attribute2dbField.put("nazivPc", "profitni_centri.naziv");
            attribute2dbField.put("status", "profitni_centri.status");
            // "Y" and "N" are passed as the database values for boolean true and false; the
            // GridParams carry paging, filtering and sorting from the grid.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ProfitniCentriGridVO.class,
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
            // Any failure, including a failing cast of the subject row, is returned to the grid as
            // an error message instead of thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from profitni_centri WHERE profitni_centri.profitni_centri_id = ?");

            // One prepared statement is reused for every selected VO, with one DELETE executed per
            // profitniCentriId.
            for (int i = 0; i < persistentObjects.size(); i++) {
                ProfitniCentriGridVO vo = (ProfitniCentriGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getProfitniCentriId());
                stmt.execute();
            }

            // Deferred to the event thread so it runs after the grid has removed the deleted rows:
            // it selects the last remaining row, or clears and reloads an empty grid.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                if (frame.getGridPc().getVOListTableModel().getRowCount() > 0) {
                    frame.getGridPc().setRowSelectionInterval(frame.getGridPc().getVOListTableModel().getRowCount() - 1, frame.getGridPc().getVOListTableModel().getRowCount() - 1);
                } else {
                    frame.getGridPc().clearData();
                    frame.getGridPc().reloadData();
                }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on both the success and the SQLException path, so deletes executed before a
            // failing one are committed as well.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    public void setPozivIzUnosa(int poziv) {
        pozivIzUnosa = poziv;
    }

    /**
     * Scans column 0 of every grid row for the code held by the panel's current VO and selects the
     * first match; if none matches, the selection is left unchanged.
     */
    public void pronadjiSifru() {
        ProfitniCentriVO vo = (ProfitniCentriVO) frame.getProfitniCentriPanel().getVOModel().getValueObject();
        int brojRedova = frame.getGridPc().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            // Column 0 must hold the code as an Integer for this cast to succeed.
            int nasaoSifru = (Integer) frame.getGridPc().getVOListTableModel().getValueAt(i, 0);
            if (vo.getProfitniCentriSifra() == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }

        if (selektujRed != -1) {
            frame.getGridPc().setRowSelectionInterval(selektujRed, selektujRed);
        }
    }
}
