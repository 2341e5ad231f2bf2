/*
 * Exercises the cooperant status screen after seeding status 1. An insert that gets code 2 must
 * save, and one that reuses code 1 must be refused. The grid export is then read back as a CSV
 * file. The saves run inside naEdt and report success through their boolean result.
 */
package org.alrorex.sifarnici.partneri.statuskooperanta;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.openswing.swing.util.java.Consts;

/** Cooperant statuses: a new one saved, a taken code refused, the grid exported under its own title. */
public class StatusKooperantaFrameTest {

    @Test
    public void unosDuplaOznakaIIzvoz() throws Exception {
        start();
        izvrsi("DELETE FROM status_kooperanta");
        // The seeded row takes code 1, so the next insert is expected to receive 2, which the
        // query after the save checks.
        izvrsi("INSERT INTO status_kooperanta VALUES (1, 'REGISTROVAN', 1)");
        StatusKooperantaFrame ekran = (StatusKooperantaFrame) otvori("Status kooperanta");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        boolean snimljeno = naEdt(() -> {
            ekran.getFormPanel().insert();
            ekran.getNazivStatusaKooperanta().setValue("NEREGISTROVAN");
            ekran.getStatusPdv().setSelectedIndex(0);
            return ekran.getFormPanel().save();
        });
        assertTrue(snimljeno);
        assertEquals("NEREGISTROVAN|0", vrednost("SELECT naziv_statusa || '|' || status_pdv FROM status_kooperanta WHERE status_kooperanta_id = 2"));
        snimljeno = naEdt(() -> {
            ekran.getFormPanel().insert();
            ekran.getStatusKooperanta().setValue(1);
            ekran.getNazivStatusaKooperanta().setValue("DRUGI");
            return ekran.getFormPanel().save();
        });
        assertFalse(snimljeno);
        // After the refused save, the form is back in READONLY rather than staying in INSERT.
        assertEquals(Consts.READONLY, ekran.getFormPanel().getMode());
        assertEquals(2L, vrednost("SELECT count(*) FROM status_kooperanta"));

        File fajl = File.createTempFile("kooperanti", ".csv");
        naEdt(() -> {
            ekran.getGrid().export(fajl);
            return null;
        });
        List<String> redovi = Files.readAllLines(fajl.toPath());
        assertEquals("Status Kooperanta", redovi.get(0));
        // Four lines are expected for a grid holding two statuses, with the title on the first
        // line.
        assertEquals(4, redovi.size());
    }
}
