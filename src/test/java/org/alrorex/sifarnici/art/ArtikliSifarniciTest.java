/*
 * Runs the same cycle on several small code-list screens. Each screen is opened with its table
 * emptied, a row is typed and saved with Enter, and a refused entry is checked to leave the table
 * unchanged. Row 0 is then edited, the grid is exported to a CSV whose first line must be the
 * screen's title, and the row is deleted with the grid's delete button. Screens are handled as
 * plain JPanels whose form and grid are fetched by reflection through getFormPanel and getGrid, so
 * any screen with those public no-argument getters fits. Typing, keys, clicks, edits and single
 * saves go through shared helpers.
 */
package org.alrorex.sifarnici.art;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.alrorex.sifarnici.art.ArtPomoc.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import javax.swing.JPanel;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** The small code lists of the articles area: a row typed in and saved with Enter, a mistake refused, edit, delete, export. */
public class ArtikliSifarniciTest {

    @Before
    public void pripremi() throws Exception {
        start();
    }

    /**
     * Calls a public no-argument getter by name; reflection failures are rethrown unchecked so the
     * callers need not declare them, and the result is cast to whatever type the caller expects.
     */
    private static <T> T dohvati(JPanel e, String metod) {
        try {
            return (T) e.getClass().getMethod(metod).invoke(e);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Form forma(JPanel e) {
        return dohvati(e, "getFormPanel");
    }

    private static GridControl grid(JPanel e) {
        return dohvati(e, "getGrid");
    }

    /** Opens the screen with the table emptied; an empty grid starts an insert. */
    private static JPanel otvoren(String naslov, String tabela) throws Exception {
        // The table name is joined straight into the SQL, so it must be a plain table name.
        izvrsi("DELETE FROM " + tabela);
        JPanel e = (JPanel) otvori(naslov);
        cekaj(() -> forma(e).getMode() == Consts.INSERT);
        return e;
    }

    /** Types the values and presses Enter in the last attribute typed. */
    private static void enter(JPanel e, Object... polja) throws Exception {
        radi(() -> {
            upisi(forma(e), polja);
            // polja is name, value pairs, so polja.length - 2 is the last attribute name; for
            // "opisOdvajanje", "HLADNJACA" that is index 0.
            taster(forma(e), (String) polja[polja.length - 2], KeyEvent.VK_ENTER);
        });
    }

    /** Row 0 edited, the export title, then the row deleted with the grid's delete button. */
    private static void izmeniIzveziObrisi(JPanel e, String dugme, String tabela, String naslov, String provera, Object... izmena) throws Exception {
        // The condition in provera confirms that the edit of row 0 reached the table.
        assertTrue(naEdt(() -> izmeni(grid(e), forma(e), 0, izmena)));
        assertEquals(1L, vrednost("SELECT count(*) FROM " + tabela + " WHERE " + provera));
        File f = File.createTempFile("izvoz", ".csv");
        radi(() -> grid(e).export(f));
        // The export title can differ from the menu title: Lokacije odvajanja exports as Lokacija
        // odvajanje and Vrsta robe as Vrste robe.
        assertEquals(naslov, Files.readAllLines(f.toPath()).get(0));
        // The count before the delete; exactly one row must be gone afterwards.
        long pre = (Long) vrednost("SELECT count(*) FROM " + tabela);
        radi(() -> {
            grid(e).setRowSelectionInterval(0, 0);
            klik(e, dugme);
        });
        assertEquals(pre - 1, vrednost("SELECT count(*) FROM " + tabela));
    }

    @Test
    public void adreseArtikala() throws Exception {
        JPanel e = otvoren("Adrese artikala", "adresa_artikala");
        enter(e, "oznakaAdresa", "A-01", "vrstaAdrese", 1, "odstojanje", 5, "kapacitet", 100);
        assertEquals(1L, vrednost("SELECT count(*) FROM adresa_artikala WHERE oznaka_adresa = 'A-01' AND vrsta_adrese = 1 AND kapacitet = 100"));
        // the next record starts at once; a label that exists is refused
        assertEquals(Consts.INSERT, (int) naEdt(() -> forma(e).getMode()));
        // unesi returns false when the form refuses the row.
        assertFalse(naEdt(() -> unesi(forma(e), "oznakaAdresa", "A-01", "vrstaAdrese", 0)));
        assertEquals(1L, vrednost("SELECT count(*) FROM adresa_artikala"));
        izmeniIzveziObrisi(e, "deleteButton1", "adresa_artikala", "Adrese artikala", "odstojanje = 7", "odstojanje", 7);
    }

    @Test
    public void naknadniPopusti() throws Exception {
        izvrsi("DELETE FROM artikli_kasa");
        // A row of kind N, so switching the selector to the other kind shows an empty grid.
        izvrsi("INSERT INTO artikli_kasa(vrsta, opis, procenat) VALUES ('N', 'NABAVNI', 1)");
        ArtikliKasaFrame e = (ArtikliKasaFrame) otvori("Naknadni popusti");
        cekaj(() -> e.getGrid().getVOListTableModel().getRowCount() == 1);
        // Index 1 of the selector shows kind 'P', the kind the row typed next is saved with.
        radi(() -> e.getVrsta().setSelectedIndex(1));
        cekaj(() -> e.getGrid().getVOListTableModel().getRowCount() == 0 && e.getFormPanel().getMode() == Consts.INSERT);
        enter(e, "opis", "KASA", "procenat", 3);
        assertEquals(1L, vrednost("SELECT count(*) FROM artikli_kasa WHERE vrsta = 'P' AND opis = 'KASA' AND procenat = 3"));
        // a description is required
        assertFalse(naEdt(() -> unesi(e.getFormPanel(), "procenat", 4)));
        // Two rows: the seeded N row and the saved P row.
        assertEquals(2L, vrednost("SELECT count(*) FROM artikli_kasa"));
        izmeniIzveziObrisi(e, "deleteButton1", "artikli_kasa", "Naknadni popusti", "vrsta = 'P' AND procenat = 5", "procenat", 5);
    }

    @Test
    public void grupeRabata() throws Exception {
        JPanel e = otvoren("Grupe rabata", "grupe_rabat");
        enter(e, "grupeRabatNaziv", "VP", "grupeRabatRabat", 10);
        assertEquals(1L, vrednost("SELECT count(*) FROM grupe_rabat WHERE grupe_rabat_naziv = 'VP' AND grupe_rabat_rabat = 10"));
        // A rate without a name is refused.
        assertFalse(naEdt(() -> unesi(forma(e), "grupeRabatRabat", 4)));
        izmeniIzveziObrisi(e, "deleteButton1", "grupe_rabat", "Grupe rabata", "grupe_rabat_rabat = 12", "grupeRabatRabat", 12);
    }

    @Test
    public void grupeValuta() throws Exception {
        JPanel e = otvoren("Grupe valuta", "grupe_valuta");
        enter(e, "grupeValutaNaziv", "MESEC", "grupeValutaValuta", 30);
        assertEquals(1L, vrednost("SELECT count(*) FROM grupe_valuta WHERE grupe_valuta_naziv = 'MESEC' AND grupe_valuta_valuta = 30"));
        // A period without a name is refused.
        assertFalse(naEdt(() -> unesi(forma(e), "grupeValutaValuta", 4)));
        izmeniIzveziObrisi(e, "deleteButton1", "grupe_valuta", "Grupe valuta", "grupe_valuta_valuta = 45", "grupeValutaValuta", 45);
    }

    @Test
    public void lokacijeOdvajanja() throws Exception {
        JPanel e = otvoren("Lokacije odvajanja", "lokacija_odvajanje");
        enter(e, "opisOdvajanje", "HLADNJACA");
        // the copy button gives the next id (max + 1); an id that exists is refused
        radi(() -> {
            // The copy button is pressed from READONLY; the new id is max + 1, so with id 1
            // present RAMPA gets 2.
            forma(e).setMode(Consts.READONLY);
            klik(e, "copyButton1");
        });
        enter(e, "opisOdvajanje", "RAMPA");
        assertEquals("RAMPA", vrednost("SELECT opis FROM lokacija_odvajanje WHERE lokacija_odvajanje_id = 2"));
        // Id 1 already exists, so this row is refused and the original description stays.
        assertFalse(naEdt(() -> unesi(forma(e), "lokacijaOdvajanjeId", 1, "opisOdvajanje", "DUPLA")));
        assertEquals("HLADNJACA", vrednost("SELECT opis FROM lokacija_odvajanje WHERE lokacija_odvajanje_id = 1"));
        izmeniIzveziObrisi(e, "deleteButton1", "lokacija_odvajanje", "Lokacija odvajanje", "opis = 'SKLAD'", "opisOdvajanje", "SKLAD");
    }

    @Test
    public void statusArtikla() throws Exception {
        JPanel e = otvoren("Status artikla", "status_artikala");
        enter(e, "opis", "AKTIVAN");
        assertEquals(1L, vrednost("SELECT count(*) FROM status_artikala WHERE opis = 'AKTIVAN'"));
        // An empty description is refused.
        assertFalse(naEdt(() -> unesi(forma(e), "opis", "")));
        izmeniIzveziObrisi(e, "deleteButton1", "status_artikala", "Status artikla", "opis = 'NEAKTIVAN'", "opis", "NEAKTIVAN");
    }

    @Test
    public void vrstaRobe() throws Exception {
        JPanel e = otvoren("Vrsta robe", "vrsta_robe");
        enter(e, "indRobaUsluga", 1, "dugujePotrazuje", 0, "rbevpdv", "1", "opisVrsteRobe", "USLUGA");
        // The attributes land in their own columns: indRobaUsluga in indru, dugujePotrazuje in dp,
        // opisVrsteRobe in opis.
        assertEquals("USLUGA", vrednost("SELECT opis FROM vrsta_robe WHERE vrsta = 1 AND indru = 1 AND dp = 0"));
        // Kind 1 was just saved, so a second kind 1 is refused.
        assertFalse(naEdt(() -> unesi(forma(e), "vrsta", 1, "opisVrsteRobe", "DUPLA")));
        izmeniIzveziObrisi(e, "deleteButton1", "vrsta_robe", "Vrste robe", "opis = 'ROBA'", "opisVrsteRobe", "ROBA");
    }

    @Test
    public void porudzbinaMeni() throws Exception {
        // Cast to PorudzbinaMeniFrame so its form is reached through its own getter rather than by
        // reflection.
        PorudzbinaMeniFrame e = (PorudzbinaMeniFrame) otvoren("Porudžbina meni", "porudzbina_meni");
        enter(e, "opisMeni", "DORUCAK");
        assertEquals(1L, vrednost("SELECT count(*) FROM porudzbina_meni WHERE opis = 'DORUCAK'"));
        // An empty menu description is refused.
        assertFalse(naEdt(() -> unesi(e.getFormPanel(), "opisMeni", "")));
        izmeniIzveziObrisi(e, "deleteButton1", "porudzbina_meni", "Porudzbina meni", "opis = 'RUCAK'", "opisMeni", "RUCAK");
    }
}
