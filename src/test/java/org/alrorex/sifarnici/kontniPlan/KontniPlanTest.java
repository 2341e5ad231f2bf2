/*
 * Drives the chart-of-accounts, account-renumbering, customs-tariff and closing-scheme screens the
 * way a user would, and checks the database after each step. Before every test the @Before method
 * leaves six seeded accounts, with 7 in each AOP column and 0 in the flags, and sets the IZM_KONTO
 * parameter to '0'. Work on Swing components goes through naEdt, and results are read back with
 * vrednost or, after the batch buttons, through the separate connection of uDrugojVezi. Dialogs
 * holding a JOptionPane are answered yes by the listener DA, installed for the whole class. The
 * static finders nadji, sve, dugme and unesi locate controls by type, attribute name or button
 * text.
 */
package org.alrorex.sifarnici.kontniPlan;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.openswing.swing.client.BaseInputControl;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Chart of accounts, account renumbering, customs tariff and closing-account scheme, through their screens. */
public class KontniPlanTest {

    /** Answers every JOptionPane the screens open directly: yes / OK. */
    private static final AWTEventListener DA = e -> {
        // Only window-opened events from a JDialog are examined, and a dialog without a
        // JOptionPane inside is left alone. The value is set through invokeLater, so it is set
        // after the open event has been dispatched.
        if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog) {
            JOptionPane p = nadji((Container) e.getSource(), JOptionPane.class, null);
            if (p != null) SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.YES_OPTION));
        }
    };

    /**
     * DA is installed once for the class and removed in neOdgovaraj. The Toolkit listener is
     * application-wide, so without the removal it would go on answering dialogs in test classes
     * that run later; WINDOW_EVENT_MASK delivers only window events to it.
     */
    @BeforeClass
    public static void odgovaraj() {
        Toolkit.getDefaultToolkit().addAWTEventListener(DA, AWTEvent.WINDOW_EVENT_MASK);
    }

    @AfterClass
    public static void neOdgovaraj() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(DA);
    }

    @Before
    public void pripremi() throws Exception {
        // After start, this empties every table the screens write to and sets IZM_KONTO to '0'.
        // Renumbering therefore stays off until paroviKontaIIzmenaKonta turns it on.
        start();
        izvrsi("DELETE FROM kontni_plan; DELETE FROM izmena_konta; DELETE FROM carinska_tarifa; DELETE FROM shema_konta;"
                + "DELETE FROM bilans_stanja_apr; DELETE FROM aop_brojevi; DELETE FROM vrstadokumenta; UPDATE parametri_nadzor SET vrednost = '0' WHERE sifra = 'IZM_KONTO'");
        // Seeds six accounts with 7 in aop_id, aop_2, aop_3, aop_4 and aop_9 and 0 in the flags.
        // kontniPlan waits for exactly these six rows, and the AOP test relies on a reset to 0
        // standing out against the 7.
        for (String k : new String[]{"0120", "0129", "2020", "2040", "5990", "6990"}) {
            izvrsi("INSERT INTO kontni_plan(konto_id, naziv, aop_id, aop_2, aop_3, aop_4, aop_9, kolonapk1, indirektni_trosak, ispravka, tokovi_gotovine)"
                    + " VALUES (?, ?, 7, 7, 7, 7, 7, 0, 0, 0, 0)", k, "Konto " + k);
        }
    }

    /** The first component of the class inside c (with the attribute name, when given). */
    public static <T> T nadji(Container c, Class<T> klasa, String atribut) {
        // The search is depth first, and each component is tested before its children, so a
        // matching container is returned rather than anything inside it. When atribut is given,
        // the match is cast to BaseInputControl to read its attribute name, so klasa must then be
        // a BaseInputControl type. Returns null when nothing matches.
        for (Component x : c.getComponents()) {
            if (klasa.isInstance(x) && (atribut == null || atribut.equals(((BaseInputControl) x).getAttributeName()))) return (T) x;
            if (x instanceof Container) {
                T t = nadji((Container) x, klasa, atribut);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Collects every component of klasa under c into lista, depth first and in component order,
     * and returns the same list. A component that matches is not searched further, so a match
     * nested inside another match is not collected.
     */
    public static <T> java.util.List<T> sve(Container c, Class<T> klasa, java.util.List<T> lista) {
        for (Component x : c.getComponents()) {
            if (klasa.isInstance(x)) lista.add((T) x);
            else if (x instanceof Container) sve((Container) x, klasa, lista);
        }
        return lista;
    }

    /** The button with the text, else the first whose tool tip holds it. */
    public static AbstractButton dugme(Container c, String tekst) {
        // An exact text match returns at once, even after a tool-tip match has been noted. For
        // example, "T" picks the button labelled T over an earlier button whose tool tip merely
        // contains T. String.valueOf turns a missing tool tip into the text "null", so contains
        // does not throw. Returns null when neither kind of match is found.
        AbstractButton nasao = null;
        for (AbstractButton b : sve(c, AbstractButton.class, new java.util.ArrayList<>())) {
            if (tekst.equals(b.getText())) return b;
            if (nasao == null && String.valueOf(b.getToolTipText()).contains(tekst)) nasao = b;
        }
        return nasao;
    }

    /** Types or picks a value in the form's control bound to the attribute, as a user does (a check box is clicked). */
    public static void unesi(Form f, String atribut, Object v) {
        // Uses the first BaseInputControl bound to atribut anywhere in the form. A check box
        // ignores v: its inner JCheckBox is clicked, so each call flips the box from its current
        // state. Every other control receives v through setValue.
        BaseInputControl c = nadji(f, BaseInputControl.class, atribut);
        if (c instanceof CheckBoxControl) nadji(c, JCheckBox.class, null).doClick();
        else c.setValue(v);
    }

    /**
     * Returns the first column of the first row, or null when the query yields no rows, over a
     * connection of its own built from the db.url system property. Try-with-resources closes both
     * the result set and the connection. Being a separate connection, it sees only committed rows,
     * so assertions made through it show that the screens' batch updates were committed.
     */
    public static Object uDrugojVezi(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
                ResultSet rs = c.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    /**
     * Opens the screen by its menu name and waits until the grid holds the six seeded accounts, so
     * the test acts on the loaded grid.
     */
    private KontniPlanFrame kontniPlan() throws Exception {
        KontniPlanFrame ekran = (KontniPlanFrame) otvori("Kontni plan");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 6);
        return ekran;
    }

    @Test
    public void unosIzmenaIBrisanjeKonta() throws Exception {
        KontniPlanFrame ekran = kontniPlan();
        Form f = ekran.getFormPanel();
        // Inserts account 2030 as a user would. Every numeric AOP field gets 3, each listed check
        // box is clicked once from its state on insert, and every combo box in the form is set to
        // 1.
        boolean snimljeno = naEdt(() -> {
            ekran.getInsertStavke().doClick();
            unesi(f, "kontoId", "2030");
            unesi(f, "nazivKonta", "Kupci u zemlji");
            for (String a : new String[]{"aopId", "kolonaPk1", "aop2", "aop3", "aop4", "aop9"}) unesi(f, a, 3);
            for (String a : new String[]{"ios", "objekat", "troskovnoMesto", "devizno", "pdv", "ispravka", "profitniCentar", "sektor"}) unesi(f, a, null);
            for (ComboBoxControl c : sve(f, ComboBoxControl.class, new java.util.ArrayList<>())) c.setValue(1);
            return f.save();
        });
        assertTrue(snimljeno);
        assertEquals(1, vrednost("SELECT pdv FROM kontni_plan WHERE konto_id = '2030'"));
        assertEquals(3, vrednost("SELECT analitika + tokovi_gotovine + ios FROM kontni_plan WHERE konto_id = '2030'"));
        assertEquals(3, vrednost("SELECT aop_9 FROM kontni_plan WHERE konto_id = '2030'"));

        // An account that exists is refused and the screen shows it.
        boolean dupli = naEdt(() -> {
            ekran.getInsertStavke().doClick();
            unesi(f, "kontoId", "2020");
            return f.save();
        });
        assertFalse(dupli);
        // The refused insert leaves the form read-only on the existing record. That is why the
        // following edit renames 2020 without selecting it in the grid.
        assertEquals(Consts.READONLY, f.getMode());
        assertEquals("Konto 2020", f.getVOModel().getValue("nazivKonta"));

        naEdt(() -> {
            f.edit();
            unesi(f, "nazivKonta", "Kupci - izmena");
            return f.save();
        });
        assertEquals("Kupci - izmena", vrednost("SELECT naziv FROM kontni_plan WHERE konto_id = '2020'"));

        naEdt(() -> {
            // Row 0 is the seeded 0120, which the assertion below expects to be gone. Any
            // confirmation dialog the delete opens is answered yes by DA.
            ekran.getGrid().setRowSelectionInterval(0, 0);
            dugme(ekran, "Obriši").doClick();
            return null;
        });
        assertNull(vrednost("SELECT naziv FROM kontni_plan WHERE konto_id = '0120'"));
    }

    @Test
    public void anuliranjeIUpisAopBrojeva() throws Exception {
        // Group '012 bez 0129' must give 0120 its AOP 2 while 0129 ends at 0, and group '20'
        // covers both 2020 and 2040.
        izvrsi("INSERT INTO bilans_stanja_apr(aop_id, gruparacuna, pozicija) VALUES (2, '012 bez 0129', 'Softver'), (40, '20', 'Kupci')");
        izvrsi("INSERT INTO aop_brojevi(aop_id, gruparacuna, pozicija) VALUES (2001, '599', 'Ostalo'), (3001, '204', 'Priliv'), (4001, '699', 'Kap'), (9001, '59', 'Stat')");
        KontniPlanFrame ekran = kontniPlan();
        // Presses the buttons for AOP columns 1, 2, 3, 4 and 9 in turn. The assertions show that
        // each column is zeroed and then filled by account prefix. For example, 2040 gets 3001 in
        // aop_3 through group '204', while 2020, seeded with 7, ends with 0.
        for (String b : new String[]{"1", "2", "3", "4", "9"}) {
            naEdt(() -> {
                dugme(ekran, b).doClick();
                return null;
            });
        }
        assertEquals(2, uDrugojVezi("SELECT aop_id FROM kontni_plan WHERE konto_id = '0120'"));
        assertEquals(0, uDrugojVezi("SELECT aop_id FROM kontni_plan WHERE konto_id = '0129'"));
        assertEquals(40, uDrugojVezi("SELECT aop_id FROM kontni_plan WHERE konto_id = '2040'"));
        assertEquals(2001, uDrugojVezi("SELECT aop_2 FROM kontni_plan WHERE konto_id = '5990'"));
        assertEquals(3001, uDrugojVezi("SELECT aop_3 FROM kontni_plan WHERE konto_id = '2040'"));
        assertEquals(0, uDrugojVezi("SELECT aop_3 FROM kontni_plan WHERE konto_id = '2020'"));
        assertEquals(4001, uDrugojVezi("SELECT aop_4 FROM kontni_plan WHERE konto_id = '6990'"));
        assertEquals(9001, uDrugojVezi("SELECT aop_9 FROM kontni_plan WHERE konto_id = '5990'"));
        // The grid's model shows the new aop_id as well: row 2, column 2 must hold 40.
        assertEquals(40, ekran.getGrid().getVOListTableModel().getValueAt(2, 2));
    }

    @Test
    public void kolonaPk1ITokoviGotovine() throws Exception {
        // Document type 1 points at prefix '20' with column 5, and type 2 at '2040' with 8. So
        // 2040 matches both and must end with 8, 2020 matches only the first and gets 5, and 0120
        // matches neither and keeps its seeded 0.
        izvrsi("INSERT INTO vrstadokumenta(vrstadokumenta_id, naziv, konto_id, kolonapk1) VALUES (1, 'Izlazna faktura', '20', 5), (2, 'Kasa', '2040', 8)");
        KontniPlanFrame ekran = kontniPlan();
        naEdt(() -> {
            dugme(ekran, "PK1").doClick();
            dugme(ekran, "T").doClick();
            return null;
        });
        assertEquals(5, uDrugojVezi("SELECT kolonapk1 FROM kontni_plan WHERE konto_id = '2020'"));
        assertEquals(8, uDrugojVezi("SELECT kolonapk1 FROM kontni_plan WHERE konto_id = '2040'"));
        assertEquals(0, uDrugojVezi("SELECT kolonapk1 FROM kontni_plan WHERE konto_id = '0120'"));
        // count(*) comes back as a Long, hence 6L; after T, all six seeded accounts must have
        // tokovi_gotovine set to 1.
        assertEquals(6L, uDrugojVezi("SELECT count(*) FROM kontni_plan WHERE tokovi_gotovine = 1"));
    }

    /** A screen that picks an account: the chart of accounts filtered by the typed prefix calls it back. */
    public static class Pozivalac extends FormController {
        /**
         * Holds the account passed to odabranKonto, and stays null until a screen calls back.
         */
        public String konto;

        /**
         * The screens under test receive this method's name together with the Pozivalac class and
         * instance.
         */
        public void odabranKonto(String kontoId) {
            konto = kontoId;
        }
    }

    @Test
    public void izborKontaZaDrugiEkran() throws Exception {
        Pozivalac p = new Pozivalac();
        // Built in selection mode with the prefix '20', so the grid must list only 2020 and 2040.
        // Row 1 is therefore 2040, and Enter on it hands that account to p.
        KontniPlanFrame ekran = naEdt(() -> new KontniPlanFrame(Pozivalac.class, p, "odabranKonto", "20"));
        naEdt(() -> {
            ekran.getGrid().reloadData();
            ekran.getGrid().getController().enterButton(1, ekran.getGrid().getVOListTableModel().getObjectForRow(1));
            return null;
        });
        assertEquals(2, ekran.getGrid().getVOListTableModel().getRowCount());
        assertEquals("2040", p.konto);
    }

    @Test
    public void paroviKontaIIzmenaKonta() throws Exception {
        // A bank-account row on 2040 lets the test check that renumbering also reaches
        // tekuci_konto.
        izvrsi("DELETE FROM tekuci_konto; INSERT INTO tekuci_konto(tekuci_racun_id, konto_id, status) VALUES ('160-1', '2040', 1)");
        IzmenaKontaFrame ekran = (IzmenaKontaFrame) otvori("Izmena konta");
        Form f = ekran.getFormPanel();
        String stari = naEdt(() -> {
            ekran.getInsertStavke().doClick();
            ekran.getStariKonto().setValue("77");
            f.commit(ekran.getStariKonto());
            return (String) f.getVOModel().getValue("stariKonto");
        });
        assertNull(stari); // no account of the chart starts with 77
        // The pair 20 → 21 saved here is the one later applied to the chart.
        boolean snimljeno = naEdt(() -> {
            ekran.getStariKonto().setValue("20");
            f.commit(ekran.getStariKonto());
            ekran.getNoviKonto().setValue("21");
            return f.save();
        });
        assertTrue(snimljeno);
        assertEquals("21", vrednost("SELECT novi_konto FROM izmena_konta WHERE stari_konto = '20'"));
        // A second pair for the same old account is already refused at commit, before any save,
        // and izmena_konta keeps its single row.
        boolean dupli = naEdt(() -> {
            ekran.getInsertStavke().doClick();
            ekran.getStariKonto().setValue("20");
            return f.commit(ekran.getStariKonto());
        });
        assertFalse(dupli);
        assertEquals(1L, vrednost("SELECT count(*) FROM izmena_konta"));

        // Without IZM_KONTO = 1 nothing is renumbered.
        naEdt(() -> {
            dugme(ekran, "Izmena konta").doClick();
            return null;
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM kontni_plan WHERE konto_id = '2020'"));
        // With IZM_KONTO = 1 the pair renames accounts by prefix. 2020 becomes 2120 and 2040
        // becomes 2140, no account starting with 20 remains, and tekuci_konto follows to 2140.
        izvrsi("UPDATE parametri_nadzor SET vrednost = '1' WHERE sifra = 'IZM_KONTO'");
        naEdt(() -> {
            dugme(ekran, "Izmena konta").doClick();
            return null;
        });
        assertEquals(2L, uDrugojVezi("SELECT count(*) FROM kontni_plan WHERE konto_id IN ('2120', '2140')"));
        assertEquals(0L, uDrugojVezi("SELECT count(*) FROM kontni_plan WHERE konto_id LIKE '20%'"));
        assertEquals("2140", uDrugojVezi("SELECT konto_id FROM tekuci_konto"));

        // Brisanje uspostavljene must remove every pair from izmena_konta and empty the grid.
        naEdt(() -> {
            dugme(ekran, "Brisanje uspostavljene").doClick();
            return null;
        });
        assertEquals(0L, vrednost("SELECT count(*) FROM izmena_konta"));
        assertEquals(0, ekran.getGrid().getVOListTableModel().getRowCount());
    }

    @Test
    public void carinskaTarifaIIzborZaArtikal() throws Exception {
        CarinskaTarifaFrame ekran = (CarinskaTarifaFrame) otvori("Carinska tarifa");
        Form f = ekran.getFormPanel();
        // Saves the same code twice. The second save is refused, so one row with stopa 5 remains.
        for (String sifra : new String[]{"0101", "0101"}) {
            naEdt(() -> {
                ekran.getInsertStavke().doClick();
                ekran.getKontoId().setValue(sifra);
                ekran.getNazivKonta().setValue("Konji");
                unesi(f, "stopaCarinskeTarife", 5);
                return f.save();
            });
        }
        assertEquals(1L, vrednost("SELECT count(*) FROM carinska_tarifa WHERE carinska_tarifa_id = '0101' AND stopa = 5"));
        // The grid export is written to a temporary file, and its first line must be the screen
        // title.
        java.io.File fajl = java.io.File.createTempFile("tarifa", ".csv");
        naEdt(() -> {
            ekran.getGrid().export(fajl);
            return null;
        });
        assertEquals("Carinska tarifa", java.nio.file.Files.readAllLines(fajl.toPath()).get(0));

        Pozivalac p = new Pozivalac();
        // Built with the caller class, instance and method name for selection. A double click on
        // row 0 returns its code through odabranKonto.
        CarinskaTarifaFrame izbor = naEdt(() -> new CarinskaTarifaFrame(Pozivalac.class, p, "odabranKonto"));
        naEdt(() -> {
            izbor.getGrid().reloadData();
            izbor.getGrid().getController().doubleClick(0, izbor.getGrid().getVOListTableModel().getObjectForRow(0));
            return null;
        });
        assertEquals("0101", p.konto);
    }

    @Test
    public void semaKontaZakljucka() throws Exception {
        ShemaKontaFrame ekran = (ShemaKontaFrame) otvori("Šema konta zaključka");
        Form f = ekran.getShemaKontaPanel();
        naEdt(() -> {
            // Starts the single scheme row with the accounts 5990 and 6990.
            f.insert();
            unesi(f, "kon5990", "5990");
            unesi(f, "kon6990", "6990");
            return f.save();
        });
        assertEquals("6990", vrednost("SELECT kon_6990 FROM shema_konta"));
        // A second scheme is not started; the one row is edited.
        naEdt(() -> {
            f.insert();
            return null;
        });
        assertEquals(Consts.READONLY, f.getMode());
        naEdt(() -> {
            // The edit changes only kon3410. The count below also requires kon_5990 to keep the
            // value from the first save.
            f.edit();
            unesi(f, "kon3410", "2020");
            return f.save();
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM shema_konta WHERE kon_3410 = '2020' AND kon_5990 = '5990'"));
    }
}
