/*
 * Builds the normativ tree from the normativi and artikli tables. getTreeModel makes a root that
 * holds the total count of normativi rows, then adds one node per article and variant and fills
 * each one through recurseTreeChild. recurseTreeChild and recurseTreeSuma call each other. A
 * component with no normativ of its own becomes a plain row node. A component that has one, as
 * imaNormativ decides, is shown as a summed sub-normativ node with its own components under it.
 * Every query runs on the single connection in conn, with the ids concatenated into the SQL text.
 */
package org.alrorex.sifarnici.art;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.alrorex.VOObjekti.artikli.NormativTreeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

/**
 * <p>Title: Alrorex</p>
 * <p>Description: Poslovni softver</p>
 * <p>Opis klase: Klasa Default tree data locator</p>
 */
public class NormativTreeDataLocator extends TreeDataLocator {

    ObradaNormativaFrame frame = null;
    /**
     * Taken once when the locator is created and shared by every query in this class.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public NormativTreeDataLocator(ObradaNormativaFrame frame) {
        this.frame = frame;
    }

    /**
     * The model comes back wrapped in a VOResponse. An SQLException is only logged, so the
     * response holds whatever tree was built up to that point, and a null model if the count query
     * itself fails.
     */
    public Response getTreeModel(JTree tree) {
        DefaultMutableTreeNode root = null;
        DefaultTreeModel model = null;
        String sql = null;
        Statement stmt = null;
        ResultSet rset = null;
        NormativTreeVO vo = null;
        try {
            sql = "select count(normativi.normativi_id) as broj FROM normativi";
            stmt = conn.createStatement();
            rset = stmt.executeQuery(sql);
            // A count query returns exactly one row, so this loop builds the root once, with all
            // its quantity fields set to zero.
            while (rset.next()) {
                vo = new NormativTreeVO();
                vo.setSifraArtikla("");
                vo.setNazivArtikla("Normativi");
                vo.setBroj(rset.getBigDecimal(1));
                vo.setIconName("appicon.gif");
                vo.setKolicina(BigDecimal.ZERO);
                vo.setRasturKalo(BigDecimal.ZERO);
                vo.setArtikliVarijantaId(0);
                root = new OpenSwingTreeNode(vo);
                model = new DefaultTreeModel(root);
            }
            // Top-level query: one row per article and variant that has normativ rows, carrying
            // the sums of kolicina and rasturkalo and the row count, sorted by article name and
            // then variant.
            sql =
                    "SELECT a.artikli_id,artikli.sifra,artikli.naziv,a.kolicina,a.rastur,a.broj,a.varijanta " +
                    "FROM (SELECT normativi.varijanta, normativi.artikli_id, sum(normativi.kolicina) as kolicina, sum(normativi.rasturkalo) as rastur, count(normativi.normativi_id) as broj " +
                    "FROM normativi " +
                    "GROUP BY  normativi.artikli_id, normativi.varijanta ) a, artikli " +
                    "WHERE artikli.artikli_id = a.artikli_id " +
                    "ORDER BY artikli.naziv, a.varijanta";
            stmt = conn.createStatement();
            rset = stmt.executeQuery(sql);
            DefaultMutableTreeNode node;
            while (rset.next()) {
                vo = new NormativTreeVO();
                vo.setArtikliId(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                // At this level kolicina and rasturKalo are fixed at one and the totals go to the
                // suma fields. Sub-normativ nodes instead carry the amounts of the parent row in
                // those two fields.
                vo.setKolicina(BigDecimal.ONE);
                vo.setSumaKolicina(rset.getBigDecimal(4));
                vo.setRasturKalo(BigDecimal.ONE);
                vo.setSumaRastur(rset.getBigDecimal(5));
                vo.setBroj(rset.getBigDecimal(6));
                vo.setVarijanta(rset.getInt(7));
                vo.setIconName("cd.gif");
                node = new OpenSwingTreeNode(vo);
                recurseTreeChild(node, vo.getArtikliId(), vo.getVarijanta());
                root.add(node);
            }
        } catch (SQLException ex) {
            Logger.getLogger(NormativTreeDataLocator.class.getName()).log(Level.SEVERE, null, ex);
        }

        return new VOResponse(model);
    }

    /**
     * Adds under n the summary node for article nadgrupa in variant varijanta. The query filters
     * and groups on that one article and variant, so it yields at most one row. If the component
     * has normativ rows only for some other variant, nothing is added. umnozak and umnozakRastur
     * are the quantity and loss of the parent row that uses this component and are stored as
     * kolicina and rasturKalo. The suma fields and broj come from the component's own rows.
     * recurseTreeChild then hangs that component's rows under the new node.
     */
    private void recurseTreeSuma(DefaultMutableTreeNode n, int nadgrupa, Integer varijanta, BigDecimal umnozak, BigDecimal umnozakRastur) {
        Statement stmt = null;
        ResultSet rset = null;
// mora da rasnuta i da sumira normativ
        String sql = "SELECT a.artikli_id,artikli.sifra,artikli.naziv,a.kolicina,a.rastur,a.broj,a.varijanta " +
                "FROM (SELECT normativi.varijanta, normativi.artikli_id, sum(normativi.kolicina) as kolicina, sum(normativi.rasturkalo) as rastur, count(normativi.normativi_id) as broj " +
                "FROM normativi " +
                "WHERE normativi.varijanta = " + varijanta + " AND normativi.artikli_id = " + nadgrupa + " " +
                "GROUP BY  normativi.artikli_id, normativi.varijanta ) a, artikli " +
                "WHERE artikli.artikli_id = a.artikli_id " +
                "ORDER BY artikli.naziv,a.varijanta";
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

        NormativTreeVO vo;
        try {
            DefaultMutableTreeNode node;
            while (rset.next()) {
                vo = new NormativTreeVO();
                vo.setArtikliId(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setKolicina(umnozak);
                vo.setRasturKalo(umnozakRastur);
                vo.setSumaKolicina(rset.getBigDecimal(4));
                vo.setSumaRastur(rset.getBigDecimal(5));
                vo.setBroj(rset.getBigDecimal(6));
                vo.setVarijanta(rset.getInt(7));
                vo.setIconName("cd.gif");
                node = new OpenSwingTreeNode(vo);
                n.add(node);
                recurseTreeChild(node, vo.getArtikliId(), vo.getVarijanta());
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Adds under n one child per normativ row of article nadgrupa in variant varijanta, joined to
     * artikli on sirovine_id so that code and name belong to the component. Example: A variant 1
     * uses B at 2 and C at 0.5, and B variant 1 has rows D at 3 and E at 1. Under A, C appears as
     * a row node. B appears as a summary node with kolicina 2, sumaKolicina 4 and broj 2, with D
     * and E under it. Siblings keep the artikli.naziv order.
     */
    private void recurseTreeChild(DefaultMutableTreeNode n, int nadgrupa, Integer varijanta) {
        Statement stmt = null;
        ResultSet rset = null;
        String sql = "SELECT normativi.normativi_id, artikli.sifra, artikli.naziv, normativi.artikli_id, normativi.varijanta, normativi.sirovine_id, normativi.kolicina, normativi.rasturkalo, normativi.sirovine_varijanta "
                + "FROM artikli, normativi "
                + "WHERE normativi.sirovine_id = artikli.artikli_id AND normativi.artikli_id = " + nadgrupa + " AND normativi.varijanta = " + varijanta + " "
                + "ORDER BY artikli.naziv,normativi.varijanta";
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
        NormativTreeVO vo;
        try {
            DefaultMutableTreeNode node;
            while (rset.next()) {
                vo = new NormativTreeVO();
                vo.setNormativiId(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setArtikliId(rset.getInt(4));
                vo.setVarijanta(rset.getInt(5));
                vo.setSirovineId(rset.getInt(6));
                vo.setKolicina(rset.getBigDecimal(7));
                vo.setRasturKalo(rset.getBigDecimal(8));
                vo.setSirovineVarijanta(rset.getInt(9));
                vo.setIconName("folder.gif");
                node = new OpenSwingTreeNode(vo);
                // sirovina koja i sama ima normativ se dodaje kao sumirani podnormativ
                if (imaNormativ(vo.getSirovineId())) {
                    // The row node built above is not added. Only the summary node made by
                    // recurseTreeSuma goes into n, and this row's kolicina and rasturKalo become
                    // its umnozak and umnozakRastur.
                    recurseTreeSuma(n, vo.getSirovineId(), vo.getSirovineVarijanta(), vo.getKolicina(), vo.getRasturKalo());
                } else {
                    n.add(node);
                    // imaNormativ found no rows with this component as the article, so unless that
                    // check hit an SQLException, this query returns nothing and the node stays a
                    // leaf.
                    recurseTreeChild(node, vo.getSirovineId(), vo.getSirovineVarijanta());
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * True when at least one normativi row has artikliId as its article, in any variant. The loop
     * reads every row, and a failed query is printed and reported as false.
     */
    private boolean imaNormativ(int artikliId) {
        Statement stmt;
        ResultSet rset;
        boolean nasao = false;
        try {
            String sql = "SELECT normativi.normativi_id FROM normativi WHERE normativi.artikli_id = " + artikliId;
            stmt = conn.createStatement();
            rset = stmt.executeQuery(sql);
            while (rset.next()) {
                nasao = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return nasao;
    }

    /**
     * Left empty, so nothing runs after the tree has loaded.
     */
    public void loadDataCompleted(boolean error) {
    }
}
