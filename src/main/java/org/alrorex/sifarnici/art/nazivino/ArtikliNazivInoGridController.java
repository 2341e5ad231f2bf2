/*
 * Lists the foreign-language names stored for one article in artikli_naziv_ino, one row per
 * country, and keeps the frame's detail form in step with the grid. setSpoljniKljuc must set the
 * article id before a load, because loadData filters on it. After each load, loadDataCompleted
 * binds the form to the grid and either blanks it or reloads it. deleteRecords removes the chosen
 * rows by id on the shared connection from Konekcija and commits.
 */
package org.alrorex.sifarnici.art.nazivino;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliNazivInoGridVO;
import org.alrorex.VOObjekti.artikli.ArtikliNazivInoVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class ArtikliNazivInoGridController extends GridController implements GridDataLocator {

    private ArtikliNazivInoFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    int pk = 0;
    /**
     * Article id used as the filter in loadData. It stays 0 until setSpoljniKljuc is called.
     */
    int fk = 0;
	JFrame jfr;

    public ArtikliNazivInoGridController(ArtikliNazivInoFrame frame) {
        this.frame = frame;
    }

    /**
     * Both arguments are ignored. The form is switched to read-only, reloaded and focused.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getFormArtikliNazivIno().setMode(Consts.READONLY);
        frame.getFormArtikliNazivIno().reload();
        frame.getFormArtikliNazivIno().requestFocus();
    }

    /**
     * Runs after every grid load, whether or not it failed, and first binds the form to the grid
     * again.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.poveziSaGridArtikliNaizivIno();
        frame.getFormArtikliNazivIno().setMode(Consts.READONLY);
        // With no rows, the tab at index 15 loses its icon and the form is given an empty
        // ArtikliNazivInoVO and pulled, so no values from an earlier article remain. Otherwise the
        // tab gets the find icon and the form reloads.
        if (frame.getGridArtikliNazivIno().getVOListTableModel().getRowCount() == 0) {
        	frame.getjTabbedPane().setIconAt(15, null);
            frame.getFormArtikliNazivIno().getVOModel().setValueObject(new ArtikliNazivInoVO());
            frame.getFormArtikliNazivIno().pull();
        } else {
        	 frame.getjTabbedPane().setIconAt(15, icon);
            frame.getFormArtikliNazivIno().reload();
        }
    }

    /** Load data method (POJO). */
    @Override
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        // Example: after setSpoljniKljuc(7) the WHERE clause reads artikli_naziv_ino.artikli_id
        // =7. The joins add the country code and name, and rows come back sorted by country name.
        try {
            // create the SQL query to fetch data from database...
            String sql =
                    "SELECT artikli_naziv_ino.artikli_naziv_ino_id,artikli_naziv_ino.artikli_id,artikli_naziv_ino.drzave_id,artikli_naziv_ino.naziv_ino,drzave.oznaka,drzave.naziv "
                    + "FROM artikli_naziv_ino, artikli, drzave "
                    + "WHERE artikli_naziv_ino.artikli_id =" + fk
                    + " AND artikli_naziv_ino.artikli_id = artikli.artikli_id"
                    + " AND artikli_naziv_ino.drzave_id = drzave.drzave_id "
                    + "ORDER BY drzave.naziv";
            // mapa naziva atributa i dbFielda
            Map attribute2dbField = new HashMap();
            // Keys are ArtikliNazivInoGridVO attribute names and values are the selected columns,
            // which QueryUtil uses to fill each VO. The "Y"/"N" arguments are the stored values
            // read as boolean true and false.
            attribute2dbField.put("artikliNazivInoId", "artikli_naziv_ino.artikli_naziv_ino_id");
            attribute2dbField.put("artikliId", "artikli_naziv_ino.artikli_id");
            attribute2dbField.put("drzaveId", "artikli_naziv_ino.drzave_id");
            attribute2dbField.put("oznakaDrzave", "drzave.oznaka");
            attribute2dbField.put("nazivDrzave", "drzave.naziv");
            attribute2dbField.put("nazivIno", "artikli_naziv_ino.naziv_ino");
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ArtikliNazivInoGridVO.class,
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
            // Any failure is returned as an ErrorResponse with the exception message instead of
            // being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * One prepared DELETE is reused for every selected VO, binding its artikliNazivInoId and
     * executing once per row, in list order.
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;

        try {

            stmt = conn.prepareStatement("delete from artikli_naziv_ino " +
                    "WHERE artikli_naziv_ino_id = ? ");
            for (Object persistentObject : persistentObjects) {
                ArtikliNazivInoGridVO vo = (ArtikliNazivInoGridVO)persistentObject;
                // postavljanje parametara
                stmt.setInt(1, vo.getArtikliNazivInoId());
                stmt.execute();
            }
            // Deferred to the Swing event thread. It selects the last row of the grid model and
            // reloads the form only if a row is then selected.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    frame.getGridArtikliNazivIno().setRowSelectionInterval(frame.getGridArtikliNazivIno().getVOListTableModel().getRowCount() - 1, frame.getGridArtikliNazivIno().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGridArtikliNazivIno().getSelectedRow();
                    if (row != -1) {
                        frame.getFormArtikliNazivIno().reload();
                    }
                }
            });
            
            return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The statement is closed and the connection committed on every exit path.
            // SQLExceptions raised here are ignored.
            try {
                if (stmt!=null) stmt.close();
                conn.commit();
            }   catch (SQLException ex1) {
            }
        }
    }

    /**
     * Call this before the grid loads, because loadData reads the value when it builds the query.
     */
    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }

    public int getSpooljniKljuc(){
        return fk;
    }
}
