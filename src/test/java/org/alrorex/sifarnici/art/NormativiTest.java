/*
 * Checks the normative screens against the database: the read-only tree-grid that totals and nests
 * components, and the editing screen. The editing screen has a tree, a form, a component grid and
 * a second entry form under the grid. pripremi builds a two-level normative in which HLEB uses the
 * semi-product TESTO, so TESTO's own components appear beneath it. sastav renders one variant as
 * sorted code:quantity pairs, the form the assertions compare against. Editing tests open the
 * screen with otvoriObradu, which sets the shared field e, and pick tree rows with izaberi.
 */
package org.alrorex.sifarnici.art;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.alrorex.sifarnici.art.ArtPomoc.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.alrorex.VOObjekti.artikli.NormativDrvoGridVO;
import org.alrorex.VOObjekti.artikli.NormativTreeVO;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** The normatives: the read-only tree-grid and the screen that makes and changes them. */
public class NormativiTest {

    /** HLEB v0 = TESTO (semi-product, 2) + KVASAC (0.1); TESTO v0 = BRASNO (0.6) + VODA (0.4); KVASAC has barcode 8609. */
    @Before
    public void pripremi() throws Exception {
        start();
        // Each test starts without articles, normatives or barcodes.
        izvrsi("DELETE FROM artikli; DELETE FROM normativi; DELETE FROM barkod");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1) VALUES ('3001', 'HLEB', 'KOM'), ('3002', 'TESTO', 'KG'), ('3003', 'BRASNO', 'KG'),"
                + " ('3004', 'VODA', 'L'), ('3005', 'KVASAC', 'KG')");
        // KVASAC's barcode 8609 is typed as a component code in noviNormativ.
        izvrsi("INSERT INTO barkod(barkod_id, artikli_id) VALUES ('8609', ?)", id("3005"));
        // HLEB variant 0 totals 2 + 0.1 = 2.1, the sum both screens are expected to show.
        normativ("3001", 0, "3002", "2");
        normativ("3001", 0, "3005", "0.1");
        normativ("3002", 0, "3003", "0.6");
        normativ("3002", 0, "3004", "0.4");
    }

    private static Integer id(String sifra) throws Exception {
        return (Integer) vrednost("SELECT artikli_id FROM artikli WHERE sifra = ?", sifra);
    }

    private static void normativ(String artikal, int varijanta, String sirovina, String kolicina) throws Exception {
        // The component's variant and rasturkalo are fixed at 0 for setup rows; the article id
        // lookups run before the insert.
        izvrsi("INSERT INTO normativi(artikli_id, varijanta, sirovine_id, sirovine_varijanta, kolicina, rasturkalo) VALUES (?, ?, ?, 0, ?, 0)",
                id(artikal), varijanta, id(sirovina), new BigDecimal(kolicina));
    }

    /** The components of a normative as "code:qty", by code. */
    private static String sastav(String artikal, int varijanta) throws Exception {
        // trim_scale drops trailing zeros, so 0.20 prints as 0.2. Components are sorted by code;
        // for example, HLEB variant 0 gives 3002:2,3005:0.1. The result is null when the variant
        // has no rows.
        return (String) vrednost("SELECT string_agg(s.sifra || ':' || trim_scale(n.kolicina), ',' ORDER BY s.sifra) FROM normativi n, artikli s"
                + " WHERE n.sirovine_id = s.artikli_id AND n.artikli_id = ? AND n.varijanta = ?", id(artikal), varijanta);
    }

    /**
     * Walks down by child index; for example, cvor(koren, 0, 1, 0) goes HLEB, then TESTO, then
     * BRASNO.
     */
    private static DefaultMutableTreeNode cvor(DefaultMutableTreeNode n, int... put) {
        for (int i : put) n = (DefaultMutableTreeNode) n.getChildAt(i);
        return n;
    }

    @Test
    public void pregledNormativa() throws Exception {
        ObradaNormativa e = (ObradaNormativa) otvori("Pregled normativa");
        cekaj(() -> e.getNormativTreeGridPanel().getRowCount() == 3);
        DefaultMutableTreeNode koren = (DefaultMutableTreeNode) e.getNormativTreeGridPanel().getTree().getModel().getRoot();
        NormativTreeVO hleb = (NormativTreeVO) cvor(koren, 0).getUserObject();
        assertEquals("HLEB", hleb.getNazivArtikla());
        // compareTo ignores scale, so 2.10 and 2.1 compare as equal, where equals would not.
        assertEquals(0, new BigDecimal("2.1").compareTo(hleb.getSumaKolicina()));
        // the semi-product is shown in place with the parent's quantity, its own components below it
        NormativTreeVO testo = (NormativTreeVO) cvor(koren, 0, 1).getUserObject();
        assertEquals("TESTO", testo.getNazivArtikla());
        // TESTO shows the 2 that HLEB uses of it, not a total of its own.
        assertEquals(0, new BigDecimal(2).compareTo(testo.getKolicina()));
        assertEquals("BRASNO", ((NormativTreeVO) cvor(koren, 0, 1, 0).getUserObject()).getNazivArtikla());
        // a selected component shows in the form
        radi(() -> {
            e.getNormativTreeGridPanel().getTree().setSelectionPath(new TreePath(cvor(koren, 0, 1, 0).getPath()));
            // Reloading after selecting BRASNO fills the form with that component, with TESTO,
            // 3002, as its article.
            e.getFormPanel().reload();
        });
        assertEquals("3003", naEdt(() -> e.getFormPanel().getVOModel().getValue("sifraSirovine")));
        assertEquals("3002", naEdt(() -> e.getFormPanel().getVOModel().getValue("sifraArtikla")));
        // "Osveži" reads the normatives again
        normativ("3004", 0, "3003", "1");
        radi(() -> klik(e, "reloadButton1"));
        cekaj(() -> e.getNormativTreeGridPanel().getRowCount() == 4);
    }

    /**
     * Set by otvoriObradu and used by izaberi and the editing tests.
     */
    private ObradaNormativaFrame e;

    private void otvoriObradu() throws Exception {
        e = (ObradaNormativaFrame) otvori("Obrada normativa");
        // The form must also be read-only before tests act on it.
        cekaj(() -> e.getTreePanel().getRowCount() == 3 && e.getFormPanel().getMode() == Consts.READONLY);
    }

    /** Clicks the tree row. */
    private void izaberi(int red) throws Exception {
        // The tree controller is read from a private field of the frame through dohvati.
        radi(() -> {
            e.getTreePanel().setSelectedIndex(red);
            ((org.openswing.swing.tree.client.TreeController) dohvati(e, "treeController")).leftClick(e.getTreePanel().getSelectedNode());
        });
    }

    private static Object dohvati(Object o, String polje) throws Exception {
        // getDeclaredField looks only at the object's own class, not at its superclasses.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(polje);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Types the value in the field and leaves it, as the user does. */
    private static void ukucaj(Form f, String atribut, Object vrednost) {
        upisi(f, atribut, vrednost);
        // Committing the field runs the handling that leaving it would, such as looking up an
        // article by name or barcode.
        f.commit(polje(f, atribut));
    }

    @Test
    public void noviNormativ() throws Exception {
        otvoriObradu();
        // at the root: the article by name gets the next variant, the component by barcode; Enter in % rastur saves
        izaberi(0);
        radi(() -> {
            // The lower-case name resolves to HLEB, 3001. Since HLEB has variant 0, it gets
            // variant 1, as sastav shows below.
            ukucaj(e.getFormPanel(), "sifraArtikla", "hleb");
            ukucaj(e.getFormPanel(), "sirovineSifra", "8609");
            upisi(e.getFormPanel(), "kolicina", new BigDecimal("0.2"), "rastur", 1);
            taster(e.getFormPanel(), "rastur", KeyEvent.VK_ENTER);
        });
        assertEquals("3005:0.2", sastav("3001", 1));
        // Five rows, with the new variant selected at index 1.
        cekaj(() -> e.getTreePanel().getRowCount() == 5 && e.getTreePanel().getSelectedIndex() == 1);
        // components added to the new variant, in the form and in the form under the grid, go into that variant
        naEdt(() -> {
            e.getFormPanel().setMode(Consts.READONLY);
            e.getFormPanel().insert();
            ukucaj(e.getFormPanel(), "sirovineSifra", "3003");
            upisi(e.getFormPanel(), "kolicina", 1, "rastur", 0);
            return e.getFormPanel().save();
        });
        radi(() -> {
            // insertButton2 starts an entry in the form under the grid.
            klik(e, "insertButton2");
            ukucaj(e.getFormPanelUnos(), "sirovineSifra", "voda");
            upisi(e.getFormPanelUnos(), "kolicina", new BigDecimal("0.5"), "rastur", 0);
            taster(e.getFormPanelUnos(), "rastur", KeyEvent.VK_ENTER);
        });
        // All three components landed in variant 1.
        assertEquals("3003:1,3004:0.5,3005:0.2", sastav("3001", 1));
        // a variant the article has is refused
        izaberi(0);
        radi(() -> {
            ukucaj(e.getFormPanel(), "sifraArtikla", "3001");
            // With variants 0 and 1 in use, the proposed variant is 2.
            assertEquals(2, e.getFormPanel().getVOModel().getValue("varijanta"));
            ukucaj(e.getFormPanel(), "varijanta", 0);
        });
        // Typing 0 is refused: the value stays 2 and the message label reports it.
        assertEquals(2, (int) naEdt(() -> e.getFormPanel().getVOModel().getValue("varijanta")));
        assertEquals("Uneta varijanta", naEdt(() -> e.getLabelPoruka().getText()));
    }

    @Test
    public void stavkeNormativa() throws Exception {
        otvoriObradu();
        izaberi(1);
        // HLEB variant 0 has two components, TESTO and KVASAC.
        cekaj(() -> e.getGridNormativ().getVOListTableModel().getRowCount() == 2);
        // totals under the grid, quantity changed in the grid
        NormativDrvoGridVO ukupno = (NormativDrvoGridVO) naEdt(() -> e.getGridNormativ().getBottomTable().getVOListTableModel().getObjectForRow(0));
        // The bottom table's first row holds the totals, labelled Ukupno: and summing 2.1.
        assertEquals("Ukupno:", ukupno.getNazivSirovine());
        assertEquals(0, new BigDecimal("2.1").compareTo(ukupno.getKolicina()));
        assertTrue(naEdt(() -> {
            e.getGridNormativ().setMode(Consts.EDIT);
            // Column 4 holds the quantity; row 0 is TESTO, since 3002 becomes 3.
            e.getGridNormativ().getTable().getModel().setValueAt(new BigDecimal(3), 0, 4);
            return e.getGridNormativ().save();
        }));
        assertEquals("3002:3,3005:0.1", sastav("3001", 0));
        // the form under the grid adds a component picked in the article list; Enter in % rastur saves
        radi(() -> klik(e, "insertButton2"));
        // The search is queued rather than awaited because it opens the article picker; VOD
        // matches only VODA, so the picker shows one row.
        SwingUtilities.invokeLater(() -> e.unosFrameControler.traziSifruArtikla("VOD"));
        cekaj(() -> izbor() != null && izbor().getGrid().getVOListTableModel().getRowCount() == 1);
        radi(() -> {
            // Enter on row 0 takes VODA into the form under the grid.
            enter(izbor().getGrid(), 0);
            upisi(e.getFormPanelUnos(), "kolicina", new BigDecimal("0.5"), "rastur", 2);
            taster(e.getFormPanelUnos(), "rastur", KeyEvent.VK_ENTER);
        });
        assertEquals("3002:3,3004:0.5,3005:0.1", sastav("3001", 0));
        // a component edited in the tree, one deleted, then the whole normative
        radi(() -> e.getTreePanel().expandNode(1));
        izaberi(2);
        naEdt(() -> {
            e.getFormPanel().edit();
            upisi(e.getFormPanel(), "kolicina", 4);
            return e.getFormPanel().save();
        });
        assertEquals("3002:4,3004:0.5,3005:0.1", sastav("3001", 0));
        radi(() -> {
            // Deletes the selected component, TESTO, from HLEB only.
            e.normativController.obrisiStavkuNormativ();
        });
        assertEquals("3004:0.5,3005:0.1", sastav("3001", 0));
        izaberi(1);
        radi(() -> e.normativController.obrisiCeoNormativ());
        // Deleting HLEB's whole normative leaves TESTO's own normative unchanged.
        assertNull(sastav("3001", 0));
        assertEquals("3003:0.6,3004:0.4", sastav("3002", 0));
    }

    /**
     * Returns the article list inside the first showing dialog that contains one, or null.
     */
    private static ArtikliSkracenoFrame izbor() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog && !ArtPomoc.svi((JDialog) w, ArtikliSkracenoFrame.class).isEmpty()) {
                return ArtPomoc.svi((JDialog) w, ArtikliSkracenoFrame.class).get(0);
            }
        }
        return null;
    }
}
