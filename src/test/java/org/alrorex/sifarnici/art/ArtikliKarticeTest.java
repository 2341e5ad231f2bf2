/*
 * Exercises the detail tabs of the article screen against the test database. Each test starts from
 * emptied tables seeded with one tariff, one goods kind and two articles. It opens the screen,
 * selects grid row 0 and reloads the article form, so the tabs act on the article whose id is kept
 * in jabuka. Form tabs are driven through dodaj, which starts an insert, types and commits a
 * lookup code, sets one more attribute and saves. Grid tabs go through dodajRed, which clicks the
 * tab's insert button and fills the new last row by column index. Each test then checks the stored
 * row with a SQL query keyed by jabuka, and some also check that a duplicate is refused.
 */
package org.alrorex.sifarnici.art;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import javax.swing.JPanel;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.BaseInputControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

/** The jobs of the article screen's tabs, on the article chosen in its grid (JABUKA). */
public class ArtikliKarticeTest {

    /**
     * The screen opened in pripremi; every test reaches its tabs through it.
     */
    private ArtikliFrame ekran;
    /**
     * The insert at setup gives no artikli_id, so the id is read back by code and used as the key
     * in every verifying query.
     */
    private Integer jabuka;

    @Before
    public void pripremi() throws Exception {
        start();
        // Every table a tab writes to is emptied, so the count(*) checks see only this test's
        // rows; partner 990, state 99 and object 990 are removed by id so the tests that insert
        // those fixed ids can run again.
        izvrsi("DELETE FROM artikli; DELETE FROM barkod; DELETE FROM tarife; DELETE FROM vrsta_robe; DELETE FROM artikli_ambalaza;"
                + " DELETE FROM artikli_ambalaza_eko; DELETE FROM artikli_zamena; DELETE FROM artikli_pakovanje; DELETE FROM serije_garancije;"
                + " DELETE FROM kategorije; DELETE FROM artikli_cassa; DELETE FROM artikli_opis; DELETE FROM art_partner_sifra;"
                + " DELETE FROM artikli_naziv_ino; DELETE FROM artikli_objekti; DELETE FROM artikli_vozilo; DELETE FROM normativi;"
                + " DELETE FROM artikli_varijante; DELETE FROM partneri WHERE partneri_id = 990; DELETE FROM drzave WHERE drzave_id = 99;"
                + " DELETE FROM objekti WHERE objekti_id = 990");
        // Both articles point at tariff 1 and goods kind 0, so these two rows must exist before
        // the articles are inserted.
        izvrsi("INSERT INTO tarife(tarife_id, tarifenaziv, tarifestopa, redosled) VALUES (1, 'OPSTA', 20, 1)");
        izvrsi("INSERT INTO vrsta_robe(vrsta, opis) VALUES (0, 'ROBA')");
        // 1001 is the article the tabs are filled for; 2001 is the other article, typed as a code
        // into the tabs (packaging, substitute, raw material).
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1, tarife_id, vrsta) VALUES ('1001', 'JABUKA', 'KG', 1, 0),"
                + " ('2001', 'KUTIJA', 'KOM', 1, 0)");
        jabuka = (Integer) vrednost("SELECT artikli_id FROM artikli WHERE sifra = '1001'");
        ekran = (ArtikliFrame) otvori("Artikli");
        // The row is selected only after the grid has loaded both rows; selecting earlier would
        // act on an empty model.
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(0, 0);
            // The form is reloaded after the selection so it shows the selected row before any tab
            // is used.
            ekran.getFormPrikazArtikla().reload();
            // naEdt takes a lambda that returns a value, so blocks run only for their effect
            // return null.
            return null;
        });
    }

    /**
     * Reads Form's private field controller by reflection, so a test can call the concrete
     * controller's handler methods directly, as normativ does after a cast.
     */
    private static FormController kontroler(Form f) throws Exception {
        Field p = Form.class.getDeclaredField("controller");
        p.setAccessible(true);
        return (FormController) p.get(f);
    }

    /**
     * Depth-first search of the component tree: a direct child is checked before its descendants,
     * and earlier children's subtrees before later children; null when nothing of the class is
     * found.
     */
    private static <T extends Component> T nadji(Container c, Class<T> klasa) {
        for (Component k : c.getComponents()) {
            if (klasa.isInstance(k)) return klasa.cast(k);
            if (k instanceof Container && nadji((Container) k, klasa) != null) return nadji((Container) k, klasa);
        }
        return null;
    }

    /** A new row of a form tab: the code typed into the lookup field, then one value; true when saved. */
    private static boolean dodaj(Form f, BaseInputControl sifra, String kod, String atribut, Object v) throws Exception {
        return naEdt(() -> {
            // Forcing READONLY first lets insert start from the same mode on each call, including
            // the second call in ambalaza after the first row was saved.
            f.setMode(Consts.READONLY);
            f.insert();
            sifra.setValue(kod);
            // The code is committed through its own control before the extra attribute is set, so
            // whatever the form does with the code happens before save.
            f.commit(sifra);
            // A null atribut leaves the model as the code commit left it.
            if (atribut != null) f.getVOModel().setValue(atribut, v);
            // The result of save is returned, so a refused row, such as the duplicate in ambalaza,
            // yields false.
            return f.save();
        });
    }

    /** A new row in an editable grid tab, values by column index. */
    private static boolean dodajRed(JPanel tab, GridControl g, Object... kolonaVrednost) throws Exception {
        return naEdt(() -> {
            // The new row is appended at the end of the model, so its index is the row count minus
            // one.
            nadji(tab, InsertButton.class).doClick();
            int red = g.getVOListTableModel().getRowCount() - 1;
            // An open cell editor is cancelled first; stopping it later would write the editor's
            // own value over what is set through the model.
            if (g.getTable().isEditing()) g.getTable().getCellEditor().cancelCellEditing();
            // Arguments come in pairs, column index then value: for 2, "S-1", 3, date, 4, "AT"
            // columns 2, 3 and 4 of the new row are set. An odd count fails at i + 1.
            for (int i = 0; i < kolonaVrednost.length; i += 2) g.getTable().getModel().setValueAt(kolonaVrednost[i + 1], red, (Integer) kolonaVrednost[i]);
            return g.save();
        });
    }

    @Test
    public void ambalaza() throws Exception {
        Form f = ekran.getFrameAmbalaza().getFormUnos();
        // JABUKA gets article 2001 as packaging, with pakovanjePoJm 12.
        assertTrue(dodaj(f, ekran.getFrameAmbalaza().getTextSifra(), "2001", "pakovanjePoJm", new BigDecimal("12")));
        // compareTo is used because BigDecimal.equals also compares scale, so 12 and 12.00 would
        // differ; the join on k.sifra checks that ambalaza_id is the article with code 2001.
        assertEquals(0, new BigDecimal("12").compareTo((BigDecimal) vrednost("SELECT pakovanje_po_jm FROM artikli_ambalaza a, artikli k"
                + " WHERE a.artikli_id = ? AND a.ambalaza_id = k.artikli_id AND k.sifra = '2001'", jabuka)));
        // the same packaging twice is refused
        assertFalse(dodaj(f, ekran.getFrameAmbalaza().getTextSifra(), "2001", "pakovanjePoJm", BigDecimal.ONE));
        // Still one row: the refused save added nothing.
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli_ambalaza"));
    }

    @Test
    public void ekoAmbalaza() throws Exception {
        // The eco packaging tab links 2001 with weight 0.5 to JABUKA.
        assertTrue(dodaj(ekran.getFrameEkoAmbalaza().getFormUnos(), ekran.getFrameEkoAmbalaza().getTextSifra(), "2001", "tezina", new BigDecimal("0.5")));
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli_ambalaza_eko WHERE artikli_id = ? AND tezina = 0.5", jabuka));
    }

    @Test
    public void zamena() throws Exception {
        // The substitute tab stores 2001 with procenat 50 for JABUKA.
        assertTrue(dodaj(ekran.getFrameZamena().getFormUnos(), ekran.getFrameZamena().getTextSifra(), "2001", "procenat", new BigDecimal("50")));
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli_zamena WHERE artikli_id = ? AND procenat = 50", jabuka));
    }

    @Test
    public void pakovanje() throws Exception {
        // The packaging tab stores 2001 with kolicina 3.
        assertTrue(dodaj(ekran.getFrameArtikliPakovanje().getFormUnos(), ekran.getFrameArtikliPakovanje().getTextSifra(), "2001", "kolicina", new BigDecimal("3")));
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli_pakovanje WHERE artikli_id = ? AND kolicina = 3", jabuka));
    }

    @Test
    public void sifraPartnera() throws Exception {
        // Partner 990 with code P1 must exist for the lookup field to resolve the typed P1.
        izvrsi("INSERT INTO partneri(partneri_id, partneri_sifra, kratak_naziv) VALUES (990, 'P1', 'KUPAC')");
        assertTrue(dodaj(ekran.getFrameArtikliPartneriSifra().getFormUnos(), ekran.getFrameArtikliPartneriSifra().getSifraPartnera(), "P1",
                "sifraPartnerSifra", "K-77"));
        // The join to partneri checks that the stored partneri_id is a real partner, not only that
        // the partner's article code K-77 was saved.
        assertEquals("K-77", vrednost("SELECT s.sifra FROM art_partner_sifra s, partneri p WHERE s.artikli_id = ? AND s.partneri_id = p.partneri_id", jabuka));
    }

    @Test
    public void gridKartice() throws Exception {
        // Serial numbers and guarantees share serije_garancije; the queries below tell them apart
        // by vrsta 'S' and 'G'.
        assertTrue(dodajRed(ekran.getFrameSerije(), ekran.getFrameSerije().getGrid(), 2, "S-1", 3, java.sql.Date.valueOf("2027-01-31"), 4, "AT"));
        assertTrue(dodajRed(ekran.getFrameGarancije(), ekran.getFrameGarancije().getGrid(), 2, "G-1", 3, 24, 4, "AT"));
        assertTrue(dodajRed(ekran.getFrameKategorije(), ekran.getFrameKategorije().getGrid(), 2, "ORGANSKO"));
        // In this grid column 2 takes procenat 2 and column 4 takes dana 15, as the query at the
        // end confirms.
        assertTrue(dodajRed(ekran.getFrameArtikliCassa(), ekran.getFrameArtikliCassa().getGrid(), 2, new BigDecimal("2"), 4, 15));
        assertEquals("S-1", vrednost("SELECT brojserije FROM serije_garancije WHERE artikli_id = ? AND vrsta = 'S'", jabuka));
        assertEquals(24, vrednost("SELECT garancija FROM serije_garancije WHERE artikli_id = ? AND vrsta = 'G'", jabuka));
        assertEquals("ORGANSKO", vrednost("SELECT opis FROM kategorije WHERE artikli_id = ?", jabuka));
        assertEquals(15, vrednost("SELECT dana FROM artikli_cassa WHERE artikli_id = ? AND procenat = 2", jabuka));
    }

    @Test
    public void nazivIno() throws Exception {
        // State 99 is inserted before the tab is used; reloadItems refreshes the state list so 99
        // is among its items when drzaveId is set.
        izvrsi("INSERT INTO drzave(drzave_id, oznaka, naziv) VALUES (99, 'DE', 'NEMACKA')");
        boolean snimljeno = naEdt(() -> {
            Form f = ekran.getFrameArtikliNazivIno().getFormArtikliNazivIno();
            f.insert();
            ekran.getFrameArtikliNazivIno().getDrzaveForma().reloadItems();
            f.getVOModel().setValue("drzaveId", 99);
            f.getVOModel().setValue("nazivIno", "APFEL");
            return f.save();
        });
        assertTrue(snimljeno);
        assertEquals("APFEL", vrednost("SELECT naziv_ino FROM artikli_naziv_ino WHERE artikli_id = ? AND drzave_id = 99", jabuka));
    }

    @Test
    public void opis() throws Exception {
        boolean snimljeno = naEdt(() -> {
            Form f = ekran.getFrameArtikliOpis().getFormArtikliOpis();
            f.insert();
            f.getVOModel().setValue("opis", "SVEZE VOCE");
            return f.save();
        });
        assertTrue(snimljeno);
        assertEquals("SVEZE VOCE", vrednost("SELECT opis FROM artikli_opis WHERE artikli_id = ?", jabuka));
        // The controller's description check is called after the save and must report true.
        assertTrue(naEdt(() -> ekran.getFrameArtikliOpis().getFormArtikliOpisController().proveraOpisa()));
    }

    @Test
    public void objektiIVozilo() throws Exception {
        izvrsi("INSERT INTO objekti(objekti_id, objekti_sifra, naziv) VALUES (990, 99, 'MAGACIN')");
        // Held in a local so the lambda can capture it and the query can reuse it.
        Integer objekat = 990;
        boolean snimljeno = naEdt(() -> {
            Form f = ekran.getFrameArtikliObjekti().getFormArtikliObjekti();
            f.insert();
            f.getVOModel().setValue("objektiId", objekat);
            f.getVOModel().setValue("minZaliha", new BigDecimal("5"));
            return f.save();
        });
        assertTrue(snimljeno);
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli_objekti WHERE artikli_id = ? AND objekti_id = ? AND minzaliha = 5", jabuka, objekat));
        snimljeno = naEdt(() -> {
            Form f = ekran.getFrameArtikliVozilo().getFormArtikliVozilo();
            f.insert();
            // The brand goes through the marka control rather than the VO model, so the control's
            // binding to the model is exercised.
            ekran.getFrameArtikliVozilo().getMarka().setValue("ZASTAVA");
            return f.save();
        });
        assertTrue(snimljeno);
        assertEquals("ZASTAVA", vrednost("SELECT marka FROM artikli_vozilo WHERE artikli_id = ?", jabuka));
    }

    @Test
    public void normativ() throws Exception {
        // Normativ rows hang on a variant (the query joins artikli_varijante), so variant 0 is
        // created and the article form reloaded so the normativ tab sees it.
        izvrsi("INSERT INTO artikli_varijante(artikli_id, varijanta_id, varijanta_opis) VALUES (?, 0, 'Nulta varijanta')", jabuka);
        naEdt(() -> {
            ekran.getFormPrikazArtikla().reload();
            return null;
        });
        Form f = ekran.getFrameNormativ().getFormUnosNormativa();
        boolean snimljeno = naEdt(() -> {
            f.insert();
            ekran.getFrameNormativ().getTextSifraSirovine().setValue("2001");
            ((org.alrorex.sifarnici.normativ.NormativDetaljFrameController) kontroler(f)).unesenaSifraSirovine();
            f.getVOModel().setValue("kolicina", new BigDecimal("0.25"));
            return f.save();
        });
        assertTrue(snimljeno);
        assertEquals(1L, vrednost("SELECT count(*) FROM normativi n, artikli_varijante v, artikli s WHERE n.artikli_varijante_id = v.artikli_varijante_id"
                + " AND v.artikli_id = ? AND n.sirovine_id = s.artikli_id AND s.sifra = '2001' AND n.kolicina = 0.25", jabuka));
        // The normativ grid refreshes separately from the save, so the test waits until it shows
        // the new row.
        cekaj(() -> ekran.getFrameNormativ().getGridNormativ().getVOListTableModel().getRowCount() == 1);
    }

    @Test
    public void osnovnoSredstvo() throws Exception {
        // The fixed asset tables and the four lookup tables are emptied, so the positional inserts
        // below can reuse the same keys on each run.
        izvrsi("DELETE FROM artikli_os; DELETE FROM vrsta_sredstva; DELETE FROM por_amort_grupe; DELETE FROM rac_amort_grupe; DELETE FROM smestaj_sredstva");
        izvrsi("INSERT INTO vrsta_sredstva VALUES (1, 'OPREMA'); INSERT INTO por_amort_grupe VALUES (2, 'II', 15);"
                + " INSERT INTO rac_amort_grupe VALUES ('R1', 'RACUNARI', 20); INSERT INTO smestaj_sredstva VALUES (3, 'MAGACIN', 0)");
        boolean snimljeno = naEdt(() -> {
            Form f = ekran.getFrameArtikliOs().getFormArtikliPanel();
            f.insert();
            f.getVOModel().setValue("inventarskiBroj", "INV-1");
            f.getVOModel().setValue("vrstaSredstvaId", 1);
            f.getVOModel().setValue("porGrupeId", 2);
            f.getVOModel().setValue("racGrupeId", "R1");
            f.getVOModel().setValue("smestajSredstvaId", 3);
            f.getVOModel().setValue("partneriId", 0);
            return f.save();
        });
        assertTrue(snimljeno);
        // Checks that racGrupeId 'R1' is stored in grupe_id and porGrupeId 2 in por_grupe_id.
        assertEquals("INV-1", vrednost("SELECT inventarski_broj FROM artikli_os WHERE artikli_id = ? AND grupe_id = 'R1' AND por_grupe_id = 2", jabuka));
        // The controller's article check must report true once the asset row exists.
        assertTrue(naEdt(() -> ekran.getFrameArtikliOs().getFormArtikliOsController().proveraArtikla()));
    }

    @Test
    public void varijanteNormativa() throws Exception {
        izvrsi("INSERT INTO artikli_varijante(artikli_id, varijanta_id, varijanta_opis) VALUES (?, 0, 'Nulta varijanta')", jabuka);
        // The variant picker is built directly on the normativ controller, with jabuka as the
        // article whose variants it edits.
        org.alrorex.sifarnici.normativ.VarijantaNormativFrame izbor = naEdt(() -> new org.alrorex.sifarnici.normativ.VarijantaNormativFrame(
                org.alrorex.sifarnici.normativ.NormativGridController.class, ekran.getFrameNormativ().getNormativController(), "", "odabranEnter", jabuka));
        // a new variant takes the next number
        boolean snimljeno = naEdt(() -> {
            izbor.getFormPanel().insert();
            izbor.getFormPanel().getVOModel().setValue("varijantaOpis", "LETNJA");
            return izbor.getFormPanel().save();
        });
        assertTrue(snimljeno);
        // Only variant 0 existed, so the new one is stored as 1.
        assertEquals(1, vrednost("SELECT varijanta_id FROM artikli_varijante WHERE artikli_id = ? AND varijanta_opis = 'LETNJA'", jabuka));
        // a number that exists is refused
        snimljeno = naEdt(() -> {
            izbor.getFormPanel().insert();
            // The getTarifeId control is set to 1, the number saved just above, and committed so
            // the form takes it before save.
            izbor.getTarifeId().setValue(1);
            izbor.getFormPanel().commit(izbor.getTarifeId());
            return izbor.getFormPanel().save();
        });
        assertFalse(snimljeno);
        // Two rows remain, variants 0 and 1; the refused save added nothing.
        assertEquals(2L, vrednost("SELECT count(*) FROM artikli_varijante WHERE artikli_id = ?", jabuka));
    }
}
