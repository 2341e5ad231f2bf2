/*
 * Tests the tariff screen and the generic search picker against the tarife table, which is reset
 * to two tariffs before each test. The screen's private controls are reached by field name through
 * TestPomoc.polje, and UI steps run through naEdt. The first test drives the search panel and the
 * detail panel in turn: filter, add, edit, then delete. After each step it checks the database.
 * The second test builds a TraziSifarnikUnos that calls back the method named "izabran" on a
 * Pozivalac with the key of the double-clicked row.
 */
package org.alrorex.sifarnici;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.TestPomoc.izaberi;
import static org.alrorex.TestBaza.izvrsi;
import static org.alrorex.sifarnici.TestPomoc.nadji;
import static org.alrorex.sifarnici.TestPomoc.polje;
import static org.alrorex.TestBaza.vrednost;
import static org.junit.Assert.*;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.FormController;

/** The tariffs in plain Swing (TraziSifarnik with TarifeDetalji) and the generic search picker. */
public class TarifePregledTest {

    private TarifePregled ekran;
    private TraziSifarnik trazi;
    private TarifeDetalji detalji;

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM tarife");
        izvrsi("INSERT INTO tarife(tarife_id, tarifenaziv, tarifestopa) VALUES (1, 'OPSTA', 20), (2, 'POSEBNA', 10)");
        ekran = (TarifePregled) otvori("Tarife (pregled)");
        trazi = ekran.getTraziSifarnik();
        detalji = ekran.getTarifeDetalji();
    }

    private JTable tabela(java.awt.Container c) {
        return nadji(c, JTable.class, 0);
    }

    @Test
    public void pretragaDodavanjeIzmenaBrisanje() throws Exception {
        // Before any condition both seeded tariffs are listed, and the detail panel shows the
        // first one.
        assertEquals(2, tabela(trazi).getRowCount());
        assertEquals("OPSTA", ((JTextField) polje(detalji, "mTarifeNaziv")).getText());
        // Search: the name contains "SEB".
        naEdt(() -> {
            ((JComboBox) polje(trazi, "jComboTrazi")).setSelectedItem("tarifenaziv");
            ((JComboBox) polje(trazi, "jComboPoredi")).setSelectedItem("Sadrži");
            ((JTextField) polje(trazi, "jTextUslov")).setText("SEB");
            // uslovTabela applies the chosen column, comparison and text, after the three controls
            // are set.
            trazi.uslovTabela();
            return null;
        });
        // Only POSEBNA contains "SEB", so one row is left and the detail panel follows it.
        assertEquals(1, tabela(trazi).getRowCount());
        assertEquals("POSEBNA", ((JTextField) polje(detalji, "mTarifeNaziv")).getText());
        // Ctrl+D: a new tariff; the code typed (1) is taken, so the next free one is used.
        naEdt(() -> {
            trazi.dodajTrazi();
            return null;
        });
        // The fields are filled only once the detail panel reports the adding state; typing
        // earlier could race the switch.
        cekaj(() -> "Dodavanje".equals(detalji.getStatus()));
        naEdt(() -> {
            ((JFormattedTextField) polje(detalji, "mTarife_id")).setValue(1);
            ((JTextField) polje(detalji, "mTarifeNaziv")).setText("NULTA");
            ((JTextField) polje(detalji, "mKontoIzdatrn")).setText("4700");
            detalji.upisPodataka();
            detalji.prekiniUnos();
            return null;
        });
        // With ids 1 and 2 already used, the typed 1 is replaced and the new row lands at id 3.
        assertEquals("NULTA|4700", vrednost("SELECT concat_ws('|', tarifenaziv, konto_izdatrn) FROM tarife WHERE tarife_id = 3"));
        // Ctrl+I on the shown tariff.
        naEdt(() -> {
            // After the filter, the shown tariff is POSEBNA, which is why the rename is checked on
            // id 2.
            trazi.izmeniTrazi();
            ((JTextField) polje(detalji, "mTarifeNaziv")).setText("POSEBNA STOPA");
            detalji.upisPodataka();
            return null;
        });
        assertEquals("POSEBNA STOPA", vrednost("SELECT tarifenaziv FROM tarife WHERE tarife_id = 2"));
        // Ctrl+B asks first.
        izaberi(() -> trazi.brisiTrazi(), "Da");
        // Answering "Da" to the confirmation removes the row entirely.
        assertNull(vrednost("SELECT tarifenaziv FROM tarife WHERE tarife_id = 2"));
    }

    /** A form controller that receives the picked key. */
    public static class Pozivalac extends FormController {

        /**
         * Public so the test can read the key that the picker passes to izabran.
         */
        public int izabrano;

        public void izabran(int kljuc) {
            izabrano = kljuc;
        }
    }

    @Test
    public void izborIzBiloKojeTabele() throws Exception {
        Pozivalac p = new Pozivalac();
        // The picker is built on the event thread, with table tarife, column tarifenaziv and text
        // POSEB as its starting condition.
        TraziSifarnikUnos unos = naEdt(() -> new TraziSifarnikUnos("tarife", "tarifenaziv", "POSEB", Pozivalac.class, p, "izabran"));
        JTable t = tabela(unos);
        naEdt(() -> {
            ((JComboBox) polje(unos, "jComboPoredi")).setSelectedItem("Od početka");
            unos.uslovTabela();
            return null;
        });
        // "Od početka" with "POSEB" matches only POSEBNA.
        assertEquals(1, t.getRowCount());
        naEdt(() -> {
            // A click count of 2 at (5, 5) falls in the first row, so it acts as a double click on
            // POSEBNA.
            t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            return null;
        });
        // The callback received 2, the tarife_id of POSEBNA.
        assertEquals(2, p.izabrano);
    }
}
