/*
 * Supplies the grid of ArtikliKasaFrame with data and keeps the linked form in step with it.
 * loadData queries artikli_kasa rows of the kind chosen in the frame's combo box, and
 * deleteRecords removes records by id. All queries and deletes go through one JDBC connection
 * taken when the controller is built. After each load, the form shows the selected row, or it
 * switches to insert mode when nothing is selected.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliKasaVO;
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

public class ArtikliKasaGridController extends GridController implements GridDataLocator {

    /**
     * Panel that owns the grid and form this controller drives; it is set once in the constructor.
     */
    private ArtikliKasaFrame frame = null;
    /**
     * Taken once at construction and used by every load and delete of this instance.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public ArtikliKasaGridController(ArtikliKasaFrame frame) {

        this.frame = frame;
    }

    /**
     * A double-click relinks the form, reloads it read-only from the clicked row, then focuses it.
     */
    @Override
    public void doubleClick(final int rowNumber,
            final ValueObject persistentObject) {
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();

    }

    /**
     * With a selected row, the form shows that record. With none, as after a load that returns no
     * rows, the form is relinked and put into insert mode with focus on the description, so the
     * first record can be typed at once.
     */
    @Override
    public void loadDataCompleted(final boolean error) {

        final int row = frame.getGrid().getSelectedRow();

        if (row != -1) {

            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();

        } else {

            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().setMode(Consts.INSERT);
            frame.getTarifeNaziv().requestFocus();
        }
    }


    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only the ID column is tinted, with RGB 255, 100, 100; other cells keep the default
        // colour.
        if (attributedName.equals("artikliKasaId")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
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

        String vrsta;
        // Index 0 gives "N". Any other index, including -1 when nothing is selected, gives "P".
        // With Prodaja selected (index 1), only rows with vrsta = 'P' are returned.
        int selektovano = frame.getVrsta() .getSelectedIndex();     

        if(selektovano == 0){
          vrsta = "N";
        }else{
          vrsta = "P";
        }

        String statement;
        statement = "SELECT artikli_kasa.artikli_kasa_id,artikli_kasa.vrsta,artikli_kasa.opis,artikli_kasa.procenat "
                              + "FROM artikli_kasa "
                              + "WHERE artikli_kasa.vrsta = '"+ vrsta +"' "                              
                              + "ORDER BY artikli_kasa.artikli_kasa_id";

            // Maps VO attributes to qualified columns so QueryUtil applies the grid's filter and
            // sort to the right columns and fills ArtikliKasaVO from each row.
            HashMap attribute2dbField = new HashMap();

            attribute2dbField.put("artikliKasaId","artikli_kasa.artikli_kasa_id");
            attribute2dbField.put("vrsta","artikli_kasa.vrsta");

            attribute2dbField.put("opis","artikli_kasa.opis");
            attribute2dbField.put("procenat","artikli_kasa.procenat");

          return QueryUtil.getQuery(
                conn,
                statement,
                new ArrayList(),
                attribute2dbField,
                ArtikliKasaVO.class,
                "Y",
                "N",
                new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                ),
                false
            );
        } catch (Exception ex)
          {
            // Any exception reaches the grid as an ErrorResponse carrying the exception message.
            return new ErrorResponse(ex.getMessage());
          }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects)
    throws Exception {

      
        PreparedStatement stmt = null;

        try
          {
            // One prepared statement is reused for every record; records are deleted by their
            // artikliKasaId in list order.
            stmt = conn.prepareStatement(
                   "delete from artikli_kasa WHERE artikli_kasa_id = ?"
                );

            for(int i=0;i<persistentObjects.size();i++) 
            {
               ArtikliKasaVO vo = (ArtikliKasaVO)persistentObjects.get(i);

                    stmt.setInt(1,vo.getArtikliKasaId());

                    stmt.execute();


                }


                // update data grid panel...
                SwingUtilities.invokeLater(
                  new Runnable() {
                    @Override
                    public void run() {
                        // Runs later on the event thread. It selects the last row of the grid's
                        // model as counted at that moment (with 4 rows, index 3), then reloads the
                        // form if a row is selected.
                        frame.getGrid().setRowSelectionInterval(
                            frame.getGrid().getVOListTableModel().getRowCount()-1,
                            frame.getGrid().getVOListTableModel().getRowCount()-1
                        );

                        final int row = frame.getGrid().getSelectedRow();

                        if (row != -1)
                        {
                            frame.getFormPanel().reload();
                        }
          }
        }
      );


      // TRUE is returned once every delete has run without an SQLException.
      return new VOResponse(Boolean.TRUE);
    }
    catch (SQLException ex)
    {
      return new ErrorResponse(ex.getMessage());
    }

    finally
    {
      // Closing and committing run on every path, including after an SQLException; any exception
      // they raise is swallowed, so the response already chosen is still returned.
      try
      {
           stmt.close();
           conn.commit();

      }
      catch (SQLException ex1)
      {
      }
    }


    }
    /**
     * Takes the first export component as the grid's options and sets the export title on it.
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Naknadni popusti";
        gridOpts.setTitle(naslov);

    }

}
