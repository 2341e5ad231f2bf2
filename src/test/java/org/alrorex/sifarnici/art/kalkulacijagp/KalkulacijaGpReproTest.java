/*
 * Tests the finished-product calculation screen, which builds rows from a product's normative and
 * prices each material at its last cost price. Setup gives two products that share the same two
 * materials: flour at quantity 2 with 10 % loss, and sugar at 1. Flour costs 50 in the earlier
 * document and 60 in the later one, while sugar costs 100 in both. Rows land in
 * kalkulacija_gp_novo, and the grid's bottom table holds the totals. The KALK_GP parameter turns
 * on calculating as soon as a product is chosen, and vrati sets it back to 0 after every test.
 */
package org.alrorex.sifarnici.art.kalkulacijagp;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import javax.swing.table.TableModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.util.java.Consts;

/** Calculation of a finished product: filled from the normative at the last cost prices, rows added, edited, deleted, totals. */
public class KalkulacijaGpReproTest {

    private KalkulacijaGpRepro ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM normativi; DELETE FROM artikli; DELETE FROM kalkulacija_gp_novo; DELETE FROM dokumenta; DELETE FROM dokumenta_transakcije");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1) VALUES ('9001', 'TORTA', 'KOM'), ('9002', 'KOLAČ', 'KOM'), ('9101', 'BRAŠNO', 'KG'), ('9102', 'ŠEĆER', 'KG'), ('9103', 'JAJA', 'KOM')");
        // Flour gets quantity 2 and loss 10, and every other material gets 1 and 0; the join pairs
        // both products with both materials, giving four rows.
        izvrsi("INSERT INTO normativi(artikli_id, varijanta, sirovine_id, sirovine_varijanta, kolicina, rasturkalo) SELECT p.artikli_id, 0, s.artikli_id, 0,"
                + " CASE s.sifra WHEN '9101' THEN 2 ELSE 1 END, CASE s.sifra WHEN '9101' THEN 10 ELSE 0 END FROM artikli p, artikli s"
                + " WHERE p.sifra IN ('9001', '9002') AND s.sifra IN ('9101', '9102')");
        izvrsi("INSERT INTO dokumenta(datum) VALUES (DATE '2026-01-10'), (DATE '2026-02-10')");
        // Each material gets one price per document, which gives flour 50 in the earlier document
        // and 60 in the later one, and sugar 100 in both.
        izvrsi("INSERT INTO dokumenta_transakcije(dokumenta_id, artikli_id, cenakostanja) SELECT d.dokumenta_id, a.artikli_id,"
                + " CASE WHEN a.sifra = '9102' THEN 100 WHEN d.datum < DATE '2026-02-01' THEN 50 ELSE 60 END FROM dokumenta d, artikli a WHERE a.sifra IN ('9101', '9102')");
        ekran = (KalkulacijaGpRepro) otvori("Kalkulacija gotovih proizvoda");
        // Tests act only after the form is in insert mode with the first variant chosen.
        cekaj(() -> ekran.getOdluka().getMode() == Consts.INSERT && ekran.getVarijanta().getSelectedIndex() == 0);
    }

    @After
    public void vrati() throws Exception {
        // Without this, the 1 set in automatskaKalkulacija would carry into the next test, which
        // expects manual calculation.
        izvrsi("UPDATE parametri_nadzor SET vrednost = '0' WHERE sifra = 'KALK_GP'");
    }

    private BigDecimal ukupno(int kolona) {
        TableModel m = ekran.getGridNormativ().getBottomTable().getModel();
        // Row 0 of the bottom table holds the column totals.
        return (BigDecimal) m.getValueAt(0, kolona);
    }

    @Test
    public void kalkulacijaIzNormativaIStavke() throws Exception {
        assertEquals(0, ekran.getGridNormativ().getVOListTableModel().getRowCount());
        naEdt(() -> {
            klik(ekran, "kalkulacija");
            return null;
        });
        assertEquals(2, ekran.getGridNormativ().getVOListTableModel().getRowCount());
        // flour at its last cost price 60: 60 x (2 + 10 %) = 132; sugar 100
        assertEquals(0, new BigDecimal(232).compareTo(ukupno(7)));
        assertEquals(0, new BigDecimal(232).compareTo(ukupno(9)));

        // a row added: the material by its code, without a price it is refused
        boolean ok = naEdt(() -> {
            klik(ekran, "insertButton1");
            // Clicking insert leaves a cell editor open; cancelling it lets the values below go
            // straight into the model.
            ekran.getGridNormativ().getTable().getCellEditor().cancelCellEditing();
            TableModel m = ekran.getGridNormativ().getTable().getModel();
            int red = ekran.getGridNormativ().getSelectedRow();
            m.setValueAt("9103", red, 1);
            m.setValueAt(new BigDecimal(3), red, 4);
            // Only the code and the quantity are set, so save returns false and the row stays
            // selected for the next step to complete.
            return ekran.getGridNormativ().save();
        });
        assertFalse(ok);
        ok = naEdt(() -> {
            TableModel m = ekran.getGridNormativ().getTable().getModel();
            int red = ekran.getGridNormativ().getSelectedRow();
            assertEquals("JAJA", m.getValueAt(red, 2));
            m.setValueAt(BigDecimal.ZERO, red, 5);
            m.setValueAt(new BigDecimal(10), red, 6);
            // The stored entered value is quantity times price: 3 × 12 = 36.
            m.setValueAt(new BigDecimal(12), red, 8);
            return ekran.getGridNormativ().save();
        });
        assertTrue(ok);
        naEdt(() -> {
            ekran.getGridNormativ().reloadData();
            return null;
        });
        assertEquals(3, ekran.getGridNormativ().getVOListTableModel().getRowCount());
        assertEquals(0, new BigDecimal(36).compareTo((BigDecimal) vrednost("SELECT vrednost_uneto FROM kalkulacija_gp_novo k JOIN artikli a ON a.artikli_id = k.sirovina_id WHERE a.sifra = '9103'")));

        // the entered price of sugar changed in the grid
        ok = naEdt(() -> {
            ekran.getGridNormativ().setMode(Consts.EDIT);
            // Row order after the reload is not fixed, so the sugar row is found by its name in
            // column 2.
            int red = "ŠEĆER".equals(ekran.getGridNormativ().getVOListTableModel().getValueAt(1, 2)) ? 1 : 2;
            ekran.getGridNormativ().getTable().getModel().setValueAt(new BigDecimal(90), red, 8);
            return ekran.getGridNormativ().save();
        });
        assertTrue(ok);
        // Sugar's quantity is 1, so its entered value equals the price, 90.
        assertEquals(0, new BigDecimal(90).compareTo((BigDecimal) vrednost("SELECT vrednost_uneto FROM kalkulacija_gp_novo k JOIN artikli a ON a.artikli_id = k.sirovina_id WHERE a.sifra = '9102'")));

        naEdt(() -> {
            ekran.getGridNormativ().setRowSelectionInterval(0, 0);
            klik(ekran, "deleteButton1");
            return null;
        });
        // Deleting row 0 leaves two of the three rows.
        assertEquals(2L, vrednost("SELECT count(*) FROM kalkulacija_gp_novo"));
        File f = File.createTempFile("kalkulacija", ".csv");
        naEdt(() -> {
            ekran.getGridNormativ().export(f);
            return null;
        });
        // The export opens with a quoted title holding the product, its unit and the variant.
        assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8").startsWith("\"Kalkulacija za gotov proizvod \nTORTA-KOM \nVarijanta: 0\""));
    }

    @Test
    public void automatskaKalkulacija() throws Exception {
        // with KALK_GP = 1 choosing another product shows its calculation at once
        izvrsi("UPDATE parametri_nadzor SET vrednost = '1' WHERE sifra = 'KALK_GP'");
        naEdt(() -> {
            // Index 1 is the second product; it is calculated at once, and its two rows are stored
            // for variant 0.
            ekran.getArtikalCombo().setSelectedIndex(1);
            return null;
        });
        assertEquals(2, ekran.getGridNormativ().getVOListTableModel().getRowCount());
        assertEquals(2L, vrednost("SELECT count(*) FROM kalkulacija_gp_novo k JOIN artikli a USING (artikli_id) WHERE a.sifra = '9002' AND k.varijanta = 0"));
    }
}
