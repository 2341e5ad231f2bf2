/*
 * Supplies data to the grid on OznakaKdFrame and reacts to its events: it reads oznaka_kd rows
 * into OznakaKdGridVO objects, deletes the rows chosen, and keeps the frame's form on the selected
 * row. OpenSwing calls loadData to fetch rows and then loadDataCompleted, which selects a row,
 * preferring the code from frame.getSifru(), and reloads the form, or starts insert mode when the
 * grid is empty. Reading and deleting share one connection, taken when the controller is built.
 */
package org.alrorex.sifarnici.oznakakd;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.pk1.OznakaKdGridVO;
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

public class OznakaKdGridController extends GridController implements GridDataLocator {

    private OznakaKdFrame frame = null;
    /**
     * Taken once per controller and never closed here; loadData and deleteRecords both use it.
     */
    private final java.sql.Connection conn = Konekcija.uzmiKonekciju();

    public OznakaKdGridController(OznakaKdFrame frame) {
        this.frame = frame;
    }

    /**
     * Forces read-only before reloading, so a double click always shows the stored values of the
     * row clicked.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    public void loadDataCompleted(boolean error) {
        // Example: a stored code of 5 with ids 3, 5 and 8 in column 0 selects row 1, while a code
        // of 7 leaves -1 and the first row is selected.
        int selektujRed = -1;
        if (frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

            for (int i = 0; i < brojRedova; i++) {
                // Column 0 is the oznakaId column, the first one added to the grid, and it is
                // unboxed from Integer.
                int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                } else {
                    selektujRed = -1;
                }
            }
        }
        // With no match or no stored code, the first row is the fallback; an empty grid leaves
        // nothing selected.
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }

        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            // With no rows, the form is relinked and the insert button is clicked in code, so the
            // user lands in a new record with focus on the code field.
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();
        }
    }

    // Boja pozadine kolone vrstaSredstvaId
    
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {

        // Kolona koja ima boju
        if (attributedName.equals("vrstaSredstvaId")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }
    /**
     * QueryUtil starts from the base SQL and uses the GridParams values to add filter, sort and
     * paging clauses; attribute2dbField turns grid attribute names into columns.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {

            // SQL naredba koja će se iskoristiti u QueryUtil metodi, služi kao šablon za kompletnu naredbu
            String sql = "SELECT oznaka_kd.oznaka_id,oznaka_kd.naziv FROM oznaka_kd ORDER BY oznaka_kd.oznaka_id";
            Map attribute2dbField = new HashMap();
            // Ovde se prave zamene promenljivih da bi se napravila SQL naredba
            attribute2dbField.put("oznakaId", "oznaka_kd.oznaka_id");
            attribute2dbField.put("kdNaziv", "oznaka_kd.naziv");
            // Ovde se prave parametri za QueryUtil metodu

            // Vraća rezultat izvršenja QueryUtil metode
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OznakaKdGridVO.class,
                    "1",
                    "0",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);

        } catch (Exception ex) {
            // Any failure, SQL or otherwise, comes back as an ErrorResponse carrying only the
            // exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response deleteRecords(java.util.ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // cleanup database here, by deleting selected persistentObjects...
            stmt = conn.prepareStatement("delete from oznaka_kd WHERE oznaka_id = ?");
            // One prepared statement is reused for every object: each pass binds that object's
            // oznakaId and runs the delete.
            Iterator it = persistentObjects.iterator();
            while (it.hasNext()) {
                OznakaKdGridVO vo = (OznakaKdGridVO) it.next();
                stmt.setInt(1, vo.getOznakaId());
                stmt.execute();
            }
            // Selection is changed later on the event thread, after the grid has handled the
            // deletion.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    // Selects the last remaining row; with an empty grid this is -1, so the form
                    // is not reloaded.
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    //Selektovanost na gridu
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Runs whether the deletes succeeded or not; any SQLException from close or commit
                // is caught and nothing else is done.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
        return new VOResponse(Boolean.TRUE);
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's options and sets only the export title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Oznaka KD";
        gridOpts.setTitle(naslov);
        

    }

    public void rowChanged(int rowNumber) {
        // Reloads only in read-only mode, so moving through the grid never replaces a record that
        // is being edited or inserted.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            // Bira red na gridu
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            // Poziva reload na formi
            frame.getFormPanel().reload();
        }
    }
}
