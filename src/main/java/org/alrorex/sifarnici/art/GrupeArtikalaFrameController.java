/*
 * Edits a tree of article groups stored in grupeartikala, where each group points to its parent
 * through nadgrupa_id. The node selected in the tree panel decides which group the form loads and
 * under which parent a new group is created. Inserts, updates and deletes go through the shared
 * connection, commit or roll back, and then change the tree on the Swing event thread. Before
 * every write, and after each load, the checkbox booleans restoranB and webNaruciB are copied into
 * the integer fields restoran and webNaruci. kontrolaNaziva rejects duplicate names,
 * kontrolaBrisanja blocks deleting a group that has subgroups, and obrisiCeluGrupu removes a group
 * together with all its descendants.
 */
package org.alrorex.sifarnici.art;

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

import org.alrorex.VOObjekti.artikli.GrupeArtikalaVO;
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
import org.openswing.swing.util.java.Consts;

public class GrupeArtikalaFrameController extends FormController {

    private GrupeArtikalaFrame frame = null;
    /**
     * One connection per controller, shared by every method; each method commits or rolls back its
     * own work.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private String pkKonto;

    public GrupeArtikalaFrameController(GrupeArtikalaFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            int selInd = frame.getTreePanel().getSelectedIndex();
            // When nothing, or row 0, is selected, row 1 is selected first, so the form reads the
            // group of a node at row 1 or later.
            if (selInd == -1 || selInd == 0) {
                frame.getTreePanel().setSelectedIndex(1);
            }
            GrupeArtikalaVO vo = (GrupeArtikalaVO) frame.getTreePanel().getSelectedNode().getUserObject();
            stmt = conn.createStatement();

            // The group id is joined into the text; the query returns the single group with that
            // id.
            String sql =
                "select grupeartikala.grupe_id,grupeartikala.naziv,grupeartikala.restoran,grupeartikala.web_naruci,grupeartikala.nadgrupa_id,grupeartikala.rabat"
                + " FROM grupeartikala" + " WHERE grupeartikala.grupe_id = " + vo.getGrupeId();

            // restoran and web_naruci are loaded into the boolean attributes restoranB and
            // webNaruciB; loadDataCompleted then derives the integer fields from them.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("grupeId", "grupeartikala.grupe_id");
            attribute2dbField.put("naziv", "grupeartikala.naziv");
            attribute2dbField.put("restoranB", "grupeartikala.restoran");
            attribute2dbField.put("webNaruciB", "grupeartikala.web_naruci");
            attribute2dbField.put("nadgrupaId", "grupeartikala.nadgrupa_id");
            attribute2dbField.put("rabat", "grupeartikala.rabat");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), // without parameters...
                                      attribute2dbField, GrupeArtikalaVO.class, "1", "0", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        GrupeArtikalaVO vo = (GrupeArtikalaVO) frame.getFormPanel().getVOModel().getValueObject();
        // Copies each checkbox into its integer twin: true gives 1, false gives 0.
        vo.setRestoran(!vo.isRestoranB() ? 0 : 1);
        vo.setWebNaruci(!vo.isWebNaruciB() ? 0 : 1);
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        GrupeArtikalaVO vo = (GrupeArtikalaVO) newPersistentObject;
        // A duplicate name is refused before anything is written, and focus goes back to the name
        // field.
        if (!kontrolaNaziva(vo.getNaziv())) {
            frame.getNazivGrupe().requestFocus();
            return new ErrorResponse("Dupli naziv...!!!");
        }
        // A false checkbox stores 0 and anything else stores 1, so the integer columns are written
        // in step with the form.
        vo.setRestoran(vo.isRestoranB() == Boolean.FALSE.booleanValue() ? 0 : 1);
        vo.setWebNaruci(vo.isWebNaruciB() == Boolean.FALSE.booleanValue() ? 0 : 1);
        // The icon name is set on the VO before the VO is wrapped in the new tree node below.
        vo.setIconName("folder.gif");
        // grupe_id is left out of the map, so the insert leaves the id to the database, and the id
        // is read back after the commit.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("restoran", "restoran");
        attribute2dbField.put("webNaruci", "web_naruci");
        attribute2dbField.put("nadgrupaId", "nadgrupa_id");
        attribute2dbField.put("rabat", "rabat");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "grupeartikala", attribute2dbField, "Y", "N",
                                             false);

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        // id the sequence gave to the new group
        String query = "SELECT CURRVAL('grupeartikala_grupe_id_seq')";
        // CURRVAL returns the value this session last drew from the sequence, so it must run on
        // the same connection after the insert.
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);

        if (rset.next()) {           
            GrupeArtikalaVO curVO = (GrupeArtikalaVO) newPersistentObject;
            curVO.setGrupeId(rset.getInt(1));
        }
        rset.close();
        stmtcur.close();
        // The node wraps the same VO, which now carries the id read above.
        final DefaultMutableTreeNode node1 = new OpenSwingTreeNode(newPersistentObject);

        // On the event thread the new node is added under the selected node, which is the parent
        // that createPersistentObject put into nadgrupaId, and that parent is then expanded.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                final int selInd = frame.getTreePanel().getSelectedIndex();
                node.add(node1);
                frame.getTreePanel().revalidateTree();
                frame.getTreePanel().expandNode(selInd);

                int brojDece = node.getChildCount();
                int brojRedova = frame.getTreePanel().getRowCount();
                // Scrolls when the parent's children end at the last row: with selInd 4, 3
                // children and 8 rows, 8-1 equals 4+3, so row 7 is scrolled into view.
                if (brojRedova - 1 == selInd + brojDece) {
                    frame.getTreePanel().scrollRowToVisible(frame.getTreePanel().getRowCount() - 1);
                }
            }
        });
        
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject,
                                 ValueObject persistentObject) throws Exception {
        GrupeArtikalaVO voNew = (GrupeArtikalaVO) persistentObject;
        GrupeArtikalaVO voOld = (GrupeArtikalaVO) oldPersistentObject;
        // The name is checked only when it changed; an unchanged name would match its own row and
        // be reported as a duplicate.
        if (!voOld.getNaziv().equals(voNew.getNaziv())) {
            if (!kontrolaNaziva(voNew.getNaziv())) {
                frame.getNazivGrupe().requestFocus();
                return new ErrorResponse("Dupli naziv...!!!");
            }
        }

        // nadgrupaId is not mapped, so an update never moves a group under another parent.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("grupeId", "grupe_id");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("restoran", "restoran");
        attribute2dbField.put("webNaruci", "web_naruci");
        attribute2dbField.put("rabat", "rabat");

        // Names grupeId as the key attribute, so QueryUtil matches the row by grupe_id.
        HashSet pki = new HashSet();
        pki.add("grupeId");

        GrupeArtikalaVO vo = (GrupeArtikalaVO) persistentObject;
        vo.setRestoran(vo.isRestoranB() == Boolean.FALSE.booleanValue() ? 0 : 1);
        vo.setWebNaruci(vo.isWebNaruciB() == Boolean.FALSE.booleanValue() ? 0 : 1);

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject,
                                             "grupeartikala", attribute2dbField, "Y", "N", false);

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        // Puts the new name into the selected node's VO so the tree label changes without
        // reloading the whole tree.
        GrupeArtikalaVO voTree = (GrupeArtikalaVO) frame.getTreePanel().getSelectedNode().getUserObject();
        voTree.setNaziv(vo.getNaziv());
        frame.getTreePanel().revalidateTree();

        return res;
    }

    @Override
    public boolean beforeDeleteData(Form form) {
        // Deletion goes ahead only when kontrolaBrisanja confirms that a group is selected and
        // that it has no subgroups.
        if (!kontrolaBrisanja()) {
            return false;
        }
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            GrupeArtikalaVO vo = (GrupeArtikalaVO) persistentObject;
            // Removes only the selected group's row; beforeDeleteData has already refused groups
            // that have children.
            stmt = conn.prepareStatement("delete from grupeartikala where grupe_id = ?");
            stmt.setInt(1, vo.getGrupeId());
            stmt.execute();
            // On the event thread the selected node is removed from its parent and the row above
            // it is selected, with the form reloaded read-only; an empty tree is reloaded instead.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    DefaultMutableTreeNode node;
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    if (frame.getTreePanel().getRowCount() > 0) {
                        node = frame.getTreePanel().getSelectedNode();
                        ((DefaultMutableTreeNode) node.getParent()).remove(node);
                        frame.getTreePanel().setSelectedIndex(selInd - 1);
                        frame.getFormPanel().setMode(Consts.READONLY);
                        frame.getFormPanel().reload();
                        frame.getTreePanel().revalidateTree();
                    } else {
                        frame.getTreePanel().reloadTree();
                    }
                }
            });
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The commit sits in finally, so the delete is committed once the statement is closed.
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
    public void createPersistentObject(ValueObject persistentObject) {
        // A new group becomes a child of the selected node, and both flags start switched on, in
        // the checkboxes and in the VO's boolean and integer fields.
        GrupeArtikalaVO treeVO = (GrupeArtikalaVO) frame.getTreePanel().getSelectedNode().getUserObject();
        GrupeArtikalaVO vo = (GrupeArtikalaVO) persistentObject;
        vo.setNadgrupaId(treeVO.getGrupeId());
        frame.getRestoran().setSelected(true);
        frame.getWebRaruci().setSelected(true);
        vo.setRestoran(1);
        vo.setRestoranB(Boolean.TRUE);
        vo.setWebNaruci(1);
        vo.setWebNaruciB(Boolean.TRUE);
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only naziv is validated; a duplicate name shows a dialog and the new value is rejected.
        if (attributeName.equals("naziv")) {
            String naziv = (String) newValue;
            if (!kontrolaNaziva(naziv)) {
                OptionPane.showMessageDialog(null,
                                             "Grupa artikala postoji\n"
                                             + "Naziv......."
                                             + naziv
                                             + "\n",
                                             "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when no row has exactly this naziv; if the query throws, the trace is
     * printed and false is returned, so a failed check counts as a duplicate.
     */
    public boolean kontrolaNaziva(String naziv) {
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT grupe_id, naziv"
                                               + " FROM grupeartikala" + " WHERE grupeartikala.naziv = ?");
            stmt.setString(1, naziv);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                return false;
            }
            rset.close();
            return true;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;
    }

    public void obrisiCeluGrupu() {
        // With no selection the method does nothing.
        int selInd = frame.getTreePanel().getSelectedIndex();
        if (selInd == -1) {
            return;
        }
        GrupeArtikalaVO vo = (GrupeArtikalaVO) frame.getTreePanel().getSelectedNode().getUserObject();
       
        // The id and name are kept for the message shown after the delete.
        final int grupaId = vo.getGrupeId();
        final String nazivGrupe = vo.getNaziv();
        PreparedStatement stmt = null;
        // The anchor picks the group's direct children, and the recursive part adds the children
        // of every group found so far. For example, with group 5 whose children are 7 and 8, and
        // whose grandchild 12 sits under 8, rows 7, 8 and 12 are deleted. Group 5 itself is not in
        // the set.
        try {
            // deletes all subgroups of the group, at any depth
            stmt = conn.prepareStatement("DELETE FROM grupeartikala WHERE grupe_id in ("
                                         + "WITH RECURSIVE included_grupe( grupe_id, nadgrupa_id, naziv) AS ("
                                         + "SELECT grupe_id, nadgrupa_id, naziv " + " FROM grupeartikala "
                                         + "WHERE nadgrupa_id = ? "
                                         + "UNION ALL "
                                         + " SELECT p.grupe_id, p.nadgrupa_id, p.naziv "
                                         + "FROM included_grupe pr, grupeartikala p "
                                         + "WHERE p.nadgrupa_id = pr.grupe_id "
                                         + ") "
                                         + "SELECT grupe_id " + "FROM included_grupe)");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            stmt.setInt(1, vo.getGrupeId());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        try {
            stmt.execute();

            // Once the descendants are gone, the group's own row is deleted with a second
            // statement, and both deletes are committed in finally.
            stmt = conn.prepareStatement("delete from grupeartikala where grupe_id = ?");
            stmt.setInt(1, vo.getGrupeId());
            stmt.execute();
            OptionPane.showMessageDialog(null,
                                         "Obrisana grupa\n" +
                                         "Grupa id..." + grupaId + "\n" +
                                         "Naziv......"+nazivGrupe+"\n",
                                         "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);

            // Only the selected node is removed from the tree; its child nodes go with it because
            // they hang under that node.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    DefaultMutableTreeNode node;
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    if (frame.getTreePanel().getRowCount() > 0) {
                        node = frame.getTreePanel().getSelectedNode();
                        ((DefaultMutableTreeNode) node.getParent()).remove(node);
                        frame.getTreePanel().setSelectedIndex(selInd - 1);
                        frame.getFormPanel().setMode(Consts.READONLY);
                        frame.getFormPanel().reload();
                        frame.getTreePanel().revalidateTree();
                    } else {
                        frame.getTreePanel().reloadTree();
                    }
                }
            });
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    public boolean kontrolaBrisanja() {
        // Returns false when nothing is selected, or when some group has this one as nadgrupa_id,
        // in which case a dialog names the group; a query failure prints the trace and falls
        // through to true.
        int selInd = frame.getTreePanel().getSelectedIndex();
        Statement stmt = null;

        try {
            if (selInd == -1) {
                return false;
            }
            GrupeArtikalaVO vo = (GrupeArtikalaVO) frame.getTreePanel().getSelectedNode().getUserObject();
            stmt = conn.createStatement();
            ResultSet rset = null;

            rset = stmt.executeQuery("SELECT grupe_id, naziv" + " FROM grupeartikala"
                                     + " WHERE grupeartikala.nadgrupa_id = " + vo.getGrupeId());
            if (rset.next()) {
                OptionPane.showMessageDialog(null,
                                             "Grupa ima podgrupe\n"
                                             + "Obrišite podgrupe\n"
                                             + "Grupa id..."
                                             + vo.getGrupeId()
                                             + "\n"
                                             + "Naziv......"
                                             + vo.getNaziv()
                                             + "\n",
                                             "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                return false;

            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
        return true;
    }
}
