/*
 * Drives the quick barcode screen: an article code is committed in insert mode, a barcode is
 * entered with Enter, and the barkod table is checked. Setup gives 4002 barcode 8600000000024, the
 * one row the grid waits for, so the duplicate case has a barcode to collide with.
 */
package org.alrorex.sifarnici.brzibarkod;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.SwingUtilities;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.alrorex.sifarnici.art.opis.ArtPomoc;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.util.java.Consts;

/** Quick barcode entry: a barcode for an article, a duplicate refused and shown, the picker for an unknown code, delete. */
public class BrziBarKodFrameTest {

    private BrziBarKodFrame ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM barkod; DELETE FROM artikli");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1) VALUES ('4001', 'SOK OD JABUKE', 'L'), ('4002', 'SOK OD VIŠNJE', 'L')");
        izvrsi("INSERT INTO barkod SELECT '8600000000024', artikli_id FROM artikli WHERE sifra = '4002'");
        ekran = (BrziBarKodFrame) otvori("Brzi bar kod");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
    }

    /**
     * Starts a new entry and commits the article code so the screen looks it up, as leaving the
     * field does.
     */
    private void sifra(String sifra) {
        ekran.getFormUnos().insert();
        ekran.getTextSifra().setValue(sifra);
        ekran.getFormUnos().commit(ekran.getTextSifra());
    }

    @Test
    public void unosDupliIBrisanje() throws Exception {
        naEdt(() -> {
            sifra("4001");
            ekran.getBarKod().setValue("8600000000017");
            taster(ekran.getFormUnos(), "barKodId", KeyEvent.VK_ENTER);
            return null;
        });
        assertEquals("4001", vrednost("SELECT a.sifra FROM barkod JOIN artikli a USING (artikli_id) WHERE barkod_id = '8600000000017'"));
        // After a save, the form is back in insert mode for the next barcode.
        assertEquals(Consts.INSERT, ekran.getFormUnos().getMode());
        // a barcode that exists is refused; its row is shown
        naEdt(() -> {
            sifra("4001");
            ekran.getBarKod().setValue("8600000000024");
            taster(ekran.getFormUnos(), "barKodId", KeyEvent.VK_ENTER);
            return null;
        });
        // The existing barcode still belongs to 4002; that article is shown and the form is
        // read-only.
        assertEquals("4002", vrednost("SELECT a.sifra FROM barkod JOIN artikli a USING (artikli_id) WHERE barkod_id = '8600000000024'"));
        assertEquals("SOK OD VIŠNJE", ekran.getNaziv().getText());
        assertEquals(Consts.READONLY, ekran.getFormUnos().getMode());

        naEdt(() -> {
            // With two barcodes in the grid, deleting the selected one leaves one.
            ekran.getGrid().setRowSelectionInterval(1, 1);
            klik(ekran, "deleteButton4");
            return null;
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM barkod"));
    }

    @Test
    public void nepoznataSifraOtvaraIzbor() throws Exception {
        // invokeLater does not wait for the code handling, so the test thread stays free to poll
        // for the picker.
        SwingUtilities.invokeLater(() -> sifra("JABUK"));
        // JABUK matches only SOK OD JABUKE, so the picker must show one row.
        cekaj(() -> ArtPomoc.otvoren(ArtikliSkracenoFrame.class) != null
                && ArtPomoc.otvoren(ArtikliSkracenoFrame.class).getGrid().getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            enter(ArtPomoc.otvoren(ArtikliSkracenoFrame.class).getGrid(), 0);
            return null;
        });
        // Choosing the row closes the picker and fills in the code and the name.
        cekaj(() -> ArtPomoc.otvoren(ArtikliSkracenoFrame.class) == null);
        assertEquals("4001", ekran.getTextSifra().getText());
        assertEquals("SOK OD JABUKE", ekran.getNaziv().getText());
    }
}
