/*
 * Checks the two grids of the partner search screen against seeded rows. The main grid is filled
 * when the screen opens and is read as PartneriPretragaGridVO. The e-mail grid is read as
 * PartneriEmailGridVO after reloadData is called on it. Region and referent are seeded first, so
 * ALFA can point at them by max id.
 */
package org.alrorex.sifarnici.partneri.pretraga;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import org.alrorex.VOObjekti.partneri.PartneriEmailGridVO;
import org.alrorex.VOObjekti.partneri.PartneriPretragaGridVO;
import org.junit.Test;

/** The two overviews: partners with limits, region, route and referent; partners with turnover and e-mail. */
public class PartneriPretragaFrameTest {

    @Test
    public void pregledPartneraIPrometaSaEmailom() throws Exception {
        start();
        izvrsi("DELETE FROM partneri");
        izvrsi("DELETE FROM dokumenta");
        izvrsi("DELETE FROM partneri_kontakti");
        izvrsi("INSERT INTO regioni(naziv, nadregion_id, pozicija) VALUES ('SREM', 0, 1)");
        izvrsi("INSERT INTO referenti(naziv, prezime, ime) VALUES ('R1', 'PETROVIC', 'PERA')");
        // ALFA has every optional column set and BETA has them null, so the screen must list a
        // partner with no region, referent or limit as well. The referent is expected as surname,
        // then first name.
        izvrsi("INSERT INTO partneri(partneri_sifra, kratak_naziv, mesto, pib, vrednost_limit, zabrana, regioni_id, referenti_id, e_mail_racun)"
                + " VALUES ('10', 'ALFA', 'RUMA', '100000001', 5000, 1, (SELECT max(regioni_id) FROM regioni),"
                + " (SELECT max(referenti_id) FROM referenti), 'racun@alfa.rs'), ('11', 'BETA', 'INDJIJA', NULL, NULL, 0, NULL, NULL, NULL)");
        int alfa = (Integer) vrednost("SELECT partneri_id FROM partneri WHERE kratak_naziv = 'ALFA'");
        izvrsi("INSERT INTO partneri_kontakti(partneri_id, tip, kontakt, vaznost) VALUES (?, 'E', 'prodaja@alfa.rs', 1)", alfa);
        // Three documents belong to ALFA. The expected turnover 1300.50 is 1200.50 + 100, so the
        // 999 document dated 2025-04-01 is expected to stay out of the sum.
        izvrsi("INSERT INTO dokumenta(partneri_id, datum, iznos) VALUES (?, '2026-03-01', 1200.50), (?, '2026-04-01', 100), (?, '2025-04-01', 999)",
                alfa, alfa, alfa);

        PartneriPretragaFrame ekran = (PartneriPretragaFrame) otvori("Pretraga partnera");
        // Both partners are listed, with ALFA in row 0.
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        PartneriPretragaGridVO p = (PartneriPretragaGridVO) ekran.getGrid().getVOListTableModel().getObjectForRow(0);
        assertEquals("ALFA|SREM|PETROVIC PERA|5000|1", p.getKratakNaziv() + "|" + p.getRegion() + "|" + p.getReferent()
                + "|" + p.getVrednostLimit().stripTrailingZeros().toPlainString() + "|" + p.getZabrana());

        // The e-mail tab loads on its reload button.
        naEdt(() -> {
            ekran.getGridEmail().reloadData();
            return null;
        });
        // Two rows are expected here, and row 0 pairs ALFA with its address from
        // partneri_kontakti.
        cekaj(() -> ekran.getGridEmail().getVOListTableModel().getRowCount() == 2);
        PartneriEmailGridVO e = (PartneriEmailGridVO) ekran.getGridEmail().getVOListTableModel().getObjectForRow(0);
        assertEquals("ALFA|prodaja@alfa.rs", e.getKratakNaziv() + "|" + e.getEmail());
        // compareTo is used instead of equals so that a difference in scale, such as 1300.5
        // against 1300.50, does not fail the check.
        assertEquals(0, new BigDecimal("1300.50").compareTo(e.getPromet()));
    }
}
