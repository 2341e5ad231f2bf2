/*
 * Loads smestaj_sredstva rows into the panel's grid, deletes selected rows and keeps the panel's
 * form in step with the grid selection. loadData runs one query through QueryUtil with a map from
 * attributes to columns. loadDataCompleted then selects the row whose id equals the panel's
 * getSifru, otherwise the first row, or starts an insert when there are no rows. rowChanged and
 * doubleClick reload the form from the chosen row, while deleteRecords removes rows by id and
 * later reselects the last row on the Swing thread. One Connection, taken at construction, serves
 * every query.
 */
package org.alrorex.sifarnici.ossred.smestajsredstva;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.ossred.SmestajSredstvaGridVO;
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

public class SmestajSredstvaGridController  extends GridController implements GridDataLocator{
    private SmestajSredstvaFrame frame=null;
    /**
     * Taken once when the controller is built and used for every load and delete; deleteRecords
     * commits on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    public SmestajSredstvaGridController(SmestajSredstvaFrame frame)
    {
        this.frame=frame;
    }
    /**
     * Shows the double-clicked row in the form in read-only mode and moves focus to the form.
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject){
       frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber); 
       frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
       frame.getFormPanel().reload();
       frame.getFormPanel().requestFocus();
    }
    /**
     * Picks the row to show after a load. For example, getSifru 5 with ids 3, 5, 8 selects row 1,
     * while getSifru 0 or an id that is not found selects row 0. A selected row is shown read-only
     * after re-linking and reloading the form; an empty grid clears the selection, clicks insert
     * and puts focus on the id field.
     */
    public void loadDataCompleted(boolean error)
    {
         int selektujRed=-1;
            if(frame.getSifru()!=0)
            {
                int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
                selektujRed=-1;
                for(int i=0;i<brojRedova;i++)
                {
                    // Column 0 is read as an Integer id.
                    int nasaoSifru=((Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0)).intValue();
                    if(frame.getSifru()==nasaoSifru)
                        {
                            selektujRed=i;
                            break;
                        }
                }
            }
        if(selektujRed==-1)
        {
            if(frame.getGrid().getVOListTableModel().getRowCount()>0)
                frame.getGrid().setRowSelectionInterval(0, 0);
            else
                frame.getGrid().setRowSelectionInterval(-1, -1);
        }
        else
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        int row=frame.getGrid().getSelectedRow();
           if(row!=-1){
                frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
                frame.poveziSaGrid();
                frame.getFormPanel().executeReload();
             } 
           else{
                 frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
                 frame.poveziSaGrid();
                 frame.getInsertStavke().doClick();
                 frame.getTarifeId().requestFocus();
           }
    }
    public Color getBackgroundColor(int row,String attributedName,Object value)
    {
        // Only the id column gets the fixed reddish background; all other cells use the default.
        if (attributedName.equals("smestajSredstvaId"))
        {
            return new Color(255,100,100);
        }
        else
            return super.getBackgroundColor(row, attributedName, value);
    }
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
    try {
        // The query is fixed; QueryUtil receives the attribute map below so that grid filters and
        // sorts on the two attributes refer to the matching columns. Any exception becomes an
        // ErrorResponse carrying its message.
        String sql="SELECT smestaj_sredstva.smestaj_sredstva_id,smestaj_sredstva.naziv "+
                        "FROM smestaj_sredstva ORDER BY smestaj_sredstva.smestaj_sredstva_id";
        // mapiranja atributa VO za grid na kolone baze
        Map attribute2dbField=new HashMap();
              attribute2dbField.put("smestajSredstvaId","smestaj_sredstva.smestaj_sredstva_id");
            attribute2dbField.put("smestajSredstvaNaziv","smestaj_sredstva.naziv");
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,SmestajSredstvaGridVO.class,"1","0",new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
      }
      catch(Exception ex)
      {
         return new ErrorResponse(ex.getMessage());
      } 
    }
    public Response deleteRecords(ArrayList persistentObjects) throws Exception 
    {
        PreparedStatement stmt=null;
        try {
            // One statement is reused for every id, and rows are deleted one at a time.
            stmt = conn.prepareStatement("delete from smestaj_sredstva "+
                    "WHERE smestaj_sredstva_id = ?");
            for(int i=0;i<persistentObjects.size();i++)
            {
              SmestajSredstvaGridVO vo=(SmestajSredstvaGridVO)persistentObjects.get(i);
              stmt.setInt(1, vo.getSmestajSredstvaId());
              stmt.execute();
            }
             // Runs later on the Swing thread: selects the last row and reloads the form. With no
             // rows left the interval is -1, nothing is selected and the reload is skipped.
             SwingUtilities.invokeLater(new Runnable() {
                        public void run() 
                        {
                                frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
                                int row=frame.getGrid().getSelectedRow();
                                if(row!=-1){
                                    frame.getFormPanel().reload();}
                        }
               });
            return new VOResponse(Boolean.TRUE);
        }
        catch(SQLException ex)
        {
            return new ErrorResponse(ex.getMessage());
        }
        finally{
            // Closes the statement and commits whether or not the deletes succeeded; failures of
            // close or commit are ignored.
            try {
                if (stmt != null)  stmt.close();
                conn.commit();
            } catch (SQLException e1) { }
        }
    }
    public void exportGrid(ExportOptions  exportOptions )
    {
        // Sets the export title on the options of the first exported component.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov="Smestaj sredstva";
        gridOpts.setTitle(naslov);
    }
    public void rowChanged(int rowNumber)
    {
        // Follows the selection only while the form is read-only, so moving through the grid never
        // replaces a record being edited; -1 (no selection) is ignored.
        if (rowNumber!=-1 && frame.getFormPanel().getMode()==org.openswing.swing.util.java.Consts.READONLY)
            {
              frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
              frame.getFormPanel().reload();
              
            }
        
    }

}
