/*
 * Runs the NBS import window, opened from the short partner list, against a local HTTPS server
 * started by LokalniServer from the nbs.podaci test data. System properties point the screen's
 * service addresses and the JVM trust store at that server before any test runs. Each test opens
 * the window with the search form empty in INSERT mode, fills the header search values through
 * trazi and presses a search button, then checks the found data, the messages shown through
 * poruke, and what is saved to the partner and account tables. The window is disposed after each
 * test and the server is stopped after the class.
 */
package org.alrorex.sifarnici.partneri;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.TestPomoc.nadji;
import static org.alrorex.sifarnici.TestPomoc.polje;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpsServer;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.alrorex.nbs.lokalni.LokalniServer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openswing.swing.client.BaseInputControl;
import org.openswing.swing.util.java.Consts;

/** NBS import opened from the short partner list: look-ups by PIB, MB and account, APR data and the e-invoice check. */
public class PartneriWebNbsFrameTest {

    private static HttpsServer server;
    private PartneriSkracenoFrame partneri;
    private PartneriWebNbsFrame nbs;

    @BeforeClass
    public static void servisi() throws Exception {
        // The keystore path lies in a new temporary directory and also serves as the JVM's default
        // trust store, with LokalniServer.LOZINKA as its password.
        String kljuc = new File(Files.createTempDirectory("nbs").toFile(), "nbs-lokalni.p12").getPath();
        System.setProperty("nbs.keystore", kljuc);
        System.setProperty("javax.net.ssl.trustStore", kljuc);
        System.setProperty("javax.net.ssl.trustStorePassword", LokalniServer.LOZINKA);
        // The test data is a resource next to this class, given as a file system path.
        String podaci = new File(PartneriWebNbsFrameTest.class.getResource("nbs.podaci").toURI()).getPath();
        System.setProperty("nbs.podaci", podaci);
        int port;
        // A socket opened on port 0 gets a free port from the system; it is closed again so the
        // server can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = LokalniServer.pokreni(port, podaci);
        // Both service addresses point at the local server on the chosen port.
        System.setProperty("nbs.core.url", "https://127.0.0.1:" + port + "/CommunicationOfficeService1_0/CoreXmlService.asmx");
        System.setProperty("sef.url", "https://127.0.0.1:" + port + "/api/publicApi");
    }

    @AfterClass
    public static void ugasi() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void otvoriNbs() throws Exception {
        start();
        izvrsi("DELETE FROM partneri");
        izvrsi("DELETE FROM partneri_tekuci");
        izvrsi("DELETE FROM subjekti");
        izvrsi("INSERT INTO subjekti(subjekti_sifra, api_key_poreska) VALUES (1, 'kljuc123')");
        // The pairs are (code, value); UPDATE only changes parameter rows that already exist.
        String[][] p = {{"WNBSUSER", "nbsuser"}, {"WNBSPASS", "nbspass"}, {"WNBSLIC", "LIC1"}, {"SEFPIBMBR", ""}};
        for (String[] v : p) {
            izvrsi("UPDATE parametri_nadzor SET vrednost = ? WHERE sifra = ?", v[1], v[0]);
        }
        // Partner 1 with PIB 555 exists, so code 1 counts as taken in the duplicate-code check.
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, pib, maticnibroj) VALUES ('1', 'POSTOJECI', '555', '111')");
        partneri = (PartneriSkracenoFrame) otvori("Partneri skraćeno");
        naEdt(() -> {
            ((JButton) polje(partneri, "prikazCenaKomplet2")).doClick();
            return null;
        });
        // The condition also stores the found window into nbs for the test and for zatvori.
        cekaj(() -> (nbs = otvoren(PartneriWebNbsFrame.class)) != null && nbs.getFormPanel().getMode() == Consts.INSERT);
    }

    @After
    public void zatvori() throws Exception {
        naEdt(() -> {
            // The window holding the import form is closed so the next test's otvoriNbs opens a
            // fresh one.
            SwingUtilities.getWindowAncestor(nbs).dispose();
            return null;
        });
    }

    /** Types the search values into the header (as leaving the field does) and presses the button. */
    private void trazi(String dugme, String... parovi) throws Exception {
        naEdt(() -> {
            // Values come in pairs (field, value); with none, the search repeats with the values
            // already in the header.
            for (int i = 0; i < parovi.length; i += 2) {
                BaseInputControl c = polje(nbs, parovi[i]);
                c.setValue(parovi[i + 1]);
                nbs.getFormPretraga().commit(c);
            }
            ((JButton) polje(nbs, dugme)).doClick();
            return null;
        });
    }

    private Object vo(String atribut) {
        // Reads a value from the found data's value object rather than from the screen controls.
        return nbs.getFormPanel().getVOModel().getValue(atribut);
    }

    @Test
    public void noviPartnerPoPibuSaRacunima() throws Exception {
        trazi("trazipib", "pibZaglavlje", "101234567");
        cekaj(() -> "ALFA TRGOVINA DOO BEOGRAD".equals(nbs.getNazivArtikla().getText()));
        assertEquals("20123456|Knez Mihailova 1|BEOGRAD|Trgovina na malo",
                vo("maticniBroj") + "|" + vo("adresa") + "|" + vo("mesto") + "|" + vo("opis"));
        // The accounts found are listed one per line in the text area, with fields separated by
        // semicolons.
        assertTrue(nbs.getTekuciRacuni().getTextArea().getText().startsWith("160-0000000012345-67;Banca Intesa;Radi;0;1;07-03-2015\n205-"));
        // A code that is taken is refused; the look-up is run again.
        boolean snimljeno = naEdt(() -> {
            nbs.getSifraArtikla().setValue("1");
            // Code 1 belongs to the existing partner, so the save is refused.
            return nbs.getFormPanel().save();
        });
        assertFalse(snimljeno);
        assertEquals("1-Dupla sifra", nbs.getPoruka().getText());
        // After the refusal the same PIB search is run again, and the form is back in INSERT with
        // the found data.
        trazi("trazipib");
        cekaj(() -> nbs.getFormPanel().getMode() == Consts.INSERT && "20123456".equals(vo("maticniBroj")));
        naEdt(() -> {
            nbs.getSifraArtikla().setValue("2");
            nbs.snimiPodatke();
            return null;
        });
        assertEquals("2|ALFA TRGOVINA DOO BEOGRAD|BEOGRAD|20123456", vrednost(
                "SELECT concat_ws('|', partneri_sifra, kratak_naziv, mesto, maticnibroj) FROM partneri WHERE pib = '101234567'"));
        // Both accounts found by the search are saved for the new partner, ordered by account
        // number.
        assertEquals("160-0000000012345-67 Banca Intesa,205-0000000054321-11 Komercijalna banka", vrednost("SELECT string_agg(tekuciracun || ' ' || nazivbanke, ','"
                + " ORDER BY tekuciracun) FROM partneri_tekuci JOIN partneri USING (partneri_id) WHERE pib = '101234567'"));
        // The calling list is refreshed.
        cekaj(() -> partneri.getGrid().getVOListTableModel().getRowCount() == 2);
    }

    @Test
    public void postojeciPartnerPoMaticnomIRacunu() throws Exception {
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, pib) VALUES ('5', 'STARI NAZIV', '101234567')");
        // A partner with the same PIB and one of the found accounts already exists.
        izvrsi("INSERT INTO partneri_tekuci(partneri_id, tekuciracun, vaznost) SELECT partneri_id, '160-0000000012345-67', 1 FROM partneri WHERE pib = '101234567'");
        // The PIB is known: its partner is taken over and updated.
        trazi("trazimbr", "maticniBrojZaglavlje", "20123456");
        // The known PIB turns the form to EDIT on partner 5 instead of a new entry.
        cekaj(() -> nbs.getFormPanel().getMode() == Consts.EDIT);
        assertEquals("101234567-Dupli pib", nbs.getPorukaStavka().getText());
        assertEquals("5", nbs.getSifraArtikla().getText());
        naEdt(() -> {
            nbs.snimiPodatke();
            return null;
        });
        assertEquals("5|ALFA TRGOVINA DOO BEOGRAD|20123456", vrednost(
                "SELECT concat_ws('|', partneri_sifra, kratak_naziv, maticnibroj) FROM partneri WHERE pib = '101234567'"));
        // Partner 5 ends with two accounts: the one it had and one more from the search, without a
        // second copy of the existing one.
        assertEquals(2L, vrednost("SELECT count(*) FROM partneri_tekuci JOIN partneri USING (partneri_id) WHERE pib = '101234567'"));

        // By account number (three parts).
        naEdt(() -> {
            // A new insert clears the form before the search by account.
            nbs.getFormPanel().insert();
            return null;
        });
        // The account number is entered in its three header parts.
        trazi("trazitekuci", "tekuci1Zaglavlje", "840", "tekuci2Zaglavlje", "0000000001234", "tekuci3Zaglavlje", "56");
        cekaj(() -> "DOM ZDRAVLJA RUMA".equals(nbs.getNazivArtikla().getText()));
        assertEquals("102222222", vo("pib"));
    }

    @Test
    public void podaciAprIProveraSef() throws Exception {
        // The trazipib1 search fills the short name, the long name and the registration number.
        trazi("trazipib1", "pibZaglavlje", "101234567");
        cekaj(() -> "ALFA DOO".equals(nbs.getNazivArtikla().getText()));
        assertEquals("ALFA TRGOVINA DOO BEOGRAD|20123456", vo("dugiNaziv") + "|" + vo("maticniBroj"));

        assertEquals("[Partner registrovan\nna SEF]", poruke(() -> klik("trazitekuci2"), 1).toString());
        assertEquals("[Niste uneli matični broj]", poruke(() -> klik("trazitekuci1"), 1).toString());
        // A budget user is asked for by MB without its JBKJS, then with the JBKJS kept on the partner.
        naEdt(() -> {
            BaseInputControl c = polje(nbs, "maticniBrojZaglavlje");
            c.setValue("07654321");
            // The registration number is committed to the search form without pressing a button.
            return nbs.getFormPretraga().commit(c);
        });
        // Without a partner holding its JBKJS, this registration number gives two messages.
        List<String> p = poruke(() -> klik("trazitekuci1"), 2);
        assertTrue(p.get(0), p.get(0).startsWith("Partner je budzetski korisnik\nza MB 07654321"));
        assertTrue(p.get(1).startsWith("Partner nije"));
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, maticnibroj, jbkjs) VALUES ('9', 'DOM ZDRAVLJA', '07654321', '12345')");
        // Once a partner with this registration number and a JBKJS exists, only one message is
        // shown.
        assertTrue(poruke(() -> klik("trazitekuci1"), 1).get(0).startsWith("Partner nije"));
    }

    private void klik(String dugme) {
        try {
            ((JButton) polje(nbs, dugme)).doClick();
        } catch (Exception ex) {
            // Checked exceptions from the lookup are rethrown unchecked so klik can serve as a
            // Runnable.
            throw new IllegalStateException(ex);
        }
    }

    /** Runs the job on the event thread and answers the n messages it shows, returning their texts. */
    private static List<String> poruke(Runnable posao, int n) throws Exception {
        List<String> l = new ArrayList<>();
        // The job may show modal messages, so it is queued with invokeLater and the test thread
        // answers them.
        SwingUtilities.invokeLater(posao);
        for (int i = 0; i < n; i++) {
            // A one-element array lets the lambda store the pane it finds.
            JOptionPane[] p = new JOptionPane[1];
            cekaj(() -> (p[0] = otvoren(JOptionPane.class)) != null);
            naEdt(() -> {
                l.add(String.valueOf(p[0].getMessage()));
                // Setting OK as the pane's value closes its dialog; the next wait makes sure it is
                // gone before the next message is looked for.
                p[0].setValue(JOptionPane.OK_OPTION);
                return null;
            });
            cekaj(() -> !p[0].isShowing());
        }
        return l;
    }

    private static <T extends Component> T otvoren(Class<T> klasa) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog) {
                try {
                    // An IndexOutOfBoundsException from nadji moves the search on to the next
                    // showing dialog; null when no dialog yields one.
                    return nadji((Container) w, klasa, 0);
                } catch (IndexOutOfBoundsException ex) {
                }
            }
        }
        return null;
    }
}
