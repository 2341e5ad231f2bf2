/*
 * Supplies and manages the grid of per-subject document-type descriptions. loadData reads joined
 * rows from subjektvd_opis, vrstadokumenta and subjekti over a connection obtained once per
 * instance, and deleteRecords removes the passed rows by id. Grid events drive the panel's detail
 * form: after each load or double click the form is relinked to the grid through the panel's
 * poveziSaGrid and then reloaded, or it is switched to insert mode when the grid is empty.
 * doubleClick, loadDataCompleted and deleteRecords reach the grid and form through the frame
 * field, so the panel must be fully built before they run.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.vrsdok.SubjektVdOpisGridVO;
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

public class SubjektVdGridController extends GridController implements GridDataLocator {

    /**
     * Panel whose grid and detail form this controller drives; set once by the constructor.
     */
    private SubjektVdPanel frame=null;
    /**
     * Obtained when the controller is created and used for both the query and the deletes;
     * deleteRecords commits on it.
     */
    private Connection conn=Konekcija.uzmiKonekciju();

    public SubjektVdGridController(SubjektVdPanel frame) {
        this.frame=frame;

    }

    /**
     * Relinks the form to the grid first, so the reload that follows works from the grid's current
     * row, and shows that record read-only.
     */
    @Override
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        frame.poveziSaGrid();
        frame.getformObjektVdOpis().setMode(Consts.READONLY);
        frame.getformObjektVdOpis().executeReload();

    }

    /**
     * Runs after each grid load. With at least one row, row 0 is selected and the form is reloaded
     * and focused. With no rows there is nothing to show, so the form opens in insert mode for a
     * new record. The error flag is not checked, so a load that leaves zero rows also ends in
     * insert mode.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        frame.poveziSaGrid();
        int row=frame.getGrid().getVOListTableModel().getRowCount();
        if (row>0) {
            frame.getGrid().setRowSelectionInterval(0,0);
            frame.getformObjektVdOpis().executeReload();
            frame.getformObjektVdOpis().requestFocus();
        } else {
            frame.getformObjektVdOpis().setMode(Consts.INSERT);
        }
    }

    /**
     * Redovi sa statusom "Potražno" bojaju se crveno.
     **/
    @Override
    public Color getBackgroundColor(
            int row,
            String attributedName,
            Object value) {

        // Only cells of the status attribute whose value equals the text Potražno get the red
        // background; every other cell keeps the default colour.
        if (attributedName.equals("status") && value.equals("Potražno"))
            return new Color(255, 100, 100);
        else
            return super.getBackgroundColor(row, attributedName, value);
    }


    /**
     * Builds the grid's result by handing a fixed join to QueryUtil together with the grid's
     * paging, filter and sort parameters. Any exception becomes an ErrorResponse carrying its
     * message instead of being thrown.
     */
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // The join is written in the WHERE clause, so a description row appears only if both
            // its subject and its document type exist. The default order is subject code, then
            // document type id.
            String sql = "SELECT subjektvd_opis.subjektvdopis_id,subjektvd_opis.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv,subjektvd_opis.vrstadokumenta_id,vrstadokumenta.naziv,subjektvd_opis.opis "+
                    "FROM subjektvd_opis, vrstadokumenta, subjekti "+
                    "WHERE subjektvd_opis.subjekti_id = subjekti.subjekti_id AND subjektvd_opis.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id "+
                    "ORDER BY subjekti.subjekti_sifra, subjektvd_opis.vrstadokumenta_id";
            // Maps each value-object attribute to its table-qualified column, so that grid filters
            // and sorts, which arrive by attribute name, can be turned into SQL on the joined
            // tables.
            Map attribute2dbField=new HashMap();

            attribute2dbField.put("subjektvdopisId","subjektvd_opis.subjektvdopis_id");
            attribute2dbField.put("subjektiId","subjektvd_opis.subjekti_id");
            attribute2dbField.put("subjektiSifra","subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv","subjekti.kratak_naziv");
            attribute2dbField.put("vrstaDokumentaId","subjektvd_opis.vrstadokumenta_id");
            attribute2dbField.put("nazivDokumenta","vrstadokumenta.naziv");
            attribute2dbField.put("opis","subjektvd_opis.opis");

            // Empty bind list because the query has no parameters.
            ArrayList valori=new ArrayList();
            return QueryUtil.getQuery(conn,sql,valori,attribute2dbField,SubjektVdOpisGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Deletes each passed row by its subjektvdopis_id with one reused prepared statement, then
     * schedules reselection on the event thread. The selected index is captured before deleting,
     * because the reselection below is decided from it.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        final int preDelete=frame.getGrid().getSelectedRow();
        PreparedStatement stmt=null;
        try {

            stmt = conn.prepareStatement("delete from subjektvd_opis WHERE subjektvdopis_id = ?");
            for(int i=0; i<persistentObjects.size(); i++) {
                SubjektVdOpisGridVO vo=(SubjektVdOpisGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getSubjektvdopisId());
                stmt.execute();
            }
            // operacija na bazi podataka uspješno završena...
            SwingUtilities.invokeLater(
                    new Runnable() {
                        // Deferred with invokeLater, so it runs on the event thread after this
                        // call returns. Example with five rows: deleting the selected last row
                        // (index 4) leaves four, equal to preDelete, so index 3 is selected.
                        // Deleting index 2 leaves four, more than preDelete, so index 2 is
                        // selected, the row that moved up. If the count falls below preDelete, as
                        // after several deletions, the last row stays selected.
                        public void run(){
                            int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
                            // Selects the last row first as a fallback for the case that none of
                            // the branches below changes the selection.
                            if (brojRedova>0)
                                frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
                            // An emptied grid leaves nothing to show, so the form starts a new
                            // record.
                            if (brojRedova==0) {
                                frame.getformObjektVdOpis().insert();
                                return;
                            } else if (brojRedova==preDelete) {
                                frame.getGrid().setRowSelectionInterval(preDelete-1,preDelete-1);
                                frame.getformObjektVdOpis().executeReload();
                                return;
                            } else if (brojRedova>preDelete) {
                                frame.getGrid().setRowSelectionInterval(preDelete,preDelete);
                                frame.getformObjektVdOpis().executeReload();
                            }
                        }
                    }
            );

            return new VOResponse(Boolean.TRUE);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on success and on failure. The statement is closed and the connection
            // committed, so deletes already executed before an SQLException are kept. Errors
            // raised here are ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {  }
        }

    }
    /**
     * Titles the export Dodatni opis. The first component's export options are taken and cast to
     * grid options.
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts=(GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov="Dodatni opis";
        gridOpts.setTitle(naslov);
    }

}
