/*
 * Fills a grid with the grupe_id, naziv and stopa columns of table rac_amort_grupe and keeps the
 * frame's form panel in step with the selected row. loadData passes a fixed SQL text and an
 * attribute-to-column map to OpenSwing's QueryUtil, which combines them with the grid's filter,
 * sort and paging settings. deleteRecords removes the chosen rows by id and then selects the last
 * row on the event thread. Double click and Enter both pass the row's id, by reflection, to a
 * method whose name, class and target object the frame supplies. All database work uses one
 * connection taken when the controller is built, and deletes are committed explicitly.
 */
package org.alrorex.sifarnici.ossred.racamortgrupe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.ossred.RacAmortGrupeGridVO;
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
import org.openswing.swing.util.java.Consts;

public class RacAmortGrupeGridController extends GridController implements GridDataLocator {

    private RacAmortGrupeFrame frame = null;
    /**
     * Shared by loadData and deleteRecords; deleteRecords commits on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private String pkKonto;

    public RacAmortGrupeGridController(RacAmortGrupeFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Makes the clicked row the selection before the form panel is switched to read-only and
        // reloaded.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        // Runs only when the frame was given a calling controller. It looks up a public one-String
        // method named by getFunkcijaEnter() on getControllerKlasa() and invokes it on
        // getControllerPoziv() with the row's grupe id. Reflection errors are only printed, so a
        // missing or mismatched method leaves the click with no effect beyond the form reload.
        if (frame.getControllerPoziv() != null) {
            try {
                RacAmortGrupeGridVO gridVO = (RacAmortGrupeGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),
                        new Class[]{String.class});
                metod.invoke(frame.getControllerPoziv(), new Object[]{gridVO.getRacAmortGrupeId()});
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        // This is the same reflective call as in doubleClick, but the selection and the form panel
        // are left untouched.
        if (frame.getControllerPoziv() != null) {
            try {
                RacAmortGrupeGridVO gridVO = (RacAmortGrupeGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),
                        new Class[]{String.class});
                metod.invoke(frame.getControllerPoziv(), new Object[]{gridVO.getRacAmortGrupeId()});
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {

            // The SQL has no placeholders, hence the empty value list passed below. QueryUtil
            // applies the grid's filters, sorting and block starting at startIndex through
            // GridParams.
            String sql =
                    "SELECT rac_amort_grupe.grupe_id,rac_amort_grupe.naziv,rac_amort_grupe.stopa "
                    + "FROM rac_amort_grupe "
                    + "ORDER BY rac_amort_grupe.grupe_id";

            // Maps each RacAmortGrupeGridVO attribute to its column, so result columns fill the
            // right attributes and filters or sorts on an attribute act on that column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("racAmortGrupeId", "rac_amort_grupe.grupe_id");
            attribute2dbField.put("racAmortGrupeNaziv", "rac_amort_grupe.naziv");
            attribute2dbField.put("racAmortGrupeStopa", "rac_amort_grupe.stopa");

            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    RacAmortGrupeGridVO.class,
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
            // Any failure becomes an ErrorResponse carrying the exception message instead of being
            // thrown to the grid.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    public void rowChanged(int rowNumber) {
        // -1 means no row is selected; the form panel is then put in insert mode. When the form is
        // not read-only, a row change does not reload it, so input in progress is kept.
        if (rowNumber == -1) {
            frame.getFormPanel().setMode(Consts.INSERT);
        } else if (frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }

    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused: the id is rebound and executed once per value
            // object, in list order.
            stmt = conn.prepareStatement("delete from rac_amort_grupe WHERE grupe_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                RacAmortGrupeGridVO vo = (RacAmortGrupeGridVO) persistentObjects.get(i);
                stmt.setString(1, vo.getRacAmortGrupeId());
                stmt.execute();
            }

            /*
             * Na event-dispatching niti selektuje poslednji red grida
             * i osvezava formu.
             */
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    // With 5 rows in the model this selects index 4, the last one. The form is
                    // reloaded only if a row is selected afterwards.
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });

            return new VOResponse(Boolean.TRUE);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit sits in finally, so it runs whether the deletes succeeded or an
                // SQLException was caught.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Casts the first component's export options to grid options and sets only the title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Računovodstvene amortizacione grupe";
        gridOpts.setTitle(naslov);
    }
}
