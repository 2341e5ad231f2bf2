/*
 * Drives the VAT-exemption screen through four steps: an insert saved by pressing Enter in the
 * last field, a refused duplicate reason id, an edit made in the grid and a delete. It starts from
 * one reason with id 1 and checks each step in oslobodjenje_pdv.
 */
package org.alrorex.sifarnici.oslobodjenjepdv;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.util.java.Consts;
import org.junit.Test;

/** VAT exemption reasons, through the screen as the navigator opens it. */
public class OslobodjenjePdvFrameTest {

    @Test
    public void unosIzmenaUGriduBrisanje() throws Exception {
        start();
        izvrsi("DELETE FROM oslobodjenje_pdv");
        izvrsi("INSERT INTO oslobodjenje_pdv(reasonid, keyvarch, artikle, grupa) VALUES (1, 'PDV-RS-24-1', '24', 1)");
        OslobodjenjePdvFrame ekran = (OslobodjenjePdvFrame) otvori("Oslobođenje PDV");
        GridControl grid = ekran.getGrid();
        cekaj(() -> grid.getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            ekran.getFormPanel().insert();
            upisi(ekran.getFormPanel(), "keyvarch", "PDV-RS-25-2", "low", "Zakon o PDV", "artikle", "25", "paragraf", "2",
                    "point", "1", "grupa", 2, "popdv", "4.1", "activefrom", "2022-01-01", "textoslob", "Promet bez prava",
                    "freeformnote", "napomena");
            // Enter in freeformnote saves the record. The new reason must get id 2, and the point
            // attribute is stored in the column pointi.
            taster(ekran.getFormPanel(), "freeformnote", KeyEvent.VK_ENTER);
            return null;
        });
        assertEquals("4.1", vrednost("SELECT popdv FROM oslobodjenje_pdv WHERE reasonid = 2 AND keyvarch = 'PDV-RS-25-2' AND pointi = '1' AND grupa = 2"));
        // A reason id that exists is refused (the required grupa is given).
        assertFalse(naEdt(() -> unesi(ekran.getFormPanel(), "reasonId", 1, "keyvarch", "X", "grupa", 1)));
        assertEquals(Consts.READONLY, ekran.getFormPanel().getMode());
        // Edited in the grid: the category.
        assertTrue(naEdt(() -> {
            // The grid is switched to edit mode and column 2 of row 0 is changed; the save must
            // succeed.
            grid.setMode(Consts.EDIT);
            grid.getTable().getModel().setValueAt("E", 0, 2);
            return grid.save();
        }));
        assertEquals("E", vrednost("SELECT category FROM oslobodjenje_pdv WHERE reasonid = 1"));
        naEdt(() -> {
            // There are two rows before the delete and one after it.
            grid.setRowSelectionInterval(0, 0);
            klik(ekran, "deleteButton1");
            return null;
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM oslobodjenje_pdv"));
    }
}
