/*
 * Drives the kam_stope detail form of KamataTabeleFrame through one shared JDBC connection.
 * loadData takes the row id from the grid's selected row, falling back to the id kept in pk.
 * insertRecord writes a row and reads its generated id with PostgreSQL's CURRVAL, and updateRecord
 * rewrites every field except sifra_tabele; each of the three commits in its finally block. New
 * objects inherit sifra_tabele from the frame's kam_tabele form and start with nacin_obracuna 0.
 * validateControl fills dana from the entered date and rejects a date already stored for the same
 * code, jumping the grid to that row when it is loaded.
 */
package org.alrorex.sifarnici.kamata;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.kamata.KamStopeGridVO;
import org.alrorex.VOObjekti.kamata.KamStopeVO;
import org.alrorex.VOObjekti.kamata.KamTabelaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class KamataTabeleStavkaDetaljFrameController extends FormController {

    private KamataTabeleFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the row the form shows: loadData takes it from the selected grid row and insertRecord
     * sets it to the new id. Loading with no selection therefore repeats the last id (0 before
     * any), and an id without a row gives the Ne Postoji error.
     */
    private int pk;
    private SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    private PrikazSifarnikaDokument psd;

    public KamataTabeleStavkaDetaljFrameController(KamataTabeleFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                // The grid row's object supplies only the id; the other fields are read fresh from
                // the database.
                KamStopeGridVO gridVO = (KamStopeGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getKamStopeId();
            }
            stmt = conn.createStatement();
            String query = "SELECT kam_stope.kam_stope_id,"
                    + "kam_stope.sifra_tabele,"
                    + "kam_stope.datum,"
                    + "kam_stope.stopa,"
                    + "kam_stope.dana,"
                    + "kam_stope.nacin_obracuna "
                    + "FROM kam_stope "
                    + "WHERE kam_stope.kam_stope_id = "
                    + pk;
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                KamStopeVO vo = new KamStopeVO();
                vo.setKamStopeId(rset.getInt(1));
                vo.setSifraTabele(rset.getInt(2));
                vo.setDatumStope(rset.getDate(3));
                // A NULL stopa becomes zero, and getInt already reads a NULL dana or
                // nacin_obracuna as 0.
                vo.setStopa((rset.getBigDecimal(4) == null ? BigDecimal.ZERO : rset.getBigDecimal(4)));
                vo.setDana((rset.getInt(5) == 0 ? 0 : new Integer(rset.getInt(5))));
                vo.setNacinObracuna((rset.getInt(6) == 0 ? 0 : new Integer(rset.getInt(6))));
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
                conn.commit();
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
            stmt = conn.prepareStatement("insert into kam_stope("
                    + "sifra_tabele,"
                    + "datum,"
                    + "stopa,"
                    + "dana,"
                    + "nacin_obracuna"
                    + ")"
                    + " values(?,?,?,?,?)");

            KamStopeVO vo = (KamStopeVO) newPersistentObject;
            stmt.setInt(1, vo.getSifraTabele());
            stmt.setDate(2, vo.getDatumStope());
            // A missing stopa or nacinObracuna is stored as 0 rather than NULL.
            stmt.setBigDecimal(3, (vo.getStopa() == null ? BigDecimal.ZERO : vo.getStopa()));
            stmt.setInt(4, (vo.getDana() == 0 ? 0 : new Integer(vo.getDana())));
            stmt.setInt(5, (vo.getNacinObracuna() == null ? 0 : new Integer(vo.getNacinObracuna())));
            stmt.execute();
            // id novog reda iz sekvence
            String query = "SELECT CURRVAL('kam_stope_kam_stope_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setKamStopeId(rset.getInt(1));
                pk = vo.getKamStopeId();
                stmtcur.close();
                rset.close();
                return new VOResponse(vo);
            } else {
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
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update kam_stope set "
                    + "datum=?,"
                    + "stopa=?,"
                    + "dana=?,"
                    + "nacin_obracuna=? "
                    + "where kam_stope_id = ?");

            // sifra_tabele is not written, so an edited row keeps the table it was created under;
            // kam_stope_id picks the row.
            KamStopeVO vo = (KamStopeVO) persistentObject;
            stmt.setDate(1, vo.getDatumStope());
            stmt.setBigDecimal(2, (vo.getStopa() == null ? BigDecimal.ZERO : vo.getStopa()));
            stmt.setInt(3, (vo.getDana() == 0 ? 0 : new Integer(vo.getDana())));
            stmt.setInt(4, (vo.getNacinObracuna() == null ? 0 : new Integer(vo.getNacinObracuna())));
            stmt.setInt(5, vo.getKamStopeId());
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
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("datumStope")) {
            java.sql.Date datum = (java.sql.Date) newValue;
            // An empty date is refused, and focus returns to the date field.
            if (datum == null) {
                frame.getDatumStope().requestFocus();
                return false;
            }
            // The value object is updated directly, and pull("dana") then copies the new count
            // into its field.
            KamStopeVO vo = (KamStopeVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            Calendar cal = Calendar.getInstance();
            cal.setTime(datum);
            // dana is reset to the month length on every date change, whatever nacin_obracuna
            // holds: an April date gives 30, and a February date gives 29 in a leap year and 28
            // otherwise.
            int maxDay = cal.getActualMaximum(cal.DAY_OF_MONTH);
            vo.setDana(maxDay);
            frame.getFormStavkePanel().pull("dana");
            Statement stmt = null;
            try {
                stmt = conn.createStatement();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            ResultSet rset = null;
            try {
                // Looks for a row of the same table with exactly this date; java.sql.Date renders
                // as yyyy-mm-dd inside the quoted literal.
                String ss = "SELECT kam_stope.kam_stope_id FROM kam_stope WHERE kam_stope.sifra_tabele = " + vo.getSifraTabele() + " AND kam_stope.datum = '" + datum + "'";
                rset = stmt.executeQuery(ss);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                if (rset.next()) {
                    OptionPane.showMessageDialog(
                            null,
                            "Uneta stopa za datum\n",
                            "AisPmm (greška)",
                            JOptionPane.ERROR_MESSAGE);
                    // The form is made read-only and the stored row is shown instead of the new
                    // entry; both outcomes below return false.
                    frame.getFormStavkePanel().setMode(Consts.READONLY);
                    // trazi red u gridu sa istim datumom
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++) {
                        // Column 1 of the grid is read as the date column.
                        java.sql.Date nasaoDatum = (java.sql.Date) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                        if (datum.equals(nasaoDatum)) {
                            selektujRed = i;
                            break;
                        }
                    }
                    // When the date is not among the loaded rows, the grid is refetched with no
                    // row selected.
                    if (selektujRed == -1) {
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }
                    // Selecting the matching row before the reload lets loadData read that row's
                    // kam_stope_id from the grid selection.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormStavkePanel().reload();
                    return false;
                } else {
                    // A free date is accepted, and focus moves on to stopa.
                    frame.getStopa().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        if (attributeName.equals("nacinObracuna")) {
            KamStopeVO vo = (KamStopeVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            // Recomputes dana from the stored date when nacin_obracuna changes. A value of 0 gives
            // the month length, such as 31 for a January date; any other value gives the year
            // length, 366 in a leap year and 365 otherwise. With no date yet, nothing changes.
            Integer nacinObracuna = (Integer) newValue;
            if (vo.getDatumStope() != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(vo.getDatumStope());
                // 0: broj dana u mesecu, inace broj dana u godini
                if (nacinObracuna == 0) {
                    int maxDay = cal.getActualMaximum(cal.DAY_OF_MONTH);
                    vo.setDana(maxDay);
                    frame.getFormStavkePanel().pull("dana");
                } else {
                    int maxDay = cal.getActualMaximum(cal.DAY_OF_YEAR);
                    vo.setDana(maxDay);
                    frame.getFormStavkePanel().pull("dana");
                }
            }
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The header form must already hold a KamTabelaVO, whose sifra_tabele ties the new row to
        // that table; nacin_obracuna 0 matches the month-based dana that the date validation sets.
        KamTabelaVO voz = (KamTabelaVO) frame.getFormKamataTabela().getVOModel().getValueObject();
        KamStopeVO vo = (KamStopeVO) persistentObject;
        vo.setSifraTabele(voz.getSifraTabele());
        vo.setNacinObracuna(0);
    }
}
