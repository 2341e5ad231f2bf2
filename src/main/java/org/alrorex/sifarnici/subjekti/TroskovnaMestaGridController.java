/*
 * Drives a grid of troskovnamesta rows inside SubjektGridFrame and keeps the frame's
 * TroskovnaMestaPanel and tab icon in step with it. loadData reads the rows belonging to the row
 * selected in the frame's profit-centre grid (getGridPc). The doubleClick, rowChanged and
 * loadDataCompleted callbacks switch the panel between reload and insert. The pozivIzUnosa flag,
 * set through setPozivIzUnosa, stops rowChanged from reloading the panel. deleteRecords deletes
 * rows by id and commits, and pronadjiSifru reselects the row whose code matches the panel's value
 * object.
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
import org.alrorex.VOObjekti.subjekt.TroskovnaMestaGridVO;
import org.alrorex.VOObjekti.subjekt.TroskovnaMestaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class TroskovnaMestaGridController extends GridController implements GridDataLocator
{

  private SubjektGridFrame frame = null;
  /**
   * One connection is taken when the controller is built and shared by loadData and deleteRecords;
   * deleteRecords commits on it explicitly.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  /**
   * Any non-zero value makes rowChanged skip the panel reload; doubleClick resets it to 0.
   */
  private int pozivIzUnosa=0;
  
  public TroskovnaMestaGridController(SubjektGridFrame frame)
  {
    this.frame=frame;
  }

  public void doubleClick(int rowNumber, ValueObject persistentObject)
  {
    pozivIzUnosa=0;
    frame.getTroskovnaMestaPanel().setMode(0);
    frame.getTroskovnaMestaPanel().executeReload();
    frame.getJTabbedPane().setSelectedIndex(4);
    frame.getTroskovnaMestaPanel().requestFocus();
  }


  public Response loadData(int action, int startIndex, Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType, Map otherGridParams)
  {
    try
    {
      int row = frame.getGridPc().getSelectedRow();
      // Stays 0 when nothing is selected in the profit-centre grid, so the query then filters on
      // profitni_centri_id = 0.
      int idPc=0;
      if (row != -1)
      {
        ProfitniCentriGridVO vo = (ProfitniCentriGridVO) frame.getGridPc().getVOListTableModel().getObjectForRow(row);
        idPc = vo.getProfitniCentriId();
      }


      String sql =
          "SELECT troskovnamesta.troskovnamesta_id,troskovnamesta.troskovnamesta_sifra,troskovnamesta.naziv,"
          + "troskovnamesta.kontakt "
          + "FROM troskovnamesta "
          + "WHERE troskovnamesta.profitni_centri_id = "+idPc;

      // Maps value-object attribute names to qualified columns so QueryUtil can turn the grid's
      // filter and sort settings into SQL on these columns.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("troskovnamestaId", "troskovnamesta.troskovnamesta_id");
      attribute2dbField.put("troskovnamestaSifra", "troskovnamesta.troskovnamesta_sifra");
      attribute2dbField.put("naziv", "troskovnamesta.naziv");
      attribute2dbField.put("kontakt", "troskovnamesta.kontakt");

      return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(),
          attribute2dbField,
          TroskovnaMestaGridVO.class,
          "Y",
          "N",
          new GridParams(
              action,
              startIndex,
              filteredColumns,
              currentSortedColumns,
              currentSortedVersusColumns,
              otherGridParams),
          false
          );
    }
    catch (Exception ex)
    {
      // Any exception, including a failed cast of the selected grid row, is returned as an
      // ErrorResponse carrying its message.
      return new ErrorResponse(ex.getMessage());
    }

  }

  @Override
  public void rowChanged(int rowNumber) {

    // -1 means no row is selected, so the panel is switched to insert instead of reloading.
    if (rowNumber == -1) {
      //korisnik nije selektovao ni jedan red
      frame.getTroskovnaMestaPanel().setMode(0);
      frame.getTroskovnaMestaPanel().insert();
    }

    else
    {
      if (pozivIzUnosa == 0) //ako je poziv iz unosa nemoj da radis reload
      {
        frame.getTroskovnaMestaPanel().setMode(0);
        frame.getTroskovnaMestaPanel().executeReload();
      }
    }

  }

@Override
public void loadDataCompleted(boolean error)
{
    ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
    // An empty grid clears the icon on tab 2, opens the panel for insert and focuses the code
    // field. Otherwise it shows the icon and reselects the matching row.
    if(frame.getGridTm().getVOListTableModel().getRowCount()==0)
    {
        frame.getJTabbedPane1().setIconAt(2, null);
        frame.getTroskovnaMestaPanel().setMode(0);
        frame.getTroskovnaMestaPanel().insert();
        frame.getSifraTm().requestFocus();

    }else
    {
        frame.getJTabbedPane1().setIconAt(2, icon);
        pronadjiSifru();
    }
}

  @Override
  public Response deleteRecords(ArrayList persistentObjects) throws Exception
  {
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("delete from troskovnamesta WHERE troskovnamesta_id = ?");
      for (int i = 0; i < persistentObjects.size(); i++)
      {
        TroskovnaMestaGridVO vo = (TroskovnaMestaGridVO) persistentObjects.get(i);
        stmt.setInt(1, vo.getTroskovnamestaId());
        stmt.execute();
      }
      
      // Runs later on the Swing event thread, after this callback has returned. If rows remain,
      // the last one is selected; for example, with 5 rows, index 4 is selected. If none remain,
      // the grid is cleared and reloaded.
      SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {
              if (frame.getGridTm().getVOListTableModel().getRowCount()>0)
              frame.getGridTm().setRowSelectionInterval(frame.getGridTm().getVOListTableModel().getRowCount()-1,frame.getGridTm().getVOListTableModel().getRowCount()-1);
              else
              {
                frame.getGridTm().clearData();
                frame.getGridTm().reloadData();
              }
            }

        });
      
      return new VOResponse(true);

    }
    catch (SQLException ex)
    {
      return new ErrorResponse(ex.getMessage());
    }
    finally
    {
      // The commit sits in finally, so it runs after success and after an SQLException alike.
      // Exceptions from close or commit are ignored, so the response already chosen is returned
      // unchanged.
      try
      {
        stmt.close();
        conn.commit();
      }
      catch (SQLException e)
      {
      }
    }
  }

  public void setPozivIzUnosa(int poziv)
  {
    this.pozivIzUnosa=poziv;
  }

  public void pronadjiSifru()
  {
    TroskovnaMestaVO vo = (TroskovnaMestaVO) frame.getTroskovnaMestaPanel().getVOModel().getValueObject();
    int brojRedova = frame.getGridTm().getVOListTableModel().getRowCount();
    int selektujRed=-1;
  

    // Scans the rows in order and stops at the first row whose column 0 value, unboxed to int,
    // equals the panel's troskovnamestaSifra.
    for(int i=0;i<brojRedova;i++)
    {
    //sifra iz prve kolone grida za svaki red
    int nasaoSifru = (Integer)frame.getGridTm().getVOListTableModel().getValueAt(i, 0);
      if (vo.getTroskovnamestaSifra()==nasaoSifru)
      {
        selektujRed=i;
        break;
      }
    }


    // When no row matches, the grid's current selection is left as it was.
    if (selektujRed!=-1)
    frame.getGridTm().setRowSelectionInterval(selektujRed,selektujRed);
  }

}
