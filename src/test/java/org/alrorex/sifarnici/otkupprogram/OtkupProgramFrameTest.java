/*
 * Runs the purchase programmes screen through EkranPomoc.sifarnik, with a new programme P2, the
 * reused seeded code P1, a rename of P1 and SQL checks for each, then checks the export title of
 * its grid.
 */
package org.alrorex.sifarnici.otkupprogram;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Purchase programmes, through the screen as the navigator opens it (see EkranPomoc.sifarnik). */
public class OtkupProgramFrameTest {

    @Test
    public void poslovi() throws Exception {
        start();
        izvrsi("DELETE FROM otkup_program");
        // P1 is the existing programme that the second and third sets of values refer to.
        izvrsi("INSERT INTO otkup_program(oznaka_programa, naziv_programa) VALUES ('P1', 'Voće')");
        Object ekran = sifarnik("Otkup program", "nazivPrograma", new Object[] {"oznakaPrograma", "P2", "nazivPrograma", "Povrće"},
                "SELECT 1 FROM otkup_program WHERE oznaka_programa = 'P2' AND naziv_programa = 'Povrće'",
                new Object[] {"oznakaPrograma", "P1", "nazivPrograma", "Opet"}, new Object[] {"nazivPrograma", "Bobice"},
                "SELECT 1 FROM otkup_program WHERE oznaka_programa = 'P1' AND naziv_programa = 'Bobice'",
                "SELECT 1 FROM otkup_program WHERE oznaka_programa = 'P1'");
        // The returned screen is cast to reach its grid, whose export title is expected to be
        // Otkup program.
        assertEquals("Otkup program", naslovIzvoza(((OtkupProgramFrame) ekran).getGrid()));
    }
}
