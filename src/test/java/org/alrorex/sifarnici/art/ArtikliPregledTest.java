/*
 * Checks two listing screens. The first lists articles with no transaction rows, shows which
 * tables still refer to the listed article, and can delete those references and then the article.
 * The second is the fiscal device's PLU list, where pending new names and tariffs are applied.
 * Setup empties the tables and inserts tariffs 1 and 2 and articles 1001, 1002 (tariff 1) and 1003
 * (tariff 2). Screens are opened by title and driven through buttons named in klik.
 */
package org.alrorex.sifarnici.art;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.alrorex.sifarnici.art.ArtPomoc.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** Articles without turnover and the fiscal device's PLU list. */
public class ArtikliPregledTest {

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM artikli; DELETE FROM barkod; DELETE FROM plista_tran; DELETE FROM artikli_plu; DELETE FROM tarife");
        izvrsi("INSERT INTO tarife(tarife_id, tarifenaziv, tarifestopa) VALUES (1, 'OPSTA', 20), (2, 'POSEBNA', 10)");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1, tarife_id) VALUES ('1001', 'JABUKA', 'KG', 1), ('1002', 'KRUSKA', 'KG', 1), ('1003', 'SLIVA', 'KG', 2)");
    }

    private static Integer id(String sifra) throws Exception {
        return (Integer) vrednost("SELECT artikli_id FROM artikli WHERE sifra = ?", sifra);
    }

    @Test
    public void artikliBezPrometa() throws Exception {
        // A transaction row gives 1001 turnover, so only 1002 and 1003 should be listed.
        izvrsi("INSERT INTO plista_tran(dokumenta_id, artikli_id) VALUES (1, ?)", id("1001"));
        // Two barcodes for 1002, so the table grid for the first listed article shows barkod with
        // 2 rows.
        izvrsi("INSERT INTO barkod(barkod_id, artikli_id) VALUES ('8601', ?), ('8602', ?)", id("1002"), id("1002"));
        ArtikliBezPrometaGridFrame e = (ArtikliBezPrometaGridFrame) otvori("Artikli bez prometa");
        radi(() -> klik(e, "reloadButton2"));
        // 1001 has turnover; the first listed article shows the tables that hold it
        cekaj(() -> e.getGridArtikliPlu().getVOListTableModel().getRowCount() == 2 && e.getGridArtikalTabela().getVOListTableModel().getRowCount() == 1);
        // 1002 is listed first, so the tables grid describes it.
        assertEquals("1002", naEdt(() -> e.getGridArtikliPlu().getVOListTableModel().getValueAt(0, 0)));
        assertEquals("barkod", naEdt(() -> e.getGridArtikalTabela().getVOListTableModel().getValueAt(0, 0)));
        assertEquals(2, (int) naEdt(() -> e.getGridArtikalTabela().getVOListTableModel().getValueAt(0, 1)));
        // the article's rows deleted from the listed table, then the article itself
        radi(() -> {
            e.getGridArtikalTabela().setRowSelectionInterval(0, 0);
            // Deleting the selected table row removes every barcode of 1002.
            klik(e, "deleteButton2");
        });
        assertEquals(0L, vrednost("SELECT count(*) FROM barkod"));
        radi(() -> {
            // Row 1 is 1003; its delete removes the article, while 1002, stripped of its barcodes,
            // stays.
            e.getGridArtikliPlu().setRowSelectionInterval(1, 1);
            klik(e, "deleteButton1");
        });
        assertNull(id("1003"));
        assertNotNull(id("1002"));
    }

    @Test
    public void pluFiskalniUredjaj() throws Exception {
        // 1001 has a pending name and tariff 2; 1002 has none, with NULL in both new columns.
        izvrsi("INSERT INTO artikli_plu(artikli_id, plunaziv, new_naziv, tarife_id, new_tarife_id) VALUES (?, 'JABUKA', 'JABUKA AJDARED', 1, 2), (?, 'KRUSKA', NULL, 1, NULL)",
                id("1001"), id("1002"));
        ArtikliPluGridFrame e = (ArtikliPluGridFrame) otvori("PLU fiskalni uređaj");
        cekaj(() -> e.getGridArtikliPlu().getVOListTableModel().getRowCount() == 2);
        radi(() -> klik(e, "updateNaziv"));
        // After updateNaziv, 1001 takes its new name and tariff; 1002 keeps its old name and
        // tariff 1 because its new values were NULL.
        assertEquals("JABUKA AJDARED", vrednost("SELECT plunaziv FROM artikli_plu WHERE artikli_id = ? AND tarife_id = 2", id("1001")));
        assertEquals("KRUSKA", vrednost("SELECT plunaziv FROM artikli_plu WHERE artikli_id = ? AND tarife_id = 1", id("1002")));
    }
}
