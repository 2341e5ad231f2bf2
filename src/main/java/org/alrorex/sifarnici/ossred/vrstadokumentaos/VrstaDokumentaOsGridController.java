/*
 * Grid controller for the document types table, vrsta_dokumenta_os. loadData passes a fixed
 * SELECT, plus the grid's filter and sort parameters, to QueryUtil. deleteRecords removes the
 * chosen rows by id. The other callbacks keep the frame's grid and its form panel in step. After
 * each load, loadDataCompleted selects the row whose code the frame holds (getSifru), else the
 * first row. If the grid is empty it starts a new entry instead. Double click and Enter pass the
 * row's id by reflection to a method the frame names, when the frame supplies an object to call.
 */
package org.alrorex.sifarnici.ossred.vrstadokumentaos;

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

import org.alrorex.VOObjekti.ossred.VrstaDokumentaOsGridVO;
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

public class VrstaDokumentaOsGridController extends GridController implements GridDataLocator {

// <editor-fold defaultstate="collapsed" desc="Deklaracija varijbali">
    private VrstaDokumentaOsFrame frame = null;
    /**
     * Connection taken once, when the controller is created, and reused by loadData and
     * deleteRecords; deleteRecords commits on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
//</editor-fold>

    public VrstaDokumentaOsGridController(VrstaDokumentaOsFrame frame) {
        this.frame = frame; //prosledjujemo
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        //sincronizovanje grida i forme
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        // The row is selected before the form is reloaded, so the reload reads the clicked record;
        // loadDataCompleted uses the same order.
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();

        // The callback runs only when the frame has a caller object; otherwise a double click just
        // syncs the form. The method named by getFunkcijaEnter is looked up on getControllerKlasa
        // with one int parameter and gets the row's vrstaDokumentaOsId. A missing method, or one
        // that throws, is only printed, not shown to the user.
        if (frame.getControllerPoziv() != null) {
            try {
                VrstaDokumentaOsGridVO gridVO = (VrstaDokumentaOsGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getVrstaDokumentaOsId());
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
        // Same reflective callback as doubleClick, but the row is not selected and the form is not
        // reloaded first.
        if (frame.getControllerPoziv() != null) {
            try {
                VrstaDokumentaOsGridVO gridVO = (VrstaDokumentaOsGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getVrstaDokumentaOsId());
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
        //selektuje se red u grid opcija
        int selektujRed = -1;

        // A code of 0 means nothing to look for, so the search is skipped and selektujRed stays
        // -1. Column 0 is read as the id, e.g. ids 1, 2, 5 with getSifru() == 5 stops the loop at
        // i = 2.
        if (frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        //selektovanje reda
        if (selektujRed == -1) { //nije nadjen
            // Fallback when the code is 0 or not found: the first row if there are rows, otherwise
            // -1 to clear the selection.
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }

        //da li postoji selektovani red u grid opciji
        int row = frame.getGrid().getSelectedRow();
        // After the selection step a row is selected unless the grid is empty.
        if (row != -1) { //ako postoji
            frame.getFormPanel().setMode(0);//readonly mode
            frame.poveziSaGrid(); //sinhronizuje se forma sa gridom
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(0);//readonly mode
            frame.poveziSaGrid(); //sinhronizuje se forma sa gridom
            //simulira se pritisak na dugme za unos nove stavke
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();
        }

    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        //STAVI U KOCKICE SA IDOM BOJU CRVENKASTU
        if (attributedName.equals("vrstaDokumentaOsId")) {
            return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);

    }

    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // The base query has no WHERE. Filters and sorting chosen in the grid reach QueryUtil
            // through GridParams and are turned into SQL by way of attribute2dbField.
            String sql = "SELECT "
                    + "vrsta_dokumenta_os.vrsta_dokumenta_os_id,"
                    + "vrsta_dokumenta_os.naziv,"
                    + "vrsta_dokumenta_os.status "
                    + "FROM vrsta_dokumenta_os "
                    + "ORDER BY vrsta_dokumenta_os.vrsta_dokumenta_os_id";

            // Keys are the VO attribute names used by the grid; values are the qualified columns
            // QueryUtil uses for them.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vrstaDokumentaOsId", "vrsta_dokumenta_os.vrsta_dokumenta_os_id");
            attribute2dbField.put("vrstaDokumentaOsNaziv", "vrsta_dokumenta_os.naziv");
            attribute2dbField.put("vrstaDokumentaOsStatus", "vrsta_dokumenta_os.status");

            return QueryUtil.getQuery(
                    conn, //konekcija
                    sql, //osnovni upit
                    new ArrayList(), //osnovni parametri - nema ih
                    attribute2dbField, //mapiranje atributa
                    VrstaDokumentaOsGridVO.class, //klasa vo objekta
                    "1", //standardno
                    "0", //standardno
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure becomes an ErrorResponse with the exception message, so the grid
            // receives an error instead of an exception.
            return new ErrorResponse(ex.getMessage());
        }

    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every selected row, and each delete executes
            // separately. The commit is in finally, so rows deleted before a failing one are
            // committed too.
            stmt = conn.prepareStatement("delete from vrsta_dokumenta_os WHERE vrsta_dokumenta_os_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                VrstaDokumentaOsGridVO vo = (VrstaDokumentaOsGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getVrstaDokumentaOsId());
                stmt.execute();
            }
            //izvrsava se u kasnijem trenutku, nakon sto grid osvezi sam sebe
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    //selektuje se poslednji red grida
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    //ako postoji selektovan red prikazuje podatke u formi
                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
            //vraca se potvrda uspesnog brisanja
            return new VOResponse(true);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                // This commit runs whether the deletes succeeded or threw; SQLExceptions from
                // close or commit are silently dropped.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component export option as the grid's and sets only its title; other
        // options are left as they are.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Vrsta dokumenta OS";
        gridOpts.setTitle(naslov);

    }

    @Override
    public void rowChanged(int rowNumber) {
        //sinhronizovanje grida sa frame
        if (rowNumber != -1 && frame.getFormPanel().getMode() == 0) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();

        }
    }

}
