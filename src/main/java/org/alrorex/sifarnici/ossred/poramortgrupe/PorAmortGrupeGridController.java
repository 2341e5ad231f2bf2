/*
 * Feeds the group grid. loadData reads every row of por_amort_grupe ordered by id, and
 * deleteRecords removes the selected rows by id and commits. The row events keep the panel's form
 * in step with the selected row. After every load it selects either the id stored in the panel
 * with setSifru or the first row, and on an empty table it starts an insert. A double-click or
 * Enter on a row forwards the row's id, through reflection, to the caller set on the panel. All
 * database work uses one Connection taken when the controller is built.
 */
package org.alrorex.sifarnici.ossred.poramortgrupe;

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

import org.alrorex.VOObjekti.ossred.PorAmortGrupeGridVO;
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

public class PorAmortGrupeGridController extends GridController implements GridDataLocator {

    private PorAmortGrupeFrame frame = null;
    /**
     * Taken once per controller and shared by loadData and deleteRecords; deleteRecords commits on
     * it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public PorAmortGrupeGridController(PorAmortGrupeFrame frame) {
        super();
        this.frame = frame;
    }

    /**
     *
     * @param rowNumber - Red u gridu
     * @param persistentObject - ValueObject
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        /**
         * markera red u gridu
         */
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        /**
         * popuniti formu podatcima sa erg markiranog
         */
        frame.getFormPanel().setMode(0);
        // The form is put in read-only mode first so reload shows the double-clicked row rather
        // than keeping an insert or edit open.
        frame.getFormPanel().reload();
        /**
         * pokreni fokus na formu
         */
        frame.getFormPanel().requestFocus();

        /**
         * Deo koda namenjen za poziv spolja kao stavka.
         */
        if (frame.getControllerPoziv() != null) {
            // Only a panel opened through its three-argument constructor has a caller. The lookup
            // needs a public method named by funkcijaEnter with one int parameter, and the row's
            // id is passed to it. Any failure, including a missing method or an exception thrown
            // inside it, is only logged.
            try {
                PorAmortGrupeGridVO gridVO = (PorAmortGrupeGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(
                        frame.getFunkcijaEnter(), new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getPorAmortGrupeId());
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

    /**
     *
     * @param rowNumber - Red u gridu
     * @param persistentObject - ValueObject
     */
    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {

        /**
         * Deo koda namenjen za poziv spolja kao stavka.
         */
        if (frame.getControllerPoziv() != null) {
            // Same callback as in doubleClick, but it leaves the selection and the form untouched.
            try {
                PorAmortGrupeGridVO gridVO = (PorAmortGrupeGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(
                        frame.getFunkcijaEnter(), new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getPorAmortGrupeId());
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

    /**
     * Metoda koja se automatski poziva posle odradjene reload metode.
     * @param error
     */
    @Override
    public void loadDataCompleted(boolean error) {
        /**
         * ako se dolazi sa poziva iz stavki pomakni na poziviajucu sifru
         */
        int selektujRed = -1;
        // Example: with setSifru(5) and loaded ids 3, 5, 7 in column 0, the loop stops at i = 1
        // and row 1 is selected. With setSifru(0), or an id that is not present, selektujRed stays
        // -1 and row 0 is selected instead.
        if (frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            int nasaoSifru;
            for (int i = 0; i < brojRedova; i++) {
                nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                // An empty grid means nothing is selected, so the else branch below opens an
                // insert.
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            // pozicioniraj na deetalj
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }

        // The form is relinked before executeReload so it reads the row just selected. With no
        // row, the form is relinked and switched to insert through the panel's insert button, and
        // focus goes to the id field.
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            frame.getFormPanel().setMode(0);                // Uvek na Read mode
            frame.poveziSaGrid();                           // Povezi formu sa gridom
            frame.getFormPanel().executeReload();           // Reluduj formu
        } else {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();
        }

    }

    /**
     * Metoda za promenu boje pozadine celije
     * @param row       - Red u gridu
     * @param attributeName - Naziv atributa (kolone)
     * @param cellValue - Vrednost celije
     * @return  vraca boju pozadine celije
     */
    @Override
    public Color getBackgroundColor(int row, String attributeName, Object cellValue) {
        // Only the id column gets a fixed red background (255, 100, 100); every other cell keeps
        // the default colour.
        if (attributeName.equals("porAmortGrupeId")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributeName, cellValue);
        }
    }

    /**
     * Ucitaj podatke
     * @param action
     * @param startIndex
     * @param filteredColumns
     * @param currentSortedColumns
     * @param currentSortedVersusColumns
     * @param valueObjectType
     * @param otherGridParams
     * @return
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
            // The query has no WHERE clause and no placeholders, hence the empty bind-value list
            // below. The grid's filter and sort settings reach QueryUtil.getQuery in GridParams,
            // and attribute2dbField maps their attribute names to SQL columns.
            String sql = "SELECT por_amort_grupe.grupe_id,por_amort_grupe.naziv,por_amort_grupe.stopa FROM por_amort_grupe ORDER BY por_amort_grupe.grupe_id";

            // set up association between attribute names and DB table column aliases
            HashMap attribute2dbField = new HashMap();
            attribute2dbField.put("porAmortGrupeId", "por_amort_grupe.grupe_id");
            attribute2dbField.put("porAmortGrupeNaziv", "por_amort_grupe.naziv");
            attribute2dbField.put("porAmortGrupeStopa", "por_amort_grupe.stopa");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    PorAmortGrupeGridVO.class,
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
            // Any failure, SQL or otherwise, becomes an ErrorResponse that carries only the
            // exception message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Metoda za brisanje zapisa iz grida
     * @param persistentObjects
     * @return
     * @throws Exception
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {

            // One prepared statement is reused, running one DELETE per selected row in list order.
            stmt = conn.prepareStatement("delete from por_amort_grupe WHERE grupe_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                PorAmortGrupeGridVO vo = (PorAmortGrupeGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPorAmortGrupeId());
                stmt.execute();
            }
            // u EDT selektuj poslednji red i osvezi formu
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    // The row count is read when this runnable runs on the event thread, not when
                    // the deletes finish. The form is reloaded only if a row ended up selected.
                    frame.getGrid().setRowSelectionInterval(
                            frame.getGrid().getVOListTableModel().getRowCount() - 1,
                            frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs after success and after an SQLException alike, closing the statement and
            // committing the deletes already executed. Errors raised here are ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are used, and the title is set on them.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Poreske amortizacione grupe";
        gridOpts.setTitle(naslov);
    }

    /**
     *
     * @param rowNumber
     */
    @Override
    public void rowChanged(int rowNumber) {
        // The form follows the grid only in read-only mode (0), so moving through the grid during
        // an insert or edit does not overwrite typed values.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == 0) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }

}
