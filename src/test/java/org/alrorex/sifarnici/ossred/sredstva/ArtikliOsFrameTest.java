/*
 * Drives the fixed-asset screen through its own controls and checks each result in the grid and
 * with SQL against the tables behind it. Each test starts from the seed that pripremi writes, and
 * waits until the screen shows it. Row counts and row indexes in the assertions therefore refer to
 * the two seeded assets and to any rows the test adds. Input to the controls is wrapped in naEdt,
 * and waiting with cekaj happens outside it. Picker windows are found by their title through
 * sifarnik and answered through izaberi, which does what Enter on a picker row does.
 */
package org.alrorex.sifarnici.ossred.sredstva;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.ossred.OsSifarniciTest.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.alrorex.sifarnici.kontniPlan.KontniPlanFrame;
import org.alrorex.sifarnici.ossred.poramortgrupe.PorAmortGrupeFrame;
import org.alrorex.sifarnici.ossred.racamortgrupe.RacAmortGrupeFrame;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.BaseInputControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** The fixed-asset register: filter, add/edit/delete with the article row, pickers, the "Artikal - Veza" tab. */
public class ArtikliOsFrameTest {

    /**
     * The screen under test, opened fresh for each test.
     */
    private ArtikliOsFrame e;
    /**
     * The form for the article and asset row. insert, edit and save are called on it, and its mode
     * is checked.
     */
    private Form f;

    /** Assets 0001 BAGER (1000) and 0002 KAMION (5000); partner P1 with a bank account; accounts 0220, 0229, 5400. */
    @Before
    public void pripremi() throws Exception {
        // The tables below are emptied, so the exact counts asserted later see only the rows this
        // seed writes.
        start();
        izvrsi("DELETE FROM artikli; DELETE FROM artikli_os; DELETE FROM artikli_opis; DELETE FROM artikli_vozilo; DELETE FROM partneri;"
                + " DELETE FROM partneri_tekuci; DELETE FROM kontni_plan; DELETE FROM vrsta_sredstva; DELETE FROM smestaj_sredstva;"
                + " DELETE FROM por_amort_grupe; DELETE FROM rac_amort_grupe");
        // Tarife 4 and 5 differ between the two articles, so the later tarife_id filter for 4
        // keeps one row. P1 gets the bank account 160-1-11, which the add test types into the
        // partner field.
        izvrsi("INSERT INTO vrsta_sredstva VALUES (1, 'OPREMA'); INSERT INTO smestaj_sredstva VALUES (1, 'MAGACIN', 1);"
                + " INSERT INTO por_amort_grupe VALUES (1, 'I', 10), (2, 'II', 15); INSERT INTO rac_amort_grupe VALUES ('R1', 'RAC I', 20), ('R2', 'RAC II', 25);"
                + " INSERT INTO kontni_plan (konto_id, naziv, aop_id) VALUES ('0220', 'OPREMA', 1), ('0229', 'ISPRAVKA', 1), ('5400', 'AMORTIZACIJA', 2);"
                + " INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES ('P1', 'DOBAVLJAC', 'NIS'), ('Q2', 'SERVIS', 'NIS');"
                + " INSERT INTO partneri_tekuci (partneri_id, tekuciracun) SELECT partneri_id, '160-1-11' FROM partneri WHERE partneri_sifra = 'P1';"
                + " INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES ('0001', 'BAGER', 'KOM', 4), ('0002', 'KAMION', 'KOM', 5)");
        // Each triple holds the code, the invoice amount and the inventory number. With amounts
        // 1000 and 5000, a filter between 2000 and 6000 keeps only KAMION.
        for (String[] s : new String[][]{{"0001", "1000", "INV-1"}, {"0002", "5000", "INV-2"}}) {
            // The placeholders are bound in the order inventory number, amount, code. The join
            // gives each asset the artikli_id of its code and P1's partner id.
            izvrsi("INSERT INTO artikli_os (artikli_id, konto_id, isp_konto_id, amort_konto_id, vrsta_sredstva_id, grupe_id, por_grupe_id,"
                    + " inventarski_broj, partneri_id, iznos_fakture, smestaj_sredstva_id, status_nabavke) SELECT a.artikli_id, '0220', '0229', '5400',"
                    + " 1, 'R1', 1, ?, p.partneri_id, ?, 1, 0 FROM artikli a, partneri p WHERE a.sifra = ? AND p.partneri_sifra = 'P1'",
                    s[2], new BigDecimal(s[1]), s[0]);
        }
        // The screen is opened by its title, as the navigator shows it.
        e = (ArtikliOsFrame) otvori("Osnovna sredstva");
        f = e.getFormArtikliPanel();
        // Tests start only once both assets are in the grid and the form is read-only. Otherwise
        // an early insert or filter could run against a screen that is still loading.
        cekaj(() -> e.getGrid().getVOListTableModel().getRowCount() == 2 && f.getMode() == Consts.READONLY);
    }

    /** Types a value into a control and leaves it, as the user does. */
    private static void unesi(Form forma, BaseInputControl c, Object v) {
        // The value is set first and then committed to the form, as leaving the field would do.
        // Any lookups tied to the control run on that commit.
        c.setValue(v);
        forma.commit(c);
    }

    /** Types into a field of the filter header and presses Enter there. */
    private void trazi(BaseInputControl vrednost, Object v) throws Exception {
        // Setting the value and pressing Enter happen in one step on the event thread, so the
        // filter reads the new value.
        naEdt(() -> {
            vrednost.setValue(v);
            taster(vrednost, KeyEvent.VK_ENTER);
            return null;
        });
    }

    /** A key in a text field: Enter acts first (the control hands its value to the form), then the key is released. */
    private static void taster(BaseInputControl c, int taster) {
        JTextField polje = nadji(c, JTextField.class);
        // Only Enter posts an action event on the inner text field. Any other key is sent just as
        // a key release.
        if (taster == KeyEvent.VK_ENTER) polje.postActionEvent();
        // The release carries no modifiers and no character, only the key code.
        polje.dispatchEvent(new KeyEvent(polje, KeyEvent.KEY_RELEASED, 0, 0, taster, KeyEvent.CHAR_UNDEFINED));
    }

    /**
     * The number of rows the register grid now shows.
     */
    private int redova() {
        return e.getGrid().getVOListTableModel().getRowCount();
    }

    /** The panel shown by the picker window with this title. */
    private static JPanel sifarnik(String naslov) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable. It stays null
        // until a matching dialog is showing.
        JPanel[] p = new JPanel[1];
        cekaj(() -> {
            // Every open window is checked on each poll. If several showing dialogs share the
            // title, the last one checked wins.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && naslov.equals(((JDialog) w).getTitle())) {
                    // The picker screen is taken to be the first component of the dialog's content
                    // pane.
                    p[0] = (JPanel) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
            // The wait ends as soon as a showing dialog with the exact title has been found.
            return p[0] != null;
        });
        return p[0];
    }

    /** Waits for the picker's rows, then chooses a row as Enter does. */
    private static void izaberi(GridControl grid, int redova, int red) throws Exception {
        // Waiting for the exact row count makes sure the picker has finished loading before a row
        // index is used.
        cekaj(() -> grid.getVOListTableModel().getRowCount() == redova);
        naEdt(() -> {
            grid.setRowSelectionInterval(red, red);
            // The row's value object is passed to the controller's Enter handling, which brings
            // the choice back to the field that opened the picker.
            grid.getController().enterButton(red, grid.getVOListTableModel().getObjectForRow(red));
            return null;
        });
    }

    @Test
    public void filterPoKoloniArtiklaIOsnovnogSredstva() throws Exception {
        naEdt(() -> {
            // The filter column is chosen in the header form before the value is typed. "kam" then
            // matches only KAMION, whose code 0002 is in grid column 1.
            unesi(e.getFormZaglavljePanel(), e.getPoljaCombo(), "naziv");
            return null;
        });
        trazi(e.getText1(), "kam");
        assertEquals(1, redova());
        assertEquals("0002", e.getGrid().getVOListTableModel().getValueAt(0, 1));
        // A text column of artikli other than code and name is shown in the filter column.
        naEdt(() -> {
            unesi(e.getFormZaglavljePanel(), e.getPoljaCombo(), "jedinicamere1");
            // The condition is set to 3 for the unit column. "kom" keeps both assets, and their
            // unit shows in grid column 5.
            unesi(e.getFormZaglavljePanel(), e.getUslovPretrage(), 3);
            return null;
        });
        trazi(e.getText1(), "kom");
        assertEquals(2, redova());
        assertEquals("KOM", e.getGrid().getVOListTableModel().getValueAt(0, 5));
        naEdt(() -> {
            unesi(e.getFormZaglavljePanel(), e.getPoljaCombo(), "tarife_id");
            unesi(e.getFormZaglavljePanel(), e.getUslovPretrage(), 2);
            return null;
        });
        // BAGER has tarife_id 4 and KAMION has 5, so this filter for 4 leaves one row.
        trazi(e.getNumeric1(), new BigDecimal(4));
        assertEquals(1, redova());
        // Columns of artikli_os: invoice amount between 2000 and 6000.
        naEdt(() -> {
            // Switches the filter to the columns of artikli_os. The lower bound goes into numeric1
            // first, and Enter in numeric2 runs the search.
            unesi(e.getFormZaglavljePanel(), e.getTableName(), 1);
            unesi(e.getFormZaglavljePanel(), e.getPoljaCombo(), "iznos_fakture");
            unesi(e.getFormZaglavljePanel(), e.getUslovPretrage(), 6);
            unesi(e.getFormZaglavljePanel(), e.getNumeric1(), new BigDecimal(2000));
            return null;
        });
        trazi(e.getNumeric2(), new BigDecimal(6000));
        assertEquals(1, redova());
        assertEquals("KAMION", e.getGrid().getVOListTableModel().getValueAt(0, 2));
        naEdt(() -> {
            // Clearing the filter brings back both seeded assets.
            e.getPonistiFilterSifarnik().doClick();
            return null;
        });
        assertEquals(2, redova());
        File fajl = File.createTempFile("artikli_os", ".csv");
        naEdt(() -> {
            // The export's first line is expected to read Artikli.
            e.getGrid().export(fajl);
            return null;
        });
        List<String> redovi = Files.readAllLines(fajl.toPath());
        assertEquals("Artikli", redovi.get(0));
    }

    @Test
    public void dodajIzmeniObrisiSredstvoSaArtiklom() throws Exception {
        naEdt(() -> {
            f.insert();
            // On insert the message ends with 0002, the larger of the two seeded codes.
            assertTrue(e.getPoruka().getText(), e.getPoruka().getText().endsWith("0002"));
            unesi(f, e.getSifraArtikla(), "0003");
            unesi(f, e.getNazivArtikla(), "VILJUSKAR");
            unesi(f, polje(f, "jedinicamere1"), "KOM");
            unesi(f, e.getKontoId(), "0220");
            unesi(f, e.getKontoIspId(), "0229");
            unesi(f, e.getKontoAmortId(), "5400");
            // The partner is found by its bank account, here P1's, so the partner name becomes
            // DOBAVLJAC.
            unesi(f, e.getSifraPartnera(), "160-1-11");
            unesi(f, polje(f, "statusNabavke"), 1);
            unesi(f, polje(f, "inventarskiBroj"), "INV-3");
            assertEquals("DOBAVLJAC", polje(f, "nazivPartnera").getValue());
            assertEquals("ISPRAVKA", polje(f, "ispNazivKonta").getValue());
            return f.save();
        });
        // Tarife 4 and vrsta 9 are never typed, so the screen fills them in when it saves the
        // article row.
        assertEquals("4 9 VILJUSKAR", vrednost("SELECT concat_ws(' ', tarife_id, vrsta, naziv) FROM artikli WHERE sifra = '0003'"));
        // The groups R1 and 1 and the storage 1 are not typed either. Only the three accounts, the
        // status and the inventory number come from the test.
        assertEquals("0220 0229 5400 INV-3 1 R1 1 1", vrednost("SELECT concat_ws(' ', konto_id, isp_konto_id, amort_konto_id, inventarski_broj,"
                + " status_nabavke, o.grupe_id, por_grupe_id, smestaj_sredstva_id) FROM artikli_os o, artikli a WHERE a.artikli_id = o.artikli_id AND a.sifra = '0003'"));
        // The grid reloads after the save, and the new asset is its third row, index 2.
        cekaj(() -> redova() == 3);
        naEdt(() -> {
            e.getGrid().setRowSelectionInterval(2, 2);
            f.edit();
            unesi(f, e.getNazivArtikla(), "VILJUSKAR 2");
            unesi(f, polje(f, "brojFakture"), "F-9");
            return f.save();
        });
        // The row is looked up by the new name, so this one query checks both the edited name and
        // the invoice number.
        assertEquals("F-9", vrednost("SELECT broj_fakture FROM artikli_os o, artikli a WHERE a.artikli_id = o.artikli_id AND a.naziv = 'VILJUSKAR 2'"));
        naEdt(() -> {
            e.getGrid().setRowSelectionInterval(2, 2);
            ((AbstractButton) nadji((Container) e.getGrid().getParent(), DeleteButton.class)).doClick();
            return null;
        });
        // After the delete, two rows remain and the selection moves to row 1.
        cekaj(() -> redova() == 2 && e.getGrid().getSelectedRow() == 1);
        assertEquals(2L, vrednost("SELECT count(*) FROM artikli_os"));
        // Deleting the asset also removes the article row with code 0003.
        assertEquals(0L, vrednost("SELECT count(*) FROM artikli WHERE sifra = '0003'"));
    }

    @Test
    public void sifraPostojecegSredstvaSeOdbijaPostojeciArtikalSePrima() throws Exception {
        // An article with no asset row, used below to show that an existing article is accepted.
        izvrsi("INSERT INTO artikli (sifra, naziv, jedinicamere1) VALUES ('0500', 'ALAT', 'KOM')");
        naEdt(() -> {
            unesi(e.getFormZaglavljePanel(), e.getPoljaCombo(), "naziv");
            return null;
        });
        trazi(e.getText1(), "bag");
        // The asset in the filtered grid is selected, the filter stays.
        naEdt(() -> {
            f.insert();
            // Code 0001 already has an asset, so the insert is refused.
            unesi(f, e.getSifraArtikla(), "0001");
            return null;
        });
        // After the refusal the form is back to read-only. The message names the code, and the
        // filtered grid still shows BAGER, selected in row 0.
        assertEquals(Consts.READONLY, f.getMode());
        assertEquals("0001-Dupla sifra", e.getPoruka().getText());
        assertEquals(1, redova());
        assertEquals(0, e.getGrid().getSelectedRow());
        naEdt(() -> {
            f.insert();
            unesi(f, e.getSifraArtikla(), "0500");
            // Typing an existing article's code fills in its name from artikli.
            assertEquals("ALAT", e.getNazivArtikla().getValue());
            unesi(f, e.getKontoId(), "0220");
            // The lower-case code p1 still finds partner P1.
            unesi(f, e.getSifraPartnera(), "p1");
            unesi(f, polje(f, "statusNabavke"), 0);
            return f.save();
        });
        // Exactly one article row with code 0500 means the save linked the asset to that article
        // and added no second one.
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli WHERE sifra = '0500'"));
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli_os o, artikli a WHERE a.artikli_id = o.artikli_id AND a.sifra = '0500'"));
    }

    @Test
    public void izborKonta() throws Exception {
        naEdt(() -> {
            f.insert();
            // The prefix 02 opens the account picker on the two accounts 0220 and 0229, and row 0
            // gives 0220.
            unesi(f, e.getKontoId(), "02");
            return null;
        });
        KontniPlanFrame kp = (KontniPlanFrame) sifarnik("Kontni plan");
        izaberi(kp.getGrid(), 2, 0);
        assertEquals("0220", e.getKontoId().getValue());
        assertEquals("OPREMA", polje(f, "nazivKonta").getValue());
        // With ENT_SIF=1, Enter in an empty account field opens the picker on all accounts.
        izvrsi("DELETE FROM parametri_nadzor WHERE sifra = 'ENT_SIF'; INSERT INTO parametri_nadzor VALUES ('ENT_SIF', '1')");
        naEdt(() -> {
            // Enter in the empty amortisation account field opens the picker on all three
            // accounts. Row 2 is the one whose name AMORTIZACIJA lands in the form.
            taster(e.getKontoAmortId(), KeyEvent.VK_ENTER);
            return null;
        });
        KontniPlanFrame svi = (KontniPlanFrame) sifarnik("Kontni plan");
        izaberi(svi.getGrid(), 3, 2);
        assertEquals("AMORTIZACIJA", polje(f, "amortNazivKonta").getValue());
        // Removes the parameter again, as it was before this test set it.
        izvrsi("DELETE FROM parametri_nadzor WHERE sifra = 'ENT_SIF'");
    }

    @Test
    public void izborPartnera() throws Exception {
        naEdt(() -> {
            f.insert();
            // Only Q2 has a code starting with Q, so the partner picker shows one row.
            unesi(f, e.getSifraPartnera(), "Q");
            return null;
        });
        PartneriSkracenoFrame ps = (PartneriSkracenoFrame) sifarnik("Ažuriranje partnera");
        izaberi(ps.getGrid(), 1, 0);
        assertEquals("SERVIS", polje(f, "nazivPartnera").getValue());
    }

    @Test
    public void izborAmortizacionihGrupa() throws Exception {
        naEdt(() -> {
            f.insert();
            // The tax group picker is opened through the controller directly. Row 1 of its two
            // rows sets the group id 2.
            e.formController.traziPoreskuGrupu();
            return null;
        });
        PorAmortGrupeFrame pg = (PorAmortGrupeFrame) sifarnik("Poreske grupe");
        izaberi(pg.getGrid(), 2, 1);
        assertEquals(2, e.getPorGrupeId().getValue());
        naEdt(() -> {
            // In the same way, row 1 of the accounting groups gives R2.
            e.formController.traziRacunovodstvenuGrupu();
            return null;
        });
        RacAmortGrupeFrame rg = (RacAmortGrupeFrame) sifarnik("Računovodstvene grupe");
        izaberi(rg.getGrid(), 2, 1);
        assertEquals("R2", e.getRacGrupeId().getValue());
    }

    @Test
    public void artikalVezaVoziloIOpis() throws Exception {
        // A part of the name: the register opens as its own picker; Enter picks the asset.
        naEdt(() -> {
            // A part of a name rather than a code opens the register itself as a picker. Row 1 of
            // its two rows is KAMION.
            e.getTextSifra().setValue("KAM");
            e.formArtikliPrikazController.unesenaSifraArtikla();
            return null;
        });
        ArtikliOsFrame picker = (ArtikliOsFrame) sifarnik("Artikli Os");
        izaberi(picker.getGrid(), 2, 1);
        // After the pick, the code field shows 0002 and the main grid selects KAMION in row 1.
        cekaj(() -> "0002".equals(e.getTextSifra().getValue()) && e.getGrid().getSelectedRow() == 1);
        Object kamion = vrednost("SELECT artikli_id FROM artikli WHERE sifra = '0002'");
        Form vozilo = e.getFrameArtikliOsVozilo().getFormArtikliVozilo();
        naEdt(() -> {
            vozilo.insert();
            unesi(vozilo, polje(vozilo, "marka"), "MAN");
            unesi(vozilo, polje(vozilo, "brojVrata"), 2);
            unesi(vozilo, polje(vozilo, "vrstaNp"), "P");
            assertTrue(vozilo.save());
            // The test expects this second insert to leave the vehicle form read-only, so no
            // second vehicle row is started for KAMION.
            vozilo.insert();
            return null;
        });
        assertEquals(Consts.READONLY, vozilo.getMode());
        // The vehicle row is checked by KAMION's artikli_id, so it was saved against the selected
        // asset.
        assertEquals("MAN 2 P", vrednost("SELECT concat_ws(' ', marka, broj_vrata, vrsta_np) FROM artikli_vozilo WHERE artikli_id = ?", kamion));
        naEdt(() -> {
            vozilo.edit();
            unesi(vozilo, polje(vozilo, "regBroj"), "NI-123");
            return vozilo.save();
        });
        assertEquals("NI-123", vrednost("SELECT reg_broj FROM artikli_vozilo WHERE artikli_id = ?", kamion));
        Form opis = e.getFrameArtikliOsOpis().getFormArtikliOpis();
        naEdt(() -> {
            opis.insert();
            unesi(opis, e.getFrameArtikliOsOpis().getOpis(), "Kamion kiper");
            return opis.save();
        });
        assertEquals("Kamion kiper", vrednost("SELECT opis FROM artikli_opis WHERE artikli_id = ?", kamion));
        // The exact code of the other asset moves the register and the tab to it.
        naEdt(() -> {
            // An exact code selects that asset directly. BAGER has no vehicle row, so the vehicle
            // tab shows no make.
            e.getTextSifra().setValue("0001");
            e.formArtikliPrikazController.unesenaSifraArtikla();
            return null;
        });
        cekaj(() -> e.getGrid().getSelectedRow() == 0 && polje(vozilo, "marka").getValue() == null);
    }
}
