/*
 * Tests the article picker opened from part of a name, the assortment grid of the short-list
 * screen, the tariff change panel, and the panels that enter a new article, assign a group to a
 * list of articles and open one article for editing. Each test starts from emptied tables with two
 * tariffs, one goods kind and three articles (1001, 1002, 20). Panels are opened by title through
 * otvori or built directly, controller methods are called directly or by reflection, and results
 * are checked with SQL through vrednost. Helpers find components in the window tree, read article
 * ids by code and reach a Form's private controller.
 */
package org.alrorex.sifarnici.art;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import org.alrorex.VOObjekti.artikli.IzmenaTarifeVO;
import org.alrorex.VOObjekti.artikli.UvediArtikalGrupaVO;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** The article picker, the short list, the tariff change and the quick-entry panels. */
public class ArtikliOstaloTest {

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM artikli; DELETE FROM barkod; DELETE FROM artikli_opis; DELETE FROM tarife; DELETE FROM vrsta_robe;"
                + " DELETE FROM artikli_asortimani; DELETE FROM asortiman; DELETE FROM grupeartikala");
        // Articles start on tariff 1; tariff 2 is the target in izmenaTarife.
        izvrsi("INSERT INTO tarife(tarife_id, tarifenaziv, tarifestopa, redosled) VALUES (1, 'OPSTA', 20, 1), (2, 'POSEBNA', 10, 2)");
        izvrsi("INSERT INTO vrsta_robe(vrsta, opis) VALUES (0, 'ROBA')");
        // Code '20' lies in the numeric range 2..100 while 1001 and 1002 do not, which is what the
        // numeric tariff change is tested against.
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1, tarife_id, vrsta) VALUES ('1001', 'JABUKA', 'KG', 1, 0), ('1002', 'KRUSKA', 'KG', 1, 0),"
                + " ('20', 'SOK', 'L', 1, 0)");
    }

    /**
     * The same depth-first component search as in the other tests: the first match at any depth,
     * or null.
     */
    private static <T extends Component> T nadji(Container c, Class<T> klasa) {
        for (Component k : c.getComponents()) {
            if (klasa.isInstance(k)) return klasa.cast(k);
            if (k instanceof Container && nadji((Container) k, klasa) != null) return nadji((Container) k, klasa);
        }
        return null;
    }

    /**
     * Scans every window and returns the short list held in a showing window other than the
     * platform's main window, or null; used both to wait for the picker to open and to wait for it
     * to close.
     */
    private static ArtikliSkracenoFrame otvorenIzbor() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w != org.openide.windows.WindowManager.getDefault().getMainWindow() && nadji(w, ArtikliSkracenoFrame.class) != null) return nadji(w, ArtikliSkracenoFrame.class);
        }
        return null;
    }

    /**
     * artikli_id for a code, used to key queries and panel constructors.
     */
    private static Integer id(String sifra) throws Exception {
        return (Integer) vrednost("SELECT artikli_id FROM artikli WHERE sifra = ?", sifra);
    }

    @Test
    public void izborArtiklaIzSkracenogSpiska() throws Exception {
        ArtikliFrame ekran = (ArtikliFrame) otvori("Artikli");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 3);
        // a part of a name that is no code: the picker opens filtered by name, the selected row positions the screen
        naEdt(() -> {
            // "rus" is no article code and matches only KRUSKA by name, so the handler opens the
            // picker filtered by name.
            ekran.getTextSifra().setValue("rus");
            ekran.getFormArtikliPrikazController().unesenaSifraArtikla();
            return null;
        });
        cekaj(() -> otvorenIzbor() != null);
        ArtikliSkracenoFrame izbor = otvorenIzbor();
        // Exactly one row: among JABUKA, KRUSKA and SOK only KRUSKA contains "rus".
        assertEquals(1, (int) naEdt(() -> izbor.getGrid().getVOListTableModel().getRowCount()));
        // The screen is already on 1002 before Enter, because the selected picker row positions
        // it.
        assertEquals("1002", naEdt(() -> ekran.getTextSifra().getText()));
        assertEquals("KRUSKA", naEdt(() -> ekran.getNazivArtikla().getText()));
        // Enter on the row returns to the screen and closes the picker
        naEdt(() -> {
            // The grid controller's enterButton is called with row 0's object, as pressing Enter
            // on that row would.
            izbor.getGrid().getController().enterButton(0, izbor.getGrid().getVOListTableModel().getObjectForRow(0));
            return null;
        });
        cekaj(() -> otvorenIzbor() == null);
    }

    @Test
    public void asortimaniArtiklaUSkracenomSpisku() throws Exception {
        izvrsi("INSERT INTO asortiman(asortiman_id, opis) VALUES (7, 'MALOPRODAJA')");
        // The short list is found inside the panel opened under the title Artikli obrada.
        ArtikliSkracenoFrame spisak = nadji(otvori("Artikli obrada"), ArtikliSkracenoFrame.class);
        cekaj(() -> spisak.getGrid().getVOListTableModel().getRowCount() == 3);
        GridControl g = spisak.getGridArtikalAsortiman();
        boolean snimljeno = naEdt(() -> {
            // Row 0 (article 1001, per the query below) is selected first, so the assortment row
            // inserted next belongs to it.
            spisak.getGrid().setRowSelectionInterval(0, 0);
            nadji(spisak, InsertButton.class).doClick();
            if (g.getTable().isEditing()) g.getTable().getCellEditor().cancelCellEditing();
            // Assortment id 7 goes into column 1 of the new assortment row.
            g.getTable().getModel().setValueAt(7, 0, 1);
            return g.save();
        });
        assertTrue(snimljeno);
        assertEquals(7, vrednost("SELECT asortiman_id FROM artikli_asortimani WHERE artikli_id = ?", id("1001")));
        naEdt(() -> {
            // Selecting another row and back reloads the assortment grid for 1001, which then
            // shows the description MALOPRODAJA in column 2.
            spisak.getGrid().setRowSelectionInterval(1, 1);
            spisak.getGrid().setRowSelectionInterval(0, 0);
            return null;
        });
        assertEquals("MALOPRODAJA", naEdt(() -> g.getVOListTableModel().getValueAt(0, 2)));
    }

    /** The yes-branch of a change (the confirmation is a JOptionPane). */
    private static void promeni(IzmenaTarifaPanel p, String metod, String od, String doo) throws Exception {
        naEdt(() -> {
            IzmenaTarifeVO vo = (IzmenaTarifeVO) p.getFormArtikliPanel().getVOModel().getValueObject();
            vo.setTarifeId(1);
            vo.setTarifeIdNovo(2);
            vo.setPocetnaSifra(od);
            vo.setKrajnjaSifra(doo);
            Method m = IzmenaTarifaDetaljController.class.getDeclaredMethod(metod);
            m.setAccessible(true);
            m.invoke(p.getFormController());
            return null;
        });
    }

    @Test
    public void izmenaTarife() throws Exception {
        IzmenaTarifaPanel p = (IzmenaTarifaPanel) otvori("Izmena tarife");
        // The string range 1001..1001 moves only article 1001 to tariff 2.
        promeni(p, "izmenaTarifeArtikliString", "1001", "1001");
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli WHERE tarife_id = 2"));
        assertEquals(2, vrednost("SELECT tarife_id FROM artikli WHERE sifra = '1001'"));
        // a code range that is no number: the message tells it and nothing changes
        promeni(p, "izmenaTarifeArtikliNumeric", "A", "100");
        // Parsing "A" as a number fails; the panel shows the NumberFormatException message and
        // article 20 keeps tariff 1.
        assertEquals("For input string: \"A\"", naEdt(() -> p.getPoruka().getText()));
        assertEquals(1, vrednost("SELECT tarife_id FROM artikli WHERE sifra = '20'"));
        // Compared as numbers 20 lies in 2..100; as strings it would not, since "20" sorts after
        // "100".
        promeni(p, "izmenaTarifeArtikliNumeric", "2", "100");
        assertEquals(2, vrednost("SELECT tarife_id FROM artikli WHERE sifra = '20'"));
        promeni(p, "izmenaTarifeSviArtikli", null, null);
        // All three articles now have tariff 2, whatever the range.
        assertEquals(3L, vrednost("SELECT count(*) FROM artikli WHERE tarife_id = 2"));
        assertEquals("Izmenjena tarifa svi artikli !!!", naEdt(() -> p.getPoruka().getText()));
    }

    @Test
    public void uvediArtikal() throws Exception {
        UvediArtikalPanel p = (UvediArtikalPanel) otvori("Uvedi artikal");
        // The panel opens straight into insert; values are set only once that mode is reached.
        cekaj(() -> p.getFormArtikliPanel().getMode() == Consts.INSERT);
        naEdt(() -> {
            p.getSifraArtikla().setValue("3001");
            p.getNazivArtikla().setValue("BRESKVA");
            p.getBarKod().setValue("860099");
            p.getFormArtikliPanel().getVOModel().setValue("vaga", 0);
            p.snimiPodatke();
            return null;
        });
        // The barcode is stored in its own table, linked to the new article's id.
        assertEquals("860099", vrednost("SELECT b.barkod_id FROM barkod b, artikli a WHERE a.artikli_id = b.artikli_id AND a.sifra = '3001'"));
        // The new article is saved with tariff 1.
        assertEquals("BRESKVA", vrednost("SELECT naziv FROM artikli WHERE sifra = '3001' AND tarife_id = 1"));
        // the same code again is refused
        naEdt(() -> {
            // Switching to READONLY and back to INSERT gives a fresh insert for the second
            // attempt.
            p.getFormArtikliPanel().setMode(Consts.READONLY);
            p.getFormArtikliPanel().setMode(Consts.INSERT);
            p.getSifraArtikla().setValue("3001");
            p.getNazivArtikla().setValue("DRUGA");
            p.getFormArtikliPanel().getVOModel().setValue("vaga", 0);
            p.snimiPodatke();
            return null;
        });
        // Code 3001 was already taken, so the second save added no row.
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli WHERE sifra = '3001'"));
    }

    @Test
    public void grupaZaSpisakArtikala() throws Exception {
        izvrsi("INSERT INTO grupeartikala(naziv, nadgrupa_id) VALUES ('VOCE', 0)");
        // The group's id is generated, so it is read back after the insert.
        Integer grupa = (Integer) vrednost("SELECT grupe_id FROM grupeartikala");
        // The panel is given the article ids as a parenthesised comma list, for example (5,6).
        UvediArtikalGrupaPanel p = naEdt(() -> new UvediArtikalGrupaPanel("(" + id("1001") + "," + id("1002") + ")"));
        naEdt(() -> {
            p.getNazivGrupeArtikla().setValue("VOCE");
            UvediArtikalGripaDetaljController c = (UvediArtikalGripaDetaljController) kontroler(p.getFormArtikliPanel());
            // The name handler resolves VOCE to the group's id (asserted next), and upisiGrupu
            // then writes that id to both listed articles.
            c.unesenNazivGrupeArtikla();
            assertEquals(grupa, ((UvediArtikalGrupaVO) p.getFormArtikliPanel().getVOModel().getValueObject()).getGrupeId());
            c.upisiGrupu();
            return null;
        });
        // Both listed articles carry the group; article 20 was not in the list.
        assertEquals(2L, vrednost("SELECT count(*) FROM artikli WHERE grupe_id = ?", grupa));
    }

    @Test
    public void otvoriArtikal() throws Exception {
        OtvoriArtikalPanel p = naEdt(() -> new OtvoriArtikalPanel(id("1002")));
        // The panel loads the article on its own, so the test waits until the name appears.
        cekaj(() -> "KRUSKA".equals(p.getNazivArtikla().getText()));
        boolean snimljeno = naEdt(() -> {
            // The form is switched to edit before the name is changed; save returns whether the
            // change was stored.
            p.getFormArtikliPanel().edit();
            p.getNazivArtikla().setValue("KRUSKA VILJAMOVKA");
            return p.getFormArtikliPanel().save();
        });
        assertTrue(snimljeno);
        assertEquals("KRUSKA VILJAMOVKA", vrednost("SELECT naziv FROM artikli WHERE sifra = '1002'"));
    }

    /**
     * Reads Form's private controller field by reflection; callers cast the result to the
     * controller class they need.
     */
    private static Object kontroler(Form f) throws Exception {
        java.lang.reflect.Field p = Form.class.getDeclaredField("controller");
        p.setAccessible(true);
        return p.get(f);
    }
}
