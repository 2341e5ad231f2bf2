/*
 * Backs a grid of normativi rows, joined to artikli for name and code, for the article and variant
 * held in the frame's form panel. Edits and deletions go back over one shared JDBC connection with
 * explicit commits. After each load or delete, the controller keeps the grid selection and the
 * entry form panel in step. When a delete empties the grid, it also moves the variant or product
 * combo. beforeDeleteGrid must run before afterDeleteGrid, because it saves the selected row and
 * combo indexes that afterDeleteGrid reads.
 */
package org.alrorex.sifarnici.art.unosnormativa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.NormativDrvoGridVO;
import org.alrorex.VOObjekti.artikli.NormativUnosVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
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

public class NormativGridController extends GridController implements GridDataLocator{
    private UnosNormativaFrame gridFrame = null;
    /**
     * Taken once per controller and shared by load, update and delete; update and delete end their
     * work with an explicit commit or rollback on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Grid row selected just before the delete; afterDeleteGrid compares the new row count with it
     * to choose the next selection.
     */
    private int preDeleteN = 0;
    /**
     * Combo indexes saved before the delete so afterDeleteGrid can step back one item when the
     * grid or variant list empties.
     */
    private int selIndProizvod = 0;
    private int selIndVarijanta = 0;

    public NormativGridController(UnosNormativaFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // poveziSaNormativGrid runs before the mode change and reload, the same order
        // loadDataCompleted uses.
        gridFrame.poveziSaNormativGrid();
        gridFrame.getFormPanelUnos().setMode(0);
        gridFrame.getFormPanelUnos().executeReload();
        gridFrame.getFormPanelUnos().requestFocus();
    }
    
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, java.util.ArrayList currentSortedColumns, java.util.ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The article id and variant of this form value object are inlined into the WHERE
            // clause, so both must be set before the grid loads.
            NormativUnosVO vo = (NormativUnosVO) gridFrame.getFormPanel().getVOModel().getValueObject();

            // Rows are ordered by redosled, then article code, then sirovine variant.
            String sql = "SELECT normativi.normativi_id,normativi.sirovine_id,normativi.sirovine_varijanta,normativi.kolicina,normativi.rasturkalo,normativi.redosled,artikli.naziv,artikli.sifra"
                    + " FROM normativi, artikli"
                    + " WHERE normativi.artikli_id = " + vo.getArtikliId() + " AND normativi.varijanta = " + vo.getVarijanta() + " AND artikli.artikli_id = normativi.sirovine_id ORDER BY normativi.redosled, artikli.sifra, normativi.sirovine_varijanta";

            // Maps each NormativDrvoGridVO attribute to its qualified column, so QueryUtil can
            // fill value objects and apply the grid's filters and sorting to these columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("normativiId", "normativi.normativi_id");
            attribute2dbField.put("sirovineId", "normativi.sirovine_id");
            attribute2dbField.put("sirovineVarijanta", "normativi.sirovine_varijanta");
            attribute2dbField.put("kolicina", "normativi.kolicina");
            attribute2dbField.put("rastur", "normativi.rasturkalo");
            attribute2dbField.put("redosled", "normativi.redosled");
            attribute2dbField.put("nazivSirovine", "artikli.naziv");
            attribute2dbField.put("sirovineSifra", "artikli.sifra");

            // The bind list is empty because the filter values are already inlined; "Y" and "N"
            // are the values read as true and false.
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
                    otherGridParams
                ),
                false
            );
        }catch (Exception ex) {
            // Any failure, including a cast or null from the form panel, becomes an ErrorResponse
            // carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    public void loadDataCompleted(boolean error) {
        gridFrame.poveziSaNormativGrid();
        gridFrame.getGridNormativ().getBottomTable().reload();
        // The error flag is not consulted; a non-empty grid gets row 0 selected and shown in the
        // entry panel.
        if(gridFrame.getGridNormativ().getVOListTableModel().getRowCount() > 0)
        {
            gridFrame.getGridNormativ().setRowSelectionInterval(0, 0);
            gridFrame.getFormPanelUnos().setMode(0);
            gridFrame.getFormPanelUnos().reload();
        } else
        {
            // An empty grid has the entry panel cleared in mode 2 and then put back in mode 0.
            gridFrame.getFormPanelUnos().setMode(2);
            gridFrame.getFormPanelUnos().cleanUp();
            gridFrame.getFormPanelUnos().setMode(0);
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception {
        // Only kolicina, rasturkalo and redosled are written; normativiId is the key that finds
        // the row.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("normativiId","normativi_id");
        attribute2dbField.put("kolicina","kolicina");
        attribute2dbField.put("rastur","rasturkalo");
        attribute2dbField.put("redosled","redosled");
        HashSet pk = new HashSet();
        pk.add("normativiId");
        // Rows are updated in the grid's order; the first error rolls back every update made in
        // this call and returns that error, and the commit runs only when all rows succeed.
        for(int i=0;i<persistentObjects.size();i++)
        {
            NormativDrvoGridVO oldVO = (NormativDrvoGridVO) oldPersistentObjects.get(i);
            NormativDrvoGridVO newVO = (NormativDrvoGridVO) persistentObjects.get(i);
            Response res = QueryUtil.updateTable(conn,pk,oldVO,newVO,"normativi",attribute2dbField,"Y","N",false);

            if(res.isError()) {
                // Undo
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        return new VOListResponse(persistentObjects,false,persistentObjects.size());
    }
    @Override
    public boolean beforeDeleteGrid(GridControl grid)
    {
        grid.getSelectedRow();
        selIndProizvod = gridFrame.getProizvodCombo().getSelectedIndex();
        selIndVarijanta = gridFrame.getVarijantaProizvodCombo().getSelectedIndex();
        preDeleteN = gridFrame.getGridNormativ().getSelectedRow();
        return true;
    }
    @Override
    public void afterDeleteGrid()
    {
        gridFrame.getGridNormativ().getBottomTable().reload();
        int brojRedova = gridFrame.getGridNormativ().getVOListTableModel().getRowCount();
        // Selects the last remaining row first; the branches below may move the selection.
        gridFrame.getGridNormativ().setRowSelectionInterval(gridFrame.getGridNormativ().getVOListTableModel().getRowCount()-1,gridFrame.getGridNormativ().getVOListTableModel().getRowCount()-1);
        // With no rows left, the variant combo is reloaded; if it still has items it steps back
        // one, otherwise the product combo steps back one, or a message shows when no products
        // remain.
        if(brojRedova==0) //Ako nema više stavki normativa u listi
        {
            gridFrame.getVarijantaProizvodCombo().reloadItems();
            int brojRedovaVarijanta = gridFrame.getVarijantaProizvodCombo().getRowCount();
            if(brojRedovaVarijanta == 0) //Ako nema više varijanti proizvoda u combou
            {
                gridFrame.getVarijantaProizvodCombo().reloadItems();
                int brojRedovaProizvod = gridFrame.getProizvodCombo().getRowCount(); 
                if(brojRedovaProizvod == 0) //Ako nema više proizvoda
                {
                    OptionPane.showMessageDialog(null,"Obrisani svi Normativi\n", "AisPmm (poruka)",javax.swing.JOptionPane.ERROR_MESSAGE);
                }else //Ima još proizvoda
                {
                    // Example: a saved index of 2 selects item 1.
                    gridFrame.getProizvodCombo().setSelectedIndex(selIndProizvod-1);
                }
            }else //Ima još varijanti u comboboxu
            {
                gridFrame.getVarijantaProizvodCombo().setSelectedIndex(selIndVarijanta-1);
            }
        }else if(brojRedova == preDeleteN) //Ako je obrisan ZADNJI red u gridu
        {
            gridFrame.getGridNormativ().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);
            gridFrame.getFormPanelUnos().executeReload();
        }else if(brojRedova > preDeleteN) //Ako nije ZADNJI izabiran...
        {
            gridFrame.getGridNormativ().setRowSelectionInterval(preDeleteN,preDeleteN);
            gridFrame.getFormPanelUnos().executeReload();            
        }
    }
    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
    }
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, with each object's normativiId bound per
            // execution.
            stmt = conn.prepareStatement("delete from normativi WHERE normativi.normativi_id = ?");
            for(int i=0;i<persistentObjects.size();i++) {
                NormativDrvoGridVO vo = (NormativDrvoGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getNormativiId());
                stmt.execute();
            }
            return new VOResponse(true);
        }
        catch (SQLException ex) {
            // A failure mid-loop returns the error, but the finally block still commits the rows
            // deleted before it.
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs on success and failure alike; SQL errors from close or commit
                // are dropped.
                conn.commit();
            }
            catch (SQLException ex2) {
            }
        }
    }
    public void exportGrid(ExportOptions exportOptions) {
        //U ovoj metodi se može dobaviti za zaglavlje export izvještaja
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0); 
        String naslov = "Grupe artikala";
        gridOpts.setTitle(naslov);
    }
}
