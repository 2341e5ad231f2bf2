/*
 * Exercises the purchase conditions screen: filtering by partner and producer, grid edit, CSV
 * export and delete, form entry with bar code and bank account lookups, picker windows, filling a
 * producer's articles, printed reports and the price calculation window. Before each test,
 * pripremi reseeds every touched table in one batch and reopens the screen, so tests share no
 * rows. The static helpers tekst, unos and stampaj are also imported by the sales conditions test.
 * stampaj finds the report viewer through prozor, which searches each window with skupi, and druga
 * reads results through a separate JDBC connection.
 */
package org.alrorex.sifarnici.uslnab;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;
import org.alrorex.sifarnici.TestPomoc;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.BaseInputControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** The purchase conditions screen's jobs, through the screen as the navigator opens it. */
public class UsloviNabavkeFrameTest {

    /**
     * Screen under test; g is its grid, z the header form holding the filters, and f the form for
     * a single condition row.
     */
    private UsloviNabavkeFrame e;
    private GridControl g;
    private Form z, f;

    /** Suppliers P1 (A1 MLEKO twice: discounts 2 and 3) and P2 (B1 PLAZMA); producers BAMBI (B1) and IMLEK (A1, A2). */
    @Before
    public void pripremi() throws Exception {
        start();
        // One batch clears every table the seed and the calculation test fill, including subjekti,
        // objekti and cenovnik_opsti, so each test starts from the same rows.
        izvrsi("DELETE FROM partneri; DELETE FROM partneri_tekuci; DELETE FROM artikli; DELETE FROM barkod; DELETE FROM artikli_proizvodjaci;"
                + " DELETE FROM art_nabavka_uslovi; DELETE FROM tarife; DELETE FROM subjekti; DELETE FROM profitni_centri; DELETE FROM objekti;"
                + " DELETE FROM cenovnik_opsti");
        // The third conditions row repeats P1 with A1 at price 0 and discount 3; the calculation
        // test expects these two rows to yield the discount chain 2+3 and the price of 100.
        izvrsi("INSERT INTO partneri (partneri_id, partneri_sifra, kratak_naziv, mesto) VALUES (1, 'P1', 'DOBAVLJAC A', 'NOVI SAD'),"
                + " (2, 'P2', 'DOBAVLJAC B', 'NIS'), (3, 'P3', 'MLEKARA', 'SUBOTICA');"
                + " INSERT INTO partneri_tekuci (partneri_id, tekuciracun) VALUES (3, '160-111-22');"
                + " INSERT INTO artikli_proizvodjaci (proizvodjaci_id, naziv, nadpro) VALUES (1, 'IMLEK', 0), (2, 'BAMBI', 0);"
                + " INSERT INTO tarife (tarife_id, tarifenaziv, tarifestopa) VALUES (1, 'OPSTA', 20);"
                + " INSERT INTO artikli (artikli_id, sifra, naziv, jedinicamere1, tarife_id, proizvodjaci_id) VALUES (1, 'A1', 'MLEKO', 'L', 1, 1),"
                + " (2, 'A2', 'JOGURT', 'KOM', 1, 1), (3, 'B1', 'PLAZMA', 'KOM', 1, 2);"
                + " INSERT INTO barkod VALUES ('8600001', 2);"
                + " INSERT INTO art_nabavka_uslovi (partneri_id, artikli_id, cena, marza, valuta, rabat) VALUES (1, 1, 100, 10, 15, 2),"
                + " (2, 3, 50, 5, 30, 0), (1, 1, 0, 10, 15, 3)");
        e = (UsloviNabavkeFrame) otvori("Uslovi nabavke");
        g = e.getGrid();
        z = e.getFormZaglavljePanel();
        f = e.getFormStavkePanel();
        // Tests begin only once the grid shows the three seeded rows and the item form is
        // read-only.
        cekaj(() -> g.getVOListTableModel().getRowCount() == 3 && f.getMode() == Consts.READONLY);
    }

    public static String tekst(GridControl g, int red, int kolona) {
        // String.valueOf turns an empty cell into the text "null", so a comparison with a code
        // such as B1 fails until the row is loaded.
        return String.valueOf(g.getVOListTableModel().getValueAt(red, kolona));
    }

    /** Types the value into the control bound to the attribute and hands it to the form, as leaving the field does. */
    public static void unos(Form f, String atribut, Object v) {
        BaseInputControl c = polje(f, atribut);
        // Committing the control lets later reads of the value object, such as the zero price
        // check, see the typed value.
        c.setValue(v);
        f.commit(c);
    }

    /** The first showing window's component of the class, outside the main window (its screens are no pickers). */
    static <T extends Component> T prozor(Class<T> klasa) {
        // Windows are scanned in Window.getWindows order and the first showing one that holds a
        // match wins. Returning null when none does lets callers wait both for a window to open
        // and for it to close.
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w != org.openide.windows.WindowManager.getDefault().getMainWindow()) {
                List<T> l = new ArrayList<>();
                skupi(w, klasa, l);
                if (!l.isEmpty()) return l.get(0);
            }
        }
        return null;
    }

    static <T extends Component> void skupi(Container c, Class<T> klasa, List<T> l) {
        // The search is depth first, and a matching container is both added and searched, so any
        // match nested inside it follows it in the list.
        for (Component k : c.getComponents()) {
            if (klasa.isInstance(k)) l.add(klasa.cast(k));
            if (k instanceof Container) skupi((Container) k, klasa, l);
        }
    }

    /** Clicks the print button, answers "with preview" and returns the texts of the report the preview shows. */
    public static List<String> stampaj(Object ekran, String dugme) throws Exception {
        // izaberi runs the click and answers the preview question with YES. The try block is
        // needed because the Runnable may not throw the checked reflective exception that klik
        // declares.
        TestPomoc.izaberi(() -> {
            try {
                klik(ekran, dugme);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }, JOptionPane.YES_OPTION);
        cekaj(() -> prozor(JRViewer.class) != null);
        JRViewer v = prozor(JRViewer.class);
        // The printed report is taken from the viewer's private jasperPrint field by reflection.
        Field k = JRViewer.class.getDeclaredField("jasperPrint");
        k.setAccessible(true);
        JasperPrint p = (JasperPrint) k.get(v);
        List<String> t = new ArrayList<>();
        // Texts are gathered page by page in element order; elements other than JRPrintText are
        // skipped, including any nested inside frames.
        for (JRPrintPage s : p.getPages()) {
            for (JRPrintElement el : s.getElements()) {
                if (el instanceof JRPrintText) t.add(((JRPrintText) el).getFullText());
            }
        }
        // Disposing the viewer matters when stampaj runs twice in one test: otherwise the second
        // wait would find the first viewer at once and read the old report.
        naEdt(() -> {
            ((Frame) javax.swing.SwingUtilities.getWindowAncestor(v)).dispose();
            return null;
        });
        return t;
    }

    @Test
    public void filterPoPartneruArtikluIProizvodjacu() throws Exception {
        // With the partner flag on, the chosen partner narrows the article list and "Prikaži" the grid.
        naEdt(() -> {
            upisi(z, "izabranPartner", true);
            upisi(z, "partneriId", 2);
            return null;
        });
        // Partner P2 has conditions only for B1, hence a single entry in the article combo.
        assertEquals(1, (int) naEdt(() -> e.getArtikalCombo().getRowCount()));
        naEdt(() -> {
            klik(e, "izaberiCenovnik");
            return null;
        });
        // Grid column 3 shows the article code.
        cekaj(() -> g.getVOListTableModel().getRowCount() == 1 && "B1".equals(tekst(g, 0, 3)));
        // "Poništi" clears the flags and shows all again; a producer narrows the rows to its articles.
        naEdt(() -> {
            klik(e, "izaberiCenovnik3");
            return null;
        });
        cekaj(() -> g.getVOListTableModel().getRowCount() == 3);
        // With no partner chosen, the combo lists two entries, as many as the distinct articles
        // (A1 and B1) in the seeded conditions.
        assertEquals(2, (int) naEdt(() -> e.getArtikalCombo().getRowCount()));
        naEdt(() -> {
            upisi(z, "proizvodjaciId", 1);
            klik(e, "izaberiCenovnik");
            return null;
        });
        // IMLEK (id 1) makes A1 and A2, but only A1 has conditions, so the two rows left are both
        // A1's P1 conditions.
        cekaj(() -> g.getVOListTableModel().getRowCount() == 2 && "A1".equals(tekst(g, 1, 3)));
    }

    @Test
    public void izmenaBrisanjeIIzvozUGridu() throws Exception {
        assertTrue(naEdt(() -> {
            g.setMode(Consts.EDIT);
            // Model columns 6 to 9 are cena, marza, rabat and valuta, as the check query reads
            // them; the discount of 4 then identifies the edited row whatever its position.
            g.getTable().getModel().setValueAt(new BigDecimal("120.5"), 0, 6);
            g.getTable().getModel().setValueAt(new BigDecimal("12"), 0, 7);
            g.getTable().getModel().setValueAt(new BigDecimal("4"), 0, 8);
            g.getTable().getModel().setValueAt(20, 0, 9);
            return g.save();
        }));
        assertEquals("120.5|12|4|20", vrednost("SELECT concat_ws('|', cena, marza, rabat, valuta) FROM art_nabavka_uslovi WHERE rabat = 4"));
        // The grid is exported to a temporary file, which is read back as UTF-8 and searched for
        // the partner written as name-place, the article label and the heading text.
        java.io.File fajl = java.io.File.createTempFile("usl", ".csv");
        naEdt(() -> {
            g.export(fajl);
            return null;
        });
        String izvoz = new String(java.nio.file.Files.readAllBytes(fajl.toPath()), "UTF-8");
        assertTrue(izvoz, izvoz.contains("DOBAVLJAC A-NOVI SAD") && izvoz.contains("Artikal: MLEKO - L") && izvoz.contains("Cenovnik artikala"));
        naEdt(() -> {
            // Row 2 holds P2's condition, as the null result below proves, so deleting it leaves
            // the two P1 rows.
            g.setRowSelectionInterval(2, 2);
            klik(e, "deleteButton2");
            return null;
        });
        assertEquals(2L, vrednost("SELECT count(*) FROM art_nabavka_uslovi"));
        assertNull(vrednost("SELECT 1 FROM art_nabavka_uslovi WHERE partneri_id = 2"));
    }

    @Test
    public void unosIzmenaIKopiranjeUslova() throws Exception {
        // A new row takes the header's partner; the article is found by its bar code; Enter in valuta saves.
        naEdt(() -> {
            klik(e, "insertButton2");
            return null;
        });
        assertEquals("P1", naEdt(() -> e.getTextPartner().getText()));
        // Without an article the row is refused.
        assertFalse(naEdt(() -> f.save()));
        naEdt(() -> {
            // Bar code 8600001 belongs to article 2, so Enter resolves it to JOGURT, which the
            // join below confirms.
            e.getTextArtikal().setValue("8600001");
            taster(f, "textArtikal", KeyEvent.VK_ENTER);
            upisi(f, "cena", new BigDecimal("45.5"), "marza", new BigDecimal("12"), "rabat", new BigDecimal("1.5"), "valuta", 7);
            taster(f, "valuta", KeyEvent.VK_ENTER);
            return null;
        });
        assertEquals("JOGURT", vrednost("SELECT a.naziv FROM art_nabavka_uslovi u JOIN artikli a USING (artikli_id) WHERE u.partneri_id = 1 AND u.cena = 45.5"));
        assertEquals(1L, vrednost("SELECT count(*) FROM art_nabavka_uslovi WHERE cena = 45.5 AND marza = 12 AND rabat = 1.5 AND valuta = 7"));
        // After the row is stored, the form remains in insert mode, ready for another row.
        assertEquals(Consts.INSERT, (int) naEdt(() -> f.getMode()));
        // Edit: a price of 0 is refused and the typed price stays; a new price is saved.
        cekaj(() -> g.getVOListTableModel().getRowCount() == 4);
        boolean snimljeno = naEdt(() -> {
            // Leaving insert mode, selecting grid row 2 and reloading puts that row into the form
            // before the edit button switches it to edit mode.
            f.setMode(Consts.READONLY);
            g.setRowSelectionInterval(2, 2);
            f.reload();
            klik(e, "editButton2");
            unos(f, "cena", BigDecimal.ZERO);
            // The lambda reports whether the value object holds zero after the commit; the
            // assertion expects it not to, meaning the zero was rejected.
            return f.getVOModel().getValue("cena") instanceof BigDecimal && ((BigDecimal) f.getVOModel().getValue("cena")).signum() == 0;
        });
        assertFalse(snimljeno);
        assertTrue(naEdt(() -> {
            unos(f, "cena", new BigDecimal("99"));
            return f.save();
        }));
        assertEquals(1L, vrednost("SELECT count(*) FROM art_nabavka_uslovi WHERE cena = 99"));
        // Copy to another supplier found by its bank account.
        naEdt(() -> {
            // Copying starts from the current row with price 99. The partner field is then
            // resolved by bank account, which only P3 has through partneri_tekuci.
            klik(e, "copyButton2");
            e.getTextPartner().setValue("160-111-22");
            taster(f, "textPartner", KeyEvent.VK_ENTER);
            upisi(f, "rabat", new BigDecimal("1"));
            return f.save();
        });
        assertEquals("P3", naEdt(() -> e.getTextPartner().getText()));
        assertEquals(1L, vrednost("SELECT count(*) FROM art_nabavka_uslovi WHERE partneri_id = 3 AND cena = 99 AND rabat = 1"));
    }

    @Test
    public void izborArtiklaIPartneraIzSpiska() throws Exception {
        naEdt(() -> {
            klik(e, "insertButton2");
            // PLAZ matches no article code or bar code, so Enter opens the article picker listing
            // the one matching article.
            e.getTextArtikal().setValue("PLAZ");
            taster(f, "textArtikal", KeyEvent.VK_ENTER);
            return null;
        });
        cekaj(() -> prozor(ArtikliSkracenoFrame.class) != null);
        ArtikliSkracenoFrame a = prozor(ArtikliSkracenoFrame.class);
        cekaj(() -> a.getGrid().getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            // Enter on the picker's row 0 hands B1 back and closes the picker, which the wait for
            // null confirms.
            enter(a.getGrid(), 0);
            return null;
        });
        cekaj(() -> prozor(ArtikliSkracenoFrame.class) == null);
        assertEquals("B1", naEdt(() -> e.getTextArtikal().getText()));
        assertEquals("PLAZMA", naEdt(() -> e.getNazivArtikal().getText()));
        naEdt(() -> {
            // DOBAV matches both suppliers; row 1 of the picker is P2, as the checks after it
            // show.
            e.getTextPartner().setValue("DOBAV");
            taster(f, "textPartner", KeyEvent.VK_ENTER);
            return null;
        });
        cekaj(() -> prozor(PartneriSkracenoFrame.class) != null);
        PartneriSkracenoFrame p = prozor(PartneriSkracenoFrame.class);
        cekaj(() -> p.getGrid().getVOListTableModel().getRowCount() == 2);
        naEdt(() -> {
            enter(p.getGrid(), 1);
            return null;
        });
        cekaj(() -> prozor(PartneriSkracenoFrame.class) == null);
        assertEquals("P2", naEdt(() -> e.getTextPartner().getText()));
        assertEquals("NIS", naEdt(() -> e.getPartnerMesto().getText()));
    }

    @Test
    public void napuniArtikleProizvodjaca() throws Exception {
        // Without a producer nothing is filled.
        naEdt(() -> {
            // Called directly with no producer chosen, the fill adds nothing, and the count stays
            // at the seeded three.
            e.zaglavljeController.napuniArtikle();
            return null;
        });
        assertEquals(3L, vrednost("SELECT count(*) FROM art_nabavka_uslovi"));
        naEdt(() -> {
            upisi(z, "proizvodjaciId", 1);
            // IMLEK makes A1 and A2, and P1 already has A1, so only an A2 row for P1 is added,
            // taking the total from 3 to 4.
            klik(e, "izaberiCenovnik4");
            return null;
        });
        cekaj(() -> g.getVOListTableModel().getRowCount() == 3 && "A2".equals(tekst(g, 2, 3)));
        assertEquals(1L, vrednost("SELECT count(*) FROM art_nabavka_uslovi WHERE partneri_id = 1 AND artikli_id = 2"));
        assertEquals(4L, vrednost("SELECT count(*) FROM art_nabavka_uslovi"));
    }

    @Test
    public void stampaPoPartneruIArtiklu() throws Exception {
        naEdt(() -> {
            // Choosing P2 limits the by-partner report to PLAZMA; MLEKO, which only P1 has
            // conditions for, must be absent.
            upisi(z, "izabranPartner", true);
            upisi(z, "partneriId", 2);
            return null;
        });
        List<String> t = stampaj(e, "izaberiCenovnik1");
        assertTrue(t.toString(), t.contains("Uslovi nabavke po partnerima") && t.contains("PLAZMA") && !t.contains("MLEKO"));
        naEdt(() -> {
            // izaberiCenovnik3 clears the filters, so the by-article report lists every supplier,
            // DOBAVLJAC B included.
            klik(e, "izaberiCenovnik3");
            return null;
        });
        t = stampaj(e, "izaberiCenovnik2");
        assertTrue(t.toString(), t.contains("Uslovi nabavke po artiklima") && t.contains("A1  MLEKO  L") && t.contains("DOBAVLJAC B"));
    }

    @Test
    public void kalkulacijaCeneMenjaCenovnik() throws Exception {
        // The calculation needs a company, a profit centre and three objects: 1 and 3 with vrsta
        // 2, and 2 with vrsta 1. Each holds a price of 1 for A1, so any rewrite shows up in the
        // checks below.
        izvrsi("DELETE FROM referenti_subjekti; INSERT INTO subjekti (subjekti_id, subjekti_sifra, kratak_naziv) VALUES (1, 1, 'FIRMA');"
                + " INSERT INTO profitni_centri (profitni_centri_id, subjekti_id) VALUES (1, 1);"
                + " INSERT INTO objekti (objekti_id, objekti_sifra, profitni_centri_id, naziv, vrsta) VALUES (1, 1, 1, 'VP MAGACIN', 2),"
                + " (2, 2, 1, 'PRODAVNICA', 1), (3, 3, 1, 'VP 2', 2);"
                + " INSERT INTO cenovnik_opsti (objekti_id, artikli_id, vp_cena, mp_cena) VALUES (1, 1, 1, 1), (2, 1, 1, 1), (3, 1, 1, 1)");
        // The "Kal" button of the row opens the calculation with the supplier price, margin and discount chain of the conditions.
        naEdt(() -> {
            g.setRowSelectionInterval(0, 0);
            // Model column 10 holds the Kal button. Converting to the view index keeps editCellAt
            // correct if the view reorders or hides columns, and the resulting editor component is
            // the button to click.
            int k = g.getTable().convertColumnIndexToView(10);
            g.getTable().editCellAt(0, k);
            ((JButton) g.getTable().getEditorComponent()).doClick();
            return null;
        });
        cekaj(() -> prozor(KalkulacijaCenaNabavka.class) != null);
        KalkulacijaCenaNabavka kc = prozor(KalkulacijaCenaNabavka.class);
        Form kf = kc.getForm();
        // 2+3 joins the discounts of the two P1/A1 rows; the checks start only once the first
        // object in the combo is selected.
        cekaj(() -> "2+3".equals(kf.getVOModel().getValue("rabatString")) && kc.getObjektCombo().getSelectedIndex() == 0);
        assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) kf.getVOModel().getValue("cenaDobavljaca")));
        assertEquals(0, new BigDecimal("20").compareTo((BigDecimal) kf.getVOModel().getValue("stopaPdv")));
        naEdt(() -> {
            unos(kf, "procenatTrosak", new BigDecimal("5"));
            return null;
        });
        // 100 - 2% - 3% = 95.06; costs 5% = 4.753; cost price 99.813; +10% = VP 109.7943; +20% VAT = MP 131.75316
        assertEquals(0, new BigDecimal("4.94").compareTo((BigDecimal) kc.getVrednostRabat().getValue()));
        assertEquals(0, new BigDecimal("109.7943").compareTo((BigDecimal) kf.getVOModel().getValue("vpCena")));
        assertEquals(0, new BigDecimal("131.75316").compareTo((BigDecimal) kf.getVOModel().getValue("mpCena")));
        // Without discounts the costs are taken on the whole price.
        naEdt(() -> {
            unos(kf, "rabatString", "");
            return null;
        });
        // With rabatString empty the base is 100, so costs are 5. VP is 105 plus 10%, which is
        // 115.5, and MP is 115.5 plus 20%, which is 138.6; these are the prices the queries below
        // look for.
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) kc.getVrednostTrosak().getValue()));
        // VP price for the selected wholesale object, then for all wholesale objects; MP is refused there.
        naEdt(() -> {
            // jButton1 writes only to the selected object, so object 3 keeps its price of 1 and
            // only object 1 matches.
            klik(kc, "jButton1");
            return null;
        });
        assertEquals("1", druga("SELECT string_agg(objekti_id::text, '|') FROM cenovnik_opsti WHERE vp_cena = 115.5 AND mp_cena = 138.6"));
        naEdt(() -> {
            // After jButton2 and jButton3, both wholesale objects 1 and 3 carry the new prices,
            // while retail object 2 does not.
            klik(kc, "jButton2");
            klik(kc, "jButton3");
            return null;
        });
        assertEquals("1|3", druga("SELECT string_agg(objekti_id::text, '|' ORDER BY objekti_id) FROM cenovnik_opsti WHERE vp_cena = 115.5 AND mp_cena = 138.6"));
        // MP price for the retail object: VP = MP less the VAT in it.
        naEdt(() -> {
            // Index 1 is the retail object, as the query on objekti_id 2 shows; there MP stays
            // 138.6 and VP is computed back from it.
            kc.getObjektCombo().setSelectedIndex(1);
            klik(kc, "jButton3");
            return null;
        });
        // The back-computed VP is not exactly 115.5, so it is compared after rounding to six
        // places.
        assertEquals(true, druga("SELECT round(vp_cena, 6) = 115.500009 AND mp_cena = 138.6 FROM cenovnik_opsti WHERE objekti_id = 2"));
        naEdt(() -> {
            // Disposing the calculation window keeps prozor from finding it once it is no longer
            // needed.
            javax.swing.SwingUtilities.getWindowAncestor(kc).dispose();
            return null;
        });
    }

    /** Reads from another connection, so only what the screen committed is seen. */
    static Object druga(String sql) throws Exception {
        // The connection and result set close when the block ends; only the first column of the
        // first row is returned, or null when the query yields no row.
        try (Connection c = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                ResultSet rs = c.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }
}
