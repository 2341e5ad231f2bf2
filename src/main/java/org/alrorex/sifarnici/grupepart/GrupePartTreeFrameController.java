/*
 * Builds and drives a tree of partner groups stored in the grupepartnera table, where each row
 * points to its parent through nadpart and 0 marks a top-level group. getTreeModel creates a
 * synthetic root with id 0 and adds the top-level groups, calling recurseTree on each to query its
 * children depth first; all queries share the one connection taken when the controller is created.
 * The click callbacks read the selection from the owning frame's tree panel. Selecting the root
 * switches the form to entering a new group, selecting any other node reloads the form and grid,
 * and a double click passes the selected group id to a method chosen by the frame. After loading,
 * loadDataCompleted picks a starting node and runs the same path as a left click, while
 * promeniNadgrupu changes a group's parent in the database and leaves rebuilding the tree to the
 * caller.
 */
package org.alrorex.sifarnici.grupepart;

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

import org.alrorex.VOObjekti.grupapart.GrupePartVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class GrupePartTreeFrameController extends TreeDataLocator implements TreeController {


    /**
     * Owning frame, queried on every click for the tree panel, form panel, group grid and the
     * settings of the reflective double-click callback.
     */
    private GrupePartFrame tree = null;
    /**
     * Connection obtained once at construction and reused by every query here and by the commit in
     * promeniNadgrupu.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public GrupePartTreeFrameController(GrupePartFrame tree) {

        this.tree = tree;
        // Nodes are labelled with the naziv attribute of their GrupePartVO.
        this.setNodeNameAttribute("naziv");
    }

    /**
     * This method is used to load the Tree Nodes.
     */
    public Response getTreeModel(JTree tree) {
        // create the top node...

        GrupePartVO vo = new GrupePartVO();
        vo = new GrupePartVO();


        // The root gets id 0 and parent 0, the same value the queries use for "no parent", so it
        // is not a row of the table; the click callbacks recognise it by selected index 0.
        vo.setGrupePartneraId(0);
        vo.setNadpart(0);
        vo.setNaziv("Grupe partnera");
        vo.setIconName("appicon.gif");
        DefaultMutableTreeNode root = new OpenSwingTreeNode(vo);

        //create the tree model...
        DefaultTreeModel model = new DefaultTreeModel(root);

        // load the top level groups...

        String sql = null;
        Statement stmt = null;
        ResultSet rset = null;


        // Only groups with nadpart = 0 hang directly under the root; siblings are ordered by
        // pozicija, then by naziv.
        sql = "select grupepartnera.grupepartnera_id," +
                "grupepartnera.naziv," +
                "grupepartnera.nadpart " +
                "FROM grupepartnera " +
                "WHERE grupepartnera.nadpart = 0 " +
                "ORDER BY grupepartnera.pozicija,grupepartnera.naziv";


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

                vo = new GrupePartVO();

                vo.setGrupePartneraId(rset.getInt(1));
                vo.setNaziv(rset.getString(2));
                vo.setNadpart(rset.getInt(3));

                vo.setIconName("folder.gif");
                //add a new child node...

                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);

                //recurse!!!
                recurseTree(node, vo.getGrupePartneraId() );

                root.add(node);

            }
        } catch (SQLException ex) {
            // A failure while reading rows is only printed; the groups read so far stay in the
            // returned model.
            Exceptions.printStackTrace(ex);
        }



        // return the model...
        return new VOResponse(model);

    }




    // ---------------------------------------------- PRIVATE METHODS -----------------------------------------


        /**
     * Recurse the tree and build the node hierarchy...
     */
    private void recurseTree(DefaultMutableTreeNode n, int nadgrupa) {

        GrupePartVO vo = null;

        DefaultMutableTreeNode node = null;

        String sql = null;
        Statement stmt = null;
        ResultSet rset = null;

        // Same query as the top level but for the children of nadgrupa; an empty result ends the
        // recursion for that branch.
        sql = "select grupepartnera.grupepartnera_id," +
                "grupepartnera.naziv," +
                "grupepartnera.nadpart " +
                "FROM grupepartnera " +
                "WHERE grupepartnera.nadpart = "+nadgrupa+" " +
                "ORDER BY grupepartnera.pozicija,grupepartnera.naziv";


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

                vo = new GrupePartVO();

                vo.setGrupePartneraId(rset.getInt(1));
                vo.setNaziv(rset.getString(2));
                vo.setNadpart(rset.getInt(3));

                vo.setIconName("folder.gif");
                //add a new child node...

                node = new OpenSwingTreeNode(vo);
                // Here the child is attached before recursing, the reverse of getTreeModel; both
                // orders give the same final tree.
                n.add(node);

                //recurse!!!
                recurseTree(node, vo.getGrupePartneraId());
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }


    /**
     * Callback method invoked when the administrator double click on a node
     */
    public void doubleClick(DefaultMutableTreeNode node) {

        // za izabranu grupu (ne koren) poziva zadatu metodu pozivaoca sa sifrom grupe
        int selInd = tree.getTreePanel().getSelectedIndex();
        // Index 0 is the synthetic root, which has no group id to pass on.
        if (selInd != 0) {
            if (tree.getControllerKlasa() != null) {
                try{
                    GrupePartVO vo = (GrupePartVO) tree.getTreePanel().getSelectedNode().getUserObject();

                    // getMethod looks up a public method named by getFunkcijaPrimKey that takes
                    // one int; the boxed id is unboxed by invoke. Every reflective failure is only
                    // printed, and the double click then does nothing more.
                    Method metod = tree.getControllerKlasa().getMethod(tree.getFunkcijaPrimKey(), new Class[]{Integer.TYPE});
                    metod.invoke(tree.getControllerPoziv(), new Object[]{vo.getGrupePartneraId()});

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
    }




    /**
     * Callback method invoked when the administrator click on a node
     */
    public void leftClick(DefaultMutableTreeNode node) {
        
        // The node argument is ignored; the selection is read from the frame's tree panel instead.
        int selInd = tree.getTreePanel().getSelectedIndex();

        if (selInd==0){

            // izabran je koren, forma prelazi na unos nove grupe
            tree.getFormPanel().setMode(0);
            // The form is set to mode 0 first, then insert() switches it to entering a new group.
            tree.getFormPanel().insert();
            
        }else{

            tree.getFormPanel().setMode(0);
            // Any other node puts the form back to mode 0 and reloads it.
            tree.getFormPanel().reload();

        }


        // The group grid is emptied and reloaded after every left click, whichever branch ran.
        tree.getGridGrupa().clearData();
        tree.getGridGrupa().reloadData();

    }

    /**
     * Callback method invoked when the administrator right click on a node
     */
    public boolean rightClick(DefaultMutableTreeNode node) {

        return true;
    }



    public void loadDataCompleted(boolean error) {


        // A row count of 1 means only the root is shown, so it is selected and the form starts in
        // insert; otherwise row 1, the first row after the root, is selected.
        if (tree.getTreePanel().getRowCount()==1){
               tree.getTreePanel().setSelectedIndex(0);
        }else{
               tree.getTreePanel().setSelectedIndex(1);
        }

        // Reuses the left-click path so the form and grid match the starting selection; the error
        // flag is not consulted.
        leftClick(tree.getTreePanel().getSelectedNode());
        tree.getGridGrupa().clearData();
        tree.getGridGrupa().reloadData();

    }



    /**
     * Moves group grupaId under nadgrupaId. A value of 0 makes it a top-level group. The tree is
     * not reloaded.
     */
    public void promeniNadgrupu(int nadgrupaId, int grupaId) {

        PreparedStatement stmt;
        try {
            // Values are bound as parameters; a nadgrupaId of 0 makes the group a top-level one.
            stmt = conn.prepareStatement("UPDATE grupepartnera SET nadpart = ? WHERE grupepartnera_id = ?");
            
            stmt.setInt(1, nadgrupaId);
            stmt.setInt(2, grupaId);
            stmt.execute();
            // Committed at once on the shared connection; on SQLException the error is only
            // printed.
            conn.commit();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }


    }
}
