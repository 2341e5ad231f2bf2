/*
 * Drives the AOP and APR statement-template screens as the navigator opens them and checks each
 * step in the database. The shared routine sablon clears a template table, opens its screen and
 * finds its form and grid. It then waits for the empty table to put the form in insert mode, saves
 * a new line and changes its order through the grid. Last, it deletes the line with the screen's
 * delete button. Two further tests cover AOP numbers, including a refused duplicate, and AOP
 * values, which are limited to the subjects linked to the referent.
 */
package org.alrorex.sifarnici.aopbr;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.kontniPlan.KontniPlanTest.*;
import static org.junit.Assert.*;

import javax.swing.JComponent;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;
import org.junit.Before;
import org.junit.Test;

/** AOP numbers, AOP values per subject and the APR statement templates, through their screens. */
public class AprTest {

    @Before
    public void pripremi() throws Exception {
        start();
    }

    /**
     * Returns the index of the first grid column whose name equals the attribute; the loop has no
     * upper bound, so the attribute must be one of the grid's columns.
     */
    private static int kolona(GridControl g, String atribut) {
        for (int i = 0;; i++) {
            if (g.getVOListTableModel().getColumn(i).getColumnName().equals(atribut)) return i;
        }
    }

    /** Sets the attribute of the first grid row in edit mode and saves the grid. */
    private static boolean izmeniUGridu(GridControl g, String atribut, Object v) throws Exception {
        return naEdt(() -> {
            // The grid goes to edit mode before the cell of row 0 is set, and the result of save
            // is handed back for the caller to assert.
            g.setMode(Consts.EDIT);
            g.getTable().getModel().setValueAt(v, 0, kolona(g, atribut));
            return g.save();
        });
    }

    /**
     * An empty template opens with a new line; a line without its required text is refused; the line is saved,
     * its order changed in the grid, and deleted. The other attributes are set on the new line as name, value.
     */
    private JComponent sablon(String naslov, String tabela, String obavezno, Object... ostalo) throws Exception {
        izvrsi("DELETE FROM " + tabela);
        JComponent ekran = otvori(naslov);
        Form f = nadji(ekran, Form.class, null);
        GridControl g = nadji(ekran, GridControl.class, null);
        cekaj(() -> f.getMode() == Consts.INSERT);
        // Only templates whose required field is pozicija check that saving without it fails; the
        // rule template skips this.
        if (obavezno.equals("pozicija")) assertFalse(naEdt(() -> f.save()));
        boolean snimljeno = naEdt(() -> {
            // ostalo is read as name, value pairs, so it must have an even length; "aopId", 2 sets
            // aopId to 2.
            for (int i = 0; i < ostalo.length; i += 2) unesi(f, (String) ostalo[i], ostalo[i + 1]);
            unesi(f, obavezno, "Stalna imovina");
            return f.save();
        });
        assertTrue(snimljeno);
        // The rule template's attribute kontrolnoPravilo is stored in kontrolno_pravilo; every
        // other template stores the text in pozicija.
        assertEquals("Stalna imovina", vrednost("SELECT " + (obavezno.equals("pozicija") ? "pozicija" : "kontrolno_pravilo") + " FROM " + tabela));
        naEdt(() -> {
            // The grid is reloaded so the saved line is row 0 before it is edited there.
            g.reloadData();
            return null;
        });
        // The table holds just the one line, so setting redosled on row 0 and reading it back
        // without a WHERE clause checks that line.
        assertTrue(izmeniUGridu(g, "redosled", 5));
        assertEquals(5, vrednost("SELECT redosled FROM " + tabela));
        naEdt(() -> {
            g.setRowSelectionInterval(0, 0);
            // The delete button is found by its text, after row 0 is selected so there is a line
            // to delete.
            dugme(ekran, "Obriši").doClick();
            return null;
        });
        assertEquals(0L, vrednost("SELECT count(*) FROM " + tabela));
        return ekran;
    }

    @Test
    public void bilansStanja() throws Exception {
        // Each template test passes its screen title, table, required attribute and the extra
        // attribute pairs its form needs.
        sablon("Bilans stanja", "bilans_stanja_apr", "pozicija", "aopId", 2, "gruparacuna", "01", "mikro", 1, "podnaslov", 1);
    }

    @Test
    public void bilansUspeha() throws Exception {
        sablon("Bilans uspeha", "bilans_uspeha_apr", "pozicija", "aopId", 1001, "gruparacuna", "60", "mikro", 0, "podnaslov", 1);
    }

    @Test
    public void ostaliRezultat() throws Exception {
        sablon("Ostali rezultat", "ostali_rezultat_apr", "pozicija", "aopId", 2001, "gruparacuna", "33", "podnaslov", 1);
    }

    @Test
    public void promeneKapitala() throws Exception {
        sablon("Promene kapitala", "promene_kapitala_apr", "pozicija", "aopId", 4001, "redniBroj", 1, "grupa", 2, "podnaslov", 1);
    }

    @Test
    public void statistickiIzvestaj() throws Exception {
        sablon("Statistički izveštaj", "statisticki_izvestaj_apr", "pozicija", "aopId", 9001, "grupa", 2, "gruparacuna", "52", "podnaslov", 0);
    }

    @Test
    public void posebniPodaciITokoviGotovine() throws Exception {
        sablon("Posebni podaci", "posebni_podaci_apr", "pozicija", "aopId", 9101, "podnaslov", 1);
        // Two templates in one test: each call clears and checks only its own table.
        sablon("Tokovi gotovine", "tokovi_gotovine_apr", "pozicija", "aopId", 3001, "podnaslov", 1);
    }

    @Test
    public void kontrolnaPravila() throws Exception {
        sablon("Kontrolna pravila", "kontrolna_pravila_apr", "kontrolnoPravilo", "brojPravila", "P1", "statusPravila", "G",
                "komentar", "Zbir", "napomena", "-");
    }

    @Test
    public void aopBrojevi() throws Exception {
        // Starts with one AOP number, 1001, so the grid's single row is this seed.
        izvrsi("DELETE FROM aop_brojevi; INSERT INTO aop_brojevi(aop_id, pozicija, mikro) VALUES (1001, 'Prihodi', 0)");
        AopBrojFrame ekran = (AopBrojFrame) otvori("AOP brojevi");
        Form f = ekran.getFormPanel();
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        boolean snimljeno = naEdt(() -> {
            ekran.getInsertStavke().doClick();
            unesi(f, "gruparacuna", "60");
            unesi(f, "pozicija", "Prihodi od prodaje");
            return f.save();
        });
        assertTrue(snimljeno);
        // No aopId was typed, and the new line was stored at 1002, the number after the only
        // existing one.
        assertEquals("Prihodi od prodaje", vrednost("SELECT pozicija FROM aop_brojevi WHERE aop_id = 1002"));
        boolean dupli = naEdt(() -> {
            ekran.getInsertStavke().doClick();
            unesi(f, "aopId", 1001);
            unesi(f, "pozicija", "Dupli");
            return f.save();
        });
        // Saving with 1001, which already exists, fails.
        assertFalse(dupli);
        // After the refused save, the form shows the existing record's pozicija again.
        assertEquals("Prihodi", f.getVOModel().getValue("pozicija"));
        assertTrue(izmeniUGridu(ekran.getGrid(), "mikro", 1));
        assertEquals(1, vrednost("SELECT mikro FROM aop_brojevi WHERE aop_id = 1001"));
    }

    @Test
    public void aopVrednostiPoSubjektu() throws Exception {
        // Subjects 901 and 902 each hold a value for AOP 1001, but referent 901 is linked only to
        // subject 902.
        izvrsi("DELETE FROM aop_vrednosti; DELETE FROM subjekti; DELETE FROM referenti_subjekti; DELETE FROM referenti;"
                + "INSERT INTO subjekti(subjekti_id, subjekti_sifra, kratak_naziv) VALUES (901, 1, 'Firma A'), (902, 2, 'Firma B');"
                + "INSERT INTO referenti(referenti_id, naziv) VALUES (901, 'admin'); INSERT INTO referenti_subjekti(referenti_id, subjekti_id) VALUES (901, 902);"
                + "INSERT INTO aop_vrednosti(subjekti_id, aop_id, vrednost) VALUES (901, 1001, 10), (902, 1001, 20)");
        AopVrednostiFrame ekran = (AopVrednostiFrame) otvori("AOP vrednosti");
        // Only subject 902's value is listed, and the subject combo offers just that one subject.
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        assertEquals(1, ekran.getSubjektCombo().getRowCount());
        Form f = ekran.getFormPanel();
        boolean snimljeno = naEdt(() -> {
            dugme(ekran, "Novi").doClick();
            unesi(f, "aopId", 1002);
            unesi(f, "vrednost", 35);
            unesi(f, "vrednostPocetak", 30);
            return f.save();
        });
        assertTrue(snimljeno);
        // The old row sums to 20 + 0 = 20 and the new one to 35 + 30 = 65, so a count of 2 shows
        // the new row was saved for subject 902.
        assertEquals(2L, vrednost("SELECT count(*) FROM aop_vrednosti WHERE subjekti_id = 902 AND vrednost + coalesce(vrednost_pocetak, 0) IN (20, 65)"));
        // Removes the referent link again so later tests see the tables without it.
        izvrsi("DELETE FROM referenti_subjekti; DELETE FROM referenti");
    }
}
