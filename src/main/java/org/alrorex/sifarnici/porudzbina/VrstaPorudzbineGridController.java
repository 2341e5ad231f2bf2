/*
 * Backs an OpenSwing grid of order types (rows of the vrsta_porudzbine table) that a frame shows
 * beside a form panel. loadData reads the table through QueryUtil. loadDataCompleted then selects
 * either the row holding the code the frame remembers or the first row, and loads it into the
 * form; an empty table starts a new entry instead. doubleClick and rowChanged keep the form on the
 * selected row. deleteRecords deletes by id on the same shared connection, commits, then moves the
 * selection to the last row.
 */
package org.alrorex.sifarnici.porudzbina;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.tipdokumenta.VrstaPorudzbineVO;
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

public class VrstaPorudzbineGridController extends GridController
        implements GridDataLocator {

    private VrstaPorudzbineFrame frame = null;
    /**
     * Taken once, when the controller is built, and shared by loadData and deleteRecords;
     * deleteRecords also commits on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public VrstaPorudzbineGridController(VrstaPorudzbineFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        // Selecting the row first makes the read-only reload show the clicked record.
        frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();

    }

    @Override
    public void loadDataCompleted(boolean error) {
        // -1 means no row was found for the remembered code.
        int selektujRed = -1;
        
        /* Ako je zapamcena sifra, trazimo red u grid-u koji je sadrzi
         */
        if (frame.getSifru() != 0) {
            //odredjujemo koliko redova ima u grid-u
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

            /*prolazim kroz celu tabelu i poredim zapamcenu sifru sa sifrom
             *u svakom redu da bih dobila red na koji treba da se postavim
             */
            selektujRed =- 1;
            for (int i = 0; i < brojRedova; i++) {
                // Column 0 is cast to Integer and compared as the id; for example, remembered code
                // 7 with ids 3, 7, 9 in rows 0 to 2 gives selektujRed = 1.
                int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        /*selektujRed ostaje -1 ako sifra nije nadjena; tada se bira prvi red
         */
        if ((selektujRed == -1)) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                // Clears the selection so getSelectedRow below returns -1 and the insert branch
                // runs.
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }

        int row = frame.getGrid().getSelectedRow();

        if (row != -1) {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            // The form is set read-only and the frame's poveziSaGrid is called before the form
            // reloads the selected row.
            frame.getFormPanel().executeReload();

        } else {
            /* nema redova u tabeli, pa se odmah pokrece unos nove stavke
             */
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            // Clicking the insert button through code puts the form into entry mode at once, and
            // the tarife field gets focus for typing.
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();

        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Cells of aktivna or zakljucana that are true get a red background; the Boolean cast
        // requires those values to be Boolean.
        if (attributedName.equals("aktivna") || attributedName.equals("zakljucana")) {
            boolean vrednost = (Boolean) value;
            if (vrednost == true) {
                return new Color(255, 100, 100);
            }
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public Response loadData(int action,int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        try {
            // The grid's filter and sort settings are not in this text; QueryUtil applies them
            // from GridParams using the attribute map below.
            String sql = ""
                    + "SELECT vrsta_porudzbine.vrsta_porudzbine_id,vrsta_porudzbine.opis,vrsta_porudzbine.aktivna,vrsta_porudzbine.zakljucana,vrsta_porudzbine.redosled"
                    + " FROM vrsta_porudzbine"
                    + " ORDER BY vrsta_porudzbine.vrsta_porudzbine_id";
            // Maps each VrstaPorudzbineVO attribute to its column, so QueryUtil can translate grid
            // filters and sorts and fill the value objects.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("vrstaPorudzbineId", "vrsta_porudzbine.vrsta_porudzbine_id");
            attribute2dbField.put("opis", "vrsta_porudzbine.opis");
            attribute2dbField.put("aktivna", "vrsta_porudzbine.aktivna");
            attribute2dbField.put("zakljucana", "vrsta_porudzbine.zakljucana");
            attribute2dbField.put("redosled", "vrsta_porudzbine.redosled");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    VrstaPorudzbineVO.class,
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
            // Any failure, SQL or otherwise, is returned as an ErrorResponse carrying the
            // exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects)
            throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused and executed once per selected value object,
            // deleting by its id.
            stmt = conn.prepareStatement("delete from vrsta_porudzbine "
                    + "WHERE vrsta_porudzbine_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                VrstaPorudzbineVO vo = (VrstaPorudzbineVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getVrstaPorudzbineId());
                stmt.execute();
            }

            // Deferred to the event thread so it runs after the grid has handled the delete
            // response; it selects the last row (row count minus 1) and reloads the form only if a
            // row is selected.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    /*postavljam se na poslednji red u grid-u i osvezavam formu
                     */
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }

                }
            });

            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The statement is closed and the connection committed both after success and after an
            // SQLException; errors from closing or committing are dropped.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }


     @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's options are used, so the grid must be that first component;
        // the export gets a fixed title.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Vrsta Porudzbine";

        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {

        // Reloading only in read-only mode keeps a form that is being edited or filled in from
        // being overwritten when the selection moves.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }

    }
}
