/*
 * Builds the Swing tree model for the subject schema from the database. The tree has one root,
 * then subjects with their profit centres. Under each profit centre come its objects, cost places,
 * work units and production places, and below those come locations, sales places and cost places.
 * getTreeModel first runs a count query for the root, then walks a join of subjects and profit
 * centres and issues a nested query per node to fetch its children. The node1 to node4 variables
 * carry the last parent at each depth between loop steps, so the order in which nodes are added
 * decides where each child lands.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.alrorex.VOObjekti.subjekt.SubjektiTreeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

/**
 * Tree data source for OpenSwing: getTreeModel rebuilds the complete model from the database every
 * time it is called, and the tree shows the model carried in the returned response.
 */
public class ShemaTreeGridDataLocator extends TreeDataLocator {

    SubjektShemaFrame frame = null;
    /**
     * Connection obtained once, when the locator is created, and reused by every getTreeModel
     * call; each call ends with a commit on it, not a close.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public ShemaTreeGridDataLocator(SubjektShemaFrame frame)
    {
        this.frame=frame;
    }

    /**
     * Builds the tree top-down in a single pass and returns it wrapped in a VOResponse. If the
     * count query yields no row, root and model stay null. If any query throws, the exception is
     * logged and the model built so far is still returned, so the caller can receive a partly
     * filled tree or a null model.
     */
    @Override
    public Response getTreeModel(JTree tree) {
        DefaultMutableTreeNode root = null;
        DefaultTreeModel model  = null;
        try
        {
            //kreiramo korijen
            {
                // An aggregate without GROUP BY yields exactly one row, so the loop below runs
                // once and the total number of subjects goes into the root's broj field.
                String sql = "select count(subjekti.subjekti_id) as broj "
                        + "FROM subjekti";
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(sql);
                while (rset.next())
                {
                    SubjektiTreeVO vo = new SubjektiTreeVO();
                    // The root gets code 0 and tab number 0; it is the only node whose VO carries
                    // a count.
                    vo.setSifra(new Integer(0));
                    vo.setOpis("Subjekti");
                    vo.setBroj(rset.getBigDecimal(1));
                    vo.setIconName("appicon.gif");
                    vo.setVrsta("[Root]");
                    vo.setTabBroj(0);
                    // Root and model are created inside the loop, so they exist only if the count
                    // query returned its row; every later add on root depends on this.
                    root = new OpenSwingTreeNode(vo);
                    model = new DefaultTreeModel(root);
                }
                
            }
            //POSLOVNA LOGIKA KREIRANJA STABLA
            int sifraSubjekt = 0;
            // sifraSubjekt and sifraPc hold the subject code and profit centre code of the
            // previous join row. Both start at 0, so the first row takes the change branch unless
            // both of its codes are 0.
            int sifraPc = 0;
            // Last node added at each depth: node1 is the subject, node2 the profit centre, node3
            // the object or work unit, and node4 the location. Children found by the nested
            // queries are attached to these.
            OpenSwingTreeNode node1 = null;
            OpenSwingTreeNode node2 = null;
            OpenSwingTreeNode node3 = null;
            OpenSwingTreeNode node4 = null;
            OpenSwingTreeNode node5 = null;
            {
                // The inner join drops subjects that have no profit centre, so those subjects get
                // no node under the root. Sorting by subject code, then profit centre code, keeps
                // all rows of one subject adjacent, which the change test below relies on.
                String sql = "SELECT subjekti.subjekti_id, subjekti.subjekti_sifra, "
                        + "subjekti.kratak_naziv, profitni_centri.profitni_centri_id, "
                        + "profitni_centri.profitni_centri_sifra, profitni_centri.naziv "
                        + "FROM subjekti,profitni_centri "
                        + "WHERE profitni_centri.subjekti_id = subjekti.subjekti_id "
                        + "ORDER BY subjekti.subjekti_sifra, profitni_centri.profitni_centri_sifra";

                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(sql);
                // Example with rows (subject 10, PC 1), (10, 2), (20, 1). Row one differs from
                // 0/0, so subject 10 and PC 1 are added. Row two keeps subject 10 but changes the
                // PC, so only PC 2 is added, under node1. Row three changes the subject, so
                // subject 20 goes under the root and its PC 1 goes under it.
                while (rset.next())
                {
                    //ako se promijenio subjekt ili profitni centar
                    if (sifraSubjekt != rset.getInt(2) || sifraPc != rset.getInt(5) )
                    {
                        // The subject VO takes id and short name from columns 1 and 3; it becomes
                        // a tree node only in the inner branch, when the subject code changed.
                        SubjektiTreeVO vo = new SubjektiTreeVO();
                        vo.setiD(rset.getInt(1));
                        vo.setOpis(rset.getString(3));
                        // sifraPc is updated on both kinds of change, because a new subject always
                        // begins with a new profit centre row.
                        sifraPc = rset.getInt(5);
                        //ako se promijenio subjekt
                        if(sifraSubjekt != rset.getInt(2))
                        {
                            // Recording the new code before the node is built makes the following
                            // rows of the same subject skip this inner block.
                            sifraSubjekt = rset.getInt(2);
                            vo.setSifra(rset.getInt(2));
                            vo.setIconName("cd.gif");
                            vo.setVrsta("[Subjekt]");
                            // Tab numbers per node kind: subject 1, profit centre 2, object and
                            // location 3, cost place 4 (5 under a work unit), work unit 5, sales
                            // place 6, production place 7. On double-click of a leaf, the tree
                            // controller selects that tab index in the frame's tabbed pane.
                            vo.setTabBroj(1);
                            OpenSwingTreeNode node = new OpenSwingTreeNode(vo);
                            root.add(node);
                            // node1 keeps pointing at this subject across later rows, so further
                            // profit centres of the same subject are attached to it.
                            node1 = node;
                        }
                        // The profit centre node is built from columns 4 to 6 of the join row: id,
                        // code and name.
                        SubjektiTreeVO voPc = new SubjektiTreeVO();
                        voPc.setiD(rset.getInt(4));
                        voPc.setOpis(rset.getString(6));
                        voPc.setSifra(rset.getInt(5));
                        voPc.setIconName("folder2.gif");
                        voPc.setVrsta("[Pc]");
                        voPc.setTabBroj(2);
                        OpenSwingTreeNode node = new OpenSwingTreeNode(voPc);
                        node1.add(node);
                        // node2 becomes the parent for everything the per-profit-centre queries
                        // below add: objects, cost places, work units and production places.
                        node2 = node;
                        // Objects of this profit centre, selected by the profit centre id written
                        // into the SQL text and ordered by object code.
                        sql = "SELECT objekti.objekti_id, objekti.objekti_sifra, "
                                + "objekti.naziv "
                                + "FROM objekti "
                                + "WHERE objekti.profitni_centri_id = "+voPc.getiD()+" "
                                + "ORDER BY objekti.objekti_sifra";
                        stmt = conn.createStatement();
                        ResultSet rsetObj = stmt.executeQuery(sql);
                        // Each object is added under node2 and then immediately gets its locations
                        // and its own cost places before the next object is read.
                        while (rsetObj.next())
                        {
                                SubjektiTreeVO voObj = new SubjektiTreeVO();
                                voObj.setiD(rsetObj.getInt(1));
                                voObj.setOpis(rsetObj.getString(3));
                                voObj.setSifra(rsetObj.getInt(2));
                                voObj.setIconName("folder3.gif");
                                voObj.setVrsta("[Objekat]");
                                voObj.setTabBroj(3);
                                node = new OpenSwingTreeNode(voObj);
                                node2.add(node);
                                // node3 holds the current object, so both its locations and its
                                // linked cost places attach to it.
                                node3 = node;
                                sql = "SELECT lokacije.lokacije_id, lokacije.lokacije_sifra, "
                                    + "lokacije.naziv "
                                    + "FROM lokacije "
                                    + "WHERE lokacije.objekti_id = "+voObj.getiD()+" "
                                    + "ORDER BY lokacije.lokacije_sifra";
                                stmt = conn.createStatement();
                                ResultSet rsetLok = stmt.executeQuery(sql);
                                // Each location becomes node4 and is filled with its sales places
                                // before the next location row is read.
                                while(rsetLok.next())
                                {
                                        SubjektiTreeVO voLok = new SubjektiTreeVO();
                                        voLok.setiD(rsetLok.getInt(1));
                                        voLok.setOpis(rsetLok.getString(3));
                                        voLok.setSifra(rsetLok.getInt(2));
                                        voLok.setIconName("folder.gif");
                                        voLok.setVrsta("[Lokacija]");
                                        voLok.setTabBroj(3);
                                        node = new OpenSwingTreeNode(voLok);
                                        node3.add(node);
                                        node4 = node;
                                        //Moram proci kroz prodajna mjesta lokacje
                                        sql = "SELECT prodajna_mesta.prodajna_mesta_id, "
                                                + "prodajna_mesta.sifra_pm, prodajna_mesta.opis "
                                                + "FROM prodajna_mesta "
                                                + "WHERE prodajna_mesta.lokacije_id = "+voLok.getiD()+" "
                                                + "ORDER BY prodajna_mesta.sifra_pm";
                                        // Sales places of the current location, matched by
                                        // lokacije_id and sorted by sifra_pm. They have no
                                        // children of their own here, so a double-click on one
                                        // selects tab 6.
                                        stmt = conn.createStatement();
                                        ResultSet rsetPm = stmt.executeQuery(sql);
                                        while(rsetPm.next())
                                        {
                                                SubjektiTreeVO voPm = new SubjektiTreeVO();
                                                voPm.setiD(rsetPm.getInt(1));
                                                voPm.setOpis(rsetPm.getString(3));
                                                voPm.setSifra(rsetPm.getInt(2));
                                                voPm.setIconName("folder.gif");
                                                voPm.setVrsta("[ProdMes]");
                                                voPm.setTabBroj(6);
                                                node = new OpenSwingTreeNode(voPm);
                                                node4.add(node);
                                        }
                                }
                                //TROSKOVNA MJESTA OBJEKTA
                                sql = "SELECT objekti_trmesta.objekti_trmesta_id, "
                                        + "objekti_trmesta.troskovnamesta_id, "
                                        + "troskovnamesta.troskovnamesta_sifra, troskovnamesta.naziv "
                                        + "FROM objekti_trmesta, troskovnamesta "
                                        + "WHERE objekti_trmesta.objekti_id = "+voObj.getiD()+" "
                                        + "AND objekti_trmesta.troskovnamesta_id = troskovnamesta.troskovnamesta_id "
                                        + "ORDER BY troskovnamesta.troskovnamesta_sifra";
                                // Cost places linked to the object through objekti_trmesta. The
                                // node id is the link row id from column 1, not the cost place id,
                                // while code and name come from troskovnamesta columns 3 and 4.
                                // The location result set variable is reused for this query.
                                stmt = conn.createStatement();
                                rsetLok = stmt.executeQuery(sql);
                                while(rsetLok.next())
                                {
                                    SubjektiTreeVO voLok = new SubjektiTreeVO();
                                    voLok.setiD(rsetLok.getInt(1));
                                    voLok.setOpis(rsetLok.getString(4));
                                    voLok.setSifra(rsetLok.getInt(3));
                                    voLok.setIconName("men.gif");
                                    voLok.setVrsta("[Trmes]");
                                    voLok.setTabBroj(4);
                                    node = new OpenSwingTreeNode(voLok);
                                    // These cost places attach to the object after all of its
                                    // locations, so they appear below them.
                                    node3.add(node);
                                }
                        }
                        //tm
                        sql = "SELECT troskovnamesta.troskovnamesta_id, "
                            + "troskovnamesta.troskovnamesta_sifra, troskovnamesta.naziv "
                            + "FROM troskovnamesta "
                            + "WHERE troskovnamesta.profitni_centri_id = "+voPc.getiD()+" "
                            + "ORDER BY troskovnamesta.troskovnamesta_sifra";
                        // Cost places that belong directly to the profit centre are attached under
                        // node2 beside its objects. Here the node id is the cost place id itself.
                        stmt = conn.createStatement();
                        ResultSet rsetTm = stmt.executeQuery(sql);
                        while(rsetTm.next())
                        {
                            SubjektiTreeVO voTm = new SubjektiTreeVO();
                            voTm.setiD(rsetTm.getInt(1));
                            voTm.setOpis(rsetTm.getString(3));
                            voTm.setSifra(rsetTm.getInt(2));
                            voTm.setIconName("men.gif");
                            voTm.setVrsta("[Trmes]");
                            voTm.setTabBroj(4);
                            node = new OpenSwingTreeNode(voTm);
                            node2.add(node);
                        }
                        //RJ
                            //radne jedinice
                            sql = "SELECT radne_jedinice.rj_id, "
                                    + "radne_jedinice.rj_sifra, radne_jedinice.naziv "
                                    + "FROM radne_jedinice "
                                    + "WHERE radne_jedinice.profitni_centri_id = "+voPc.getiD()+" "
                                    + "ORDER BY radne_jedinice.rj_sifra";
                            // Work units of the profit centre. This loop runs after the object
                            // loop and reassigns node3 to each work unit, so from here on node3 no
                            // longer refers to an object.
                            stmt = conn.createStatement();
                            rsetTm = stmt.executeQuery(sql);
                            while(rsetTm.next())
                            {
                                SubjektiTreeVO voRj = new SubjektiTreeVO();
                                voRj.setiD(rsetTm.getInt(1));
                                voRj.setOpis(rsetTm.getString(3));
                                voRj.setSifra(rsetTm.getInt(2));
                                voRj.setIconName("folder.gif");
                                voRj.setVrsta("[Rjed]");
                                voRj.setTabBroj(5);
                                node = new OpenSwingTreeNode(voRj);
                                node2.add(node);
                                node3 = node;
                                //POSLE MORAM PROCI KROZ TROSKOVNA MJESTA RADNE JEDINICE
                                sql = "SELECT rjed_trmesta.rjed_trmesta_id, "
                                        + "rjed_trmesta.troskovnamesta_id, "
                                        + "troskovnamesta.troskovnamesta_sifra, troskovnamesta.naziv "
                                        + "FROM rjed_trmesta, troskovnamesta "
                                        + "WHERE rjed_trmesta.rj_id = "+voRj.getiD()+" "
                                        + "AND rjed_trmesta.troskovnamesta_id = troskovnamesta.troskovnamesta_id "
                                        + "ORDER BY troskovnamesta.troskovnamesta_sifra";
                                // Unlike the other nested queries, this one uses its own statement
                                // and result set and closes both once its rows have been read.
                                Statement stmtRjTm = conn.createStatement();
                                ResultSet rsetRjTm = stmtRjTm.executeQuery(sql);
                                while(rsetRjTm.next())
                                {
                                    SubjektiTreeVO voTm = new SubjektiTreeVO();
                                    voTm.setiD(rsetRjTm.getInt(1));
                                    voTm.setOpis(rsetRjTm.getString(4));
                                    voTm.setSifra(rsetRjTm.getInt(3));
                                    voTm.setIconName("men.gif");
                                    voTm.setVrsta("[Trmes]");
                                    // Cost places under a work unit carry tab 5, the work unit's
                                    // tab, instead of the 4 used for cost places elsewhere.
                                    voTm.setTabBroj(5);
                                    node = new OpenSwingTreeNode(voTm);
                                    node3.add(node);
                                }
                                rsetRjTm.close();
                                stmtRjTm.close();
                            }

                        //PROIZVODNA MESTA
                        sql = "SELECT proizvodna_mesta.proizvodna_mesta_id, "
                                + "proizvodna_mesta.proizvodna_mesta_sifra, proizvodna_mesta.naziv "
                                + "FROM proizvodna_mesta "
                                + "WHERE proizvodna_mesta.profitni_centri_id = "+voPc.getiD()+" "
                                + "ORDER BY proizvodna_mesta.proizvodna_mesta_sifra";
                        // Production places are added last under node2, so a profit centre's
                        // children appear in the order objects, cost places, work units,
                        // production places.
                        stmt = conn.createStatement();
                        ResultSet rsetProizvodnaMesta = stmt.executeQuery(sql);
                        while (rsetProizvodnaMesta.next()) {
                            SubjektiTreeVO voProizvodnaMesta = new SubjektiTreeVO();
                            voProizvodnaMesta.setiD(rsetProizvodnaMesta.getInt(1));
                            voProizvodnaMesta.setOpis(rsetProizvodnaMesta.getString(3));
                            voProizvodnaMesta.setSifra(rsetProizvodnaMesta.getInt(2));
                            voProizvodnaMesta.setIconName("folder.gif");
                            voProizvodnaMesta.setVrsta("[ProizvM]");
                            voProizvodnaMesta.setTabBroj(7);
                            node = new OpenSwingTreeNode(voProizvodnaMesta);
                            node2.add(node);
                        }
                        
                    }
                    else //ako se nije promijenio
                    {
                        // Reached when a row repeats both the subject code and the profit centre
                        // code of the previous row. A profit centre node is added under node1
                        // again, but node2, node3 and node4 are not reassigned in this branch, so
                        // the children queried below attach to the nodes set by earlier rows.
                        SubjektiTreeVO vo = new SubjektiTreeVO();
                        vo.setiD(rset.getInt(4));
                        vo.setOpis(rset.getString(6));
                        vo.setSifra(rset.getInt(5));
                        vo.setIconName("folder2.gif");
                        vo.setVrsta("[Pc]");
                        vo.setTabBroj(2);
                        OpenSwingTreeNode node = new OpenSwingTreeNode(vo);
                        node1.add(node);
                        //PROCI KROZ OBJEKTE I LOKCIJE I PM
                        sql = "SELECT objekti.objekti_id, objekti.objekti_sifra, "
                                + "objekti.naziv FROM objekti "
                                + "WHERE objekti.profitni_centri_id = "+vo.getiD()+" "
                                + "ORDER BY objekti.objekti_sifra";
                        // Objects are selected by vo's id, which is the profit centre id from
                        // column 4 of the current row.
                        stmt = conn.createStatement();
                        ResultSet rsetObj = stmt.executeQuery(sql);
                        while (rsetObj.next())
                        {
                                SubjektiTreeVO voObj = new SubjektiTreeVO();
                                voObj.setiD(rsetObj.getInt(1));
                                voObj.setOpis(rsetObj.getString(3));
                                voObj.setSifra(rsetObj.getInt(2));
                                voObj.setIconName("folder3.gif");
                                voObj.setVrsta("[Objekt]");
                                voObj.setTabBroj(3);
                                node = new OpenSwingTreeNode(voObj);
                                node2.add(node);
                            sql = "SELECT lokacije.lokacije_id, lokacije.lokacije_sifra, "
                                + "lokacije.naziv "
                                + "FROM lokacije "
                                + "WHERE lokacije.objekti_id = "+voObj.getiD()+" "
                                + "ORDER BY lokacije.lokacije_sifra";
                            stmt = conn.createStatement();
                            ResultSet rsetLok = stmt.executeQuery(sql);
                            // Locations found here are added under node3 and their sales places
                            // under node4, as those variables stand at this point.
                            while(rsetLok.next())
                            {
                                    SubjektiTreeVO voLok = new SubjektiTreeVO();
                                    voLok.setiD(rsetLok.getInt(1));
                                    voLok.setOpis(rsetLok.getString(3));
                                    voLok.setSifra(rsetLok.getInt(2));
                                    voLok.setIconName("folder.gif");
                                    voLok.setVrsta("[Lokacija]");
                                    voLok.setTabBroj(3);
                                    node = new OpenSwingTreeNode(voLok);
                                    node3.add(node);
                                    //Moram proci kroz prodajna mjesta lokacje
                                    sql = "SELECT prodajna_mesta.prodajna_mesta_id, "
                                            + "prodajna_mesta.sifra_pm, prodajna_mesta.opis "
                                            + "FROM prodajna_mesta "
                                            + "WHERE prodajna_mesta.lokacije_id = "+voLok.getiD()+" "
                                            + "ORDER BY prodajna_mesta.sifra_pm";
                                    stmt = conn.createStatement();
                                    ResultSet rsetPm = stmt.executeQuery(sql);
                                    while(rsetPm.next())
                                    {
                                            SubjektiTreeVO voPm = new SubjektiTreeVO();
                                            voPm.setiD(rsetPm.getInt(1));
                                            voPm.setOpis(rsetPm.getString(3));
                                            voPm.setSifra(rsetPm.getInt(2));
                                            voPm.setIconName("folder.gif");
                                            voPm.setVrsta("[ProdMes]");
                                            voPm.setTabBroj(6);
                                            node = new OpenSwingTreeNode(voPm);
                                            node4.add(node);                                                                        
                                    }                                                                        
                            }
                        }
                        //tROSKOVNA MJESTA PCTA
                        sql = "SELECT troskovnamesta.troskovnamesta_id, "
                            + "troskovnamesta.troskovnamesta_sifra, troskovnamesta.naziv "
                            + "FROM troskovnamesta "
                            + "WHERE troskovnamesta.profitni_centri_id = "+vo.getiD()+" "
                            + "ORDER BY troskovnamesta.troskovnamesta_sifra";
                        // These are the same cost place, work unit and production place queries as
                        // in the change branch, keyed by this row's profit centre id.
                        stmt = conn.createStatement();
                        ResultSet rsetTm = stmt.executeQuery(sql);
                        while(rsetTm.next())
                        {
                                SubjektiTreeVO voTm = new SubjektiTreeVO();
                                voTm.setiD(rsetTm.getInt(1));
                                voTm.setOpis(rsetTm.getString(3));
                                voTm.setSifra(rsetTm.getInt(2));
                                voTm.setIconName("men.gif");
                                voTm.setVrsta("[Trmes]");
                                voTm.setTabBroj(4);
                                node = new OpenSwingTreeNode(voTm);
                                node2.add(node);
                        }
                        //radne jedinice
                        sql = "SELECT radne_jedinice.rj_id, "
                                + "radne_jedinice.rj_sifra, radne_jedinice.naziv "
                                + "FROM radne_jedinice "
                                + "WHERE radne_jedinice.profitni_centri_id = "+vo.getiD()+" "
                                + "ORDER BY radne_jedinice.rj_sifra";
                        stmt = conn.createStatement();
                        rsetTm = stmt.executeQuery(sql);
                        while(rsetTm.next())
                        {
                                SubjektiTreeVO voRj = new SubjektiTreeVO();
                                voRj.setiD(rsetTm.getInt(1));
                                voRj.setOpis(rsetTm.getString(3));
                                voRj.setSifra(rsetTm.getInt(2));
                                voRj.setIconName("men.gif");
                                voRj.setVrsta("[Rjed]");
                                voRj.setTabBroj(5);
                                node = new OpenSwingTreeNode(voRj);
                                node2.add(node);
                                // node3 is moved to each work unit so that the unit's cost places,
                                // queried next, attach to it.
                                node3 = node;
                                //POSLE MORAM PROCI KROZ TROSKOVNA MJESTA RADNE JEDINICE
                                sql = "SELECT rjed_trmesta.rjed_trmesta_id, "
                                        + "rjed_trmesta.troskovnamesta_id, "
                                        + "troskovnamesta.troskovnamesta_sifra, troskovnamesta.naziv "
                                        + "FROM rjed_trmesta, troskovnamesta "
                                        + "WHERE rjed_trmesta.rj_id = "+voRj.getiD()+" "
                                        + "AND rjed_trmesta.troskovnamesta_id = troskovnamesta.troskovnamesta_id "
                                        + "ORDER BY troskovnamesta.troskovnamesta_sifra";
                                Statement stmtRjTm = conn.createStatement();
                                ResultSet rsetRjTm = stmtRjTm.executeQuery(sql);
                                while(rsetRjTm.next())
                                {
                                        SubjektiTreeVO voTm = new SubjektiTreeVO();
                                        voTm.setiD(rsetRjTm.getInt(1));
                                        voTm.setOpis(rsetRjTm.getString(4));
                                        voTm.setSifra(rsetRjTm.getInt(3));
                                        voTm.setIconName("men.gif");
                                        voTm.setVrsta("[Trmes]");
                                        voTm.setTabBroj(5);
                                        node = new OpenSwingTreeNode(voTm);
                                        node3.add(node);
                                }
                                rsetRjTm.close();
                                stmtRjTm.close();

                        }
                        //PROIZVODNA MESTA
                        sql = "SELECT proizvodna_mesta.proizvodna_mesta_id, "
                                + "proizvodna_mesta.proizvodna_mesta_sifra, proizvodna_mesta.naziv "
                                + "FROM proizvodna_mesta "
                                + "WHERE proizvodna_mesta.profitni_centri_id = "+vo.getiD()+" "
                                + "ORDER BY proizvodna_mesta.proizvodna_mesta_sifra";
                        stmt = conn.createStatement();
                        ResultSet rsetProizvodnaMesta = stmt.executeQuery(sql);
                        while (rsetProizvodnaMesta.next()) {
                            SubjektiTreeVO voProizvodnaMesta = new SubjektiTreeVO();
                            voProizvodnaMesta.setiD(rsetProizvodnaMesta.getInt(1));
                            voProizvodnaMesta.setOpis(rsetProizvodnaMesta.getString(3));
                            voProizvodnaMesta.setSifra(rsetProizvodnaMesta.getInt(2));
                            voProizvodnaMesta.setIconName("folder.gif");
                            voProizvodnaMesta.setVrsta("[ProizvM]");
                            voProizvodnaMesta.setTabBroj(7);
                            node = new OpenSwingTreeNode(voProizvodnaMesta);
                            node2.add(node);
                        }

                    }
                }
                
            }
        }
        catch (SQLException ex)
        {
            // A failing query ends the whole build at that point; the exception is only logged, so
            // execution continues to the commit and the return.
            Logger.getLogger(ShemaTreeGridDataLocator.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally{
            try {
                // The commit sits in finally, so it runs after both a complete and a failed build.
                conn.commit();
            } catch (SQLException ex) {
                // A failed commit is reported through the NetBeans platform's Exceptions utility
                // and does not prevent the response from being returned.
                Exceptions.printStackTrace(ex);
            }
        }

        // The wrapped model is null when the count query returned no row or failed before the root
        // was created.
        return new VOResponse(model);
    }
}
