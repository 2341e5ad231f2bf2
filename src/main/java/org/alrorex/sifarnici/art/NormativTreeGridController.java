package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.NormativDrvoGridVO;
import org.alrorex.VOObjekti.artikli.NormativDrvoVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Grid of the raw materials in the normative currently selected in the tree. It also saves edits
 * to quantity and loss.
 */
public class NormativTreeGridController extends GridController implements GridDataLocator {

    private ObradaNormativaFrame gridFrame = null;
    private Connection conn = Konekcija.uzmiKonekciju();


    public NormativTreeGridController(ObradaNormativaFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    /**
     * Reload method invoked by grid: loads the raw materials of the normative selected in the tree.
     * @param action int action to perform: query, filter, sort, ... (consts defined in QueryUtilConsts class)
     * @param startIndex index of first row to fetch, in case of scrolling action
     * @param filteredColumns filter conditions
     * @param currentSortedColumns sorting columns
     * @param currentSortedVersusColumns sorting order: true=ascending, false=descending
     * @param valueObjectType Class of value object, or name of value object (VO or DVO)
     * @param otherGridParams other parameters, eventually useful for selecting rows
     * @return VOListResponse in case of success, ErrorResponse in case of some error/exception
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            
            // The tree must have a selected node. If it has none, the resulting exception is
            // turned into an ErrorResponse below.
            NormativDrvoVO voTree = (NormativDrvoVO)gridFrame.getTreePanel().getSelectedNode().getUserObject();


            
            // The grid reads by the node's sirovine id and variant. For a top-level node these
            // hold the article itself, so the parent's rows are listed.
            String sql = "SELECT normativi.normativi_id,normativi.sirovine_id,normativi.sirovine_varijanta,normativi.kolicina,normativi.rasturkalo,artikli.naziv,artikli.sifra FROM normativi, artikli WHERE normativi.artikli_id = " + voTree.getSirovineId() + " AND artikli.artikli_id = normativi.sirovine_id AND normativi.varijanta = " + voTree.getSirovineVarijanta() + " ORDER BY artikli.sifra, normativi.sirovine_varijanta";

            // Maps value-object attributes to columns, so grid filtering and sorting can be turned
            // into SQL by QueryUtil.
            Map attribute2dbField = new HashMap();


            attribute2dbField.put("normativiId", "normativi.normativi_id");
            attribute2dbField.put("sirovineId", "normativi.sirovine_id");
            attribute2dbField.put("sirovineVarijanta", "normativi.sirovine_varijanta");
            attribute2dbField.put("kolicina", "normativi.kolicina");
            attribute2dbField.put("rastur", "normativi.rasturkalo");
            attribute2dbField.put("nazivSirovine", "artikli.naziv");
            attribute2dbField.put("sirovineSifra", "artikli.sifra");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    NormativDrvoGridVO.class,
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

            return new ErrorResponse(ex.getMessage());

        }

    }

    /**
     * This method is called by the grid when a double click occurs on a grid cell.
     * @param rowNumber selected row number
     * @param persistentObject  selected row VO
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The second form is linked to the grid before reloading, so it loads the row that was
        // double-clicked.
        this.gridFrame.poveziSaNormativGrid();


        this.gridFrame.getFormPanelUnos().setMode(0);
        this.gridFrame.getFormPanelUnos().executeReload();

        this.gridFrame.getFormPanelUnos().requestFocus();

    }

    /**
     * This method is called by the grid when a left click occurs on a grid cell.
     * @param rowNumber selected row number
     * @param columnIndex selected column index
     * @param attributeName selected column name
     * @param persisentObjekt selected row VO (over which the left click occurs)
     */
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
    }

    @Override
    public void loadDataCompleted(boolean error)
    {
        this.gridFrame.poveziSaNormativGrid();
        this.gridFrame.getGridNormativ().getBottomTable().reload();

        // With rows present, the first one is selected and shown in the form. With none, the form
        // is emptied through mode 2 and then set back to read-only.
        if (this.gridFrame.getGridNormativ().getVOListTableModel().getRowCount() > 0)
        {
            this.gridFrame.getGridNormativ().setRowSelectionInterval(0, 0);
            this.gridFrame.getFormPanelUnos().setMode(0);
            this.gridFrame.getFormPanelUnos().reload();
        }
        else
        {
            this.gridFrame.getFormPanelUnos().setMode(2);
            this.gridFrame.getFormPanelUnos().cleanUp();
            this.gridFrame.getFormPanelUnos().setMode(0);
        }


    }

    public Response updateRecords(
            int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects) throws Exception {

        // list of columns that are primary key in the modified table...
        Map attribute2dbField = new HashMap();
        // Only quantity and loss can be written back, and rows are matched by normativi_id alone.
        attribute2dbField.put("normativiId", "normativi_id");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rastur", "rasturkalo");
        HashSet pk = new HashSet();
        pk.add("normativiId");
        Response res = null;

        // All rows are saved in one transaction, so the first failing update rolls back every row
        // saved before it. This assumes auto-commit is off on the shared connection.
        for(int i=0;i<persistentObjects.size();i++) {
            NormativDrvoGridVO oldVO = (NormativDrvoGridVO)oldPersistentObjects.get(i);
            NormativDrvoGridVO newVO = (NormativDrvoGridVO)persistentObjects.get(i);

            res = QueryUtil.updateTable(
                    conn, pk, oldVO, newVO, "normativi", attribute2dbField, "Y", "N", false);

            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }

        conn.commit();

        return new VOListResponse(persistentObjects,false,persistentObjects.size());
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);

        // The export title is fixed whatever rows are in the grid.
        String naslov = "Grupe artikala";

        gridOpts.setTitle(naslov);
    }


}
