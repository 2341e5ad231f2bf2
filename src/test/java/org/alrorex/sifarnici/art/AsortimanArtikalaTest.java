/*
 * Drives the assortment screen through its Swing components and checks each result directly in the
 * database. Each test starts from the rows inserted in pripremi and acts on the event thread
 * through radi, naEdt and odgovori. It reads tables back with vrednost or with the artikli helper.
 * The frame field e is opened anew before each test. The helpers izaberi, dijalog and otvorenIzbor
 * use it to select an assortment or to find the windows it opens. Before acting, grids and trees
 * are polled with cekaj until they show the expected number of rows.
 */
package org.alrorex.sifarnici.art;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.alrorex.sifarnici.art.ArtPomoc.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.alrorex.sifarnici.TestPomoc;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.util.java.Consts;

/** Assortments and their articles: entry, filling from a web group, copying, deleting all articles. */
public class AsortimanArtikalaTest {

    /**
     * The screen under test, set in pripremi and shared by the tests and the izaberi helper.
     */
    private AsortimanArtikalaFrame e;

    /** VOCE {KOSTICAVO} web groups; JABUKA (VOCE) and SLIVA (KOSTICAVO); assortment 1 holds JABUKA. */
    @Before
    public void pripremi() throws Exception {
        start();
        // Clears the tables the screen reads and removes the BRI_ASORT control parameter. Each
        // test then starts from the same rows, and obrisiSveArtikleAsortimana starts without the
        // parameter until it inserts it.
        izvrsi("DELETE FROM artikli; DELETE FROM barkod; DELETE FROM asortiman; DELETE FROM artikli_asortimani; DELETE FROM grupeartikala_web;"
                + " DELETE FROM grupeartikala_web_asortimani; DELETE FROM parametri_nadzor WHERE sifra = 'BRI_ASORT'");
        izvrsi("INSERT INTO grupeartikala_web(naziv_web, nadgrupa_web_id) VALUES ('VOCE', 0)");
        // KOSTICAVO takes VOCE's generated id as its parent, so it must be inserted after VOCE.
        izvrsi("INSERT INTO grupeartikala_web(naziv_web, nadgrupa_web_id) VALUES ('KOSTICAVO', ?)", web("VOCE"));
        // KRUSKA has no web group. Filling assortment 2 from VOCE in ubaciArtikleGrupe therefore
        // yields only JABUKA and SLIVA, that is 1001,1003.
        izvrsi("INSERT INTO artikli(sifra, naziv, grupe_web_id) VALUES ('1001', 'JABUKA', ?), ('1002', 'KRUSKA', NULL), ('1003', 'SLIVA', ?)",
                web("VOCE"), web("KOSTICAVO"));
        // Barcode 8600 points to KRUSKA; artikliAsortimana types it in the article code field to
        // check lookup by barcode.
        izvrsi("INSERT INTO barkod(barkod_id, artikli_id) VALUES ('8600', ?)", id("1002"));
        izvrsi("INSERT INTO asortiman(asortiman_id, opis) VALUES (1, 'MALOPRODAJA'), (2, 'VELEPRODAJA')");
        // Only JABUKA starts in assortment 1, so its article grid is awaited with a single row.
        izvrsi("INSERT INTO artikli_asortimani(artikli_id, asortiman_id) VALUES (?, 1)", id("1001"));
        e = (AsortimanArtikalaFrame) otvori("Asortiman artikala");
        // The two rows are the two assortments inserted above; selecting before they arrive would
        // act on an empty grid.
        cekaj(() -> e.getGrid().getVOListTableModel().getRowCount() == 2);
    }

    /**
     * Article ids are generated, so the tests refer to articles by code through this lookup.
     */
    private static Integer id(String sifra) throws Exception {
        return (Integer) vrednost("SELECT artikli_id FROM artikli WHERE sifra = ?", sifra);
    }

    private static Integer web(String naziv) throws Exception {
        return (Integer) vrednost("SELECT grupe_web_id FROM grupeartikala_web WHERE naziv_web = ?", naziv);
    }

    /**
     * Returns the codes of an assortment's articles sorted and joined with commas, e.g.
     * "1001,1002". string_agg over no rows gives SQL NULL, which obrisiSveArtikleAsortimana
     * asserts as null.
     */
    private static String artikli(int asortiman) throws Exception {
        return (String) vrednost("SELECT string_agg(a.sifra, ',' ORDER BY a.sifra) FROM artikli a, artikli_asortimani x"
                + " WHERE a.artikli_id = x.artikli_id AND x.asortiman_id = ?", asortiman);
    }

    /** Selects the assortment row; its articles follow. */
    private void izaberi(int red) throws Exception {
        // After the selection the form loads the row. Waiting for asortimanId to be set makes sure
        // the detail is bound before the next clicks use it.
        radi(() -> e.getGrid().setRowSelectionInterval(red, red));
        cekaj(() -> e.getFormPanel().getVOModel().getValue("asortimanId") != null);
    }

    @Test
    public void asortimani() throws Exception {
        // a new assortment gets max + 1 and is saved with Enter in the description
        radi(() -> {
            // No id is typed; the check below expects 3, one above the highest existing id 2.
            klik(e, "insertButton2");
            upisi(e.getFormPanel(), "opisAsortiman", "WEB");
            taster(e.getFormPanel(), "opisAsortiman", KeyEvent.VK_ENTER);
        });
        assertEquals("WEB", vrednost("SELECT opis FROM asortiman WHERE asortiman_id = 3"));
        // an id that exists is refused
        assertFalse(naEdt(() -> unesi(e.getFormPanel(), "asortimanId", 1, "opisAsortiman", "DUPLI")));
        // Row 1 keeps its description, so the duplicate id was neither saved nor written over the
        // existing row.
        assertEquals("MALOPRODAJA", vrednost("SELECT opis FROM asortiman WHERE asortiman_id = 1"));
        // the copy button gives the copy the next id
        izaberi(0);
        radi(() -> {
            // Assortment 3 already exists from the insert above, so the copy is expected to get 4.
            klik(e, "copyButton1");
            upisi(e.getFormPanel(), "opisAsortiman", "KOPIJA");
            taster(e.getFormPanel(), "opisAsortiman", KeyEvent.VK_ENTER);
        });
        assertEquals("KOPIJA", vrednost("SELECT opis FROM asortiman WHERE asortiman_id = 4"));
        // Grid row 1 is assortment 2, as the check of its description shows.
        assertTrue(naEdt(() -> izmeni(e.getGrid(), e.getFormPanel(), 1, "opisAsortiman", "VP")));
        assertEquals("VP", vrednost("SELECT opis FROM asortiman WHERE asortiman_id = 2"));
        radi(() -> {
            // The form is made read-only before the delete, leaving the insert or edit state the
            // earlier steps put it in.
            e.getFormPanel().setMode(Consts.READONLY);
            e.getGrid().setRowSelectionInterval(1, 1);
            klik(e, "deleteButton2");
        });
        // A null description means the row with id 2 is gone.
        assertNull(vrednost("SELECT opis FROM asortiman WHERE asortiman_id = 2"));
    }

    @Test
    public void artikliAsortimana() throws Exception {
        izaberi(0);
        // Assortment 1 holds only JABUKA from setup.
        cekaj(() -> e.getGridAsortimanArtikli().getVOListTableModel().getRowCount() == 1);
        // an article found by its barcode, saved with Enter in its name
        radi(() -> {
            klik(e, "insertButton3");
            upisi(e.getFormPanelArtikli(), "sifraArtikla", "8600");
            // Committing the code field, as leaving it would, lets the screen resolve barcode 8600
            // to article 1002 before Enter in the name saves.
            e.getFormPanelArtikli().commit(polje(e.getFormPanelArtikli(), "sifraArtikla"));
            taster(e.getFormPanelArtikli(), "nazivArtikla", KeyEvent.VK_ENTER);
        });
        assertEquals("1001,1002", artikli(1));
        // an article already in the assortment is not added again
        cekaj(() -> e.getGridAsortimanArtikli().getVOListTableModel().getRowCount() == 2);
        // The save result is not checked here; the assertion below relies only on the table
        // staying unchanged.
        naEdt(() -> {
            e.getFormPanelArtikli().setMode(Consts.READONLY);
            e.getFormPanelArtikli().insert();
            upisi(e.getFormPanelArtikli(), "sifraArtikla", "1001");
            e.getFormPanelArtikli().commit(polje(e.getFormPanelArtikli(), "sifraArtikla"));
            return e.getFormPanelArtikli().save();
        });
        // Still two codes: 1001 was not added a second time.
        assertEquals("1001,1002", artikli(1));
        radi(() -> {
            e.getFormPanelArtikli().setMode(Consts.READONLY);
            // Row 0 is 1001, so after the delete only 1002 remains.
            e.getGridAsortimanArtikli().setRowSelectionInterval(0, 0);
            klik(e, "deleteButton1");
        });
        assertEquals("1002", artikli(1));
    }

    @Test
    public void ubaciArtikleGrupe() throws Exception {
        // Row 1 is assortment 2, which starts empty.
        izaberi(1);
        // This button opens the web-group picker in a dialog, which otvorenIzbor finds.
        radi(() -> klik(e, "otvoreneStavke3"));
        GrupeArtikalaWebFrame izbor = otvorenIzbor();
        // Two rows: the root and VOCE.
        cekaj(() -> izbor.getTreePanel().getRowCount() == 2);
        // double click on VOCE, then yes to the question and OK to the message
        odgovori(() -> {
            // Index 1 is VOCE.
            izbor.getTreePanel().setSelectedIndex(1);
            izbor.getTreeController().doubleClick(izbor.getTreePanel().getSelectedNode());
        }, JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
        // Both VOCE's own article and SLIVA from its subgroup KOSTICAVO were added. KRUSKA, which
        // has no web group, was not.
        assertEquals("1001,1003", artikli(2));
        // The picker has closed and the article grid shows the two new rows.
        cekaj(() -> otvorenIzbor() == null && e.getGridAsortimanArtikli().getVOListTableModel().getRowCount() == 2);
    }

    /**
     * Returns the showing copy dialog, or null while none is up; cekaj uses it to wait for the
     * dialog to appear.
     */
    private static AsortimanWebDialog dijalog() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof AsortimanWebDialog) return (AsortimanWebDialog) w;
        }
        return null;
    }

    /**
     * A picker is shown as a JDialog whose content pane holds the group frame as its first
     * component. Returns that frame, or null when no such dialog is showing.
     */
    private static GrupeArtikalaWebFrame otvorenIzbor() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                    && ((JDialog) w).getContentPane().getComponent(0) instanceof GrupeArtikalaWebFrame) {
                return (GrupeArtikalaWebFrame) ((JDialog) w).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    @Test
    public void kopirajAsortiman() throws Exception {
        // Links VOCE to assortment 1 so the test can check that the copy carries web-group links
        // as well as articles.
        izvrsi("INSERT INTO grupeartikala_web_asortimani(grupe_web_id, asortiman_id) VALUES (?, 1)", web("VOCE"));
        // source 1, target 2 in the dialog, then OK to the confirmation and the message
        SwingUtilities.invokeLater(() -> e.formController.kopirajAsortiman());
        // kopirajAsortiman is queued on the event thread rather than awaited, since it opens the
        // dialog the test fills in next.
        cekaj(() -> dijalog() != null);
        radi(() -> {
            // Only the second combo box found is changed, to its second entry; the checks below
            // show this makes assortment 2 the target.
            TestPomoc.nadji(dijalog(), JComboBox.class, 1).setSelectedIndex(1);
            // Clicks the button labelled Potvrdi; get() throws if the dialog has no such button.
            svi(dijalog(), JButton.class).stream().filter(b -> "Potvrdi".equals(b.getText())).findFirst().get().doClick();
        });
        // Nothing is done first; the confirmation and the closing message that follow are both
        // answered with OK.
        odgovori(() -> { }, "OK", JOptionPane.OK_OPTION);
        // Assortment 2 now holds 1001, copied from assortment 1.
        assertEquals("1001", artikli(2));
        // The VOCE link was copied to assortment 2 as well; if it had not been, vrednost would
        // return null and this check would fail.
        assertEquals(2, vrednost("SELECT asortiman_id FROM grupeartikala_web_asortimani WHERE grupe_web_id = ? AND asortiman_id = 2", web("VOCE")));
    }

    @Test
    public void obrisiSveArtikleAsortimana() throws Exception {
        // Row 0 is assortment 1, which holds 1001.
        izaberi(0);
        // not allowed without BRI_ASORT = 1
        radi(() -> klik(e, "otvoreneStavke5"));
        assertEquals("1001", artikli(1));
        // With BRI_ASORT set to 1 the delete is allowed; the confirmation it asks for is answered
        // yes.
        izvrsi("INSERT INTO parametri_nadzor(sifra, vrednost) VALUES ('BRI_ASORT', '1')");
        odgovori(() -> {
            try {
                // klik declares a checked reflective exception, which this lambda cannot pass on,
                // so it is wrapped in an unchecked one.
                klik(e, "otvoreneStavke5");
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }, JOptionPane.YES_OPTION);
        // committed: another connection sees it
        try (java.sql.Connection druga = java.sql.DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                java.sql.ResultSet rs = druga.createStatement().executeQuery("SELECT count(*) FROM artikli_asortimani WHERE asortiman_id = 1")) {
            // count(*) returns exactly one row, so next() needs no check.
            rs.next();
            assertEquals(0, rs.getInt(1));
        }
        // string_agg over no rows is NULL, hence null.
        assertNull(artikli(1));
    }
}
