/*
 * Walks the currency screen through four steps: adding code 840, a refused insert of the existing
 * code 978, an edit of the new row and its delete. oznake_valuta is checked after each step. The
 * test starts from a single EUR row and waits for the grid to show it before acting.
 */
package org.alrorex.sifarnici.kursnalista;

import static org.alrorex.TestBaza.*;
import static org.alrorex.TestBaza.izvrsi;
import static org.alrorex.sifarnici.TestPomoc.nadji;
import static org.alrorex.TestBaza.vrednost;
import static org.junit.Assert.*;

import org.junit.Test;

/** Currencies: add, a duplicate code refused, edit, delete. */
public class OznakeValutaFrameTest {

    @Test
    public void dodajIzmeniObrisiValutu() throws Exception {
        start();
        izvrsi("DELETE FROM oznake_valuta");
        izvrsi("INSERT INTO oznake_valuta VALUES (978, 'EUR', 1, 'EMU', 1)");
        OznakeValutaFrame ekran = (OznakeValutaFrame) otvori("Oznake valuta");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        boolean snimljeno = naEdt(() -> {
            ekran.getFormPanel().insert();
            // The currency mark is typed in lower case, and the assertion expects it stored as
            // USD.
            ekran.getTarifeId().setValue(840);
            ekran.getTarifeNaziv().setValue("usd");
            ekran.getFormPanel().getVOModel().setValue("drzava", "SAD");
            ekran.getFormPanel().getVOModel().setValue("vaziZa", 1);
            ekran.getFormPanel().getVOModel().setValue("redosled", 2);
            return ekran.getFormPanel().save();
        });
        assertTrue(snimljeno);
        assertEquals("USD|SAD", vrednost("SELECT concat_ws('|', oznaka_valute, drzava) FROM oznake_valuta WHERE sifra_valute = 840"));
        // An existing code is refused.
        snimljeno = naEdt(() -> {
            ekran.getFormPanel().insert();
            ekran.getTarifeId().setValue(978);
            ekran.getTarifeNaziv().setValue("EUX");
            ekran.getFormPanel().getVOModel().setValue("vaziZa", 1);
            ekran.getFormPanel().getVOModel().setValue("redosled", 3);
            return ekran.getFormPanel().save();
        });
        assertFalse(snimljeno);
        assertEquals("EUR", vrednost("SELECT oznaka_valute FROM oznake_valuta WHERE sifra_valute = 978"));
        naEdt(() -> {
            // The form's mode is reset after the refused insert. Only then is row 1, the row for
            // 840, selected and edited.
            ekran.getFormPanel().setMode(0);
            ekran.getGrid().setRowSelectionInterval(1, 1);
            ekran.getFormPanel().edit();
            ekran.getFormPanel().getVOModel().setValue("vaziZa", 100);
            return ekran.getFormPanel().save();
        });
        assertEquals(100, vrednost("SELECT vazi_za FROM oznake_valuta WHERE sifra_valute = 840"));
        naEdt(() -> {
            // Row 1 is the row for 840 again, so after the delete only EUR remains.
            ekran.getGrid().setRowSelectionInterval(1, 1);
            org.alrorex.sifarnici.TestPomoc.nadji(ekran, org.openswing.swing.client.DeleteButton.class, 0).doClick();
            return null;
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM oznake_valuta"));
    }
}
