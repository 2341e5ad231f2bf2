/*
 * Backs the currency-code grid. Rows of oznake_valuta are read through QueryUtil, sorted by
 * redosled. After each load, delete or row change the grid selection is moved and the frame's form
 * panel is reloaded, so the form shows the selected row. After a load, the row whose column 0
 * equals frame.getSifru() is preferred; otherwise the first row is selected, and an empty grid
 * starts an insert instead. Deletes run on the connection taken at construction and are committed
 * explicitly.
 */
package org.alrorex.sifarnici.kursnalista;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.kursnaLista.OznakeValutaVO;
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

public class OznakeValutaGridController extends GridController implements GridDataLocator
{
  private OznakeValutaFrame frame = null;
  /**
   * Taken once when the controller is created and shared by loadData and deleteRecords;
   * deleteRecords commits on it itself.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  
  public OznakeValutaGridController(OznakeValutaFrame frame)
  {
    this.frame = frame;
  }

  public void doubleClick(int rowNumber,ValueObject persistentObject)
  {
    // Selecting the clicked row before the reload keeps grid and form on the same record; mode 0
    // is also the mode rowChanged requires before it follows the selection.
    frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
    frame.getFormPanel().setMode(0);
    frame.getFormPanel().reload();
    frame.getFormPanel().requestFocus();
  }


  public void loadDataCompleted(boolean error)  {   
      // Picks the row to select. A nonzero frame.getSifru() is searched for in column 0: code 5
      // over column values 3, 5, 8 gives row 1. Zero or no match leaves -1.
      int selektujRed = -1;
      if (frame.getSifru() != 0)
      {
	int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
	selektujRed = -1;
	for(int i = 0; i < brojRedova; i++)
	{
	  // Column 0 must hold Integer values, since the cast unboxes them.
	  int nasaoSifru = (int)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
	  if(frame.getSifru() == nasaoSifru)
	  {
	    selektujRed = i;
	    break;
	  }
	}
      }
      // Without a match the first row is taken, or the selection is cleared when the grid has no
      // rows.
      if(selektujRed == -1)
      {
	if (frame.getGrid().getVOListTableModel().getRowCount()>0)
	  frame.getGrid().setRowSelectionInterval(0, 0);
	else frame.getGrid().setRowSelectionInterval(-1, -1);
      }
      else frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
    
      // With a row selected the form is bound to the grid and reloaded; with none, the insert
      // button is clicked and focus goes to the tarife field.
      int row = frame.getGrid().getSelectedRow();
      if (row != -1)
      {
	frame.getFormPanel().setMode(0);
	frame.poveziSaGrid();
	frame.getFormPanel().executeReload();
      }
      else
      {
	frame.getFormPanel().setMode(0);
	frame.poveziSaGrid();
	frame.getInsertStavke().doClick();
	frame.getTarifeId().requestFocus();
      }
  } 
  
   @Override
  public Color getBackgroundColor(int row, String attributedName, Object value)
  {
    // Only cells of the attribute named drzaveId get the fixed RGB 255,100,100 background; every
    // other cell keeps the default colour.
    if(attributedName.equals("drzaveId"))
        return new Color(255,100,100);
    else return super.getBackgroundColor(row, attributedName, value);
  }
  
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
            // The base query always sorts by redosled; attribute2dbField lets QueryUtil turn the
            // grid's attribute names in filters and sort columns into these column names.
            String sql = "SELECT oznake_valuta.sifra_valute,oznake_valuta.oznaka_valute,oznake_valuta.vazi_za,oznake_valuta.drzava,oznake_valuta.redosled FROM oznake_valuta ORDER BY oznake_valuta.redosled";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("sifraValute","oznake_valuta.sifra_valute");
            attribute2dbField.put("oznakaValute","oznake_valuta.oznaka_valute");
            attribute2dbField.put("vaziZa","oznake_valuta.vazi_za");
            attribute2dbField.put("drzava","oznake_valuta.drzava");
            attribute2dbField.put("redosled","oznake_valuta.redosled");
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,OznakeValutaVO.class,"1","0",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
    }
    catch (Exception ex) 
    {
           // Any failure, not just SQL errors, reaches the grid as an ErrorResponse carrying the
           // exception message.
           return new ErrorResponse(ex.getMessage());
    }    
  }
  
    @Override
  public Response deleteRecords(ArrayList persistentObjects) throws Exception
  {
    PreparedStatement stmt = null;
    try 
    {
        // One prepared statement is reused for every object, with only the sifra_valute parameter
        // rebound for each delete.
        stmt = conn.prepareStatement("delete from oznake_valuta WHERE sifra_valute = ?");
          
        for (int i = 0; i < persistentObjects.size(); i++) 
        {
            OznakeValutaVO vo = (OznakeValutaVO) persistentObjects.get(i);
            stmt.setInt(1, vo.getSifraValute());
            stmt.execute();
        }
        // Queued on the Swing event thread to select the last row, rowCount - 1, and reload the
        // form. With no rows left that index is -1 and no reload happens.
        SwingUtilities.invokeLater(
            new Runnable()
            {
   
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
    catch (SQLException ex)
    {
        return new ErrorResponse(ex.getMessage());
    }
    finally{
            // Runs on success and on SQLException alike: the statement is closed and the
            // connection committed, and errors from either are ignored.
            try {
                if (stmt != null)
                    stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
    } 
  }  
  
  @Override
  public void exportGrid(ExportOptions exportOptions)
  {
    // Assumes the first component export option belongs to the grid and only sets its title.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Oznake Valuta";
    gridOpts.setTitle(naslov);
  }
  
  @Override
  public void rowChanged(int rowNumber)
  {
     // The form follows the grid only in mode 0; in any other mode a row change leaves the form
     // untouched, and -1 (no row) is skipped.
     if (rowNumber != -1 && frame.getFormPanel().getMode() == 0)
      {
         frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
         frame.getFormPanel().reload();
      }
  }
}
