/*
 * Tests the route picker. Each test seeds a two-level route tree, opens PravciFrame as a centered
 * dialog with Pozivalac as the caller, and closes the dialog again afterwards. The frame is given
 * the caller's class, the caller instance and the method name setPrimKeyPravac, so a double click
 * on a node is expected to end in that method with the route's id. izaberi selects a tree row and
 * waits for the form to settle in READONLY before the test reads it.
 */
package org.alrorex.sifarnici.pravac;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

/** The route picker that the partner screens open, shown as PartneriObjektiDetaljFrameController shows it. */
public class PravciFrameTest {

    /** The caller: the picker calls back setPrimKeyPravac(int). */
    public static class Pozivalac extends FormController {
        /**
         * Stays 0 until the picker calls back.
         */
        public int pravac;

        public void setPrimKeyPravac(int pravacId) {
            pravac = pravacId;
        }
    }

    private final Pozivalac poziv = new Pozivalac();
    private final PrikazSifarnikaDokument psd = new PrikazSifarnikaDokument();
    /**
     * Set in pripremi from the value naEdt returns, so each test starts with a fresh frame.
     */
    private PravciFrame izbor;

    /** SEVER {SUBOTICA}, JUG {NIS, LESKOVAC}; tree rows 0 root, 1..5 in that order. */
    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM pravci_otpreme");
        // nadpravac_id 0 marks a top-level route, so SEVER and JUG hang directly under the tree
        // root.
        izvrsi("INSERT INTO pravci_otpreme(naziv, nadpravac_id, opis, pozicija) VALUES ('SEVER', 0, '', 1), ('JUG', 0, '', 2)");
        izvrsi("INSERT INTO pravci_otpreme(naziv, nadpravac_id, opis, pozicija) VALUES ('SUBOTICA', ?, '', 1)", id("SEVER"));
        izvrsi("INSERT INTO pravci_otpreme(naziv, nadpravac_id, opis, pozicija) VALUES ('NIS', ?, '', 1), ('LESKOVAC', ?, '', 2)",
                id("JUG"), id("JUG"));
        izbor = naEdt(() -> {
            PravciFrame f = new PravciFrame(Pozivalac.class, poziv, "setPrimKeyPravac", "");
            psd.prikazSredinaDialog(f, "Pravac otpreme");
            return f;
        });
        // Six rows means the root and all five routes are loaded. Waiting for READONLY as well
        // keeps the tests from acting while the form is still being filled.
        cekaj(() -> izbor.getTreePanel().getRowCount() == 6 && izbor.getFormPanel().getMode() == Consts.READONLY);
    }

    @After
    public void zatvori() throws Exception {
        naEdt(() -> {
            psd.skloniPrikazSifarnik();
            return null;
        });
    }

    /**
     * Looks a route id up by name. It is needed because the ids are assigned by the database on
     * insert.
     */
    private static Integer id(String naziv) throws Exception {
        return (Integer) vrednost("SELECT pravci_otpreme_id FROM pravci_otpreme WHERE naziv = ?", naziv);
    }

    /**
     * After selecting the row, leftClick is called on the selected node, so the form loads the
     * route as a mouse click would load it.
     */
    private void izaberi(int red) throws Exception {
        naEdt(() -> {
            izbor.getTreePanel().setSelectedIndex(red);
            izbor.getTreeController().leftClick(izbor.getTreePanel().getSelectedNode());
            return null;
        });
        cekaj(() -> izbor.getFormPanel().getMode() == Consts.READONLY);
    }

    @Test
    public void izborPravcaDuplimKlikom() throws Exception {
        // Row 4 is NIS, so its id is expected in the callback.
        izaberi(4);
        naEdt(() -> {
            izbor.getTreeController().doubleClick(izbor.getTreePanel().getSelectedNode());
            return null;
        });
        assertEquals((int) id("NIS"), poziv.pravac);
    }

    @Test
    public void dodajPravacIDupliNaziv() throws Exception {
        // Row 3 is JUG, whose two sub-routes NIS and LESKOVAC fill the group grid.
        izaberi(3);
        assertEquals(2, izbor.getGridGrupa().getVOListTableModel().getRowCount());
        naEdt(() -> {
            izbor.getFormPanel().insert();
            izbor.getNazivGrupe().setValue("PIROT");
            izbor.snimiPodatkeGrupe();
            return null;
        });
        // The new route is placed under the selected JUG, and the tree grows to seven rows.
        assertEquals(id("JUG"), vrednost("SELECT nadpravac_id FROM pravci_otpreme WHERE naziv = 'PIROT'"));
        cekaj(() -> izbor.getTreePanel().getRowCount() == 7);
        // Saving the name NIS a second time is refused, so the table keeps a single NIS.
        assertFalse(naEdt(() -> {
            izbor.getNazivGrupe().setValue("NIS");
            return izbor.getFormPanel().save();
        }));
        assertEquals(1L, vrednost("SELECT count(*) FROM pravci_otpreme WHERE naziv = 'NIS'"));
    }

    @Test
    public void pomeriIObrisiCeluGrupu() throws Exception {
        naEdt(() -> {
            // Moves LESKOVAC under SEVER.
            izbor.getTreeController().promeniNadgrupu(id("SEVER"), id("LESKOVAC"));
            return null;
        });
        // A second connection sees only committed rows, so this proves the move reached the
        // database and not just the screen.
        try (Connection druga = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                ResultSet rs = druga.createStatement().executeQuery("SELECT nadpravac_id FROM pravci_otpreme WHERE naziv = 'LESKOVAC'")) {
            assertTrue(rs.next());
            assertEquals((int) id("SEVER"), rs.getInt(1));
        }
        // Row 1 is SEVER, and deleting the whole group takes SUBOTICA and the moved LESKOVAC with
        // it.
        izaberi(1);
        naEdt(() -> {
            izbor.grupeController.obrisiCeluGrupu();
            return null;
        });
        // Only JUG and NIS are left, listed by id.
        assertEquals("JUG,NIS", vrednost("SELECT string_agg(naziv, ',' ORDER BY pravci_otpreme_id) FROM pravci_otpreme"));
        // The form then shows the first route left.
        cekaj(() -> "JUG".equals(izbor.getNazivGrupe().getText()));
    }
}
