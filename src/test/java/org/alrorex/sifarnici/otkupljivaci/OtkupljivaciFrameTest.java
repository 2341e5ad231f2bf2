/*
 * Runs the purchasers screen through EkranPomoc.sifarnik with prepared input and SQL checks.
 * Besides the screen title and a field name, it passes the values of a new purchaser O2 and a
 * query for it. It also passes values that reuse the seeded code O1, an address change, and
 * queries for O1.
 */
package org.alrorex.sifarnici.otkupljivaci;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Purchasers, through the screen as the navigator opens it (see EkranPomoc.sifarnik). */
public class OtkupljivaciFrameTest {

    @Test
    public void poslovi() throws Exception {
        start();
        izvrsi("DELETE FROM otkupljivaci");
        // The purchaser O1 is the existing record that the reused code and the address change
        // refer to.
        izvrsi("INSERT INTO otkupljivaci(sifra_otkupljivaca, prezime_otkupljivaca, ime_otkupljivaca) VALUES ('O1', 'Ilić', 'Ilija')");
        sifarnik("Otkupljivači", "mestoOtkupljivaca", new Object[] {"sifraOtkupljivaca", "O2", "prezimeOtkupljivaca", "Marić",
            "imeOtkupljivaca", "Marko", "adresaOtkupljivaca", "Glavna 1", "mestoOtkupljivaca", "Šabac"},
                "SELECT 1 FROM otkupljivaci WHERE sifra_otkupljivaca = 'O2' AND mesto_otkupljivaca = 'Šabac' AND adresa_otkupljivaca = 'Glavna 1'",
                new Object[] {"sifraOtkupljivaca", "O1", "prezimeOtkupljivaca", "X", "imeOtkupljivaca", "Y"}, new Object[] {"adresaOtkupljivaca", "Nova 2"},
                "SELECT 1 FROM otkupljivaci WHERE sifra_otkupljivaca = 'O1' AND adresa_otkupljivaca = 'Nova 2'",
                "SELECT 1 FROM otkupljivaci WHERE sifra_otkupljivaca = 'O1'");
    }
}
