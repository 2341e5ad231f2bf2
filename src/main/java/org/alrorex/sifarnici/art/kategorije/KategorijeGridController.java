/*
 * Backs an OpenSwing grid of kategorije rows that belong to one artikli record, identified by the
 * foreign key held in fk. The frame attaches it as both controller and data locator. The grid then
 * calls loadData to fetch rows, and insertRecords, updateRecords and deleteRecords to persist
 * edits, all through the single connection obtained at construction. Every query filters or stamps
 * rows with fk, so setSpoljniKljuc must be called before the grid loads or inserts; until then fk
 * is 0. Writes commit or roll back explicitly on that connection after each batch.
 */
package org.alrorex.sifarnici.art.kategorije;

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

import org.alrorex.VOObjekti.artikli.ArtikliKategorijeVO;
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

public class KategorijeGridController extends GridController implements GridDataLocator {

    /**
     * Owning panel; used to reach the grid's table model and the surrounding tabbed pane.
     */
    private KategorijeGridFrame grid = null;
    /**
     * Parent artikli id, read by loadData and createValueObject; 0 until setSpoljniKljuc is
     * called.
     */
    private int fk;
    private Connection conn;

    public KategorijeGridController(KategorijeGridFrame grid) {
        super();
        // One connection serves every call on this controller for its whole lifetime.
        conn = Konekcija.uzmiKonekciju();
        this.grid = grid;
    }

    @Override
    public Response loadData(int action, int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {

        try {//complete the query with the start condition:

            // fk is concatenated into the base query, so only rows of the current parent are ever
            // returned.
            String sql
                    = "SELECT "
                    + "kategorije.kategorije_id,"
                    + "kategorije.artikli_id,"
                    + "kategorije.opis "
                    + "FROM kategorije "
                    + "WHERE kategorije.artikli_id = " + this.fk + " "
                    + "ORDER BY kategorije.opis";

            //complete the query with filter and sort conditions:
            //"attribute" is the name of a field of the value object
            Map attribute2dbField = new HashMap();
            // Maps value-object attribute names to qualified columns so grid filters and sorts can
            // be translated into SQL conditions.
            attribute2dbField.put("kategorijeId", "kategorije.kategorije_id");
            attribute2dbField.put("artikliId", "kategorije.artikli_id");
            attribute2dbField.put("opis", "kategorije.opis");

            // QueryUtil appends the filter and sort conditions carried by GridParams to the base
            // SQL and builds ArtikliKategorijeVO instances from the result; action and startIndex
            // drive which block of rows is fetched, and "Y"/"N" are the stored values for boolean
            // attributes.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(), //values  ( ? )
                    attribute2dbField,
                    ArtikliKategorijeVO.class,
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
        } catch (Exception ex) {
            // Any failure becomes an ErrorResponse carrying the exception message instead of
            // propagating to the grid.
            return new ErrorResponse(ex.getMessage());
        }

    }
    /**
     * Marks the tab at index 9 with the find icon when the grid holds rows and removes the icon
     * when it is empty, e.g. 3 loaded rows show the icon and 0 rows clear it; this runs whatever
     * the error flag is.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        ImageIcon img = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        if (this.grid.getGrid().getVOListTableModel().getRowCount() == 0) {
            this.grid.getjTabbedPane().setIconAt(9, null);
        } else {
            this.grid.getjTabbedPane().setIconAt(9, img);

        }
    }


    @Override
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects)
            throws Exception {

        //store the new value objects into the DB:
        //"attribute" is the name of a field of the value object
        Map attribute2dbField = new HashMap();
        // kategorijeId is left out, so the insert does not supply the id and it is read back from
        // the sequence below; artikliId carries the value set in createValueObject.
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("opis", "opis");

        Response res = QueryUtil.insertTable(
                conn,
                newValueObjects, //list of new value objects
                "kategorije",
                attribute2dbField,
                "Y",
                "N",
                false
        );
        // The insert is committed or rolled back before the ids are read, and the insert's own
        // response is returned either way.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        // dohvatanje novo kreiranih povezanih vrednosti
        for (int i = 0; i < newValueObjects.size(); i++) {
            Statement stmtcur = null;
            String query = "SELECT CURRVAL('kategorije_kategorije_id_seq')";
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                ArtikliKategorijeVO curVO = (ArtikliKategorijeVO) newValueObjects.get(i);
                curVO.setKategorijeId(rset.getInt(1));
            }
        }
        return res;
    }

    @Override
    public Response updateRecords(
            int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects
    ) throws Exception {

        Map attribute2dbField = new HashMap();
        attribute2dbField.put("kategorijeId", "kategorije_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("opis", "opis");

        // Names the attribute that identifies the row to update.
        HashSet pk = new HashSet();
        pk.add("kategorijeId");

        Response res = null;
        ArtikliKategorijeVO oldVO = null;
        ArtikliKategorijeVO newVO = null;

        // oldPersistentObjects and persistentObjects are paired by index, so both lists must have
        // the same length.
        for (int i = 0; i < persistentObjects.size(); i++) {
            oldVO = (ArtikliKategorijeVO) oldPersistentObjects.get(i);
            newVO = (ArtikliKategorijeVO) persistentObjects.get(i);
            res = QueryUtil.updateTable(
                    conn,
                    pk,
                    oldVO,
                    newVO,
                    "kategorije",
                    attribute2dbField,
                    "Y",
                    "N",
                    false
            );
            // On the first failed update the call is rolled back, undoing earlier rows of this
            // batch because no commit has happened yet, and that error is returned to the grid.
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        // Committed only after every row succeeded; the updated objects are returned as the new
        // grid content.
        conn.commit();
        return new VOListResponse(
                persistentObjects,
                false,
                persistentObjects.size()
        );

    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;

        try {
            // One DELETE per value object, keyed by kategorijeId and reusing the prepared
            // statement.
            stmt = conn.prepareStatement("delete from kategorije WHERE kategorije_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                ArtikliKategorijeVO vo = (ArtikliKategorijeVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getKategorijeId());
                stmt.execute();
            }
            // Deferred to the event thread so it runs after the grid has handled this response:
            // with rows left the last one is selected, e.g. 4 remaining rows select index 3 to 3,
            // and with none the grid is cleared and reloaded.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    if (grid.getGrid().getVOListTableModel().getRowCount() > 0) {
                        grid.getGrid().setRowSelectionInterval(
                                grid.getGrid().getVOListTableModel().getRowCount() - 1,
                                grid.getGrid().getVOListTableModel().getRowCount() - 1);
                    } else {
                        grid.getGrid().clearData();
                        grid.getGrid().reloadData();
                    }

                }

            });
            return new VOResponse(true);
        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());

        } finally {
            // The commit sits in finally, so deletions that executed before a failure are
            // committed as well.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }

        }
    }

    /**
     * Izbor celije; bez dodatne obrade.
     * @param rowNumber
     * @param columnIndex
     * @param attributeName
     * @param persisentObjekt
     */
    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {

    }

    /**
     * Stamps each new grid row with the current parent id so insertRecords stores the link to the
     * artikli record.
     */
    @Override
    public void createValueObject(ValueObject valueObject) {
        ArtikliKategorijeVO vo = (ArtikliKategorijeVO) valueObject;
        vo.setArtikliId(this.fk);

    }


    /**
     * Only the first component's export options are used; the exported grid gets the title
     * "Kategorije".
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Kategorije";
        gridOpts.setTitle(naslov);
    }

    /**
     * Must be set before loading so that queries and new rows refer to the intended artikli
     * record.
     */
    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }

    public int getSpooljniKljuc() {
        return this.fk;
    }

}
