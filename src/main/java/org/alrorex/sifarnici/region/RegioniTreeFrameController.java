/*
 * Builds the region tree and handles clicks on it. getTreeModel makes a synthetic root with id 0,
 * loads the top-level rows (nadregion_id 0) and descends through recurseTree, running one query
 * per node, with each level ordered by pozicija and then naziv. A left click points the form and
 * the child grid at the selected node. A double click passes the region id to a method chosen by
 * name on an object configured on the frame. promeniNadgrupu moves a region under another parent
 * in the database.
 */
package org.alrorex.sifarnici.region;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.alrorex.VOObjekti.regioni.RegioniVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class RegioniTreeFrameController extends TreeDataLocator
        implements TreeController {

    private RegioniFrame tree = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public RegioniTreeFrameController(RegioniFrame tree) {
        this.tree = tree;
        // Tree labels are taken from the nazivRegiona attribute of each node's value object.
        setNodeNameAttribute("nazivRegiona");
    }

    @Override
    public Response getTreeModel(JTree tree) {

        // Root id 0 matches the parent id of top-level rows. The form controller uses it as the
        // parent of regions created while the root is selected.
        RegioniVO vo = new RegioniVO();
        vo.setRegioniId(0);
        vo.setNadregionId(0);
        vo.setNazivRegiona("Regioni");
        vo.setIconName("appicon.gif");
        DefaultMutableTreeNode root = new OpenSwingTreeNode(vo);

        DefaultTreeModel model = new DefaultTreeModel(root);


        Statement stmt = null;
        ResultSet rset = null;

        String sql = "select regioni.regioni_id,regioni.naziv,regioni.nadregion_id FROM regioni WHERE regioni.nadregion_id = 0 ORDER BY regioni.pozicija,regioni.naziv";
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        try {
            rset = stmt.executeQuery(sql);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {

            while (rset.next()) {

                vo = new RegioniVO();
                vo.setRegioniId(rset.getInt(1));
                vo.setNazivRegiona(rset.getString(2));
                vo.setNadregionId(rset.getInt(3));
                vo.setIconName("folder.gif");

                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
                // The subtree is filled before the node is attached to the root.
                recurseTree(node, vo.getRegioniId());
                root.add(node);
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return new VOResponse(model);
    }

    /**
     * Depth-first: each child is added to n in query order, and its own children are loaded before
     * the next sibling. The recursion ends at regions that have no child rows.
     */
    private void recurseTree(DefaultMutableTreeNode n, int nadgrupa) {

        Statement stmt = null;
        ResultSet rset = null;

        String sql = "select regioni.regioni_id,regioni.naziv,regioni.nadregion_id FROM regioni WHERE regioni.nadregion_id = " + nadgrupa + " ORDER BY regioni.pozicija,regioni.naziv";
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        try {
            rset = stmt.executeQuery(sql);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {

            while (rset.next()) {
                RegioniVO vo = new RegioniVO();
                vo.setRegioniId(rset.getInt(1));
                vo.setNazivRegiona(rset.getString(2));
                vo.setNadregionId(rset.getInt(3));
                vo.setIconName("folder.gif");

                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
                n.add(node);
                recurseTree(node, vo.getRegioniId());

            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public void doubleClick(DefaultMutableTreeNode node) {
        final int selInd = tree.getTreePanel().getSelectedIndex();
        // Row 0 is the root, which is not a real region, so it is ignored. Nothing happens unless
        // the frame supplies a target class.
        if (selInd != 0 && tree.getControllerKlasa() != null) {
            try {

                RegioniVO vo = (RegioniVO) tree.getTreePanel().getSelectedNode().getUserObject();

                // Looks up a public method, named by getFunkcijaPrimKey, that takes one int, and
                // invokes it on getControllerPoziv with the region id. Any reflection failure is
                // only printed.
                Method metod = tree.getControllerKlasa().getMethod(tree.getFunkcijaPrimKey(), new Class[]{int.class});
                metod.invoke(tree.getControllerPoziv(),
                        new Object[]{vo.getRegioniId()});


            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public void leftClick(DefaultMutableTreeNode node) {
        int selInd = tree.getTreePanel().getSelectedIndex();
        // Selecting the root puts the form into insert so a top-level region can be entered; any
        // other row reloads the form from that node.
        if (selInd == 0) {
            tree.getFormPanel().setMode(0);
            tree.getFormPanel().insert();
        } else {
            tree.getFormPanel().setMode(0);
            tree.getFormPanel().reload();
        }

        // The grid lists the selected node's children, so it is emptied and reloaded on every
        // selection.
        tree.getGridGrupa().clearData();
        tree.getGridGrupa().reloadData();
    }

    public boolean rightClick(DefaultMutableTreeNode node) {
        return true;
    }

    public void loadDataCompleted(boolean error) {
        // If only the root row exists it is selected; otherwise row 1, the first real region, is
        // selected.
        if (tree.getTreePanel().getRowCount() == 1) {
            tree.getTreePanel().setSelectedIndex(0);
        } else {
            tree.getTreePanel().setSelectedIndex(1);
        }
        leftClick(tree.getTreePanel().getSelectedNode());
        tree.getGridGrupa().clearData();
        tree.getGridGrupa().reloadData();
    }

    /**
     * Sets nadregion_id of grupaId to nadgrupaId and commits. The tree nodes are not changed here.
     * On a SQL error the stack trace is printed and nothing is committed.
     */
    public void promeniNadgrupu(int nadgrupaId, int grupaId) {

        try {
            PreparedStatement stmt =
                    conn.prepareStatement("UPDATE regioni SET nadregion_id = ? WHERE regioni_id = ?");
            stmt.setInt(1, nadgrupaId);
            stmt.setInt(2, grupaId);
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
