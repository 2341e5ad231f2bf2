package org.alrorex.sifarnici.vrsdok;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.vrsdok.VrstaSablonaGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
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
import org.openswing.swing.util.java.Consts;

public class VrstaSablonaGridController extends GridController implements GridDataLocator  {
    
    private VrstaSablonaFrame frame = null;
    private Connection conn = null;
    
    public VrstaSablonaGridController(VrstaSablonaFrame frame) {
        this.frame = frame;
        conn = Konekcija.uzmiKonekciju();
    }
    
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
        /**
         * Kontroler za koji je vezana forma
         * (To je ustvari metod na koji se šalje
         * primarni ključ forme)
         */
        if(frame.getControllerPoziv() != null) {
            try {
                
                int row = frame.getGrid().getSelectedRow();
                VrstaSablonaGridVO gridVO = (VrstaSablonaGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), int.class);
                metod.invoke(frame.getControllerPoziv(), gridVO.getVrstaSablonaId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        
        /**
         * Panel za koji je vezana forma
         * (To je ustvari metod na koji se šalje
         * primarni ključ forme)
         */
        if(frame.getPanelPoziv() != null) {
            try {
                
                int row = frame.getGrid().getSelectedRow();
                VrstaSablonaGridVO gridVO = (VrstaSablonaGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), int.class);
                metod.invoke(frame.getPanelPoziv(), gridVO.getVrstaSablonaId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    @Override
    public void loadDataCompleted(boolean error) {
        
        int selektujRed = -1;
        
        if(frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for(int i = 0; i < brojRedova; i++) {
                
                int nasaoSifru = (Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if(frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
        
        if(selektujRed == -1) {
            if(frame.getGrid().getVOListTableModel().getRowCount() > 0) frame.getGrid().setRowSelectionInterval(0,0); else frame.getGrid().setRowSelectionInterval(-1,-1);
        }
        
        else {
            frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
        }
        
        int row = frame.getGrid().getSelectedRow();
        
        if(row != -1) {
 
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getInsertStavke().doClick();;
            frame.getVrsDokId().requestFocus();
        }

    }
    
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("status") && value.equals("Potražno"))
            return new Color(0xff, 0x64, 0x64);
        return super.getBackgroundColor(row, attributedName, value);
    }
    
    /**
     * @param action <code>int</code>
     * <UL>
     * <LI> <code>Consts.INIT</code> When the grid is created. </LI>
     * <LI> <code>Consts.PREV_BLOCK_DATA</code> When the button for viewing the previous block of records is pressed. </LI>
     * <LI> <code>Consts.NEXT_BLOCK_DATA</code> When the button for viewing the next block of records is pressed. </LI>
     * <LI> <code>Consts.RELOAD</code> When the action for reloading the current grid page is executed. </LI>
     * <LI> <code>Consts.SORTED_COL</code> When the grid is ordered by a column. </LI>
     * <LI> <code>Consts.FILTERED_COL</code> When the grid is filtered. </LI>
     * <LI> <code>Consts.DELETE</code> Deleting one or more records. </LI>
     * </UL>
     * @param startIndex <code>int</code> grid row number of the first record loaded
     * @param filteredColumns <code>Map</code> (attribute code, filter condition): current grid filter conditions
     * @param currentSortedColumns <code>ArrayList</code> list of String: current grid ordered columns
     * @param currentSortedVersusColumns <code>ArrayList</code> list of Boolean (true=ascending, false=descending): ordered verse of the ordered columns
     * @param valueObjectType class of the value objects to be used to fill up the grid
     * @param otherGridParams <code>Map</code> (parameter name, parameter value): other custom grid parameters
     * @return <code>Response</code> VOListResponse in case of successfull load: list of value-objects and a flag that indicates if there are others blocks of data to load; ErrorResponse in case of errors
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql =
                "SELECT " + "vrsta_sablona.vrsta_sablona_id,"+
                            "vrsta_sablona.opis "+
                "FROM " +
                        "vrsta_sablona "+
                " ORDER BY " + "vrsta_sablona.vrsta_sablona_id";
            
            Map attribute2dbField = new HashMap();
            
            attribute2dbField.put("vrstaSablonaId","vrsta_sablona.vrsta_sablona_id");
            attribute2dbField.put("opisVrsteSablona","vrsta_sablona.opis");
            
            return QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(),
                attribute2dbField,
                VrstaSablonaGridVO.class,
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
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    public Response deleteRecords(final ArrayList persistentObjects) throws Exception {
        
        final int preDelete = frame.getGrid ().getSelectedRow ();
        
        PreparedStatement stmt = null;
        
        try {
            
            stmt  = conn.prepareStatement("delete from vrsta_sablona WHERE vrsta_sablona_id = ?");
            
            for (int i=0;i<persistentObjects.size();i++) {
                VrstaSablonaGridVO vo = (VrstaSablonaGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getVrstaSablonaId());
                stmt.execute();
                
            }
            SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                final int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
                if(brojRedova == 0) {
                    frame.getFormPanel().insert();
                    frame.getVrsDokId().requestFocus();
                } else if(brojRedova == preDelete) {
                    frame.getGrid().setRowSelectionInterval(preDelete-1,preDelete-1);
                    frame.getFormPanel().executeReload();
                } else if(brojRedova > preDelete) {
                    frame.getGrid().setRowSelectionInterval(preDelete,preDelete);
                    frame.getFormPanel().executeReload();
                }
            }
        });

        } catch (java.sql.SQLException ex) {
            
            return new ErrorResponse(ex.getMessage());
        }finally {
            try {
                
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            }
            catch (SQLException ex) {
            }
        }
        
        return new VOResponse(new Boolean(true));
    }
    
    public void exportGrid(org.openswing.swing.export.java.ExportOptions exportOptions) {

     GridExportOptions gridOpts =
        (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);

     String naslov = "Vrste Šablona";
     gridOpts.setTitle(naslov);
}

}
