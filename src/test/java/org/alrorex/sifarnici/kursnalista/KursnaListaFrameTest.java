/*
 * Exercises the exchange-rate screen opened from the navigator: a manual entry, three XML imports
 * picked through a file chooser, and rates filled from the web service. The @Before method leaves
 * exactly two currencies, 978 and 840, and opens the screen. Rows are read back by currency and
 * date with kurs. Amounts are compared with compareTo, so a stored scale such as 117.2000 still
 * equals 117.2. The web-service test points the nbs.podaci system property at a test resource and
 * sets the three access parameters before calling the controller.
 */
package org.alrorex.sifarnici.kursnalista;

import static org.alrorex.TestBaza.*;
import static org.alrorex.TestBaza.izvrsi;
import static org.alrorex.sifarnici.TestPomoc.odgovori;
import static org.alrorex.TestBaza.vrednost;
import static org.junit.Assert.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Date;
import javax.swing.JFileChooser;
import org.junit.Before;
import org.junit.Test;

/** Exchange rates and currencies: manual entry, the three NBS file imports and the NBS web service. */
public class KursnaListaFrameTest {

    private KursnaListaFrame ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM kursna_lista");
        izvrsi("DELETE FROM oznake_valuta");
        izvrsi("INSERT INTO oznake_valuta VALUES (978, 'EUR', 1, 'EMU', 1), (840, 'USD', 1, 'SAD', 2)");
        ekran = (KursnaListaFrame) otvori("Kursna lista");
    }

    /**
     * kolona is pasted into the SQL, so it must be a column name. valuta and the date go in as
     * parameters, and Date.valueOf accepts only the yyyy-mm-dd form.
     */
    private static Object kurs(String kolona, int valuta, String datum) throws Exception {
        return vrednost("SELECT " + kolona + " FROM kursna_lista WHERE sifra_valute = ? AND datum_formiranja = ?", valuta, Date.valueOf(datum));
    }

    /** Chooses the file in the import's file chooser, as the user does. */
    private void uvezi(Runnable posao, String ime) throws Exception {
        // The resource is looked up next to this class and copied under its own name into a fresh
        // temporary directory, so the import sees the expected file name. REPLACE_EXISTING lets
        // the copy proceed if that name already exists.
        File fajl = new File(Files.createTempDirectory("kurs").toFile(), ime);
        Files.copy(getClass().getResourceAsStream(ime), fajl.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // odgovori receives the import and a callback for the JFileChooser. The callback selects
        // the copied file and approves it, as the approve button would.
        odgovori(posao, JFileChooser.class, b -> {
            b.setSelectedFile(fajl);
            b.approveSelection();
        });
    }

    @Test
    public void rucniUnosKursa() throws Exception {
        boolean snimljeno = naEdt(() -> {
            // The date and list number go through the screen's controls, and the three rates go
            // straight into the value object.
            ekran.getFormPanel().insert();
            ekran.getDatumFormiranja().setValue(Date.valueOf("2026-02-02"));
            ekran.getBrojListe().setValue(22);
            ekran.getFormPanel().getVOModel().setValue("srednji", new BigDecimal("117.2"));
            ekran.getFormPanel().getVOModel().setValue("kupovni", new BigDecimal("116.9"));
            ekran.getFormPanel().getVOModel().setValue("prodajni", new BigDecimal("117.5"));
            return ekran.getFormPanel().save();
        });
        assertTrue(snimljeno);
        assertEquals(0, new BigDecimal("117.2").compareTo((BigDecimal) kurs("srednji", 978, "2026-02-02")));
        assertEquals(22, kurs("broj_liste", 978, "2026-02-02"));
        // A second list for a date that is already entered is refused.
        snimljeno = naEdt(() -> {
            // The same date again. The count below shows that nothing was added.
            ekran.getFormPanel().insert();
            ekran.getDatumFormiranja().setValue(Date.valueOf("2026-02-02"));
            return ekran.getFormPanel().save();
        });
        assertFalse(snimljeno);
        assertEquals(1L, vrednost("SELECT count(*) FROM kursna_lista"));
    }

    @Test
    public void uvozDnevnihIPeriodicnihFajlova() throws Exception {
        // Middle rates; CHF is not among the currencies and is skipped.
        uvezi(() -> ekran.gridController.uvuciXmlFile(0), "srednji.xml");
        // Two rows: one for each known currency.
        assertEquals(2L, vrednost("SELECT count(*) FROM kursna_lista"));
        assertEquals(0, new BigDecimal("117.1735").compareTo((BigDecimal) kurs("srednji", 978, "2026-01-15")));
        // Buying and selling rates of the same list update its rows.
        uvezi(() -> ekran.gridController.uvuciXmlFile(1), "devize.xml");
        // The count stays at 2, because this file updates the existing rows of the same list
        // instead of adding rows. It also sets USD's middle rate.
        assertEquals(2L, vrednost("SELECT count(*) FROM kursna_lista"));
        assertEquals(0, new BigDecimal("100.2").compareTo((BigDecimal) kurs("kupovni", 840, "2026-01-15")));
        assertEquals(0, new BigDecimal("100.5012").compareTo((BigDecimal) kurs("srednji", 840, "2026-01-15")));
        // The periodic file with escaped markup, rewritten first.
        uvezi(() -> ekran.gridController.uvuciPeriodicniXmlFile(), "periodicni.xml");
        // The periodic file adds the next day's list as a third row and rewrites EUR's middle rate
        // to 117.17.
        assertEquals(3L, vrednost("SELECT count(*) FROM kursna_lista"));
        assertEquals(0, new BigDecimal("117.17").compareTo((BigDecimal) kurs("srednji", 978, "2026-01-15")));
        assertEquals(11, kurs("broj_liste", 978, "2026-01-16"));
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 3);
    }

    @Test
    public void punjenjeEuraSaWebServisa() throws Exception {
        // The resource URL is turned into a File path through its URI, so encoded characters such
        // as spaces are decoded.
        System.setProperty("nbs.podaci", new File(getClass().getResource("nbs.podaci").toURI()).getPath());
        izvrsi("UPDATE parametri_nadzor SET vrednost = NULL WHERE sifra IN ('WNBSUSER', 'WNBSPASS', 'WNBSLIC')");
        // kontrolaWebServisa must be false while the user, password and licence parameters are
        // empty, and true once all three are set.
        assertFalse(ekran.gridController.kontrolaWebServisa());
        izvrsi("UPDATE parametri_nadzor SET vrednost = 'korisnik' WHERE sifra = 'WNBSUSER'");
        izvrsi("UPDATE parametri_nadzor SET vrednost = 'lozinka' WHERE sifra = 'WNBSPASS'");
        izvrsi("UPDATE parametri_nadzor SET vrednost = 'licenca' WHERE sifra = 'WNBSLIC'");
        assertTrue(ekran.gridController.kontrolaWebServisa());
        // "Za Efektivu" (what the button runs in the background once the list type is chosen): the cash list.
        naEdt(() -> {
            ekran.gridController.puniSrednjiPeriod(1);
            return null;
        });
        assertEquals(0, new BigDecimal("116.9").compareTo((BigDecimal) kurs("kupovni", 978, "2026-01-20")));
        // The cash list must leave two rows for EUR.
        assertEquals(2L, vrednost("SELECT count(*) FROM kursna_lista WHERE sifra_valute = 978"));
        // "Za devize": then the buying and selling rates of the foreign currency list.
        naEdt(() -> {
            ekran.gridController.puniSrednjiPeriod(0);
            return null;
        });
        assertEquals(0, new BigDecimal("116.85").compareTo((BigDecimal) kurs("kupovni", 978, "2026-01-20")));
        // The total is still two rows. The foreign-currency list overwrites kupovni on the
        // existing day, from 116.9 to 116.85, and adds no rows.
        assertEquals(2L, vrednost("SELECT count(*) FROM kursna_lista"));
        assertEquals(0, new BigDecimal("117.25").compareTo((BigDecimal) kurs("srednji", 978, "2026-01-21")));
        assertEquals(14, kurs("broj_liste", 978, "2026-01-21"));
    }
}
