/*
 * Drives the pallet label screen through its UI with a seeded subject and article, then checks the
 * stored label rows in the database and the text of the prints. Each test starts from emptied
 * tables and a screen in insert mode. The label test runs entry, copy, edit, prints and delete in
 * that order, since each step relies on the rows the previous one left. Expected SSCC values are
 * built here from the subject's code and the pallet number, with the check digit from kontrolna.
 */
package org.alrorex.sifarnici.art.palete;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.sql.Date;
import javax.swing.JButton;
import org.alrorex.VOObjekti.artikli.LabelaPaleteVO;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.alrorex.sifarnici.art.opis.ArtPomoc;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.util.java.Consts;

/** Pallet labels of a subject: entry, copy with the next pallet number, GS1 codes and SSCC, the three label prints, delete. */
public class PaleteFrameTest {

    private PaleteFrame ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        // Empties the tables the screen reads so that pallet numbering starts at 1 and the SQL
        // checks see only rows this test writes.
        izvrsi("DELETE FROM labela_palete; DELETE FROM subjekti; DELETE FROM artikli; DELETE FROM barkod");
        // The subject's lidl_barkod is the prefix of every expected SSCC: 3860000012 followed by
        // the pallet number in seven digits.
        izvrsi("INSERT INTO subjekti(subjekti_sifra, kratak_naziv, mesto, lidl_barkod) VALUES (1, 'PRIMER', 'BEOGRAD', '3860000012')");
        // This transport code is what the (02) element of the label codes must carry.
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1, transport_kod) VALUES ('3001', 'JAGODE 500 G', 'KOM', '03860000012345')");
        ekran = (PaleteFrame) otvori("Labele paleta");
        // Waits for the header form to reach insert mode before any click is made.
        cekaj(() -> ekran.getFormZaglavlje().getMode() == Consts.INSERT);
    }

    private LabelaPaleteVO vo() {
        return (LabelaPaleteVO) ekran.getFormPanel().getVOModel().getValueObject();
    }

    /**
     * doClick fires the action listeners but sends no mouse events, so a synthetic mouse release
     * is then handed to each mouse listener; handlers on either kind of event run.
     */
    private void klikMis(String dugme) throws Exception {
        JButton b = clan(ekran, dugme);
        b.doClick();
        MouseEvent e = new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false);
        for (MouseListener l : b.getMouseListeners()) l.mouseReleased(e);
    }

    @Test
    public void unosKodoviKopijaStampaBrisanje() throws Exception {
        // a new label: the next pallet number of the subject, the article by its code; the codes are calculated and the label saved
        naEdt(() -> {
            klikMis("insertButton1");
            ekran.getSifraArtikla().setValue("3001");
            taster(ekran.getFormPanel(), "sifraArtikla", KeyEvent.VK_ENTER);
            unesi("datumUpotrebe", Date.valueOf("2025-06-30"), "brojLota", "L123");
            klik(ekran, "traziArtikal1");
            return null;
        });
        assertEquals("JAGODE 500 G", vrednost("SELECT a.naziv FROM labela_palete JOIN artikli a USING (artikli_id) WHERE broj_palete = 1"));
        // The test never types 56 boxes; the screen supplies that value once the article is
        // chosen.
        assertEquals(56, vrednost("SELECT broj_kutija FROM labela_palete WHERE broj_palete = 1"));
        // Expected code: (02) the transport code, (37) the box count in four digits, (15) the
        // best-before date as YYMMDD, (10) the lot.
        assertEquals("(02)03860000012345(37)0056(15)250630(10)L123", vrednost("SELECT bar_kod1 FROM labela_palete WHERE broj_palete = 1"));
        String sscc = "38600000120000001";
        assertEquals(sscc + kontrolna(sscc), vrednost("SELECT sscc FROM labela_palete WHERE broj_palete = 1"));
        // a copy gets the next pallet number
        naEdt(() -> {
            ekran.reloadData();
            // Row 0 is the label just saved; selecting it makes it the source of the copy.
            ekran.getGrid().setRowSelectionInterval(0, 0);
            klikMis("copyButton1");
            ekran.getSifraArtikla().setValue("3001");
            taster(ekran.getFormPanel(), "sifraArtikla", KeyEvent.VK_ENTER);
            unesi("brojKutija", new BigDecimal(40), "brojLota", "L124");
            klik(ekran, "traziArtikal1");
            ekran.reloadData();
            // Selects the copy so that vo() and the prints below work on pallet 2.
            ekran.getGrid().setRowSelectionInterval(1, 1);
            return null;
        });
        assertEquals(2, (int) vo().getBrojPalete());
        String sscc2 = "38600000120000002";
        assertEquals(sscc2 + kontrolna(sscc2), vrednost("SELECT sscc FROM labela_palete WHERE broj_palete = 2"));
        // Only box count and lot differ from the source: 40 becomes 0040, and the date is carried
        // over.
        assertEquals("(02)03860000012345(37)0040(15)250630(10)L124", vrednost("SELECT bar_kod1 FROM labela_palete WHERE broj_palete = 2"));
        // The prints below show the selected copy, so its SSCC is the one expected there.
        sscc = sscc2;

        String r = ArtPomoc.pogled(() -> klik2("stampa"));
        // The print gives the SSCC under the (00) element, with its check digit.
        assertTrue(r, r.contains("(02)03860000012345(37)0040(15)250630(10)L124") && r.contains("(00)" + sscc + kontrolna(sscc)));
        naEdt(() -> {
            ekran.getFormPanel().edit();
            unesi("brojPorudzbine", "PO-77", "country", "HU", "brutoTezina", new BigDecimal("512.5"), "netoTezina", new BigDecimal("480"));
            ekran.snimiPodatke();
            return null;
        });
        r = ArtPomoc.pogled(() -> klik2("stampa2"));
        // The weights appear with two decimals, so 512.5 prints as 512.50.
        assertTrue(r, r.contains("PO-77") && r.contains("512.50 / 480.00"));
        r = ArtPomoc.pogled(() -> klik2("stampa4"));
        // Here the box count is unpadded (40) and the order number goes under (400). The weights
        // are GS1 kilogram values with two decimals in six digits: 512.5 gives (3302)051250 and
        // 480 gives (3102)048000.
        assertTrue(r, r.contains("(02)03860000012345(400)PO-77") && r.contains("(15)250630(10)L124(37)40") && r.contains("(3302)051250(3102)048000"));

        naEdt(() -> {
            // Deletes the selected copy, so only pallet 1 remains.
            klik(ekran, "deleteButton2");
            return null;
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM labela_palete"));
    }

    @Test
    public void nepoznataSifraOtvaraIzbor() throws Exception {
        naEdt(() -> {
            klikMis("insertButton1");
            // JAG is no article code, so Enter opens the shortened article picker instead of
            // filling the label.
            ekran.getSifraArtikla().setValue("JAG");
            taster(ekran.getFormPanel(), "sifraArtikla", KeyEvent.VK_ENTER);
            return null;
        });
        cekaj(() -> ArtPomoc.otvoren(ArtikliSkracenoFrame.class) != null);
        ArtikliSkracenoFrame izbor = ArtPomoc.otvoren(ArtikliSkracenoFrame.class);
        // Only JAGODE 500 G is seeded, so the loaded picker lists one row.
        cekaj(() -> izbor.getGrid().getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            enter(izbor.getGrid(), 0);
            return null;
        });
        // Choosing the row fills the label's transport code and puts the article code in place of
        // the typed text.
        assertEquals("03860000012345", vo().getTransportKod());
        assertEquals("3001", ekran.getSifraArtikla().getText());
    }

    /** Types the values and leaves each field, as a user does. */
    private void unesi(Object... parovi) {
        upisi(ekran.getFormPanel(), parovi);
        // Arguments alternate attribute name and value, so only the even positions are read as
        // field names here.
        for (int i = 0; i < parovi.length; i += 2) ekran.getFormPanel().commit(polje(ekran.getFormPanel(), (String) parovi[i]));
    }

    /** GS1 check digit: weights 3 and 1 from the right, to the next ten. */
    private static int kontrolna(String s) {
        // For 38600000120000001 the weighted digits from the right sum to 3+2+3+18+8+9 = 43,
        // giving (10 - 3) % 10 = 7. The outer % 10 turns a sum ending in 0 into 0, not 10.
        int zbir = 0;
        for (int i = 0; i < s.length(); i++) zbir += (s.charAt(s.length() - 1 - i) - '0') * (i % 2 == 0 ? 3 : 1);
        return (10 - zbir % 10) % 10;
    }

    /**
     * Rethrows reflective failures unchecked so the click can run inside the lambdas given to
     * ArtPomoc.pogled.
     */
    private void klik2(String dugme) {
        try {
            klik(ekran, dugme);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
