/*
 * Drives the VAT tariff screen, opened by name, against a database seeded with one tariff, and
 * checks each action by reading the tarife table directly. A form insert, a refused duplicate, a
 * grid edit and a grid delete run in that order within one test. Each step's expected ids and row
 * counts therefore depend on the rows the earlier steps left behind.
 */
package org.alrorex.sifarnici.tarife;

import static org.alrorex.TestBaza.*;
import static org.alrorex.TestBaza.izvrsi;
import static org.alrorex.sifarnici.TestPomoc.nadji;
import static org.alrorex.TestBaza.vrednost;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import org.junit.Test;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.util.java.Consts;

/** VAT tariffs with their posting accounts; inline grid edit and delete. */
public class TarifePdvTest {

    @Test
    public void dodajIzmeniObrisiTarifu() throws Exception {
        start();
        // Emptying the table leaves seeded id 1 as the only row, so the tariff inserted through
        // the form is expected under id 2.
        izvrsi("DELETE FROM tarife");
        izvrsi("INSERT INTO tarife(tarife_id, tarifenaziv, tarifestopa, redosled) VALUES (1, 'OPSTA', 20, 1)");
        TarifePdv ekran = (TarifePdv) otvori("Tarife PDV");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        boolean snimljeno = naEdt(() -> {
            ekran.getFormPanel().insert();
            ekran.getTarifeNaziv().setValue("POSEBNA");
            // The rate and the two accounts go straight into the form's value object rather than
            // through input controls.
            ekran.getFormPanel().getVOModel().setValue("tarifeStopa", new BigDecimal("10"));
            ekran.getFormPanel().getVOModel().setValue("kontoIzdatRn", "4701");
            ekran.getFormPanel().getVOModel().setValue("kontoPrimrnRg", "2791");
            return ekran.getFormPanel().save();
        });
        assertTrue(snimljeno);
        assertEquals("POSEBNA|10|4701|2791", vrednost(
                "SELECT concat_ws('|', tarifenaziv, tarifestopa, konto_izdatrn, konto_primrn_rg) FROM tarife WHERE tarife_id = 2"));
        // An existing code is refused.
        snimljeno = naEdt(() -> {
            ekran.getFormPanel().insert();
            // Reusing the seeded tariff's id 1 makes the save fail; the count staying at 2
            // confirms nothing was written.
            ekran.getTarifeId().setValue(1);
            ekran.getTarifeNaziv().setValue("DUPLA");
            return ekran.getFormPanel().save();
        });
        assertFalse(snimljeno);
        assertEquals(2L, vrednost("SELECT count(*) FROM tarife"));
        // Rate, order and fiscal mark are edited in the grid.
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        snimljeno = naEdt(() -> {
            ekran.getGrid().setMode(Consts.EDIT);
            // Model column 7 holds the fiscal mark and column 6 the order; row 1 is the tariff
            // inserted above, as the check on id 2 shows.
            ekran.getGrid().getTable().getModel().setValueAt("Đ", 1, 7);
            ekran.getGrid().getTable().getModel().setValueAt(5, 1, 6);
            return ekran.getGrid().save();
        });
        assertTrue(snimljeno);
        assertEquals("Đ|5", vrednost("SELECT concat_ws('|', oznaka_fiskalizacija, redosled) FROM tarife WHERE tarife_id = 2"));
        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(1, 1);
            // The first DeleteButton found on the screen removes selected row 1, leaving only the
            // seeded tariff.
            nadji(ekran, DeleteButton.class, 0).doClick();
            return null;
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM tarife"));
    }
}
