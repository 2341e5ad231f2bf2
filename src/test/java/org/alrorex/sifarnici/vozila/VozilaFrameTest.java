/*
 * Covers the vehicles screen through the shared sifarnik helper, and the same screen used as a
 * picker that hands the chosen vehicle's id to its caller.
 */
package org.alrorex.sifarnici.vozila;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Vehicles and the vehicle picker, through the screen as the navigator opens it. */
public class VozilaFrameTest {

    @Test
    public void unosIzmenaBrisanje() throws Exception {
        start();
        izvrsi("DELETE FROM vozila");
        izvrsi("INSERT INTO vozila(vozila_id, regbroj, naziv, aktivan) VALUES (3, 'BG-111-AA', 'Kamion', 1)");
        // The new vehicle is expected as id 4 after the seeded 3, with aktivan true stored as 1.
        // The duplicate reuses id 3, and the edit sets brojMotora to M9.
        sifarnik("Vozila", "prevoznik", new Object[] {"regbroj", "NS-222-BB", "naziv", "Kombi", "aktivan", true, "brojSasije", "S1",
            "brojMotora", "M1", "prevoznik", "Prevoz doo"},
                "SELECT 1 FROM vozila WHERE vozila_id = 4 AND regbroj = 'NS-222-BB' AND aktivan = 1 AND prevoznik = 'Prevoz doo'",
                new Object[] {"vozilaId", 3, "regbroj", "X", "naziv", "Y"}, new Object[] {"brojMotora", "M9"},
                "SELECT 1 FROM vozila WHERE vozila_id = 3 AND broj_motora = 'M9'", "SELECT 1 FROM vozila WHERE vozila_id = 3");
    }

    @Test
    public void izborVozila() throws Exception {
        start();
        izvrsi("DELETE FROM vozila");
        izvrsi("INSERT INTO vozila(vozila_id, regbroj, naziv, aktivan) VALUES (7, 'BG-777-AA', 'Kamion', 1)");
        Pozivalac p = new Pozivalac();
        // The picker is opened for Pozivalac p, whose izbor field receives the choice.
        VozilaFrame birac = naEdt(() -> (VozilaFrame) birac(VozilaFrame.class, p));
        cekaj(() -> birac.getGrid().getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            enter(birac.getGrid(), 0);
            return null;
        });
        // Enter on the only row hands p the seeded id 7.
        assertEquals(7, p.izbor);
        naEdt(() -> {
            // The picker window is disposed so it does not stay open after the test.
            javax.swing.SwingUtilities.getWindowAncestor(birac).dispose();
            return null;
        });
    }
}
