/*
 * Drives the production-place detail form of the same frame: loadData reads the id of the row
 * selected in the production-place grid and loads that record joined with its profit centre and
 * subject. Inserts and updates go through QueryUtil, deletes through a prepared statement, and
 * each operation commits or rolls back on the shared connection. createPersistentObject pre-fills
 * a new record from the selected subject and profit-centre rows and proposes the next free code
 * from getMaxSifra. kontrolaSifre checks an entered code against all production places and either
 * shows the existing owner or lets entry continue. Inserts and code checks set the pozivIzUnosa
 * flag on the production-place grid controller before that grid reloads or its selection changes.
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

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.subjekt.ProfitniCentriGridVO;
import org.alrorex.VOObjekti.subjekt.ProizvodnaMestaGridVO;
import org.alrorex.VOObjekti.subjekt.ProizvodnaMestaVO;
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
import org.openswing.swing.util.java.Consts;

public class ProizvodnaMestaDetaljFrameController extends FormController {

    /**
     * Id of the record the form shows; 0 when no grid row is selected, which makes the query look
     * for id 0.
     */
    private int pk = 0;
    private SubjektGridFrame gridFrame = null;
    private Connection conn = null;

    public ProizvodnaMestaDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
        conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            int row = gridFrame.getGridProizvodnaMesta().getSelectedRow();
            if (row != -1) {
                ProizvodnaMestaGridVO gridVO = (ProizvodnaMestaGridVO) gridFrame.getGridProizvodnaMesta().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getProizvodnaMestaId();
            } else {
                pk = 0;
            }

            String sql;
            // The three-way join yields the production place with its profit centre's code and
            // name and the owning subject's code and short name.
            sql = "SELECT proizvodna_mesta.proizvodna_mesta_id,proizvodna_mesta.proizvodna_mesta_sifra,proizvodna_mesta.profitni_centri_id,proizvodna_mesta.naziv,proizvodna_mesta.kontakt,profitni_centri.profitni_centri_sifra,profitni_centri.naziv,profitni_centri.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv FROM subjekti, profitni_centri, proizvodna_mesta WHERE profitni_centri.subjekti_id= subjekti.subjekti_id AND proizvodna_mesta.profitni_centri_id = profitni_centri.profitni_centri_id AND proizvodna_mesta.proizvodna_mesta_id=" + pk;

            // nazivPc and naziv keep apart the two naziv columns that come from different tables.
            Map attribute2dbField = new HashMap<String, String>();
            attribute2dbField.put("proizvodnaMestaId", "proizvodna_mesta.proizvodna_mesta_id");
            attribute2dbField.put("proizvodnaMestaSifra", "proizvodna_mesta.proizvodna_mesta_sifra");
            attribute2dbField.put("profitniCentriId", "proizvodna_mesta.profitni_centri_id");
            attribute2dbField.put("naziv", "proizvodna_mesta.naziv");
            attribute2dbField.put("kontakt", "proizvodna_mesta.kontakt");
            attribute2dbField.put("profitniCentriSifra", "profitni_centri.profitni_centri_sifra");
            attribute2dbField.put("nazivPc", "profitni_centri.naziv");
            attribute2dbField.put("subjektiId", "profitni_centri.subjekti_id");
            attribute2dbField.put("subjektiSifra", "subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv", "subjekti.kratak_naziv");

            // This overload has no GridParams because the form loads a single value object, not a
            // page of rows.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ProizvodnaMestaVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField;
        attribute2dbField = new HashMap();
        // proizvodnaMestaId is not mapped, so the INSERT leaves the id column to the database, and
        // it is read back below.
        attribute2dbField.put("proizvodnaMestaSifra", "proizvodna_mesta_sifra");
        attribute2dbField.put("profitniCentriId", "profitni_centri_id");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("kontakt", "kontakt");

        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "proizvodna_mesta",
                attribute2dbField,
                "Y",
                "N",
                false
        );
        // Commit or rollback runs before CURRVAL is read; CURRVAL is session-scoped in PostgreSQL,
        // so it must be read on this same connection.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        // id assigned by the sequence for the row just inserted
        String query = "SELECT CURRVAL('proizvodna_mesta_proizvodna_mesta_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            ProizvodnaMestaVO curVO = (ProizvodnaMestaVO) newPersistentObject;
            // Writing the id back into the VO lets later updates and deletes on this form address
            // the new row.
            curVO.setProizvodnaMestaId(rset.getInt(1));
        }

        // The flag is set before the grid is cleared and reloaded, so the controller sees the
        // reload as coming from data entry.
        gridFrame.getProizvodnaMestaController().setPozivIzUnosa(1);
        gridFrame.getGridProizvodnaMesta().clearData();
        gridFrame.getGridProizvodnaMesta().reloadData();

        return res;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField;
        attribute2dbField = new HashMap();
        attribute2dbField.put("proizvodnaMestaId", "proizvodna_mesta_id");
        attribute2dbField.put("proizvodnaMestaSifra", "proizvodna_mesta_sifra");
        attribute2dbField.put("profitniCentriId", "profitni_centri_id");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("kontakt", "kontakt");

        // proizvodnaMestaId is the only key column, so QueryUtil builds the UPDATE's WHERE clause
        // from it.
        HashSet pki = new HashSet();
        pki.add("proizvodnaMestaId");
        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "proizvodna_mesta",
                attribute2dbField,
                "Y",
                "N",
                false
        );
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        // Instead of reloading, the selected grid row's code, name and contact cells (columns 0 to
        // 2) are overwritten with the saved values.
        ProizvodnaMestaVO vo = (ProizvodnaMestaVO) persistentObject;
        int row = gridFrame.getGridProizvodnaMesta().getSelectedRow();
        gridFrame.getGridProizvodnaMesta().getVOListTableModel().setValue(vo.getProizvodnaMestaSifra(), row, 0);
        gridFrame.getGridProizvodnaMesta().getVOListTableModel().setValue(vo.getNaziv(), row, 1);
        gridFrame.getGridProizvodnaMesta().getVOListTableModel().setValue(vo.getKontakt(), row, 2);

        return res;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from proizvodna_mesta where proizvodna_mesta_id =?");
            ProizvodnaMestaVO vo = (ProizvodnaMestaVO) persistentObject;
            stmt.setInt(1, vo.getProizvodnaMestaId());
            stmt.execute();

            // Runs on the event thread after the grid has dropped the deleted row: it selects the
            // last remaining row, or clears and reloads the grid when it is empty.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                if (gridFrame.getGridProizvodnaMesta().getVOListTableModel().getRowCount() > 0) {
                    gridFrame.getGridProizvodnaMesta().setRowSelectionInterval(gridFrame.getGridProizvodnaMesta().getVOListTableModel().getRowCount() - 1, gridFrame.getGridProizvodnaMesta().getVOListTableModel().getRowCount() - 1);
                } else {
                    gridFrame.getGridProizvodnaMesta().clearData();
                    gridFrame.getGridProizvodnaMesta().reloadData();
                }
                }
            });
            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Commit runs on both the success and the SQLException path.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Only the profit-centre row is checked; the subject row index is used as it stands to
        // read the subject's id, code and short name.
        int rowSub = gridFrame.getGridSub().getSelectedRow();
        int rowPc = gridFrame.getGridPc().getSelectedRow();

        if (rowPc != -1) {
            SubjektiGridVO gridVO = (SubjektiGridVO) gridFrame.getGridSub().getVOListTableModel().getObjectForRow(rowSub);
            ProfitniCentriGridVO gridPcVO = (ProfitniCentriGridVO) gridFrame.getGridPc().getVOListTableModel().getObjectForRow(rowPc);
            ProizvodnaMestaVO vo = (ProizvodnaMestaVO) persistentObject;
            vo.setSubjektiId(gridVO.getSubjektiId());
            vo.setSubjektiSifra(gridVO.getSubjektiSifra());
            vo.setKratakNaziv(gridVO.getKratakNaziv());

            vo.setProfitniCentriId(gridPcVO.getProfitniCentriId());
            vo.setProfitniCentriSifra(gridPcVO.getProfitniCentriSifra());
            vo.setNazivPc(gridPcVO.getNazivPc());
            // If the code lookup throws, the stack trace is printed and the new record keeps no
            // proposed code.
            try {
                vo.setProizvodnaMestaSifra(getMaxSifra());
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        } else {
            // With no profit centre selected, the user is told to enter a subject first and, on
            // OK, taken to tab 0.
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti prvo Subjekt\n"
                    + " Unesite Subjekt !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                gridFrame.getJTabbedPane().setSelectedIndex(0);
            }
        }

    }

    /**
     * Returns the highest code over all production places plus one, across every profit centre.
     * For example, a maximum of 41 gives 42. On an empty table MAX yields NULL, getInt reads it as
     * 0, and the result is 1.
     */
    public int getMaxSifra() throws SQLException {

        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(proizvodna_mesta.proizvodna_mesta_sifra) FROM proizvodna_mesta");
        if (rset.next()) {
            return rset.getInt(1) + 1;
        }
        // Fallback for a result set with no row; an ungrouped MAX query normally returns exactly
        // one row.
        return 1;
    }

    /**
     * Parses the entered code as an int and looks it up across all production places. If the code
     * is taken, it shows who owns it and either selects that row or replaces the entry with the
     * next free code. If it is free, focus moves to the name field.
     */
    public void kontrolaSifre() {
        int sifra = Integer.parseInt(gridFrame.getSifraProizvodnogMesta().getValue().toString());
        // Cleared before any row selection below, so a selection made here counts as a browse
        // change and not as data entry.
        gridFrame.getProizvodnaMestaController().setPozivIzUnosa(0);
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        ResultSet rset = null;
        try {
            rset = stmt.executeQuery("SELECT proizvodna_mesta.proizvodna_mesta_sifra, proizvodna_mesta.naziv, profitni_centri.profitni_centri_sifra, profitni_centri.naziv, subjekti.subjekti_sifra, subjekti.kratak_naziv FROM proizvodna_mesta, profitni_centri, subjekti WHERE proizvodna_mesta.profitni_centri_id = profitni_centri.profitni_centri_id AND profitni_centri.subjekti_id = subjekti.subjekti_id AND proizvodna_mesta.proizvodna_mesta_sifra = " + sifra);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        try {
            if (rset.next()) {
                // Result columns 5 and 6 are the subject, 3 and 4 the profit centre, and 1 and 2
                // the production place, in code-then-name order.
                OptionPane.showMessageDialog(null, "Šifra postoji\nSb šifra..." + rset.getString(5) + "\nSb naziv..." + rset.getString(6) + "\nPc šifra..." + rset.getString(3) + "\nPc naziv..." + rset.getString(4) + "\nPm šifra..." + rset.getString(1) + "\nPm Naziv..." + rset.getString(2) + "\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);

                int brojRedova = gridFrame.getGridProizvodnaMesta().getVOListTableModel().getRowCount();
                int selektujRed = -1;
                for (int i = 0; i < brojRedova; i++) {
                    // Column 0 of the production-place grid must hold the code as an Integer.
                    int nasaoSifru = (Integer) gridFrame.getGridProizvodnaMesta().getVOListTableModel().getValueAt(i, 0);
                    if (sifra == nasaoSifru) {
                        selektujRed = i;
                        break;
                    }
                }
                // A match means the duplicate belongs to the profit centre shown in the grid: that
                // row is selected and the panel reloads it read-only.
                if (selektujRed != -1) {
                    gridFrame.getGridProizvodnaMesta().setRowSelectionInterval(selektujRed, selektujRed);
                } else {
                    // The code exists under another profit centre that is not shown in this grid,
                    // so the field gets the next free code and keeps focus, and the method returns
                    // without reloading the panel. For example, if 7 is taken elsewhere and the
                    // maximum is 12, the field becomes 13.
                    gridFrame.getSifraProizvodnogMesta().setValue(getMaxSifra());
                    gridFrame.getSifraProizvodnogMesta().requestFocus();
                    return;
                }
                gridFrame.getProizvodnaMestaPanel().setMode(Consts.READONLY);
                gridFrame.getProizvodnaMestaPanel().executeReload();
            } else {
                // The code is unused, so entry continues with the name field.
                rset.close();
                gridFrame.getNazivProizvodnogMesta().requestFocus();
                gridFrame.getProizvodnaMestaController().setPozivIzUnosa(0);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

}
