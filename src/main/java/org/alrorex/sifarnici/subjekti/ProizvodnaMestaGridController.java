/*
 * Supplies and drives the grid of production places (proizvodna_mesta) that belong to the profit
 * centre selected in the frame's profit-centre grid. loadData builds a query filtered by that
 * centre's id and hands it to QueryUtil together with the grid's paging, filter and sort
 * parameters. After each load, loadDataCompleted either puts the detail panel into insert mode
 * when the grid is empty or marks tab 4 with an icon and reselects the row whose code matches the
 * detail panel. rowChanged and doubleClick reload the detail panel, and the pozivIzUnosa flag
 * suppresses the reload in rowChanged until the next load completes. deleteRecords removes rows by
 * id and then fixes the selection on the event thread.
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
import org.alrorex.VOObjekti.subjekt.ProizvodnaMestaGridVO;
import org.alrorex.VOObjekti.subjekt.ProizvodnaMestaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class ProizvodnaMestaGridController extends GridController implements GridDataLocator {

    /**
     * Owning frame whose grids, panels and tabbed panes this controller reads and drives.
     */
    private SubjektGridFrame frame = null;
    /**
     * Connection taken once when the controller is built and used for every query and delete here;
     * deleteRecords commits on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * When nonzero, rowChanged does not reload the detail panel; doubleClick and loadDataCompleted
     * reset it to 0.
     */
    private int pozivIzUnosa = 0;

    public ProizvodnaMestaGridController(SubjektGridFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Clears the flag, reloads the detail panel in mode 0, switches the outer tabbed pane to
        // index 7 and gives the panel focus.
        pozivIzUnosa = 0;
        frame.getProizvodnaMestaPanel().setMode(0);
        frame.getProizvodnaMestaPanel().executeReload();
        frame.getJTabbedPane().setSelectedIndex(7);
        frame.getProizvodnaMestaPanel().requestFocus();
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            int row = frame.getGridPc().getSelectedRow();
            // With no profit-centre row selected idPc stays 0, so the query asks for rows with
            // profitni_centri_id = 0.
            int idPc = 0;
            if (row != -1) {
                ProfitniCentriGridVO vo = (ProfitniCentriGridVO) frame.getGridPc().getVOListTableModel().getObjectForRow(row);
                idPc = vo.getProfitniCentriId();
            }
            String sql = "SELECT proizvodna_mesta.proizvodna_mesta_id,"
                    + "proizvodna_mesta.proizvodna_mesta_sifra,"
                    + "proizvodna_mesta.naziv,"
                    + "proizvodna_mesta.kontakt "
                    + "FROM proizvodna_mesta WHERE proizvodna_mesta.profitni_centri_id = " + idPc;
            // Maps value-object attribute names to database columns so QueryUtil can turn the
            // grid's filters and sort columns into SQL on the right columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("proizvodnaMestaId", "proizvodna_mesta.proizvodna_mesta_id");
            attribute2dbField.put("proizvodnaMestaSifra", "proizvodna_mesta.proizvodna_mesta_sifra");
            attribute2dbField.put("naziv", "proizvodna_mesta.naziv");
            attribute2dbField.put("kontakt", "proizvodna_mesta.kontakt");
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ProizvodnaMestaGridVO.class,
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
            // Any failure while building or running the query reaches the grid as an ErrorResponse
            // carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // Row -1 means nothing is selected, so the detail panel is switched to insert for a new
        // record instead of being reloaded.
        if (rowNumber == -1) {
            frame.getProizvodnaMestaPanel().setMode(0);
            frame.getProizvodnaMestaPanel().insert();
            return;
        }
        // The detail panel is reloaded only while the flag is 0; a caller that set the flag keeps
        // the panel's current contents.
        if (pozivIzUnosa == 0) {
            frame.getProizvodnaMestaPanel().setMode(0);
            frame.getProizvodnaMestaPanel().executeReload();
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Resets the flag after each load, so row changes after this point reload the detail panel
        // again.
        pozivIzUnosa = 0;
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        // An empty grid removes the icon from tab 4, opens a new record in the detail panel and
        // focuses the code field; otherwise the icon is set and the matching row is selected.
        if (frame.getGridProizvodnaMesta().getVOListTableModel().getRowCount() == 0) {
            frame.getJTabbedPane1().setIconAt(4, null);
            frame.getProizvodnaMestaPanel().setMode(0);
            frame.getProizvodnaMestaPanel().insert();
            frame.getSifraProizvodnogMesta().requestFocus();
        } else {
            frame.getJTabbedPane1().setIconAt(4, icon);
            pronadjiSifru();
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every selected object, with the id rebound on
            // each pass.
            stmt = conn.prepareStatement("delete from proizvodna_mesta WHERE proizvodna_mesta_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                ProizvodnaMestaGridVO vo = (ProizvodnaMestaGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getProizvodnaMestaId());
                stmt.execute();
            }
            // Deferred to the event thread: if rows remain, the last one is selected; otherwise
            // the grid is cleared and reloaded, which runs loadDataCompleted and opens a new
            // record.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (frame.getGridProizvodnaMesta().getVOListTableModel().getRowCount() > 0) {
                        frame.getGridProizvodnaMesta().setRowSelectionInterval(
                                frame.getGridProizvodnaMesta().getVOListTableModel().getRowCount() - 1,
                                frame.getGridProizvodnaMesta().getVOListTableModel().getRowCount() - 1);
                    } else {
                        frame.getGridProizvodnaMesta().clearData();
                        frame.getGridProizvodnaMesta().reloadData();
                    }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closes the statement and commits in the finally block; an SQLException raised here
            // is ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Callers set a nonzero value to keep rowChanged from reloading the detail panel until the
     * next load completes.
     */
    public void setPozivIzUnosa(int poziv) {
        this.pozivIzUnosa = poziv;
    }

    public void pronadjiSifru() {
        // Scans column 0 of the grid for the first value equal to the detail panel's code and
        // selects that row; with codes 3, 5, 8 and a panel code of 5, row 1 is selected, and with
        // no match the selection is left unchanged.
        ProizvodnaMestaVO vo = (ProizvodnaMestaVO) frame.getProizvodnaMestaPanel().getVOModel().getValueObject();
        // dohvati broj redova tabele
        int brojRedova = frame.getGridProizvodnaMesta().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            int nasaoSifru = (Integer) frame.getGridProizvodnaMesta().getVOListTableModel().getValueAt(i, 0);
            if (vo.getProizvodnaMestaSifra() == nasaoSifru) {
                // selektuj i-ti red
                selektujRed = i;
                break;
            }
        }
        if (selektujRed != -1) {
            frame.getGridProizvodnaMesta().setRowSelectionInterval(selektujRed, selektujRed);
        }
    }
}
