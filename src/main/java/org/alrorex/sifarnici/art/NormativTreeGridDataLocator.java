/*
 * Builds the tree model for ObradaNormativa, whose nodes carry quantities and totals from
 * normativi. getTreeModel makes a root holding the count of all normativi rows, then one node per
 * artikli_id and varijanta group with its summed kolicina and rasturkalo. Each group node is
 * filled through recurseTreeChild, which adds one node per normativi row of that parent. When a
 * row's sirovine_id has normativi of its own, recurseTreeSuma adds a group node instead, carrying
 * that row's quantities, and calls recurseTreeChild again beneath it. All queries run on the one
 * connection taken when the object is built.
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

public class NormativTreeGridDataLocator extends TreeDataLocator {
    
    ObradaNormativa frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public NormativTreeGridDataLocator(ObradaNormativa frame)
    {
        this.frame = frame;
    }

    /**
     * <p>Builds the tree of normatives: the root holds the total number of normatives,
     * below it one node per article and variant with its raw materials.</p>
     * @param tree JTree tree to be loaded
     * @return Response a VOResponse object containing the tree model
     */
    public Response getTreeModel(JTree tree) {
        DefaultMutableTreeNode root = null;
        DefaultTreeModel model = null;
        String sql = "";

        // SUMA ZA CVOR CELOG DRVETA - POCETNI CVOR
        try {
            ResultSet rset;

            // count always returns exactly one row, so the loop below creates the root and the
            // model once; with an empty normativi table broj is 0.
            sql = "select count(normativi.normativi_id) as broj FROM normativi";

            Statement stmt = conn.createStatement();


            rset = stmt.executeQuery(sql);

            while (rset.next()) {
                NormativTreeVO vo = new NormativTreeVO();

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

            // ucitavanje body drveta
            sql = "SELECT a.artikli_id,artikli.sifra,artikli.naziv,a.kolicina,a.rastur,a.broj,a.varijanta FROM (SELECT normativi.varijanta, normativi.artikli_id, sum(normativi.kolicina) as kolicina, sum(normativi.rasturkalo) as rastur, count(normativi.normativi_id) as broj FROM normativi GROUP BY  normativi.artikli_id, normativi.varijanta ) a, artikli WHERE artikli.artikli_id = a.artikli_id ORDER BY artikli.naziv,a.varijanta";

            // The grouped subquery gives one row per artikli_id and varijanta, with summed
            // kolicina and rasturkalo and the row count. For example, two rows with kolicina 0.5
            // and 1.5 give kolicina 2 and broj 2.
            stmt = conn.createStatement();
            rset = stmt.executeQuery(sql);

            while (rset.next()) {
                NormativTreeVO vo = new NormativTreeVO();
                vo.setArtikliId(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                // Top-level nodes get kolicina and rasturKalo of one, while the group totals go
                // into the suma fields.
                vo.setKolicina(BigDecimal.ONE);
                vo.setSumaKolicina(rset.getBigDecimal(4));
                vo.setRasturKalo(BigDecimal.ONE);
                vo.setSumaRastur(rset.getBigDecimal(5));
                vo.setBroj(rset.getBigDecimal(6));
                vo.setVarijanta(rset.getInt(7));

                vo.setIconName("cd.gif");

                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
                // The subtree is built before the node joins the root.
                this.recurseTreeChild(node, vo.getArtikliId(), vo.getVarijanta());
                root.add(node); // dodajem novi cvor u drvo

            }
        } catch (SQLException ex) {
            Logger.getLogger(NormativTreeGridDataLocator.class.getName()).log(Level.SEVERE, null, ex);
        }

        return new VOResponse(model);


    }

    /**
     * Rekurzivna metoda koja ucitava sumu normativa artikla kao podcvor,
     * sa kolicinom i rasturom iz nadredjenog normativa.
     * @param n
     * @param nadgrupa
     * @param varijanta
     * @param umnozak
     * @param umnozakRastur
     */
    private void recurseTreeSuma(DefaultMutableTreeNode n, int nadgrupa, Integer varijanta, BigDecimal umnozak, BigDecimal umnozakRastur) {
        // Filtered to one artikli_id and one varijanta, the grouped query returns at most one row,
        // so at most one node is added under n.
        Statement stmt = null;
        ResultSet rset = null;

        String sql = "SELECT a.artikli_id,artikli.sifra,artikli.naziv,a.kolicina,a.rastur,a.broj,a.varijanta FROM (SELECT normativi.varijanta, normativi.artikli_id, sum(normativi.kolicina) as kolicina, sum(normativi.rasturkalo) as rastur, count(normativi.normativi_id) as broj FROM normativi WHERE normativi.varijanta = " + varijanta + " AND normativi.artikli_id = " + nadgrupa + " GROUP BY  normativi.artikli_id, normativi.varijanta ) a, artikli WHERE artikli.artikli_id = a.artikli_id ORDER BY artikli.naziv, a.varijanta";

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
                NormativTreeVO vo = new NormativTreeVO();
                vo.setArtikliId(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));

                // kolicina and rasturKalo come from the parent's normativi row passed in by
                // recurseTreeChild; this query supplies only the totals.
                vo.setKolicina(umnozak);
                vo.setRasturKalo(umnozakRastur);


                vo.setSumaKolicina(rset.getBigDecimal(4));
                vo.setSumaRastur(rset.getBigDecimal(5));
                vo.setBroj(rset.getBigDecimal(6));
                vo.setVarijanta(rset.getInt(7));

                vo.setIconName("cd.gif");



                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);

                n.add(node);

                // Descends into this article's own normativi rows, which may again lead back
                // through recurseTreeSuma for deeper levels.
                this.recurseTreeChild(node, vo.getArtikliId(), vo.getVarijanta());
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Rekurzivna metoda koja ucitava sirovine normativa kao podcvorove;
     * sirovina koja i sama ima normativ dodaje se kao cvor sa sumom.
     * @param n
     * @param nadgrupa
     * @param varijanta
     */
    private void recurseTreeChild(DefaultMutableTreeNode n, int nadgrupa, Integer varijanta) {
        Statement stmt = null;
        ResultSet rset = null;

        // Rows come ordered by artikli.naziv, which sets the order of the children under n.
        String sql = "SELECT normativi.normativi_id, artikli.sifra, artikli.naziv, normativi.artikli_id, normativi.varijanta, normativi.sirovine_id, normativi.kolicina, normativi.rasturkalo, normativi.sirovine_varijanta FROM artikli, normativi WHERE normativi.sirovine_id = artikli.artikli_id AND normativi.artikli_id = " + nadgrupa + " AND normativi.varijanta = " + varijanta + " ORDER BY artikli.naziv,normativi.varijanta";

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
                NormativTreeVO vo = new NormativTreeVO();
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

                // This node is attached only in the else branch; when the sirovina has normativi,
                // the node from recurseTreeSuma takes its place under n.
                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);

                // imaNormativ matches any variant, but recurseTreeSuma filters by
                // sirovine_varijanta. If the sirovina has normativi only under other variants,
                // nothing is added for this row.
                if(this.imaNormativ(vo.getSirovineId()))
                {
                    this.recurseTreeSuma(n, vo.getSirovineId(), vo.getSirovineVarijanta(), vo.getKolicina(),vo.getRasturKalo());
                }
                else
                {
                    n.add(node);
                    // imaNormativ found no normativi row with this artikli_id, so this call's
                    // query finds none and the node stays a leaf.
                    this.recurseTreeChild(node, vo.getSirovineId(), vo.getSirovineVarijanta());
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Pomocna metoda za proveru da li cvor ima normativ...
     * @param artikliId
     * @return
     */
    private boolean imaNormativ(int artikliId) {
        // Returns true when at least one normativi row exists for the article, whatever its
        // variant; it also returns false when the query fails.
        boolean nasao = false;
        try {
            String sql = "SELECT normativi.normativi_id FROM normativi WHERE normativi.artikli_id = " + artikliId;

            Statement stmt = conn.createStatement();

            ResultSet rset = stmt.executeQuery(sql);

            while (rset.next()) {
                nasao = true;
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return nasao;
    }

    /**
     * Nothing runs after loading; this locator only supplies the model.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }
}
