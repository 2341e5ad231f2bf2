/*
 * Supplies the OpenSwing tree in ObradaNormativaFrame with its model and reacts to clicks on it.
 * getTreeModel builds a root and one child per distinct artikli_id and varijanta pair found in
 * normativi. Under each child, recurseTree loads the normativi rows found recursively, and every
 * query uses the one connection taken when the object is built. After loading, loadDataCompleted
 * selects a row and passes it to leftClick. leftClick switches the frame's form, variant field and
 * grid between entering a new normativ (the root row) and reloading an existing one.
 */
package org.alrorex.sifarnici.art;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.alrorex.VOObjekti.artikli.NormativDrvoVO;
import org.alrorex.api.Konekcija;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class NormativTreeFrameTreeController extends TreeDataLocator implements TreeController {

    private ObradaNormativaFrame tree = null;
    /**
     * One connection for the life of the controller, shared by getTreeModel and every recursive
     * call of recurseTree.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pozivIzUnosa = 0;


    public NormativTreeFrameTreeController(ObradaNormativaFrame tree) {
        this.tree = tree;
        // Node labels are read from each value object's naziv attribute, which getTreeModel and
        // recurseTree fill as sifra-naziv-Vvariant.
        this.setNodeNameAttribute("naziv");
    }

    /**
     * <p>Builds the tree of normatives: one node per article and variant,
     * with its raw materials loaded recursively below it.</p>
     * @param tree JTree tree to be loaded
     * @return Response a VOResponse object containing the tree model
     */
    public Response getTreeModel(JTree tree) {
        // The root's ids are zero and it is never used as a query key; only its label and icon
        // matter.
        NormativDrvoVO vo = new NormativDrvoVO();
        vo.setSirovineId(0);
        vo.setSirovineSifra("");
        vo.setArtikliId(0);
        vo.setNaziv("Normativi");
        vo.setIconName("appicon.gif");
        DefaultMutableTreeNode root = new OpenSwingTreeNode(vo);
        DefaultTreeModel model = new DefaultTreeModel(root);

        StatusDisplayer.getDefault().setStatusText("Otvaram normative, Sačekajte...");

        Statement stmt = null;
        ResultSet rset = null;
        // The distinct subquery gives one row per artikli_id and varijanta pair that has at least
        // one normativi row, so an article with two variants yields two top-level nodes.
        String sql = "select  a.artikli_id,a.varijanta,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM (select distinct normativi.artikli_id, normativi.varijanta from normativi)a, artikli WHERE artikli.artikli_id = a.artikli_id ORDER BY artikli.sifra, a.varijanta";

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
                vo = new NormativDrvoVO();
                // The article's own id and variant go into the sirovine fields because recurseTree
                // here and NormativTreeGridController.loadData read the parent key through
                // getSirovineId and getSirovineVarijanta.
                vo.setSirovineId(rset.getInt(1));
                vo.setSirovineVarijanta(rset.getInt(2));
                vo.setSirovineSifra(rset.getString(3));
                // Label example: sifra 100, naziv X and varijanta 2 give 100-X-V2.
                String nazivArtikla = rset.getString(3).concat("-").concat(rset.getString(4)).concat("-V").concat(rset.getString(2));
                vo.setNaziv(nazivArtikla);

                // Top-level nodes are not normativi rows themselves, so they get artikliId 0,
                // kolicina 1, rastur 0 and varijanta 0.
                vo.setArtikliId(0);
                vo.setNazivSirovine(rset.getString(4));
                vo.setJmerSirovine(rset.getString(5));
                vo.setKolicina(new BigDecimal(1));
                vo.setRastur(BigDecimal.ZERO);
                vo.setVarijanta(0);

                vo.setIconName("folder.gif");

                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);

                // Children are loaded before the node is attached, so the whole subtree is in
                // memory before the model is returned.
                this.recurseTree(node, vo.getSirovineId(), vo.getSirovineVarijanta());
                root.add(node); // dodajem novi cvor u drvo
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return new VOResponse(model);

    }

    /**
     * Adds under n every normativi row whose artikli_id is nadgrupa and whose varijanta is the
     * given variant, then recurses with that row's sirovine_id and sirovine_varijanta. Recursion
     * stops only when a query returns no rows, so the data must hold no chain leading back to an
     * ancestor.
     */
    private void recurseTree(DefaultMutableTreeNode n, int nadgrupa, int varijanta) {
        Statement stmt = null;
        ResultSet rset = null;
        String sql = "select normativi.sirovine_id,normativi.sirovine_varijanta,normativi.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,normativi.kolicina,normativi.rasturkalo,normativi.normativi_id,normativi.varijanta FROM normativi, artikli WHERE normativi.artikli_id = " + nadgrupa + " and normativi.varijanta = " + varijanta + " and normativi.sirovine_id = artikli.artikli_id ORDER BY artikli.sifra, normativi.varijanta";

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


                NormativDrvoVO vo = new NormativDrvoVO();

                vo.setSirovineId(rset.getInt(1));
                vo.setSirovineVarijanta(rset.getInt(2));
                // Here artikliId holds the parent article, unlike top-level nodes, where it is 0.
                vo.setArtikliId(rset.getInt(3));
                vo.setSirovineSifra(rset.getString(4));

                // The V suffix uses sirovine_varijanta (column 2), the variant whose rows become
                // this node's children, not the row's own varijanta.
                String nazivArtikla = rset.getString(4).concat("-").concat(rset.getString(5)).concat("-V").concat(rset.getString(2));

                vo.setNaziv(nazivArtikla);

                vo.setNazivSirovine(rset.getString(5));
                vo.setJmerSirovine(rset.getString(6));
                vo.setKolicina(rset.getBigDecimal(7));
                vo.setRastur(rset.getBigDecimal(8));
                vo.setNormativiId(rset.getInt(9));
                vo.setVarijanta(rset.getInt(10));
                vo.setIconName("folder.gif");

                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
                n.add(node);
                // sirovina moze i sama imati normativ
                recurseTree(node, vo.getSirovineId(), vo.getSirovineVarijanta());
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public void doubleClick(DefaultMutableTreeNode node) {
    }

    public void leftClick(DefaultMutableTreeNode node) {
        // Index 0 is the root row; any other index is treated as an existing normativ.
        int selInd = this.tree.getTreePanel().getSelectedIndex();

        // koren drveta otvara unos novog normativa
        if (selInd == 0) {
            this.tree.getFormPanel().setMode(0);
            this.tree.getPanelRoot().setVisible(true);
            this.tree.getFormPanel().insert();
            this.tree.getVarijanta().setEnabled(true);
            this.tree.getVarijanta().setEnabledOnInsert(true);
            this.tree.getSifraArtikla().requestFocus();
            this.tree.getGridNormativ().clearData();
            this.tree.getGridNormativ().reloadData();
        } else {
            this.tree.getPanelRoot().setVisible(false);
            this.tree.getFormPanel().setMode(0);
            // The variant cannot be changed for an existing normativ; the form reloads in mode 0
            // for the selected node.
            this.tree.getVarijanta().setEnabled(false);
            this.tree.getVarijanta().setEnabledOnInsert(false);
            this.tree.getFormPanel().reload();
        }


    }

    public boolean rightClick(DefaultMutableTreeNode node) {
        return true; // popup menu can be shown on this node
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // With only the root row there is nothing else to select; otherwise row 1, the first
        // article, is chosen so its normativ shows at once.
        if (this.tree.getTreePanel().getRowCount() == 1) {
            this.tree.getTreePanel().setSelectedIndex(0);
        } else {
            this.tree.getTreePanel().setSelectedIndex(1);
        }
        // leftClick is called directly here so the form and grid match the selection made just
        // above.
        this.leftClick(this.tree.getTreePanel().getSelectedNode());
    }
}
