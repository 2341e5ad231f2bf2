/*
 * Seeds the same bakery data as ProizvodReproFrameTest and opens the material usage screen. It
 * checks flour's requisitioned quantity and its one product, HLEB, with the normative quantity and
 * the production value.
 */
package org.alrorex.sifarnici.art.utrosak;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import org.alrorex.VOObjekti.artikli.UtrosakReproVO;
import org.alrorex.sifarnici.art.proizvod.ProizvodReproFrameTest;
import org.junit.Test;

/** Use of a repro material: requisitioned in the period, and the products made with it. */
public class UtrosakReproFrameTest {

    @Test
    public void utrosakRepra() throws Exception {
        start();
        ProizvodReproFrameTest.podaci();
        UtrosakReproFrame ekran = (UtrosakReproFrame) otvori("Utrošak repro");
        UtrosakReproVO vo = (UtrosakReproVO) ekran.getFormRepro().getVOModel().getValueObject();
        cekaj(() -> vo.getKolicinaTrebovano() != null);
        naEdt(() -> {
            // Qualified in full because EkranPomoc is not imported statically here.
            org.alrorex.sifarnici.EkranPomoc.klik(ekran, "otvoriNormativ1");
            return null;
        });
        // Only HLEB uses flour, so the grid has one row.
        assertEquals(1, ekran.getGridNormativ().getVOListTableModel().getRowCount());
        assertEquals("BRAŠNO", vo.getSirovinanazivForma());
        assertEquals(0, new BigDecimal(65).compareTo(vo.getKolicinaTrebovano()));
        // HLEB: 0.6 kg a piece, 100 made at 40
        assertEquals("HLEB", ekran.getGridNormativ().getVOListTableModel().getValueAt(0, 3));
        // 60 is 100 pieces times 0.6 kg; 4000 is 100 pieces times 40.
        assertEquals(0, new BigDecimal(60).compareTo((BigDecimal) ekran.getGridNormativ().getVOListTableModel().getValueAt(0, 5)));
        assertEquals(0, new BigDecimal(4000).compareTo((BigDecimal) ekran.getGridNormativ().getVOListTableModel().getValueAt(0, 7)));
    }
}
