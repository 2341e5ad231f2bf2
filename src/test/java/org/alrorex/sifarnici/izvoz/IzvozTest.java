/*
 * Exercises four export-related screens against emptied tables. Before each test, one
 * multi-statement call seeds accounts 2020 and 2410 and document kinds 41 and 42. The two
 * account-mapping tests save the same key twice and expect one row. They then build the screen
 * directly as a picker for the Pozivalac shared from KontniPlanTest, and check that choosing row 0
 * returns account 2410, once by Enter and once by double click. The bank and goods-kind tests
 * insert, have a repeated key refused, edit and delete, finding buttons by their text through
 * dugme.
 */
package org.alrorex.sifarnici.izvoz;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.kontniPlan.KontniPlanTest.*;
import static org.junit.Assert.*;

import org.alrorex.sifarnici.kontniPlan.KontniPlanTest.Pozivalac;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;
import org.junit.Before;
import org.junit.Test;

/** Payment code and bank account accounts, export banks and goods kinds, through their screens. */
public class IzvozTest {

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM kontni_plan; DELETE FROM sifpla_konto; DELETE FROM tekuci_konto; DELETE FROM banke_izvoz; DELETE FROM vrsta_robe_izvoz;"
                + "DELETE FROM vrstadokumenta; INSERT INTO kontni_plan(konto_id, naziv) VALUES ('2020', 'Kupci'), ('2410', 'Tekući račun');"
                + "INSERT INTO vrstadokumenta(vrstadokumenta_id, naziv) VALUES (41, 'Izvod'), (42, 'Nalog')");
    }

    @Test
    public void sifraPlacanjaKontoIIzbor() throws Exception {
        SifplaKontoFrame ekran = (SifplaKontoFrame) otvori("Šifre plaćanja konto");
        Form f = ekran.getFormPanel();
        // The same code is saved twice. The result of the second save is not asserted; only the
        // single stored row and the READONLY form are checked.
        for (String sifra : new String[]{"221", "221"}) {
            naEdt(() -> {
                ekran.getInsertStavke().doClick();
                unesi(f, "sifplaKontoId", sifra);
                unesi(f, "kontoId", "2410");
                unesi(f, "status", 1);
                return f.save();
            });
        }
        assertEquals(1L, vrednost("SELECT count(*) FROM sifpla_konto WHERE sifpla_konto_id = '221' AND konto_id = '2410'"));
        assertEquals(Consts.READONLY, f.getMode());

        Pozivalac p = new Pozivalac();
        SifplaKontoFrame izbor = naEdt(() -> new SifplaKontoFrame(Pozivalac.class, p, "odabranKonto"));
        naEdt(() -> {
            // The picker is never shown, so its grid is loaded by hand before row 0 is read.
            izbor.getGrid().reloadData();
            // Enter on row 0 calls the caller's odabranKonto with that row's account.
            izbor.getGrid().getController().enterButton(0, izbor.getGrid().getVOListTableModel().getObjectForRow(0));
            return null;
        });
        assertEquals("2410", p.konto);
    }

    @Test
    public void tekuciRacunKontoIIzbor() throws Exception {
        TekuciKontoFrame ekran = (TekuciKontoFrame) otvori("Tekući računi konto");
        Form f = ekran.getFormPanel();
        for (String racun : new String[]{"160-1", "160-1"}) {
            naEdt(() -> {
                ekran.getInsertStavke().doClick();
                unesi(f, "tekuciRacunId", racun);
                unesi(f, "kontoId", "2410");
                unesi(f, "status", 1);
                return f.save();
            });
        }
        assertEquals(1L, vrednost("SELECT count(*) FROM tekuci_konto WHERE tekuci_racun_id = '160-1' AND konto_id = '2410'"));

        Pozivalac p = new Pozivalac();
        TekuciKontoFrame izbor = naEdt(() -> new TekuciKontoFrame(Pozivalac.class, p, "odabranKonto"));
        naEdt(() -> {
            izbor.getGrid().reloadData();
            // A double click on row 0 does the same as Enter in the test above.
            izbor.getGrid().getController().doubleClick(0, izbor.getGrid().getVOListTableModel().getObjectForRow(0));
            return null;
        });
        assertEquals("2410", p.konto);
    }

    @Test
    public void bankeIzvoz() throws Exception {
        BankeIzvozFrame ekran = (BankeIzvozFrame) otvori("Banke izvoz");
        Form f = ekran.getFormPanel();
        naEdt(() -> {
            // Only the name and the second document kind are typed. The stored row shows konto
            // 2020 and document kind 41 filled in by the screen, giving Banka Intesa|2020|41|42
            // under id 1.
            dugme(ekran, "Novi").doClick();
            unesi(f, "nazivBanke", "Banka Intesa");
            unesi(f, "vrstaDokumentaPk1", 42);
            return f.save();
        });
        assertEquals("Banka Intesa|2020|41|42", vrednost("SELECT concat_ws('|', nazivbanke, konto_id, vrstadokumenta_id, vrstadokumenta_pk1) FROM banke_izvoz WHERE banke_izvoz_id = 1"));
        // The form shows Kupci, the name of account 2020 taken from kontni_plan.
        assertEquals("Kupci", f.getVOModel().getValue("nazivKonta"));
        boolean dupla = naEdt(() -> {
            dugme(ekran, "Novi").doClick();
            // Id 1, already taken, must be refused.
            unesi(f, "bankeIzvozId", 1);
            unesi(f, "nazivBanke", "Druga");
            return f.save();
        });
        assertFalse(dupla);
        naEdt(() -> {
            ekran.getGrid().setRowSelectionInterval(0, 0);
            dugme(ekran, "Obriši").doClick();
            return null;
        });
        assertEquals(0L, vrednost("SELECT count(*) FROM banke_izvoz"));
    }

    @Test
    public void vrstaRobeIzvoz() throws Exception {
        VrstaRobeIzvozFrame ekran = (VrstaRobeIzvozFrame) otvori("Vrsta robe izvoz");
        Form f = ekran.getFormPanel();
        // Ids come out in insert order: Voće gets 1 and Povrće gets 2.
        for (String opis : new String[]{"Voće", "Povrće"}) {
            naEdt(() -> {
                dugme(ekran, "Novi").doClick();
                unesi(f, "opis", opis);
                return f.save();
            });
        }
        assertEquals("Povrće", vrednost("SELECT opis FROM vrsta_robe_izvoz WHERE vrsta_robe_izvoz_id = 2"));
        boolean dupla = naEdt(() -> {
            dugme(ekran, "Novi").doClick();
            // A new row with vrsta 1 must be refused.
            unesi(f, "vrsta", 1);
            return f.save();
        });
        assertFalse(dupla);
        naEdt(() -> {
            // The edit applies to the row the form shows after the refusal, which the check below
            // finds to be id 1.
            f.edit();
            unesi(f, "opis", "Sveže voće");
            return f.save();
        });
        assertEquals("Sveže voće", vrednost("SELECT opis FROM vrsta_robe_izvoz WHERE vrsta_robe_izvoz_id = 1"));
        naEdt(() -> {
            // Grid row 1 is deleted, leaving one row in both the table and the grid.
            ekran.getGrid().setRowSelectionInterval(1, 1);
            dugme(ekran, "Obriši").doClick();
            return null;
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM vrsta_robe_izvoz"));
        assertEquals(1, ekran.getGrid().getVOListTableModel().getRowCount());
    }
}
