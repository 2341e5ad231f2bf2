/*
 * Keeps the table pravci_otpreme, a tree in which each row points to its parent through
 * nadpravac_id, in step with the frame's tree panel and form. The selected tree node drives every
 * call: loadData reads that node's row, createPersistentObject makes a new row its child, and
 * insertRecord, updateRecord, deleteRecord and obrisiCeluGrupu change the database and then update
 * the tree on the Swing event thread. Name uniqueness goes through kontrolaNaziva, and a row with
 * children can only be removed by obrisiCeluGrupu, since kontrolaBrisanja blocks the plain delete.
 * All methods share one connection and end their writes with commit or rollback.
 * traziSifruPartnera opens a partner lookup that is closed again in odabranEnter.
 */
package org.alrorex.sifarnici.pravac.partner;

import java.awt.Rectangle;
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
import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.pravac.PravciVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.partneri.PartneriFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.tree.java.OpenSwingTreeNode;
import org.openswing.swing.util.java.Consts;

public class PravciFrameController extends FormController {

    /**
     * Owning frame; the selection in its tree panel supplies the record id or parent id for every
     * operation below.
     */
    private PravciFrame frame = null;
    /**
     * One connection, taken when the controller is built and shared by every query and update in
     * this class.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Set by traziSifruPartnera and used by odabranEnter to close the lookup window, so
     * odabranEnter needs a lookup opened first.
     */
    private PrikazSifarnikaDokument psd;
    private Rectangle bounds;

    public PravciFrameController(PravciFrame frame) {
        this.frame = frame;
    }

    /**
     * Loads the single row behind the selected tree node into the form; any exception, including
     * one from a missing selection, comes back as an ErrorResponse with the exception message.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            int selInd = frame.getTreePanel().getSelectedIndex();
            // Index 0 is handled like no selection: row 1 is selected instead, so the form loads a
            // row below the top of the tree.
            if (selInd == -1 || selInd == 0) {
                frame.getTreePanel().setSelectedIndex(1);
            }
            PravciVO vo = (PravciVO) frame.getTreePanel().getSelectedNode().getUserObject();
            stmt = conn.createStatement();
            String sql =
                    "select pravci_otpreme.pravci_otpreme_id,pravci_otpreme.naziv,pravci_otpreme.nadpravac_id,pravci_otpreme.opis,pravci_otpreme.pozicija "
                    + "FROM pravci_otpreme "
                    + "WHERE pravci_otpreme.pravci_otpreme_id = " + vo.getPravciOtpremeId();

            // Keys must match PravciVO property names so QueryUtil can copy each selected column
            // into the value object.
            Map attribute2dbField = new HashMap<String, String>();
            attribute2dbField.put("pravciOtpremeId", "pravci_otpreme.pravci_otpreme_id");
            attribute2dbField.put("nazivPravca", "pravci_otpreme.naziv");
            attribute2dbField.put("nadpravacId", "pravci_otpreme.nadpravac_id");
            attribute2dbField.put("opisPravca", "pravci_otpreme.opis");
            attribute2dbField.put("pozicija", "pravci_otpreme.pozicija");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PravciVO.class, "1", "0", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        PravciVO vo = (PravciVO) frame.getFormPanel().getVOModel().getValueObject();
    }

    /**
     * Insert path: duplicate-name check, insert, commit or rollback, then read back the generated
     * id and add a matching node under the selected tree node.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        PravciVO vo = (PravciVO) newPersistentObject;
        //Kontrola unos
        if (!kontrolaNaziva(vo.getNazivPravca())) {
            frame.getNazivGrupe().requestFocus();
            return new ErrorResponse("Dupli naziv...!!!");
        }

//     Dodaj ikonicu za grupu
        vo.setIconName("folder.gif");

        // pravciOtpremeId is left out, so the database assigns the id; it is read back below from
        // the sequence.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("nazivPravca", "naziv");
        attribute2dbField.put("nadpravacId", "nadpravac_id");
        attribute2dbField.put("opisPravca", "opis");
        attribute2dbField.put("pozicija", "pozicija");

        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "pravci_otpreme",
                attribute2dbField,
                "Y",
                "N",
                false);

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        // CURRVAL gives the value the sequence last produced in this session, so on this shared
        // connection it is the id created by the insert above.
        String query =
                "SELECT CURRVAL('pravci_otpreme_pravci_otpreme_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);

        if (rset.next()) {
            PravciVO curVO = (PravciVO) newPersistentObject;
            curVO.setPravciOtpremeId(rset.getInt(1));

        }

        // The node wraps the same value object that now carries the new id; it is added under the
        // selected node, which createPersistentObject used as the parent.
        final DefaultMutableTreeNode node1 = new OpenSwingTreeNode(newPersistentObject);
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                int selInd = frame.getTreePanel().getSelectedIndex();
                node.add(node1);
                frame.getTreePanel().revalidateTree();
                frame.getTreePanel().expandNode(selInd);
                int brojDece = node.getChildCount();
                int brojRedova = frame.getTreePanel().getRowCount();
                // Scrolls only when the new child is the last row: e.g. selected row 3 with 2
                // children gives 6 rows, and 6 - 1 == 3 + 2.
                if (brojRedova - 1 == selInd + brojDece) {
                    frame.getTreePanel().scrollRowToVisible(frame.getTreePanel().getRowCount() - 1);
                }
            }
        });

        return res;
    }

    /**
     * Update operation. Subclasses should persist changes in persistent layer:
     * this method can return any kind of object (i.e. it can contain a message
     * to display to the user) to inform the user about the result of this
     * operation (failed, succeeded, complete, partial, etc.).
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // Update path: the duplicate check, the update and commit, then the name on the tree node
        // is changed so the tree label follows the form.
        PravciVO voNew = (PravciVO) persistentObject;
        PravciVO voOld = (PravciVO) oldPersistentObject;

        // kontrola dupli naziv
        if (!voOld.getNazivPravca().equals(voNew.getNazivPravca())) {
            if (!kontrolaNaziva(voNew.getNazivPravca())) {
                frame.getNazivGrupe().requestFocus();
                return new ErrorResponse("Dupli naziv...!!!");
            }
        }
        // nadpravacId is not mapped, so an update never moves a row to another parent.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("pravciOtpremeId", "pravci_otpreme_id");
        attribute2dbField.put("nazivPravca", "naziv");
        attribute2dbField.put("opisPravca", "opis");
        attribute2dbField.put("pozicija", "pozicija");

        // The key attribute from which updateTable builds the WHERE clause.
        HashSet pki = new HashSet();
        pki.add("pravciOtpremeId");

        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "pravci_otpreme",
                attribute2dbField,
                "Y",
                "N",
                false);

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        // The tree node's own value object is changed by hand; revalidateTree then redraws it
        // without reloading from the database.
        PravciVO voTree = (PravciVO) frame.getTreePanel().getSelectedNode().getUserObject();
        voTree.setNazivPravca(voNew.getNazivPravca());


        frame.getTreePanel().revalidateTree();

        return res;
    }

    /**
     * Returning false cancels the delete; kontrolaBrisanja refuses when nothing is selected or the
     * selected row has children.
     */
    @Override
    public boolean beforeDeleteData(Form form) {
        if (!kontrolaBrisanja()) {
            return false;
        }

        return true;
    }

    /**
     * Delete operation. Subclasses should persist changes in persistent layer:
     * this method can return any kind of object (i.e. it can contain a message
     * to display to the user) to inform the user about the result of this
     * operation (failed, succeeded, complete, partial, etc.).
     */
    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        // Deletes the one row by id, then on the event thread removes its node and selects a
        // neighbouring row.
        PreparedStatement stmt = null;
        try {
            PravciVO vo = (PravciVO) persistentObject;

            stmt = conn.prepareStatement(
                    "delete from pravci_otpreme where pravci_otpreme_id = ?");

            stmt.setInt(1, vo.getPravciOtpremeId());
            stmt.execute();
            // Ukloni node iz stabla
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    // The selection moves one row up; if that lands on row 0 and another row
                    // exists, row 1 is chosen instead. leftClick then loads the form for the new
                    // selection.
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    if (frame.getTreePanel().getRowCount() > 0) {
                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                        ((DefaultMutableTreeNode) node.getParent()).remove(node);
                        frame.getTreePanel().revalidateTree();
                        if (selInd - 1 == 0 && frame.getTreePanel().getRowCount() > 1) {
                            frame.getTreePanel().setSelectedIndex(1);
                        } else {
                            frame.getTreePanel().setSelectedIndex(selInd - 1);
                        }
                        frame.getTreeController().leftClick(frame.getTreePanel().getSelectedNode());
                    }
                }
            });

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs after success and after an SQLException, so the statement is closed and the
            // connection committed in both cases.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Used to create a new value object for the insert operation.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Dodeli novom grupi parent Id - parent iz stabla
        PravciVO treeVO = (PravciVO) frame.getTreePanel().getSelectedNode().getUserObject();
        // The new row's parent is the selected node's id, which is the node insertRecord later
        // adds the new tree node under.
        PravciVO vo = (PravciVO) persistentObject;
        vo.setNadpravacId(treeVO.getPravciOtpremeId());
    }

    /**
     * Runs when a form field changes; a duplicate name shows a dialog, clears the field and
     * returns false so the value is rejected.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("nazivPravca")) {
            String naziv = (String) newValue;
            if (!kontrolaNaziva(naziv)) {
                OptionPane.showMessageDialog(null,
                        "Pravac postoji\n" + "Naziv......." + naziv + "\n",
                        "AisPmm (greška)",
                        JOptionPane.ERROR_MESSAGE);

                frame.getNazivGrupe().requestFocus();
                frame.getNazivGrupe().setText(null);

                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when no row has exactly this name; a found row or an SQL error gives
     * false.
     */
    public boolean kontrolaNaziva(String naziv) {
        try {
            PreparedStatement stmt = conn.prepareStatement(
                    "SELECT pravci_otpreme_id, naziv "
                    + "FROM pravci_otpreme "
                    + "WHERE pravci_otpreme.naziv = ?");
            stmt.setString(1, naziv);
            ResultSet rset = stmt.executeQuery();

            if (rset.next()) {
                return false;
            }
            rset.close();
            return true;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        }
    }

    /**
     * Deletes the selected row together with its whole subtree, asks for no confirmation, and then
     * removes the node from the tree.
     */
    public void obrisiCeluGrupu() {
        int selInd = frame.getTreePanel().getSelectedIndex();
        // No selection: returns before touching the database.
        if (selInd == -1) {
            return;
        }
        PravciVO vo = (PravciVO) frame.getTreePanel().getSelectedNode().getUserObject();
        final int grupeId = vo.getPravciOtpremeId();
        final String nazivGrupe = vo.getNazivPravca();

        PreparedStatement stmt = null;

        try {
            // Brisanje svih podpravaca (rekurzivno)
            stmt = conn.prepareStatement(
                    "DELETE FROM pravci_otpreme WHERE pravci_otpreme_id in (WITH RECURSIVE included_grupe( "
                    + "pravci_otpreme_id, nadpravac_id, naziv) AS "
                    + "(SELECT pravci_otpreme_id, nadpravac_id, naziv  FROM pravci_otpreme WHERE nadpravac_id = ? "
                    + "UNION ALL  SELECT p.pravci_otpreme_id, p.nadpravac_id, p.naziv "
                    + "FROM included_grupe pr, pravci_otpreme p WHERE p.nadpravac_id = pr.pravci_otpreme_id "
                    + ") SELECT pravci_otpreme_id FROM included_grupe)");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            stmt.setInt(1, vo.getPravciOtpremeId());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            stmt.execute();

            stmt = conn.prepareStatement(
                    "delete from pravci_otpreme where pravci_otpreme_id = ?");

            stmt.setInt(1, vo.getPravciOtpremeId());
            stmt.execute();

            // Id and name were captured before the deletes, so the message can still show them.
            OptionPane.showMessageDialog(null,
                    "Obrisan pravac\n" + "Pravac id..." + grupeId + "\n" + "Naziv......" + nazivGrupe + "\n",
                    "AisPmm (poruka)",
                    JOptionPane.ERROR_MESSAGE);

            // Ukloni node iz stabla
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    // Removes the node, selects the row above it, and puts the form into read-only
                    // mode and reloads it; if the tree had no rows it is reloaded from scratch.
                    int selInd = frame.getTreePanel().getSelectedIndex();

                    if (frame.getTreePanel().getRowCount() > 0) {
                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                        ((DefaultMutableTreeNode) node.getParent()).remove(node);
                        frame.getTreePanel().revalidateTree();
                        frame.getTreePanel().setSelectedIndex(selInd - 1);

                        frame.getFormPanel().setMode(Consts.READONLY);
                        frame.getFormPanel().reload();
                    } else {
                        frame.getTreePanel().reloadTree();
                    }
                }
            });

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            // Commits after both deletes; the same commit also runs when a delete throws.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Returns false when nothing is selected or when at least one row has the selected row as its
     * parent (after a message); otherwise true, also when the query fails.
     */
    public boolean kontrolaBrisanja() {
        int selInd = frame.getTreePanel().getSelectedIndex();
        Statement stmt = null;
        try {
            if (selInd == -1) {
                return false;
            }
            PravciVO vo = (PravciVO) frame.getTreePanel().getSelectedNode().getUserObject();

            stmt = conn.createStatement();
            ResultSet rset = null;

            rset = stmt.executeQuery(
                    "SELECT pravci_otpreme_id, naziv "
                    + "FROM pravci_otpreme "
                    + "WHERE pravci_otpreme.nadpravac_id = " + vo.getPravciOtpremeId());
            if (rset.next()) {
                OptionPane.showMessageDialog(null,
                        "Grupa ima podgrupe\n" + "Obrišite podgrupe\n"
                        + "Grupa id..." + vo.getPravciOtpremeId() + "\n"
                        + "Naziv......" + vo.getNazivPravca() + "\n",
                        "AisPmm (greška)",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Runs on every path through the method, including the two early returns.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
        return true;
    }

    public void setPrimKeySifraPartnera(int iD) {
    }

    /**
     * Chooses the table and column the partner lookup opens on: first a match on partner code,
     * then on kratak_naziv, then on account number in partneri_tekuci, and the first search that
     * finds a row wins.
     */
    public void traziSifruPartnera(final String artikal) {
        String tabela = null;
        String polje = null;
        String sifra = artikal;
        // An empty input skips all queries and opens the lookup on partneri_sifra with an empty
        // filter.
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            try {
                String query =
                        "SELECT "
                        + "partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                        + "FROM partneri "
                        + "WHERE "
                        + "upper(partneri.partneri_sifra) ~~ upper(?)";

                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();

                if (rset.next()) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                } else {
                    query =
                            "SELECT "
                            + "partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                            + "FROM partneri "
                            + "WHERE "
                            + "upper(partneri.kratak_naziv) ~~ upper(?)";

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();

                    if (rset.next()) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        // Only this branch passes the filter on in upper case.
                        sifra = sifra.toUpperCase();
                    } else {
                        query =
                                "SELECT "
                                + "partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                                + "FROM partneri, partneri_tekuci "
                                + "WHERE "
                                + "partneri.partneri_id = partneri_tekuci.partneri_id "
                                + "AND "
                                + "upper(partneri_tekuci.tekuciracun) ~~ upper(?)";

                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        } else {
                            // No search matched, so the lookup falls back to partner code with an
                            // empty filter.
                            tabela = "partneri";
                            polje = "partneri_sifra";
                            sifra = "";
                        }
                    }
                }
                rset.close();
                stmt.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        System.out.println("traziSifruPartnera...");
        System.out.println(sifra);
        // The two strings match public methods of this class; renaming either method has to be
        // mirrored here.
        PartneriFrame prf = new PartneriFrame(
                PravciFrameController.class,
                this,
                null,
                "setPrimKeySifraPartnera",
                "odabranEnter",
                sifra,
                tabela,
                polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje partnera");

    }

    /**
     * Closes the lookup opened by traziSifruPartnera, then reads the chosen partner's row by id.
     */
    public void odabranEnter(final int iD) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(
                    "SELECT "
                    + "partneri.partneri_id,"
                    + "partneri.partneri_sifra,"
                    + "partneri.kratak_naziv,"
                    + "partneri.mesto,"
                    + "partneri.devizno,"
                    + "partneri.vrsta,"
                    + "partneri.indikatorpdv "
                    + "FROM partneri "
                    + "WHERE "
                    + "partneri.partneri_id = " + iD);

            if (rset.next()) {
            }

            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
            }
        });
    }
}
