/*
 * Loads, edits and deletes rows of the normativi table for the raw material and variant currently
 * shown in the frame's header form, joining artikli for each article's code and name. loadData
 * builds its query from that form's value object, and loadDataCompleted then relinks the normativ
 * grid and either selects its first row or empties the entry form. beforeDeleteGrid records the
 * selected grid row and both combo indexes, and afterDeleteGrid reads them back to choose the next
 * selection. Queries, updates and deletes share one connection, and commit or rollback is called
 * on it explicitly.
 */
package org.alrorex.sifarnici.art.reprogp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.NormativProizvodGridVO;
import org.alrorex.VOObjekti.artikli.NormativUnosVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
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

public class ReproGpGridController extends GridController implements GridDataLocator {

    /**
     * Frame that owns the grids, combos and form panels; every callback reaches the user interface
     * through it.
     */
    private ReproGpFrame gridFrame = null;
    /**
     * Taken once when the controller is created and reused by loadData, updateRecords and
     * deleteRecords, which call commit and rollback on it directly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Normativ grid row that was selected before a delete; written by beforeDeleteGrid and
     * compared with the new row count in afterDeleteGrid.
     */
    private int preDeleteN = 0;
    /**
     * Product combo index saved before a delete, so afterDeleteGrid can step back one entry when
     * that product has no rows left.
     */
    private int selIndProizvod = 0;
    /**
     * Variant combo index saved before a delete, used the same way for the variant combo.
     */
    private int selIndVarijanta = 0;

    public ReproGpGridController(ReproGpFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Links the normativ grid first, then reloads the entry form in READONLY mode so the
        // clicked row is shown without allowing edits.
        gridFrame.poveziSaNormativGrid();
        gridFrame.getFormPanelUnos().setMode(Consts.READONLY);
        gridFrame.getFormPanelUnos().executeReload();
        gridFrame.getFormPanelUnos().requestFocus();
    }

    @Override
// loadData() method of the grid, implemented using QueryUtil
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        // The header form's sirovineId and sirovineVarijanta are concatenated into the WHERE
        // clause, which is why the parameter list passed below is empty; the grid holds only rows
        // for that raw material and variant, ordered by article code and then by variant.
        try {
// dobijanje trenutnog objekta iz modela
            NormativUnosVO vo = (NormativUnosVO) gridFrame.getFormPanel().getVOModel().getValueObject();

            String sql = "SELECT normativi.normativi_id,normativi.artikli_id,normativi.varijanta,normativi.kolicina,normativi.rasturkalo,artikli.naziv,artikli.sifra FROM normativi, artikli WHERE normativi.sirovine_id = "
                    + vo.getSirovineId() + " AND normativi.sirovine_varijanta = " + vo.getSirovineVarijanta()
                    + " AND artikli.artikli_id = normativi.artikli_id ORDER BY artikli.sifra, normativi.varijanta";


            // Keys are NormativProizvodGridVO attribute names and values are the qualified
            // columns, so QueryUtil can map each result column, filter and sort to the right
            // table.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("normativiId", "normativi.normativi_id");
            attribute2dbField.put("artikliId", "normativi.artikli_id");
            attribute2dbField.put("varijanta", "normativi.varijanta");
            attribute2dbField.put("kolicina", "normativi.kolicina");
            attribute2dbField.put("rastur", "normativi.rasturkalo");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(), // non ci sono parametri per questa query
                    attribute2dbField,
                    NormativProizvodGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams), false);
        } catch (Exception ex) {
            // Any exception, including a failed cast of the form's value object, is returned as an
            // ErrorResponse carrying its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Runs whether or not loading failed.
        gridFrame.poveziSaNormativGrid();
        gridFrame.getGridNormativ().getBottomTable().reload();
// akko ima redova u gridu...
        if (gridFrame.getGridNormativ().getVOListTableModel().getRowCount() > 0) {
            gridFrame.getGridNormativ().setRowSelectionInterval(0, 0);
            gridFrame.getFormPanelUnos().setMode(Consts.READONLY);
            gridFrame.getFormPanelUnos().reload();
        } else {
// GRID je PRAZAN, forma za unos se prazni
            gridFrame.getFormPanelUnos().setMode(Consts.INSERT);
            gridFrame.getFormPanelUnos().cleanUp();
            gridFrame.getFormPanelUnos().setMode(Consts.READONLY);
        }
    }

    /**
     * Only normativi_id, kolicina and rasturkalo are mapped, so an update writes the quantity and
     * rasturkalo columns, keyed by normativiId. Rows are updated in list order, and
     * oldPersistentObjects must match persistentObjects index by index. The first failing row
     * rolls back the connection and returns its error, so later rows are not tried. Otherwise a
     * single commit at the end covers every row.
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
// mapping dei VO attributes ai campi della tabella
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("normativiId", "normativi_id");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rastur", "rasturkalo");

// elenco campi della chiave primaria
        HashSet pk = new HashSet();
        pk.add("normativiId");

        Response res = null;
        NormativProizvodGridVO oldVO = null;
        NormativProizvodGridVO newVO = null;
        for (int i = 0; i < persistentObjects.size(); i++) {
            oldVO = (NormativProizvodGridVO) oldPersistentObjects.get(i);
            newVO = (NormativProizvodGridVO) persistentObjects.get(i);

            // aggiornamento di questo record
            res = QueryUtil.updateTable(
                    conn,
                    pk,
                    oldVO,
                    newVO,
                    "normativi",
                    attribute2dbField,
                    "Y",
                    "N",
                    false);

            if (res.isError()) {
// errore: rollback e ritorna un errore
                conn.rollback();
                return res;
            }
        }

// commit
        conn.commit();
// tutti i records sono stati aggiornati correttamente...
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    /**
     * Returning true lets the delete go ahead.
     */
    public boolean beforeDeleteGrid(GridControl grid) {
// Zapamti lokaciju selektovanog u gridu...
        grid.getSelectedRow();
        selIndProizvod = gridFrame.getReproCombo().getSelectedIndex();
        selIndVarijanta = gridFrame.getVarijantaReproCombo().getSelectedIndex();
        // The row index is read from the frame's normativ grid, not from the grid argument.
        preDeleteN = gridFrame.getGridNormativ().getSelectedRow();
        return true;
    }

// -------- POSLE BRISANjA GRIDA
    @Override
// method invoked after the deleting operation is completed.
    public void afterDeleteGrid() {
        int brojRedova = 0;
        int brojRedovaVarijanta = 0;
        int brojRedovaProizvod = 0;
        gridFrame.getGridNormativ().getBottomTable().reload();
        brojRedova = gridFrame.getGridNormativ().getVOListTableModel().getRowCount();
        // Selects the last remaining row up front; the branches below replace this selection where
        // they apply.
        gridFrame.getGridNormativ().setRowSelectionInterval(gridFrame.getGridNormativ().getVOListTableModel().getRowCount() - 1, gridFrame.getGridNormativ().getVOListTableModel().getRowCount() - 1);
// akko je upravo obrisan poslednji red u kolicinama
        if (brojRedova == 0) {
// Da li je poslednja varijanta u okviru preride stavke
            gridFrame.getVarijantaReproCombo().reloadItems();
            brojRedovaVarijanta = gridFrame.getVarijantaReproCombo().getRowCount();
            if (brojRedovaVarijanta == 0) {
// Da li je poslednja preradna stavka
                gridFrame.getReproCombo().reloadItems();
                brojRedovaProizvod = gridFrame.getReproCombo().getRowCount();
                if (brojRedovaProizvod == 0) {
                    OptionPane.showMessageDialog(null, "Obrisani svi Normativi\n", "AisPmm (poruka)", 0);
                    return;
                } else { // To nije poslednja prerudna stavka pozicioniraj selektovan red tako kao selIndProizvod -1
                    // Moves to the previous product entry; for example, a saved index of 3 selects
                    // index 2.
                    gridFrame.getReproCombo().setSelectedIndex(selIndProizvod - 1);
                    return;
                }
            } else {
// To nije poslednja varijanta, pozicioniraj selektovan red na selIndVarijanta - 1
                gridFrame.getVarijantaReproCombo().setSelectedIndex(selIndVarijanta - 1);
                return;
            }
        } else {
            // Equal counts mean the deleted row was the last one. For example, with 5 rows and
            // index 4 selected, 4 rows remain, so index 3 is selected.
            if (brojRedova == preDeleteN) {
// Pozicioniraj selektovani red na poslednji red u gridu
                gridFrame.getGridNormativ().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                gridFrame.getFormPanelUnos().executeReload();
                return;
            } else {
                // For example, deleting index 1 of 5 rows leaves 4 rows, and index 1 now holds the
                // row that moved up. When fewer rows remain than preDeleteN, the last-row
                // selection made above is kept.
                if (brojRedova > preDeleteN) {
// Pozicioniraj selektovani red na red koji je zauzeo mesto obrisanog
                    gridFrame.getGridNormativ().setRowSelectionInterval(preDeleteN, preDeleteN);
                    gridFrame.getFormPanelUnos().executeReload();
                    return;
                }
            }
        }
    }

    /**
     * One prepared statement is reused, and each value object's normativiId is bound to it and
     * executed in list order.
     */
    @Override
// deleteRecords() method of the grid, using QueryUtil class
    public Response deleteRecords(ArrayList persistentObjects
    ) throws Exception {
// delete the records: the javabean with data and the corresponding code for this grid
// are inside persistentObjects list
// prepared statement to delete the records
        PreparedStatement stmt = null;
        try {
// postoje vise VO objekta u listi persistentObjects
            stmt = conn.prepareStatement("delete from normativi WHERE normativi.normativi_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                NormativProizvodGridVO vo = (NormativProizvodGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getNormativiId());
                stmt.execute();
            }
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on success and on error alike: the statement is closed and the connection
            // committed, so rows deleted before a failing one are committed. Exceptions raised by
            // close or commit are ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex2) {
            }
        }
    }

    /**
     * Left empty, so selecting a cell has no effect on the frame.
     */
    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt
    ) {
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Uses the first component's export options as the grid's options and sets the title of
        // the exported output.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Grupe artikala";
        gridOpts.setTitle(naslov);
    }
}
