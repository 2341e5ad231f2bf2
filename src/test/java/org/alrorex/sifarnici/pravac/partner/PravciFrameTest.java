/*
 * Tests the routes screen as opened from the navigator. Before each test, pripremi rebuilds the
 * route tree and puts one partner and one partner object on JUG. The tests then add, edit, delete,
 * move and reorder routes and edit the partners on a route. izaberi picks a tree row by index and
 * waits for READONLY. The row numbers below follow the seeded tree: 1 SEVER, 2 SUBOTICA, 3 JUG, 4
 * NIS, 5 LESKOVAC, and 6 for a route added under JUG. Moves are checked through a second
 * connection, and the last test opens the same frame as a picker.
 */
package org.alrorex.sifarnici.pravac.partner;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import org.alrorex.VOObjekti.pravac.PravciGridVO;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

/** The routes screen's jobs, through the screen as the navigator opens it. */
public class PravciFrameTest {

    /**
     * Opened anew in pripremi for each test.
     */
    private PravciFrame ekran;

    /**
     * SEVER {SUBOTICA}, JUG {NIS, LESKOVAC}; tree rows 0 root, 1..5 in that order. On JUG: partner P1 without
     * objects (km 10, poz 2) and object O1 of partner P2 (km 5, poz 1).
     */
    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM pravci_otpreme");
        // Only the rows this test adds are removed from partneri and partneri_objekti, while
        // pravci_otpreme is emptied whole.
        izvrsi("DELETE FROM partneri WHERE partneri_sifra IN ('P1', 'P2')");
        izvrsi("INSERT INTO pravci_otpreme(naziv, nadpravac_id, opis, pozicija) VALUES ('SEVER', 0, '', 1), ('JUG', 0, '', 2)");
        izvrsi("INSERT INTO pravci_otpreme(naziv, nadpravac_id, opis, pozicija) VALUES ('SUBOTICA', ?, '', 1)", id("SEVER"));
        izvrsi("INSERT INTO pravci_otpreme(naziv, nadpravac_id, opis, pozicija) VALUES ('NIS', ?, '', 1), ('LESKOVAC', ?, '', 2)",
                id("JUG"), id("JUG"));
        // P2 also sits on JUG, but with km 0 and position 0, and only its object O1 is expected in
        // the partners grid.
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, pravci_otpreme_id, km_od, poz_pravac) VALUES "
                + "('P1', 'PRVI', ?, 10, 2), ('P2', 'DRUGI', ?, 0, 0)", id("JUG"), id("JUG"));
        izvrsi("DELETE FROM partneri_objekti WHERE naziv = 'O1'");
        izvrsi("INSERT INTO partneri_objekti(partneri_id, naziv, pravci_otpreme_id, km_od, poz_pravac) "
                + "SELECT partneri_id, 'O1', ?, 5, 1 FROM partneri WHERE partneri_sifra = 'P2'", id("JUG"));
        ekran = (PravciFrame) otvori("Pravci otpreme");
        // Six rows means the root and all five seeded routes are in the tree.
        cekaj(() -> ekran.getTreePanel().getRowCount() == 6);
    }

    private static Integer id(String naziv) throws Exception {
        return (Integer) vrednost("SELECT pravci_otpreme_id FROM pravci_otpreme WHERE naziv = ?", naziv);
    }

    private void izaberi(int red) throws Exception {
        naEdt(() -> {
            ekran.getTreePanel().setSelectedIndex(red);
            ekran.getTreeController().leftClick(ekran.getTreePanel().getSelectedNode());
            return null;
        });
        cekaj(() -> ekran.getFormPanel().getMode() == Consts.READONLY);
    }

    @Test
    public void dodajIzmeniObrisiPravac() throws Exception {
        // Row 3 is JUG, so the new PIROT becomes its child.
        izaberi(3);
        assertEquals("JUG", ekran.getNazivGrupe().getText());
        naEdt(() -> {
            ekran.getFormPanel().insert();
            ekran.getNazivGrupe().setValue("PIROT");
            ekran.snimiPodatkeGrupe();
            return null;
        });
        assertEquals(id("JUG"), vrednost("SELECT nadpravac_id FROM pravci_otpreme WHERE naziv = 'PIROT'"));
        cekaj(() -> ekran.getTreePanel().getRowCount() == 7);
        // A second route named NIS is refused, and the table keeps one.
        assertFalse(naEdt(() -> {
            ekran.getNazivGrupe().setValue("NIS");
            return ekran.getFormPanel().save();
        }));
        assertEquals(1L, vrednost("SELECT count(*) FROM pravci_otpreme WHERE naziv = 'NIS'"));

        // PIROT is row 6, after LESKOVAC.
        izaberi(6);
        naEdt(() -> {
            ekran.getFormPanel().edit();
            ekran.getOpisGrupe().setValue("preko Niša");
            return ekran.getFormPanel().save();
        });
        assertEquals("preko Niša", vrednost("SELECT opis FROM pravci_otpreme WHERE naziv = 'PIROT'"));

        // Deleting JUG, which still has sub-routes and partners, leaves it in the table. Deleting
        // the childless PIROT removes it, and id then returns null.
        izaberi(3);
        naEdt(() -> {
            ekran.getFormPanel().delete();
            return null;
        });
        assertNotNull(id("JUG"));
        izaberi(6);
        naEdt(() -> {
            ekran.getFormPanel().delete();
            return null;
        });
        assertNull(id("PIROT"));
    }

    @Test
    public void obrisiCeluGrupuIPomeri() throws Exception {
        // Deleting JUG as a whole group removes NIS and LESKOVAC with it, leaving only the SEVER
        // branch.
        izaberi(3);
        naEdt(() -> {
            ekran.getGrupeController().obrisiCeluGrupu();
            return null;
        });
        assertEquals("SEVER,SUBOTICA", vrednost("SELECT string_agg(naziv, ',' ORDER BY naziv) FROM pravci_otpreme"));
        naEdt(() -> {
            // Parent 0 makes SUBOTICA a top-level route, like the seeded SEVER and JUG.
            ekran.getTreeController().promeniNadgrupu(0, id("SUBOTICA"));
            return null;
        });
        // The row is read through a second connection, which sees only committed rows, so the move
        // must have been committed.
        try (Connection druga = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                ResultSet rs = druga.createStatement().executeQuery("SELECT nadpravac_id FROM pravci_otpreme WHERE naziv = 'SUBOTICA'")) {
            assertTrue(rs.next());
            assertEquals(0, rs.getInt(1));
        }
    }

    @Test
    public void redosledPodpravacaIUkupno() throws Exception {
        izaberi(3);
        // Row 0 of the group grid's bottom table is expected to report 2 in pozicija while JUG is
        // selected.
        assertEquals(2, ((PravciGridVO) ekran.getGridGrupa().getBottomTable().getVOListTableModel().getObjectForRow(0)).getPozicija().intValue());
        assertTrue(naEdt(() -> {
            ekran.getGridGrupa().setMode(Consts.EDIT);
            // Column 2 of row 0 is the position of NIS, the first sub-route, as the query below
            // shows.
            ekran.getGridGrupa().getTable().getModel().setValueAt(5, 0, 2);
            return ekran.getGridGrupa().save();
        }));
        assertEquals(5, vrednost("SELECT pozicija FROM pravci_otpreme WHERE naziv = 'NIS'"));
    }

    @Test
    public void partneriIObjektiNaPravcu() throws Exception {
        // JUG shows two rows, object O1 and partner PRVI, and P2 appears only through its object.
        izaberi(3);
        assertEquals(2, ekran.getGridPartneri().getVOListTableModel().getRowCount());
        // O1, at position 1, is row 0 with the object name in column 3. PRVI, at position 2, is
        // row 1 with the partner name in column 2.
        assertEquals("O1", ekran.getGridPartneri().getVOListTableModel().getValueAt(0, 3));
        assertEquals("PRVI", ekran.getGridPartneri().getVOListTableModel().getValueAt(1, 2));
        assertTrue(naEdt(() -> {
            ekran.getGridPartneri().setMode(Consts.EDIT);
            // Column 5 of the partner row is km_od and column 6 of the object row is poz_pravac.
            // Each value is written back to its own table, partneri or partneri_objekti.
            ekran.getGridPartneri().getTable().getModel().setValueAt(new BigDecimal("12.5"), 1, 5);
            ekran.getGridPartneri().getTable().getModel().setValueAt(3, 0, 6);
            return ekran.getGridPartneri().save();
        }));
        assertEquals(0, new BigDecimal("12.5").compareTo((BigDecimal) vrednost("SELECT km_od FROM partneri WHERE partneri_sifra = 'P1'")));
        assertEquals(3, vrednost("SELECT poz_pravac FROM partneri_objekti WHERE naziv = 'O1'"));

        File fajl = File.createTempFile("pravac", ".csv");
        naEdt(() -> {
            ekran.getGridPartneri().export(fajl);
            return null;
        });
        List<String> redovi = Files.readAllLines(fajl.toPath());
        // The export title carries the selected route's name after the colon.
        assertTrue(redovi.get(0).contains("Partneri po pravcu:JUG"));
    }

    /** A caller: in picker mode a double click calls back setPrimKeyPravac(int). */
    public static class Pozivalac extends FormController {
        /**
         * Stays 0 until a double click in the picker sets it.
         */
        public int pravac;

        public void setPrimKeyPravac(int pravacId) {
            pravac = pravacId;
        }
    }

    @Test
    public void izborPravca() throws Exception {
        Pozivalac poziv = new Pozivalac();
        PrikazSifarnikaDokument psd = new PrikazSifarnikaDokument();
        // The constructor that takes a caller opens the same frame as a picker in a centered
        // dialog.
        PravciFrame izbor = naEdt(() -> {
            PravciFrame f = new PravciFrame(Pozivalac.class, poziv, "setPrimKeyPravac", "");
            psd.prikazSredinaDialog(f, "Pravci otpreme");
            return f;
        });
        cekaj(() -> izbor.getTreePanel().getRowCount() == 6);
        naEdt(() -> {
            // Row 5 is LESKOVAC. The dialog is closed in the same block, after the double click
            // has called back.
            izbor.getTreePanel().setSelectedIndex(5);
            izbor.getTreeController().doubleClick(izbor.getTreePanel().getSelectedNode());
            psd.skloniPrikazSifarnik();
            return null;
        });
        assertEquals((int) id("LESKOVAC"), poziv.pravac);
    }
}
