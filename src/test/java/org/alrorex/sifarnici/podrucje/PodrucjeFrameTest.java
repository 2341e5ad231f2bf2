/*
 * Runs the shared sifarnik checks of EkranPomoc on the purchase-area screen. It then copies a
 * record with the copy button and expects the copy to be saved under a new code.
 */
package org.alrorex.sifarnici.podrucje;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Purchase areas, through the screen as the navigator opens it (see EkranPomoc.sifarnik). */
public class PodrucjeFrameTest {

    @Test
    public void poslovi() throws Exception {
        start();
        izvrsi("DELETE FROM otkup_podrucje");
        izvrsi("INSERT INTO otkup_podrucje(podrucje_id, naziv) VALUES (1, 'Srem')");
        // With area 1 seeded, the inserted Mačva is expected under code 2, and the array carrying
        // podrucjeId 1 reuses the taken code.
        PodrucjeFrame ekran = (PodrucjeFrame) sifarnik("Otkup područje", "nazivPodrucja", new Object[] {"nazivPodrucja", "Mačva"},
                "SELECT 1 FROM otkup_podrucje WHERE podrucje_id = 2 AND naziv = 'Mačva'",
                new Object[] {"podrucjeId", 1, "nazivPodrucja", "Opet"}, new Object[] {"nazivPodrucja", "Istok"},
                "SELECT 1 FROM otkup_podrucje WHERE podrucje_id = 1 AND naziv = 'Istok'", "SELECT 1 FROM otkup_podrucje WHERE podrucje_id = 1");
        // Copy: the copied area gets the next code.
        assertTrue(naEdt(() -> {
            klik(ekran, "copyButton1");
            upisi(ekran.getFormPanel(), "nazivPodrucja", "Kopija");
            return ekran.getFormPanel().save();
        }));
        // Codes 1 and 2 are already used after the sifarnik steps, so the copy lands on 3.
        assertNotNull(vrednost("SELECT 1 FROM otkup_podrucje WHERE podrucje_id = 3 AND naziv = 'Kopija'"));
    }
}
