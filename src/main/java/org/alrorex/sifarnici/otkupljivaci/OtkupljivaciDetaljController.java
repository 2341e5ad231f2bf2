/*
 * Reads, inserts and updates single rows of the otkupljivaci table for an OpenSwing detail form,
 * using one JDBC connection taken when the controller is built. loadData takes the id from the row
 * selected in the frame's grid, keeps it in pk and builds its SELECT from it. insertRecord sets pk
 * to the id generated for the new row, so a later load shows that row. validateControl checks a
 * typed code against the table; on a duplicate it moves the grid to the existing row. Insert and
 * update commit explicitly after writing.
 */
package org.alrorex.sifarnici.otkupljivaci;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.otkup.OtkupljivaciGridVO;
import org.alrorex.VOObjekti.otkup.OtkupljivaciVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class OtkupljivaciDetaljController extends FormController
{

    /**
     * Gives access to the grid, the form panel and the input fields used for focus changes.
     */
    private OtkupljivaciFrame frame = null;
    /**
     * Taken once per controller; statements and commits go through it, except the sequence read in
     * insertRecord, which calls Konekcija.uzmiKonekciju() again.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the row the form shows; being an int field, it is 0 until a grid row is selected or a
     * row is inserted.
     */
    private int pk;
    public OtkupljivaciDetaljController(OtkupljivaciFrame frame) 
    {
        this.frame = frame;
    }

     /**
      * Maps the six selected columns, in order, into an OtkupljivaciVO and returns it in a
      * VOResponse. Returns ErrorResponse "Ne Postoji." when no row has that id (for example pk
      * still 0), or the SQL message on failure.
      */
     public Response loadData(Class valueObjectClass)
          {
            Statement stmt = null;
            try{
                int row = frame.getGrid().getSelectedRow();
               // With no grid selection (-1), pk keeps its previous value, so the last shown or
               // last inserted row is loaded again.
               if(row!=-1) 
        {
            OtkupljivaciGridVO gridVO = (OtkupljivaciGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
               pk = gridVO.getOtkupljivaciId();
        }
              stmt= conn.createStatement();
              String query="SELECT  otkupljivaci.otkupljivaci_id,otkupljivaci.sifra_otkupljivaca,otkupljivaci.prezime_otkupljivaca,otkupljivaci.ime_otkupljivaca,otkupljivaci.adresa_otkupljivaca,otkupljivaci.mesto_otkupljivaca FROM  otkupljivaci WHERE otkupljivaci.otkupljivaci_id = "+pk;
              ResultSet rset=stmt.executeQuery(query);
              // Only the first result row is read.
              if (rset.next())
              {
                    OtkupljivaciVO vo= new OtkupljivaciVO();
                    vo.setOtkupljivaciId(rset.getInt(1));
                    vo.setSifraOtkupljivaca(rset.getString(2));
                    vo.setPrezimeOtkupljivaca(rset.getString(3));
                    vo.setImeOtkupljivaca(rset.getString(4));
                    vo.setAdresaOtkupljivaca(rset.getString(5));
                    vo.setMestoOtkupljivaca(rset.getString(6));
                    
                    return new VOResponse(vo);
              }
              else
              {
                  return new ErrorResponse("Ne Postoji.");
              }
            }catch(SQLException ex)
            {
              return new ErrorResponse( ex.getMessage());
            }finally
            {
                 // Runs on every return path so the statement is released; errors from close are
                 // ignored.
                 try
                 {
                 if(stmt!=null)
                     stmt.close();
                 }catch(SQLException ex) {}
            }
          }

    public void loadDataCompleted(boolean error) 
    {
        
    }
    /**
     * Inserts the five text fields without an id, then reads CURRVAL of the sequence to learn the
     * id the database assigned, stores it in the VO and in pk, and returns the VO.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception
    {
             PreparedStatement stmt = null;
            try{
                stmt=conn.prepareStatement("insert into otkupljivaci(sifra_otkupljivaca,prezime_otkupljivaca,ime_otkupljivaca,adresa_otkupljivaca,mesto_otkupljivaca) values(?,?,?,?,?)");
                OtkupljivaciVO vo = (OtkupljivaciVO)newPersistentObject;
                stmt.setString(1,vo.getSifraOtkupljivaca());
                stmt.setString(2,vo.getPrezimeOtkupljivaca());
                stmt.setString(3,vo.getImeOtkupljivaca());
                stmt.setString(4,vo.getAdresaOtkupljivaca());
                stmt.setString(5,vo.getMestoOtkupljivaca());
                stmt.execute();
                // read back the id generated for the new row
                String query;
                query = "SELECT CURRVAL('otkupljivaci_otkupljivaci_id_seq')";
                Statement stmtcur = Konekcija.uzmiKonekciju().createStatement();
                ResultSet rset = stmtcur.executeQuery(query);
                // If the sequence read yields no row, the insert is still committed, but an
                // ErrorResponse is returned instead of the VO.
                if (rset.next()) 
                {
                    vo.setOtkupljivaciId(rset.getInt(1));
                    pk = vo.getOtkupljivaciId();
                    Konekcija.uzmiKonekciju().commit();
                    rset.close();
                    stmtcur.close();
                    return new VOResponse(vo);
                } else 
                {
                    Konekcija.uzmiKonekciju().commit();
                    rset.close();
                    stmtcur.close();
                    return new ErrorResponse("Greska ocitavanja current value...");
                }      
             }catch(SQLException ex)
              {
              return new ErrorResponse( ex.getMessage());
              }finally
            {
                 // The commit runs on every exit, including after an SQLException in the insert;
                 // exceptions from close or commit are swallowed.
                 try
                 {
                 if(stmt!=null)
                     stmt.close();
                 conn.commit();
                 }catch(SQLException ex) {}
            }
    }

    /**
     * Overwrites all five fields of the row whose id is in the new VO. The count of changed rows
     * is not checked, so an id that matches no row still returns a VOResponse; the finally block
     * commits on every path.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception 
    {
         PreparedStatement stmt = null;
            try{
                stmt=conn.prepareStatement("update otkupljivaci set sifra_otkupljivaca=?, prezime_otkupljivaca=?, ime_otkupljivaca=?, adresa_otkupljivaca=?, mesto_otkupljivaca=? where otkupljivaci_id = ?");
                OtkupljivaciVO vo = (OtkupljivaciVO)persistentObject;
                stmt.setString(1,vo.getSifraOtkupljivaca());
                stmt.setString(2,vo.getPrezimeOtkupljivaca() );
                stmt.setString(3,vo.getImeOtkupljivaca() );
                stmt.setString(4,vo.getAdresaOtkupljivaca() );
                stmt.setString(5,vo.getMestoOtkupljivaca() );
                stmt.setInt(6,vo.getOtkupljivaciId());
                stmt.execute();
                return new VOResponse(vo);
             }catch(SQLException ex)
              {
              return new ErrorResponse( ex.getMessage());
              }finally
            {
                 try
                 {
                 if(stmt!=null)
                     stmt.close();
                 conn.commit();
                 }catch(SQLException ex) {}
            }
    }

    public void afterInsertData()
    {
        
    }
    public void afterEditData()
    {
        
    }

    /**
     * Only sifraOtkupljivaca is checked; every other attribute, and this one after an
     * SQLException, is accepted by returning true.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) 
    {
        if(attributeName.equals("sifraOtkupljivaca"))
        {
             String sifra = (String)newValue ;
             // An empty code is rejected, and focus goes back to the code field.
             if(sifra.length()==0)
             {
                 frame.getSifraPalete().requestFocus();
                 return false;
             }
             try
             {
                 PreparedStatement stmt = conn.prepareStatement("SELECT otkupljivaci.otkupljivaci_id FROM otkupljivaci WHERE otkupljivaci.sifra_otkupljivaca = ?");
                 stmt.setString(1,sifra);
                 ResultSet rset = stmt.executeQuery();
                 // A matching row means the code is already used. After the dialog, the form
                 // leaves editing and the grid is pointed at the existing record; false is
                 // returned in each branch.
                 if (rset.next())
                 {
                     OptionPane.showMessageDialog(null,"Šifra je uneta\n","AisPmm (greška)",javax.swing.JOptionPane.ERROR_MESSAGE);
                     frame.getFormPanel().setMode(0);
                     int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                     int selektujRed=-1;
                     for(int i=0;i<brojRedova;i++)
                     {
                         // Column 1 of the grid model holds the code. For example, code "A1" in
                         // row 3 gives selektujRed 3, and that row is selected below.
                         String nasaoSifru = (String)frame.getGrid().getVOListTableModel().getValueAt(i,1);
                         if(sifra.equals(nasaoSifru))
                         {
                             selektujRed = i;
                             break;
                         }
                     }
                     // The existing code is not among the rows loaded in the grid, so the grid is
                     // cleared and filled again instead of being given a selection.
                     if(selektujRed==-1)
                     {
                         frame.getGrid().clearData();
                         frame.getGrid().reloadData();
                         return false;
                     }
                         
                     frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                     // Reloading the form after the selection shows the existing record through
                     // loadData, which reads the new selection.
                     frame.getFormPanel().reload();
                     return false;
                 }
                 // A code not yet in the table is accepted, and focus moves on to the next field.
                 frame.getNazivPalete().requestFocus();
                 rset.close();
             }catch(SQLException ex)
             {
                  Exceptions.printStackTrace(ex);
             }
        }
        
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        OtkupljivaciVO vo = (OtkupljivaciVO)persistentObject;
       
    }

  
    
}
