/*
 * Works the normative entry screen for a product variant and checks the normativi table after each
 * action. Setup gives TORTA variant 1 two materials, flour 0.5 and sugar 0.2. The first test adds,
 * refuses, edits and deletes material rows. The second multiplies, copies to KOLAČ as new and as
 * an addition, saves a new variant, checks both prints and then deletes that variant. Each step
 * reads the rows the previous one left.
 */
package org.alrorex.sifarnici.art.unosnormativa;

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

/** Normative entry: materials of a product variant, a new normative, multiply, copy (kopiraj_normativ), delete, prints. */
public class UnosNormativaFrameTest {

    private UnosNormativaFrame ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        // Emptying these tables, variants included, leaves only the seeded rows, so the setup can
        // wait for exactly two grid rows.
        izvrsi("DELETE FROM normativi; DELETE FROM artikli; DELETE FROM barkod; DELETE FROM artikli_varijante");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1) VALUES ('6001', 'TORTA', 'KOM'), ('6002', 'KOLAČ', 'KOM'), ('6101', 'BRAŠNO', 'KG'),"
                + " ('6102', 'ŠEĆER', 'KG'), ('6103', 'JAJA', 'KOM')");
        izvrsi("INSERT INTO normativi(artikli_id, varijanta, sirovine_id, sirovine_varijanta, kolicina, rasturkalo, redosled)"
                + " SELECT p.artikli_id, 1, s.artikli_id, 0, CASE s.sifra WHEN '6101' THEN 0.5 ELSE 0.2 END, 2, 0 FROM artikli p, artikli s"
                + " WHERE p.sifra = '6001' AND s.sifra IN ('6101', '6102')");
        ekran = (UnosNormativaFrame) otvori("Unos normativa");
        cekaj(() -> ekran.getGridNormativ().getVOListTableModel().getRowCount() == 2);
    }

    private static Object kolicina(String proizvod, int varijanta, String sirovina) throws Exception {
        // Reads one row by product, product variant and material; the assertNull checks rely on a
        // missing row giving null.
        return vrednost("SELECT n.kolicina FROM normativi n JOIN artikli p ON p.artikli_id = n.artikli_id JOIN artikli s ON s.artikli_id = n.sirovine_id"
                + " WHERE p.sifra = ? AND n.varijanta = ? AND s.sifra = ?", proizvod, varijanta, sirovina);
    }

    private static void sifra(Form f, String atribut, String sifra) {
        // Commits the field after typing so the form handles the code as when a user leaves the
        // field.
        upisi(f, atribut, sifra);
        f.commit(polje(f, atribut));
    }

    @Test
    public void sirovineNormativa() throws Exception {
        // Column 4 of the grid's bottom table is the total of quantities: 0.5 + 0.2 = 0.7.
        assertEquals(0, new BigDecimal("0.7").compareTo((BigDecimal) ekran.getGridNormativ().getBottomTable().getModel().getValueAt(0, 4)));
        naEdt(() -> {
            ekran.getFormPanelUnos().insert();
            sifra(ekran.getFormPanelUnos(), "sirovineSifra", "6103");
            // Eggs, 3 with waste 1, become the third material of TORTA variant 1.
            upisi(ekran.getFormPanelUnos(), "kolicina", new BigDecimal(3), "rastur", BigDecimal.ONE);
            ekran.snimiPodatkeNormativUnos();
            return null;
        });
        assertEquals(0, new BigDecimal(3).compareTo((BigDecimal) kolicina("6001", 1, "6103")));
        // a material that is in the normative already is shown, not added; the product itself is refused
        naEdt(() -> {
            // Flour is already in the normative, so its row is shown read-only and nothing is
            // inserted.
            sifra(ekran.getFormPanelUnos(), "sirovineSifra", "6101");
            return null;
        });
        assertEquals(Consts.READONLY, ekran.getFormPanelUnos().getMode());
        boolean ok = naEdt(() -> {
            ekran.getFormPanelUnos().insert();
            // TORTA as its own material is refused, so the count stays at three rows.
            sifra(ekran.getFormPanelUnos(), "sirovineSifra", "6001");
            upisi(ekran.getFormPanelUnos(), "kolicina", BigDecimal.ONE);
            return ekran.getFormPanelUnos().save();
        });
        assertFalse(ok);
        assertEquals(3L, vrednost("SELECT count(*) FROM normativi"));

        naEdt(() -> {
            ekran.getFormPanelUnos().setMode(Consts.READONLY);
            ekran.getGridNormativ().reloadData();
            // Row 0 is flour and row 1 is sugar, as the checks below confirm.
            assertTrue(izmeni(ekran.getGridNormativ(), ekran.getFormPanelUnos(), 0, "kolicina", new BigDecimal("0.6")));
            ekran.getGridNormativ().setRowSelectionInterval(1, 1);
            klik(ekran, "deleteButton2");
            return null;
        });
        assertEquals(0, new BigDecimal("0.6").compareTo((BigDecimal) kolicina("6001", 1, "6101")));
        assertNull(kolicina("6001", 1, "6102"));
    }

    @Test
    public void uvecanjeKopijaINoviNormativ() throws Exception {
        // all quantities times 2, committed
        ArtPomoc.odgovori(() -> klik2("uvecanje"), p -> {
            TestPomoc.nadji(p, NumericControl.class, 0).setValue(2);
            p.setValue("Da");
        });
        // Reads over a second connection, which sees only committed rows.
        try (Connection druga = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                ResultSet rs = druga.createStatement().executeQuery("SELECT sum(kolicina) FROM normativi")) {
            assertTrue(rs.next());
            assertEquals(0, new BigDecimal("1.4").compareTo(rs.getBigDecimal(1)));
        }
        // the normative copied to another product with a coefficient
        naEdt(() -> {
            // Copies TORTA's normative to KOLAČ variant 0 with coefficient 0.5, so flour 1.0
            // becomes 0.5.
            sifra(ekran.getFormProizvodi(), "sifraKopija", "6002");
            upisi(ekran.getFormProizvodi(), "koeficijentKopija", new BigDecimal("0.5"));
            ekran.getFormProizvodi().commit(polje(ekran.getFormProizvodi(), "koeficijentKopija"));
            klik(ekran, "kopirajNormativ");
            return null;
        });
        assertEquals(0, new BigDecimal("0.5").compareTo((BigDecimal) kolicina("6002", 0, "6101")));
        // copied again as new: the variant exists, nothing is written; as an addition the quantities add up
        naEdt(() -> {
            // KOLAČ variant 0 now exists, so copying as new writes nothing and KOLAČ keeps its two
            // rows.
            klik(ekran, "kopirajNormativ");
            return null;
        });
        assertEquals(2L, vrednost("SELECT count(*) FROM normativi n JOIN artikli p USING (artikli_id) WHERE p.sifra = '6002'"));
        naEdt(() -> {
            // Copying as an addition adds to the existing rows: flour 0.5 + 0.5 = 1.
            klik(ekran, "kopirajNormativ1");
            return null;
        });
        assertEquals(0, BigDecimal.ONE.compareTo((BigDecimal) kolicina("6002", 0, "6101")));

        // a new normative: a variant in use is refused, a new one saved
        boolean ok = naEdt(() -> {
            ekran.getFormPanel().insert();
            sifra(ekran.getFormPanel(), "sifraArtikla", "6001");
            // Variant 1 of TORTA is in use, so this save is refused; the next step changes only
            // the variant.
            upisi(ekran.getFormPanel(), "varijanta", 1);
            sifra(ekran.getFormPanel(), "sirovineSifra", "6103");
            upisi(ekran.getFormPanel(), "kolicina", new BigDecimal(4), "rastur", BigDecimal.ZERO);
            return ekran.getFormPanel().save();
        });
        assertFalse(ok);
        naEdt(() -> {
            // With variant 2, the same entry is saved as a new normative.
            upisi(ekran.getFormPanel(), "varijanta", 2);
            ekran.snimiPodatkeNormativ();
            return null;
        });
        assertEquals(0, new BigDecimal(4).compareTo((BigDecimal) kolicina("6001", 2, "6103")));

        cekaj(() -> true);
        String r = ArtPomoc.pogled(() -> klik2("stampa"));
        // The single print covers only the shown product and variant, so KOLAČ is absent; the full
        // print lists it.
        assertTrue(r, r.contains("Proizvod: 6001 TORTA (KOM)  varijanta 1") && r.contains("BRAŠNO") && !r.contains("KOLAČ"));
        r = ArtPomoc.pogled(() -> klik2("stampaSvi"));
        assertTrue(r, r.contains("Proizvod: 6002 KOLAČ (KOM)  varijanta 0"));

        // the whole normative of the variant shown (the new one) is deleted
        naEdt(() -> {
            // After the save, the shown normative is TORTA variant 2; deleting it leaves variant 1
            // with its flour and sugar.
            ekran.getNormativObradaFrameController().obrisiCeoNormativ();
            return null;
        });
        assertNull(kolicina("6001", 2, "6103"));
        assertEquals(2L, vrednost("SELECT count(*) FROM normativi n JOIN artikli p USING (artikli_id) WHERE p.sifra = '6001' AND n.varijanta = 1"));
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
