/*
 * Backs the region edit form. It loads the regioni row for the node selected in the tree panel,
 * and it inserts, updates and deletes rows over a shared connection, calling commit or rollback
 * itself after each write. Each change is then copied into the tree on the Swing event thread.
 * kontrolaNaziva rejects duplicate names on insert, on a changed name during update, and during
 * field validation. A single delete is allowed only when kontrolaBrisanja finds no child rows,
 * while obrisiCeluGrupu removes the selected region and all its descendants.
 */
package org.alrorex.sifarnici.region;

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

import org.alrorex.VOObjekti.regioni.RegioniVO;
import org.alrorex.api.Konekcija;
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

public class RegioniFrameController extends FormController {

    private RegioniFrame frame = null;
    /**
     * Taken once, when the controller is built. Every method here runs its statements on it and
     * commits or rolls back on it directly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public RegioniFrameController(RegioniFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {

            // Row 0 is the synthetic root built by the tree controller, which has id 0. When
            // nothing or the root is selected, row 1 (the first real region) is selected so the
            // query has a real id.
            int selInd = frame.getTreePanel().getSelectedIndex();
            if (selInd == -1 || selInd == 0) {
                frame.getTreePanel().setSelectedIndex(1);
            }

            RegioniVO vo = (RegioniVO) frame.getTreePanel().getSelectedNode().getUserObject();

            stmt = conn.createStatement();
            // Reads the one row whose id matches the selected node's value object.
            String sql =
                    "select regioni.regioni_id,regioni.naziv,regioni.nadregion_id,regioni.opis,regioni.pozicija "
                    + "FROM regioni "
                    + "WHERE regioni.regioni_id = " + vo.getRegioniId();
            // Maps value object attribute names to the qualified column names in the select list,
            // so QueryUtil can fill a RegioniVO from the row.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("regioniId", "regioni.regioni_id");
            attribute2dbField.put("nazivRegiona", "regioni.naziv");
            attribute2dbField.put("nadregionId", "regioni.nadregion_id");
            attribute2dbField.put("opisRegiona", "regioni.opis");
            attribute2dbField.put("pozicija", "regioni.pozicija");
            return
                    QueryUtil.getQuery(conn, sql,
                    new ArrayList(),
                    attribute2dbField, RegioniVO.class, "1", "0",
                    false
                    );

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        RegioniVO vo = (RegioniVO) frame.getFormPanel().getVOModel().getValueObject();
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        RegioniVO vo = (RegioniVO) newPersistentObject;

        // Duplicate names are refused before anything is written, and focus returns to the name
        // field.
        if (!kontrolaNaziva(vo.getNazivRegiona())) {
            frame.getNazivGrupe().requestFocus();
            return new ErrorResponse("Dupli naziv...!!!");
        }

        // Gives the node created below its icon.
        vo.setIconName("folder.gif");
        // regioni_id is not mapped, so the database assigns it. The id is read back below through
        // CURRVAL.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("nazivRegiona", "naziv");
        attribute2dbField.put("nadregionId", "nadregion_id");
        attribute2dbField.put("opisRegiona", "opis");
        attribute2dbField.put("pozicija", "pozicija");

        Response res =
                QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "regioni", attribute2dbField, "Y", "N",
                false);

        // Each insert is its own transaction: rolled back on an error response, committed
        // otherwise.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        //upisuje generisani id novog regiona u VO
        String query = "SELECT CURRVAL('regioni_regioni_id_seq')";
        // CURRVAL returns the value the sequence last gave in this database session, so it must
        // run on the same connection that did the insert.
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            RegioniVO curVO = (RegioniVO) newPersistentObject;
            curVO.setRegioniId(rset.getInt(1));
        }

        // The node wraps the same value object that just received its generated id, so the tree
        // node carries that id.
        final DefaultMutableTreeNode node1 = new OpenSwingTreeNode(newPersistentObject);
        // Tree changes are deferred to the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                int selInd = frame.getTreePanel().getSelectedIndex();

                node.add(node1);
                frame.getTreePanel().revalidateTree();
                frame.getTreePanel().expandNode(selInd);

                int brojDece = node.getChildCount();
                int brojRedova = frame.getTreePanel().getRowCount();
                // The new node is the last visible row exactly when the selected node's expanded
                // children end the tree. Example: selection at row 3 with 2 children gives rows 0
                // to 5, so rowCount is 6 and 6 - 1 == 3 + 2, and the tree scrolls to that last
                // row.
                if (brojRedova - 1 == selInd + brojDece) {
                    frame.getTreePanel().scrollRowToVisible(frame.getTreePanel().getRowCount() - 1);
                }
            }
        });
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        RegioniVO voNew = (RegioniVO) persistentObject;
        RegioniVO voOld = (RegioniVO) oldPersistentObject;

        // The name is checked only when it changed, so saving a record with its own unchanged name
        // is not flagged as a duplicate.
        if (!voOld.getNazivRegiona().equals(voNew.getNazivRegiona())) {
            if (!kontrolaNaziva(voNew.getNazivRegiona())) {
                frame.getNazivGrupe().requestFocus();
                return new ErrorResponse("Dupli naziv...!!!");
            }
        }

        // nadregion_id is not mapped, so this update never changes a region's parent. That column
        // is written by promeniNadgrupu in the tree controller.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("regioniId", "regioni_id");
        attribute2dbField.put("nazivRegiona", "naziv");
        attribute2dbField.put("opisRegiona", "opis");
        attribute2dbField.put("pozicija", "pozicija");

        // regioniId is the key attribute that selects the row to update.
        HashSet pki = new HashSet();
        pki.add("regioniId");

        Response res;

        res = QueryUtil.updateTable(conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "regioni",
                attribute2dbField, "Y", "N",
                false
                );

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        //u cvoru drveta menja se samo naziv
        RegioniVO voTree = (RegioniVO) frame.getTreePanel().getSelectedNode().getUserObject();

        voTree.setNazivRegiona(voNew.getNazivRegiona());
        frame.getTreePanel().revalidateTree();

        return res;
    }

    /**
     * Returning false cancels the delete. kontrolaBrisanja refuses when there is no selection or
     * the region has child rows.
     */
    @Override
    public boolean beforeDeleteData(Form form) {
        if (!kontrolaBrisanja()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;

        try {

            RegioniVO vo = (RegioniVO) persistentObject;

            // Removes only this row. Child rows were already excluded by beforeDeleteData.
            stmt = conn.prepareStatement("delete from regioni where regioni_id = ?");
            stmt.setInt(1, vo.getRegioniId());
            stmt.execute();

            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    // Read before the node is removed, so selInd - 1 is the row just above the
                    // deleted one.
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    if (frame.getTreePanel().getRowCount() > 0) {

                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                        ((DefaultMutableTreeNode) node.getParent()).remove(node);//brise i decu

                        frame.getTreePanel().revalidateTree();
                        // Example: with rows root, A, B, deleting A (row 1) makes selInd - 1 equal
                        // 0. Two rows remain, so row 1 (now B) is selected instead of the root. If
                        // only the root remains, row 0 is selected.
                        if (selInd - 1 == 0 && frame.getTreePanel().getRowCount() > 1) {
                            frame.getTreePanel().setSelectedIndex(1);
                        } else {
                            frame.getTreePanel().setSelectedIndex(selInd - 1);
                        }
                        // Refreshes the form and the child grid for the new selection.
                        frame.getTreeController().leftClick(frame.getTreePanel().getSelectedNode());
                    }
                }
            });

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on success and on failure, so the delete is committed in both cases and close
            // or commit errors are ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // A new region becomes a child of the selected node. With the root selected it gets parent
        // id 0 and becomes a top-level region.
        RegioniVO treeVO = (RegioniVO) frame.getTreePanel().getSelectedNode().getUserObject();
        RegioniVO vo = (RegioniVO) persistentObject;
        vo.setNadregionId(treeVO.getRegioniId());
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // A rejected name is shown in a dialog and cleared from the field, and returning false
        // refuses the edit.
        if (attributeName.equals("nazivRegiona")) {
            String naziv = (String) newValue;
            if (!kontrolaNaziva(naziv)) {

                OptionPane.showMessageDialog(null,
                        "Region postoji\n" + "Naziv......." + naziv + "\n",
                        "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                frame.getNazivGrupe().requestFocus();
                frame.getNazivGrupe().setText(null);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when no row has exactly this naziv. A SQL error also returns false, so the
     * name is treated as taken.
     */
    public boolean kontrolaNaziva(String naziv) {
        try {
            PreparedStatement stmt =
                    conn.prepareStatement("SELECT regioni_id, naziv FROM regioni WHERE regioni.naziv = ?");
            stmt.setString(1, naziv);
            ResultSet rset = stmt.executeQuery();

            if (rset.next()) {
                return false;
            }
            rset.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        }

        return true;
    }

    public void obrisiCeluGrupu() {

        // With nothing selected the method does nothing.
        int selInd = frame.getTreePanel().getSelectedIndex();
        if (selInd == -1) {
            return;
        }

        RegioniVO vo = (RegioniVO) frame.getTreePanel().getSelectedNode().getUserObject();
        int regioniId = vo.getRegioniId();
        String nazivRegiona = vo.getNazivRegiona();

        PreparedStatement stmt = null;
        //prvo se brisu svi podregioni (rekurzivno), zatim sam region
        try {
            // The recursive query starts from the direct children of the given id and keeps
            // joining rows whose nadregion_id is an id already collected, so it yields every
            // descendant at any depth. The region itself is not in that set and is removed by the
            // next statement.
            stmt = conn.prepareStatement("DELETE FROM regioni WHERE regioni_id in "
                    + "(WITH RECURSIVE included_grupe( regioni_id, nadregion_id, naziv) AS ("
                    + "SELECT regioni_id, nadregion_id, naziv  FROM regioni WHERE nadregion_id = ? "
                    + "UNION ALL  SELECT p.regioni_id, p.nadregion_id, p.naziv FROM included_grupe pr, regioni p "
                    + "WHERE p.nadregion_id = pr.regioni_id ) SELECT regioni_id FROM included_grupe)");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            stmt.setInt(1, vo.getRegioniId());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            stmt.execute();

            stmt = conn.prepareStatement("delete from regioni where regioni_id = ?");
            stmt.setInt(1, vo.getRegioniId());
            stmt.execute();

            // Shown after both deletes have run but before the tree is updated.
            OptionPane.showMessageDialog(null,
                    "Obrisan region\n" + "Region id..." + regioniId
                    + "\n" + "Naziv......"
                    + nazivRegiona + "\n", "AisPmm (poruka)",
                    JOptionPane.ERROR_MESSAGE);
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    int selInd = frame.getTreePanel().getSelectedIndex();
                    if (frame.getTreePanel().getRowCount() > 0) {
                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                        ((DefaultMutableTreeNode) node.getParent()).remove(node);//brise i decu
                        frame.getTreePanel().revalidateTree();
                        // The row above the removed node is selected, and the form is reloaded for
                        // that row.
                        frame.getTreePanel().setSelectedIndex(selInd - 1);

                        frame.getFormPanel().setMode(0);
                        frame.getFormPanel().reload();
                    } else {
                        //stabla su sva prazna
                        frame.getTreePanel().reloadTree();
                    }
                }
            });


        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // Both deletes are committed together here, and close or commit errors are
                // ignored.
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Returns false when nothing is selected, or when at least one row has the selected region as
     * its parent, in which case a dialog shows the id and name. If the query throws, the stack
     * trace is printed and the method still returns true.
     */
    public boolean kontrolaBrisanja() {

        int selInd = frame.getTreePanel().getSelectedIndex();
        if (selInd == -1) {
            return false;
        }

        RegioniVO vo = (RegioniVO) frame.getTreePanel().getSelectedNode().getUserObject();
        Statement stmt = null;

        try {
            stmt = conn.createStatement();
            ResultSet rset =
                    stmt.executeQuery("SELECT regioni_id, naziv FROM regioni WHERE regioni.nadregion_id = "
                    + vo.getRegioniId());
            if (rset.next()) {
                OptionPane.showMessageDialog(null,
                        "Grupa ima podgrupe\nObrišite podgrupe\n" + "Region id..." + vo.getRegioniId()
                        + "\n" + "Naziv......"
                        + vo.getNazivRegiona() + "\n", "AisPmm (greška)",
                        JOptionPane.ERROR_MESSAGE);
                return false;

            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                stmt.close();
                // Commits although only a read was done.
                conn.commit();
            } catch (SQLException e) {
            }
        }

        return true;
    }
}
