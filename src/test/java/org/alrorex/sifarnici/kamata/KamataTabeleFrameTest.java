/*
 * Tests the interest screen, which pairs a form for interest tables with a form and grid of each
 * table's dated rates. Each test starts from table 1, ZAKONSKA, holding one rate. One test adds a
 * table, has an existing code refused, and deletes only a table without rates. The other adds a
 * rate, checks the days the screen works out for it under the two calculation kinds, and has a
 * second rate on an existing date refused.
 */
package org.alrorex.sifarnici.kamata;

import static org.alrorex.TestBaza.*;
import static org.alrorex.TestBaza.izvrsi;
import static org.alrorex.sifarnici.TestPomoc.nadji;
import static org.alrorex.TestBaza.vrednost;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Date;

import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.ComboBoxControl;

/** Interest tables and their dated rates. */
public class KamataTabeleFrameTest {

    private KamataTabeleFrame ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM kam_stope");
        izvrsi("DELETE FROM kam_tabele");
        // Values go in column order: code 1, name ZAKONSKA.
        izvrsi("INSERT INTO kam_tabele VALUES (1, 'ZAKONSKA')");
        // The seeded rate is dated 2026-01-01, and the duplicate-date check at the end reuses that
        // date.
        izvrsi("INSERT INTO kam_stope(sifra_tabele, datum, stopa, dana, nacin_obracuna) VALUES (1, '2026-01-01', 8.5, 31, 0)");
        ekran = (KamataTabeleFrame) otvori("Kamatne tabele");
        // Waits until the form shows table 1 and the grid shows its single rate.
        cekaj(() -> "ZAKONSKA".equals(ekran.getNazivTabele().getText()) && ekran.getGrid().getVOListTableModel().getRowCount() == 1);
    }

    @Test
    public void novaTabelaIBrisanje() throws Exception {
        boolean snimljeno = naEdt(() -> {
            ekran.getFormKamataTabela().insert();
            ekran.getNazivTabele().setValue("UGOVORNA");
            return ekran.getFormKamataTabela().save();
        });
        assertTrue(snimljeno);
        // The new table takes code 2, the next after the seeded 1, and the code combo then lists
        // both tables.
        assertEquals("UGOVORNA", vrednost("SELECT naziv_tabele FROM kam_tabele WHERE sifra_tabele = 2"));
        assertEquals(2, ekran.getSifraTabeleCombo().getRowCount());
        // An existing code is refused and that table is shown.
        snimljeno = naEdt(() -> {
            ekran.getFormKamataTabela().insert();
            ekran.getSifraTabele().setValue(1);
            ekran.getNazivTabele().setValue("DRUGA");
            return ekran.getFormKamataTabela().save();
        });
        assertFalse(snimljeno);
        assertEquals(2L, vrednost("SELECT count(*) FROM kam_tabele"));
        // After the refusal the form shows table 1 instead of the typed DRUGA.
        assertEquals("ZAKONSKA", ekran.getNazivTabele().getText());
        assertEquals(1, ekran.getFormKamataTabela().getVOModel().getValue("sifraTabele"));
        // A table with rates is not deleted; one without is.
        naEdt(() -> {
            // ZAKONSKA still has its rate, so both tables remain.
            ekran.getFormKamataTabela().delete();
            return null;
        });
        assertEquals(2L, vrednost("SELECT count(*) FROM kam_tabele"));
        naEdt(() -> {
            // Index 1 of the code combo is UGOVORNA, which has no rates.
            ekran.getSifraTabeleCombo().setSelectedIndex(1);
            ekran.getFormKamataTabela().delete();
            return null;
        });
        assertNull(vrednost("SELECT naziv_tabele FROM kam_tabele WHERE sifra_tabele = 2"));
    }

    @Test
    public void stopeSaDanimaPoNacinuObracuna() throws Exception {
        boolean snimljeno = naEdt(() -> {
            ekran.getFormStavkePanel().insert();
            // No day count is entered; 29 is stored, the length of February in the leap year 2024.
            ekran.getDatumStope().setValue(Date.valueOf("2024-02-01"));
            ekran.getStopa().setValue(new BigDecimal("9.25"));
            return ekran.getFormStavkePanel().save();
        });
        assertTrue(snimljeno);
        assertEquals(29, vrednost("SELECT dana FROM kam_stope WHERE datum = '2024-02-01'"));
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        // Yearly calculation: the days of the year.
        naEdt(() -> {
            ekran.getFormStavkePanel().edit();
            // Index 1 of the screen's first ComboBoxControl stores kind 1, and 2024 then gives
            // 366.
            nadji(ekran, ComboBoxControl.class, 0).setSelectedIndex(1);
            return ekran.getFormStavkePanel().save();
        });
        assertEquals("366|1", vrednost("SELECT concat_ws('|', dana, nacin_obracuna) FROM kam_stope WHERE datum = '2024-02-01'"));
        // A second rate for the same date is refused.
        snimljeno = naEdt(() -> {
            ekran.getFormStavkePanel().insert();
            ekran.getDatumStope().setValue(Date.valueOf("2026-01-01"));
            ekran.getStopa().setValue(new BigDecimal("7"));
            return ekran.getFormStavkePanel().save();
        });
        assertFalse(snimljeno);
        // Only the seeded rate and the February rate are stored.
        assertEquals(2L, vrednost("SELECT count(*) FROM kam_stope"));
    }
}
