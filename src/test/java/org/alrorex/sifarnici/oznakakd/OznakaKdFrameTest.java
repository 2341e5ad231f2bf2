/*
 * Runs the KD marks screen through EkranPomoc.sifarnik and then copies a mark. No code is typed
 * for a new mark, so the checks expect the codes after the seeded 1, first 2 and then 3 for the
 * copy.
 */
package org.alrorex.sifarnici.oznakakd;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** KD marks, through the screen as the navigator opens it (see EkranPomoc.sifarnik). */
public class OznakaKdFrameTest {

    @Test
    public void poslovi() throws Exception {
        start();
        izvrsi("DELETE FROM oznaka_kd");
        izvrsi("INSERT INTO oznaka_kd(oznaka_id, naziv, vrsta, prenosise) VALUES (1, 'Kupci', 1, 0)");
        // The new mark's values hold no oznakaId, yet the query expects id 2, the next code after
        // the seeded mark 1.
        OznakaKdFrame ekran = (OznakaKdFrame) sifarnik("Oznake KD", null, new Object[] {"kdNaziv", "Dobavljači", "kdVrsta", 2, "prenosiSe", 1},
                "SELECT 1 FROM oznaka_kd WHERE oznaka_id = 2 AND naziv = 'Dobavljači' AND vrsta = 2 AND prenosise = 1",
                new Object[] {"oznakaId", 1, "kdNaziv", "Opet", "kdVrsta", 1, "prenosiSe", 0}, new Object[] {"prenosiSe", 1},
                "SELECT 1 FROM oznaka_kd WHERE oznaka_id = 1 AND prenosise = 1", "SELECT 1 FROM oznaka_kd WHERE oznaka_id = 1");
        assertEquals("Oznaka KD", naslovIzvoza(ekran.getGrid()));
        // Copy: the copied mark gets the next code (vrsta and prenos are chosen again).
        assertTrue(naEdt(() -> {
            // After the copy, the name, kind and transfer flag are typed again before the save.
            // The saved copy is then expected under code 3.
            klik(ekran, "copyButton1");
            upisi(ekran.getFormPanel(), "kdNaziv", "Kopija", "kdVrsta", 1, "prenosiSe", 0);
            return ekran.getFormPanel().save();
        }));
        assertNotNull(vrednost("SELECT 1 FROM oznaka_kd WHERE oznaka_id = 3 AND naziv = 'Kopija'"));
    }
}
