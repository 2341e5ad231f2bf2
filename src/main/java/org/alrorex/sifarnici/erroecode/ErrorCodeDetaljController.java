/*
 * Drives the detail form for one e_fakture_errorcode row. It loads the row whose id comes from the
 * grid selection, inserts a row and reads its id back from the sequence, updates by id, and checks
 * errorcode for duplicates. The pk field carries the id between calls: loadData sets it from the
 * selection, and insertRecord sets it to the new id. Each write commits in its finally block.
 * validateControl rejects an empty or already stored errorcode. For a duplicate it also moves the
 * grid to the matching row or reloads the grid.
 */
package org.alrorex.sifarnici.erroecode;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.regioni.EfaktureErrorcodeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class ErrorCodeDetaljController extends FormController {

    private ErrorCodeFrame frame = null;
    /**
     * Taken once at construction and shared by every query and write here.
     */
    final private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The last id loaded or inserted; loadData reuses it when no grid row is selected.
     */
    private int pk;

    public ErrorCodeDetaljController(ErrorCodeFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
       
        try {
            int row;
            row = frame.getGrid().getSelectedRow();
            // With no selection, pk keeps its earlier value, 0 before any load or insert, so the
            // query then asks for id 0.
            if (row != -1) {
                EfaktureErrorcodeVO gridVO = (EfaktureErrorcodeVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getEFaktureErrorcodeId();
            }
            stmt = conn.createStatement();
            String query = "SELECT "
                    + " e_fakture_errorcode.e_fakture_errorcode_id,"
                    + "e_fakture_errorcode.errorcode,"
                    + "e_fakture_errorcode.prevod_srpski"
                    + " FROM "
                    + " e_fakture_errorcode"
                    + " WHERE e_fakture_errorcode.e_fakture_errorcode_id = " + pk;

            ResultSet rset = stmt.executeQuery(query);

            // Only the first matching row is read; no row gives the "Ne Postoji." error.
            if (rset.next()) {
                EfaktureErrorcodeVO vo = new EfaktureErrorcodeVO();
                vo.setEFaktureErrorcodeId(rset.getInt(1));
                vo.setErrorcode(rset.getString(2));
                vo.setPrevodSrpski(rset.getString(3));
                
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing the statement also closes its ResultSet under JDBC.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            // The id column is left out so the database fills it from its sequence.
            stmt = conn.prepareStatement("insert into e_fakture_errorcode(errorcode,prevod_srpski) values(?,?)");
           
            EfaktureErrorcodeVO vo = (EfaktureErrorcodeVO) newPersistentObject;
            stmt.setString(1, vo.getErrorcode());
            stmt.setString(2, vo.getPrevodSrpski());
            stmt.execute();
            
            // PostgreSQL's CURRVAL returns the value the sequence last produced in the current
            // session, so it is read only after the insert.
            String query = "SELECT CURRVAL('e_fakture_errorcode_e_fakture_errorcode_id_seq')";
            // This statement runs on a connection fetched again from Konekcija, not on the conn
            // field.
            Statement stmtcur = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setEFaktureErrorcodeId(rset.getInt(1));
                pk = vo.getEFaktureErrorcodeId();
                // Commits before returning; the finally block commits on conn as well.
                Konekcija.uzmiKonekciju().commit();
                rset.close();
                stmtcur.close();
                return new VOResponse(vo);
            } else {
                Konekcija.uzmiKonekciju().commit();
                rset.close();
                stmtcur.close();
                 
                return new ErrorResponse("Greska ocitavanja current value...");
               
            }

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            // The row is matched by the VO's id, so that id must already be set.
            stmt = conn.prepareStatement("update e_fakture_errorcode set errorcode=?, prevod_srpski=? where e_fakture_errorcode_id = ?");
          
            EfaktureErrorcodeVO vo = (EfaktureErrorcodeVO) persistentObject;
             stmt.setString(1, vo.getErrorcode());
            stmt.setString(2, vo.getPrevodSrpski());
            stmt.setInt(3, vo.getEFaktureErrorcodeId());
            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex1) {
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
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
             // Only errorcode is checked; every other attribute is accepted as is.
             if (attributeName.equals("errorcode")) {
             String sifra = (String) newValue;
             int selektujRed;
             // An empty code puts focus back on the errorcode field and rejects the value.
             if (sifra.length() == 0) {
                 frame.getErroreCode().requestFocus();
                 return false;
             } else {
                 try {
                    // Looks for a stored row with the same code; any hit means a duplicate.
                    PreparedStatement stmt = conn.prepareStatement("SELECT e_fakture_errorcode.e_fakture_errorcode_id "
                        +"FROM e_fakture_errorcode WHERE e_fakture_errorcode.errorcode = ?");
                    stmt.setString(1, sifra);
                    ResultSet rset = stmt.executeQuery();
                    if (rset.next()) {
                       // On a duplicate, a dialog is shown, the form goes to mode 0, and grid
                       // column 1 is searched for the code. For example, code "E10" found at row 4
                       // selects row 4 and reloads the form.
                       OptionPane.showMessageDialog(null,"Error code je uneta\n","AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                       
                       frame.getFormPanel().setMode(0);
                       int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                       selektujRed = -1;
                        for (int i = 0; i < brojRedova; i++) {
                            String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                            if (sifra.equals(nasaoSifru)) {
                                selektujRed = i;
                                break;
                            }
                       }
                       // The duplicate is not among the loaded rows, so the grid is cleared and
                       // reloaded from the database.
                       if (selektujRed == -1) {
                               frame.getGrid().clearData();
                               frame.getGrid().reloadData();
                       } else {
                           frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                           frame.getFormPanel().reload();
                       }
                        // Returning false rejects the typed value.
                        return false;
                    } else {
                        // A unique code moves focus on to the translation field and accepts the
                        // value.
                        frame.getPrevodSrpski().requestFocus();
                       rset.close();
                       
                        return true;
                                       
                    }
                } catch (SQLException ex) {
                    // A lookup failure is only printed, and the value is still accepted.
                    Exceptions.printStackTrace(ex);
                    return true;
                }
             }
         } 
         return true;
    }

     @Override
    public void createPersistentObject(ValueObject persistentObject) {       
        // The object is cast but left unchanged.
        EfaktureErrorcodeVO vo = (EfaktureErrorcodeVO) persistentObject;
        
    }
    
}
