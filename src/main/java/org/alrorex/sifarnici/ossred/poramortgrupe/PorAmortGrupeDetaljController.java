/*
 * Backs the detail form for one por_amort_grupe record beside the grid held by PorAmortGrupeFrame.
 * loadData takes the key from the selected grid row, or reuses the stored pk, and reads that one
 * row. insertRecord and updateRecord write through prepared statements, and all three of these
 * methods commit in their finally block. validateControl checks a newly typed id and jumps to an
 * existing record through nadjiUgrid. createPersistentObject fills a new id from maxBroj.
 */
package org.alrorex.sifarnici.ossred.poramortgrupe;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.ossred.PorAmortGrupeGridVO;
import org.alrorex.VOObjekti.ossred.PorAmortGrupeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class PorAmortGrupeDetaljController extends FormController  {
	
	private PorAmortGrupeFrame frame = null;
    /**
     * Taken once when the controller is built and used by every query here, with commit called
     * explicitly after each load, insert and update.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

	// Promenljivoa u kojoj se cura sifra klikovanog slogsa
    private int pk;  

    
	public PorAmortGrupeDetaljController(PorAmortGrupeFrame frame){
		this.frame = frame;
	}

    
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            
            //Ako je selektovan jedan slog u Grid-u
            int row = this.frame.getGrid().getSelectedRow();
            // With no selection the getter gives -1 and pk keeps its previous value, such as the
            // id set by insertRecord, so the last saved or shown record is reread; pk starts at 0.
            if(row != -1) {
                PorAmortGrupeGridVO gridVO = (PorAmortGrupeGridVO)(Object)this.frame.getGrid().getVOListTableModel().getObjectForRow(row);
                // cura se sifra selektovanog sloga
                pk = gridVO.getPorAmortGrupeId();
            }

          stmt = conn.createStatement();
          String query =
            "SELECT "+
            " por_amort_grupe.grupe_id," +
            "por_amort_grupe.naziv," +
            "por_amort_grupe.stopa " +
            "FROM " +
            " por_amort_grupe " +
                    "WHERE por_amort_grupe.grupe_id = "+pk;
          ResultSet rset = stmt.executeQuery(query);
          // Only the first match is used, and no match gives an ErrorResponse instead of an empty
          // form.
          if (rset.next()) {

              PorAmortGrupeVO vo=new PorAmortGrupeVO();
              vo.setPorAmortGrupeId(rset.getInt(1));
              vo.setPorAmortGrupeNaziv(rset.getString(2));
              vo.setPorAmortGrupeStopa(rset.getBigDecimal(3));
              return new VOResponse(vo);

	   } 
          else 
            return new ErrorResponse("Ne Postoji.");
        }
        catch  (SQLException ex) {
          return new ErrorResponse(ex.getMessage());
        }
        finally {
          try {
            if(stmt != null)
                 stmt.close(); 
            // Commit runs here even after a read and even when the query failed, since it sits in
            // finally.
            this.conn.commit();
          }
          catch (SQLException ex) {
          }
        }
      }


    public void loadDataCompleted(boolean error) {
     }

	
	public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt=null;
	  	 try{
             
          stmt = conn.prepareStatement("insert into por_amort_grupe(grupe_id,naziv,stopa) values(?,?,?)");
          PorAmortGrupeVO vo = (PorAmortGrupeVO)newPersistentObject;
                     
		  stmt.setInt(1,vo.getPorAmortGrupeId());
		  stmt.setString(2,vo.getPorAmortGrupeNaziv());
                  // A missing rate is stored as 0, so an empty stopa field saves 0 instead of
                  // NULL.
                  stmt.setBigDecimal(3, vo.getPorAmortGrupeStopa() == null?new BigDecimal(0):vo.getPorAmortGrupeStopa());
                  stmt.execute();
                  
         // pretpostavlja se da PK (sifra) nije generisana automatski unutar tabele
         this.pk = vo.getPorAmortGrupeId();
         return new VOResponse(vo);
         }catch  (SQLException ex) {
          return new ErrorResponse(ex.getMessage());
        }
        finally {
          try {
            if(stmt != null)
                 stmt.close(); 
            this.conn.commit();
          }
          catch (SQLException ex) {
          }
        }
      }


	
	public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
         PreparedStatement stmt = null;
        try {
          // The key column is not in the SET list: the row is found by the id of the new value
          // object, and oldPersistentObject is not read.
          stmt = conn.prepareStatement("update por_amort_grupe set naziv=?, stopa=? where grupe_id = ?");
          PorAmortGrupeVO vo = (PorAmortGrupeVO)persistentObject;
          
          stmt.setString(1,vo.getPorAmortGrupeNaziv());
          stmt.setBigDecimal(2, vo.getPorAmortGrupeStopa() == null?new BigDecimal(0):vo.getPorAmortGrupeStopa());
          stmt.setInt(3,vo.getPorAmortGrupeId());
          stmt.execute();
          return new VOResponse(vo);
		 }catch  (SQLException ex) {
          return new ErrorResponse(ex.getMessage());
        }
        finally {
          try {
            stmt.close(); 
            this.conn.commit();
          }
          catch (SQLException ex) {
          }
        }
      }


    @Override
    public void afterInsertData() {
        
    }

    @Override
    public void afterEditData() {
        
    }

    
    @Override
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        // Only the id field is checked here, and every other attribute falls through to return
        // true.
        if(attributeName.equals("porAmortGrupeId")){
            int sifra = (Integer)newValue;
            // An id of 0 is refused, and focus is sent back to the field returned by getTarifeId.
            if(sifra == 0){
                frame.getTarifeId().requestFocus();
                return false;
            }
            Statement stmt = null;
           try {
            stmt = this.conn.createStatement();
            
           } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
           }
          
            ResultSet rset = null;
            try {
                rset = stmt.executeQuery("SELECT por_amort_grupe.grupe_id FROM por_amort_grupe WHERE por_amort_grupe.grupe_id = "+sifra);
            } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
            }
          try {               

               // sifra vec postoji: prikazuje se postojeci slog
               if (rset.next()){
                            OptionPane.showMessageDialog(null, "Poreska amortizaciona grupa je uneta\n","AisPmm (greška)",0);
                            // After the message, nadjiUgrid brings up the existing record by
                            // selecting its grid row or by reloading the grid, and the typed value
                            // is rejected.
                            nadjiUgrid(sifra);
                            rset.close();
                            return false;
                    }
                        else{
                            // A free id is accepted, and focus moves on to the field returned by
                            // getTarifeNaziv.
                            frame.getTarifeNaziv().requestFocus();
                            rset.close();
                            return true;

                        }
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }   
        }
        return true;
    }
    
    @Override
    public void createPersistentObject(ValueObject persistentObject){
        PorAmortGrupeVO vo = (PorAmortGrupeVO)persistentObject;
        try {
            // Pre-fills the id of a new record with the next number; if the query fails, the
            // setter is skipped.
            vo.setPorAmortGrupeId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Returns one more than the highest grupe_id, so ids 1, 2 and 7 give 8. On an empty table MAX
     * yields NULL, getInt reads that as 0, and the result is 1.
     */
    public int maxBroj() throws SQLException{
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(por_amort_grupe.grupe_id) FROM por_amort_grupe");
         if (rset.next()) 
             broj = rset.getInt(1) + 1;
        rset.close();
        stmt.close();

        return broj;

}
    /**
     * Puts the form panel in mode 0 and looks for the id in column 0 of the grid rows already
     * loaded. If it is found, the form is bound to the grid, that row is selected and the form
     * reloads; otherwise the id is handed to the frame through setSifru and the grid is cleared
     * and reloaded.
     */
    private void nadjiUgrid(int sifra){
        frame.getFormPanel().setMode(0);
       int brojRedova= frame.getGrid().getVOListTableModel().getRowCount();
       int selektujRed = -1;
       for(int i=0;i<brojRedova;i++){
           int nasaoSifru = (Integer)frame.getGrid().getVOListTableModel().getValueAt(i,0);
           if(sifra == nasaoSifru){
               selektujRed = i;
               break;
           }
       }
       if(selektujRed == -1){
           frame.setSifru(sifra);
           this.frame.getGrid().clearData();
           this.frame.getGrid().reloadData();
       }
       else{
            this.frame.poveziSaGrid();
            this.frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
            this.frame.getFormPanel().reload();
       }
   }

}
