/*
 * Drives the document-type grid of VrsDokFrame and also supplies its rows as the GridDataLocator.
 * loadData lists every document type joined with its tip_dokumenta description and turns status
 * 'P' into "Potražno" and any other value into "Dugovno"; getBackgroundColor then colours those
 * two values. After each load, loadDataCompleted selects the row whose code equals
 * frame.getSifru(), or else the first row, and reloads the frame's form, or starts an insert when
 * the grid is empty. deleteRecords removes rows by id and then picks a neighbouring row.
 * doubleClick and rowChanged keep the form showing the selected row.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.vrsdok.VrstaDokumentaGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class VrsDokGridController extends GridController implements GridDataLocator{
    
    private VrsDokFrame frame=null;
    private Connection conn = Konekcija.uzmiKonekciju();
    
    public VrsDokGridController(VrsDokFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Selects the clicked row, then puts the form in mode 0, reloads it and focuses it.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();
    }
    
    /**
     * Example: getSifru() is 7 and column 0 holds 3, 7, 9, so row 1 is selected. When the code is
     * 0 or not found, row 0 is selected, or -1 if the grid is empty. Column 0 is cast to int, so
     * it must hold an Integer.
     */
    public void loadDataCompleted(boolean error) {
        
        int selektujRed = -1;
        if (!(frame.getSifru() == 0)) {
        
            // lociranje na red i punjenje forme pre korekcije stavke
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for (int i = 0; i <brojRedova;i++) {
                int nasaoSifru = (int) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getSifru() == nasaoSifru) {
                selektujRed = i;
                break;
                }
            }
        }
        
        if (selektujRed == -1) {
            if(frame.getGrid().getVOListTableModel().getRowCount()>0) frame.getGrid().setRowSelectionInterval(0,0); 
            else frame.getGrid().setRowSelectionInterval(-1, -1); 
        }
        else frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        
        // With a row selected the form reloads it. With none, the insert button is clicked, so an
        // empty table opens straight into entry with focus on the id field.
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();      
        }
        else {
            frame.getFormPanel().setMode(0);
            frame.poveziSaGrid();
            frame.getInsertStavke().doClick();  
            frame.getVrsDokId().requestFocus();
        }
    }    
    
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {

        // Checking attributedName first means value is only dereferenced for status cells; those
        // two labels come from the CASE in loadData.
        if (attributedName.equals("status") && value.equals("Potražno") ){
            Color setColor = new Color(255, 100, 100); 
            return setColor;
        } 
        if (attributedName.equals("status") && value.equals("Dugovno") ){
            Color setColor = new Color(0, 255, 0);
            return setColor;
        }
        return super.getBackgroundColor(row, attributedName, value);
    }
    
    
    
    /**
     * The sort order is fixed to the id. The grid's paging, filter and sort arguments are passed
     * on to QueryUtil in a GridParams.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType,Map otherGridParams) {
        
        try {
            // Because this is an inner join, a document type whose tip_dokumenta has no matching
            // row is not listed.
            String sql = "SELECT vrstadokumenta.vrstadokumenta_id,"+
                            "vrstadokumenta.naziv,"+
                            "(CASE when vrstadokumenta.status = 'P' THEN 'Potražno' ELSE 'Dugovno' END) as status,"+
                            "tip_dokumenta.opis,"+
                            "vrstadokumenta.tokovi_gotovine "+
                            "FROM vrstadokumenta, tip_dokumenta  "+
                            "WHERE vrstadokumenta.tip_dokumenta = tip_dokumenta.tip_dokumenta "+                            
                            "ORDER BY vrstadokumenta.vrstadokumenta_id";
            
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vrstadokumentaId","vrstadokumenta.vrstadokumenta_id");
            attribute2dbField.put("naziv","vrstadokumenta.naziv");
            // status is a computed alias, not a table column, so it is mapped without a table
            // prefix.
            attribute2dbField.put("status","status");
            attribute2dbField.put("tipDokumenta","tip_dokumenta.opis");
            attribute2dbField.put("tokoviGotovine","vrstadokumenta.tokovi_gotovine");
            return QueryUtil.getQuery(conn,sql,new ArrayList(), attribute2dbField, VrstaDokumentaGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns, currentSortedVersusColumns,otherGridParams),false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    
    
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        
        // The selection is captured before the grid refreshes, so the deferred code below can work
        // out which neighbour to select.
        final int preDelete = frame.getGrid().getSelectedRow();
        
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from vrstadokumenta WHERE vrstadokumenta_id = ?");
            // One prepared statement is reused for every id. The finally block commits even after
            // an SQLException, so rows deleted before the failure stay deleted.
            for (int i = 0; i <persistentObjects.size(); i++) {
                VrstaDokumentaGridVO vo = (VrstaDokumentaGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getVrstadokumentaId());
                stmt.execute();
               
            }
            // Runs later on the Swing event thread. It first selects the last row, then adjusts.
            // Example: with 5 rows and row 4 deleted, 4 remain, which equals preDelete, so row 3
            // is selected. With row 1 deleted from 5, 4 remain, so row 1 is selected, which now
            // holds the next record.
            SwingUtilities.invokeLater(new java.lang.Runnable() {
                
                public void run() {
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
                    
                    if(brojRedova == 0) {
                        frame.getFormPanel().insert();
                        frame.getVrsDokId().requestFocus();
                    }
                    else if (brojRedova == preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete-1,preDelete-1);
                        frame.getFormPanel().executeReload();
                    }
                    else if (brojRedova > preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete,preDelete);
                        frame.getFormPanel().executeReload();
                    }          
                }
            });
            
            // A Boolean true value object reports success to the grid.
            return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
        
    }
    
    /**
     * Only the first component's export options are titled.
     */
    public void exportGrid(ExportOptions exportOptions){
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);        
        String naslov = "Vrste dokumenata";        
        gridOpts.setTitle(naslov); 
    }
    
    @Override
    public void rowChanged(int rowNumber) {
        if(rowNumber != -1 && frame.getFormPanel().getMode() == 0){
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }
    
}
