/*
 * Form controller for the work-unit (radne_jedinice) detail form inside SubjektGridFrame. loadData
 * reads the row selected in the work-unit grid and loads that unit joined with its profit centre
 * and subject. loadDataCompleted then uses existing database rows to decide, for three dependent
 * forms, whether each one reloads or opens a new record. insertRecord, updateRecord and
 * deleteRecord write to the shared connection, commit or roll back, and refresh the work-unit
 * grid. createPersistentObject pre-fills a new unit from the selected subject and profit-centre
 * rows and the next code from getMaxSifra, and kontrolaSifre checks an entered code against every
 * existing unit.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.subjekt.ProfitniCentriGridVO;
import org.alrorex.VOObjekti.subjekt.RadneJediniceGridVO;
import org.alrorex.VOObjekti.subjekt.RadneJediniceVO;
import org.alrorex.VOObjekti.subjekt.SubjektiGridVO;
import org.alrorex.api.Konekcija;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class RadneJediniceDetaljFrameController extends FormController {

    /**
     * Id of the unit last requested by loadData; it is 0 when no grid row is selected, so the
     * query then looks for rj_id = 0.
     */
    private int pk = 0;
    private SubjektGridFrame gridFrame = null;
    /**
     * Connection taken once when the controller is built; every method here runs its statements
     * and commits on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public RadneJediniceDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            int row = gridFrame.getGridRj().getSelectedRow();
            if (row != -1) {
                RadneJediniceGridVO gridVO = (RadneJediniceGridVO) gridFrame.getGridRj().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getRjId();
            } else {
                pk = 0;
            }
            // Joins subjekti to profitni_centri to radne_jedinice so the form also shows the code
            // and name of the parent profit centre and subject.
            String sql = "SELECT radne_jedinice.rj_id,"
                    + "radne_jedinice.rj_sifra,"
                    + "radne_jedinice.profitni_centri_id,"
                    + "radne_jedinice.naziv,"
                    + "radne_jedinice.kontakt,"
                    + "profitni_centri.profitni_centri_sifra,"
                    + "profitni_centri.naziv,"
                    + "profitni_centri.subjekti_id,"
                    + "subjekti.subjekti_sifra,"
                    + "subjekti.kratak_naziv,"
                    + "radne_jedinice.reg_broj_zarade "
                    + "FROM subjekti, profitni_centri, radne_jedinice "
                    + "WHERE profitni_centri.subjekti_id= subjekti.subjekti_id "
                    + "AND radne_jedinice.profitni_centri_id = profitni_centri.profitni_centri_id "
                    + "AND radne_jedinice.rj_id=" + pk;
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("rjId", "radne_jedinice.rj_id");
            attribute2dbField.put("rjSifra", "radne_jedinice.rj_sifra");
            attribute2dbField.put("profitniCentriId", "radne_jedinice.profitni_centri_id");
            attribute2dbField.put("naziv", "radne_jedinice.naziv");
            attribute2dbField.put("kontakt", "radne_jedinice.kontakt");
            attribute2dbField.put("profitniCentriSifra", "profitni_centri.profitni_centri_sifra");
            // The profit centre's naziv goes to nazivPc so it does not collide with the unit's own
            // naziv attribute.
            attribute2dbField.put("nazivPc", "profitni_centri.naziv");
            attribute2dbField.put("subjektiId", "profitni_centri.subjekti_id");
            attribute2dbField.put("subjektiSifra", "subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv", "subjekti.kratak_naziv");
            attribute2dbField.put("regBrojZarade", "radne_jedinice.reg_broj_zarade");
            // Without grid parameters QueryUtil returns a single value object for the form; any
            // exception becomes an ErrorResponse with its message.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    RadneJediniceVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Reads the unit now held by the form; its rj_id keys the three checks below.
        RadneJediniceVO vo = (RadneJediniceVO) gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();
        try {
            Statement stmtKon = conn.createStatement();
            // If any rjed_trmesta row exists for this unit, that panel reloads; otherwise it
            // switches to insert for a new record.
            ResultSet rsetKon = stmtKon.executeQuery("SELECT rjed_trmesta.rjed_trmesta_id FROM rjed_trmesta WHERE rjed_trmesta.rj_id = " + vo.getRjId());
            if (rsetKon.next()) {
                gridFrame.getRjedTrMestaPanel().setMode(0);
                gridFrame.getRjedTrMestaPanel().executeReload();
            } else {
                gridFrame.getRjedTrMestaPanel().setMode(0);
                gridFrame.getRjedTrMestaPanel().insert();
            }
            rsetKon.close();
            stmtKon.close();
            // Looks for a shema_konta_oz row for this unit and the revenue type currently held by
            // the KontaOz controller, bound as a string; with none, the form opens a new record,
            // the combo is reloaded and its first item is preselected when there is one.
            String sql = "SELECT shema_konta_oz.shema_konta_oz_id, shema_konta_oz.oz_vrsta_prihoda_id FROM shema_konta_oz WHERE shema_konta_oz.rj_id = " + vo.getRjId() + " AND shema_konta_oz.oz_vrsta_prihoda_id = ?";
            PreparedStatement pstmtKon = conn.prepareStatement(sql);
            pstmtKon.setString(1, String.valueOf(gridFrame.getKontaOzDetaljFrameController().getVrstaPrihoda()));
            rsetKon = pstmtKon.executeQuery();
            if (rsetKon.next()) {
                gridFrame.getFormKontaOz().setMode(0);
                gridFrame.getFormKontaOz().executeReload();
            } else {
                gridFrame.getFormKontaOz().setMode(0);
                gridFrame.getFormKontaOz().insert();
                gridFrame.getOzVrstaPrihodaId().reloadItems();
                if (gridFrame.getOzVrstaPrihodaId().getRowCount() > 0) {
                    gridFrame.getOzVrstaPrihodaId().setSelectedIndex(0);
                }
            }
            rsetKon.close();
            pstmtKon.close();
            // Same check for shema_konta_oz_vanro, using the revenue type from the van-RO
            // controller and the van-RO combo.
            sql = "SELECT shema_konta_oz_vanro.shema_konta_oz_vanro_id, shema_konta_oz_vanro.oz_vrsta_prihoda_van_ro_id FROM shema_konta_oz_vanro WHERE shema_konta_oz_vanro.rj_id = " + vo.getRjId() + " AND shema_konta_oz_vanro.oz_vrsta_prihoda_van_ro_id = ?";
            pstmtKon = conn.prepareStatement(sql);
            pstmtKon.setString(1, String.valueOf(gridFrame.getkontaOzVanRoDetaljcontroller().getVrstaPrihoda()));
            rsetKon = pstmtKon.executeQuery();
            if (rsetKon.next()) {
                gridFrame.getFormKontaOzVanRo().setMode(0);
                gridFrame.getFormKontaOzVanRo().executeReload();
            } else {
                gridFrame.getFormKontaOzVanRo().setMode(0);
                gridFrame.getFormKontaOzVanRo().insert();
                gridFrame.getOzVrstaPrihodaVanRoId().reloadItems();
                if (gridFrame.getOzVrstaPrihodaVanRoId().getRowCount() > 0) {
                    gridFrame.getOzVrstaPrihodaVanRoId().setSelectedIndex(0);
                }
            }
            rsetKon.close();
            pstmtKon.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws java.lang.Exception {
        // rj_id is left out of the insert mapping; the generated id is read back from the sequence
        // afterwards.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("rjSifra", "rj_sifra");
        attribute2dbField.put("profitniCentriId", "profitni_centri_id");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("kontakt", "kontakt");
        attribute2dbField.put("regBrojZarade", "reg_broj_zarade");
        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "radne_jedinice",
                attribute2dbField,
                "Y",
                "N",
                false);
        // Rolls back when QueryUtil reports an error and commits otherwise, so each insert ends
        // its own transaction.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        // CURRVAL returns the value the sequence last produced in this session, which is written
        // into the value object so the form holds the new unit's id.
        String query = "SELECT CURRVAL('radne_jedinice_rj_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            RadneJediniceVO curVO = (RadneJediniceVO) newPersistentObject;
            curVO.setRjId(rset.getInt(1));
        }
        // Sets the work-unit grid controller's pozivIzUnosa to 1 before the grid is cleared and
        // reloaded.
        gridFrame.getRjController().setPozivIzUnosa(1);
        gridFrame.getGridRj().clearData();
        gridFrame.getGridRj().reloadData();
        return res;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws java.lang.Exception {
        Map attribute2dbField = new HashMap();
        // The update mapping includes rj_id, and pki names rjId as the key attribute QueryUtil
        // uses to pick the row when it compares the old and new objects.
        attribute2dbField.put("rjId", "rj_id");
        attribute2dbField.put("rjSifra", "rj_sifra");
        attribute2dbField.put("profitniCentriId", "profitni_centri_id");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("kontakt", "kontakt");
        attribute2dbField.put("regBrojZarade", "reg_broj_zarade");
        HashSet pki = new HashSet();
        pki.add("rjId");
        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "radne_jedinice",
                attribute2dbField,
                "Y",
                "N",
                false);
        // Commits or rolls back depending on the QueryUtil response, as in insertRecord.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        // Copies the code, name and contact into columns 0 to 2 of the selected grid row, so the
        // grid shows the edit without a reload.
        RadneJediniceVO vo = (RadneJediniceVO) persistentObject;
        int row = gridFrame.getGridRj().getSelectedRow();
        gridFrame.getGridRj().getVOListTableModel().setValue(vo.getRjSifra(), row, 0);
        gridFrame.getGridRj().getVOListTableModel().setValue(vo.getNaziv(), row, 1);
        gridFrame.getGridRj().getVOListTableModel().setValue(vo.getKontakt(), row, 2);
        return res;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Deletes the single unit by id; the grid selection is fixed on the event thread
            // afterwards.
            stmt = conn.prepareStatement("delete from radne_jedinice where rj_id =?");
            RadneJediniceVO vo = (RadneJediniceVO) persistentObject;
            stmt.setInt(1, vo.getRjId());
            stmt.execute();
            // If rows remain, the last one is selected; otherwise the grid is cleared and
            // reloaded.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (gridFrame.getGridRj().getVOListTableModel().getRowCount() > 0) {
                        gridFrame.getGridRj().setRowSelectionInterval(
                               gridFrame.getGridRj().getVOListTableModel().getRowCount() - 1,
                               gridFrame.getGridRj().getVOListTableModel().getRowCount() - 1);
                    } else {
                        gridFrame.getGridRj().clearData();
                        gridFrame.getGridRj().reloadData();
                    }
                }
            });
            // Returns the deleted value object to the form on success; an SQLException is returned
            // as an ErrorResponse.
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // The statement is closed only if it was created, and the commit runs in every
                // case; an SQLException here is ignored.
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Pre-filling needs a selected profit-centre row; the subject row is read from the subject
        // grid's current selection.
        int rowSub = gridFrame.getGridSub().getSelectedRow();
        int rowPc = gridFrame.getGridPc().getSelectedRow();
        if (rowPc != -1) {
            SubjektiGridVO gridVO = (SubjektiGridVO) gridFrame.getGridSub().getVOListTableModel().getObjectForRow(rowSub);
            ProfitniCentriGridVO gridPcVO = (ProfitniCentriGridVO) gridFrame.getGridPc().getVOListTableModel().getObjectForRow(rowPc);
            RadneJediniceVO vo = (RadneJediniceVO) persistentObject;
            // Copies the subject and profit-centre ids, codes and names into the new unit so the
            // form shows its parents before saving.
            vo.setSubjektiId(gridVO.getSubjektiId());
            vo.setSubjektiSifra(gridVO.getSubjektiSifra());
            vo.setKratakNaziv(gridVO.getKratakNaziv());
            vo.setProfitniCentriId(gridPcVO.getProfitniCentriId());
            vo.setProfitniCentriSifra(gridPcVO.getProfitniCentriSifra());
            vo.setNazivPc(gridPcVO.getNazivPc());
            try {
                // If reading the next code fails, the error is printed and the code stays unset.
                vo.setRjSifra(getMaxSifra());
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        } else {
            // With no profit centre selected, a message asks for a subject first, and confirming
            // it switches the outer tabbed pane to index 0.
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti prvo Subjekt\n"
                    + " Unesite Subjekt !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                gridFrame.getJTabbedPane().setSelectedIndex(0);
            }
        }
    }

    /**
     * Returns the largest code over all work units plus one, so codes 3, 7 and 14 give 15; on an
     * empty table MAX yields SQL NULL, getInt reads it as 0 and the result is 1.
     */
    public int getMaxSifra() throws SQLException {
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(radne_jedinice.rj_sifra) "
                + "FROM radne_jedinice");
        if (rset.next()) {
            return rset.getInt(1) + 1;
        }
        return 1;
    }

    public void kontrolaSifre() {
        // Parses the code field as an int, so a value that is not a whole number throws
        // NumberFormatException, then resets the grid controller's flag to 0.
        int sifra = Integer.parseInt(gridFrame.getSifraRj().getValue().toString());
        gridFrame.getRjController().setPozivIzUnosa(0);
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // Looks up the entered code across every work unit, joined to its profit centre and
            // subject, so a clash with another profit centre's unit is also found.
            rset = stmt.executeQuery("SELECT radne_jedinice.rj_sifra, "
                    + "radne_jedinice.naziv, "
                    + "profitni_centri.profitni_centri_sifra, "
                    + "profitni_centri.naziv, "
                    + "subjekti.subjekti_sifra, "
                    + "subjekti.kratak_naziv "
                    + "FROM radne_jedinice, profitni_centri, subjekti "
                    + "WHERE radne_jedinice.profitni_centri_id = profitni_centri.profitni_centri_id "
                    + "AND profitni_centri.subjekti_id = subjekti.subjekti_id "
                    + "AND radne_jedinice.rj_sifra = " + sifra);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            if (rset.next()) {
                // On a clash, shows the subject, profit-centre and unit codes and names of the
                // existing record.
                OptionPane.showMessageDialog(null, "Šifra postoji\n"
                        + "Sb šifra..." + rset.getString(5) + "\n"
                        + "Sb naziv..." + rset.getString(6) + "\n"
                        + "Pc šifra..." + rset.getString(3) + "\n"
                        + "Pc naziv..." + rset.getString(4) + "\n"
                        + "Rj šifra..." + rset.getString(1) + "\n"
                        + "Rj Naziv..." + rset.getString(2) + "\n", "AisPmm (greška)", 0);
                // dohvati broj redova tabele
                int brojRedova = gridFrame.getGridRj().getVOListTableModel().getRowCount();
                // Scans column 0 of the work-unit grid for the same code to tell whether the
                // clashing unit is already in the grid.
                int selektujRed = -1;
                for (int i = 0; i < brojRedova; i++) {
                    int nasaoSifru = (Integer) gridFrame.getGridRj().getVOListTableModel().getValueAt(i, 0);
                    if (sifra == nasaoSifru) {
                        // selektuj i-ti red
                        selektujRed = i;
                        break;
                    }
                }
                // Not in the grid: the field gets the next free code from getMaxSifra and keeps
                // focus.
                if (selektujRed == -1) {
                    gridFrame.getSifraRj().setValue(getMaxSifra());
                    gridFrame.getSifraRj().requestFocus();
                    return;
                } else {
                    // In the grid: that row is selected and the form reloads in mode 0, so the
                    // existing record is shown.
                    gridFrame.getGridRj().setRowSelectionInterval(selektujRed, selektujRed);
                    gridFrame.getRadneJedinicePanel().setMode(0);
                    gridFrame.getRadneJedinicePanel().executeReload();
                }
            } else {
                // No clash: the result set is closed, focus moves on to the name field and the
                // flag stays 0.
                rset.close();
                gridFrame.getNazivRj().requestFocus();
                gridFrame.getRjController().setPozivIzUnosa(0);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
