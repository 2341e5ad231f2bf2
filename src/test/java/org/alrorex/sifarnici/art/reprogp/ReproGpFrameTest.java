/*
 * Works the screen that lists, for one repro material, the products whose normatives use it, and
 * checks every change in the normativi table. Setup makes milk 7101 the material of JOGURT
 * (variant 1, 1 L) and SIR (variant 0, 10 L). The first test adds, edits and deletes product rows
 * and prints. The second multiplies all quantities, replaces the milk with 7102 and deletes that
 * material everywhere, each step working on the previous step's rows.
 */
package org.alrorex.sifarnici.art.reprogp;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import org.alrorex.sifarnici.TestPomoc;
import org.alrorex.sifarnici.art.opis.ArtPomoc;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** A repro material in the normatives: the products using it, add one, edit, multiply, replace it, delete it everywhere, prints. */
public class ReproGpFrameTest {

    private ReproGpFrame ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        // Clears the tables so the grid shows only the two seeded normatives the setup waits for.
        izvrsi("DELETE FROM normativi; DELETE FROM artikli; DELETE FROM barkod");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1) VALUES ('7001', 'JOGURT', 'L'), ('7002', 'SIR', 'KG'), ('7003', 'KAJMAK', 'KG'),"
                + " ('7101', 'MLEKO', 'L'), ('7102', 'MLEKO 2.8%', 'L')");
        izvrsi("INSERT INTO normativi(artikli_id, varijanta, sirovine_id, sirovine_varijanta, kolicina, rasturkalo)"
                + " SELECT p.artikli_id, CASE p.sifra WHEN '7001' THEN 1 ELSE 0 END, s.artikli_id, 0, CASE p.sifra WHEN '7001' THEN 1 ELSE 10 END, 0"
                + " FROM artikli p, artikli s WHERE p.sifra IN ('7001', '7002') AND s.sifra = '7101'");
        ekran = (ReproGpFrame) otvori("Repro u normativima");
        cekaj(() -> ekran.getGridNormativ().getVOListTableModel().getRowCount() == 2);
    }

    private static Object kolicina(String proizvod, String sirovina) throws Exception {
        // Uses sum so that a missing row gives SQL NULL, which the assertNull checks rely on.
        return vrednost("SELECT sum(n.kolicina) FROM normativi n JOIN artikli p ON p.artikli_id = n.artikli_id JOIN artikli s ON s.artikli_id = n.sirovine_id"
                + " WHERE p.sifra = ? AND s.sifra = ?", proizvod, sirovina);
    }

    private static void sifra(Form f, String atribut, String sifra) {
        // Commits the field after typing so the form handles the code as when a user leaves the
        // field.
        upisi(f, atribut, sifra);
        f.commit(polje(f, atribut));
    }

    @Test
    public void proizvodiKojiKoristeRepro() throws Exception {
        // a product that uses the repro is added; the repro itself as product is refused
        boolean ok = naEdt(() -> {
            ekran.getFormPanelUnos().insert();
            // 7101 is the material itself, so this save must fail.
            sifra(ekran.getFormPanelUnos(), "sifraArtikla", "7101");
            upisi(ekran.getFormPanelUnos(), "kolicina", new BigDecimal(2), "rastur", BigDecimal.ZERO);
            return ekran.getFormPanelUnos().save();
        });
        assertFalse(ok);
        naEdt(() -> {
            // The still open insert gets KAJMAK instead and is saved through the screen.
            sifra(ekran.getFormPanelUnos(), "sifraArtikla", "7003");
            ekran.snimiPodatkeNormativUnos();
            ekran.getFormPanelUnos().setMode(Consts.READONLY);
            ekran.getGridNormativ().reloadData();
            return null;
        });
        assertEquals(0, new BigDecimal(2).compareTo((BigDecimal) kolicina("7003", "7101")));
        // The three rows are JOGURT, SIR and now KAJMAK.
        assertEquals(3, ekran.getGridNormativ().getVOListTableModel().getRowCount());
        // quantities edited in the grid, a row deleted
        ok = naEdt(() -> {
            ekran.getGridNormativ().setMode(Consts.EDIT);
            // Column 4 is the quantity; row 1 is SIR, as the check below confirms.
            ekran.getGridNormativ().getTable().getModel().setValueAt(new BigDecimal(12), 1, 4);
            return ekran.getGridNormativ().save();
        });
        assertTrue(ok);
        assertEquals(0, new BigDecimal(12).compareTo((BigDecimal) kolicina("7002", "7101")));
        naEdt(() -> {
            // Row 2 is KAJMAK; deleting it leaves no KAJMAK row, so the sum is null.
            ekran.getGridNormativ().setRowSelectionInterval(2, 2);
            klik(ekran, "deleteButton2");
            return null;
        });
        assertNull(kolicina("7003", "7101"));

        String r = ArtPomoc.pogled(() -> klik2("stampa"));
        // The single print is headed by the material with its unit and variant, and it lists the
        // products.
        assertTrue(r, r.contains("Repro: 7101 MLEKO (L)  varijanta 0") && r.contains("JOGURT") && r.contains("SIR"));
        r = ArtPomoc.pogled(() -> klik2("stampaSvi"));
        assertTrue(r, r.contains("Repro u normativima - svi") && r.contains("MLEKO"));

        // a new variant of the repro with its first product
        naEdt(() -> {
            ekran.getFormPanel().insert();
            // Milk variant 0 is already in use, so this normative is stored under material variant
            // 1.
            sifra(ekran.getFormPanel(), "sirovineSifra", "7101");
            sifra(ekran.getFormPanel(), "sifraArtikla", "7003");
            upisi(ekran.getFormPanel(), "kolicina", new BigDecimal(3), "rastur", BigDecimal.ZERO);
            ekran.snimiPodatkeNormativ();
            return null;
        });
        assertEquals(1, vrednost("SELECT n.sirovine_varijanta FROM normativi n JOIN artikli p USING (artikli_id) WHERE p.sifra = '7003'"));
    }

    @Test
    public void uvecanjeZamenaIBrisanjeRepra() throws Exception {
        // Answers the multiply dialog with factor 1.5 and confirms. Quantities 1 and 10 become 1.5
        // and 15, which is 16.5 in all.
        ArtPomoc.odgovori(() -> klik2("uvecanje"), p -> {
            TestPomoc.nadji(p, NumericControl.class, 0).setValue(new BigDecimal("1.5"));
            p.setValue("Da");
        });
        // A second connection sees only committed rows, so this check shows that the
        // multiplication was committed.
        try (Connection druga = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                ResultSet rs = druga.createStatement().executeQuery("SELECT sum(kolicina) FROM normativi")) {
            assertTrue(rs.next());
            assertEquals(0, new BigDecimal("16.5").compareTo(rs.getBigDecimal(1)));
        }
        // replaced by another material in every normative, with a coefficient
        naEdt(() -> {
            // Material 7102 with coefficient 2 replaces 7101, so SIR's 15 becomes 30.
            sifra(ekran.getFormRepro(), "sifraKopija", "7102");
            upisi(ekran.getFormRepro(), "koeficijentKopija", new BigDecimal(2));
            ekran.getFormRepro().commit(polje(ekran.getFormRepro(), "koeficijentKopija"));
            klik(ekran, "kopirajNormativ");
            return null;
        });
        assertEquals(0, new BigDecimal(30).compareTo((BigDecimal) kolicina("7002", "7102")));
        assertNull(kolicina("7002", "7101"));
        // the replacement chosen, it is deleted from all normatives
        naEdt(() -> {
            // Selecting combo entry 0 loads the products of the replacement, the two normatives
            // that now use 7102.
            ekran.getReproCombo().setSelectedIndex(0);
            return null;
        });
        cekaj(() -> ekran.getGridNormativ().getVOListTableModel().getRowCount() == 2);
        naEdt(() -> {
            // 7101 is gone from every normative, so deleting 7102 everywhere leaves the table
            // empty.
            ekran.getNormativObradaFrameController().obrisiCeoNormativ();
            return null;
        });
        assertEquals(0L, vrednost("SELECT count(*) FROM normativi"));
    }

    /**
     * Rethrows reflective failures unchecked so clicks can run inside the lambdas given to
     * ArtPomoc.
     */
    private void klik2(String dugme) {
        try {
            klik(ekran, dugme);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
