/*
 * Opens the notes window from the partner screen's stampa3 button for the only partner, edits and
 * saves its description, then saves one contract and checks that a second insert leaves the
 * contract form read-only.
 */
package org.alrorex.sifarnici.partneri;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.clan;
import static org.alrorex.sifarnici.partneri.PartneriFrameTest.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.junit.Test;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** Notes and the contract of the selected partner, opened from the partner screen. */
public class PartneriNotesFrameTest {

    @Test
    public void beleskaIUgovorPartnera() throws Exception {
        start();
        izvrsi("DELETE FROM partneri");
        izvrsi("DELETE FROM partneri_ugovor");
        // A single partner makes it the selected one whose notes open.
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, opis) VALUES ('P1', 'PRVI', 'STARO')");
        PartneriFrame partneri = (PartneriFrame) otvori("Partneri");
        cekaj(() -> partneri.getGrid().getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            ((JButton) clan(partneri, "stampa3")).doClick();
            return null;
        });
        // The notes window is found as a component inside a showing dialog, not as a top-level
        // frame.
        cekaj(() -> otvoren(PartneriNotesFrame.class) != null);
        PartneriNotesFrame n = (PartneriNotesFrame) otvoren(PartneriNotesFrame.class);
        // The notes belong to the partner once its short name appears in the window.
        cekaj(() -> "PRVI".equals(n.getNazivArtikla().getText()));
        Form notes = n.getFormNotesPanel(), ugovor = n.getFormUgovorPanel();
        naEdt(() -> {
            // The description field starts with the stored text STARO.
            assertEquals("STARO", org.alrorex.sifarnici.EkranPomoc.polje(notes, "opis").getValue());
            notes.edit();
            upisi(notes, "opis", "NOVO");
            notes.save();
            ugovor.insert();
            upisi(ugovor, "ugovor", "UGOVOR 1");
            ugovor.save();
            // one contract per partner
            ugovor.insert();
            return null;
        });
        // After the second insert the contract form is still READONLY, which is how the
        // one-contract rule shows up.
        assertEquals(Consts.READONLY, ugovor.getMode());
        assertEquals("NOVO", vrednost("SELECT opis FROM partneri WHERE partneri_sifra = 'P1'"));
        assertEquals(1L, vrednost("SELECT count(*) FROM partneri_ugovor u JOIN partneri p ON p.partneri_id = u.partneri_id WHERE u.ugovor = 'UGOVOR 1'"));
        naEdt(() -> {
            // The window holding the notes is disposed so it does not stay open.
            SwingUtilities.getWindowAncestor(n).dispose();
            return null;
        });
    }
}
