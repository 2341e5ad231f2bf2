/*
 * Drives the grid of articles belonging to the assortment shown in the header form. loadData reads
 * that assortment's id and queries its artikli_asortimani rows with the grid's paging, filter and
 * sort settings. deleteRecords removes the selected rows by id, commits, and queues a new row
 * selection plus a detail form reload. obrisiArtikleAsortiman, after the user confirms, removes
 * every article from the assortment selected in the main grid. Double clicks and row changes
 * reload the detail form in mode 0.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.AsortimanArtikliVO;
import org.alrorex.VOObjekti.artikli.AsortimanVO;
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
 * Controller for Artikli na asortiman grid.
 */
public class AsortimanArtikliGridController extends GridController
        implements GridDataLocator {

    private AsortimanArtikalaFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Assortment id used in the most recent loadData query.
     */
    int pk = 0;
    private final static String naslovEksporta = "Asortiman aerikli";
    
    /** constructor */
    public AsortimanArtikliGridController(AsortimanArtikalaFrame frame) {
        this.frame = frame;
    }

    /**
     * This method can be overrided to handle behavior of double click over the grid.
     * @param rowNumber selected row number
     * @param persistentObject value object representing the selected row
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Switching the detail form to mode 0 and reloading makes it show the clicked row, because
        // the detail controller reads the grid selection.
        frame.getFormPanelArtikli().setMode(0);
        frame.getFormPanelArtikli().executeReload();
        frame.getFormPanelArtikli().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Lists the articles of the header form's assortment, ordered by artikli_asortimani_id; for
     * assortment 7 the filter is "asortiman_id = 7". GridParams passes the grid's action, start
     * index, filters and sorting to QueryUtil.
     */
    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {
          try {
            AsortimanVO vo = (AsortimanVO)frame.getFormPanel().getVOModel().getValueObject();
            pk = vo.getAsortimanId();
            String sql = "SELECT artikli_asortimani.artikli_id," +
                    "artikli_asortimani.artikli_asortimani_id," +
                    "artikli_asortimani.asortiman_id," +
                    "artikli.sifra," +
                    "artikli.naziv " +
                    "FROM artikli, artikli_asortimani, asortiman " +
                    "WHERE artikli.artikli_id = artikli_asortimani.artikli_id " +
                    "AND artikli_asortimani.asortiman_id = asortiman.asortiman_id " +
                    "AND artikli_asortimani.asortiman_id = " + pk
                    + " ORDER BY artikli_asortimani.artikli_asortimani_id";

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "artikli_asortimani.artikli_id");
            attribute2dbField.put("artikliAsortimaniId", "artikli_asortimani.artikli_asortimani_id");
            attribute2dbField.put("asortimanId", "artikli_asortimani.asortiman_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                AsortimanArtikliVO.class, "Y", "N",
                new GridParams(action,
                                            startIndex,
                                            filteredColumns,
                                            currentSortedColumns,
                                            currentSortedVersusColumns,
                                            otherGridParams),false);


        } catch (Exception ex) {
            // Any failure, such as a header value object of the wrong type, comes back as an
            // ErrorResponse with the message.
            return new ErrorResponse(ex.getMessage());
        }
         
    }

    /**
     * Deletes the selected items from the asortiman and commits the connection.
     * @param persistentObjects list of value objects (related to each selected row) to delete from the persistent layer (database)
     * @return Response object (VOResponse if the operation is successful, ErrorResponse if the operation fails)
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        
        
        // The selected row index is saved before deleting so the queued task can choose the next
        // row after the grid refreshes.
        int preDelete = frame.getGridAsortimanArtikli().getSelectedRow();
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused and run once for each selected value object,
            // matched by artikli_asortimani_id.
            stmt = conn.prepareStatement("delete from artikli_asortimani WHERE artikli_asortimani_id = ?");
            for (Object persistentObject : persistentObjects) {
                AsortimanArtikliVO vo = (AsortimanArtikliVO) persistentObject;
                stmt.setInt(1, vo.getArtikliAsortimaniId());
                stmt.execute();
            }

            // Runs later, once the grid shows the remaining rows. It first selects the last row.
            // With no rows left, the form switches to insert. If the deleted row was the last one,
            // the row before it is selected: with 5 rows and index 4 deleted, 4 remain, equal to
            // preDelete, so index 3. Otherwise the row that moved up into the same index is
            // selected: with index 2 deleted, 4 > 2, so index 2.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    int brojRedova = frame.getGridAsortimanArtikli().getVOListTableModel().getRowCount();
                    //selektuj poslednji red
                    frame.getGridAsortimanArtikli().setRowSelectionInterval(frame.getGridAsortimanArtikli().getVOListTableModel().getRowCount() - 1,
                        frame.getGridAsortimanArtikli().getVOListTableModel().getRowCount() - 1);
                    //reload panela sa VO
                    if (brojRedova == 0) {
                        frame.getFormPanelArtikli().insert();

                    } else if (brojRedova == preDelete) {
                        //obrisan samo poslednji red selektuj prethodni
                        frame.getGridAsortimanArtikli().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                        frame.getFormPanelArtikli().executeReload();
                    } else if (brojRedova > preDelete) {
                        //selektuj red koji je dosao na mesto obrisanog reda
                        frame.getGridAsortimanArtikli().setRowSelectionInterval(preDelete, preDelete);
                        frame.getFormPanelArtikli().executeReload();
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
                // Commit runs in finally, so it also runs when a delete throws and keeps rows
                // deleted before the failure; SQL errors from close or commit are ignored.
                conn.commit();
            } catch (SQLException exx) {
            }
        }
    }


    /**
     * Sets the title of the exported grid.
     */
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component export option as the grid's options and gives the exported
        // grid a fixed title.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
       
        gridOpts.setTitle(naslovEksporta);
    }
    
    /**
     * Reloads the detail form for the newly selected row while the form is in read only mode.
     */
    public void rowChanged(int rowNumber) {
        // Reloads the detail form only while it is in mode 0 and a row is actually selected (index
        // not -1).
        if (rowNumber!=-1 && frame.getFormPanelArtikli().getMode() == 0) {
            frame.getGridAsortimanArtikli().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanelArtikli().reload();
        }
    }
    
    /**
     * Works on the main assortment grid, not the article grid. It shows a red HTML warning with
     * the assortment id and description, and only on YES deletes every artikli_asortimani row of
     * that assortment and commits.
     */
    public void obrisiArtikleAsortiman() {

        int row = frame.getGrid().getSelectedRow();
        if (row == -1) {
            return;
        }

        AsortimanVO objectForRow = (AsortimanVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
        AsortimanVO gridVO = (AsortimanVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);


        //prikaz velicine slova u dijalogu
        String strPoruka ="<html><font color=red size=6> Izabran asortoman : " + gridVO.getAsortimanId() + "<br>"; 
       
        strPoruka = strPoruka + "Naziv asortiman : " + gridVO.getOpisAsortiman() + "<br><br>";
        strPoruka = strPoruka + "Pažljivo izvršavajte ovu funkciju<br>";
        strPoruka = strPoruka + "može se desiti da kupcu onemogućite<br>";
        strPoruka = strPoruka + "naručivanje preko WEB_a<br><br></html>";
        

        int idAsortiman = gridVO.getAsortimanId();
        int izbor = JOptionPane.showConfirmDialog(frame, strPoruka, "Obriši artikle", JOptionPane.YES_NO_OPTION);
        if (izbor == JOptionPane.YES_OPTION) {
            PreparedStatement stmt = null;

            try {
                // The assortment id is pasted into the DELETE text, so the statement has no
                // parameters to bind.
                stmt = conn.prepareStatement("DELETE FROM artikli_asortimani WHERE artikli_asortimani.asortiman_id =" + idAsortiman);
                stmt.execute();
                conn.commit();

            } catch (SQLException ex) {
                // An SQL error is only printed; nothing is rolled back here.
                Exceptions.printStackTrace(ex);
            }
        }
        // The article grid is cleared and reloaded whether the user answered yes or no.
        frame.getGridAsortimanArtikli().clearData();
        frame.getGridAsortimanArtikli().reloadData();

    }

   
}
