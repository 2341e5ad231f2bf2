/*
 * Loads the detail form for the node selected in the normativ tree panel. loadData reads that
 * node's NormativTreeVO and picks one of three SQL queries by where the node sits in the tree. It
 * then maps NormativTreeFormVO attributes to that query's column aliases, and QueryUtil.getQuery
 * runs the query on the shared connection to fill the form object. Any exception comes back as an
 * ErrorResponse carrying its message.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.alrorex.VOObjekti.artikli.NormativTreeFormVO;
import org.alrorex.VOObjekti.artikli.NormativTreeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.server.QueryUtil;

public class NormativTreeFrameController extends FormController {

    private ObradaNormativa frame = null;

    /* generisemo konekciju */
    private Connection conn = Konekcija.uzmiKonekciju();

    private String pkKonto;

    public NormativTreeFrameController(ObradaNormativa frame) {
        this.frame = frame;
    }

    /**
     * A leaf is loaded as one normativ row by its id, a non-leaf below level 1 as a sub-normativ
     * seen from its parent, and any other node as an article total. The root is level 0, and the
     * article-variant nodes directly under it are level 1.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            DefaultMutableTreeNode node = frame.getNormativTreeGridPanel().getSelectedNode();
            // If nothing is selected, these calls throw and the catch below turns that into an
            // ErrorResponse.
            NormativTreeVO vo = (NormativTreeVO) frame.getNormativTreeGridPanel().getSelectedNode().getUserObject();
            String sql;
            int pk = 0;
            Map attribute2dbField = new HashMap();
            // For a leaf only vo.getNormativiId() is used. The query returns that one row, with
            // the component's code, name and unit from artikli via sirovine_id, and the article's
            // from the left-joined subquery a on artikli_id.
            if (node.isLeaf()) {
// ovde je vec iz grida, to je poslednji direktni child artikla/i
                sql = "select normativi.normativi_id as normativi_id,normativi.artikli_id as artikli_id,normativi.varijanta as varijanta,"
                    + "normativi.sirovine_id as sirovine_id,normativi.sirovine_varijanta as sirovine_varijanta,artikli.sifra as sifra_sirovine,"
                    + "artikli.naziv as naziv_sirovine,artikli.jedinicamere1 as jmer_sirovine,normativi.kolicina as kolicina,normativi.rasturkalo as rasturkalo, 1 as broj, "
                    + "a.sifra_artikla, a.naziv_artikla, a.jmer_artikla "
                    + "FROM artikli,normativi "
                    + "LEFT OUTER JOIN (select artikli.artikli_id, artikli.sifra as sifra_artikla, artikli.naziv as naziv_artikla, artikli.jedinicamere1 as jmer_artikla "
                    + "FROM artikli) a  ON normativi.artikli_id = a.artikli_id "
                    + "WHERE normativi.sirovine_id = artikli.artikli_id AND normativi.normativi_id = "
                    + vo.getNormativiId();
                attribute2dbField.put("normativiId", "normativi_id");
                attribute2dbField.put("artikliId", "artikli_id");
                attribute2dbField.put("varijanta", "varijanta");
                attribute2dbField.put("sirovineId", "sirovine_id");
                attribute2dbField.put("sirovineVarijanta", "sirovine_varijanta");
                attribute2dbField.put("sifraSirovine", "sifra_sirovine");
                attribute2dbField.put("jmerSirovine", "jmer_sirovine");
                attribute2dbField.put("nazivSirovine", "naziv_sirovine");
                attribute2dbField.put("kolicina", "kolicina");
                attribute2dbField.put("rasturKalo", "rasturkalo");
                attribute2dbField.put("broj", "broj");
                attribute2dbField.put("sifraArtikla", "a.sifra_artikla");
                attribute2dbField.put("nazivArtikla", "a.naziv_artikla");
                attribute2dbField.put("jmerArtikla", "a.jmer_artikla");
                // A single row has no aggregate, so broj is the constant 1 and the suma fields
                // read the same kolicina and rasturkalo columns as kolicina and rasturKalo.
                attribute2dbField.put("sumaKolicina", "kolicina");
                attribute2dbField.put("sumaRastur", "rasturkalo");

            } else if (node.getLevel() > 1) {
                /* podnormativ: artikal i varijanta se uzimaju iz roditeljskog noda */
                TreeNode parentNode = node.getParent();
                DefaultMutableTreeNode parentTreeNode = (DefaultMutableTreeNode) parentNode;
                NormativTreeVO vop = (NormativTreeVO) parentTreeNode.getUserObject();
                // Subquery b sums the selected node's own normativ for vo's article and variant
                // and adds that article's code, name and unit. The outer query keeps the parent's
                // rows, taken from vop, whose sirovine_id is that article. Example: parent A
                // variant 1 uses B at 2, and B variant 1 has rows at 3 and 1. Selecting B gives
                // kolicina 2 from A's row, suma_kolicina 4 and broj 2.
                sql = "select normativi.normativi_id as normativi_id,normativi.artikli_id as artikli_id,normativi.varijanta as varijanta,normativi.sirovine_id as sirovine_id,normativi.sirovine_varijanta as sirovine_varijanta,"
                    + "artikli.sifra as sifra_artikla,artikli.naziv as naziv_artikla,artikli.jedinicamere1 as jmer_artikla,normativi.kolicina as kolicina,normativi.rasturkalo as rasturkalo,b.sifra as sifra_sirovine,"
                    + "b.naziv as naziv_sirovine,b.jmer as jmer_sirovine,b.kolicina as suma_kolicina,b.rastur as suma_rastur,b.broj as broj FROM (SELECT a.artikli_id,artikli.sifra as sifra,artikli.naziv as naziv,"
                    + "artikli.jedinicamere1 as jmer,a.varijanta,a.kolicina,a.rastur,a.broj FROM (SELECT normativi.varijanta,normativi.artikli_id,sum(normativi.kolicina) as kolicina,sum(normativi.rasturkalo) as rastur,"
                    + "count(normativi.normativi_id) as broj FROM normativi "
                    + "WHERE normativi.varijanta = " + vo.getVarijanta() + " AND normativi.artikli_id = " + vo.getArtikliId() + " "
                    + "GROUP BY  normativi.artikli_id, normativi.varijanta) a, artikli "
                    + "WHERE artikli.artikli_id = a.artikli_id)b, artikli, normativi "
                    + "WHERE normativi.sirovine_id = b.artikli_id AND normativi.artikli_id = artikli.artikli_id AND normativi.artikli_id = " + vop.getArtikliId()
                    + " AND normativi.varijanta = " + vop.getVarijanta();
                attribute2dbField.put("normativiId", "normativi_id");
                attribute2dbField.put("artikliId", "artikli_id");
                attribute2dbField.put("varijanta", "varijanta");
                attribute2dbField.put("sirovineId", "sirovine_id");
                attribute2dbField.put("sirovineVarijanta", "sirovine_varijanta");
                attribute2dbField.put("sifraSirovine", "sifra_sirovine");
                attribute2dbField.put("nazivSirovine", "naziv_sirovine");
                attribute2dbField.put("jmerSirovine", "jmer_sirovine");
                attribute2dbField.put("kolicina", "kolicina");
                attribute2dbField.put("rasturKalo", "rasturkalo");
                attribute2dbField.put("broj", "broj");
                attribute2dbField.put("sifraArtikla", "sifra_artikla");
                attribute2dbField.put("nazivArtikla", "naziv_artikla");
                attribute2dbField.put("jmerArtikla", "jmer_artikla");
                // Here the form gets both the amounts of the parent row and the totals of the
                // sub-normativ from b.
                attribute2dbField.put("sumaKolicina", "suma_kolicina");
                attribute2dbField.put("sumaRastur", "suma_rastur");

            } else {
                // Reads the normativ totals of vo's article and variant, with normativi_id and
                // sirovine_id given as the constant 0.
                sql = "SELECT 0 as normativi_id,a.artikli_id as artikli_id, "
                        + "0 as sirovine_id,a.varijanta as varijanta,"
                        + "artikli.sifra as sifra_artikla,artikli.naziv as naziv_artikla,artikli.jedinicamere1 as jmer_artikla,"
                        + "a.kolicina as kolicina,a.rastur as rasturkalo,a.broj as broj "
                        + "FROM (SELECT normativi.varijanta, normativi.artikli_id, sum(normativi.kolicina) as kolicina, sum(normativi.rasturkalo) as rastur, count(normativi.normativi_id) as broj "
                        + "FROM normativi "
                        + "WHERE normativi.varijanta = " + vo.getVarijanta() + " AND normativi.artikli_id = " + vo.getArtikliId() + " "
                        + "GROUP BY  normativi.artikli_id, normativi.varijanta ) a, artikli WHERE artikli.artikli_id = a.artikli_id";
                attribute2dbField.put("normativiId", "normativi_id");
                // The mapping is crossed. artikliId takes sirovine_id (0), while sirovineId,
                // sirovineVarijanta and the sirovine code, name and unit take the article's own
                // values, so the form shows the article in its component fields. kolicina and
                // rasturKalo stay unmapped, and only the suma fields and broj carry the totals.
                attribute2dbField.put("artikliId", "sirovine_id");
                attribute2dbField.put("sirovineId", "artikli_id");
                attribute2dbField.put("sirovineVarijanta", "varijanta");
                attribute2dbField.put("sifraSirovine", "sifra_artikla");
                attribute2dbField.put("nazivSirovine", "naziv_artikla");
                attribute2dbField.put("jmerSirovine", "jmer_artikla");
                attribute2dbField.put("sumaKolicina", "kolicina");
                attribute2dbField.put("sumaRastur", "rasturkalo");
                attribute2dbField.put("broj", "broj");
            }

            // No bind values are passed, because each id is already written into the SQL text.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    NormativTreeFormVO.class,
                    "1",
                    "0",
                    false
            );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
}
