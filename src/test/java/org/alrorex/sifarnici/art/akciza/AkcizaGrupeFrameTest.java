/*
 * Tests the excise-group screen against a table reset before each test to two groups, codes 1 and
 * 2. Each test opens the screen and waits until its grid holds both rows with the form read-only.
 * It then drives buttons and form fields on the event dispatch thread through naEdt and checks the
 * stored rows with SQL. Inside dodajKopirajIzmeniObrisi the order matters, because each step
 * relies on the rows and the form mode left by the one before it.
 */
package org.alrorex.sifarnici.art.akciza;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import org.alrorex.VOObjekti.artikli.AkcizaGrupeVO;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.util.java.Consts;

/** Excise groups: browse, add with the next code, copy, edit, delete, export; a code that exists is refused. */
public class AkcizaGrupeFrameTest {

    private AkcizaGrupeFrame ekran;

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM akciza_grupe");
        // Values go in column order: code, description, amount, then the kontiraSe flag.
        izvrsi("INSERT INTO akciza_grupe VALUES (1, 'PIVO', 10, 0), (2, 'VINO', 20, 1)");
        ekran = (AkcizaGrupeFrame) otvori("Akciza grupe");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2 && ekran.getFormPanel().getMode() == Consts.READONLY);
    }

    @Test
    public void dodajKopirajIzmeniObrisi() throws Exception {
        // a new group gets the next code; Enter in the amount saves and starts the next one as a copy
        naEdt(() -> {
            ekran.getInsertStavke().doClick();
            upisi(ekran.getFormPanel(), "opisAkcize", "DUVAN", "iznosAkcize", new BigDecimal("5.5"), "kontiraSe", 1);
            // The highest code is 2, so the new group is stored as code 3.
            ekran.snimiPodatke();
            return null;
        });
        assertEquals("DUVAN", vrednost("SELECT opis FROM akciza_grupe WHERE akciza_id = 3"));
        assertEquals(1, vrednost("SELECT kontira_se FROM akciza_grupe WHERE akciza_id = 3"));
        assertEquals(Consts.INSERT, ekran.getFormPanel().getMode());
        // the copy button puts the next code into the copy
        naEdt(() -> {
            ekran.getFormPanel().setMode(Consts.READONLY);
            ekran.getGrid().setRowSelectionInterval(0, 0);
            // Code 3 now exists, so the copy gets code 4.
            klik(ekran, "copyButton1");
            return null;
        });
        assertEquals(4, (int) ((AkcizaGrupeVO) ekran.getFormPanel().getVOModel().getValueObject()).getAkcizaId());
        // a code that exists is refused
        boolean ok = naEdt(() -> {
            upisi(ekran.getFormPanel(), "akcizaId", new BigDecimal(1));
            // Code 1 already belongs to PIVO, so save returns false and the table keeps its three
            // rows: two seeded and DUVAN.
            return ekran.getFormPanel().save();
        });
        assertFalse(ok);
        assertEquals(3L, vrednost("SELECT count(*) FROM akciza_grupe"));

        naEdt(() -> {
            ekran.getFormPanel().setMode(Consts.READONLY);
            // Grid row 1 is group 2, VINO; izmeni returns whether the edit was saved.
            assertTrue(izmeni(ekran.getGrid(), ekran.getFormPanel(), 1, "opisAkcize", "VINO CRVENO", "iznosAkcize", new BigDecimal(25)));
            return null;
        });
        assertEquals("VINO CRVENO", vrednost("SELECT opis FROM akciza_grupe WHERE akciza_id = 2"));
        assertEquals(0, new BigDecimal(25).compareTo((BigDecimal) vrednost("SELECT iznos FROM akciza_grupe WHERE akciza_id = 2")));

        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(0, 0);
            klik(ekran, "deleteButton1");
            return null;
        });
        // Row 0 is group 1; vrednost gives null once that row is gone.
        assertNull(vrednost("SELECT opis FROM akciza_grupe WHERE akciza_id = 1"));
    }

    @Test
    public void izvoz() throws Exception {
        File f = File.createTempFile("akciza", ".csv");
        naEdt(() -> {
            ekran.getGrid().export(f);
            return null;
        });
        assertEquals("Akciza grupe", Files.readAllLines(f.toPath()).get(0));
        // The export's first line is the screen title, and its fourth line carries the VINO row.
        assertTrue(Files.readAllLines(f.toPath()).get(3).contains("VINO"));
    }
}
