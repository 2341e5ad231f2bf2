/*
 * Grid controller for the variants (rows of artikli_varijante) of the one article whose id the
 * frame currently holds. loadData fetches those rows through QueryUtil. loadDataCompleted then
 * selects the row whose id matches frame.getSifru(), or falls back to the first row, and either
 * reloads the frame's form or starts an insert when the grid is empty. A double-click reloads the
 * form for the chosen row, and Enter hands the variant id to a method named by the frame through
 * reflection. deleteRecords removes rows by id and commits on the connection that all these
 * methods share.
 */
package org.alrorex.sifarnici.normativ;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.VarijantaNormativVO;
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

public class VarijantaNormativGridController extends GridController implements GridDataLocator {

    /**
     * Owning frame; every callback reads its grid, form panel and lookup values, so it must be set
     * before the grid fires any event.
     */
    private VarijantaNormativFrame frame = null;
    /**
     * One connection taken when the controller is built and reused for every query, delete and
     * commit below.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public VarijantaNormativGridController(VarijantaNormativFrame frame) {
        this.frame = frame;
    }


    @Override
    public void doubleClick(int rowNumber,
            ValueObject persistentObject) {

        // Order matters: poveziSaGrid runs first, the form is put in mode 0, then executeReload
        // runs, and focus moves to the form last.
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
    }

    @Override
    public void enterButton(int rowNumber,
            ValueObject persistentObject) {
        VarijantaNormativVO gridVO = (VarijantaNormativVO) persistentObject;

        // Nothing happens unless the frame was given a caller object. For example, if
        // getFunkcijaEnter() returns "x", this ends up calling x(id) on that object with the row's
        // artikliVarijanteId. Each reflection failure is only printed, and the method still
        // returns normally.
        if (frame.getControllerPoziv() != null) {
            try {
                frame.getGrid().getSelectedRow();
                // getMethod finds only public methods, and the parameter type must be primitive
                // int exactly; a method taking Integer is not found and raises
                // NoSuchMethodException.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), int.class);
                metod.invoke(frame.getControllerPoziv(), gridVO.getArtikliVarijanteId());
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

        int brojRedova = 0, nasaoSifru = 0, selektujRed = -1;
        // A non-zero frame.getSifru() asks for that id to be reselected. Column 0 is cast to
        // Integer and compared with it; for example, with getSifru() = 7 and column 0 holding 3,
        // 7, 9, the loop stops with selektujRed = 1.
        if (frame.getSifru() != 0) {
            brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            nasaoSifru = 0;
            selektujRed = -1;

            for (int i = 0; i < brojRedova; i++) {
                nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }

        // No match, or getSifru() of 0, falls back to the first row; an empty grid gets the
        // interval (-1, -1).
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }

        int row = frame.getGrid().getSelectedRow();
        // With a row selected the form is reloaded for it. With an empty grid the insert button is
        // clicked and focus goes to the tariff field, so the user starts a new entry.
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
    public Color getBackgroundColor(int row,
            java.lang.String attributedName,
            java.lang.Object value) {
        // Only cells of the attribute "tipDokumenta" get a fixed red background; all other cells
        // keep the default colour.
        if (attributedName.equals("tipDokumenta")) {
            return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public Response loadData(int action, int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            int artikliId = frame.getArtikliId();
            // The article id from the frame is placed into the SQL text, so the grid only ever
            // lists that article's variants, ordered by varijanta_id.
            String sql = "SELECT artikli_varijante.artikli_varijante_id,artikli_varijante.artikli_id,artikli_varijante.varijanta_id,artikli_varijante.varijanta_opis "
                    + "FROM artikli_varijante "
                    + "WHERE artikli_varijante.artikli_id = " + artikliId + " "
                    + "ORDER BY artikli_varijante.varijanta_id";
            // This maps VO attribute names to qualified columns, so QueryUtil can fill
            // VarijantaNormativVO and apply the grid's filters and sorting.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliVarijanteId", "artikli_varijante.artikli_varijante_id");
            attribute2dbField.put("artikliId", "artikli_varijante.artikli_id");
            attribute2dbField.put("varijantaId", "artikli_varijante.varijanta_id");
            attribute2dbField.put("varijantaOpis", "artikli_varijante.varijanta_opis");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                    VarijantaNormativVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns,
                    currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any exception, including a failed cast or a SQL error, reaches the grid as an
            // ErrorResponse carrying its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects)
            throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for the whole list, and rows are deleted one by one
            // in list order.
            stmt = conn.prepareStatement("delete from artikli_varijante WHERE artikli_varijante_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                VarijantaNormativVO vo = (VarijantaNormativVO) persistentObjects.get(i);

                stmt.setInt(1, vo.getArtikliVarijanteId());
                stmt.execute();
            }

            // invokeLater defers this until after the method returns. It then selects the last
            // remaining row: with 4 rows it selects index 3, and with 0 rows it passes (-1, -1).
            // The form is reloaded only if a row ends up selected.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().
                            getVOListTableModel().getRowCount() - 1, frame.getGrid().
                            getVOListTableModel().getRowCount() - 1);

                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {

                        frame.getFormPanel().reload();
                    }
                }
            });
            return new VOResponse(Boolean.valueOf(true));
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The commit runs whether the deletes succeeded or not, so rows deleted before a
            // failing one stay deleted. A SQLException raised here is ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are changed; their title is set to
        // "Varijante".
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().
                get(0);

        String naslov = "Varijante";
        gridOpts.setTitle(naslov);
    }
}
