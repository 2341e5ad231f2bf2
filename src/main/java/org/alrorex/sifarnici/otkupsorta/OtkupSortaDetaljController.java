/*
 * Backs the detail form for rows of the otkup_sorta table: it loads one row into an OtkupSortaVO,
 * inserts or updates a row, and checks that a typed code is not already taken. Before each load it
 * reads the id from the grid row selected in the owning frame and keeps it in pk. Writes go
 * through one connection taken at construction, and each write ends with a commit. Validation
 * reaches back into the frame to move focus, switch the form to read-only, or move the grid
 * selection to an existing row.
 */
package org.alrorex.sifarnici.otkupsorta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.otkup.OtkupSortaGridVO;
import org.alrorex.VOObjekti.otkup.OtkupSortaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class OtkupSortaDetaljController extends FormController{
 
        /**
         * Owning panel, used to reach the grid, the form and its input fields.
         */
        private  OtkupSortaFrame  frame=null;
        /**
         * Taken once when the controller is built and used by every query and commit below.
         */
        private final Connection conn=Konekcija.uzmiKonekciju();    
        /**
         * Id of the record to load. It is set from the selected grid row or after an insert. It
         * starts at 0 and keeps its last value between calls.
         */
        private int pk;  
        
        
    public OtkupSortaDetaljController(OtkupSortaFrame frame) {
        this.frame = frame;
    }
    
    
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try{
            // With no selected row (-1), pk is left unchanged, so the last loaded or inserted
            // record is read again.
            int row = frame.getGrid().getSelectedRow();
            if (row!=-1) {
                OtkupSortaGridVO gridVO =(OtkupSortaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk=gridVO.getOtkupSortaId();
            }
            stmt = conn.createStatement();            
            String query = "SELECT  otkup_sorta.otkup_sorta_id,"
                    + "otkup_sorta.oznaka_sorte,"
                    + "otkup_sorta.naziv_sorte "
                    + "FROM  otkup_sorta "
                    + "WHERE otkup_sorta.otkup_sorta_id = " + pk;

            ResultSet rset = stmt.executeQuery(query);

            // Only the first matching row is mapped. Columns are read by position, in the order of
            // the SELECT list.
            if (rset.next()) {
                OtkupSortaVO vo = new OtkupSortaVO();
                vo.setOtkupSortaId(rset.getInt(1));
                vo.setOznakaSorte(rset.getString(2));
                vo.setNazivSorte (rset.getString(3));
                return new VOResponse(vo) ;
            }
            else {
                return new ErrorResponse("Ne Postoji.");
            }
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }  finally {
            try {
                stmt.close();
            } catch (SQLException e) {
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
            // The id column is left out, so the database assigns it. It is read back through the
            // sequence below.
            stmt = conn.prepareStatement("insert into otkup_sorta(oznaka_sorte,naziv_sorte) values(?,?)");
            OtkupSortaVO vo = (OtkupSortaVO) newPersistentObject;
            stmt.setString(1, vo.getOznakaSorte());
            stmt.setString(2, vo.getNazivSorte());
            stmt.execute();
            
            // In PostgreSQL, CURRVAL gives the value the sequence last handed out in the current
            // session. It therefore has to run after the insert.
            String query = "SELECT CURRVAL('otkup_sorta_otkup_sorta_id_seq')";
            Statement stmtcur = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            if (rset.next()) {
                vo.setOtkupSortaId(rset.getInt(1));
                // Storing the new id lets a later loadData with no selected row reload the record
                // just inserted.
                pk=vo.getOtkupSortaId();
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
                // This runs on every path, success or SQLException, and any error from close or
                // commit is ignored.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
       PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update otkup_sorta set oznaka_sorte=?, naziv_sorte=? where otkup_sorta_id = ?");
            OtkupSortaVO vo = (OtkupSortaVO) persistentObject;
            stmt.setString(1, vo.getOznakaSorte());
            stmt.setString(2, vo.getNazivSorte());
            // The row is matched by the id the value object already holds. The same object is
            // returned unchanged as the result.
            stmt.setInt(3,vo.getOtkupSortaId());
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
            } catch (SQLException e) {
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
        // Only the code field is checked here; every other attribute is accepted as it is.
        if (attributeName.equals("oznakaSorte")) {
            String sifra = (String) newValue;
            // An empty code is refused, and focus goes back to the code field.
            if ((sifra.length() == 0)) {
                frame.getOznakaSorte().requestFocus();
                return false;
             } else {// validiraj stanje
                try {
                    // Any existing row with the same code counts as taken.
                    PreparedStatement stmt = conn.prepareStatement("SELECT otkup_sorta.otkup_sorta_id "
                            + "FROM otkup_sorta "
                            + "WHERE otkup_sorta.oznaka_sorte = ?");
                    stmt.setString(1, sifra);
                    ResultSet rset = stmt.executeQuery();
                    
                    if (rset.next()) {
                        OptionPane.showMessageDialog(null, "Oznaka je uneta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                        // On a duplicate, the form leaves edit mode and grid column 1 is scanned
                        // for the same code. For example, if code "A1" is found in row 3, that row
                        // is selected and the form reloads to show it. If it is not in the loaded
                        // rows, the grid is cleared and reloaded instead. Either way the value is
                        // refused.
                        frame.getFormPanel().setMode(Consts.READONLY);
                        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                        int selektujRed = -1;
                        for (int i = 0; i < brojRedova; i++) {
                            String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                            if (sifra.equals(nasaoSifru)) {
                                selektujRed = i;
                                break;
                            }
                        }
                        if (selektujRed == -1) {
                            frame.getGrid().clearData();
                            frame.getGrid().reloadData();
                            return false;
                        } else {
                            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                            frame.getFormPanel().reload();
                            return false;
                        }
                    } else {
                        // A free code sends focus on to the name field and is accepted.
                        frame.getNazivSorte().requestFocus();
                        rset.close();
                        return true;
                    }
                } catch (SQLException ex) {
                    // A database error during the check is logged, and the value is accepted.
                    Exceptions.printStackTrace(ex);
                    return true;
                }

            }
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
    OtkupSortaVO vo = (OtkupSortaVO) persistentObject;
          
    }

    
}
