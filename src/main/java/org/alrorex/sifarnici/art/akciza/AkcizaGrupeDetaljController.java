/*
 * Form controller for a single akciza_grupe row, keyed by akcizaId and held in the pk field.
 * loadData takes pk from the grid's selected row, or keeps the previous pk when nothing is
 * selected, then reads that row into an AkcizaGrupeVO. insertRecord sets pk after a successful
 * insert, so a later loadData with no selection reads the new row. createPersistentObject gives
 * new objects max(akciza_id)+1. validateControl rejects a key of 0 or one already stored, and then
 * moves the form to the existing record.
 */
package org.alrorex.sifarnici.art.akciza;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.AkcizaGrupeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class AkcizaGrupeDetaljController extends FormController
{


  private AkcizaGrupeFrame frame = null;
  private Connection conn = Konekcija.uzmiKonekciju();
  /**
   * Key of the record the form shows; starts at 0 and is set in loadData from the grid selection
   * and in insertRecord from the inserted VO.
   */
  private int pk;

  public AkcizaGrupeDetaljController(AkcizaGrupeFrame frame)
  {
    this.frame = frame;
  }


  public Response loadData(Class valueObjectClass)
  {

    Statement stmt = null;
    try
    {
      AkcizaGrupeVO gridVO;
      int row = frame.getGrid().getSelectedRow();
      // With no selection pk is left unchanged, so the last loaded or inserted key is read again.
      if (row != -1)
      {
        gridVO = (AkcizaGrupeVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
        pk = gridVO.getAkcizaId();
      }

      stmt = conn.createStatement();
      String query = "SELECT " +
              " akciza_grupe.akciza_id," +
              "akciza_grupe.opis," +
              "akciza_grupe.iznos," +
              "akciza_grupe.kontira_se " +
              "FROM " +
              " akciza_grupe " +
              "WHERE " +
              "akciza_grupe.akciza_id = " +
              pk;
      ResultSet rset = stmt.executeQuery(query);
      // Only the first result row is read.
      if (rset.next())
      {
        // document aus der DB laden

        AkcizaGrupeVO vo = new AkcizaGrupeVO();
        vo.setAkcizaId(rset.getInt(1));
        vo.setOpisAkcize(rset.getString(2));
        // A null iznos loads as BigDecimal.ZERO, matching insert and update, which write ZERO for
        // a null amount.
        vo.setIznosAkcize(rset.getBigDecimal(3) == null ? BigDecimal.ZERO : rset.getBigDecimal(3));
        vo.setKontiraSe(rset.getInt(4));
        return new VOResponse(vo);
      }
      else
      {
        // A missing row yields an ErrorResponse rather than an empty VO.
        return new ErrorResponse("Ne Postoji.");
      }

    }
    catch (SQLException ex)
    {
      return new ErrorResponse(ex.getMessage());
    }
    finally
    {
      try
      {
        if (stmt != null)
        {
          stmt.close();

        }

      }
      catch (SQLException e)
      {
      }
    }
  }

  public void loadDataCompleted(boolean error)
  {
  }

  public Response insertRecord(ValueObject newPersistentObject) throws Exception
  {
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("insert into akciza_grupe(akciza_id,opis,iznos,kontira_se) values(?,?,?,?)");
      AkcizaGrupeVO vo = (AkcizaGrupeVO) newPersistentObject;
      stmt.setInt(1, vo.getAkcizaId());
      stmt.setString(2, vo.getOpisAkcize());
      stmt.setBigDecimal(3, (vo.getIznosAkcize() == null ? BigDecimal.ZERO : vo.getIznosAkcize()));
      stmt.setInt(4, vo.getKontiraSe());
      stmt.execute();
      // pk changes only after execute succeeds, so a failed insert leaves the previous key for the
      // next loadData.
      pk = vo.getAkcizaId();
      return new VOResponse(vo);
    }
    catch (SQLException ex)
    {
      return new ErrorResponse(ex.getMessage());
    }
    finally
    {
      try
      {
        if (stmt != null)
        {
          stmt.close();

        }
        // Commit is attempted in finally even after an SQL failure, and errors from close or
        // commit are swallowed.
        conn.commit();
      }
      catch (SQLException e)
      {
      }


    }
  }

  public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception
  {
    PreparedStatement stmt = null;

    try
    {
      // The key appears only in the WHERE clause, so an update cannot change akcizaId; a null
      // amount is written as ZERO.
      stmt = conn.prepareStatement("update akciza_grupe set opis=?, iznos=?, kontira_se=? where akciza_id = ?");
      AkcizaGrupeVO vo = (AkcizaGrupeVO) persistentObject;
      stmt.setString(1, vo.getOpisAkcize());
      stmt.setBigDecimal(2, (vo.getIznosAkcize() == null ? BigDecimal.ZERO : vo.getIznosAkcize()));
      stmt.setInt(3, vo.getKontiraSe());
      stmt.setInt(4, vo.getAkcizaId());
      stmt.execute();
      return new VOResponse(vo);
    }
    catch (SQLException ex)
    {
      return new ErrorResponse(ex.getMessage());
    }
    finally
    {
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
        conn.commit();
      }
      catch (SQLException e)
      {
      }
    }
  }

  public void afterInsertData()
  {
  }

  public void afterEditData()
  {
  }

  @Override
  public boolean validateControl(String attributeName, Object oldValue, Object newValue)
  {

    if (attributeName.equals("akcizaId"))
    {
      int sifra = (Integer) newValue;
      // A key of 0 is rejected and focus stays on the key field.
      if (sifra == 0)
      {
        frame.getAkcizaId().requestFocus();
        return false;
      }

      Statement stmt = null;
      try
      {
        stmt = conn.createStatement();
      }
      catch (SQLException ex)
      {
        Exceptions.printStackTrace(ex);
      }
      ResultSet rset = null;
      try
      {
        // Any row with the same akcizaId means the key is already in use.
        rset = stmt.executeQuery("SELECT akciza_grupe.akciza_id FROM akciza_grupe WHERE akciza_grupe.akciza_id = " + sifra);
      }
      catch (SQLException ex)
      {
        Exceptions.printStackTrace(ex);
      }
      try
      {
        // A match shows an error dialog and moves the form to the existing record through
        // nadjiUgrid. Otherwise focus jumps to the description field and the value is accepted. An
        // SQL error while reading also accepts it.
        if (rset.next())
        {
          OptionPane.showMessageDialog(null, "Akciza je uneta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
          nadjiUgrid(sifra);
          rset.close();
          return false;
        }
        else
        {

          frame.getOpisAkcize().requestFocus();
          rset.close();
          return true;
        }
      }
      catch (SQLException ex)
      {
        Exceptions.printStackTrace(ex);
        return true;
      }
    }

    // Attributes other than akcizaId are always accepted.
    return true;
  }

  @Override
  public void createPersistentObject(ValueObject persistentObject)
  {
    AkcizaGrupeVO vo = (AkcizaGrupeVO) persistentObject;

    try
    {
      // A failure computing the next key is only printed, and akcizaId keeps whatever the VO
      // already held.
      vo.setAkcizaId(maxBroj());
    }
    catch (SQLException ex)
    {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Returns the highest akciza_id plus one; for keys 1, 2, 5 that is 6. On an empty table max is
   * SQL NULL, which getInt reads as 0, so the result is 1.
   */
  public int maxBroj() throws SQLException
  {
    int broj = 0;
    Statement stmt = conn.createStatement();
    ResultSet rset = stmt.executeQuery("SELECT max(akciza_grupe.akciza_id) FROM akciza_grupe");
    if (rset.next())
    {
      broj = rset.getInt(1) + 1;
    }
    rset.close();
    stmt.close();
    return broj;
  }

  /**
   * Switches the form to read-only and searches grid column 0 for sifra. A found row is selected
   * and the form reloaded. Otherwise sifra is stored with setSifru, and the grid is cleared and
   * reloaded.
   */
  private void nadjiUgrid(int sifra)
  {
    frame.getFormPanel().setMode(Consts.READONLY);
    int nasaoSifru = 0;
    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
    int selektujRed = -1;
    for (int i = 0; i < brojRedova; i++)
    {
      nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
      if (sifra == nasaoSifru)
      {
        selektujRed = i;
        break;
      }
    }
    if (selektujRed == -1)
    {
      frame.setSifru(sifra);
      frame.getGrid().clearData();
      frame.getGrid().reloadData(); // snimiti da je ovu sifru treba naci i potom  selektovarti red
    }
    else
    {
      frame.poveziSaGrid();
      frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
      frame.getFormPanel().reload();
    }
  }
}
