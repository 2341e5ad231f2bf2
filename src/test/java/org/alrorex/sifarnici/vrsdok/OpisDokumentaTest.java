/*
 * Checks the note screens that otvori opens by title: notes per object and document type, per
 * subject and document type, and tablet notes per subject. Each test saves one note through unesi
 * and reads the stored row back. It then saves a second note for the same key and expects save to
 * return false, the message "Opis je već unet...!" and still one row.
 */
package org.alrorex.sifarnici.vrsdok;

import static org.alrorex.TestBaza.*;
import static org.alrorex.TestBaza.izvrsi;
import static org.alrorex.TestBaza.vrednost;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.Form;

/** Document notes per object and per subject, and the tablet notes; a duplicate pair is flagged and refused. */
public class OpisDokumentaTest {

    @Before
    public void pripremi() throws Exception {
        // Each test starts from empty tables, with the note tables listed ahead of the objekti,
        // subjekti and vrstadokumenta rows whose ids they store.
        start();
        for (String t : new String[]{"objektvd_opis", "subjektvd_opis", "subjekt_notes_tablet", "objekti", "profitni_centri", "subjekti", "vrstadokumenta"}) {
            izvrsi("DELETE FROM " + t);
        }
        // Object 1 sits under profit centre 1 of subject 1, and document type 1 has the lower id,
        // so the first combo entries give the key 1|1 checked below.
        izvrsi("INSERT INTO subjekti(subjekti_id, subjekti_sifra, kratak_naziv, mesto) VALUES (1, 10, 'FIRMA', 'NIS'), (2, 20, 'DRUGA', 'BOR')");
        izvrsi("INSERT INTO profitni_centri(profitni_centri_id, subjekti_id, naziv) VALUES (1, 1, 'CENTRALA')");
        izvrsi("INSERT INTO objekti(objekti_id, objekti_sifra, profitni_centri_id, naziv) VALUES (1, 100, 1, 'MAGACIN')");
        izvrsi("INSERT INTO vrstadokumenta(vrstadokumenta_id, naziv) VALUES (1, 'RACUN'), (2, 'OTPREMNICA')");
    }

    /** Inserts a note with the first entry of every combo; true when saved. */
    private static boolean unesi(Form forma, String opis) throws Exception {
        // Only opis is set, and the other attributes keep what insert gave them; the value
        // returned is save's result, which naEdt hands back.
        return naEdt(() -> {
            forma.insert();
            forma.getVOModel().setValue("opis", opis);
            return forma.save();
        });
    }

    @Test
    public void opisPoObjektu() throws Exception {
        ObjektVdPanel ekran = (ObjektVdPanel) otvori("Opis dokumenta po objektu");
        assertTrue(unesi(ekran.getformObjektVdOpis(), "Hvala na kupovini"));
        assertEquals("1|1|Hvala na kupovini", vrednost("SELECT concat_ws('|', objekti_id, vrstadokumenta_id, opis) FROM objektvd_opis"));
        // This note has the same object and document type as the first one, so save fails and the
        // count stays at 1.
        assertFalse(unesi(ekran.getformObjektVdOpis(), "Drugi"));
        assertEquals("Opis je već unet...!", ekran.getPoruka().getText());
        assertEquals(1L, vrednost("SELECT count(*) FROM objektvd_opis"));
        // The edit below selects row 0, so the grid must show the saved row first.
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            ekran.getformObjektVdOpis().setMode(0);
            ekran.getGrid().setRowSelectionInterval(0, 0);
            ekran.getformObjektVdOpis().edit();
            ekran.getformObjektVdOpis().getVOModel().setValue("opisIno", "Thank you");
            return ekran.getformObjektVdOpis().save();
        });
        assertEquals("Thank you", vrednost("SELECT opisino FROM objektvd_opis"));
    }

    @Test
    public void opisPoSubjektuIBeleske() throws Exception {
        SubjektVdPanel ekran = (SubjektVdPanel) otvori("Opis dokumenta po subjektu");
        assertTrue(unesi(ekran.getformObjektVdOpis(), "Napomena"));
        assertFalse(unesi(ekran.getformObjektVdOpis(), "Druga"));
        assertEquals("1|1|Napomena", vrednost("SELECT concat_ws('|', subjekti_id, vrstadokumenta_id, opis) FROM subjektvd_opis"));
        // This panel's form also comes from getformObjektVdOpis, so unesi works on it unchanged;
        // its rows store only the subject, as 1|Pozvati pre isporuke shows.
        SubjektNotesPanel beleske = (SubjektNotesPanel) otvori("Beleške tablet");
        assertTrue(unesi(beleske.getformObjektVdOpis(), "Pozvati pre isporuke"));
        // One note per subject: the second one is flagged and refused.
        assertFalse(unesi(beleske.getformObjektVdOpis(), "Druga"));
        assertEquals("Opis je već unet...!", beleske.getPoruka().getText());
        assertEquals("1|Pozvati pre isporuke", vrednost("SELECT concat_ws('|', subjekti_id, opis) FROM subjekt_notes_tablet"));
    }
}
