/*
 * Lets a user view and edit the currency groups linked to one partner, by reading and writing
 * partneri_grupe_valuta rows joined to grupe_valuta for the grid that PartneriGrupeValutaGridFrame
 * builds. The partner key fk must be set through setSpoljniKljuc before a load or an insert,
 * because the query filters on it and createValueObject stamps it on new rows. Every statement
 * runs on the single connection taken when the controller is created, and each write method
 * commits or rolls back its own work. After each load, the tab icon in the frame's tabbed pane
 * shows whether the partner has any rows.
 */
package org.alrorex.sifarnici.partneri.grupevaluta;

import java.math.BigDecimal;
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

import org.alrorex.VOObjekti.partneri.PartneriGrupaValutaVO;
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

public class PartneriGrupeValutaGridController extends GridController implements GridDataLocator {

    private PartneriGrupeValutaGridFrame grid = null;
    /**
     * Partner id used as the filter and the owner of new rows; it stays 0 until setSpoljniKljuc is
     * called, so an earlier load asks for partner 0.
     */
    private int fk;
    //Konekcija ka bazi
    private Connection conn = Konekcija.uzmiKonekciju();

    /**
     * The frame reference is what loadDataCompleted and deleteRecords use to reach the grid and
     * its tabbed pane.
     */
    public PartneriGrupeValutaGridController(PartneriGrupeValutaGridFrame grid) {
        this.grid = grid;
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // fk is an int, so it is concatenated straight into the text; for example fk = 7 gives
            // "WHERE partneri_grupe_valuta.partneri_id = 7", and the rows come back ordered by
            // group name.
            String sql = "SELECT partneri_grupe_valuta.partneri_grupe_valuta_id,"
                    + "partneri_grupe_valuta.grupe_valuta_id,"
                    + "partneri_grupe_valuta.partneri_id,"
                    + "grupe_valuta.grupe_valuta_naziv,"
                    + "grupe_valuta.grupe_valuta_valuta,"
                    + "partneri_grupe_valuta.valuta "
                    + "FROM partneri_grupe_valuta,grupe_valuta  "
                    + "WHERE partneri_grupe_valuta.partneri_id = " + fk
                    + " AND partneri_grupe_valuta.grupe_valuta_id = grupe_valuta.grupe_valuta_id "
                    + "ORDER BY grupe_valuta.grupe_valuta_naziv";

            //mapiranje atributa VO objekta na kolone upita
            Map attribute2dbField = new HashMap();
            // Keys are value-object attribute names and values are the qualified query columns, so
            // grid column filters and sorts on an attribute can be turned into SQL on the right
            // column.
            attribute2dbField.put("partneriGrupeValutaId", "partneri_grupe_valuta.partneri_grupe_valuta_id");
            attribute2dbField.put("grupeValutaId", "partneri_grupe_valuta.grupe_valuta_id");
            attribute2dbField.put("partneriId", "partneri_grupe_valuta.partneri_id");
            attribute2dbField.put("grupeValutaNaziv", "grupe_valuta.grupe_valuta_naziv");
            attribute2dbField.put("grupeValutaValuta", "grupe_valuta.grupe_valuta_valuta");
            attribute2dbField.put("valuta", "partneri_grupe_valuta.valuta");
            // The value list is empty because the only variable, fk, is already in the SQL;
            // GridParams carries the grid's action, start row, filters and sort state.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PartneriGrupaValutaVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            // Any failure is returned as an ErrorResponse with the exception message rather than
            // thrown to the grid.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        // Runs whether or not the load failed; with zero rows the icon on the tab at index 5 is
        // removed, otherwise it is set, so the frame must have been built with a tabbed pane.
        if (grid.getGrid().getVOListTableModel().getRowCount() == 0) {
            grid.getjTabbedPane().setIconAt(5, null);
        } else {
            grid.getjTabbedPane().setIconAt(5, icon);
        }
    }

    @Override
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        // The id column is left out so the database fills it from its sequence; the name and group
        // value belong to grupe_valuta and are not written here.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("grupeValutaId", "grupe_valuta_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("valuta", "valuta");

        // The whole batch is committed or rolled back as one unit on this connection.
        Response res = QueryUtil.insertTable(conn, newValueObjects, "partneri_grupe_valuta", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();

        } else {
            conn.commit();
        }
        // After the commit, CURRVAL reads this session's last value of the id sequence and writes
        // it, less the rows inserted after it, into each new value object, so later updates and deletes can find the row by id.
        for (int i = 0; i < newValueObjects.size(); i++) {
            String query = "SELECT CURRVAL('partneri_grupe_valuta_partneri_grupe_valuta_id_seq') - " + (newValueObjects.size() - 1 - i);
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                PartneriGrupaValutaVO curVO = (PartneriGrupaValutaVO) newValueObjects.get(i);
                curVO.setPartneriGrupeValutaId(rset.getInt(1));

            }
        }
        return res;
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // partneriId is not mapped, so an update never moves a row to another partner.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("partneriGrupeValutaId", "partneri_grupe_valuta_id");
        attribute2dbField.put("grupeValutaId", "grupe_valuta_id");
        attribute2dbField.put("valuta", "valuta");

        // Rows are matched on partneriGrupeValutaId alone.
        HashSet pk = new HashSet();
        pk.add("partneriGrupeValutaId");

        // The old and new lists are parallel by index; the first failing row rolls back every
        // update made so far in this call and returns its error, and the commit runs only after
        // all rows succeed.
        for (int i = 0; i < persistentObjects.size(); i++) {
            PartneriGrupaValutaVO oldVO = (PartneriGrupaValutaVO) oldPersistentObjects.get(i);
            PartneriGrupaValutaVO newVO = (PartneriGrupaValutaVO) persistentObjects.get(i);

            Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "partneri_grupe_valuta", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    /**
     * Called when user delete one or more records from the grid. The logic
     * implemented in this method removes several records from persistent source
     * (for example a table of a database).
     *
     * @param persistentObjects list of value objects to delete; each value
     * object is contained in a different grid row the implementation of this
     * method is not dependent from the order of value objects in the list
     * @throws Exception if any error occours; the exception message can be
     * reported in an error message window, specifying the grid position where
     * the error occoured
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // One prepared statement is reused for every value object; rows are deleted by id only.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(
                    "delete from partneri_grupe_valuta WHERE partneri_grupe_valuta_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                PartneriGrupaValutaVO vo = (PartneriGrupaValutaVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPartneriGrupeValutaId());

                stmt.execute();
            }

            // Deferred to the Swing event thread so it sees the grid's rows as they stand then:
            // the last row is selected if any remain, otherwise the grid is cleared and loaded
            // again.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    if (grid.getGrid().getVOListTableModel().getRowCount() > 0) {
                        grid.getGrid().setRowSelectionInterval(grid.getGrid().getVOListTableModel().getRowCount() - 1, grid.getGrid().getVOListTableModel().getRowCount() - 1);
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
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit in finally runs on success and on failure, so rows deleted before a
                // failing one stay deleted; errors from close or commit are swallowed.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }

    }

    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
    }

//    setuje inicijalne podatke unosa novog objekta, trenutna vrednost valute na 0
    public void createValueObject(ValueObject valueObject) {
        // New rows belong to the current partner and start with valuta set to zero.
        PartneriGrupaValutaVO vo = (PartneriGrupaValutaVO) valueObject;
        vo.setPartneriId(fk);
        vo.setValuta(BigDecimal.ZERO);
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options get the title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Partner-Grupa valuta";
        gridOpts.setTitle(naslov);
    }

    /**
     * Call before reloading the grid so that loadData and new rows use this partner.
     */
    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }

    /**
     * @return the fk
     */
    public int getSpooljniKljuc() {
        return fk;
    }
}
