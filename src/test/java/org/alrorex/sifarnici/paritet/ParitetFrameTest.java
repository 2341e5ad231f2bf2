/*
 * Checks the export parities screen. A new parity is saved with Enter, typing an existing id
 * switches the form to that parity, and a field is then edited from the grid. Each step is
 * confirmed with SQL against partitet_izvoz.
 */
package org.alrorex.sifarnici.paritet;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.openswing.swing.util.java.Consts;
import org.junit.Test;

/** Export parities, through the screen as the navigator opens it. */
public class ParitetFrameTest {

    @Test
    public void unosIzmena() throws Exception {
        start();
        izvrsi("DELETE FROM partitet_izvoz");
        izvrsi("INSERT INTO partitet_izvoz(partitet_izvoz_id, naziv, kratak_naziv) VALUES ('FCA', 'Franko prevoznik', 'FCA')");
        ParitetFrame ekran = (ParitetFrame) otvori("Paritet");
        // The test waits until the grid holds the single seeded row and the form shows FCA before
        // it inserts.
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1 && "FCA".equals(polje(ekran.getFormPanel(), "id").getValue()));
        naEdt(() -> {
            ekran.getFormPanel().insert();
            upisi(ekran.getFormPanel(), "id", "EXW", "naziv", "Franko fabrika", "kratakNaziv", "EXW");
            // Enter in the last field saves. The query below confirms that EXW was written.
            taster(ekran.getFormPanel(), "kratakNaziv", KeyEvent.VK_ENTER);
            return null;
        });
        assertEquals("Franko fabrika", vrednost("SELECT naziv FROM partitet_izvoz WHERE partitet_izvoz_id = 'EXW'"));
        // An existing id switches the form to that parity.
        assertFalse(naEdt(() -> unesi(ekran.getFormPanel(), "id", "FCA", "naziv", "Opet")));
        assertEquals(Consts.READONLY, ekran.getFormPanel().getMode());
        assertEquals("Franko prevoznik", polje(ekran.getFormPanel(), "naziv").getValue());
        // Row 0 of the grid is edited in its short name, and the query confirms the new value.
        assertTrue(naEdt(() -> izmeni(ekran.getGrid(), ekran.getFormPanel(), 0, "kratakNaziv", "F.C.A.")));
        assertEquals("F.C.A.", vrednost("SELECT kratak_naziv FROM partitet_izvoz WHERE partitet_izvoz_id = 'FCA'"));
    }
}
