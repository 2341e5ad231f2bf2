/*
 * Backs the detail form for one purchase program, a row of otkup_program with oznaka_programa and
 * naziv_programa: it loads the record selected in the frame's grid and inserts or updates it
 * through a connection from Konekcija. The pk field links the steps. loadData takes pk from the
 * selected grid row when there is one, and insertRecord sets it to the new id so a later load
 * fetches the inserted row. validateControl rejects an empty or already used oznakaPrograma and,
 * for a used one, moves the grid and form to that record. Inserts and updates commit in their
 * finally blocks.
 */
package org.alrorex.sifarnici.otkupprogram;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.otkup.OtkupProgramGridVO;
import org.alrorex.VOObjekti.otkup.OtkupProgramVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class OtkupProgramDetaljController extends FormController {

    /**
     * Frame supplying the grid whose selection decides which record loads, plus the fields that
     * validation focuses.
     */
    private OtkupProgramFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record the form shows; it keeps its last value, 0 before any assignment, whenever
     * no grid row is selected.
     */
    private int pk;

    public OtkupProgramDetaljController(OtkupProgramFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {

        Statement stmt = null;
        try {
            // With no selected row the previous pk is reused, e.g. the id that insertRecord just
            // stored.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OtkupProgramGridVO gridVO = (OtkupProgramGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOtkupProgramId();
            }

            stmt = conn.createStatement();
            String query = "SELECT "
                    + " otkup_program.otkup_program_id,"
                    + "otkup_program.oznaka_programa,"
                    + "otkup_program.naziv_programa"
                    + " FROM "
                    + " otkup_program"
                    + " WHERE"
                    + " otkup_program.otkup_program_id = "
                    + pk;

            ResultSet rset = stmt.executeQuery(query);
            // Only the first row is read; if no row has this pk, the form gets an ErrorResponse.
            if (rset.next()) {
                OtkupProgramVO vo = new OtkupProgramVO();
                vo.setOtkupProgramId(rset.getInt(1));
                vo.setOznakaPrograma(rset.getString(2));
                vo.setNazivPrograma(rset.getString(3));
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
            } catch (SQLException ex1) {
            }
        }

    }

    @Override
    public void loadDataCompleted(boolean isError) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into otkup_program(oznaka_programa,naziv_programa) values(?,?)");
            OtkupProgramVO vo = (OtkupProgramVO) newPersistentObject;
            stmt.setString(1, vo.getOznakaPrograma());
            stmt.setString(2, vo.getNazivPrograma());
            stmt.execute();

            // id generated for the row just inserted
            String query = "SELECT CURRVAL('otkup_program_otkup_program_id_seq')";
            Statement stmtcur = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setOtkupProgramId(rset.getInt(1));
                // Storing the new id in pk lets the next loadData fetch this row even with no grid
                // selection.
                this.pk = vo.getOtkupProgramId();
                Konekcija.uzmiKonekciju().commit();
                rset.close();
                stmtcur.close();
                return new VOResponse(vo);
            } else {
                // The inserted row is still committed here and again in finally; only its id is
                // missing from the response.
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
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            //statement for MODIFIED record
            stmt = conn.prepareStatement("update otkup_program set oznaka_programa=?, naziv_programa=? where otkup_program_id = ?");
            OtkupProgramVO vo = (OtkupProgramVO) persistentObject;
            //set SET parameters
            stmt.setString(1, vo.getOznakaPrograma());
            stmt.setString(2, vo.getNazivPrograma());
            //set WHERE parameters
            stmt.setInt(3, vo.getOtkupProgramId());
            //execute UPDATE statement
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
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("oznakaPrograma")) {
            String sifra = (String) newValue;
            if (sifra.length() == 0) {

                frame.getOznakaPrograma().requestFocus();
                return false;

            } else {
                try {
                    // Any existing row with the same code counts as taken.
                    PreparedStatement stmt = conn.prepareStatement("SELECT otkup_program.otkup_program_id FROM otkup_program WHERE otkup_program.oznaka_programa = ?");
                    stmt.setString(1, sifra);
                    ResultSet rset = stmt.executeQuery();
                    // For a taken code the form drops to read-only and column 1 of the grid is
                    // searched for it. For example, code "A2" in row 4 selects row 4 and reloads
                    // the form on that record; if the code is not found, the grid is cleared and
                    // reloaded. Both paths reject the value.
                    if (rset.next()) {
                        OptionPane.showMessageDialog(null, "Oznaka je uneta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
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
                        // A free code accepts the value and moves focus on to the name field.
                        frame.getNazivPrograma().requestFocus();
                        rset.close();
                        return true;
                    }
                } catch (SQLException ex) {
                    // A database error is printed and the value is accepted.
                    Exceptions.printStackTrace(ex);
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The VO is only cast; no default values are set on the new object.
        OtkupProgramVO vo = (OtkupProgramVO) persistentObject;
    }
}
