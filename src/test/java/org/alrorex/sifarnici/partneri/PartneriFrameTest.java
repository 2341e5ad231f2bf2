/*
 * Drives the partner screen opened through otvori and checks both the screen and the database:
 * search across the partner and contact tables, insert, edit and copy with the duplicate-code and
 * e-mail checks, group, region and direction picked by name or from tree pickers, the ban tab tied
 * to a referent flag, and the three prints. Each test starts from tables emptied and refilled with
 * partners P1 and P2 in pripremi. Values go in through upisi, which sets a bound control and
 * commits it to its form, so the form's own checks see them as typed input. The static helpers id,
 * upisi, izaberiUStablu, zovi and otvoren are reused by the other partner test classes through
 * static import.
 */
package org.alrorex.sifarnici.partneri;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.clan;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import org.alrorex.sifarnici.EkranPomoc;
import org.alrorex.sifarnici.TestPomoc;
import org.alrorex.sifarnici.grupepart.GrupePartFrame;
import org.alrorex.sifarnici.pravac.PravciFrame;
import org.alrorex.sifarnici.region.RegioniFrame;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.BaseInputControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.java.Consts;

/** The partner screen's jobs, through the screen as the navigator opens it. */
public class PartneriFrameTest {

    /**
     * The screen opened in pripremi for each test; zabranaSamoZaOvlascenogKorisnika opens a second
     * one beside it.
     */
    private PartneriFrame ekran;

    /** Referents made here (one may see the ban tab) do not stay for other screens' tests. */
    @After
    public void pocisti() throws Exception {
        izvrsi("DELETE FROM referenti");
        izvrsi("DELETE FROM referenti_partneri");
    }

    @Before
    public void pripremi() throws Exception {
        start();
        // Child and lookup tables are emptied as well, so rows left by other tests cannot show up
        // in searches, pickers or counts.
        for (String t : new String[]{"partneri", "partneri_kontakti", "referenti", "referenti_partneri", "grupepartnera", "regioni", "pravci_otpreme"}) {
            izvrsi("DELETE FROM " + t);
        }
        // P2 has no PIB, and both partners start with zabrana 0, which the ban test later turns to
        // 1.
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, dugi_naziv, adresa, mesto, pib, zabrana) VALUES "
                + "('P1', 'PRVI', 'PRVI DOO', 'ULICA 1', 'BEOGRAD', '100', 0), ('P2', 'DRUGI', 'DRUGI DOO', 'ULICA 2', 'NIS', null, 0)");
        ekran = (PartneriFrame) otvori("Partneri");
        // Setup is complete only when the grid holds both partners and the header form is in
        // INSERT mode, because the tests type search values into that header form.
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2 && ekran.getFormJVZaglavljePanel().getMode() == Consts.INSERT);
    }

    /**
     * The cast suits single integer-column queries such as ids; a count comes back as a Long and
     * would fail this cast.
     */
    static Integer id(String sql, Object... p) throws Exception {
        return (Integer) vrednost(sql, p);
    }

    /** Types the value into the form's control bound to the attribute, as a user does. */
    static void upisi(Container f, String atribut, Object v) {
        BaseInputControl c = EkranPomoc.polje(f, atribut);
        // Commit goes to f itself when it is a Form, otherwise to the nearest Form ancestor of the
        // control, so a plain container holding a form also works. The tests rely on a value the
        // form refuses leaving the control empty, as the e-mail and password checks assert.
        c.setValue(v);
        ((Form) (f instanceof Form ? f : SwingUtilities.getAncestorOfClass(Form.class, c))).commit(c);
    }

    private int redova() {
        return ekran.getGrid().getVOListTableModel().getRowCount();
    }

    @Test
    public void pregledIPretragaJedanViseTabela() throws Exception {
        // Column 1 of the grid holds the partner code, and P1 is expected in the first row.
        assertEquals("P1", ekran.getGrid().getVOListTableModel().getValueAt(0, 1));
        // A contact is given only to P2, so the contact-table search below can match at most one
        // partner.
        izvrsi("INSERT INTO partneri_kontakti(partneri_id, tip, kontakt) VALUES (?, 'E', 'drugi@firma.rs')", id("SELECT partneri_id FROM partneri WHERE partneri_sifra = 'P2'"));
        naEdt(() -> {
            Form f = ekran.getFormJVZaglavljePanel();
            ekran.getPoljaJVCombo().setValue("kratak_naziv");
            // "rug" lies inside DRUGI and not inside PRVI, so a match on part of the short name
            // leaves only P2.
            upisi(f, "prviText", "rug");
            ((JButton) clan(ekran, "filterSifarnik")).doClick();
            return null;
        });
        cekaj(() -> redova() == 1 && "P2".equals(ekran.getGrid().getVOListTableModel().getValueAt(0, 1)));
        // another table of the one-to-many search: the contacts
        naEdt(() -> {
            Form f = ekran.getFormJVZaglavljePanel();
            // Switching to table 2 searches the contacts; the upper-case "FIRMA.RS" still has to
            // match the lower-case stored contact, shown in column 3.
            ekran.getTableName().setValue(2);
            upisi(f, "prviText", "FIRMA.RS");
            ((JButton) clan(ekran, "filterSifarnik")).doClick();
            return null;
        });
        cekaj(() -> redova() == 1 && "drugi@firma.rs".equals(ekran.getGrid().getVOListTableModel().getValueAt(0, 3)));
        naEdt(() -> {
            // Cancelling the filter must bring back both partners.
            ekran.getPonistiFilterSifarnik().doClick();
            return null;
        });
        cekaj(() -> redova() == 2);
    }

    @Test
    public void dodajIzmeniKopirajPartnera() throws Exception {
        // The detail form used for entering partners, apart from the header search form.
        Form f = ekran.getFormArtikliPanel();
        naEdt(() -> {
            ((JButton) clan(ekran, "insertButton1")).doClick();
            upisi(f, "partneriSifra", "P3");
            upisi(f, "kratakNaziv", "TRECI");
            upisi(f, "dugiNaziv", "TRECI DOO");
            upisi(f, "adresa", "ULICA 3");
            upisi(f, "mesto", "NIS");
            return f.save();
        });
        // After the insert the message names the last code that existed before it, P2.
        assertEquals("Poslednja šifra : P2", ekran.getPoruka().getText());
        // Only the code, names, address and place are typed; the query also requires drzave_id 1,
        // vrsta 0 and delatnost 1, which the screen fills in.
        assertEquals(1, vrednost("SELECT drzave_id FROM partneri WHERE partneri_sifra = 'P3' AND kratak_naziv = 'TRECI' AND vrsta = 0 AND delatnost = 1"));
        cekaj(() -> redova() == 3);

        // a code that exists is refused and its row is shown
        boolean snimljeno = naEdt(() -> {
            ((JButton) clan(ekran, "insertButton1")).doClick();
            upisi(f, "partneriSifra", "P1");
            // If typing the taken code already left INSERT mode, save is not called and the block
            // yields false; the test needs false on either path.
            return f.getMode() == Consts.INSERT && f.save();
        });
        assertFalse(snimljeno);
        assertEquals(1L, vrednost("SELECT count(*) FROM partneri WHERE partneri_sifra = 'P1'"));
        assertEquals("P1-Dupla sifra", ekran.getPoruka().getText());
        // Besides the message, the grid's selection has to move to the existing P1 row.
        assertEquals("P1", ekran.getGrid().getVOListTableModel().getValueAt(ekran.getGrid().getSelectedRow(), 1));

        // edit: a bad e-mail of the e-delivery note is refused, a good one saved
        naEdt(() -> {
            // Index 2 is the third row, P3, when the grid lists P1, P2, P3 in that order.
            ekran.getGrid().setRowSelectionInterval(2, 2);
            ((JButton) clan(ekran, "editButton1")).doClick();
            upisi(f, "emailEotpremnica", "nije-mail");
            // The malformed address is refused, so the control is left empty before the valid one
            // is typed.
            assertNull(EkranPomoc.polje(f, "emailEotpremnica").getValue());
            upisi(f, "emailEotpremnica", "treci@firma.rs");
            upisi(f, "mesto", "KRAGUJEVAC");
            return f.save();
        });
        assertEquals("treci@firma.rs", vrednost("SELECT email_eotpremnica FROM partneri WHERE partneri_sifra = 'P3' AND mesto = 'KRAGUJEVAC'"));

        // copy: the code is emptied, the rest is carried over
        naEdt(() -> {
            ((JButton) clan(ekran, "copyButton1")).doClick();
            // Copy clears the code and keeps the other values, so P4 is saved with TRECI and
            // KRAGUJEVAC from P3.
            assertNull(EkranPomoc.polje(f, "partneriSifra").getValue());
            upisi(f, "partneriSifra", "P4");
            return f.save();
        });
        assertEquals("TRECI", vrednost("SELECT kratak_naziv FROM partneri WHERE partneri_sifra = 'P4' AND mesto = 'KRAGUJEVAC'"));
    }

    /** Opens the picker the job shows as a modal dialog, double clicks its first node and closes it. */
    static void izaberiUStablu(Runnable posao, Class<?> klasa) throws Exception {
        // The picker is a modal dialog, so the job is queued with invokeLater and the test thread
        // keeps running to drive the dialog.
        SwingUtilities.invokeLater(posao);
        // More than one tree row is required because row 0 is the root and row 1 the first node to
        // pick.
        cekaj(() -> otvoren(klasa) != null && ((TreePanel) zovi(otvoren(klasa), "getTreePanel")).getRowCount() > 1);
        naEdt(() -> {
            Container p = otvoren(klasa);
            TreePanel t = (TreePanel) zovi(p, "getTreePanel");
            t.setSelectedIndex(1);
            Object c = zovi(p, "getTreeController");
            // The tree controller's doubleClick is invoked reflectively with the selected node, as
            // a user's double click would be; methods are looked up by name so one helper serves
            // any picker class that has them.
            c.getClass().getMethod("doubleClick", DefaultMutableTreeNode.class).invoke(c, t.getSelectedNode());
            // The dialog is disposed and the wait below makes sure it is gone, so a later call
            // cannot find this picker again.
            SwingUtilities.getWindowAncestor(p).dispose();
            return null;
        });
        cekaj(() -> otvoren(klasa) == null);
    }

    static Object zovi(Object o, String metod) {
        try {
            // getMethod finds only public no-argument methods, inherited ones included; reflective
            // failures are rethrown unchecked so callers inside lambdas need no try block.
            return o.getClass().getMethod(metod).invoke(o);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Only showing JDialogs are searched, and the first one holding a component of the class wins;
     * null when none does.
     */
    static Container otvoren(Class<?> klasa) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog) {
                Container c = nadji(w, klasa);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first over the child components: a direct child of the class is returned at once,
     * otherwise the first child subtree that holds one.
     */
    private static Container nadji(Container c, Class<?> klasa) {
        for (java.awt.Component k : c.getComponents()) {
            if (klasa.isInstance(k)) {
                return (Container) k;
            }
            if (k instanceof Container && nadji((Container) k, klasa) != null) {
                return nadji((Container) k, klasa);
            }
        }
        return null;
    }

    @Test
    public void grupaRegionIPravacPoNazivuIIzIzbora() throws Exception {
        // The region and direction trees get one node each, so tree row 1 is SRBIJA and CENTAR;
        // among the groups, row 1 is VELEPRODAJA.
        izvrsi("INSERT INTO grupepartnera(naziv, nadpart, opis, pozicija) VALUES ('VELEPRODAJA', 0, '', 1), ('MALOPRODAJA', 0, '', 2)");
        izvrsi("INSERT INTO regioni(naziv, nadregion_id, opis, pozicija) VALUES ('SRBIJA', 0, '', 1)");
        izvrsi("INSERT INTO pravci_otpreme(naziv, nadpravac_id, opis, pozicija) VALUES ('CENTAR', 0, '', 1)");
        Form f = ekran.getFormArtikliPanel();
        PartneriDetaljController k = (PartneriDetaljController) clan(ekran, "formController");
        naEdt(() -> {
            f.edit();
            // A name that matches a group exactly is taken over without opening any picker.
            ekran.getNazivGrupe().setValue("MALOPRODAJA");
            k.unesenNazivGrupe();
            return null;
        });
        // An empty search text opens the full region picker; the same goes for the directions
        // below.
        izaberiUStablu(() -> k.traziRegion(""), RegioniFrame.class);
        izaberiUStablu(() -> k.traziPravac(""), PravciFrame.class);
        assertEquals("SRBIJA", ekran.getNazivRegiona().getText());
        assertEquals("CENTAR", ekran.getNazivPravca().getText());
        // a name that is not found opens the group picker with it
        naEdt(() -> { ekran.getNazivGrupe().setValue("NEMA"); return null; });
        izaberiUStablu(() -> k.unesenNazivGrupe(), GrupePartFrame.class);
        assertEquals("VELEPRODAJA", ekran.getNazivGrupe().getText());
        assertTrue(naEdt(() -> f.save()));
        // The saved P1 row has to resolve through its three ids to the three names chosen.
        assertEquals(1L, vrednost("SELECT count(*) FROM partneri p JOIN grupepartnera g ON g.grupepartnera_id = p.grupepartnera_id "
                + "JOIN regioni r ON r.regioni_id = p.regioni_id JOIN pravci_otpreme o ON o.pravci_otpreme_id = p.pravci_otpreme_id "
                + "WHERE p.partneri_sifra = 'P1' AND g.naziv = 'VELEPRODAJA' AND r.naziv = 'SRBIJA' AND o.naziv = 'CENTAR'"));
    }

    private static boolean imaZabranu(PartneriFrame e) throws Exception {
        JTabbedPane p = (JTabbedPane) clan(e, "jTabbedPane2");
        // The ban tab counts as present when jTabbedPane2 holds a tab titled Zabrana.
        return p.indexOfTab("Zabrana") >= 0;
    }

    @Test
    public void zabranaSamoZaOvlascenogKorisnika() throws Exception {
        // In setup no referent row exists, so the screen opened there shows no ban tab.
        assertFalse(imaZabranu(ekran));
        izvrsi("INSERT INTO referenti(naziv, partner_zabrana) VALUES ('admin', 1)");
        // A second screen is opened after the referent row with partner_zabrana 1 exists; the
        // first screen stays as it was.
        PartneriFrame drugi = (PartneriFrame) otvori("Partneri");
        cekaj(() -> drugi.getGrid().getVOListTableModel().getRowCount() == 2);
        assertTrue(imaZabranu(drugi));
        Form f = drugi.getFormArtikliPanel();
        naEdt(() -> {
            f.edit();
            // The first check box inside the zabrana control is clicked to turn the ban from 0 to
            // 1.
            TestPomoc.nadji(EkranPomoc.polje(f, "zabrana"), javax.swing.JCheckBox.class, 0).doClick();
            upisi(f, "vrednostLimit", new java.math.BigDecimal("5000"));
            return f.save();
        });
        assertEquals(1, vrednost("SELECT zabrana FROM partneri WHERE partneri_sifra = 'P1' AND vrednost_limit = 5000"));
    }

    private static Frame pregled() {
        for (Frame w : Frame.getFrames()) {
            // The print preview is recognised as a showing Frame by its title.
            if (w.isShowing() && "Štampa dokumenta...".equals(w.getTitle())) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void stampe() throws Exception {
        izvrsi("INSERT INTO referenti(naziv, prezime, ime) VALUES ('R1', 'PERIC', 'PERA')");
        // The cross join links every referent to every partner, here one referent with two
        // partners, so the referent print has rows.
        izvrsi("INSERT INTO referenti_partneri(referenti_id, partneri_id) SELECT r.referenti_id, p.partneri_id FROM referenti r, partneri p");
        // Each print is started and answered YES at its question, and its preview is closed before
        // the next one starts, so pregled finds the new preview and not the old one.
        for (Runnable stampa : new Runnable[]{ekran::stampaPartner, ekran::stampaReferent, ekran::stampaKompletPartner}) {
            TestPomoc.izaberi(stampa, JOptionPane.YES_OPTION);
            cekaj(() -> pregled() != null);
            naEdt(() -> {
                pregled().dispose();
                return null;
            });
        }
    }
}
