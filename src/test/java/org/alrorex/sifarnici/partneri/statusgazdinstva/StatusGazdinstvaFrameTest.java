package org.alrorex.sifarnici.partneri.statusgazdinstva;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.TestPomoc.polje;
import static org.junit.Assert.*;

import org.junit.Test;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.util.java.Consts;

/** Farm statuses: entered one after another, a taken code refused, deleted from the grid. */
public class StatusGazdinstvaFrameTest {

    @Test
    public void unosDuplaOznakaIBrisanje() throws Exception {
        start();
        izvrsi("DELETE FROM status_gazdinstva");
        StatusGazdinstvaFrame ekran = (StatusGazdinstvaFrame) otvori("Status gazdinstva");
        // An empty list starts a new status with the next code.
        cekaj(() -> ekran.getFormPanel().getMode() == Consts.INSERT);
        assertEquals(1, ekran.getFormPanel().getVOModel().getValue("statusGazdinstvaId"));
        naEdt(() -> {
            ekran.getNazivStatusaGazdinstva().setValue("KOMERCIJALNO");
            ekran.getStatusPdv().setSelectedIndex(1);
            ekran.snimiPodatke();
            return null;
        });
        assertEquals("KOMERCIJALNO|1", vrednost("SELECT naziv_statusa || '|' || status_pdv FROM status_gazdinstva WHERE status_gazdinstva_id = 1"));
        // The next one follows as a copy with the next code; code 1 is taken and refused.
        assertEquals(Consts.INSERT, ekran.getFormPanel().getMode());
        assertEquals(2, ekran.getFormPanel().getVOModel().getValue("statusGazdinstvaId"));
        boolean snimljeno = naEdt(() -> {
            ekran.getStatusGazdinstva().setValue(1);
            ekran.getNazivStatusaGazdinstva().setValue("DRUGO");
            return ekran.getFormPanel().save();
        });
        assertFalse(snimljeno);
        assertEquals(1L, vrednost("SELECT count(*) FROM status_gazdinstva"));
        assertEquals("KOMERCIJALNO", ekran.getNazivStatusaGazdinstva().getText());

        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(0, 0);
            ((DeleteButton) polje(ekran, "deleteButton1")).doClick();
            return null;
        });
        assertEquals(0L, vrednost("SELECT count(*) FROM status_gazdinstva"));
    }
}
