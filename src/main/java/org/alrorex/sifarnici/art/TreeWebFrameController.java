/*
 * Builds and drives the web article-group tree for GrupeArtikalaWebFrame from the
 * grupeartikala_web table, where nadgrupa_web_id names each group's parent and 0 marks a top-level
 * group. getTreeModel hangs the top-level groups under a synthetic root, and recurseTree adds
 * deeper levels depth-first, one query per group, on the connection taken at construction. A
 * single click sets the frame's form to insert (root) or reload (a group) and refreshes its grid.
 * A double click passes grupe_web_id to handlers found by reflection, and promeniNadgrupu
 * reparents a group and commits.
 */
package org.alrorex.sifarnici.art;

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

import org.alrorex.VOObjekti.artikli.GrupeArtikalaWebVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class TreeWebFrameController extends TreeDataLocator implements TreeController {

    // Reference na glavni tree, koji predstavlja kontrolu...
    private GrupeArtikalaWebFrame tree = null;
    // Konekcija
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pozivIzUnosa = 0;

    public TreeWebFrameController(GrupeArtikalaWebFrame tree) {
        this.tree = tree;
        // Node labels come from each VO's nazivWeb attribute, which the OpenSwing data locator
        // reads.
        setNodeNameAttribute("nazivWeb");  // Naziv čvora originalni
    }

    /**
     * Returns the whole web tree in one response. On SQLException the trace is reported and the
     * nodes built so far are still returned, giving a smaller tree instead of an error response.
     */
    @Override
    public Response getTreeModel(JTree tree) {
        // Stablo se gradi od korena; podgrupe se dohvataju rekurzivno po nadgrupi.
        GrupeArtikalaWebVO vo = new GrupeArtikalaWebVO();
        // The root matches no table row; its id 0 mirrors the nadgrupa_web_id value of top-level
        // groups.
        vo.setGrupeWebId(0);
        vo.setNadgrupaWebId(0);
        vo.setNazivWeb("Grupe artikala Web");        
        vo.setIconName("appicon.gif");
        DefaultMutableTreeNode root = new OpenSwingTreeNode(vo);
        DefaultTreeModel model = new DefaultTreeModel(root);
        
        try {
            // The three columns are read back by position, so the select list must stay in id,
            // name, parent order.
            String sql = "select grupeartikala_web.grupe_web_id,grupeartikala_web.naziv_web,grupeartikala_web.nadgrupa_web_id FROM grupeartikala_web WHERE grupeartikala_web.nadgrupa_web_id = 0 ORDER BY grupeartikala_web.naziv_web";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            while (rset.next()) {
                vo = new GrupeArtikalaWebVO();
                vo.setGrupeWebId(rset.getInt(1));
                vo.setNazivWeb(rset.getString(2));               
                vo.setNadgrupaWebId(rset.getInt(3));              
                vo.setIconName("folder.gif");

                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
                recurseTree(node, vo.getGrupeWebId());
                root.add(node);
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return new VOResponse(model);
    }

    /**
     * For each row whose nadgrupa_web_id equals nadgrupa, adds a child to n and recurses on its
     * grupe_web_id before the next row, so each level keeps its statement and result set open
     * while deeper ones run. Example: with web groups 2 "A" and 5 "B" at parent 0 and 8 under 5,
     * the root gets 2 then 5, and node 5 gets 8. Recursion stops only at an empty query, so parent
     * links must not form a cycle.
     */
    private void recurseTree(DefaultMutableTreeNode n, int nadgrupa) {
        try {
            String sql = "select grupeartikala_web.grupe_web_id,grupeartikala_web.naziv_web,grupeartikala_web.nadgrupa_web_id FROM grupeartikala_web WHERE grupeartikala_web.nadgrupa_web_id = "
                    + nadgrupa + " ORDER BY grupeartikala_web.naziv_web";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            while (rset.next()) {              
                GrupeArtikalaWebVO vo = new GrupeArtikalaWebVO();
                vo.setGrupeWebId(rset.getInt(1));
                vo.setNazivWeb(rset.getString(2));               
                vo.setNadgrupaWebId(rset.getInt(3));              
                vo.setIconName("folder.gif");
                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
                n.add(node);
                recurseTree(node, vo.getGrupeWebId());                
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Acts only off the root (row 0), reading the group from the panel's selection rather than the
     * argument. Its grupe_web_id goes to the public one-int method named by getFunkcijaPrimKey, on
     * the controller target and then on the dialog target, each only when its class is set.
     * Reflection errors are only reported.
     */
    @Override
    public void doubleClick(DefaultMutableTreeNode node) {
        int selInd = tree.getTreePanel().getSelectedIndex();

        if (selInd != 0) {
            if (tree.getControllerKlasa() != null) {
                    try {
                        GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) tree.getTreePanel().getSelectedNode().getUserObject();
                        Method metod = tree.getControllerKlasa().getMethod(tree.getFunkcijaPrimKey(), new Class[]{int.class}); 
                        metod.invoke(tree.getControllerPoziv(), new Object[]{vo.getGrupeWebId()});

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
            if (tree.getDialogKlasa() != null) {
                    try { 
                        GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) tree.getTreePanel().getSelectedNode().getUserObject();
                        Method metod = tree.getDialogKlasa().getMethod(tree.getFunkcijaPrimKey(), new Class[]{int.class}); 
                        metod.invoke(tree.getDialogPoziv(), new Object[]{vo.getGrupeWebId()});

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
     * Row 0 is the root, so selecting it readies the form for a new web group, while any other row
     * reloads the form for the selected group. The grid is refreshed in both cases.
     */
    @Override
    public void leftClick(DefaultMutableTreeNode node) {

        int selInd = tree.getTreePanel().getSelectedIndex();

        if (selInd == 0) {

            tree.getFormPanel().setMode(0);
            tree.getFormPanel().insert();
        } else {
            // Dohvati pripadnost grupi        
            tree.getFormPanel().setMode(0);
            tree.getFormPanel().reload();
        }
        
        tree.getGridGrupa().clearData();
        tree.getGridGrupa().reloadData();
    }

    @Override
    public boolean rightClick(DefaultMutableTreeNode node) {
        return true;
    }

    /**
     * With only the root shown, the form opens for insert with focus on the name field. Otherwise
     * row 1, the first top-level group by name, is selected and leftClick is called directly so
     * the form and grid load as if clicked.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        // Postoji samo koren, nema nijedne grupe
        if (tree.getTreePanel().getRowCount() == 1) {
            tree.getTreePanel().setSelectedIndex(0);
            tree.getFormPanel().setMode(0);
            tree.getFormPanel().insert();
            tree.getNazivGrupe().requestFocus();
            
        } else {
            // Postoji više grupa artikala, izaberi selektovanu
            tree.getTreePanel().setSelectedIndex(1);
            leftClick(tree.getTreePanel().getSelectedNode());
            tree.getGridGrupa().clearData();
            tree.getGridGrupa().reloadData();
        }
    }

    /**
     * Moves web group grupaId under nadgrupaId; 0 makes it top-level. The explicit commit expects
     * auto-commit to be off and also commits other pending work on the shared connection. The tree
     * is not rebuilt here, so the change appears only after getTreeModel runs again.
     */
    public void promeniNadgrupu(int nadgrupaId, int grupaId) {
       
        try {
            PreparedStatement stmt = conn.prepareStatement("UPDATE grupeartikala_web SET nadgrupa_web_id = ? WHERE grupe_web_id = ?");
            stmt.setInt(1, nadgrupaId);
            stmt.setInt(2, grupaId);
            stmt.execute();
            conn.commit();
            stmt.close();
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }        
    }
}
