/*
 * Checks the screen for partners without turnover. One partner has a document, one has two bank
 * accounts and a contact, and one has neither. The first grid lists partners with no documents;
 * the second lists the other tables holding rows of the selected partner. Deleting rows in the
 * second grid removes those rows, and deleting in the first grid removes the partner.
 */
package org.alrorex.sifarnici.partneri;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.TestPomoc.polje;
import static org.junit.Assert.*;

import org.alrorex.VOObjekti.partneri.PartnerTabelePrometaGridVO;
import org.junit.Test;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.ReloadButton;

/** Partners without turnover: their rows in other tables deleted, then the partner itself. */
public class PartneriBezPrometaGridFrameTest {

    @Test
    public void brisanjeStavkiIPartneraBezPrometa() throws Exception {
        start();
        // These tables are emptied, so the counts and lists asserted below depend only on the rows
        // written here.
        izvrsi("DELETE FROM partneri");
        izvrsi("DELETE FROM dokumenta");
        izvrsi("DELETE FROM partneri_tekuci");
        izvrsi("DELETE FROM partneri_kontakti");
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv) VALUES ('1', 'PROMET'), ('2', 'SA RACUNOM'), ('3', 'PRAZAN')");
        // The two ids are read back so the dependent rows can be tied to the right partners.
        int promet = (Integer) vrednost("SELECT partneri_id FROM partneri WHERE partneri_sifra = '1'");
        int saRacunom = (Integer) vrednost("SELECT partneri_id FROM partneri WHERE partneri_sifra = '2'");
        // Only PROMET gets a document, so it does not appear among the partners without turnover.
        izvrsi("INSERT INTO dokumenta(partneri_id, datum, iznos) VALUES (?, '2026-02-01', 10)", promet);
        izvrsi("INSERT INTO partneri_tekuci(partneri_id, tekuciracun) VALUES (?, '160-1-11'), (?, '205-2-22')", saRacunom, saRacunom);
        izvrsi("INSERT INTO partneri_kontakti(partneri_id, tip, kontakt) VALUES (?, 'T', '011123')", saRacunom);

        PartneriBezPrometaGridFrame ekran = (PartneriBezPrometaGridFrame) otvori("Partneri bez prometa");
        naEdt(() -> {
            ((ReloadButton) polje(ekran, "reloadButton2")).doClick();
            return null;
        });
        cekaj(() -> ekran.getGridArtikliPlu().getVOListTableModel().getRowCount() == 2
                && ekran.getGridArtikalTabela().getVOListTableModel().getRowCount() == 2);
        // Row 1 of the tables grid is partneri_tekuci, holding SA RACUNOM's two accounts and shown
        // with the status Šifarnik.
        PartnerTabelePrometaGridVO t = (PartnerTabelePrometaGridVO) ekran.getGridArtikalTabela().getVOListTableModel().getObjectForRow(1);
        assertEquals("partneri_tekuci|2|Šifarnik", t.getTabela() + "|" + t.getBrojStavki() + "|" + t.getStatus());

        // Both tables of the first partner are emptied of its rows.
        naEdt(() -> {
            // Both table rows are selected, so one delete clears the accounts and the contact.
            ekran.getGridArtikalTabela().getTable().setRowSelectionInterval(0, 1);
            ((DeleteButton) polje(ekran, "deleteButton2")).doClick();
            return null;
        });
        // The sum of both counts is zero only if every account and contact row is gone.
        assertEquals(0L, vrednost("SELECT (SELECT count(*) FROM partneri_tekuci) + (SELECT count(*) FROM partneri_kontakti)"));
        assertEquals(0, ekran.getGridArtikalTabela().getVOListTableModel().getRowCount());

        // Then the partner itself.
        naEdt(() -> {
            // Row 0 of the partner grid is SA RACUNOM, since after its delete only PRAZAN and
            // PROMET remain.
            ekran.getGridArtikliPlu().setRowSelectionInterval(0, 0);
            ((DeleteButton) polje(ekran, "deleteButton1")).doClick();
            return null;
        });
        // PROMET keeps its document and PRAZAN is not selected, so both remain, and the grid now
        // lists only PRAZAN.
        assertEquals("PRAZAN,PROMET", vrednost("SELECT string_agg(kratak_naziv, ',' ORDER BY kratak_naziv) FROM partneri"));
        assertEquals(1, ekran.getGridArtikliPlu().getVOListTableModel().getRowCount());
    }
}
