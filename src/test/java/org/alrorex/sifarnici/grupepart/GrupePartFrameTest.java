/*
 * Tests the partner-group tree screen against a fixed tree of five groups that is rebuilt before
 * every test. Each step runs on the event thread and is checked in the database. The helper
 * izaberi selects a tree row, waits for the form, and is where most tests start. The tests add a
 * child under the selected group, refuse a duplicate name, rename, refuse to delete a group with
 * children, and delete a whole branch. Others reorder positions in the subgroup grid and export it
 * to CSV, move a node under another group, and use the screen as a picker that calls back a
 * caller's setter.
 */
package org.alrorex.sifarnici.grupepart;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

/** The partner-group screen's jobs, through the screen as the navigator opens it. */
public class GrupePartFrameTest {

    private GrupePartFrame ekran;

    /** KUPCI {MALOPRODAJA}, DOBAVLJACI {DOMACI, STRANI}; tree rows 0 root, 1..5 in that order. */
    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM grupepartnera");
        izvrsi("INSERT INTO grupepartnera(naziv, nadpart, opis, pozicija) VALUES ('KUPCI', 0, '', 1), ('DOBAVLJACI', 0, '', 2)");
        // Child rows take their parent's generated id through the parameters, so the top-level
        // groups, with nadpart 0, must be inserted first.
        izvrsi("INSERT INTO grupepartnera(naziv, nadpart, opis, pozicija) VALUES ('MALOPRODAJA', ?, '', 1)", id("KUPCI"));
        izvrsi("INSERT INTO grupepartnera(naziv, nadpart, opis, pozicija) VALUES ('DOMACI', ?, '', 1), ('STRANI', ?, '', 2)",
                id("DOBAVLJACI"), id("DOBAVLJACI"));
        ekran = (GrupePartFrame) otvori("Grupe partnera");
        // Six tree rows: the root plus the five groups.
        cekaj(() -> ekran.getTreePanel().getRowCount() == 6);
    }

    /**
     * The tests also use it to check that a group is gone, and expect null in that case.
     */
    private static Integer id(String naziv) throws Exception {
        return (Integer) vrednost("SELECT grupepartnera_id FROM grupepartnera WHERE naziv = ?", naziv);
    }

    private void izaberi(int red) throws Exception {
        naEdt(() -> {
            ekran.getTreePanel().setSelectedIndex(red);
            // The controller's leftClick gets the selected node as a mouse click would pass it.
            // The wait then lets the form reach READONLY with that group loaded.
            ekran.getTreeController().leftClick(ekran.getTreePanel().getSelectedNode());
            return null;
        });
        cekaj(() -> ekran.getFormPanel().getMode() == Consts.READONLY);
    }

    @Test
    public void dodajIzmeniObrisiGrupu() throws Exception {
        izaberi(3);
        assertEquals("DOBAVLJACI", ekran.getNazivGrupe().getText());
        // The subgroup grid of DOBAVLJACI shows its two children, DOMACI and STRANI.
        cekaj(() -> ekran.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        naEdt(() -> {
            ekran.getFormPanel().setMode(0);
            ekran.getInsertButton().doClick();
            ekran.getNazivGrupe().setValue("UVOZNICI");
            ekran.getOpisGrupe().setValue("iz EU");
            ekran.snimiPodatkeGrupe();
            return null;
        });
        // The new group's parent is the group that was selected when insert was pressed.
        assertEquals(id("DOBAVLJACI"), vrednost("SELECT nadpart FROM grupepartnera WHERE naziv = 'UVOZNICI'"));
        // The tree grows from six rows to seven.
        cekaj(() -> ekran.getTreePanel().getRowCount() == 7);

        // A name that exists is refused.
        assertFalse(naEdt(() -> {
            ekran.getNazivGrupe().setValue("KUPCI");
            return ekran.getFormPanel().save();
        }));
        assertEquals(1L, vrednost("SELECT count(*) FROM grupepartnera WHERE naziv = 'KUPCI'"));

        // Row 6 is now UVOZNICI, after STRANI. The description check below proves the rename
        // reached that group.
        izaberi(6);
        naEdt(() -> {
            ekran.getFormPanel().edit();
            ekran.getNazivGrupe().setValue("UVOZNICI EU");
            return ekran.getFormPanel().save();
        });
        // Only the name was changed, so the description given at insert is still there.
        assertEquals("iz EU", vrednost("SELECT opis FROM grupepartnera WHERE naziv = 'UVOZNICI EU'"));

        // A group with subgroups is not deleted; a leaf is.
        izaberi(3);
        naEdt(() -> {
            ekran.getFormPanel().delete();
            return null;
        });
        assertNotNull(id("DOBAVLJACI"));
        izaberi(6);
        naEdt(() -> {
            ekran.getFormPanel().delete();
            return null;
        });
        assertNull(id("UVOZNICI EU"));
    }

    @Test
    public void obrisiCeluGrupu() throws Exception {
        izaberi(3);
        naEdt(() -> {
            // DOBAVLJACI goes with both its subgroups: five groups drop to two, and the tree drops
            // to three rows counting the root.
            ekran.getGrupeController().obrisiCeluGrupu();
            return null;
        });
        assertEquals(2L, vrednost("SELECT count(*) FROM grupepartnera"));
        cekaj(() -> ekran.getTreePanel().getRowCount() == 3);
    }

    @Test
    public void preurediRedosledIIzvoz() throws Exception {
        izaberi(3);
        cekaj(() -> ekran.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        assertTrue(naEdt(() -> {
            ekran.getGridGrupa().setMode(Consts.EDIT);
            // Column 2 is the position. Row 0 is DOMACI, moved from position 1 to 5.
            ekran.getGridGrupa().getTable().getModel().setValueAt(5, 0, 2);
            return ekran.getGridGrupa().save();
        }));
        assertEquals(5, vrednost("SELECT pozicija FROM grupepartnera WHERE naziv = 'DOMACI'"));

        File fajl = File.createTempFile("grupe", ".csv");
        naEdt(() -> {
            ekran.getGridGrupa().export(fajl);
            return null;
        });
        List<String> redovi = Files.readAllLines(fajl.toPath());
        // The export starts with the title line, and the DOMACI row is on the third line.
        assertEquals("Grupe partnera", redovi.get(0));
        assertTrue(redovi.get(2).contains("DOMACI"));
    }

    @Test
    public void pomeriCvorPodDruguGrupu() throws Exception {
        naEdt(() -> {
            // The second group moves under the first, so the parent of STRANI becomes KUPCI.
            ekran.getTreeController().promeniNadgrupu(id("KUPCI"), id("STRANI"));
            return null;
        });
        // A separate connection is used, so the check sees only what the move committed.
        try (Connection druga = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                ResultSet rs = druga.createStatement().executeQuery("SELECT nadpart FROM grupepartnera WHERE naziv = 'STRANI'")) {
            assertTrue(rs.next());
            assertEquals((int) id("KUPCI"), rs.getInt(1));
        }
    }

    /** The caller the partner screen stands for: the picker calls back setPrimKeyGrupa(int). */
    public static class Pozivalac extends FormController {
        /**
         * Holds the last id the picker passed back; it is 0 until then.
         */
        public int grupa;

        public void setPrimKeyGrupa(int grupaId) {
            grupa = grupaId;
        }
    }

    @Test
    public void izborGrupe() throws Exception {
        Pozivalac poziv = new Pozivalac();
        PrikazSifarnikaDokument psd = new PrikazSifarnikaDokument();
        GrupePartFrame izbor = naEdt(() -> {
            // Built with a caller class, an object and a setter name instead of through the
            // navigator, so it acts as a picker shown in a dialog.
            GrupePartFrame f = new GrupePartFrame(Pozivalac.class, poziv, "setPrimKeyGrupa", null);
            psd.prikazSredinaDialog(f, "Grupe partnera");
            return f;
        });
        cekaj(() -> izbor.getTreePanel().getRowCount() == 6);
        naEdt(() -> {
            // Row 2 is MALOPRODAJA. The double click sends its id to setPrimKeyGrupa before the
            // dialog is taken down.
            izbor.getTreePanel().setSelectedIndex(2);
            izbor.getTreeController().doubleClick(izbor.getTreePanel().getSelectedNode());
            psd.skloniPrikazSifarnik();
            return null;
        });
        assertEquals((int) id("MALOPRODAJA"), poziv.grupa);
    }
}
