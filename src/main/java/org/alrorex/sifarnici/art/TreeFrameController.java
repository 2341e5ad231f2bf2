/*
 * Builds the article-group tree for GrupeArtikalaFrame from the grupeartikala table, where each
 * row names its parent in nadgrupa_id and 0 marks a top-level group. getTreeModel hangs the
 * top-level groups under a synthetic root, and recurseTree adds the deeper levels depth-first with
 * one query per group, all on the connection taken when the controller is created. Clicks then
 * drive the frame: a single click sets its form to insert (root) or reload (a group) and refreshes
 * its grid. A double click passes the group id to handlers found by reflection, and
 * promeniNadgrupu moves a group under another parent and commits.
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

import org.alrorex.VOObjekti.artikli.GrupeArtikalaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class TreeFrameController extends TreeDataLocator implements TreeController {

    // Reference na glavni tree, koji predstavlja kontrolu...
    private GrupeArtikalaFrame tree = null;
    // Konekcija
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pozivIzUnosa = 0;

    public TreeFrameController(GrupeArtikalaFrame tree) {
        this.tree = tree;
        // Node labels come from each VO's naziv attribute, which the OpenSwing data locator reads.
        setNodeNameAttribute("naziv");  // Naziv čvora originalni
    }

    /**
     * Builds the whole tree in one call. On SQLException the trace is reported and the nodes built
     * so far are still returned, so a failed query gives a smaller tree rather than an error
     * response.
     */
    @Override
    public Response getTreeModel(JTree tree) {
        // Stablo se gradi od korena; podgrupe se dohvataju rekurzivno po nadgrupi.
        GrupeArtikalaVO vo = new GrupeArtikalaVO();
        // The root stands for no table row; its id 0 mirrors the nadgrupa_id value of top-level
        // groups.
        vo.setGrupeId(0);
        vo.setGrupeSifra(0);
        vo.setRestoran(0);
        vo.setNadgrupaId(0);
        vo.setNaziv("Grupe artikala");        
        vo.setIconName("appicon.gif");
        DefaultMutableTreeNode root = new OpenSwingTreeNode(vo);
        DefaultTreeModel model = new DefaultTreeModel(root);
        
        try {
            // Columns are read back by position 1 to 5, so the select list must keep this order.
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
     * For each row whose nadgrupa_id equals nadgrupa, adds a child and recurses on its grupe_id
     * before reading the next row, so each level keeps its statement and result set open while
     * deeper levels run. Example: with groups 7 "A" and 3 "B" at parent 0 and group 12 under 7,
     * the root gets 7 then 3 in name order, and node 7 gets 12. Recursion ends only at a query
     * with no rows, so parent links must not form a cycle.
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
     * Row 0 is the root, so only a real group is acted on. The group is read from the panel's
     * selection, not from the argument. Its grupe_id goes to the public one-int method named by
     * getFunkcijaPrimKey, first on the controller target and then on the dialog target, each only
     * when its class is set. Reflection errors are only reported.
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

    /**
     * Selecting the root (row 0) readies the form for a new group, and any other row reloads the
     * form for that group; the grid is refreshed either way.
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
     * With only the root present, the form opens for insert with focus on the name field.
     * Otherwise row 1, the first top-level group by name, is selected and leftClick is called
     * directly, so the form and grid load as if that row had been clicked.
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
     * Passing 0 as nadgrupaId makes the group top-level. The explicit commit expects the shared
     * connection to run without auto-commit, and it also commits any other pending work on that
     * connection. The tree is not rebuilt here, so the move shows only after getTreeModel runs
     * again.
     */
    public void promeniNadgrupu(int nadgrupaId, int grupaId) {
       
        try {
            PreparedStatement stmt = conn.prepareStatement("UPDATE grupeartikala SET nadgrupa_id = ? WHERE grupe_id = ?");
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
