/*
 * Seeds one description type with id 1, then hands the shared sifarnik helper the values for a new
 * row expected as id 2, a duplicate reusing id 1, an edit of opis to 'novi', and a final query on
 * id 1.
 */
package org.alrorex.sifarnici.tipopis;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Description types, through the screen as the navigator opens it (see EkranPomoc.sifarnik). */
public class TipOpisFrameTest {

    @Test
    public void poslovi() throws Exception {
        start();
        izvrsi("DELETE FROM tip_opis");
        izvrsi("INSERT INTO tip_opis(tip_opis_id, naziv_opis, opis) VALUES (1, 'Sastav', 'a')");
        sifarnik("Tip opisa", null, new Object[] {"nazivOpis", "Poreklo", "opis", "zemlja"},
                "SELECT 1 FROM tip_opis WHERE tip_opis_id = 2 AND naziv_opis = 'Poreklo' AND opis = 'zemlja'",
                new Object[] {"tipOpisId", 1, "nazivOpis", "Dupli"}, new Object[] {"opis", "novi"},
                "SELECT 1 FROM tip_opis WHERE tip_opis_id = 1 AND opis = 'novi'", "SELECT 1 FROM tip_opis WHERE tip_opis_id = 1");
    }
}
