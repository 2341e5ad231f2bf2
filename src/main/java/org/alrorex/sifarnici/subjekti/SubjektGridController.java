package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.subjekt.SubjektiGridVO;
import org.alrorex.VOObjekti.subjekt.SubjektiVO;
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
 * Grid controller and data locator for the subjekti list; on row changes and loads it keeps the
 * detail panel, the object combos and the profit-centre grid in step with the selection.
 */
public class SubjektGridController extends GridController implements GridDataLocator {

    private SubjektGridFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Nonzero means the detail panel is being edited, so rowChanged must not reload it; set
     * through setPozivIzUnosa.
     */
    private int pozivIzUnosa = 0;


    public SubjektGridController(SubjektGridFrame frame) {
        this.frame = frame;
    }


    /**
     * Request to open single record ("Unos")
     * (when you dbl click on a row).
     *
     * Reloads the detail panel in read only mode and shows it.
     *
     * @param rowNumber selected row
     * @param persistentObject current VO (selected row)
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        // A double click always reloads the detail in read only mode, so the flag is cleared
        // first.
        pozivIzUnosa = 0;
        frame.getMainPanel().setMode(Consts.READONLY);
        frame.getMainPanel().executeReload();
        frame.getJTabbedPane().setSelectedIndex(1);
        frame.getMainPanel().requestFocus();
    }



    /**
     * This method is called every time the user selects another row from the grid: the object
     * combos are reloaded for the selected subjekt.
     * @param rowNumber selected row
     */
    public void rowChanged(int rowNumber) {
        // Row -1 means no row is selected: the detail panel is put into insert mode and shown
        // instead of reloading a record.
        if (rowNumber == -1) {
            frame.getMainPanel().setMode(Consts.READONLY);
            frame.getMainPanel().insert();
            frame.getJTabbedPane().setSelectedIndex(1);
            frame.getMainPanel().requestFocus();
            return;
        } else {
            // All four combo locators take the same subjekt id, and each combo is reloaded only
            // after its locator is set, so the items match the selected row.
            SubjektiGridVO gridVO = (SubjektiGridVO) frame.getGridSub().getVOListTableModel().getObjectForRow(rowNumber);
            frame.getObjektReproComboLocator().setSubjekt(gridVO.getSubjektiId());
            frame.getObjektReproCombo().reloadItems();
            frame.getObjektCeneComboLocator().setSubjekt(gridVO.getSubjektiId());
            frame.getObjektCeneCombo().reloadItems();
            frame.getObjektVezaCenovnikComboLocator().setSubjekt(gridVO.getSubjektiId());
            frame.getVezaCenovnikCombo().reloadItems();
            frame.getObjektVezaTrebovanjeComboLocator().setSubjekt(gridVO.getSubjektiId());
            frame.getVezaTrebovanjeCombo().reloadItems();
            // When the call comes while the detail panel is being edited, the reload is skipped so
            // the entered values are kept.
            if (pozivIzUnosa == 0) {
                frame.getMainPanel().setMode(Consts.READONLY);
                frame.getMainPanel().executeReload();
            }
        }
    }

    /**
     * Callback method fired after data loading process from the server is over.
     * @param isError true if an error occurred on the server, false otherwise.
     */
    public void loadDataCompleted(boolean isError) {
        // An empty grid opens the detail tab ready for a new record, with focus on the code field.
        if (frame.getGridSub().getVOListTableModel().getRowCount()==0) {
            frame.getMainPanel().setMode(Consts.READONLY);
            frame.getMainPanel().insert();
            frame.getGridPc().clearData();
            frame.getGridPc().reloadData();
            frame.getJTabbedPane().setSelectedIndex(1);
            frame.getSifraSubjekta().requestFocus();
        }
        else {
            // subjekti uzeti, moramo uzeti i profitne centre iz tog subjekta
            frame.getGridPc().clearData();
            frame.getGridPc().reloadData();
            // After the reload, the row matching the detail panel's current code is selected
            // again.
            pronadjiSifru();
        }
    }


    /**
     * Method called from data locator when the grid controller requires data to be loaded.
     *
     * @param action action to perform: possible values: <code>Consts.RELOAD, Consts.FETCH_FORWARD or Consts.FETCH_BACK</code>
     * @param startIndex startIndex (0-based) row index to start with, related to a FETCH_FORWARD or FETCH_BACK operation
     * @param filteredColumns filtered columns: name of the filtering column-filter (column filter may be <code>FilterWhereClause[] or FilterWhereClause</code>)
     * @param currentSortedColumns list of sorted columns: name of the sorting column-ordering (ordering is defined as String)
     * @param currentSortedVersusColumns list of sorting versus (ordering is defined as Boolean:<ul><li>true=ascending</li><li>false=descending</li></ul>)
     * @param valueObjectType type of value object to use
     * @param otherGridParams other info about the status of the grid (current row position, selected rows, ...)
     *
     * @return a Response object: ErrorResponse in case of errors, VOListResponse if data could be loaded correctly
     */
    public Response loadData(             int action,
                                          int startIndex,
                                          Map filteredColumns,
                                          ArrayList currentSortedColumns,
                                          ArrayList currentSortedVersusColumns,
                                          Class valueObjectType,
                                          Map otherGridParams) {
        // Any failure, including one from QueryUtil, comes back as an ErrorResponse with the
        // exception message instead of being thrown.
        try {

            // The ORDER BY is fixed in the text; sorting from the grid is translated through
            // attribute2dbField.
            String sql =
                "SELECT subjekti.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv,subjekti.mesto,subjekti.adresa" +
                " FROM subjekti ORDER BY subjekti.subjekti_sifra";

            // Keys are SubjektiGridVO attribute names and values are the columns in the SELECT; a
            // grid filter or sort on an attribute missing here cannot be mapped.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("subjektiId","subjekti.subjekti_id");
            attribute2dbField.put("subjektiSifra","subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv","subjekti.kratak_naziv");
            attribute2dbField.put("mesto","subjekti.mesto");
            attribute2dbField.put("adresa","subjekti.adresa");

            return QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(), // we do not use variables
                attribute2dbField, // map <key (VO attribute name), value (db field name)> used to translate filtering/sorting columns names
                SubjektiGridVO.class,
                "Y",
                "N",
                new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                ),false

            );

        }
        catch (Exception ex) {
          return new ErrorResponse(ex.getMessage());
        }
    }


    /**
     * Callback method invoked when the user asks to delete the selected row(s).
     */

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Rows are deleted one at a time with the same prepared statement; the transaction is
        // committed in finally, so rows already deleted stay deleted even when a later one fails.
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("delete from subjekti WHERE subjekti.subjekti_id = ?");

            for(int i=0;i<persistentObjects.size();i++) {
                SubjektiGridVO vo = (SubjektiGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getSubjektiId());
                stmt.execute();
            }

            // Selection is changed later on the event thread, after this callback returns and the
            // grid has removed the rows.
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                // With rows left, the last one is selected; with none left, the grid is cleared
                // and reloaded.
                if(frame.getGridSub().getVOListTableModel().getRowCount()>0)
                    frame.getGridSub().setRowSelectionInterval(frame.getGridSub().getVOListTableModel().getRowCount()-1,
                                                               frame.getGridSub().getVOListTableModel().getRowCount()-1);
                    else {
                      frame.getGridSub().clearData();
                      frame.getGridSub().reloadData();
                }
              }
            });



            return new VOResponse(Boolean.TRUE);
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                // stmt stays null if prepareStatement throws, so close() then fails with a
                // NullPointerException, not an SQLException.
                stmt.close();
                conn.commit();
            } catch (SQLException ex2) {
            }
        }
    }
    
     public void setPozivIzUnosa(int poziv) {
        pozivIzUnosa = poziv;
    }
     
     /**
      * Looks for the detail VO's code in column 0 of the grid and selects the first matching row;
      * nothing changes when no row matches.
      */
     public void pronadjiSifru() {
        SubjektiVO vo = (SubjektiVO)frame.getMainPanel().getVOModel().getValueObject();
        int brojRedova = frame.getGridSub().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        int nasaoSifru = 0;
        for (int i=0; i< brojRedova; i++) {
            // Column 0 is unboxed to int, so a null cell throws.
            nasaoSifru = (Integer)frame.getGridSub().getVOListTableModel().getValueAt(i, 0);
            if (vo.getSubjektiSifra()==nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        if (selektujRed != -1) {
            frame.getGridSub().setRowSelectionInterval(selektujRed,selektujRed);
        }
    }
    

}
