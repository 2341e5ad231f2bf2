/*
 * Seeds one bakery document with a produced product and its requisitioned materials. It then opens
 * the product usage screen and checks the header totals and the per-material rows against the
 * normative. podaci is shared with UtrosakReproFrameTest, so changing its rows changes what both
 * tests expect.
 */
package org.alrorex.sifarnici.art.proizvod;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import org.alrorex.VOObjekti.artikli.ProizvodReproVO;
import org.junit.Before;
import org.junit.Test;

/** Production against the normative: what a product made in the period used, by the normative and as requisitioned. */
public class ProizvodReproFrameTest {

    /** Made in 2026 by subject PEKARA: 100 HLEB (variant 0) at 40, with 65 kg flour and 2 kg yeast requisitioned. */
    public static void podaci() throws Exception {
        // Runs after start(), which it does not call itself. Emptying these tables leaves exactly
        // one document, which the cross joins below depend on.
        izvrsi("DELETE FROM normativi; DELETE FROM artikli; DELETE FROM subjekti; DELETE FROM dokumenta; DELETE FROM plista_tran; DELETE FROM plista_treb");
        izvrsi("INSERT INTO subjekti(subjekti_sifra, kratak_naziv) VALUES (1, 'PEKARA')");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1) VALUES ('8001', 'HLEB', 'KOM'), ('8101', 'BRAŠNO', 'KG'), ('8102', 'KVASAC', 'KG')");
        // Normative of HLEB variant 0: 0.6 kg flour and 0.02 kg yeast a piece, with no waste.
        izvrsi("INSERT INTO normativi(artikli_id, varijanta, sirovine_id, sirovine_varijanta, kolicina, rasturkalo) SELECT p.artikli_id, 0, s.artikli_id, 0,"
                + " CASE s.sifra WHEN '8101' THEN 0.6 ELSE 0.02 END, 0 FROM artikli p, artikli s WHERE p.sifra = '8001' AND s.sifra IN ('8101', '8102')");
        izvrsi("INSERT INTO dokumenta(subjekti_id, datum) SELECT subjekti_id, DATE '2026-03-10' FROM subjekti");
        izvrsi("INSERT INTO plista_tran(dokumenta_id, artikli_id, varijanta, proizvedeno, cena) SELECT d.dokumenta_id, a.artikli_id, 0, 100, 40"
                + " FROM dokumenta d, artikli a WHERE a.sifra = '8001'");
        // Per material: kolicina_normativ 60 and 2 (100 pieces times the normative), trebovati 65
        // and 2, price 30 and 100.
        izvrsi("INSERT INTO plista_treb(dokumenta_id, artikli_id, kolicina_normativ, trebovati, cena) SELECT d.dokumenta_id, a.artikli_id,"
                + " CASE a.sifra WHEN '8101' THEN 60 ELSE 2 END, CASE a.sifra WHEN '8101' THEN 65 ELSE 2 END, CASE a.sifra WHEN '8101' THEN 30 ELSE 100 END"
                + " FROM dokumenta d, artikli a WHERE a.sifra IN ('8101', '8102')");
    }

    @Test
    public void utrosakProizvoda() throws Exception {
        start();
        podaci();
        ProizvodReproFrame ekran = (ProizvodReproFrame) otvori("Proizvod repro");
        ProizvodReproVO vo = (ProizvodReproVO) ekran.getFormRepro().getVOModel().getValueObject();
        // The header is filled after the screen opens, so the test waits for the quantity first.
        cekaj(() -> vo.getKolicina() != null);
        naEdt(() -> {
            klik(ekran, "otvoriNormativ1");
            return null;
        });
        assertEquals(2, ekran.getGridNormativ().getVOListTableModel().getRowCount());
        assertEquals("HLEB", vo.getProizvodNazivForma());
        assertEquals(0, new BigDecimal(100).compareTo(vo.getKolicina()));
        // The value of 4000 is 100 pieces times the price of 40.
        assertEquals(0, new BigDecimal(4000).compareTo(vo.getVrednost()));
        // flour: 60 by the normative, 65 requisitioned at 30
        int red = "BRAŠNO".equals(ekran.getGridNormativ().getVOListTableModel().getValueAt(0, 2)) ? 0 : 1;
        assertEquals(0, new BigDecimal(60).compareTo((BigDecimal) ekran.getGridNormativ().getVOListTableModel().getValueAt(red, 4)));
        assertEquals(0, new BigDecimal(65).compareTo((BigDecimal) ekran.getGridNormativ().getVOListTableModel().getValueAt(red, 7)));
        // Column 10 is the difference: 65 requisitioned minus 60 by the normative gives 5.
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) ekran.getGridNormativ().getVOListTableModel().getValueAt(red, 10)));
        // all variants: the same here
        naEdt(() -> {
            klik(ekran, "otvoriNormativ2");
            return null;
        });
        assertEquals(2, ekran.getGridNormativ().getVOListTableModel().getRowCount());
        // The bottom total in column 8 is the requisitioned value: flour 65 times 30 is 1950, and
        // yeast 2 times 100 is 200.
        assertEquals(0, new BigDecimal(1950 + 200).compareTo((BigDecimal) ekran.getGridNormativ().getBottomTable().getModel().getValueAt(0, 8)));
    }
}
