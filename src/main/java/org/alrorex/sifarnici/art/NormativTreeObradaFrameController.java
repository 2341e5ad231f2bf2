/*
 * Backs a form and tree that show and maintain rows of the normativi table: the root at level 0,
 * one level-1 node per product and variant, and level-2 nodes for that product's rows, each naming
 * a raw material with its own variant, kolicina and rastur. OpenSwing calls loadData,
 * insertRecord, updateRecord and deleteRecord with their before and after hooks, while
 * obrisiCeoNormativ and obrisiStavkuNormativ are called directly. The write paths commit or roll
 * back on the one shared connection themselves, then patch the tree model and reload the normativ
 * grid, often in tasks queued on the event thread. The kontrola methods gate each action by the
 * level of the selected tree node. Typed codes pass from validateControl to unesenaSifraArtikla
 * and, without an exact match, to traziSifruArtikla, whose picker calls back odabranEnterArtikal;
 * the goreDole flag set in validateControl picks the product or raw-material side that
 * prikaziArtikal fills.
 */
package org.alrorex.sifarnici.art;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.artikli.NormativDrvoVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

/** Kontroler forme za obradu normativa prikazanih u stablu (proizvod i njegove sirovine).
 *
 * Pravi se novi normativ ili se unose stavke postojeceg normativa.
 *
 * */

public class NormativTreeObradaFrameController extends FormController {

    /**
     * Form frame whose tree panel, form panel, grid and field getters most methods read and write;
     * the selected tree node is the main input to nearly every step.
     */
    private ObradaNormativaFrame frame = null;
    /**
     * One connection taken when the controller is built and shared by every query and write here;
     * insertRecord, updateRecord, deleteRecord and both obrisi methods call commit or rollback on
     * it themselves.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private String pkKonto;
    /**
     * Picker dialog opened by traziSifruArtikla and disposed by odabranEnterArtikal, so that
     * callback depends on traziSifruArtikla having run first and set this field.
     */
    private DialogSifarnik jdlg;

    /**
     * Only keeps the frame; nothing is read from it until OpenSwing calls the hooks.
     */
    public NormativTreeObradaFrameController(ObradaNormativaFrame frame) {
        this.frame = frame;
    }

    /**
     * Ucitava podatke forme za selektovani cvor stabla.
     */
    public Response loadData(Class valueObjectClass) {

        try {

            // ako nije selektovan nijedan red ili je selektovan root, selektuje se prvi red ispod root-a
            int selInd = frame.getTreePanel().getSelectedIndex();
            // Moving the selection to row 1 gives the steps below a node whose user object is a
            // NormativDrvoVO to read ids from.
            if (selInd == -1 || selInd == 0) {
                frame.getTreePanel().setSelectedIndex(1);
            }

            DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
            // The node's value object supplies the ids used both to point the variant combos at
            // the right articles and to build the query below.
            NormativDrvoVO vo = ((NormativDrvoVO) frame.getTreePanel().getSelectedNode().getUserObject());
            // Each combo locator is set to an article before reloadItems, so the product and
            // raw-material variant combos list only that article's variants when the loaded values
            // bind to them.
            frame.getComboLocatorVarijantaArtikal().setArtikal(vo.getArtikliId());
            frame.getVarijantaCombo().reloadItems();
            frame.getComboLocatorVarijantaSirovina().setArtikal(vo.getSirovineId());
            frame.getSirovineVarijantaCombo().reloadItems();
            Map attribute2dbField = new HashMap();
            String sql;
            // A leaf is one item row of a normativ; it is read by its normativi_id, with the raw
            // material's code, name and unit joined from artikli on sirovine_id.
            if (node.isLeaf()) {
                //  povlacenje leaf za gridNormativ
                sql = "select normativi.sirovine_id,normativi.sirovine_varijanta,normativi.artikli_id,normativi.varijanta,artikli.sifra,artikli.naziv,artikli.jedinicamere1,normativi.kolicina,normativi.rasturkalo,normativi.normativi_id " + "FROM normativi, artikli " + "WHERE normativi.normativi_id = " + vo.getNormativiId() + " and normativi.sirovine_id = artikli.artikli_id";
                attribute2dbField.put("sirovineId", "normativi.sirovine_id");
                attribute2dbField.put("sirovineVarijanta", "normativi.sirovine_varijanta");   // repro
                attribute2dbField.put("sirovineVarijantaCombo", "normativi.sirovine_varijanta");
                attribute2dbField.put("artikliId", "normativi.artikli_id");  // artikl
                attribute2dbField.put("varijanta", "normativi.varijanta");
                attribute2dbField.put("varijantaCombo", "normativi.varijanta");
                attribute2dbField.put("sirovineSifra", "artikli.sifra");
                attribute2dbField.put("nazivSirovine", "artikli.naziv");
                attribute2dbField.put("jmerSirovine", "artikli.jedinicamere1");
                attribute2dbField.put("kolicina", "normativi.kolicina");
                attribute2dbField.put("rastur", "normativi.rasturkalo");
                attribute2dbField.put("normativiId", "normativi.normativi_id");
            } else if (node.getLevel() > 1) {
                //  povlacenje roditeljskog cvora u stavkeGrid
                sql = "select normativi.sirovine_id,normativi.sirovine_varijanta,normativi.artikli_id,normativi.varijanta,artikli.sifra,artikli.naziv,artikli.jedinicamere1,normativi.kolicina,normativi.rasturkalo,normativi.normativi_id " + "FROM normativi, artikli " + "WHERE normativi.normativi_id = " + vo.getNormativiId() + " and normativi.sirovine_id = artikli.artikli_id";
                // A non-leaf below level 1 is an item whose raw material has its own composition
                // shown beneath it; it is read the same way as a leaf, by normativi_id.
                attribute2dbField.put("sirovineId", "normativi.sirovine_id");
                attribute2dbField.put("sirovineVarijanta", "normativi.sirovine_varijanta");   // repro
                attribute2dbField.put("sirovineVarijantaCombo", "normativi.sirovine_varijanta");
                attribute2dbField.put("artikliId", "normativi.artikli_id");  // artikl
                attribute2dbField.put("varijanta", "normativi.varijanta");
                attribute2dbField.put("varijantaCombo", "normativi.varijanta");
                attribute2dbField.put("sirovineSifra", "artikli.sifra");
                attribute2dbField.put("nazivSirovine", "artikli.naziv");
                attribute2dbField.put("jmerSirovine", "artikli.jedinicamere1");
                attribute2dbField.put("kolicina", "normativi.kolicina");
                attribute2dbField.put("rastur", "normativi.rasturkalo");
                attribute2dbField.put("normativiId", "normativi.normativi_id");
            } else {
                //  povlacenje prvog cvora u stavkeGrid
                sql = "select normativi.artikli_id,normativi.varijanta,0 as artikli_id0,artikli.sifra,artikli.naziv,artikli.jedinicamere1,1 as kolicina,0 as rasturkalo,0 as normativi_id " + "FROM normativi, artikli " + "WHERE normativi.artikli_id = " + vo.getSirovineId() + " AND normativi.varijanta = " + vo.getSirovineVarijanta() + " and normativi.artikli_id = artikli.artikli_id";
                // Reached for a level-1 node, which keeps its product and variant in the sirovine
                // fields. The select builds the same synthetic row insertRecord gives a new
                // level-1 node: product as sirovine, artikliId 0 through the artikli_id0 alias,
                // kolicina 1, rastur 0 and normativiId 0, matched against the normativi rows of
                // that product and variant.
                attribute2dbField.put("sirovineId", "normativi.artikli_id");
                attribute2dbField.put("sirovineVarijanta", "normativi.varijanta");   // repro
                attribute2dbField.put("sirovineVarijantaCombo", "normativi.varijanta");
                attribute2dbField.put("artikliId", "artikli_id0");  // artikl
                attribute2dbField.put("sirovineSifra", "artikli.sifra");
                attribute2dbField.put("nazivSirovine", "artikli.naziv");
                attribute2dbField.put("jmerSirovine", "artikli.jedinicamere1");
                attribute2dbField.put("kolicina", "kolicina");
                attribute2dbField.put("rastur", "rasturkalo");
                attribute2dbField.put("normativiId", "normativi_id");
            }

            // Map keys are NormativDrvoVO attributes and values are the select's columns or
            // aliases, which lets the three branches fill one value object type from different
            // queries.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, NormativDrvoVO.class, "1", "0", false);

        } catch (Exception ex) {
            // Any exception is turned into an ErrorResponse carrying only its message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Runs after each load whatever the error flag, clearing and reloading the normativ grid so it
     * is refreshed after every selection load.
     */
    public void loadDataCompleted(boolean error) {
        // osvezavanje grida normativa
        frame.getGridNormativ().clearData();
        frame.getGridNormativ().reloadData();
    }

    /**
     * kontrolaInsert shows its own message and decides whether insert may start on the selected
     * node.
     */
    public boolean beforeInsertData(Form form) {
        if (!kontrolaInsert()) {
            return false; // ne pusta dalje
        }
        return true;
    }

    public void afterInsertData() {
        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
        if (node.isRoot()) {
        }
    }

    /**
     * This method allows you to insert a record into the datasource.
     *
     * @param newPersistentObject the value object containing new data.
     * @return Response implementation
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // Three checks run before anything is written, each returning an ErrorResponse and moving
        // focus to the field involved: product and raw material must differ, a new normativ may
        // not reuse an existing product variant, and the raw-material variant must be 0 or already
        // exist.
        NormativDrvoVO vo = (NormativDrvoVO)newPersistentObject;

        // ne dozvoljava da su istovetni id_artikla i id_repro
        if (vo.getArtikliId() == vo.getSirovineId()) {
            frame.getSifraSirovine().requestFocus();
            return new ErrorResponse("Artikal sa varijantom je unet\n" + "\u0160ifra:" + vo.getSifraArtikla() + "\nNaziv:" + vo.getNazivArtikla() + "\nVarijanta:" + vo.getVarijanta() + "\nIsti id artikla i id repra");
        }

         // A selected root means a whole new normativ is being started, so the product variant
         // must not already have rows in normativi.
         DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
        // na root-u se ne sme ponovo uneti vec postojeca varijanta artikla
        if (node.isRoot() && kontrolaUneseneVarijante(vo.getArtikliId(), vo.getVarijanta())) {
            frame.getVarijanta().requestFocus();
            return new ErrorResponse("Artikal sa varijantom je unet\n" + "\u0160ifra:" + vo.getSifraArtikla() + "\nNaziv:" + vo.getNazivArtikla() + "\nVarijanta:" + vo.getVarijanta() + "\n");
        }
       
        // Variant 0 is always accepted; any other value must already have rows as a product
        // variant in normativi. For example raw material id 7 with variant 2 passes only if some
        // row has artikli_id 7 and varijanta 2.
        if (vo.getSirovineVarijanta() != 0 && !kontrolaUneseneVarijante(vo.getSirovineId(), vo.getSirovineVarijanta())) {
            frame.getVarijanta().requestFocus();
            return new ErrorResponse("Varijanta za Artikal repro\nmora biti 0 ili ve\u0107 uneta Varijanta\n" + "\u0160ifra:" + vo.getSirovineSifra() + "\nNaziv:" + vo.getNazivSirovine() + "\nVarijanta:" + vo.getSirovineVarijanta() + "\n");
        }

        // Icon and label are set on the value object itself, which is also the object the new tree
        // node will display.
        vo.setIconName("folder.gif");
        // Label is code, dash, name, then -V and the variant; code S1, name Salt, variant 2 gives
        // S1-Salt-V2.
        String noviNaziv = vo.getSirovineSifra().concat("-").concat(vo.getNazivSirovine()).concat("-V") + vo.getSirovineVarijanta();
        vo.setNaziv(noviNaziv);

        // Only these six attributes are written; normativi_id is not in the map, so it is left for
        // the database to assign and the sequence read below recovers it.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("varijanta", "varijanta");
        attribute2dbField.put("sirovineId", "sirovine_id");
        attribute2dbField.put("sirovineVarijanta", "sirovine_varijanta");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rastur", "rasturkalo");

        // Rollback on an error response, commit otherwise; the sequence read and tree update below
        // follow in both cases.
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "normativi", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        // In PostgreSQL CURRVAL returns the value the named sequence last produced in this
        // session, which is taken as the new row's normativi_id.
        String query = "SELECT CURRVAL('normativi_normativi_id_seq')";
        Statement stmtcur;
        stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            NormativDrvoVO curVO = ((NormativDrvoVO) newPersistentObject);
            // The id is stored on the same object that becomes the tree node, so updateRecord,
            // deleteRecord and obrisiStavkuNormativ can later address this row by normativiId.
            curVO.setNormativiId(rset.getInt(1));
        }
        rset.close();
        stmtcur.close();

        // dodavanje u TREE trenutnu vrednost
        final DefaultMutableTreeNode nodes = frame.getTreePanel().getSelectedNode();
        // Node for the inserted item; it wraps the same value object, so the label, icon and id
        // set above show in the tree.
        final DefaultMutableTreeNode node1 = new OpenSwingTreeNode(newPersistentObject);

        // Tree changes are queued to run after insertRecord returns, on the event thread; nodes
        // and node1 are captured now, while the selected index is read again when the task runs.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                int selInd = frame.getTreePanel().getSelectedIndex();

                // Root branch: the new item needs a level-1 parent first. voRoot copies the
                // product fields into the sirovine fields and uses the same constants as the
                // synthetic select in loadData, so a node built here and one loaded from the
                // database look alike.
                if (nodes.isRoot()) {
                    NormativDrvoVO voRoot = new NormativDrvoVO();
                    voRoot.setSirovineId(vo.getArtikliId());
                    voRoot.setSirovineVarijanta(vo.getVarijanta());
                    voRoot.setSirovineSifra(vo.getSifraArtikla());
                    voRoot.setNazivSirovine(vo.getNazivArtikla());
                    voRoot.setJmerSirovine(vo.getJmerArtikla());
                    String noviNazivRoot = voRoot.getSirovineSifra().concat("-").concat(voRoot.getNazivSirovine()).concat("-V") + voRoot.getSirovineVarijanta();
                    voRoot.setNaziv(noviNazivRoot);
                    voRoot.setArtikliId(0);
                    voRoot.setKolicina(new BigDecimal(1));
                    voRoot.setRastur(BigDecimal.ZERO);
                    voRoot.setVarijanta(0);

                    DefaultMutableTreeNode noder = new OpenSwingTreeNode(voRoot);

                    // umetanje cvora novog normativa na poziciju selektovanog reda
                    nodes.insert(noder, selInd);
                    noder.add(node1); // dodavanje cvora na kraj podrazumevano

                    frame.getTreePanel().revalidateTree();
                    // Inserting at child index selInd makes the new node appear at row selInd + 1;
                    // with the root at row 0 the normativ becomes the first child at row 1, which
                    // is expanded here and selected in the next task.
                    frame.getTreePanel().expandNode(selInd + 1);
                    final int indPon = selInd + 1;
                    // za refresh tabele stavkeGrid
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            // Selecting the row in a second queued task makes it run after the
                            // revalidate and expand queued above; the form then returns to mode 0
                            // and is reloaded for that row.
                            frame.getTreePanel().setSelectedIndex(indPon);
                            // vraca formu u pocetni mod
                            frame.getFormPanel().setMode(0);
                            // tabele i tree panel se odblokiraju
                            frame.getPanelRoot().setVisible(false);
                            frame.getFormPanel().reload();

                            frame.getGridNormativ().clearData();
                            frame.getGridNormativ().reloadData();
                        }
                    });

                } else {

                    nodes.add(node1); // dodavanje cvora na kraj podrazumevano

                    frame.getTreePanel().revalidateTree();
                    frame.getTreePanel().expandNode(selInd);

                    // The new child is last under the selected node, so when that node's rows run
                    // to the end of the tree the child is the final row and is scrolled into view.
                    // Example: a node at row 5 with 3 children after the add covers rows 6 to 8;
                    // with 9 rows, 9 - 1 equals 5 + 3, so row 8 is shown.
                    int brojDece = nodes.getChildCount();
                    int brojRedova = frame.getTreePanel().getRowCount();

                    // ako je novi cvor poslednji red stabla, skroluje se do njega
                    if (brojRedova - 1 == selInd + brojDece) {
                        frame.getTreePanel().scrollRowToVisible(frame.getTreePanel().getRowCount() - 1);
                    }

                    // The grid refresh is queued once more so it runs after the tree changes
                    // above.
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            // osvezavanje grida normativa
                            frame.getGridNormativ().clearData();
                            frame.getGridNormativ().reloadData();
                        }
                    });
                }
            }
        });

        return res;
    }

    /**
     * Edit may only start on a level-2 item, as kontrolaEdit decides and reports.
     */
    public boolean beforeEditData(Form form) {
        if (!kontrolaEdit()) {
            return false; // ne pusta dalje
        }
        return true;
    }

    /**
     * Update repeats the check that product and raw material differ; its message lists both sides
     * with code, name and variant.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // ne dozvoljava da su istovetni id_artikla i id_repro
        NormativDrvoVO vo = (NormativDrvoVO)persistentObject;
        if (vo.getArtikliId() == vo.getSirovineId()) {
            frame.getSifraSirovine().requestFocus();
            return new ErrorResponse("Isti id artikla i id repro\n\u0160ifra:" + vo.getSifraArtikla() + "\nNaziv:" + vo.getNazivArtikla() + "\nVarijanta:" + vo.getVarijanta() + "\nRepro \u0160ifra:" + vo.getSirovineSifra() + "\nRepro Naziv:" + vo.getNazivSirovine() + "\nRepro Varijanta:" + vo.getSirovineVarijanta() + "\nIsti id artikla i id repra");
        }

        // artikli_id and varijanta are not in the map, so an item stays under its normativ; only
        // the raw material, its variant, kolicina and rastur can change.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("normativiId", "normativi_id");
        attribute2dbField.put("sirovineId", "sirovine_id");
        attribute2dbField.put("sirovineVarijanta", "sirovine_varijanta");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rastur", "rasturkalo");

        // normativiId is the only key attribute, so the update is tied to the single row behind
        // the selected item.
        HashSet pki = new HashSet();
        pki.add("normativiId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "normativi", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
               conn.commit();
             }

        // na kraju update ispravlja podatke na tree panelu
        String noviNaziv = vo.getSirovineSifra().concat("-").concat(vo.getNazivSirovine()).concat("-V") + vo.getSirovineVarijanta();
        // The label is rebuilt in the same code-name-V-variant form and set on the selected node's
        // own value object, so the tree shows the change without reading the row back.
        NormativDrvoVO voTree = (NormativDrvoVO) frame.getTreePanel().getSelectedNode().getUserObject();
        voTree.setNaziv(noviNaziv);
        frame.getTreePanel().revalidateTree();

        return res;
    }

    /**
     * Delete may start only on a level-1 normativ or a level-2 item, per kontrolaDelete.
     */
    public boolean beforeDeleteData(Form form) {
        if (!kontrolaDelete()) {
            return false; // ne pusta dalje
        }
        return true;
    }

    /**
     * Mirrors a delete in the tree model instead of reloading: the deleted node is removed from
     * its parent and the row above becomes the selection. When that newly selected row is a
     * level-1 node it is removed too and the same row index is selected again. With no rows in the
     * tree it is reloaded instead.
     */
    public void afterDeleteData() {

      int selInd = frame.getTreePanel().getSelectedIndex();
      if (frame.getTreePanel().getRowCount()>0) {

        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
        ((DefaultMutableTreeNode) node.getParent()).remove(node);
        // Example: deleting the item at row 4 selects row 3; if row 3 is its level-1 parent, that
        // parent is removed as well and row 3 is selected again, now holding the node that
        // followed.
        frame.getTreePanel().setSelectedIndex(selInd - 1);

        //ako ostaje prazan roditeljski cvor mora da se obrise
        node = frame.getTreePanel().getSelectedNode();
        int noviInd = frame.getTreePanel().getSelectedIndex();
        if (node.getLevel() == 1) {
           ((DefaultMutableTreeNode) node.getParent()).remove(node);
            frame.getTreePanel().setSelectedIndex(noviInd);
        }
           // vraca formu u pocetni mod
            frame.getFormPanel().setMode(0);
            frame.getFormPanel().reload();

            frame.getTreePanel().revalidateTree();
          } else {
                    frame.getTreePanel().reloadTree();
                }
    }

    /**
     * Deletes one normativi row by the value object's normativiId and returns the same object in a
     * VOResponse; an SQLException becomes an ErrorResponse.
     */
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            NormativDrvoVO vo = (NormativDrvoVO) persistentObject;
            stmt = conn.prepareStatement("delete from normativi where normativi_id = ?");
            stmt.setInt(1, vo.getNormativiId());
            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                // The finally block closes the statement and commits whether or not the delete
                // ran; an SQLException there is ignored.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * This method allows you to set some calculated attributes/attribute values just before instantiating a new Value Object.
     * This method can be overridable in subclasses, to define VO initialization operations.
     */
    public void createPersistentObject(ValueObject persistentObject) {

        // novi VO preuzima artikal i varijantu iz selektovanog cvora stabla
        NormativDrvoVO treeVO = (NormativDrvoVO) frame.getTreePanel().getSelectedNode().getUserObject();
        NormativDrvoVO vo = (NormativDrvoVO)persistentObject;
        // The selected node keeps its product and variant in the sirovine fields (see the synthetic
        // level-1 row), so sirovineId and sirovineVarijanta become the new row's artikliId and varijanta.
        vo.setArtikliId(treeVO.getSirovineId());
        vo.setVarijanta(treeVO.getSirovineVarijanta());

    }

    /**
     * Provera unetih vrednosti polja forme.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        /* unesena sifra artikla se trazi u bazi */
        if (attributeName.equals("sifraArtikla")) {
            String novaVrednost = (String) newValue;
            // The side flag is set to 0 before any lookup, so unesenaSifraArtikla,
            // odabranEnterArtikal and prikaziArtikal fill the product fields.
            frame.setGoreDole(0);
            if (novaVrednost == null || novaVrednost.length() == 0) {
                
            } else {
                // A non-empty code starts the lookup; the result is false either way, and the
                // fields receive the found article through the lookup chain rather than from the
                // typed text.
                unesenaSifraArtikla((String) oldValue, (String) newValue);
                return false;
            }
            return false;
        }

        if (attributeName.equals("sirovineSifra")) {
            String novaVrednost = (String) newValue;
            // Same as for the product code, but flag 1 routes the found article into the
            // raw-material fields.
            frame.setGoreDole(1);
            if (novaVrednost == null || novaVrednost.length() == 0) {
            } else {
                unesenaSifraArtikla((String) oldValue, (String) newValue);
                return false;
            }
            return false;
        }

        /* provera da li je varijanta artikla vec unesena */
        if (attributeName.equals("varijanta")) {
            Integer novaVrednost = (Integer) newValue;
            NormativDrvoVO vo = (NormativDrvoVO)frame.getFormPanel().getVOModel().getValueObject();
            // The variant is checked against the article already in the form's value object; an
            // existing product variant is refused, shown in the message label, and focus returns
            // to the variant field.
            if (kontrolaUneseneVarijante(vo.getArtikliId(), novaVrednost)) {
                frame.getLabelPoruka().setText("Uneta varijanta");
                frame.getVarijanta().requestFocus();
                return false;
            } else {
                frame.getLabelPoruka().setText("Poruka");
            }
        }

        if (attributeName.equals("sirovineVarijanta")) {
            Integer novaVrednost = (Integer) newValue;
            NormativDrvoVO vo = (NormativDrvoVO)frame.getFormPanel().getVOModel().getValueObject();
            // Same rule as insertRecord: 0 passes, any other raw-material variant must exist as a
            // product variant in normativi, otherwise focus goes back to that field.
            if (novaVrednost != 0 && !kontrolaUneseneVarijante(vo.getSirovineId(), novaVrednost)) {
                frame.getLabelPoruka().setText("Ne postoji varijanta");
                frame.getSirovineVarijanta().requestFocus();
                return false;
            } else {
                frame.getLabelPoruka().setText("Poruka");
            }
        }

        if (attributeName.equals("sirovineVarijantaCombo")) {
            Integer novaVrednost = (Integer) newValue;
            NormativDrvoVO vo = (NormativDrvoVO)frame.getFormPanel().getVOModel().getValueObject();
            // Choosing from the raw-material variant combo copies its value into both the value
            // object and the plain variant field; when the combo has no rows, 0 is used instead.
            // This path ends in true.
            if (frame.getSirovineVarijantaCombo().getRowCount()>0){
               vo.setSirovineVarijanta(novaVrednost);
               frame.getSirovineVarijanta().setValue(novaVrednost);
            } else  {
                vo.setSirovineVarijanta(new Integer(0));
                frame.getSirovineVarijanta().setValue(new Integer(0));
                     }
        }

        // Any other attribute, and the variant checks that pass, are accepted.
        return true;
    }

    /**
    * Brise ceo normativ
    */
    public void obrisiCeoNormativ() {


         // Deletes every row of one normativ after two guards and a confirmation: something must
         // be selected, and the node must be level 1, not the root or an item.
         int selInd = frame.getTreePanel().getSelectedIndex();
         if (selInd==-1){
             OptionPane.showMessageDialog(null, "Nema podataka u normativu\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
            return;
            }

        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
        if (node.isRoot() || node.getLevel()>1){
         OptionPane.showMessageDialog(null, "Bri\u0161ete samo ceo normativ\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
         return;
           }

         int izbor = OptionPane.showConfirmDialog(frame.getFormPanel(), "Da li bri\u0161ete ceo normativ ?\nJo\u0161 jednom proverite !!!!", "Brisanje komplet normativa", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor != JOptionPane.YES_OPTION) {
            return;
        }
        
        NormativDrvoVO vo = (NormativDrvoVO) frame.getTreePanel().getSelectedNode().getUserObject();
        PreparedStatement stmt = null;
        try {
            // The level-1 node keeps its product and variant in the sirovine fields, so those are
            // bound as artikli_id and varijanta and all item rows of that normativ go in one
            // statement.
            stmt = conn.prepareStatement("DELETE FROM normativi WHERE artikli_id = ? AND varijanta = ?");
            stmt.setInt(1, vo.getSirovineId());
            stmt.setInt(2, vo.getSirovineVarijanta());
            stmt.execute();
            // obavestenje korisnika
            OptionPane.showMessageDialog(null, "Obrisan Normativ\n"
                    + "Artikli id..." + vo.getSirovineId() + "\n"
                    + "\u0160ifra......" + vo.getSirovineSifra() + "\n"
                    + "Varijanta..." + vo.getSirovineVarijanta() + "\n"
                    + "Naziv......" + vo.getNazivSirovine() + "\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);

         // azuriranje stabla i grida se radi kasnije na EDT-u
         javax.swing.SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    // Queued for the event thread: the selected node is removed from its parent,
                    // which also drops its item children from the model, and the row above is
                    // selected before the form returns to mode 0. With no rows left the tree is
                    // reloaded.
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    //moze doci do situacije da je obrisan poslednji zad iz stabla
                    if (frame.getTreePanel().getRowCount()>0) {

                         DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                         ((DefaultMutableTreeNode) node.getParent()).remove(node);
                         frame.getTreePanel().setSelectedIndex(selInd - 1);

                         frame.getFormPanel().setMode(0);
                         frame.getFormPanel().reload(); 

                         frame.getTreePanel().revalidateTree();
                    } else {
                              frame.getTreePanel().reloadTree();
                    }

                       // za refresh grida obrisanih normativa
                            frame.getGridNormativ().clearData();
                            frame.getGridNormativ().reloadData();
                        }
                    });
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                stmt.close();
                // Closing and committing happen in finally, also after an SQLException, which is
                // only printed.
                conn.commit();

            } catch (SQLException ex) {
            }
        }
    }

    /**
    * Brise samo jedan zad iz normativa
    */

    public void obrisiStavkuNormativ() {


     // Deletes one item row; allowed only on a level-2 node and after confirmation.
     int selInd = frame.getTreePanel().getSelectedIndex();
     if (selInd==-1){
         OptionPane.showMessageDialog(null, "Nema podataka u normativu\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
         return;
      }

    DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
    // Level 2 means a direct child of a level-1 normativ node; the root, normativ nodes and deeper
    // display-only nodes are refused.
    if (!(node.getLevel()==2)){
        OptionPane.showMessageDialog(null, "Bri\u0161ete samo stavku normativa\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
        return;
       }

        int izbor = OptionPane.showConfirmDialog(frame.getFormPanel(), "Da li bri\u0161ete Artikal ?\n", "Brisanje Artikla iz normativa", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor != JOptionPane.YES_OPTION) {
            return;
        }

         NormativDrvoVO vo = (NormativDrvoVO) frame.getTreePanel().getSelectedNode().getUserObject();
        PreparedStatement stmt = null;
        try {
            // The item is addressed by its own normativiId, so only that row is deleted.
            stmt = conn.prepareStatement("DELETE FROM normativi WHERE normativi_id = ?");
            stmt.setInt(1, vo.getNormativiId());
            stmt.execute();
            // obavestenje korisnika
            OptionPane.showMessageDialog(null, "Obrisana Artikal\n"
                    + "Artikli id..." + vo.getSirovineId() + "\n"
                    + "\u0160ifra......" + vo.getSirovineSifra() + "\n"
                    + "Varijanta..." + vo.getSirovineVarijanta() + "\n"
                    + "Naziv......" + vo.getNazivSirovine() + "\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);

         // azuriranje stabla i grida se radi kasnije na EDT-u
         javax.swing.SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    //moze doci do situacije da je obrisan poslednji zad iz stabla
                    if (frame.getTreePanel().getRowCount()>0) {

                         DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                         ((DefaultMutableTreeNode) node.getParent()).remove(node);
                        // Example: removing the only item at row 2 selects row 1, its level-1
                        // parent, which now has no children and is removed as well.
                        frame.getTreePanel().setSelectedIndex(selInd - 1);

                        //ako ostaje prazan roditeljski cvor mora da se obrise
                        node = frame.getTreePanel().getSelectedNode();
                        int noviInd = frame.getTreePanel().getSelectedIndex();
                        // If the row above is a level-1 node left without items, it is removed
                        // as well.
                        if (node.getLevel() == 1 && node.getChildCount() == 0) {
                            ((DefaultMutableTreeNode) node.getParent()).remove(node);
                            frame.getTreePanel().setSelectedIndex(noviInd);
                        }

                                    frame.getFormPanel().setMode(0);
                            frame.getFormPanel().reload();

                         frame.getTreePanel().revalidateTree();
                    } else {
                              frame.getTreePanel().reloadTree();
                          }

                       // za refresh grida normativa
                            frame.getGridNormativ().clearData();
                            frame.getGridNormativ().reloadData();
                    }
                });
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                stmt.close();
                conn.commit();

            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Insert is allowed on the root, to start a new normativ, or on a level-1 node, to add an item
     * to it; deeper nodes are refused with a message built from the selected node's sirovine
     * fields, which is why the value object is read before the level check.
     */
    public boolean kontrolaInsert(){
          NormativDrvoVO vo = (NormativDrvoVO) frame.getTreePanel().getSelectedNode().getUserObject();
         // unos je dozvoljen samo na root-u ili na cvoru normativa
        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
        if (!(node.isRoot()  || node.getLevel()==1)){
              OptionPane.showMessageDialog(null, "Dodajete novi normativ ili na\n"
                + "ve\u0107 postoje\u0107i normativ\n"
                + "Poluproizvod i njegov sastav \n"
                + "se koriste samo za prikaz\n"  
                + "Artikal id..." + vo.getSirovineId() + "\n"
                + "\u0160ifra..." + vo.getSirovineSifra() + "\n"
                + "Naziv......" + vo.getNazivSirovine() + "\n","AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
            return false;
           }
     return true;}


    /**
     * Only level-2 nodes, the direct items of a normativ, are editable; the root, level-1 nodes
     * and deeper levels are refused with a message.
     */
    public boolean kontrolaEdit(){

         NormativDrvoVO vo = (NormativDrvoVO) frame.getTreePanel().getSelectedNode().getUserObject();

        // izmena je dozvoljena samo na stavkama normativa
       DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
        if (!(node.getLevel()==2)){
              OptionPane.showMessageDialog(null, "Izmenu vr\u0161ite samo na artiklima\n"
                + "koji su dei normativa\n"
                + "Poluproizvod i njegov sastav \n"
                + "se koriste samo za prikaz\n"    
                + "Artikal id..." + vo.getSirovineId() + "\n"
                + "\u0160ifra..." + vo.getSirovineSifra() + "\n"
                + "Naziv......" + vo.getNazivSirovine() + "\n","AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
            return false;
           }
     return true;}

    /**
     * Accepts level-1 and level-2 nodes only; the root and deeper levels are refused with the same
     * kind of message.
     */
    public boolean kontrolaDelete(){

         NormativDrvoVO vo = (NormativDrvoVO) frame.getTreePanel().getSelectedNode().getUserObject();

        // brisanje je dozvoljeno samo na normativu i njegovim stavkama
       DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
        if (!(node.getLevel()==1 || node.getLevel()==2)){
              OptionPane.showMessageDialog(null, "Mo\u017eete brisati normativ\n"
                + "i njegov sastav\n"
               + "Poluproizvod i njegov sastav \n"
                + "se koriste samo za prikaz\n"    
                + "Artikal id..." + vo.getSirovineId() + "\n"
                + "\u0160ifra..." + vo.getSirovineSifra() + "\n"
                + "Naziv......" + vo.getNazivSirovine() + "\n","AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
            return false;
           }
     return true;}

    /**
     * Empty; its name is passed to ArtikliSkracenoFrame together with odabranEnterArtikal in
     * traziSifruArtikla.
     */
    public void setPrimKeySifraArtikla(int iD){}

    /**
     * Resolves typed text to one article in three exact, case-insensitive steps: by code, then by
     * full name, then by barcode joined to artikli. The first hit fills the side chosen by
     * goreDole in the form's value object and is shown by prikaziArtikal; when nothing matches,
     * traziSifruArtikla opens the picker.
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {

        NormativDrvoVO stavkaVO = (NormativDrvoVO)frame.getFormPanel().getVOModel().getValueObject();

        try {

            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt;
            stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                // goreDole 1 means the raw-material side, any other value the product side; only
                // the first matching row is used.
                if (frame.getGoreDole() == 1) {
                    stavkaVO.setSirovineId(rset.getInt(1));
                    stavkaVO.setSirovineSifra(rset.getString(2));
                    stavkaVO.setNazivSirovine(rset.getString(3));
                    stavkaVO.setJmerSirovine(rset.getString(4));
                } else {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                }

                prikaziArtikal();

            } else {
                // No code match, so the same text is tried as the full name, ignoring case.
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {

                    if (frame.getGoreDole() == 1) {
                        stavkaVO.setSirovineId(rset.getInt(1));
                        stavkaVO.setSirovineSifra(rset.getString(2));
                        stavkaVO.setNazivSirovine(rset.getString(3));
                        stavkaVO.setJmerSirovine(rset.getString(4));
                    } else {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setSifraArtikla(rset.getString(2));
                        stavkaVO.setNazivArtikla(rset.getString(3));
                        stavkaVO.setJmerArtikla(rset.getString(4));
                    }

                    prikaziArtikal();

                } else {
                    // Last exact try: the text as a barcode, returning the owning article's
                    // columns in the same order so the same getters apply.
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id "
                            + "AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        if (frame.getGoreDole() == 1) {
                            stavkaVO.setSirovineId(rset.getInt(1));
                            stavkaVO.setSirovineSifra(rset.getString(2));
                            stavkaVO.setNazivSirovine(rset.getString(3));
                            stavkaVO.setJmerSirovine(rset.getString(4));
                        } else {
                            stavkaVO.setArtikliId(rset.getInt(1));
                            stavkaVO.setSifraArtikla(rset.getString(2));
                            stavkaVO.setNazivArtikla(rset.getString(3));
                            stavkaVO.setJmerArtikla(rset.getString(4));
                        }

                        prikaziArtikal();

                    } else {
                        // Nothing matched exactly; the partial search and picker take over with
                        // the typed text.
                        traziSifruArtikla(novaSifra);
                    }
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Decides which table and column the picker should filter on, and with what text, using
     * partial matches, then opens the picker beside the main window.
     */
    public void traziSifruArtikla(String sifra) {

        String tabela = null;
        String polje = null;

        // Empty input opens the picker on artikli.sifra with no filter.
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {

            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt;
                stmt = conn.prepareStatement(query);
                // In PostgreSQL ~~ is LIKE, and the text wrapped in % matches anywhere; for AB the
                // pattern is %AB%, compared after upper() on both sides.
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();

                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {

                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();

                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // A name match passes the text upper-cased as the picker's filter.
                        sifra = sifra.toUpperCase();
                    } else {

                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod "
                                + "WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();

                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            // No partial match anywhere leaves the picker on artikli.sifra with an
                            // empty filter.
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";
                        }
                    }
                }
                rset.close();
                stmt.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        /** Dodat prikaz formi */
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(NormativTreeObradaFrameController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal",sifra,tabela,polje);
        // The dialog is kept in jdlg so odabranEnterArtikal can dispose it when the picker reports
        // a choice.
        jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("A\u017euriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();
        // Both window components are looked up by id; the dialog's position and height are taken
        // from their bounds.
        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
        Rectangle bound = (win).getBounds();
        Rectangle bounds = (wins).getBounds();
        Point lokacija = (win).getLocationOnScreen(); // pozicija prozora na ekranu
        int sirina = (int) jdlg.getPreferredSize().getWidth();
        // X is the main component's left edge plus its width plus the browser width less the
        // dialog width. Example: left 100, width 800, browser width 400, dialog width 300 gives x
        // = 1000; y is the main component's top.
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();
        Dimension dim = wins.getSize();
        // The dialog keeps its preferred width and takes the browser component's height.
        jdlg.setSize(sirina, (int) dim.height);
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());

    }

    /**
     * Picker callback with the chosen article id: closes the dialog, loads that article, fills the
     * side selected by goreDole and displays it, then queues focus onto the matching variant
     * combo.
     */
    public void odabranEnterArtikal(int iD) {

        jdlg.dispose();
        
        try {
            Statement stmt;
            stmt = conn.createStatement();
            NormativDrvoVO vo = (NormativDrvoVO)frame.getFormPanel().getVOModel().getValueObject();

           // Only the first row is read; an id with no row leaves the value object and fields
           // unchanged, though focus still moves.
           ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE artikli.artikli_id = " + iD);
            if (rset.next()) {
                if (frame.getGoreDole() == 1) {
                    vo.setSirovineId(rset.getInt(1));
                    vo.setSirovineSifra(rset.getString(2));
                    vo.setNazivSirovine(rset.getString(3));
                    vo.setJmerSirovine(rset.getString(4));
                } else {
                    vo.setArtikliId(rset.getInt(1));
                    vo.setSifraArtikla(rset.getString(2));
                    vo.setNazivArtikla(rset.getString(3));
                    vo.setJmerArtikla(rset.getString(4));
                }

                prikaziArtikal();

            }

            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

             // Focus is queued so it lands after prikaziArtikal's own requestFocus on the variant
             // field, ending on the combo.
             javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                if (frame.getGoreDole() == 1) {
                    frame.getSirovineVarijantaCombo().requestFocus();
                } else {
                    frame.getVarijantaCombo().requestFocus();
                }
            }
        });   
    }

    /**
     * Copies the article held in the form's value object into the visible fields of the side
     * chosen by goreDole and picks a default variant, keeping the value object and the field in
     * step.
     */
    private void prikaziArtikal() {

        NormativDrvoVO stavkaVO = (NormativDrvoVO)frame.getFormPanel().getVOModel().getValueObject();

        if (frame.getGoreDole() == 1) {

            frame.getSirovineId().setValue(stavkaVO.getSirovineId());
            frame.getSifraSirovine().setValue(stavkaVO.getSirovineSifra());
            frame.getNazivSirovine().setValue(stavkaVO.getNazivSirovine());
            frame.getJmerSirovine().setValue(stavkaVO.getJmerSirovine());

            frame.getComboLocatorVarijantaSirovina().setArtikal(stavkaVO.getSirovineId());
            frame.getSirovineVarijantaCombo().reloadItems();
            if (frame.getSirovineVarijantaCombo().getRowCount()>0){
                // Raw-material side: the first variant listed in the combo becomes the default;
                // with no variants the default is 0, which insertRecord and validateControl
                // accept.
                frame.getSirovineVarijantaCombo().setSelectedIndex(0);
                String posled = frame.getSirovineVarijantaCombo().getValueAt(frame.getSirovineVarijantaCombo().getSelectedIndex()).trim();
                Integer umetniVarijantu =  Integer.parseInt(posled);
                frame.getSirovineVarijanta().setValue(umetniVarijantu);
                stavkaVO.setSirovineVarijanta(umetniVarijantu);
            } else {
                 frame.getSirovineVarijanta().setValue (new Integer(0) );
                 stavkaVO.setSirovineVarijanta(new Integer(0));
               }
                frame.getSirovineVarijanta().requestFocus(); //dozvoljava da se sa enterom ode na sledece polje
        } else {

            // Product side: a new variant number is proposed rather than an existing one.
            frame.getArtikliId().setValue(stavkaVO.getArtikliId());
            frame.getSifraArtikla().setValue(stavkaVO.getSifraArtikla());
            frame.getNazivArtikla().setValue(stavkaVO.getNazivArtikla());
            frame.getJmerArtikla().setValue(stavkaVO.getJmerArtikla());

            frame.getComboLocatorVarijantaArtikal().setArtikal(stavkaVO.getArtikliId());
            frame.getVarijantaCombo().reloadItems();
            if (frame.getVarijantaCombo().getRowCount()>0){
                 frame.getVarijantaCombo().setSelectedIndex(0);
                 // nova varijanta je za jedan veca od poslednje postojece
                 String posled = frame.getVarijantaCombo().getValueAt(frame.getVarijantaCombo().getRowCount() -1).trim();
                // The last combo entry is taken as the highest existing variant and one is added.
                // Example: entries 0, 1, 2 give 3; an article without entries starts at 0.
                Integer umetniVarijantu = Integer.parseInt(posled);
                frame.getVarijanta().setValue(umetniVarijantu + 1);
                stavkaVO.setVarijanta(umetniVarijantu + 1);
            } else {
                  frame.getVarijanta().setValue (new Integer(0) ) ;
                  stavkaVO.setVarijanta(new Integer(0));
               }

            frame.getVarijanta().requestFocus(); //dozvoljava da se sa enterom ode na sledece polje
        }
    }

     /**
     * Proverava da li u normativima postoji artikal sa datom varijantom.
     */

    public boolean kontrolaUneseneVarijante(int artikal, int varijanta) {
        // True when at least one normativi row has the given artikli_id and varijanta, meaning
        // that product variant already exists as a normativ; an SQLException is printed and the
        // result stays false.
        boolean tacno = false;
        try {
            Statement stmt = null;
            stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT normativi.artikli_id,normativi.varijanta " + "FROM normativi " + "WHERE normativi.artikli_id = " + artikal + " AND normativi.varijanta = " + varijanta);
            if (rset.next()) {
                tacno = true;
            }

            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return tacno;
    }

}
