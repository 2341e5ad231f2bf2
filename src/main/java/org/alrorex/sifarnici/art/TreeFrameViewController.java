/*
 * Shows the article-group tree of GrupeArtikalaViewFrame, read from the grupeartikala table, where
 * nadgrupa_id names each group's parent and 0 marks a top-level group. getTreeModel puts the
 * top-level groups under a synthetic root, and recurseTree fills the deeper levels depth-first
 * with one query per group, on a connection taken when the controller is created. No statement
 * here writes to the table. After loading, the first group is selected, and a double click passes
 * the selected group's id to handlers found by reflection.
 */
package org.alrorex.sifarnici.art;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.alrorex.VOObjekti.artikli.GrupeArtikalaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class TreeFrameViewController extends TreeDataLocator implements TreeController {

    // Reference na glavni tree, koji predstavlja kontrolu...
    private GrupeArtikalaViewFrame tree = null;
    // Konekcija
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pozivIzUnosa = 0;

    public TreeFrameViewController(GrupeArtikalaViewFrame tree) {
        this.tree = tree;
        // Node labels come from each VO's naziv attribute, which the OpenSwing data locator reads.
        setNodeNameAttribute("naziv");  // Naziv čvora originalni
    }

    /**
     * Returns the full tree in one response. On SQLException the trace is reported and whatever
     * nodes were built before the failure are still returned.
     */
    @Override
    public Response getTreeModel(JTree tree) {
        // Stablo se gradi od korena; podgrupe se dohvataju rekurzivno po nadgrupi.
        GrupeArtikalaVO vo = new GrupeArtikalaVO();
        // The root matches no table row; its id 0 mirrors the nadgrupa_id value that marks
        // top-level groups.
        vo.setGrupeId(0);
        vo.setGrupeSifra(0);
        vo.setRestoran(0);
        vo.setNadgrupaId(0);
        vo.setNaziv("Grupe artikala");        
        vo.setIconName("appicon.gif");
        DefaultMutableTreeNode root = new OpenSwingTreeNode(vo);
        DefaultTreeModel model = new DefaultTreeModel(root);
        
        try {
            // Values are read by column position 1 to 5, so the select list order must match the
            // getInt and getString calls below.
            String sql = "select grupeartikala.grupe_id,grupeartikala.grupe_sifra,grupeartikala.naziv,grupeartikala.restoran,grupeartikala.nadgrupa_id FROM grupeartikala WHERE grupeartikala.nadgrupa_id = 0 ORDER BY grupeartikala.naziv";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);

            while (rset.next()) {
                vo = new GrupeArtikalaVO();
                vo.setGrupeId(rset.getInt(1));
                vo.setGrupeSifra(rset.getInt(2));
                vo.setNaziv(rset.getString(3));
                vo.setRestoran(rset.getInt(4));
                vo.setNadgrupaId(rset.getInt(5));              
                vo.setIconName("folder.gif");

                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
                recurseTree(node, vo.getGrupeId());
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
     * Depth-first: each row whose nadgrupa_id equals nadgrupa becomes a child of n, and its own
     * children are loaded before the next row is read, so every level holds an open statement on
     * the shared connection. Example: groups 4 and 9 under parent 2 give node 2 two children in
     * name order, each filled before moving on. A query with no rows ends the recursion, so parent
     * links must not loop.
     */
    private void recurseTree(DefaultMutableTreeNode n, int nadgrupa) {
        try {
            String sql = "select grupeartikala.grupe_id,grupeartikala.grupe_sifra,grupeartikala.naziv,grupeartikala.restoran,grupeartikala.nadgrupa_id FROM grupeartikala WHERE grupeartikala.nadgrupa_id = "
                    + nadgrupa + " ORDER BY grupeartikala.naziv";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            while (rset.next()) {              
                GrupeArtikalaVO vo = new GrupeArtikalaVO();
                vo.setGrupeId(rset.getInt(1));
                vo.setGrupeSifra(rset.getInt(2));
                vo.setNaziv(rset.getString(3));
                vo.setRestoran(rset.getInt(4));
                vo.setNadgrupaId(rset.getInt(5));              
                vo.setIconName("folder.gif");
                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
                n.add(node);
                recurseTree(node, vo.getGrupeId());                
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Ignores the root (row 0) and uses the panel's selected node, not the argument. The selected
     * grupe_id is passed to the public one-int method named by getFunkcijaPrimKey, on the
     * controller target and then on the dialog target, each only when its class is set. Lookup and
     * call errors are only reported.
     */
    @Override
    public void doubleClick(DefaultMutableTreeNode node) {
        int selInd = tree.getTreePanel().getSelectedIndex();

        if (selInd != 0) {
            if (tree.getControllerKlasa() != null) {
                    try {
                        GrupeArtikalaVO vo = (GrupeArtikalaVO) tree.getTreePanel().getSelectedNode().getUserObject();
                        Method metod = tree.getControllerKlasa().getMethod(tree.getFunkcijaPrimKey(), new Class[]{int.class}); 
                        metod.invoke(tree.getControllerPoziv(), new Object[]{vo.getGrupeId()});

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
                        GrupeArtikalaVO vo = (GrupeArtikalaVO) tree.getTreePanel().getSelectedNode().getUserObject();
                        Method metod = tree.getDialogKlasa().getMethod(tree.getFunkcijaPrimKey(), new Class[]{int.class}); 
                        metod.invoke(tree.getDialogPoziv(), new Object[]{vo.getGrupeId()});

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

    @Override
    public void leftClick(DefaultMutableTreeNode node) {

        tree.getTreePanel().getSelectedIndex();
    }

    @Override
    public boolean rightClick(DefaultMutableTreeNode node) {
        return true;
    }

    /**
     * Selects the root when it is the only row. Otherwise it selects row 1, the first top-level
     * group by name, and hands that node to leftClick.
     */
    @Override
    public void loadDataCompleted(boolean error) {

        // Postoji samo koren, nema nijedne grupe
        if (tree.getTreePanel().getRowCount() == 1) {
            tree.getTreePanel().setSelectedIndex(0);
        } else {
            // Postoji više grupa artikala, izaberi prvu
            tree.getTreePanel().setSelectedIndex(1);
            leftClick(tree.getTreePanel().getSelectedNode());
        }
    }
}
