/*
 * Checks the short partner screen and the partner picker it also serves as. Entering partners
 * there refuses a taken code and saves the rest, and a text typed into the partner screen's
 * summary opens the short list as a modal picker, whose chosen row comes back to the caller. Every
 * test starts from two partners, P1 and P2.
 */
package org.alrorex.sifarnici.partneri;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.clan;
import static org.alrorex.sifarnici.partneri.PartneriFrameTest.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** The short partner list and the common partner picker. */
public class PartneriSkracenoFrameTest {

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM partneri");
        // Each test starts from these two partners only.
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, mesto) VALUES ('P1', 'PRVI', 'BEOGRAD'), ('P2', 'DRUGI', 'NIS')");
    }

    @Test
    public void kratkiUnosPartnera() throws Exception {
        PartneriSkracenoFrame ekran = (PartneriSkracenoFrame) otvori("Partneri skraćeno");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        Form f = ekran.getFormArtikliPanel();
        naEdt(() -> {
            ((JButton) clan(ekran, "insertButton1")).doClick();
            // Typing the taken code is enough to get the refusal message; no save is called.
            upisi(f, "partneriSifra", "P2");
            return null;
        });
        // a code that exists is refused
        assertEquals("P2-Dupla sifra", ekran.getPoruka().getText());
        naEdt(() -> {
            ((JButton) clan(ekran, "insertButton1")).doClick();
            upisi(f, "partneriSifra", "P3");
            upisi(f, "kratakNaziv", "TRECI");
            upisi(f, "dugiNaziv", "TRECI DOO");
            upisi(f, "adresa", "ULICA 3");
            upisi(f, "mesto", "NIS");
            // The registration number is the one field the query checks apart from the code,
            // together with vrsta 0, which the screen supplies.
            upisi(f, "maticniBroj", "123");
            ekran.snimiPodatke();
            return null;
        });
        assertEquals("123", vrednost("SELECT maticnibroj FROM partneri WHERE partneri_sifra = 'P3' AND vrsta = 0"));
        // after a save the next entry starts as a copy
        assertEquals(Consts.INSERT, f.getMode());
    }

    @Test
    public void izborPartneraIzDrugogEkrana() throws Exception {
        PartneriFrame partneri = (PartneriFrame) otvori("Partneri");
        cekaj(() -> partneri.getGrid().getVOListTableModel().getRowCount() == 2);
        // The summary controller sits in the private field formPrikazController.
        PartneriPrikazDetaljController k = (PartneriPrikazDetaljController) clan(partneri, "formPrikazController");
        // a part of a name opens the picker listing the partners whose names hold it
        SwingUtilities.invokeLater(() -> {
            partneri.getTextSifra().setValue("rv");
            k.unesenaSifraPartnera();
        });
        cekaj(() -> otvoren(PartneriSkracenoFrame.class) != null
                && ((PartneriSkracenoFrame) otvoren(PartneriSkracenoFrame.class)).getGrid().getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            PartneriSkracenoFrame izbor = (PartneriSkracenoFrame) otvoren(PartneriSkracenoFrame.class);
            // Pressing Enter on row 0 through the grid controller picks that partner, which closes
            // the picker.
            izbor.getGrid().getController().enterButton(0, izbor.getGrid().getVOListTableModel().getObjectForRow(0));
            return null;
        });
        cekaj(() -> otvoren(PartneriSkracenoFrame.class) == null);
        assertEquals("P1", partneri.getTextSifra().getText());
        // The chosen partner fills the summary code and becomes the selected row of the partner
        // grid.
        assertEquals("P1", partneri.getGrid().getVOListTableModel().getValueAt(partneri.getGrid().getSelectedRow(), 1));
    }
}
