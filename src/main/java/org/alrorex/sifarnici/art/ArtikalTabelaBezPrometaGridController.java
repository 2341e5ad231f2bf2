/*
 * For the article selected in the frame's PLU grid, lists the tables holding rows for it, with a
 * row count and status per table, by calling the database function pregled_artikal_promet. It also
 * lets the user delete that article's rows from chosen tables; afterwards the frame's
 * article-table grid is cleared and reloaded. Loading and deleting share one connection, and each
 * commits when it finishes.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.ArtikalTabelePrometaGridVO;
import org.alrorex.VOObjekti.artikli.ArtikliBezPrometaGridVO;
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

public final class ArtikalTabelaBezPrometaGridController extends GridController implements GridDataLocator {

    private ArtikliBezPrometaGridFrame frame = null;
    /**
     * Taken once, when the controller is created, and used by both loading and deleting.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the article last read from the PLU grid. It keeps its previous value, 0 at first, when
     * no row is selected there.
     */
    private int pk;

  public ArtikalTabelaBezPrometaGridController(ArtikliBezPrometaGridFrame frame) {  
    this.frame=frame;
  }
  
  /**
   * Double clicks do nothing in this grid.
   */
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
  }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
    try {
        // The article is read from the other grid's selection on every load, so a reload after a
        // new selection lists that article's tables.
        int row = frame.getGridArtikliPlu().getSelectedRow();
        if (row != -1) {
            ArtikliBezPrometaGridVO gridVO = (ArtikliBezPrometaGridVO) frame.getGridArtikliPlu().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getArtikliId();
        }
        // The id is written into the function call; for example, pk 42 gives
        // pregled_artikal_promet(42). Results are ordered by table name.
        String sql = "SELECT o_id_artikal, o_tabela, o_broj_stavki, o_status FROM pregled_artikal_promet("+pk+") ORDER BY o_tabela";

      // Maps value-object attributes to the function's output columns, so QueryUtil can translate
      // grid filters and sorting into SQL.
      Map attribute2dbField = new HashMap<String, String>();
        attribute2dbField.put("artikliId", "o_id_artikal");
        attribute2dbField.put("tabela", "o_tabela");
        attribute2dbField.put("brojStavki", "o_broj_stavki");
        attribute2dbField.put("status", "o_status");
      
      // "Y" and "N" are the database strings QueryUtil reads as boolean true and false.
      return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(),
          attribute2dbField,
          ArtikalTabelePrometaGridVO.class,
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
    }
    catch (Exception ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
        try {
            // A commit follows every load, whether the query succeeded or failed; a failed commit
            // is only printed.
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
  }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        return super.getBackgroundColor(row, attributedName, value);
    }
    
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        ArtikalTabelePrometaGridVO vo = null;
        PreparedStatement stmt = null;
        try {
            // Each row names its own table, so a statement is prepared per value object. That
            // statement deletes every row in the table whose artikli_id matches the article.
            for (Object persistentObject : persistentObjects) {
                vo = (ArtikalTabelePrometaGridVO) persistentObject;
                stmt = conn.prepareStatement("delete from " + vo.getTabela() + " WHERE artikli_id = ?");
                stmt.setInt(1, vo.getArtikliId());
                stmt.execute();
            }

            // Clearing and reloading the article-table grid makes it show the contents after the
            // deletion.
            frame.getGridArtikalTabela().clearData();
            frame.getGridArtikalTabela().reloadData();
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // The last statement is closed and the connection committed whether or not a
                // delete failed.
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {

            }
        }
    }
 
}
