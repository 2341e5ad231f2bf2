/*
 * Drives the partner/article cash-discount screen against a test database, working the screen on
 * the event thread through naEdt and checking results with SQL through vrednost. Setup empties the
 * tables, seeds two partners, two articles and one discount row, opens the screen through the
 * navigator, and waits until the header form is in INSERT mode with one grid row. The single test
 * runs its steps in a fixed order, and each step relies on the rows the previous one left. A new
 * pair is saved, the seeded pair is entered again, filters narrow the grid, both prints are read,
 * a percent is edited in the grid and a row is deleted.
 */
package org.alrorex.sifarnici.cassa;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import org.alrorex.sifarnici.art.opis.ArtPomoc;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.util.java.Consts;

/** Cash discount per partner and article: entry, a pair that exists refused, filters, grid edit, both prints, delete. */
public class PartArtCassaFrameTest {

    private PartArtCassaFrame ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        // The discount table is emptied along with the partner and article tables its ids point
        // to, so each run starts from only the rows inserted below.
        izvrsi("DELETE FROM art_partneri_cassa; DELETE FROM partneri; DELETE FROM artikli; DELETE FROM barkod");
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, mesto) VALUES ('101', 'KUPAC A', 'NIŠ'), ('102', 'KUPAC B', 'NOVI SAD')");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1) VALUES ('5001', 'ULJE', 'L'), ('5002', 'BRAŠNO', 'KG')");
        // INSERT ... SELECT looks the ids up by code, so the seed pairs partner 101 with article
        // 5001 (2 percent, 15 days, flag 0) whatever ids the database generated.
        izvrsi("INSERT INTO art_partneri_cassa(partneri_id, artikli_id, cassa_proc, cassa_dana, cassa_je_rabat)"
                + " SELECT p.partneri_id, a.artikli_id, 2, 15, 0 FROM partneri p, artikli a WHERE p.partneri_sifra = '101' AND a.sifra = '5001'");
        ekran = (PartArtCassaFrame) otvori("Kasa partner artikal");
        // Later row counts assume the grid starts with exactly this one seeded row.
        cekaj(() -> ekran.getFormZaglavljePanel().getMode() == Consts.INSERT && ekran.getGrid().getVOListTableModel().getRowCount() == 1);
    }

    /** A new row: partner and article by code, Enter in each; the pair is checked when the percent is reached. */
    private void stavka(String partner, String artikal) throws Exception {
        ekran.getFormStavkePanel().insert();
        ekran.getTextPartner().setValue(partner);
        // The controller handlers are called directly where the Enter key would trigger them, and
        // the partner is resolved before the article code is set.
        ekran.uslnabController.unesenaSifraPartnera();
        ekran.getTextArtikal().setValue(artikal);
        ekran.uslnabController.unesenaSifraArtikla();
        // For a pair that already exists, the form ends READONLY on that row instead of staying in
        // insert, as the second step of the test checks.
        ekran.uslnabController.odabranArtikal();
    }

    @Test
    public void unosDupliFilterIzmenaBrisanje() throws Exception {
        naEdt(() -> {
            stavka("102", "5002");
            upisi(ekran.getFormStavkePanel(), "cassaProc", new BigDecimal(3), "cassaDana", 30, "cassaJeRabatB", Boolean.TRUE);
            ekran.snimiPodatke();
            return null;
        });
        // The Boolean.TRUE entered for cassaJeRabatB is stored as 1.
        assertEquals(1, vrednost("SELECT c.cassa_je_rabat FROM art_partneri_cassa c JOIN partneri p USING (partneri_id) WHERE p.partneri_sifra = '102'"));
        assertEquals(30, vrednost("SELECT c.cassa_dana FROM art_partneri_cassa c JOIN artikli a USING (artikli_id) WHERE a.sifra = '5002'"));
        // a pair that exists is refused: its row is shown instead
        naEdt(() -> {
            stavka("101", "5001");
            return null;
        });
        assertEquals(Consts.READONLY, ekran.getFormStavkePanel().getMode());
        assertEquals("ULJE", ekran.getNazivArtikal().getText());
        // Two rows remain: the seed and 102/5002. Entering 101/5001 again added nothing.
        assertEquals(2L, vrednost("SELECT count(*) FROM art_partneri_cassa"));

        // only the chosen partner's rows
        naEdt(() -> {
            klik(ekran, "izaberiCenovnik3");
            upisi(ekran.getFormZaglavljePanel(), "izabranPartner", Boolean.TRUE);
            // Index 1 is partner 102 here, as the grid and print checks below show.
            ekran.getPartnerCombo().setSelectedIndex(1);
            ekran.napuniTabelu();
            return null;
        });
        assertEquals(1, ekran.getGrid().getVOListTableModel().getRowCount());
        // Column 3 of the grid holds the article code.
        assertEquals("5002", ekran.getGrid().getVOListTableModel().getValueAt(0, 3));
        assertEquals(1, ekran.getArtikalCombo().getRowCount());
        // ArtPomoc.pogled is given the click on the print button and returns a String that the
        // assertion searches.
        String r = ArtPomoc.pogled(() -> klik2("izaberiCenovnik1"));
        assertTrue(r, r.contains("102 KUPAC B, NOVI SAD") && r.contains("BRAŠNO") && !r.contains("ULJE"));
        naEdt(() -> {
            klik(ekran, "izaberiCenovnik3");
            return null;
        });
        // Clicking izaberiCenovnik3 again brings both rows back.
        assertEquals(2, ekran.getGrid().getVOListTableModel().getRowCount());
        r = ArtPomoc.pogled(() -> klik2("izaberiCenovnik2"));
        assertTrue(r, r.indexOf("5001 ULJE") < r.indexOf("5002 BRAŠNO") && r.contains("KUPAC A"));

        boolean ok = naEdt(() -> {
            ekran.getGrid().setMode(Consts.EDIT);
            // Row 0, column 6 is the percent of the 5001 row, as the query below confirms.
            ekran.getGrid().getTable().getModel().setValueAt(new BigDecimal("2.5"), 0, 6);
            return ekran.getGrid().save();
        });
        assertTrue(ok);
        // compareTo is used instead of equals, because BigDecimal.equals also compares scale and
        // the column can return 2.50 for 2.5.
        assertEquals(0, new BigDecimal("2.5").compareTo((BigDecimal) vrednost(
                "SELECT c.cassa_proc FROM art_partneri_cassa c JOIN artikli a USING (artikli_id) WHERE a.sifra = '5001'")));
        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(0, 0);
            klik(ekran, "deleteButton2");
            return null;
        });
        // Deleting the selected row 0 leaves one of the two rows.
        assertEquals(1L, vrednost("SELECT count(*) FROM art_partneri_cassa"));
    }

    /**
     * Wraps klik's ReflectiveOperationException in an IllegalStateException, so the click can run
     * inside a lambda that declares no checked exceptions.
     */
    private void klik2(String dugme) {
        try {
            klik(ekran, dugme);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
