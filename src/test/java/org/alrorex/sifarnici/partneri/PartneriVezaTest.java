/*
 * Checks the partner screen's related tabs: accounts, contacts, objects, referents, discount and
 * currency groups, customer and supplier discounts, contract, note and sales plan. Each test
 * starts from two partners, P1 with one account, and with the summary turned to P1. Grid tabs are
 * filled through dodajRed, which writes into the table model of a new row, and form tabs through
 * upisi; results are checked in the database, usually against P1's id. Referent rows are removed
 * after each test.
 */
package org.alrorex.sifarnici.partneri;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.clan;
import static org.alrorex.sifarnici.partneri.PartneriFrameTest.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.math.BigDecimal;
import javax.swing.JButton;
import org.alrorex.sifarnici.EkranPomoc;
import org.alrorex.sifarnici.proizvodjac.ProizvodjaciFrame;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.Column;

/** The "Partneri-veza" tab of the partner screen: the summary and its eleven tabs. */
public class PartneriVezaTest {

    /**
     * The screen opened in pripremi, with its summary on partner P1.
     */
    private PartneriFrame ekran;
    /**
     * P1's partneri_id, which rows saved from the tabs are expected to carry.
     */
    private Integer p1;

    /** Referents made here (one may see the ban tab) do not stay for other screens' tests. */
    @After
    public void pocisti() throws Exception {
        izvrsi("DELETE FROM referenti");
        izvrsi("DELETE FROM referenti_partneri");
    }

    @Before
    public void pripremi() throws Exception {
        start();
        // Every table the tabs write to is emptied, so each count and lookup sees only this test's
        // rows.
        for (String t : new String[]{"partneri", "partneri_tekuci", "partneri_kontakti", "partneri_objekti", "referenti", "referenti_partneri",
            "grupe_rabat", "grupe_valuta", "partneri_grupe_rabat", "partneri_grupe_valuta", "partneri_rabati_kup", "partneri_rabati_dob",
            "partneri_ugovor", "partneri_ipad", "partneri_plan", "artikli_proizvodjaci"}) {
            izvrsi("DELETE FROM " + t);
        }
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, mesto) VALUES ('P1', 'PRVI', 'BEOGRAD'), ('P2', 'DRUGI', 'NIS')");
        p1 = id("SELECT partneri_id FROM partneri WHERE partneri_sifra = 'P1'");
        // P1 gets one account, so its account tab shows exactly one row.
        izvrsi("INSERT INTO partneri_tekuci(partneri_id, tekuciracun, vaznost) VALUES (?, '160-111-11', 1)", p1);
        ekran = (PartneriFrame) otvori("Partneri");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        // the summary finds the partner by its short name
        naEdt(() -> {
            // The summary is first turned to P2 by its short name in lower case, then to P1 by its
            // code in lower case, and must end showing P1.
            ekran.getTextSifra().setValue("drugi");
            ((PartneriPrikazDetaljController) clan(ekran, "formPrikazController")).unesenaSifraPartnera();
            ekran.getTextSifra().setValue("p1");
            ((PartneriPrikazDetaljController) clan(ekran, "formPrikazController")).unesenaSifraPartnera();
            return null;
        });
        assertEquals("P1", ekran.getTextSifra().getText());
        // Setup ends when the account tab shows P1's single account.
        cekaj(() -> ekran.getFrameTekuci().getGrid().getVOListTableModel().getRowCount() == 1);
    }

    private static int kol(GridControl g, String ime) {
        // Every component of the column container is cast to Column; the position found is the
        // model column setValueAt uses.
        Component[] k = g.getColumnContainer().getComponents();
        for (int i = 0; i < k.length; i++) {
            if (ime.equals(((Column) k[i]).getColumnName())) {
                return i;
            }
        }
        // An unknown column name fails at once instead of writing into a wrong column.
        throw new IllegalArgumentException(ime);
    }

    /** Insert button, the values (column, value, ...) into the new row, save button; true when saved. */
    private static boolean dodajRed(Object tab, Object... vrednosti) throws Exception {
        GridControl g = (GridControl) zovi(tab, "getGrid");
        return naEdt(() -> {
            ((JButton) clan(tab, "insertButton1")).doClick();
            // The new row is taken as the grid's selected row.
            int r = g.getSelectedRow();
            // An open cell editor is cancelled so that it cannot write its own value over what is
            // set into the model.
            if (g.getTable().isEditing()) {
                g.getTable().getCellEditor().cancelCellEditing();
            }
            // Values come in pairs (column name, value); the first pair fills the first column
            // named.
            for (int i = 0; i < vrednosti.length; i += 2) {
                g.getTable().getModel().setValueAt(vrednosti[i + 1], r, kol(g, (String) vrednosti[i]));
            }
            if (!g.save()) {
                // A refused row puts the grid back to READONLY, so the next call on the same tab
                // can press insert again.
                g.setMode(org.openswing.swing.util.java.Consts.READONLY);
                return false;
            }
            return true;
        });
    }

    @Test
    public void tekuciRacuniIKontakti() throws Exception {
        Form t = ekran.getFrameTekuci().getFormUnos();
        // The account tab's form already shows P1's existing account.
        assertEquals("160-111-11", EkranPomoc.polje(t, "tekuciRacun").getValue());
        naEdt(() -> {
            ((JButton) clan(ekran.getFrameTekuci(), "insertButton2")).doClick();
            upisi(t, "tekuciRacun", "205-222-22");
            upisi(t, "nazivBanke", "KOMERCIJALNA");
            return t.save();
        });
        // The new account is saved for P1 with vaznost 1, which was not typed.
        assertEquals(p1, vrednost("SELECT partneri_id FROM partneri_tekuci WHERE tekuciracun = '205-222-22' AND vaznost = 1"));
        Form k = ekran.getFrameKontakti().getFormUnos();
        naEdt(() -> {
            ((JButton) clan(ekran.getFrameKontakti(), "insertButton2")).doClick();
            // The contact type is set on the tab's own type control, not through upisi.
            ekran.getFrameKontakti().getTip().setValue("E");
            upisi(k, "kontakt", "prvi@firma.rs");
            upisi(k, "kontaktOsoba", "PERA");
            return k.save();
        });
        assertEquals("E", vrednost("SELECT tip FROM partneri_kontakti WHERE partneri_id = ? AND kontakt = 'prvi@firma.rs'", p1));
    }

    @Test
    public void objektiPartnera() throws Exception {
        // An object with user pera and password tajna is given to P2, so the check below works
        // across partners.
        izvrsi("INSERT INTO partneri_objekti(partneri_id, sifra, naziv, korisnik, lozinka) VALUES (?, 'O1', 'MAGACIN', 'pera', 'tajna')",
                id("SELECT partneri_id FROM partneri WHERE partneri_sifra = 'P2'"));
        Form f = ekran.getFrameObjekti().getFormUnos();
        naEdt(() -> {
            ((JButton) clan(ekran.getFrameObjekti(), "insertButton2")).doClick();
            upisi(f, "sifra", "O2");
            upisi(f, "naziv", "PRODAVNICA");
            upisi(f, "korisnik", "pera");
            // the same user and password as another object's are refused
            upisi(f, "lozinka", "tajna");
            // The pair that another object already uses is refused, leaving the password empty.
            assertNull(EkranPomoc.polje(f, "lozinka").getValue());
            upisi(f, "lozinka", "druga");
            return f.save();
        });
        // The new object belongs to P1, the partner in the summary, with danu_nedelji 1 supplied
        // by the screen.
        assertEquals(p1, vrednost("SELECT partneri_id FROM partneri_objekti WHERE naziv = 'PRODAVNICA' AND lozinka = 'druga' AND danu_nedelji = 1"));
        // The objects grid lists only P1's objects, so only the new one.
        cekaj(() -> ekran.getFrameObjekti().getGrid().getVOListTableModel().getRowCount() == 1);
    }

    @Test
    public void referentiGrupeIRabati() throws Exception {
        izvrsi("INSERT INTO referenti(naziv, prezime, ime) VALUES ('R1', 'PERIC', 'PERA')");
        izvrsi("INSERT INTO grupe_rabat(grupe_rabat_id, grupe_rabat_naziv, grupe_rabat_rabat) VALUES (7, 'KAFA', 10)");
        izvrsi("INSERT INTO grupe_valuta(grupe_valuta_id, grupe_valuta_naziv, grupe_valuta_valuta) VALUES (8, 'PICE', 30)");
        // With one referent, the id query returns that referent's id.
        assertTrue(dodajRed(ekran.getFrameReferenti(), "referentiId", id("SELECT referenti_id FROM referenti")));
        // a discount group that does not exist is not taken
        assertFalse(dodajRed(ekran.getFrameGrupeRabat(), "grupeRabatId", 99));
        assertTrue(dodajRed(ekran.getFrameGrupeRabat(), "grupeRabatId", 7, "rabat", new BigDecimal("5"), "rabatProizvodjac", BigDecimal.ONE));
        assertTrue(dodajRed(ekran.getFrameGrupeValuta(), "grupeValutaId", 8, "valuta", new BigDecimal("45")));
        assertTrue(dodajRed(ekran.getFrameRabatKupac(), "opis", "AKCIJA", "rabat", new BigDecimal("3"), "rabatProizvodjac", BigDecimal.ONE));
        assertTrue(dodajRed(ekran.getFrameRabatDobavljac(), "opis", "GODISNJI", "rabat", new BigDecimal("2")));
        // Each of the five sub-counts is 1 when its tab saved one row for P1, giving 1+1+1+1+1 =
        // 5.
        assertEquals(5L, vrednost("SELECT (SELECT count(*) FROM referenti_partneri WHERE partneri_id = ?)"
                + " + (SELECT count(*) FROM partneri_grupe_rabat WHERE partneri_id = ? AND grupe_rabat_id = 7 AND rabat = 5)"
                + " + (SELECT count(*) FROM partneri_grupe_valuta WHERE partneri_id = ? AND grupe_valuta_id = 8 AND valuta = 45)"
                + " + (SELECT count(*) FROM partneri_rabati_kup WHERE partneri_id = ? AND opis = 'AKCIJA' AND rabat = 3)"
                + " + (SELECT count(*) FROM partneri_rabati_dob WHERE partneri_id = ? AND opis = 'GODISNJI' AND rabat = 2)", p1, p1, p1, p1, p1));
    }

    @Test
    public void viseRedovaJednimSnimanjemDobijajuSvojeKljuceve() throws Exception {
        GridControl g = ekran.getFrameRabatDobavljac().getGrid();
        naEdt(() -> {
            // Two rows, A and B, are entered before one save of the grid.
            for (String o : new String[]{"A", "B"}) {
                ((JButton) clan(ekran.getFrameRabatDobavljac(), "insertButton1")).doClick();
                g.getTable().getCellEditor().cancelCellEditing();
                g.getTable().getModel().setValueAt(o, g.getSelectedRow(), kol(g, "opis"));
                g.getTable().getModel().setValueAt(BigDecimal.ONE, g.getSelectedRow(), kol(g, "rabat"));
            }
            return g.save();
        });
        // Each row's value object must hold the key the database gave the row with its own opis,
        // so keys are not swapped or shared.
        for (int i = 0; i < 2; i++) {
            Object vo = g.getVOListTableModel().getObjectForRow(i);
            assertEquals(vrednost("SELECT partneri_rabati_dob_id FROM partneri_rabati_dob WHERE opis = ?", zovi(vo, "getOpis")), zovi(vo, "getPartneriRabatiDobId"));
        }
    }

    @Test
    public void ugovorIIpadBeleska() throws Exception {
        // The contract and note tabs are driven the same way; each pair holds the form and the
        // table it writes to.
        Object[][] tabovi = {{ekran.getFramePartneriUgovor().getFormPartneriUgovor(), "partneri_ugovor"},
            {ekran.getFramePartneriIpad().getFormPartneriIpad(), "partneri_ipad"}};
        for (Object[] t : tabovi) {
            Form f = (Form) t[0];
            naEdt(() -> {
                f.insert();
                upisi(f, "ugovor", "TEKST");
                return f.save();
            });
            assertEquals("TEKST", vrednost("SELECT ugovor FROM " + t[1] + " WHERE partneri_id = ?", p1));
            // one per partner: a second one is refused, the one there is edited
            naEdt(() -> {
                // The second insert is refused and the form stays READONLY; the existing record is
                // then edited instead.
                f.insert();
                assertEquals(org.openswing.swing.util.java.Consts.READONLY, f.getMode());
                f.edit();
                upisi(f, "ugovor", "IZMENJEN");
                return f.save();
            });
            // Only one row carries IZMENJEN, the edited first one.
            assertEquals(1L, vrednost("SELECT count(*) FROM " + t[1] + " WHERE partneri_id = ? AND ugovor = 'IZMENJEN'", p1));
        }
    }

    /** The plan form with the producer from the picker or by its name; true when saved. */
    private boolean dodajPlan(boolean izIzbora) throws Exception {
        Form f = ekran.getFramePartneriPlan().getFormUnos();
        // The plan tab's detail controller, from its private field detaljController.
        org.alrorex.sifarnici.partneri.plan.PartneriPlanDetaljFrameController k = clan(ekran.getFramePartneriPlan(), "detaljController");
        naEdt(() -> {
            ((JButton) clan(ekran.getFramePartneriPlan(), "insertButton2")).doClick();
            // Period 1 and quantity 100 go into the new plan row before the producer is chosen.
            upisi(f, "period", 1);
            upisi(f, "kolicina", new BigDecimal("100"));
            return null;
        });
        if (izIzbora) {
            // From the picker, tree row 1 is NESTLE, the only producer; by name, "nestle" in lower
            // case must still find it.
            izaberiUStablu(() -> k.traziProizvodjaca(""), ProizvodjaciFrame.class);
        } else {
            naEdt(() -> {
                ekran.getFramePartneriPlan().getNazivProizvodjaca().setValue("nestle");
                k.unesenNazivProizvodjaca();
                return null;
            });
        }
        return naEdt(() -> f.save());
    }

    @Test
    public void planProdaje() throws Exception {
        // NESTLE is the only producer, so both ways of choosing it give the same producer.
        izvrsi("INSERT INTO artikli_proizvodjaci(naziv, nadpro, pozicija) VALUES ('NESTLE', 0, 1)");
        assertTrue(dodajPlan(true));
        // the same producer and period again is refused
        assertFalse(dodajPlan(false));
        // the grid's own edit
        GridControl g = ekran.getFramePartneriPlan().getGrid();
        // The grid is reloaded before its edit so that row 0 holds the saved plan, whose quantity
        // changes from 100 to 120.
        assertTrue(naEdt(() -> {
            ((JButton) clan(ekran.getFramePartneriPlan(), "reloadButton5")).doClick();
            ((JButton) clan(ekran.getFramePartneriPlan(), "editButton1")).doClick();
            g.getTable().getModel().setValueAt(new BigDecimal("120"), 0, kol(g, "kolicina"));
            return g.save();
        }));
        assertEquals(1L, vrednost("SELECT count(*) FROM partneri_plan p JOIN artikli_proizvodjaci a ON a.proizvodjaci_id = p.proizvodjaci_id "
                + "WHERE p.partneri_id = ? AND a.naziv = 'NESTLE' AND p.period = 1 AND p.kolicina = 120", p1));
    }
}
