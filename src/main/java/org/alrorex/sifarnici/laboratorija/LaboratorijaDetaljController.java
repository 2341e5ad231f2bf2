/*
 * Loads, inserts and updates one laboratorija_parametri record for the frame's detail form. Eleven
 * columns (names, options and intervals in three language variants, plus status) map to
 * LaboratorijaParametriVO. The record key lives in the pk field: loadData takes it from the grid's
 * selected row, insertRecord sets it to the new id, and with no row selected loadData reuses the
 * last value. New records get max id + 1 from maxBroj, and validateControl rejects a zero or
 * already used id. Inserts and updates commit on the shared connection.
 */
package org.alrorex.sifarnici.laboratorija;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriGridVO;
import org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class LaboratorijaDetaljController extends FormController
{
   private LaboratorijaFrame frame = null;
   private final Connection conn = Konekcija.uzmiKonekciju();
   /**
    * Key of the record the form shows; starts at 0 and keeps its last value between calls.
    */
   private int pk;
   
   public LaboratorijaDetaljController(LaboratorijaFrame frame)
  {
    this.frame=frame;
  }
  
  @Override
   public Response loadData(Class valueObjectClass)
   {
      Statement stmt = null;
      try 
      {
          // Without a selected row pk is not refreshed, so the previous key (0 before any load or
          // insert) is queried.
          int row = frame.getGrid().getSelectedRow();
          if (row !=-1)
          {
            LaboratorijaParametriGridVO gridVO = (LaboratorijaParametriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getLaboratorijaParametriId();
          }
          stmt = conn.createStatement();
          String query ="SELECT  laboratorija_parametri.laboratorija_parametri_id,laboratorija_parametri.naziv,laboratorija_parametri.naziv_eng,laboratorija_parametri.naziv_fran,laboratorija_parametri.opcije,laboratorija_parametri.opcije_eng,laboratorija_parametri.opcije_fran,laboratorija_parametri.interval_parametra,laboratorija_parametri.interval_parametra_eng,laboratorija_parametri.interval_parametra_fran,laboratorija_parametri.status FROM  laboratorija_parametri WHERE laboratorija_parametri.laboratorija_parametri_id = " + pk;

          ResultSet rset = stmt.executeQuery(query);
          // Columns are read by position in the SELECT order, so that list and these indexes must
          // change together.
          if (rset.next()) 
          {
              LaboratorijaParametriVO vo = new LaboratorijaParametriVO();
              vo.setLaboratorijaParametriId(rset.getInt(1));
              vo.setNazivParametra(rset.getString(2));
              vo.setNazivParametraEng(rset.getString(3));
              vo.setNazivParametraFra(rset.getString(4));
              vo.setOpcijeParametra(rset.getString(5));
              vo.setOpcijeParametraEng(rset.getString(6));
              vo.setOpcijeParametraFra(rset.getString(7));
              vo.setIntervalParametra(rset.getString(8));
              vo.setIntervalParametraEng(rset.getString(9));
              vo.setIntervalParametraFra(rset.getString(10));
              vo.setStatus(rset.getInt(11));
              return new VOResponse(vo);
          }
          // Reached when no row has key pk.
          return new ErrorResponse("Ne Postoji...");

      } 
      catch(SQLException ex) 
      {
          return new ErrorResponse(ex.getMessage());
      }
      finally 
      {
            try {
                    if (stmt != null)
                        stmt.close();
                } 
            catch(SQLException e) 
                {}
      }
  }

     @Override
  public void loadDataCompleted(boolean error)
  {
    
  }

  @Override
  public Response insertRecord(ValueObject newPersistentObject) throws Exception  
  {
   
    PreparedStatement stmt = null;
  try 
  {
      // The id comes from the value object, normally filled by createPersistentObject; the eleven
      // placeholders follow the same column order as the SELECT in loadData.
      stmt = conn.prepareStatement("insert into laboratorija_parametri(laboratorija_parametri_id,naziv,naziv_eng,naziv_fran,opcije,opcije_eng,opcije_fran,interval_parametra,interval_parametra_eng,interval_parametra_fran,status) values(?,?,?,?,?,?,?,?,?,?,?)");
      LaboratorijaParametriVO vo = (LaboratorijaParametriVO)newPersistentObject;
      stmt.setInt(1, vo.getLaboratorijaParametriId());
      stmt.setString(2, vo.getNazivParametra());
      stmt.setString(3, vo.getNazivParametraEng());
      stmt.setString(4, vo.getNazivParametraFra());
      stmt.setString(5, vo.getOpcijeParametra());
      stmt.setString(6, vo.getOpcijeParametraEng());
      stmt.setString(7, vo.getOpcijeParametraFra());
      stmt.setString(8, vo.getIntervalParametra());
      stmt.setString(9, vo.getIntervalParametraEng());
      stmt.setString(10, vo.getIntervalParametraFra());
      stmt.setInt(11, vo.getStatus());
      stmt.execute();
      // Remembering the new id lets a later loadData reach this record even when no grid row is
      // selected.
      pk = vo.getLaboratorijaParametriId();
      return new VOResponse(vo);
  }
  catch (SQLException ex) 
  {
      return new ErrorResponse(ex.getMessage());
  }
  finally
  {
        // Closing and committing happen after success or a SQLException alike, and failures here
        // are ignored.
        try {
                if (stmt != null)
                    stmt.close();
                conn.commit();
            } catch (SQLException e) {}
  } 
 }
  
  @Override
  public void afterInsertData()
  {
    
  }

  @Override
  public void afterEditData()
  {
        
  }
  
  @Override
  public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception
  {
      PreparedStatement stmt = null;
  try 
  {
      // The key is bound last (parameter 11) and taken from the new object, so oldPersistentObject
      // is not consulted and the id itself is never changed by this update.
      stmt = conn.prepareStatement("update laboratorija_parametri set naziv=?, naziv_eng=?, naziv_fran=?, opcije=?, opcije_eng=?, opcije_fran=?, interval_parametra=?, interval_parametra_eng=?, interval_parametra_fran=?, status=? where laboratorija_parametri_id = ?");
      LaboratorijaParametriVO vo = (LaboratorijaParametriVO)persistentObject;
   
      stmt.setString(1, vo.getNazivParametra());
      stmt.setString(2, vo.getNazivParametraEng());
      stmt.setString(3, vo.getNazivParametraFra());
      stmt.setString(4, vo.getOpcijeParametra());
      stmt.setString(5, vo.getOpcijeParametraEng());
      stmt.setString(6, vo.getOpcijeParametraFra());
      stmt.setString(7, vo.getIntervalParametra());
      stmt.setString(8, vo.getIntervalParametraEng());
      stmt.setString(9, vo.getIntervalParametraFra());
      stmt.setInt(10, vo.getStatus());
      stmt.setInt(11, vo.getLaboratorijaParametriId());
      stmt.execute();
      return new VOResponse(vo);
  }
  catch (SQLException ex) 
  {
      return new ErrorResponse(ex.getMessage());
  }
  finally
  {
        try {
                if (stmt != null)
                    stmt.close();
                conn.commit();
            } catch (SQLException e) {}
  } 
}
    
    /**
     * Only the id field (laboratorijaParametriId) is checked: 0 is rejected, and an id already in the table is rejected
     * and its row is shown instead.
     */
    @Override
   public boolean validateControl(String attributeName,Object oldValue,Object newValue)
   {
      if(attributeName.equals("laboratorijaParametriId"))
      {
          // newValue must be a non-null Integer, since the cast unboxes it.
          int sifra = (int)newValue;
          if (sifra == 0)
          {
            frame.getId().requestFocus();
            return false;
          }
          try 
          {
	    Statement stmt = conn.createStatement();
	    // Any row back means the id is already used.
	    ResultSet rset = stmt.executeQuery("SELECT laboratorija_parametri.laboratorija_parametri_id FROM laboratorija_parametri WHERE laboratorija_parametri.laboratorija_parametri_id = "+sifra);
            if (rset.next()) 
	    {
	      // On a duplicate the form returns to mode 0 and the grid row with that id in column 0 is
	      // looked up. For example, id 7 found in row 2 gets row 2 selected and loaded into the
	      // form.
	      OptionPane.showMessageDialog(null, "Vrsta laboratorije je uneta\n", "AisPmm (greška)", 0);
	      frame.getFormPanel().setMode(0);
              int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
	      int selektujRed = -1;
	      for(int i = 0; i < brojRedova; i++)
	      {
		int nasaoSifru = (int)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
		if(sifra == nasaoSifru)
		{
		  selektujRed = i;
		  break;
		}
	      }
	      // If the id is in the table but not among the grid's rows, the grid is cleared and
	      // reloaded instead; the value is rejected either way.
	      if(selektujRed == -1)
	      {
		frame.getGrid().clearData();
		frame.getGrid().reloadData();
		return false;
	      }  
	      frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
	      frame.getFormPanel().reload();
	      return false;
            }
            else 
	    {
		// A free id moves focus on to the name field and is accepted.
		frame.getNaziv().requestFocus();
                rset.close();
                return true;
            }
          } 
          catch (SQLException ex) {
              // A query failure is printed and the value is accepted.
              Exceptions.printStackTrace(ex);
              return true;
          }
      }
      return true;
  }
   
    @Override
   public void createPersistentObject(ValueObject persistentObject)
   {  
      LaboratorijaParametriVO vo = (LaboratorijaParametriVO) persistentObject;
        try 
        {    
            // If maxBroj fails, the error is printed and the id stays as the value object had it.
            vo.setLaboratorijaParametriId(maxBroj());
        } 
        catch (SQLException ex) 
        {
            Exceptions.printStackTrace(ex);
        }
   }
   
   /**
    * Next free id as max(laboratorija_parametri_id) + 1, so a max of 12 gives 13. On an empty
    * table max is SQL NULL, getInt reads it as 0, and the result is 1.
    */
   public int maxBroj() throws SQLException {
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(laboratorija_parametri.laboratorija_parametri_id) FROM laboratorija_parametri");
        if (rset.next()) broj = rset.getInt(1)+1;
        rset.close();
        stmt.close();
        return broj;
    }  
}
