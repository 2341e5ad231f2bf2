/*
 * Exercises the company structure screen against a database that pripremi seeds with one subject,
 * ALFA, and its dependent rows: a bank account, a profit centre, two objects, a cost centre, work
 * units, a production place, a sector, a location, income types and a partner. Each test starts
 * with subject row 0 selected. It drives forms and grids through the helpers na, snimi, dodajRed
 * and novaSifra, then checks stored rows with vrednost and id. Some tests call database functions
 * such as kopiraj_subjekt directly and then reload the screen.
 */
package org.alrorex.sifarnici.subjekti;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.alrorex.VOObjekti.subjekt.SubjektiTreeVO;
import org.alrorex.sifarnici.TestPomoc;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** The company structure screen's jobs, through the screen as the navigator opens it. */
public class SubjektGridFrameTest {

    /**
     * The screen opened by pripremi; each test begins with its only subject selected.
     */
    private SubjektGridFrame e;

    /**
     * The work that na runs: unlike a Runnable it may throw checked exceptions, and unlike the
     * lambdas passed to naEdt it returns nothing.
     */
    interface Posao {
        void run() throws Exception;
    }

    /** Subject 1 ALFA (an account), PC 1: objects 1 MAGACIN (location 1) and 2, cost centre, work units 1 and 2, production place, sector. */
    @Before
    public void pripremi() throws Exception {
        start();
        // All tables are listed in one TRUNCATE statement, so PostgreSQL can empty tables that
        // reference each other together.
        izvrsi("TRUNCATE subjekti, subjekti_tekuci, profitni_centri, sektori, troskovnamesta, radne_jedinice, proizvodna_mesta, rjed_trmesta, "
                + "oz_vrsta_prihoda, oz_vrsta_prihoda_van_ro, shema_konta_oz, shema_konta_oz_vanro, objekti, objekti_konta, objekti_konta_gp, "
                + "objekti_partneri, objekti_trmesta, lokacije, prodajna_mesta, veza_cenovnici, veza_trebovanje, partneri");
        izvrsi("INSERT INTO subjekti(subjekti_sifra, kratak_naziv, mesto, pdv) VALUES (1, 'ALFA', 'NIS', 1)");
        // Dependent rows are inserted with a SELECT from their parent tables, so they take the
        // parents' generated ids without a lookup.
        izvrsi("INSERT INTO subjekti_tekuci(subjekti_id, tekuciracun, vaznost) SELECT subjekti_id, '160-1-11', 1 FROM subjekti");
        izvrsi("INSERT INTO profitni_centri(profitni_centri_sifra, subjekti_id, naziv, status) SELECT 1, subjekti_id, 'PC JEDAN', 0 FROM subjekti");
        // generate_series(1, 2) gives two objects, codes 1 and 2, named OBJ 1 and OBJ 2, both
        // under the one profit centre.
        izvrsi("INSERT INTO objekti(objekti_sifra, profitni_centri_id, naziv, vrsta) SELECT s, profitni_centri_id, 'OBJ ' || s, 0 FROM profitni_centri, generate_series(1, 2) s");
        // These three tables name their code column as the table name plus _sifra; work units use
        // rj_sifra and get their own insert below.
        for (String t : new String[]{"troskovnamesta", "proizvodna_mesta", "sektori"}) {
            izvrsi("INSERT INTO " + t + "(" + t + "_sifra, profitni_centri_id, naziv) SELECT 1, profitni_centri_id, 'JEDAN' FROM profitni_centri");
        }
        izvrsi("INSERT INTO radne_jedinice(rj_sifra, profitni_centri_id, naziv) SELECT s, profitni_centri_id, 'RJ ' || s FROM profitni_centri, generate_series(1, 2) s");
        // Only object 1 gets a location, so selecting object 2 shows an empty location list.
        izvrsi("INSERT INTO lokacije(objekti_id, lokacije_sifra, naziv, vrsta_lokacije) SELECT objekti_id, 1, 'LOK JEDAN', 0 FROM objekti WHERE objekti_sifra = 1");
        izvrsi("INSERT INTO oz_vrsta_prihoda VALUES ('101', 'Zarada'), ('102', 'Bolovanje')");
        izvrsi("INSERT INTO oz_vrsta_prihoda_van_ro VALUES ('301', 'Ugovor o delu'), ('302', 'Autorski honorar')");
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv) VALUES ('P1', 'KUPAC DOO')");
        e = (SubjektGridFrame) otvori("Subjekti");
        // Waits for the one subject before selecting it, which loads all the dependent tabs.
        cekaj(() -> redova(e.getGridSub()) == 1);
        izaberi(e.getGridSub(), 0);
    }

    /**
     * Runs p through naEdt and discards the result.
     */
    private static void na(Posao p) throws Exception {
        naEdt(() -> {
            p.run();
            return null;
        });
    }

    private static int redova(GridControl g) {
        return g.getVOListTableModel().getRowCount();
    }

    private static void izaberi(GridControl g, int red) throws Exception {
        na(() -> g.setRowSelectionInterval(red, red));
    }

    private static boolean snimi(Form f) throws Exception {
        return naEdt(() -> f.save());
    }

    private static int broj(NumericControl c) {
        // The control must hold a number; an empty one would throw.
        return ((Number) c.getValue()).intValue();
    }

    /** Enter in a new record's code field: the code is checked. */
    private static void novaSifra(Form f, NumericControl sifra, int vrednost) throws Exception {
        na(() -> {
            f.insert();
            sifra.setValue(vrednost);
            // postActionEvent on the inner text field acts like pressing Enter, which makes the
            // screen check the code.
            TestPomoc.nadji(sifra, JTextField.class, 0).postActionEvent();
        });
    }

    /** Adds a row through the grid's insert button, fills its columns (null skips one) and saves. */
    private static boolean dodajRed(GridControl g, Object... vrednosti) throws Exception {
        return naEdt(() -> {
            // The insert button is looked up in the grid's parent container; the new row is row 0.
            TestPomoc.nadji(g.getParent(), InsertButton.class, 0).doClick();
            // The insert opens a cell editor; cancelling it means no edit is pending when the
            // values below are set and save runs.
            g.getTable().getCellEditor().cancelCellEditing();
            for (int i = 0; i < vrednosti.length; i++) {
                if (vrednosti[i] != null) {
                    g.getTable().getModel().setValueAt(vrednosti[i], 0, i);
                }
            }
            return g.save();
        });
    }

    private static Object id(String tabela, String uslov) throws Exception {
        // Key columns are named after their table with _id, except radne_jedinice, whose key is
        // rj_id. For example, id("radne_jedinice", "rj_sifra = 1") runs SELECT rj_id FROM
        // radne_jedinice WHERE rj_sifra = 1. The condition "true" is used where the table holds a
        // single row.
        return vrednost("SELECT " + tabela.replace("radne_jedinice", "rj") + "_id FROM " + tabela + " WHERE " + uslov);
    }

    @Test
    public void izborSubjektaPuniSveKartice() throws Exception {
        assertEquals("ALFA", e.getKratakNaziv().getText());
        // Each of these six grids holds the one fixture row for subject 1: account, profit centre,
        // cost centre, production place, sector and the location of the first object.
        for (GridControl g : new GridControl[]{e.getGridTekuci(), e.getGridPc(), e.getGridTm(), e.getGridProizvodnaMesta(), e.getGridSektori(), e.getGridLokacije()}) {
            assertEquals(1, redova(g));
        }
        assertEquals(2, redova(e.getGridObj()));
        assertEquals(2, redova(e.getGridRj()));
        assertEquals("JEDAN", e.getNazivSektora().getText());
        assertEquals("LOK JEDAN", e.getNazivLokacije().getText());
        // Row 1 is object 2, which has no location, so the location form switches to INSERT for a
        // first entry.
        izaberi(e.getGridObj(), 1);
        assertEquals(0, redova(e.getGridLokacije()));
        assertEquals(Consts.INSERT, e.getLokacijePanel().getMode());
    }

    @Test
    public void prazanSifarnikNudiPrviSubjekt() throws Exception {
        // Only subjekti is emptied; the new screen must then open ready for the first subject.
        izvrsi("DELETE FROM subjekti");
        SubjektGridFrame prazan = (SubjektGridFrame) otvori("Subjekti");
        cekaj(() -> prazan.getMainPanel().getMode() == Consts.INSERT);
        // Tab 1 is shown, with the main form in INSERT, code 1 offered and the pdv box checked.
        assertEquals(1, prazan.getJTabbedPane().getSelectedIndex());
        assertEquals(1, broj(prazan.getSifraSubjekta()));
        assertTrue(prazan.getPdv().isSelected());
    }

    @Test
    public void dodajIzmeniObrisiSubjekt() throws Exception {
        Form f = e.getMainPanel();
        na(() -> {
            f.insert();
            e.getKratakNaziv().setValue("BETA");
        });
        // With code 1 in use, the new subject is offered code 2.
        assertEquals(2, broj(e.getSifraSubjekta()));
        assertTrue(snimi(f));
        assertEquals(1, vrednost("SELECT pdv FROM subjekti WHERE subjekti_sifra = 2 AND kratak_naziv = 'BETA'"));
        // After saving, the grid selects the new subject, its second row.
        assertEquals(1, e.getGridSub().getSelectedRow());

        // A code that exists is refused: that subject is selected instead.
        novaSifra(f, e.getSifraSubjekta(), 1);
        // Entering code 1 during an insert cancels the insert: the form returns to READONLY with
        // subject 1, row 0, selected.
        assertEquals(Consts.READONLY, f.getMode());
        assertEquals(0, e.getGridSub().getSelectedRow());

        na(() -> {
            f.edit();
            e.getKratakNaziv().setValue("ALFA DOO");
        });
        assertTrue(snimi(f));
        assertEquals("ALFA DOO", vrednost("SELECT kratak_naziv FROM subjekti WHERE subjekti_sifra = 1"));
        // Saving the edit also refreshes the grid's name column.
        assertEquals("ALFA DOO", e.getGridSub().getVOListTableModel().getValueAt(0, 1));

        izaberi(e.getGridSub(), 1);
        // Row 1, BETA, is deleted, leaving ALFA alone.
        na(f::delete);
        assertEquals(1L, vrednost("SELECT count(*) FROM subjekti"));
        assertEquals(1, redova(e.getGridSub()));
    }

    @Test
    public void kopirajSubjektITekuciRacun() throws Exception {
        // The copy dialog's confirmed branch: SELECT kopiraj_subjekt(id), then the grid reloads.
        assertNotNull(vrednost("SELECT kopiraj_subjekt(?)", id("subjekti", "subjekti_sifra = 1")));
        // Reloading shows the copy as row 1 under the same short name, with code 2 and ALFA's bank
        // account.
        na(e::reloadData);
        assertEquals("ALFA", e.getGridSub().getVOListTableModel().getValueAt(1, 1));
        izaberi(e.getGridSub(), 1);
        assertEquals(2, broj(e.getSifraSubjekta()));
        assertEquals("160-1-11", e.getGridTekuci().getVOListTableModel().getValueAt(0, 0));

        // The columns are account number, importance 2 and bank name; with the copy selected, the
        // account is stored for subject 2.
        assertTrue(dodajRed(e.getGridTekuci(), "205-2-22", 2, "BANKA"));
        assertEquals(id("subjekti", "subjekti_sifra = 2"), vrednost("SELECT subjekti_id FROM subjekti_tekuci WHERE tekuciracun = '205-2-22'"));
        assertFalse(dodajRed(e.getGridTekuci(), null, 3)); // the account number is required
        // Three accounts remain: ALFA's, the one copied with it, and 205-2-22; the refused row was
        // not written.
        assertEquals(3L, vrednost("SELECT count(*) FROM subjekti_tekuci"));
    }

    @Test
    public void profitniCentar() throws Exception {
        Form f = e.getProfitniCentriPanel();
        na(() -> {
            f.insert();
            // Only the name is set; the screen gives the code 2 and takes the subject from the
            // selected ALFA.
            f.getVOModel().setValue("nazivPc", "PC DVA");
        });
        assertTrue(snimi(f));
        assertEquals(id("subjekti", "subjekti_sifra = 1"), vrednost("SELECT subjekti_id FROM profitni_centri WHERE profitni_centri_sifra = 2"));
        assertEquals(1, e.getGridPc().getSelectedRow());
        // The new profit centre has no objects, so the objects grid empties.
        cekaj(() -> redova(e.getGridObj()) == 0);
        // The delete button beside the profit centre grid removes the selected new centre; the
        // selection then falls back to row 0.
        na(() -> TestPomoc.nadji(e.getGridPc().getParent(), DeleteButton.class, 0).doClick());
        assertEquals(1L, vrednost("SELECT count(*) FROM profitni_centri"));
        cekaj(() -> e.getGridPc().getSelectedRow() == 0);
    }

    /** Cost centres, work units, production places and sectors: a new one takes the next code; an existing code selects that row. */
    @Test
    public void sifarniciProfitnogCentra() throws Exception {
        // Each row pairs a form, its code control, its name control, its grid and its table; all
        // four tabs behave alike, so one loop checks them.
        Object[][] kartice = {
            {e.getTroskovnaMestaPanel(), e.getSifraTm(), e.getNazivTm(), e.getGridTm(), "troskovnamesta"},
            {e.getRadneJedinicePanel(), e.getSifraRj(), e.getNazivRj(), e.getGridRj(), "radne_jedinice"},
            {e.getProizvodnaMestaPanel(), e.getSifraProizvodnogMesta(), e.getNazivProizvodnogMesta(), e.getGridProizvodnaMesta(), "proizvodna_mesta"},
            {e.getSektoriPanel(), e.getSifraSektora(), e.getNazivSektora(), e.getGridSektori(), "sektori"}};
        for (Object[] k : kartice) {
            Form f = (Form) k[0];
            GridControl g = (GridControl) k[3];
            // The offered code is the grid's row count plus one, for example 2 for cost centres
            // and 3 for work units.
            int n = redova(g) + 1;
            na(() -> {
                f.insert();
                ((TextControl) k[2]).setValue("NOVO");
            });
            assertEquals(n, broj((NumericControl) k[1]));
            assertTrue(snimi(f));
            assertEquals(n, redova(g));
            assertEquals(1L, vrednost("SELECT count(*) FROM " + k[4] + " WHERE naziv = 'NOVO'"));

            // Code 1 exists in each of these tables, so the insert is dropped and the row with
            // code 1, row 0, is selected.
            novaSifra(f, (NumericControl) k[1], 1);
            assertEquals(Consts.READONLY, f.getMode());
            assertEquals(0, g.getSelectedRow());
        }
    }

    @Test
    public void objekatSaKontimaPartneromITroskovnimMestom() throws Exception {
        Form f = e.getObjektiPanel(), konta = e.getObjektiKontaPanel(), gp = e.getObjektiKontaGpPanel(), partner = e.getObjektiPartnerPanel();
        na(() -> {
            f.insert();
            // With objects 1 and 2 present, the new object gets code 3 and becomes grid row 2.
            f.getVOModel().setValue("naziv", "VELEPRODAJA");
        });
        assertTrue(snimi(f));
        Object objekat = id("objekti", "objekti_sifra = 3");
        assertEquals(2, e.getGridObj().getSelectedRow());
        boolean snimljeno = naEdt(() -> {
            e.getGridObj().setMode(Consts.EDIT);
            // Row 2 is the new object and column 3 is its order; the save stores redosled 7.
            e.getGridObj().getTable().getModel().setValueAt(7, 2, 3);
            return e.getGridObj().save();
        });
        assertTrue(snimljeno);
        assertEquals(7, vrednost("SELECT redosled FROM objekti WHERE objekti_id = ?", objekat));

        // The new object's tabs wait for its data.
        na(() -> {
            // The values go straight into the two account models; each form's save then writes a
            // row for the new object.
            konta.getVOModel().setValue("zaliha", "1320");
            gp.getVOModel().setValue("zaliha", "1200");
        });
        assertTrue(snimi(konta) && snimi(gp));
        assertEquals("1200", vrednost("SELECT zaliha FROM objekti_konta_gp WHERE objekti_id = ?", objekat));
        // The partner is found by its code (Enter in the code field).
        na(() -> {
            e.getSifraPartner().setValue("P1");
            // postActionEvent stands in for Enter in the code field, which looks up the partner
            // and fills in its name.
            TestPomoc.nadji(e.getSifraPartner(), JTextField.class, 0).postActionEvent();
        });
        assertEquals("KUPAC DOO", e.getNazivPartner().getText());
        assertTrue(snimi(partner));
        assertEquals(id("partneri", "partneri_sifra = 'P1'"), vrednost("SELECT partneri_id FROM objekti_partneri WHERE objekti_id = ?", objekat));
        // The subject's cost centres are offered.
        assertEquals(1, e.getTroskovnaMestaCombo().getRowCount());
        // The one cost centre offered is saved as it is, linking it to the new object.
        assertTrue(snimi(e.getObjektiTrMestaPanel()));
        assertEquals(id("troskovnamesta", "true"), vrednost("SELECT troskovnamesta_id FROM objekti_trmesta WHERE objekti_id = ?", objekat));

        // Back on the object its tabs are read only, and a second partner is not offered.
        izaberi(e.getGridObj(), 0);
        // Selecting another object and coming back reloads the new object's tabs from the
        // database.
        izaberi(e.getGridObj(), 2);
        assertEquals("1320", konta.getVOModel().getValue("zaliha"));
        assertEquals("P1", e.getSifraPartner().getText());
        // With a partner already stored, the insert is refused and the partner form stays
        // READONLY.
        na(partner::insert);
        assertEquals(Consts.READONLY, partner.getMode());
    }

    @Test
    public void lokacijeIProdajnaMesta() throws Exception {
        // Object 2 has no location, so its location form is already in INSERT and no insert call
        // is needed.
        izaberi(e.getGridObj(), 1);
        Form f = e.getLokacijePanel();
        na(() -> {
            e.getNazivLokacije().setValue("KASA");
            f.getVOModel().setValue("odgovornoLice", "PERA");
        });
        // Code 1 is taken by object 1's location, so the new location gets 2; location codes count
        // across objects.
        assertEquals(2, broj(e.getSifraLok()));
        assertTrue(snimi(f));
        assertEquals(1, redova(e.getGridLokacije()));
        na(() -> {
            f.edit();
            f.getVOModel().setValue("odgovornoLice", "MIKA");
        });
        assertTrue(snimi(f));
        assertEquals(id("objekti", "objekti_sifra = 2"), vrednost("SELECT objekti_id FROM lokacije WHERE lokacije_sifra = 2 AND odgovornolice = 'MIKA'"));

        // The first column, the sale place's code, is left null, and the location's first sale
        // place is given code 1.
        assertTrue(dodajRed(e.getGridProdajnaMesta(), null, "KASA 1"));
        assertEquals(1, vrednost("SELECT sifra_pm FROM prodajna_mesta WHERE lokacije_id = ?", id("lokacije", "lokacije_sifra = 2")));

        // A code in use at another object is refused and the next free one offered.
        novaSifra(f, e.getSifraLok(), 1);
        // Code 1 belongs to object 1's location, so the form stays in INSERT and offers 3, the
        // next free code after 1 and 2.
        assertEquals(Consts.INSERT, f.getMode());
        assertEquals(3, broj(e.getSifraLok()));
    }

    @Test
    public void vezeCenovnikaITrebovanja() throws Exception {
        Object drugi = id("objekti", "objekti_sifra = 2");
        // The columns are the linked object, then the margin for price lists or the loss rate for
        // requisitions; the other columns keep the grid's defaults, and the price-list row's
        // rounding is expected to read back as 2.
        assertTrue(dodajRed(e.getGridVezaCenovnik(), drugi, new BigDecimal("20")));
        assertTrue(dodajRed(e.getGridVezaTrebovanje(), drugi, new BigDecimal("1.5")));
        assertEquals(2, vrednost("SELECT zaokruzenje FROM veza_cenovnici WHERE vezni_objekti_id = ? AND marza_objekta = 20", drugi));
        assertEquals(1L, vrednost("SELECT count(*) FROM veza_trebovanje WHERE vezni_objekti_id = ? AND rastur = 1.5", drugi));
        // format turns an object id into the combo's text, which ends with the object's name.
        assertTrue(e.getVezaCenovnikCombo().format(drugi).endsWith("OBJ 2"));
    }

    @Test
    public void radnaJedinicaTroskovnoMestoISemeKonta() throws Exception {
        Object rj1 = id("radne_jedinice", "rj_sifra = 1"), rj2 = id("radne_jedinice", "rj_sifra = 2");
        // The form for work unit 1, selected by default, is saved with the one cost centre it
        // offers.
        assertTrue(snimi(e.getRjedTrMestaPanel()));
        assertEquals(id("troskovnamesta", "true"), vrednost("SELECT troskovnamesta_id FROM rjed_trmesta WHERE rj_id = ?", rj1));

        // The OZ schemes are entered for the first income types, copied and shown for the copy.
        Form oz = e.getFormKontaOz(), vanRo = e.getFormKontaOzVanRo();
        // The OZ form starts on the first income type, 101, and the outside-employment form on
        // 301.
        assertEquals("101", oz.getVOModel().getValue("ozVrstaPrihodaId"));
        na(() -> {
            oz.getVOModel().setValue("netoZarada", "4500");
            vanRo.getVOModel().setValue("netoZarada", "4510");
        });
        assertTrue(snimi(oz) && snimi(vanRo));
        assertEquals("301", vrednost("SELECT oz_vrsta_prihoda_van_ro_id FROM shema_konta_oz_vanro WHERE rj_id = ?", rj1));
        // Two rows tell the screen to refresh its income types, one for outside employment; nothing to copy gives none.
        assertEquals(2L, vrednost("SELECT count(*) FROM kopiraj_konta_oz(?, '101', '102')", rj1));
        assertEquals(1L, vrednost("SELECT count(*) FROM kopiraj_konta_oz_van_ro(?, '301', '302')", rj1));
        assertEquals(0L, vrednost("SELECT count(*) FROM kopiraj_konta_oz(?, '103', '101')", rj1));
        na(() -> {
            oz.edit();
            // Index 1 of the combo is 102, which now shows the copied net salary account, 4500.
            e.getOzVrstaPrihodaId().setSelectedIndex(1);
        });
        assertEquals("102", oz.getVOModel().getValue("ozVrstaPrihodaId"));
        assertEquals("4500", oz.getVOModel().getValue("netoZarada"));

        // kopiraj_konta_oz_rjed copies work unit 1's schemes to work unit 2: both income types
        // with 4500, and the outside-employment scheme as well.
        vrednost("SELECT kopiraj_konta_oz_rjed(?, ?)", rj1, rj2);
        assertEquals(2L, vrednost("SELECT count(*) FROM shema_konta_oz WHERE rj_id = ? AND neto_zarada = '4500'", rj2));
        // Selecting work unit 2 shows its copied outside-employment scheme.
        izaberi(e.getGridRj(), 1);
        assertEquals("4510", vanRo.getVOModel().getValue("netoZarada"));
    }

    @Test
    public void dijalozi() throws Exception {
        // The dialog lists the profit centre's work units as the code followed by the name in
        // brackets; index 1 is RJ 2.
        SubjektiRjedDialog rj = naEdt(() -> new SubjektiRjedDialog(null, false, (Integer) id("profitni_centri", "true")));
        JComboBox lista = TestPomoc.nadji(rj.getContentPane(), JComboBox.class, 0);
        assertEquals("2 [RJ 2]", lista.getItemAt(1));
        na(() -> {
            lista.setSelectedIndex(1);
            TestPomoc.nadji(rj.getContentPane(), JButton.class, 1).doClick(); // 0 is the list's arrow
        });
        // Confirming sets potvrda to 1 and idRjed to the chosen work unit's id.
        assertEquals(1, rj.getPotvrda());
        assertEquals(id("radne_jedinice", "rj_sifra = 2"), rj.getIdRjed());
        for (JDialog d : naEdt(() -> new JDialog[]{new KontaOzDialog(null, false), new KontaOzVanRoDialog(null, false),
            new SubjektiDialog(null, false), new PrifitniCentriDialog(null, false)})) {
            // Each of these dialogs must fill its first combo from the fixture data.
            assertTrue(TestPomoc.nadji(d.getContentPane(), JComboBox.class, 0).getItemCount() > 0);
        }

        // The subject entry dialog loads a subject by its code on Enter.
        SubjektDialogFrame unos = naEdt(() -> new SubjektDialogFrame(null, false, 0));
        NumericControl s = null;
        // Walks the NumericControls by index until it finds the one bound to subjektiSifra.
        for (int i = 0; s == null || !"subjektiSifra".equals(s.getAttributeName()); i++) {
            s = TestPomoc.nadji(unos.getContentPane(), NumericControl.class, i);
        }
        // Copied into an effectively final variable so the lambda below can use it.
        NumericControl sifra = s;
        JTextField polje = TestPomoc.nadji(sifra, JTextField.class, 0);
        na(() -> {
            sifra.setValue(1);
            // Each key listener is called directly with a released Enter, the event the dialog
            // reacts to, instead of posting the event through the queue.
            for (KeyListener l : polje.getKeyListeners()) {
                l.keyReleased(new KeyEvent(polje, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        // The id of the only subject is loaded into idSubjekta.
        assertEquals(id("subjekti", "true"), broj(unos.getIdSubjekta()));
    }

    @Test
    public void semaSubjekata() throws Exception {
        SubjektShemaFrame sema = (SubjektShemaFrame) otvori("Šema subjekata");
        // Root, subject, PC, two objects (one with a location), cost centre, two work units, production place.
        cekaj(() -> sema.getShemaTreeGridPanel().getRowCount() == 10);
        na(() -> sema.getShemaTreeGridPanel().setSelectedIndex(4));
        // Row 4 is the location under the first object, after the root, the subject, the profit
        // centre and that object.
        assertEquals("[Lokacija]", ((SubjektiTreeVO) sema.getShemaTreeGridPanel().getSelectedNode().getUserObject()).getVrsta());
    }
}
