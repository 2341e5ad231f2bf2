/*
 * Backs the grid of values that belong to one laboratory parameter, reading and writing rows of
 * laboratorija_parametri_vrednost. The parent parameter id comes from the row selected in the
 * frame's parameter grid, which is read on every load and every insert, so that grid needs a
 * selection before either runs. Every write goes through the one connection taken when the
 * controller is built, and the finally block commits it whether the statement succeeded or failed.
 * Double-click and delete hand control back to the frame's form panel so that it shows the chosen
 * or remaining value.
 */
package org.alrorex.sifarnici.laboratorija;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriGridVO;
import org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriVrednostGridVO;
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

public class LaboratorijaVrednostGridController extends GridController implements GridDataLocator {

    /**
     * Owning frame. It supplies the parameter grid, this value grid and the form panel that the
     * callbacks read from and refresh.
     */
    private LaboratorijaFrame frame = null;
    /**
     * One connection for the controller's whole lifetime; all queries, statements and commits in
     * this class go through it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the parent parameter that was last seen selected. It is only overwritten when a row is
     * selected, so a load with no selection reuses the previous id, or 0 before any selection.
     */
    private int pk;

    public LaboratorijaVrednostGridController(LaboratorijaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The frame is linked to the grid before the form panel's mode is set and the panel is
        // reloaded, and only then does the panel get focus.
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Boji kolonu "id" crvenom pozadinom
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("id")) {
            return new Color(255, 100, 100);
        }
        // Every attribute other than "id" keeps the colour that the GridController superclass
        // returns.
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Ucitava podatke u grid
     */
    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // Reads the parent parameter from the selected row of the parameter grid; when the row
            // is -1, pk keeps its previous value.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                LaboratorijaParametriGridVO gridVO = (LaboratorijaParametriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getLaboratorijaParametriId();
            }

            // Rows are filtered by pk and ordered by their own id, so with sequence-assigned ids
            // the values appear in insertion order.
            String sql = "SELECT "
                    + "laboratorija_parametri_vrednost.laboratorija_parametri_vrednost_id,"
                    + "laboratorija_parametri_vrednost.laboratorija_parametri_id,"
                    + "laboratorija_parametri_vrednost.naziv,"
                    + "laboratorija_parametri_vrednost.naziv_eng,"
                    + "laboratorija_parametri_vrednost.naziv_fran "
                    + "FROM laboratorija_parametri_vrednost "
                    + "WHERE laboratorija_parametri_vrednost.laboratorija_parametri_id = " + pk + " "
                    + "ORDER BY laboratorija_parametri_vrednost.laboratorija_parametri_vrednost_id";

            // Maps value-object attribute names to the selected columns. QueryUtil uses the map to
            // fill LaboratorijaParametriVrednostGridVO fields and to turn grid filters and sort
            // columns into SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("laboratorijaParametriVrednostId", "laboratorija_parametri_vrednost.laboratorija_parametri_vrednost_id");
            attribute2dbField.put("laboratorijaParametriId", "laboratorija_parametri_vrednost.laboratorija_parametri_id");
            attribute2dbField.put("nazivVrednosti", "laboratorija_parametri_vrednost.naziv");
            attribute2dbField.put("nazivVrednostiEng", "laboratorija_parametri_vrednost.naziv_eng");
            attribute2dbField.put("nazivVrednostiFran", "laboratorija_parametri_vrednost.naziv_fran");
            // The empty ArrayList means no bind values. The GridParams carry the grid's action,
            // start index, filters and sorting through to the query.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    LaboratorijaParametriVrednostGridVO.class,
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
            // Any failure, including a failed cast of the selected row, is returned as an
            // ErrorResponse with the exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Funkcija za upis u bazu podataka
     */
    @Override
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {

        PreparedStatement stmt = null;
        try {

            // The id column is left out of the insert so that the database assigns it.
            stmt = conn.prepareStatement("insert into laboratorija_parametri_vrednost(laboratorija_parametri_id, naziv, naziv_eng, naziv_fran) values(?,?,?,?)");
            // Only the first element of newValueObjects is read and inserted.
            LaboratorijaParametriVrednostGridVO vo = (LaboratorijaParametriVrednostGridVO) newValueObjects.get(0);
            // The parent id is taken from the parameter grid's selected row and written onto the
            // value object, replacing whatever it held before.
            int row = frame.getGrid().getSelectedRow();
            LaboratorijaParametriGridVO gridVO = (LaboratorijaParametriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            vo.setLaboratorijaParametriId(gridVO.getLaboratorijaParametriId());
            stmt.setInt(1, vo.getLaboratorijaParametriId());
            stmt.setString(2, vo.getNazivVrednosti());
            stmt.setString(3, vo.getNazivVrednostiEng());
            stmt.setString(4, vo.getNazivVrednostiFran());
            stmt.execute();

            // CURRVAL returns the value this session last drew from the sequence, which is the id
            // just generated by the insert above. It is copied onto the value object so the grid
            // row gets its key.
            String query = "SELECT CURRVAL('laboratorija_parametri_vredno_laboratorija_parametri_vredno_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setLaboratorijaParametriVrednostId(rset.getInt(1));
                return new VOListResponse(newValueObjects, false, newValueObjects.size());
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }

        } catch (SQLException ex) {
            // An SQL failure is reported as an ErrorResponse, and the finally block still commits.
            return new ErrorResponse(ex.getMessage());

        } finally {

            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs on the success and the error path alike. Exceptions from close
                // or commit are caught and dropped here.
                conn.commit();
            } catch (SQLException e) {
            }
        }

    }

    /**
     * metoda za azuriranja postojeceg zapisa
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Only the three name columns are updated, keyed by the value's own id; the parent id
            // is never changed by this method.
            stmt = conn.prepareStatement("update laboratorija_parametri_vrednost set naziv=?, naziv_eng=?, naziv_fran=? where laboratorija_parametri_vrednost_id=?");
            // Each changed row reuses the same prepared statement with new parameter values.
            for (int i = 0; i < persistentObjects.size(); i++) {
                LaboratorijaParametriVrednostGridVO vo = (LaboratorijaParametriVrednostGridVO) persistentObjects.get(i);
                stmt.setString(1, vo.getNazivVrednosti());
                stmt.setString(2, vo.getNazivVrednostiEng());
                stmt.setString(3, vo.getNazivVrednostiFran());
                stmt.setInt(4, vo.getLaboratorijaParametriVrednostId());
                stmt.execute();
                stmt.execute();
            }
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
            // An SQL error becomes an ErrorResponse, and the commit in finally still follows.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }

    }

    /**
     * Brise postojeci zapis iz baze i sa forme
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Deletes by primary key, running the statement once for each value object passed in.
            stmt = conn.prepareStatement("delete from laboratorija_parametri_vrednost WHERE laboratorija_parametri_vrednost_id = ?");
            for (Object persistentObject : persistentObjects) {
                LaboratorijaParametriVrednostGridVO vo = (LaboratorijaParametriVrednostGridVO) persistentObject;
                stmt.setInt(1, vo.getLaboratorijaParametriVrednostId());
                stmt.execute();
            }

            // Deferred with invokeLater onto the Swing event thread. It selects the last row of
            // the value grid and reloads the form panel only if a row is selected afterward.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    frame.getGridVrednost().setRowSelectionInterval(frame.getGridVrednost().getVOListTableModel().getRowCount() - 1, frame.getGridVrednost().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGridVrednost().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
            // VOResponse(true) reports success to the grid, and the commit in finally still runs
            // after it.
            return new VOResponse(true);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Postavlja naslov za eksport grida.
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // The first component export option is cast to GridExportOptions. Only its title is set;
        // every other export setting is left as passed in.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Laboratorija parametri Vrednost";
        gridOpts.setTitle(naslov);
    }
}
