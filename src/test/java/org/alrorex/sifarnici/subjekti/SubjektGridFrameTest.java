package org.alrorex.sifarnici.subjekti;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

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

    private SubjektGridFrame ekran;

    /** Subject 1 ALFA with an account and PC 1: objects 1 MAGACIN (location 1) and 2 PRODAVNICA, cost centre, work units 1 and 2, production place, sector. */
    @Before
    public void pripremi() throws Exception {
        start();
        for (String t : new String[]{"subjekti", "subjekti_tekuci", "profitni_centri", "sektori", "troskovnamesta", "radne_jedinice",
            "proizvodna_mesta", "rjed_trmesta", "oz_vrsta_prihoda", "oz_vrsta_prihoda_van_ro", "shema_konta_oz", "shema_konta_oz_vanro",
            "objekti", "objekti_konta", "objekti_konta_gp", "objekti_partneri", "objekti_trmesta", "lokacije", "prodajna_mesta",
            "veza_cenovnici", "veza_trebovanje", "partneri"}) {
            izvrsi("DELETE FROM " + t);
        }
        izvrsi("INSERT INTO subjekti(subjekti_sifra, kratak_naziv, mesto, pdv) VALUES (1, 'ALFA', 'NIS', 1)");
        izvrsi("INSERT INTO subjekti_tekuci(subjekti_id, tekuciracun, vaznost, nazivbanke) SELECT subjekti_id, '160-1-11', 1, 'BANKA' FROM subjekti");
        izvrsi("INSERT INTO profitni_centri(profitni_centri_sifra, subjekti_id, naziv, status) SELECT 1, subjekti_id, 'PC JEDAN', 0 FROM subjekti");
        izvrsi("INSERT INTO objekti(objekti_sifra, profitni_centri_id, naziv, vrsta) SELECT 1, profitni_centri_id, 'MAGACIN', 0 FROM profitni_centri");
        izvrsi("INSERT INTO objekti(objekti_sifra, profitni_centri_id, naziv, vrsta) SELECT 2, profitni_centri_id, 'PRODAVNICA', 0 FROM profitni_centri");
        for (String t : new String[]{"troskovnamesta", "proizvodna_mesta", "sektori"}) {
            izvrsi("INSERT INTO " + t + "(" + t + "_sifra, profitni_centri_id, naziv) SELECT 1, profitni_centri_id, 'JEDAN' FROM profitni_centri");
        }
        izvrsi("INSERT INTO radne_jedinice(rj_sifra, profitni_centri_id, naziv) SELECT s, profitni_centri_id, 'RJ ' || s FROM profitni_centri, generate_series(1, 2) s");
        izvrsi("INSERT INTO lokacije(objekti_id, lokacije_sifra, naziv, vrsta_lokacije) SELECT objekti_id, 1, 'LOK JEDAN', 0 FROM objekti WHERE objekti_sifra = 1");
        izvrsi("INSERT INTO oz_vrsta_prihoda VALUES ('101', 'Zarada'), ('102', 'Bolovanje')");
        izvrsi("INSERT INTO oz_vrsta_prihoda_van_ro VALUES ('301', 'Ugovor o delu'), ('302', 'Autorski honorar')");
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, mesto, adresa) VALUES ('P1', 'KUPAC DOO', 'BEOGRAD', 'ULICA 1')");
        ekran = (SubjektGridFrame) otvori("Subjekti");
        cekaj(() -> ekran.getGridSub().getVOListTableModel().getRowCount() == 1);
        izaberi(ekran.getGridSub(), 0);
    }

    private static void izaberi(GridControl g, int red) throws Exception {
        naEdt(() -> {
            g.setRowSelectionInterval(red, red);
            return null;
        });
    }

    private static boolean snimi(Form f) throws Exception {
        return naEdt(() -> f.save());
    }

    private static void enter(NumericControl sifra, int vrednost) throws Exception {
        naEdt(() -> {
            sifra.setValue(vrednost);
            TestPomoc.nadji(sifra, JTextField.class, 0).postActionEvent();
            return null;
        });
    }

    private static Object id(String tabela, String uslov) throws Exception {
        return vrednost("SELECT " + tabela + "_id FROM " + tabela + " WHERE " + uslov);
    }

    @Test
    public void izborSubjektaPuniSveKartice() throws Exception {
        assertEquals("ALFA", ekran.getKratakNaziv().getText());
        assertEquals(1, ekran.getGridTekuci().getVOListTableModel().getRowCount());
        assertEquals(1, ekran.getGridPc().getVOListTableModel().getRowCount());
        assertEquals(2, ekran.getGridObj().getVOListTableModel().getRowCount());
        assertEquals(2, ekran.getGridRj().getVOListTableModel().getRowCount());
        for (GridControl g : new GridControl[]{ekran.getGridTm(), ekran.getGridProizvodnaMesta(), ekran.getGridSektori(), ekran.getGridLokacije()}) {
            assertEquals(1, g.getVOListTableModel().getRowCount());
        }
        assertEquals("JEDAN", ekran.getNazivSektora().getText());
        assertEquals("LOK JEDAN", ekran.getNazivLokacije().getText());
        izaberi(ekran.getGridObj(), 1);
        assertEquals(0, ekran.getGridLokacije().getVOListTableModel().getRowCount());
        assertEquals(Consts.INSERT, ekran.getLokacijePanel().getMode());
    }

    @Test
    public void dodajIzmeniObrisiSubjekt() throws Exception {
        Form f = ekran.getMainPanel();
        naEdt(() -> {
            f.insert();
            ekran.getKratakNaziv().setValue("BETA");
            return null;
        });
        assertEquals(2, ((Number) ekran.getSifraSubjekta().getValue()).intValue());
        assertTrue(snimi(f));
        assertEquals(1, vrednost("SELECT pdv FROM subjekti WHERE subjekti_sifra = 2 AND kratak_naziv = 'BETA'"));
        cekaj(() -> ekran.getGridSub().getVOListTableModel().getRowCount() == 2);
        assertEquals(1, ekran.getGridSub().getSelectedRow());

        // A code that exists is refused: the existing subject is selected instead.
        naEdt(() -> {
            f.insert();
            return null;
        });
        enter(ekran.getSifraSubjekta(), 1);
        assertEquals(Consts.READONLY, f.getMode());
        assertEquals(0, ekran.getGridSub().getSelectedRow());
        assertEquals("ALFA", ekran.getKratakNaziv().getText());

        naEdt(() -> {
            f.edit();
            ekran.getKratakNaziv().setValue("ALFA DOO");
            return null;
        });
        assertTrue(snimi(f));
        assertEquals("ALFA DOO", vrednost("SELECT kratak_naziv FROM subjekti WHERE subjekti_sifra = 1"));
        assertEquals("ALFA DOO", ekran.getGridSub().getVOListTableModel().getValueAt(0, 1));

        izaberi(ekran.getGridSub(), 1);
        naEdt(() -> {
            f.delete();
            return null;
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM subjekti"));
        cekaj(() -> ekran.getGridSub().getVOListTableModel().getRowCount() == 1);
    }

    @Test
    public void prazanSifarnikNudiPrviSubjekt() throws Exception {
        izvrsi("DELETE FROM subjekti");
        SubjektGridFrame prazan = (SubjektGridFrame) otvori("Subjekti");
        cekaj(() -> prazan.getMainPanel().getMode() == Consts.INSERT);
        assertEquals(1, prazan.getJTabbedPane().getSelectedIndex());
        assertEquals(1, ((Number) prazan.getSifraSubjekta().getValue()).intValue());
        assertTrue(prazan.getPdv().isSelected());
    }

    @Test
    public void kopirajSubjekt() throws Exception {
        // The copy dialog's confirmed branch: SELECT kopiraj_subjekt(id), then the grid reloads.
        assertNotNull(vrednost("SELECT kopiraj_subjekt(?)", id("subjekti", "subjekti_sifra = 1")));
        naEdt(() -> {
            ekran.reloadData();
            return null;
        });
        assertEquals(2, ekran.getGridSub().getVOListTableModel().getRowCount());
        assertEquals("ALFA", ekran.getGridSub().getVOListTableModel().getValueAt(1, 1));
        izaberi(ekran.getGridSub(), 1);
        assertEquals(2, ((Number) ekran.getSifraSubjekta().getValue()).intValue());
        assertEquals("160-1-11", ekran.getGridTekuci().getVOListTableModel().getValueAt(0, 0));
    }

    /** Adds a row through the grid's insert button, fills its columns (null skips one) and saves. */
    private static boolean dodajRed(GridControl g, Object... vrednosti) throws Exception {
        return naEdt(() -> {
            TestPomoc.nadji(g.getParent(), InsertButton.class, 0).doClick();
            g.getTable().getCellEditor().cancelCellEditing();
            for (int i = 0; i < vrednosti.length; i++) {
                if (vrednosti[i] != null) {
                    g.getTable().getModel().setValueAt(vrednosti[i], 0, i);
                }
            }
            return g.save();
        });
    }

    @Test
    public void tekuciRacunSubjekta() throws Exception {
        assertTrue(dodajRed(ekran.getGridTekuci(), "205-2-22", 2, "DRUGA BANKA"));
        assertEquals(id("subjekti", "subjekti_sifra = 1"), vrednost("SELECT subjekti_id FROM subjekti_tekuci WHERE tekuciracun = '205-2-22'"));
        // The account number is required.
        assertFalse(dodajRed(ekran.getGridTekuci(), null, 3));
        assertEquals(2L, vrednost("SELECT count(*) FROM subjekti_tekuci"));
    }

    @Test
    public void profitniCentar() throws Exception {
        Form f = ekran.getProfitniCentriPanel();
        naEdt(() -> {
            f.insert();
            f.getVOModel().setValue("nazivPc", "PC DVA");
            return null;
        });
        assertTrue(snimi(f));
        assertEquals(id("subjekti", "subjekti_sifra = 1"), vrednost("SELECT subjekti_id FROM profitni_centri WHERE profitni_centri_sifra = 2 AND naziv = 'PC DVA'"));
        assertEquals(2, ekran.getGridPc().getVOListTableModel().getRowCount());
        assertEquals(1, ekran.getGridPc().getSelectedRow());
        assertEquals(0, ekran.getGridObj().getVOListTableModel().getRowCount());
        naEdt(() -> {
            TestPomoc.nadji(ekran.getGridPc().getParent(), DeleteButton.class, 0).doClick();
            return null;
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM profitni_centri"));
        cekaj(() -> ekran.getGridPc().getSelectedRow() == 0);
    }

    /** Cost centres, work units, production places and sectors: a new one takes the next code; an existing code selects that row. */
    @Test
    public void sifarniciProfitnogCentra() throws Exception {
        Object[][] kartice = {
            {ekran.getTroskovnaMestaPanel(), ekran.getSifraTm(), ekran.getNazivTm(), ekran.getGridTm(), "troskovnamesta", 1},
            {ekran.getRadneJedinicePanel(), ekran.getSifraRj(), ekran.getNazivRj(), ekran.getGridRj(), "radne_jedinice", 2},
            {ekran.getProizvodnaMestaPanel(), ekran.getSifraProizvodnogMesta(), ekran.getNazivProizvodnogMesta(), ekran.getGridProizvodnaMesta(), "proizvodna_mesta", 1},
            {ekran.getSektoriPanel(), ekran.getSifraSektora(), ekran.getNazivSektora(), ekran.getGridSektori(), "sektori", 1}};
        for (Object[] k : kartice) {
            Form f = (Form) k[0];
            GridControl g = (GridControl) k[3];
            int n = (Integer) k[5];
            naEdt(() -> {
                f.insert();
                ((TextControl) k[2]).setValue("NOVO");
                return null;
            });
            assertEquals(n + 1, ((Number) ((NumericControl) k[1]).getValue()).intValue());
            assertTrue(snimi(f));
            String kol = k[4].equals("radne_jedinice") ? "rj_sifra" : k[4] + "_sifra";
            assertEquals("NOVO", vrednost("SELECT naziv FROM " + k[4] + " WHERE " + kol + " = ?", n + 1));
            assertEquals(n + 1, g.getVOListTableModel().getRowCount());

            naEdt(() -> {
                f.insert();
                return null;
            });
            enter((NumericControl) k[1], 1);
            assertEquals(Consts.READONLY, f.getMode());
            assertEquals(0, g.getSelectedRow());
            assertEquals((long) n + 1, vrednost("SELECT count(*) FROM " + k[4]));
        }
    }

    @Test
    public void objekatSaKontimaPartneromITroskovnimMestom() throws Exception {
        Form f = ekran.getObjektiPanel();
        naEdt(() -> {
            f.insert();
            f.getVOModel().setValue("naziv", "VELEPRODAJA");
            return null;
        });
        assertTrue(snimi(f));
        Object objekat = id("objekti", "objekti_sifra = 3 AND naziv = 'VELEPRODAJA'");
        assertNotNull(objekat);
        assertEquals(2, ekran.getGridObj().getSelectedRow());
        // The order of objects is edited in the grid.
        boolean snimljeno = naEdt(() -> {
            ekran.getGridObj().setMode(Consts.EDIT);
            ekran.getGridObj().getTable().getModel().setValueAt(7, 2, 3);
            return ekran.getGridObj().save();
        });
        assertTrue(snimljeno);
        assertEquals(7, vrednost("SELECT redosled FROM objekti WHERE objekti_id = ?", objekat));

        // The new object's tabs wait for its data.
        Form konta = ekran.getObjektiKontaPanel(), gp = ekran.getObjektiKontaGpPanel(), partner = ekran.getObjektiPartnerPanel(),
                tm = ekran.getObjektiTrMestaPanel();
        naEdt(() -> {
            konta.getVOModel().setValue("zaliha", "1320");
            gp.getVOModel().setValue("zaliha", "1200");
            return null;
        });
        assertTrue(snimi(konta));
        assertTrue(snimi(gp));
        assertEquals("1320", vrednost("SELECT zaliha FROM objekti_konta WHERE objekti_id = ?", objekat));
        assertEquals("1200", vrednost("SELECT zaliha FROM objekti_konta_gp WHERE objekti_id = ?", objekat));

        // The partner is found by its code (Enter in the code field), then saved with the object.
        naEdt(() -> {
            ekran.getSifraPartner().setValue("P1");
            TestPomoc.nadji(ekran.getSifraPartner(), JTextField.class, 0).postActionEvent();
            return null;
        });
        assertEquals("KUPAC DOO", ekran.getNazivPartner().getText());
        assertTrue(snimi(partner));
        assertEquals(id("partneri", "partneri_sifra = 'P1'"), vrednost("SELECT partneri_id FROM objekti_partneri WHERE objekti_id = ?", objekat));

        // The cost centre list holds the subject's cost centres; the first is offered.
        assertEquals(1, ekran.getTroskovnaMestaCombo().getRowCount());
        assertTrue(snimi(tm));
        assertEquals(id("troskovnamesta", "troskovnamesta_sifra = 1"), vrednost("SELECT troskovnamesta_id FROM objekti_trmesta WHERE objekti_id = ?", objekat));

        // Back on the object: its saved tabs are shown read only; a second link is not offered.
        izaberi(ekran.getGridObj(), 0);
        izaberi(ekran.getGridObj(), 2);
        assertEquals(Consts.READONLY, partner.getMode());
        assertEquals("P1", ekran.getSifraPartner().getText());
        naEdt(() -> {
            partner.insert();
            return null;
        });
        assertEquals(Consts.READONLY, partner.getMode());
    }

    @Test
    public void lokacijeIProdajnaMesta() throws Exception {
        izaberi(ekran.getGridObj(), 1);
        Form f = ekran.getLokacijePanel();
        assertEquals(Consts.INSERT, f.getMode());
        naEdt(() -> {
            ekran.getNazivLokacije().setValue("KASA");
            f.getVOModel().setValue("odgovornoLice", "PERA");
            return null;
        });
        assertEquals(2, ((Number) ekran.getSifraLok().getValue()).intValue());
        assertTrue(snimi(f));
        assertEquals("PERA", vrednost("SELECT odgovornolice FROM lokacije WHERE lokacije_sifra = 2 AND objekti_id = ?", id("objekti", "objekti_sifra = 2")));
        cekaj(() -> ekran.getGridLokacije().getVOListTableModel().getRowCount() == 1);

        naEdt(() -> {
            f.edit();
            f.getVOModel().setValue("odgovornoLice", "MIKA");
            return null;
        });
        assertTrue(snimi(f));
        assertEquals("MIKA", vrednost("SELECT odgovornolice FROM lokacije WHERE lokacije_sifra = 2"));

        assertTrue(dodajRed(ekran.getGridProdajnaMesta(), null, "KASA 1"));
        assertEquals(1, vrednost("SELECT sifra_pm FROM prodajna_mesta WHERE opis = 'KASA 1' AND lokacije_id = ?", id("lokacije", "lokacije_sifra = 2")));

        // A code in use elsewhere is refused.
        naEdt(() -> {
            f.insert();
            return null;
        });
        enter(ekran.getSifraLok(), 1);
        assertEquals(Consts.INSERT, f.getMode());
        assertEquals(3, ((Number) ekran.getSifraLok().getValue()).intValue());
    }

    @Test
    public void vezeCenovnikaITrebovanja() throws Exception {
        Object prodavnica = id("objekti", "objekti_sifra = 2");
        assertTrue(dodajRed(ekran.getGridVezaCenovnik(), prodavnica, new java.math.BigDecimal("20")));
        assertTrue(dodajRed(ekran.getGridVezaTrebovanje(), prodavnica, new java.math.BigDecimal("1.5")));
        assertEquals(2, vrednost("SELECT zaokruzenje FROM veza_cenovnici WHERE vezni_objekti_id = ? AND marza_objekta = 20", prodavnica));
        assertEquals(0, new java.math.BigDecimal("1.5").compareTo((java.math.BigDecimal) vrednost("SELECT rastur FROM veza_trebovanje WHERE vezni_objekti_id = ?", prodavnica)));
        assertTrue(ekran.getVezaCenovnikCombo().format(prodavnica).endsWith("PRODAVNICA"));
    }

    @Test
    public void radnaJedinicaTroskovnoMestoISemeKonta() throws Exception {
        Object tm = id("troskovnamesta", "troskovnamesta_sifra = 1");
        Object rj1 = vrednost("SELECT rj_id FROM radne_jedinice WHERE rj_sifra = 1");
        assertEquals(Consts.INSERT, ekran.getRjedTrMestaPanel().getMode());
        assertTrue(snimi(ekran.getRjedTrMestaPanel()));
        assertEquals(tm, vrednost("SELECT troskovnamesta_id FROM rjed_trmesta WHERE rj_id = ?", rj1));

        // The OZ scheme is entered for the first income type, copied to the second and shown for it.
        Form oz = ekran.getFormKontaOz(), vanRo = ekran.getFormKontaOzVanRo();
        assertEquals(Consts.INSERT, oz.getMode());
        assertEquals("101", oz.getVOModel().getValue("ozVrstaPrihodaId"));
        naEdt(() -> {
            oz.getVOModel().setValue("netoZarada", "4500");
            vanRo.getVOModel().setValue("netoZarada", "4510");
            return null;
        });
        assertTrue(snimi(oz));
        assertTrue(snimi(vanRo));
        assertEquals("301", vrednost("SELECT oz_vrsta_prihoda_van_ro_id FROM shema_konta_oz_vanro WHERE rj_id = ? AND neto_zarada = '4510'", rj1));
        assertEquals(2L, vrednost("SELECT count(*) FROM kopiraj_konta_oz(?, '101', '102')", rj1));
        assertEquals(1L, vrednost("SELECT count(*) FROM kopiraj_konta_oz_van_ro(?, '301', '302')", rj1));
        assertEquals(0L, vrednost("SELECT count(*) FROM kopiraj_konta_oz(?, '103', '101')", rj1));
        naEdt(() -> {
            oz.edit();
            ekran.getOzVrstaPrihodaId().setSelectedIndex(1);
            return null;
        });
        assertEquals(Consts.READONLY, oz.getMode());
        assertEquals("102", oz.getVOModel().getValue("ozVrstaPrihodaId"));
        assertEquals("4500", oz.getVOModel().getValue("netoZarada"));

        // Both schemes go to work unit 2.
        Object rj2 = vrednost("SELECT rj_id FROM radne_jedinice WHERE rj_sifra = 2");
        vrednost("SELECT kopiraj_konta_oz_rjed(?, ?)", rj1, rj2);
        assertEquals(2L, vrednost("SELECT count(*) FROM shema_konta_oz WHERE rj_id = ? AND neto_zarada = '4500'", rj2));
        izaberi(ekran.getGridRj(), 1);
        assertEquals(Consts.READONLY, vanRo.getMode());
        assertEquals("4510", vanRo.getVOModel().getValue("netoZarada"));
    }

    @Test
    public void dijaloziZaKopiranje() throws Exception {
        Object pc = id("profitni_centri", "profitni_centri_sifra = 1");
        SubjektiRjedDialog rj = naEdt(() -> new SubjektiRjedDialog(null, false, (Integer) pc));
        JComboBox lista = TestPomoc.nadji(rj.getContentPane(), JComboBox.class, 0);
        assertEquals("2 [RJ 2]", lista.getItemAt(1));
        naEdt(() -> {
            lista.setSelectedIndex(1);
            TestPomoc.nadji(rj.getContentPane(), JButton.class, 1).doClick(); // 0 is the list's arrow
            return null;
        });
        assertEquals(1, rj.getPotvrda());
        assertEquals(vrednost("SELECT rj_id FROM radne_jedinice WHERE rj_sifra = 2"), rj.getIdRjed());
        for (JDialog d : naEdt(() -> new JDialog[]{new KontaOzDialog(null, false), new KontaOzVanRoDialog(null, false),
            new SubjektiDialog(null, false), new PrifitniCentriDialog(null, false)})) {
            assertTrue(TestPomoc.nadji(d.getContentPane(), JComboBox.class, 0).getItemCount() > 0);
        }

        // The subject entry dialog loads a subject by its code on Enter.
        SubjektDialogFrame unos = naEdt(() -> new SubjektDialogFrame(null, false, 0));
        NumericControl sifra = TestPomoc.nadji(unos.getContentPane(), NumericControl.class, 0);
        for (int i = 1; !"subjektiSifra".equals(sifra.getAttributeName()); i++) {
            sifra = TestPomoc.nadji(unos.getContentPane(), NumericControl.class, i);
        }
        NumericControl polje = sifra;
        naEdt(() -> {
            JTextField t = TestPomoc.nadji(polje, JTextField.class, 0);
            polje.setValue(1);
            for (java.awt.event.KeyListener l : t.getKeyListeners()) {
                l.keyReleased(new KeyEvent(t, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
            return null;
        });
        assertEquals(id("subjekti", "subjekti_sifra = 1"), ((Number) unos.getIdSubjekta().getValue()).intValue());
    }

    @Test
    public void semaSubjekata() throws Exception {
        SubjektShemaFrame sema = (SubjektShemaFrame) otvori("Šema subjekata");
        // Root, subject, PC, two objects (one with a location), cost centre, two work units, production place.
        cekaj(() -> sema.getShemaTreeGridPanel().getRowCount() == 10);
        assertEquals("[Lokacija]", ((org.alrorex.VOObjekti.subjekt.SubjektiTreeVO) naEdt(() -> {
            sema.getShemaTreeGridPanel().setSelectedIndex(4);
            return sema.getShemaTreeGridPanel().getSelectedNode().getUserObject();
        })).getVrsta());
    }
}
