/*
 * Runs the workers screen through an insert, two refused inserts, an edit and a delete against the
 * radnik table. The fixture holds one worker numbered 4, so the number given to the next worker is
 * known.
 */
package org.alrorex.sifarnici.radnici;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.junit.Test;

/** Workers, through the screen as the navigator opens it. */
public class RadniciFrameTest {

    @Test
    public void unosIzmenaBrisanjeRadnika() throws Exception {
        start();
        izvrsi("DELETE FROM radnik");
        // With only worker 4 present, the screen gives a new worker the number 5.
        izvrsi("INSERT INTO radnik(radnik_id, prezime, ime, aktivan, e_mail, telefon, dokument, broj_dokumenta) VALUES (4, 'Perić', 'Pera', 1, 'p@a.rs', '1', 'LK', '1')");
        RadniciFrame ekran = (RadniciFrame) otvori("Radnici");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        // The new worker gets the next number; Enter in the last field saves.
        naEdt(() -> {
            ekran.getFormPanel().insert();
            upisi(ekran.getFormPanel(), "prezime", "Jovanović", "ime", "Jova", "aktivan", true, "eMail", "jova@firma.rs",
                    "telefon", "011", "dokument", "LK", "brojDokumenta", "123");
            // Pressing Enter in brojDokumenta, the last field, saves the record without a save
            // button.
            taster(ekran.getFormPanel(), "brojDokumenta", KeyEvent.VK_ENTER);
            return null;
        });
        // The checkbox value true is stored as 1 in aktivan.
        assertEquals(1, vrednost("SELECT aktivan FROM radnik WHERE radnik_id = 5 AND prezime = 'Jovanović' AND e_mail = 'jova@firma.rs'"));
        // A wrong e-mail address and a number that exists are refused.
        assertFalse(naEdt(() -> unesi(ekran.getFormPanel(), "prezime", "X", "ime", "Y", "eMail", "nije-adresa",
                "telefon", "1", "dokument", "LK", "brojDokumenta", "1")));
        // radnikId 4 is already taken by the fixture worker, so this insert is refused even though
        // every other field is valid.
        assertFalse(naEdt(() -> unesi(ekran.getFormPanel(), "radnikId", 4, "prezime", "X", "ime", "Y", "eMail", "x@y.rs",
                "telefon", "1", "dokument", "LK", "brojDokumenta", "1")));
        // Two rows remain, worker 4 and the new worker 5; neither refused insert was written.
        assertEquals(2L, vrednost("SELECT count(*) FROM radnik"));
        // Row 0 is still worker 4, whose phone number the next check reads.
        assertTrue(naEdt(() -> izmeni(ekran.getGrid(), ekran.getFormPanel(), 0, "telefon", "064")));
        assertEquals("064", vrednost("SELECT telefon FROM radnik WHERE radnik_id = 4"));
        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(0, 0);
            // The delete acts on the selected row 0, worker 4.
            klik(ekran, "deleteButton1");
            return null;
        });
        assertNull(vrednost("SELECT prezime FROM radnik WHERE radnik_id = 4"));
    }
}
