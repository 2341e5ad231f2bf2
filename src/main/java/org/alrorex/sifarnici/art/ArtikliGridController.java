/*
 * Loads the article list for the search header and keeps the screens around it in step with the
 * selected row. loadData turns the header value object (table, column, data type, operator,
 * values) into one parameterised SELECT and passes it to QueryUtil along with the grid's paging,
 * filter and sort parameters. The host is chosen by the constructor. With ArtikliFrame, each load
 * selects the row of the frame's current code and drives the article forms. With
 * ArtikliSkracenoFrame, it reloads the assortment grid and calls back the opener by reflection.
 * Both hosts query the one connection taken at construction, and each load ends with a commit.
 */
package org.alrorex.sifarnici.art;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.ArtikliGridVO;
import org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Grid of articles filtered by the search header (table artikli or barkod, column, operator, values), for the
 * article screen (ArtikliFrame) and the short list / picker (ArtikliSkracenoFrame).
 */
public class ArtikliGridController extends GridController implements GridDataLocator {

    /**
     * Only one of frame and skraceno is set, by the constructor used; the event methods below
     * branch on which one is non-null.
     */
    private ArtikliFrame frame = null;
    private ArtikliSkracenoFrame skraceno = null;
    private GridControl grid;
    private Form zaglavlje;
    /**
     * Taken once per controller; loadData queries on it and commits it afterwards.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public ArtikliGridController(ArtikliFrame frame) {
        this.frame = frame;
        grid = frame.getGrid();
        zaglavlje = frame.getFormZaglavljePanel();
    }

    public ArtikliGridController(ArtikliSkracenoFrame skraceno) {
        this.skraceno = skraceno;
        grid = skraceno.getGrid();
        zaglavlje = skraceno.getFormZaglavljePanel();
    }

    /** Calls back the caller of the picker with the article id (rowChanged: primKey function, Enter/double click: enter function). */
    private void pozovi(String funkcija, ValueObject vo) {
        // Only the picker has an opener to notify; a null function name, as with a picker opened
        // without callbacks, makes this a no-op.
        if (skraceno == null || funkcija == null || vo == null) return;
        // A panel given by the opener is preferred as the call target; the form controller is used
        // only when no panel was passed.
        Object poziv = skraceno.getPanelPoziv() != null ? skraceno.getPanelPoziv() : skraceno.getControllerPoziv();
        if (poziv == null) return;
        try {
            // The method is looked up by name on the declared controller class and must take
            // exactly one int parameter, so a method taking Integer is not found.
            Method metod = skraceno.getControllerKlasa().getMethod(funkcija, new Class[]{int.class});
            metod.invoke(poziv, new Object[]{((ArtikliGridVO) vo).getArtikliId()});
        } catch (Exception ex) {
            // A missing method or a failure inside it is only printed, so the grid keeps working
            // after a failed callback.
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // On the article screen a double click selects the clicked row and shows it in both forms,
        // switching the article form to read-only first.
        if (frame != null) {
            grid.setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormArtikliPanel().setMode(Consts.READONLY);
            frame.getFormArtikliPanel().reload();
            frame.getFormPrikazArtikla().reload();
        }
        // For the picker a double click acts like Enter.
        pozovi(skraceno == null ? null : skraceno.getFunkcijaEnter(), persistentObject);
    }

    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        pozovi(skraceno == null ? null : skraceno.getFunkcijaEnter(), persistentObject);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 arrives when no row is selected, so there is nothing to show or report.
        if (rowNumber == -1) return;
        // The forms follow the grid only while read-only, so a record being edited or inserted is
        // not reloaded under the user.
        if (frame != null && frame.getFormArtikliPanel().getMode() == Consts.READONLY) {
            frame.getFormArtikliPanel().reload();
            frame.getFormPrikazArtikla().reload();
        }
        if (skraceno != null) {
            // The assortment grid does not load on its own, so it is cleared and reloaded for the
            // new article before the opener gets its id.
            skraceno.getGridArtikalAsortiman().clearData();
            skraceno.getGridArtikalAsortiman().reloadData();
            pozovi(skraceno.getFunkcijaPrimKey(), grid.getVOListTableModel().getObjectForRow(rowNumber));
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Default is the first row, or -1 for an empty result.
        int selektujRed = grid.getVOListTableModel().getRowCount() > 0 ? 0 : -1;
        // On the article screen, the row whose column 2 (sifra) equals the frame's current code
        // wins over the first row; with code "A10" found in row 3, row 3 is selected.
        String sifra = frame != null ? frame.getSifru() : null;
        for (int i = 0; sifra != null && i < grid.getVOListTableModel().getRowCount(); i++) {
            if (sifra.equals(grid.getVOListTableModel().getValueAt(i, 2))) {
                selektujRed = i;
                break;
            }
        }
        grid.setRowSelectionInterval(selektujRed, selektujRed);
        // In the picker the assortment grid is emptied, and refilled only when a row is selected.
        if (skraceno != null) {
            skraceno.getGridArtikalAsortiman().clearData();
            if (selektujRed != -1) skraceno.getGridArtikalAsortiman().reloadData();
            return;
        }
        // Past this point the host is the article screen, since frame is set whenever skraceno is
        // not.
        frame.poveziSaGrid();
        frame.poveziSaGridVeza();
        // With a row, both forms reload read-only for it; with an empty result the form goes to
        // insert mode and the code field gets focus, so a new article can be typed in at once.
        if (selektujRed != -1) {
            frame.getFormArtikliPanel().setMode(Consts.READONLY);
            frame.getFormArtikliPanel().executeReload();
            frame.getFormPrikazArtikla().reload();
        } else {
            frame.getFormArtikliPanel().setMode(Consts.READONLY);
            frame.getFormArtikliPanel().setMode(Consts.INSERT);
            frame.getSifraArtikla().requestFocus();
        }
    }

    /**
     * Wraps a column name in double quotes and doubles any inner quote, e.g. a"b becomes "a""b",
     * because the name is pasted into the SQL text rather than bound as a parameter.
     */
    private static String identifikator(String naziv) {
        return "\"" + naziv.replace("\"", "\"\"") + "\"";
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // Nulls in the header fall back to the artikli table, the sifra column, text matching,
            // empty text, zero numbers and operator 0.
            JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) zaglavlje.getVOModel().getValueObject();
            ArrayList parametri = new ArrayList();
            // Any table name other than barkod searches artikli.
            String tabela = "barkod".equals(vo.getTableName()) ? "barkod" : "artikli";
            String kolona = tabela + "." + identifikator(vo.getColumnName() == null ? "sifra" : vo.getColumnName());
            // A column counts as text when its type contains "character" or is unknown; any other
            // type uses the numeric operators.
            boolean tekst = vo.getDataType() == null || vo.getDataType().contains("character");
            String prvi = vo.getPrviText() == null ? "" : vo.getPrviText().toUpperCase();
            String drugi = vo.getDrugiText() == null ? "" : vo.getDrugiText().toUpperCase();
            BigDecimal prviNum = vo.getPrviNum() == null ? BigDecimal.ZERO : vo.getPrviNum();
            BigDecimal drugiNum = vo.getDrugiNum() == null ? BigDecimal.ZERO : vo.getDrugiNum();
            int uslov = vo.getUslovPretrage() == null ? 0 : vo.getUslovPretrage();
            String where = "";
            // An empty first text adds no condition, so every article is listed. The column is
            // cast to varchar and upper-cased, and the values were upper-cased above, so matching
            // ignores case. For example, "ab" with operator 1 binds "AB%" to ~~ (LIKE) and matches
            // values starting with AB.
            if (tekst && prvi.length() > 0) {
                // Indexed by the USLOVVAR codes: contains, starts with, ends with, equal,
                // different, interval. An index outside 0..5 throws, and the catch below returns
                // that as an ErrorResponse.
                String[] op = {" ~~ ?", " ~~ ?", " ~~ ?", " = ?", " <> ?", " BETWEEN ? AND ?"};
                parametri.add(uslov == 0 ? "%" + prvi + "%" : uslov == 1 ? prvi + "%" : uslov == 2 ? "%" + prvi : prvi);
                // Interval binds the second text, also upper-cased, as the upper bound.
                if (uslov == 5) parametri.add(drugi);
                where = " AND upper(" + kolona + "::varchar)" + op[uslov];
            } else if (!tekst) {
                // Indexed by the USLOVNUM codes: less, less or equal, greater, greater or equal,
                // equal, different, interval. Unlike text search, a numeric column always gets a
                // condition, comparing with 0 when the first value is empty.
                String[] op = {" < ?", " <= ?", " > ?", " >= ?", " = ?", " <> ?", " BETWEEN ? AND ?"};
                parametri.add(prviNum);
                // Only the interval operator binds the second number.
                if (uslov == 6) parametri.add(drugiNum);
                where = " AND " + kolona + op[uslov];
            }
            // The searched column is also selected as text under the alias filter, so the grid
            // shows the value that matched. barkod is joined only when searched, and DISTINCT
            // drops a row only when every selected column repeats, so an article with several
            // matching barcodes appears once per barcode. "WHERE 1 = 1" lets the condition be
            // appended with AND whether or not one was built.
            String sql = "SELECT DISTINCT artikli.artikli_id,artikli.vrsta,artikli.sifra,artikli.naziv,artikli.jedinicamere1,tarife.tarifestopa,"
                    + kolona + "::varchar AS filter FROM artikli LEFT OUTER JOIN tarife ON artikli.tarife_id = tarife.tarife_id"
                    + (tabela.equals("barkod") ? " JOIN barkod ON barkod.artikli_id = artikli.artikli_id" : "")
                    + " WHERE 1 = 1" + where + " ORDER BY artikli.sifra";
            // Maps ArtikliGridVO attributes to query columns; QueryUtil uses it to fill the value
            // objects and to apply the grid's own filters and sort order passed in GridParams.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "artikli.artikli_id");
            attribute2dbField.put("vrsta", "artikli.vrsta");
            attribute2dbField.put("sifra", "artikli.sifra");
            attribute2dbField.put("naziv", "artikli.naziv");
            attribute2dbField.put("jedinicamere1", "artikli.jedinicamere1");
            attribute2dbField.put("tarifeStopa", "tarife.tarifestopa");
            attribute2dbField.put("filter", "filter");
            return QueryUtil.getQuery(conn, sql, parametri, attribute2dbField, ArtikliGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs after success and failure alike, ending the read transaction on the shared
            // connection; a failed commit is only printed and leaves the response as it was.
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        ((GridExportOptions) exportOptions.getComponentsExportOptions().get(0)).setTitle("Artikli");
    }
}
