/*
 * Exercises the article-group and web-group screens. It covers their trees, the forms and subgroup
 * grids beside them, moving and deleting branches, the printed tree and the picker mode used by
 * other screens. Each test opens its own frame after pripremi has rebuilt both group trees with
 * the same four groups. It then reaches a tree row with rasklopi and klikni before acting on the
 * form or grid. Results are read back with vrednost, or with izvana over a second connection where
 * a change must be shown as committed. Pozivalac stands in for a calling screen and records the id
 * a picker hands back.
 */
package org.alrorex.sifarnici.art;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.alrorex.sifarnici.art.ArtPomoc.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import javax.swing.JFrame;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import org.alrorex.VOObjekti.artikli.GrupeWebAsortimaniVO;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.java.Consts;

/** Article groups and web groups: the trees, their forms and grids, moving, printing and the picker modes. */
public class GrupeArtikalaTest {

    /** Stands for the screen that opens a group picker. */
    public static class Pozivalac extends FormController {

        /**
         * The last id handed back by a picker; null until a double click sets it.
         */
        public Integer izbor;

        /**
         * The pickers receive this method by name, along with the class and the instance.
         * izborGrupe expects izbor to hold the chosen group's id after each double click.
         */
        public void setPrimKey(int id) {
            izbor = id;
        }
    }

    /** POVRCE, VOCE {JABUKE, KRUSKE} in both trees: rows 0 root, 1 POVRCE, 2 VOCE, 3 JABUKE, 4 KRUSKE. */
    @Before
    public void pripremi() throws Exception {
        start();
        // asortiman is cleared too, because webGrupe links a group to assortment 2.
        izvrsi("DELETE FROM grupeartikala; DELETE FROM grupeartikala_web; DELETE FROM grupeartikala_web_asortimani; DELETE FROM asortiman");
        // Top-level groups use 0 as their parent.
        izvrsi("INSERT INTO grupeartikala(naziv, nadgrupa_id) VALUES ('POVRCE', 0), ('VOCE', 0)");
        // unnest turns the two names into rows. The join on VOCE gives each of them VOCE's id as
        // parent and position 1.
        izvrsi("INSERT INTO grupeartikala(naziv, nadgrupa_id, pozicija) SELECT x, grupe_id, 1 FROM grupeartikala, unnest(ARRAY['JABUKE', 'KRUSKE']) x WHERE naziv = 'VOCE'");
        izvrsi("INSERT INTO grupeartikala_web(naziv_web, nadgrupa_web_id) VALUES ('POVRCE', 0), ('VOCE', 0)");
        // The web tree gets the same shape, so the same row numbers apply on both screens.
        izvrsi("INSERT INTO grupeartikala_web(naziv_web, nadgrupa_web_id, pozicija) SELECT x, grupe_web_id, 1 FROM grupeartikala_web, unnest(ARRAY['JABUKE', 'KRUSKE']) x WHERE naziv_web = 'VOCE'");
        // Assortment 2 is named WEB, the description webGrupe reads back after linking it.
        izvrsi("INSERT INTO asortiman(asortiman_id, opis) VALUES (1, 'MALOPRODAJA'), (2, 'WEB')");
    }

    private static Integer grupa(String naziv) throws Exception {
        return (Integer) vrednost("SELECT grupe_id FROM grupeartikala WHERE naziv = ?", naziv);
    }

    private static Integer web(String naziv) throws Exception {
        return (Integer) vrednost("SELECT grupe_web_id FROM grupeartikala_web WHERE naziv_web = ?", naziv);
    }

    /** Clicks the tree row. */
    private static void klikni(TreePanel t, TreeController c, int red) throws Exception {
        // leftClick is called on the selected node so the controller receives the same event as a
        // mouse click and loads that group's form and grid.
        radi(() -> {
            t.setSelectedIndex(red);
            c.leftClick(t.getSelectedNode());
        });
    }

    /** Waits for the two top groups and opens VOCE. */
    private static void rasklopi(TreePanel t) throws Exception {
        // Three rows are the root and the two top groups. Expanding row 2, VOCE, adds JABUKE and
        // KRUSKE, giving five.
        cekaj(() -> t.getRowCount() == 3);
        radi(() -> t.expandNode(2));
        cekaj(() -> t.getRowCount() == 5);
    }

    /** A value seen from another connection, i.e. committed. */
    private static Object izvana(String sql) throws Exception {
        // Opens a fresh connection as user postgres on each call; returns null when the query
        // yields no row.
        try (Connection druga = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                ResultSet rs = druga.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    @Test
    public void grupeArtikala() throws Exception {
        GrupeArtikalaFrame e = (GrupeArtikalaFrame) otvori("Grupe artikala");
        rasklopi(e.getTreePanel());
        // Row 2 is VOCE; its grid lists its two subgroups.
        klikni(e.getTreePanel(), e.getTreeController(), 2);
        cekaj(() -> e.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        // a subgroup of VOCE, saved with Enter in the discount
        radi(() -> {
            // The form is made read-only first so that insert starts from a known mode.
            e.getFormPanel().setMode(Consts.READONLY);
            e.getFormPanel().insert();
            // The name is typed in lower case; the check below finds SLJIVE, so it is stored
            // upper-cased.
            upisi(e.getFormPanel(), "naziv", "sljive", "rabat", 5);
            taster(e.getFormPanel(), "rabat", KeyEvent.VK_ENTER);
        });
        // The parent must be VOCE, the group selected before the insert.
        assertEquals(grupa("VOCE"), vrednost("SELECT nadgrupa_id FROM grupeartikala WHERE naziv = 'SLJIVE' AND rabat = 5"));
        // Six rows: the new subgroup appears under the expanded VOCE.
        cekaj(() -> e.getTreePanel().getRowCount() == 6);
        // a name that exists is refused
        assertFalse(naEdt(() -> unesi(e.getFormPanel(), "naziv", "POVRCE")));
        // There is still one POVRCE, so the duplicate was not saved.
        assertEquals(1L, vrednost("SELECT count(*) FROM grupeartikala WHERE naziv = 'POVRCE'"));
        // edit a leaf; a group with subgroups is not deleted, a leaf is
        klikni(e.getTreePanel(), e.getTreeController(), 3);
        naEdt(() -> {
            e.getFormPanel().edit();
            // The boolean restoranB field is stored as 1 in the restoran column.
            upisi(e.getFormPanel(), "restoranB", true);
            return e.getFormPanel().save();
        });
        assertEquals(1, vrednost("SELECT restoran FROM grupeartikala WHERE naziv = 'JABUKE'"));
        klikni(e.getTreePanel(), e.getTreeController(), 2);
        radi(() -> {
            // VOCE has subgroups, so this delete must leave it in place, as the next check shows.
            e.getFormPanel().delete();
        });
        assertNotNull(grupa("VOCE"));
        // VOCE stayed, so row 3 is still JABUKE; as a leaf it is deleted.
        klikni(e.getTreePanel(), e.getTreeController(), 3);
        radi(() -> e.getFormPanel().delete());
        assertNull(grupa("JABUKE"));
        // the order of the subgroups in the grid, and its export
        klikni(e.getTreePanel(), e.getTreeController(), 2);
        // The two rows are KRUSKE and the new SLJIVE, now that JABUKE is gone.
        cekaj(() -> e.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        assertTrue(naEdt(() -> {
            e.getGridGrupa().setMode(Consts.EDIT);
            // The check below shows that row 0 is KRUSKE and column 2 is its position.
            e.getGridGrupa().getTable().getModel().setValueAt(7, 0, 2);
            return e.getGridGrupa().save();
        }));
        assertEquals(7, vrednost("SELECT pozicija FROM grupeartikala WHERE naziv = 'KRUSKE'"));
        // The export writes a CSV whose first line is the grid's title.
        File f = File.createTempFile("grupe", ".csv");
        radi(() -> e.getGridGrupa().export(f));
        assertEquals("Grupe artikala", Files.readAllLines(f.toPath()).get(0));
    }

    @Test
    public void pomeriIObrisiCeluGrupu() throws Exception {
        GrupeArtikalaFrame e = (GrupeArtikalaFrame) otvori("Grupe artikala");
        rasklopi(e.getTreePanel());
        Integer povrce = grupa("POVRCE"), kruske = grupa("KRUSKE");
        // Moves KRUSKE under POVRCE; the first argument is the new parent.
        radi(() -> e.getTreeController().promeniNadgrupu(povrce, kruske));
        // Read over a second connection, so the move must already be committed.
        assertEquals(povrce, izvana("SELECT nadgrupa_id FROM grupeartikala WHERE naziv = 'KRUSKE'"));
        klikni(e.getTreePanel(), e.getTreeController(), 2);
        // A count of 2 afterwards means a group and its remaining child went together, unlike the
        // form delete, which refuses a group with subgroups.
        radi(() -> e.getGrupeController().obrisiCeluGrupu());
        assertEquals(2L, vrednost("SELECT count(*) FROM grupeartikala"));
    }

    @Test
    public void stampaStabla() throws Exception {
        GrupeArtikalaFrame e = (GrupeArtikalaFrame) otvori("Grupe artikala");
        rasklopi(e.getTreePanel());
        // stampa8 opens a report preview frame, which pregled finds.
        radi(() -> klik(e, "stampa8"));
        cekaj(() -> pregled() != null);
        // The printed document is read by reflection from the viewer's private viewerContext
        // field.
        Field f = JRViewer.class.getDeclaredField("viewerContext");
        f.setAccessible(true);
        JasperPrint print = naEdt(() -> ((JRViewerController) f.get(pregled())).getJasperPrint());
        StringBuilder tekst = new StringBuilder();
        // Each text element on the first page is appended with a trailing bar, so whole cells can
        // be matched, e.g. |VOCE|.
        for (JRPrintElement el : print.getPages().get(0).getElements()) {
            if (el instanceof JRPrintText) tekst.append(((JRPrintText) el).getFullText()).append('|');
        }
        String t = tekst.toString();
        // Subgroups print with four leading spaces. The order VOCE, then JABUKE, then KRUSKE is
        // checked, and on failure the whole text is shown.
        assertTrue(t, t.contains("|POVRCE|") && t.indexOf("|VOCE|") < t.indexOf("|    JABUKE|") && t.indexOf("|    JABUKE|") < t.indexOf("|    KRUSKE|"));
        // The preview frame is disposed so that a later pregled lookup does not find it.
        radi(() -> ((JFrame) javax.swing.SwingUtilities.getWindowAncestor(pregled())).dispose());
    }

    /**
     * Returns the JRViewer that is the first component of a showing JFrame's content pane, or
     * null.
     */
    private static JRViewer pregled() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getContentPane().getComponentCount() > 0
                    && ((JFrame) w).getContentPane().getComponent(0) instanceof JRViewer) {
                return (JRViewer) ((JFrame) w).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    @Test
    public void izborGrupe() throws Exception {
        // the typed text selects the first group holding it; a double click hands its id back
        Pozivalac p = new Pozivalac();
        // built and shown in one step, as the callers do
        javax.swing.JPanel[] b = naEdt(() -> {
            // Each picker gets the caller's class, instance, callback name and a search text.
            javax.swing.JPanel[] x = {new GrupeArtikalaFrame(Pozivalac.class, p, "setPrimKey", "VOC"),
                new GrupeArtikalaViewFrame(Pozivalac.class, p, "setPrimKey", "POV"), new GrupeArtikalaWebFrame(Pozivalac.class, p, "setPrimKey", "VOC")};
            // prikaziSifarnik shows each panel in a window titled Izbor with no parent; these
            // windows are disposed at the end of the test.
            for (javax.swing.JPanel y : x) new org.alrorex.api.PrikazSifarnikaDokument().prikaziSifarnik(null, y, "Izbor");
            return x;
        });
        GrupeArtikalaFrame g = (GrupeArtikalaFrame) b[0];
        GrupeArtikalaViewFrame v = (GrupeArtikalaViewFrame) b[1];
        GrupeArtikalaWebFrame w = (GrupeArtikalaWebFrame) b[2];
        // In the full trees VOCE is row 2 and POVRCE is row 1, so each search text has moved the
        // selection to the matching group.
        cekaj(() -> g.getTreePanel().getSelectedIndex() == 2 && v.getTreePanel().getSelectedIndex() == 1 && w.getTreePanel().getSelectedIndex() == 2);
        radi(() -> {
            // Each double click sets p.izbor, which is checked right away before the next picker
            // overwrites it.
            g.getTreeController().doubleClick(g.getTreePanel().getSelectedNode());
            assertEquals(grupa("VOCE"), p.izbor);
            v.getTreeController().doubleClick(v.getTreePanel().getSelectedNode());
            assertEquals(grupa("POVRCE"), p.izbor);
            w.getTreeController().doubleClick(w.getTreePanel().getSelectedNode());
            assertEquals(web("VOCE"), p.izbor);
        });
        radi(() -> {
            // Closes the three picker windows.
            for (javax.swing.JPanel x : b) javax.swing.SwingUtilities.getWindowAncestor(x).dispose();
        });
    }

    @Test
    public void webGrupe() throws Exception {
        GrupeArtikalaWebFrame e = (GrupeArtikalaWebFrame) otvori("Web grupe artikala");
        rasklopi(e.getTreePanel());
        klikni(e.getTreePanel(), e.getTreeController(), 2);
        cekaj(() -> e.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        // a subgroup of VOCE saved with Enter in its name; ordering by web is on for a new group
        radi(() -> {
            e.getFormPanel().setMode(Consts.READONLY);
            e.getFormPanel().insert();
            upisi(e.getFormPanel(), "nazivWeb", "sljive");
            // Enter in the name field saves the new group.
            taster(e.getFormPanel(), "nazivWeb", KeyEvent.VK_ENTER);
        });
        // The new group has web_naruci 1 and web_eko_naruci 0, and its name is stored upper-cased.
        assertEquals(web("VOCE"), vrednost("SELECT nadgrupa_web_id FROM grupeartikala_web WHERE naziv_web = 'SLJIVE' AND web_naruci = 1 AND web_eko_naruci = 0"));
        // A web-group name that already exists is refused.
        assertFalse(naEdt(() -> unesi(e.getFormPanel(), "nazivWeb", "POVRCE")));
        // Six rows: SLJIVE appears under the expanded VOCE.
        cekaj(() -> e.getTreePanel().getRowCount() == 6);
        // edit and delete a leaf; the group with subgroups stays
        klikni(e.getTreePanel(), e.getTreeController(), 3);
        naEdt(() -> {
            e.getFormPanel().edit();
            // The webEkoNaruciB checkbox is stored as 1 in web_eko_naruci.
            upisi(e.getFormPanel(), "webEkoNaruciB", true);
            return e.getFormPanel().save();
        });
        assertEquals(1, vrednost("SELECT web_eko_naruci FROM grupeartikala_web WHERE naziv_web = 'JABUKE'"));
        radi(() -> {
            // JABUKE is still selected after the save, so it is the group deleted here.
            e.getFormPanel().delete();
        });
        assertNull(web("JABUKE"));
        klikni(e.getTreePanel(), e.getTreeController(), 2);
        // VOCE has subgroups, so this delete leaves it.
        radi(() -> e.getFormPanel().delete());
        assertNotNull(web("VOCE"));
        // the order of the subgroups; the group's assortments: one added in the grid, then deleted
        cekaj(() -> e.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        assertTrue(naEdt(() -> {
            e.getGridGrupa().setMode(Consts.EDIT);
            e.getGridGrupa().getTable().getModel().setValueAt(7, 0, 2);
            return e.getGridGrupa().save();
        }));
        assertEquals(7, vrednost("SELECT pozicija FROM grupeartikala_web WHERE naziv_web = 'KRUSKE'"));
        assertTrue(naEdt(() -> {
            klik(e, "insertButton3");
            // insertButton3 adds a row to the group-assortment grid. A cell editor it leaves open
            // is cancelled so that it cannot overwrite the value set directly in the model.
            if (e.getGridGrupaWebAsortiman().getTable().isEditing()) e.getGridGrupaWebAsortiman().getTable().getCellEditor().cancelCellEditing();
            // Column 1 of the new row receives assortment id 2.
            e.getGridGrupaWebAsortiman().getTable().getModel().setValueAt(2, 0, 1);
            return e.getGridGrupaWebAsortiman().save();
        }));
        assertEquals(2, vrednost("SELECT asortiman_id FROM grupeartikala_web_asortimani WHERE grupe_web_id = ?", web("VOCE")));
        // After the reload the row carries the assortment's description, checked as WEB.
        radi(() -> e.getGridGrupaWebAsortiman().reloadData());
        assertEquals("WEB", ((GrupeWebAsortimaniVO) naEdt(() -> e.getGridGrupaWebAsortiman().getVOListTableModel().getObjectForRow(0))).getOpisAsortiman());
        radi(() -> {
            e.getGridGrupaWebAsortiman().setRowSelectionInterval(0, 0);
            klik(e, "deleteButton3");
        });
        // The link row is removed from the database.
        assertEquals(0L, vrednost("SELECT count(*) FROM grupeartikala_web_asortimani"));
        // moving a group is committed; deleting a whole branch
        Integer povrce = web("POVRCE"), kruske = web("KRUSKE");
        // KRUSKE is moved under POVRCE and read back over another connection, so the move is
        // committed.
        radi(() -> e.getTreeController().promeniNadgrupu(povrce, kruske));
        assertEquals(povrce, izvana("SELECT nadgrupa_web_id FROM grupeartikala_web WHERE naziv_web = 'KRUSKE'"));
        // After the earlier steps the groups are POVRCE, VOCE, KRUSKE and SLJIVE. Row 1 is POVRCE,
        // now holding KRUSKE, so deleting its branch leaves VOCE and SLJIVE.
        klikni(e.getTreePanel(), e.getTreeController(), 1);
        radi(() -> e.getGrupeController().obrisiCeluGrupu());
        assertEquals("SLJIVE,VOCE", vrednost("SELECT string_agg(naziv_web, ',' ORDER BY naziv_web) FROM grupeartikala_web"));
    }
}
