/*
 * Backs the guarantee grid for one article: it reads, inserts, updates and deletes rows of
 * serije_garancije whose vrsta is 'G' and whose artikli_id equals the foreign key held in fk. The
 * grid control calls loadData to fill itself and calls the insert, update and delete methods when
 * the user saves. All of these work on one shared JDBC connection and commit or roll back on it
 * explicitly. setSpoljniKljuc must be called before a load, because fk is the only filter in the
 * query and it is stamped onto new rows by createValueObject. After each load, loadDataCompleted
 * updates an icon on the frame's tabbed pane.
 */
package org.alrorex.sifarnici.art.garancije;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliGarancijeVO;
import org.alrorex.api.Konekcija;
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

public class GarancijeGridController extends GridController implements GridDataLocator {

    /**
     * Owning panel, used to reach the grid control and the tabbed pane from callbacks.
     */
    private GarancijeGridFrame grid = null;
    /**
     * Article id that scopes every query and new row; it is 0 until setSpoljniKljuc is called.
     */
    private int fk;
    /**
     * Taken once, when the controller is built, and shared by every method, so a commit or
     * rollback in one method ends whatever work is pending on this connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public GarancijeGridController(final GarancijeGridFrame grid) {
        this.grid = grid;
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
            // fk is an int concatenated into the text, so the query has no ? placeholders, which
            // is why an empty value list is passed to getQuery below.
            String sql =
                    "SELECT serije_garancije.serije_id,"
                    + "serije_garancije.artikli_id,"
                    + "serije_garancije.brojserije,"
                    + "serije_garancije.vrsta,"
                    + "serije_garancije.garancija,"
                    + "serije_garancije.atest"
                    + " FROM serije_garancije WHERE serije_garancije.artikli_id = " + fk
                    + " AND serije_garancije.vrsta = 'G'"
                    + " ORDER BY serije_garancije.datumupotrebe";
            // Maps value-object attribute names to qualified columns, so the grid's filter and
            // sort parameters (wrapped in GridParams) can be turned into SQL conditions on the
            // right columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("serijeId", "serije_garancije.serije_id");
            attribute2dbField.put("artikliId", "serije_garancije.artikli_id");
            attribute2dbField.put("brojSerije", "serije_garancije.brojserije");
            attribute2dbField.put("vrsta", "serije_garancije.vrsta");
            attribute2dbField.put("garancija", "serije_garancije.garancija");
            attribute2dbField.put("atest", "serije_garancije.atest");
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ArtikliGarancijeVO.class,
                    "Y",
                    "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure, including one in building the query, reaches the grid as an error
            // response rather than an exception.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Sets the icon on the tab at index 8 when the grid holds rows and clears it when the grid
        // is empty; this runs whether or not the load failed.
        ImageIcon icon = new ImageIcon(this.getClass().getResource("/org/alrorex/api/images/find.gif"));
        if (grid.getGrid().getVOListTableModel().getRowCount() == 0) {
            grid.getjTabbedPane().setIconAt(8, null);
        } else {
            grid.getjTabbedPane().setIconAt(8, icon);
        }
    }

    @Override
    public Response insertRecords(final int[] rowNumbers, final ArrayList newValueObjects) throws Exception {
        // serijeId is left out of the map, so the insert never supplies the key and the database
        // sequence generates it.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("brojSerije", "brojserije");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("garancija", "garancija");
        attribute2dbField.put("atest", "atest");
        Response res = QueryUtil.insertTable(conn, newValueObjects, "serije_garancije", attribute2dbField, "Y", "N",false);

        // The whole batch from one save is committed or rolled back together.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        // preuzimanje generisanog id-a iz sekvence
        for (int i = 0; i < newValueObjects.size(); i++) {
            Statement stmtcur = null;
            String query = "SELECT CURRVAL('serije_garancije_serije_id_seq')";
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                ArtikliGarancijeVO curVO = (ArtikliGarancijeVO) newValueObjects.get(i);
                curVO.setSerijeId(rset.getInt(1));
            }
        }
        return res;
    }

    @Override
    public Response updateRecords(final int[] rowNumbers, final ArrayList oldPersistentObjects,
            final ArrayList persistentObjects) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("serijeId", "serije_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("brojSerije", "brojserije");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("garancija", "garancija");
        attribute2dbField.put("atest", "atest");

        // serijeId is the only primary-key attribute, so updateTable identifies each row by it.
        HashSet pk = new HashSet();
        pk.add("serijeId");

        Response res = null;
        ArtikliGarancijeVO oldVO = null;
        ArtikliGarancijeVO newVO = null;
        // The old and new lists are paired by index. Nothing is committed until every row has
        // succeeded, so the rollback on the first error also undoes the rows already updated in
        // this loop.
        for (int i = 0; i < persistentObjects.size(); i++) {
            oldVO = (ArtikliGarancijeVO) oldPersistentObjects.get(i);
            newVO = (ArtikliGarancijeVO) persistentObjects.get(i);

            res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "serije_garancije", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }

        conn.commit();
        // Returns the edited objects as they are, because nothing in this method changes them.
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public Response deleteRecords(final ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every row, with only the id parameter changing.
            stmt = conn.prepareStatement("delete from serije_garancije WHERE serije_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                ArtikliGarancijeVO vo = (ArtikliGarancijeVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getSerijeId());
                stmt.execute();
            }
            // Runs later on the Swing event thread, after the grid has removed the deleted rows.
            // If rows remain, the last row is selected; if none remain, the grid is cleared and
            // loaded again.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (grid.getGrid().getVOListTableModel().getRowCount() > 0) {
                        grid.getGrid().setRowSelectionInterval(grid.getGrid().getVOListTableModel().getRowCount() - 1, grid.getGrid().getVOListTableModel().getRowCount() - 1);
                    } else {
                        grid.getGrid().clearData();
                        grid.getGrid().reloadData();
                    }
                }
            });
            return new VOResponse(Boolean.valueOf(true));

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The finally block closes the statement and commits on both the success and the error
            // path. Any SQLException raised here is discarded.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
        return;
    }

    /**
     * New rows get vrsta 'G' and the current article id, the same values loadData filters on, so
     * inserted rows appear in the next load.
     */
    @Override
    public void createValueObject(ValueObject valueObject) {
        ((ArtikliGarancijeVO) valueObject).setVrsta("G");
        ((ArtikliGarancijeVO) valueObject).setArtikliId(fk);
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are read, and only their title is changed.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Garancije";
        gridOpts.setTitle(naslov);
    }

    /**
     * Postavljanje spoljnjeg kljuca (id artikla)
     *
     */
    public void setSpoljniKljuc(int fk) {
        this.fk = fk;

    }

    /**
     * Uzimanje spoljnjeg kljuca (id artikla)
     *
     */
    public int getSpooljniKljuc() {
        return this.fk;

    }

}
