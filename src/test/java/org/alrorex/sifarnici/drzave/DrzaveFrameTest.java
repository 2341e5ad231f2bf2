/*
 * Tests the countries screen, opened through the navigator, against a table that holds only Serbia
 * with id 688. A new country is saved by Enter in the name field, and one without a name is
 * refused. The seeded row's currency is then edited through the grid, and the row is deleted with
 * the first delete button.
 */
package org.alrorex.sifarnici.drzave;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.junit.Test;

/** Countries, through the screen as the navigator opens it. */
public class DrzaveFrameTest {

    @Test
    public void unosIzmenaBrisanje() throws Exception {
        start();
        izvrsi("DELETE FROM drzave");
        izvrsi("INSERT INTO drzave(drzave_id, oznaka, valuta, naziv) VALUES (688, 'RS', 'RSD', 'Srbija')");
        DrzaveFrame ekran = (DrzaveFrame) otvori("Države");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            ekran.getFormPanel().insert();
            upisi(ekran.getFormPanel(), "oznakaDrzave", "ME", "valutaDrzave", "EUR", "nazivDrzave", "Crna Gora");
            // Enter in the name field is what saves the new row; no save is called.
            taster(ekran.getFormPanel(), "nazivDrzave", KeyEvent.VK_ENTER);
            return null;
        });
        // The new row got id 689, one above the seeded 688.
        assertEquals("Crna Gora", vrednost("SELECT naziv FROM drzave WHERE drzave_id = 689 AND oznaka = 'ME' AND valuta = 'EUR'"));
        // A country without a name is not saved.
        assertFalse(naEdt(() -> unesi(ekran.getFormPanel(), "oznakaDrzave", "BA")));
        // Still two rows: Serbia and the new Montenegro.
        assertEquals(2L, vrednost("SELECT count(*) FROM drzave"));
        assertTrue(naEdt(() -> izmeni(ekran.getGrid(), ekran.getFormPanel(), 0, "valutaDrzave", "DIN")));
        assertEquals("DIN", vrednost("SELECT valuta FROM drzave WHERE drzave_id = 688"));
        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(0, 0);
            klik(ekran, "deleteButton1");
            return null;
        });
        // After the delete the query is expected to find no row.
        assertNull(vrednost("SELECT naziv FROM drzave WHERE drzave_id = 688"));
    }
}
