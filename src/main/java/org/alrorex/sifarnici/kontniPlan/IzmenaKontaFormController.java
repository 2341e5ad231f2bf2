/*
 * Maintains the izmena_konta table, in which each row maps an old account (stari_konto, the key)
 * to a new account (novi_konto). The form framework calls loadData, insertRecord, updateRecord and
 * deleteRecord, and each of these runs one prepared statement on the single connection taken in
 * the constructor, with the write methods committing afterwards. Validation of the old-account
 * field queries izmena_konta and kontni_plan and then drives the frame directly. After a delete,
 * the grid is reloaded and either a row is selected or the form switches to insert mode.
 */
package org.alrorex.sifarnici.kontniPlan;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.IzmenaKontaGridVO;
import org.alrorex.VOObjekti.IzmenaKontaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class IzmenaKontaFormController extends FormController {

    private IzmenaKontaFrame frame = null;
    /**
     * Shared by every query in this controller. Writes are committed explicitly after each
     * statement.
     */
    private final Connection conn;
    /**
     * Key of the record last loaded or inserted. loadData sets it to an empty string when no grid
     * row is selected.
     */
    private String pkKonto;
    /**
     * Compared with the reloaded grid's row count in afterDeleteData to choose which row to
     * select.
     */
    private int preDeleteN = 0;
    private int cuvamSerijal = 0;
    ArrayList tabelaZatvoreno = new ArrayList();
    private PrikazSifarnikaDokument psd;

    public IzmenaKontaFormController(IzmenaKontaFrame frame) {
        super();

        this.frame = frame;
        conn = Konekcija.uzmiKonekciju();

    }

    /**
     * Takes the key from the old account of the selected grid row and loads the matching pair. For
     * example, a selected row holding old account 2010 yields a VOResponse with that row's new
     * account. When no row matches, it returns "Ne Postoji.".
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                IzmenaKontaGridVO gridVO = (IzmenaKontaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pkKonto = gridVO.getStariKonto();
            } else {
                pkKonto = "";
            }
            String query = "SELECT izmena_konta.stari_konto,izmena_konta.novi_konto"
                    + " FROM izmena_konta"
                    + " WHERE izmena_konta.stari_konto= ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, pkKonto);
           
            ResultSet rset = stmt.executeQuery();

            if (rset.next()) {
                IzmenaKontaVO vo = new IzmenaKontaVO();
                vo.setStariKonto(rset.getString(1));
                vo.setNoviKonto(rset.getString(2));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing happens in finally so the statement is released on both the success and the
            // error path. A failure while closing is dropped, and the response already chosen is
            // returned.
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
    public void modeChanged(int currentMode) {
    }

    /**
     * Inserts the old/new pair and records the inserted old account in pkKonto. An SQL error, such
     * as a duplicate key, is returned as an ErrorResponse carrying the driver's message.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into izmena_konta(stari_konto,novi_konto) values(?,?)");

            IzmenaKontaVO vo = (IzmenaKontaVO) newPersistentObject;
            stmt.setString(1, vo.getStariKonto());
            stmt.setString(2, vo.getNoviKonto());

            stmt.execute();

            pkKonto = vo.getStariKonto();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit is in finally, after close, so it is attempted after a failed insert
                // as well. Exceptions from close or commit are ignored.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Only novi_konto is changed, and the row is matched by the stariKonto of the new value
     * object. The number of updated rows is not checked, so a VOResponse is returned even when no
     * row matched.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("update izmena_konta set novi_konto=? where stari_konto = ?");

            IzmenaKontaVO vo = (IzmenaKontaVO) persistentObject;

            stmt.setString(1, vo.getNoviKonto());
      stmt.setString(2, vo.getStariKonto());
          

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
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public boolean validateControl(String attributeName,
            Object oldValue,
            Object newValue) {

        // Every path through this branch returns false. An accepted value is written into the
        // value object and pulled into the control here instead.
        if (attributeName.equals("stariKonto")) {
            // the old account may be entered only once and must exist in the chart of accounts
            try {

                String sifra = (String) newValue;

                String konto = (String) newValue;
                PreparedStatement stmt = conn.prepareStatement("SELECT izmena_konta.stari_konto"
                        + " FROM izmena_konta"
                        + " WHERE izmena_konta.stari_konto = ?");
                stmt.setString(1, konto);
                ResultSet rset = stmt.executeQuery();

                // A row already exists for this old account. The form turns read-only, and the
                // existing entry is shown instead of a new one.
                if (rset.next()) {

                    OptionPane.showMessageDialog(
                            null,
                            "Konto postoji\n",
                            "AisPmm (greška)",
                            JOptionPane.ERROR_MESSAGE);

                    frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);

                    // recupero riga selezionata dalla griglia...
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;

                    search:
                    {

                        // Scans column 0 of the grid and stops at the first match. For example,
                        // with rows 1000, 2010 and 3000, entering 2010 gives selektujRed 1.
                        for (int i = 0; i < brojRedova; i++) {
                            String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 0);

                            if (sifra.equals(nasaoSifru)) {

                                selektujRed = i;
                                break search;
                            }
                        }
                    }

                    // The entry exists in the table but not in the rows the grid now holds. The
                    // frame receives the code, and the grid is cleared and reloaded.
                    if (selektujRed == -1) {

                        frame.setKonto(sifra);

                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }

                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);

                    // Selects the found row before binding and reloading, so the form shows that
                    // row's pair.
                    frame.poveziSaGrid();

                    frame.getFormPanel().reload();
                    return false;
                } else {

                    IzmenaKontaVO vo = (IzmenaKontaVO) frame.getFormPanel().getVOModel().getValueObject();

                    // A new old account is accepted only if some kontni_plan account begins with
                    // it. On success, focus moves to the new-account field.
                    if (unesenKonto(sifra)) {

                        vo.setStariKonto(sifra);
                        frame.getFormPanel().pull("stariKonto");
                        frame.getNoviKonto().requestFocus();

                    } else {

                        OptionPane.showMessageDialog(
                                frame,
                                "Nemate konta u kontnom planu\n"
                                + "Koji pocinju sa unesenim kontom\n", "Provera konta ?",
                                JOptionPane.ERROR_MESSAGE);

                        // Clears the rejected value and returns focus to the old-account field for
                        // another try.
                        vo.setStariKonto(null);
                        frame.getFormPanel().pull("stariKonto");
                        frame.getStariKonto().requestFocus();
                    }
                }

                rset.close();

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
    }
 
    /**
     * Wraps the current time in milliseconds as a java.sql.Date.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * Checks for a prefix match. Entering 20 matches a plan account 2010, because the parameter
     * becomes 20%. It returns false when nothing matches or when the query throws.
     */
    public boolean unesenKonto(String novaSifra) {

        boolean imaKonto = false;
        try {

            String query = "SELECT kontni_plan.konto_id"
                    + " FROM kontni_plan"
                    + " WHERE kontni_plan.konto_id LIKE ?";

            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra + "%");
            ResultSet rset = stmt.executeQuery();

            if (rset.next()) {

                imaKonto = true;
            }

            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return imaKonto;
    }
    
        /**
         * Removes every row of izmena_konta in one statement, then commits in finally whether or
         * not the delete succeeded.
         */
        public void brisanjeUspostavljeneVeze(){
        PreparedStatement stmt = null;
        try{
            stmt = conn.prepareStatement("delete from izmena_konta");
            stmt.execute();
            stmt.close();
        }catch(SQLException ex){
            Exceptions.printStackTrace(ex);
        }finally{
            try{
                conn.commit();
            }catch(SQLException ex){
            }
        }
    }
        
        
  /**
   * Deletes the row whose stari_konto matches the given object, then commits in finally. The
   * object itself is returned on success, and an SQL failure becomes an ErrorResponse.
   */
  @Override
  public Response deleteRecord(ValueObject persistentObject) throws Exception{
  
 PreparedStatement stmt = null;
      try {
          
          stmt = conn.prepareStatement("delete from izmena_konta where stari_konto =?");
          IzmenaKontaVO vo = (IzmenaKontaVO) persistentObject;
          stmt.setString(1, vo.getStariKonto());
          stmt.execute();
          
          
          SwingUtilities.invokeLater(new Runnable() {

              @Override
              public void run() {
                  
  
              }
          });
          return new VOResponse(vo);
      } catch (SQLException ex) {
          return new ErrorResponse(ex.getMessage());
      } finally {
          try {
              if (stmt != null) {
                  stmt.close();
              }

              conn.commit();
          } catch (SQLException ex) {
          }
      }
  
  }

      @Override
      
  public void afterDeleteData() {
      frame.getGrid().clearData();
      frame.getGrid().reloadData();
      
      
      // The selection logic runs in a later event-dispatch turn, after the reload calls above have
      // been issued.
      SwingUtilities.invokeLater(new Runnable() {
          
          @Override
          public void run() {
              int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
              
              // With no rows left, the form switches to insert mode with focus on the old-account
              // field.
              if (brojRedova == 0) {
                  frame.getFormPanel().insert();
                  frame.getStariKonto().requestFocus();
                  return;
                  
              } else {
                  if (brojRedova == preDeleteN) { //izbrisao je red sa dna..
                      
                      // When the count equals preDeleteN, the last index is selected. For example,
                      // with preDeleteN 5 and 5 rows, row 4 is selected.
                      frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                      frame.getFormPanel().executeReload();
                      return;
                      
                  } else {
                      if (brojRedova > preDeleteN) { //izbrisao je red iz sredine
                          
                          // When the count exceeds preDeleteN, the row at index preDeleteN is
                          // selected and the form reloads it.
                          frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
                          frame.getFormPanel().executeReload();
                      }
                      
                  }
              }
          }
      });
  }
}
