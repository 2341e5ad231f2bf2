/*
 * Runs the sales conditions screen through the same kinds of steps as the purchase one, borrowing
 * stampaj, tekst and unos from that test. It checks the columns specific to this screen: the
 * foreign currency price and the producer discount. Before each test, pripremi reseeds partners,
 * articles, one producer and two conditions, then waits for two grid rows and a read-only item
 * form.
 */
package org.alrorex.sifarnici.uslprod;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.alrorex.sifarnici.uslnab.UsloviNabavkeFrameTest.stampaj;
import static org.alrorex.sifarnici.uslnab.UsloviNabavkeFrameTest.tekst;
import static org.alrorex.sifarnici.uslnab.UsloviNabavkeFrameTest.unos;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** What the sales conditions screen does differently from the purchase one: its fields, fill function and reports. */
public class UsloviProdajeFrameTest {

    /**
     * Screen under test, its grid, and the form for one condition row; the header form is fetched
     * only where the fill test needs it.
     */
    private UsloviProdajeFrame e;
    private GridControl g;
    private Form f;

    /** Customers P1 (A1 MLEKO) and P2 (B1 PLAZMA); producer IMLEK makes A1 and A2. */
    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM partneri; DELETE FROM artikli; DELETE FROM artikli_proizvodjaci; DELETE FROM art_prodaja_uslovi;"
                + " INSERT INTO partneri (partneri_id, partneri_sifra, kratak_naziv, mesto) VALUES (1, 'P1', 'KUPAC A', 'NOVI SAD'), (2, 'P2', 'KUPAC B', 'NIS');"
                + " INSERT INTO artikli_proizvodjaci (proizvodjaci_id, naziv, nadpro) VALUES (1, 'IMLEK', 0);"
                + " INSERT INTO artikli (artikli_id, sifra, naziv, jedinicamere1, proizvodjaci_id) VALUES (1, 'A1', 'MLEKO', 'L', 1),"
                + " (2, 'A2', 'JOGURT', 'KOM', 1), (3, 'B1', 'PLAZMA', 'KOM', 2);"
                + " INSERT INTO art_prodaja_uslovi (partneri_id, artikli_id, cena, valuta, rabat, rabat_proizvodjac, devizna_cena)"
                + " VALUES (1, 1, 120, 10, 5, 2, 1.1), (2, 3, 60, 30, 0, 0, 0.5)");
        e = (UsloviProdajeFrame) otvori("Uslovi prodaje");
        g = e.getGrid();
        f = e.getFormStavkePanel();
        cekaj(() -> g.getVOListTableModel().getRowCount() == 2 && f.getMode() == Consts.READONLY);
    }

    @Test
    public void unosIIzmenaSaDeviznomCenomIRabatomProizvodjaca() throws Exception {
        naEdt(() -> {
            klik(e, "insertButton2");
            // The lowercase a2 still resolves to article A2, and the row is stored for partner 1,
            // as the query checks.
            e.getTextArtikal().setValue("a2");
            taster(f, "textArtikal", KeyEvent.VK_ENTER);
            upisi(f, "cena", new BigDecimal("80"), "deviznaCena", new BigDecimal("0.7"), "rabat", new BigDecimal("3"),
                    "rabatProizvodjac", new BigDecimal("1"), "valuta", 5);
            taster(f, "valuta", KeyEvent.VK_ENTER);
            return null;
        });
        assertEquals(1L, vrednost("SELECT count(*) FROM art_prodaja_uslovi WHERE partneri_id = 1 AND artikli_id = 2 AND cena = 80"
                + " AND devizna_cena = 0.7 AND rabat = 3 AND rabat_proizvodjac = 1 AND valuta = 5"));
        // An emptied price is refused, the other fields are saved.
        assertTrue(naEdt(() -> {
            f.setMode(Consts.READONLY);
            g.setRowSelectionInterval(0, 0);
            f.reload();
            klik(e, "editButton2");
            // The price stays 120 while the foreign price becomes 1.2, which also shows that row 0
            // is A1's condition.
            unos(f, "cena", null);
            unos(f, "deviznaCena", new BigDecimal("1.2"));
            return f.save();
        }));
        assertEquals(1L, vrednost("SELECT count(*) FROM art_prodaja_uslovi WHERE artikli_id = 1 AND cena = 120 AND devizna_cena = 1.2"));
        // In the grid: the producer's discount and the foreign currency price.
        assertTrue(naEdt(() -> {
            g.setMode(Consts.EDIT);
            // Model column 9 is the producer discount and column 10 the foreign currency price.
            g.getTable().getModel().setValueAt(new BigDecimal("4"), 1, 9);
            g.getTable().getModel().setValueAt(new BigDecimal("0.9"), 1, 10);
            return g.save();
        }));
        assertEquals(1L, vrednost("SELECT count(*) FROM art_prodaja_uslovi WHERE rabat_proizvodjac = 4 AND devizna_cena = 0.9"));
    }

    @Test
    public void napuniArtikleProizvodjaca() throws Exception {
        naEdt(() -> {
            upisi(e.getFormZaglavljePanel(), "proizvodjaciId", 1);
            // The fill stores the new P1/A2 row with price 0, and the grid then shows IMLEK's two
            // articles with A2 second.
            klik(e, "izaberiCenovnik4");
            return null;
        });
        cekaj(() -> g.getVOListTableModel().getRowCount() == 2 && "A2".equals(tekst(g, 1, 3)));
        assertEquals(1L, vrednost("SELECT count(*) FROM art_prodaja_uslovi WHERE partneri_id = 1 AND artikli_id = 2 AND cena = 0"));
    }

    @Test
    public void stampaPoPartneruIArtiklu() throws Exception {
        // With no partner chosen, the by-partner report prints P2's code, name and place on one
        // line. The by-article report includes A1's line and customer KUPAC A.
        List<String> t = stampaj(e, "izaberiCenovnik1");
        assertTrue(t.toString(), t.contains("Uslovi prodaje po partnerima") && t.contains("P2  KUPAC B  NIS") && t.contains("PLAZMA"));
        t = stampaj(e, "izaberiCenovnik2");
        assertTrue(t.toString(), t.contains("Uslovi prodaje po artiklima") && t.contains("A1  MLEKO  L") && t.contains("KUPAC A"));
    }
}
