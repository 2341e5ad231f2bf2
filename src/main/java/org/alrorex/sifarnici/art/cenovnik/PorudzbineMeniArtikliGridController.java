/*
 * Fills and edits the grid of lines for the menu order currently in the header form, keeping the
 * line detail form in step with the selected row. Rows come from the database function
 * porudzbina_meni_artikli_cena, which also returns a price column. Quantity edits are saved row by
 * row, and deletes run one statement per selected line. After a load or delete, the selection is
 * moved to a sensible row and the detail form is rebound through frame.poveziSaGrid and reloaded.
 */
package org.alrorex.sifarnici.art.cenovnik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO;
import org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliZaglavljeVO;
import org.alrorex.api.PrikazSifarnikaDokument;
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

public final class PorudzbineMeniArtikliGridController extends GridController implements GridDataLocator {

    private PorudzbineMeniArtikliFrame frame = null;
    private final Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
    private int pkmenu;
    private PrikazSifarnikaDokument psd;

    public PorudzbineMeniArtikliGridController(PorudzbineMeniArtikliFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO vo = (org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO) persistentObject;
        // Rebinds the line form to the grid and reloads it, so the detail controller's loadData
        // reads the id of the row just clicked.
        frame.poveziSaGrid();

        frame.getFormStavkePanel().setMode(0);
        frame.getFormStavkePanel().executeReload();
        frame.getFormStavkePanel().requestFocus();
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            PorudzbinaMeniArtikliZaglavljeVO vo = (PorudzbinaMeniArtikliZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            // The function receives the header's order id and returns each of its lines with
            // article data and o_mpcena. The grid is filled only from this function, not from the
            // table itself.
            String sql = "SELECT o_id_porudzbina_meni_artikli,o_id_porudzbina_meni,o_id_artikla,o_sifra_artikla,o_naziv_artikla,o_jedinica_mere,o_kolicina,o_mpcena FROM porudzbina_meni_artikli_cena("
                + vo.getPorudzbinaMeniId()
                + ")";

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("porudzbinaMeniArtikliId", "o_id_porudzbina_meni_artikli");
            attribute2dbField.put("porudzbinaMeniId", "o_id_porudzbina_meni");
            attribute2dbField.put("artikliId", "o_id_artikla");
            attribute2dbField.put("artikliSifra", "o_sifra_artikla");
            attribute2dbField.put("artikliNaziv", "o_naziv_artikla");
            attribute2dbField.put("artikliJmer", "o_jedinica_mere");
            attribute2dbField.put("kolicina", "o_kolicina");
            attribute2dbField.put("mpcena", "o_mpcena");

            // GridParams passes the grid's paging, filters and sort order on to QueryUtil.
            return QueryUtil.getQuery(conn, sql, new ArrayList(),
                attribute2dbField, PorudzbinaMeniArtikliGridVO.class, "Y", "N",
                new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("porudzbinaMeniArtikliId", "porudzbina_meni_artikli.porudzbina_meni_artikli_id");
        // Only kolicina is written back; the id mapping and pk identify the row.
        attribute2dbField.put("kolicina", "kolicina");

        java.util.HashSet pk = new java.util.HashSet();
        pk.add("porudzbinaMeniArtikliId");
        // Rows are updated one at a time. The first failure rolls back and returns its error, so
        // commit is reached only when every row succeeds.
        for (int i = 0; i < persistentObjects.size(); i++) {
            org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO oldVO = (org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO) oldPersistentObjects.get(i);
            org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO newVO = (org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO) persistentObjects.get(i);
            Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "porudzbina_meni_artikli", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }

        conn.commit();
        // Reloads the line form so it shows the saved quantity.
        frame.getFormStavkePanel().reload();

        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Remembers the selected index before deleting, to choose a neighbour afterwards.
        final int preDelete = frame.getGrid().getSelectedRow();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from porudzbina_meni_artikli WHERE porudzbina_meni_artikli_id = ?");
            for (Object persistentObject : persistentObjects) {
                org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO vo = (org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO) persistentObject;
                stmt.setInt(1, vo.getPorudzbinaMeniArtikliId());
                stmt.execute();
            }

            // Runs later on the Swing event thread, after this method returns. For example, with
            // preDelete = 2: if 2 rows remain, row 1, the new last row, is selected; if 5 rows
            // remain, row 2 is selected, which is the row that moved up. If no rows remain, a new
            // line is started.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    if (brojRedova == 0) {
                        frame.getFormStavkePanel().insert();
                        frame.getTextArtikal().requestFocus();
                        return;
                    }
                    if (brojRedova == preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                        frame.getFormStavkePanel().executeReload();
                        return;
                    } else {
                        if (brojRedova > preDelete) {
                            frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                            frame.getFormStavkePanel().executeReload();
                        }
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
                // The commit sits in finally, so it runs on both the success path and the
                // SQLException path. A failure while closing or committing is ignored.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {

        int selektujRed = -1;
        // Looks for frame.getId() in column 0 of each row. For example, with id 57 and rows [12,
        // 57, 80], row 1 is selected. An id of 0, or an id that is not found, falls back to row 0,
        // or to no row when the grid is empty.
        if (frame.getId() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                int nasaoSifru = (int) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getId() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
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
            frame.getFormStavkePanel().setMode(0);
            frame.poveziSaGrid();
            frame.getFormStavkePanel().reload();
        } else {
            frame.getFormStavkePanel().setMode(0);
            frame.poveziSaGrid();
        }

    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options get the title, which is built from the
        // header's menu description.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliZaglavljeVO vo = (PorudzbinaMeniArtikliZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String naslov = "Porudzbine meni artikli" + " \n" + vo.getOpisMeni();
        gridOpts.setTitle(naslov);
    }

}
