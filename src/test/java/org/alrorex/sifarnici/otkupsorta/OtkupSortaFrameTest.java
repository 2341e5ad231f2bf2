/*
 * Runs the purchase varieties screen through EkranPomoc.sifarnik, with a new variety S2, the
 * reused seeded code S1, a rename of S1 to Greni, and a query for each result.
 */
package org.alrorex.sifarnici.otkupsorta;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Purchase varieties, through the screen as the navigator opens it (see EkranPomoc.sifarnik). */
public class OtkupSortaFrameTest {

    @Test
    public void poslovi() throws Exception {
        start();
        izvrsi("DELETE FROM otkup_sorta");
        // S1 is the existing variety that the reused code and the rename refer to.
        izvrsi("INSERT INTO otkup_sorta(oznaka_sorte, naziv_sorte) VALUES ('S1', 'Ajdared')");
        sifarnik("Otkup sorta", "nazivSorte", new Object[] {"oznakaSorte", "S2", "nazivSorte", "Jonagold"},
                "SELECT 1 FROM otkup_sorta WHERE oznaka_sorte = 'S2' AND naziv_sorte = 'Jonagold'",
                new Object[] {"oznakaSorte", "S1", "nazivSorte", "Opet"}, new Object[] {"nazivSorte", "Greni"},
                "SELECT 1 FROM otkup_sorta WHERE oznaka_sorte = 'S1' AND naziv_sorte = 'Greni'",
                "SELECT 1 FROM otkup_sorta WHERE oznaka_sorte = 'S1'");
    }
}
