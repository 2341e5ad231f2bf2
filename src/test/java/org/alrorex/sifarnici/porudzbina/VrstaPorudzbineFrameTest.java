/*
 * Runs the shared sifarnik checks of EkranPomoc on the order-type screen, seeded with one type
 * under code 1.
 */
package org.alrorex.sifarnici.porudzbina;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Order types, through the screen as the navigator opens it (see EkranPomoc.sifarnik). */
public class VrstaPorudzbineFrameTest {

    @Test
    public void poslovi() throws Exception {
        start();
        izvrsi("DELETE FROM vrsta_porudzbine");
        izvrsi("INSERT INTO vrsta_porudzbine(vrsta_porudzbine_id, opis, aktivna, zakljucana, redosled) VALUES (1, 'Redovna', 1, 0, 1)");
        // The check queries expect the true and false values stored as 1 and 0. They also expect
        // the new type Hitna under code 2, the one after the seeded row.
        sifarnik("Vrste porudžbine", "opis", new Object[] {"aktivna", true, "zakljucana", true, "redosled", 2, "opis", "Hitna"},
                "SELECT 1 FROM vrsta_porudzbine WHERE vrsta_porudzbine_id = 2 AND opis = 'Hitna' AND aktivna = 1 AND zakljucana = 1 AND redosled = 2",
                new Object[] {"vrstaPorudzbineId", 1, "opis", "Dupla"}, new Object[] {"aktivna", false},
                "SELECT 1 FROM vrsta_porudzbine WHERE vrsta_porudzbine_id = 1 AND aktivna = 0", "SELECT 1 FROM vrsta_porudzbine WHERE vrsta_porudzbine_id = 1");
    }
}
