package org.alrorex.sifarnici.akcizasef;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.junit.Test;
import org.openswing.swing.util.java.Consts;

/** Excise groups for SEF, through the screen as the navigator opens it. */
public class AkcizaGrupeSefFrameTest {

    @Test
    public void unosIzmenaBrisanje() throws Exception {
        start();
        izvrsi("DELETE FROM akciza_grupe_sef");
        AkcizaGrupeSefFrame ekran = (AkcizaGrupeSefFrame) otvori("Akciza grupe SEF");
        // An empty table starts an insert with the next id; Enter in the last field saves.
        cekaj(() -> ekran.getFormPanel().getMode() == Consts.INSERT);
        naEdt(() -> {
            upisi(ekran.getFormPanel(), "opisAkcizeSef", "Cigarete", "kategorija", "K1", "tipPakovanja", "KUT",
                    "sifraRobneMarke", "RM1", "vrednostAkcize", 12.5, "tipPakNikotin", "N");
            taster(ekran.getFormPanel(), "tipPakNikotin", KeyEvent.VK_ENTER);
            return null;
        });
        assertEquals("RM1", vrednost("SELECT sifra_robne_marke FROM akciza_grupe_sef WHERE akciza_grupe_sef_id = 1 AND vrednost = 12.5 AND tip_pak_nikotin = 'N'"));
        // The next insert is open; an existing id is refused and the existing group is shown.
        assertFalse(naEdt(() -> unesi(ekran.getFormPanel(), "akcizaGrupeSefId", 1, "opisAkcizeSef", "Opet")));
        assertEquals(Consts.READONLY, ekran.getFormPanel().getMode());
        assertEquals("Cigarete", polje(ekran.getFormPanel(), "opisAkcizeSef").getValue());
        assertTrue(naEdt(() -> izmeni(ekran.getGrid(), ekran.getFormPanel(), 0, "kategorija", "K2")));
        assertEquals("K2", vrednost("SELECT kategorija FROM akciza_grupe_sef WHERE akciza_grupe_sef_id = 1"));
        naEdt(() -> {
            klik(ekran, "deleteButton1");
            return null;
        });
        assertEquals(0L, vrednost("SELECT count(*) FROM akciza_grupe_sef"));
    }
}
