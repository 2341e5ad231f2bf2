/*
 * Drives the laboratory-parameter list. It loads id, name and status from laboratorija_parametri,
 * sorted by id, through QueryUtil. It keeps the frame's detail form and its second grid
 * (getGridVrednost) in step with the selected row. Double-clicks, and row changes in mode 0, bind
 * or reload the form, then clear and reload the second grid. Deletes remove rows by id on the
 * shared connection, commit, then select the last remaining row.
 */
package org.alrorex.sifarnici.laboratorija;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriGridVO;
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

public class LaboratorijaGridController extends GridController implements GridDataLocator
{
   private LaboratorijaFrame frame = null;
   private final Connection conn = Konekcija.uzmiKonekciju();

  public LaboratorijaGridController(LaboratorijaFrame frame)
  {
    this.frame = frame;
  }

  public void doubleClick(int rowNumber,ValueObject persistentObject)
  {
    // Binding the form to the grid comes before the reload, and the second grid is cleared and
    // reloaded only after the form.
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(0);
    frame.getFormPanel().reload();
    frame.getGridVrednost().clearData();
    frame.getGridVrednost().reloadData();
    frame.getFormPanel().requestFocus();
  }

  
  public void loadDataCompleted(boolean error)  
  {   
    // Row 0 is selected after every load, whatever the error flag, and also when the grid has no
    // rows.
    frame.getGrid().setRowSelectionInterval(0, 0);
  } 
  
  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value)
  {
    // Only cells of the attribute named id get the fixed RGB 255,100,100 background.
    if(attributedName.equals("id"))
        return new Color(255,100,100);
    else return super.getBackgroundColor(row, attributedName, value);
  }
  
   @Override
  public Response loadData(int action,
                         int startIndex,
                         Map filteredColumns,
                         ArrayList currentSortedColumns,
                         ArrayList currentSortedVersusColumns,
                         Class valueObjectType,
                         Map otherGridParams)
  {
      try 
      {
            // The list reads three columns only; the detail controller fetches the rest for one
            // id. The attribute map lets QueryUtil translate grid filter and sort attributes to
            // these columns.
            String sql = "SELECT laboratorija_parametri.laboratorija_parametri_id,laboratorija_parametri.naziv,laboratorija_parametri.status FROM laboratorija_parametri ORDER BY laboratorija_parametri.laboratorija_parametri_id";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("laboratorijaParametriId","laboratorija_parametri.laboratorija_parametri_id");
            attribute2dbField.put("nazivParametra","laboratorija_parametri.naziv");
            attribute2dbField.put("status","laboratorija_parametri.status");
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,LaboratorijaParametriGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
      }
      catch (Exception ex) 
      {
           return new ErrorResponse(ex.getMessage());
      }    
  }
  
     @Override
  public Response deleteRecords(ArrayList persistentObjects) throws Exception 
  {
    PreparedStatement stmt = null;
    try 
    {
      // One prepared statement is reused, rebinding only the id for each selected object; every
      // object must be a LaboratorijaParametriGridVO.
      stmt = conn.prepareStatement("delete from laboratorija_parametri WHERE laboratorija_parametri_id = ?");
      for (Object persistentObject : persistentObjects) 
      {
          LaboratorijaParametriGridVO vo = (LaboratorijaParametriGridVO) persistentObject;
          stmt.setInt(1, vo.getLaboratorijaParametriId());
          stmt.execute();
      }
      // After the delete, the event thread selects the last row (rowCount - 1, which is -1 once
      // the grid is empty). It reloads the form only if a row ends up selected.
      SwingUtilities.invokeLater(
      new Runnable()
      {
          @Override
          public void run()
          {
              frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
              int row = frame.getGrid().getSelectedRow();
              if (row != -1) frame.getFormPanel().reload();
          }
      }
      );
      return new VOResponse(new Boolean(true));
    }
    catch(SQLException ex) 
    {
        return new ErrorResponse(ex.getMessage());
    }
    finally
    {
        // Close and commit run after success or SQLException alike; errors from them are ignored.
        try 
	{
            if (stmt != null)
                stmt.close();
            conn.commit();
        } 
	catch (SQLException e) {}
    }
  }  
  
  @Override
  public void exportGrid(ExportOptions exportOptions)
  {
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Laboratorija parametri";
    gridOpts.setTitle(naslov);
  }
  
  @Override
  public void rowChanged(int rowNumber)
  {
     // Only in mode 0 do the form and second grid follow the selection; -1 means no row and is
     // skipped.
     if (rowNumber != -1 && frame.getFormPanel().getMode() == 0)
      {
         frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
         frame.getFormPanel().reload();
         frame.getGridVrednost().clearData();
         frame.getGridVrednost().reloadData();
      }     
  }
}
