package org.alrorex.sifarnici.art.sifpart;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliPartnerSifraVO;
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

/**
 * NAMENA    : kontroler za grid
 */
public class ArtikliPartnerSifraGridController extends GridController implements GridDataLocator {

    private ArtikliPartnerSifraFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    int pk = 0;
    int fk = 0;
    JFrame jfr;

    /**
     * The connection comes from Konekcija when the controller is created. loadData and
     * deleteRecords both use it, and deleteRecords commits it.
     */
    public ArtikliPartnerSifraGridController(ArtikliPartnerSifraFrame frame) {
        this.frame = frame;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.poveziSaGrid();
        frame.getFormUnos().setMode(Consts.READONLY);
        frame.getFormUnos().executeReload();
        frame.getFormUnos().requestFocus();
    }

    /**
     * Radnja koja se obavlja posle ucitavanja podataka u grid
     */
    public void loadDataCompleted(boolean error) {
        // The icon on tab 13 shows whether the article has any partner codes: it is cleared for an
        // empty result and set otherwise.
        ImageIcon icon = new ImageIcon(this.getClass().getResource("/org/alrorex/api/images/find.gif"));

        frame.poveziSaGrid();

        if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            frame.getjTabbedPane().setIconAt(13, null);
            // The form is switched to EDIT before cleanUp so its fields can be cleared, then
            // returned to READONLY.
            frame.getFormUnos().setMode(Consts.EDIT);
            frame.getFormUnos().cleanUp(true);
            frame.getFormUnos().setMode(Consts.READONLY);
        } else {
            frame.getjTabbedPane().setIconAt(13, icon);
            frame.getFormUnos().setMode(Consts.READONLY);
            frame.getFormUnos().reload();
        }
    }

    /**
     * Load data from the server.
     *
     * @param action              type of fetch operation
     * @param startIndex          row index relative to the fetch specified by the action parameter
     * @param filteredColumns     filtered columns: key=column name, value=filter value
     * @param currentSortedColumns  ordered columns
     * @param currentSortedVersusColumns  columns order
     * @param valueObjectType     value object type
     * @param otherGridParams     key/value parameters
     * @return Response object: VOListResponse if the load is succesfully completed, ErrorResponse otherwise
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // Only rows for article fk are loaded, joined to partners. fk is 0 until
            // setSpoljniKljuc is called, so a load before that uses article id 0.
            String upit = "SELECT art_partner_sifra.art_partner_sifra_id,partneri.partneri_sifra,partneri.kratak_naziv,art_partner_sifra.sifra FROM art_partner_sifra, partneri WHERE art_partner_sifra.artikli_id =" + fk + " AND art_partner_sifra.partneri_id = partneri.partneri_id ";
            String order = "ORDER BY partneri.partneri_sifra";
            upit += order;
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artPartnerSifraId", "art_partner_sifra.art_partner_sifra_id");
            attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("sifraPartnerSifra", "art_partner_sifra.sifra");


            // Grid filters and sorting are applied by QueryUtil through attribute2dbField, on top
            // of the fixed ORDER BY on the partner code.
            return QueryUtil.getQuery(conn, upit, new ArrayList(), attribute2dbField, ArtikliPartnerSifraVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);


        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Delete data on the server.
     * @param persistentObjects list of value object to delete
     * @return Response object: VOResponse if the delete is succesfully completed, ErrorResponse otherwise
     * @throws Exception any error occours
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from art_partner_sifra WHERE art_partner_sifra_id = ? ");
            ArtikliPartnerSifraVO vo = null;
            // Deletes one row per value object. A failure partway returns an error, yet the
            // finally block still commits the rows already deleted.
            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (ArtikliPartnerSifraVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getArtPartnerSifraId());
                stmt.execute();
            }
            // posle brisanja selektuje poslednji red i osvezava formu

            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);

                    int row = frame.getGrid().getSelectedRow();

                    if (row != -1) {
                        frame.getFormUnos().reload();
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
                // Commits whether the delete worked or failed. Errors while closing or committing
                // are ignored.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Sets the article id used by loadData; it must be set before the grid is reloaded.
     */
    public void setSpoljniKljuc(int fk) {
        this.fk = fk;
    }

    public int getSpooljniKljuc() {
        return fk;
    }
}
