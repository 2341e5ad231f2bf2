/*
 * Backs the series grid of SerijeGridFrame: it loads, inserts, updates and deletes rows of
 * serije_garancije for one article through the connection taken once from Konekcija, committing or
 * rolling back itself after each write. The frame builds the controller and registers it as both
 * the grid's controller and its data locator. The key in fk must be set through setSpoljniKljuc
 * before a load or insert, because the WHERE clause and every new value object read it. Loads keep
 * only rows with vrsta 'S', and createValueObject gives new rows that same vrsta, so inserted rows
 * show up again after a reload.
 */
package org.alrorex.sifarnici.art.serije;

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

import org.alrorex.VOObjekti.artikli.ArtikliSerijeVO;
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

public class SerijeGridController extends GridController implements GridDataLocator {

    private SerijeGridFrame grid = null;
    /**
     * Article key that every query and every new row is bound to; it stays 0 until setSpoljniKljuc
     * is called, so a load before then filters on artikli_id = 0.
     */
    private int fk;
    /**
     * Obtained once when the controller is built and shared by every method; each write method
     * calls commit or rollback on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public SerijeGridController(SerijeGridFrame grid) {
        this.grid = grid;

    }

    /**
     * Called by the grid to fetch rows: the SQL already fixes the article, vrsta 'S' and ordering
     * by datumupotrebe, and the grid's filter, sort and paging parameters are passed to QueryUtil
     * inside GridParams together with the attribute-to-column map.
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

            String sql
                    = "SELECT "
                    + "serije_garancije.serije_id,serije_garancije.artikli_id,serije_garancije.brojserije,serije_garancije.vrsta,serije_garancije.datumupotrebe,serije_garancije.atest "
                    + "FROM "
                    + "serije_garancije "
                    + "WHERE "
                    + "serije_garancije.artikli_id = " + fk + " AND serije_garancije.vrsta = 'S' "
                    + "ORDER BY serije_garancije.datumupotrebe";


            //map attribute to table name
            Map attribute2dbField = new HashMap();
            // Keys are the ArtikliSerijeVO attribute names the grid columns use; values are
            // qualified column names, so a filter or sort on a grid column resolves to a column of
            // serije_garancije.
            attribute2dbField.put("serijeId", "serije_garancije.serije_id");
            attribute2dbField.put("artikliId", "serije_garancije.artikli_id");
            attribute2dbField.put("brojSerije", "serije_garancije.brojserije");
            attribute2dbField.put("vrsta", "serije_garancije.vrsta");
            attribute2dbField.put("datumUpotrebe", "serije_garancije.datumupotrebe");
            attribute2dbField.put("atest", "serije_garancije.atest");

            // Empty because the query has no bind parameters; the article key is already part of
            // the SQL text.
            ArrayList values = new ArrayList();

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    values,
                    attribute2dbField,
                    ArtikliSerijeVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure, including one from QueryUtil, is returned as an ErrorResponse carrying
            // only the exception message instead of a row list.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Runs after every load, with or without error, and reads the row count from the grid's table
     * model: zero rows removes the icon from the tab at index 7 of the pane handed to the frame,
     * any other count sets it; the icon is loaded from the classpath on each call.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        // marks the series tab with an icon when the article has series
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        if (grid.getGrid().getVOListTableModel().getRowCount() == 0)
            grid.getjTabbedPane().setIconAt(7, null);
        else
            grid.getjTabbedPane().setIconAt(7, icon);
    }

    /**
     * serijeId is left out of the column map, so the key is taken from the database sequence
     * rather than from the value objects; the outcome of QueryUtil decides between commit and
     * rollback.
     */
    @Override
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects)
            throws Exception {

        //maps VO attributes names to db table attribute names...
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("brojSerije", "brojserije");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("datumUpotrebe", "datumupotrebe");
        attribute2dbField.put("atest", "atest");

        //...and inserts them into the table
        Response res = QueryUtil.insertTable(
                conn,
                newValueObjects,
                "serije_garancije",
                attribute2dbField,
                "Y",
                "N",
                false);
        if (res.isError()) {
            //if an error occours, rollbacks...
            conn.rollback();
        } else {
            //...otherwise commits the transaction
            conn.commit();
        }
        // reads the generated id back into the value objects
        for (int i = 0; i < newValueObjects.size(); i++) {
            Statement stmtcur = null;
            String query = "SELECT CURRVAL('serije_garancije_serije_id_seq')";
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                ArtikliSerijeVO curVO = (ArtikliSerijeVO) newValueObjects.get(i);
                curVO.setSerijeId(rset.getInt(1));
            }
        }
        return res;
    }

    /**
     * Pairs old and new objects by index, so both lists must be parallel and equal in length;
     * serijeId is the only key column, so each update targets the row whose key the old object
     * holds. The first failure rolls back the transaction and returns that error; only when all
     * succeed is a single commit issued and the new objects returned as the list.
     */
    @Override
    public Response updateRecords(
            int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects) throws Exception {

        Map attribute2dbField = new HashMap();
        attribute2dbField.put("serijeId", "serije_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("brojSerije", "brojserije");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("datumUpotrebe", "datumupotrebe");
        attribute2dbField.put("atest", "atest");

        //defines a HashSet with PK attributes
        HashSet pk = new HashSet();
        pk.add("serijeId");

        //updates records one by one
        Response res = null;
        ArtikliSerijeVO oldVO = null;
        ArtikliSerijeVO newVO = null;
        for (int i = 0; i < persistentObjects.size(); i++) {
            oldVO = (ArtikliSerijeVO) oldPersistentObjects.get(i);
            newVO = (ArtikliSerijeVO) persistentObjects.get(i);

            // update data into serije_garancije table
            res = QueryUtil.updateTable(
                    conn,
                    pk,
                    oldVO,
                    newVO,
                    "serije_garancije",
                    attribute2dbField,
                    "Y",
                    "N",
                    false);
            if (res.isError()) {
                //if an error occours when updating a record, rollbacks the updating procedure and returns a response
                conn.rollback();
                return res;
            }
        }
        conn.commit();

        //return a new GridControl response holding update data
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    /**
     * Deletes by serijeId one row at a time with a single prepared statement; the finally block
     * closes the statement and then commits, and any SQLException raised there is ignored.
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects)
            throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from serije_garancije WHERE serije_id = ?");

            ArtikliSerijeVO vo = null;
            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (ArtikliSerijeVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getSerijeId());
                stmt.execute();
            }

            // Deferred to the event thread so it runs after the grid has processed the delete: if
            // rows remain, the last one is selected; if none remain, the grid is cleared and
            // reloaded, which ends in loadDataCompleted with zero rows and so clears the tab icon.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (grid.getGrid().getVOListTableModel().getRowCount() > 0)
                        grid.getGrid().setRowSelectionInterval(
                                grid.getGrid().
                                getVOListTableModel().getRowCount() - 1,
                                grid.getGrid().
                                getVOListTableModel().getRowCount() - 1);
                    else {
                        grid.getGrid().clearData();
                        grid.getGrid().reloadData();
                    }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void selectedCell(
            int rowNumber,
            int columnIndex,
            String attributeName,
            ValueObject persisentObjekt) {
    }

    /**
     * Prefills every new row with vrsta 'S' and the current article key, matching the filter in
     * loadData; a row without them would not appear after a reload.
     */
    public void createValueObject(ValueObject valueObject) {
        ArtikliSerijeVO vo = (ArtikliSerijeVO) valueObject;
        vo.setVrsta("S");
        vo.setArtikliId(fk);
    }

    /**
     *
     * Bussiness logic to execute on export grid action.
     *
     * @param exportOptions ExportOptions object, describing how to export
     * grid's data
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.
                getComponentsExportOptions().
                get(0);
        String naslov = "Serije";
        gridOpts.setTitle(naslov);
    }

    /**
     * Must be called with the article key before the grid loads or inserts rows, because both
     * loadData and createValueObject read it.
     */
    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }

    public int getSpooljniKljuc() {
        return fk;
    }
}
