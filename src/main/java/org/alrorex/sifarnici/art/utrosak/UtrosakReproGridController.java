/*
 * Lists the finished products that used the selected material, for the grid on the consumption
 * frame. The controller is also its own data locator. loadData reads the subject, material and
 * date range from the frame's form value object and calls the database function
 * utrosak_proizvodnja. It then maps the result columns onto UtrosakProizvodGridVO attributes
 * through QueryUtil. The connection is committed after every load, and the grid export gets a
 * fixed title.
 */
package org.alrorex.sifarnici.art.utrosak;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.UtrosakProizvodGridVO;
import org.alrorex.VOObjekti.artikli.UtrosakReproVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class UtrosakReproGridController extends GridController implements GridDataLocator {

    /**
     * Gives loadData access to the form, whose current value object supplies every query
     * parameter.
     */
    private UtrosakReproFrame gridFrame = null;
    final private Connection conn = Konekcija.uzmiKonekciju();
    private int preDeleteN = 0;
    private int selIndProizvod = 0;
    private int selIndVarijanta = 0;

    public UtrosakReproGridController(UtrosakReproFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            UtrosakReproVO vo = (UtrosakReproVO) gridFrame.getFormRepro().getVOModel().getValueObject();
            String sql = "SELECT id_proizvoda, sifra_proizvoda, naziv_proizvoda, jmer_proizvoda, "
                    + "varijanta, kol_normativ, kol_proizvodnja, vred_proizvodnja, cena_proizvoda "
                    + "FROM utrosak_proizvodnja(" + vo.getSubjektiId() + "," + vo.getSirovinaId() + ",'" + vo.getPrviDatum() + "','" + vo.getDrugiDatum() + "') ORDER BY naziv_proizvoda, varijanta";

            // Keys must be attribute names of UtrosakProizvodGridVO and values the column names
            // returned by the function; a key with no matching attribute would not populate the
            // grid column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "id_proizvoda");
            attribute2dbField.put("sifraArtikla", "sifra_proizvoda");
            attribute2dbField.put("nazivArtikla", "naziv_proizvoda");
            attribute2dbField.put("jmerArtikla", "jmer_proizvoda");
            attribute2dbField.put("varijanta", "varijanta");
            attribute2dbField.put("kolNormativ", "kol_normativ");
            attribute2dbField.put("kolProizvodnja", "kol_proizvodnja");
            attribute2dbField.put("vredProizvodnja", "vred_proizvodnja");
            attribute2dbField.put("cenaProizvoda", "cena_proizvoda");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, UtrosakProizvodGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The finally block commits on both success and failure, ending the work done on the
            // shared connection for this load.
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are used, which assumes the grid is the first
        // exported component.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Utrošak repro gotov proiyvod";
        gridOpts.setTitle(naslov);
    }
}
