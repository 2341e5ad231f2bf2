/*
 * Loads and reacts to the sectors grid of SubjektGridFrame. loadData lists the sectors of the
 * profit centre selected in the profit-centre grid, and row changes and double clicks load the
 * chosen sector into the detail panel. The pozivIzUnosa flag, set by the detail controller, stops
 * rowChanged from reloading the panel while the grid refills after an insert. loadDataCompleted
 * then readies the panel for a new entry when the list is empty, or reselects the row matching the
 * panel's code. deleteRecords removes the chosen rows on the shared connection and commits.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.subjekt.ProfitniCentriGridVO;
import org.alrorex.VOObjekti.subjekt.SektoriGridVO;
import org.alrorex.VOObjekti.subjekt.SektoriVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class SektoriGridController extends GridController implements GridDataLocator{
    
    private SubjektGridFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds 1 while the grid refills after an insert and 0 otherwise; only rowChanged reads it.
     */
    private int pozivIzUnosa = 0;
    
    public SektoriGridController(SubjektGridFrame frame) {
        this.frame = frame;
    }

 /**
  * Resets the insert flag and reloads the panel from the clicked row, then switches the outer tab
  * to index 8 and focuses the panel.
  */
 @Override
       public void doubleClick(int rowNumber, ValueObject persistentObject) {
        pozivIzUnosa = 0;
        frame.getSektoriPanel().setMode(0);
        frame.getSektoriPanel().executeReload();
        frame.getJTabbedPane().setSelectedIndex(8);
        frame.getSektoriPanel().requestFocus();
 }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {    
                // With no profit centre selected, idPc stays 0 and the query asks for
                // profitni_centri_id 0.
                int row = frame.getGridPc().getSelectedRow();
                int idPc = 0;
                if(row != -1){
                    ProfitniCentriGridVO vo = (ProfitniCentriGridVO)frame.getGridPc().getVOListTableModel().getObjectForRow(row);
                    idPc = vo.getProfitniCentriId();
                }
                String sql = "SELECT sektori.sektori_id,sektori.sektori_sifra,sektori.naziv,sektori.kontakt FROM sektori WHERE sektori.profitni_centri_id = "+idPc;
                Map attribute2dbField=new HashMap();
                attribute2dbField.put("sektoriId","sektori.sektori_id");
                attribute2dbField.put("sektoriSifra","sektori.sektori_sifra");
                attribute2dbField.put("naziv","sektori.naziv");
                attribute2dbField.put("kontakt","sektori.kontakt");
                // GridParams passes the grid's paging, filter and sort state to QueryUtil, which
                // applies it to the base query.
                return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,SektoriGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
   
            } catch (Exception ex) {
                return new ErrorResponse(ex.getMessage()); 
            }
       }

     @Override
     public void rowChanged(int rowNumber){
         /**
          * Ako nema selektovanog reda, panel se priprema za unos novog sektora.
          * Inace se selektovani red ucitava u panel, osim ako promena reda
          * dolazi iz unosa novog podatka.
          */
           
         if(rowNumber == -1){
             frame.getSektoriPanel().setMode(0);
             frame.getSektoriPanel().insert();
         }else{
             // During a reload after an insert the panel already holds the new record, so it is
             // not reloaded from the grid.
             if(pozivIzUnosa == 0){
                 frame.getSektoriPanel().setMode(0);
                 frame.getSektoriPanel().executeReload();
             } 
         }
     }
    
     @Override
    public void loadDataCompleted(boolean error) {
        // The tab at index 5 of the inner tabbed pane shows the find icon only while the selected
        // profit centre has sectors.
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
           if(frame.getGridSektori().getVOListTableModel().getRowCount() == 0){
            frame.getJTabbedPane1().setIconAt(5, null);
            // An empty list puts the panel straight into insert mode, with focus on the code
            // field.
            frame.getSektoriPanel().setMode(0);
            frame.getSektoriPanel().insert();
            frame.getSifraSektora().requestFocus();
        }else {
             frame.getJTabbedPane1().setIconAt(5, icon);
            /**
              * Selektuje red nakon upisa u grid; iz frame controllera
              * se red ne moze selektovati pa se to radi ovde
              */
              pronadjiSifru();
        }
    }
        /**
     * This method can be overriden to perform additional actions, getting the result of data delete.
     * @param persistentObjects array of server value objects, previously deleted
     * @return ErrorResponse object in case of errors, or VOResponse if method successful
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement serves every selected row. The commit in finally covers all
            // the deletes together and also runs if one of them fails.
            stmt = conn.prepareStatement("delete from sektori WHERE sektori_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                SektoriGridVO vo = (SektoriGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getSektoriId());
                stmt.execute();
            }
            SwingUtilities.invokeLater(new Runnable(){
                @Override
                public void run() {
                if (frame.getGridSektori().getVOListTableModel().getRowCount() > 0) {
                    frame.getGridSektori().setRowSelectionInterval(frame.getGridSektori().getVOListTableModel().getRowCount() - 1, frame.getGridSektori().getVOListTableModel().getRowCount() - 1);
                }else {
                    frame.getGridSektori().clearData();
                    frame.getGridSektori().reloadData();
                    }
                }
            });
            
       }catch(SQLException ex) { // u slucaju neuspesnog izvrsavanja upita u catch bloku vraca gresku.
            return new ErrorResponse(ex.getMessage());
        }finally {
            try {
            stmt.close();
            conn.commit();
            }catch(SQLException ex) {}
        }
            // Reached only when no SQLException occurred; the response carries true rather than
            // the deleted objects.
            return new VOResponse(true);
    }

    public void setPozivIzUnosa(int poziv){
        pozivIzUnosa = poziv;
    }
    
    /**
     * Selects the first row whose column 0 equals the code in the panel's value object; with no
     * match the selection is left as it was. The panel must hold a SektoriVO, and the cast from
     * column 0 needs an Integer there.
     */
    public void pronadjiSifru() {
        SektoriVO vo = (SektoriVO)frame.getSektoriPanel().getVOModel().getValueObject();
        int brojRedova = frame.getGridSektori().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for(int i = 0; i < brojRedova; i++){
            int nasaoSifru = (int)frame.getGridSektori().getVOListTableModel().getValueAt(i, 0);
            if(vo.getSektoriSifra() == nasaoSifru){
                // napravi selektores sa ovim redom
                selektujRed = i;
                break;
            }
        }
        if(selektujRed != -1){
          frame.getGridSektori().setRowSelectionInterval(selektujRed, selektujRed);
        }
    }
}
