/*
 * Supplies and edits the rows of the partner grid. loadData runs one query over the database
 * function pregled_partnera_region through OpenSwing's QueryUtil and maps grid attributes to
 * result columns, so the grid's filters and sort become part of the SQL. deleteRecords removes the
 * chosen partners by id, then asks the frame to select the grid's last row. exportGrid sets the
 * export title. Both database methods use the shared Konekcija connection and commit in their
 * finally block.
 */
package org.alrorex.sifarnici.partneri.pretraga;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.PartneriPretragaGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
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

/**
 * Kontroler za grid.
 */
public class PartneriPretragaGridController extends GridController implements GridDataLocator {

    /**
     * Kept only to reach the frame's grid from deleteRecords.
     */
    private PartneriPretragaFrame frame = null;


    public PartneriPretragaGridController(PartneriPretragaFrame frame) {
        this.frame = frame;
        
    }

    /**
     * This method is invoked when user double click on a grid row.
     * @param rowNumber selected row
     * @param persistentObject value object linked to the selected row
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * This method is invoked when the selected grid row changes.
     * @param rowNumber selected row
     */
    public void rowChanged(int rowNumber) {
    }

    /**
     * This method is invoked when user press the ENTER key on a grid row.
     * @param rowNumber selected row
     * @param persistentObject value object linked to the selected row
     */
    public void enterButton(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * This method can be overriden to catch the loadData method completion event.
     * @param error <code>boolean</code> true if some error occours while loading data
     */
    public void loadDataCompleted(boolean error) {
    }


    /**
     * Method used to set the background color of a cell.
     * This method is invoked by the grid for each cell displayed after a
     * data loading and before rendering of data in the grid.
     * @param row row index
     * @param attributeName column attribute name
     * @param value cell value
     * @return the <code>Color</code> to use, or null is the default backgound color must be used
     */
    @Override
    public Color getBackgroundColor(int row, String attributeName, Object value) {
        return super.getBackgroundColor(row, attributeName, value);
    }



    /**
     * Called by the Grid to refresh the data
     * @param action action to perform to load new data: ALL, NEW_BLOCK or PREVIOUS_BLOCK
     * @param startIndex block start index
     * @param filteredColumns filtered columns
     * @param currentSortedColumns
     * @param currentSortedVersusColumns
     * @param valueObjectType
     * @param otherGridParams a Map containing other parameters: key=parameter name, value=parameter value
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
        // Base query without WHERE or ORDER BY. QueryUtil adds these from the GridParams, using
        // attribute2dbField.
        String sql = "SELECT o_partneri_id, o_partneri_sifra, o_kratak_naziv, o_pib, o_mesto, o_vrednost_limit, " +
                "o_limituvaluti, o_zabrana, o_region, o_pravac, o_referent "+
                "FROM pregled_partnera_region()";

        // Keys are VO attribute names, the same names the frame gives its columns. Values are
        // result columns of the query. A grid column filtered or sorted must have an entry here.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("partneriId", "o_partneri_id");
        attribute2dbField.put("partneriSifra", "o_partneri_sifra");
        attribute2dbField.put("kratakNaziv", "o_kratak_naziv");
        attribute2dbField.put("mesto", "o_mesto");
        attribute2dbField.put("pib", "o_pib");
        attribute2dbField.put("referent", "o_referent");
        attribute2dbField.put("pravac", "o_pravac");
        attribute2dbField.put("region", "o_region");
        attribute2dbField.put("vrednostLimit", "o_vrednost_limit");
        attribute2dbField.put("limituvaluti", "o_limituvaluti");
        attribute2dbField.put("zabrana", "o_zabrana");

        // The empty list means no bind values, since the base SQL has no placeholders. "Y" and "N"
        // are the database values read as true and false.
        return QueryUtil.getQuery(
                Konekcija.uzmiKonekciju(),
                sql,
                new ArrayList(),
                attribute2dbField,
                PartneriPretragaGridVO.class,

                "Y",
                "N",
                new GridParams(
                action,
                startIndex,
                filteredColumns,
                currentSortedColumns,
                currentSortedVersusColumns,
                otherGridParams

                ), false);

        } catch (Exception ex) {
          // Failures are returned as an ErrorResponse carrying the exception text, never thrown to
          // the grid.
          return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Runs on success and on failure, so the read always ends with a commit on the
                // shared connection. A failed commit is only printed and does not change the
                // returned response.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }






    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Starts as null so the finally block can reach it.
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every row, with only the id parameter changed.
            String sql = "delete from partneri WHERE partneri_id = ?";
            stmt = Konekcija.uzmiKonekciju().prepareStatement(sql);

            // Every object must be a PartneriPretragaGridVO, or the cast throws
            // ClassCastException. That exception is not caught here.
            for (Object persistentObject : persistentObjects) {
                PartneriPretragaGridVO vo = (PartneriPretragaGridVO) persistentObject;

                    stmt.setInt(1, vo.getPartneriId());
                    // Each row is deleted by its own execute. Nothing is committed until the
                    // finally block, which also commits rows deleted before a failing one.
                    stmt.execute();

            }

            /** post a GUI update that selects the last row of the grid.
             */
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                frame.getGrid().setRowSelectionInterval(
                            frame.getGrid().
                            getVOListTableModel().
                            getRowCount() - 1,
                            frame.getGrid().
                            getVOListTableModel().
                            getRowCount() - 1);
                frame.getGrid().getSelectedRow();
                }
            });
            // Success is reported with a VOResponse holding true.
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Metoda koja omogucava prosledjivanje naziva izvestaja exportu.
     * @param exportOptions svojstva exporta.
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Assumes the grid's options are the first entry of the export's component options.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Partneri";
        // Every export of this grid gets the same title.
        gridOpts.setTitle(naslov);//dodajemo naslov.
    }


}
