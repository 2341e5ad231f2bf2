/*
 * Supplies an OpenSwing tree with the rows of the pravci_otpreme table, nested by their
 * nadpravac_id parent column, and reacts to clicks by driving the form and the two grids of the
 * owning PravciFrame. getTreeModel builds a root with id 0 and adds the rows whose parent is 0.
 * recurseTree then attaches each row's children depth-first, with one query per node. A double
 * click on a node other than the root calls, by reflection, a method named by the frame on the
 * frame's controller object, passing the row id. loadDataCompleted selects a starting node and
 * runs the same refresh as a left click. All database work shares one connection, taken when the
 * controller is created.
 */
package org.alrorex.sifarnici.pravac.partner;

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

import org.alrorex.VOObjekti.pravac.PravciVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class PravciTreeFrameController extends TreeDataLocator implements TreeController {
    /**
     * The owning frame, whose tree panel, form panel and two grids are read on every click.
     */
    private PravciFrame tree = null;
    /**
     * Obtained once at construction and used for every query and for the commit in
     * promeniNadgrupu.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    public PravciTreeFrameController(PravciFrame tree) {
        this.tree = tree;
        // Makes the tree label each node with its nazivPravca attribute.
        setNodeNameAttribute("nazivPravca");
    }

    @Override
    public Response getTreeModel(JTree tree) {
            // The root is given id 0, the same value top-level rows carry as their parent, so the
            // rows loaded below are exactly its children.
            PravciVO vo = new PravciVO();
            vo.setPravciOtpremeId(0);
            vo.setNadpravacId(0);
            vo.setNazivPravca("Pravci");
            vo.setIconName("appicon.gif");
            DefaultMutableTreeNode root = new OpenSwingTreeNode(vo);
            DefaultTreeModel model = new DefaultTreeModel(root);
            Statement stmt = null;
            ResultSet rset = null;
            
            // Top-level rows are those whose parent id is 0; ordering by pozicija, then naziv,
            // sets the order of siblings in the tree.
            String sql = "select pravci_otpreme.pravci_otpreme_id,pravci_otpreme.naziv,pravci_otpreme.nadpravac_id " +
                    "FROM pravci_otpreme " +
                    "WHERE pravci_otpreme.nadpravac_id = 0 " +
                    "ORDER BY pravci_otpreme.pozicija,pravci_otpreme.naziv";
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
                DefaultMutableTreeNode node;
                vo = new PravciVO();
                vo.setPravciOtpremeId(rset.getInt(1));
                vo.setNazivPravca(rset.getString(2));
                vo.setNadpravacId(rset.getInt(3));
                vo.setIconName("folder.gif");
                node = new OpenSwingTreeNode(vo);
                // The subtree is filled in before the node is attached to the root, so each
                // top-level node is complete when added.
                recurseTree(node,vo.getPravciOtpremeId());
                root.add(node);
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            
        return new VOResponse(model);
    }

    /**
     * Adds under n every row whose nadpravac_id equals nadgrupa, in pozicija/naziv order, and
     * recurses into each one. Example: with rows 5 (parent 0) and 7 (parent 5), getTreeModel adds
     * 5 and calls this with 5, which adds 7 and then queries parent 7 and finds nothing. The
     * parent links must form no cycle, or the recursion never ends.
     */
    private void recurseTree(DefaultMutableTreeNode n, int nadgrupa) {
        Statement stmt = null;
        ResultSet rset = null;
        String sql = "select pravci_otpreme.pravci_otpreme_id,pravci_otpreme.naziv,pravci_otpreme.nadpravac_id " +
                "FROM pravci_otpreme " +
                "WHERE pravci_otpreme.nadpravac_id = " + nadgrupa + " " +
                "ORDER BY pravci_otpreme.pozicija,pravci_otpreme.naziv";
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
            // Each row opens its own nested query on the same connection while this result set is
            // still being read.
            while (rset.next()) {
            PravciVO vo = new PravciVO();
            vo.setPravciOtpremeId(rset.getInt(1));
            vo.setNazivPravca(rset.getString(2));
            vo.setNadpravacId(rset.getInt(3));
            vo.setIconName("folder.gif");
            DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
            n.add(node);
            recurseTree(node,vo.getPravciOtpremeId());
        }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public void doubleClick(DefaultMutableTreeNode node) {
        // Index 0 is the root, which stands for no stored row, so a double click there does
        // nothing.
        int selInd = tree.getTreePanel().getSelectedIndex();
        if(selInd != 0 && tree.getControllerKlasa() != null){
            try {
                PravciVO vo = (PravciVO)tree.getTreePanel().getSelectedNode().getUserObject();
                // The frame supplies both the class and the method name; the method must be public
                // and take a single int, otherwise the exception is printed and nothing else
                // happens.
                Method metod = tree.getControllerKlasa().getMethod(tree.getFunkcijaPrimKey(), int.class);
                // The selected row's id is the only argument, passed to the object returned by
                // getControllerPoziv.
                metod.invoke(tree.getControllerPoziv(),vo.getPravciOtpremeId());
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

    @Override
    public void leftClick(DefaultMutableTreeNode node) {
            int selInd = tree.getTreePanel().getSelectedIndex();
            // Selecting the root puts the form into insert; any other node reloads the form, with
            // the same setMode call made first in both cases.
            if(selInd == 0){
                tree.getFormPanel().setMode(0);
                tree.getFormPanel().insert();
            }else{
                tree.getFormPanel().setMode(0);
                tree.getFormPanel().reload();
            }
            // Both grids are emptied and reloaded so that they follow the newly selected node.
            tree.getGridGrupa().clearData(); 
            tree.getGridGrupa().reloadData();
            tree.getGridPartneri().clearData();
            tree.getGridPartneri().reloadData();
    }

    @Override
    public boolean rightClick(DefaultMutableTreeNode node) {
        // Accepts every right click with no other action.
        return true;
    }

    public void loadDataCompleted(boolean error) {
        // A row count of 1 means only the root exists, so the root is selected; otherwise row 1,
        // the first top-level node, is selected. The left-click logic then refreshes the form and
        // grids for it.
        if(tree.getTreePanel().getRowCount() == 1){
            tree.getTreePanel().setSelectedIndex(0);
        }else{
            tree.getTreePanel().setSelectedIndex(1);
        }
        leftClick(tree.getTreePanel().getSelectedNode());
        //treba da se osvezi tabela
        tree.getGridGrupa().clearData();
        tree.getGridGrupa().reloadData();
        tree.getGridPartneri().clearData();
        tree.getGridPartneri().reloadData();
    }
    
    /**
     * Moves a row under a new parent. The tree is not refreshed here; the caller has already moved
     * the node in it.
     */
    public void promeniNadgrupu(int nadgrupaId, int grupaId){
        
        try {
            // Sets the parent column of row grupaId to nadgrupaId and commits at once on the
            // shared connection; a failure is only printed.
            PreparedStatement stmt = conn.prepareStatement("UPDATE pravci_otpreme SET nadpravac_id = ? WHERE pravci_otpreme_id = ?");
            stmt.setInt(1, nadgrupaId);
            stmt.setInt(2, grupaId);
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

}
