/*
 * Drives the upper grid of PartneriBezPrometaGridFrame: it lists the partners returned by the
 * database function pregled_partnera_bez_prometa, deletes chosen partners from the partneri table,
 * and keeps a row selected so the lower grid shows that row's tables. Every load or row change
 * first selects a row and then clears and reloads the lower grid, whose controller reads the
 * selection back. A delete runs in three steps from the grid. beforeDeleteGrid stores the selected
 * index in preDeleteN, deleteRecords removes the rows and commits, and afterDeleteGrid uses
 * preDeleteN to pick the row to select next.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.partneri.PartneriBezPrometaGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * <p>Controller klasa grida partnera bez prometa.</p>
 */
public final class PartneriBezPrometaGridController extends GridController implements GridDataLocator {
    private PartneriBezPrometaGridFrame frame=null;
    /**
     * Shared by loadData and deleteRecords, and each of them commits on it when done.
     */
    private final Connection conn;
        /**
         * Set by beforeDeleteGrid and read by afterDeleteGrid; it is -1 if no row was selected.
         */
        private int preDeleteN=0;

    public PartneriBezPrometaGridController(PartneriBezPrometaGridFrame frame) {
        this.frame=frame;
        conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
    }

    @Override
    public Response loadData(int action, int startIndex,Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams) {
        try {
            // The function takes no argument, and rows come sorted by partner code.
            String sql = "SELECT partneri_id, sifra_partnera, naziv_partnera, mesto_partnera, pib_partnera FROM pregled_partnera_bez_prometa() ORDER BY "+"sifra_partnera";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriId","partneri_id");
            attribute2dbField.put("sifraPartnera","sifra_partnera");
            attribute2dbField.put("nazivPartnera","naziv_partnera");
            attribute2dbField.put("mestoPartnera","mesto_partnera");
            attribute2dbField.put("pibPartnera","pib_partnera");
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PartneriBezPrometaGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
        }
        catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // The lower controller reads the partner id from the selected row, so a row is selected
        // before the lower grid is reloaded; with no rows, the lower grid keeps what it showed.
        if( frame.getGridArtikliPlu().getVOListTableModel().getRowCount()>0){
        frame.getGridArtikliPlu().setRowSelectionInterval(0, 0);
        frame.getGridArtikalTabela().clearData();
        frame.getGridArtikalTabela().reloadData();
        }
    }

         @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return super.getBackgroundColor(row, attributedName,value);
            }

         @Override
            public void rowChanged(int rowNumber) {
                // A value of -1 means no row; in that case, as with an empty grid, nothing
                // changes.
                if(rowNumber!=-1){
                         if( frame.getGridArtikliPlu().getVOListTableModel().getRowCount()>0){
                            frame.getGridArtikliPlu().setRowSelectionInterval(rowNumber, rowNumber);
                            frame.getGridArtikalTabela().clearData();
                            frame.getGridArtikalTabela().reloadData();
                         }
                }
            }
@Override
            public boolean beforeDeleteGrid(GridControl grid) {
             grid.getSelectedRow();
              // pamti izabrani red da bi se posle brisanja izabrao susedni
              int n=frame.getGridArtikliPlu().getSelectedRow();
              preDeleteN=n;
             // Returning true lets the delete go on.
             return true;
             }
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt=null;
    try{
         // Prepared once; for each chosen partner only the bound id changes.
         stmt=conn.prepareStatement("delete from partneri WHERE partneri_id = ?");
        for(Object persistentObject:persistentObjects){
          PartneriBezPrometaGridVO vo=(PartneriBezPrometaGridVO)persistentObject;
         stmt.setInt(1,vo.getPartneriId());
         stmt.execute();
        }
           return new VOResponse(true);
       }
       catch (SQLException ex) {
         return new ErrorResponse(ex.getMessage());
       }
       finally{
         try {
          if (stmt != null)
           stmt.close();
           conn.commit();
         }
         catch (SQLException exc) {
         }
       }
    }
        @Override
    public void afterDeleteGrid() {
            // Row count after the deleted rows are gone.
            int brojRedova = frame.getGridArtikliPlu().getVOListTableModel().getRowCount();
        if(brojRedova>0){
        // The last row is selected first; the checks below may move the selection.
        frame.getGridArtikliPlu().setRowSelectionInterval(frame.getGridArtikliPlu().getVOListTableModel().getRowCount()-1,frame.getGridArtikliPlu().getVOListTableModel().getRowCount()-1);
        }
        // An empty grid is read again and the method stops, so the index checks never run on zero
        // rows.
        if(brojRedova==0){
           frame.getGridArtikliPlu().clearData();
           frame.getGridArtikliPlu().reloadData();
          return;
        }
        // Equal counts mean the deleted row was the last one: with rows 0 to 5 and row 5 deleted,
        // 5 rows remain and row 4 is selected.
        if(brojRedova==preDeleteN){
             frame.getGridArtikliPlu().setRowSelectionInterval(preDeleteN-1, preDeleteN-1);
        }
         // A count above the old index means a row moved into that position: with rows 0 to 5 and
         // row 2 deleted, 5 rows remain and row 2, formerly row 3, is selected. A count below the
         // old index keeps the last row chosen above.
         if(brojRedova>preDeleteN){
             frame.getGridArtikliPlu().setRowSelectionInterval(preDeleteN, preDeleteN);
        }
    }

}
