/*
 * Drives the producers screen end to end against a test database. Each test starts from the fixed
 * two-level tree written by pripremi. It then acts on the screen's tree, form and grid through
 * naEdt, and checks the artikli_proizvodjaci table with vrednost and the screen's own row counts.
 * The tree row indexes used by izaberi follow the order in which pripremi inserts, so changing the
 * fixture shifts every index in the tests.
 */
package org.alrorex.sifarnici.proizvodjac;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import org.alrorex.VOObjekti.proizvodjac.ProizvodjaciVO;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

/** The producers screen's jobs, through the screen as the navigator opens it. */
public class ProizvodjaciFrameTest {

    /**
     * The screen pripremi opens fresh before each test; every step of a test works on this one
     * instance.
     */
    private ProizvodjaciFrame ekran;

    /** BOSCH {BOSCH SRBIJA}, PODRAVKA {VEGETA, LINO}; tree rows 0 root, 1..5 in that order. */
    @Before
    public void pripremi() throws Exception {
        start();
        // The table is emptied first so the id lookups and tree row counts below see only the
        // fixture's five producers.
        izvrsi("DELETE FROM artikli_proizvodjaci");
        izvrsi("INSERT INTO artikli_proizvodjaci(naziv, nadpro, pozicija) VALUES ('BOSCH', 0, 1), ('PODRAVKA', 0, 2)");
        // Children are inserted after their parents because nadpro takes the parent's generated
        // id, read through id; a nadpro of 0 makes a top-level producer.
        izvrsi("INSERT INTO artikli_proizvodjaci(naziv, nadpro, pozicija) VALUES ('BOSCH SRBIJA', ?, 1)", id("BOSCH"));
        izvrsi("INSERT INTO artikli_proizvodjaci(naziv, nadpro, pozicija) VALUES ('VEGETA', ?, 1), ('LINO', ?, 2)",
                id("PODRAVKA"), id("PODRAVKA"));
        ekran = (ProizvodjaciFrame) otvori("Proizvođači");
        // Six rows means the root plus the five producers have loaded; the tests must not touch
        // the tree before that.
        cekaj(() -> ekran.getTreePanel().getRowCount() == 6);
    }

    private static Integer id(String naziv) throws Exception {
        // Returns null when no producer has that name, which the delete assertions rely on.
        return (Integer) vrednost("SELECT proizvodjaci_id FROM artikli_proizvodjaci WHERE naziv = ?", naziv);
    }

    private void izaberi(int red) throws Exception {
        naEdt(() -> {
            ekran.getTreePanel().setSelectedIndex(red);
            // Setting the index only marks the row; the left click is what loads that producer
            // into the form and its subproducers into the grid.
            ekran.getTreeController().leftClick(ekran.getTreePanel().getSelectedNode());
            return null;
        });
        // The form is back in READONLY once the clicked producer is loaded, so later steps see its
        // data.
        cekaj(() -> ekran.getFormPanel().getMode() == Consts.READONLY);
    }

    @Test
    public void dodajIzmeniObrisiProizvodjaca() throws Exception {
        izaberi(3);
        assertEquals("PODRAVKA", ekran.getNazivGrupe().getText());
        // PODRAVKA's grid lists its two subproducers, VEGETA and LINO.
        cekaj(() -> ekran.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        // A producer without a name is refused.
        assertFalse(naEdt(() -> {
            // Insert starts a new record under the selected producer; saving it with the name
            // still empty returns false.
            ekran.getFormPanel().setMode(0);
            ekran.getInsertButton().doClick();
            return ekran.getFormPanel().save();
        }));
        naEdt(() -> {
            ekran.getNazivGrupe().setValue("PODRAVKA SRBIJA");
            ekran.getOpisGrupe().setValue("Beograd");
            ekran.getFormPanel().getVOModel().setValue("adresa", "Bulevar 1");
            ekran.getFormPanel().getVOModel().setValue("drzava", "Srbija");
            ekran.getFormPanel().getVOModel().setValue("www", "podravka.rs");
            ekran.getFormPanel().getVOModel().setValue("email", "info@podravka.rs");
            ekran.getFormPanel().getVOModel().setValue("procruc", new BigDecimal("2.5"));
            ekran.getFormPanel().getVOModel().setValue("grupaReport", 3);
            // snimiPodatkeGrupe saves the new record under the producer selected at the time,
            // PODRAVKA, so the new row's nadpro is PODRAVKA's id.
            ekran.snimiPodatkeGrupe();
            return null;
        });
        assertEquals(id("PODRAVKA"), vrednost("SELECT nadpro FROM artikli_proizvodjaci WHERE naziv = 'PODRAVKA SRBIJA'"));
        // The description field is stored in the mesto column; concat_ws joins all seven columns
        // so one query checks them in order.
        assertEquals("Beograd|Bulevar 1|Srbija|podravka.rs|info@podravka.rs|2.5|3", vrednost(
                "SELECT concat_ws('|', mesto, adresa, drzava, www, email, procruc, grupa_report) FROM artikli_proizvodjaci WHERE naziv = 'PODRAVKA SRBIJA'"));
        // The tree grows to seven rows, with the new producer as row 6 after LINO, as the
        // selections below assume.
        cekaj(() -> ekran.getTreePanel().getRowCount() == 7);

        izaberi(6);
        naEdt(() -> {
            // Row 6 is PODRAVKA SRBIJA; after edit and save, its mesto column is read back.
            ekran.getFormPanel().edit();
            ekran.getOpisGrupe().setValue("Novi Sad");
            return ekran.getFormPanel().save();
        });
        assertEquals("Novi Sad", vrednost("SELECT mesto FROM artikli_proizvodjaci WHERE naziv = 'PODRAVKA SRBIJA'"));

        // A producer with subproducers is not deleted; a leaf is.
        izaberi(3);
        naEdt(() -> {
            // PODRAVKA still has three subproducers at this point, so the delete leaves it in
            // place.
            ekran.getFormPanel().delete();
            return null;
        });
        assertNotNull(id("PODRAVKA"));
        izaberi(6);
        // Row 6 is still PODRAVKA SRBIJA because the refused delete changed nothing, and as a leaf
        // it is removed.
        naEdt(() -> {
            ekran.getFormPanel().delete();
            return null;
        });
        assertNull(id("PODRAVKA SRBIJA"));
    }

    @Test
    public void obrisiCeluGrupu() throws Exception {
        izaberi(3);
        naEdt(() -> {
            // obrisiCeluGrupu removes PODRAVKA together with VEGETA and LINO, leaving BOSCH and
            // BOSCH SRBIJA: two rows in the table, and three in the tree with the root.
            ekran.getGrupeController().obrisiCeluGrupu();
            return null;
        });
        assertEquals(2L, vrednost("SELECT count(*) FROM artikli_proizvodjaci"));
        cekaj(() -> ekran.getTreePanel().getRowCount() == 3);
    }

    @Test
    public void preurediRedosledIIzvoz() throws Exception {
        izaberi(3);
        cekaj(() -> ekran.getGridGrupa().getVOListTableModel().getRowCount() == 2);
        assertTrue(naEdt(() -> {
            ekran.getGridGrupa().setMode(Consts.EDIT);
            // Row 0 is VEGETA and column 2 is its position; after save the stored pozicija becomes
            // 5.
            ekran.getGridGrupa().getTable().getModel().setValueAt(5, 0, 2);
            return ekran.getGridGrupa().save();
        }));
        assertEquals(5, vrednost("SELECT pozicija FROM artikli_proizvodjaci WHERE naziv = 'VEGETA'"));

        File fajl = File.createTempFile("proizvodjaci", ".csv");
        naEdt(() -> {
            ekran.getGridGrupa().export(fajl);
            return null;
        });
        // The first line of the export is the title; the third line holds the first subproducer,
        // VEGETA.
        List<String> redovi = Files.readAllLines(fajl.toPath());
        assertEquals("Proizvodjaci", redovi.get(0));
        assertTrue(redovi.get(2).contains("VEGETA"));
    }

    @Test
    public void pomeriCvorPodDrugogProizvodjaca() throws Exception {
        naEdt(() -> {
            // The first argument is the new parent and the second is the producer that moves: LINO
            // moves from PODRAVKA to BOSCH.
            ekran.getTreeController().promeniNadgrupu(id("BOSCH"), id("LINO"));
            return null;
        });
        // Reading through a second connection shows the move was committed, not only visible
        // inside the screen's own connection.
        try (Connection druga = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                ResultSet rs = druga.createStatement().executeQuery("SELECT nadpro FROM artikli_proizvodjaci WHERE naziv = 'LINO'")) {
            assertTrue(rs.next());
            // The cast makes both arguments int, so assertEquals(long, long) is chosen instead of
            // an ambiguous overload between Integer and int.
            assertEquals((int) id("BOSCH"), rs.getInt(1));
        }
    }

    /** A caller such as the article screen: the picker calls back setPrimKeyProizvodjac(int). */
    public static class Pozivalac extends FormController {
        /**
         * Stays 0 until the picker calls back.
         */
        public int proizvodjac;

        public void setPrimKeyProizvodjac(int proizvodjaciId) {
            proizvodjac = proizvodjaciId;
        }
    }

    @Test
    public void izborProizvodjacaPoUkucanomNazivu() throws Exception {
        Pozivalac poziv = new Pozivalac();
        PrikazSifarnikaDokument psd = new PrikazSifarnikaDokument();
        ProizvodjaciFrame izbor = naEdt(() -> {
            // The picker gets the caller's class, the caller, the name of the method to call and
            // the typed text; VEG makes it select VEGETA, tree row 4.
            ProizvodjaciFrame f = new ProizvodjaciFrame(Pozivalac.class, poziv, "setPrimKeyProizvodjac", "VEG");
            psd.prikazSredinaDialog(f, "Proizvođači");
            return f;
        });
        cekaj(() -> izbor.getTreePanel().getSelectedIndex() == 4);
        naEdt(() -> {
            // The double click hands the selected producer's id to setPrimKeyProizvodjac on poziv
            // before the dialog is closed.
            izbor.getTreeController().doubleClick(izbor.getTreePanel().getSelectedNode());
            psd.skloniPrikazSifarnik();
            return null;
        });
        assertEquals((int) id("VEGETA"), poziv.proizvodjac);
    }
}
