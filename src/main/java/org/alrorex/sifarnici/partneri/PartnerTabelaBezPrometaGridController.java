/*
 * Fills the lower grid of PartneriBezPrometaGridFrame with one row per table that holds data of
 * the partner selected in the upper grid, as returned by the database function
 * pregled_partner_promet. It also deletes that partner's rows from the tables the user marks.
 * loadData and deleteRecords both work on the single connection taken in the constructor and
 * commit on it when they end, whether they succeeded or not. deleteRecords reloads the lower grid
 * itself, which runs loadData again for the partner selected at that moment.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.partneri.PartnerTabelePrometaGridVO;
import org.alrorex.VOObjekti.partneri.PartneriBezPrometaGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * <p>Controller klasa grida sa tabelama prometa izabranog partnera.</p>
 */
public final class PartnerTabelaBezPrometaGridController extends GridController implements GridDataLocator {
    private PartneriBezPrometaGridFrame frame=null;
    private final Connection conn;
    /**
     * Being an int, it is 0 until a load finds a selected row.
     */
    private int pk;

    public PartnerTabelaBezPrometaGridController(PartneriBezPrometaGridFrame frame) {
        this.frame=frame;
        conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
    }


    @Override
    public Response loadData(int action, int startIndex,Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams) {
        try {
              // partner izabran u gornjem gridu; bez izbora ostaje prethodni
              int row = frame.getGridArtikliPlu().getSelectedRow();
                if(row!=-1){
         PartneriBezPrometaGridVO gridVO=(PartneriBezPrometaGridVO)frame.getGridArtikliPlu().getVOListTableModel().getObjectForRow(row);
            pk=gridVO.getPartneriId();
        }
            // The id is joined into the SQL text, so for pk 15 the FROM clause reads
            // pregled_partner_promet(15).
            String sql = "SELECT o_id_partner, o_tabela, o_broj_stavki, o_status FROM pregled_partner_promet("+pk+") ORDER BY "+"o_tabela";
            // Keys are PartnerTabelePrometaGridVO attributes and values are the result columns
            // QueryUtil copies into them.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriId","o_id_partner");
            attribute2dbField.put("tabela","o_tabela");
            attribute2dbField.put("brojStavki","o_broj_stavki");
            attribute2dbField.put("status","o_status");
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PartnerTabelePrometaGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
        }
        catch (Exception ex) {
            // Any exception becomes an ErrorResponse that holds only its message.
            return new ErrorResponse(ex.getMessage());
        }finally {
            // This commit runs after success and failure alike; if it fails, the error is only
            // printed and the response chosen above is still returned.
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

         @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return super.getBackgroundColor(row, attributedName,value);
            }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt=null;
    try{
        for(Object persistentObject:persistentObjects){
          PartnerTabelePrometaGridVO vo=(PartnerTabelePrometaGridVO)persistentObject;
         // The table name comes from the row's tabela value and is part of the SQL text, because a
         // table name cannot be a bound parameter; only the partner id is bound.
         stmt=conn.prepareStatement("delete from "+vo.getTabela()+" WHERE partneri_id = ?");
         stmt.setInt(1,vo.getPartneriId());
         stmt.execute();
        }
           // Once every row is deleted, the lower grid is emptied and reloaded so its counts are
           // read again.
           frame.getGridArtikalTabela().clearData();
           frame.getGridArtikalTabela().reloadData();
           return new VOResponse(true);
       }
       catch (SQLException ex) {
         // Only SQLException is caught; any other exception, such as a failed cast, reaches the
         // caller.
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

}
