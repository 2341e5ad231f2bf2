/*
 * Drives the master grid of articles without turnover, read from the database function
 * pregled_artikala_bez_prometa(), and keeps the frame's detail grid gridArtikalTabela in step with
 * it. After a load and on every row change, a master row is selected and the detail grid is
 * cleared and reloaded. Deletion is a three-step sequence: beforeDeleteGrid records the selected
 * row in preDeleteN, deleteRecords removes the articles, and afterDeleteGrid uses preDeleteN to
 * choose the row to select next. All database work uses one shared Connection with an explicit
 * commit.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.ArtikliBezPrometaGridVO;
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

public final class ArtikliBezPrometaGridController extends GridController implements GridDataLocator {

    /**
     * Owning panel; its getters give access to the master grid and the detail grid.
     */
    private ArtikliBezPrometaGridFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    
    /**
     * Master row that was selected when a delete started; it stays 0 until the first delete.
     */
    private int preDeleteN = 0;
    
    public ArtikliBezPrometaGridController(ArtikliBezPrometaGridFrame frame) {
      this.frame = frame;
    }
    
    /**
       * Callback method invoked when a user doubleclick on a row.
       * @param rowNumber selected row index
       * @param persistentObject value object linked to the selected row; it is a value object specified in the grid control
       */
    @Override
    public void doubleClick(int rowNumber,ValueObject persistentObject) {/*Nista.*/}
    
    @Override
    public Response loadData(final int action, final int startIndex, final Map filteredColumns,final ArrayList currentSortedColumns, 
    	final ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

      try {
        // The data comes from a set-returning function queried in FROM, ordered by article code.
        String sql="SELECT artikli_id, sifra_artikla, naziv_artikla, jedinica_mere, stopa_pdv "
        		+ "FROM pregled_artikala_bez_prometa() ORDER BY sifra_artikla";
        // Keys match ArtikliBezPrometaGridVO attributes and the column names set in the frame.
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("sifraArtikla", "sifra_artikla");
        attribute2dbField.put("nazivArtikla", "naziv_artikla");
        attribute2dbField.put("jedMere", "jedinica_mere");
        attribute2dbField.put("stopa", "stopa_pdv");
        
        return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(),
          attribute2dbField,
          org.alrorex.VOObjekti.artikli.ArtikliBezPrometaGridVO.class,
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
      }
      finally {
        try {
          // Runs after every load, whether it succeeded or failed; a commit failure is only
          // printed, not returned to the grid.
          conn.commit();
        }
        catch (SQLException ex) {
          Exceptions.printStackTrace(ex);
        }
      }
      
    }

    /**
     * The error flag is not checked. When rows exist, the first master row is selected and the
     * detail grid reloaded, since the frame turns off auto-loading for the detail grid.
     */
    public void loadDataCompleted(boolean error) {
      //Ako je broj redova u master gridu veci od 0:
        if(frame.getGridArtikliPlu().getVOListTableModel().getRowCount()>0){
        	/*Selektuj master red*/
        	frame.getGridArtikliPlu().setRowSelectionInterval(0, 0);

        	//Ponovo ucitaj detail grid.
        	frame.getGridArtikalTabela().clearData();
        	frame.getGridArtikalTabela().reloadData();
        }
    }
    
    public Color getBackgroundColor(int row,String attributedName,Object value) {
    	return super.getBackgroundColor(row,attributedName,value);
	}

	/**
	 * -1 means no row is selected. Otherwise the changed row is reselected in the master grid and
	 * the detail grid reloaded for it.
	 */
	public void rowChanged(int rowNumber){
		//Samo da nije -1
		if(rowNumber != -1){
			//Ako brojRedovaParent > 0 nacri child.
	        if(frame.getGridArtikliPlu().getVOListTableModel().getRowCount()>0){
	          frame.getGridArtikliPlu().setRowSelectionInterval(rowNumber, rowNumber);
	          
	          frame.getGridArtikalTabela().clearData();
	          frame.getGridArtikalTabela().reloadData();
	        }
		}
      }

      public boolean beforeDeleteGrid(GridControl grid) {
    	grid.getSelectedRow();
    	// Saves the master selection so afterDeleteGrid can restore a neighbouring row; returning
    	// true lets the delete proceed.
    	preDeleteN = frame.getGridArtikliPlu().getSelectedRow();
        return true;
      }

	@Override
	public Response deleteRecords(ArrayList persistentObjects) throws Exception {

		PreparedStatement stmt = null;
		try {
			// Delete iz tabele artikli.
			stmt = conn.prepareStatement("delete from artikli WHERE artikli_id = ?");

			// Brisanje svakog selektovanog artikla.
			for (Object persistentObject : persistentObjects) {				
				// Each selected VO's artikliId removes that article from the artikli table itself.
				ArtikliBezPrometaGridVO vo = (ArtikliBezPrometaGridVO) persistentObject;
				stmt.setInt(1, vo.getArtikliId());
				stmt.execute();
			}
			return new VOResponse(true);

		} catch (SQLException ex) {/*Error.*/
			return new ErrorResponse(ex.getMessage());
		} finally {
			// The commit also runs after an SQLException, so articles deleted before the failure
			// stay deleted.
			try {
				if (stmt != null)
					stmt.close();
				conn.commit();
			} catch (SQLException ex1) {
			}
		}
	}

	@Override
	public void afterDeleteGrid() {
		// Example with 5 rows and preDeleteN 2: deleting one leaves 4, and 4 > 2 selects index 2,
		// the row after the deleted one. With preDeleteN 4 (the last row), 4 rows remain, which
		// equals preDeleteN, so index 3 is selected. If more rows were removed and brojRedova <
		// preDeleteN, the last-row selection below stays.
		int brojRedova = frame.getGridArtikliPlu().getVOListTableModel().getRowCount();
		if (brojRedova > 0) {
			frame.getGridArtikliPlu()
					.setRowSelectionInterval(
							frame.getGridArtikliPlu().getVOListTableModel().getRowCount() - 1,
							frame.getGridArtikliPlu().getVOListTableModel().getRowCount() - 1);
		}

		if (brojRedova == 0) {
			frame.getGridArtikliPlu().clearData();
			frame.getGridArtikliPlu().reloadData();
		} else if (brojRedova == preDeleteN) {
			frame.getGridArtikliPlu().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
			/*Ako je obrisan poslednji red, selektuj prethodni.*/
		} else if (brojRedova > preDeleteN) {
			frame.getGridArtikliPlu().setRowSelectionInterval(preDeleteN, preDeleteN);
			/*Inace selektuj red na istoj poziciji.*/
		}
	}
}
