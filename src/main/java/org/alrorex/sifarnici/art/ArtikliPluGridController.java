/*
 * Backs the artikli_plu grid in ArtikliPluGridFrame and runs the update_artikli_plu stored
 * procedure on request. loadData lists every artikli_plu row with the artikli sifra, the current
 * and new names, and two tarife rates, one for tarife_id and one for new_tarife_id. updateNaziv
 * asks for confirmation, calls the procedure, then clears and reloads the grid so it shows the
 * values the procedure left. Both methods commit the shared connection in a finally block.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.ArtikliPluGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class ArtikliPluGridController extends GridController implements GridDataLocator {

    private ArtikliPluGridFrame frame = null;
    /**
     * Taken once per controller and shared by loadData and updateNaziv; it is committed after each
     * of them but never closed here.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public ArtikliPluGridController(ArtikliPluGridFrame frame) {

        this.frame = frame;

    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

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

            // tarife is joined twice, under aliases a and b, on tarife_id and on new_tarife_id.
            // Both are LEFT OUTER JOINs, so a row with no matching tarife still appears with a
            // null rate. artikli is joined in the WHERE clause, so a row whose artikli_id has no
            // artikli row is left out. Rows are sorted by plunaziv.
            String sql = "SELECT artikli_plu.artikli_plu_id, artikli_plu.artikli_id, artikli.sifra, artikli_plu.plunaziv, artikli_plu.new_naziv, artikli_plu.tarife_id, a.stara_stopa, artikli_plu.new_tarife_id, b.nova_stopa FROM artikli,artikli_plu LEFT OUTER JOIN (SELECT tarife.tarife_id, tarife.tarifestopa as stara_stopa FROM tarife ) a ON artikli_plu.tarife_id = a.tarife_id LEFT OUTER JOIN (SELECT tarife.tarife_id, tarife.tarifestopa as nova_stopa FROM tarife ) b ON artikli_plu.new_tarife_id = b.tarife_id WHERE artikli.artikli_id = artikli_plu.artikli_id ORDER BY artikli_plu.plunaziv";

            // Keys are ArtikliPluGridVO attributes, and the frame's column names must match them;
            // stopa and newStopa point at the aliased rates a.stara_stopa and b.nova_stopa.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("artikliPluId", "artikli_plu.artikli_plu_id");
            attribute2dbField.put("artikliId", "artikli_plu.artikli_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("plunaziv", "artikli_plu.plunaziv");
            attribute2dbField.put("newNaziv", "artikli_plu.new_naziv");
            attribute2dbField.put("newTarifeId", "artikli_plu.new_tarife_id");
            attribute2dbField.put("newStopa", "b.nova_stopa");
            attribute2dbField.put("tarifeId", "artikli_plu.tarife_id");
            attribute2dbField.put("stopa", "a.stara_stopa");
            

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, ArtikliPluGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            // Errors reach the grid as an ErrorResponse carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        } finally {

            try {
                // Commits after every load, whether it succeeded or failed; a failed commit is
                // only printed.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        }

    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        
        return super.getBackgroundColor(row, attributedName, value);
    
    }

    public void updateNaziv() {

        CallableStatement call = null;

        try {

            int izbor = OptionPane.showConfirmDialog(frame,
                    "Podaci se manjaju kada su sve kase\nzavršile sa radom, na kraju dana\n"
                    + "posle urađenih svih dnevnih izveštaja\nDa li menjate nazive i stope ?",
                    "Promena naziva i stopa",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE);

            // Only a result of 1 returns before anything changes; every other result goes on to
            // the procedure call.
            if (izbor == 1) {

                return;

            }

            WaitDialog.setPoruka("Promena podataka...");
            WaitDialog.showDialog();

            // The procedure takes no arguments, and the WaitDialog shown above is hidden once the
            // call returns.
            call = conn.prepareCall("{call update_artikli_plu()}");
            call.executeQuery();

            WaitDialog.hideDialog();
            
            // Clearing first drops the rows loaded before the procedure ran, so the grid refills
            // through loadData with the changed names and rates.
            frame.getGridArtikliPlu().clearData();
            frame.getGridArtikliPlu().reloadData();

        } catch (SQLException ex) {

            // A failed call is only printed, and the clear and reload lines are skipped, so the
            // grid keeps its old rows.
            Exceptions.printStackTrace(ex);

        } finally {

            // The statement is closed only if prepareCall succeeded, and then the connection is
            // committed; errors in either step are ignored.
            try {
                if (call != null) {
                    call.close();
                }

                conn.commit();
            } catch (SQLException ex) {
            }

        }

    }

}
