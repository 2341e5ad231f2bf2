/*
 * Drives the kam_tabele header form of KamataTabeleFrame over one shared JDBC connection. loadData
 * reads the single row whose sifra_tabele equals the code chosen in sifraTabeleCombo.
 * insertRecord, updateRecord and deleteRecord write that table, and each commits in its finally
 * block. After an insert or edit, the combo's items are reloaded and its value pulled back so the
 * chooser follows the saved row, while every completed load clears and reloads the grid. New
 * records get the next code from maxBroj, validateControl rejects zero or taken codes, and
 * beforeDeleteData blocks deletion while kam_stope rows still carry the code.
 */
package org.alrorex.sifarnici.kamata;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.kamata.KamSifraTabelaVO;
import org.alrorex.VOObjekti.kamata.KamTabelaLookupVO;
import org.alrorex.VOObjekti.kamata.KamTabelaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class KamataTabeleDetaljFrameController extends FormController {

    private KamataTabeleFrame frame = null;
    /**
     * Obtained once when the controller is built and used by every query in this class; commit is
     * called on it after each read or write.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Code of the last row written by insertRecord.
     */
    private int pk;

    public KamataTabeleDetaljFrameController(KamataTabeleFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        // The header form's value object carries the chosen code, so choosing 3 in the combo runs
        // WHERE sifra_tabele = 3; when no row matches, an ErrorResponse is returned instead of an
        // empty object.
        KamSifraTabelaVO zaglDokVO = (KamSifraTabelaVO) frame.getFormSifraTabele().getVOModel().getValueObject();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String sql = "SELECT kam_tabele.sifra_tabele, kam_tabele.naziv_tabele FROM kam_tabele WHERE kam_tabele.sifra_tabele = "
                    + zaglDokVO.getSifraTabeleCombo();
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                KamTabelaVO vo = new KamTabelaVO();
                vo.setSifraTabele(rset.getInt(1));
                vo.setNazivTabele(rset.getString(2));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commit runs even after a plain read, so the connection's transaction is ended;
                // failures while closing or committing are ignored, so the response already chosen
                // is still returned.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Runs after each load, whether or not it failed; clearing first drops the rows of the
        // previous code before the grid fetches again.
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into kam_tabele("
                    + "sifra_tabele,"
                    + "naziv_tabele"
                    + ")"
                    + " values(?,?)");

            KamSifraTabelaVO voSifra = (KamSifraTabelaVO) frame.getFormSifraTabele().getVOModel().getValueObject();
            KamTabelaVO vo = (KamTabelaVO) newPersistentObject;
            stmt.setInt(1, vo.getSifraTabele());
            stmt.setString(2, vo.getNazivTabele());
            stmt.execute();
            pk = vo.getSifraTabele();
            // The chooser form's value object receives the new code so that afterInsertData can
            // pull it into the combo.
            voSifra.setSifraTabeleCombo(pk);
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
        // Items are reloaded first so the freshly inserted code exists in the combo list when pull
        // copies the value object's code into it.
        frame.getSifraTabeleCombo().reloadItems();
        frame.getFormSifraTabele().pull("sifraTabeleCombo");
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update kam_tabele set "
                    + "naziv_tabele = ? "
                    + "where sifra_tabele = ?");

            // Only naziv_tabele is written; sifra_tabele identifies the row to change.
            KamTabelaVO vo = (KamTabelaVO) persistentObject;
            stmt.setString(1, vo.getNazivTabele());
            stmt.setInt(2, vo.getSifraTabele());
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
    public void afterEditData() {
        // Reloading the items picks up a changed naziv_tabele in the combo before the current code
        // is pulled back.
        frame.getSifraTabeleCombo().reloadItems();
        frame.getFormSifraTabele().pull("sifraTabeleCombo");
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        // The key comes from the frame's kam_tabele form, not from the passed persistentObject.
        KamTabelaVO vo = (KamTabelaVO) frame.getFormKamataTabela().getVOModel().getValueObject();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from kam_tabele WHERE "
                    + "sifra_tabele = ?");
            stmt.setInt(1, vo.getSifraTabele());
            stmt.execute();
            // Reached only when the delete executed without an SQLException, so the combo drops
            // the removed code only after a successful delete.
            frame.getSifraTabeleCombo().reloadItems();
            return new VOResponse(true);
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
    public boolean beforeDeleteData(Form form) {
        // Checks the code currently chosen in the combo: if code 3 is chosen and any kam_stope row
        // has sifra_tabele 3, an error dialog appears and returning false stops the deletion.
        KamSifraTabelaVO vo = (KamSifraTabelaVO) frame.getFormSifraTabele().getVOModel().getValueObject();
        if (kontrolaBrisanja(vo.getSifraTabeleCombo())) {
            OptionPane.showMessageDialog(
                    null,
                    "Tabela ima stopa\n",
                    "AisPmm (greška)",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void afterDeleteData() {
        // The form goes read-only first. If codes remain, the first one is selected, the form
        // reloads for it and the chooser form pulls it; otherwise the form switches to insert mode
        // so a first table can be entered.
        frame.getFormKamataTabela().setMode(Consts.READONLY);
        if (frame.getSifraTabeleCombo().getRowCount() > 0) {
            frame.getSifraTabeleCombo().setSelectedIndex(0);
            frame.getFormKamataTabela().reload();
            frame.getFormSifraTabele().pull("sifraTabeleCombo");
        } else {
            frame.getFormKamataTabela().setMode(Consts.INSERT);
        }
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // A change of the chooser reloads the header form, as in
        // KamataSifraTabeleDetaljFrameController.
        if (attributeName.equals("sifraTabeleCombo") && newValue != null) {
            Integer stCombo = (Integer) newValue;
            promenjenaSifraTabeleCombo(stCombo);
        }

        // A typed code is checked against kam_tabele, and 0 is refused with focus kept on the
        // field. With codes 1 and 2 stored, typing 2 shows an error, moves the chooser to 2 and
        // returns false, while typing 3 passes and moves focus to naziv.
        if (attributeName.equals("sifraTabele")) {
            int sifra = (Integer) newValue;
            if (sifra == 0) {
                frame.getSifraTabele().requestFocus();
                return false;
            }
            Statement stmt = null;
            try {
                stmt = conn.createStatement();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            ResultSet rset = null;
            try {
                String ss = "SELECT kam_tabele.sifra_tabele FROM kam_tabele WHERE kam_tabele.sifra_tabele = " + sifra;
                rset = stmt.executeQuery(ss);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                if (rset.next()) {
                    OptionPane.showMessageDialog(
                            null,
                            "Šifra tabele postoji\n",
                            "AisPmm (greška)",
                            JOptionPane.ERROR_MESSAGE);
                    KamSifraTabelaVO vo = (KamSifraTabelaVO) frame.getFormSifraTabele().getVOModel().getValueObject();
                    // Point the table chooser at the existing table so the user sees the record the
                    // code already belongs to.
                    vo.setSifraTabeleCombo(rset.getInt(1));
                    frame.getFormSifraTabele().pull("sifraTabeleCombo");
                    // Reloading shows the stored row for the code the chooser now points at.
                    frame.getFormKamataTabela().reload();
                    return false;
                } else {
                    frame.getNazivTabele().requestFocus();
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
    public void createPersistentObject(ValueObject persistentObject) {
        KamTabelaVO vo = (KamTabelaVO) persistentObject;
        // The proposed code is one past the current maximum, for example 5 when the highest stored
        // code is 4.
        vo.setSifraTabele(maxBroj());
    }

    /**
     * Wraps the current millisecond clock in a java.sql.Date; the time-of-day part stays inside
     * the value.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    public static java.sql.Timestamp getCurrentJavaSqlTimestamp() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Timestamp(today.getTime());
    }

    public void promenjenaSifraTabeleCombo(int newValue) {
        frame.getFormKamataTabela().reload();
    }

    /**
     * Reads max(sifra_tabele) and adds one. An empty table makes max return SQL NULL, which getInt
     * reads as 0, so the first code is 1; if the query fails, broj stays 0 and 1 is returned as
     * well.
     */
    public int maxBroj() {
        int broj = 0;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT max(kam_tabele.sifra_tabele) FROM kam_tabele");
            if (rset.next()) {
                broj = rset.getInt(1);
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return (int) broj + 1;
    }

    /**
     * Returns true when at least one kam_stope row references the code; if the query fails, the
     * flag stays false.
     */
    private boolean kontrolaBrisanja(int sifra) {
        boolean tacno = false;

        try {
            Statement stmt = conn.createStatement();
            String ss = "SELECT kam_stope.sifra_tabele FROM kam_stope WHERE kam_stope.sifra_tabele = " + sifra;
            ResultSet rset = stmt.executeQuery(ss);
            if (rset.next()) {
                tacno = true;
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return tacno;
    }
}
