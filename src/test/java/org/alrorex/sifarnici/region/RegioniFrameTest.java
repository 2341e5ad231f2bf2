/*
 * Drives the regions screen end to end. pripremi writes a two-level tree of regions; each test
 * then selects tree rows through izaberi, acts on the tree, the form or the subregion grid, and
 * checks the regioni table. The tree row indexes follow the fixture's insert order, so row 3 means
 * VOJVODINA and row 6 means the region a test has just added.
 */
package org.alrorex.sifarnici.region;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import org.openswing.swing.util.java.Consts;
import org.junit.Before;
import org.junit.Test;

/** The regions screen's jobs, through the screen as the navigator opens it. */
public class RegioniFrameTest {

    /**
     * Opened anew by pripremi before each test.
     */
    private RegioniFrame ekran;

    /** SRBIJA {BEOGRAD}, VOJVODINA {NOVI SAD, SUBOTICA}; tree rows 0 root, 1..5 in that order. */
    @Before
    public void pripremi() throws Exception {
        start();
        // Emptying the table first keeps the counts and lookups to the five fixture regions.
        izvrsi("DELETE FROM regioni");
        izvrsi("INSERT INTO regioni(naziv, nadregion_id, opis, pozicija) VALUES ('SRBIJA', 0, '', 1), ('VOJVODINA', 0, '', 2)");
        // Each child is inserted after its parent, whose generated id it takes through id; a
        // nadregion_id of 0 makes a top-level region.
        izvrsi("INSERT INTO regioni(naziv, nadregion_id, opis, pozicija) VALUES ('BEOGRAD', ?, '', 1)", id("SRBIJA"));
        izvrsi("INSERT INTO regioni(naziv, nadregion_id, opis, pozicija) VALUES ('NOVI SAD', ?, '', 1), ('SUBOTICA', ?, '', 2)",
                id("VOJVODINA"), id("VOJVODINA"));
        ekran = (RegioniFrame) otvori("Regioni");
        cekaj(() -> ekran.getTreePanel().getRowCount() == 6);
    }

    private static Integer id(String naziv) throws Exception {
        // Returns null for a missing name, which the delete check relies on.
        return (Integer) vrednost("SELECT regioni_id FROM regioni WHERE naziv = ?", naziv);
    }

    private void izaberi(int red) throws Exception {
        naEdt(() -> {
            ekran.getTreePanel().setSelectedIndex(red);
            // The click, not the index alone, loads the region into the form and its subregions
            // into the grid.
            ekran.getTreeController().leftClick(ekran.getTreePanel().getSelectedNode());
            return null;
        });
        cekaj(() -> ekran.getFormPanel().getMode() == Consts.READONLY);
    }

    @Test
    public void stabloIGridPrikazujuPodregione() throws Exception {
        izaberi(3);
        cekaj(() -> ekran.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        assertEquals("VOJVODINA", ekran.getNazivGrupe().getText());
        // Column 1 of the grid holds the name; row 0 is NOVI SAD, the first child by position.
        assertEquals("NOVI SAD", ekran.getGridGrupa().getVOListTableModel().getValueAt(0, 1));
    }

    @Test
    public void dodajIzmeniObrisiRegion() throws Exception {
        izaberi(3);
        // "Dodaj grupu" then Enter in the description: the new region goes under the selected one.
        naEdt(() -> {
            ekran.getFormPanel().setMode(0);
            ekran.getInsertButton().doClick();
            ekran.getNazivGrupe().setValue("SREM");
            // The new region is saved under the region selected before the insert, VOJVODINA.
            ekran.snimiPodatkeGrupe();
            return null;
        });
        assertEquals(id("VOJVODINA"), vrednost("SELECT nadregion_id FROM regioni WHERE naziv = 'SREM'"));
        // Seven rows: SREM is added as row 6 after SUBOTICA, which the later selections use.
        cekaj(() -> ekran.getTreePanel().getRowCount() == 7);

        // A name that exists is refused.
        boolean snimljeno = naEdt(() -> {
            ekran.getNazivGrupe().setValue("BEOGRAD");
            // Renaming to an existing name makes save return false, and no second BEOGRAD row is
            // written.
            return ekran.getFormPanel().save();
        });
        assertFalse(snimljeno);
        assertEquals(1L, vrednost("SELECT count(*) FROM regioni WHERE naziv = 'BEOGRAD'"));

        izaberi(6);
        naEdt(() -> {
            ekran.getFormPanel().edit();
            // Renaming keeps the region under VOJVODINA.
            ekran.getNazivGrupe().setValue("SREMSKI OKRUG");
            return ekran.getFormPanel().save();
        });
        assertEquals(id("VOJVODINA"), vrednost("SELECT nadregion_id FROM regioni WHERE naziv = 'SREMSKI OKRUG'"));

        // A region with subregions is not deleted; a leaf is.
        izaberi(3);
        naEdt(() -> {
            // VOJVODINA still has three subregions, so this delete leaves it in place.
            ekran.getFormPanel().delete();
            return null;
        });
        assertNotNull(id("VOJVODINA"));
        izaberi(6);
        naEdt(() -> {
            // Row 6 is still SREMSKI OKRUG, a leaf, so it is deleted.
            ekran.getFormPanel().delete();
            return null;
        });
        assertNull(id("SREMSKI OKRUG"));
    }

    @Test
    public void obrisiCeluGrupu() throws Exception {
        izaberi(3);
        naEdt(() -> {
            // The whole group, VOJVODINA with its two children, is removed, leaving SRBIJA and
            // BEOGRAD; the tree then has three rows with the root.
            ekran.getGrupeController().obrisiCeluGrupu();
            return null;
        });
        assertEquals(2L, vrednost("SELECT count(*) FROM regioni"));
        cekaj(() -> ekran.getTreePanel().getRowCount() == 3);
    }

    @Test
    public void preurediRedosledUGridu() throws Exception {
        izaberi(3);
        cekaj(() -> ekran.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        boolean snimljeno = naEdt(() -> {
            ekran.getGridGrupa().setMode(Consts.EDIT);
            // Row 0 is NOVI SAD and column 2 is its position.
            ekran.getGridGrupa().getTable().getModel().setValueAt(5, 0, 2);
            return ekran.getGridGrupa().save();
        });
        assertTrue(snimljeno);
        assertEquals(5, vrednost("SELECT pozicija FROM regioni WHERE naziv = 'NOVI SAD'"));
    }

    @Test
    public void pomeriCvorPodDrugiRegion() throws Exception {
        naEdt(() -> {
            // NOVI SAD, the second argument, gets SRBIJA, the first argument, as its parent.
            ekran.getTreeController().promeniNadgrupu(id("SRBIJA"), id("NOVI SAD"));
            return null;
        });
        // Seen from another connection: the move is committed.
        try (Connection druga = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                ResultSet rs = druga.createStatement().executeQuery(
                        "SELECT nadregion_id FROM regioni WHERE naziv = 'NOVI SAD'")) {
            assertTrue(rs.next());
            // The cast picks assertEquals(long, long) instead of an ambiguous overload between
            // Integer and int.
            assertEquals((int) id("SRBIJA"), rs.getInt(1));
        }
    }

    @Test
    public void izvozGrida() throws Exception {
        izaberi(3);
        cekaj(() -> ekran.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        File fajl = File.createTempFile("regioni", ".csv");
        naEdt(() -> {
            ekran.getGridGrupa().export(fajl);
            return null;
        });
        List<String> redovi = Files.readAllLines(fajl.toPath());
        // The first line of the export is the screen's title, and the third line holds the first
        // subregion.
        assertEquals("Regioni", redovi.get(0));
        assertTrue(redovi.get(2).contains("NOVI SAD"));
    }
}
