/*
 * Backs the vehicle grid in VozilaFrame. loadData reads the vozila table through OpenSwing's
 * QueryUtil, which applies the grid's filters, sorting and paging. loadDataCompleted then chooses
 * the row to select and drives the frame's form panel from it. Double-click and Enter pass the
 * chosen vehicle id back to a caller object by reflection when the frame has one. Queries and
 * deletes share one connection taken from Konekcija when the controller is built, and deletes
 * commit it explicitly.
 */
package org.alrorex.sifarnici.vozila;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.tipdokumenta.VozilaVO;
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

public class VozilaGridController extends GridController implements GridDataLocator {

    private VozilaFrame frame = null;
    /**
     * Fetched once per controller and used by both loadData and deleteRecords; the commit in
     * deleteRecords commits whatever is pending on this connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public VozilaGridController(VozilaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The grid selection is set to the clicked row before the form panel is put in mode 0,
        // reloaded and focused.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
        // The callback runs only when the frame holds a caller; otherwise a double-click just
        // shows the record in the form.
        if (frame.getControllerPoziv() != null) {
            Method metod;
            try {
                VozilaVO gridVO = (VozilaVO) persistentObject;
                // getMethod finds only a public method named by getFunkcijaEnter that takes
                // exactly one Integer, so a method taking int or a non-public one ends in
                // NoSuchMethodException.
                metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[] {Integer.class});
                // pozivaocu se prosledjuje id izabranog vozila
                metod.invoke(frame.getControllerPoziv(), gridVO.getVozilaId());
            } catch (IllegalAccessException ex) {
                // Reflection failures are printed through the platform's Exceptions utility and
                // not rethrown, so the caller is simply not notified.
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
        // Same caller callback as doubleClick, but the row selection and the form are left
        // untouched.
        if (frame.getControllerPoziv() != null) {
            Method metod;
            try {
                VozilaVO gridVO = (VozilaVO) persistentObject;
                metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[] {Integer.class});
                // pozivaocu se prosledjuje id izabranog vozila
                metod.invoke(frame.getControllerPoziv(), gridVO.getVozilaId());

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
    public void loadDataCompleted(boolean error) {
        int selektujRed = -1;
        // A non-zero getSifru names a vehicle id to reselect after loading; zero skips the search.
        if (frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            int nasaoSifru;
            for (int i = 0; i < brojRedova; i++) {
                // The value in model column 0 is compared with the sifra and must be an Integer
                // for the cast to succeed; e.g. with ids 5, 9, 12 and sifra 9, selektujRed becomes
                // 1.
                nasaoSifru = (int) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        // With no match or no sifra, the first row is selected; with an empty grid the selection
        // call gets -1.
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }
        // The selection is read back from the grid instead of using selektujRed, so the branch
        // follows what the grid actually selected.
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();
        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams)  {
        try {
            // The SQL has no WHERE clause of its own; the grid's filters, sort columns and start
            // index reach QueryUtil through GridParams.
            String sql = "SELECT vozila.vozila_id,vozila.regbroj,vozila.naziv,vozila.aktivan,vozila.prevoznik "
                    + "FROM vozila "
                    + "ORDER BY vozila.vozila_id";

            // Each key is a VozilaVO attribute name and each value the qualified column QueryUtil
            // reads it from.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vozilaId", "vozila.vozila_id");
            attribute2dbField.put("regbroj", "vozila.regbroj");
            attribute2dbField.put("naziv", "vozila.naziv");
            attribute2dbField.put("aktivan", "vozila.aktivan");
            attribute2dbField.put("prevoznik", "vozila.prevoznik");

            // "1" and "0" are the values QueryUtil treats as boolean true and false for this
            // query.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    VozilaVO.class,
                    "1",
                    "0",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure comes back to the grid as an ErrorResponse carrying the exception
            // message instead of propagating.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, running one delete per selected vehicle in list
            // order; the commit in finally covers the deletes that ran before any error.
            stmt = conn.prepareStatement("delete from vozila WHERE vozila_id = ?");
            VozilaVO vo;
            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (VozilaVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getVozilaId());
                stmt.execute();
            }

            // Runs later on the event dispatch thread and selects the last remaining row, e.g.
            // index 3 when 4 rows are left, then reloads the form if a row is selected.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()
                            - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);

                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });

            // A true Boolean tells the grid that the deletion succeeded.
            return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing and committing run after both success and SQL error; exceptions raised here
            // are ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are used, and only their title is set.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov;
        naslov = "Vozila";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // The form follows the selection only while it is in mode 0, so moving between rows in any
        // other mode does not reload it.
        if (rowNumber!= -1 && frame.getFormPanel().getMode() == 0) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormPanel().reload();
        }
    }
}
