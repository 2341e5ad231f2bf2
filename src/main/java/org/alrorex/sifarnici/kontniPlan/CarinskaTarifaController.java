/*
 * Backs the carinska_tarifa entry form. loadData takes the id from the row selected in the frame's
 * grid and loads that single tariff into a CarinskaTarifaVO. insertRecord and updateRecord write
 * the form's VO and commit on one connection kept for the controller's lifetime. validateControl
 * checks a typed tariff id against the table: an existing id is rejected, and the grid and form
 * are moved to show that tariff instead.
 */
package org.alrorex.sifarnici.kontniPlan;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.cm.CarinskaTarifaGridVO;
import org.alrorex.VOObjekti.cm.CarinskaTarifaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class CarinskaTarifaController extends FormController{

    private CarinskaTarifaFrame frame = null;
    /**
     * Fetched once when the controller is built and shared by the load, insert, update and
     * id-check statements.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds the id of the tariff the form is showing; loadData sets it from the grid selection and
     * insertRecord sets it to the newly inserted id.
     */
    private String pkKonto;
    
    public CarinskaTarifaController(CarinskaTarifaFrame frame){
        this.frame = frame;
    }
    
    @Override
    public Response loadData(Class valueObjectClass) {
        
        PreparedStatement stmt = null;
        try {
            
            // When no grid row is selected, an empty id is used; unless a tariff has an empty id,
            // no row is found and the ErrorResponse "Ne Postoji." is returned.
            int row = frame.getGrid().getSelectedRow();
            if(row != -1){
                CarinskaTarifaGridVO gridVO = (CarinskaTarifaGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pkKonto = gridVO.getCarinskaTarifaId();
            }
            else{
                pkKonto = "";
            }
            
            String query = "SELECT carinska_tarifa.carinska_tarifa_id,carinska_tarifa.naziv,carinska_tarifa.opis,"
                         + "carinska_tarifa.jed_mere,carinska_tarifa.stopa "
                         + "FROM carinska_tarifa "
                         + "WHERE carinska_tarifa.carinska_tarifa_id = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, pkKonto);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                CarinskaTarifaVO vo = new CarinskaTarifaVO();
                vo.setCarinskaTarifaId(rset.getString(1));
                vo.setNazivCarinskeTarife(rset.getString(2));
                vo.setOpisCarinskeTarife(rset.getString(3));
                vo.setJedMereCarinskeTarife(rset.getString(4));
                // A null stopa is loaded as zero, so the form never gets a null rate.
                vo.setStopaCarinskeTarife(((rset.getBigDecimal(5) == null) ? BigDecimal.ZERO : rset.getBigDecimal(5)));
                return new VOResponse(vo);      
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
            } catch (SQLException ex2) {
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
            // All five columns, including the key carinska_tarifa_id, come from the VO; the key's
            // uniqueness is checked earlier in validateControl.
            stmt = conn.prepareStatement("insert into carinska_tarifa(carinska_tarifa_id,naziv,opis,jed_mere,stopa) "
                    + "values(?,?,?,?,?)");
            CarinskaTarifaVO vo = (CarinskaTarifaVO)newPersistentObject;
            stmt.setString(1, vo.getCarinskaTarifaId());
            stmt.setString(2, vo.getNazivCarinskeTarife());
            stmt.setString(3, vo.getOpisCarinskeTarife());
            stmt.setString(4, vo.getJedMereCarinskeTarife());
            // Both insert and update write a missing stopa as zero, matching how loadData reads
            // it.
            stmt.setBigDecimal(5, vo.getStopaCarinskeTarife() == null ? BigDecimal.ZERO : vo.getStopaCarinskeTarife());
            stmt.execute();
            pkKonto = vo.getCarinskaTarifaId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex2) {
            }
        }
      
    
    }
    
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
    
        PreparedStatement stmt = null;
        try {
            // The id is used only in the WHERE clause, so an update can never change a tariff's
            // key.
            stmt = conn.prepareStatement("update carinska_tarifa set naziv=?, opis=?, jed_mere=?, stopa=? where carinska_tarifa_id = ?");
            CarinskaTarifaVO vo = (CarinskaTarifaVO)persistentObject;
            stmt.setString(1, vo.getNazivCarinskeTarife());
            stmt.setString(2, vo.getOpisCarinskeTarife());
            stmt.setString(3, vo.getJedMereCarinskeTarife());
            stmt.setBigDecimal(4, vo.getStopaCarinskeTarife() == null ? BigDecimal.ZERO : vo.getStopaCarinskeTarife());
            stmt.setString(5, vo.getCarinskaTarifaId());
            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex2) {
            }
        }
   
    }
    
    /**
     * Only carinskaTarifaId is checked; every other attribute is accepted. Returning false rejects
     * the typed value.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        
        if(attributeName.equals("carinskaTarifaId")){
             
            try {
                final String sifra = (String)newValue;               
                PreparedStatement stmt = conn.prepareStatement("SELECT carinska_tarifa.carinska_tarifa_id "
                                                 + "FROM carinska_tarifa "
                                                 + "WHERE carinska_tarifa.carinska_tarifa_id = ?");
                  
                String konto = (String)newValue;
                stmt.setString(1, konto);
                ResultSet rset = stmt.executeQuery();
                // A match means the id is already in use: the user sees an error and the form goes
                // READONLY instead of taking a duplicate.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Tarifa postoji\n", "AisPmm (greška)",
                        JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    // Looks for the id in column 0 of the rows already loaded in the grid; for
                    // example, if "X" sits in row 2, row 2 is selected and loaded into the form.
                    for(int i = 0; i < brojRedova; i++){
                        String nasaoSifru = (String)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                        if(sifra.equals(nasaoSifru)){
                            selektujRed = i;
                            break;
                        }
                    }
                    // When the existing tariff is not among the loaded rows, its id is handed to
                    // the frame through setKonto, and the grid is cleared and reloaded.
                    if(selektujRed == -1){
                        frame.setKonto(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormPanel().reload();
                    return false;
                }
                // The id is unused, so focus moves on to the name field and the value is accepted.
                frame.getNazivKonta().requestFocus();
                rset.close();
                return true;
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                return true;
            }    
        }
        return true;
  
    
    }
}
