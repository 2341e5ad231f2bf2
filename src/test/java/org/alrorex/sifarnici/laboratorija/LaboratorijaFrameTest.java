/*
 * Tests the laboratory screen: a parameter grid and form, above a grid of the selected parameter's
 * values. Each test starts from two parameters, pH with two values and Boja with one. It then
 * waits until the value grid shows two rows, which are pH's values, so the first parameter is
 * selected. Fields are filled with upisi, and buttons are reached by field name with clan.
 */
package org.alrorex.sifarnici.laboratorija;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.util.java.Consts;
import org.junit.Before;
import org.junit.Test;

/** Laboratory parameters and their values, through the screen as the navigator opens it. */
public class LaboratorijaFrameTest {

    private LaboratorijaFrame ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM laboratorija_parametri");
        izvrsi("DELETE FROM laboratorija_parametri_vrednost");
        izvrsi("INSERT INTO laboratorija_parametri(laboratorija_parametri_id, naziv, status) VALUES (1, 'pH', 1), (2, 'Boja', 0)");
        izvrsi("INSERT INTO laboratorija_parametri_vrednost(laboratorija_parametri_id, naziv, naziv_eng, naziv_fran) VALUES (1, 'kiselo', 'a', 'a'), (1, 'bazno', 'b', 'b'), (2, 'crvena', 'r', 'r')");
        ekran = (LaboratorijaFrame) otvori("Laboratorija");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2 && ekran.getGridVrednost().getVOListTableModel().getRowCount() == 2);
    }

    @Test
    public void unosIzmenaBrisanjeParametra() throws Exception {
        naEdt(() -> {
            ekran.getFormPanel().insert();
            // snimiPodatke saves the new parameter, which must get id 3, the next after the seeded
            // 1 and 2.
            upisi(ekran.getFormPanel(), "nazivParametra", "Vlaga", "status", 1, "intervalParametra", "0-100");
            ekran.snimiPodatke();
            return null;
        });
        assertEquals("0-100", vrednost("SELECT interval_parametra FROM laboratorija_parametri WHERE laboratorija_parametri_id = 3 AND naziv = 'Vlaga' AND status = 1"));
        naEdt(() -> {
            // The form returns to read-only first, so selecting row 1 (Boja, id 2) loads that row
            // before edit.
            ekran.getFormPanel().setMode(Consts.READONLY);
            ekran.getGrid().setRowSelectionInterval(1, 1);
            ekran.getFormPanel().edit();
            upisi(ekran.getFormPanel(), "nazivParametraEng", "Colour");
            return ekran.getFormPanel().save();
        });
        assertEquals("Colour", vrednost("SELECT naziv_eng FROM laboratorija_parametri WHERE laboratorija_parametri_id = 2"));
        // The delete acts on Boja, which is still selected from the edit.
        naEdt(() -> {
            ((org.openswing.swing.client.DeleteButton) clan(ekran, "deleteButton1")).doClick();
            return null;
        });
        assertNull(vrednost("SELECT naziv FROM laboratorija_parametri WHERE laboratorija_parametri_id = 2"));
    }

    @Test
    public void postojecaVrstaSeOdbija() throws Exception {
        naEdt(() -> {
            ekran.getFormPanel().insert();
            // Id 2 already exists, so this save must not add a second row for it.
            upisi(ekran.getFormPanel(), "laboratorijaParametriId", 2, "nazivParametra", "Duplikat");
            return ekran.getFormPanel().save();
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM laboratorija_parametri WHERE laboratorija_parametri_id = 2"));
        // The form shows the existing record instead.
        assertEquals(Consts.READONLY, ekran.getFormPanel().getMode());
        assertEquals("Boja", polje(ekran.getFormPanel(), "nazivParametra").getValue());
    }

    @Test
    public void vrednostiParametra() throws Exception {
        GridControl vrednosti = ekran.getGridVrednost();
        // The inserted row lands at row 0 of the value grid. The cell editor it opens is
        // cancelled, so the editor does not overwrite the model values, and columns 2 to 4 all get
        // 'neutralno'.
        naEdt(() -> {
            ((InsertButton) clan(ekran, "insertButton2")).doClick();
            vrednosti.getTable().getCellEditor().cancelCellEditing();
            for (int k = 2; k <= 4; k++) {
                vrednosti.getTable().getModel().setValueAt("neutralno", 0, k);
            }
            return vrednosti.save();
        });
        // The saved value is tied to parameter 1, the parameter selected in the upper grid.
        assertEquals(1, vrednost("SELECT laboratorija_parametri_id FROM laboratorija_parametri_vrednost WHERE naziv = 'neutralno'"));
        naEdt(() -> {
            vrednosti.setMode(Consts.EDIT);
            // With the new row at 0, row 1 is kiselo, and column 3 is stored as naziv_eng.
            vrednosti.getTable().getModel().setValueAt("acid", 1, 3);
            return vrednosti.save();
        });
        assertEquals("acid", vrednost("SELECT naziv_eng FROM laboratorija_parametri_vrednost WHERE naziv = 'kiselo'"));
        naEdt(() -> {
            // Deleting kiselo leaves bazno and neutralno, and the parameter selection stays on row
            // 0.
            vrednosti.setRowSelectionInterval(1, 1);
            ((org.openswing.swing.client.DeleteButton) clan(ekran, "deleteButton2")).doClick();
            return null;
        });
        assertNull(vrednost("SELECT naziv FROM laboratorija_parametri_vrednost WHERE naziv = 'kiselo'"));
        // The values of the same parameter stay on the screen.
        cekaj(() -> vrednosti.getVOListTableModel().getRowCount() == 2);
        assertEquals(0, ekran.getGrid().getSelectedRow());
    }
}
