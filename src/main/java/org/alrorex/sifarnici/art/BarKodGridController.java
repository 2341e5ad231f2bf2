/*
 * Backs a grid that lists the bar codes of one article, using the article id held in fk. That id
 * must be set through setSpoljniKljuc before the grid loads. loadData filters the barkod table on
 * fk and hands paging, filtering and sorting to QueryUtil. loadDataCompleted and doubleClick keep
 * the frame's tab icon and detail form in step with the grid. deleteRecords removes the chosen
 * rows by their two-column key and commits on the shared connection.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.BarKodVO;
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

public class BarKodGridController extends GridController implements GridDataLocator {

    private BarKodFrame frame = null;
    /**
     * One connection is taken when the controller is built and used by both loading and deleting;
     * deletes are committed explicitly on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Article id used to filter the rows; it stays 0 until setSpoljniKljuc is called.
     */
    int fk = 0;

    public BarKodGridController(BarKodFrame frame) {
        this.frame = frame;
    }
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.poveziSaGridBarKod();
        frame.getFormUnosBarKoda().setMode(Consts.READONLY);
        frame.getFormUnosBarKoda().executeReload();
        frame.getFormUnosBarKoda().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // The icon is read from the classpath on every load, even when the empty-grid branch does
        // not use it.
        ImageIcon icon = new ImageIcon(this.getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.poveziSaGridBarKod();
        // With no rows, tab 0 loses its icon and the form's fields are cleared while in EDIT mode,
        // then the form returns to READONLY; otherwise the icon is shown and the form reloads.
        if (frame.getGridBarKod().getVOListTableModel().getRowCount() == 0) {
                frame.getjTabbedPane().setIconAt(0, null);
                frame.getFormUnosBarKoda().setMode(Consts.EDIT);
                frame.getFormUnosBarKoda().cleanUp(true);
                frame.getFormUnosBarKoda().setMode(Consts.READONLY);
        } else {
                frame.getjTabbedPane().setIconAt(0, icon);
                frame.getFormUnosBarKoda().setMode(Consts.READONLY);
                frame.getFormUnosBarKoda().reload();
        }
    }

    @Override
    public Response loadData(
        int action,
        int startIndex,
        Map filteredColumns,
        ArrayList currentSortedColumns,
        ArrayList currentSortedVersusColumns,
        Class valueObjectType,
        Map otherGridParams) {
        try {
            // fk is joined into the text as an integer, so fk 42 gives "WHERE barkod.artikli_id
            // =42"; rows come back ordered by barkod_id.
            String sql =
              "SELECT barkod.artikli_id,barkod.barkod_id"+
              " FROM barkod"+
              " WHERE barkod.artikli_id =" +fk+
              " ORDER BY barkod.barkod_id";

            // Keys are BarKodVO attribute names and values are the SQL columns; QueryUtil uses
            // this map to fill each VO and to turn grid filters and sorts on attributes into
            // columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId","barkod.artikli_id");
            attribute2dbField.put("barKodId","barkod.barkod_id");
            return QueryUtil.getQuery(
              conn,
              sql,
              new ArrayList(),
              attribute2dbField,
              BarKodVO.class,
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
        }catch (Exception ex) {
            // Any failure becomes an ErrorResponse carrying the exception message, so the grid
            // receives an error instead of an exception.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // A single statement is prepared and reused for every row; artikli_id together with
            // barkod_id picks exactly the row to delete.
            stmt = conn.prepareStatement("delete from barkod WHERE artikli_id = ? "+
                                         " AND barkod_id = ? ");
                for(int i = 0; i < persistentObjects.size(); i++) {
                    BarKodVO vo = (BarKodVO)persistentObjects.get(i);

                    stmt.setInt(1, vo.getArtikliId());
                    stmt.setString(2,vo.getBarKodId());


                    stmt.execute();
                }
                
                // Runs after the grid has handled the response and selects the last remaining row,
                // e.g. with 3 rows left it selects row 2, then reloads the form if a row is
                // selected.
                SwingUtilities.invokeLater(new Runnable() {
                public void run() {

                    frame.getGridBarKod().setRowSelectionInterval(
                            frame.getGridBarKod().getVOListTableModel().getRowCount() - 1,
                            frame.getGridBarKod().getVOListTableModel().getRowCount() - 1);

                    int row = frame.getGridBarKod().getSelectedRow();
                    if(row!=-1){
                        frame.getFormUnosBarKoda().reload();
                    }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing and committing sit in finally, so whatever deletes ran are committed.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }
    /**
     * Call this before reloading the grid so that loadData filters on the intended article.
     */
    public void setSpoljniKljuc(int fk){
        this.fk=fk;
    }
    public int getSpooljniKljuc(){
        return fk;
    }
}
