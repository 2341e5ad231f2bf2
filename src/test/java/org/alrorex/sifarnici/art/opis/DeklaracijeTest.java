/*
 * Tests the declaration screens end to end: saving an article's declaration, the ZPL labels sent
 * to a label printer, the QR label report, and the work-order screen with its sticker. The class
 * registers a proxy print service once; it collects each job's bytes as text in ODSTAMPANO, and
 * tests take jobs from that list in order. Each test seeds two articles, only the first with a
 * declaration, plus one storage text and one subject. It then opens a screen and answers its print
 * questions with "Da".
 */
package org.alrorex.sifarnici.art.opis;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import org.alrorex.sifarnici.TestPomoc;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.util.java.Consts;

/** Declaration labels: ZPL to the "zdesigner" printer (a stand-in print service here) and the QR label report. */
public class DeklaracijeTest {

    /** What the stand-in "ZDesigner" printer received, as text. */
    static final List<String> ODSTAMPANO = new ArrayList<>();
    /** The stand-in printer is there only while these tests run. */
    static volatile boolean aktivan;

    @BeforeClass
    public static void stampac() {
        // A dynamic proxy covers the whole PrintService interface, and methods not listed below
        // return null.
        PrintService zebra = (PrintService) Proxy.newProxyInstance(DeklaracijeTest.class.getClassLoader(), new Class[]{PrintService.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getName": return "ZDesigner GK420d";
                // The reported name and the PrinterName attribute agree, so a lookup by either one
                // finds this service.
                case "getAttribute": return a[0] == PrinterName.class ? new PrinterName("ZDesigner GK420d", null) : null;
                // Each job is a second proxy. Its print decodes the document's byte data as CP1250
                // and adds the text under the list's lock, which odstampano also takes.
                case "createPrintJob": return Proxy.newProxyInstance(DeklaracijeTest.class.getClassLoader(), new Class[]{DocPrintJob.class}, (p2, m2, a2) -> {
                    if (m2.getName().equals("print")) {
                        synchronized (ODSTAMPANO) {
                            ODSTAMPANO.add(new String((byte[]) ((Doc) a2[0]).getPrintData(), Charset.forName("CP1250")));
                        }
                    }
                    return null;
                });
                // hashCode and equals are answered by identity, so the service can be kept in
                // collections and compared.
                case "hashCode": return 1;
                case "equals": return p == a[0];
                default: return null;
            }
        });
        // A registered provider cannot be removed again, so the aktivan flag decides whether it
        // reports the printer; while the flag is false, it reports none.
        PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
            public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) { return getPrintServices(); }
            public PrintService[] getPrintServices() { return aktivan ? new PrintService[]{zebra} : new PrintService[0]; }
            public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) { return new MultiDocPrintService[0]; }
            public PrintService getDefaultPrintService() { return null; }
        });
    }

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM artikli; DELETE FROM artikli_opis; DELETE FROM tip_opis; DELETE FROM subjekti; DELETE FROM barkod");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1) VALUES ('1001', 'DŽEM OD ŠLJIVA', 'KOM'), ('1002', 'KRUŠKA', 'KG')");
        izvrsi("INSERT INTO tip_opis VALUES (1, 'HLADNO', 'Čuvati na temperaturi do 8°C')");
        izvrsi("INSERT INTO subjekti(subjekti_sifra, kratak_naziv, dugi_naziv, adresa, postbroj, mesto) VALUES (1, 'PRIMER', 'PRIMER DOO', 'Glavna 1', '11000', 'BEOGRAD')");
        izvrsi("INSERT INTO artikli_opis(artikli_id, deklaracijasr, datum_proizvodnje, broj, dani, tip_opis_id, vrsta, dekl_rnalog, datum_proizvodnje_rnalog,"
                + " broj_rnalog, dani_rnalog) SELECT artikli_id, 'Sastav: šljive, šećer', DATE '2024-03-28', 1, 5, 1, 1, 'Radni nalog: džem', DATE '2024-01-10', 1, 365"
                + " FROM artikli WHERE sifra = '1001'");
        // Jobs left from an earlier test are dropped before this one starts.
        synchronized (ODSTAMPANO) {
            ODSTAMPANO.clear();
        }
        aktivan = true;
    }

    @After
    public void ukloni() {
        // Later test classes in the same JVM then see no printer from this provider.
        aktivan = false;
    }

    private static String odstampano() throws Exception {
        cekaj(() -> {
            synchronized (ODSTAMPANO) {
                return !ODSTAMPANO.isEmpty();
            }
        });
        synchronized (ODSTAMPANO) {
            // Removing index 0 returns jobs in the order they were printed.
            return ODSTAMPANO.remove(0);
        }
    }

    private static int broj(String s, String deo) {
        // Counts matches by splitting on the quoted text, since ^ is special in a regex. Limit -1
        // keeps trailing empty parts, so "a^XAb^XA" splits into three parts and gives 2.
        return s.split(java.util.regex.Pattern.quote(deo), -1).length - 1;
    }

    @Test
    public void deklaracijaSeSnimaIStampaNaZebri() throws Exception {
        ArtikliDeklaracijeFrame ekran = (ArtikliDeklaracijeFrame) otvori("Deklaracije");
        naEdt(() -> {
            ekran.getSifraArtikla().setValue("1001");
            taster(ekran, "sifraArtikla", KeyEvent.VK_ENTER);
            return null;
        });
        // Enter on the code loads the stored declaration and puts the form into edit mode.
        assertEquals(Consts.EDIT, ekran.getFormArtikliOpis().getMode());
        assertEquals("DŽEM OD ŠLJIVA", ekran.getNazivArtikla().getText());
        // the date is today, the count 2: Enter in the count saves and prints two labels
        naEdt(() -> {
            ekran.getDatumProizvodnje().setValue(java.sql.Date.valueOf("2024-03-28"));
            ekran.getBroj().setValue(2);
            return null;
        });
        // The question is answered by setting the "Da" string as the option pane's value.
        ArtPomoc.odgovori(() -> taster(ekran, "broj", KeyEvent.VK_ENTER), p -> p.setValue("Da"));
        String zpl = odstampano();
        // Each ^XA opens one label, so a count of 2 gives two labels in one job.
        assertEquals(2, broj(zpl, "^XA"));
        assertTrue(zpl.contains("^FDDŽEM OD ŠLJIVA^FS"));
        assertTrue(zpl.contains("Sastav: šljive, šećer"));
        assertTrue(zpl.contains("Proizvedeno:28.03.2024           Lot:280324"));
        // The use-by date is the production day plus the 5 days in dani.
        assertTrue(zpl.contains("Upotrebljivo do:02.04.2024"));
        assertTrue(zpl.contains("Čuvati na temperaturi do 8°C"));
        assertEquals(2, vrednost("SELECT broj FROM artikli_opis"));

        // an article without a declaration is refused and cleared
        naEdt(() -> {
            ekran.getSifraArtikla().setValue("1002");
            taster(ekran, "sifraArtikla", KeyEvent.VK_ENTER);
            return null;
        });
        assertEquals("", ekran.getSifraArtikla().getText());
    }

    @Test
    public void izmenaDeklaracijeIQrLabela() throws Exception {
        ArtikliDeklaracijeFrame ekran = (ArtikliDeklaracijeFrame) otvori("Deklaracije");
        naEdt(() -> {
            // In update mode the declaration text and dani can be edited, and Enter on tipOpisaId
            // saves them.
            klik(ekran, "azurirajDeklaraciju");
            ekran.getSifraArtikla().setValue("1001");
            taster(ekran, "sifraArtikla", KeyEvent.VK_ENTER);
            upisi(ekran.getFormArtikliOpis(), "deklaracijasr", "Sastav: šljive 70%", "dani", 30);
            taster(ekran, "tipOpisaId", KeyEvent.VK_ENTER);
            return null;
        });
        assertEquals("Sastav: šljive 70%", vrednost("SELECT deklaracijasr FROM artikli_opis"));
        assertEquals(30, vrednost("SELECT dani FROM artikli_opis"));
        // the QR label report is filled and previewed
        naEdt(() -> {
            klik(ekran, "stampa1");
            return null;
        });
        String qr = ArtPomoc.prikazano();
        // prikazano ends every page with a form feed, so one form feed means a one-page report.
        assertEquals(1, broj(qr, "\f"));
        assertTrue(qr.contains("DŽEM OD ŠLJIVA\nSastav: šljive 70%\n"));
        // With dani now 30, the use-by date moves 30 days past the production day.
        assertTrue(qr.contains("Upotrebljivo do: 27.04.2024"));
    }

    /**
     * Sends a released Enter straight to the key listeners of the control's first child component
     * and returns after they have run.
     */
    private static void enter(java.awt.Container k) {
        KeyEvent e = new KeyEvent(k.getComponent(0), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED);
        for (java.awt.event.KeyListener l : k.getComponent(0).getKeyListeners()) l.keyReleased(e);
    }

    @Test
    public void radniNalogVoceINalepnica() throws Exception {
        ArtikliDeklaracijeRnalogFrame ekran = (ArtikliDeklaracijeRnalogFrame) otvori("Deklaracije radni nalog");
        // The header form reaches insert mode only once the screen has finished opening.
        cekaj(() -> ekran.getFormZaglavlje().getMode() == Consts.INSERT);
        naEdt(() -> {
            ekran.getSifraArtikla().setValue("1001");
            enter(ekran.getSifraArtikla());
            return null;
        });
        assertEquals(Consts.EDIT, ekran.getFormArtikliOpis().getMode());
        naEdt(() -> {
            ekran.getBrojDeklaracijaRnalog().setValue(3);
            return null;
        });
        // Saving with true leads to the print question, and the count of 3 gives three labels,
        // each with the work-order declaration text.
        ArtPomoc.odgovori(() -> ekran.snimiPodatke(ekran.getFormArtikliOpis(), true), p -> p.setValue("Da"));
        String zpl = odstampano();
        assertEquals(3, broj(zpl, "Radni nalog: džem"));
        assertTrue(zpl.contains("Proizvedeno:10.01.2024           Lot:100124"));
        // The work-order use-by date is its production day plus the 365 days in dani_rnalog.
        assertTrue(zpl.contains("Upotrebljivo do:09.01.2025"));
        // The label carries the subject's long name and address from subjekti.
        assertTrue(zpl.contains("PRIMER DOO Glavna 1"));
        assertEquals(3, vrednost("SELECT broj_rnalog FROM artikli_opis"));
        // the fruit declaration as stored
        ArtPomoc.odgovori(() -> {
            try {
                klik(ekran, "stampa1");
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }, p -> p.setValue("Da"));
        zpl = odstampano();
        assertEquals(1, broj(zpl, "Sastav: šljive, šećer"));
        // The fruit label ends with the subject's postal code and place.
        assertTrue(zpl.contains("11000 BEOGRAD Proizvedeno u Srbiji"));
        // an article without a declaration: a sticker, its count asked for
        naEdt(() -> {
            ekran.getSifraArtikla().setValue("1002");
            enter(ekran.getSifraArtikla());
            return null;
        });
        // With no declaration for 1002, the screen switches to its second tab, the sticker tab.
        assertEquals(1, ekran.getjTabbedPane1().getSelectedIndex());
        // The sticker count is asked for in a dialog holding a NumericControl. The answer sets 2
        // and clicks its Potvrdi button, which prints two stickers for KRUŠKA.
        TestPomoc.odgovori(() -> ekran.getStampaNalepnice().doClick(), NumericControl.class, n -> {
            n.setValue(2);
            for (java.awt.Component k : ((javax.swing.JDialog) javax.swing.SwingUtilities.getWindowAncestor(n)).getContentPane().getComponents()) {
                if (k instanceof JButton && "Potvrdi".equals(((AbstractButton) k).getText())) ((JButton) k).doClick();
            }
        });
        zpl = odstampano();
        assertEquals(2, broj(zpl, "^FDKRUŠKA^FS"));
    }
}
