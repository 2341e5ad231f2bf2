/*
 * Checks four code-list screens: document types, Pk1 types, posting types and template types. With
 * no shared setup, each test calls start and empties its own tables. It then uses dodajIDupli to
 * save a record and have a second one with the same code refused, reads the row back with vrednost
 * and removes it through obrisi. The Pk1 test also opens a second VrstaPk1Frame as a picker and
 * checks that a double click hands the chosen code to a Pozivalac.
 */
package org.alrorex.sifarnici.vrsdok;

import static org.alrorex.TestBaza.*;
import static org.alrorex.TestBaza.izvrsi;
import static org.alrorex.sifarnici.TestPomoc.nadji;
import static org.alrorex.TestBaza.vrednost;
import static org.junit.Assert.*;

import java.awt.Container;
import javax.swing.JCheckBox;
import org.junit.Test;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;

/** Document types, Pk1 types, posting types and template types: add, a duplicate code refused, edit, delete. */
public class VrsteDokumenataTest {

    /** Adds a record with the code and name, then tries the same code again, which is refused. */
    private static void dodajIDupli(Form forma, NumericControl sifra, TextControl naziv, int kod, String tekst, Runnable dopuna) throws Exception {
        // dopuna runs after code and name inside the same block, so its extra attributes are in
        // the value object before this first save, which must succeed.
        assertTrue(naEdt(() -> {
            forma.insert();
            sifra.setValue(kod);
            naziv.setValue(tekst);
            dopuna.run();
            return forma.save();
        }));
        // dopuna is not run here, so only the repeated code and the name DUPLI are set before
        // save, which must return false.
        assertFalse(naEdt(() -> {
            forma.insert();
            sifra.setValue(kod);
            naziv.setValue("DUPLI");
            return forma.save();
        }));
    }

    /**
     * Selects the row, then clicks the first DeleteButton that nadji finds; the block returns null
     * only because naEdt expects a value.
     */
    private static void obrisi(Container ekran, org.openswing.swing.client.GridControl grid, int red) throws Exception {
        naEdt(() -> {
            grid.setRowSelectionInterval(red, red);
            nadji(ekran, DeleteButton.class, 0).doClick();
            return null;
        });
    }

    @Test
    public void vrsteDokumenata() throws Exception {
        start();
        izvrsi("DELETE FROM vrstadokumenta");
        izvrsi("DELETE FROM tip_dokumenta");
        // tipDokumenta 2 is later shown as IZLAZ, and the seeded type with id 1 is grid row 0.
        izvrsi("INSERT INTO tip_dokumenta VALUES (1, 'ULAZ'), (2, 'IZLAZ')");
        izvrsi("INSERT INTO vrstadokumenta(vrstadokumenta_id, naziv, status, tip_dokumenta) VALUES (1, 'KALKULACIJA', 'D', 1)");
        VrsDokFrame ekran = (VrsDokFrame) otvori("Vrste dokumenata");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        dodajIDupli(ekran.getFormPanel(), ekran.getVrsDokId(), ekran.getVrsDokNaziv(), 5, "FAKTURA", () -> {
            ekran.getFormPanel().getVOModel().setValue("status", "P");
            ekran.getFormPanel().getVOModel().setValue("tipDokumenta", 2);
        });
        // pazar 0 and xml_prilog 1 are not set by the test, so they are the values the record gets
        // on save.
        assertEquals("FAKTURA|P|2|0|1", vrednost(
                "SELECT concat_ws('|', naziv, status, tip_dokumenta, pazar, xml_prilog) FROM vrstadokumenta WHERE vrstadokumenta_id = 5"));
        // After the reload, row 1 is expected to be FAKTURA, and column 3 shows the kind's name
        // IZLAZ rather than its number 2.
        naEdt(() -> {
            ekran.getGrid().reloadData();
            return null;
        });
        assertEquals("IZLAZ", ekran.getGrid().getVOListTableModel().getValueAt(1, 3));
        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(1, 1);
            ekran.getFormPanel().edit();
            // The checkbox at index 11 from nadji turns pazar from 0 to 1.
            nadji(ekran, JCheckBox.class, 11).doClick();
            return ekran.getFormPanel().save();
        });
        // The expected literal follows the type vrednost returns: 1 for pazar, but 1L for
        // count(*).
        assertEquals(1, vrednost("SELECT pazar FROM vrstadokumenta WHERE vrstadokumenta_id = 5"));
        obrisi(ekran, ekran.getGrid(), 1);
        assertEquals(1L, vrednost("SELECT count(*) FROM vrstadokumenta"));
    }

    /** A caller of the Pk1 picker. */
    public static class Pozivalac extends FormController {

        public int izabrano;

        public void izabranPk1(int sifra) {
            izabrano = sifra;
        }
    }

    @Test
    public void vrsteDokumenataPk1IIzbor() throws Exception {
        start();
        izvrsi("DELETE FROM vrsta_pk1");
        VrstaPk1Frame ekran = (VrstaPk1Frame) otvori("Vrste dokumenata Pk1");
        // Waits until the screen has left mode 0, then sets mode 0 again, so dodajIDupli starts
        // its insert from that mode.
        cekaj(() -> ekran.getFormPanel().getMode() != 0);
        naEdt(() -> {
            ekran.getFormPanel().setMode(0);
            return null;
        });
        dodajIDupli(ekran.getFormPanel(), ekran.getVrsDokId(), ekran.getVrsDokNaziv(), 3, "pazar", () -> {
            ekran.getFormPanel().getVOModel().setValue("kolonaPk1", 4);
        });
        // The name typed as pazar is stored as PAZAR; porez is not set and reads 0.
        assertEquals("PAZAR|4|0", vrednost("SELECT concat_ws('|', naziv, kolonapk1, porez) FROM vrsta_pk1 WHERE vrsta_pk1_id = 3"));
        Pozivalac p = new Pozivalac();
        VrstaPk1Frame izbor = naEdt(() -> new VrstaPk1Frame(Pozivalac.class, p, null, null, "izabranPk1"));
        naEdt(() -> {
            izbor.getGrid().reloadData();
            // Row 0 holds the only record, code 3, so the double click must set p.izabrano to 3.
            izbor.getGrid().getController().doubleClick(0, izbor.getGrid().getVOListTableModel().getObjectForRow(0));
            return null;
        });
        assertEquals(3, p.izabrano);
        obrisi(ekran, ekran.getGrid(), 0);
        assertEquals(0L, vrednost("SELECT count(*) FROM vrsta_pk1"));
    }

    @Test
    public void vrsteKnjizenjaISablona() throws Exception {
        start();
        izvrsi("DELETE FROM vrsta_knjizenja");
        izvrsi("DELETE FROM vrsta_sablona");
        VrstaKnjizenjaFrame knjizenja = (VrstaKnjizenjaFrame) otvori("Vrste knjiženja");
        cekaj(() -> knjizenja.getFormPanel().getMode() != 0);
        naEdt(() -> {
            knjizenja.getFormPanel().setMode(0);
            return null;
        });
        dodajIDupli(knjizenja.getFormPanel(), knjizenja.getVrsDokId(), knjizenja.getVrsDokNaziv(), 2, "naplata", () -> {
            knjizenja.getFormPanel().getVOModel().setValue("pdvVrstaKnjizenja", 1);
        });
        // No WHERE is needed, because the emptied table holds only NAPLATA, upper-cased from
        // naplata, with pdv 1 from pdvVrstaKnjizenja.
        assertEquals("NAPLATA|0|1", vrednost("SELECT concat_ws('|', naziv, duguje_potrazuje, pdv) FROM vrsta_knjizenja"));
        java.io.File fajl = java.io.File.createTempFile("knjizenja", ".csv");
        naEdt(() -> {
            knjizenja.getGrid().export(fajl);
            return null;
        });
        // The export's first line is expected to be the screen title, the same text otvori used.
        assertEquals("Vrste knjiženja", java.nio.file.Files.readAllLines(fajl.toPath()).get(0));
        VrstaSablonaFrame sabloni = (VrstaSablonaFrame) otvori("Vrste šablona");
        cekaj(() -> sabloni.getFormPanel().getMode() != 0);
        naEdt(() -> {
            sabloni.getFormPanel().setMode(0);
            return null;
        });
        dodajIDupli(sabloni.getFormPanel(), sabloni.getVrsDokId(), sabloni.getVrsDokNaziv(), 7, "MALOPRODAJA", () -> { });
        // For template types the name lands in the column opis; vrsta is not set and reads 0.
        assertEquals("MALOPRODAJA|0", vrednost("SELECT concat_ws('|', opis, vrsta) FROM vrsta_sablona WHERE vrsta_sablona_id = 7"));
        cekaj(() -> sabloni.getGrid().getVOListTableModel().getRowCount() == 1);
        obrisi(sabloni, sabloni.getGrid(), 0);
        assertEquals(0L, vrednost("SELECT count(*) FROM vrsta_sablona"));
    }
}
