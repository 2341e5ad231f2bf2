/*
 * Backs the grid of the oznaka_zbirna table and keeps the frame's detail form in step with the
 * grid's selection. Rows are read through QueryUtil with a fixed SQL and an attribute-to-column
 * map. Batch edits go through QueryUtil.updateTable and deletes through a prepared statement. All
 * of these use the one connection taken from Konekcija when the controller is created, and commit
 * or roll back here. Double-click, Enter and row changes select the row or reload the form, and
 * double-click and Enter also pass the row's id by reflection to the method the frame names on its
 * caller controller, when a caller is set.
 */
package org.alrorex.sifarnici.oznakazbirna;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.OznakaZbirnaGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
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
import org.openswing.swing.util.java.Consts;

/**
 * Controler za grid sifarnika oznaka zbirna
 */
public class OznakaZbirnaGridController extends GridController implements GridDataLocator {
    /**
     * Frame whose grid, form panel and caller settings every handler reads; it is set once in the
     * constructor.
     */
    private OznakaZbirnaFrame frame = null;
    /**
     * Obtained when the controller is created and shared by loading, updating and deleting, so
     * their commits and rollbacks act on the same connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public OznakaZbirnaGridController(OznakaZbirnaFrame aFrame) {
        frame = aFrame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Selecting the row and switching the form to read-only before the reload means the form
        // is refreshed for the clicked row in view mode rather than keeping an edit open.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber); // selektuje red
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();
        
        if (frame.getControllerPoziv() != null) {
            try {
                OznakaZbirnaGridVO gridVO = (OznakaZbirnaGridVO) persistentObject;
                // The target must be a public method of the caller's class, named by
                // getFunkcijaEnter and taking one String; it receives the row's oznakaZbirnaId.
                // Any reflection failure, including an exception thrown inside the target, is only
                // printed, and the click has no further effect.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), String.class);
                metod.invoke(frame.getControllerPoziv(), gridVO.getOznakaZbirnaId());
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
        // Same reflective hand-off as in doubleClick, but selection and form mode are left
        // untouched, so Enter only passes the id on.
        if (frame.getControllerPoziv() != null) {
            try {
                OznakaZbirnaGridVO gridVO = (OznakaZbirnaGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), String.class);
                metod.invoke(frame.getControllerPoziv(), gridVO.getOznakaZbirnaId());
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
    }

    // kolona id dobija crvenkastu pozadinu
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // The colour is RGB 255,100,100; every other attribute falls back to the inherited colour.
        if (attributedName.equals("id")) {
            return new Color(255,100,100);
        }
        return super.getBackgroundColor(row,attributedName,value);
    }

    /**
     * Function used by the GridDataLocator interface.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The base SQL orders by id, then pozicija, and has no placeholders, so the bind list
            // passed below is empty.
            String sql = "SELECT "
                    + " oznaka_zbirna.oznaka_zbirna_id,"
                    + " oznaka_zbirna.kratak_naziv,"
                    + " oznaka_zbirna.grupa,"
                    + " oznaka_zbirna.pozicija "
                    + "FROM oznaka_zbirna "
                    + "ORDER BY oznaka_zbirna.oznaka_zbirna_id, oznaka_zbirna.pozicija";
            // kreiram mapu za povezivanje atributa iz value objekta i imena kolona iz baze...
            Map attribute2dbField = new HashMap<>();
            // osnovna tabela
            attribute2dbField.put("oznakaZbirnaId", "oznaka_zbirna.oznaka_zbirna_id");
            attribute2dbField.put("kratakNaziv", "oznaka_zbirna.kratak_naziv");
            attribute2dbField.put("grupa", "oznaka_zbirna.grupa");
            attribute2dbField.put("pozicija", "oznaka_zbirna.pozicija");

            // QueryUtil uses the map to relate VO attributes to the qualified columns when it
            // applies the filter and sort settings carried in GridParams and builds
            // OznakaZbirnaGridVO rows. Action and startIndex are passed through unchanged.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, OznakaZbirnaGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                    false
                    );
        } catch (Exception ex) {
            // Any failure, from SQL or from mapping, reaches the grid as an ErrorResponse holding
            // only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Snima izmenjene redove grida.
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // kreiram mapu za povezivanje imena atributa iz value objekta i imena kolona iz baze...
        Map attribute2dbField = new HashMap<>();
        // Columns are unqualified here, matching the single table named in the update call;
        // kratakNaziv has no entry, so that column is not written by this method.
        attribute2dbField.put("oznakaZbirnaId", "oznaka_zbirna_id");
        attribute2dbField.put("grupa", "grupa");
        attribute2dbField.put("pozicija", "pozicija");
        // kreiram sadrzaj primarnog kljuca
        HashSet pk = new HashSet<>();
        // The key set names the VO attribute oznakaZbirnaId, which updateTable pairs with the map
        // above to locate the row to change.
        pk.add("oznakaZbirnaId");
        // update tabele...
        for (int i = 0; i < persistentObjects.size(); i++) {
            // The old and new lists are paired by index, so entry i of each must describe the same
            // row.
            OznakaZbirnaGridVO oldVO = (OznakaZbirnaGridVO) oldPersistentObjects.get(i);
            OznakaZbirnaGridVO newVO = (OznakaZbirnaGridVO) persistentObjects.get(i);
            Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "oznaka_zbirna", attribute2dbField, "Y", "N", false);
            // The first failing row rolls back every row already updated in this call and returns
            // its error. For example, with three edited rows and a failure on the second, the
            // first row's change is undone and the third is never tried.
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        // There is a single commit, made only after every row succeeds; the response carries the
        // new objects with their count as the length.
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    /**
     * Brise slog u oznaka_zbirna tabeli
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every selected row, rebinding only the id.
            stmt = conn.prepareStatement("delete from oznaka_zbirna WHERE oznaka_zbirna.oznaka_zbirna_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OznakaZbirnaGridVO vo = (OznakaZbirnaGridVO) persistentObjects.get(i);
                stmt.setString(1, vo.getOznakaZbirnaId());
                stmt.execute();
            }
            // Queued on the Swing event thread, so it runs after this method returns. It selects
            // the last row of the grid model as counted at that moment, for example index 4 when
            // five rows are present, and reloads the form only if a row ended up selected.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    if (brojRedova > 0) {
                        frame.getGrid().setRowSelectionInterval(brojRedova - 1, brojRedova - 1);
                    }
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
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit sits in the finally block after the statement is closed; an
                // SQLException from closing or committing is ignored.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }// deleteRecords

    /**
     * Callback method invoked when exporting data to the Excel format. This
     * method is invoked when the user choice the "Data export..." voice menu.
     * You can override this method both to prefill some export options, as
     * filename, and to store grid export options for future use...
     */
    public void exportGrid(ExportOptions exportOptions) {
        // Casts the first component's options to grid options and sets only the title; every other
        // option stays as given.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Oznaka Zbirna";
        gridOpts.setTitle(naslov);
    }

    /**
     * Metoda koja selektuje trenutni red i osvezava formu nakon kretanja
     * u Gridu
     *
     * @param rowNumber int
     */
    @Override
    public void rowChanged(int rowNumber) {
        // A value of -1 means no row. The form is reloaded only in read-only mode, so moving
        // through the grid does not replace a record being edited.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber); // selektuje red
            frame.getFormPanel().reload();
        }
    }
}
