/*
 * Supplies and manages the grid of packagings that belong to one article. loadData joins
 * artikli_pakovanje to artikli, filters by the foreign key fk, and maps the columns onto
 * PakovanjeArtiklaGridVO attributes; setSpoljniKljuc must set fk before a reload. After each load,
 * loadDataCompleted rebinds the frame's entry form to the grid, then clears or reloads it and
 * toggles an icon on a tab. deleteRecords removes the selected rows by pakovanje_id, commits on
 * the shared connection, then reselects the last row on the Swing thread. Double-clicking a row
 * opens that row in the entry form.
 */
package org.alrorex.sifarnici.art.pakovanje;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.PakovanjeArtiklaGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class ArtikliPakovanjeGridController extends GridController implements GridDataLocator {

    private ArtikliPakovanjeFrame frame = null;
    /**
     * One connection is taken at construction and used by every query and delete here; deletes are
     * committed explicitly on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    int pk = 0;
    /**
     * Article id the grid is filtered by; it stays 0 until setSpoljniKljuc is called, so an early
     * load matches artikli_id = 0.
     */
    int fk = 0;
    JFrame jfr;

    // Konstruktor
    public ArtikliPakovanjeGridController(ArtikliPakovanjeFrame frame) {
        this.frame = frame;

    }

    // metoda koja rukuje sa dupli klik
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // poveziSaGrid runs first so that the form reloads from the clicked row; the form is then
        // put in mode 0, reloaded and focused.
        frame.poveziSaGrid();
        frame.getFormUnos().setMode(0);
        frame.getFormUnos().executeReload();
        frame.getFormUnos().requestFocus();

    }

    // metoda koja rukuje sa ucitavanjem podataka iz baze
    @Override
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.poveziSaGrid();
        // repozicioniramo se na formu na prvi zapis ako ima podataka 
        // a ako nema podataka - onda samo ispraznimo formu
        if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            frame.getjTabbedPane().setIconAt(14, null);
            frame.getFormUnos().setMode(2);
            frame.getFormUnos().cleanUp(true);
            frame.getFormUnos().setMode(0);
        } else {
            frame.getjTabbedPane().setIconAt(14, icon);
            frame.getFormUnos().setMode(0);
            frame.getFormUnos().reload();
        }
    }

    // metoda koja rukuje sa ucitavanjem podataka iz baze
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        String sql;

        try {
            // fk is an int concatenated into the text, so it always yields a numeric literal; the
            // second join takes code, name and unit from the packaging article row, not from the
            // parent article.
            sql = "SELECT artikli_pakovanje.pakovanje_id,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "artikli_pakovanje.kolicina "
                    + "FROM artikli_pakovanje, artikli "
                    + "WHERE artikli_pakovanje.artikli_id =" + fk 
                    + " AND artikli_pakovanje.artikli_pakovanje_id = artikli.artikli_id "
                    + "ORDER BY artikli.sifra";

            // Keys are VO attribute names and values are qualified columns, so the grid's filter
            // and sort requests on an attribute become SQL on that column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("pakovanjeId", "artikli_pakovanje.pakovanje_id");
            attribute2dbField.put("sifraPakovanje", "artikli.sifra");
            attribute2dbField.put("nazivPakovanje", "artikli.naziv");
            attribute2dbField.put("jmerPakovanje", "artikli.jedinicamere1");
            attribute2dbField.put("kolicina", "artikli_pakovanje.kolicina");

            // The empty list supplies no bind values because the statement has no placeholders;
            // paging, filtering and sorting reach the query through GridParams.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    PakovanjeArtiklaGridVO.class,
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
            // Any exception is turned into an ErrorResponse carrying its message instead of
            // propagating.
            return new ErrorResponse(ex.getMessage());
        }
    }

    // metoda koja rukuje sa brisanjem izabranih zapisa iz tabele grida
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every selected object, each row is deleted
            // separately, and a single commit follows in finally.
            stmt = conn.prepareStatement("delete from artikli_pakovanje WHERE pakovanje_id = ? ");
            for (int i = 0; i < persistentObjects.size(); i++) {
                PakovanjeArtiklaGridVO vo = (PakovanjeArtiklaGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPakovanjeId());
                stmt.execute();
            }
            // Queued on the Swing event thread after the current event; it selects the last row
            // (row count minus one) and, when a row is selected, reloads the form from it.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // selektovanje zadnjeg reda
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        frame.getFormUnos().reload();
                    }
                }
            });
            // Success is reported as a Boolean wrapped in VOResponse.
            return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs after success and after SQLException alike; errors from close or commit are
            // swallowed.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    // setuje spoljni kljuc iz FK forme u Grid koontroler
    public void setSpoljniKljuc(int fk) {
        // Only stores the id; the grid reflects it on the next loadData.
        this.fk = fk;
    }
    
      public int getSpooljniKljuc() {
        return fk;
    }


}
