package org.alrorex.sifarnici;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.TestBaza;
import org.junit.Assert;
import org.openswing.swing.client.BaseInputControl;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

/** Small steps a user takes on a code-list screen, for the tests of the small code lists. */
public final class EkranPomoc {

    private EkranPomoc() {
    }

    /** The input control bound to the attribute. */
    public static BaseInputControl polje(Container c, String atribut) {
        for (Component k : c.getComponents()) {
            if (k instanceof BaseInputControl && atribut.equals(((BaseInputControl) k).getAttributeName())) {
                return (BaseInputControl) k;
            }
            if (k instanceof Container) {
                BaseInputControl n = polje((Container) k, atribut);
                if (n != null) {
                    return n;
                }
            }
        }
        return null;
    }

    /** A private field of the screen (a button, a grid), by its name. */
    public static <T> T clan(Object ekran, String ime) throws ReflectiveOperationException {
        java.lang.reflect.Field f = ekran.getClass().getDeclaredField(ime);
        f.setAccessible(true);
        return (T) f.get(ekran);
    }

    /** Clicks the screen's button with that field name. */
    public static void klik(Object ekran, String dugme) throws ReflectiveOperationException {
        ((AbstractButton) clan(ekran, dugme)).doClick();
    }

    /** Types the values (attribute, value, attribute, value, ...) as a user does. */
    public static void upisi(Container c, Object... parovi) {
        for (int i = 0; i < parovi.length; i += 2) {
            BaseInputControl k = polje(c, (String) parovi[i]);
            if (k instanceof CheckBoxControl) {
                if (!parovi[i + 1].equals(k.getValue())) {
                    ((AbstractButton) k.getComponent(0)).doClick();
                }
            } else {
                k.setValue(parovi[i + 1]);
            }
        }
    }

    /** Presses and releases a key in the control bound to the attribute. */
    public static void taster(Container c, String atribut, int kod) {
        Component k = polje(c, atribut);
        while (k.getKeyListeners().length == 0) {
            k = ((Container) k).getComponent(0);
        }
        KeyEvent e = new KeyEvent(k, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, kod, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : k.getKeyListeners()) {
            l.keyPressed(e);
            l.keyReleased(e);
        }
    }

    /** A new record: insert, type the values, save. */
    public static boolean unesi(Form f, Object... parovi) {
        f.setMode(Consts.READONLY);
        f.insert();
        upisi(f, parovi);
        return f.save();
    }

    /** Stands for the screen that opens a picker: the picker calls back izabrano with the chosen code. */
    public static class Pozivalac extends FormController {

        public Object izbor;

        public void izabrano(String sifra) {
            izbor = sifra;
        }

        public void izabrano(Integer sifra) {
            izbor = sifra;
        }
    }

    /** Opens the screen class as a picker for a Pozivalac, (class, caller, "izabrano", extra arguments...). */
    public static JPanel birac(Class ekran, Pozivalac p, Object... dodatno) throws Exception {
        Class[] tipovi = new Class[3 + dodatno.length];
        Object[] arg = new Object[tipovi.length];
        tipovi[0] = Class.class;
        tipovi[1] = FormController.class;
        tipovi[2] = String.class;
        arg[0] = Pozivalac.class;
        arg[1] = p;
        arg[2] = "izabrano";
        for (int i = 0; i < dodatno.length; i++) {
            tipovi[3 + i] = dodatno[i].getClass();
            arg[3 + i] = dodatno[i];
        }
        JPanel b = (JPanel) ekran.getConstructor(tipovi).newInstance(arg);
        new PrikazSifarnikaDokument().prikaziSifarnik(null, b, "Izbor");
        return b;
    }

    /** Enter on the grid's row, as the grid's Enter key does. */
    public static void enter(GridControl g, int red) {
        g.setRowSelectionInterval(red, red);
        g.getController().enterButton(red, g.getVOListTableModel().getObjectForRow(red));
    }

    /** Exports the grid as its Export button does and returns the file's first line (the title). */
    public static String naslovIzvoza(GridControl g) throws Exception {
        java.io.File f = java.io.File.createTempFile("izvoz", ".csv");
        TestBaza.naEdt(() -> {
            g.export(f);
            return null;
        });
        return java.nio.file.Files.readAllLines(f.toPath()).get(0);
    }

    /** Selects the grid row (the form follows it), edits and saves. */
    public static boolean izmeni(GridControl g, Form f, int red, Object... parovi) {
        g.setRowSelectionInterval(red, red);
        f.reload();
        f.edit();
        upisi(f, parovi);
        return f.save();
    }

    /**
     * The jobs of the POPDV-style marks screens (table with code, naziv, kratak_naziv, grupa, pozicija): a mark typed in
     * and saved with Enter in the short name, an existing code refused, pozicija edited in the grid (column kolona),
     * a mark deleted, and the screen as a picker handing the code back on Enter.
     */
    public static void oznake(String naslov, String tabela, String idAtribut, int kolona, Object... dodatno) throws Exception {
        TestBaza.izvrsi("DELETE FROM " + tabela);
        TestBaza.izvrsi("INSERT INTO " + tabela + "(" + tabela + "_id, naziv, kratak_naziv, grupa, pozicija) VALUES ('A1', 'Prvi', 'P', 1, 1)");
        if (dodatno.length > 0) {
            TestBaza.izvrsi("UPDATE " + tabela + " SET aopbroj = 1, vrednost = 0");
        }
        JPanel ekran = (JPanel) TestBaza.otvori(naslov);
        Form f = clan(ekran, "formPanel");
        GridControl g = clan(ekran, "grid");
        TestBaza.cekaj(() -> g.getVOListTableModel().getRowCount() == 1);
        TestBaza.naEdt(() -> {
            f.insert();
            upisi(f, idAtribut, "B2", "naziv", "Drugi", "kratakNaziv", "D", "grupa", 1);
            upisi(f, dodatno);
            taster(f, "kratakNaziv", KeyEvent.VK_ENTER);
            return null;
        });
        Assert.assertEquals("Drugi", TestBaza.vrednost("SELECT naziv FROM " + tabela + " WHERE " + tabela + "_id = 'B2' AND kratak_naziv = 'D'"));
        Object[] dupl = new Object[dodatno.length + 4];
        System.arraycopy(new Object[] {idAtribut, "A1", "naziv", "Opet"}, 0, dupl, 0, 4);
        System.arraycopy(dodatno, 0, dupl, 4, dodatno.length);
        Assert.assertFalse(TestBaza.naEdt(() -> unesi(f, dupl)));
        Assert.assertEquals(Consts.READONLY, f.getMode());
        Assert.assertEquals("Prvi", TestBaza.vrednost("SELECT naziv FROM " + tabela + " WHERE " + tabela + "_id = 'A1'"));
        Assert.assertTrue(TestBaza.naEdt(() -> {
            f.setMode(Consts.READONLY);
            g.setMode(Consts.EDIT);
            g.getTable().getModel().setValueAt(9, 0, kolona);
            return g.save();
        }));
        Assert.assertEquals(9, TestBaza.vrednost("SELECT pozicija FROM " + tabela + " WHERE " + tabela + "_id = 'A1'"));
        TestBaza.naEdt(() -> {
            g.setRowSelectionInterval(1, 1);
            klik(ekran, "deleteButton1");
            return null;
        });
        Assert.assertEquals(1L, TestBaza.vrednost("SELECT count(*) FROM " + tabela));
        Pozivalac p = new Pozivalac();
        JPanel b = TestBaza.naEdt(() -> birac(ekran.getClass(), p, ""));
        GridControl bg = clan(b, "grid");
        TestBaza.cekaj(() -> bg.getVOListTableModel().getRowCount() == 1);
        TestBaza.naEdt(() -> {
            enter(bg, 0);
            return null;
        });
        Assert.assertEquals("A1", p.izbor);
        TestBaza.naEdt(() -> {
            SwingUtilities.getWindowAncestor(b).dispose();
            return null;
        });
    }

    /**
     * The jobs of a grid-and-form code list holding one row: a record typed in and saved (Enter in the attribute kraj,
     * or the Save button when kraj is null), a code that exists refused (the form then shows that record), the first
     * row edited, the first row deleted. Each posle* query must find a row (posleBrisanja: must find none).
     */
    public static JPanel sifarnik(String naslov, String kraj, Object[] unos, String posleUnosa, Object[] dupli,
            Object[] izmena, String posleIzmene, String posleBrisanja) throws Exception {
        JPanel ekran = (JPanel) TestBaza.otvori(naslov);
        GridControl g = (GridControl) ekran.getClass().getMethod("getGrid").invoke(ekran);
        Form f = (Form) ekran.getClass().getMethod("getFormPanel").invoke(ekran);
        TestBaza.cekaj(() -> g.getVOListTableModel().getRowCount() == 1);
        TestBaza.naEdt(() -> {
            f.insert();
            upisi(f, unos);
            if (kraj == null) {
                f.save();
            } else {
                taster(f, kraj, KeyEvent.VK_ENTER);
            }
            return null;
        });
        Assert.assertNotNull(TestBaza.vrednost(posleUnosa));
        Assert.assertFalse(TestBaza.naEdt(() -> unesi(f, dupli)));
        Assert.assertEquals(Consts.READONLY, f.getMode());
        Assert.assertTrue(TestBaza.naEdt(() -> izmeni(g, f, 0, izmena)));
        Assert.assertNotNull(TestBaza.vrednost(posleIzmene));
        TestBaza.naEdt(() -> {
            g.setRowSelectionInterval(0, 0);
            klik(ekran, "deleteButton1");
            return null;
        });
        Assert.assertNull(TestBaza.vrednost(posleBrisanja));
        return ekran;
    }
}
