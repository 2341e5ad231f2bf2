/*
 * Tests the order-menu item screen, where a combo picks a menu and the grid lists that menu's
 * items with each article's retail price. A lower form adds items by article code. Setup leaves
 * three articles, two menus and one item (HLEB, quantity 2) on the first menu, then waits for that
 * single row. stakeMenija runs as one chain in which each step depends on the rows and form mode
 * left by the step before. The nested Porudzbina class receives the chosen menu when the screen is
 * opened to fill an order.
 */
package org.alrorex.sifarnici.art.cenovnik;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import org.alrorex.sifarnici.art.opis.ArtPomoc;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

/** Order menus: the items of the chosen menu with retail prices, add/edit/delete, prints, export, filling an order. */
public class PorudzbineMeniArtikliFrameTest {

    private PorudzbineMeniArtikliFrame ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM porudzbina_meni; DELETE FROM porudzbina_meni_artikli; DELETE FROM artikli; DELETE FROM barkod");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1, mpcena) VALUES ('2001', 'HLEB', 'KOM', 50), ('2002', 'MLEKO', 'L', 120), ('2003', 'JOGURT', 'L', 90)");
        izvrsi("INSERT INTO porudzbina_meni(opis) VALUES ('DORUČAK'), ('RUČAK')");
        // The cross join with both filters yields exactly one row, tying HLEB to DORUČAK.
        izvrsi("INSERT INTO porudzbina_meni_artikli(porudzbina_meni_id, artikli_id, opis, kolicina) SELECT m.porudzbina_meni_id, a.artikli_id, 'svež', 2"
                + " FROM porudzbina_meni m, artikli a WHERE m.opis = 'DORUČAK' AND a.sifra = '2001'");
        ekran = (PorudzbineMeniArtikliFrame) otvori("Porudžbine meni artikli");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
    }

    private static Object kolicina(String sifra) throws Exception {
        // Returns null when the article has no item on any menu, which the delete check relies on.
        return vrednost("SELECT m.kolicina FROM porudzbina_meni_artikli m JOIN artikli a USING (artikli_id) WHERE a.sifra = ?", sifra);
    }

    @Test
    public void stavkeMenija() throws Exception {
        // Grid column 6 shows the article's retail price, 50 for HLEB.
        assertEquals(0, new BigDecimal(50).compareTo((BigDecimal) ekran.getGrid().getVOListTableModel().getValueAt(0, 6)));
        // a new item: the code typed, a description, Enter saves and starts the next one
        naEdt(() -> {
            ekran.getFormStavkePanel().insert();
            upisi(ekran.getFormStavkePanel(), "textArtikal", "2002", "kolicina", new BigDecimal(3));
            // Committing the code field looks the article up and fills its name before the
            // description is typed.
            ekran.getFormStavkePanel().commit(polje(ekran.getFormStavkePanel(), "textArtikal"));
            return null;
        });
        assertEquals("MLEKO", ekran.getNazivArtikal().getText());
        naEdt(() -> {
            upisi(ekran.getFormStavkePanel(), "opisArtikal", "obrano");
            ekran.snimiPodatke();
            return null;
        });
        assertEquals(0, new BigDecimal(3).compareTo((BigDecimal) kolicina("2002")));
        assertEquals(Consts.INSERT, ekran.getFormStavkePanel().getMode());
        // a code that is no article opens the picker: Enter on its row takes the article
        naEdt(() -> {
            upisi(ekran.getFormStavkePanel(), "textArtikal", "JOG");
            // "JOG" matches no article code, so the name is cleared and the picker opens instead.
            ekran.getFormStavkePanel().commit(polje(ekran.getFormStavkePanel(), "textArtikal"));
            return null;
        });
        assertEquals("", ekran.getNazivArtikal().getText());
        cekaj(() -> ArtPomoc.otvoren(ArtikliSkracenoFrame.class) != null);
        ArtikliSkracenoFrame izbor = ArtPomoc.otvoren(ArtikliSkracenoFrame.class);
        // The picker holds one row, JOGURT, the only article that matches the typed text.
        cekaj(() -> izbor.getGrid().getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            enter(izbor.getGrid(), 0);
            return null;
        });
        assertNull(ArtPomoc.otvoren(ArtikliSkracenoFrame.class));
        assertEquals("JOGURT", ekran.getNazivArtikal().getText());
        naEdt(() -> {
            upisi(ekran.getFormStavkePanel(), "opisArtikal", "");
            ekran.snimiPodatke();
            ekran.getFormStavkePanel().setMode(Consts.READONLY);
            return null;
        });
        // The quantity was not typed again: the 3 entered for MLEKO carries over into this item.
        assertEquals(0, new BigDecimal(3).compareTo((BigDecimal) kolicina("2003")));
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 3);

        // quantities are edited in the grid
        boolean ok = naEdt(() -> {
            ekran.getGrid().setMode(Consts.EDIT);
            // Column 5 is the quantity, and row 0 is HLEB, so its quantity goes from 2 to 5.
            ekran.getGrid().getTable().getModel().setValueAt(new BigDecimal(5), 0, 5);
            return ekran.getGrid().save();
        });
        assertTrue(ok);
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) kolicina("2001")));

        naEdt(() -> {
            // Row 1 is MLEKO; once its item is deleted, kolicina("2002") returns null.
            ekran.getGrid().setRowSelectionInterval(1, 1);
            klik(ekran, "deleteButton2");
            return null;
        });
        assertNull(kolicina("2002"));
    }

    @Test
    public void drugiMeniStampaIIzvoz() throws Exception {
        naEdt(() -> {
            ekran.getSubjektCombo().setSelectedIndex(1);
            return null;
        });
        // RUČAK has no items, so the grid is empty right after the selection, with no wait needed.
        assertEquals(0, ekran.getGrid().getVOListTableModel().getRowCount());
        naEdt(() -> {
            ekran.getSubjektCombo().setSelectedIndex(0);
            return null;
        });
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        String r = ArtPomoc.pogled(() -> klik2(ekran, "izaberiCenovnik1"));
        // The HLEB line reads name, unit, quantity 2, price 50 and value 100, that is 2 × 50.
        assertTrue(r, r.contains("Porudžbina meni: DORUČAK\n") && r.contains("HLEB\nKOM\n2.000\n50.00\n100.00\n"));
        r = ArtPomoc.pogled(() -> klik2(ekran, "izaberiCenovnik2"));
        assertTrue(r, r.contains("DORUČAK") && r.contains("HLEB"));
        File f = File.createTempFile("meni", ".csv");
        naEdt(() -> {
            ekran.getGrid().export(f);
            return null;
        });
        assertTrue(Files.readAllLines(f.toPath()).get(1).contains("DORUČAK"));
    }

    /** The screen that opens the menus to fill an order: gets the chosen menu. */
    public static class Porudzbina extends FormController {

        /**
         * Null until the menu screen calls napuniIzMenija.
         */
        Integer meni;

        public void napuniIzMenija(int porudzbinaMeniId) {
            meni = porudzbinaMeniId;
        }
    }

    @Test
    public void punjenjePorudzbineIzMenija() throws Exception {
        Porudzbina p = new Porudzbina();
        // The screen gets the caller's class, its instance and the name of the method to call with
        // the menu id, and it is built on the event dispatch thread.
        PorudzbineMeniArtikliFrame meni = naEdt(() -> new PorudzbineMeniArtikliFrame(Porudzbina.class, p, null, "napuniIzMenija"));
        naEdt(() -> {
            meni.getSubjektCombo().setSelectedIndex(1);
            // With RUČAK selected, filling the order passes RUČAK's id to p.napuniIzMenija.
            meni.cenovnikController.napuniPorudzbinu();
            return null;
        });
        assertEquals(vrednost("SELECT porudzbina_meni_id FROM porudzbina_meni WHERE opis = 'RUČAK'"), p.meni);
    }

    /**
     * Lets Runnable callers, which cannot throw checked exceptions, use klik; a reflective failure
     * becomes an IllegalStateException.
     */
    private static void klik2(Object ekran, String dugme) {
        try {
            klik(ekran, dugme);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
