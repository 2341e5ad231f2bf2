/*
 * Drives the B2B partner-user screen against a test database. A user saved for partner 100 is read
 * back through joins with partneri and objekti. A second save with the same user and password, for
 * another partner, is expected to fail. Each step that touches the screen runs inside naEdt, and
 * the assertions after it read either the form or the database through vrednost.
 */
package org.alrorex.sifarnici.partneri.b2b;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.TestPomoc.polje;
import static org.junit.Assert.*;

import org.junit.Test;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.util.java.Consts;

/** B2B users of a partner: the partner found by code or name, a user+password pair taken once only. */
public class WebPartneriFrameTest {

    @Test
    public void korisnikPartneraIDupliKorisnik() throws Exception {
        start();
        izvrsi("DELETE FROM partneri_b2b");
        izvrsi("DELETE FROM partneri");
        izvrsi("DELETE FROM objekti");
        izvrsi("DELETE FROM asortiman");
        // Two partners, one object and one assortment row are all the lookups can offer. Index 0
        // of the object combo can therefore only be MAGACIN, and the saved asortiman_id is
        // expected to be 7, the only assortment row.
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, mesto) VALUES ('100', 'KUPAC DOO', 'NOVI SAD'), ('200', 'DRUGI DOO', 'SUBOTICA')");
        izvrsi("INSERT INTO objekti(objekti_sifra, naziv) VALUES (1, 'MAGACIN')");
        izvrsi("INSERT INTO asortiman VALUES (7, 'OSNOVNI')");
        WebPartneriFrame ekran = (WebPartneriFrame) otvori("B2B partneri");
        // No users yet: a new one is started at once.
        cekaj(() -> ekran.getFormPanel().getMode() == Consts.INSERT);
        naEdt(() -> {
            ekran.getSifraPartnera().setValue("100");
            ekran.getFormPanel().commit(ekran.getSifraPartnera());
            return null;
        });
        // Committing the code field looks the partner up, and the field returned by
        // getNazivStatusaKooperanta then holds the partner's short name.
        assertEquals("KUPAC DOO", ekran.getNazivStatusaKooperanta().getText());
        naEdt(() -> {
            unesi(ekran, "web1", "tajna");
            ekran.snimiPodatke();
            return null;
        });
        // The expected 1 and 0 for finansije and eko follow from unesi picking index 1 and index 0
        // in those combos. The join through objekti only matches if an object was stored with the
        // user.
        assertEquals("100|web1|tajna|1|0|7", vrednost("SELECT p.partneri_sifra || '|' || korisnik || '|' || lozinka || '|' || finansije || '|' || eko"
                + " || '|' || asortiman_id FROM partneri_b2b b JOIN partneri p USING (partneri_id) JOIN objekti o USING (objekti_id)"));
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);

        // The next one, for a partner typed by name, with the same user and password: refused.
        assertEquals(Consts.INSERT, ekran.getFormPanel().getMode());
        // The form is still in INSERT after the first save, so this save is a second insert, and
        // its boolean result comes back out of naEdt.
        boolean snimljeno = naEdt(() -> {
            ekran.getSifraPartnera().setValue("drugi doo");
            ekran.getFormPanel().commit(ekran.getSifraPartnera());
            unesi(ekran, "web1", "tajna");
            return ekran.getFormPanel().save();
        });
        assertFalse(snimljeno);
        // The lower-case name was still matched to partner 200, and the table keeps its single
        // row.
        assertEquals("200", ekran.getSifraPartnera().getText());
        assertEquals(1L, vrednost("SELECT count(*) FROM partneri_b2b"));
    }

    /**
     * Fills the fields that have no getters by component name, through polje. The combo indexes
     * are fixed, so every user entered here gets the first object, finansije from index 1 and eko
     * from index 0.
     */
    private static void unesi(WebPartneriFrame ekran, String korisnik, String lozinka) throws Exception {
        ((ComboBoxVOControl) polje(ekran, "objekt")).getComboBox().setSelectedIndex(0);
        ((ComboBoxControl) polje(ekran, "finansijeCombo")).setSelectedIndex(1);
        ((ComboBoxControl) polje(ekran, "ekoCombo")).setSelectedIndex(0);
        ((org.openswing.swing.client.TextControl) polje(ekran, "korisnik")).setValue(korisnik);
        ((org.openswing.swing.client.TextControl) polje(ekran, "lozinka")).setValue(lozinka);
    }
}
