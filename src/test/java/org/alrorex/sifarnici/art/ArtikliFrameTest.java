/*
 * Tests the article screen as the navigator opens it, on a database reset to two articles, two
 * tariffs and a barcode on article 1002. The ZAD_SIFA parameter starts at '0'. Each test waits for
 * both articles in the grid, then works through the screen's form, header and controller, and
 * checks the result in the database or on screen. The tests cover search by name and by barcode,
 * insert, duplicate refusal, copy, edit, the last-code message, the producer, group and
 * customs-tariff pickers, and lookup by barcode. forma, vo and zaglavlje reach the article form,
 * its value object and the search header's value object.
 */
package org.alrorex.sifarnici.art;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.awt.Window;
import org.alrorex.VOObjekti.artikli.ArtikliVO;
import org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.Form;

/** The article screen's jobs, through the screen as the navigator opens it. */
public class ArtikliFrameTest {

    private ArtikliFrame ekran;

    /** JABUKA 1001 and KRUSKA 1002 (barcode 860001), tariffs 1 (20%) and 2 (10%). */
    @Before
    public void pripremi() throws Exception {
        start();
        // Clears the tables the articles refer to as well, so only the rows seeded below exist.
        izvrsi("DELETE FROM artikli; DELETE FROM barkod; DELETE FROM tarife; DELETE FROM vrsta_robe; DELETE FROM grupeartikala;"
                + " DELETE FROM grupeartikala_web; DELETE FROM artikli_proizvodjaci; DELETE FROM carinska_tarifa");
        izvrsi("UPDATE parametri_nadzor SET vrednost = '0' WHERE sifra = 'ZAD_SIFA'");
        izvrsi("INSERT INTO tarife(tarife_id, tarifenaziv, tarifestopa, redosled) VALUES (1, 'OPSTA', 20, 1), (2, 'POSEBNA', 10, 2)");
        izvrsi("INSERT INTO vrsta_robe(vrsta, opis) VALUES (0, 'ROBA')");
        izvrsi("INSERT INTO artikli(sifra, naziv, jedinicamere1, tarife_id, vrsta) VALUES ('1001', 'JABUKA', 'KG', 1, 0), ('1002', 'KRUSKA', 'KG', 1, 0)");
        izvrsi("INSERT INTO barkod(barkod_id, artikli_id) SELECT '860001', artikli_id FROM artikli WHERE sifra = '1002'");
        ekran = (ArtikliFrame) otvori("Artikli");
        // The screen loads its grid asynchronously, so each test starts only once both seeded
        // articles are listed.
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
    }

    private Form forma() {
        return ekran.getFormArtikliPanel();
    }

    private ArtikliVO vo() {
        return (ArtikliVO) forma().getVOModel().getValueObject();
    }

    private JedanViseTabeleZaglavljeVO zaglavlje() {
        return (JedanViseTabeleZaglavljeVO) ekran.getFormZaglavljePanel().getVOModel().getValueObject();
    }

    @Test
    public void pretraga() throws Exception {
        naEdt(() -> {
            zaglavlje().setColumnName("naziv");
            zaglavlje().setPrviText("rus");
            // "rus" occurs only in KRUSKA, so the reload leaves one row.
            ekran.getGrid().reloadData();
            return null;
        });
        assertEquals(1, (int) naEdt(() -> ekran.getGrid().getVOListTableModel().getRowCount()));
        assertEquals("KRUSKA", naEdt(() -> ekran.getNazivArtikla().getText()));
        // barcode table, chosen in the header: the controller sets the column barkod_id
        naEdt(() -> {
            ekran.getTableName().setValue(1);
            assertEquals("barkod_id", zaglavlje().getColumnName());
            zaglavlje().setPrviText("860001");
            // The condition code 3 is passed as the screen expects it, with the barcode as the
            // text.
            zaglavlje().setUslovPretrage(3);
            ekran.getGrid().reloadData();
            return null;
        });
        assertEquals(1, (int) naEdt(() -> ekran.getGrid().getVOListTableModel().getRowCount()));
        // Column 2 of the grid holds the article code, so the barcode found article 1002.
        assertEquals("1002", naEdt(() -> ekran.getGrid().getVOListTableModel().getValueAt(0, 2)));
        // the tabs follow the selected article: its barcode
        cekaj(() -> ekran.getFrameBarKod().getGridBarKod().getVOListTableModel().getRowCount() == 1);
        // "Poništi filter": all articles again
        naEdt(() -> {
            ekran.getPonistiFilterSifarnik().doClick();
            return null;
        });
        assertEquals(2, (int) naEdt(() -> ekran.getGrid().getVOListTableModel().getRowCount()));
    }

    @Test
    public void dodajKopirajIzmeni() throws Exception {
        boolean snimljeno = naEdt(() -> {
            forma().insert();
            // On insert the message shows the highest code so far, 1002, in the padded form it has
            // while ZAD_SIFA is '0'.
            assertEquals("Poslednja šifra :          1002", ekran.getPoruka().getText());
            ekran.getSifraArtikla().setValue("1003");
            ekran.getNazivArtikla().setValue("SLJIVA");
            return forma().save();
        });
        assertTrue(snimljeno);
        // The new article got tariff 1 and kind 0 without their being typed.
        assertEquals("SLJIVA", vrednost("SELECT naziv FROM artikli WHERE sifra = '1003' AND tarife_id = 1 AND vrsta = 0"));

        // a code that exists is refused
        snimljeno = naEdt(() -> {
            forma().insert();
            ekran.getSifraArtikla().setValue("1001");
            ekran.getNazivArtikla().setValue("DUPLA");
            return forma().save();
        });
        assertFalse(snimljeno);
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli WHERE sifra = '1001'"));
        // The refused save leaves the duplicate code in the screen's message.
        assertEquals("1001-Dupla sifra", naEdt(() -> ekran.getPoruka().getText()));

        // copy of JABUKA under a new code, then a change of its name
        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(0, 0);
            // The form is reloaded from the selected row so the copy starts from JABUKA's values.
            forma().reload();
            forma().copy();
            assertNull(vo().getSifra());
            ekran.getSifraArtikla().setValue("1004");
            assertTrue(forma().save());
            forma().edit();
            ekran.getNazivArtikla().setValue("JABUKA CRVENA");
            return forma().save();
        });
        // The copy carries JABUKA's unit KG to 1004, while the rename leaves 1001 unchanged.
        assertEquals("KG", vrednost("SELECT jedinicamere1 FROM artikli WHERE sifra = '1004' AND naziv = 'JABUKA CRVENA'"));
        assertEquals("JABUKA", vrednost("SELECT naziv FROM artikli WHERE sifra = '1001'"));
    }

    @Test
    public void poslednjaSifraBrojevima() throws Exception {
        // Adds codes 999 and A1 next to 1001 and 1002, then switches ZAD_SIFA to '1'.
        izvrsi("INSERT INTO artikli(sifra, naziv, tarife_id, vrsta) VALUES ('999', 'X', 1, 0), ('A1', 'Y', 1, 0)");
        izvrsi("UPDATE parametri_nadzor SET vrednost = '1' WHERE sifra = 'ZAD_SIFA'");
        // As text, A1 and 999 both sort above 1002, so getting 1002 shows the codes were compared
        // by number and A1 was left out.
        assertEquals("Poslednja šifra : 1002", naEdt(() -> ekran.getFormController().maxBroj()));
    }

    @Test
    public void izborProizvodjacaGrupeITarife() throws Exception {
        izvrsi("INSERT INTO artikli_proizvodjaci(naziv, nadpro) VALUES ('PROIZVODJAC A', 0)");
        izvrsi("INSERT INTO grupeartikala(naziv, nadgrupa_id) VALUES ('VOCE', 0)");
        izvrsi("INSERT INTO grupeartikala_web(naziv_web, nadgrupa_web_id) VALUES ('WEB VOCE', 0)");
        izvrsi("INSERT INTO carinska_tarifa(carinska_tarifa_id, naziv, stopa) VALUES ('0808', 'JABUKE', 5)");
        // The group ids are generated by the database, so they are read back for the callbacks and
        // the final query.
        Integer grupa = (Integer) vrednost("SELECT grupe_id FROM grupeartikala");
        Integer web = (Integer) vrednost("SELECT grupe_web_id FROM grupeartikala_web");
        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(0, 0);
            forma().reload();
            forma().edit();
            // a typed producer name that exists is taken at once
            ekran.getNazivProizvodjaca().setValue("PROIZVODJAC A");
            // The typed producer name exists, so the controller sets its id without a picker.
            ekran.getFormController().unesenNazivProizvodjaca();
            // the group and web group pickers call back with the chosen id
            ekran.getFormController().setPrimKeyGrupaArtikla(grupa);
            ekran.getFormController().traziGrupuArtiklaWeb("WEB");
            ekran.getFormController().setPrimKeyGrupaArtiklaWeb(web);
            ekran.getFormController().traziCarinskuTarifu();
            // The customs-tariff picker's return is fed straight back with code 0808.
            ekran.getFormController().povratakIzCarinskeTarife("0808");
            assertEquals("VOCE", ekran.getNazivGrupeArtikla().getText());
            return forma().save();
        });
        // The ? marks are bound to the group and web group ids read above.
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli a, artikli_proizvodjaci p WHERE a.sifra = '1001' AND a.proizvodjaci_id = p.proizvodjaci_id"
                + " AND a.grupe_id = ? AND a.grupe_web_id = ? AND a.carinska_tarifa_id = '0808'", grupa, web));
        // Disposes any dialog still showing after the picker calls, so it doesn't stay open into
        // later tests.
        for (Window w : Window.getWindows()) {
            if (w instanceof javax.swing.JDialog && w.isShowing()) naEdt(() -> { w.dispose(); return null; });
        }
    }

    @Test
    public void trazenjeArtiklaUPregledu() throws Exception {
        // an exact barcode positions the screen on its article
        naEdt(() -> {
            ekran.getTextSifra().setValue("860001");
            // Barcode 860001 typed into the code field is looked up as an exact match.
            ekran.getFormArtikliPrikazController().unesenaSifraArtikla();
            return null;
        });
        // The field is replaced by the code of the article with that barcode, and the form moves
        // to KRUSKA.
        assertEquals("1002", naEdt(() -> ekran.getTextSifra().getText()));
        assertEquals("KRUSKA", naEdt(() -> vo().getNaziv()));
    }
}
