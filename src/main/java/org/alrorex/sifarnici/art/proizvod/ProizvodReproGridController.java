/*
 * Loads the rows for a grid of material consumption for a product. For the subject, product and
 * date range held in the frame's repro form, each row gives per-article norm and requisitioned
 * quantity, value and price, plus a difference column. loadData picks one of two database
 * functions based on the frame's selected-variant flag and binds parameters from the form's value
 * object in placeholder order. It then maps VO attributes to result columns and hands the query to
 * OpenSwing's QueryUtil. One connection is shared by all loads and committed after each; export
 * only sets the title.
 */
package org.alrorex.sifarnici.art.proizvod;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.ProizvodReproVO;
import org.alrorex.VOObjekti.artikli.ProizvodUtrosakGridVO;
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

public class ProizvodReproGridController extends GridController implements GridDataLocator {

    private ProizvodReproFrame gridFrame = null;
    /**
     * Taken once when the controller is built and reused by every loadData call; the commit in
     * loadData's finally block ends each load's transaction.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int preDeleteN = 0;
    private int selIndProizvod = 0;
    private int selIndVarijanta = 0;

    public ProizvodReproGridController(ProizvodReproFrame gridFrame) {
        this.gridFrame = gridFrame;
    }    

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        String sql = "";
        ProizvodReproVO vo;
        ArrayList values = new ArrayList();
        
        try {
            vo = (ProizvodReproVO) gridFrame.getFormRepro().getVOModel().getValueObject();

            // A flag of 0 restricts the query to the form's variant through the five-parameter
            // function; any other value uses the all-variants function, which takes no variant
            // argument.
            if (gridFrame.getOdabranaVarijanta() == 0) {
                sql = "SELECT o_arikli_id, o_artikli_sifra, o_artikli_naziv, o_artikli_jmer, " +
                        "o_kolicina_normativ, o_vrednost_normativ, o_cena_normativ, " +
                        "o_kolicina_trebovano, o_vrednost_trebovano, o_cena_trebovano, o_razlika " +
                        "FROM proizvod_utrosak_nb(?,?,?,?,?) " +
                        "ORDER BY o_artikli_sifra";
                // The order of adds must match the placeholders: subject, product id, variant,
                // first date, second date.
                values.add(vo.getSubjektiId());
                values.add(vo.getArtikliIdForma());
                values.add(vo.getVarijanta());
                values.add(vo.getPrviDatum());
                values.add(vo.getDrugiDatum());
            } else {
                sql = "SELECT o_arikli_id, o_artikli_sifra, o_artikli_naziv, o_artikli_jmer, " +
                        "o_kolicina_normativ, o_vrednost_normativ, o_cena_normativ, " +
                        "o_kolicina_trebovano, o_vrednost_trebovano, o_cena_trebovano, o_razlika " +
                        "FROM proizvod_utrosak_sve_varijante(?,?,?,?) " +
                        "ORDER BY o_artikli_sifra";
                // Same order as the single-variant branch, minus the variant.
                values.add(vo.getSubjektiId());
                values.add(vo.getArtikliIdForma());
                values.add(vo.getPrviDatum());
                values.add(vo.getDrugiDatum());
            }

            // Keys are ProizvodUtrosakGridVO attribute names and values are column names from the
            // SELECT list, so each value must match a selected column exactly for QueryUtil to
            // fill the VOs.
            java.util.Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "o_arikli_id");
            attribute2dbField.put("sifraArtikla", "o_artikli_sifra");
            attribute2dbField.put("nazivArtikla", "o_artikli_naziv");
            attribute2dbField.put("jmerArtikla", "o_artikli_jmer");
            attribute2dbField.put("kolicinaNormativ", "o_kolicina_normativ");
            attribute2dbField.put("kolicinaTrebovano", "o_kolicina_trebovano");
            attribute2dbField.put("vrednostNormativ", "o_vrednost_normativ");
            attribute2dbField.put("vrednostTrebovano", "o_vrednost_trebovano");
            attribute2dbField.put("cenaNormativ", "o_cena_normativ");
            attribute2dbField.put("cenaTrebovano", "o_cena_trebovano");
            attribute2dbField.put("razlika", "o_razlika");

            // GridParams carries the grid's paging start, filters and sort columns, which
            // QueryUtil applies to the query.
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, ProizvodUtrosakGridVO.class,
                    "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                                    currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            // The exception message goes back to the grid as an error response; the finally block
            // still commits.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Runs on both the success and the error path; a failed commit is only printed and
                // does not change the returned response.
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
        // Takes the first entry of the component export options to be this grid's options and sets
        // the export title on it.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Utrošak repro gotov proiyvod";

        gridOpts.setTitle(naslov);
    }
    
}
